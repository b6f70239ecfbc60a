/*
 * Presents a confirmation sheet with a tagged notice, four numbered items, an agreement checkbox,
 * a linked agreement text and a confirm button. The checkAgreement flag is the shared state: the
 * check area flips it and redraws the icon, and the confirm handler reads it to choose between a
 * toast and moving on. When the box is checked, confirming closes the sheet and starts account
 * input with the account and areaCode given to the constructor. Padding of the notice text depends
 * on the tag's measured width, so it is deferred with post until after layout.
 */
package com.fenredex.paint.ui.slideview;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.PofiUtils;
import app.common.ToastHelper;
import app.common.UrlLinkSpan;

import drawable.GradientBackgroundDrawable;

import app.view.ColorKt;
import app.view.StringUtils;
import app.view.VibratorUtilKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.ui.base.BaseActivity;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import ui.slide.PaintSlideView;

import app.ui.binding.LinearInfoBinding;

public final class LogoutDialog extends PaintSlideView<LinearInfoBinding> {
    private final BaseActivity activity;
    private final String account;
    /**
     * Starts false, so a fresh sheet shows the unchecked icon, and confirming only shows a toast
     * until the user taps the check area.
     */
    private boolean checkAgreement;
    private final String areaCode;

    public LogoutDialog(BaseActivity activity, String account, String areaCode) {
        // Tablets use FLOAT and phones ACTIVITY, with -1 passed as the height.
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.ACTIVITY, -1, true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(account, "account");
        this.activity = activity;
        this.account = account;
        // areaCode is not null-checked and is passed to showAccountInput unchanged.
        this.areaCode = areaCode;
    }

    private static final void onLayoutReady$lambda$1(LogoutDialog logoutDialog, View view) {
        Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
        logoutDialog.onBackPressed();
    }

    // Pads the text with spaces so its first line starts after the warning tag.
    private static final void onLayoutReady$lambda$3$lambda$2(LogoutDialog logoutDialog) {
        Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
        float fMeasureText = logoutDialog.getBinding().noticeText.getPaint().measureText(" ");
        // Spaces needed are the tag width divided by the width of one space, truncated, plus 2.
        // Example: a 50 px tag and 6 px spaces give 8 + 2 = 10 leading spaces. The text is read
        // back from the view, so each run pads what is already there.
        String str = kotlin.text.StringsKt.repeat(" ", (int) (logoutDialog.getBinding().warningTag.getMeasuredWidth() / fMeasureText) + 2) + logoutDialog.getBinding().noticeText.getText();
        logoutDialog.getBinding().noticeText.setText(str);
    }

