/*
 * Wraps a daily drawing target under the JSON key data in a GlobalBean response. DailyTargetData
 * holds a color string, a createTime long and four boxed Integer fields, and callers read all six
 * through getters. The boxed fields let a missing or null JSON value stay null instead of becoming
 * 0.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DailyTargetBean extends GlobalBean {

    @SerializedName("data")
    private DailyTargetData data;

    public final DailyTargetData getData() {
        return this.data;
    }

    public static final class DailyTargetData {

        @SerializedName("color")
        private String color;

        /**
         * Unlike the Integer fields, createTime is a primitive and reads 0 when the key is absent.
         */
        @SerializedName("createTime")
        private long createTime;

        /**
         * Unboxing a null strokes, targetMin, type or typeMin into an int throws
         * NullPointerException, so check the getter result first.
         */
        @SerializedName("strokes")
        private Integer strokes;

        @SerializedName("targetMin")
        private Integer targetMin;

        @SerializedName("type")
        private Integer type;

        @SerializedName("typeMin")
        private Integer typeMin;

        public final String getColor() {
            return this.color;
        }

        public final Integer getStrokes() {
            return this.strokes;
        }

        public final Integer getTargetMin() {
            return this.targetMin;
        }

        public final Integer getTypeMin() {
            return this.typeMin;
        }

        public final Integer getType() {
            return this.type;
        }

        public final long getCreateTime() {
            return this.createTime;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof DailyTargetData)) {
                return false;
            }
            DailyTargetData data = (DailyTargetData) other;
            // Intrinsics.areEqual compares the Integer values with equals. Two boxed values of
            // 1000 therefore match even when they are distinct objects, which == would not
            // guarantee.
            return Intrinsics.areEqual(this.color, data.color) && Intrinsics.areEqual(this.strokes, data.strokes) && Intrinsics.areEqual(this.targetMin, data.targetMin) && Intrinsics.areEqual(this.typeMin, data.typeMin) && Intrinsics.areEqual(this.type, data.type) && this.createTime == data.createTime;
        }

        @Override
        public int hashCode() {
            // A null Integer adds 0 and a present value adds the int itself. So strokes null and
            // strokes 0 hash alike but stay unequal.
            return ((((((((((this.color == null ? 0 : this.color.hashCode()) * 31) + (this.strokes == null ? 0 : this.strokes.hashCode())) * 31) + (this.targetMin == null ? 0 : this.targetMin.hashCode())) * 31) + (this.typeMin == null ? 0 : this.typeMin.hashCode())) * 31) + (this.type == null ? 0 : this.type.hashCode())) * 31) + Long.hashCode(this.createTime);
        }

        @Override
        public String toString() {
            String color = this.color;
            Integer strokes = this.strokes;
            Integer targetMin = this.targetMin;
            Integer typeMin = this.typeMin;
            Integer type = this.type;
            long createTime = this.createTime;
            return "DailyTargetData(color=" + color + ", strokes=" + strokes + ", targetMin=" + targetMin + ", typeMin=" + typeMin + ", type=" + type + ", createTime=" + createTime + ')';
        }
    }
}
