/*
 * Saturation-value board for a color picker: a rounded rectangle filled with the current hue,
 * covered by a white gradient fading out to the right and a black gradient fading out toward the
 * top, with a circular selector at lastTouchPoint. The selector's pixel position decides the
 * picked color. updateColorFromTouch turns that position and the hue into the inherited mHsv array
 * and pickerColor, while setPickerColor and onSizeChanged map HSV values back to a clamped
 * position. Each gesture is either claimed or passed on through touchState. Claimed moves update
 * the selector, report uncommitted changes to the inherited listener and show a preview, and
 * release reports a committed change.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;

public final class ColorPickerBoardFullView extends ColorPickerView implements ColorPreviewHost {
    /**
     * Built in onSizeChanged from the current size and margin: blackGradient runs from opaque
     * black at the board's bottom to transparent at its top.
     */
    private LinearGradient blackGradient;
    private final Paint shadePaint;
    private LinearGradient whiteGradient;
    private final Paint saturationPaint;
    /**
     * Filled with the pure hue at full saturation and value; it is the bottom layer of the board.
     */
    private final Paint huePaint;
    // 0 = not decided yet, 1 = touch handled by the board, 2 = touch passed on
    private int touchState;
    private final Paint pickerPaint;
    /**
     * Hue copied into mHsv[0] on every recompute in updateColorFromTouch.
     */
    private float hue;
    /**
     * The rest radius also sets the margin; the touching radius is used only for drawing while
     * dragging.
     */
    private float currentPickerColorSelectorRadius;
    private float currentPickerColorSelectorTouchingRadius;
    /**
     * Called on every claimed move with dirtyRect around the selector; the default shows the
     * preview popup.
     */
    private Function1<Rect, Unit> previewColorPicker;
    private final int pickerStrokeColor;
    /**
     * Fill color of the selector, recomputed by updateColorFromTouch.
     */
    private int pickerColor;
    private final float strokeWidth;
    private final float defaultBoardHeight;
    private final float defaultBoardSize;
    private final float defaultPadding;
    private float colorBoardRadius;
    /**
     * Selector centre in pixels, created on first access at the centre of the measured size at
     * that moment.
     */
    private final Lazy lastTouchPointLazy;
    /**
     * Follows the selector during a drag and is reset to (0, 0) on release.
     */
    private final Point dragPoint;
    private boolean dragging;
    /**
     * Reused on every claimed move instead of allocating a new rectangle.
     */
    private final Rect dirtyRect;

    public ColorPickerBoardFullView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private final Point getLastTouchPoint() {
        return (Point) lastTouchPointLazy.getValue();
    }

    /**
     * Inset from each view edge, truncated to int, that keeps the whole selector and its stroke
     * inside the view. Example: radius 18 px and stroke 3 px give 21.
     */
    private final int getMargin() {
        return (int) (currentPickerColorSelectorRadius + strokeWidth);
    }

    /**
     * Saturation grows left to right across the inset width, and value falls from top to bottom
     * over the inset height less one stroke. Example: 300 × 200 view, margin 21, stroke 3: x 150
     * gives 129 / 258 = 0.5, y 24 gives value 1, and y 179 gives 1 - 155 / 155 = 0.
     */
    private final void updateColorFromTouch() {
        getMHsv()[0] = hue;
        getMHsv()[1] = ((float) getLastTouchPoint().x - getMargin()) / (getMeasuredWidth() - (getMargin() * 2));
        getMHsv()[2] = 1 - ((getLastTouchPoint().y - getMargin()) - strokeWidth) / ((getMeasuredHeight() - (getMargin() * 2)) - strokeWidth);
        pickerColor = Color.HSVToColor(getMHsv());
        invalidate();
    }

    /**
     * Clamps x to [margin, width - margin] and y to [margin + stroke, height - margin] so
     * saturation and value stay within 0..1. It then recomputes the color and passes commit to the
     * listener.
     */
    private final void updateTouchPoint(int x, int y, boolean commit) {
        Point lastTouchPoint = getLastTouchPoint();
        if (x < getMargin()) {
            x = getMargin();
        } else if (x >= getMeasuredWidth() - getMargin()) {
            x = getMeasuredWidth() - getMargin();
        }
        lastTouchPoint.x = x;
        Point lastTouchPoint2 = getLastTouchPoint();
        if (y < getMargin() + strokeWidth) {
            y = (int) (getMargin() + strokeWidth);
        } else if (y >= getMeasuredHeight() - getMargin()) {
            y = getMeasuredHeight() - getMargin();
        }
        lastTouchPoint2.y = y;
        updateColorFromTouch();
        invalidate();
        Function2<float[], Boolean, Unit> onColorChangeListener = getOnColorChangeListener();
        if (onColorChangeListener != null) {
            onColorChangeListener.invoke(getMHsv(), commit);
        }
    }

    public static Unit defaultPreviewColorPicker(ColorPickerBoardFullView view, Rect rect) {
        return showPreviewPopup(view, rect);
    }

    /**
     * Evaluated once by the lazy, so a point created before layout stays at (0, 0) until
     * onSizeChanged or setPickerColor moves it.
     */
    private static final Point createCenterPoint(ColorPickerBoardFullView this$0) {
        return new Point(this$0.getMeasuredWidth() / 2, this$0.getMeasuredHeight() / 2);
    }

    /**
     * Posted 100 ms after release, so the state stays at 1 or 2 briefly; a new down clears it at
     * once in dispatchTouchEvent anyway.
     */
    private static final void resetTouchState(ColorPickerBoardFullView this$0) {
        this$0.touchState = 0;
    }

    @Override // com.renlefen.ui.widget.ColorPreviewHost
    public void updatePreview(ViewParent viewParent, int i3, int i4, int i5, Rect leftTopRect) {
        ColorPreviewHost.DefaultImpls.updatePreview(this, viewParent, i3, i4, i5, leftTopRect);
    }

    /**
     * Passes the parent, a dpToPxInt(10) value, the color now held in mHsv and the selector
     * rectangle to the shared preview update.
     */
    private static final Unit showPreviewPopup(ColorPickerBoardFullView this$0, Rect it) {
        ViewParent parent = this$0.getParent();
        ColorPreviewHost.DefaultImpls.updatePreview$default(this$0, parent, ViewUtilsKt.dpToPxInt(10.0f, this$0.getContext()), Color.HSVToColor(this$0.getMHsv()), 0, it, 8, null);
        return Unit.INSTANCE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Action 0 is down. Clearing touchState here makes every gesture start undecided before
        // onTouchEvent runs, even if the delayed reset from the last release has not fired yet.
        if (event.getAction() == 0) {
            this.touchState = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    public final float getColorBoardRadius() {
        return this.colorBoardRadius;
    }

    public final float getCurrentPickerColorSelectorRadius() {
        return this.currentPickerColorSelectorRadius;
    }

    public final float getCurrentPickerColorSelectorTouchingRadius() {
        return this.currentPickerColorSelectorTouchingRadius;
    }

    public final Function1<Rect, Unit> getPreviewColorPicker() {
        return this.previewColorPicker;
    }

    /**
     * Indices 1 and 2 are set to 1 only to build the pure-hue color for huePaint.
     * updateColorFromTouch then overwrites them from the selector position, so saturation and
     * value survive a hue change. The listener receives fromUser.
     */
    @Override
    public void onColorPicked(float hue, boolean finish, boolean fromUser) {
        this.hue = hue;
        getMHsv()[0] = hue;
        getMHsv()[1] = 1.0f;
        getMHsv()[2] = 1.0f;
        this.huePaint.setColor(Color.HSVToColor(getMHsv()));
        updateColorFromTouch();
        invalidate();
        Function2<float[], Boolean, Unit> onColorChangeListener = getOnColorChangeListener();
        if (onColorChangeListener != null) {
            onColorChangeListener.invoke(getMHsv(), fromUser);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Three layers share the same inset rectangle: hue, then white fading right, then black
        // fading up. The top-left corner is therefore white, the top-right is the pure hue and the
        // bottom edge is black, matching how updateColorFromTouch reads saturation and value.
        canvas.drawRoundRect(getMargin(), getMargin(), getMeasuredWidth() - getMargin(), getMeasuredHeight() - getMargin(), this.colorBoardRadius, this.colorBoardRadius, this.huePaint);
        this.saturationPaint.setShader(this.whiteGradient);
        canvas.drawRoundRect(getMargin(), getMargin(), getMeasuredWidth() - getMargin(), getMeasuredHeight() - getMargin(), this.colorBoardRadius, this.colorBoardRadius, this.saturationPaint);
        this.shadePaint.setShader(this.blackGradient);
        canvas.drawRoundRect(getMargin() - 0.5f, getMargin(), getMeasuredWidth() - getMargin() + 0.5f, getMeasuredHeight() - getMargin() + 0.5f, this.colorBoardRadius, this.colorBoardRadius, this.shadePaint);
        canvas.save();
        this.pickerPaint.setColor(this.pickerColor);
        this.pickerPaint.setStyle(Paint.Style.FILL);
        // The selector is filled with pickerColor and then outlined in white at the same radius,
        // which switches to the touching radius while dragging.
        canvas.drawCircle(getLastTouchPoint().x, getLastTouchPoint().y, this.dragging ? this.currentPickerColorSelectorTouchingRadius : this.currentPickerColorSelectorRadius, this.pickerPaint);
        this.pickerPaint.setColor(this.pickerStrokeColor);
        this.pickerPaint.setStyle(Paint.Style.STROKE);
        this.pickerPaint.setStrokeWidth(this.strokeWidth);
        canvas.drawCircle(getLastTouchPoint().x, getLastTouchPoint().y, this.dragging ? this.currentPickerColorSelectorTouchingRadius : this.currentPickerColorSelectorRadius, this.pickerPaint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w2, int h2, int oldw, int oldh) {
        super.onSizeChanged(w2, h2, oldw, oldh);
        // The gradients depend on the size and margin, so they are rebuilt here; onDraw only
        // attaches them to the paints.
        this.blackGradient = new LinearGradient(getMeasuredWidth() / 2.0f, (float) getMeasuredHeight() - getMargin(), getMeasuredWidth() / 2.0f, getMargin(), -16777216, 0, Shader.TileMode.CLAMP);
        this.whiteGradient = new LinearGradient(getMargin(), getMeasuredHeight() / 2.0f, (float) getMeasuredWidth() - getMargin(), getMeasuredHeight() / 2.0f, -1, 0, Shader.TileMode.CLAMP);
        Point lastTouchPoint = getLastTouchPoint();
        // Maps the stored saturation and value back to a pixel position with the same clamps as
        // updateTouchPoint, without recomputing the color. Example: width 300, margin 21 and
        // saturation 1 give 1 × 257 + 21 = 278; value 1 gives 21, which the stroke clamp raises to
        // 24.
        int i3 = (int) (getMHsv()[1] * ((getWidth() - (getMargin() * 2)) - 1) + getMargin());
        if (i3 < getMargin()) {
            i3 = getMargin();
        } else if (i3 >= getWidth() - getMargin()) {
            i3 = getWidth() - getMargin();
        }
        lastTouchPoint.x = i3;
        Point lastTouchPoint2 = getLastTouchPoint();
        int i4 = (int) ((1 - getMHsv()[2]) * ((getHeight() - (getMargin() * 2)) - 1) + getMargin());
        if (i4 < getMargin() + strokeWidth) {
            i4 = (int) (getMargin() + strokeWidth);
        } else if (i4 >= getHeight() - getMargin()) {
            i4 = getHeight() - getMargin();
        }
        lastTouchPoint2.y = i4;
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // Raw action codes: 0 is down, 1 is up, 2 is move, 3 is cancel (handled as up).
        int action = event.getAction();
        // A down only refreshes the preview here; the hit test below then decides whether the
        // gesture is claimed.
        if (action == 0) {
            ViewParent parent = getParent();
            refreshPreview(parent);
        } else if (action == 1 || action == 3) {
            // Release commits the final position with commit = true; moves report false.
            updateTouchPoint((int) event.getX(), (int) event.getY(), true);
            ViewParent parent2 = getParent();
            hidePreview(parent2);
            // touchState is cleared later, so the rest of this call still sees the claimed state
            // and consumes the release.
            postDelayed(() -> resetTouchState(ColorPickerBoardFullView.this), 100L);
            this.dragging = false;
            this.dragPoint.set(0, 0);
            invalidate();
        } else if (action == 2) {
            // Moves act only on a claimed gesture; in state 2 they fall through to
            // super.onTouchEvent.
            if (this.touchState == 1) {
                this.dragging = true;
                updateTouchPoint((int) event.getX(), (int) event.getY(), false);
                // Covers the selector at its rest radius, not the touching radius, plus
                // ViewUtilsKt.halfFloat(strokeWidth) on each side, truncated to int.
                this.dirtyRect.set(
                        (int) (getLastTouchPoint().x - this.currentPickerColorSelectorRadius - ViewUtilsKt.halfFloat(this.strokeWidth)),
                        (int) (getLastTouchPoint().y - this.currentPickerColorSelectorRadius - ViewUtilsKt.halfFloat(this.strokeWidth)),
                        (int) (getLastTouchPoint().x + this.currentPickerColorSelectorRadius + ViewUtilsKt.halfFloat(this.strokeWidth)),
                        (int) (getLastTouchPoint().y + this.currentPickerColorSelectorRadius + ViewUtilsKt.halfFloat(this.strokeWidth)));
                this.previewColorPicker.invoke(this.dirtyRect);
                this.dragPoint.set(getLastTouchPoint().x, getLastTouchPoint().y);
            }
        }
        // Runs while the gesture is undecided, which is the down after dispatchTouchEvent reset
        // the state. The hit area is the board inset widened by the selector radius on every side.
        // A hit vibrates, moves the selector to the touch and claims the gesture, and a miss marks
        // it as passed on. Example: margin 21, radius 18 and width 300 need x strictly between 3
        // and 297.
        if (this.touchState == 0) {
            int newTouchState = 2;
            if ((getMargin() - this.currentPickerColorSelectorRadius < event.getX() && event.getX() < (getMeasuredWidth() - getMargin()) + this.currentPickerColorSelectorRadius) && getMargin() - this.currentPickerColorSelectorRadius < event.getY() && event.getY() < (getMeasuredHeight() - getMargin()) + this.currentPickerColorSelectorRadius) {
                Context context = getContext();
                VibratorUtilKt.vibrateClick(context);
                updateTouchPoint((int) event.getX(), (int) event.getY(), false);
                newTouchState = 1;
            }
            this.touchState = newTouchState;
        }
        // Claimed gestures are consumed; the rest go to View's own handling.
        return this.touchState == 1 || super.onTouchEvent(event);
    }

    @Override // com.renlefen.ui.widget.ColorPreviewHost
    public void hidePreview(ViewParent viewParent) {
        ColorPreviewHost.DefaultImpls.hidePreview(this, viewParent);
    }

    /**
     * Shows the preview below this view through the shared preview code, passing i3 and i4 through
     * unchanged.
     */
    public final void showPreviewToBottom(int i3, int i4) {
        ViewParent parent = getParent();
        ColorPreviewHost.DefaultImpls.showPreview(this, parent, i3, i4, ColorPreviewView.PreviewDirection.toBottom);
    }

    public final void setColorBoardRadius(float f) {
        this.colorBoardRadius = f;
        invalidate();
    }

    /**
     * This also changes the margin, which moves the board inset and the selector clamps.
     */
    public final void setCurrentPickerColorSelectorRadius(float f) {
        this.currentPickerColorSelectorRadius = f;
        invalidate();
    }

    /**
     * There is no invalidate here, so the new radius appears at the next redraw while dragging.
     */
    public final void setCurrentPickerColorSelectorTouchingRadius(float f) {
        this.currentPickerColorSelectorTouchingRadius = f;
    }

    /**
     * huePaint is built before setMHsv replaces the array. Unlike setHueAndNotify, this does not
     * notify the listener. Once laid out, saturation and value are then recomputed from the
     * clamped pixel position, so they can differ slightly from hsv.
     */
    @Override
    public void setPickerColor(float[] hsv) {
        this.hue = hsv[0];
        getMHsv()[0] = this.hue;
        getMHsv()[1] = 1.0f;
        getMHsv()[2] = 1.0f;
        this.huePaint.setColor(Color.HSVToColor(getMHsv()));
        setMHsv(hsv);
        if (getWidth() == 0) {
            // Not laid out yet: keep the requested color; onSizeChanged places the selector from it.
            this.pickerColor = Color.HSVToColor(hsv);
            return;
        }
        Point lastTouchPoint = getLastTouchPoint();
        // Applies the same mapping and clamps as onSizeChanged, and updateColorFromTouch then
        // reads the pixel position back. Example: width 300, margin 21 and saturation 0.5 give
        // (int)(0.5 × 257 + 21) = 149, read back as 128 / 258 ≈ 0.496.
        int i3 = (int) (hsv[1] * ((getWidth() - (getMargin() * 2)) - 1) + getMargin());
        if (i3 < getMargin()) {
            i3 = getMargin();
        } else if (i3 >= getWidth() - getMargin()) {
            i3 = getWidth() - getMargin();
        }
        lastTouchPoint.x = i3;
        Point lastTouchPoint2 = getLastTouchPoint();
        int i4 = (int) ((1 - hsv[2]) * ((getHeight() - (getMargin() * 2)) - 1) + getMargin());
        if (i4 < getMargin() + strokeWidth) {
            i4 = (int) (getMargin() + strokeWidth);
        } else if (i4 >= getHeight() - getMargin()) {
            i4 = getHeight() - getMargin();
        }
        lastTouchPoint2.y = i4;
        updateColorFromTouch();
        invalidate();
    }

    public final void setPreviewColorPicker(Function1<Rect, Unit> function) {
        this.previewColorPicker = function;
    }

    @Override // com.renlefen.ui.widget.ColorPreviewHost
    public void refreshPreview(ViewParent viewParent) {
        ColorPreviewHost.DefaultImpls.refreshPreview(this, viewParent);
    }

    /**
     * Builds the hue color from a separate array, so mHsv's saturation and value stay untouched
     * until updateColorFromTouch reads them again from the selector. commit is forwarded to the
     * listener.
     */
    public final void setHueAndNotify(float hue, boolean commit) {
        this.hue = hue;
        this.huePaint.setColor(Color.HSVToColor(new float[]{hue, 1.0f, 1.0f}));
        updateColorFromTouch();
        invalidate();
        Function2<float[], Boolean, Unit> onColorChangeListener = getOnColorChangeListener();
        if (onColorChangeListener != null) {
            onColorChangeListener.invoke(getMHsv(), commit);
        }
    }

    public ColorPickerBoardFullView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Default preview action; setPreviewColorPicker replaces it.
        this.previewColorPicker = rect -> defaultPreviewColorPicker(ColorPickerBoardFullView.this, rect);
        Paint paint = new Paint(1);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        this.shadePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setAntiAlias(true);
        paint2.setStyle(Paint.Style.FILL);
        this.saturationPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setAntiAlias(true);
        paint3.setStyle(Paint.Style.FILL);
        // -65536 is opaque red, the board's hue until a hue is set.
        paint3.setColor(-65536);
        this.huePaint = paint3;
        Paint paint4 = new Paint(1);
        paint4.setAntiAlias(true);
        paint4.setStyle(Paint.Style.FILL);
        this.pickerPaint = paint4;
        // Both selector radii start at dpToPxFloat(6), so the selector keeps its size while
        // dragging unless setCurrentPickerColorSelectorTouchingRadius changes it.
        this.currentPickerColorSelectorTouchingRadius = ViewUtilsKt.dpToPxFloat(6.0f, getContext());
        this.currentPickerColorSelectorRadius = ViewUtilsKt.dpToPxFloat(6.0f, getContext());
        this.pickerStrokeColor = -1;
        this.strokeWidth = ViewUtilsKt.dpToPxFloat(1.0f, getContext());
        this.defaultBoardHeight = ViewUtilsKt.dpToPxFloat(26.0f, getContext());
        this.defaultBoardSize = ViewUtilsKt.dpToPxFloat(50.0f, getContext());
        this.defaultPadding = ViewUtilsKt.dpToPxFloat(5.0f, getContext());
        this.colorBoardRadius = ViewUtilsKt.dpToPxFloat(12.0f, getContext());
        // Lazy, so the centre comes from the measured size on first use rather than from the zero
        // size at construction.
        this.lastTouchPointLazy = LazyKt.lazy(() -> createCenterPoint(ColorPickerBoardFullView.this));
        this.dragPoint = new Point();
        this.dirtyRect = new Rect();
        // -1 is opaque white.
        this.pickerColor = -1;
    }
}
