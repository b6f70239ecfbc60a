/*
 * Holds the Gson-mapped response for one feedback item. The status fields come from GlobalBean,
 * and the "data" object splits into the feedback entry itself ("fb") and its list of replies
 * ("replys"). The reply list reuses FeedbackReplyListBean.FeedbackReplyBean, so replies parsed
 * here and in the reply list share one class. Every nested bean has value equality over all its
 * fields, with Intrinsics.areEqual treating two nulls as equal. Each hashCode is built from the
 * same fields in the same order.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FeedbackDetailSignBean extends GlobalBean {
    /**
     * Gson leaves this null when the response has no "data" key, so callers must check it before
     * reading the feedback or its replies.
     */
    @SerializedName(value = "data")
    private FeedbackDataBean data;

    public final FeedbackDataBean getData() {
        return this.data;
    }

    /**
     * Two beans are equal only when both the feedback entry and the whole reply list match, list
     * order included, since List equality compares element by element.
     */
    public static final class FeedbackDataBean {
        @SerializedName(value = "fb")
        private FeedbackBean feedback;
        /**
         * Gson leaves this null, not an empty list, when the "replys" key is absent.
         */
        @SerializedName(value = "replys")
        private List<FeedbackReplyListBean.FeedbackReplyBean> reply;

        public final FeedbackBean getFeedback() {
            return this.feedback;
        }

        public final List<FeedbackReplyListBean.FeedbackReplyBean> getReply() {
            return this.reply;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeedbackDataBean)) {
                return false;
            }
            FeedbackDataBean feedbackDataBean = (FeedbackDataBean) object;
            if (!Intrinsics.areEqual(feedback, feedbackDataBean.feedback)) {
                return false;
            }
            return Intrinsics.areEqual(reply, feedbackDataBean.reply);
        }

        @Override
        public int hashCode() {
            // Null fields count as 0, so a bean with no feedback and an empty reply list hashes to
            // 0 * 31 + 1 = 1, an empty List's hash being 1.
            return (feedback == null ? 0 : feedback.hashCode()) * 31 + (reply == null ? 0 : reply.hashCode());
        }

        @Override
        public String toString() {
            FeedbackBean feedbackBean = feedback;
            List<FeedbackReplyListBean.FeedbackReplyBean> list = reply;
            return "FeedbackDataBean(feedback=" + feedbackBean + ", reply=" + list + ")";
        }
    }

    /**
     * Several field names differ from their JSON keys: "fileName" fills files, "typeDec" fills
     * typeTitle and "valid" fills isClosed. A change to the server key belongs in the annotation,
     * not in the field name.
     */
    public static final class FeedbackBean {
        @SerializedName(value = "id")
        private Integer id;
        @SerializedName(value = "time")
        private Long time;
        @SerializedName(value = "content")
        private String content;
        @SerializedName(value = "fileName")
        private String files;
        @SerializedName(value = "typeDec")
        private String typeTitle;
        @SerializedName(value = "valid")
        private Integer isClosed;

        public final Integer getId() {
            return this.id;
        }

        public final Long getTime() {
            return this.time;
        }

        public final String getContent() {
            return this.content;
        }

        public final String getFiles() {
            return this.files;
        }

        public final String getTypeTitle() {
            return this.typeTitle;
        }

        public final Integer getIsClosed() {
            return this.isClosed;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeedbackBean)) {
                return false;
            }
            FeedbackBean feedbackBean = (FeedbackBean) object;
            // Fields are compared in declaration order, and the first mismatch returns false.
            // hashCode folds the same six fields in the same order, so equal beans hash equally.
            if (!Intrinsics.areEqual(id, feedbackBean.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(time, feedbackBean.time)) {
                return false;
            }
            if (!Intrinsics.areEqual(content, feedbackBean.content)) {
                return false;
            }
            if (!Intrinsics.areEqual(files, feedbackBean.files)) {
                return false;
            }
            if (!Intrinsics.areEqual(typeTitle, feedbackBean.typeTitle)) {
                return false;
            }
            return Intrinsics.areEqual(isClosed, feedbackBean.isClosed);
        }

        @Override
        public int hashCode() {
            // Each step multiplies the running value by 31 and adds the next field's hash, or 0
            // for null. With only id = 1 set this gives 1 * 31^5 = 28629151.
            return (((((((((id == null ? 0 : id.hashCode()) * 31 + (time == null ? 0 : time.hashCode())) * 31) + (content == null ? 0 : content.hashCode())) * 31) + (files == null ? 0 : files.hashCode())) * 31) + (typeTitle == null ? 0 : typeTitle.hashCode())) * 31) + (isClosed == null ? 0 : isClosed.hashCode());
        }

        @Override
        public String toString() {
            Integer id = this.id;
            Long time = this.time;
            String content = this.content;
            String files = this.files;
            String typeTitle = this.typeTitle;
            Integer isClosed = this.isClosed;
            return "FeedbackBean(id=" + id + ", time=" + time + ", content=" + content + ", files=" + files + ", typeTitle=" + typeTitle + ", isClosed=" + isClosed + ")";
        }
    }
}
