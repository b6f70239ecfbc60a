/*
 * Holds one id and title pair that Gson fills from the keys id and title, with equality, hashing
 * and toString over both values; id is a boxed Integer and title a String, so either may be null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CloseFeedbackMainBean {


    @SerializedName("id")
    private Integer id;

    public final Integer getId() {
        return id;
    }

    public final String getTitle() {
        return title;
    }

    @SerializedName("title")
    private String title;

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloseFeedbackMainBean)) return false;
        CloseFeedbackMainBean that = (CloseFeedbackMainBean) other;

        if (!Intrinsics.areEqual(id, that.id)) return false;
        if (!Intrinsics.areEqual(title, that.title)) return false;

        return true;
    }

    /**
     * Example: id 7 and title null give 7, then 7 * 31 + 0 = 217; with both null the hash is 0.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "CloseFeedbackMainBean(id=" + id + ", title=" + title + ")";
    }


}
