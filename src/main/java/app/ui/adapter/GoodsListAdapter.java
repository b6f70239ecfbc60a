/*
 * Binds a RecyclerView list of goods into rows that show a title, a content text, a discount label
 * and a price, where each item is either a CloudArchiveData with in-app goods or a GoogleGoodsData
 * with Play Billing ProductDetails. bindItem fills a whole row. A click on a row runs
 * selectCloudItem or selectGoogleItem, which move the single shared selectedItem and call
 * notifyItemChanged with the selection payload for the old and new positions. Those partial
 * updates reach bindPayloads, which animates only the background and the discount label color, so
 * its colors must match the ones bindItem sets.
 */
package app.ui.adapter;

import com.android.billingclient.api.ProductDetails;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import kotlin.text.StringsKt;

import app.common.PofiUtils;
import app.common.ViewsKt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.TextGroupBinding;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import kotlin.collections.CollectionsKt;

import com.fenredex.paint.net.data.CloudArchiveBean;
import com.fenredex.paint.net.data.GoodsBean;
import com.fenredex.paint.net.data.GoogleGoodsData;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

public final class GoodsListAdapter extends BaseAdapter {
    private final int itemViewType = 1;
    /**
     * Payload value that the click handlers pass to notifyItemChanged and that bindPayloads
     * recognizes, so a row can be restyled without rebinding its texts.
     */
    private final int selectionPayload = 2;
    /**
     * The one selected entry, or null before any click. Rows compare against it with equals, so
     * two equal items in the list would both be styled as selected.
     */
    private Object selectedItem;

    /**
     * Creates a new instance of the GoodsListAdapter.
     *
     * @param context The context in which the adapter operates.
     */
    public GoodsListAdapter(Context context) {
        super(context);
    }

    public final Object getSelectedItem() {
        return this.selectedItem;
    }

    public final void setSelectedItem(Object selectedItem) {
        this.selectedItem = selectedItem;
    }

    @Override
    public TextGroupBinding createBinding(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself. The
        // rounded background has a 20 dp radius converted to pixels for this context, and its
        // color is the same value bindItem uses for unselected rows.
        TextGroupBinding binding = TextGroupBinding.inflate(LayoutInflater.from(this.getContext()), parent, false);
        View root = binding.getRoot();
        Drawable drawable = ViewUtilKt.createRoundedGradient(-14342875, ViewUtilsKt.dpToPxFloat(20.0F, this.getContext()));
        root.setBackground(drawable);
        return binding;
    }

