/*
 * Handles the camera permission result: a denial shows a localized toast, and a grant starts the
 * activity's photo capture, whose uri then goes to CameraUriCallback.
 */
package com.fenredex.paint.ui.slideview;

import app.common.PofiUtils;
import app.common.ToastHelper;

import ui.slide.PermissionCallback;

public final class CameraPermissionCallback implements PermissionCallback {
    final FeedbackFormSlideView owner;

    CameraPermissionCallback(FeedbackFormSlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionDenied() {
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131820747));
    }

    @Override
    public void onPermissionGranted() {
        FeedbackFormSlideView.access$getActivity(this.owner).takePhoto(new CameraUriCallback(this.owner));
    }
}
