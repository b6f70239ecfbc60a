/*
 * Gson maps a JSON response onto GoodsExperienceListBean, whose data list holds one
 * GoodsExperienceListData per entry. Each entry carries counts, flags, author name and avatar,
 * cover, size and a list of MaterialInfo records in metes. Callers read an entry through getters,
 * and only isLike and likeNum can be changed after parsing, through setLike and setLikeNum.
 * equals, hashCode and toString each cover all nineteen entry fields, so two entries are equal
 * only when every value matches, including each nested MaterialInfo.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Adds only the data list on top of GlobalBean; when the response has no data key, Gson leaves the
 * field null, so getData can return null.
 */
public final class GoodsExperienceListBean extends GlobalBean {

    @SerializedName("data")
    private ArrayList<GoodsExperienceListData> data;

    /**
     * Returns the field itself rather than a copy, so adding or removing items through the result
     * changes this bean.
     */
    public final ArrayList<GoodsExperienceListData> getData() {
        return data;
    }

    /**
     * Static, so Gson can create it without an enclosing GoodsExperienceListBean; a missing
     * numeric key leaves 0 and a missing string key leaves null.
     */
    public static final class GoodsExperienceListData {
        @SerializedName("collectNum")
        private int collectNum;
        @SerializedName("commentNum")
        private int commentNum;
        @SerializedName("content")
        private String content;
        // 封面
        @SerializedName("cover")
        private String cover;
        @SerializedName("createTime")
        private long createTime;
        @SerializedName("id")
        private int id;
        /**
         * isCollect, isLike and isOffici are held as ints rather than booleans; equals and
         * hashCode compare the raw int, so two different nonzero values count as different.
         */
        @SerializedName("isCollect")
        private int isCollect;
        @SerializedName("isLike")
        private int isLike;
        @SerializedName("isOffici")
        private int isOffici;
        @SerializedName("likeNum")
        private int likeNum;
        /**
         * Compared in equals through List.equals, which checks the size and then each MaterialInfo
         * in order with MaterialInfo.equals.
         */
        @SerializedName("metes")
        private List<MaterialInfo> metes;
        @SerializedName("shareUrl")
        private String shareUrl;
        @SerializedName("title")
        private String title;
        @SerializedName("type")
        private int type;
        @SerializedName("uid")
        private long uid;
        @SerializedName("width")
        private int width;
        @SerializedName("height")
        private int height;
        @SerializedName("userHead")
        private String userHead;
        @SerializedName("nickName")
        private String nickName;

        public final String getCover() {
            return cover;
        }

        public final long getCreateTime() {
            return createTime;
        }

        public final int getHeight() {
            return height;
        }

        public final int getId() {
            return id;
        }

        public final int getLikeNum() {
            return likeNum;
        }

        public final String getNickName() {
            return nickName;
        }

        public final String getShareUrl() {
            return shareUrl;
        }

        public final String getTitle() {
            return title;
        }

        public final long getUid() {
            return uid;
        }

        public final String getUserHead() {
            return userHead;
        }

        public final int getWidth() {
            return width;
        }

        /**
         * Named like a boolean test, but returns the stored int as Gson read it or as setLike last
         * wrote it.
         */
        public final int isLike() {
            return isLike;
        }

        /**
         * setLike and setLikeNum change fields that equals and hashCode read, so an entry used as
         * a HashMap key or kept in a HashSet must be removed before either call and added back
         * after it, or later lookups miss it.
         */
        public final void setLike(int isLike) {
            this.isLike = isLike;
        }

