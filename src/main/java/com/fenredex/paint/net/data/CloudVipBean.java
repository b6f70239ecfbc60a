/*
 * Carries a list of cloud VIP records under the JSON key data in a GlobalBean response. Each
 * CloudVipData entry holds a uid, an int num and four long values. Callers read only endAt, num
 * and time, while createdAt, uid and updatedAt reach only equality, hashing and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CloudVipBean extends GlobalBean {

    /**
     * Stays null when the response has no data key. getData hands out this same list, so changes
     * made through it show in the bean.
     */
    @SerializedName("data")
    private ArrayList<CloudVipData> data;

    /**
     * Equality covers all six fields, so two entries that differ only in updatedAt are unequal.
     */
    public static final class CloudVipData {

        @SerializedName("createdAt")
        private long createdAt;

        @SerializedName("endAt")
        private long endAt;

        @SerializedName("num")
        private int num;

        @SerializedName("time")
        private long time;

        @SerializedName("uid")
        private String uid;

        @SerializedName("updatedAt")
        private long updatedAt;

        public final long getEndAt() {
            return this.endAt;
        }

        public final int getNum() {
            return this.num;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CloudVipData)) {
                return false;
            }
            CloudVipData data = (CloudVipData) other;
            return this.createdAt == data.createdAt && this.num == data.num && this.time == data.time && Intrinsics.areEqual(this.uid, data.uid) && this.updatedAt == data.updatedAt && this.endAt == data.endAt;
        }

        @Override
        public int hashCode() {
            // Hashing follows the equals order (createdAt, num, time, uid, updatedAt, endAt), not
            // declaration order. Each long is reduced with Long.hashCode before the 31 multiplier,
            // and a null uid adds 0.
            return (((((((((Long.hashCode(this.createdAt) * 31) + Integer.hashCode(this.num)) * 31) + Long.hashCode(this.time)) * 31) + (this.uid == null ? 0 : this.uid.hashCode())) * 31) + Long.hashCode(this.updatedAt)) * 31) + Long.hashCode(this.endAt);
        }

        @Override
        public String toString() {
            return "CloudVipData(createdAt=" + this.createdAt + ", num=" + this.num + ", time=" + this.time + ", uid=" + this.uid + ", updatedAt=" + this.updatedAt + ", endAt=" + this.endAt + ')';
        }

        public final long getTime() {
            return this.time;
        }
    }

    public final ArrayList<CloudVipData> getData() {
        return this.data;
    }
}
