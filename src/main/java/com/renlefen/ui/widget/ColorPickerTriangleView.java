/*
 * Draws an HSV picker as a downward-pointing triangle whose top edge runs from white on the left
 * to the pure hue on the right and whose bottom point is black, with a draggable selector kept in
 * step with the h, s and v fields. onMeasure places the vertices and, on its first pass, positions
 * the selector; onSizeChanged rebuilds the overlay gradients and repositions it. Touches move the
 * selector, updateColorFromPoint turns its position back into s and v, and each change reaches the
 * OnColorChangedListener and redraws. During a drag a preview popup is driven through the
 * ColorPreviewHost default implementations.
 */
package com.renlefen.ui.widget;

import kotlin.jvm.internal.Intrinsics;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;
import app.view.ViewUtilsKt;

public final class ColorPickerTriangleView extends View implements ColorPreviewHost {

    /**
     * Both preview-color suppliers default to 0xFF000000, opaque black, and are invoked on every
     * ACTION_MOVE; the setters below reject null, so a supplier is always present when they are
     * called.
     */
    private Function0 getPreviewLeftColor = () -> getPreviewLeftColor$lambda$0();
    private Function0 getPreviewRightColor = () -> getPreviewRightColor$lambda$1();

    public final Function0 getGetPreviewLeftColor() {
        return getPreviewLeftColor;
    }

    public final Function0 getGetPreviewRightColor() {
        return getPreviewRightColor;
    }

    public final void setGetPreviewLeftColor(Function0 supplier) {
        Intrinsics.checkNotNullParameter(supplier, "<set-?>");
        getPreviewLeftColor = supplier;
    }

    public final void setGetPreviewRightColor(Function0 supplier) {
        Intrinsics.checkNotNullParameter(supplier, "<set-?>");
        getPreviewRightColor = supplier;
    }

    private static final int getPreviewLeftColor$lambda$0() {
        return -16777216;
    }

    private static final int getPreviewRightColor$lambda$1() {
        return -16777216;
    }

    private float h;
    private float s;
    private float v;
    private final PointF selector;

    /**
     * Triangle inset in pixels; it also sets the selector radius (margin minus 0.5 dp) and the
     * limits used to clamp the selector.
     */
    private int margin;
    /**
     * Half of this radius is also taken off the selector's left, right and bottom limits and off
     * the row widths in the s and v mapping.
     */
    private final float cornerRadius;
    private final Path trianglePath;
    private final Path huePath;
    private final Paint valuePaint;
    private final Paint saturationPaint;
    private final Paint huePaint;
    private final Paint selectorPaint;
    private final PointF vertexBottom;
    private final PointF vertexRight;
    private final PointF vertexLeft;
    private float slope;
    private LinearGradient adjustedValueGradient;
    private LinearGradient adjustedSaturationGradient;
    private OnColorChangedListener onColorChangedListener;
    private final FloatEvaluator evaluator;
    /**
     * Set after the first onMeasure has placed the selector; until then setSelectedColor does not
     * notify the listener.
     */
    private boolean initSelectedHSV;

    public interface OnColorChangedListener {
        void onColorChanged(int selectedColor, boolean fromUser, boolean containsMiddleEvent);
    }

    public ColorPickerTriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickerTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Imposta margini in pixel
        this.h = 0.0F;
        this.s = 1.0F;
        this.v = 1.0F;
        this.selector = new PointF();
        this.margin = ViewUtilsKt.dpToPxInt(15.0F,getContext());
        this.cornerRadius = ViewUtilsKt.dpToPxFloat(12.0F,getContext());
        this.trianglePath = new Path();
        this.huePath = new Path();

        // Inizializza i Paint
        Paint valPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valPaint.setAntiAlias(true);
        valPaint.setStyle(Paint.Style.FILL);
        valPaint.setPathEffect(new CornerPathEffect(this.cornerRadius));
        this.valuePaint = valPaint;

        Paint satPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        satPaint.setStyle(Paint.Style.FILL);
        satPaint.setPathEffect(new CornerPathEffect(this.cornerRadius));
        this.saturationPaint = satPaint;

        Paint hPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hPaint.setStyle(Paint.Style.FILL);
        // 0xFFFF0000 is the full-strength color for hue 0, matching the initial h; setH only
        // repaints this fill when the hue actually changes.
        hPaint.setColor(-65536);
        hPaint.setPathEffect(new CornerPathEffect(this.cornerRadius));
        this.huePaint = hPaint;

