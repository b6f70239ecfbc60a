/*
 * Thin ResponseCallback subclass with no overrides; only the response class is supplied.
 */
package app.common;

import app.api.ResponseCallback;

public final class PlainCallback extends ResponseCallback {
    PlainCallback(Class cls) {
        super(cls, false, 2, null);
    }
}
