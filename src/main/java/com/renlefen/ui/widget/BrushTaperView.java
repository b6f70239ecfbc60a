/*
 * Draws a horizontal taper strip and lets the user drag its two ends to set leftProgress and
 * rightProgress, each a fraction of one side zone. The measured width minus protectionWidth is
 * split into equal left and right side zones. onDraw places the left edge at sideWidth ×
 * leftProgress from the left, and the right edge the same way times rightProgress in from the
 * right, then draws a filled hexagon with black handles at both edges. A touch that starts inside
 * a side zone picks that side, and later moves change its progress relative to the down position.
 * Every progress change goes through setLeftProgress or setRightProgress, which redraw and notify
 * the listener unless blockTaperChangeListener is set, as it is during an animated setProgress.
 */
package com.renlefen.ui.widget;

import android.animation.Animator;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.renlefen.tools.common.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.view.ViewUtilsKt;

public final class BrushTaperView extends View {
    public static final Companion companion = new Companion(null);
    /**
     * When true, setLeftProgress and setRightProgress still store the value and redraw but skip
     * the listener; setProgress sets it for the length of its animation.
     */
    private boolean blockTaperChangeListener;
    /**
     * Height in pixels of the flat band between the two edges; the shape narrows from this band to
     * a point at mid-height on each outer end.
     */
    private float centerHeight = 26.0f;
    private final Paint taperPaint;
    /**
     * -1 is the ARGB int for opaque white; the constructor then lowers taperPaint's alpha to 127.
     */
    private int taperColor = -1;
    /**
     * Central width in pixels excluded from both side zones; onMeasure replaces it with half the
     * width when it would leave no side zone.
     */
    private float protectionWidth = 180.0f;
    /**
     * Fractions of getSideWidth: leftProgress measures inward from the left edge, rightProgress
     * inward from the right edge. Touch clamps both to 0..1, but setProgress and the setters do
     * not clamp.
     */
    private float leftProgress = 0.3f;
    private float rightProgress = 0.1f;
    private final FloatEvaluator evaluator = new FloatEvaluator();
    /**
     * Reused by onDraw, which resets and rebuilds it on every frame.
     */
    private final Path path = new Path();
    private final Paint markerPaint;
    private OnTaperChangeListener onTaperChangeListener;
    /**
     * Gesture state: touching shows the white edge bar, touchLeft picks the dragged side, and
     * downX with downProgress anchor each move to where the drag began.
     */
    private boolean touching;
    private boolean touchLeft;
    private float downX;
    private float downProgress;

