/*
 * Wraps the "data" array of a response as a list of MoldResourceData. getData returns it typed and
 * getList returns the same reference raw. Equality, hashing and toString consider only that list,
 * not any state inherited from GlobalBean.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Description:模板opp列表返回值
 */
public final class MoldResourceBean extends GlobalBean {
    @SerializedName("data")
    private List<MoldResourceData> list;

    /** The list under its JSON key, typed, as the 3D editor's resource panels read it. */
    public final List<MoldResourceData> getData() {
        return this.list;
    }

    /**
     * Returns the same reference as getData, but as a raw List, so elements need a cast.
     */
    public List getList() {
        return this.list;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MoldResourceBean)) {
            return false;
        } else {
            MoldResourceBean bean = (MoldResourceBean) other;
            return Intrinsics.areEqual(this.list, bean.list);
        }
    }

    @Override
    public int hashCode() {
        List list = this.list;
        return list == null ? 0 : list.hashCode();
    }

    @Override
    public String toString() {
        return "MoldResourceBean(list=" + this.list + ")";
    }
}
