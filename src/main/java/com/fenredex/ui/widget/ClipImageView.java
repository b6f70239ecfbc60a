/*
 * Draws an ImageView's content through a rounded-rectangle clip whose four corner radii can
 * differ. Each corner setter writes into the eight-entry radii array and calls setRadii, which
 * rebuilds clipPath from that array and the view-sized rect. onSizeChanged rebuilds the path for
 * each new size, and onDraw clips the canvas to it before the image is drawn. The constructor
 * applies the radii from layout attributes before initialized is set, so those calls rebuild the
 * path without requesting a redraw.
 */
package com.fenredex.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.fenredex.ui.R;

import java.util.Arrays;

import app.view.ViewUtilsKt;

public final class ClipImageView extends ImageView {
    /**
     * False while the constructor runs, so setRadii skips invalidate until construction has
     * finished.
     */
    private boolean initialized;
    private float leftBottomRadius;
    private float leftTopRadius;
    /**
     * Eight values in the order Path.addRoundRect expects: x and y radius pairs for top-left,
     * top-right, bottom-right and bottom-left.
     */
    private float[] radii;
    private float rightBottomRadius;
    private float rightTopRadius;
    /**
     * Starts empty and is replaced on each size change, so a path built before the first layout
     * covers no area.
     */
    private RectF rect;
    private final Path clipPath;

    public ClipImageView(Context context) {
        this(context, null);
    }

    /**
     * Keeps the given array itself; setRadiiArray passes a copy so the caller's array is not
     * shared.
     */
    private final void setRadii(float[] array) {
        radii = array;
        updatePath();
        if (initialized) {
            invalidate();
        }
    }

    /**
     * reset drops the previous shape first; without it each rebuild would add another rounded
     * rectangle to the same path.
     */
    private final void updatePath() {
        clipPath.reset();
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        clipPath.close();
    }

    public final float getLeftBottomRadius() {
        return leftBottomRadius;
    }

    public final float getLeftTopRadius() {
        return leftTopRadius;
    }

    public final float getRightBottomRadius() {
        return rightBottomRadius;
    }

    public final float getRightTopRadius() {
        return rightTopRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The save and restoreToCount pair keeps the clip from reaching anything drawn on this
        // canvas after the image.
        int saveCount = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect = new RectF(0.0f, 0.0f, w, h);
        updatePath();
    }

    public final void setLeftBottomRadius(float f) {
        // The corner field and both bottom-left slots, indices 6 and 7, get the same value, so the
        // corner is circular rather than elliptical.
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        leftBottomRadius = maxFloat;
        float[] values = radii;
        values[6] = maxFloat;
        values[7] = maxFloat;
        setRadii(values);
    }

    public final void setLeftTopRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        leftTopRadius = maxFloat;
        float[] values = radii;
        values[0] = maxFloat;
        values[1] = maxFloat;
        setRadii(values);
    }

    public final void setRadiiArray(float[] array) {
        float[] copy = Arrays.copyOf(array, array.length);
        setRadii(copy);
    }

    /**
     * Fills all eight slots with radius as given, without the maxFloat step and without updating
     * the four corner fields, so their getters keep returning the earlier values.
     */
    public final void setRadius(float radius) {
        int length = radii.length;
        float[] values = new float[length];
        for (int i = 0; i < length; i++) {
            values[i] = radius;
        }
        setRadii(values);
    }

    public final void setRightBottomRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        rightBottomRadius = maxFloat;
        float[] values = radii;
        values[4] = maxFloat;
        values[5] = maxFloat;
        setRadii(values);
    }

    public final void setRightTopRadius(float f) {
        float maxFloat = ViewUtilsKt.maxFloat(f, 0.0f);
        rightTopRadius = maxFloat;
        float[] values = radii;
        values[2] = maxFloat;
        values[3] = maxFloat;
        setRadii(values);
    }

    public ClipImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ClipImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.rect = new RectF();
        this.clipPath = new Path();
        this.radii = new float[8];
        // A non-zero clip_image_radius applies to all four corners and the per-corner attributes
        // are then not read; values are pixel sizes from getDimensionPixelSize.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ClipImageView);
        float radius = typedArray.getDimensionPixelSize(R.styleable.ClipImageView_clip_image_radius, 0);
        if (radius != 0.0f) {
            setLeftTopRadius(radius);
            setLeftBottomRadius(radius);
            setRightTopRadius(radius);
            setRightBottomRadius(radius);
        } else {
            setLeftTopRadius(typedArray.getDimensionPixelSize(R.styleable.ClipImageView_clip_image_left_top_radius, 0));
            setLeftBottomRadius(typedArray.getDimensionPixelSize(R.styleable.ClipImageView_clip_image_left_bottom_radius, 0));
            setRightTopRadius(typedArray.getDimensionPixelSize(R.styleable.ClipImageView_clip_image_right_top_radius, 0));
            setRightBottomRadius(typedArray.getDimensionPixelSize(R.styleable.ClipImageView_clip_image_right_bottom_radius, 0));
        }
        typedArray.recycle();
        this.initialized = true;
    }
}
