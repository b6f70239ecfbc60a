/*
 * Immutable Gson-mapped auto-save settings: an enable flag plus step and time integers. equals,
 * hashCode and toString are value-based over all three fields.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

public final class AutoSaveConfig {

    @SerializedName("enable")
    private final boolean enable;

    @SerializedName("step")
    private final int step;

    @SerializedName("time")
    private final int time;

    public String toString() {
        boolean enable = this.enable;
        int step = this.step;
        int time = this.time;
        return "AutoSaveConfig(enable=" + enable + ", step=" + step + ", time=" + time + ")";
    }

    /**
     * Computes (enable hash × 31 + step) × 31 + time, with int overflow wrapping. For example,
     * enable=true, step=10, time=60 gives (1231 × 31 + 10) × 31 + 60 = 1183361.
     */
    public int hashCode() {
        int hashCode = Boolean.hashCode(this.enable) * 31;
        return ((hashCode + Integer.hashCode(this.step)) * 31) + Integer.hashCode(this.time);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AutoSaveConfig)) {
            return false;
        }
        AutoSaveConfig autoSaveConfig = (AutoSaveConfig) obj;
        if (this.enable != autoSaveConfig.enable || this.step != autoSaveConfig.step || this.time != autoSaveConfig.time) {
            return false;
        }
        return true;
    }

    public AutoSaveConfig(boolean enable, int step, int time) {
        this.enable = enable;
        this.step = step;
        this.time = time;
    }

    public final boolean getEnable() {
        return this.enable;
    }

    public final int getStep() {
        return this.step;
    }

    public final int getTime() {
        return this.time;
    }
}
