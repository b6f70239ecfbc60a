/*
 * Holds a cloud archive capacity record read from JSON by Gson, with five int counters keyed by
 * their annotated names. Callers read only max and my, each through two getter names. brushNum,
 * materialNum and filterNum reach only equality, hashing and the string form. A key missing from
 * the JSON leaves its counter at 0.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

public final class CloudArchiveCapacityData {

    @SerializedName("max")
    private int max;

    @SerializedName("my")
    private int my;

    /**
     * No getter reads this field or the two counters after it.
     */
    @SerializedName("brushNum")
    private int brushNum;

    @SerializedName("materialNum")
    private int materialNum;

    @SerializedName("filterNum")
    private int filterNum;

    public final int getMax() {
        return this.max;
    }

    public final int getMy() {
        return this.my;
    }

    /** The profile reads my (the archives used) and max (the capacity) as used and total. */
    public final int getUsed() {
        return this.my;
    }

    public final int getTotal() {
        return this.max;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudArchiveCapacityData)) {
            return false;
        }
        CloudArchiveCapacityData data = (CloudArchiveCapacityData) other;
        return this.max == data.max && this.my == data.my && this.brushNum == data.brushNum && this.materialNum == data.materialNum && this.filterNum == data.filterNum;
    }

    /**
     * Folds the five counters in declaration order with the multiplier 31. For example, max 1 with
     * the rest 0 gives 31^4 = 923521. Large values overflow and wrap silently, which does not
     * affect hashing.
     */
    @Override
    public int hashCode() {
        return (((((((Integer.hashCode(this.max) * 31) + Integer.hashCode(this.my)) * 31) + Integer.hashCode(this.brushNum)) * 31) + Integer.hashCode(this.materialNum)) * 31) + Integer.hashCode(this.filterNum);
    }

    @Override
    public String toString() {
        return "CloudArchiveCapacityData(max=" + this.max + ", my=" + this.my + ", brushNum=" + this.brushNum + ", materialNum=" + this.materialNum + ", filterNum=" + this.filterNum + ')';
    }
}
