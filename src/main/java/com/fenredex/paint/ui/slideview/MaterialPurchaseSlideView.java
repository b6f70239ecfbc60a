/*
 * Shows a purchase card for one material: its first cover, name, counts of included items and
 * price. The card has a buy button and a second button whose role depends on PurchaseStyle. The
 * buy button only sets a flag and closes the card; resetTranslateY then opens TabbedDialog or
 * MaterialBuySlideView depending on login state. The second button either posts a CountFlagPair on
 * EventBus straight away or goes through MemberCenterSlideView and posts only when hasPlusVip is
 * true. Under BUY_ONLY the second button is hidden.
 */
package com.fenredex.paint.ui.slideview;

import app.camera.event.CountFlagPair;
import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import kotlin.text.StringsKt;

import app.common.PofiUtils;
import app.common.ImageLoader;
import app.common.SettingsKt;
import app.common.ViewsKt;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.net.data.MaterialInfo;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.LargeCardBinding;

public final class MaterialPurchaseSlideView extends PaintSlideView {
    private final MaterialInfo materialInfo;
    /**
     * Chooses the second button's role and which button is emphasised; see the switch in
     * onLayoutReady.
     */
    private final PurchaseStyle uiStyle;
    /**
     * Set by the buy button and read in resetTranslateY to open the purchase step.
     */
    private boolean showGoodsPayDetailSlideView;

    public enum PurchaseStyle {
        BUY_ONLY,
        BUY_PLUS_VIP,
        BUY_PLUS_NO_VIP
    }

    private static final void onCloseClick$lambda$1(MaterialPurchaseSlideView p, View it) {
        p.onBackPressed2();
    }

    /**
     * Buy button handler. It shortens the slide duration to 100 ms, closes the slide and sets the
     * flag; the next view is opened from resetTranslateY, not here.
     */
    private static final Unit onBuyClick$lambda$3(MaterialPurchaseSlideView p, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        p.setSlideDuration(100L);
        p.onBackPressed2();
        p.showGoodsPayDetailSlideView = true;
        return Unit.INSTANCE;
    }

    /**
     * Second button under BUY_PLUS_VIP. It closes the card and posts a CountFlagPair with this
     * material's id and false on the default EventBus.
     */
    private static final Unit onVipBuyClick$lambda$5(MaterialPurchaseSlideView p, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        p.onBackPressed2();
        EventBus.getDefault().post(new CountFlagPair(p.materialInfo.getId(), false));
        return Unit.INSTANCE;
    }

    /**
     * Second button under BUY_PLUS_NO_VIP. It closes the card and opens the member center with 2
     * and a result callback.
     */
    private static final Unit onMemberClick$lambda$7(MaterialPurchaseSlideView p, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        p.onBackPressed2();
        new MemberCenterSlideView(p.getBaseActivity(), 2, (view, obj) -> onMemberClick$lambda$7$lambda$6(p, (MemberCenterSlideView) view, (UserSelfBean) obj)).show2();
        return Unit.INSTANCE;
    }

