/*
 * Gson-mapped response for a WeChat Pay order. The "data" object wraps a "wxRes" object whose
 * eight string fields are returned unchanged through getters. Data flows one way, from JSON into
 * the fields, and none of the classes validates or transforms it. Equality in both nested classes
 * is value-based. The outer record compares only its wxRes, so two responses with identical
 * payment fields are equal.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WechatPayOrderBean extends GlobalBean{

    @SerializedName("data")
    private WechatPayData data;

    public final WechatPayData getData() {
        return data;
    }


    public final static class WechatPayData{
        @SerializedName("wxRes")
        private WXRes wxRes;

        public final WXRes getWxRes() {
            return wxRes;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WechatPayData)) return false;

            WechatPayData that = (WechatPayData) o;

            // Null-safe comparison: two wrappers that both lack wxRes are equal.
            return Intrinsics.areEqual(wxRes, that.wxRes);
        }

        @Override
        public int hashCode() {
            // Returns 0 when wxRes is null, which stays consistent with equals treating two nulls
            // as equal.
            return wxRes != null ? wxRes.hashCode() : 0;
        }

        @Override
        public String toString() {
            return "WechatPayData(wxRes=" + this.wxRes + ")";
        }
    }

    public final static class WXRes{
        @SerializedName("appid")
        private String appid;

        @SerializedName("mweburl")
        private String mweburl;

        @SerializedName("noncestr")
        private String noncestr;

        /**
         * "package" is a reserved Java keyword, so the field is named packg and the annotation
         * keeps the real JSON key.
         */
        @SerializedName("package")
        private String packg;

        @SerializedName("partnerid")
        private String partnerid;

        @SerializedName("prepayid")
        private String prepayid;

        @SerializedName("sign")
        private String sign;

        /**
         * Held as a String. Gson's string reading also accepts a JSON number here, so a numeric
         * timestamp still parses.
         */
        @SerializedName("timestamp")
        private String timestamp;

        public final String getAppid() {
            return appid;
        }

        public final String getMweburl() {
            return mweburl;
        }

        public final String getNoncestr() {
            return noncestr;
        }

        public final String getPackg() {
            return packg;
        }

        public final String getPartnerid() {
            return partnerid;
        }

        public final String getPrepayid() {
            return prepayid;
        }

        public final String getSign() {
            return sign;
        }

        public final String getTimestamp() {
            return timestamp;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof WXRes)) return false;

            WXRes wxRes = (WXRes) o;

            if (!Intrinsics.areEqual(appid, wxRes.appid)) return false;
            if (!Intrinsics.areEqual(mweburl, wxRes.mweburl)) return false;
            if (!Intrinsics.areEqual(noncestr, wxRes.noncestr)) return false;
            if (!Intrinsics.areEqual(packg, wxRes.packg)) return false;
            if (!Intrinsics.areEqual(partnerid, wxRes.partnerid)) return false;
            if (!Intrinsics.areEqual(prepayid, wxRes.prepayid)) return false;
            if (!Intrinsics.areEqual(sign, wxRes.sign)) return false;
            return Intrinsics.areEqual(timestamp, wxRes.timestamp);
        }

        @Override
        public int hashCode() {
            // Same order as equals, starting from appid. Each null field contributes 0 before the
            // next multiplication by 31.
            int result = appid != null ? appid.hashCode() : 0;
            result = 31 * result + (mweburl != null ? mweburl.hashCode() : 0);
            result = 31 * result + (noncestr != null ? noncestr.hashCode() : 0);
            result = 31 * result + (packg != null ? packg.hashCode() : 0);
            result = 31 * result + (partnerid != null ? partnerid.hashCode() : 0);
            result = 31 * result + (prepayid != null ? prepayid.hashCode() : 0);
            result = 31 * result + (sign != null ? sign.hashCode() : 0);
            result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "WXRes(appid=" + appid +
                    ", mweburl=" + mweburl +
                    ", noncestr=" + noncestr +
                    ", packg=" + packg +
                    ", partnerid=" + partnerid +
                    ", prepayid=" + prepayid +
                    ", sign=" + sign +
                    ", timestamp=" + timestamp +
                    ")";
        }
    }

}
