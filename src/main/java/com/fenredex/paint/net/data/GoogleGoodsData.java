/*
 * GoogleGoodsData pairs a server-side GoodsBean.Goods entry with a Google Play Billing
 * ProductDetails, so one object carries both, and both references are fixed at construction.
 */
package com.fenredex.paint.net.data;

import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;

public final class GoogleGoodsData {
    private final GoodsBean.Goods info;
    private final ProductDetails googleProduct;

    /**
     * checkNotNullParameter throws on a null argument before any field is set, so info and
     * googleProduct are never null afterwards; hashCode relies on this and calls hashCode on both
     * without null checks.
     */
    public GoogleGoodsData(GoodsBean.Goods info, ProductDetails googleProduct) {
        Intrinsics.checkNotNullParameter(info, "info");
        Intrinsics.checkNotNullParameter(googleProduct, "googleProduct");
        this.info = info;
        this.googleProduct = googleProduct;
    }

    public final ProductDetails getGoogleProduct() {
        return this.googleProduct;
    }

    public final GoodsBean.Goods getInfo() {
        return this.info;
    }

    /**
     * Equality delegates to GoodsBean.Goods.equals and ProductDetails.equals, so it distinguishes
     * exactly what those two distinguish.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GoogleGoodsData)) {
            return false;
        }
        GoogleGoodsData data = (GoogleGoodsData) o;
        if (!Intrinsics.areEqual(this.info, data.info)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.googleProduct, data.googleProduct)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((this.info.hashCode() * 31) + this.googleProduct.hashCode());
    }

    @Override
    public String toString() {
        GoodsBean.Goods goods = this.info;
        ProductDetails productDetails = this.googleProduct;
        return "GoogleGoodsData(info=" + goods + ", googleProduct=" + productDetails + ")";
    }
}
