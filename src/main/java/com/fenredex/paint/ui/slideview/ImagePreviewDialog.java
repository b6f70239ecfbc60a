/*
 * Shows an image with a title and subtitle in a slide panel and lets the user save what is
 * displayed as a PNG. Glide loads the image from imgUrl with a cross-fade. Only once the image has
 * loaded does the listener wire the left button to draw imageLayout into a bitmap and save it, and
 * a long press on the image to trigger that same button. Tapping the outer frame closes the panel
 * through onBackPressed2. The shorter constructors all lead to the five-argument one, with
 * needMask defaulting to true.
 */
package com.fenredex.paint.ui.slideview;

import android.graphics.Bitmap;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import com.bumptech.glide.load.engine.GlideException;

import app.common.PofiUtils;
import app.common.ImageFormat;
import app.common.MediaUtilsKt;
import app.common.ToastHelper;
import app.common.ViewsKt;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewKt;

import com.bumptech.glide.Glide;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.ui.widget.ClipRadiusLayout;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.load.DataSource;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;
import app.view.ViewScaleKt;

import app.ui.binding.ClipImageBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.Unit;

public final class ImagePreviewDialog extends PaintSlideView {
    /**
     * Passed to Glide's load unchanged, so it can be any model Glide accepts, such as a URL
     * string.
     */
    private final Object imgUrl;
    private final String subTitle;
    private final String title;

    /**
     * Default-argument bridge: bit 16 clear keeps needMask; when it is set, needMask was omitted and
     * defaults to true.
     */
    public ImagePreviewDialog(BaseActivity baseActivity, String title, String subTitle, Object imgUrl, boolean needMask, int defaultBits, DefaultConstructorMarker defaultConstructorMarker) {
        this(baseActivity, title, subTitle, imgUrl, (defaultBits & 16) != 0 ? true : needMask);
    }

    public ImagePreviewDialog(BaseActivity activity, String title, String subTitle, Object imgUrl) {
        // Same as passing needMask as true.
        this(activity, title, subTitle, imgUrl, true);
    }

    /**
     * Runs on a frame tap and closes the panel through onBackPressed2.
     */
    private static final void onLayoutReady$lambda$0(ImagePreviewDialog imagePreviewDialog, View view) {
        imagePreviewDialog.onBackPressed2();
    }

    private static final Unit onLayoutReady$lambda$1(ImagePreviewDialog imagePreviewDialog, View it) {
        // Draws the current contents of imageLayout into a new ARGB_8888 bitmap. drawToBitmap
        // requires the view to be laid out, which holds once the image has loaded. The file name
        // is System.currentTimeMillis() followed by ".png". The success toast follows the save
        // call, and no result from saveImage is checked.
        Intrinsics.checkNotNullParameter(it, "it");
        ClipRadiusLayout imageLayout = ((ClipImageBinding) imagePreviewDialog.getBinding()).imageLayout;
        Intrinsics.checkNotNullExpressionValue(imageLayout, "imageLayout");
        MediaUtilsKt.saveImage(ViewKt.drawToBitmap(imageLayout, Bitmap.Config.ARGB_8888), System.currentTimeMillis() + ".png", ImageFormat.PNG);
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.image_save_success));
        return Unit.INSTANCE;
    }

    private static final boolean onLayoutReady$lambda$2(ImagePreviewDialog imagePreviewDialog, View view) {
        ((ClipImageBinding) imagePreviewDialog.getBinding()).leftButton.callOnClick();
        return true;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ((ClipImageBinding) getBinding()).contentLayout.setBackground(getBgDrawable());
        ((ClipImageBinding) getBinding()).divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.35f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((ClipImageBinding) getBinding()).frameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImagePreviewDialog.onLayoutReady$lambda$0(ImagePreviewDialog.this, view);
            }
        });
        TextView leftButton = ((ClipImageBinding) getBinding()).leftButton;
        Intrinsics.checkNotNullExpressionValue(leftButton, "leftButton");
        // The left button gets its ripple background and text colour now, but it has no click
        // action until the image has loaded.
        ViewUtilKt.setRoundedRippleBackground(leftButton, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(12.0f, getContext()));
        ((ClipImageBinding) getBinding()).leftButton.setTextColor(-1);
        View view = ((ClipImageBinding) getBinding()).bottomView;
        // Only bottomView is checked for null; the other binding views are used directly.
        if (view != null) {
            view.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(16.0f, getContext())));
        }
        ((ClipImageBinding) getBinding()).infoText.setText(this.title);
        ((ClipImageBinding) getBinding()).subtitleText.setText(this.subTitle);
        Glide.with(getContext()).load(this.imgUrl).transition(DrawableTransitionOptions.withCrossFade()).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
                // Returning false lets Glide carry on with its normal failure handling on the
                // target. The save actions are then never wired.
                return false;
            }

            // The save actions are only wired up once the image has loaded
            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                // Wiring happens here so saving cannot be triggered on an empty or still-loading
                // image. If this runs more than once, setOnLongClickListener replaces the earlier
                // listener.
                TextView leftButton2 = ((ClipImageBinding) ImagePreviewDialog.this.getBinding()).leftButton;
                Intrinsics.checkNotNullExpressionValue(leftButton2, "leftButton");
                ViewScaleKt.setElasticTouch(leftButton2, 0.9f, 1.1f);
                final ImagePreviewDialog imagePreviewDialog = ImagePreviewDialog.this;
                View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
                    @Override
                    public final boolean onLongClick(View view) {
                        return ImagePreviewDialog.onLayoutReady$lambda$2(imagePreviewDialog, view);
                    }
                };
                View clipLayout = ((ClipImageBinding) imagePreviewDialog.getBinding()).imageLayout;
                clipLayout.setOnLongClickListener(onLongClickListener);
                TextView clickView = ((ClipImageBinding) ImagePreviewDialog.this.getBinding()).leftButton;
                Intrinsics.checkNotNullExpressionValue(clickView, "leftButton");
                final ImagePreviewDialog previewDialog = ImagePreviewDialog.this;
                ViewsKt.setOnAvoidShakeClickListener(clickView, view -> ImagePreviewDialog.onLayoutReady$lambda$1(previewDialog, (View) view));
                // Returning false lets Glide set the drawable on imageView itself, applying the
                // cross-fade.
                return false;
            }
        }).into(((ClipImageBinding) getBinding()).imageView);
    }

    public final Object getImgUrl() {
        return this.imgUrl;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    protected ClipImageBinding getViewBinding() {
        ClipImageBinding clipImageBinding = ClipImageBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(clipImageBinding, "inflate(...)");
        return clipImageBinding;
    }

    public ImagePreviewDialog(BaseActivity activity, String title, String subTitle, Object imgUrl, boolean needMask) {
        // Tablets pass -1 as the size argument and other devices -2, the layout match-parent and
        // wrap-content values. The fourth argument is true on tablets or when needMask is false.
        super(activity, SlideType.NORMAL, PofiUtils.isTablet() ? -1 : -2, PofiUtils.isTablet() || !needMask, needMask);
        // These checks run after super has already received activity. They reject a null title,
        // subtitle or imgUrl by throwing.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        Intrinsics.checkNotNullParameter(imgUrl, "imgUrl");
        this.title = title;
        this.subTitle = subTitle;
        this.imgUrl = imgUrl;
    }
}
