/*
 * Shows a sliding pricing sheet with a row of tab labels above a ViewPager2 of plan pages, and
 * keeps the tab highlight, the pager position and the field currentSelectStr in step.
 * onLayoutReady finds currentSelectStr in the short, plan or extra label arrays to pick the label
 * set, then clears and rebuilds the tabs, adapter, page callback and button listener. Tab taps
 * move the pager, and page changes write back currentSelectStr and recolour the tabs through
 * PageChangeCallback. When a short label is selected, the main button first reruns onLayoutReady
 * on the plan set, and it always ends by calling onClickBtn. While shown, the sheet listens on the
 * default EventBus for button-text updates.
 */
package com.fenredex.paint.ui.slideview;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.camera.event.ProBtnTextEvent;
import app.common.JumpLinks;
import app.common.PofiUtils;
import app.common.TypefaceLinkSpan;
import app.common.ViewsKt;
import app.ui.adapter.PricingPlanAdapter;
import app.ui.binding.PagerBinding;
import drawable.DividerDrawable;
import app.view.ColorKt;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ui.slide.PaintSlideView;

public final class ProPurchaseDialog extends PaintSlideView {
    /**
     * Label of the selected tab, compared by string equality against the three option arrays; tab
     * clicks, page selection and the main button write it, and onLayoutReady reads it to pick
     * which label set to build.
     */
    private String currentSelectStr;
    /**
     * Button label for the plan and extra sets; it is also compared with a localized string to
     * decide whether the original price is hidden.
     */
    private final String btnText;
    private final String originalPrice;
    /**
     * Invoked on every click of btnLayout, after any switch from the short set to the plan set.
     */
    private final Function0 onClickBtn;

    private final String[] shortOptions;
    private final String[] planOptions;
    private final String[] extraOptions;

    /**
     * Bound to one label array: pager position i is taken to be the i-th label and the i-th child
     * of topLayout, which holds because onLayoutReady clears topLayout and adds one tab per label
     * in array order.
     */
    public static final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        final ProPurchaseDialog dialog;
        final String[] options;

        PageChangeCallback(ProPurchaseDialog proPurchaseDialog, String[] options) {
            this.dialog = proPurchaseDialog;
            this.options = options;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            super.onPageScrollStateChanged(i);
        }

