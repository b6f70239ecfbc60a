/*
 * Parses a response whose data key holds a list of lists of CloudArchiveData, each pairing two
 * GoodsBean.Goods objects. The outer and inner lists keep the JSON array nesting as it arrives;
 * nothing here flattens or indexes them. Equality and hashing of a pair defer to GoodsBean.Goods
 * for both halves.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CloudArchiveBean extends GlobalBean {

    /**
     * Declared as ArrayList, so Gson creates ArrayList instances at both levels; null when data is
     * absent, and a JSON null inside an array stays a null element.
     */
    @SerializedName("data")
    private ArrayList<ArrayList<CloudArchiveData>> data;

    public final ArrayList<ArrayList<CloudArchiveData>> getData() {
        return data;
    }

    public static final class CloudArchiveData {
        /**
         * The short JSON keys k and v map to inappGoods and subscriptGoods; a pair missing either
         * key keeps that half null.
         */
        @SerializedName("k")
        private GoodsBean.Goods inappGoods;

        @SerializedName("v")
        private GoodsBean.Goods subscriptGoods;

        public final GoodsBean.Goods getInappGoods() {
            return inappGoods;
        }

        public final GoodsBean.Goods getSubscriptGoods() {
            return subscriptGoods;
        }

        /**
         * Two null halves match; otherwise GoodsBean.Goods.equals decides each half.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CloudArchiveData)) return false;
            CloudArchiveData that = (CloudArchiveData) other;

            if (!Intrinsics.areEqual(inappGoods, that.inappGoods)) return false;
            if (!Intrinsics.areEqual(subscriptGoods, that.subscriptGoods)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = inappGoods != null ? inappGoods.hashCode() : 0;
            result = 31 * result + (subscriptGoods != null ? subscriptGoods.hashCode() : 0);

            return result;
        }

        @Override
        public String toString() {
            return "CloudArchiveData(inappGoods=" + inappGoods + ", subscriptGoods=" + subscriptGoods + ")";
        }

    }
}
