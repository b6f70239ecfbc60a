/*
 * Takes the uri of a gallery image, shows the form's loader and reads its bytes in the background
 * into ImageBytesCallback with a 5242880-byte limit; a null uri does nothing.
 */
package com.fenredex.paint.ui.slideview;

import app.common.MediaUtilsKt;

import android.net.Uri;

import com.fenredex.paint.ui.base.BaseActivity;

public final class ImagePickCallback implements BaseActivity.OnFileSelectedListener {
    final FeedbackFormSlideView owner;

    ImagePickCallback(FeedbackFormSlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onFileSelected(Uri uri) {
        if (uri != null) {
            FeedbackFormSlideView.access$getLoad(this.owner).show();
            MediaUtilsKt.readBytesAsync(uri, new ImageBytesCallback(this.owner, uri), 5242880);
        }
    }
}
