/*
 * Used by PaintApi.reportAppOpen. It overrides nothing, so replies get only ResponseCallback's own
 * handling.
 */
package app.api;

public final class AppOpenCallback extends ResponseCallback {
    AppOpenCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
