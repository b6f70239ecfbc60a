/*
 * Used by PaintApi.logoutLogin. It overrides nothing, so replies get only ResponseCallback's
 * handling.
 */
package app.api;

public final class LogoutCallback extends ResponseCallback {
    LogoutCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
