package app.camera.event;

/**
 * Result of a payment in the pay app; code is its error code (0 = paid).
 */
public final class PayResultEvent {
    private final int code;

    public PayResultEvent(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
