/*
 * Turns a user-guide topic response into Java objects through Gson, with the @SerializedName keys
 * matching the JSON names. The outer bean's "data" object becomes one UserGuideTopicData, and that
 * topic's "sonList" array becomes a list of UserGuideTopicSonData entries. No field here has an
 * initializer or setter, so values come only from deserialization. A key missing from the JSON
 * leaves an object field null and a primitive field 0. Both nested classes act as value types:
 * equals compares every field, hashCode folds the same fields with a multiplier of 31, and
 * toString prints them all, so whole topics compare by content down to their children.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Adds only the data payload to what GlobalBean carries, and getData returns null when the
 * response has no "data" key.
 */
public final class UserGuideTopicBean extends GlobalBean {
    @SerializedName("data")
    private UserGuideTopicData data;

    public final UserGuideTopicData getData() {
        return data;
    }

    /**
     * One guide topic with its child entries. Only the display fields have getters, so
     * createdTime, id, pname, prep, state and updatedTime are read only by equals, hashCode and
     * toString.
     */
    public static final class UserGuideTopicData {
        @SerializedName("createdTime")
        private long createdTime;

        @SerializedName("id")
        private int id;

        @SerializedName("image")
        private String image;

        @SerializedName("imageDark")
        private String imageDark;

        @SerializedName("pname")
        private String pname;

        @SerializedName("prep")
        private String prep;

        @SerializedName("sonList")
        private List<UserGuideTopicSonData> sonList;

        @SerializedName("state")
        private int state;

        @SerializedName("subTitle")
        private String subTitle;

        @SerializedName("title")
        private String title;

        @SerializedName("updatedTime")
        private long updatedTime;

        @SerializedName("url")
        private String url;

        @SerializedName("urlState")
        private int urlState;

        public final String getImage() {
            return image;
        }

        public final String getImageDark() {
            return imageDark;
        }

        /**
         * Returns the deserialized list itself, so a caller that edits it also changes this
         * topic's equality and hash. It is null when the JSON has no "sonList".
         */
        public final List<UserGuideTopicSonData> getSonList() {
            return sonList;
        }

        public final String getSubTitle() {
            return subTitle;
        }

        public final String getTitle() {
            return title;
        }

        public final String getUrl() {
            return url;
        }

        public final int getUrlState() {
            return urlState;
        }

        /**
         * The class is final, so the instanceof test rejects every other type and null. Fields are
         * then checked in declaration order, primitives with != and objects with
         * Intrinsics.areEqual, which counts two nulls as equal, and the first mismatch returns
         * false.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserGuideTopicData)) return false;
            UserGuideTopicData that = (UserGuideTopicData) other;

            if (createdTime != that.createdTime) return false;
            if (id != that.id) return false;
            if (!Intrinsics.areEqual(image, that.image)) return false;
            if (!Intrinsics.areEqual(imageDark, that.imageDark)) return false;
            if (!Intrinsics.areEqual(pname, that.pname)) return false;
            if (!Intrinsics.areEqual(prep, that.prep)) return false;
            // List equality goes element by element in order through UserGuideTopicSonData.equals,
            // so the same children in a different order make two topics unequal.
            if (!Intrinsics.areEqual(sonList, that.sonList)) return false;
            if (state != that.state) return false;
            if (!Intrinsics.areEqual(subTitle, that.subTitle)) return false;
            if (!Intrinsics.areEqual(title, that.title)) return false;
            if (updatedTime != that.updatedTime) return false;
            if (!Intrinsics.areEqual(url, that.url)) return false;
            if (urlState != that.urlState) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Long.hashCode folds 64 bits to 32 as (int)(v ^ (v >>> 32)), and each later field is
            // added as 31 * result + fieldHash. With createdTime 5 and id 2 the running value is 5
            // and then 31 * 5 + 2 = 157. Overflow simply wraps.
            int result = Long.hashCode(createdTime);
            result = 31 * result + Integer.hashCode(id);
            // Only imageDark is null-guarded in this chain. image, pname, prep, sonList, subTitle,
            // title and url are dereferenced directly, so hashing expects those keys to have been
            // present in the JSON.
            result = 31 * result + image.hashCode();
            result = 31 * result + (imageDark == null ? 0 : imageDark.hashCode());
            result = 31 * result + pname.hashCode();
            result = 31 * result + prep.hashCode();
            result = 31 * result + sonList.hashCode();
            result = 31 * result + Integer.hashCode(state);
            result = 31 * result + subTitle.hashCode();
            result = 31 * result + title.hashCode();
            result = 31 * result + Long.hashCode(updatedTime);
            result = 31 * result + url.hashCode();
            result = 31 * result + Integer.hashCode(urlState);
            return result;
        }

        @Override
        public String toString() {
            // Concatenation prints a null field as "null" and renders sonList through the list's
            // own toString, which calls each child's toString in turn.
            return "UserGuideTopicData(createdTime=" + createdTime + ", id=" + id + ", image=" + image
                    + ", imageDark=" + imageDark + ", pname=" + pname + ", prep=" + prep + ", sonList=" + sonList
                    + ", state=" + state + ", subTitle=" + subTitle + ", title=" + title + ", updatedTime="
                    + updatedTime + ", url=" + url + ", urlState=" + urlState + ")";
        }
    }

    /**
     * One child entry of a topic. Its getters cover only content, id, thumbImg and title, and the
     * other twelve fields serve only equals, hashCode and toString.
     */
    public static final class UserGuideTopicSonData {
        @SerializedName("content")
        private String content;

