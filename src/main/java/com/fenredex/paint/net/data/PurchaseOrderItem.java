/*
 * Describes one purchase request built in code rather than read from a response: five final fields
 * set once by the constructor and named for JSON by SerializedName. With no getters, the values
 * leave the object only through serialization, equals, hashCode and toString.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseOrderItem {

    @SerializedName("amount")
    private final int count;

    @SerializedName("paymentType")
    private final int paymentType;

    @SerializedName("way")
    private final int way;

    /**
     * Written to JSON as "tid". The constructor fills it from its fourth argument.
     */
    @SerializedName("tid")
    private final String resourceId;

    @SerializedName("snId")
    private final String snId;

    /**
     * Takes snId before resourceId, the reverse of the field order. Both must be non-null, or
     * checkNotNullParameter throws before any field is set.
     */
    public PurchaseOrderItem(int count, int way, String snId, String resourceId, int paymentType) {
        Intrinsics.checkNotNullParameter(snId, "snId");
        Intrinsics.checkNotNullParameter(resourceId, "resourceId");
        this.count = count;
        this.way = way;
        this.snId = snId;
        this.resourceId = resourceId;
        this.paymentType = paymentType;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchaseOrderItem)) {
            return false;
        }
        PurchaseOrderItem purchaseOrderItem = (PurchaseOrderItem) obj;
        if (this.count != purchaseOrderItem.count) {
            return false;
        }
        if (this.way != purchaseOrderItem.way) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snId, purchaseOrderItem.snId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resourceId, purchaseOrderItem.resourceId)) {
            return false;
        }
        return this.paymentType == purchaseOrderItem.paymentType;
    }

    @Override
    public int hashCode() {
        // Calls hashCode on snId and resourceId without null checks, relying on the constructor
        // having rejected nulls.
        return (((((((Integer.hashCode(this.count) * 31) + Integer.hashCode(this.way)) * 31) + this.snId.hashCode()) * 31) + this.resourceId.hashCode()) * 31) + Integer.hashCode(this.paymentType);
    }

    @Override
    public String toString() {
        return "PurchaseOrderItem(count=" + this.count + ", way=" + this.way + ", snId=" + this.snId + ", resourceId=" + this.resourceId + ", paymentType=" + this.paymentType + ")";
    }
}
