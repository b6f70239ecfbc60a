package app.camera.event;

/**
 * A store purchase was verified by the server: purchase screens close.
 */
public final class PurchaseDialog {
}
