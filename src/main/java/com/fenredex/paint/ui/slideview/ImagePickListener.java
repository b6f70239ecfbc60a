/*
 * Decodes a QR code from a picked image and passes its text to the scan view as a non-scan
 * submission.
 */
package com.fenredex.paint.ui.slideview;

import app.common.PofiUtils;
import app.common.QrCodeUtils;
import app.common.ToastHelper;

import android.net.Uri;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.base.BaseActivity;

public final class ImagePickListener implements BaseActivity.OnFileSelectedListener {
    final ExchangeCodeScanSlideView view;

    ImagePickListener(ExchangeCodeScanSlideView exchangeCodeScanSlideView) {
        this.view = exchangeCodeScanSlideView;
    }

    @Override
    public void onFileSelected(Uri uri) {
        String decodeQrFromUri = QrCodeUtils.decodeQrFromUri(ExchangeCodeScanSlideView.access$getActivity$p(this.view), uri);
        // An image without a readable code gives a toast and submits nothing.
        if (decodeQrFromUri == null) {
            ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.str_unknown_error));
        } else {
            // Mask 2 sets fromScan to false, so any errors appear as toasts.
            ExchangeCodeScanSlideView.submitExchangeCode$default(this.view, decodeQrFromUri, false, 2, null);
        }
    }
}
