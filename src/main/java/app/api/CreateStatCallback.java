/*
 * Used by PaintApi.createStat. It overrides nothing, so replies get only ResponseCallback's
 * handling.
 */
package app.api;

public final class CreateStatCallback extends ResponseCallback {
    CreateStatCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
