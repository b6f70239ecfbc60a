/*
 * Takes the uri of a captured photo, shows the form's loader and reads the bytes in the background
 * into CameraBytesCallback; a null uri does nothing.
 */
package com.fenredex.paint.ui.slideview;

import app.common.MediaUtilsKt;

import android.net.Uri;

import com.fenredex.paint.ui.base.BaseActivity;

public final class CameraUriCallback implements BaseActivity.OnFileSelectedListener {
    final FeedbackFormSlideView owner;

    CameraUriCallback(FeedbackFormSlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onFileSelected(Uri uri) {
        if (uri != null) {
            FeedbackFormSlideView.access$getLoad(this.owner).show();
            // Passes 2097152 bytes (2 MiB) as the read limit, which is less than the 5242880 that
            // addAttachment accepts.
            MediaUtilsKt.readBytesAsync(uri, new CameraBytesCallback(this.owner, uri), 2097152);
        }
    }
}
