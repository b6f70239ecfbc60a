/*
 * Wraps one list of strings kept under the JSON key pcs_sort. The list reference is fixed at
 * construction. Equality follows List equality, so two instances match when their lists hold equal
 * strings in the same order.
 */
package com.fenredex.paint.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 云端存档排序数据
 */
public final class CloudPaintArchives {
    @SerializedName("pcs_sort")
    private final List<String> pcsSort;

    /**
     * Keeps the caller's list object itself, so later changes to that list show up in this object
     * and in its hash.
     */
    public CloudPaintArchives(List<String> pcsSort) {
        this.pcsSort = pcsSort;
    }

    @Override
    public boolean equals(Object other){
        if (this == other) return true;
        if ((other instanceof CloudPaintArchives) == false) return false;
        CloudPaintArchives that = (CloudPaintArchives) other;
        if (!Intrinsics.areEqual(this.pcsSort, that.pcsSort)) return false;
        return true;
    }

    @Override
    public int hashCode(){
        int result = 0;
        result = result * 31 + pcsSort.hashCode();
        return result;
    }

    @Override
    public String toString(){
        return "CloudPaintArchives(pcsSort=" +
               pcsSort +
               ')';
    }
}