    /**
     * Redraws the icon from checkAgreement. Both branches use an 8 dp radius; the checked one has
     * two 2 dp gradient stops and the unchecked one has one. It returns Unit so it can be held as
     * a Function0.
     */
    private static final Unit onLayoutReady$lambda$9$lambda$5(LogoutDialog logoutDialog) {
        Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
        if (logoutDialog.checkAgreement) {
            logoutDialog.getBinding().checkIcon.setImageDrawable(new GradientBackgroundDrawable(-1, ViewUtilsKt.dpToPxFloat(8.0f, logoutDialog.activity), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(-16777216, ViewUtilsKt.dpToPxFloat(2.0f, logoutDialog.activity)), new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, logoutDialog.activity))}));
        } else {
            logoutDialog.getBinding().checkIcon.setImageDrawable(new GradientBackgroundDrawable(-16777216, ViewUtilsKt.dpToPxFloat(8.0f, logoutDialog.activity), new GradientBackgroundDrawable.GradientStop[]{new GradientBackgroundDrawable.GradientStop(-1, ViewUtilsKt.dpToPxFloat(2.0f, logoutDialog.activity))}));
        }
        return Unit.INSTANCE;
    }

    private static final void onLayoutReady$lambda$9$lambda$7(LogoutDialog logoutDialog, Function0<Unit> refreshCheckIcon, View view) {
        Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
        Intrinsics.checkNotNullParameter(refreshCheckIcon, "$refreshCheckIcon");
        Context context = logoutDialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        VibratorUtilKt.vibrateTap(context);
        // The flag flips before the redraw so the icon shows the new state.
        logoutDialog.checkAgreement = !logoutDialog.checkAgreement;
        refreshCheckIcon.invoke();
    }

    private static final void onLayoutReady$lambda$9$lambda$8(LogoutDialog logoutDialog, View view) {
        Intrinsics.checkNotNullParameter(logoutDialog, "this$0");
        // When unchecked, confirming only shows a toast. When checked, it closes this sheet before
        // opening account input with the same account and areaCode.
        if (logoutDialog.checkAgreement) {
            logoutDialog.onBackPressed();
            AccountInputSlideHelper.INSTANCE.showAccountInput(logoutDialog.activity, logoutDialog.account, logoutDialog.areaCode);
        } else {
            ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131822154));
        }
    }

    @Override
    public void onLayoutReady() {
        // The type style is applied on every device here, and no root background is set.
        applyTypeStyle();
        getBinding().backButton.setOnClickListener(view -> onLayoutReady$lambda$1(this, view));
        if (isTablet()) {
            // Only tablets get the 1.2 line spacing multiplier.
            getBinding().noticeText.setLineSpacing(0.0f, 1.2f);
        }
        // Posting to the tag defers the padding until after layout; run right away, the measured
        // width would still be 0 and only 2 spaces would be added.
        getBinding().warningTag.post(() -> onLayoutReady$lambda$3$lambda$2(this));
        TextView textView = getBinding().confirmDelete;
        Intrinsics.checkNotNullExpressionValue(textView, "confirmDelete");
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -53200, ViewUtilsKt.dpToPxFloat(12.0f, getContext()));
        getBinding().warningTag.setBackground(ViewUtilKt.createRoundedGradient(-53200, ViewUtilsKt.dpToPxFloat(4.0f, getContext())));
        // Held as a Function0 so the check area listener and the initial draw share one redraw
        // routine.
        Function0<Unit> refreshCheckIcon = () -> onLayoutReady$lambda$9$lambda$5(this);
        String[] strArr = {PofiUtils.getLocalizedString(2131821081), PofiUtils.getLocalizedString(2131821082), PofiUtils.getLocalizedString(2131821083), PofiUtils.getLocalizedString(2131821084)};
        int i = 0;
        // i advances alongside i2, and i3 is its 1-based number, so the items read "1." through
        // "4." followed by each string. Each one becomes a new 14 sp TextView at 0.8 alpha
        // appended to itemContainer, so running onLayoutReady again would append four more.
        for (int i2 = 0; i2 < 4; i2++) {
            int i3 = i + 1;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String str = String.format("%d.%s", Arrays.copyOf(new java.lang.Object[]{java.lang.Integer.valueOf(i3), strArr[i]}, 2));
            Intrinsics.checkNotNullExpressionValue(str, "format(...)");
            ViewGroup viewGroup2 = getBinding().itemContainer;
            TextView textView2 = new TextView(getContext());
            textView2.setTextSize(2, 14.0f);
            textView2.setTextColor(ColorKt.withAlpha(-1, 0.8f));
            textView2.setText(str);
            viewGroup2.addView(textView2);
            i = i3;
        }
        getBinding().checkArea.setOnClickListener(view2 -> onLayoutReady$lambda$9$lambda$7(this, refreshCheckIcon, view2));
        // Draws the initial icon for the current flag, which may already be true if
        // setCheckAgreement ran before layout.
        refreshCheckIcon.invoke();
        getBinding().confirmDelete.setOnClickListener(view3 -> onLayoutReady$lambda$9$lambda$8(this, view3));
        // A highlight color of 0 leaves no tint after a tap, and LinkMovementMethod is what lets
        // the span receive clicks.
        getBinding().agreementText.setHighlightColor(0);
        getBinding().agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        TextView textView4 = getBinding().agreementText;
        String localizedString = PofiUtils.getLocalizedString(2131821813);
        java.lang.Object[] objArr = new java.lang.Object[1];
        // The whole substituted string carries a UrlLinkSpan to the in-app agreement address and
        // is passed to the localized template as its single argument.
        SpannableString spannableString = new SpannableString(PofiUtils.getLocalizedString(2131820627));
        objArr[0] = spannableString;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        spannableString.setSpan(new UrlLinkSpan(context, -2712202, "pofibrush://richContent?config=app-logout-agreement"), 0, spannableString.length(), 33);
        Unit objs = Unit.INSTANCE;
        textView4.setText(StringUtils.format(localizedString, objArr));
    }

    /**
     * Only sets the flag and does not redraw the icon, so a change made after layout shows at the
     * next redraw.
     */
    public final void setCheckAgreement(boolean z) {
        this.checkAgreement = z;
    }

    @Override
    protected LinearInfoBinding getViewBinding() {
        // Inflated without a parent view.
        LinearInfoBinding inflate = LinearInfoBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
