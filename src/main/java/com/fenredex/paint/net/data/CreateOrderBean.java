/*
 * Wraps the result of creating an order in a GlobalBean response and exposes the new order id from
 * data. OrderData's equality, hashing and string form depend on that one id, which may be null.
 */
package com.fenredex.paint.net.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CreateOrderBean extends GlobalBean {

    @SerializedName("data")
    private OrderData data;

    /**
     * Returns null when the response lacks a data object, so check the result before reading the
     * id.
     */
    public final OrderData getData() {
        return this.data;
    }

    public static final class OrderData {

        /**
         * The JSON key is onId, not orderId, so keep the annotation if the field is renamed.
         */
        @SerializedName("onId")
        private String orderId;

        public final String getOrderId() {
            return this.orderId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OrderData)) {
                return false;
            }
            OrderData data = (OrderData) other;
            return Intrinsics.areEqual(this.orderId, data.orderId);
        }

        @Override
        public int hashCode() {
            return this.orderId == null ? 0 : this.orderId.hashCode();
        }

        @Override
        public String toString() {
            return "OrderData(orderId=" + this.orderId + ')';
        }
    }
}
