/*
 * Draws a rounded saturation/value square for one hue and lets the user drag a marker over it to
 * pick a color. The square is a pure-hue fill covered by a left-to-right white fade and a
 * bottom-to-top black fade, inset by a margin so the marker and its drag bubble stay inside the
 * view. dispatchTouchEvent resets touchState on each ACTION_DOWN, and onTouchEvent uses the first
 * event to decide whether to track the gesture. Tracked moves and the release clamp the point,
 * recompute HSV and call the listener. setPickerColor works the other way and places the marker
 * from an HSV array. The gradients, margin and start point are lazy, so each is computed once on
 * first use.
 */
package com.renlefen.ui.widget;

import kotlin.jvm.functions.Function2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;

/**
 * Subclasses must supply onColorPicked; the drawing and touch handling are all in this class.
 */
public abstract class ColorPickerView extends View {

    private final Paint blackMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint lightMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the marker circle; it also widens the area that accepts a touch by this amount on
     * each side of the square.
     */
    private final float markerRadius = ViewUtilsKt.dpToPxFloat(15f, getContext());
    private final int markerStrokeColor = Color.WHITE;
    private final float strokeWidth = ViewUtilsKt.dpToPxFloat(1f, getContext());
    private final float handleSize = ViewUtilsKt.dpToPxFloat(52f, getContext());
    private final float handleThickness = ViewUtilsKt.dpToPxFloat(5f, getContext());
    /**
     * The margin must fit the marker, its stroke and the bubble above it. At density 2 it is 30 +
     * 2 + 104 = 136 px, truncated to int.
     */
    private final Lazy margin = LazyKt.lazy(() -> (int) (markerRadius + strokeWidth + handleSize));
    private final float cornerRadius = ViewUtilsKt.dpToPxFloat(30f, getContext());
    /**
     * Goes from opaque black at the bottom edge of the square to transparent (color 0) at the top,
     * so value falls toward the bottom. The measured size is captured on the first draw.
     */
    private final Lazy blackMaskLinearGradient = LazyKt.lazy(() -> new LinearGradient(
            getMeasuredWidth() / 2f, (float) getMeasuredHeight() - getMargin(), getMeasuredWidth() / 2f, getMargin(), Color.BLACK, 0, Shader.TileMode.CLAMP));
    /**
     * Goes from opaque white at the left edge to transparent at the right, so the left edge has
     * zero saturation.
     */
    private final Lazy lightMaskLinearGradient = LazyKt.lazy(() -> new LinearGradient(getMargin(), getMeasuredHeight() / 2f, (float) getMeasuredWidth() - getMargin(), getMeasuredHeight() / 2f, Color.WHITE, 0, Shader.TileMode.CLAMP));
    private final Path path = new Path();
    /**
     * Starts at the view centre on first read and is then changed in place. It is never replaced.
     */
    private final Lazy lastTouchPoint = LazyKt.lazy(() -> new Point(getMeasuredWidth() / 2, getMeasuredHeight() / 2));
    // 0: gesture not yet classified, 1: touch is tracked by the picker, 2: touch is ignored
    private int touchState;
    /**
     * Set only by a move inside a tracked gesture and cleared on release. While true, onDraw adds
     * the bubble.
     */
    private boolean dragging;
    /**
     * Called with the view's own hsv array, not a copy, and a flag that is true only on release.
     */
    private Function2 onColorChangeListener;

    /**
     * Holds hue (0..360), saturation and value (0..1) in the layout Color.HSVToColor expects.
     * setMHsv can swap in another array.
     */
    private float[] hsv = new float[3];
    /**
     * Kept apart from hsv because touches change only saturation and value.
     */
    private float hue;
    private int pickerColor = Color.WHITE, lastPickerColor = Color.RED;

    private float rootZoomSize;

