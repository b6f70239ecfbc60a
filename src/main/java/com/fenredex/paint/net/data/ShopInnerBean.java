/*
 * Decodes a shop response with two levels of lists: "data" holds ShopInnerData sections, and each
 * section's "list" holds ShopInnerDataItem entries. Several fields have no getter but still take
 * part in equals, hashCode and toString: id and tid of a section, and lid, parent, rank and state
 * of an item. Section equality reaches down into the items, because ArrayList equality compares
 * elements in order using ShopInnerDataItem.equals.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ShopInnerBean extends GlobalBean {

    /**
     * Starts as null. getData hands back this same ArrayList, so changes by a caller
     * show up here.
     */
    @SerializedName("data")
    private ArrayList<ShopInnerData> data = null;

    public final ArrayList<ShopInnerData> getData() {
        return this.data;
    }

    /**
     * One section. tid is an int here, while ShopInnerDataItem declares its own tid as a String,
     * so the two cannot be compared directly.
     */
    public static final class ShopInnerData {

        @SerializedName("id")
        private int id;

        @SerializedName("jump")
        private String jump;

        /**
         * Null when the section has no "list" key. Two sections whose lists hold equal items in a
         * different order are not equal.
         */
        @SerializedName("list")
        private ArrayList<ShopInnerDataItem> list;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("tid")
        private int tid;

        @SerializedName("title")
        private String title;

        @SerializedName("type")
        private int type;

        public final String getJump() {
            return this.jump;
        }

        /**
         * Returns the held item list itself.
         */
        public final ArrayList<ShopInnerDataItem> getList() {
            return this.list;
        }

        public final String getSubTitle() {
            return this.subTitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        /**
         * Checks the seven fields in declaration order and returns on the first mismatch. The list
         * check walks every item, so it costs the most on long sections.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShopInnerData)) {
                return false;
            }
            ShopInnerData shopInnerData = (ShopInnerData) obj;
            if (this.id != shopInnerData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, shopInnerData.jump)) {
                return false;
            }
            // Two null lists match, but a null list and a non-null one never do, even if the
            // latter is empty.
            if (!Intrinsics.areEqual(this.list, shopInnerData.list)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subTitle, shopInnerData.subTitle)) {
                return false;
            }
            if (this.tid != shopInnerData.tid) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, shopInnerData.title)) {
                return false;
            }
            return this.type == shopInnerData.type;
        }

        /**
         * jump, list, subTitle and title count as 0 when null. The other fields enter as their own hash, each step
         * multiplied by 31, and int overflow wraps.
         */
        @Override
        public int hashCode() {
            // With id 1 and jump null this step gives (1*31 + 0)*31 = 961, which the next line
            // keeps multiplying.
            int hashCode = ((Integer.hashCode(this.id) * 31) + (this.jump == null ? 0 : this.jump.hashCode())) * 31;
            ArrayList<ShopInnerDataItem> list = this.list;
            // Appends list, subTitle, tid, title and type in the order equals checks them. The
            // list contributes ArrayList.hashCode, which in turn calls each item's hashCode.
            return ((((((((hashCode + (list == null ? 0 : list.hashCode())) * 31) + (this.subTitle == null ? 0 : this.subTitle.hashCode())) * 31) + Integer.hashCode(this.tid)) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + Integer.hashCode(this.type);
        }

        /**
         * Prints the whole item list through each item's toString, so the output grows with the
         * section.
         */
        @Override
        public String toString() {
            return "ShopInnerData(id=" + this.id + ", jump=" + this.jump + ", list=" + this.list + ", subTitle=" + this.subTitle + ", tid=" + this.tid + ", title=" + this.title + ", type=" + this.type + ")";
        }
    }

    /**
     * One item of a section. All fourteen keys are optional in the JSON, so string getters may
     * return null and int fields default to 0.
     */
    public static final class ShopInnerDataItem {

        @SerializedName("cover")
        private String cover;

        @SerializedName("id")
        private int id;

        @SerializedName("jump")
        private String jump;

        /**
         * lid, parent, rank and state have no getters. They matter only to equals, hashCode and
         * toString.
         */
        @SerializedName("lid")
        private int lid;

        @SerializedName("parent")
        private int parent;

        @SerializedName("rank")
        private int rank;

        @SerializedName("state")
        private int state;

        @SerializedName("tid")
        private String tid;

        @SerializedName("title")
        private String title;

        @SerializedName("title1")
        private String title1;

        @SerializedName("title2")
        private String title2;

        @SerializedName("title3")
        private String title3;

        @SerializedName("title4")
        private String title4;

        @SerializedName("type")
        private int type;

        public final String getCover() {
            return this.cover;
        }

        public final int getId() {
            return this.id;
        }

        public final String getJump() {
            return this.jump;
        }

        /**
         * Returns the item's tid as a String, which a caller must parse before comparing it with a
         * section's int tid.
         */
        public final String getTid() {
            return this.tid;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getTitle1() {
            return this.title1;
        }

        public final String getTitle2() {
            return this.title2;
        }

        public final String getTitle3() {
            return this.title3;
        }

        public final String getTitle4() {
            return this.title4;
        }

        public final int getType() {
            return this.type;
        }

        /**
         * Compares all fourteen fields in declaration order. Strings go through
         * Intrinsics.areEqual, so nulls on both sides count as equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShopInnerDataItem)) {
                return false;
            }
            ShopInnerDataItem shopInnerDataItem = (ShopInnerDataItem) obj;
            if (!Intrinsics.areEqual(this.cover, shopInnerDataItem.cover)) {
                return false;
            }
            if (this.id != shopInnerDataItem.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, shopInnerDataItem.jump)) {
                return false;
            }
            if (this.lid != shopInnerDataItem.lid) {
                return false;
            }
            if (this.parent != shopInnerDataItem.parent) {
                return false;
            }
            if (this.rank != shopInnerDataItem.rank) {
                return false;
            }
            if (this.state != shopInnerDataItem.state) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tid, shopInnerDataItem.tid)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, shopInnerDataItem.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title1, shopInnerDataItem.title1)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title2, shopInnerDataItem.title2)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title3, shopInnerDataItem.title3)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title4, shopInnerDataItem.title4)) {
                return false;
            }
            return this.type == shopInnerDataItem.type;
        }

        /**
         * Uses the same fourteen fields as equals, in declaration order, with null strings adding
         * 0. With every field null or 0 the result is 0, so items decoded from empty objects all
         * share one hash.
         */
        @Override
        public int hashCode() {
            return ((((((((((((((((((((((((((this.cover == null ? 0 : this.cover.hashCode()) * 31) + Integer.hashCode(this.id)) * 31) + (this.jump == null ? 0 : this.jump.hashCode())) * 31) + Integer.hashCode(this.lid)) * 31) + Integer.hashCode(this.parent)) * 31) + Integer.hashCode(this.rank)) * 31) + Integer.hashCode(this.state)) * 31) + (this.tid == null ? 0 : this.tid.hashCode())) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.title1 == null ? 0 : this.title1.hashCode())) * 31) + (this.title2 == null ? 0 : this.title2.hashCode())) * 31) + (this.title3 == null ? 0 : this.title3.hashCode())) * 31) + (this.title4 == null ? 0 : this.title4.hashCode())) * 31) + Integer.hashCode(this.type);
        }

        @Override
        public String toString() {
            return "ShopInnerDataItem(cover=" + this.cover + ", id=" + this.id + ", jump=" + this.jump + ", lid=" + this.lid + ", parent=" + this.parent + ", rank=" + this.rank + ", state=" + this.state + ", tid=" + this.tid + ", title=" + this.title + ", title1=" + this.title1 + ", title2=" + this.title2 + ", title3=" + this.title3 + ", title4=" + this.title4 + ", type=" + this.type + ")";
        }
    }
}
