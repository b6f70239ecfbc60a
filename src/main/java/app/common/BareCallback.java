/*
 * Response callback that overrides nothing, so every event gets ResponseCallback's own handling.
 */
package app.common;

import app.api.ResponseCallback;

public final class BareCallback extends ResponseCallback {
    BareCallback(Class cls) {
        super(cls, false, 2, null);
    }
}
