/*
 * Carries the list of categories under the JSON key data in a GlobalBean response. Each
 * CreateCategoryData holds an id, a parent id, three text fields, an index and a hide flag. hide
 * is the only field that callers can change after parsing, through setHide.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CreateIndexCategoryBean extends GlobalBean {

    @SerializedName("data")
    private ArrayList<CreateCategoryData> data;

    public final ArrayList<CreateCategoryData> getData() {
        return this.data;
    }

    public static final class CreateCategoryData {

        @SerializedName("id")
        private long id;

        @SerializedName("parent")
        private long parent;

        @SerializedName("name")
        private String name;

        /**
         * title and desc have no getters and reach only equality, hashing and toString.
         */
        @SerializedName("title")
        private String title;

        @SerializedName("desc")
        private String desc;

        @SerializedName("index")
        private int index;
        /**
         * This field has no SerializedName, so under Gson's default naming it matches the JSON key
         * hide by its own name. When that key is absent, the flag stays false.
         */
        private boolean hide;

        public final long getId() {
            return this.id;
        }

        public final long getParent() {
            return this.parent;
        }

        /** The shop tabs read the parent category as its id, the index as the sort key and hide as hidden. */
        public final long getParentId() {
            return this.parent;
        }

        public final int getSort() {
            return this.index;
        }

        public final boolean isHidden() {
            return this.hide;
        }

        public final String getName() {
            return this.name;
        }

        public final int getIndex() {
            return this.index;
        }

        public final boolean getHide() {
            return this.hide;
        }

        /**
         * Because hide takes part in equals and hashCode, toggling it on an element held in a
         * HashSet, or on one used as a HashMap key, leaves it in the wrong bucket. Remove the
         * element before the change and re-add it afterwards.
         */
        public final void setHide(boolean hide) {
            this.hide = hide;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CreateCategoryData)) {
                return false;
            }
            CreateCategoryData data = (CreateCategoryData) other;
            // All seven fields count, including hide, so a hidden copy never equals its visible
            // original.
            return this.id == data.id && this.parent == data.parent && Intrinsics.areEqual(this.name, data.name) && Intrinsics.areEqual(this.title, data.title) && Intrinsics.areEqual(this.desc, data.desc) && this.index == data.index && this.hide == data.hide;
        }

        @Override
        public int hashCode() {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping hide alone
            // shifts the hash by 6 or -6.
            return (((((((((((Long.hashCode(this.id) * 31) + Long.hashCode(this.parent)) * 31) + (this.name == null ? 0 : this.name.hashCode())) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.desc == null ? 0 : this.desc.hashCode())) * 31) + Integer.hashCode(this.index)) * 31) + Boolean.hashCode(this.hide);
        }

        @Override
        public String toString() {
            return "CreateCategoryData(id=" + this.id + ", parent=" + this.parent + ", name=" + this.name + ", title=" + this.title + ", desc=" + this.desc + ", index=" + this.index + ", hide=" + this.hide + ')';
        }
    }
}
