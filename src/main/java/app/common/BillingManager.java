/*
 * Wraps a Play Billing client as a lazily created singleton that runs product queries, purchase
 * launches and server checks of purchases. Constructing it builds the client with purchaseListener
 * and starts connecting; product-detail queries asked for before setup succeeds wait in
 * pendingQueries and run once it does. launchPurchaseFlow records the app's order id, queries
 * owned purchases of the product's type, consumes matching acknowledged ones and then opens the
 * billing flow. Each completed purchase reaches purchaseListener, which sends it with that order
 * id to the server, and the server reply decides whether it is consumed and which events are
 * posted.
 */
package app.common;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.camera.event.LogoutEvent;
import app.camera.event.PurchaseDialog;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.fenredex.paint.R;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.GlobalBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

public final class BillingManager {
    public static final Companion companion = new Companion(null);

    /**
     * Delegates to Companion.getInstance, so the first call from anywhere constructs the manager
     * and starts its connection, and later calls return that same object.
     */
    public static BillingManager getInstance() {
        return companion.getInstance();
    }

    private static BillingManager instance;
    private final PurchasesUpdatedListener purchaseListener;
    private final BillingClient billingClient;
    /**
     * True only after setup returned response code 0, and reset to false when the service
     * disconnects; queryProductDetails reads it to choose between running a query now and queueing
     * it.
     */
    private boolean connected;
    /**
     * Keeps startConnection from starting a second attempt while one is still in progress; cleared
     * when setup finishes, whether it succeeded or not.
     */
    private boolean connecting;
    /**
     * Holds Function0 closures built by queryProductDetails while not connected; they run in
     * insertion order after a successful setup, and the list is then cleared so each runs once.
     */
    private final ArrayList pendingQueries;
    /**
     * The app-side order id of the purchase in progress, read by purchaseListener for the server
     * call; an empty string means none, and it is reset after every listener call and every setup.
     */
    private String pendingOrderId;

    public BillingManager() {
        // The lambda captures this, so purchase updates from the client always report back to this
        // instance.
        purchaseListener = (billingResult, purchases) -> BillingManager.purchaseListener$lambda$0(BillingManager.this, billingResult, purchases);
        BillingClient billingClientX = BillingClient.newBuilder(PofiApplication.Companion.getContext()).setListener(purchaseListener).enablePendingPurchases().build();
        Intrinsics.checkNotNullExpressionValue(billingClientX, "build(...)");
        billingClient = billingClientX;
        startConnection();
        pendingQueries = new ArrayList();
        pendingOrderId = "";
    }

