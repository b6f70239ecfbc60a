/*
 * Takes the uri of a picked document or video, shows the form's loader and reads its bytes in the
 * background into FileBytesCallback with a 5242880-byte limit; a null uri does nothing.
 */
package com.fenredex.paint.ui.slideview;

import app.common.MediaUtilsKt;

import android.net.Uri;

import com.fenredex.paint.ui.base.BaseActivity;

public final class DocumentPickCallback implements BaseActivity.OnFileSelectedListener {
    final FeedbackFormSlideView owner;

    DocumentPickCallback(FeedbackFormSlideView owner) {
        this.owner = owner;
    }

    @Override
    public void onFileSelected(Uri uri) {
        if (uri != null) {
            FeedbackFormSlideView.access$getLoad(this.owner).show();
            MediaUtilsKt.readBytesAsync(uri, new FileBytesCallback(uri, this.owner), 5242880);
        }
    }
}
