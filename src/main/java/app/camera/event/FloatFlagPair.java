/*
 * Immutable holder of a float value and a boolean flag. Lacking equals and hashCode, instances
 * compare only by identity.
 */
package app.camera.event;

public final class FloatFlagPair {
    private final float value;
    private final boolean flag;

    public FloatFlagPair(float value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public final float getValue() {
        return value;
    }

    public final boolean getFlag() {
        return flag;
    }

}
