/*
 * Shows a paged list of blog posts in a slide with a collapsing header and one playing video at a
 * time. loadBlogPage fetches a page through PaintApi.listBlogs, appends it to the adapter and
 * records the page in reqPage. onLayoutReady loads page 1, and its scroll listener asks for the
 * next page near the end of the list. The same listener shrinks the header as the offset grows and
 * calls animateVisibleItems when scrolling stops, which starts the first video in view. A touch
 * hook lets a downward drag go to the slide instead of the list, and hiding releases
 * PreviewCacheManager.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.ui.adapter.BlogAdapter;
import ui.slide.PaintSlideView;

import app.paint.layer.AppPaths;
import cache.PreviewCacheManager;

import app.common.PofiUtils;
import app.common.SettingsKt;
import decoration.GridSpacingDecoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.BlogBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

import app.api.PaintApi;
import app.api.ResponseCallback;

import java.util.Collection;


import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.BlogSlideViewBinding;

public final class BlogSlideView extends PaintSlideView {
    private final BlogAdapter blogAdapter;
    private final String jumpId;
    /**
     * Set to true when a page request is issued and cleared in that request's onStart. While it is
     * true, loadBlogPage ignores calls.
     */
    private boolean requesting;
    /**
     * Holds the last page loaded with data: 0 before any load, then the page number, or -1 after a
     * page whose data is null or empty. The scroll listener asks for reqPage + 1.
     */
    private int reqPage;

    /**
     * Constructor for callers that pass a defaults mask. Bit 2 replaces jumpId with null and bit 4
     * replaces hookScrollFunction with true; for example, mask 6 gives (activity, null, true)
     * whatever values were passed.
     */
    public BlogSlideView(BaseActivity baseActivity, String jumpId, boolean hookScrollFunction, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(baseActivity, (i & 2) != 0 ? null : jumpId, (i & 4) != 0 ? true : hookScrollFunction);
    }

    /**
     * Static entry the scroll listener uses to reach the private page loader.
     */
    public static final void requestBlogPage$lambda$1(BlogSlideView p, int page) {
        p.loadBlogPage(page);
    }

    public static final void refreshVisibleItems$lambda$9(BlogSlideView p, RecyclerView.LayoutManager layoutManager) {
        p.animateVisibleItems(layoutManager);
    }

    private final void loadBlogPage(final int page) {
        // Rejects page 0 and below, which is how paging stops. After an empty page reqPage is -1,
        // so the next trigger asks for page -1 + 1 = 0 and nothing is sent.
        if (!this.requesting && page > 0) {
            this.requesting = true;
            PaintApi.Companion.getInstance().listBlogs(page, new ResponseCallback(BlogBean.class, false, 2, null) {
                @Override
                public void onStart() {
                    super.onStart();
                    BlogSlideView.this.requesting = false;
                }

                @Override
                public void onSuccess(GlobalBean globalBean) {
                    handleBlogResponse((BlogBean) globalBean);
                }

                public void handleBlogResponse(BlogBean blogBean) {
                    Intrinsics.checkNotNullParameter(blogBean, "response");
                    super.onSuccess(blogBean);
                    BlogSlideView.this.getBlogAdapter().addData(blogBean);
                    // Only page 1 records a notice id: the id of the adapter's first item after
                    // the append, saved as a string under BLOG_NOTICE_ID. If the adapter is empty,
                    // this step is skipped.
                    if (page == 1 && !BlogSlideView.this.getBlogAdapter().getItems().isEmpty()) {
                        Context context = BlogSlideView.this.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        SettingsKt.setPreference(context, "BLOG_NOTICE_ID", String.valueOf(BlogSlideView.this.getBlogAdapter().getItems().get(0).getId()));
                    }
                    Collection collection = (Collection) blogBean.getData();
                    // A null or empty page sets reqPage to -1. Otherwise reqPage becomes this
                    // page, so the next scroll trigger asks for page + 1.
                    if (collection == null || collection.isEmpty()) {
                        BlogSlideView.this.setReqPage(-1);
                    } else {
                        BlogSlideView.this.setReqPage(page);
                    }
                }
            });
        }
    }

    /**
     * Bound to the container tap; it closes the slide.
     */
    private static final void onCloseClick(BlogSlideView p, View it) {
        p.onBackPressed2();
    }

    // Hooks the slide when dragging downwards while the list is already at its top.
    private static final Boolean interceptHookScroll$lambda$2(BlogSlideView p, MotionEvent it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Returns null when the pointer is not below the recorded start Y, false when it is below
        // but the list can still scroll up, and true when it is below with the list at its top.
        // Only the true case moves the start Y to the current raw Y and sets the hook.
        Boolean result = null;

        if (p.getInterceptStartY() < it.getRawY()) {
            boolean hooked = false;
            if (p.getInterceptStartY() < it.getRawY()
                    && !((BlogSlideViewBinding) p.getBinding()).recyclerView.canScrollVertically(-1)) {
                p.setInterceptStartY(it.getRawY());
                hooked = true;
                p.setHookScroll(true);
            }
            result = hooked;
        }
        return result;
    }


    /**
     * Starts playback of the first video holder in the visible range and no other. In wide
     * landscape, outside INNER slides, the range comes from findFirstVisibleItemPosition()/findLastVisibleItemPosition(); otherwise it comes from
     * findFirstCompletelyVisibleItemPosition()/findLastCompletelyVisibleItemPosition().
     */
    private final void animateVisibleItems(RecyclerView.LayoutManager layoutManager) {
        int first, last;
        // A null layout manager, or one of any other type, leaves playback untouched.
        if (layoutManager != null && (layoutManager instanceof LinearLayoutManager)) {
            if (isTablet()) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                if (PofiUtils.isLandscape(context) && getSlideType() != SlideType.INNER) {
                    first = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                } else {
                    first = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                }
            } else {
                first = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
            }
            if (isTablet()) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                if (PofiUtils.isLandscape(context) && getSlideType() != SlideType.INNER) {
                    last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                } else {
                    last = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                }
            } else {
                last = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
            }

            // The find methods return -1 (RecyclerView.NO_POSITION) when no item qualifies, so an
            // empty or not yet laid out list skips the loop.
            if (first >= 0 && last >= 0 && first <= last) {
                int i = first;
                // Walks first..last inclusive and stops at the first VideoHolder. For example,
                // with first 2, last 4 and a video at 3, position 3 starts and position 4 is never
                // checked. A position with no bound holder gives null, which is skipped like a
                // non-video holder.
                while (true) {
                    RecyclerView.ViewHolder holder = ((BlogSlideViewBinding) getBinding()).recyclerView.findViewHolderForAdapterPosition(i);
                    if (holder instanceof BlogAdapter.VideoHolder) {
                        this.blogAdapter.startVideo((BlogAdapter.VideoHolder) holder);
                        break;
                    }
                    if (i == last) {
                        break;
                    }
                    i += 1;
                }
            }
        }
    }

    @Override
    public void onLayoutReady() {
        ((BlogSlideViewBinding) getBinding()).divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((BlogSlideViewBinding) getBinding()).container.setOnClickListener(view -> onCloseClick(this, view));
        // The hook function decides, for each touch, whether the drag moves the whole slide
        // instead of scrolling the list.
        setInnerViewTouchCheckSlideFunction(event -> interceptHookScroll$lambda$2(this, (MotionEvent) event));
        ((BlogSlideViewBinding) getBinding()).getRoot().setBackground(getBgDrawable());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        ((BlogSlideViewBinding) getBinding()).recyclerView.setLayoutManager(layoutManager);
        ((BlogSlideViewBinding) getBinding()).recyclerView.setAdapter(this.blogAdapter);
        ((BlogSlideViewBinding) getBinding()).recyclerView.addItemDecoration(new GridSpacingDecoration(
                0, 0, 0, 0,
        new Rect(0, ViewUtilsKt.dpToPxInt(40.0f, getContext()), 0, 0),
        new Rect(0, 0, 0, ViewUtilsKt.dpToPxInt(20.0f, getContext())),
                15, null));
        // Running scroll offset shared by every onScrolled call. It lives outside the listener so
        // each call adds to the same value.
        final Ref.IntRef scrollY = new Ref.IntRef();
        ((BlogSlideViewBinding) getBinding()).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // 150dp in pixels; the header animation spans the first threshold pixels of scroll.
            private final float threshold;
            // Lets the first onScrolled call also start a visible video, before any idle state has
            // been seen.
            private boolean firstScroll = true;

            {
                this.threshold = ViewUtilsKt.dpToPxFloat(150.0f, BlogSlideView.this.getContext());
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrollStateChanged(recyclerView, i);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so playback is chosen only once
                // scrolling stops.
                if (i == 0) {
                    BlogSlideView.refreshVisibleItems$lambda$9(BlogSlideView.this, layoutManager);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, i, i2);
                // Adds dy to the running offset and clamps it at 0 with maxInt. For example, an
                // offset of 30 with dy -50 gives -20, which is stored as 0, so scrolling up cannot
                // push the header past its start.
                int[] iArr = new int[2];
                iArr[0] = 0;
                Ref.IntRef intHolder = scrollY;
                iArr[1] = intHolder.element += i2;
                intHolder.element = ViewUtilsKt.maxInt(iArr);
                // Within the threshold, the fraction scrollY / threshold drives the title's Y
                // translation from 0 toward -15dp and the subtitle scale from 1 toward 0.6; with a
                // 150dp threshold, an offset of 75dp gives fraction 0.5. Beyond it, the else
                // branch pins the end values, so a scroll that jumps past the threshold still
                // lands there.
                if (scrollY.element <= this.threshold) {
                    ((BlogSlideViewBinding) BlogSlideView.this.getBinding()).titleView.setTranslationY(AppPaths.getFloatEvaluator().evaluate(((float) scrollY.element) / this.threshold, 0.0f, Float.valueOf(ViewUtilsKt.dpToPxFloat(-15.0f, BlogSlideView.this.getContext()))));
                    ((BlogSlideViewBinding) BlogSlideView.this.getBinding()).subtitleView.setScaleX(AppPaths.getFloatEvaluator().evaluate(((float) scrollY.element) / this.threshold, 1.0f, Float.valueOf(0.6f)));
                    ((BlogSlideViewBinding) BlogSlideView.this.getBinding()).subtitleView.setScaleY(((BlogSlideViewBinding) BlogSlideView.this.getBinding()).subtitleView.getScaleX());
                } else {
                    ((BlogSlideViewBinding) BlogSlideView.this.getBinding()).titleView.setTranslationY(ViewUtilsKt.dpToPxFloat(-15.0f, BlogSlideView.this.getContext()));
                    ((BlogSlideViewBinding) BlogSlideView.this.getBinding()).subtitleView.setScaleX(0.6f);
                    ((BlogSlideViewBinding) BlogSlideView.this.getBinding()).subtitleView.setScaleY(((BlogSlideViewBinding) BlogSlideView.this.getBinding()).subtitleView.getScaleX());
                }
                // Requests the next page once the last visible item is five from the end.
                if (BlogSlideView.this.getBlogAdapter().getItemCount() != 0 && layoutManager.findLastVisibleItemPosition() == BlogSlideView.this.getBlogAdapter().getItemCount() - 5) {
                    // This is an equality test, so it fires only when that exact position is
                    // reached. With 20 items it fires when findLastVisibleItemPosition() is 15. Repeat firings are filtered
                    // only by loadBlogPage's checks.
                    BlogSlideView blogSlideView = BlogSlideView.this;
                    BlogSlideView.requestBlogPage$lambda$1(blogSlideView, blogSlideView.getReqPage() + 1);
                }
                if (this.firstScroll) {
                    this.firstScroll = false;
                    BlogSlideView blogSlideView2 = BlogSlideView.this;
                    BlogSlideView.refreshVisibleItems$lambda$9(blogSlideView2, layoutManager);
                }
            }
        });
        // The first page is requested here directly; later pages come only from the scroll
        // listener.
        loadBlogPage(1);
    }

    public final BlogAdapter getBlogAdapter() {
        return this.blogAdapter;
    }

    public final String getJumpId() {
        return this.jumpId;
    }

    public final int getReqPage() {
        return this.reqPage;
    }

    public final void setReqPage(int i) {
        this.reqPage = i;
    }

    public final void setRequesting(boolean z) {
        this.requesting = z;
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        // The preview cache is released as soon as the slide starts hiding.
        PreviewCacheManager.INSTANCE.release();
    }

    @Override
    public void onShowStart() {
        super.onShowStart();
    }

    public BlogSlideView(BaseActivity activity, String jumpId, boolean hookScrollFunction) {
        // The slide opens as NORMAL_EQUAL_MARGIN with the activity's content height. The adapter
        // gets 32dp when getSlideType() is INNER at this point and 18dp otherwise.
        super(activity, SlideType.NORMAL_EQUAL_MARGIN, PofiUtils.getContentHeight(activity), true, hookScrollFunction);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.jumpId = jumpId;
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        this.blogAdapter = new BlogAdapter(context, ViewUtilsKt.dpToPxInt(getSlideType() == SlideType.INNER ? 32.0f : 18.0f, getContext()));
    }

    @Override
    protected BlogSlideViewBinding getViewBinding() {
        // Inflated without a parent view.
        BlogSlideViewBinding inflate = BlogSlideViewBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
