/*
 * Models a Gson-parsed response whose data key holds a list of blog entries, each a BlogData
 * carrying text, a display time, light and dark media strings, a jump string and two reaction
 * values. Gson fills the private fields by reflection through their @SerializedName keys, so the
 * JSON key, not the Java field name, is what must match the incoming JSON. Callers read the list
 * through getData and each entry through its getters. setIsLike is the only setter in BlogData and
 * lets local code change the like state, which BlogBeanKt.isLiked then interprets. Equality,
 * hashing and toString cover every entry field.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BlogBean extends GlobalBean {


    /**
     * Null when the response has no data key, since Gson leaves an absent field at its default; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<BlogData> data;

    public final List<BlogData> getData() {
        return data;
    }

    /**
     * Every field is a boxed type or a String, so each is null when its key is missing from the
     * JSON rather than falling back to 0, and callers must check before unboxing.
     */
    public static final class BlogData {

        @SerializedName("id")
        private Long id;

        @SerializedName("title")
        private String title;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("content")
        private String content;

        @SerializedName("showTime")
        private Long showTime;

        public final String getContent() {
            return content;
        }

        public final Long getId() {
            return id;
        }

        public final String getImgList() {
            return imgList;
        }

        public final String getImgListDark() {
            return imgListDark;
        }

        public final String getJump() {
            return jump;
        }

        public final Long getShowTime() {
            return showTime;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final String getTitle() {
            return title;
        }

        public final String getVideo() {
            return video;
        }

        public final String getVideoDark() {
            return videoDark;
        }

        @SerializedName("video")
        private String video;

        @SerializedName("videoDark")
        private String videoDark;

        @SerializedName("imgList")
        private String imgList;

        @SerializedName("imgListDark")
        private String imgListDark;

        @SerializedName("jump")
        private String jump;

        /**
         * Boxed so a missing key stays null; isLiked in BlogBeanKt reads null the same as 0, and
         * only the value 1 counts as liked.
         */
        @SerializedName("isLike")
        //0:unlike，1:liked
        private Integer isLike;

        public final Integer getIsLike() {
            return isLike;
        }

        /**
         * Changing this value changes equals and hashCode, so an entry held in a HashSet or used
         * as a HashMap key must be removed before the call and added back after it, or lookups
         * will miss it.
         */
        public final void setIsLike(Integer isLike) {
            this.isLike = isLike;
        }

        /**
         * Compared, hashed and printed like the other fields, so two entries that differ only here
         * are unequal.
         */
        @SerializedName("isDisagree")
        private Integer isDisagree;


        /**
         * Compares all twelve fields through Intrinsics.areEqual, which treats two nulls as equal
         * and otherwise calls equals on the first value; the first mismatch returns false at once.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof BlogData)) return false;
            BlogData that = (BlogData) other;

            if (!Intrinsics.areEqual(id, that.id)) return false;
            if (!Intrinsics.areEqual(title, that.title)) return false;
            if (!Intrinsics.areEqual(subTitle, that.subTitle)) return false;
            if (!Intrinsics.areEqual(content, that.content)) return false;
            if (!Intrinsics.areEqual(showTime, that.showTime)) return false;
            if (!Intrinsics.areEqual(video, that.video)) return false;
            if (!Intrinsics.areEqual(videoDark, that.videoDark)) return false;
            if (!Intrinsics.areEqual(imgList, that.imgList)) return false;
            if (!Intrinsics.areEqual(imgListDark, that.imgListDark)) return false;
            if (!Intrinsics.areEqual(jump, that.jump)) return false;
            if (!Intrinsics.areEqual(isLike, that.isLike)) return false;
            if (!Intrinsics.areEqual(isDisagree, that.isDisagree)) return false;

            return true;
        }

        /**
         * Folds each field into a running int with the multiply-by-31 step, a null field adding 0,
         * and overflow simply wraps. Example: id 2 with title null gives 2, then 31 * 2 + 0 = 62
         * before the remaining fields are folded in.
         */
        @Override
        public int hashCode() {
            int result = id != null ? id.hashCode() : 0;
            result = 31 * result + (title != null ? title.hashCode() : 0);
            result = 31 * result + (subTitle != null ? subTitle.hashCode() : 0);
            result = 31 * result + (content != null ? content.hashCode() : 0);
            result = 31 * result + (showTime != null ? showTime.hashCode() : 0);
            result = 31 * result + (video != null ? video.hashCode() : 0);
            result = 31 * result + (videoDark != null ? videoDark.hashCode() : 0);
            result = 31 * result + (imgList != null ? imgList.hashCode() : 0);
            result = 31 * result + (imgListDark != null ? imgListDark.hashCode() : 0);
            result = 31 * result + (jump != null ? jump.hashCode() : 0);
            result = 31 * result + (isLike != null ? isLike.hashCode() : 0);
            result = 31 * result + (isDisagree != null ? isDisagree.hashCode() : 0);

            return result;
        }

        /**
         * Prints every field as name=value, nulls as the text null, in the same order equals
         * checks them.
         */
        @Override
        public String toString() {
            return "BlogData(id=" + id + ", title=" + title + ", subTitle=" + subTitle + ", content=" + content
                    + ", showTime=" + showTime + ", video=" + video + ", videoDark=" + videoDark + ", imgList="
                    + imgList + ", imgListDark=" + imgListDark + ", jump=" + jump + ", isLike=" + isLike
                    + ", isDisagree=" + isDisagree + ")";
        }


    }
}
