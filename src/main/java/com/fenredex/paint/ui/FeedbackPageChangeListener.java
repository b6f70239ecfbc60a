/*
 * Page callback for the feedback upload preview. On each page selection it posts a task to the
 * pager. That task looks up the selected item in SharedListHolder's shared list and asks the
 * adapter to start a preview only when the item is a video.
 */
package com.fenredex.paint.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.PreviewAdapter;

import app.common.SharedListHolder;

import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.net.data.FeedbackUploadDataBean;

import java.util.List;

import app.ui.binding.ActivityPreviewImageBinding;

public final class FeedbackPageChangeListener extends ViewPager2.OnPageChangeCallback {
    final PreviewAdapter adapter;
    final PreviewImageActivity activity;

    FeedbackPageChangeListener(PreviewImageActivity activity, PreviewAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * The shared list must still be set and hold the position; PreviewImageActivity.onDestroy sets
     * it to null, and then checkNotNull throws.
     */
    private static final void onPageSelected$lambda$1$lambda$0(int position, PreviewAdapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        List<FeedbackUploadDataBean> list = SharedListHolder.companion.getSharedList();
        Intrinsics.checkNotNull(list);
        if (list.get(position).isVideo()) {
            adapter.startPreview(position);
        }
    }

    @Override
    public void onPageSelected(final int position) {
        super.onPageSelected(position);
        ViewPager2 viewPager2 = ((ActivityPreviewImageBinding) this.activity.getBinding()).viewPager;
        final PreviewAdapter previewAdapter = this.adapter;
        // Posting defers the video check to a later pass of the pager's message queue instead of
        // running it inside the callback.
        viewPager2.post(new Runnable() {
            @Override
            public final void run() {
                FeedbackPageChangeListener.onPageSelected$lambda$1$lambda$0(position, previewAdapter);
            }
        });
    }
}
