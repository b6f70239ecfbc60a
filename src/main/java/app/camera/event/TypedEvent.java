package app.camera.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TypedEvent {
    private final String type;

    public TypedEvent(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Mask bit 1 ignores type and uses an empty type, so type is never null.
     */
    public TypedEvent(String type, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? "" : type);
    }
}
