/*
 * Punches a transparent rectangle into a FrameLayout's own drawing, or hands the canvas to
 * caller-supplied actions instead. onDraw first lets the frame draw, then either runs the skip
 * action when skipDigging is set, or moves the view onto a hardware layer and clears hollowRect
 * offset by hollowStartPoint with a CLEAR-mode paint, unless a custom clip action replaces that
 * step. Every setter invalidates so the next draw uses the change; the rect and point setters do
 * so only when the new value differs.
 */
package com.fenredex.ui.widget;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenredex.ui.R;

public final class HollowLayout extends FrameLayout {
    /**
     * Invoked with the Canvas in place of the default rectangle clear; whatever it returns is
     * ignored.
     */
    private Function1 customCanvasClipAction;
    private Function1 customCanvasSkipDiggingAction;
    private RectF hollowRect;
    private PointF hollowStartPoint;
    private boolean skipDigging;
    private final Paint hollowPaint;

    public final Function1 getCustomCanvasClipAction() {
        return this.customCanvasClipAction;
    }

    public final Function1 getCustomCanvasSkipDiggingAction() {
        return this.customCanvasSkipDiggingAction;
    }

    public final Paint getHollowPaint() {
        return this.hollowPaint;
    }

    public final RectF getHollowRect() {
        return this.hollowRect;
    }

    public final PointF getHollowStartPoint() {
        return this.hollowStartPoint;
    }

    public final boolean getSkipDigging() {
        return this.skipDigging;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.skipDigging) {
            Function1 skipAction = this.customCanvasSkipDiggingAction;
            if (skipAction != null) {
                skipAction.invoke(canvas);
            }
        } else {
            // Value 2 is View.LAYER_TYPE_HARDWARE; it is set on every draw that does not skip, and
            // with the view on its own layer the CLEAR paint erases that layer's pixels to
            // transparent.
            setLayerType(2, null);
            Function1 clipAction = this.customCanvasClipAction;
            if (clipAction == null) {
                canvas.save();
                // The rect is relative to the start point: rect 0,0,100,50 with start 20,30 clears
                // x from 20 to 120 and y from 30 to 80.
                PointF pointF = this.hollowStartPoint;
                canvas.translate(pointF.x, pointF.y);
                RectF rectF = this.hollowRect;
                canvas.drawRect(rectF.left, rectF.top, rectF.right, rectF.bottom, this.hollowPaint);
                canvas.restore();
            } else if (clipAction != null) {
                clipAction.invoke(canvas);
            }
        }
    }

    public final void setCustomCanvasClipAction(Function1 action) {
        this.customCanvasClipAction = action;
        invalidate();
    }

    public final void setCustomCanvasSkipDiggingAction(Function1 action) {
        this.customCanvasSkipDiggingAction = action;
        invalidate();
    }

    /**
     * areEqual compares by value and treats two nulls as equal, so an equal rect skips invalidate;
     * the object itself is kept, not copied, so mutating it later moves the hole without a redraw
     * request.
     */
    public final void setHollowRect(RectF value) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.hollowRect, value)) {
            return;
        }
        this.hollowRect = value;
        invalidate();
    }

    public final void setHollowStartPoint(PointF value) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.hollowStartPoint, value)) {
            return;
        }
        this.hollowStartPoint = value;
        invalidate();
    }

    public final void setSkipDigging(boolean skipDigging) {
        this.skipDigging = skipDigging;
        invalidate();
    }

    public HollowLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HollowLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.hollowRect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
        this.hollowStartPoint = new PointF(0.0f, 0.0f);
        Paint paint = new Paint();
        // CLEAR mode makes drawRect erase the covered pixels rather than paint them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.hollowPaint = paint;
        // Six pixel dimensions, each 0 when absent; with all of them absent the new rect equals
        // the initial zero rect and setHollowRect returns early.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.HollowLayout, defStyleAttr, 0);
        int left = typedArray.getDimensionPixelSize(R.styleable.HollowLayout_hollow_left, 0);
        int top = typedArray.getDimensionPixelSize(R.styleable.HollowLayout_hollow_top, 0);
        setHollowRect(new RectF(left, top, typedArray.getDimensionPixelSize(R.styleable.HollowLayout_hollow_right, 0), typedArray.getDimensionPixelSize(R.styleable.HollowLayout_hollow_bottom, 0)));
        setHollowStartPoint(new PointF(typedArray.getDimensionPixelSize(R.styleable.HollowLayout_hollow_start_x, 0), typedArray.getDimensionPixelSize(R.styleable.HollowLayout_hollow_start_y, 0)));
        typedArray.recycle();
    }
}
