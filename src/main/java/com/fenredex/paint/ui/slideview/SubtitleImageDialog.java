/*
 * Builds a slide panel that shows a subtitle and a QR code generated from qrText inside a rounded
 * icon. onLayoutReady sets the backgrounds and wires the outer frame to close the panel through
 * onBackPressed2. It then fills the subtitle and finally creates and sets the QR bitmap.
 */
package com.fenredex.paint.ui.slideview;

import app.common.PofiUtils;
import app.common.QrCodeUtils;
import app.ui.binding.ImageFrameBinding;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.fenredex.paint.ui.base.BaseActivity;

import ui.slide.PaintSlideView;

/**
 * Sheet that shows a subtitle and, when qrText is non-empty, a QR code of qrText. On tablets it opens as
 * DIALOG, elsewhere as NORMAL.
 */
public final class SubtitleImageDialog extends PaintSlideView {
    private final BaseActivity activity;
    private final String subtitle;
    private final String qrText;

    public SubtitleImageDialog(BaseActivity baseActivity, String subtitle, String qrText) {
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, true, true);
        this.activity = baseActivity;
        this.subtitle = subtitle;
        this.qrText = qrText;
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        ((ImageFrameBinding) this.getBinding()).getRoot().setBackground(getBgDrawable());
        ((ImageFrameBinding) this.getBinding()).divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), ViewUtilsKt.dpToPxFloat(3.0F, this.getContext())));
        ((ImageFrameBinding) this.getBinding()).frameContainer.setOnClickListener((View view) -> {
            onCloseClick(this, view);
        });
        ((ImageFrameBinding) this.getBinding()).firstText.setText(this.subtitle);
        ((ImageFrameBinding) this.getBinding()).icon.setBackground(ViewUtilKt.createRoundedGradient(-1, ViewUtilsKt.dpToPxFloat(24.0F, this.getBaseActivity())));

        // A null or empty qrText skips QR generation. A null bitmap leaves the icon empty instead of
        // failing.
        if (qrText != null && qrText.length() != 0) {
            // The bitmap is built synchronously during layout setup, so a long qrText adds to the
            // time before the panel is ready.
            Bitmap bitmap = QrCodeUtils.createQrBitmap(this.qrText);
            if (bitmap != null) {
                ((ImageFrameBinding) this.getBinding()).icon.setImageBitmap(bitmap);
            }
        }


    }

    public final BaseActivity getActivity() {
        return this.activity;
    }

    public final String getQrText() {
        return this.qrText;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    @Override
    protected ImageFrameBinding getViewBinding() {
        ImageFrameBinding binding = ImageFrameBinding.inflate(LayoutInflater.from(this.getContext()));
        return binding;
    }

    /**
     * A frame tap closes the panel through the inherited onBackPressed2.
     */
    private static void onCloseClick(SubtitleImageDialog activityComponent, View view) {
        activityComponent.onBackPressed2();

    }
}
