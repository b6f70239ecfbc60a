package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

/**
 * Equality and hashing use only data. Anything inherited from GlobalBean plays no part.
 */
public final class PaintArchiveListBean extends com.fenredex.paint.net.data.GlobalBean {

    @c_2("data")
    private com.fenredex.paint.net.data.PaintArchiveInnerList data;

    public final com.fenredex.paint.net.data.PaintArchiveInnerList getData() {
        return data;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaintArchiveListBean)) {
            return false;
        }
        PaintArchiveListBean other = (PaintArchiveListBean) obj;
        if (!l_2.c(data, other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null data hashes to 0. Otherwise the hash is that of the inner PaintArchiveInnerList.
        return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
        com.fenredex.paint.net.data.PaintArchiveInnerList dataString = data;
        String str = "PaintArchiveListBean(data=" + dataString + ")";
        return str;
    }
}
