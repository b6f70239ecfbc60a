/*
 * Immutable stylus setting made of an int type and the action bound to a double tap on the stylus.
 * Gson maps it under the keys "type" and "double_click_stylus". It compares by value.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StylusConfig {
    @SerializedName("type")
    private final int type;
    /**
     * The JSON key differs from the field name, so Gson reads "double_click_stylus" into
     * doubleClickAction.
     */
    @SerializedName("double_click_stylus")
    private final ActionTap doubleClickAction;

    /**
     * doubleClickAction must not be null; checkNotNullParameter throws NullPointerException before
     * any field is set. This is what hashCode depends on when it calls the action's hashCode
     * directly.
     */
    public StylusConfig(int type, ActionTap doubleClickAction) {
        Intrinsics.checkNotNullParameter(doubleClickAction, "doubleClickAction");
        this.type = type;
        this.doubleClickAction = doubleClickAction;
    }

    public final ActionTap getDoubleClickAction() {
        return this.doubleClickAction;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StylusConfig)) {
            return false;
        }
        StylusConfig other = (StylusConfig) obj;
        // The type is compared first and the action second, through Intrinsics.areEqual.
        if (this.type != other.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.doubleClickAction, other.doubleClickAction)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For example, type 2 gives 2 * 31 = 62 plus the action's hash.
        return (Integer.hashCode(this.type) * 31) + this.doubleClickAction.hashCode();
    }

    @Override
    public String toString() {
        return "StylusConfig(type=" + this.type + ", doubleClickAction=" + this.doubleClickAction + ")";
    }
}
