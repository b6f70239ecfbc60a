/*
 * View that draws a rounded rectangle the size of the view with a transparent fill and a paint
 * shadow layer, so only the shadow shows. Every setter funnels into updateShadow, which stores
 * colour, alpha, corner radius, shadow radius and offsets, rebuilds the shadow layer from the
 * colour passed through ColorKt.withAlpha with the alpha, and invalidates. onDraw then uses the
 * stored corner radius. setShadowAlpha reuses the stored values, so it keeps whatever updateShadow
 * last set.
 */
package com.fenredex.paint.ui.widget;

import app.common.LogKt;
import app.view.ColorKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShadowView extends View {

    private float mAlpha;
    private float cornerRadius;
    private float shadowRadius;
    private int shadowColor;
    private float shadowDx;
    private float shadowDy;
    private final Paint paint;

    public ShadowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        // Alpha starts at 1, while colour, radii and offsets stay 0 until updateShadow runs.
        mAlpha = 1.0F;
    }

    // Each set bit in i replaces the matching argument with its default value.
    public static void updateShadowWithDefaults(final ShadowView shadowView, final int color, float alpha, float cornerRadius, float shadowRadius, float shadowDx, float shadowDy, int i, Object obj) {
        // Bit 1 is never tested, so color is always used as given; for example i = 6 sets alpha to
        // 1 and cornerRadius to 20 and keeps the other arguments.
        if ((i & 2) != 0) {
            alpha = 1.0F;
        }
        float f = alpha;
        if ((i & 4) != 0) {
            cornerRadius = 20.0F;
        }
        float f2 = cornerRadius;
        if ((i & 8) != 0) {
            shadowRadius = 10.0F;
        }
        float f3 = shadowRadius;
        if ((i & 16) != 0) {
            shadowDx = 0.0F;
        }
        float f4 = shadowDx;
        if ((i & 32) != 0) {
            shadowDy = 0.0F;
        }
        shadowView.updateShadow(color, f, f2, f3, f4, shadowDy);
    }


    public final void updateShadow(int color, float alpha, float cornerRadius, float shadowRadius, float shadowDx, float shadowDy) {
        this.mAlpha = alpha;
        this.cornerRadius = cornerRadius;
        this.shadowRadius = shadowRadius;
        this.shadowColor = color;
        this.shadowDx = shadowDx;
        this.shadowDy = shadowDy;
        this.paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, ColorKt.withAlpha(color, alpha));
        invalidate();

    }

    // The name PassportDialog calls updateShadow by.
    public final void setShadow(int color, float alpha, float cornerRadius, float shadowRadius, float shadowDx, float shadowDy) {
        updateShadow(color, alpha, cornerRadius, shadowRadius, shadowDx, shadowDy);
    }

    public final void setShadowAlpha(float alpha) {
        LogKt.log("alpha "+alpha);
        updateShadow(this.shadowColor, alpha, this.cornerRadius, this.shadowRadius, this.shadowDx, this.shadowDy);
    }

    /**
     * Returns the alpha last given to updateShadow, not the View's own alpha.
     */
    public final float getMAlpha() {
        return this.mAlpha;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        RectF rectF = new RectF(0.0F, 0.0F, this.getWidth(), this.getHeight());
        // The same radius is used on both axes; the shadow comes from the paint's shadow layer
        // around this invisible fill.
        canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, this.paint);
    }
}
