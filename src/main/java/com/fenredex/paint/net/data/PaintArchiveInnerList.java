package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

/**
 * Pairs a list of PaintArchiveData with a mark string. Two instances are equal only when both
 * match.
 */
public final class PaintArchiveInnerList {

    @c_2("list")
    private java.util.List<com.fenredex.paint.net.data.PaintArchiveData> list;

    @c_2("mark")
    private String mark;

    /**
     * Returns the list field itself, so any change made through it alters this object's equals and
     * hashCode.
     */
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
        if (!l_2.c(list, other.list)) {
            return false;
        }
        if (!l_2.c(mark, other.mark)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null list contributes 0 to the hash.
        int listHashCode = list == null ? 0 : list.hashCode();
        int markHashCode = mark.hashCode();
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
