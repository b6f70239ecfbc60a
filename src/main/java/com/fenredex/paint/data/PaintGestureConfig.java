/*
 * Maps three gestures to actions: a one-finger long press, a two-finger tap and a three-finger
 * tap, each stored as an ActionTap under a snake_case JSON key. All three fields are final, set by
 * the constructor, and have no setters. Any of them may be null, and equals, hashCode and toString
 * accept that.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

/**
 * 自定义手势类
 * oneFingerLongPress  单指长按
 * doubleFingerTap 双指点击
 * threeFingerTap 三指点击
 */
public final class PaintGestureConfig {
    @SerializedName("one_finger_long_press")
    private final ActionTap oneFingerLongPress;
    @SerializedName("double_finger_tap")
    private final ActionTap doubleFingerTap;
    @SerializedName("three_finger_tap")
    private final ActionTap threeFingerTap;

    /**
     * The arguments are taken in the order long press, two-finger tap, three-finger tap. Passing
     * them in the wrong order changes which gesture triggers which action, with no error.
     */
    public PaintGestureConfig(ActionTap oneFingerLongPress, ActionTap doubleFingerTap, ActionTap threeFingerTap) {
        this.oneFingerLongPress = oneFingerLongPress;
        this.doubleFingerTap = doubleFingerTap;
        this.threeFingerTap = threeFingerTap;
    }

    public final ActionTap getDoubleFingerTap() {
        return doubleFingerTap;
    }

    public final ActionTap getOneFingerLongPress() {
        return oneFingerLongPress;
    }

    public final ActionTap getThreeFingerTap() {
        return threeFingerTap;
    }

    public boolean equals( Object other) {
        if (this == other) return true;
        if ((other instanceof PaintGestureConfig) == false) return false;
        PaintGestureConfig that = (PaintGestureConfig)other;
        // Each gesture is compared the same null-safe way: null matches only null, and otherwise
        // ActionTap.equals decides.
        if (this.oneFingerLongPress == null ?
                that.oneFingerLongPress != null : this.oneFingerLongPress.equals(that.oneFingerLongPress) == false) return false;
        if (this.doubleFingerTap == null ?
                that.doubleFingerTap != null : this.doubleFingerTap.equals(that.doubleFingerTap) == false) return false;
        if (this.threeFingerTap == null ?
                that.threeFingerTap != null : this.threeFingerTap.equals(that.threeFingerTap) == false) return false;
        return true;
    }


    public int hashCode(){
        int result = 0;
        // Example: if only threeFingerTap is set, the result is just its hash, because the two
        // earlier nulls leave result at 0.
        result = result * 31 + (oneFingerLongPress == null ? 0 : oneFingerLongPress.hashCode());
        result = result * 31 + (doubleFingerTap == null ? 0 : doubleFingerTap.hashCode());
        result = result * 31 + (threeFingerTap == null ? 0 : threeFingerTap.hashCode());
        return result;
    }


    public String toString(){
        // Prints the fields under their Java names, not their JSON keys.
        return "PaintGestureConfig(oneFingerLongPress="
        +oneFingerLongPress+", "
        +"doubleFingerTap="+doubleFingerTap+", "
        +"threeFingerTap="+threeFingerTap+")";
    }
}
