/*
 * Holds a decoded response whose "data" key is a list of PassportData entries, each mapping ten
 * JSON keys onto private fields that only getters expose. Neither class has setters or
 * constructors, so values arrive through the SerializedName mapping and stay as decoded.
 * PassportData's equals, hashCode and toString all use the same ten fields. Two entries decoded
 * from identical JSON therefore compare equal and hash alike.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

public final class PassportListBean extends GlobalBean {

    /**
     * Stays null when the response has no "data" key or carries null there, so callers of getData
     * must handle null as well as an empty list.
     */
    @SerializedName("data")
    private List<PassportData> data = null;


    public final List<PassportData> getData() {
        return this.data;
    }

    /**
     * One entry of the list. Every key is optional in the JSON, so the String getters can return
     * null and the numeric ones fall back to 0.
     */
    public static final class PassportData {

        @SerializedName("activateTime")
        private long activateTime;

        @SerializedName("bundleId")
        private String bundleId;

        @SerializedName("icon")
        private String icon;

        @SerializedName("id")
        private int id;

        @SerializedName("imgs")
        private String imgs;

        @SerializedName("jump")
        private String jump;

        @SerializedName("name")
        private String name;

        @SerializedName("slogan1")
        private String slogan1;

        @SerializedName("slogan2")
        private String slogan2;

        @SerializedName("state")
        private int state;
        public final long getActivateTime() {
            return this.activateTime;
        }

        public final String getBundleId() {
            return this.bundleId;
        }

        public final String getIcon() {
            return this.icon;
        }

        public final int getId() {
            return this.id;
        }

        public final String getImgs() {
            return this.imgs;
        }

        public final String getJump() {
            return this.jump;
        }

        public final String getName() {
            return this.name;
        }

        public final String getSlogan1() {
            return this.slogan1;
        }

        public final String getSlogan2() {
            return this.slogan2;
        }

        public final int getState() {
            return this.state;
        }

        /**
         * Checks bundleId through state first and compares activateTime last. Strings go through
         * Intrinsics.areEqual, which treats two nulls as equal and a null and a non-null as
         * different.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PassportData)) {
                return false;
            }
            PassportData passportData = (PassportData) obj;
            if (!Intrinsics.areEqual(this.bundleId, passportData.bundleId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, passportData.icon)) {
                return false;
            }
            if (this.id != passportData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imgs, passportData.imgs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, passportData.jump)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, passportData.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.slogan1, passportData.slogan1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.slogan2, passportData.slogan2)) {
                return false;
            }
            if (this.state != passportData.state) {
                return false;
            }
            return this.activateTime == passportData.activateTime;
        }

        /**
         * Folds the same ten fields as equals, multiplying by 31 at each step and letting int
         * overflow wrap, with null strings adding 0. Long.hashCode mixes the high and low halves
         * of activateTime, so 1 and 4294967296 both add 1 here while equals still tells them
         * apart.
         */
        @Override
        public int hashCode() {
            return (((((((((((((((((Objects.hashCode(this.bundleId) * 31) + Objects.hashCode(this.icon)) * 31) + Integer.hashCode(this.id)) * 31) + Objects.hashCode(this.imgs)) * 31) + Objects.hashCode(this.jump)) * 31) + Objects.hashCode(this.name)) * 31) + Objects.hashCode(this.slogan1)) * 31) + Objects.hashCode(this.slogan2)) * 31) + Integer.hashCode(this.state)) * 31) + Long.hashCode(this.activateTime);
        }

        @Override
        public String toString() {
            return "PassportData(bundleId=" + this.bundleId + ", icon=" + this.icon + ", id=" + this.id + ", imgs=" + this.imgs + ", jump=" + this.jump + ", name=" + this.name + ", slogan1=" + this.slogan1 + ", slogan2=" + this.slogan2 + ", state=" + this.state + ", activateTime=" + this.activateTime + ")";
        }
    }
}
