/*
 * Immutable Gson-mapped value holding an enable flag, an optional action code and an optional
 * delay. Equality, hashing and toString cover all three fields, with nulls allowed.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ActionTap {

    @SerializedName("action")
    private final Integer action;

    @SerializedName("delay")
    private final Long delay;

    @SerializedName("enable")
    private final boolean enable;

    public String toString() {
        boolean enable = this.enable;
        Integer action = this.action;
        Long delay = this.delay;
        return "ActionTap(enable=" + enable + ", action=" + action + ", delay=" + delay + ")";
    }

    /**
     * Computes (enable hash × 31 + action hash) × 31 + delay hash, where a null field adds 0. For
     * example, enable=false with both others null gives 1237 × 31 × 31 = 1188757.
     */
    public int hashCode() {
        int hashCode = Boolean.hashCode(this.enable) * 31;
        Integer action = this.action;
        int hashCode2 = (hashCode + (action == null ? 0 : action.hashCode())) * 31;
        Long delay = this.delay;
        return hashCode2 + (delay != null ? delay.hashCode() : 0);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionTap)) {
            return false;
        }
        ActionTap actionTap = (ActionTap) obj;
        if (this.enable != actionTap.enable || !Intrinsics.areEqual(this.action, actionTap.action) || !Intrinsics.areEqual(this.delay, actionTap.delay)) {
            return false;
        }
        return true;
    }

    public ActionTap(boolean enable, Integer action, Long delay) {
        this.enable = enable;
        this.action = action;
        this.delay = delay;
    }

    public final Integer getAction() {
        return this.action;
    }

    public final boolean getEnable() {
        return this.enable;
    }
}