    {
        blackMaskPaint.setStyle(Paint.Style.FILL);
        lightMaskPaint.setStyle(Paint.Style.FILL);
        basePaint.setStyle(Paint.Style.FILL);
        // The base starts as hue 0 at full saturation and value, until setPickerColor repaints it.
        basePaint.setColor(Color.RED);
        markerPaint.setStyle(Paint.Style.FILL);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private LinearGradient getBlackMaskLinearGradient() {
        return (LinearGradient) blackMaskLinearGradient.getValue();
    }

    private Point getLastTouchPoint() {
        return (Point) lastTouchPoint.getValue();
    }

    private LinearGradient getLightMaskLinearGradient() {
        return (LinearGradient) lightMaskLinearGradient.getValue();
    }

    private int getMargin() {
        return ((Number) margin.getValue()).intValue();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each new gesture has to be classified again by onTouchEvent.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchState = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layers in order: a pure-hue base, then the white mask, then the black mask. Swapping the
        // masks changes the resulting colours.
        canvas.drawRoundRect(getMargin(), getMargin(), getMeasuredWidth() - getMargin(), getMeasuredHeight() - getMargin(), cornerRadius, cornerRadius, basePaint);
        lightMaskPaint.setShader(getLightMaskLinearGradient());
        canvas.drawRoundRect(getMargin(), getMargin(), getMeasuredWidth() - getMargin(), getMeasuredHeight() - getMargin(), cornerRadius, cornerRadius, lightMaskPaint);
        blackMaskPaint.setShader(getBlackMaskLinearGradient());
        canvas.drawRoundRect(getMargin() - 0.5f, getMargin(), getMeasuredWidth() - getMargin() + 0.5f, getMeasuredHeight() - getMargin() + 0.5f, cornerRadius, cornerRadius, blackMaskPaint);

        canvas.save();

        // One paint is shared by the marker and the bubble, so style, color and width are set
        // again before every shape.
        markerPaint.setColor(pickerColor);
        markerPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle((float) getLastTouchPoint().x, (float) getLastTouchPoint().y, markerRadius, markerPaint);
        markerPaint.setColor(markerStrokeColor);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle((float) getLastTouchPoint().x, (float) getLastTouchPoint().y, markerRadius, markerPaint);

        // While dragging, a bubble above the marker shows the previous color (left) and the current color (right)
        if (dragging) {
            // Left half of the bubble, in the previous color. It starts below the rounded top-left
            // corner, runs along the top to the centre line, then goes down to a tip just above
            // the marker. With handleThickness 5dp, the tip is 5 × (√2/4 + 1/2) ≈ 4.27dp above the
            // marker's top.
            path.reset();
            path.moveTo((float) getLastTouchPoint().x - handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize + handleThickness);
            path.quadTo((float) getLastTouchPoint().x - handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize, (float) getLastTouchPoint().x - handleSize / 2f + handleThickness, (float) getLastTouchPoint().y - markerRadius - handleSize);
            path.lineTo((float) getLastTouchPoint().x, (float) getLastTouchPoint().y - markerRadius - handleSize);
            path.lineTo((float) getLastTouchPoint().x, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 4f - handleThickness / 2f);
            path.quadTo((float) getLastTouchPoint().x - handleThickness * (float) Math.sqrt(2.0f) / 2f, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 4f - handleThickness / 2f, (float) getLastTouchPoint().x - handleThickness * (float) Math.sqrt(2.0f) / 2f, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 2f - handleThickness / 2f);
            path.close();
            markerPaint.setColor(lastPickerColor);
            markerPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, markerPaint);

            // Right half, mirrored, filled with the current color. It meets the left half along
            // the vertical centre line.
            path.reset();
            path.moveTo((float) getLastTouchPoint().x, (float) getLastTouchPoint().y - markerRadius - handleSize);
            path.lineTo((float) getLastTouchPoint().x + handleSize / 2f - handleThickness, (float) getLastTouchPoint().y - markerRadius - handleSize);
            path.quadTo((float) getLastTouchPoint().x + handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize, (float) getLastTouchPoint().x + handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize + handleThickness);
            path.lineTo((float) getLastTouchPoint().x + handleThickness * (float) Math.sqrt(2.0f) / 2f, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 2f - handleThickness / 2f);
            path.quadTo((float) getLastTouchPoint().x + handleThickness * (float) Math.sqrt(2.0f) / 2f, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 4f - handleThickness / 2f, (float) getLastTouchPoint().x, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 4f - handleThickness / 2f);
            path.close();
            markerPaint.setColor(pickerColor);
            markerPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(path, markerPaint);

            // White outline around the whole bubble. It is drawn last so that it sits over the
            // seam between the two halves.
            path.reset();
            path.moveTo((float) getLastTouchPoint().x - handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize + handleThickness);
            path.quadTo((float) getLastTouchPoint().x - handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize, (float) getLastTouchPoint().x - handleSize / 2f + handleThickness, (float) getLastTouchPoint().y - markerRadius - handleSize);
            path.lineTo((float) getLastTouchPoint().x + handleSize / 2f - handleThickness, (float) getLastTouchPoint().y - markerRadius - handleSize);
            path.quadTo((float) getLastTouchPoint().x + handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize, (float) getLastTouchPoint().x + handleSize / 2f, (float) getLastTouchPoint().y - markerRadius - handleSize + handleThickness);
            path.lineTo((float) getLastTouchPoint().x + handleThickness * (float) Math.sqrt(2.0f) / 2f, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 2f - handleThickness / 2f);
            path.quadTo((float) getLastTouchPoint().x, (float) getLastTouchPoint().y - markerRadius - handleThickness / 2f, (float) getLastTouchPoint().x - handleThickness * (float) Math.sqrt(2.0f) / 2f, (float) getLastTouchPoint().y - markerRadius - handleThickness * (float) Math.sqrt(2.0f) / 2f - handleThickness / 2f);
            path.close();
            markerPaint.setColor(markerStrokeColor);
            markerPaint.setStyle(Paint.Style.STROKE);
            markerPaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(path, markerPaint);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();

        // ACTION_DOWN has no case here. It is handled by the classification block below, because
        // dispatchTouchEvent has already set touchState to 0.
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    dragging = true;
                    updateTouchPoint((int) event.getX(), (int) event.getY(), false);
                }
                break;
            case MotionEvent.ACTION_UP:
                // touchState returns to 0 only after 100 ms. Clearing dragging and invalidating
                // hides the bubble at once.
                postDelayed(() -> touchState = 0, 100);
                dragging = false;
                invalidate();
                // An ignored gesture moves no marker and reports no color on release.
                if (touchState != 2) {
                    // commit is true only here, so the listener can tell a final pick from live
                    // updates.
                    updateTouchPoint((int) event.getX(), (int) event.getY(), true);
                }
                break;
        }

