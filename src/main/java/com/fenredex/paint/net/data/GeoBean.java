/*
 * Maps a location lookup response: GlobalBean's status fields plus a "data" object of four
 * strings, city, province, region and code. Only province and region have getters. city and code
 * are still parsed and count in equals, hashCode and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoBean extends GlobalBean {
    @SerializedName(value = "data")
    private Geo geo;

    public final Geo getGeo() {
        return this.geo;
    }

    public static final class Geo {
        @SerializedName(value = "city")
        private String city;
        @SerializedName(value = "province")
        private String province;
        @SerializedName(value = "region")
        private String region;
        /**
         * This code is Geo's own field from the nested "data" object. It is separate from the int
         * code that GlobalBean reads at the top level of the response.
         */
        @SerializedName(value = "code")
        private String code;

        public final String getProvince() {
            return this.province;
        }

        public final String getRegion() {
            return this.region;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof Geo)) {
                return false;
            }
            Geo geo = (Geo) object;
            if (!Intrinsics.areEqual(city, geo.city)) {
                return false;
            }
            if (!Intrinsics.areEqual(province, geo.province)) {
                return false;
            }
            if (!Intrinsics.areEqual(region, geo.region)) {
                return false;
            }
            return Intrinsics.areEqual(code, geo.code);
        }

        @Override
        public int hashCode() {
            // Folds city, province, region and code in that order, so a Geo with all four null
            // hashes to 0.
            return (((((city == null ? 0 : city.hashCode()) * 31 + (province == null ? 0 : province.hashCode())) * 31) + (region == null ? 0 : region.hashCode())) * 31) + (code == null ? 0 : code.hashCode());
        }

        @Override
        public String toString() {
            String city = this.city;
            String province = this.province;
            String region = this.region;
            String code = this.code;
            return "Geo(city=" + city + ", province=" + province + ", region=" + region + ", code=" + code + ")";
        }
    }
}
