/*
 * Shows a text block in a sliding panel. The string given at construction is rendered as rich text
 * into a scroll view once the layout is ready. On phones, a touch check runs on every move past
 * the touch slop and decides whether the drag belongs to the scroll view or to the panel. The
 * panel only slides when the text cannot scroll further in the drag direction, or when the finger
 * is outside the text. On tablets the type style is applied instead and no check is installed.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import app.common.PofiUtils;
import app.common.RichTextKt;
import app.common.ViewsKt;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import app.ui.binding.ScrollPanelBinding2;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenredex.paint.ui.base.BaseActivity;

/**
 * 滑动弹出消息
 */
public final class ContentSlidePopup extends PaintSlideView {
    /**
     * Raw text handed to setRichText in onLayoutReady; it is kept as given.
     */
    private final String content;
    /**
     * Tablets use the FLOAT slide type, other devices NORMAL. The height is taken from
     * PofiUtils.getContentHeight.
     */
    public ContentSlidePopup(BaseActivity activity,String source) {
        super(activity, PofiUtils.isTablet()?SlideType.FLOAT:SlideType.NORMAL, PofiUtils.getContentHeight(activity), true, true);
        // These checks run after super because the superclass call must come first, so the
        // superclass has already received the activity before it is checked.
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(source, "source");
        this.content = source;
    }

   /**
    * Returns true when the slide panel should take the gesture. Movement is measured from
    * getInterceptStartY to the event's raw Y. Below the touch slop nothing is intercepted: start
    * 100, raw 105 and slop 8 give a difference of 5 and false. On intercept, the start Y moves to
    * the current raw Y and hookScroll is set, so later moves are measured from where the panel
    * took over.
    */
   private static final boolean handleTouchIntercept(ContentSlidePopup this$0, MotionEvent it) {
       Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(it, "it");
        float x = it.getX();
        float y = it.getY();
        // The hit test uses the event's local x and y, while the slop test uses raw Y.
        ScrollView scrollView = (ScrollView) ((ScrollPanelBinding2)this$0.getBinding()).scrollView;
        Intrinsics.checkNotNull(scrollView);
        boolean isPointInView = ViewsKt.isPointInView(x, y, scrollView);
        boolean isInterceptEvent = false;
       float diffY = Math.abs(this$0.getInterceptStartY() - it.getRawY());
       if (diffY >= this$0.getTouchSlop()) {
           isInterceptEvent = true;
           // Raw Y grew, so the finger moved down.
           if (this$0.getInterceptStartY() < it.getRawY()) {
               boolean isMoveDown = this$0.getInterceptStartY() < it.getRawY();

               // A downward drag goes to the panel when the text is already at its top or the
               // finger is outside the scroll view; otherwise the scroll view keeps scrolling up.
               if (isMoveDown && (!this$0.getCanScrollVerticalUp() || !isPointInView)) {
                   this$0.setInterceptStartY(it.getRawY());
                   isInterceptEvent = true;
                   this$0.setHookScroll(true);
               } else {
                   isInterceptEvent = false;
               }
           } else {
               // An upward drag stays with the scroll view while it can still scroll down and the
               // finger is on it; otherwise the panel takes it.
               if (this$0.getCanScrollVerticalDown() && isPointInView) {
                   isInterceptEvent = false;
               } else {
                   this$0.setInterceptStartY(it.getRawY());
                   isInterceptEvent = true;
                   this$0.setHookScroll(true);
               }
           }
       }

        return isInterceptEvent;
    }
    private static final void onCloseClick(ContentSlidePopup this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

    private static final void onCancelClick(ContentSlidePopup this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.dismiss();
    }

   /**
    * Direction 1 asks whether content remains below the visible part.
    */
   private final boolean getCanScrollVerticalDown() {
        return ((ScrollPanelBinding2)getBinding()).scrollView.canScrollVertically(1);
    }

   /**
    * Direction -1 asks whether content remains above the visible part.
    */
   private final boolean getCanScrollVerticalUp() {
        return ((ScrollPanelBinding2)getBinding()).scrollView.canScrollVertically(-1);
    }


    @Override
    public void onLayoutReady() {
        // Tablets get the type style and no intercept check, so handleTouchIntercept only runs on
        // other devices.
        if(isTablet()){
            applyTypeStyle();
        }else{
            setInnerViewTouchCheckSlideFunction(event -> handleTouchIntercept(ContentSlidePopup.this, (MotionEvent) event));
        }

        ((ScrollPanelBinding2)getBinding()).getRoot().setBackground(getBgDrawable());
        // These null checks let the method run when the binding has no such view.
        if (((ScrollPanelBinding2) getBinding()).viewOne != null) {
            View viewOne = ((ScrollPanelBinding2) getBinding()).viewOne;
            // Half-transparent white with 3 dp rounded corners.
            Drawable background = ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(Color.WHITE, (float) 0.5), ViewUtilsKt.dpToPxFloat(3.0F, getContext()));
            viewOne.setBackground(background);
        }
        if (((ScrollPanelBinding2) getBinding()).frameLayout != null) {
            View frameLayout = ((ScrollPanelBinding2) getBinding()).frameLayout;
            // This view and imageView below both just dismiss the panel.
            frameLayout.setOnClickListener(it -> {
                onCloseClick(ContentSlidePopup.this, it);
            });
        }
        if (((ScrollPanelBinding2) getBinding()).imageView != null) {
            View imageView = ((ScrollPanelBinding2) getBinding()).imageView;
            imageView.setOnClickListener(it -> {
                onCancelClick(ContentSlidePopup.this, it);
            });
        }

        View viewThree = ((ScrollPanelBinding2) getBinding()).viewThree;
        // White at 10% alpha; the first four radius values are 20 dp and the last four are 0.
        Drawable topBackground = ViewUtilKt.createGradientDrawableWithRadii(
                ColorKt.withAlpha(Color.WHITE, 0.1F),
                new float[]{
                        ViewUtilsKt.dpToPxFloat(20.0F, getContext()),
                        ViewUtilsKt.dpToPxFloat(20.0F, getContext()),
                        ViewUtilsKt.dpToPxFloat(20.0F, getContext()),
                        ViewUtilsKt.dpToPxFloat(20.0F, getContext()),
                        0.0F,
                        0.0F,
                        0.0F,
                        0.0F
                }
        );

        viewThree.setBackground(topBackground);

        TextView tvContent = ((ScrollPanelBinding2) getBinding()).tvContent;
        Intrinsics.checkNotNullExpressionValue(tvContent, "tvContent");

        // The content goes through the rich-text helper rather than plain setText.
        RichTextKt.setRichText(tvContent, content,0,false,null,null,30,null);


    }
    @NonNull
    @Override
    protected ScrollPanelBinding2 getViewBinding() {
        ScrollPanelBinding2 inflate = ScrollPanelBinding2.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
