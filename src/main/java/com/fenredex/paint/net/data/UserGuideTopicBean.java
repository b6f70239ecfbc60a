package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

import java.util.List;

/**
 * Response wrapper whose only own field is data. getData returns whatever is stored, which can be
 * null if data was never assigned.
 */
public final class UserGuideTopicBean extends GlobalBean {
    @c_2("data")
    private UserGuideTopicData data;

    public final UserGuideTopicData getData() {
        return data;
    }

    /**
     * One guide topic plus its child entries in sonList. equals, hashCode and toString all cover
     * the same thirteen fields. A field added to one of them must be added to the other two, or
     * two objects that are equal may produce different hashes.
     */
    public static final class UserGuideTopicData {
        @c_2("createdTime")
        private long createdTime;

        @c_2("id")
        private int id;

        @c_2("image")
        private String image;

        @c_2("imageDark")
        private String imageDark;

        @c_2("pname")
        private String pname;

        @c_2("prep")
        private String prep;

        @c_2("sonList")
        private List<UserGuideTopicSonData> sonList;

        @c_2("state")
        private int state;

        @c_2("subTitle")
        private String subTitle;

        @c_2("title")
        private String title;

        @c_2("updatedTime")
        private long updatedTime;

        @c_2("url")
        private String url;

        @c_2("urlState")
        private int urlState;

        public final String getImage() {
            return image;
        }

        public final String getImageDark() {
            return imageDark;
        }

        /**
         * Returns the stored list itself. A caller that adds or removes entries changes this
         * object's equals and hashCode results.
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

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UserGuideTopicData)) return false;
            UserGuideTopicData that = (UserGuideTopicData) other;

            if (createdTime != that.createdTime) return false;
            if (id != that.id) return false;
            if (!l_2.c(image, that.image)) return false;
            if (!l_2.c(imageDark, that.imageDark)) return false;
            if (!l_2.c(pname, that.pname)) return false;
            if (!l_2.c(prep, that.prep)) return false;
            if (!l_2.c(sonList, that.sonList)) return false;
            if (state != that.state) return false;
            if (!l_2.c(subTitle, that.subTitle)) return false;
            if (!l_2.c(title, that.title)) return false;
            if (updatedTime != that.updatedTime) return false;
            if (!l_2.c(url, that.url)) return false;
            if (urlState != that.urlState) return false;

            return true;
        }

        /**
         * Only imageDark is null-guarded here. If image, pname, prep, sonList, subTitle, title or
         * url is null, this throws NullPointerException, so those fields must be set before the
         * object is hashed or put in a hash-based collection.
         */
        @Override
        public int hashCode() {
            // Long.hashCode XORs the upper and lower 32 bits. A createdTime of 0 gives 0, and 1L
            // << 32 gives 1.
            int result = Long.hashCode(createdTime);
            // Each step multiplies the running value by 31 and adds the next field's hash, so
            // field order changes the result. With createdTime 0 and id 5, the value after this
            // line is 31 * 0 + 5 = 5.
            result = 31 * result + Integer.hashCode(id);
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
            return "UserGuideTopicData(createdTime=" + createdTime + ", id=" + id + ", image=" + image
                    + ", imageDark=" + imageDark + ", pname=" + pname + ", prep=" + prep + ", sonList=" + sonList
                    + ", state=" + state + ", subTitle=" + subTitle + ", title=" + title + ", updatedTime="
                    + updatedTime + ", url=" + url + ", urlState=" + urlState + ")";
        }
    }

    /**
     * One child entry of a topic. equals, hashCode and toString cover the same sixteen fields, and
     * they must stay in step when a field is added or removed.
     */
    public static final class UserGuideTopicSonData {
        @c_2("content")
        private String content;

        @c_2("createdTime")
        private long createdTime;

        @c_2("id")
        private int id;

        @c_2("thumbImg")
        private String thumbImg;

        @c_2("thumbImgDark")
        private String thumbImgDark;

        @c_2("jump")
        private String jump;

        @c_2("jumpId")
        private int jumpId;

        @c_2("pname")
        private String pname;

        @c_2("showType")
        private int showType;

        @c_2("state")
        private int state;

        @c_2("title")
        private String title;

        @c_2("updatedTime")
        private long updatedTime;

        @c_2("url")
        private String url;

        @c_2("urlState")
        private int urlState;

        @c_2("video")
        private String video;

        @c_2("videoDark")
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

            if (!l_2.c(content, that.content)) return false;
            if (createdTime != that.createdTime) return false;
            if (id != that.id) return false;
            if (!l_2.c(thumbImg, that.thumbImg)) return false;
            if (!l_2.c(thumbImgDark, that.thumbImgDark)) return false;
            if (!l_2.c(jump, that.jump)) return false;
            if (jumpId != that.jumpId) return false;
            if (!l_2.c(pname, that.pname)) return false;
            if (showType != that.showType) return false;
            if (state != that.state) return false;
            if (!l_2.c(title, that.title)) return false;
            if (updatedTime != that.updatedTime) return false;
            if (!l_2.c(url, that.url)) return false;
            if (urlState != that.urlState) return false;
            if (!l_2.c(video, that.video)) return false;
            return l_2.c(videoDark, that.videoDark);
        }

        /**
         * Only thumbImg, thumbImgDark, video and videoDark are null-guarded. A null content, jump,
         * pname, title or url makes this throw NullPointerException.
         */
        @Override
        public int hashCode() {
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