        @SerializedName("createdTime")
        private long createdTime;

        @SerializedName("id")
        private int id;

        @SerializedName("thumbImg")
        private String thumbImg;

        @SerializedName("thumbImgDark")
        private String thumbImgDark;

        @SerializedName("jump")
        private String jump;

        @SerializedName("jumpId")
        private int jumpId;

        @SerializedName("pname")
        private String pname;

        @SerializedName("showType")
        private int showType;

        @SerializedName("state")
        private int state;

        @SerializedName("title")
        private String title;

        @SerializedName("updatedTime")
        private long updatedTime;

        @SerializedName("url")
        private String url;

        @SerializedName("urlState")
        private int urlState;

        @SerializedName("video")
        private String video;

        @SerializedName("videoDark")
        private String videoDark;

        public final String getContent() {
            return content;
        }

        public final int getId() {
            return id;
        }

        public final String getThumbImg() {
            return thumbImg;
        }

        public final String getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserGuideTopicSonData)) return false;
            UserGuideTopicSonData that = (UserGuideTopicSonData) other;

            // Same check order as the topic's equals, over all sixteen fields. The last
            // comparison's result is returned directly.
            if (!Intrinsics.areEqual(content, that.content)) return false;
            if (createdTime != that.createdTime) return false;
            if (id != that.id) return false;
            if (!Intrinsics.areEqual(thumbImg, that.thumbImg)) return false;
            if (!Intrinsics.areEqual(thumbImgDark, that.thumbImgDark)) return false;
            if (!Intrinsics.areEqual(jump, that.jump)) return false;
            if (jumpId != that.jumpId) return false;
            if (!Intrinsics.areEqual(pname, that.pname)) return false;
            if (showType != that.showType) return false;
            if (state != that.state) return false;
            if (!Intrinsics.areEqual(title, that.title)) return false;
            if (updatedTime != that.updatedTime) return false;
            if (!Intrinsics.areEqual(url, that.url)) return false;
            if (urlState != that.urlState) return false;
            if (!Intrinsics.areEqual(video, that.video)) return false;
            return Intrinsics.areEqual(videoDark, that.videoDark);
        }

        @Override
        public int hashCode() {
            // Here thumbImg, thumbImgDark, video and videoDark add 0 when null. content, jump,
            // pname, title and url are dereferenced directly and so must be set before hashing.
            int result = content.hashCode();
            result = 31 * result + Long.hashCode(createdTime);
            result = 31 * result + Integer.hashCode(id);
            result = 31 * result + (thumbImg == null ? 0 : thumbImg.hashCode());
            result = 31 * result + (thumbImgDark == null ? 0 : thumbImgDark.hashCode());
            result = 31 * result + jump.hashCode();
            result = 31 * result + Integer.hashCode(jumpId);
            result = 31 * result + pname.hashCode();
            result = 31 * result + Integer.hashCode(showType);
            result = 31 * result + Integer.hashCode(state);
            result = 31 * result + title.hashCode();
            result = 31 * result + Long.hashCode(updatedTime);
            result = 31 * result + url.hashCode();
            result = 31 * result + Integer.hashCode(urlState);
            result = 31 * result + (video == null ? 0 : video.hashCode());
            result = 31 * result + (videoDark == null ? 0 : videoDark.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "UserGuideTopicSonData(content=" + content + ", createdTime=" + createdTime + ", id=" + id
                    + ", thumbImg=" + thumbImg + ", thumbImgDark=" + thumbImgDark + ", jump=" + jump + ", jumpId="
                    + jumpId + ", pname=" + pname + ", showType=" + showType + ", state=" + state + ", title=" + title
                    + ", updatedTime=" + updatedTime + ", url=" + url + ", urlState=" + urlState + ", video=" + video
                    + ", videoDark=" + videoDark + ")";
        }
    }
}
