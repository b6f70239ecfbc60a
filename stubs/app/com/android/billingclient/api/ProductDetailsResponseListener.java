/* Stand-in for Google Play Billing (com.android.billingclient:billing 5+, whose API the app uses, is not served here): the store is never available, so nothing can be bought and every query answers BILLING_UNAVAILABLE with no products and no purchases. */
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList);
}
