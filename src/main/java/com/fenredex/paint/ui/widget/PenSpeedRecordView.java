/*
 * Plots each speed record as a rounded vertical bar from its min to its max, scaled against the
 * largest max. The bars sit over a faint frame made of a bottom axis, a left axis and gridlines at
 * one and two thirds of the width. setSpeedData replaces the records and averages neighbours
 * through compressData when they would not fit at minPadding. It then finds the extremes and
 * spaces the bars so the first starts at 0 and the last ends at the right edge. onSizeChanged
 * redoes that spacing and the bar gradient, and onDraw walks the list by line width plus spacing.
 */
package com.fenredex.paint.ui.widget;

import app.paint.layer.AppPaths;
import app.view.ColorKt;
import app.view.ViewUtilsKt;

import kotlin.math.MathKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 描述：笔迹画笔速率记录视图
 *
 */
public final class PenSpeedRecordView extends View {

    /**
     * Immutable max/min pair for one record; equality and hash use both values.
     */
    public static final class SpeedRecordData {
        private final int max;
        private final int min;
        public SpeedRecordData(int max, int min) {
            this.max = max;
            this.min = min;
        }
        public final int getMax() {
            return this.max;
        }
        public final int getMin() {
            return this.min;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SpeedRecordData)) {
                return false;
            }
            SpeedRecordData speedRecordData = (SpeedRecordData) obj;
            return this.max == speedRecordData.max && this.min == speedRecordData.min;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(this.max) * 31) + Integer.hashCode(this.min);
        }

        @Override
        public String toString() {
            return "SpeedRecordData(max=" + this.max + ", min=" + this.min + ")";
        }
    }
    private int minSpeed;
    /**
     * Largest max in the data; every bar's top and bottom are scaled by it.
     */
    private int maxSpeed;
    /**
     * Gap assumed when deciding whether the data fits and how far to compress it.
     */
    private float minPadding = ViewUtilsKt.dpToPxFloat(2.0f, getContext());
    /**
     * Actual gap between bars, recomputed from the width by setSpeedData and onSizeChanged.
     */
    private float spacePaddingWidth = ViewUtilsKt.dpToPxFloat(2.0f, getContext());
    private float speedLineWidth = ViewUtilsKt.dpToPxFloat(2.0f, getContext());
    private float speedLineRadius = ViewUtilsKt.dpToPxFloat(2.0f, getContext());
    private int[] backgroundColors = {-16730141, -16759598};
    private final ArrayList speedData = new ArrayList();
    private final Paint speedPaint = new Paint(1);
    private final Paint axisPaint;

    public PenSpeedRecordView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Averages neighbouring records together until the data roughly fits the given count.
     */
    public final void compressData(int targetCount) {
        if (this.speedData.isEmpty()) {
            return;
        }
        int excess = this.speedData.size() - targetCount;
        if (excess <= 0) {
            return;
        }
        // Ratio of input records to output records, rounded in the loop to give the group length:
        // 10 records to 4 gives 2.5, which roundToInt turns into 3.
        float step = (float) this.speedData.size() / targetCount;
        ArrayList arrayList = new ArrayList();
        Iterator it = this.speedData.iterator();
        SpeedRecordData pending = null;
        int mergedCount = 0;
        int groupSize = 0;
        while (it.hasNext()) {
            Object next = it.next();
            SpeedRecordData current = (SpeedRecordData) next;
            // Each merge averages the running result with the next record, so later records weigh
            // more: max values 10, 20 and 30 become 15 and then 23, since 22.5 rounds up.
            if (pending != null) {
                if (groupSize >= MathKt.roundToInt(step)) {
                    // For example, 12 records to 4 gives step 3 and excess 8. r0–r3 and r4–r7 each
                    // become one entry and r8–r11 are copied, leaving 6 entries. A group still
                    // open when the input ends is emitted as it stands.
                    arrayList.add(new SpeedRecordData(MathKt.roundToInt((pending.getMax() + current.getMax()) / 2.0f), MathKt.roundToInt((pending.getMin() + current.getMin()) / 2.0f)));
                    mergedCount++;
                    pending = null;
                    groupSize = 0;
                } else {
                    pending = new SpeedRecordData(MathKt.roundToInt((pending.getMax() + current.getMax()) / 2.0f), MathKt.roundToInt((pending.getMin() + current.getMin()) / 2.0f));
                    groupSize++;
                    mergedCount++;
                }
            } else if (mergedCount < excess) {
                groupSize++;
                mergedCount++;
                pending = current;
            } else {
                arrayList.add(current);
            }
        }
        if (pending != null) {
            arrayList.add(pending);
        }
        this.speedData.clear();
        this.speedData.addAll(arrayList);
    }

    public final int[] getBackgroundColors() {
        return this.backgroundColors;
    }

    public final float getMinPadding() {
        return this.minPadding;
    }

    public final float getSpacePaddingWidth() {
        return this.spacePaddingWidth;
    }

    public final float getSpeedLineRadius() {
        return this.speedLineRadius;
    }

    public final float getSpeedLineWidth() {
        return this.speedLineWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getMeasuredWidth() <= 0) {
            return;
        }
        // The frame lines are 1 dp thick, and the vertical ones stop 1 dp above the bottom so they
        // meet the bottom axis without overlapping it.
        canvas.drawRect(0.0f, getMeasuredHeight() - ViewUtilsKt.dpToPxFloat(1.0f, getContext()), getMeasuredWidth(), getMeasuredHeight(), this.axisPaint);
        canvas.drawRect(0.0f, 0.0f, ViewUtilsKt.dpToPxFloat(1.0f, getContext()), getMeasuredHeight() - ViewUtilsKt.dpToPxFloat(1.0f, getContext()), this.axisPaint);
        canvas.drawRect(getMeasuredWidth() / 3.0f, 0.0f, (getMeasuredWidth() / 3.0f) + ViewUtilsKt.dpToPxFloat(1.0f, getContext()), getMeasuredHeight() - ViewUtilsKt.dpToPxFloat(1.0f, getContext()), this.axisPaint);
        canvas.drawRect((getMeasuredWidth() * 2) / 3.0f, 0.0f, ((getMeasuredWidth() * 2) / 3.0f) + ViewUtilsKt.dpToPxFloat(1.0f, getContext()), getMeasuredHeight() - ViewUtilsKt.dpToPxFloat(1.0f, getContext()), this.axisPaint);
        float left = 0.0f;
        Iterator it = this.speedData.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            SpeedRecordData speedRecordData = (SpeedRecordData) next;
            // A record with a zero min or max leaves an empty slot but still moves the position
            // along.
            if (speedRecordData.getMin() != 0 && speedRecordData.getMax() != 0) {
                // The fraction is max / maxSpeed, taken as a float, passed with the height as
                // start and 0 as end; a max of 50 against a maxSpeed of 200 passes 0.25.
                Float top = AppPaths.getFloatEvaluator().evaluate((float) speedRecordData.getMax() / this.maxSpeed, Float.valueOf(getMeasuredHeight()), Float.valueOf(0.0f));
                float floatValue = top.floatValue();
                float right = left + this.speedLineWidth;
                Number bottom;
                // Equal max and min would give a zero-height bar, so the bar is drawn one line
                // width tall from its top instead.
                if (speedRecordData.getMax() == speedRecordData.getMin()) {
                    bottom = Float.valueOf(floatValue + this.speedLineWidth);
                } else {
                    bottom = AppPaths.getFloatEvaluator().evaluate((float) speedRecordData.getMin() / this.maxSpeed, Float.valueOf(getMeasuredHeight()), Float.valueOf(0.0f));
                }
                float bottomValue = bottom.floatValue();
                float radius = this.speedLineRadius;
                canvas.drawRoundRect(left, floatValue, right, bottomValue, radius, radius, this.speedPaint);
            }
            left = left + this.spacePaddingWidth + this.speedLineWidth;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gaps are spread so that n bars of speedLineWidth fill the width: 300 px with 50 bars
        // of 4 px gives (300 − 200) / 49 ≈ 2.04 px.
        this.spacePaddingWidth = (getMeasuredWidth() - (this.speedData.size() * this.speedLineWidth)) / (this.speedData.size() - 1);
        // Only this method builds the bar gradient, so new colors from setBackgroundColors take
        // effect at the next size change.
        this.speedPaint.setShader(new LinearGradient(ViewUtilsKt.halfInt(getMeasuredWidth()), 0.0f, ViewUtilsKt.halfInt(getMeasuredWidth()), getMeasuredHeight(), this.backgroundColors, null, Shader.TileMode.REPEAT));
    }

    public final void setBackgroundColors(int[] colors) {
        this.backgroundColors = colors;
    }

    public final void setMinPadding(float minPadding) {
        this.minPadding = minPadding;
    }

    public final void setSpacePaddingWidth(float spacePaddingWidth) {
        this.spacePaddingWidth = spacePaddingWidth;
    }

    /**
     * Old records are cleared before anything is checked, and an empty list then throws
     * NoSuchElementException from the max search.
     */
    public final void setSpeedData(List<SpeedRecordData> list) {
        this.speedData.clear();
        this.speedData.addAll(list);
        // Compression happens only once the width is known and the bars at minPadding would
        // overflow it: 100 bars of 4 px with 4 px gaps need 796 px, so a 300 px view compresses
        // with a target of 300 / 8 = 37.
        if (getMeasuredWidth() > 0 && !this.speedData.isEmpty() && (list.size() * this.speedLineWidth) + ((list.size() - 1) * this.minPadding) > getMeasuredWidth()) {
            int fitCount = (int) (getMeasuredWidth() / (this.speedLineWidth + this.minPadding));
            compressData(fitCount);
        }
        Iterator it = this.speedData.iterator();
        if (!it.hasNext()) {
            throw new NoSuchElementException();
        }
        int max = ((SpeedRecordData) it.next()).getMax();
        while (it.hasNext()) {
            int max2 = ((SpeedRecordData) it.next()).getMax();
            if (max < max2) {
                max = max2;
            }
        }
        this.maxSpeed = max;
        Iterator it2 = this.speedData.iterator();
        if (!it2.hasNext()) {
            throw new NoSuchElementException();
        }
        int min = ((SpeedRecordData) it2.next()).getMin();
        while (it2.hasNext()) {
            int min2 = ((SpeedRecordData) it2.next()).getMin();
            if (min > min2) {
                min = min2;
            }
        }
        this.minSpeed = min;
        // Before the first measure the spacing stays as it was, and onSizeChanged computes it
        // later.
        if (getMeasuredWidth() > 0) {
            this.spacePaddingWidth = (getMeasuredWidth() - (this.speedData.size() * this.speedLineWidth)) / (this.speedData.size() - 1);
        }
        postInvalidate();
    }

    public final void setSpeedLineRadius(float speedLineRadius) {
        this.speedLineRadius = speedLineRadius;
    }

    /**
     * A new width alone neither redraws nor re-spaces the bars; it is used by the next
     * setSpeedData or size change.
     */
    public final void setSpeedLineWidth(float speedLineWidth) {
        this.speedLineWidth = speedLineWidth;
    }

    public PenSpeedRecordView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Paint paint = new Paint(1);
        paint.setColor(ColorKt.withAlpha(-1, 0.22f));
        this.axisPaint = paint;
    }
}