        public final void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Checks identity, then type, then each field in declaration order, and returns false at
         * the first mismatch; Intrinsics.areEqual treats two nulls as equal and a null against a
         * non-null as unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof GoodsExperienceListData)) {
                return false;
            }
            GoodsExperienceListData data = (GoodsExperienceListData) o;
            if (collectNum != data.collectNum) {
                return false;
            }
            if (commentNum != data.commentNum) {
                return false;
            }
            if (!Intrinsics.areEqual(content, data.content)) {
                return false;
            }
            if (!Intrinsics.areEqual(cover, data.cover)) {
                return false;
            }
            if (createTime != data.createTime) {
                return false;
            }
            if (id != data.id) {
                return false;
            }
            if (isCollect != data.isCollect) {
                return false;
            }
            if (isLike != data.isLike) {
                return false;
            }
            if (isOffici != data.isOffici) {
                return false;
            }
            if (likeNum != data.likeNum) {
                return false;
            }
            if (!Intrinsics.areEqual(metes, data.metes)) {
                return false;
            }
            if (!Intrinsics.areEqual(shareUrl, data.shareUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, data.title)) {
                return false;
            }
            if (type != data.type) {
                return false;
            }
            if (uid != data.uid) {
                return false;
            }
            if (width != data.width) {
                return false;
            }
            if (height != data.height) {
                return false;
            }
            if (!Intrinsics.areEqual(userHead, data.userHead)) {
                return false;
            }
            if (!Intrinsics.areEqual(nickName, data.nickName)) {
                return false;
            }
            return true;
        }

        /**
         * Folds the fields in equals order with a multiplier of 31. A null string or a null metes
         * adds 0.
         */
        @Override
        public int hashCode() {
            // Integer.hashCode(n) is n itself and Long.hashCode(v) is v ^ (v >>> 32), so with
            // every field 0 or null the fold gives 0. With only collectNum set to 1, that 1 is
            // multiplied by 31 once for each of the eighteen later fields, and the int wraps on
            // overflow along the way.
            int hashCode = ((((((((((Integer.hashCode(collectNum) * 31 + Integer.hashCode(commentNum)) * 31
                    + Objects.hashCode(content)) * 31 + Objects.hashCode(cover)) * 31 + Long.hashCode(createTime)) * 31
                    + Integer.hashCode(id)) * 31 + Integer.hashCode(isCollect)) * 31 + Integer.hashCode(isLike)) * 31
                    + Integer.hashCode(isOffici)) * 31 + Integer.hashCode(likeNum)) * 31 + Objects.hashCode(metes)) * 31;
            String shareUrl = this.shareUrl;
            return (((((((hashCode + (shareUrl == null ? 0 : shareUrl.hashCode())) * 31 + Objects.hashCode(title)) * 31
                    + Integer.hashCode(type)) * 31 + Long.hashCode(uid)) * 31 + Integer.hashCode(width)) * 31
                    + Integer.hashCode(height)) * 31 + Objects.hashCode(userHead)) * 31 + Objects.hashCode(nickName);
        }

        /**
         * Copies each field into a local and concatenates them; null fields print as "null", and
         * metes prints through List.toString, so each MaterialInfo's own long toString appears
         * inside.
         */
        @Override
        public String toString() {
            int collectNum = this.collectNum;
            int commentNum = this.commentNum;
            String content = this.content;
            String cover = this.cover;
            long createTime = this.createTime;
            int id = this.id;
            int isCollect = this.isCollect;
            int isLike = this.isLike;
            int isOffici = this.isOffici;
            int likeNum = this.likeNum;
            List<MaterialInfo> metes = this.metes;
            String shareUrl = this.shareUrl;
            String title = this.title;
            int type = this.type;
            long uid = this.uid;
            int width = this.width;
            int height = this.height;
            String userHead = this.userHead;
            String nickName = this.nickName;
            return "GoodsExperienceListData(collectNum=" + collectNum + ", commentNum=" + commentNum + ", content="
                    + content + ", cover=" + cover + ", createTime=" + createTime + ", id=" + id + ", isCollect="
                    + isCollect + ", isLike=" + isLike + ", isOffici=" + isOffici + ", likeNum=" + likeNum + ", metes="
                    + metes + ", shareUrl=" + shareUrl + ", title=" + title + ", type=" + type + ", uid=" + uid
                    + ", width=" + width + ", height=" + height + ", userHead=" + userHead + ", nickName=" + nickName
                    + ")";
        }
    }

}