        if (touchState == 0) {
            // A touch counts only inside the square grown by markerRadius. Example: width 600,
            // margin 136, markerRadius 30 accepts x in (106, 494). A touch in that band outside
            // the square is then clamped onto the edge.
            if ((getMargin() - markerRadius < event.getX() && event.getX() < getMeasuredWidth() - getMargin() + markerRadius) && (getMargin() - markerRadius < event.getY() && event.getY() < getMeasuredHeight() - getMargin() + markerRadius)) {
                VibratorUtilKt.vibrateClick(getContext());
                touchState = 1;
                updateTouchPoint((int) event.getX(), (int) event.getY(), false);
            } else {
                touchState = 2;
            }
        }

        // Returning true for tracked gestures keeps later events of the gesture coming to this
        // view. Ignored gestures fall back to View's default handling.
        return touchState == 1 || super.onTouchEvent(event);
    }

    /**
     * Writes into the current hsv array in place, so anyone holding that array sees the new
     * values.
     */
    private void updateColorFromTouch() {
        getMHsv()[0] = hue;
        // The clamped x runs from margin to width-1-margin, and the divisor maps that range to
        // 0..1. With width 600 and margin 136, the divisor is 327: x=136 gives 0 and x=463 gives
        // 1.
        getMHsv()[1] = ((float) getLastTouchPoint().x - getMargin()) / (getMeasuredWidth() - getMargin() * 2 - 1);
        // Value is inverted so the top of the square is 1 and the bottom is 0.
        getMHsv()[2] = 1 - ((float) getLastTouchPoint().y - getMargin()) / (getMeasuredHeight() - getMargin() * 2 - 1);

        pickerColor = Color.HSVToColor(getMHsv());
    }

    private void updateTouchPoint(int x, int y, boolean commit) {
        // Clamps into the square. Any x at or past width-margin becomes width-1-margin, matching
        // the divisor in updateColorFromTouch.
        getLastTouchPoint().x = x < getMargin() ? getMargin() : x >= getMeasuredWidth() - getMargin() ? getMeasuredWidth() - 1 - getMargin() : x;
        getLastTouchPoint().y = y < getMargin() ? getMargin() : y >= getMeasuredHeight() - getMargin() ? getMeasuredHeight() - 1 - getMargin() : y;

        updateColorFromTouch();
        invalidate();

        if (onColorChangeListener != null) {
            // Fires on every tracked touch update, not only when the color changes.
            onColorChangeListener.invoke(getMHsv(), commit);
        }
    }

    /**
     * Keeps the caller's array as hsv, so later touches write into that same array. The marker
     * position comes from the measured size at call time.
     */
    public void setPickerColor(float[] hsv) {
        pickerColor = Color.HSVToColor(hsv);
        hue = hsv[0];
        // The base layer always uses the pure hue; the two masks supply saturation and value.
        basePaint.setColor(Color.HSVToColor(new float[]{hue, 1f, 1f}));
        setMHsv(hsv);

        // Inverse of updateColorFromTouch. With width 600 and margin 136, saturation 0.5 gives x =
        // (int)(0.5 × 327 + 136) = 299.
        getLastTouchPoint().x = (int) (hsv[1] * (getMeasuredWidth() - getMargin() * 2 - 1) + getMargin());
        getLastTouchPoint().y = (int) ((1 - hsv[2]) * (getMeasuredHeight() - getMargin() * 2 - 1) + getMargin());

        invalidate();
    }

    private void setRootZoomSize(float rootZoomSize) {
        // Redraws only when the value changes. postInvalidate may be called from any thread.
        if (this.rootZoomSize != rootZoomSize) {
            this.rootZoomSize = rootZoomSize;
            postInvalidate();
        }
    }

    /**
     * Returns the live array, not a copy.
     */
    public float[] getMHsv() {
        return hsv;
    }

    public void setMHsv(float[] floats) {
        this.hsv = floats;
    }

    /**
     * onDraw rebuilds this scratch path on each frame while dragging, so its contents hold only
     * the last shape drawn.
     */
    public final Path getPath() {
        return path;
    }

    public final int getLastPickerColor() {
        return lastPickerColor;
    }

    public final void setLastPickerColor(int lastPickerColor) {
        this.lastPickerColor = lastPickerColor;
    }

    public abstract void onColorPicked(float hue, boolean finish, boolean fromUser);

    public final Function2 getOnColorChangeListener() {
        return onColorChangeListener;
    }

    /**
     * Passing null stops notifications; updateTouchPoint checks for null before calling.
     */
    public final void setOnColorChangeListener(Function2 onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }
}
