package com.fenredex.paint.net.data;

import json.JsonName;

import runtime.Intrinsics;

/**
 * Response whose payload sits under the "data" key. The payload is read only through getData.
 */
public final class UserSelfSimplifyBean extends GlobalBean{
    @JsonName("data")
    private UserSelfSimplifyData data;

    public final UserSelfSimplifyData getData() {
        return data;
    }

    /**
     * Every field takes part in equals, hashCode and toString, so a new field must be added to all
     * three to keep them consistent.
     */
    public final static class UserSelfSimplifyData{
        @JsonName("about")
        private String about;
        @JsonName("age")
        private int age;
        /**
         * The annotation value names the JSON key, not the field, so the key string must stay
         * exactly as written.
         */
        @JsonName("birday")
        private Object birday;
        @JsonName("fansNum")
        private Object fansNum;
        @JsonName("followNum")
        private Object followNum;
        @JsonName("gender")
        private int gender;
        @JsonName("head")
        private String head;
        @JsonName("name")
        private String name;
        @JsonName("nickId")
        private String nickId;
        @JsonName("tempValue")
        private int tempValue;
        @JsonName("time")
        private String time;
        @JsonName("uid")
        private String uid;
        @JsonName("valid")
        private int valid;
        @JsonName("vip")
        private int vip;

        /**
         * Only head and name have getters. The other fields are read only by equals, hashCode and
         * toString.
         */
        public final String getHead() {
            return this.head;
        }

        public final String getName() {
            return this.name;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UserSelfSimplifyData)) return false;

            UserSelfSimplifyData that = (UserSelfSimplifyData) o;

            if (!Intrinsics.areEqual(about, that.about)) return false;
            if (age != that.age) return false;
            if (!Intrinsics.areEqual(birday, that.birday)) return false;
            if (!Intrinsics.areEqual(fansNum, that.fansNum)) return false;
            if (!Intrinsics.areEqual(followNum, that.followNum)) return false;
            if (gender != that.gender) return false;
            if (!Intrinsics.areEqual(head, that.head)) return false;
            if (!Intrinsics.areEqual(name, that.name)) return false;
            if (!Intrinsics.areEqual(nickId, that.nickId)) return false;
            if (tempValue != that.tempValue) return false;
            if (!Intrinsics.areEqual(time, that.time)) return false;
            if (!Intrinsics.areEqual(uid, that.uid)) return false;
            if (valid != that.valid) return false;
            return vip == that.vip;
        }

        @Override
        public int hashCode() {
            // Each step multiplies the running value by 31 before adding the next field's hash, so
            // equal objects give equal results.
            int result = about.hashCode();
            result = 31 * result + Integer.hashCode(age);
            result = 31 * result + birday.hashCode();
            result = 31 * result + fansNum.hashCode();
            result = 31 * result + followNum.hashCode();
            result = 31 * result + Integer.hashCode(gender);
            result = 31 * result + head.hashCode();
            result = 31 * result + name.hashCode();
            result = 31 * result + nickId.hashCode();
            result = 31 * result + Integer.hashCode(tempValue);
            result = 31 * result + time.hashCode();
            result = 31 * result + uid.hashCode();
            result = 31 * result + Integer.hashCode(valid);
            result = 31 * result + Integer.hashCode(vip);
            return result;
        }

        @Override
        public String toString() {
            return "UserSelfSimplifyData(about=" + this.about + ", age=" + this.age + ", birday=" + this.birday + ", fansNum=" + this.fansNum + ", followNum=" + this.followNum + ", gender=" + this.gender + ", head=" + this.head + ", name=" + this.name + ", nickId=" + this.nickId + ", tempValue=" + this.tempValue + ", time=" + this.time + ", uid=" + this.uid + ", valid=" + this.valid + ", vip=" + this.vip + ")";
        }
    }

}
