/*
 * Gson-mapped response for a version check. The nested data record exposes its JSON fields under
 * different getter names: desc as update notes, host as base URL, and isForced, isNotice and
 * isNotice2 as the force-update, need-update and show-notes values.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class VersionCheckBean extends GlobalBean{

    @SerializedName("data")
    private VersionCheckData data;

    public final VersionCheckData getData() {
        return data;
    }

    public final static class VersionCheckData{

        @SerializedName("desc")
        private String desc;

        @SerializedName("host")
        private String host;

        /**
         * Boxed Integer, so a missing key stays null rather than 0. Callers that compare the value
         * with an int must check for null first, or unboxing throws.
         */
        @SerializedName("isForced")
        private Integer isForced;

        @SerializedName("isNotice")
        private Integer isNotice;

        @SerializedName("isNotice2")
        private Integer isNotice2;

        public final String getUpdateNotes() {
            return this.desc;
        }

        public final String getBaseUrl() {
            return this.host;
        }

        public final Integer getForceUpdate() {
            return this.isForced;
        }

        public final Integer getNeedUpdate() {
            return this.isNotice;
        }

        public final Integer getShowUpdateNotes() {
            return this.isNotice2;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof VersionCheckData)) return false;

            VersionCheckData that = (VersionCheckData) o;

            if (!Intrinsics.areEqual(isForced, that.isForced)) return false;
            if (!Intrinsics.areEqual(isNotice, that.isNotice)) return false;
            if (!Intrinsics.areEqual(isNotice2, that.isNotice2)) return false;
            if (!Intrinsics.areEqual(host, that.host)) return false;
            return Intrinsics.areEqual(desc, that.desc);
        }

        @Override
        public int hashCode() {
            // Worked example: with only isForced = 1 set and the rest null, the loop gives 1, then
            // 31, 961, 29791, and finally 923521.
            int result = isForced != null ? isForced.hashCode() : 0;
            result = 31 * result + (isNotice != null ? isNotice.hashCode() : 0);
            result = 31 * result + (isNotice2 != null ? isNotice2.hashCode() : 0);
            result = 31 * result + (host != null ? host.hashCode() : 0);
            result = 31 * result + (desc != null ? desc.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "VersionCheckData(isForced=" + this.isForced + ", isNotice=" + this.isNotice + ", isNotice2=" + this.isNotice2 + ", host=" + this.host + ", desc=" + this.desc + ")";
        }
    }

}
