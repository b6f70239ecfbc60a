/*
 * Maps the Gson response that lists feedback entries. GlobalBean supplies the status fields, and
 * "data" holds "fbs", a list of FeedbackDetailBean, each carrying at most one FeedbackReplyBean
 * under "reply". FeedbackReplyBean is also the element type of the reply list in
 * FeedbackDetailSignBean, so a change to its keys affects both responses. FeedbackDetailBean's
 * readNum is the only field here with a setter, which lets a loaded entry be updated in place. All
 * nested beans compare by value over every field, null-safely, with a matching hashCode.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedbackReplyListBean extends GlobalBean {
    /**
     * Null when the response carries no "data" object.
     */
    @SerializedName(value = "data")
    private FeedbackReplyDataBean data;

    public final FeedbackReplyDataBean getData() {
        return this.data;
    }

    public static final class FeedbackReplyDataBean {
        /**
         * Holds the entries under "fbs" in the order of the JSON array. It is null, not empty,
         * when the key is absent.
         */
        @SerializedName(value = "fbs")
        private List<FeedbackDetailBean> detailBean;

        public final List<FeedbackDetailBean> getDetailBean() {
            return this.detailBean;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeedbackReplyDataBean)) {
                return false;
            }
            // Equality delegates to List.equals, so the same entries in a different order are not
            // equal.
            return Intrinsics.areEqual(detailBean, ((FeedbackReplyDataBean) object).detailBean);
        }

        @Override
        public int hashCode() {
            return detailBean == null ? 0 : detailBean.hashCode();
        }

        @Override
        public String toString() {
            List<FeedbackDetailBean> list = detailBean;
            return "FeedbackReplyDataBean(detailBean=" + list + ")";
        }
    }

    /**
     * readNum is mutable and takes part in equals and hashCode. Changing it through setReadNum on
     * an entry already stored in a hash-based set or map leaves that entry filed under its old
     * hash.
     */
    public static final class FeedbackDetailBean {
        @SerializedName(value = "id")
        private Long id;
        @SerializedName(value = "time")
        private Long time;
        @SerializedName(value = "content")
        private String content;
        @SerializedName(value = "readNum")
        private Integer readNum;
        /**
         * A single reply object, which stays null for an entry with no "reply" key.
         */
        @SerializedName(value = "reply")
        private FeedbackReplyBean reply;

        public final String getContent() {
            return this.content;
        }

        public final Long getId() {
            return this.id;
        }

        public final Integer getReadNum() {
            return this.readNum;
        }

        public final FeedbackReplyBean getReply() {
            return this.reply;
        }

        /**
         * Null is stored as is, and equals then treats it as matching another null readNum.
         */
        public final void setReadNum(Integer readNum) {
            this.readNum = readNum;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeedbackDetailBean)) {
                return false;
            }
            FeedbackDetailBean feedbackDetailBean = (FeedbackDetailBean) object;
            if (!Intrinsics.areEqual(id, feedbackDetailBean.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(time, feedbackDetailBean.time)) {
                return false;
            }
            if (!Intrinsics.areEqual(content, feedbackDetailBean.content)) {
                return false;
            }
            // Fields are compared in the order id, time, content, reply, readNum, and hashCode
            // follows the same order so the two stay consistent.
            if (!Intrinsics.areEqual(reply, feedbackDetailBean.reply)) {
                return false;
            }
            return Intrinsics.areEqual(readNum, feedbackDetailBean.readNum);
        }

        @Override
        public int hashCode() {
            // The nested reply's hash is folded in at the fourth step. With id = 2 and everything
            // else null the result is 2 * 31^4 = 1847042, since a Long's hash is its low and high
            // 32 bits XORed, giving 2.
            return (((((((id == null ? 0 : id.hashCode()) * 31 + (time == null ? 0 : time.hashCode())) * 31) + (content == null ? 0 : content.hashCode())) * 31) + (reply == null ? 0 : reply.hashCode())) * 31) + (readNum == null ? 0 : readNum.hashCode());
        }

        @Override
        public String toString() {
            Long id = this.id;
            Long time = this.time;
            String content = this.content;
            FeedbackReplyBean reply = this.reply;
            // readNum is read from the field directly while the other four go through locals; the
            // output is the same either way.
            return "FeedbackDetailBean(id=" + id + ", time=" + time + ", content=" + content + ", reply=" + reply + ", readNum=" + readNum + ")";
        }
    }

    /**
     * replyType has a key and a field but no getter, yet it still takes part in equals, hashCode
     * and toString.
     */
    public static final class FeedbackReplyBean {
        @SerializedName(value = "replyTime")
        private Long replyTime;
        @SerializedName(value = "name")
        private String name;
        @SerializedName(value = "replyContent")
        private String replyContent;
        @SerializedName(value = "replyType")
        private Integer replyType;
        @SerializedName(value = "replyImgurl")
        private String replyFiles;
        @SerializedName(value = "head")
        private String replyAvatar;

        public final String getName() {
            return this.name;
        }

        public final String getReplyAvatar() {
            return this.replyAvatar;
        }

        public final String getReplyContent() {
            return this.replyContent;
        }

        public final String getReplyFiles() {
            return this.replyFiles;
        }

        public final Long getReplyTime() {
            return this.replyTime;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeedbackReplyBean)) {
                return false;
            }
            FeedbackReplyBean feedbackReplyBean = (FeedbackReplyBean) object;
            // Fields are checked in an order different from their declaration: replyContent,
            // replyFiles, replyTime, replyType, replyAvatar, name. hashCode and toString use this
            // same order.
            if (!Intrinsics.areEqual(replyContent, feedbackReplyBean.replyContent)) {
                return false;
            }
            if (!Intrinsics.areEqual(replyFiles, feedbackReplyBean.replyFiles)) {
                return false;
            }
            if (!Intrinsics.areEqual(replyTime, feedbackReplyBean.replyTime)) {
                return false;
            }
            if (!Intrinsics.areEqual(replyType, feedbackReplyBean.replyType)) {
                return false;
            }
            if (!Intrinsics.areEqual(replyAvatar, feedbackReplyBean.replyAvatar)) {
                return false;
            }
            return Intrinsics.areEqual(name, feedbackReplyBean.name);
        }

        @Override
        public int hashCode() {
            // The same 31-fold as the other beans. A reply with only name set hashes to
            // name.hashCode(), because name is folded last with no multiply after it.
            return (((((((((replyContent == null ? 0 : replyContent.hashCode()) * 31 + (replyFiles == null ? 0 : replyFiles.hashCode())) * 31) + (replyTime == null ? 0 : replyTime.hashCode())) * 31) + (replyType == null ? 0 : replyType.hashCode())) * 31) + (replyAvatar == null ? 0 : replyAvatar.hashCode())) * 31) + (name == null ? 0 : name.hashCode());
        }

        @Override
        public String toString() {
            String replyContent = this.replyContent;
            String replyFiles = this.replyFiles;
            Long replyTime = this.replyTime;
            Integer replyType = this.replyType;
            String replyAvatar = this.replyAvatar;
            String name = this.name;
            return "FeedbackReplyBean(replyContent=" + replyContent + ", replyFiles=" + replyFiles + ", replyTime=" + replyTime + ", replyType=" + replyType + ", replyAvatar=" + replyAvatar + ", name=" + name + ")";
        }
    }
}
