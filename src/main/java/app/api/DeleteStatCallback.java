/*
 * Used by PaintApi.deleteStatPainting. It overrides nothing, so replies get only
 * ResponseCallback's handling.
 */
package app.api;

public final class DeleteStatCallback extends ResponseCallback {
    DeleteStatCallback(final Class cls) {
        super(cls, false, 2, null);
    }
}
