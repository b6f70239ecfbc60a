/*
 * Holds the parsed forms of a guide detail response: "data" is a single entry whose "sonList"
 * holds child entries, each with plain and "Dark" variants of image and video addresses. Gson
 * fills the annotated fields from the JSON keys they name. UserGuideDetailImageData is instead
 * built through its constructors and describes one image with its width, height, type and text.
 * Every equals here is null-safe, but several hashCode methods dereference fields without a null
 * check. Those fields must therefore be non-null before an object is hashed or used as a set
 * element or map key.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class UserGuideDetailBean extends com.fenredex.paint.net.data.GlobalBean {
    /**
     * Null when the response has no "data" key or sends it as JSON null.
     */
    @SerializedName("data")
    private com.fenredex.paint.net.data.UserGuideDetailBean.UserGuideDetailData data;

    public final com.fenredex.paint.net.data.UserGuideDetailBean.UserGuideDetailData getData() {
        return this.data;
    }

    /**
     * Detail of one guide entry. Every field takes part in equals and hashCode, including
     * createdTime, id, jumpId, pname, state and updatedTime, which have no getter.
     */
    public static final class UserGuideDetailData {
        @SerializedName("content")
        private String content;
        @SerializedName("createdTime")
        private long createdTime;
        @SerializedName("id")
        private int id;
        @SerializedName("imgUrl")
        private String imgUrl;
        /**
         * Returned as is, and null when the key is absent; nothing here falls back to imgUrl.
         */
        @SerializedName("imgUrlDark")
        private String imgUrlDark;
        @SerializedName("jump")
        private String jump;
        @SerializedName("jumpId")
        private int jumpId;
        @SerializedName("pname")
        private String pname;
        @SerializedName("showType")
        private int showType;
        @SerializedName("sonList")
        private List<com.fenredex.paint.net.data.UserGuideDetailBean.UserGuideDetailSonData> sonList;
        @SerializedName("state")
        private int state;
        @SerializedName("title")
        private String title;
        @SerializedName("updatedTime")
        private long updatedTime;
        @SerializedName("url")
        private String url;
        /**
         * Passed through unchecked; no set of allowed values is enforced here.
         */
        @SerializedName("urlState")
        private int urlState;
        @SerializedName("video")
        private String video;
        @SerializedName("videoDark")
        private String videoDark;

        public final String getContent() {
            return this.content;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final String getImgUrlDark() {
            return this.imgUrlDark;
        }

        public final String getJump() {
            return this.jump;
        }

        /**
         * Returned unchecked; no range of values is enforced in this class.
         */
        public final int getShowType() {
            return this.showType;
        }

        public final List<com.fenredex.paint.net.data.UserGuideDetailBean.UserGuideDetailSonData> getSonList() {
            return this.sonList;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        public final int getUrlState() {
            return this.urlState;
        }

        public final String getVideo() {
            return this.video;
        }

        public final String getVideoDark() {
            return this.videoDark;
        }

        @Override
        public boolean equals(Object obj) {
            // Checks all seventeen fields in declaration order, returning false at the first
            // mismatch. Longs and ints are compared with !=, and strings and the list with the
            // null-safe Intrinsics.areEqual.
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserGuideDetailData)) {
                return false;
            }
            UserGuideDetailData userGuideDetailData = (UserGuideDetailData) obj;
            if (!Intrinsics.areEqual(this.content, userGuideDetailData.content)) {
                return false;
            }
            if (this.createdTime != userGuideDetailData.createdTime) {
                return false;
            }
            if (this.id != userGuideDetailData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imgUrl, userGuideDetailData.imgUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imgUrlDark, userGuideDetailData.imgUrlDark)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, userGuideDetailData.jump)) {
                return false;
            }
            if (this.jumpId != userGuideDetailData.jumpId) {
                return false;
            }
            if (!Intrinsics.areEqual(this.pname, userGuideDetailData.pname)) {
                return false;
            }
            if (this.showType != userGuideDetailData.showType) {
                return false;
            }
            if (!Intrinsics.areEqual(this.sonList, userGuideDetailData.sonList)) {
                return false;
            }
            if (this.state != userGuideDetailData.state) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, userGuideDetailData.title)) {
                return false;
            }
            if (this.updatedTime != userGuideDetailData.updatedTime) {
                return false;
            }
            if (!Intrinsics.areEqual(this.url, userGuideDetailData.url)) {
                return false;
            }
            if (this.urlState != userGuideDetailData.urlState) {
                return false;
            }
            if (!Intrinsics.areEqual(this.video, userGuideDetailData.video)) {
                return false;
            }
            return Intrinsics.areEqual(this.videoDark, userGuideDetailData.videoDark);
        }

        @Override
        public int hashCode() {
            // content, pname, sonList, title and url are dereferenced directly, so hashCode throws
            // NullPointerException if any of them is null, for example when Gson found the key
            // missing. The remaining strings add 0 when null.
            int m = ((((((this.content.hashCode() * 31) + Long.hashCode(this.createdTime)) * 31) + Integer.hashCode(this.id)) * 31));
            String str = this.imgUrl;
            int m1 = (m + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.imgUrlDark;
            int hashCode = (m1 + (str2 == null ? 0 : str2.hashCode())) * 31;
            String str3 = this.jump;
            // Long.hashCode XORs the high and low 32-bit halves. Example: updatedTime = 4294967301
            // (2^32 + 5) contributes 1 ^ 5 = 4.
            int m2 = ((((((((((((((hashCode + (str3 == null ? 0 : str3.hashCode())) * 31) + Integer.hashCode(this.jumpId)) * 31) + this.pname.hashCode()) * 31) + Integer.hashCode(this.showType)) * 31) + this.sonList.hashCode()) * 31) + Integer.hashCode(this.state)) * 31) + this.title.hashCode()) * 31) + Long.hashCode(this.updatedTime);
            // The inner multiplications keep the terms in equals order, with url and urlState
            // before video and videoDark. The trailing * 31 makes room for the video term added
            // next.
            int hashCode2 = ((((((m2 * 31) + this.url.hashCode()) * 31) + Integer.hashCode(this.urlState)) * 31));
            String str4 = this.video;
            int hashCode3 = (hashCode2 + (str4 == null ? 0 : str4.hashCode())) * 31;
            String str5 = this.videoDark;
            return hashCode3 + (str5 != null ? str5.hashCode() : 0);
        }

        @Override
        public String toString() {
            // A null field prints as "null" through string concatenation; the casts to Object do
            // not change the output.
            return "UserGuideDetailData(content=" + content + ", createdTime=" + createdTime + ", id=" + id + ", imgUrl=" + ((Object) imgUrl) + ", imgUrlDark=" + ((Object) imgUrlDark) + ", jump=" + ((Object) jump) + ", jumpId=" + jumpId + ", pname=" + pname + ", showType=" + showType + ", sonList=" + sonList + ", state=" + state + ", title=" + title + ", updatedTime=" + updatedTime + ", url=" + url + ", urlState=" + urlState + ", video=" + ((Object) video) + ", videoDark=" + ((Object) videoDark) + ')';
        }
    }

    /**
     * Child entry of a detail. equals covers all ten fields, while hashCode requires content and
     * title to be non-null; the other strings may be null.
     */
    public static final class UserGuideDetailSonData {
        @SerializedName("content")
        private String content;
        @SerializedName("id")
        private int id;
        @SerializedName("imgUrl")
        private String imgUrl;
        @SerializedName("imgUrlDark")
        private String imgUrlDark;
        @SerializedName("lid")
        private int lid;
        @SerializedName("tid")
        private int tid;
        @SerializedName("title")
        private String title;
        @SerializedName("video")
        private String video;
        @SerializedName("videoDark")
        private String videoDark;
        @SerializedName("jump")
        private String jump;

        public final String getContent() {
            return this.content;
        }

        public final String getImgUrl() {
            return this.imgUrl;
        }

        public final String getImgUrlDark() {
            return this.imgUrlDark;
        }

        public final String getJump() {
            return this.jump;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getVideo() {
            return this.video;
        }

        public final String getVideoDark() {
            return this.videoDark;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserGuideDetailSonData)) {
                return false;
            }
            UserGuideDetailSonData userGuideDetailSonData = (UserGuideDetailSonData) obj;
            if (!Intrinsics.areEqual(this.content, userGuideDetailSonData.content)) {
                return false;
            }
            if (this.id != userGuideDetailSonData.id) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imgUrl, userGuideDetailSonData.imgUrl)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imgUrlDark, userGuideDetailSonData.imgUrlDark)) {
                return false;
            }
            if (this.lid != userGuideDetailSonData.lid) {
                return false;
            }
            if (this.tid != userGuideDetailSonData.tid) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, userGuideDetailSonData.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.jump, userGuideDetailSonData.jump)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.video, userGuideDetailSonData.video)) {
                return false;
            }
            return Intrinsics.areEqual(this.videoDark, userGuideDetailSonData.videoDark);
        }

        @Override
        public int hashCode() {
            // Terms are folded in the order content, id, imgUrl, imgUrlDark, lid, tid, title,
            // jump, video, videoDark, matching the order in toString.
            int m = ((this.content.hashCode() * 31) + Integer.hashCode(this.id)) * 31;
            String str = this.imgUrl;
            int m1 = (m + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.imgUrlDark;
            // title is dereferenced here, so a null title makes hashCode throw
            // NullPointerException.
            int m2 = ((((((m1 + (str2 == null ? 0 : str2.hashCode())) * 31) + Integer.hashCode(this.lid)) * 31) + Integer.hashCode(this.tid)) * 31) + this.title.hashCode();
            String str3 = this.jump;
            int hashCode = ((m2 * 31) + (str3 == null ? 0 : str3.hashCode())) * 31;
            String str4 = this.video;
            int hashCode2 = (hashCode + (str4 == null ? 0 : str4.hashCode())) * 31;
            String str5 = this.videoDark;
            // Example: if videoDark = "a" and every earlier term sums to 0, the result is 0 * 31 +
            // 97 = 97, since videoDark is the last term and takes no further multiplier.
            return hashCode2 + (str5 != null ? str5.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UserGuideDetailSonData(content=" + content + ", id=" + id + ", imgUrl=" + ((Object) imgUrl) + ", imgUrlDark=" + ((Object) imgUrlDark) + ", lid=" + lid + ", tid=" + tid + ", title=" + title + ", jump=" + ((Object) jump) + ", video=" + ((Object) video) + ", videoDark=" + ((Object) videoDark) + ')';
        }
    }

    /**
     * Describes one image: its url, an optional urlDark, width w, height h, an int type and text
     * fields. url, w and h are final, and urlDark is the only field with a setter.
     */
    public static final class UserGuideDetailImageData {
        private String content;
        @SerializedName("h")
        private final int h;
        private String jump;
        private String title;
        @SerializedName("type")
        private int type;
        @SerializedName("url")
        private final String url;
        @SerializedName("urlDark")
        private String urlDark;
        @SerializedName("w")
        private final int w;

        /**
         * Throws from the Kotlin runtime before any field is set if url, title or content is null.
         * urlDark and jump may be null.
         */
        public UserGuideDetailImageData(String url, String urlDark, int w, int h, int type, String title, String content, String jump) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(content, "content");
            this.url = url;
            this.urlDark = urlDark;
            this.w = w;
            this.h = h;
            this.type = type;
            this.title = title;
            this.content = content;
            this.jump = jump;
        }

        public final String getContent() {
            return this.content;
        }

        public final int getH() {
            return this.h;
        }

        public final String getJump() {
            return this.jump;
        }

        public final String getTitle() {
            return this.title;
        }

        public final int getType() {
            return this.type;
        }

        public final String getUrl() {
            return this.url;
        }

        public final String getUrlDark() {
            return this.urlDark;
        }

        public final int getW() {
            return this.w;
        }

        /**
         * Changes the result of equals and hashCode, so an instance must not be changed while it
         * is a key in a hash map or a member of a hash set.
         */
        public final void setUrlDark(String urlDark) {
            this.urlDark = urlDark;
        }

        // Bits of mask select the default value for each omitted argument
        public UserGuideDetailImageData(String url, String urlDark, int w, int h, int type, String title, String content, String jump, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Bit 4 covers w, 8 covers h, 16 type, 32 title, 64 content and 128 jump. Bits 1 and 2
            // carry no default, so url and urlDark are always used as passed. Example: mask = 20 (4
            // + 16) gives w = 0 and type = 1 and keeps h, title, content and jump as passed.
            // defaultConstructorMarker is never read.
            this(url, urlDark, (mask & 4) != 0 ? 0 : w, (mask & 8) != 0 ? 0 : h, (mask & 16) != 0 ? 1 : type, (mask & 32) != 0 ? "" : title, (mask & 64) != 0 ? "" : content, (mask & 128) != 0 ? null : jump);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UserGuideDetailImageData)) {
                return false;
            }
            UserGuideDetailImageData userGuideDetailImageData = (UserGuideDetailImageData) obj;
            // Compares the same eight fields that hashCode folds, in the same order, with nulls
            // matching only nulls.
            if (!Intrinsics.areEqual(this.url, userGuideDetailImageData.url)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.urlDark, userGuideDetailImageData.urlDark)) {
                return false;
            }
            if (this.w != userGuideDetailImageData.w) {
                return false;
            }
            if (this.h != userGuideDetailImageData.h) {
                return false;
            }
            if (this.type != userGuideDetailImageData.type) {
                return false;
            }
            if (!Intrinsics.areEqual(this.title, userGuideDetailImageData.title)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.content, userGuideDetailImageData.content)) {
                return false;
            }
            return Intrinsics.areEqual(this.jump, userGuideDetailImageData.jump);
        }

        @Override
        public int hashCode() {
            // url, title and content are hashed without null checks; the main constructor rejects
            // nulls for all three. urlDark and jump add 0 when null.
            int hashCode = this.url.hashCode() * 31;
            String str = this.urlDark;
            int m = ((((((((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + Integer.hashCode(this.w)) * 31) + Integer.hashCode(this.h)) * 31) + Integer.hashCode(this.type)) * 31) + this.title.hashCode()) * 31) + this.content.hashCode();
            String str2 = this.jump;
            return (m * 31) + (str2 != null ? str2.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "UserGuideDetailImageData(url=" + url + ", urlDark=" + ((Object) urlDark) + ", w=" + w + ", h=" + h + ", type=" + type + ", title=" + title + ", content=" + content + ", jump=" + ((Object) jump) + ')';
        }
    }
}
