/*
 * Adds the bytes of a file picked through the document picker to the form. A file whose extension
 * is mp4, avi or mov is marked as a video so it gets a thumbnail; any other file becomes a plain
 * name row.
 */
package com.fenredex.paint.ui.slideview;

import android.net.Uri;

import app.common.DataCallback;
import app.common.PofiUtils;
import app.common.ToastHelper;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.view.FileUtilsKt;

public final class FileBytesCallback implements DataCallback {
    final Uri uri;
    final FeedbackFormSlideView owner;

    FileBytesCallback(Uri uri, FeedbackFormSlideView owner) {
        this.uri = uri;
        this.owner = owner;
    }

    @Override
    public void onData(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        // Takes everything after the last dot, lowercased with Locale.ROOT: "Clip.MOV" gives
        // "mov". A name with no dot has lastIndexOf -1, so drop(0) keeps the whole name.
        String lowerCase = StringsKt.drop(FileUtilsKt.getFileName(this.uri, FeedbackFormSlideView.access$getActivity(this.owner)), FileUtilsKt.getFileName(this.uri, FeedbackFormSlideView.access$getActivity(this.owner)).lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        FeedbackFormSlideView owner = this.owner;
        owner.addAttachment(this.uri, FileUtilsKt.getFileName(this.uri, FeedbackFormSlideView.access$getActivity(owner)), byteArray, false, Intrinsics.areEqual(lowerCase, "mp4") || Intrinsics.areEqual(lowerCase, "avi") || Intrinsics.areEqual(lowerCase, "mov"));
    }

    @Override
    public void onDone() {
        // Dismisses the loader and shows the same message addAttachment uses for data over 5242880
        // bytes.
        FeedbackFormSlideView.access$getLoad(this.owner).dismissDialog();
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131821210));
    }
}
