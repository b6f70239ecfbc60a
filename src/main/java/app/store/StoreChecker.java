/*
 * Availability stub that ignores the given BoxStore and always reports false.
 */
package app.store;

import android.content.Context;

import io.objectbox.BoxStore;

public class StoreChecker {

    public StoreChecker(BoxStore boxStore) { }

    public boolean isAvailable(Context context) {
        return false;
    }

}