    /**
     * The setup result arrives later on the listener below, which is where connected is set and
     * the queued queries are run.
     */
    private final void startConnection() {
        if (!connecting) {
            connecting = true;
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    Intrinsics.checkNotNullParameter(billingResult, "p0");
                    // Response code 0 is BillingClient's OK code; any other code leaves the
                    // manager unconnected and is logged with its debug message.
                    BillingManager.this.connected = billingResult.getResponseCode() == 0;
                    if (!BillingManager.this.connected) {
                        LogKt.log("Google Services disable: " + billingResult.getResponseCode() + ", msg:" + billingResult.getDebugMessage());
                    }
                    BillingManager.this.connecting = false;
                    // Any order id stored before setup finished is dropped here, so a new
                    // connection never carries over an earlier purchase's order id.
                    BillingManager.this.setPendingOrderId("");
                    if (BillingManager.this.connected) {
                        // run the product queries that came in before the connection was ready
                        for (Object query : BillingManager.this.pendingQueries) {
                            ((Function0) query).invoke();
                        }
                        // Cleared only after the loop so that every queued query runs exactly
                        // once; on a failed setup the queue is left untouched.
                        BillingManager.this.pendingQueries.clear();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // From now on queryProductDetails queues its requests instead of calling the
                    // client.
                    BillingManager.this.connected = false;
                }
            });
        }
    }

    /**
     * Handles every purchase update. Only on response code 0 with a non-null list is each purchase
     * sent to the server, with the current pendingOrderId and the purchase's first product id as
     * sku; any other result is ignored. For example, after launchPurchaseFlow with order id A1, a
     * successful purchase of product p goes out as A1, its Play order id, p and its token.
     */
    private static final void purchaseListener$lambda$0(BillingManager this$0, BillingResult result, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(result, "billingResult");
        if (result.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                List<String> products = purchase.getProducts();
                Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
                // An empty product list yields null here, which becomes the empty sku below.
                String sku = (String) CollectionsKt.firstOrNull(products);
                if (sku == null) {
                    sku = "";
                }
                this$0.verifyPurchaseWithServer(this$0.pendingOrderId, purchase, sku, purchase.getPurchaseToken());
                // When isAcknowledged() is true and isAutoRenewing() is false, the purchase is consumed right away, whatever
                // the server answers.
                if (purchase.isAcknowledged() && !purchase.isAutoRenewing()) {
                    this$0.acknowledgePurchase(purchase, null);
                }
            }
        } else {
            result.getResponseCode();
        }
        // Reset after every update, successful or not, so the next purchase is not tied to this
        // order id.
        this$0.pendingOrderId = "";
    }

    /**
     * Calls PaintApi.googlePay with the app order id, the Play order id, the sku and the purchase
     * token. On success the purchase is consumed, PurchaseDialog and LogoutEvent are posted and a
     * localized toast is shown; on error code 224 the same happens without the toast, and any
     * other code only shows the server's message.
     */
    private final void verifyPurchaseWithServer(String orderId, Purchase purchase, String sku, String purchaseToken) {
        // A null getOrderId() is sent as "".
        PaintApi.Companion.getInstance().googlePay(orderId, purchase.getOrderId() == null ? "" : purchase.getOrderId(), sku, purchaseToken, new ResponseCallback(GlobalBean.class, false, 2, null) {
            @Override
            public void onSuccess(GlobalBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                acknowledgePurchase(purchase, null);

                EventBus.getDefault().post(new PurchaseDialog());
                EventBus.getDefault().post(new LogoutEvent());
                ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.txt_purchase_restored_created));
            }
            @Override
            public void onError(String msg, int code) {
                Intrinsics.checkNotNullParameter(msg, "msg");
                super.onError(msg, code);
                if (code == 224) {
                    acknowledgePurchase(purchase, null);

                    EventBus.getDefault().post(new PurchaseDialog());
                    EventBus.getDefault().post(new LogoutEvent());
                } else {
                    ToastHelper.Companion.getInstance().showMessage(msg);
                }
            }
        });
    }

    /**
     * Kotlin default-argument bridge: bit 4 of n replaces pofiOrderId with an empty string and bit
     * 8 does the same for subLevelSnId, so n = 12 clears both and n = 0 passes both through; the
     * last argument is not read.
     */
    public static void launchPurchaseFlow$default(BillingManager billingManager, Activity activity, ProductDetails product, String pofiOrderId, String subLevelSnId, int n, Object object) {
        if ((n & 4) != 0) {
            pofiOrderId = "";
        }
        if ((n & 8) != 0) {
            subLevelSnId = "";
        }
        billingManager.launchPurchaseFlow(activity, product, pofiOrderId, subLevelSnId);
    }

    /**
     * Stores pofiOrderId before the asynchronous query so purchaseListener can send it with the
     * purchase. Products of type subs query owned subscriptions, every other type queries in-app
     * purchases, and the matching callback below opens the billing flow; subLevelSnId is only
     * checked for null.
     */
    public final void launchPurchaseFlow(Activity activity, ProductDetails product, String pofiOrderId, String subLevelSnId) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(pofiOrderId, "pofiOrderId");
        Intrinsics.checkNotNullParameter(subLevelSnId, "subLevelSnId");
        pendingOrderId = pofiOrderId;

        // A mutable box shared with the query callback, which returns without launching when it is
        // false; it starts true.
        Ref.BooleanRef canRealWake = new Ref.BooleanRef();
        canRealWake.element = true;
        if (Intrinsics.areEqual(product.getProductType(), "subs")) {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("subs").build(),
                    (billingResult, purchases) -> {
                        onSubsPurchasesQueried(canRealWake, product, BillingManager.this, activity, billingResult, purchases);
                    }
            );
        } else {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType("inapp").build(),
                    (billingResult, purchases) -> {
                        onInAppPurchasesQueried(canRealWake, product, BillingManager.this, activity, billingResult, purchases);
                    }
            );
        }
    }

    /**
     * Runs only on response code 0; on any other code nothing is consumed or launched and the
     * caller gets no signal. Matching acknowledged purchases are consumed first, then the flow is
     * launched for the product.
     */
    private static final void onInAppPurchasesQueried(Ref.BooleanRef canRealWake, ProductDetails product, BillingManager this$0,
                                                      Activity activity, BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(canRealWake, "$canRealWake");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        if (billingResult.getResponseCode() == 0) {
            for (Purchase purchase : purchases) {
                // Only purchases whose getPurchaseState() is 1 and whose first product id matches this product
                // are considered.
                if (purchase.getPurchaseState() == 1) {
                    List<String> products = purchase.getProducts();
                    Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
                    Object orNull = CollectionsKt.getOrNull(products, 0);
                    if (orNull == null) {
                        orNull = "";
                    }
                    if (Intrinsics.areEqual(orNull, product.getProductId())) {
                        // Owned purchases of the product that are not yet acknowledged are left as
                        // they are.
                        if (purchase.isAcknowledged()) {
                            Intrinsics.checkNotNull(purchase);
                            this$0.acknowledgePurchase(purchase, null);
                        }
                    }
                }
            }
            if (!canRealWake.element) {
                return;
            }

            List paramsModels;
            // This callback serves every type other than subs, so the else branch covers types
            // that are neither inapp nor subs and adds an offer token.
            if (Intrinsics.areEqual(product.getProductType(), "inapp")) {
                paramsModels = CollectionsKt.listOf(BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .build()
                );
            } else {
                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product);
                // Falls back to an empty token when the product has no offer details, the list is
                // empty or the first offer's token is null.
                String offerToken = "";
                List offerDetails = product.getSubscriptionOfferDetails();
                if (offerDetails != null) {
                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.getOrNull(offerDetails, 0);
                    if (offer != null && offer.getOfferToken() != null) {
                        offerToken = offer.getOfferToken();
                    }
                }
                paramsModels = CollectionsKt.listOf(paramsBuilder
                        .setOfferToken(offerToken)
                        .build()
                );
            }

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(paramsModels)
                    .build();
            Intrinsics.checkNotNullExpressionValue(billingFlowParams, "build(...)");

            // The outcome of the flow is not read here; completed purchases come back through
            // purchaseListener.
            this$0.billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }

    /**
     * Works like the in-app callback, but it also remembers an owned, acknowledged, auto-renewing
     * subscription of the same product so the new purchase can be set to replace it.
     */
    private static final void onSubsPurchasesQueried(Ref.BooleanRef canRealWake, ProductDetails product, BillingManager this$0,
                                                     Activity activity, BillingResult billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(canRealWake, "$canRealWake");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        if (billingResult.getResponseCode() == 0) {
            ProductDetails.SubscriptionOfferDetails offer = null;
            Purchase previousOriginalSubsPurchase = null;
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == 1) {
                    List<String> products = purchase.getProducts();
                    Intrinsics.checkNotNullExpressionValue(products, "getProducts(...)");
                    Object orNull = CollectionsKt.getOrNull(products, 0);
                    if (orNull == null) {
                        orNull = "";
                    }
                    if (Intrinsics.areEqual(orNull, product.getProductId())) {
                        // A matching purchase with isAcknowledged() true is consumed. If isAutoRenewing() is also true, it
                        // becomes the one to replace, and the last match wins.
                        if (purchase.isAcknowledged()) {
                            Intrinsics.checkNotNull(purchase);
                            this$0.acknowledgePurchase(purchase, null);

                            if (purchase.isAutoRenewing()) {
                                previousOriginalSubsPurchase = purchase;
                            }
                        }
                    }
                }
            }

            if (!canRealWake.element) {
                return;
            }

            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(product);
            List offerDetails = product.getSubscriptionOfferDetails();
            if (offerDetails != null) {
                // An empty offer list gives null, and the builder is then used without an offer
                // token.
                offer = (ProductDetails.SubscriptionOfferDetails) CollectionsKt.firstOrNull(offerDetails);
            }
            List paramsModels = CollectionsKt.listOf(
                    (offer != null ? paramsBuilder.setOfferToken(offer.getOfferToken()) : paramsBuilder).build()
            );

            BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setProductDetailsParamsList(paramsModels);

            // With two such matches carrying tokens T1 then T2, T2 is passed as the old token with
            // replacement mode 6; with none, the flow is a plain new subscription.
            if (previousOriginalSubsPurchase != null) {
                BillingFlowParams.SubscriptionUpdateParams.Builder subscriptionUpdateParamsBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                subscriptionUpdateParamsBuilder.setOldPurchaseToken(previousOriginalSubsPurchase.getPurchaseToken());
                subscriptionUpdateParamsBuilder.setSubscriptionReplacementMode(6);
                builder = builder.setSubscriptionUpdateParams(subscriptionUpdateParamsBuilder.build());
            }

            BillingFlowParams billingFlowParams = builder.build();
            Intrinsics.checkNotNullExpressionValue(billingFlowParams, "build(...)");

            this$0.billingClient.launchBillingFlow(activity, billingFlowParams);
        }
    }

    /**
     * Despite its name, it consumes the purchase by token through consumeAsync; listener runs only
     * when consumption returns code 0, and every caller shown passes null.
     */
    private final void acknowledgePurchase(Purchase purchase, Function0 listener) {
        ConsumeParams acknowledgePurchaseParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        Intrinsics.checkNotNullExpressionValue(acknowledgePurchaseParams, "build(...)");

        billingClient.consumeAsync(acknowledgePurchaseParams, (billingResult, purchaseToken) -> {
            onAcknowledged(listener, billingResult, purchaseToken);
        });
    }

    /**
     * The purchase token handed back by the client is not used.
     */
    private static final void onAcknowledged(Function0 listener, BillingResult billingResult, String purchaseToken) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "<unused var>");
        if (billingResult.getResponseCode() == 0 && listener != null) {
            listener.invoke();
        }
    }

    /**
     * An empty product array answers synchronously with a new empty list and never touches the
     * client. Otherwise the request runs at once when connected, or is queued until setup
     * succeeds; on the failure paths further down the listener is never called.
     */
    public final void queryProductDetails(QueryProductDetailsParams.Product[] product, Function1<List<ProductDetails>, Unit> listener) {
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (product.length == 0) {
            listener.invoke(new ArrayList());
            return;
        }

        Function0 queryRequest = () -> BillingManager.queryProductDetails$lambda$14(BillingManager.this, product, listener);
        if (connected) {
            queryRequest.invoke();
        } else {
            pendingQueries.add(queryRequest);
        }
    }

    /**
     * Checks support for the feature string before querying; if that check does not return code 0
     * it only logs, and the listener is not invoked.
     */
    private static final Unit queryProductDetails$lambda$14(BillingManager this$0, QueryProductDetailsParams.Product[] product, Function1 listener) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(listener, "$listener");

        BillingResult result = this$0.billingClient.isFeatureSupported("fff");
        Intrinsics.checkNotNullExpressionValue(result, "isFeatureSupported(...)");
        if (result.getResponseCode() == 0) {
            // The array is turned into a list for the query parameters; the result arrives
            // asynchronously in onProductDetailsResult.
            this$0.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder()
                            .setProductList(ArraysKt.toList((QueryProductDetailsParams.Product[]) product))
                            .build(),
                    (billingResult, productDetailsList) -> {
                        onProductDetailsResult(listener, billingResult, productDetailsList);
                    }
            );
        } else {
            LogKt.log("Google Play Service version old");
        }
        return Unit.INSTANCE;
    }

    /**
     * Passes the details list to the listener only on response code 0; otherwise it logs the debug
     * message and the code.
     */
    private static final void onProductDetailsResult(Function1 listener, BillingResult billingResult, List<ProductDetails> productDetailsList) {
        Intrinsics.checkNotNullParameter(listener, "$listener");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(productDetailsList, "productDetailsList");
        if (billingResult.getResponseCode() == 0) {
            listener.invoke(productDetailsList);
        } else {
            LogKt.log("Query Product info message Error: " + billingResult.getDebugMessage() + ", code:" + billingResult.getResponseCode());
        }
    }

    /**
     * Lets callers set or clear the order id that purchaseListener sends next.
     */
    public final void setPendingOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "<set-?>");
        this.pendingOrderId = orderId;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Creates the manager on the first call and returns the stored one after that; the
         * non-null check holds because the field was just set.
         */
        public final BillingManager getInstance() {
            if (BillingManager.access$getInstance$cp() == null) {
                BillingManager.setInstance(new BillingManager());
            }
            BillingManager instance = BillingManager.access$getInstance$cp();
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Public Kotlin accessors: setInstance can replace the stored singleton, and the two setters
     * below write the connection flags directly, outside startConnection.
     */
    public static final void setInstance(BillingManager billingManager) {
        instance = billingManager;
    }

    public static final void setConnected(BillingManager billingManager, boolean bl) {
        billingManager.connected = bl;
    }

    public static final void setConnecting(BillingManager billingManager, boolean bl) {
        billingManager.connecting = bl;
    }

    public static final BillingManager access$getInstance$cp() {
        return instance;
    }

    public static final boolean access$getConnected$p(BillingManager billingManager) {
        return billingManager.connected;
    }
}
