/*
 * Fills the view with a soft radial shade centred on its bottom-right corner, with a radius equal
 * to the view width, so only the quarter disc inside the bounds shows. Both constructors set up
 * the same paint, and the gradient is created lazily on the first draw.
 */
package com.fenredex.paint.ui.widget;

import app.view.ColorKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class GradientArcView extends View {
    private final Lazy gradientLazy;
    private final Paint paint = new Paint();
    private final RectF rect = new RectF();

    public GradientArcView(Context context) {
        super(context);
        this.gradientLazy = LazyKt.lazy(() -> createGradient(this));
        initPaint();
    }

    private final RadialGradient getGradient() {
        return (RadialGradient) this.gradientLazy.getValue();
    }

    /**
     * Runs on first use, so it captures the width and height at that moment and later size changes
     * keep this gradient. The shade fades from the first stop at the corner to color 0 at the rim.
     */
    private static final RadialGradient createGradient(GradientArcView gradientArcView) {
        return new RadialGradient(gradientArcView.getWidth(), gradientArcView.getHeight(), gradientArcView.getWidth(), new int[]{ColorKt.withAlpha(-16777216, 0.1f), 0}, (float[]) null, Shader.TileMode.CLAMP);
    }

    private final void initPaint() {
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(-1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        paint.setShader(getGradient());
        this.rect.set(0.0f, 0.0f, getWidth(), getHeight());
        // The circle's centre and radius match the gradient, so the shade covers the whole drawn
        // disc.
        canvas.drawCircle(getWidth(), getHeight(), getWidth(), paint);
    }

    public GradientArcView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.gradientLazy = LazyKt.lazy(() -> createGradient(this));
        initPaint();
    }
}
