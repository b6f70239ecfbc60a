/* Stand-in for Google Play Billing (com.android.billingclient:billing 5+, whose API the app uses, is not served here): the store is never available, so nothing can be bought and every query answers BILLING_UNAVAILABLE with no products and no purchases. */
package com.android.billingclient.api;

import java.util.List;

/** A purchase as the store reports it; the stand-in store never reports one. */
public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String orderId;
    private final List<String> products;
    private final String purchaseToken;
    private final int purchaseState;
    private final boolean acknowledged;
    private final boolean autoRenewing;

    public Purchase(String orderId, List<String> products, String purchaseToken, int purchaseState, boolean acknowledged, boolean autoRenewing) {
        this.orderId = orderId;
        this.products = products;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
        this.autoRenewing = autoRenewing;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
