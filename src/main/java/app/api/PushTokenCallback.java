package app.api;

/**
 * Used by updatePushToken. It overrides nothing, so ResponseCallback alone handles the response.
 */
public final class PushTokenCallback extends ResponseCallback {
    PushTokenCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
