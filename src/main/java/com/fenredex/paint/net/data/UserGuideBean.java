/*
 * Holds the parsed form of a JSON response whose "data" key is an array of guide items, each of
 * which may nest a "sonList" array of child entries. Gson fills the private fields by the names in
 * @SerializedName, so changing an annotation string breaks the mapping to the server's keys. A key
 * missing from the JSON leaves its field at the Java default: 0 for ints, null for strings and
 * lists. Both nested classes compare and hash by value over the same fields, so items can be
 * matched or kept in sets by content.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class UserGuideBean extends com.fenredex.paint.net.data.GlobalBean {
    @SerializedName("data")
    private ArrayList<com.fenredex.paint.net.data.UserGuideBean.UserGuideData> data;

    /**
     * Returns the field itself, not a copy, so changes made through the returned list are seen by
     * every holder of this bean.
     */
    public final ArrayList<com.fenredex.paint.net.data.UserGuideBean.UserGuideData> getData() {
        return data;
    }

    /**
     * One guide entry with its children in sonList. The int fields such as isSpread and type are
     * passed through as sent, with no range checks.
     */
    public static final class UserGuideData {
        @SerializedName("childType")
        private int childType;
        @SerializedName("icon")
        private String icon;
        @SerializedName("id")
        private int id;
        @SerializedName("isSpread")
        private int isSpread;
        @SerializedName("sonList")
        private ArrayList<com.fenredex.paint.net.data.UserGuideBean.UserGuideSonData> sonList;
        @SerializedName("subtitle")
        private String subtitle;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;
        @SerializedName("jump")
        private String jump;

        public final String getIcon() {
            return this.icon;
        }

        public final int getId() {
            return this.id;
        }

        public final ArrayList<com.fenredex.paint.net.data.UserGuideBean.UserGuideSonData> getSonList() {
            return this.sonList;
        }

        /**
         * Reads the same field as getSonList, so both return the same list object.
         */
        public final ArrayList<com.fenredex.paint.net.data.UserGuideBean.UserGuideSonData> getList() {
            return this.sonList;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        public final int getIsSpread() {
            return this.isSpread;
        }

        @Override
        public boolean equals(Object obj) {
            // Compares every field, including childType and jump. Intrinsics.areEqual is used for
            // reference fields, so two nulls match and a null never matches a non-null value.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof com.fenredex.paint.net.data.UserGuideBean.UserGuideData)) {
                return false;
            }
            com.fenredex.paint.net.data.UserGuideBean.UserGuideData userGuideData = (com.fenredex.paint.net.data.UserGuideBean.UserGuideData) obj;
            if (this.childType != userGuideData.childType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.icon, userGuideData.icon)) {
                return false;
            }
            if (this.id != userGuideData.id) {
                return false;
            }
            if (this.isSpread != userGuideData.isSpread) {
                return false;
            }
            // List equality is element by element through UserGuideSonData.equals, so equal
            // children in the same order match even when the lists are different objects.
            if (!Intrinsics.areEqual(this.sonList, userGuideData.sonList)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subtitle, userGuideData.subtitle)) {
                return false;
            }
            // Title, then jump, then type must all match; a mismatch at any point returns false.
            if (Intrinsics.areEqual(this.title, userGuideData.title)) {
                if (!Intrinsics.areEqual(this.jump, userGuideData.jump)) {
                    return false;
                }
                return this.type == userGuideData.type;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the fields in the order childType, icon, id, isSpread, sonList, subtitle,
            // title, jump, type, multiplying by 31 before each new term and adding 0 for a null;
            // int overflow wraps silently. Example: an item whose only non-default field is jump =
            // "a" hashes to 97 * 31 = 3007, because type (0) is the only term after it.
            int m = Integer.hashCode(childType) * 31;
            String str = this.icon;
            int m1 = (((((m + (str == null ? 0 : str.hashCode())) * 31) + Integer.hashCode(this.id)) * 31) + Integer.hashCode(this.isSpread)) * 31;
            ArrayList<com.fenredex.paint.net.data.UserGuideBean.UserGuideSonData> arrayList = this.sonList;
            return ((((((((((m1 + (arrayList != null ? arrayList.hashCode() : 0)) * 31) + (this.subtitle == null ? 0 : this.subtitle.hashCode())) * 31) + (this.title == null ? 0 : this.title.hashCode())) * 31) + (this.jump == null ? 0 : this.jump.hashCode())) * 31) + Integer.hashCode(this.type)));
        }

        @Override
        public String toString() {
            return "UserGuideData(childType=" + childType + ", icon=" + ((Object) icon) + ", id=" + id + ", isSpread=" + isSpread + ", sonList=" + sonList + ", subtitle=" + subtitle + ", title=" + title + ", jump=" + jump + ", type=" + type + ')';
        }
    }

    /**
     * Child entry of a guide item. Only cover, jump and title have getters, yet createTime, id,
     * lid, parent, rank and state still count in equals and hashCode.
     */
    public static final class UserGuideSonData {
        @SerializedName("cover")
        private String cover;
        /**
         * Kept as the raw JSON string; nothing here parses it into a time.
         */
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("id")
        private int id;
        @SerializedName("lid")
        private int lid;
        @SerializedName("parent")
        private int parent;
        @SerializedName("rank")
        private int rank;
        @SerializedName("state")
        private int state;
        @SerializedName("title")
        private String title;
        @SerializedName("jump")
        private String jump;

        public final String getCover() {
            return this.cover;
        }

        public final String getJump() {
            return this.jump;
        }

        public final String getTitle() {
            return this.title;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserGuideSonData)) {
                return false;
            }
            UserGuideSonData userGuideSonData = (UserGuideSonData) obj;
            if (!Intrinsics.areEqual(this.cover, userGuideSonData.cover)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.createTime, userGuideSonData.createTime)) {
                return false;
            }
            if (this.id != userGuideSonData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, userGuideSonData.jump)) {
                return false;
            }
            if (this.lid != userGuideSonData.lid) {
                return false;
            }
            if (this.parent != userGuideSonData.parent) {
                return false;
            }
            if (this.rank != userGuideSonData.rank) {
                return false;
            }
            if (this.state != userGuideSonData.state) {
                return false;
            }
            return Intrinsics.areEqual(this.title, userGuideSonData.title);
        }

        @Override
        public int hashCode() {
            // Uses the same fields as equals, in the order cover, createTime, id, jump, lid,
            // parent, rank, state, title, with a null adding 0. Example: an entry whose only set
            // field is title = "a" hashes to 97, since title is the last term and all earlier
            // terms are 0.
            return ((((((((((((((((this.cover == null ? 0 : this.cover.hashCode()) * 31) + (this.createTime == null ? 0 : this.createTime.hashCode())) * 31) + Integer.hashCode(this.id)) * 31) + (this.jump == null ? 0 : this.jump.hashCode())) * 31) + Integer.hashCode(this.lid)) * 31) + Integer.hashCode(this.parent)) * 31) + Integer.hashCode(this.rank)) * 31) + Integer.hashCode(this.state)) * 31) + (this.title == null ? 0 : this.title.hashCode());
        }

        @Override
        public String toString() {
            return "UserGuideSonData(cover=" + cover + ", createTime=" + createTime + ", id=" + id + ", jump=" + jump + ", lid=" + lid + ", parent=" + parent + ", rank=" + rank + ", state=" + state + ", title=" + title + ')';
        }
    }
}
