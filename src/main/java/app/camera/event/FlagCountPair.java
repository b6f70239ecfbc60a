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
     * Mask bit 1 replaces flag with false, and bit 2 replaces count with null. The marker argument is
     * ignored.
     */
    public FlagCountPair(boolean flag, Integer count, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : flag, (mask & 2) != 0 ? null : count);
    }

    public final Integer getCount() {
        return count;
    }

}
