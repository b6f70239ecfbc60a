/*
 * Clips a FrameLayout's children to a rounded rectangle with separate corner radii. Each corner
 * setter updates its field and two slots of the eight-entry radii array, then setRadii stores a
 * copy, rebuilds clipPath over the current rect and invalidates once the constructor has finished.
 * onSizeChanged refits the path to the new bounds, and dispatchDraw wraps the children's drawing
 * in that clip whenever any radius is non-zero. The constructor reads the radius attributes and
 * enables child and padding clipping when the result has a rounded corner.
 */
package com.fenredex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.fenredex.ui.R;

import java.util.Arrays;

import app.view.ViewUtilsKt;

public final class ClipRadiusLayout extends FrameLayout {
    /**
     * Set only at the end of the constructor, so attribute-driven setter calls rebuild the path
     * but request no redraw.
     */
    private boolean initialized;
    private float leftTopRadius;
    private float leftBottomRadius;
    private float rightBottomRadius;
    /**
     * Indices 0 and 1 hold the top-left x and y radius, 2 and 3 top-right, 4 and 5 bottom-right, 6
     * and 7 bottom-left, as addRoundRect reads them.
     */
    private float[] radii;
    private float rightTopRadius;
    private RectF rect;
    private final Path clipPath;

    public ClipRadiusLayout(Context context) {
        this(context, null);
    }

    private final void updatePath() {
        this.clipPath.reset();
        this.clipPath.addRoundRect(this.rect, this.radii, Path.Direction.CW);
        this.clipPath.close();
    }

    public final float getLeftBottomRadius() {
        return this.leftBottomRadius;
    }

    public final float getLeftTopRadius() {
        return this.leftTopRadius;
    }

    /**
     * Hands out the live array; edits made through it take effect on the clip only after the next
     * updatePath.
     */
    public final float[] getRadii() {
        return this.radii;
    }

    public final float getRightBottomRadius() {
        return this.rightBottomRadius;
    }

    public final float getRightTopRadius() {
        return this.rightTopRadius;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int saveCount = canvas.save();
        // A non-zero entry anywhere triggers the clip; with all eight at zero dispatchDraw draws
        // the children unclipped.
        int length = this.radii.length;
        int nonZeroCount = 0;
        for (int index = 0; index < length; index++) {
            if (!(this.radii[index] == 0.0f)) {
                nonZeroCount++;
            }
        }
        // clip only when at least one corner is rounded
        if (nonZeroCount > 0) {
            canvas.clipPath(this.clipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // rect is empty until this first call, so only from here does the path cover the layout; a
        // 300 by 120 size gives 0,0,300,120.
        this.rect = new RectF(0.0f, 0.0f, w, h);
        updatePath();
    }

    public final void setLeftBottomRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        this.leftBottomRadius = maxFloat;
        // Mutates the current array in place and passes it on; setRadii then swaps in a copy of
        // it.
        float[] values = this.radii;
        values[6] = maxFloat;
        values[7] = maxFloat;
        setRadii(values);
    }

    public final void setLeftTopRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        this.leftTopRadius = maxFloat;
        float[] values = this.radii;
        values[0] = maxFloat;
        values[1] = maxFloat;
        setRadii(values);
    }

    public final void setRadii(float[] value) {
        // Copying means the stored array never aliases the caller's, so the caller can reuse its
        // array freely.
        float[] copy = Arrays.copyOf(value, value.length);
        this.radii = copy;
        updatePath();
        if (this.initialized) {
            invalidate();
        }
    }

    /**
     * Builds a fresh array with the same value in all eight slots; the four corner fields keep
     * their old values and no maxFloat step is applied.
     */
    public final void setRadius(float radius) {
        int length = this.radii.length;
        float[] values = new float[length];
        for (int i = 0; i < length; i++) {
            values[i] = radius;
        }
        setRadii(values);
    }

    public final void setRightBottomRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        this.rightBottomRadius = maxFloat;
        float[] values = this.radii;
        values[4] = maxFloat;
        values[5] = maxFloat;
        setRadii(values);
    }

    public final void setRightTopRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        this.rightTopRadius = maxFloat;
        float[] values = this.radii;
        values[2] = maxFloat;
        values[3] = maxFloat;
        setRadii(values);
    }

    public ClipRadiusLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ClipRadiusLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.rect = new RectF();
        this.clipPath = new Path();
        this.radii = new float[8];
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ClipRadiusLayout);
        // When clip_radius is non-zero it sets every corner and the four corner attributes are
        // ignored; otherwise each corner comes from its own attribute, default 0.
        float radius = typedArray.getDimensionPixelSize(R.styleable.ClipRadiusLayout_clip_radius, 0);
        if (radius != 0.0f) {
            setLeftTopRadius(radius);
            setLeftBottomRadius(radius);
            setRightTopRadius(radius);
            setRightBottomRadius(radius);
        } else {
            setLeftTopRadius(typedArray.getDimensionPixelSize(R.styleable.ClipRadiusLayout_clip_left_top_radius, 0));
            setLeftBottomRadius(typedArray.getDimensionPixelSize(R.styleable.ClipRadiusLayout_clip_left_bottom_radius, 0));
            setRightTopRadius(typedArray.getDimensionPixelSize(R.styleable.ClipRadiusLayout_clip_right_top_radius, 0));
            setRightBottomRadius(typedArray.getDimensionPixelSize(R.styleable.ClipRadiusLayout_clip_right_bottom_radius, 0));
        }
        typedArray.recycle();
        this.initialized = true;
        int length = this.radii.length;
        int nonZeroCount = 0;
        for (int index = 0; index < length; index++) {
            if (!(this.radii[index] == 0.0f)) {
                nonZeroCount++;
            }
        }
        // Decided once at construction; later radius changes leave these clipping flags as they
        // are.
        if (nonZeroCount > 0) {
            setClipChildren(true);
            setClipToPadding(true);
        }
    }
}
