/*
 * Lists purchasable packages as cards. Each card holds either a server GoodsBean.Goods or a
 * GoogleGoodsData paired with billing ProductDetails, and at most one card is selected and one is
 * suggested. A full bind paints the card, the badge, the amount, the title and a price hint, and
 * installs a debounced click that vibrates and calls selectPosition. selectPosition notifies the
 * old and new cards with payload 1, and bindPayloads then repaints only the background and the
 * title color. setSuggestedPosition only stores the index, so the badge changes on the next full
 * bind.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewsKt;

import app.ui.binding.TextLabelsBinding;

import app.view.ColorKt;
import app.view.ViewScaleKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import com.android.billingclient.api.ProductDetails;
import com.fenredex.paint.net.data.GoodsBean;
import com.fenredex.paint.net.data.GoogleGoodsData;

import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class GoodsAdapter extends BaseAdapter {
	/**
	 * Both fields are adapter positions, and -1 means that no card is selected or suggested.
	 */
	private int selectedPosition = -1;
	private int suggestedPosition = -1;

	public GoodsAdapter(@NonNull Context context) {
		super(context);
	}

	/**
	 * Reads the position at click time, so the card's current place counts even after items have
	 * moved.
	 */
	private static Unit handleClick(GoodsAdapter this$0, DetailViewHolder holder, View it) {
		VibratorUtilKt.vibrateClick(this$0.getContext());
		this$0.selectPosition(holder.getBindingAdapterPosition());
		return Unit.INSTANCE;
	}

	public final int getSelectedPosition() {
		return selectedPosition;
	}

	@NonNull
	@Override
	public TextLabelsBinding createBinding(@NonNull ViewGroup parent, int viewType) {
		return TextLabelsBinding.inflate(LayoutInflater.from(getContext()), parent, false);
	}

	public void bindGoods(@NonNull DetailViewHolder holder, int position) {
		// getItem returns an Object because the list mixes the two item types handled below.
		Object item = getItem(holder);
		((TextLabelsBinding) holder.getBinding()).getRoot().setBackground(
			ViewUtilKt.createRoundedGradient(
				position == selectedPosition ? 0xFF0878B8 : ColorKt.withAlpha(Color.WHITE, 0.1f),
				ViewUtilsKt.dpToPxFloat(16.0f, getContext())
			)
		);
		((TextLabelsBinding) holder.getBinding()).footerText.setBackground(
			ViewUtilKt.createRoundedGradient(
				0xFF30D158,
				ViewUtilsKt.dpToPxFloat(10.0f, getContext())
			)
		);

		AppCompatTextView it = ((TextLabelsBinding) holder.getBinding()).footerText;
		// The badge is visible only on the card at suggestedPosition.
		ViewUtilsKt.animateVisible(it, suggestedPosition == position, 0L, 2, null);

		((TextLabelsBinding) holder.getBinding()).titleText.setTextColor(
			position == selectedPosition ? 0xFFFFFFFF : 0xFF0878B8
		);
		ConstraintLayout root = ((TextLabelsBinding) holder.getBinding()).getRoot();
		ViewScaleKt.setElasticTouch(root, 0.9f, 1.1f);
		ViewsKt.setOnAvoidShakeClickListener(((TextLabelsBinding) holder.getBinding()).getRoot(), view -> {
			return GoodsAdapter.handleClick(this, holder, (View) view);
		});

		// Example: an rcg of 500 shows "5". Integer division drops the remainder, so 150 shows
		// "1", and a missing content or rcg shows "0".
		if (item instanceof GoodsBean.Goods) {
			((TextLabelsBinding) holder.getBinding()).valueText.setText(String.valueOf(
				(((GoodsBean.Goods) item).getContent() != null &&
					((GoodsBean.Goods) item).getContent().getRcg() != null) ?
					(((GoodsBean.Goods) item).getContent().getRcg() / 100L) : 0L
			));
			((TextLabelsBinding) holder.getBinding()).titleText.setText(((GoodsBean.Goods) item).getInfo());
			TextView textView = ((TextLabelsBinding) holder.getBinding()).hintText;
			StringCompanionObject companion = StringCompanionObject.INSTANCE;
			Object[] objArr = new Object[1];
			// A missing sale counts as 0. Otherwise the value is divided by 100 and printed with
			// two decimals after the currency sign, so 1999 shows as ¥19.99.
			Long sale = ((GoodsBean.Goods) item).getSale();
			objArr[0] = Float.valueOf((sale != null ? (float) sale.longValue() : 0L) / 100.0f);
			String format = String.format("\u00a5%.2f", Arrays.copyOf(objArr, 1));
			textView.setText(format);
		} else if (item instanceof GoogleGoodsData) {
			((TextLabelsBinding) holder.getBinding()).valueText.setText(String.valueOf(
				(((GoogleGoodsData) item).getInfo().getContent() != null &&
					((GoogleGoodsData) item).getInfo().getContent().getRcg() != null) ?
					(((GoogleGoodsData) item).getInfo().getContent().getRcg() / 100L) : 0L
			));
			((TextLabelsBinding) holder.getBinding()).titleText.setText(((GoogleGoodsData) item).getInfo().getInfo());
			TextView textView2 = ((TextLabelsBinding) holder.getBinding()).hintText;
			String str = "";
			// Products whose getProductType() equals "inapp" take their string from the one-time offer; all
			// others search the subscription offers. Any missing piece leaves the hint empty.
			if (Intrinsics.areEqual(((GoogleGoodsData) item).getGoogleProduct().getProductType(), "inapp")) {
				ProductDetails.OneTimePurchaseOfferDetails oneTime = ((GoogleGoodsData) item).getGoogleProduct().getOneTimePurchaseOfferDetails();
				if (oneTime != null) {
					String a = oneTime.getFormattedPrice();
					str = a != null ? a : "";
				}
			} else {
				List<ProductDetails.SubscriptionOfferDetails> d = ((GoogleGoodsData) item).getGoogleProduct().getSubscriptionOfferDetails();
				if (d != null) {
					ProductDetails.SubscriptionOfferDetails details = null;
					// Only the first offer whose getBasePlanId() equals the item's label is used; with no
					// match the hint stays empty.
					for (ProductDetails.SubscriptionOfferDetails offer : d) {
						if (Intrinsics.areEqual(offer.getBasePlanId(), ((GoogleGoodsData) item).getInfo().getLabel())) {
							details = offer;
							break;
						}
					}
					if (details != null) {
						ProductDetails.PricingPhases offerDetails = details.getPricingPhases();
						if (offerDetails != null) {
							List<ProductDetails.PricingPhase> a2 = offerDetails.getPricingPhaseList();
							if (a2 != null) {
								// Only the first pricing phase of the matched offer supplies the
								// price. An empty phase list makes getOrNull return null, and the
								// hint stays empty.
								ProductDetails.PricingPhase maybePrice = (ProductDetails.PricingPhase) CollectionsKt.getOrNull(a2, 0);
								if (maybePrice != null) {
									String price = maybePrice.getFormattedPrice();
									if (price != null) {
										str = price;
									}
								}
							}
						}
					}
				}
			}
			textView2.setText(str);
		}
	}

	public void bindPayloads(@NonNull DetailViewHolder holder, int position, @NonNull List<Object> payloads) {
		// With no payload the call goes to BaseAdapter's payload bind and returns, so the two
		// colors below are repainted only for payload updates.
		if (payloads.isEmpty()) {
			super.onBindViewHolder(holder, position, payloads);
			return;
		}
		((TextLabelsBinding) holder.getBinding()).getRoot().setBackground(
			ViewUtilKt.createRoundedGradient(
				position == selectedPosition ? 0xFF0878B8 : ColorKt.withAlpha(Color.WHITE, 0.1f),
				ViewUtilsKt.dpToPxFloat(16.0f, getContext())
			)
		);
		((TextLabelsBinding) holder.getBinding()).titleText.setTextColor(
			position == selectedPosition ? 0xFFFFFFFF : 0xFF0878B8
		);
		// Payload updates also reach BaseAdapter after the two repaints.
		super.onBindViewHolder(holder, position, payloads);
	}

	public final void selectPosition(int position) {
		int previousPosition = selectedPosition;
		// Selecting the card that is already selected does nothing, so repeated taps send no
		// notifications.
		if (previousPosition != position) {
			selectedPosition = position;
			// The first selection skips the -1 slot and notifies only the new card.
			if (previousPosition != -1) {
				notifyItemChanged(previousPosition, 1);
			}
			notifyItemChanged(selectedPosition, 1);
		}
	}

	/**
	 * Nothing is notified here, so set the index before the list is bound or rebind the list
	 * afterward to show the badge.
	 */
	public final void setSuggestedPosition(int position) {
		suggestedPosition = position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindGoods((DetailViewHolder) holder, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		bindPayloads((DetailViewHolder) holder, position, payloads);
	}
}