    /**
     * Member center result. Only when hasPlusVip(data) is true does it close the member center and
     * post the same CountFlagPair as the VIP button; otherwise the member center stays open and
     * nothing is posted.
     */
    private static final Unit onMemberClick$lambda$7$lambda$6(MaterialPurchaseSlideView p, MemberCenterSlideView slideView, UserSelfBean data) {
        Intrinsics.checkNotNullParameter(slideView, "slideView");
        if (PofiUtils.hasPlusVip(data)) {
            slideView.onBackPressed2();
            EventBus.getDefault().post(new CountFlagPair(p.materialInfo.getId(), false));
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ((LargeCardBinding) getBinding()).footerLayout.setBackground(ViewUtilKt.createRoundedGradient(-14935010, ViewUtilsKt.dpToPxFloat(24.0f, getContext())));
        ((LargeCardBinding) getBinding()).divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((LargeCardBinding) getBinding()).overlayFrame.setOnClickListener(view -> onCloseClick$lambda$1(this, view));
        // covers is split on commas, and only the first entry is loaded into iv.
        List<String> imageUrlList = StringsKt.split(this.materialInfo.getCovers(), new String[]{","}, false, 0);
        if (!((Collection)imageUrlList).isEmpty()) {
            ImageView primaryImage = ((LargeCardBinding) getBinding()).iv;
            Intrinsics.checkNotNullExpressionValue(primaryImage, "iv");
            ImageLoader.loadImage(primaryImage, imageUrlList.get(0), 12, app.image.ImageCorners.Corner.ALL, ImageView.ScaleType.CENTER_CROP, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, primaryImage.getContext()));
        }
        ((LargeCardBinding) getBinding()).labelSeven.setText(this.materialInfo.getName());
        String labelOne = "";
        // Builds one line of counts, adding a "string*count " part for each kind whose state is 1,
        // in the order brush, textures, material, classic. For example, brushState 1 with brushNum
        // 5 and texturesState 1 with texturesNum 3 give two parts ending in *5 and *3, with a
        // trailing space. If no state is 1, the line stays empty.
        if (this.materialInfo.getBrushState() == 1) {
            labelOne = PofiUtils.getLocalizedString(2131820730) + "*" + this.materialInfo.getBrushNum() + " ";
        }

        if (this.materialInfo.getTexturesState() == 1) {
            labelOne = labelOne + PofiUtils.getLocalizedString(2131821704) + "*" + this.materialInfo.getTexturesNum() + " ";
        }

        if (this.materialInfo.getMaterialState() == 1) {
            labelOne = labelOne + PofiUtils.getLocalizedString(2131821429) + "*" + this.materialInfo.getMaterialNum() + " ";
        }

        if (this.materialInfo.getClassicState() == 1) {
            labelOne = labelOne + PofiUtils.getLocalizedString(2131820955) + "*" + this.materialInfo.getClassicNum() + " ";
        }

        ((LargeCardBinding) getBinding()).labelSix.setText(labelOne);
        CharSequence saleLocal;
        CharSequence saleLocalUnit;
        // The local price is used only when LOCAL_CURRENCY_CONVERSION is true (true when unset)
        // and both saleLocal and saleLocalUnit are non-empty. In that case labelThree shows them
        // joined, innerPriceLayout is shown and ivP is hidden. Otherwise innerPriceLayout is
        // hidden and labelThree shows getSale() / 100.
        if ((Boolean)SettingsKt.getPreference(getBaseActivity(), "LOCAL_CURRENCY_CONVERSION", Boolean.TRUE) &&
                (saleLocal = this.materialInfo.getSaleLocal()) != null && saleLocal.length() != 0 &&
                (saleLocalUnit = this.materialInfo.getSaleLocalUnit()) != null && saleLocalUnit.length() != 0) {
            ((LargeCardBinding) getBinding()).labelThree.setText(this.materialInfo.getSaleLocal() + this.materialInfo.getSaleLocalUnit());
            LinearLayout innerPriceLayout = ((LargeCardBinding) getBinding()).innerPriceLayout;
            Intrinsics.checkNotNullExpressionValue(innerPriceLayout, "innerPriceLayout");
            ViewUtilsKt.animateVisible(innerPriceLayout, 0, null, false, null);
            ImageView ivP = ((LargeCardBinding) getBinding()).ivP;
            Intrinsics.checkNotNullExpressionValue(ivP, "ivP");
            ViewUtilsKt.animateGone(ivP, 0, false, null);
        } else {
            LinearLayout innerPriceLayout2 = ((LargeCardBinding) getBinding()).innerPriceLayout;
            Intrinsics.checkNotNullExpressionValue(innerPriceLayout2, "innerPriceLayout");
            ViewUtilsKt.animateGone(innerPriceLayout2, 0, false, null);
            ((LargeCardBinding) getBinding()).labelThree.setText(String.valueOf(this.materialInfo.getSale() / 100));
        }

        ((LargeCardBinding) getBinding()).labelFour.setText(String.valueOf(this.materialInfo.getSale() / 100));
        ((LargeCardBinding) getBinding()).innerPriceLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-16777216, 0.4f), ViewUtilsKt.dpToPxFloat(4.0f, getContext())));
        ((LargeCardBinding) getBinding()).tvPriceTips.setBackground(ViewUtilKt.createRoundedGradient(-13577896, ViewUtilsKt.dpToPxFloat(10.0f, getContext())));
        // labelFour always shows getSale() / 100, whichever branch ran above. The first button
        // always runs the buy flow; the switch below only restyles it and sets up the second
        // button.
        LinearLayout btnLayout = ((LargeCardBinding) getBinding()).btnLayout;
        Intrinsics.checkNotNullExpressionValue(btnLayout, "btnLayout");
        ViewsKt.setOnAvoidShakeClickListener(btnLayout, view -> onBuyClick$lambda$3(this, (View) view));

        // BUY_ONLY hides the second button. BUY_PLUS_VIP keeps the first button solid and makes
        // the second translucent. BUY_PLUS_NO_VIP swaps that emphasis and also hides tvPriceTips.
        switch (this.uiStyle) {
            case BUY_ONLY: {
                ((LargeCardBinding) getBinding()).btnLayout.setBackground(ViewUtilKt.createRoundedGradient(-16025416, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
                ConstraintLayout btnLayout2 = ((LargeCardBinding) getBinding()).btnLayout2;
                Intrinsics.checkNotNullExpressionValue(btnLayout2, "btnLayout2");
                ViewUtilsKt.animateGone(btnLayout2, 0, false, null);
                break;
            }

            case BUY_PLUS_VIP: {
                ((LargeCardBinding) getBinding()).btnLayout.setBackground(ViewUtilKt.createRoundedGradient(-16025416, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
                ((LargeCardBinding) getBinding()).btnLayout2.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
                ((LargeCardBinding) getBinding()).labelOne.setText(getContext().getString(2131821103));

                ConstraintLayout btnLayout3 = ((LargeCardBinding) getBinding()).btnLayout2;
                Intrinsics.checkNotNullExpressionValue(btnLayout3, "btnLayout2");
                ViewsKt.setOnAvoidShakeClickListener(btnLayout3, view -> onVipBuyClick$lambda$5(this, (View) view));
                break;
            }

            case BUY_PLUS_NO_VIP: {
                ((LargeCardBinding) getBinding()).btnLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
                ((LargeCardBinding) getBinding()).labelOne.setText(getContext().getString(2131822040));

                TextView tvPriceTips = ((LargeCardBinding) getBinding()).tvPriceTips;
                Intrinsics.checkNotNullExpressionValue(tvPriceTips, "tvPriceTips");
                ViewUtilsKt.animateGone(tvPriceTips, 0, false, null);

                ((LargeCardBinding) getBinding()).btnLayout2.setBackground(ViewUtilKt.createRoundedGradient(-16025416, ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
                ConstraintLayout btnLayout3 = ((LargeCardBinding) getBinding()).btnLayout2;
                Intrinsics.checkNotNullExpressionValue(btnLayout3, "btnLayout2");
                ViewsKt.setOnAvoidShakeClickListener(btnLayout3, view -> onMemberClick$lambda$7(this, (View) view));
                break;
            }

            // All three constants have a case, so this is reached only for a value outside them.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final boolean getShowGoodsPayDetailSlideView() {
        return this.showGoodsPayDetailSlideView;
    }

    public final void setShowGoodsPayDetailSlideView(boolean z) {
        this.showGoodsPayDetailSlideView = z;
    }

    @Override
    public void resetTranslateY() {
        super.resetTranslateY();
        // After the base reset, the next step opens only if the buy button set the flag:
        // TabbedDialog when not logged in, otherwise MaterialBuySlideView for this material. The
        // flag is not cleared here.
        if (this.showGoodsPayDetailSlideView) {
            if (!PofiUtils.isLoggedIn(getBaseActivity())) {
                new TabbedDialog(getBaseActivity()).show2();
            } else {
                new MaterialBuySlideView(getBaseActivity(), this.materialInfo).show2();
            }
        }
    }

    public MaterialPurchaseSlideView(BaseActivity activity, MaterialInfo materialInfo, PurchaseStyle uiStyle) {
        // Uses DIALOG on tablets and NORMAL otherwise.
        super(activity, PofiUtils.isTablet() ? SlideType.DIALOG : SlideType.NORMAL, -2, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(materialInfo, "materialInfo");
        Intrinsics.checkNotNullParameter(uiStyle, "uiStyle");
        this.materialInfo = materialInfo;
        this.uiStyle = uiStyle;
    }

    @Override
    protected LargeCardBinding getViewBinding() {
        LargeCardBinding inflate = LargeCardBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
