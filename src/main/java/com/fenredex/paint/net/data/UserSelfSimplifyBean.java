/*
 * Gson-mapped response whose "data" object holds a user profile record. Gson fills each field by
 * the key named in its @SerializedName annotation, so renaming a Java field is harmless but
 * changing an annotation string stops that value from being read. Only head and name have getters.
 * equals, hashCode and toString still cover all fourteen fields of the nested record, so two
 * records are equal only when every field matches.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserSelfSimplifyBean extends GlobalBean{
    @SerializedName("data")
    private UserSelfSimplifyData data;

    public final UserSelfSimplifyData getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing bean instance.
     */
    public final static class UserSelfSimplifyData{
        @SerializedName("about")
        private String about;
        @SerializedName("age")
        private int age;
        /**
         * Declared as Object, so Gson stores whatever JSON type arrives: a number becomes a
         * Double, a string a String, an object a map. Equality then depends on that runtime type;
         * for example 5 and "5" give unequal records.
         */
        @SerializedName("birday")
        private Object birday;
        @SerializedName("fansNum")
        private Object fansNum;
        @SerializedName("followNum")
        private Object followNum;
        /**
         * Primitive ints read 0 when the key is missing, so an absent value cannot be told apart
         * from an explicit 0.
         */
        @SerializedName("gender")
        private int gender;
        @SerializedName("head")
        private String head;
        @SerializedName("name")
        private String name;
        @SerializedName("nickId")
        private String nickId;
        @SerializedName("tempValue")
        private int tempValue;
        @SerializedName("time")
        private String time;
        @SerializedName("uid")
        private String uid;
        @SerializedName("valid")
        private int valid;
        @SerializedName("vip")
        private int vip;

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

            // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals, so
            // null fields compare without throwing.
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
            // Folds each field into a running value multiplied by 31, in the same order and over
            // the same fields as equals. Null references add 0, which keeps equal records on equal
            // hashes.
            int result = about != null ? about.hashCode() : 0;
            result = 31 * result + Integer.hashCode(age);
            result = 31 * result + (birday != null ? birday.hashCode() : 0);
            result = 31 * result + (fansNum != null ? fansNum.hashCode() : 0);
            result = 31 * result + (followNum != null ? followNum.hashCode() : 0);
            result = 31 * result + Integer.hashCode(gender);
            result = 31 * result + (head != null ? head.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (nickId != null ? nickId.hashCode() : 0);
            result = 31 * result + Integer.hashCode(tempValue);
            result = 31 * result + (time != null ? time.hashCode() : 0);
            result = 31 * result + (uid != null ? uid.hashCode() : 0);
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
