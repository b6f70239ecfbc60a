package com.fenredex.paint.net.data;

import A4.c_2;

import C8.l_2;

import java.util.List;

public final class PoseGestureBean extends GlobalBean {

    /**
     * Named list, but annotated "data". Renaming the field leaves that string as it is.
     */
    @c_2("data")
    private List<PoseGestureData> list;

    public final List getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PoseGestureBean)) {
            return false;
        }
        return l_2.c(this.list, ((PoseGestureBean) obj).list);
    }

    /**
     * A null list hashes to 0, matching equals, which treats two null lists alike.
     */
    @Override
    public int hashCode() {
        List<PoseGestureData> list = this.list;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return "PoseGestureBean(list=" + this.list + ")";
    }
}
