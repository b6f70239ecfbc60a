/*
 * Immutable holder of an int count and a boolean flag. It has no equals or hashCode, so instances
 * compare by identity.
 */
package app.camera.event;

public final class CountFlagPair {
    private final int count;
    private final boolean enabled;

    public CountFlagPair(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public final int getCount() {
        return count;
    }

    public final boolean getEnabled() {
        return enabled;
    }

}
