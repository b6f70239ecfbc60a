/*
 * Immutable holder of two long values with no value equality, so instances compare by identity.
 */
package app.camera.event;

public final class LongPair {
    private final long first;
    private final long second;

    public LongPair(long first, long second) {
        this.first = first;
        this.second = second;
    }

    public final long getSecond() {
        return second;
    }

    public final long getFirst() {
        return first;
    }

}
