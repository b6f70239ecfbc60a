/*
 * Immutable value pairing an on/off flag with an integer action code for a pinch gesture; Gson's
 * @SerializedName fixes their JSON keys to "enable" and "action". Equality and hashing cover both
 * fields. For enable true and action 2, hashCode gives 1231 (Boolean.hashCode(true)) times 31 plus
 * 2, which is 38163.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

public final class PaintPinchGesture {

    @SerializedName("enable")
    private final boolean enable;

    @SerializedName("action")
    private final int action;

    public PaintPinchGesture(boolean enable, int action) {
        this.enable = enable;
        this.action = action;
    }

    public final int getAction() {
        return action;
    }

    public final boolean getEnable() {
        return enable;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaintPinchGesture)) return false;

        PaintPinchGesture that = (PaintPinchGesture) other;
        if (enable != that.enable) return false;
        return action == that.action;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enable) * 31 + Integer.hashCode(action);
    }

    @Override
    public String toString() {
        return "PaintPinchGesture(enable=" + enable + ", action=" + action + ")";
    }
}
