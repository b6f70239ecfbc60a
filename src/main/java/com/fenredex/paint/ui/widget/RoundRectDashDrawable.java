/*
 * Drawable that paints a rounded rectangle over its bounds twice: first a solid fill, then a
 * dashed outline on top. Colours, stroke width, dash lengths and corner radius are fixed at
 * construction; only the overall alpha and the colour filter change afterwards. draw re-applies
 * colour, alpha, width and dash pattern on every call, so apart from the colour filter the two
 * paints keep nothing between draws.
 */
package com.fenredex.paint.ui.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RoundRectDashDrawable extends Drawable {

    private final Paint fillPaint;
    private final Paint strokePaint;

    private final int fillColor;
    private final int strokeColor;
    private final float strokeWidth;
    private final float dashOn;
    private final float dashOff;
    private final float cornerRadius;
    /**
     * Overall opacity from 0 to 255; 255 leaves each colour's own alpha unchanged.
     */
    private int alpha = 255;

    public RoundRectDashDrawable(
            int fillColor,
            int strokeColor,
            float strokeWidth,
            float dashOn,
            float dashOff,
            float cornerRadius
    ) {
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
        this.dashOn = dashOn;
        this.dashOff = dashOff;
        this.cornerRadius = cornerRadius;

        // 填充
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        // 描边（虚线）
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        RectF rect = new RectF(bounds);

        // 画填充
        fillPaint.setColor(fillColor);
        // setColor also sets the paint alpha, so the scaled alpha must come after it; integer
        // scaling turns a fill alpha of 128 with alpha 128 into 128*128/255 = 64.
        fillPaint.setAlpha(Color.alpha(fillColor) * alpha / 255);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

        // 画描边
        strokePaint.setColor(strokeColor);
        strokePaint.setAlpha(Color.alpha(strokeColor) * alpha / 255);
        strokePaint.setStrokeWidth(strokeWidth);

        // Dashes alternate dashOn drawn and dashOff skipped, starting at phase 0.
        DashPathEffect dash = new DashPathEffect(new float[]{dashOn, dashOff}, 0);
        strokePaint.setPathEffect(dash);

        // The stroke is centred on the bounds edge, so half its width falls outside the bounds.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        // These values only last until the next draw, which sets the paint alphas again from the
        // stored alpha.
        fillPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours are.
        return PixelFormat.TRANSLUCENT;
    }
}
