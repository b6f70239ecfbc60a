/*
 * Reads the corner radius once when the view is built. On every draw it clips the canvas to a
 * rounded rectangle over the view's current size, then lets the image view draw inside that clip.
 */
package com.fenredex.paint.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenredex.paint.R;

/**
 * Image clipped to a rectangle with rounded corners of the radius given by the radius attribute.
 */
public class RadiusImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final float radius;

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        // The value is converted to pixels. With no radius attribute it is 0, which gives square
        // corners.
        radius = typedArray.getDimension(R.styleable.RadiusImageView_radius, 0f);
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows size changes. Without reset, the
        // rectangles from earlier sizes would pile up in the clip.
        clipPath.reset();
        clipPath.addRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        // save and restore keep the clip to the image drawing only.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
