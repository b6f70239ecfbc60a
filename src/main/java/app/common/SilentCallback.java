/*
 * Response callback with no overridden hooks; it relies wholly on the base class behaviour.
 */
package app.common;

import app.api.ResponseCallback;

public final class SilentCallback extends ResponseCallback {
    SilentCallback(Class cls) {
        super(cls, false, 2, null);
    }
}
