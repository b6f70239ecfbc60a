package app.camera.event;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response event whose only content is a required CloseAction.
 */
public final class LinkedRespEvent {
    private final CloseAction action;

    public LinkedRespEvent(CloseAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
    }

    public final CloseAction getAction() {
        return action;
    }

    /**
     * Returns a string representation of the object.
     */
    @Override
    public String toString() {
        return "LinkedRespEvent(action=" + action + ")";
    }

    /**
     * Returns a hash code value for the object.
     */
    @Override
    public int hashCode() {
        return action.hashCode();
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinkedRespEvent)) {
            return false;
        }
        LinkedRespEvent linkedRespEvent = (LinkedRespEvent) other;
        // CloseAction has one constant, so any two instances of this event are equal and share one
        // hash.
        return action == linkedRespEvent.action;
    }
}
