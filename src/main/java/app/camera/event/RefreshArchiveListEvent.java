/*
 * Immutable event telling an archive list how to refresh: a non-null RefreshType plus an optional
 * untyped payload, compared by value. A second constructor takes a bit mask that substitutes
 * defaults for the arguments the caller left out, then delegates to the checked constructor.
 */
package app.camera.event;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshArchiveListEvent {
    private final RefreshType type;
    private final Object data;

    public RefreshArchiveListEvent(RefreshType type, Object data) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.data = data;
    }

    public final Object getData() {
        return data;
    }

    public final RefreshType getType() {
        return type;
    }

    /**
     * Bit 1 replaces the type with REFRESH_ALL, and bit 2 replaces data with null. For example,
     * mask 3 yields (REFRESH_ALL, null) whatever was passed, while mask 0 passes both arguments
     * through.
     */
    public RefreshArchiveListEvent(RefreshType refreshType, Object data, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? RefreshType.REFRESH_ALL : refreshType, (mask & 2) != 0 ? null : data);
    }

    @Override
    public String toString() {
        RefreshType refreshType = this.type;
        Object obj = this.data;
        StringBuilder sb = new StringBuilder();
        sb.append("RefreshArchiveListEvent(type=");
        sb.append(refreshType);
        sb.append(", data=");
        sb.append(obj);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = this.type.hashCode();
        Object obj = this.data;
        // A null payload hashes as 0, matching equals, which treats two null payloads as equal.
        return (result * 31) + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RefreshArchiveListEvent)) {
            return false;
        }
        RefreshArchiveListEvent refreshArchiveListEvent = (RefreshArchiveListEvent) obj;
        if (this.type != refreshArchiveListEvent.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, refreshArchiveListEvent.data)) {
            return false;
        }
        return true;
    }
}
