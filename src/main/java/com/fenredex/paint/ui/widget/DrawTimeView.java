/*
 * Draws a day chart of exactly 96 columns, one per DrawRecordData, each with three faint guide
 * dots and a gradient bar scaled against the largest count. setDrawRecords replaces the data,
 * recomputes maxCount and the bar width, then either starts a 500 ms animation that grows the bars
 * through animFraction or redraws them at full height. onSizeChanged rebuilds the shared bar
 * shader and refits barWidth, and onDraw lays the columns out left to right, one bar plus one gap
 * per step.
 */
package com.fenredex.paint.ui.widget;

import app.paint.layer.AppPaths;
import app.view.ColorKt;
import app.view.ViewUtilsKt;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DrawTimeView extends View {

    /**
     * Immutable holder for one column's count; equality and hash depend on the count alone.
     */
    public static final class DrawRecordData {
        private final int count;
        public DrawRecordData(int count) {
            this.count = count;
        }
        public final int getCount() {
            return this.count;
        }

        /** The count under the name the day charts read it by. */
        public final int getValue() {
            return this.count;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DrawRecordData)) {
                return false;
            }
            return this.count == ((DrawRecordData) o).count;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.count);
        }

        @Override
        public String toString() {
            return "DrawRecordData(count=" + this.count + ")";
        }
    }
    /**
     * Largest count in records and the divisor that turns a count into a bar height; set only by
     * setDrawRecords.
     */
    private int maxCount;
    private final float barSpacing = ViewUtilsKt.dpToPxFloat(1.0f, getContext());
    private float cornerRadius = ViewUtilsKt.dpToPxFloat(20.0f, getContext());
    /**
     * Reset to 3 dp and then refitted whenever the size or the data changes, so that 96 columns
     * span the width.
     */
    private float barWidth = ViewUtilsKt.dpToPxFloat(3.0f, getContext());
    private int[] backgroundColors = {-16730141, -16748846};
    private final ArrayList records = new ArrayList();
    private final Paint barPaint = new Paint(1);
    private final Paint dotPaint = new Paint(1);
    /**
     * Share of each bar's height that is drawn, from 0 to 1; the animator writes it while it runs.
     */
    private float animFraction = 1.0f;
    private final Lazy animatorLazy = LazyKt.lazy(() -> createAnimator());

    public DrawTimeView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private static final ValueAnimator createAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500L);
        return animator;
    }

    /**
     * Copies the animator's fraction into animFraction and redraws, so onDraw scales every count
     * by it.
     */
    private static final void onAnimatorUpdate(DrawTimeView drawTimeView, ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        drawTimeView.animFraction = animatedFraction;
        drawTimeView.invalidate();
    }

    private final ValueAnimator getAnimator() {
        return (ValueAnimator) this.animatorLazy.getValue();
    }

    public final int[] getBackgroundColors() {
        return this.backgroundColors;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getMeasuredWidth() <= 0) {
            return;
        }
        float left = 0.0f;
        for (Object obj : this.records) {
            DrawRecordData drawRecordData = (DrawRecordData) obj;
            float width = this.barWidth;
            // Guide dots use a sixth of the bar width as their radius; the top dot is stronger
            // than the two at one and two thirds of the height.
            float dotRadius = width / 6.0f;
            this.dotPaint.setColor(ColorKt.withAlpha(-1, 0.55f));
            canvas.drawCircle(ViewUtilsKt.halfFloat(this.barWidth) + left, dotRadius, dotRadius, this.dotPaint);
            this.dotPaint.setColor(ColorKt.withAlpha(-1, 0.22f));
            // getMeasuredHeight() / 3 is integer division, so for a height of 200 px the lower
            // dots sit at 66 and 133 plus the radius.
            canvas.drawCircle(ViewUtilsKt.halfFloat(this.barWidth) + left, (getMeasuredHeight() / 3) + dotRadius, dotRadius, this.dotPaint);
            canvas.drawCircle(ViewUtilsKt.halfFloat(this.barWidth) + left, ((getMeasuredHeight() * 2) / 3) + dotRadius, dotRadius, this.dotPaint);
            // A count of zero or less shows only a bar-width dot at the bottom and never divides
            // by maxCount, which is 0 when all counts are 0.
            if (drawRecordData.getCount() <= 0) {
                canvas.drawCircle(ViewUtilsKt.halfFloat(this.barWidth) + left, getMeasuredHeight() - ViewUtilsKt.halfFloat(this.barWidth), ViewUtilsKt.halfFloat(this.barWidth), this.barPaint);
            } else {
                // The fraction is count × animFraction / maxCount, passed with the view height as
                // start and 0 as end; a record at maxCount with animFraction 1 passes 1, and one
                // at half of maxCount passes 0.5.
                Float top = AppPaths.getFloatEvaluator().evaluate((drawRecordData.getCount() * this.animFraction) / this.maxCount, Integer.valueOf(getMeasuredHeight()), 0);
                float maxTop = getMeasuredHeight() - this.barWidth;
                float floatValue = top.floatValue();
                // A rounded bar is drawn only when its top lies between 0 and the height less one
                // bar width, so the bar is always at least barWidth tall.
                if (0.0f <= floatValue && floatValue <= maxTop) {
                    float barTop = top.floatValue();
                    float bottom = getMeasuredHeight();
                    float radius = this.cornerRadius;
                    canvas.drawRoundRect(left, barTop, left + this.barWidth, bottom, radius, radius, this.barPaint);
                } else {
                    // Too short for a rounded bar: draw a dot at the bottom instead
                    canvas.drawCircle(ViewUtilsKt.halfFloat(this.barWidth) + left, getMeasuredHeight() - ViewUtilsKt.halfFloat(this.barWidth), ViewUtilsKt.halfFloat(this.barWidth), this.barPaint);
                }
            }
            left += this.barWidth + this.barSpacing;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Vertical gradient down the middle of the view, shared by all bars; it is rebuilt here
        // because it depends on the height.
        this.barPaint.setShader(new LinearGradient(ViewUtilsKt.halfInt(getMeasuredWidth()), 0.0f, ViewUtilsKt.halfInt(getMeasuredWidth()), getMeasuredHeight(), this.backgroundColors, null, Shader.TileMode.REPEAT));
        this.barWidth = ViewUtilsKt.dpToPxFloat(3.0f, getContext());
        // If 3 dp bars would not give exactly 96 columns, the width is split so that 96 bars and
        // 95 gaps fill it. At a density of 2, a 400 px view with 2 px gaps and 6 px bars fits 50
        // columns, so barWidth becomes (400 − 190) / 96 ≈ 2.19 px.
        if (getMeasuredWidth() > 0 && !this.records.isEmpty() && ((int) (getMeasuredWidth() / (this.barWidth + this.barSpacing))) != 96) {
            this.barWidth = (getMeasuredWidth() - (this.barSpacing * 95)) / 96;
        }
    }

    /**
     * Before the first measure only the colors are stored; onSizeChanged builds the shader from
     * them later.
     */
    public final void setBackgroundColors(int[] colors) {
        this.backgroundColors = colors;
        if (getMeasuredWidth() != 0) {
            this.barPaint.setShader(new LinearGradient(ViewUtilsKt.halfInt(getMeasuredWidth()), 0.0f, ViewUtilsKt.halfInt(getMeasuredWidth()), getMeasuredHeight(), this.backgroundColors, null, Shader.TileMode.REPEAT));
            invalidate();
        }
    }

    public final void setDrawRecords(List<DrawRecordData> list, boolean animate) {
        // A list of any other size is logged and ignored, leaving the previous records and drawing
        // unchanged.
        if (list.size() != 96) {
            Log.e("DrawTimeView", "Set Draw Record size must be 96.");
            return;
        }
        this.records.clear();
        this.records.addAll(list);
        // This is the same refit as in onSizeChanged, so new data that is drawn before the next
        // resize still spans the width.
        this.barWidth = ViewUtilsKt.dpToPxFloat(3.0f, getContext());
        if (getMeasuredWidth() > 0 && !this.records.isEmpty() && ((int) (getMeasuredWidth() / (this.barWidth + this.barSpacing))) != 96) {
            this.barWidth = (getMeasuredWidth() - (this.barSpacing * 95)) / 96;
        }
        Iterator it = this.records.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        int count = ((DrawRecordData) it.next()).getCount();
        while (it.hasNext()) {
            int count2 = ((DrawRecordData) it.next()).getCount();
            if (count < count2) {
                count = count2;
            }
        }
        this.maxCount = count;
        // Listeners are cleared before one is added, so repeated animated calls drive animFraction
        // through a single callback. When animate is false or an animation is already under way,
        // animFraction is set to 1 and a redraw is posted instead.
        if (animate && !getAnimator().isRunning()) {
            getAnimator().removeAllUpdateListeners();
            final DrawTimeView drawTimeView = this;
            getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    DrawTimeView.onAnimatorUpdate(drawTimeView, valueAnimator);
                }
            });
            getAnimator().start();
        } else {
            this.animFraction = 1.0f;
            postInvalidate();
        }
    }

    public DrawTimeView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
