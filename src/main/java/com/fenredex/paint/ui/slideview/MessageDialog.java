/*
 * Shows one message in a scrolling sheet, with an optional action card built from the message
 * body. onLayoutReady wires the close views and the list, adds the message to a lazily built
 * adapter, then parses the body as JSON: a "buttontxt" value reveals the card, and a "jump" value
 * is opened through JumpLinks when the card is tapped. On phones, a touch check decides whether a
 * vertical drag moves the sheet or scrolls the list, based on the list's scroll limits. A scroll
 * listener starts the first fully visible video after the first scroll callback and whenever
 * scrolling stops. Hiding the sheet releases the preview cache.
 */
package com.fenredex.paint.ui.slideview;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MessageDetailAdapter;

import app.api.ResponseCallback;

import cache.PreviewCacheManager;

import app.common.GsonHolder;
import app.common.JumpLinks;
import app.common.LogKt;
import app.common.PofiUtils;
import app.common.ToastHelper;
import app.common.ViewsKt;

import app.ui.binding.ClipCardBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MessageData;
import com.fenredex.paint.ui.base.BaseActivity;

import com.google.gson.JsonParseException;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

public final class MessageDialog extends PaintSlideView<ClipCardBinding> {
    private final BaseActivity activity;
    /**
     * Built on the first getAdapter call, which happens in onLayoutReady, and bound to the
     * activity.
     */
    private final Lazy adapter$delegate;
    private final MessageData messageData;
    /**
     * Starts at 1 and is read and written here only through getPage and setPage.
     */
    private int page;

    public MessageDialog(BaseActivity activity, MessageData messageData) {
        super(activity, PofiUtils.isTablet() ? PaintSlideView.SlideType.FLOAT : PaintSlideView.SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(messageData, "messageData");
        this.activity = activity;
        this.messageData = messageData;
        this.adapter$delegate = LazyKt.lazy(() -> adapter_delegate$lambda$0(MessageDialog.this));
        this.page = 1;
    }

    private static final MessageDetailAdapter adapter_delegate$lambda$0(MessageDialog messageDialog) {
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        return new MessageDetailAdapter(messageDialog.activity);
    }

    private final MessageDetailAdapter getAdapter() {
        return (MessageDetailAdapter) this.adapter$delegate.getValue();
    }

    /**
     * canScrollVertically(1) is true while content remains below; the -1 direction in the next
     * getter checks for content above.
     */
    private final boolean getCanScrollVerticalDown() {
        return getBinding().messageList.canScrollVertically(1);
    }

    private final boolean getCanScrollVerticalUp() {
        return getBinding().messageList.canScrollVertically(-1);
    }

    // Decides whether the slide view takes over a drag; the list keeps it while it can still scroll that way.
    private static final boolean onLayoutReady$lambda$1(MessageDialog messageDialog, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        Intrinsics.checkNotNullParameter(motionEvent, "it");
        // This log line is written on every touch check.
        String str = "binding.feedbackContent " + messageDialog.getCanScrollVerticalUp() + " " + messageDialog.getCanScrollVerticalDown();
        LogKt.log(str);
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        RecyclerView recyclerView = messageDialog.getBinding().messageList;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "messageList");
        boolean overList = ViewsKt.isPointInView(x, y, recyclerView);
        boolean intercept = false;
        if (Math.abs(messageDialog.getInterceptStartY() - motionEvent.getRawY()) >= messageDialog.getTouchSlop()) {
            if (messageDialog.getInterceptStartY() < motionEvent.getRawY()) {
                if (!(messageDialog.getInterceptStartY() < motionEvent.getRawY()) || messageDialog.getCanScrollVerticalUp() && overList) {
                    return intercept;
                }
                messageDialog.setInterceptStartY(motionEvent.getRawY());
                messageDialog.setHookScroll(true);
            } else {
                if (messageDialog.getCanScrollVerticalDown() && overList) {
                    return intercept;
                }
                messageDialog.setInterceptStartY(motionEvent.getRawY());
                messageDialog.setHookScroll(true);
            }
            intercept = true;
        }
        return intercept;
    }

    private static final void onLayoutReady$lambda$2(MessageDialog messageDialog, View view) {
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        messageDialog.onBackPressed();
    }

    private static final void onLayoutReady$lambda$3(MessageDialog messageDialog, View view) {
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        messageDialog.onBackPressed();
    }

