/*
 * Used by PaintApi.reportCrash. It overrides nothing, so replies get only ResponseCallback's
 * handling.
 */
package app.api;

public final class CrashReportCallback extends ResponseCallback {
    CrashReportCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