    public interface OnTaperChangeListener {
        void onTaperChanged(float leftProgress, float rightProgress);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public BrushTaperView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BrushTaperView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.taperColor);
        // Alpha 127 makes the taper about half transparent; a later setTaperColor replaces it,
        // because Paint.setColor also sets alpha.
        paint.setAlpha(127);
        this.taperPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        this.markerPaint = paint2;
        TypedArray attrs = context.obtainStyledAttributes(attributeSet, R.styleable.BrushTaperView);
        // The defaults are the field initializers, so a missing attribute leaves the value as it
        // is and the setter returns without invalidating.
        setCenterHeight(attrs.getDimension(R.styleable.BrushTaperView_taper_center_height, this.centerHeight));
        setProtectionWidth(attrs.getDimension(R.styleable.BrushTaperView_taper_protection_width, this.protectionWidth));
        attrs.recycle();
    }

    /**
     * Width of each draggable side zone. Example: width 1000 and protectionWidth 180 give (1000 -
     * 180) / 2 = 410 px.
     */
    private final float getSideWidth() {
        return (getMeasuredWidth() - this.protectionWidth) / 2;
    }

    /**
     * Runs on every frame of the setProgress animation and interpolates both sides linearly with
     * the same animated fraction, so both sides reach their targets together. Example: from 0.3 to
     * 0.7 at fraction 0.5 gives 0.5.
     */
    private static final void onProgressAnimationUpdate(BrushTaperView this$0, float fromLeft, float toLeft, float fromRight, float toRight, ValueAnimator it) {
        this$0.setLeftProgress(((Number) this$0.evaluator.evaluate(it.getAnimatedFraction(), Float.valueOf(fromLeft), Float.valueOf(toLeft))).floatValue());
        this$0.setRightProgress(((Number) this$0.evaluator.evaluate(it.getAnimatedFraction(), Float.valueOf(fromRight), Float.valueOf(toRight))).floatValue());
    }

    /**
     * The start values are read when the call is made, and the animation runs for 200 ms. Without
     * animation, each side that changes notifies the listener separately, so the listener can fire
     * twice. On the first of those calls it sees the new left value with the old right value.
     */
    public final void setProgress(float left, float right, boolean animate) {
        if (animate) {
            ValueAnimator valueAnimatorOfFloat = ValueAnimator.ofFloat(0.0f, 1.0f);
            final float fromLeft = this.leftProgress;
            final float fromRight = this.rightProgress;
            valueAnimatorOfFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    BrushTaperView.onProgressAnimationUpdate(BrushTaperView.this, fromLeft, left, fromRight, right, valueAnimator);
                }
            });
            valueAnimatorOfFloat.addListener(new Animator.AnimatorListener() {
                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationCancel(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    BrushTaperView.this.setBlockTaperChangeListener(false);
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationRepeat(Animator animator) {
                }

                @Override // android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                    // The listener stays muted from start to end, so an animated setProgress
                    // reports neither the intermediate values nor the final ones.
                    BrushTaperView.this.setBlockTaperChangeListener(true);
                }
            });
            valueAnimatorOfFloat.setDuration(200L);
            valueAnimatorOfFloat.start();
            return;
        }
        setLeftProgress(left);
        setRightProgress(right);
    }

    public final boolean getBlockTaperChangeListener() {
        return this.blockTaperChangeListener;
    }

    public final float getCenterHeight() {
        return this.centerHeight;
    }

    public final float getDownProgress() {
        return this.downProgress;
    }

    public final float getDownX() {
        return this.downX;
    }

    public final float getLeftProgress() {
        return this.leftProgress;
    }

    public final OnTaperChangeListener getOnTaperChangeListener() {
        return this.onTaperChangeListener;
    }

    public final float getProtectionWidth() {
        return this.protectionWidth;
    }

    public final float getRightProgress() {
        return this.rightProgress;
    }

    public final int getTaperColor() {
        return this.taperColor;
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        this.path.reset();
        // The hexagon runs from the left tip at mid-height to the two upper corners on the top
        // band edge, then to the right tip and back along the lower band edge. Example: width
        // 1000, height 60, centerHeight 26, side 410, leftProgress 0.3 and rightProgress 0.1 put
        // the corners at x 123 and 959 and at y 17 and 43.
        this.path.moveTo(0.0f, getMeasuredHeight() / 2.0f);
        this.path.lineTo(((getMeasuredWidth() - this.protectionWidth) / 2) * this.leftProgress, (getMeasuredHeight() - this.centerHeight) / 2);
        this.path.lineTo(getMeasuredWidth() - (((getMeasuredWidth() - this.protectionWidth) / 2) * this.rightProgress), (getMeasuredHeight() - this.centerHeight) / 2);
        this.path.lineTo(getMeasuredWidth(), getMeasuredHeight() / 2.0f);
        this.path.lineTo(getMeasuredWidth() - (((getMeasuredWidth() - this.protectionWidth) / 2) * this.rightProgress), (getMeasuredHeight() + this.centerHeight) / 2);
        this.path.lineTo(((getMeasuredWidth() - this.protectionWidth) / 2) * this.leftProgress, (getMeasuredHeight() + this.centerHeight) / 2);
        this.path.close();
        canvas.drawPath(this.path, this.taperPaint);
        // While a drag is active, a full-height white bar, dpToPxFloat(1) to each side of the
        // edge, marks the edge being moved.
        if (this.touching) {
            this.markerPaint.setColor(-1);
            if (this.touchLeft) {
                canvas.drawRect((((getMeasuredWidth() - this.protectionWidth) / 2) * this.leftProgress) - ViewUtilsKt.dpToPxFloat(1.0f, getContext()), 0.0f, (((getMeasuredWidth() - this.protectionWidth) / 2) * this.leftProgress) + ViewUtilsKt.dpToPxFloat(1.0f, getContext()), getMeasuredHeight(), this.markerPaint);
            } else {
                canvas.drawRect((getMeasuredWidth() - (((getMeasuredWidth() - this.protectionWidth) / 2) * this.rightProgress)) - ViewUtilsKt.dpToPxFloat(1.0f, getContext()), 0.0f, (getMeasuredWidth() - (((getMeasuredWidth() - this.protectionWidth) / 2) * this.rightProgress)) + ViewUtilsKt.dpToPxFloat(1.0f, getContext()), getMeasuredHeight(), this.markerPaint);
            }
        }
        // Both edges always get a black rounded handle centred on the middle line, drawn after the
        // bar so it sits on top of it.
        this.markerPaint.setColor(-16777216);
        canvas.drawRoundRect((((getMeasuredWidth() - this.protectionWidth) / 2) * this.leftProgress) - ViewUtilsKt.dpToPxFloat(2.0f, getContext()), (getMeasuredHeight() / 2.0f) - ViewUtilsKt.dpToPxFloat(3.0f, getContext()), (((getMeasuredWidth() - this.protectionWidth) / 2) * this.leftProgress) + ViewUtilsKt.dpToPxFloat(2.0f, getContext()), (getMeasuredHeight() / 2.0f) + ViewUtilsKt.dpToPxFloat(3.0f, getContext()), ViewUtilsKt.dpToPxFloat(6.0f, getContext()), ViewUtilsKt.dpToPxFloat(6.0f, getContext()), this.markerPaint);
        canvas.drawRoundRect((getMeasuredWidth() - (((getMeasuredWidth() - this.protectionWidth) / 2) * this.rightProgress)) - ViewUtilsKt.dpToPxFloat(2.0f, getContext()), (getMeasuredHeight() / 2.0f) - ViewUtilsKt.dpToPxFloat(3.0f, getContext()), (getMeasuredWidth() - (((getMeasuredWidth() - this.protectionWidth) / 2) * this.rightProgress)) + ViewUtilsKt.dpToPxFloat(2.0f, getContext()), (getMeasuredHeight() / 2.0f) + ViewUtilsKt.dpToPxFloat(3.0f, getContext()), ViewUtilsKt.dpToPxFloat(6.0f, getContext()), ViewUtilsKt.dpToPxFloat(6.0f, getContext()), this.markerPaint);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after super.onMeasure so that getMeasuredWidth holds the new width. If
        // protectionWidth is not smaller than the width, it becomes half the width. Example: width
        // 160 with protectionWidth 180 gives 80, leaving side zones of 40 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.protectionWidth < getMeasuredWidth()) {
            return;
        }
        Log.w("BrushTaperView", "measureWidth >= ProtectionWidth, already reset protection width, or reset the width.");
        float fA = getMeasuredWidth() / 2.0f;
        if (this.protectionWidth == fA) {
            return;
        }
        this.protectionWidth = fA;
        invalidate();
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Masked actions: 0 is down, 2 is move, 1 is up and 3 is cancel.
        int actionMasked = event.getActionMasked();
        if (actionMasked == 0) {
            // Only a down inside a side zone starts a drag and is consumed by returning true; a
            // down over the protection zone goes to super.onTouchEvent.
            if ((0.0f <= event.getX() && event.getX() <= getSideWidth()) || (getMeasuredWidth() - getSideWidth() <= event.getX() && event.getX() <= getMeasuredWidth())) {
                this.touchLeft = 0.0f <= event.getX() && event.getX() <= getSideWidth();
                this.downX = event.getX();
                this.downProgress = this.touchLeft ? this.leftProgress : this.rightProgress;
                this.touching = true;
                return true;
            }
        } else if (actionMasked == 2) {
            if (this.touchLeft) {
                // Progress moves from its value at down by the drag distance over the side width,
                // clamped to 0..1. Example: side 410, downProgress 0.3 and a finger moved 82 px
                // right give 0.3 + 0.2 = 0.5.
                setLeftProgress(Float.min(1.0f, Float.max(0.0f, this.downProgress + ((event.getX() - this.downX) / getSideWidth()))));
            } else {
                // The right side is mirrored: dragging left, toward the centre, increases
                // rightProgress.
                setRightProgress(Float.min(1.0f, Float.max(0.0f, this.downProgress + ((this.downX - event.getX()) / getSideWidth()))));
            }
        } else if (actionMasked == 1 || actionMasked == 3) {
            // Clearing touching and redrawing removes the white edge bar.
            this.touching = false;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    public final void setBlockTaperChangeListener(boolean block) {
        this.blockTaperChangeListener = block;
    }

    public final void setCenterHeight(float centerHeight) {
        if (this.centerHeight == centerHeight) {
            return;
        }
        this.centerHeight = centerHeight;
        invalidate();
    }

    public final void setDownProgress(float downProgress) {
        this.downProgress = downProgress;
    }

    public final void setDownX(float downX) {
        this.downX = downX;
    }

    /**
     * An equal value returns before invalidate and before the listener, so moves that clamp to the
     * same value report nothing. The listener always receives both current values, not only the
     * changed one.
     */
    public final void setLeftProgress(float leftProgress) {
        if (this.leftProgress == leftProgress) {
            return;
        }
        this.leftProgress = leftProgress;
        invalidate();
        if (this.blockTaperChangeListener) {
            return;
        }
        OnTaperChangeListener onTaperChangeListener = this.onTaperChangeListener;
        if (onTaperChangeListener != null) {
            onTaperChangeListener.onTaperChanged(this.leftProgress, this.rightProgress);
        }
    }

    public final void setOnTaperChangeListener(OnTaperChangeListener onTaperChangeListener) {
        this.onTaperChangeListener = onTaperChangeListener;
    }

    public final void setProtectionWidth(float protectionWidth) {
        if (this.protectionWidth == protectionWidth) {
            return;
        }
        this.protectionWidth = protectionWidth;
        invalidate();
    }

    public final void setRightProgress(float rightProgress) {
        if (this.rightProgress == rightProgress) {
            return;
        }
        this.rightProgress = rightProgress;
        invalidate();
        if (this.blockTaperChangeListener) {
            return;
        }
        OnTaperChangeListener onTaperChangeListener = this.onTaperChangeListener;
        if (onTaperChangeListener != null) {
            onTaperChangeListener.onTaperChanged(this.leftProgress, this.rightProgress);
        }
    }

    public final void setTaperColor(int color) {
        if (this.taperColor == color) {
            return;
        }
        this.taperColor = color;
        this.taperPaint.setColor(color);
        invalidate();
    }

    public final void setTouchLeft(boolean touchLeft) {
        this.touchLeft = touchLeft;
    }
}