    /**
     * Does nothing when the body has no "jump" entry; otherwise the result of opening it is shown
     * through JumpCallback toasts.
     */
    private static final Unit onLayoutReady$lambda$7$lambda$6(HashMap hashMap, MessageDialog messageDialog, View view) {
        Intrinsics.checkNotNullParameter(messageDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        String str = (String) hashMap.get("jump");
        if (str != null) {
            JumpLinks.open(str, messageDialog.activity, new JumpCallback(GlobalBean.class));
        }
        return Unit.INSTANCE;
    }

    public final int getPage() {
        return this.page;
    }

    @Override
    public void onLayoutReady() {
        // Tablets get only the type style; phones get the drag check and the background drawable
        // instead.
        if (isTablet()) {
            applyTypeStyle();
        } else {
            setInnerViewTouchCheckSlideFunction(motionEvent -> onLayoutReady$lambda$1(this, (MotionEvent) motionEvent));
            getBinding().getRoot().setBackground(getBgDrawable());
        }
        View dragHandle = getBinding().dragHandle;
        if (dragHandle != null) {
            dragHandle.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        }
        View closeArea = getBinding().closeArea;
        if (closeArea != null) {
            closeArea.setOnClickListener(view2 -> onLayoutReady$lambda$2(this, view2));
        }
        View closeButton = getBinding().closeButton;
        if (closeButton != null) {
            closeButton.setOnClickListener(view3 -> onLayoutReady$lambda$3(this, view3));
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        getBinding().messageList.setLayoutManager(linearLayoutManager);
        getBinding().messageList.setAdapter(getAdapter());
        // The listener is given the same layout manager that is set on the list, so it can read
        // the visible positions.
        getBinding().messageList.addOnScrollListener(new MessageScrollListener(linearLayoutManager, this));
        // The message is added before the body is checked, so it shows even when no button is
        // built.
        getAdapter().addMessage(this.messageData);
        String body = this.messageData.getBody();
        // A null or blank body ends setup with the card left unchanged.
        if (body == null || kotlin.text.StringsKt.isBlank(body)) {
            return;
        }
        final HashMap hashMap;
        try {
            // The body is parsed into a plain HashMap; malformed JSON returns quietly and leaves
            // no button.
            hashMap = (HashMap) GsonHolder.Companion.getGson().fromJson(this.messageData.getBody(), HashMap.class);
        } catch (JsonParseException e) {
            return;
        }
        if (hashMap.get("buttontxt") == null) {
            return;
        }
        CardView cardView = getBinding().card;
        Intrinsics.checkNotNullExpressionValue(cardView, "card");
        // The card is revealed only when "buttontxt" is present, and that value becomes the button
        // label.
        ViewUtilsKt.animateVisible(cardView, 0, null, false, null);
        getBinding().buttonText.setText((CharSequence) hashMap.get("buttontxt"));
        CardView cardView2 = getBinding().card;
        Intrinsics.checkNotNullExpressionValue(cardView2, "card");
        // The listener captures the parsed map, so the jump target is read when the card is
        // tapped.
        ViewsKt.setOnAvoidShakeClickListener(cardView2, view4 -> onLayoutReady$lambda$7$lambda$6(hashMap, this, (View) view4));
    }

    public final void setPage(int i) {
        this.page = i;
    }

    @Override
    public void onHideStart() {
        super.onHideStart();
        // The preview cache is released after the base hide handling has run.
        PreviewCacheManager.INSTANCE.release();
    }

    @Override
    protected ClipCardBinding getViewBinding() {
        ClipCardBinding inflate = ClipCardBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    /**
     * Reports the result of a jump request: a failure shows the given message, and a success shows
     * the response's msg field.
     */
    public static final class JumpCallback extends ResponseCallback<GlobalBean> {
        JumpCallback(Class<GlobalBean> cls) {
            super(cls, false, 2, null);
        }

        @Override
        public void onFailure(String str) {
            Intrinsics.checkNotNullParameter(str, "msg");
            super.onFailure(str);
            ToastHelper.Companion.getInstance().showMessage(str);
        }

        @Override
        public void onSuccess(GlobalBean globalBean) {
            Intrinsics.checkNotNullParameter(globalBean, "response");
            super.onSuccess(globalBean);
            ToastHelper.Companion.getInstance().showText(globalBean.getMsg());
        }
    }

    public static final class MessageScrollListener extends RecyclerView.OnScrollListener {
        final LinearLayoutManager layoutManager;
        final MessageDialog dialog;
        /**
         * Stays true until the first onScrolled call, so that check runs only once.
         */
        private boolean initialScrollPending = true;

        MessageScrollListener(LinearLayoutManager linearLayoutManager, MessageDialog messageDialog) {
            this.layoutManager = linearLayoutManager;
            this.dialog = messageDialog;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrollStateChanged(recyclerView, i);
            // State 0 is the idle state, so each finished scroll or fling rechecks which video to
            // play.
            if (i == 0) {
                scrollToFirstMessage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            if (this.initialScrollPending) {
                this.initialScrollPending = false;
                scrollToFirstMessage();
            }
        }

        // Scrolls to the first visible video item, if any.
        public final void scrollToFirstMessage() {
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            MessageDialog messageDialog = this.dialog;
            // Both positions are -1 when no item is fully visible, and the method then returns.
            // Otherwise it walks from the first to the last fully visible position and stops at
            // the first video holder. Example: with visible positions 2 to 4 and a video at 3,
            // position 3 plays; with no video, it returns after checking 4.
            int firstPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            int lastPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            if (firstPosition < 0 || lastPosition < 0 || firstPosition > lastPosition) {
                return;
            }
            while (!(messageDialog.getBinding().messageList.findViewHolderForAdapterPosition(firstPosition) instanceof MessageDetailAdapter.VideoViewHolder)) {
                if (firstPosition == lastPosition) {
                    return;
                } else {
                    firstPosition++;
                }
            }
            // The found position is passed to playVideoAt together with 0.0f and 0L.
            messageDialog.getAdapter().playVideoAt(firstPosition, 0.0f, 0L);
        }
    }
}
