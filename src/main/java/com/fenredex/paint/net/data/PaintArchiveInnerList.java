/*
 * Holds a list of PaintArchiveData entries together with the "mark" string returned beside them;
 * PaintArchiveListBean carries it as its data payload. Equality and hashing combine the list,
 * compared element by element, with the mark.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PaintArchiveInnerList {

    @SerializedName("list")
    private java.util.List<com.fenredex.paint.net.data.PaintArchiveData> list;

    @SerializedName("mark")
    private String mark;

    public final java.util.List<com.fenredex.paint.net.data.PaintArchiveData> getList() {
        return list;
    }

    public final String getMark() {
        return mark;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof com.fenredex.paint.net.data.PaintArchiveInnerList)) {
            return false;
        }
        com.fenredex.paint.net.data.PaintArchiveInnerList other = (com.fenredex.paint.net.data.PaintArchiveInnerList) obj;
        // List equality is element-wise and ordered, so the same entries in a different order make
        // two instances unequal.
        if (!Intrinsics.areEqual(list, other.list)) {
            return false;
        }
        if (!Intrinsics.areEqual(mark, other.mark)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int listHashCode = list == null ? 0 : list.hashCode();
        int markHashCode = mark == null ? 0 : mark.hashCode();
        // Example: a null list and a null mark give 0 * 31 + 0 = 0; otherwise the list hash, which
        // already mixes every entry's hash, is carried forward.
        int hash1 = listHashCode * 31 + markHashCode;
        return hash1;
    }

    @Override
    public String toString() {
        java.util.List<com.fenredex.paint.net.data.PaintArchiveData> listString = list;
        String markString = mark;
        String str = "PaintArchiveInnerList(list=" + listString + ", " +
                "mark=" + markString + ")";
        return str;
    }
}
