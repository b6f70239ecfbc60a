/*
 * Full-screen preview that pages through images and videos in a ViewPager2 backed by
 * PreviewAdapter. initViews takes its items either from the comma-separated "urls" extra or, when
 * that is empty, from SharedListHolder's shared upload list. After 600 ms it attaches the adapter,
 * registers the matching page callback, and jumps to the page in the "index" extra. onDestroy
 * clears the shared list and releases PreviewCacheManager.
 */
package com.fenredex.paint.ui;

import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.PreviewAdapter;

import kotlin.text.StringsKt;

import app.common.SharedListHolder;

import cache.PreviewCacheManager;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.fenredex.paint.net.data.FeedbackUploadDataBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.view.StatusBarHelper;
import app.view.ViewUtilsKt;

import app.ui.binding.ActivityPreviewImageBinding;

public final class PreviewImageActivity extends BaseActivity<ActivityPreviewImageBinding> {
    /**
     * The back button closes the preview.
     */
    private static final void onBackButtonClick(PreviewImageActivity activity, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.finish();
    }

    /**
     * The adapter is set before setCurrentItem so that "index" (default 0) addresses its items;
     * smoothScroll false jumps without animation.
     */
    private static final void setupPagerWithUploads(final PreviewImageActivity activity, final PreviewAdapter adapter) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        ((ActivityPreviewImageBinding) activity.getBinding()).viewPager.setAdapter(adapter);
        ((ActivityPreviewImageBinding) activity.getBinding()).viewPager.registerOnPageChangeCallback(new FeedbackPageChangeListener(activity, adapter));
        ((ActivityPreviewImageBinding) activity.getBinding()).viewPager.setCurrentItem(activity.getIntent().getIntExtra("index", 0), false);
    }

    /**
     * The callback receives the same list that filled the adapter, so a pager position indexes
     * both alike.
     */
    private static final void setupPagerWithSplit(final PreviewImageActivity activity, final PreviewAdapter adapter, final ArrayList split) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "$adapter");
        Intrinsics.checkNotNullParameter(split, "$split");
        ((ActivityPreviewImageBinding) activity.getBinding()).viewPager.setAdapter(adapter);
        ((ActivityPreviewImageBinding) activity.getBinding()).viewPager.registerOnPageChangeCallback(new SplitPageChangeListener(activity, split, adapter));
        ((ActivityPreviewImageBinding) activity.getBinding()).viewPager.setCurrentItem(activity.getIntent().getIntExtra("index", 0), false);
    }

    @Override
    public void initViews() {
        StatusBarHelper.setTransparent(this);
        StatusBarHelper.setColor(this, 0);
        CharSequence urlsString = getIntent().getStringExtra("urls");
        // A missing extra counts as empty, which sends the setup down the shared-list path.
        if (urlsString == null) {
            urlsString = "";
        }
        CardView deleteCard = ((ActivityPreviewImageBinding) getBinding()).deleteCard;
        Intrinsics.checkNotNullExpressionValue(deleteCard, "delete");
        // The delete card is hidden with zero duration, since this screen offers no delete.
        ViewUtilsKt.animateGone(deleteCard, 0L, false, null);
        ((ActivityPreviewImageBinding) getBinding()).backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PreviewImageActivity.onBackButtonClick(PreviewImageActivity.this, view);
            }
        });
        if (urlsString.length() > 0) {
            ArrayList urlList = new ArrayList();
            // Only a string containing a comma is filtered by extension; a single URL is added
            // unchecked.
            if (StringsKt.contains(urlsString, ",", false)) {
                List<String> urls = StringsKt.split(urlsString, new String[]{","}, false, 0);
                urlList = new ArrayList<>();
                for (String url : urls) {
                    // The extension is the text after the last ".": for "a/b/photo.JPG" the dot is
                    // at 9, so takeLast(13-9-1=3) gives "JPG", then "jpg". With no dot,
                    // lastIndexOf is -1 and the whole URL is compared.
                    String subRight = StringsKt.takeLast(url, url.length() - StringsKt.lastIndexOf(url, ".", url.length() - 1, false) - 1);
                    Locale locale = Locale.ROOT;
                    String ext = subRight.toLowerCase(locale);
                    Intrinsics.checkNotNullExpressionValue(ext, "toLowerCase(...)");
                    // URLs with any other extension, and the empty pieces left by a trailing
                    // comma, are dropped, so the list can end up shorter or even empty.
                    switch (ext) {
                        case "jpg":
                        case "jpeg":
                        case "png":
                        case "bmp":
                        case "gif":
                        case "avi":
                        case "mp4":
                        case "mov":
                            urlList.add(url);
                            break;
                    }
                }
            } else {
                urlList.add(urlsString);
            }
            PreviewAdapter adapter = new PreviewAdapter(this);
            adapter.setItems((String[]) urlList.toArray(new String[0]));
            final ArrayList split = urlList;
            ((ActivityPreviewImageBinding) getBinding()).getRoot().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    PreviewImageActivity.setupPagerWithSplit(PreviewImageActivity.this, adapter, split);
                }
            }, 600);
            return;
        }
        PreviewAdapter adapter2 = new PreviewAdapter(this);
        List<FeedbackUploadDataBean> list2 = SharedListHolder.companion.getSharedList();
        // This path needs the caller to have set the shared list first; if it is null,
        // checkNotNull throws.
        Intrinsics.checkNotNull(list2);
        adapter2.setItems(list2.toArray(new FeedbackUploadDataBean[0]));
        ((ActivityPreviewImageBinding) getBinding()).getRoot().postDelayed(new Runnable() {
            @Override
            public final void run() {
                PreviewImageActivity.setupPagerWithUploads(PreviewImageActivity.this, adapter2);
            }
        }, 600);
    }

    @Override
    protected ActivityPreviewImageBinding createBinding() {
        ActivityPreviewImageBinding inflate = ActivityPreviewImageBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared list keeps a later preview from seeing these items.
        SharedListHolder.companion.setSharedList(null);
        PreviewCacheManager.INSTANCE.release();
    }
}