        @Override
        public void onPageSelected(int i) {
            super.onPageSelected(i);
            // Stores the new page's label before recolouring, so the loop below compares each tab
            // against it.
            this.dialog.setCurrentSelectStr(this.options[i]);
            ViewGroup viewGroup = ((PagerBinding) this.dialog.getBinding()).topLayout;
            Intrinsics.checkNotNullExpressionValue(viewGroup, "topLayout");
            ProPurchaseDialog proPurchaseDialog = this.dialog;
            String[] strArr = this.options;
            int childCount = viewGroup.getChildCount();
            // highlight the tab that matches the selected page
            for (int i2 = 0; i2 < childCount; i2++) {
                // The selected tab gets opaque white (-1) reduced to 22% alpha and the others 10%,
                // animated over 200 ms.
                ViewUtilKt.animateBackgroundColor(viewGroup.getChildAt(i2), ColorKt.withAlpha(-1, Intrinsics.areEqual(proPurchaseDialog.getCurrentSelectStr(), strArr[i2]) ? 0.22f : 0.1f), 200L);
            }
        }
    }

    public ProPurchaseDialog(BaseActivity baseActivity, String currentSelectStr, String btnText, String originalPrice, Function0 onClickBtn) {
        super(baseActivity, PaintSlideView.SlideType.NORMAL, PofiUtils.getContentHeight(baseActivity), PofiUtils.isTablet(), true);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(currentSelectStr, "currentSelectStr");
        Intrinsics.checkNotNullParameter(btnText, "btnText");
        Intrinsics.checkNotNullParameter(originalPrice, "originalPrice");
        Intrinsics.checkNotNullParameter(onClickBtn, "onClickBtn");
        this.currentSelectStr = currentSelectStr;
        this.btnText = btnText;
        this.originalPrice = originalPrice;
        this.onClickBtn = onClickBtn;
        // The three label sets are built once from localized strings, so currentSelectStr matches
        // them only if it holds the same localized text; a value found in neither shortOptions nor
        // planOptions falls through to the extraOptions branch.
        this.shortOptions = new String[]{PofiUtils.getLocalizedString(R.string.t00139), PofiUtils.getLocalizedString(R.string.t00141)};
        this.planOptions = new String[]{PofiUtils.getLocalizedString(R.string.t00171), PofiUtils.getLocalizedString(R.string.t00172), PofiUtils.getLocalizedString(R.string.t00173), PofiUtils.getLocalizedString(R.string.t00174)};
        this.extraOptions = new String[]{PofiUtils.getLocalizedString(R.string.t00149), PofiUtils.getLocalizedString(R.string.t00150), PofiUtils.getLocalizedString(R.string.t00151), PofiUtils.getLocalizedString(R.string.t00152)};
    }

    /**
     * Appends one 84 dp wide, full-height (-1 is MATCH_PARENT), centred (gravity 17), white 12 sp
     * tab for str to topLayout. Its starting background uses the same 0.22/0.1 alpha rule as
     * PageChangeCallback. That rule covers the first page, because the callback is registered only
     * after the pager's starting item is set.
     */
    private final void addOptionView(String str, Function1 function) {
        ViewGroup viewGroup = ((PagerBinding) getBinding()).topLayout;
        TextView textView = new TextView(getBaseActivity());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtilsKt.dpToPxInt(84.0f, textView.getContext()), -1);
        textView.setLayoutParams(layoutParams);
        textView.setText(str);
        textView.setGravity(17);
        textView.setTextColor(-1);
        textView.setTextSize(2, 12.0f);
        // Clicks go through the debounced listener to lambda$10, which passes this tab to function
        // only when str is not already selected.
        ViewsKt.setOnAvoidShakeClickListener(textView, view -> onOptionClick$lambda$10(this, str, function, textView, (android.view.View) view));
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, Intrinsics.areEqual(this.currentSelectStr, str) ? 0.22f : 0.1f), ViewUtilsKt.dpToPxFloat(24.0f, textView.getContext()));
        viewGroup.addView(textView);
    }

    /**
     * Returns early when the tapped label is already current, so tapping the selected tab again
     * does not move the pager. Otherwise it stores str first and then calls function; the only
     * function passed in is lambda$16, which moves the pager, and the pager's callback then
     * recolours the tabs.
     */
    private static final Unit onOptionClick$lambda$10(ProPurchaseDialog proPurchaseDialog, String str, Function1 function, TextView textView, android.view.View view) {
        Intrinsics.checkNotNullParameter(proPurchaseDialog, "this$0");
        Intrinsics.checkNotNullParameter(str, "$str");
        Intrinsics.checkNotNullParameter(function, "$click");
        Intrinsics.checkNotNullParameter(textView, "$this_apply");
        Intrinsics.checkNotNullParameter(view, "it");
        if (Intrinsics.areEqual(proPurchaseDialog.currentSelectStr, str)) {
            return Unit.INSTANCE;
        }
        proPurchaseDialog.currentSelectStr = str;
        function.invoke(textView);
        return Unit.INSTANCE;
    }

    private static final void onCloseClick$lambda$12(ProPurchaseDialog proPurchaseDialog, android.view.View view) {
        Intrinsics.checkNotNullParameter(proPurchaseDialog, "this$0");
        proPurchaseDialog.onBackPressed2();
    }

    /**
     * Opens the user-agreement deep link through JumpLinks with the host activity; it backs the
     * first clickable span in tvNotice.
     */
    private static final Unit openUserAgreement$lambda$14(ProPurchaseDialog proPurchaseDialog, android.view.View view) {
        Intrinsics.checkNotNullParameter(proPurchaseDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        JumpLinks.openLink("pofibrush://richContent?config=app-user-agreement", proPurchaseDialog.getBaseActivity(), null);
        return Unit.INSTANCE;
    }

    /**
     * Same as the agreement handler, but for the privacy-policy deep link behind the second span.
     */
    private static final Unit openPrivacyPolicy$lambda$15(ProPurchaseDialog proPurchaseDialog, android.view.View view) {
        Intrinsics.checkNotNullParameter(proPurchaseDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        JumpLinks.openLink("pofibrush://richContent?config=app-privacy-policy", proPurchaseDialog.getBaseActivity(), null);
        return Unit.INSTANCE;
    }

    /**
     * Maps a tapped tab to its pager page by looking up the tab's text in the label array it was
     * built from; for example, tapping the third plan label selects item 2.
     */
    private static final Unit onLayoutReady$lambda$16(ProPurchaseDialog proPurchaseDialog, String[] strArr, TextView textView) {
        Intrinsics.checkNotNullParameter(proPurchaseDialog, "this$0");
        Intrinsics.checkNotNullParameter(strArr, "$titles");
        Intrinsics.checkNotNullParameter(textView, "tv");
        ((PagerBinding) proPurchaseDialog.getBinding()).pager.setCurrentItem(ArraysKt.indexOf(strArr, textView.getText()));
        return Unit.INSTANCE;
    }

    private static final Unit onLayoutReady$lambda$17(ProPurchaseDialog proPurchaseDialog, PageChangeCallback pageChangeCallback, android.view.View view) {
        Intrinsics.checkNotNullParameter(proPurchaseDialog, "this$0");
        Intrinsics.checkNotNullParameter(pageChangeCallback, "$pageChangeCallback");
        Intrinsics.checkNotNullParameter(view, "it");
        // from the short options, the button first switches over to the plan options
        if (ArraysKt.contains(proPurchaseDialog.shortOptions, proPurchaseDialog.currentSelectStr)) {
            ((PagerBinding) proPurchaseDialog.getBinding()).pager.unregisterOnPageChangeCallback(pageChangeCallback);
            // The old callback is unregistered before onLayoutReady registers a new one for the
            // plan labels, so two callbacks bound to different arrays never both write
            // currentSelectStr. Setting planOptions[0] first makes the rebuild take the plan
            // branch and open its first page.
            proPurchaseDialog.currentSelectStr = proPurchaseDialog.planOptions[0];
            proPurchaseDialog.onLayoutReady();
        }
        // Runs whether or not the switch happened, so from the short set a single click both shows
        // the plan tabs and triggers the caller's action.
        proPurchaseDialog.onClickBtn.invoke();
        return Unit.INSTANCE;
    }

    /**
     * Rebuilds the whole sheet from currentSelectStr. It runs on layout and again from lambda$17,
     * so each step must hold up on a second run, which is why topLayout is cleared and the adapter
     * replaced rather than added to.
     */
    @Override
    public void onLayoutReady() {
        String currentSelectStr;
        String[] strArr;
        super.onLayoutReady();
        ((PagerBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        ((PagerBinding) getBinding()).dividerFirst.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((PagerBinding) getBinding()).frameHolder.setOnClickListener(view -> onCloseClick$lambda$12(this, view));
        // strike through the original price
        ((PagerBinding) getBinding()).tvOriginalPrice.setPaintFlags(((PagerBinding) getBinding()).tvOriginalPrice.getPaintFlags() | 16);
        ((PagerBinding) getBinding()).topLayout.setDividerDrawable(new DividerDrawable(Integer.valueOf(ViewUtilsKt.dpToPxInt(6.0f, getContext())), null, 2, null));
        LinearLayout linearLayout = ((PagerBinding) getBinding()).btnLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "btnLayout");
        // btnLayout gets an opaque black fill (-16777216) with a half-white ripple and 12 dp
        // corners.
        ViewUtilKt.setRoundedRippleBackground(linearLayout, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16777216, ViewUtilsKt.dpToPxFloat(12.0f, getContext()));
        ((PagerBinding) getBinding()).tvNotice.setMovementMethod(LinkMovementMethod.getInstance());
        ((PagerBinding) getBinding()).tvNotice.setHighlightColor(0);
        // The notice is a localized prefix followed by two link spans, each covering its whole
        // string with flag 33 (SPAN_EXCLUSIVE_EXCLUSIVE) and drawn in 35% white. The
        // LinkMovementMethod and zero highlight colour set just above let these spans take taps
        // without showing a highlight.
        TextView textView = ((PagerBinding) getBinding()).tvNotice;
        String localizedString = PofiUtils.getLocalizedString(R.string.t00102);
        SpannableString spannableString = new SpannableString(PofiUtils.getLocalizedString(R.string.t00329));
        TypefaceLinkSpan typefaceLinkSpan = new TypefaceLinkSpan(getBaseActivity(), ColorKt.withAlpha(-1, 0.35f), null, view -> openUserAgreement$lambda$14(this, (View) view), 4, null);
        spannableString.setSpan(typefaceLinkSpan, 0, spannableString.length(), 33);
        Unit unit = Unit.INSTANCE;
        SpannableString privacyPolicyText = new SpannableString(PofiUtils.getLocalizedString(R.string.t00226));
        TypefaceLinkSpan privacyPolicySpan = new TypefaceLinkSpan(getBaseActivity(), ColorKt.withAlpha(-1, 0.35f), null, view -> openPrivacyPolicy$lambda$15(this, (View) view), 4, null);
        privacyPolicyText.setSpan(privacyPolicySpan, 0, privacyPolicyText.length(), 33);
        textView.setText(StringUtils.concat(localizedString, spannableString, privacyPolicyText));
        ((PagerBinding) getBinding()).dividerSecond.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(24.0f, getContext())));
        // The label set is picked by membership. Short labels use a fixed button text and hide the
        // notice and original price at once (duration 0). Plan labels show the caller's text and
        // price. Anything else uses extraOptions and leaves the notice and price visibility as
        // they already were.
        if (ArraysKt.contains(this.shortOptions, this.currentSelectStr)) {
            ((PagerBinding) getBinding()).textOne.setText(getContext().getString(R.string.t00095));
            TextView noticeView = ((PagerBinding) getBinding()).tvNotice;
            Intrinsics.checkNotNullExpressionValue(noticeView, "tvNotice");
            ViewUtilsKt.animateGone(noticeView, 0L, false, null);
            TextView originalPriceView = ((PagerBinding) getBinding()).tvOriginalPrice;
            Intrinsics.checkNotNullExpressionValue(originalPriceView, "tvOriginalPrice");
            ViewUtilsKt.animateGone(originalPriceView, 0L, false, null);
            currentSelectStr = this.currentSelectStr;
            strArr = this.shortOptions;
        } else if (ArraysKt.contains(this.planOptions, this.currentSelectStr)) {
            ((PagerBinding) getBinding()).textOne.setText(this.btnText);
            ((PagerBinding) getBinding()).tvOriginalPrice.setText(this.originalPrice);
            TextView noticeView = ((PagerBinding) getBinding()).tvNotice;
            Intrinsics.checkNotNullExpressionValue(noticeView, "tvNotice");
            ViewUtilsKt.animateVisible(noticeView, 0L, null, false, null);
            // When btnText equals this localized string, the struck-through price is hidden and
            // the notice is replaced with plain text, which drops the two link spans set above;
            // otherwise the price is shown.
            if (Intrinsics.areEqual(this.btnText, getContext().getString(R.string.t00229))) {
                TextView originalPriceView = ((PagerBinding) getBinding()).tvOriginalPrice;
                Intrinsics.checkNotNullExpressionValue(originalPriceView, "tvOriginalPrice");
                ViewUtilsKt.animateGone(originalPriceView, 0L, false, null);
                ((PagerBinding) getBinding()).tvNotice.setText(PofiUtils.getLocalizedString(R.string.t00327));
            } else {
                TextView originalPriceView = ((PagerBinding) getBinding()).tvOriginalPrice;
                Intrinsics.checkNotNullExpressionValue(originalPriceView, "tvOriginalPrice");
                ViewUtilsKt.animateVisible(originalPriceView, 0L, null, false, null);
            }
            currentSelectStr = this.currentSelectStr;
            strArr = this.planOptions;
        } else {
            ((PagerBinding) getBinding()).textOne.setText(this.btnText);
            ((PagerBinding) getBinding()).tvOriginalPrice.setText(this.originalPrice);
            currentSelectStr = this.currentSelectStr;
            strArr = this.extraOptions;
        }
        ((PagerBinding) getBinding()).topLayout.removeAllViews();
        // One tab per label, in array order, which the index-based loop in PageChangeCallback
        // relies on.
        for (String str : strArr) {
            addOptionView(str, optionView -> onLayoutReady$lambda$16(this, strArr, (TextView) optionView));
        }
        ((PagerBinding) getBinding()).pager.setAdapter(new PricingPlanAdapter(getBaseActivity(), ArraysKt.toList(strArr)));
        ((PagerBinding) getBinding()).pager.setCurrentItem(ArraysKt.indexOf(strArr, currentSelectStr));
        // Created after setCurrentItem, so the starting position does not fire it. The same
        // instance is captured by the button listener, so lambda$17 can unregister exactly this
        // one before rebuilding.
        PageChangeCallback pageChangeCallback = new PageChangeCallback(this, strArr);
        ((PagerBinding) getBinding()).pager.registerOnPageChangeCallback(pageChangeCallback);
        LinearLayout buttonLayout = ((PagerBinding) getBinding()).btnLayout;
        Intrinsics.checkNotNullExpressionValue(buttonLayout, "btnLayout");
        ViewsKt.setOnAvoidShakeClickListener(buttonLayout, clicked -> onLayoutReady$lambda$17(this, pageChangeCallback, (View) clicked));
    }

    public final String getBtnText() {
        return this.btnText;
    }

    public final String getCurrentSelectStr() {
        return this.currentSelectStr;
    }

    public final Function0 getOnClickBtn() {
        return this.onClickBtn;
    }

    public final String getOriginalPrice() {
        return this.originalPrice;
    }

    /**
     * Receives button-text updates from the default EventBus; this object is registered only
     * between onShown and onHideStart. Sets the button text and makes the notice visible on every
     * event.
     */
    @Subscribe
    public final void refreshProBtnTextEvent(ProBtnTextEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        ((PagerBinding) getBinding()).textOne.setText(event.getText());
        TextView noticeView = ((PagerBinding) getBinding()).tvNotice;
        Intrinsics.checkNotNullExpressionValue(noticeView, "tvNotice");
        ViewUtilsKt.animateVisible(noticeView, 0L, null, false, null);
        // Same rule as the plan branch of onLayoutReady: the matching localized text hides the
        // original price and swaps the notice text, and any other text shows the price.
        if (Intrinsics.areEqual(event.getText(), getContext().getString(R.string.t00229))) {
            TextView originalPriceView = ((PagerBinding) getBinding()).tvOriginalPrice;
            Intrinsics.checkNotNullExpressionValue(originalPriceView, "tvOriginalPrice");
            ViewUtilsKt.animateGone(originalPriceView, 0L, false, null);
            ((PagerBinding) getBinding()).tvNotice.setText(PofiUtils.getLocalizedString(R.string.t00327));
            return;
        }
        TextView originalPriceView = ((PagerBinding) getBinding()).tvOriginalPrice;
        Intrinsics.checkNotNullExpressionValue(originalPriceView, "tvOriginalPrice");
        ViewUtilsKt.animateVisible(originalPriceView, 0L, null, false, null);
    }

    /**
     * Only stores the label and does not rebuild anything; PageChangeCallback uses it to record
     * the selected page.
     */
    public final void setCurrentSelectStr(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.currentSelectStr = str;
    }

    @Override
    public void onShown() {
        super.onShown();
        // Pairs with the unregister in onHideStart. EventBus throws if an already registered
        // object is registered again, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected PagerBinding getViewBinding() {
        PagerBinding inflate = PagerBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
