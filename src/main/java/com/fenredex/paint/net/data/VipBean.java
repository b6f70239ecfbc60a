/*
 * Gson-mapped response whose "data" key holds a JSON array of VIP detail records. Each record gets
 * value-based equals, hashCode and toString over all six of its fields.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class VipBean extends GlobalBean{
    @SerializedName("data")
    private List<VipDetailBean> data;



    public static final class VipDetailBean{
        /**
         * JSON keys differ from the field names: "effective" fills active and "sub" fills isSub. A
         * missing boolean stays false.
         */
        @SerializedName("effective")
        private boolean active;

        /**
         * Boxed types stay null when their keys are missing, unlike active.
         */
        @SerializedName("endTime")
        private Long endTime;

        @SerializedName("funcType")
        private Integer funcType;

        @SerializedName("remainingDay")
        private Integer remainingDay;

        @SerializedName("sub")
        private Integer isSub;

        @SerializedName("vipType")
        private String vipType;


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VipDetailBean)) return false;

            VipDetailBean that = (VipDetailBean) o;

            if (active != that.active) return false;
            if (!Intrinsics.areEqual(endTime, that.endTime)) return false;
            if (!Intrinsics.areEqual(funcType, that.funcType)) return false;
            if (!Intrinsics.areEqual(remainingDay, that.remainingDay)) return false;
            if (!Intrinsics.areEqual(isSub, that.isSub)) return false;
            return Intrinsics.areEqual(vipType, that.vipType);
        }

        @Override
        public int hashCode() {
            // Starts from Boolean.hashCode, which is 1231 for true and 1237 for false. It then
            // folds in the remaining fields with the 31 multiplier, with each null adding 0.
            int result = Boolean.hashCode(active);
            result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
            result = 31 * result + (funcType != null ? funcType.hashCode() : 0);
            result = 31 * result + (remainingDay != null ? remainingDay.hashCode() : 0);
            result = 31 * result + (this.isSub != null ? this.isSub.hashCode() : 0);
            result = 31 * result + (vipType != null ? vipType.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "VipDetailBean(active=" + this.active + ", endTime=" + this.endTime + ", funcType=" + this.funcType + ", remainingDay=" + this.remainingDay + ", isSub=" + this.isSub + ", vipType=" + this.vipType + ")";
        }
    }

}
