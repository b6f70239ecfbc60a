/*
 * Shows one passport entry as a sliding panel: its logo, name, slogans and an action button, with
 * a layout that depends on the entry's state. onLayoutReady styles the views, picks which sections
 * are visible from getState(), and, for state 1 only, calls getData, whose network callback adds
 * info rows through addInfoRow. The button opens the entry's jump link when the package named by
 * getBundleId() is installed, and otherwise opens a market page for that package. A downward drag
 * is passed to the sliding container only while the scroll view sits at its top.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import ui.slide.PaintSlideView;

import app.common.ImageLoader;
import app.common.PofiUtils;
import app.common.ViewsKt;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.PaintApi;
import app.api.ResponseCallback;

import app.ui.adapter.ImageStripAdapter;

import app.ui.binding.AppDetailSlideViewBinding;
import app.ui.binding.IconRowBinding;

import decoration.GridSpacingDecoration;

import app.view.ColorKt;
import app.view.StringUtils;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.R;
import com.fenredex.paint.net.data.CloudVipBean;
import com.fenredex.paint.net.data.PassportDetailBean;
import com.fenredex.paint.net.data.PassportListBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

public final class PassportDialog extends PaintSlideView {
    /**
     * Host activity, used for the layout manager, the image strip adapter, the installed-package
     * check and the package-name comparison in getData.
     */
    private final BaseActivity activity;
    /**
     * Entry being shown. It is read for every piece of text, for the image list, the state switch,
     * the bundle id and the request id.
     */
    private final PassportListBean.PassportData passportData;

    /**
     * On tablets the panel uses the FLOAT slide type and otherwise NORMAL, with a height taken
     * from the activity's content height. Both arguments must be non-null, or the Kotlin null
     * checks throw.
     */
    public PassportDialog(BaseActivity activity, PassportListBean.PassportData passportData) {
        super(activity, PofiUtils.isTablet() ? SlideType.FLOAT : SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(passportData, "passportData");
        this.activity = activity;
        this.passportData = passportData;
    }

    /**
     * Inflates one icon row and appends it to infoContainer. Passing false when inflating defers
     * attachment until the addView at the end, so rows appear in the order this method is called.
     * The icon is an Object, so getData can pass drawable resource ids straight to ImageLoader.
     */
    private final void addInfoRow(Object icon, String label, String text) {
        IconRowBinding iconRowBinding = IconRowBinding.inflate(LayoutInflater.from(getContext()), ((AppDetailSlideViewBinding) getBinding()).infoContainer, false);
        Intrinsics.checkNotNullExpressionValue(iconRowBinding, "inflate(...)");
        iconRowBinding.tvTitle.setText(label);
        iconRowBinding.tvValue.setText(text);
        // Gives the logo a rounded background of 16dp radius behind the loaded image, so the shape
        // shows even before the image arrives.
        iconRowBinding.logo.setBackground(ViewUtilKt.createRoundedGradient(-13421773, ViewUtilsKt.dpToPxFloat(16.0f, this.activity)));
        ImageView logo = iconRowBinding.logo;
        Intrinsics.checkNotNullExpressionValue(logo, "logo");
        ImageLoader.loadImage(logo, icon, 0, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, logo.getContext()));
        ImageView logo2 = iconRowBinding.icon;
        Intrinsics.checkNotNullExpressionValue(logo2, "logo");
        // Tints the row's second ImageView (icon), which is separate from logo, the view that
        // receives the loaded image.
        ViewUtilKt.setTintColor(logo2, -1);
        ((AppDetailSlideViewBinding) getBinding()).infoContainer.addView(iconRowBinding.getRoot());
    }

    // Takes over a downward drag for sliding only while the content is scrolled to the top.
    private static final Boolean onInterceptTouch(PassportDialog passportDialog, MotionEvent event) {
        Intrinsics.checkNotNullParameter(passportDialog, "this$0");
        Intrinsics.checkNotNullParameter(event, "it");
        // Movements shorter than the touch slop are not treated as drags. For example, with a slop
        // of 8px, a move from 500 to 505 returns FALSE.
        if (Math.abs(passportDialog.getInterceptStartY() - event.getRawY()) < passportDialog.getTouchSlop()) {
            return Boolean.FALSE;
        }
        // When the finger has moved up, or not down at all, this returns null rather than a
        // decision, leaving the outcome to whatever consumes the function.
        if (passportDialog.getInterceptStartY() >= event.getRawY()) {
            return null;
        }
        // Content that is scrolled down keeps the gesture, so a downward drag scrolls the list
        // back up first.
        if (((AppDetailSlideViewBinding) passportDialog.getBinding()).scrollView.getScrollY() != 0) {
            return Boolean.FALSE;
        }
        // Resetting the start Y to the current position makes the slide measure from here, not
        // from the first touch. Setting hookScroll marks that the panel now owns the gesture.
        passportDialog.setInterceptStartY(event.getRawY());
        passportDialog.setHookScroll(true);
        return Boolean.TRUE;
    }

    /**
     * Close button handler. It dismisses through the same back path as the mask tap below.
     */
    private static final void onCloseClick(PassportDialog passportDialog, View view) {
        Intrinsics.checkNotNullParameter(passportDialog, "this$0");
        passportDialog.onBackPressed2();
    }

    /**
     * Mask tap handler, identical to onCloseClick.
     */
    private static final void onDismissClick(PassportDialog passportDialog, View view) {
        Intrinsics.checkNotNullParameter(passportDialog, "this$0");
        passportDialog.onBackPressed2();
    }

    /**
     * Opens the entry's jump URI with a VIEW intent. Used only when the target package is
     * installed.
     */
    private static final Unit openPassportLink(PassportDialog passportDialog, View view) {
        Intrinsics.checkNotNullParameter(passportDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        Uri parse = Uri.parse(passportDialog.passportData.getJump());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        passportDialog.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    private static final Unit openMarketPage(PassportDialog passportDialog, View view) {
        Intrinsics.checkNotNullParameter(passportDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        Uri parse = Uri.parse("market://details?id=" + passportDialog.passportData.getBundleId());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(268435456);
        passportDialog.getContext().startActivity(intent);
        return Unit.INSTANCE;
    }

    /**
     * Requests the entry's details by its id converted to a String. Everything happens in
     * onSuccess, and a response whose data is null changes nothing. The rows added depend on the
     * bundle id. The host app's own package gets VIP, popularity and cloud VIP rows. One fixed
     * package id gets subscription, level, drawing time and product count rows. A second fixed id
     * gets an income row. Any other id gets only the two time fields.
     */
    private final void getData() {
        PaintApi.holder.getInstance().getCaptcha(String.valueOf(this.passportData.getId()), new ResponseCallback<PassportDetailBean>(PassportDetailBean.class, false, 2, null) {
            @Override
            public void onSuccess(PassportDetailBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                // Both time fields are formatted with a pattern taken from a localized string
                // resource. SimpleDateFormat.format on a Long treats it as epoch milliseconds, so
                // activate time comes from the cached entry and last login time from the response.
                if (response.getData() != null) {
                    ((AppDetailSlideViewBinding) PassportDialog.this.getBinding()).tvActivateTime.setText(new SimpleDateFormat(PofiUtils.getLocalizedString(R.string.passport_producer_template), Locale.getDefault()).format(Long.valueOf(PassportDialog.this.passportData.getActivateTime())));
                    ((AppDetailSlideViewBinding) PassportDialog.this.getBinding()).tvTime.setText(new SimpleDateFormat(PofiUtils.getLocalizedString(R.string.passport_producer_template), Locale.getDefault()).format(Long.valueOf(response.getData().getLastLoginTime())));
                    String bundleId = PassportDialog.this.passportData.getBundleId();
                    // Compares against the running app's own package name, so this branch
                    // describes the user's status in the current app.
                    if (Intrinsics.areEqual(bundleId, PassportDialog.this.activity.getPackageName())) {
                        // A missing vip object counts as not VIP, so the row reads "not open"
                        // instead of failing.
                        boolean isVip = response.getData().getVip() != null && response.getData().getVip().isVip();
                        PassportDialog passportDialog = PassportDialog.this;
                        String label = passportDialog.getContext().getString(R.string.passport_vip_member);
                        Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
                        String string = isVip ? passportDialog.getContext().getString(R.string.passport_status_valid) : passportDialog.getContext().getString(R.string.action_not_open);
                        Intrinsics.checkNotNull(string);
                        passportDialog.addInfoRow(R.drawable.ico_passport_vip, label, string);
                        PassportDialog passportDialog2 = PassportDialog.this;
                        String label2 = passportDialog2.getContext().getString(R.string.popularity_value);
                        Intrinsics.checkNotNullExpressionValue(label2, "getString(...)");
                        passportDialog2.addInfoRow(R.drawable.ico_passport_hot, label2, String.valueOf(response.getData().getPopularity()));
                        // With cloud VIP data, the template receives two arguments in order: the
                        // end date as yyyy-MM-dd and the count as a string. Without it, a fixed
                        // "not open" text is shown.
                        if (response.getData().getCloudVip() != null) {
                            CloudVipBean.CloudVipData cloudVipData = response.getData().getCloudVip();
                            PassportDialog passportDialog3 = PassportDialog.this;
                            String localizedString = PofiUtils.getLocalizedString(R.string.passport_cloud_vip);
                            StringCompanionObject holder = StringCompanionObject.INSTANCE;
                            String string2 = passportDialog3.getContext().getString(R.string.format_vip_date_and_num);
                            Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                            String format = String.format(string2, Arrays.copyOf(new Object[]{StringUtils.formatDate(cloudVipData.getEndAt(), "yyyy-MM-dd"), String.valueOf(cloudVipData.getNum())}, 2));
                            Intrinsics.checkNotNullExpressionValue(format, "format(...)");
                            passportDialog3.addInfoRow(R.drawable.ico_passport_cloud_vip, localizedString, format);
                        } else {
                            PassportDialog passportDialog4 = PassportDialog.this;
                            String localizedString2 = PofiUtils.getLocalizedString(R.string.passport_cloud_vip);
                            String string3 = passportDialog4.getContext().getString(R.string.cloud_vip_not_open);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                            passportDialog4.addInfoRow(R.drawable.ico_passport_cloud_vip, localizedString2, string3);
                        }
                    } else if (Intrinsics.areEqual(bundleId, "com.renlefen.ai")) {
                        PassportDetailBean.Vip vip = response.getData().getVip();
                        if (vip != null) {
                            PassportDialog passportDialog5 = PassportDialog.this;
                            String label3 = passportDialog5.getContext().getString(R.string.vip_membership_subscription);
                            Intrinsics.checkNotNullExpressionValue(label3, "getString(...)");
                            StringCompanionObject holder2 = StringCompanionObject.INSTANCE;
                            String string4 = vip.isVip() ? PofiUtils.getLocalizedString(R.string.vip_expires_on) : PofiUtils.getLocalizedString(R.string.vip_expired_on);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            long endTime = vip.getEndTime();
                            String format2 = String.format(string4, Arrays.copyOf(new Object[]{simpleDateFormat.format(Long.valueOf(endTime))}, 1));
                            Intrinsics.checkNotNullExpressionValue(format2, "format(...)");
                            passportDialog5.addInfoRow(R.drawable.ico_passport_pro_vip, label3, format2);
                        } else {
                            PassportDialog passportDialog6 = PassportDialog.this;
                            String label4 = passportDialog6.getContext().getString(R.string.vip_membership_subscription);
                            Intrinsics.checkNotNullExpressionValue(label4, "getString(...)");
                            String string5 = passportDialog6.getContext().getString(R.string.action_not_open);
                            Intrinsics.checkNotNullExpressionValue(string5, "getString(...)");
                            passportDialog6.addInfoRow(R.drawable.ico_passport_pro_vip, label4, string5);
                        }
                        // The three stats rows read getStats() without a null check. They are
                        // added after the subscription row, in this order.
                        PassportDialog.this.addInfoRow(R.drawable.ico_passport_level, PofiUtils.getLocalizedString(R.string.user_level), String.valueOf(response.getData().getStats().getLevel()));
                        // Draw time is divided by 60 as an integer and the localized hours text is
                        // appended. For example, 150 becomes "2" followed by that text, and the
                        // remainder is dropped.
                        PassportDialog.this.addInfoRow(R.drawable.ico_passport_draw_time, PofiUtils.getLocalizedString(R.string.drawing_time), (response.getData().getStats().getDrawTime() / 60) + PofiUtils.getLocalizedString(R.string.hours));
                        PassportDialog.this.addInfoRow(R.drawable.ico_passport_gen, PofiUtils.getLocalizedString(R.string.product_total_num), String.valueOf(response.getData().getStats().getProductNum()));
                    } else if (Intrinsics.areEqual(bundleId, "com.renlefen.create")) {
                        // Income is divided by 100 as an integer, so 12345 is shown as "123".
                        PassportDialog.this.addInfoRow(R.drawable.ico_passport_income, PofiUtils.getLocalizedString(R.string.total_income), String.valueOf(response.getData().getIncome() / 100));
                    }
                }
            }
        });
    }

    /**
     * Runs once the layout is bound. It wires touch handling, styles the views, fills the static
     * text, applies the state-specific visibility and finally sets the button's label and action.
     */
    @Override
    public void onLayoutReady() {
        // Registers onInterceptTouch so the base view asks it whether a touch inside the content
        // should drive the slide.
        setInnerViewTouchCheckSlideFunction(event -> onInterceptTouch(this, (MotionEvent) event));
        ((AppDetailSlideViewBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        View view = ((AppDetailSlideViewBinding) getBinding()).handleBar;
        // The handle bar, close button and mask are null-checked, so a layout variant without them
        // still works.
        if (view != null) {
            view.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View view2 = ((AppDetailSlideViewBinding) getBinding()).closeButton;
        if (view2 != null) {
            PassportDialog passportDialog = this;
            view2.setOnClickListener(v -> onCloseClick(passportDialog, v));
        }
        View view3 = ((AppDetailSlideViewBinding) getBinding()).maskView;
        if (view3 != null) {
            PassportDialog passportDialog2 = this;
            view3.setOnClickListener(v -> onDismissClick(passportDialog2, v));
        }
        ((AppDetailSlideViewBinding) getBinding()).innerLayout.setBackground(ViewUtilKt.createGradientDrawableWithRadii(-14145496, new float[]{ViewUtilsKt.dpToPxFloat(32.0f, getContext()), ViewUtilsKt.dpToPxFloat(32.0f, getContext()), ViewUtilsKt.dpToPxFloat(32.0f, getContext()), ViewUtilsKt.dpToPxFloat(32.0f, getContext()), 0.0f, 0.0f, 0.0f, 0.0f}));
        ((AppDetailSlideViewBinding) getBinding()).shadowView.setShadow(-1, 0.3f, ViewUtilsKt.dpToPxFloat(24.0f, getContext()), ViewUtilsKt.dpToPxFloat(24.0f, getContext()), 0.0f, ViewUtilsKt.dpToPxFloat(6.0f, getContext()));
        ((AppDetailSlideViewBinding) getBinding()).tvButton.setBackground(ViewUtilKt.createRoundedGradient(-16025416, ViewUtilsKt.dpToPxFloat(26.0f, getContext())));
        ((AppDetailSlideViewBinding) getBinding()).rcy.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
        ((AppDetailSlideViewBinding) getBinding()).rcy.addItemDecoration(new GridSpacingDecoration(0, 0, ViewUtilsKt.dpToPxInt(20.0f, getContext()), 0, new Rect(ViewUtilsKt.dpToPxInt(30.0f, getContext()), 0, 0, 0), new Rect(0, 0, ViewUtilsKt.dpToPxInt(30.0f, getContext()), 0), 11, null));
        // Loads the entry's icon with a corner value of 24, unlike the 0 used for row icons.
        ImageView ivLogo = ((AppDetailSlideViewBinding) getBinding()).ivLogo;
        Intrinsics.checkNotNullExpressionValue(ivLogo, "ivLogo");
        ImageLoader.loadImage(ivLogo, this.passportData.getIcon(), 24, app.image.ImageCorners.Corner.ALL, null, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT, 0, -1, -1, null, false, (int) 0xFF1C1C1EL, null, false, com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC, app.view.ViewUtilsKt.dpToPxFloat(0.5f, ivLogo.getContext()));
        ((AppDetailSlideViewBinding) getBinding()).tvName.setText(this.passportData.getName());
        // State 3 hides the subtitle before the text is set. Setting the text afterward does not
        // make it visible again.
        if (this.passportData.getState() == 3) {
            TextView subtitle = ((AppDetailSlideViewBinding) getBinding()).subtitle;
            Intrinsics.checkNotNullExpressionValue(subtitle, "subtitle");
            ViewUtilsKt.animateGone(subtitle, 0L, false, null);
        }
        ((AppDetailSlideViewBinding) getBinding()).subtitle.setText(this.passportData.getSlogan1());
        ((AppDetailSlideViewBinding) getBinding()).description.setText(this.passportData.getSlogan2());
        ((AppDetailSlideViewBinding) getBinding()).viewBg.setBackgroundColor(-14145496);
        // States without a case here, that is anything other than 1, 2 and 3, keep the visibility
        // from the layout file and get no image strip and no data request.
        switch (this.passportData.getState()) {
            // State 1 hides the button, the image strip and the description, shows the info panel,
            // and is the only path that calls getData, so info rows appear only here.
            case 1:
                TextView tvButton = ((AppDetailSlideViewBinding) getBinding()).tvButton;
                Intrinsics.checkNotNullExpressionValue(tvButton, "tvButton");
                ViewUtilsKt.animateGone(tvButton, 0L, false, null);
                RecyclerView rcy = ((AppDetailSlideViewBinding) getBinding()).rcy;
                Intrinsics.checkNotNullExpressionValue(rcy, "rcy");
                ViewUtilsKt.animateGone(rcy, 0L, false, null);
                TextView description = ((AppDetailSlideViewBinding) getBinding()).description;
                Intrinsics.checkNotNullExpressionValue(description, "description");
                ViewUtilsKt.animateGone(description, 0L, false, null);
                ConstraintLayout innerLayout = ((AppDetailSlideViewBinding) getBinding()).innerLayout;
                Intrinsics.checkNotNullExpressionValue(innerLayout, "innerLayout");
                ViewUtilsKt.animateVisible(innerLayout, 0L, null, false, null);
                getData();
                break;
            // State 2 shows the button and description, hides the info panel and background, and
            // splits getImgs() on commas into the strip. For example, "a.png,b.png" gives two
            // items.
            case 2:
                TextView tvButton2 = ((AppDetailSlideViewBinding) getBinding()).tvButton;
                Intrinsics.checkNotNullExpressionValue(tvButton2, "tvButton");
                ViewUtilsKt.animateVisible(tvButton2, 0L, null, false, null);
                TextView description2 = ((AppDetailSlideViewBinding) getBinding()).description;
                Intrinsics.checkNotNullExpressionValue(description2, "description");
                ViewUtilsKt.animateVisible(description2, 0L, null, false, null);
                ConstraintLayout innerLayout2 = ((AppDetailSlideViewBinding) getBinding()).innerLayout;
                Intrinsics.checkNotNullExpressionValue(innerLayout2, "innerLayout");
                ViewUtilsKt.animateGone(innerLayout2, 0L, false, null);
                View viewBg = ((AppDetailSlideViewBinding) getBinding()).viewBg;
                Intrinsics.checkNotNullExpressionValue(viewBg, "viewBg");
                ViewUtilsKt.animateGone(viewBg, 0L, false, null);
                ((AppDetailSlideViewBinding) getBinding()).rcy.setAdapter(new ImageStripAdapter(this.activity, StringsKt.split(this.passportData.getImgs(), new String[]{","}, false, 0)));
                break;
            // State 3 matches state 2 except that the button is hidden. The label and listener
            // below are still attached but cannot be tapped.
            case 3:
                TextView tvButton3 = ((AppDetailSlideViewBinding) getBinding()).tvButton;
                Intrinsics.checkNotNullExpressionValue(tvButton3, "tvButton");
                ViewUtilsKt.animateGone(tvButton3, 0L, false, null);
                TextView description3 = ((AppDetailSlideViewBinding) getBinding()).description;
                Intrinsics.checkNotNullExpressionValue(description3, "description");
                ViewUtilsKt.animateVisible(description3, 0L, null, false, null);
                ConstraintLayout innerLayout3 = ((AppDetailSlideViewBinding) getBinding()).innerLayout;
                Intrinsics.checkNotNullExpressionValue(innerLayout3, "innerLayout");
                ViewUtilsKt.animateGone(innerLayout3, 0L, false, null);
                View viewBg2 = ((AppDetailSlideViewBinding) getBinding()).viewBg;
                Intrinsics.checkNotNullExpressionValue(viewBg2, "viewBg");
                ViewUtilsKt.animateGone(viewBg2, 0L, false, null);
                ((AppDetailSlideViewBinding) getBinding()).rcy.setAdapter(new ImageStripAdapter(this.activity, StringsKt.split(this.passportData.getImgs(), new String[]{","}, false, 0)));
                break;
        }
        // The installed check uses the bundle id, so the same id decides both the label and which
        // of the two handlers runs. The anti-shake click wrapper is used instead of a plain
        // listener.
        if (ViewUtilsKt.isPackageInstalled(this.activity, this.passportData.getBundleId())) {
            ((AppDetailSlideViewBinding) getBinding()).tvButton.setText(PofiUtils.getLocalizedString(R.string.open_and_use));
            TextView tvButton4 = ((AppDetailSlideViewBinding) getBinding()).tvButton;
            Intrinsics.checkNotNullExpressionValue(tvButton4, "tvButton");
            ViewsKt.setOnAvoidShakeClickListener(tvButton4, v -> openPassportLink(this, (View) v));
        } else {
            ((AppDetailSlideViewBinding) getBinding()).tvButton.setText(PofiUtils.getLocalizedString(R.string.download_immediately));
            TextView tvButton5 = ((AppDetailSlideViewBinding) getBinding()).tvButton;
            Intrinsics.checkNotNullExpressionValue(tvButton5, "tvButton");
            ViewsKt.setOnAvoidShakeClickListener(tvButton5, v -> openMarketPage(this, (View) v));
        }
    }

    /**
     * Supplies the binding the base class casts getBinding() to. It is inflated without a parent.
     */
    @Override
    protected AppDetailSlideViewBinding getViewBinding() {
        AppDetailSlideViewBinding appDetailSlideViewBindingInflate = AppDetailSlideViewBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(appDetailSlideViewBindingInflate, "inflate(...)");
        return appDetailSlideViewBindingInflate;
    }
}
