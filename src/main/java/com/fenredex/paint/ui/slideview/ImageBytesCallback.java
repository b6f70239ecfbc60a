/*
 * Adds the bytes read from a gallery image to the form as an image attachment (isImage true,
 * isVideo false), named after the uri's file name.
 */
package com.fenredex.paint.ui.slideview;

import android.net.Uri;

import app.common.DataCallback;
import app.common.PofiUtils;
import app.common.ToastHelper;

import kotlin.jvm.internal.Intrinsics;

import app.view.FileUtilsKt;

public final class ImageBytesCallback implements DataCallback {
    final FeedbackFormSlideView owner;
    final Uri uri;

    ImageBytesCallback(FeedbackFormSlideView owner, Uri uri) {
        this.owner = owner;
        this.uri = uri;
    }

    @Override
    public void onData(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        FeedbackFormSlideView owner = this.owner;
        owner.addAttachment(this.uri, FileUtilsKt.getFileName(this.uri, FeedbackFormSlideView.access$getActivity(owner)), byteArray, true, false);
    }

    @Override
    public void onDone() {
        // Dismisses the loader that ImagePickCallback showed and shows the same message
        // addAttachment gives for data over 5242880 bytes.
        FeedbackFormSlideView.access$getLoad(this.owner).dismissDialog();
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131821210));
    }
}
