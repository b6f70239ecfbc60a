/*
 * Activity that finishes as soon as it is created and shows nothing.
 */
package com.fenredex.paint.ui;

import android.app.Activity;
import android.os.Bundle;

public final class BlankActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
