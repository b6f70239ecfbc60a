/*
 * Holds a blog notice payload, an Alter object plus an unread count, filled by Gson from the keys
 * alter and notReadNum. Equality and hashing cover both values, so two payloads match only when
 * the count and the Alter agree.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BlogNoticeData {

    @SerializedName("alter")
    private Alter alter;

    /**
     * A primitive int, so a missing key or a JSON null leaves 0 rather than null.
     */
    @SerializedName("notReadNum")
    private int notReadNum;

    public final Alter getAlter() {
        return alter;
    }

    public final int getNotReadNum() {
        return notReadNum;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlogNoticeData)) return false;
        BlogNoticeData that = (BlogNoticeData) other;

        if (!Intrinsics.areEqual(alter, that.alter)) return false;
        if (notReadNum != that.notReadNum) return false;

        return true;
    }

    /**
     * Example: alter null and notReadNum 3 give 0, then 31 * 0 + 3 = 3.
     */
    @Override
    public int hashCode() {
        int result = alter != null ? alter.hashCode() : 0;
        result = 31 * result + Integer.hashCode(notReadNum);

        return result;
    }

    @Override
    public String toString() {
        return "BlogNoticeData(alter=" + alter + ", notReadNum=" + notReadNum + ")";
    }
}
