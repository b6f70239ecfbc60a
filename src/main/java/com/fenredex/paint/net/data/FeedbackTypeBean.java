/*
 * Maps the response listing feedback types: GlobalBean's status fields plus a "data" array of
 * FeedbackType entries. Each entry holds an id, a title and a url, and entries are compared by
 * value over all three.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FeedbackTypeBean extends GlobalBean {
    /**
     * Null when "data" is absent; otherwise the entries keep the order of the JSON array.
     */
    @SerializedName(value = "data")
    private ArrayList<FeedbackType> data;

    public final ArrayList<FeedbackType> getData() {
        return this.data;
    }

    public static final class FeedbackType {
        @SerializedName(value = "id")
        private Integer id;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "url")
        private String url;

        public final Integer getId() {
            return this.id;
        }

        public final String getTitle() {
            return this.title;
        }

        public final String getUrl() {
            return this.url;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof FeedbackType)) {
                return false;
            }
            FeedbackType feedbackType = (FeedbackType) object;
            // Intrinsics.areEqual counts two nulls as equal, so two types with every field null
            // are equal.
            if (!Intrinsics.areEqual(id, feedbackType.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(title, feedbackType.title)) {
                return false;
            }
            return Intrinsics.areEqual(url, feedbackType.url);
        }

        @Override
        public int hashCode() {
            // With id = 1 and title and url null this yields (1 * 31 + 0) * 31 + 0 = 961.
            return (((id == null ? 0 : id.hashCode()) * 31 + (title == null ? 0 : title.hashCode())) * 31) + (url == null ? 0 : url.hashCode());
        }

        @Override
        public String toString() {
            Integer id = this.id;
            String title = this.title;
            String url = this.url;
            return "FeedbackType(id=" + id + ", title=" + title + ", url=" + url + ")";
        }
    }
}
