/*
 * Wraps the details of an exchange code under the JSON key data in a GlobalBean response.
 * ExchangeCodeData carries thirteen fields: ten strings, an endTime long, an ishave int and a
 * boxed prizeType. Getters cover nine of them. logo, shareUrl, slogan and title are read only by
 * equality, hashing and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ExchangeCodeInfoBean extends GlobalBean {

    @SerializedName("data")
    private ExchangeCodeData data;

    public static final class ExchangeCodeData {

        @SerializedName("code")
        private String code;

        @SerializedName("cover")
        private String cover;

        @SerializedName("endTime")
        private long endTime;

        /**
         * ishave is a primitive, so a missing key reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("ishave")
        private int ishave;

        @SerializedName("jump")
        private String jump;

        @SerializedName("logo")
        private String logo;

        @SerializedName("name")
        private String name;

        /**
         * The JSON key is prize_type, with an underscore. Because the field is a boxed Integer, it
         * stays null when the key is absent, and unboxing it then throws NullPointerException.
         */
        @SerializedName("prize_type")
        private Integer prizeType;

        @SerializedName("recover")
        private String recover;

        @SerializedName("rename")
        private String rename;

        @SerializedName("shareUrl")
        private String shareUrl;

        @SerializedName("slogan")
        private String slogan;

        @SerializedName("title")
        private String title;

        public final String getCode() {
            return this.code;
        }

        public final String getCover() {
            return this.cover;
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final int getIshave() {
            return this.ishave;
        }

        public final String getJump() {
            return this.jump;
        }

        public final String getName() {
            return this.name;
        }

        public final String getRecover() {
            return this.recover;
        }

        public final Integer getPrizeType() {
            return this.prizeType;
        }

        public final String getRename() {
            return this.rename;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ExchangeCodeData)) {
                return false;
            }
            ExchangeCodeData data = (ExchangeCodeData) other;
            // All thirteen fields count: references are compared with Intrinsics.areEqual and
            // primitives with ==. prizeType is compared last, although it is declared in the
            // middle.
            return Intrinsics.areEqual(this.code, data.code) && Intrinsics.areEqual(this.cover, data.cover) && this.endTime == data.endTime && this.ishave == data.ishave && Intrinsics.areEqual(this.jump, data.jump) && Intrinsics.areEqual(this.logo, data.logo) && Intrinsics.areEqual(this.name, data.name) && Intrinsics.areEqual(this.recover, data.recover) && Intrinsics.areEqual(this.rename, data.rename) && Intrinsics.areEqual(this.shareUrl, data.shareUrl) && Intrinsics.areEqual(this.slogan, data.slogan) && Intrinsics.areEqual(this.title, data.title) && Intrinsics.areEqual(this.prizeType, data.prizeType);
        }

        @Override
        public int hashCode() {
            // code, logo, name, shareUrl, slogan and title are dereferenced without a null check,
            // so hashing an entry whose JSON left any of them out throws NullPointerException.
            // cover, jump, recover, rename and prizeType add 0 when null. Put entries into a
            // HashSet or HashMap only once those six fields are known to be present.
            return (((((((((((((((((((((((this.code.hashCode() * 31) + (this.cover == null ? 0 : this.cover.hashCode())) * 31) + Long.hashCode(this.endTime)) * 31) + Integer.hashCode(this.ishave)) * 31) + (this.jump == null ? 0 : this.jump.hashCode())) * 31) + this.logo.hashCode()) * 31) + this.name.hashCode()) * 31) + (this.recover == null ? 0 : this.recover.hashCode())) * 31) + (this.rename == null ? 0 : this.rename.hashCode())) * 31) + this.shareUrl.hashCode()) * 31) + this.slogan.hashCode()) * 31) + this.title.hashCode()) * 31) + (this.prizeType == null ? 0 : this.prizeType.hashCode());
        }

        @Override
        public String toString() {
            return "ExchangeCodeData(code=" + this.code + ", cover=" + this.cover + ", endTime=" + this.endTime + ", ishave=" + this.ishave + ", jump=" + this.jump + ", logo=" + this.logo + ", name=" + this.name + ", recover=" + this.recover + ", rename=" + this.rename + ", shareUrl=" + this.shareUrl + ", slogan=" + this.slogan + ", title=" + this.title + ", prizeType=" + this.prizeType + ')';
        }
    }

    /**
     * Returns null when the response has no data object.
     */
    public final ExchangeCodeData getData() {
        return this.data;
    }
}
