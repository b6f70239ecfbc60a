/*
 * Draws the image as a filled circle. onMeasure makes the view square and computes the circle
 * radius, and onDraw rebuilds a bitmap shader from the current drawable on every draw and fills a
 * circle centred in the square with it. Nothing is drawn when there is no drawable, and the normal
 * ImageView drawing is not used.
 */
package com.fenredex.ui.widget;

import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableKt;

import app.view.ViewUtilsKt;

public final class RoundImageView extends ImageView {
    private final Matrix matrix;
    private final Paint paint;
    private final RectF rect;
    private int radius;

    private final void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // Color and gradient drawables are rasterised at their bounds size, all others at their
        // intrinsic size.
        Bitmap bitmap = (drawable instanceof ColorDrawable) || (drawable instanceof GradientDrawable) ? DrawableKt.toBitmap(drawable, drawable.getBounds().width(), drawable.getBounds().height(), null) : DrawableKt.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The smaller bitmap side is mapped to the diameter, so for a non-square bitmap the longer
        // side runs past the circle and is cut off.
        int size = RangesKt.coerceAtMost(bitmap.getWidth(), bitmap.getHeight());
        // Maps a bitmap side of size onto the circle's diameter: radius 50 and size 200 give 0.5.
        // The shader is scaled and then translated, so the bitmap starts at the circle's top-left.
        float f = (this.radius * 2.0f) / size;
        this.matrix.setScale(f, f);
        // Equals the padding value taken off the radius in onMeasure: a view 300 high with radius
        // 140 gives 150 - 140 = 10.
        float offset = (getMeasuredHeight() / 2.0f) - this.radius;
        this.matrix.postTranslate(offset, offset);
        bitmapShader.setLocalMatrix(this.matrix);
        this.paint.setShader(bitmapShader);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null) {
            return;
        }
        updateShader();
        // The centre uses the measured height on both axes, which matches the width because
        // onMeasure made the view square.
        canvas.drawCircle(getMeasuredHeight() / 2.0f, getMeasuredHeight() / 2.0f, this.radius, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The larger measured side wins: 300 by 200 becomes 300 by 300, radius 150 before the
        // maxInt padding value is subtracted.
        int size = RangesKt.coerceAtLeast(getMeasuredWidth(), getMeasuredHeight());
        this.radius = size / 2;
        this.radius = this.radius - ViewUtilsKt.maxInt(getPaddingLeft(), getPaddingRight(), getPaddingTop(), getPaddingBottom());
        setMeasuredDimension(size, size);
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RoundImageView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.matrix = new Matrix();
        this.rect = new RectF();
    }
}
