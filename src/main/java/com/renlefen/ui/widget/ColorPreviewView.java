/*
 * Draws a small color-comparison marker: a triangle pointing down whose left half is filled with
 * leftColor and right half with rightColor, outlined in white. onDraw rebuilds every path from the
 * current size on each pass and then rotates the whole view to match previewDirection; the setters
 * for colors, direction and stroke width redraw only when the value changes.
 */
package com.renlefen.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.view.ViewUtilsKt;

public final class ColorPreviewView extends View {
    private PreviewDirection previewDirection;

    /**
     * Used as the corner radius of the outline and primary fill paints when they are built in the
     * constructor, and as the leg length of the corner-fill triangles in onDraw.
     */
    private float cornerSize;

    private float paintStrokeWidth;

    private int leftColor;

    private int rightColor;

    private final Path trianglePath;

    private final Paint primaryFillPaint;

    /**
     * Has no corner effect, unlike primaryFillPaint, so the small triangles it draws keep sharp
     * corners.
     */
    private final Paint secondaryFillPaint;

    private final Path outlinePath;

    private final Paint outlinePaint;

    public enum PreviewDirection {
        toBottom,
        toLeft,
        toRight,
        toTop
    }

    public ColorPreviewView(Context context) {
        this(context, null);
    }

    public ColorPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // inizializzazione con valori predefiniti
        this.previewDirection = PreviewDirection.toBottom;
        this.cornerSize = ViewUtilsKt.dpToPxFloat(6.0F, getContext());
        this.paintStrokeWidth = ViewUtilsKt.dpToPxFloat(1.0F, getContext());

        // Paint principale (bianco) usato per il contorno
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(this.paintStrokeWidth);
        paint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setPathEffect(new CornerPathEffect(this.cornerSize));
        this.outlinePaint = paint;

        // Colore di sinistra (inizialmente rosso)
        this.leftColor = Color.RED;
        // Colore di destra (inizialmente blu)
        this.rightColor = Color.BLUE;

        this.trianglePath = new Path();

        // Paint per i triangoli
        Paint p1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p1.setStyle(Paint.Style.FILL);
        p1.setPathEffect(new CornerPathEffect(this.cornerSize));
        this.primaryFillPaint = p1;

        Paint p2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        p2.setStyle(Paint.Style.FILL);
        this.secondaryFillPaint = p2;
        this.outlinePath = new Path();
    }

    public final PreviewDirection getPreviewDirection() {
        return this.previewDirection;
    }

    public final float getCornerSize() {
        return this.cornerSize;
    }

    public final float getPaintStrokeWidth() {
        return this.paintStrokeWidth;
    }

    public final int getLeftColor() {
        return this.leftColor;
    }

    public final int getRightColor() {
        return this.rightColor;
    }

    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Every coordinate is inset by half the stroke width so the outline stroke stays inside
        // the view. Each half reaches 0.5 px past the center line, so the two overlap by one pixel
        // and no seam shows between them.
        float inset = this.paintStrokeWidth / 2.0F;
        float usableHeight = (float) getMeasuredHeight() - inset;
        float usableWidth = (float) getMeasuredWidth() - inset;
        this.trianglePath.reset();
        this.trianglePath.moveTo(usableWidth / 2.0F + 0.5F, usableHeight);
        this.trianglePath.lineTo(inset, inset);
        this.trianglePath.lineTo(usableWidth / 2.0F + 0.5F, inset);
        this.trianglePath.close();
        this.primaryFillPaint.setColor(this.leftColor);
        canvas.drawPath(this.trianglePath, this.primaryFillPaint);
        // The rounded primary paint also rounds the square corner where the top edge meets the
        // center line; this right triangle with legs of cornerSize, drawn in the unrounded paint,
        // fills that corner back in with the same color.
        this.trianglePath.reset();
        this.trianglePath.moveTo(usableWidth / 2.0F + 0.5F, inset);
        this.trianglePath.rLineTo(0.0F, this.cornerSize);
        this.trianglePath.rLineTo(-this.cornerSize, -this.cornerSize);
        this.trianglePath.close();
        this.secondaryFillPaint.setColor(this.leftColor);
        canvas.drawPath(this.trianglePath, this.secondaryFillPaint);
        // The right half mirrors the left, starting 0.5 px left of center, and its corner filler
        // extends rightward.
        this.trianglePath.reset();
        this.trianglePath.moveTo(usableWidth / 2.0F - 0.5F, usableHeight);
        this.trianglePath.lineTo(usableWidth, inset);
        this.trianglePath.lineTo(usableWidth / 2.0F - 0.5F, inset);
        this.trianglePath.close();
        this.primaryFillPaint.setColor(this.rightColor);
        canvas.drawPath(this.trianglePath, this.primaryFillPaint);
        this.trianglePath.reset();
        this.trianglePath.moveTo(usableWidth / 2.0F - 0.5F, inset);
        this.trianglePath.rLineTo(0.0F, this.cornerSize);
        this.trianglePath.rLineTo(this.cornerSize, -this.cornerSize);
        this.trianglePath.close();
        this.secondaryFillPaint.setColor(this.rightColor);
        canvas.drawPath(this.trianglePath, this.secondaryFillPaint);
        // The outline traces the whole triangle on the exact center line over both fills, with
        // round joins and rounded corners.
        this.outlinePath.reset();
        this.outlinePath.moveTo(usableWidth / 2.0F, usableHeight);
        this.outlinePath.lineTo(inset, inset);
        this.outlinePath.lineTo(usableWidth, inset);
        this.outlinePath.close();
        canvas.drawPath(this.outlinePath, this.outlinePaint);

        // Mapped through ordinal(), so the order of the PreviewDirection constants matters:
        // toBottom 0, toLeft 90, toRight -90 and toTop 180 degrees. The rotation turns the whole
        // view, not just this drawing.
        switch (this.previewDirection.ordinal()) {
            case 0:
                setRotation(0.0F);
                break;
            case 1:
                setRotation(90.0F);
                break;
            case 2:
                setRotation(-90.0F);
                break;
            case 3:
                setRotation(180.0F);
        }
    }

    /**
     * The rotation is only set inside onDraw, so this invalidate is what applies a new direction.
     */
    public final void setPreviewDirection(PreviewDirection value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (this.previewDirection != value) {
            this.previewDirection = value;
            invalidate();
        }
    }

    /**
     * Stores the size without redrawing; the paints keep the corner effect built from the
     * constructor's size, so the new value reaches only the corner-fill triangles, at the next
     * draw.
     */
    public final void setCornerSize(float size) {
        this.cornerSize = size;
    }

    /**
     * onDraw derives its inset from this width, so a change shifts the paths as well as the
     * outline thickness.
     */
    public final void setPaintStrokeWidth(float width) {
        if (this.paintStrokeWidth != width) {
            this.paintStrokeWidth = width;
            this.outlinePaint.setStrokeWidth(width);
            invalidate();
        }
    }

    /**
     * Like setRightColor, redraws only when the color differs.
     */
    public final void setLeftColor(int newLeftColor) {
        if (this.leftColor != newLeftColor) {
            this.leftColor = newLeftColor;
            invalidate();
        }
    }

    public final void setRightColor(int newRightColor) {
        if (this.rightColor != newRightColor) {
            this.rightColor = newRightColor;
            invalidate();
        }
    }

}
