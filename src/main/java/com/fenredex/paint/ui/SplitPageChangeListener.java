/*
 * Page callback for a preview built from a list of URL strings. On each selection it posts a task
 * to the pager that reads the URL at that position. If FileUtilsKt judges it a video file, the
 * adapter starts its preview; images are left as they are.
 */
package com.fenredex.paint.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.PreviewAdapter;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import app.view.FileUtilsKt;

import app.ui.binding.ActivityPreviewImageBinding;

public final class SplitPageChangeListener extends ViewPager2.OnPageChangeCallback {
    final PreviewAdapter adapter;
    final ArrayList<String> split;
    final PreviewImageActivity activity;

    SplitPageChangeListener(PreviewImageActivity activity, ArrayList<String> split, PreviewAdapter adapter) {
        this.activity = activity;
        this.split = split;
        this.adapter = adapter;
    }

    /**
     * The position indexes split, which holds the same strings in the same order as the adapter's
     * items, so the two stay aligned.
     */
    private static final void onPageSelected$lambda$1$lambda$0(ArrayList split, int position, PreviewAdapter adapter) {
        Intrinsics.checkNotNullParameter(split, "$split");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        String str = (String) split.get(position);
        Intrinsics.checkNotNullExpressionValue(str, "get(...)");
        // Only entries judged to be video start a preview; for a "x.jpg" entry nothing happens.
        if (FileUtilsKt.isVideoFile$default(str, false, 1, null)) {
            adapter.startPreview(position);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        ViewPager2 viewPager2 = ((ActivityPreviewImageBinding) this.activity.getBinding()).viewPager;
        final ArrayList<String> arrayList = this.split;
        final PreviewAdapter previewAdapter = this.adapter;
        // Posting runs the check later on the pager's queue, not inside the callback itself.
        viewPager2.post(new Runnable() {
            @Override
            public final void run() {
                SplitPageChangeListener.onPageSelected$lambda$1$lambda$0(arrayList, position, previewAdapter);
            }
        });
    }
}