    public void bindItem(DetailViewHolder holder, int position) {
        // The item is looked up from the holder, not from position. Items of any type other than
        // the two handled below get no binding at all.
        Object item = getItem(holder);
        if (item instanceof CloudArchiveBean.CloudArchiveData) {
            CloudArchiveBean.CloudArchiveData data = (CloudArchiveBean.CloudArchiveData) item;
            // Without in-app goods the method returns before touching any view, so nothing in the
            // row is set for this item, including its click listener.
            if (data.getInappGoods() == null) {
                return;
            }

            TextGroupBinding binding = (TextGroupBinding) holder.getBinding();
            binding.fourthLabel.setText(data.getInappGoods().getTitle());
            TextGroupBinding binding1 = (TextGroupBinding) holder.getBinding();
            TextView contentLabel = binding1.firstLabel;
            GoodsBean.GoodsContentData goodsHtml = data.getInappGoods().getContent();
            // Absent content shows the text "null", since String.valueOf turns a null object into
            // that string.
            Object json = goodsHtml != null ? goodsHtml.getCloud() : null;
            contentLabel.setText(String.valueOf(json));
            String itemTag = data.getInappGoods().getTag();
            boolean isMonth = false;
            if (itemTag != null) {
                // The match is case-sensitive: a tag such as "plan_31d" takes the first price
                // branch below, while "PLAN_31D" does not.
                isMonth = StringsKt.contains(itemTag, "31d", false);
            }

            TextGroupBinding binding2 = (TextGroupBinding) holder.getBinding();
            TextView discountTag = binding2.secondLabel;
            Intrinsics.checkNotNullExpressionValue(discountTag, "discountTag");
            // The discount label's visibility follows !isMonth, so monthly items and the rest
            // get opposite states.
            ViewUtilsKt.toggleVisibilityGone(discountTag, !isMonth, 0L);
            ((TextGroupBinding) holder.getBinding()).secondLabel.setText(data.getInappGoods().getDiscount());
            // Fallback amount used when the goods carry no price, which then shows as 0.00.
            float defaultPrice = 0.0F;
            // The two branches differ only in the string resource used as the format, which must
            // take exactly one argument. That argument is the price divided by 100 with two
            // decimals, placed after the "¥" prefix: a price of 1990 gives 19.9 and then "19.90".
            // The decimal separator follows the default locale, because String.format is called
            // without one.
            if (isMonth) {
                TextView priceLabel = ((TextGroupBinding) holder.getBinding()).thirdLabel;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String priceFormat = "¥" + PofiUtils.getLocalizedString(2131821774);
                Long priceCents = data.getInappGoods().getPrice();
                float price = priceCents != null ? priceCents.longValue() : defaultPrice;
                String priceText = String.format(priceFormat, Arrays.copyOf(new Object[]{String.format("%.2f", Arrays.copyOf(new Object[]{price / 100.0F}, 1))}, 1));
                Intrinsics.checkNotNullExpressionValue(priceText, "format(...)");
                priceLabel.setText(priceText);
            } else {
                TextView priceLabel = ((TextGroupBinding) holder.getBinding()).thirdLabel;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String priceFormat = "¥" + PofiUtils.getLocalizedString(2131821775);
                Long priceCents = data.getInappGoods().getPrice();
                float price = priceCents != null ? priceCents.longValue() : defaultPrice;
                String priceText = String.format(priceFormat, Arrays.copyOf(new Object[]{String.format("%.2f", Arrays.copyOf(new Object[]{price / 100.0F}, 1))}, 1));
                Intrinsics.checkNotNullExpressionValue(priceText, "format(...)");
                priceLabel.setText(priceText);
            }

            // A row equal to the selection gets the selected background and a discount text color
            // of -1; any other row gets the unselected pair. bindPayloads animates towards these
            // same values.
            if (Intrinsics.areEqual(this.selectedItem, item)) {
                TextGroupBinding binding3 = (TextGroupBinding) holder.getBinding();
                ConstraintLayout root = binding3.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ViewUtilKt.setBackgroundColor(root, -16222024);
                ((TextGroupBinding) holder.getBinding()).secondLabel.setTextColor(-1);
            } else {
                TextGroupBinding binding4 = (TextGroupBinding) holder.getBinding();
                ConstraintLayout root = binding4.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ViewUtilKt.setBackgroundColor(root, -14342875);
                ((TextGroupBinding) holder.getBinding()).secondLabel.setTextColor(-16222024);
            }

            TextGroupBinding binding5 = (TextGroupBinding) holder.getBinding();
            ConstraintLayout root = binding5.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The listener captures this row's item; a click hands it to selectCloudItem, which
            // updates selectedItem and notifies both affected rows.
            ViewsKt.setOnAvoidShakeClickListener(root, it -> selectCloudItem(this, item, (View) it));
        } else if (item instanceof GoogleGoodsData) {
            // Rows here use the same fields as the cloud branch, but the texts come from getInfo()
            // and the price from ProductDetails. Play Billing's formatted prices already carry
            // their currency sign, so no "¥" prefix is added.
            TextView titleLabel = ((TextGroupBinding) holder.getBinding()).fourthLabel;
            GoogleGoodsData data = (GoogleGoodsData) item;
            titleLabel.setText(data.getInfo().getTitle());
            TextGroupBinding binding = (TextGroupBinding) holder.getBinding();
            TextView contentLabel = binding.firstLabel;
            GoodsBean.GoodsContentData goodsHtml = data.getInfo().getContent();
            // Content comes from getRcg here rather than getCloud; a null value again shows as
            // "null".
            Object json = goodsHtml != null ? goodsHtml.getRcg() : null;
            contentLabel.setText(String.valueOf(json));
            String itemTag = data.getInfo().getTag();
            boolean isMonth = false;
            if (itemTag != null) {
                isMonth = StringsKt.contains(itemTag, "31d", false);
            }

            TextGroupBinding binding1 = (TextGroupBinding) holder.getBinding();
            TextView discountTag = binding1.secondLabel;
            Intrinsics.checkNotNullExpressionValue(discountTag, "discountTag");
            ViewUtilsKt.toggleVisibilityGone(discountTag, !isMonth, 0L);
            ((TextGroupBinding) holder.getBinding()).secondLabel.setText(data.getInfo().getDiscount());
            if (isMonth) {
                // One-time products ("inapp") take the price from their one-time purchase offer,
                // and a null offer passes null into the format.
                if (Intrinsics.areEqual(data.getGoogleProduct().getProductType(), "inapp")) {
                    TextView priceLabel = ((TextGroupBinding) holder.getBinding()).thirdLabel;
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String priceFormat = String.valueOf(PofiUtils.getLocalizedString(2131821774));
                    ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = data.getGoogleProduct().getOneTimePurchaseOfferDetails();
                    String priceText = String.format(priceFormat, Arrays.copyOf(new Object[]{oneTimeOffer != null ? oneTimeOffer.getFormattedPrice() : null}, 1));
                    Intrinsics.checkNotNullExpressionValue(priceText, "format(...)");
                    priceLabel.setText(priceText);
                } else {
                    // Other products search the offer list for the first offer whose getOfferId() equals
                    // the item's plan id, and take the price from that offer's first phase.
                    TextView priceLabel = ((TextGroupBinding) holder.getBinding()).thirdLabel;
                    StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                    String priceFormat = String.valueOf(PofiUtils.getLocalizedString(2131821774));
                    // formattedPrice stays null when the product has no subscription offers, when
                    // no offer has the plan id, or when the matching offer has no pricing phase.
                    List offers = data.getGoogleProduct().getSubscriptionOfferDetails();
                    String formattedPrice = null;
                    if (offers != null) {
                        Iterator iterator = ((Iterable) offers).iterator();

                        Object found;
                        // The loop yields the first offer whose id equals the plan id, or null
                        // once the iterator runs out. The comparison uses equals, so a null plan
                        // id matches only an offer whose id is also null.
                        while (true) {
                            if (iterator.hasNext()) {
                                Object object = iterator.next();
                                ProductDetails.SubscriptionOfferDetails element = (ProductDetails.SubscriptionOfferDetails) object;
                                if (!Intrinsics.areEqual(element.getOfferId(), data.getInfo().getPlanId())) {
                                    continue;
                                }

                                found = object;
                                break;
                            }

                            found = null;
                            break;
                        }

                        ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) found;
                        if (offer != null) {
                            ProductDetails.PricingPhases phases = offer.getPricingPhases();
                            if (phases != null) {
                                List phaseList = phases.getPricingPhaseList();
                                if (phaseList != null) {
                                    // Only the first pricing phase of the matched offer is read;
                                    // any later phases are ignored.
                                    ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(phaseList);
                                    if (firstPhase != null) {
                                        formattedPrice = firstPhase.getFormattedPrice();
                                    }
                                }
                            }
                        }
                    }

                    String priceText = String.format(priceFormat, Arrays.copyOf(new Object[]{formattedPrice}, 1));
                    Intrinsics.checkNotNullExpressionValue(priceText, "format(...)");
                    priceLabel.setText(priceText);
                }
            } else if (Intrinsics.areEqual(data.getGoogleProduct().getProductType(), "inapp")) {
                TextView priceLabel = ((TextGroupBinding) holder.getBinding()).thirdLabel;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String priceFormat = String.valueOf(PofiUtils.getLocalizedString(2131821775));
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = data.getGoogleProduct().getOneTimePurchaseOfferDetails();
                String priceText = String.format(priceFormat, Arrays.copyOf(new Object[]{oneTimeOffer != null ? oneTimeOffer.getFormattedPrice() : null}, 1));
                Intrinsics.checkNotNullExpressionValue(priceText, "format(...)");
                priceLabel.setText(priceText);
            } else {
                TextView priceLabel = ((TextGroupBinding) holder.getBinding()).thirdLabel;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String priceFormat = String.valueOf(PofiUtils.getLocalizedString(2131821775));
                // Same plan-id search as in the branch above; only the format resource differs.
                List offers = data.getGoogleProduct().getSubscriptionOfferDetails();
                String formattedPrice = null;
                if (offers != null) {
                    Iterator iterator = ((Iterable) offers).iterator();

                    Object found;
                    while (true) {
                        if (iterator.hasNext()) {
                            Object object = iterator.next();
                            ProductDetails.SubscriptionOfferDetails element = (ProductDetails.SubscriptionOfferDetails) object;
                            if (!Intrinsics.areEqual(element.getOfferId(), data.getInfo().getPlanId())) {
                                continue;
                            }

                            found = object;
                            break;
                        }

                        found = null;
                        break;
                    }

                    ProductDetails.SubscriptionOfferDetails offer = (ProductDetails.SubscriptionOfferDetails) found;
                    if (offer != null) {
                        ProductDetails.PricingPhases phases = offer.getPricingPhases();
                        if (phases != null) {
                            List phaseList = phases.getPricingPhaseList();
                            if (phaseList != null) {
                                ProductDetails.PricingPhase firstPhase = (ProductDetails.PricingPhase) CollectionsKt.firstOrNull(phaseList);
                                if (firstPhase != null) {
                                    formattedPrice = firstPhase.getFormattedPrice();
                                }
                            }
                        }
                    }
                }

                String priceText = String.format(priceFormat, Arrays.copyOf(new Object[]{formattedPrice}, 1));
                Intrinsics.checkNotNullExpressionValue(priceText, "format(...)");
                priceLabel.setText(priceText);
            }

            // Selection styling mirrors the cloud branch, with the same colors that bindPayloads
            // animates towards.
            if (Intrinsics.areEqual(this.selectedItem, item)) {
                TextGroupBinding binding2 = (TextGroupBinding) holder.getBinding();
                ConstraintLayout root = binding2.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ViewUtilKt.setBackgroundColor(root, -16222024);
                ((TextGroupBinding) holder.getBinding()).secondLabel.setTextColor(-1);
            } else {
                TextGroupBinding binding3 = (TextGroupBinding) holder.getBinding();
                ConstraintLayout root = binding3.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                ViewUtilKt.setBackgroundColor(root, -14342875);
                ((TextGroupBinding) holder.getBinding()).secondLabel.setTextColor(-16222024);
            }

            TextGroupBinding binding4 = (TextGroupBinding) holder.getBinding();
            ConstraintLayout root = binding4.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // Clicks go to selectGoogleItem, whose body is the same as selectCloudItem's.
            ViewsKt.setOnAvoidShakeClickListener(root, it -> selectGoogleItem(this, item, (View) it));
        }
    }

    /**
     * Only the selection payload is handled here. An empty list, and each other payload, hands the
     * full list to super.onBindViewHolder, once for each such payload.
     */
    public void bindPayloads(DetailViewHolder holder, int position, List payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty list asks for a full rebind, so it is handed on unchanged.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        // The item is looked up once, and each selection payload in the list styles the row
        // against the current selectedItem.
        Object item = this.getItem(holder);
        for (Object payload : payloads) {
            if (Intrinsics.areEqual(payload, this.selectionPayload)) {
                if (Intrinsics.areEqual(this.selectedItem, item)) {
                    TextGroupBinding binding = (TextGroupBinding) holder.getBinding();
                    ConstraintLayout root = binding.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    // The background animates to the selected color over 150 ms. The discount
                    // label's text color animates from its current color to -1 over 200 ms, and
                    // its text is passed back unchanged.
                    ViewUtilKt.animateBackgroundColor(root, -16222024, 150L);
                    TextView discountTag = ((TextGroupBinding) holder.getBinding()).secondLabel;
                    Intrinsics.checkNotNullExpressionValue(discountTag, "discountTag");
                    ViewUtilsKt.changeTextAnimated(discountTag, discountTag.getText().toString(), discountTag.getTextColors().getDefaultColor(), -1, true, 200L, false);
                    continue;
                }

                TextGroupBinding binding = (TextGroupBinding) holder.getBinding();
                ConstraintLayout root = binding.getRoot();
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                // An unselected row runs the reverse animation, ending on the colors bindItem sets
                // for unselected rows.
                ViewUtilKt.animateBackgroundColor(root, -14342875, 150L);
                TextView discountTag = ((TextGroupBinding) holder.getBinding()).secondLabel;
                Intrinsics.checkNotNullExpressionValue(discountTag, "discountTag");
                ViewUtilsKt.changeTextAnimated(discountTag, discountTag.getText().toString(), discountTag.getTextColors().getDefaultColor(), -16222024, true, 200L, false);
                continue;
            }

            super.onBindViewHolder(holder, position, payloads);
        }
    }

    /**
     * Casts to DetailViewHolder; any other holder type fails with ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DetailViewHolder) holder, position);
    }

    /**
     * RecyclerView binds through this three-argument overload, so both full binds and payload
     * updates enter bindPayloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        bindPayloads((DetailViewHolder) holder, position, payloads);
    }

    /**
     * Runs on a row click. It finds the index of the current selection, stores the clicked item as
     * selectedItem, finds the clicked item's index, and asks for a selection-payload update on
     * both rows. For items [A, B, C] with A selected, clicking C gives oldIndex 0 and newIndex 2,
     * so rows 0 and 2 animate. Clicking the item that is already selected notifies the same index
     * twice.
     */
    private static final Unit selectGoogleItem(GoodsListAdapter adapter, Object data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(it, "it");
        Iterator oldIterator = adapter.getItems().iterator();
        int newPosition = 0;
        int oldPosition = 0;

        // Each scan keeps its own counter, and the index is that of the first equal element, or -1
        // when the scan runs out.
        int oldIndex;
        while (true) {
            if (oldIterator.hasNext()) {
                Object element = oldIterator.next();
                if (!Intrinsics.areEqual(element, adapter.selectedItem)) {
                    ++oldPosition;
                    continue;
                }

                oldIndex = oldPosition;
                break;
            }

            oldIndex = -1;
            break;
        }

        // The old index must be found before this assignment, and the assignment must come before
        // the notifications so the payload binds see the new selection.
        adapter.selectedItem = data;
        Iterator newIterator = adapter.getItems().iterator();

        int newIndex;
        while (true) {
            if (newIterator.hasNext()) {
                Object element = newIterator.next();
                if (!Intrinsics.areEqual(element, data)) {
                    ++newPosition;
                    continue;
                }

                newIndex = newPosition;
                break;
            }

            newIndex = -1;
            break;
        }

        // When no element equals the previous selection there is no row to restyle, so only the
        // new row is notified.
        if (oldIndex != -1) {
            adapter.notifyItemChanged(oldIndex, adapter.selectionPayload);
        }

        adapter.notifyItemChanged(newIndex, adapter.selectionPayload);
        return Unit.INSTANCE;
    }

    /**
     * Same steps as selectGoogleItem; this handler is registered by the cloud branch of bindItem.
     */
    private static final Unit selectCloudItem(GoodsListAdapter adapter, Object data, View it) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(it, "it");
        Iterator oldIterator = adapter.getItems().iterator();
        int newPosition = 0;
        int oldPosition = 0;

        int oldIndex;
        while (true) {
            if (oldIterator.hasNext()) {
                Object element = oldIterator.next();
                if (!Intrinsics.areEqual(element, adapter.selectedItem)) {
                    ++oldPosition;
                    continue;
                }

                oldIndex = oldPosition;
                break;
            }

            oldIndex = -1;
            break;
        }

        adapter.selectedItem = data;
        Iterator newIterator = adapter.getItems().iterator();

        int newIndex;
        while (true) {
            if (newIterator.hasNext()) {
                Object element = newIterator.next();
                if (!Intrinsics.areEqual(element, data)) {
                    ++newPosition;
                    continue;
                }

                newIndex = newPosition;
                break;
            }

            newIndex = -1;
            break;
        }

        if (oldIndex != -1) {
            adapter.notifyItemChanged(oldIndex, adapter.selectionPayload);
        }

        adapter.notifyItemChanged(newIndex, adapter.selectionPayload);
        return Unit.INSTANCE;
    }
}
