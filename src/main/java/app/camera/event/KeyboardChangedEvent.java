/*
 * Immutable event reporting whether the input method is shown, its current height and a non-null
 * ProgressPhase, with value-based equality and hashing.
 */
package app.camera.event;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardChangedEvent {
    private final boolean imeShown;
    private final int currentHeight;
    private final ProgressPhase status;

    public KeyboardChangedEvent(boolean imeShown, int currentHeight, ProgressPhase status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.imeShown = imeShown;
        this.currentHeight = currentHeight;
        this.status = status;
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public String toString() {
        // The status prints as its enum constant name.
        return "KeyboardChangedEvent(imeShown=" + imeShown + ", currentHeight=" + currentHeight + ", status=" + status + ")";
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        // Folds imeShown, currentHeight and status with multiplier 31, in the same field order
        // that equals checks them.
        return (((Boolean.hashCode(imeShown) * 31) + Integer.hashCode(currentHeight)) * 31) + status.hashCode();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof KeyboardChangedEvent)) {
            return false;
        }
        KeyboardChangedEvent keyboardChangedEvent = (KeyboardChangedEvent) other;
        // The primitive fields are checked first, and any mismatch returns false before status is
        // examined.
        if (imeShown != keyboardChangedEvent.imeShown) {
            return false;
        }
        if (currentHeight != keyboardChangedEvent.currentHeight) {
            return false;
        }
        // The enum status is compared by identity. A null status cannot occur here because the
        // constructor rejects it.
        return status == keyboardChangedEvent.status;
    }
}
