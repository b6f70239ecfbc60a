/*
 * Used by PaintApi.openAppStat. It overrides nothing, so replies get only ResponseCallback's
 * handling.
 */
package app.api;

public final class OpenAppStatCallback extends ResponseCallback {
    OpenAppStatCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