        Paint selPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selPaint.setStrokeWidth(ViewUtilsKt.dpToPxFloat(1.0F, getContext()));
        this.selectorPaint = selPaint;
        this.vertexBottom = new PointF();
        this.vertexRight = new PointF();
        this.vertexLeft = new PointF();
        this.evaluator = new FloatEvaluator();
        this.colorPreviewPopupRect = new Rect();
    }

    public final float getH() {
        return this.h;
    }

    public final float[] getHsv() {
        return new float[]{h, s, v};
    }

    /**
     * Only a real change of hue repaints the hue fill, notifies the listener with fromUser false
     * and containsMiddleEvent true, and redraws; s, v and the selector stay as they are.
     */
    public final void setH(float H) {
        if (this.h != H) {
            this.h = H;
            this.huePaint.setColor(Color.HSVToColor(new float[]{H, 1.0F, 1.0F}));
            OnColorChangedListener listener = this.onColorChangedListener;
            if (listener != null) {
                listener.onColorChanged(Color.HSVToColor(getHsv()), false, true);
            }
            invalidate();
        }
    }

    public final void setSelectedColor(int selectedColor) {
        float[] mutableHsv = new float[3];
        Color.colorToHSV(selectedColor, mutableHsv);
        setSelectedColor(mutableHsv);
    }

    /**
     * Hue goes through setH, which may already notify the listener, before s and v are stored and
     * the selector placed. Before the first measure the measured size is 0, so the placement is
     * redone by onMeasure and onSizeChanged.
     */
    public final void setSelectedColor(float[] selectedColor) {
        Intrinsics.checkNotNullParameter(selectedColor, "mHsv");
        setH(selectedColor[0]);
        this.s = selectedColor[1];
        this.v = selectedColor[2];

        PointF selectorPoint = this.selector;
        FloatEvaluator localFloatEvaluator = this.evaluator;
        // Saturation maps linearly onto x across the row width at v, as updateColorFromPoint reads
        // it back. With width 300, margin 15, corner radius 12 in pixels and v = 0.5, s = 0.5
        // gives x = 21 + 0.5 * 193.5 = 117.75.
        float f1 = this.s;
        float f2 = this.margin + this.cornerRadius/2;
        float f3 = f2 + (getMeasuredWidth() - this.margin*2 - this.cornerRadius) * (1 + this.v) / 2;

        // Usa il FloatEvaluator per calcolare l'interpolazione
        Number evaluatedValue = localFloatEvaluator.evaluate(f1, f2, f3);
        Intrinsics.checkNotNullExpressionValue(evaluatedValue, "evaluate(...)");

        float x = evaluatedValue.floatValue();

        // Value maps to y from margin at v = 1 down to height - margin - corner radius / 2 at v =
        // 0; with height 300 and the sizes above, v = 0.5 gives y = 15 + 0.5 * 264 = 147.
        Number evaluatedValueY = evaluator.evaluate(1.0f - v, Float.valueOf(margin), getMeasuredHeight() - margin - cornerRadius/2);
        Intrinsics.checkNotNullExpressionValue(evaluatedValueY, "evaluate(...)");

        float y = evaluatedValueY.floatValue();

        selectorPoint.set(x, y);
        // A point outside the triangle is moved onto the slanted side on its own half at the same
        // height, and its y is clamped into the band.
        if (!isInsideTriangle(selector.x, selector.y)) {
            float newX = getEdgeX(selector.x, selector.y);
            selector.set(
                    newX,
                    Math.max((float) margin,
                            Math.min(
                            (float) getMeasuredHeight() - margin - (cornerRadius/2),
                            this.selector.y)));
        }

        // The call made from the first onMeasure runs before this flag is set, so it stays silent.
        if (this.initSelectedHSV) {
            OnColorChangedListener listener = this.onColorChangedListener;
            if (listener != null) {
                listener.onColorChanged(Color.HSVToColor(getHsv()), false, true);
            }
        }
        invalidate();
    }

    /**
     * Takes the cross product of each pair of vertex offsets in bottom, right, left order; inside
     * points give three negatives, and zero counts with them, so points on an edge are inside.
     * Before the first onMeasure every vertex is at the origin, all products are 0 and any point
     * passes.
     */
    private final boolean isInsideTriangle(float x, float y) {
        PointF bottom = vertexBottom;
        PointF third = new PointF(x - bottom.x, y - bottom.y);

        PointF right = vertexRight;
        PointF third1 = new PointF(x - right.x, y - right.y);

        PointF left = vertexLeft;
        PointF third2 = new PointF(x - left.x, y - left.y);

        float d1 = third.x * third1.y - third.y * third1.x;
        float d2 = third1.x * third2.y - third1.y * third2.x;
        float d3 = third2.x * third.y - third2.y * third.x;

        return (d1 <= 0.0F && d2 <= 0.0F && d3 <= 0.0F) ||
                (d1 > 0.0F && d2 > 0.0F && d3 > 0.0F);
    }

    /**
     * Returns the x of the slanted side on the same half as x, at height y. The local v is the
     * clamped 0 to 1 fraction down from the top, not the value field, and x runs from the side's
     * top end (width - margin - corner radius / 2 on the right, margin + corner radius / 2 on the
     * left) to width / 2, an integer division. With width and height 300, margin 15 and radius 12,
     * y = 147 on the right gives 279 + 0.5 * (150 - 279) = 214.5.
     */
    public final float getEdgeX(float x, float y) {
        float v = (y - margin) / (getMeasuredHeight() - 2*margin - (cornerRadius/2));

        Number edgeMaxX;
        if(x >= getMeasuredWidth()/2) {
            Number evaluatedValue = evaluator.evaluate(Math.max(0f, Math.min(1f, v)), getMeasuredWidth() - margin - cornerRadius/2, getMeasuredWidth() / 2);
            Intrinsics.checkNotNull(evaluatedValue);
            edgeMaxX = evaluatedValue;
        }
        else {
            Number evaluatedValue = evaluator.evaluate(Math.max(0f, Math.min(1f, v)), margin + cornerRadius/2, getMeasuredWidth() / 2);
            Intrinsics.checkNotNull(evaluatedValue);
            edgeMaxX = evaluatedValue;
        }
        return edgeMaxX.floatValue();
    }

    /**
     * Inverts the placement in setSelectedColor: v is 1 minus the fraction of the band above y,
     * and s is the distance of x from the left limit divided by the row width at that value,
     * (width - 2 * margin - corner radius) / 2 * (1 + v). With the sizes above, (117.75, 147)
     * gives v = 0.5, row width 193.5 and s = 0.5. Nothing is clamped here; the touch handlers
     * clamp the point before calling.
     */
    private final void updateColorFromPoint(float x, float y, boolean fromUser, boolean containsMiddleEvent) {
        this.v = 1.0F - ((y - margin) / (getMeasuredHeight() - 2*margin - (cornerRadius/2)));
        Number s1 = evaluator.evaluate(this.v, (getMeasuredWidth() - margin*2 - cornerRadius)/2, getMeasuredWidth() - margin*2 - cornerRadius);
        Intrinsics.checkNotNullExpressionValue(s1, "evaluate(...)");
        s = ((x - margin - cornerRadius/2) / s1.floatValue());

        OnColorChangedListener listener = this.onColorChangedListener;
        if (listener != null) {
            listener.onColorChanged(
                    Color.HSVToColor(getHsv()),
                    fromUser,
                    containsMiddleEvent);
        }
        invalidate();
    }

    public final OnColorChangedListener getOnColorChangedListener() {
        return this.onColorChangedListener;
    }

    public final void setOnColorChangedListener(OnColorChangedListener onColorChangedListener) {
        this.onColorChangedListener = onColorChangedListener;
    }

    /**
     * Only stores the margin and redraws: vertices, paths and gradients keep the old margin until
     * the next onMeasure and onSizeChanged, while the selector radius and clamps change at once.
     */
    public final void setMarginPx(int margin) {
        this.setMargin(margin);
    }

    private final void setMargin(int margin) {
        this.margin = margin;
        invalidate();
    }

    /**
     * Layers three fills on one triangle: the solid hue, the white-to-transparent saturation
     * gradient across it, then the black-to-transparent value gradient down it, so the last layer
     * darkens everything toward the bottom point. Shaders are set on each draw because
     * onSizeChanged replaces the gradient objects.
     */
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        canvas.drawPath(this.huePath, this.huePaint);
        this.saturationPaint.setShader(this.adjustedSaturationGradient);
        canvas.drawPath(this.trianglePath, this.saturationPaint);
        this.valuePaint.setShader(this.adjustedValueGradient);
        canvas.drawPath(this.trianglePath, this.valuePaint);
        // The selector is a disc in the current color under a white ring of the same radius; the
        // shared paint's style and color are reset before each circle.
        this.selectorPaint.setStyle(Paint.Style.FILL);
        this.selectorPaint.setColor(Color.HSVToColor(getHsv()));
        PointF pointF = this.selector;
        canvas.drawCircle(pointF.x, pointF.y, (float) this.margin - ViewUtilsKt.dpToPxFloat(0.5F, getContext()), this.selectorPaint);
        this.selectorPaint.setStyle(Paint.Style.STROKE);
        this.selectorPaint.setColor(-1);
        PointF pointF2 = this.selector;
        canvas.drawCircle(pointF2.x, pointF2.y, (float) this.margin - ViewUtilsKt.dpToPxFloat(0.5F, getContext()), this.selectorPaint);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.vertexBottom.set((float) getMeasuredWidth() / 2.0F, (float) getMeasuredHeight() - this.margin);
        this.vertexRight.set((float) getMeasuredWidth() - this.margin, this.margin);
        this.vertexLeft.set(this.margin, this.margin);
        this.trianglePath.reset();
        this.trianglePath.moveTo(this.vertexBottom.x, this.vertexBottom.y);
        this.trianglePath.lineTo(this.vertexRight.x, this.vertexRight.y);
        this.trianglePath.lineTo(this.vertexLeft.x, this.vertexLeft.y);
        this.trianglePath.close();
        this.huePath.reset();
        this.huePath.moveTo(this.vertexBottom.x, this.vertexBottom.y);
        this.huePath.lineTo(this.vertexRight.x, this.vertexRight.y);
        this.huePath.lineTo(this.vertexLeft.x, this.vertexLeft.y);
        this.huePath.close();
        // Runs on the first measure only, once a size exists to place the selector; the flag is
        // set afterwards so this call does not notify the listener.
        if (!this.initSelectedHSV) {
            setSelectedColor(getHsv().clone());
            this.initSelectedHSV = true;
        }
        this.slope = (this.vertexBottom.y - this.vertexRight.y) / (this.vertexRight.x - this.vertexLeft.x);
    }

    /**
     * Value gradient: vertical through the center, from opaque black at the bottom vertex to
     * transparent at the top edge. Saturation gradient: horizontal at mid-height, from opaque
     * white at the left to transparent at the right. CLAMP keeps the end colors beyond both ends.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Gradiente per la luminosità (valore)
        this.adjustedValueGradient = new LinearGradient((float) getMeasuredWidth() / 2.0F, (float) getMeasuredHeight() - this.margin, (float) getMeasuredWidth() / 2.0F, this.margin, -16777216, 0, Shader.TileMode.CLAMP);
        // Gradiente per la saturazione
        this.adjustedSaturationGradient = new LinearGradient(this.margin, (float) getMeasuredHeight() / 2.0F, (float) getMeasuredWidth() - this.margin, (float) getMeasuredHeight() / 2.0F,
                -1, 0, Shader.TileMode.CLAMP);

        // Repositions the selector for the new size with the same mapping as setSelectedColor,
        // without touching the hue or notifying the listener.
        PointF pointF = this.selector;

        FloatEvaluator localFloatEvaluator = this.evaluator;
        float f1 = this.s;
        float f2 = margin + cornerRadius/2;
        float f3 = f2 + (getMeasuredWidth() - margin*2 - cornerRadius) * (1 + v) / 2;

        // Usa il FloatEvaluator per calcolare l'interpolazione
        Number evaluatedValue = localFloatEvaluator.evaluate(f1, f2, f3);
        Intrinsics.checkNotNullExpressionValue(evaluatedValue, "evaluate(...)");

        float x = evaluatedValue.floatValue();

        Number evaluatedValueY = evaluator.evaluate(1.0f - v, Float.valueOf(margin), getMeasuredHeight() - margin - cornerRadius/2);
        Intrinsics.checkNotNullExpressionValue(evaluatedValueY, "evaluate(...)");

        float y = evaluatedValueY.floatValue();

        pointF.set(x, y);
        if (!isInsideTriangle(selector.x, selector.y)) {
            float newX = getEdgeX(selector.x, selector.y);
            selector.set(newX, Math.max(margin, Math.min(getMeasuredHeight() - margin - cornerRadius/2, this.selector.y)));
        }
    }

    /**
     * Action codes 0, 1, 2 and 3 are ACTION_DOWN, ACTION_UP, ACTION_MOVE and ACTION_CANCEL.
     */
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        switch(event.getAction()) {
            case 0: {
                // Returning false for a press outside the triangle leaves the gesture unclaimed,
                // so its later events do not arrive here.
                if ((!isInsideTriangle(event.getX(), event.getY()))) {
                    return false;
                }
                // The press point is clamped into the selector box, the preview refreshed, and the
                // color reported with containsMiddleEvent false.
                selector.set(Math.max(margin + cornerRadius/2, Math.min(getMeasuredWidth() - margin - cornerRadius/2, event.getX())), Math.max(margin, Math.min(getMeasuredHeight() - margin - cornerRadius/2, event.getY())));
                ViewParent p = getParent();
                Intrinsics.checkNotNullExpressionValue(p, "getParent(...)");

                refreshPreview(p);
                updateColorFromPoint(selector.x, selector.y, true, false);
                break;
            }
            // Release and cancel both hide the preview and report the last selector position
            // again, this time with containsMiddleEvent true.
            case 1:
            case 3: {
                ViewParent p = getParent();
                Intrinsics.checkNotNullExpressionValue(p, "getParent(...)");
                hidePreview(p);
                updateColorFromPoint(selector.x, selector.y, true, true);
                break;
            }
            case 2: {
                // Below the top edge but outside the triangle the finger is past a slanted side,
                // so x is pinned to that side at the finger's height; above the top edge the else
                // branch clamps y to margin, sliding the selector along the top.
                if ((!isInsideTriangle(event.getX(), event.getY())) && !(event.getY() <= margin)) {
                    float newX = getEdgeX(event.getX(), event.getY());
                    selector.set(newX, Math.max((float) margin, Math.min((float) getMeasuredHeight() - margin - cornerRadius/2, event.getY())));
                } else {
                    PointF point = this.selector;
                    point.set(Math.max((float) margin + (cornerRadius/2), Math.min((float) getMeasuredWidth() - margin - cornerRadius/2, event.getX())), Math.max((float) margin, Math.min((float) getMeasuredHeight() - margin - cornerRadius/2, event.getY())));
                }

                // The preview anchor is a square around the selector whose half-side equals the
                // selector radius, truncated to whole pixels.
                colorPreviewPopupRect.set(
                        (int) (this.selector.x - (margin - ViewUtilsKt.dpToPxFloat(0.5f,getContext()))),
                (int) (this.selector.y - (margin - ViewUtilsKt.dpToPxFloat(0.5f,getContext()))),
                (int) (this.selector.x + (margin - ViewUtilsKt.dpToPxFloat(0.5f,getContext()))),
                (int) (this.selector.y + (margin - ViewUtilsKt.dpToPxFloat(0.5f,getContext()))));

                ViewParent p = getParent();
                Intrinsics.checkNotNullExpressionValue(p, "getParent(...)");

                // maschera 2: il secondo argomento usa il valore predefinito
                ColorPreviewHost.DefaultImpls.updatePreview$default(this, p, 0, ((Number) getPreviewLeftColor.invoke()).intValue(), ((Number) getPreviewRightColor.invoke()).intValue(), colorPreviewPopupRect, 2, (Object) null);
                updateColorFromPoint(this.selector.x, this.selector.y, true, false);
                break;
            }
        }

        return true;
    }

    /**
     * A single Rect reused on every move; getColorPreviewPopupRect hands out this same object, so
     * holders see later moves change it.
     */
    private final Rect colorPreviewPopupRect;

    @Override
    public void updatePreview(ViewParent parent, int offset, int leftColor, int rightColor, Rect rect) {
        ColorPreviewHost.DefaultImpls.updatePreview(this, parent, offset, leftColor, rightColor, rect);
    }

    public void hidePreview(ViewParent parent) {
        ColorPreviewHost.DefaultImpls.hidePreview(this, parent);
    }

    public void refreshPreview(ViewParent parent) {
        ColorPreviewHost.DefaultImpls.refreshPreview(this, parent);
    }

    /**
     * Shows the preview with the toBottom direction, whereas drags update it through
     * updatePreview$default.
     */
    public final void updateColorPreview(int leftColor, int rightColor) {
        ViewParent p = getParent();
        Intrinsics.checkNotNullExpressionValue(p, "getParent(...)");
        ColorPreviewHost.DefaultImpls.showPreview(this, p, leftColor, rightColor, ColorPreviewView.PreviewDirection.toBottom);
    }

    public final Rect getColorPreviewPopupRect() {
        return colorPreviewPopupRect;
    }
}
