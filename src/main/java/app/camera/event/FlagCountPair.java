package app.camera.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FlagCountPair {
    private final boolean flag;
    private final Integer count;

    public FlagCountPair(boolean flag, Integer count) {
        this.flag = flag;
        this.count = count;
    }

    public FlagCountPair(boolean flag) {
        this(flag, null);
    }

    public final boolean getFlag() {
        return flag;
    }

    /**
     * Mask bit 1 replaces z with false, and bit 2 replaces num with null. The marker argument is
     * ignored.
     */
    public FlagCountPair(boolean z, Integer num, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? false : z, (i & 2) != 0 ? null : num);
    }

    public final Integer getCount() {
        return count;
    }

}
