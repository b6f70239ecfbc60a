/*
 * Shows a blurred, tinted, optionally round-cornered copy of part of a bitmap. setSourceRegion
 * crops the given bitmap to fractional bounds and keeps the crop as the view's own source.
 * refreshBlur is called by both setSourceRegion and setRadius; it shrinks that source to 30%, runs
 * a two-pass stack blur and sets the result as the image. Blur radius, corner radius and overlay
 * colour come from XML attributes at construction. onDraw draws the image, a full-size overlay
 * fill and, when cornerRadius is above zero, a cleared area outside the rounded rectangle, all
 * inside one offscreen layer.
 */
package com.fenredex.paint.ui.widget;

import kotlin.math.MathKt;

import app.common.LogKt;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.fenredex.paint.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BlurView extends AppCompatImageView {
    /**
     * In pixels, read as a dimension attribute; 0 or less skips corner clearing in onDraw.
     */
    private float cornerRadius;
    /**
     * Painted over the whole image on every draw; the default of transparent leaves the image
     * unchanged.
     */
    private int overlayColor;
    /**
     * A cropped copy owned by this view. It is recycled when replaced, so it must never be the
     * caller's bitmap.
     */
    private Bitmap sourceBitmap;
    /**
     * Stack blur radius in pixels of the downscaled bitmap, not of the view, so on screen the blur
     * spreads wider.
     */
    private int blurRadius = 10;

    private Paint overlayPaint = new Paint();

    /**
     * Takes the view size only at first use; onDraw resets it to the current size before each use.
     */
    private final Lazy rectDstLazy = LazyKt.lazy(() -> createRectDst(this));

    private final int[] offsetBuffer = new int[2];
    private Paint clearPaint = new Paint();

    private Path roundRectPath = new Path();

    private Path clipPath = new Path();
    private final PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);
    /**
     * CLEAR sets the covered pixels to fully transparent inside the saved layer.
     */
    private final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(context, attrs);
    }

    /**
     * 从 xml 属性读取模糊半径、圆角半径和遮罩颜色
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.blurViewAttrs);

        // Entries are read by styleable index, and each default matches the field's own default.
        blurRadius = a.getInt(1, 10);
        cornerRadius = a.getDimension(3, 0f);
        overlayColor = a.getColor(2, Color.TRANSPARENT);

        // FIT_XY stretches the smaller blurred bitmap back out to fill the view.
        setScaleType(ScaleType.FIT_XY);

        a.recycle();
    }

    // 先按 scaleFactor 缩小，再对可变副本做 Stack Blur；radius < 1 时返回 null
    private Bitmap fastBlur(Bitmap source, float scaleFactor, int radius) {
        LogKt.log("fastblur ");
        // Example: a 1000x600 source at 0.3 gives 300x180.
        int destWidth = MathKt.roundToInt((float) source.getWidth() * scaleFactor);
        int destHeight = MathKt.roundToInt((float) source.getHeight() * scaleFactor);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(source, destWidth, destHeight, false);
        // setPixels at the end needs a mutable bitmap, hence the copy.
        Bitmap bitmap = scaledBitmap.copy(scaledBitmap.getConfig(), true);

        // This null reaches setImageBitmap through refreshBlur.
        if (radius < 1)
            return (null);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        int widthMinusOne = width - 1;
        int heightMinusOne = height - 1;
        // Window size: 2r+1 entries, one for each offset from -r to +r.
        int kernelRadius = radius + radius + 1;

        int[] redChannel = new int[pixels.length];
        int[] greenChannel = new int[pixels.length];
        int[] blueChannel = new int[pixels.length];

        int[] indices = new int[Math.max(width, height)];
        // Each pixel's weight is r+1-|offset|, so the weights sum to (r+1)^2, and the table
        // divides a weighted channel sum by that. For r = 10: divisor 11, divisorSquared 121,
        // table size 30976, and the largest possible sum, 255*121 = 30855, stays in range.
        int divisor = (radius + radius + 2) >> 1;
        int divisorSquared = divisor * divisor;
        int[] lookupTable = new int[256 * divisorSquared];
        for (int i = 0; i < lookupTable.length; i++) {
            lookupTable[i] = i / divisorSquared;
        }

        // Circular buffer of the RGB values now in the window, reused by both passes.
        int[][] stack = new int[kernelRadius][3];
        int oppositeRadius = radius + 1;

        // sourceIndex walks every pixel in row order; targetIndex marks the start of the current
        // row.
        int sourceIndex = 0;
        int targetIndex = 0;
        // Horizontal pass: blurs each row into the three channel arrays and leaves pixels
        // unchanged for now.
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;

            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;

            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;

            // Primes the window for x = 0. Offsets left of the row repeat the first pixel, and
            // offsets past the end repeat the last.
            for (int i = -radius; i <= radius; i++) {
                int color = pixels[sourceIndex + Math.min(widthMinusOne, Math.max(i, 0))];
                int[] blockRgb = stack[i + radius];
                blockRgb[0] = (color & 0xFF0000) >> 16;
                blockRgb[1] = (color & 0x00FF00) >> 8;
                blockRgb[2] = color & 0x0000FF;

                int rateSum = oppositeRadius - Math.abs(i);
                redSum += blockRgb[0] * rateSum;
                greenSum += blockRgb[1] * rateSum;
                blueSum += blockRgb[2] * rateSum;
                // outSum holds the left half plus the centre and inSum the right half; as the
                // window moves, the weighted sum shifts by these halves.
                if (i > 0) {
                    redInSum += blockRgb[0];
                    greenInSum += blockRgb[1];
                    blueInSum += blockRgb[2];
                } else {
                    redOutSum += blockRgb[0];
                    greenOutSum += blockRgb[1];
                    blueOutSum += blockRgb[2];
                }
            }

            int stackPointer = radius;

            // Each step writes the average, drops the left half, puts the pixel entering on the
            // right into the oldest stack slot, adds the right half, then moves the new centre
            // from inSum to outSum.
            for (int x = 0; x < width; x++) {
                redChannel[sourceIndex] = lookupTable[redSum];
                greenChannel[sourceIndex] = lookupTable[greenSum];
                blueChannel[sourceIndex] = lookupTable[blueSum];

                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                // The slot (stackPointer - r) mod size holds the pixel leaving on the left; the
                // entering pixel overwrites it below.
                int[] blockRgb = stack[(stackPointer - radius + kernelRadius) % kernelRadius];
                redOutSum -= blockRgb[0];
                greenOutSum -= blockRgb[1];
                blueOutSum -= blockRgb[2];

                // Entering columns are the same for every row, so they are computed on the first
                // row only and reused.
                if (y == 0) {
                    indices[x] = Math.min(x + radius + 1, widthMinusOne);
                }

                int colorIndex = pixels[targetIndex + indices[x]];
                blockRgb[0] = (colorIndex & 0xFF0000) >> 16;
                blockRgb[1] = (colorIndex & 0x00FF00) >> 8;
                blockRgb[2] = colorIndex & 0x0000FF;

                redInSum += blockRgb[0];
                greenInSum += blockRgb[1];
                blueInSum += blockRgb[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                stackPointer = (stackPointer + 1) % kernelRadius;
                blockRgb = stack[stackPointer % kernelRadius];

                redOutSum += blockRgb[0];
                greenOutSum += blockRgb[1];
                blueOutSum += blockRgb[2];

                redInSum -= blockRgb[0];
                greenInSum -= blockRgb[1];
                blueInSum -= blockRgb[2];

                sourceIndex++;
            }
            targetIndex += width;
        }

        // Vertical pass: blurs each column of the channel arrays and writes the result back into
        // pixels.
        for (int x = 0; x < width; x++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;

            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;

            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;

            // rowOffset starts r rows above the top, and max(0, ...) makes those rows read row 0.
            int rowOffset = -radius * width;
            for (int i = -radius; i <= radius; i++) {
                int colorIndex = Math.max(0, rowOffset) + x;
                int[] blockRgb = stack[i + radius];

                blockRgb[0] = redChannel[colorIndex];
                blockRgb[1] = greenChannel[colorIndex];
                blockRgb[2] = blueChannel[colorIndex];

                int rateSum = oppositeRadius - Math.abs(i);
                redSum += redChannel[colorIndex] * rateSum;
                greenSum += greenChannel[colorIndex] * rateSum;
                blueSum += blueChannel[colorIndex] * rateSum;

                if (i > 0) {
                    redInSum += blockRgb[0];
                    greenInSum += blockRgb[1];
                    blueInSum += blockRgb[2];
                } else {
                    redOutSum += blockRgb[0];
                    greenOutSum += blockRgb[1];
                    blueOutSum += blockRgb[2];
                }

                // Stops advancing at the last row, so offsets below the image repeat that row.
                if (i < heightMinusOne) {
                    rowOffset += width;
                }
            }

            int index = x;
            int stackPointer = radius;

            for (int y = 0; y < height; y++) {
                // Keeps each pixel's original alpha byte and replaces only RGB.
                pixels[index] = (pixels[index] & -16777216) | (lookupTable[redSum] << 16) | (lookupTable[greenSum] << 8) | lookupTable[blueSum];

                redSum -= redOutSum;
                greenSum -= greenOutSum;
                blueSum -= blueOutSum;

                int[] blockRgb = stack[(stackPointer - radius + kernelRadius) % kernelRadius];
                redOutSum -= blockRgb[0];
                greenOutSum -= blockRgb[1];
                blueOutSum -= blockRgb[2];

                if (x == 0) {
                    // Stored as a row start offset (row times width) and cached on column 0; rows
                    // past the bottom clamp to the last row.
                    indices[y] = Math.min(y + oppositeRadius, heightMinusOne) * width;
                }

                int colorIndex = x + indices[y];
                blockRgb[0] = redChannel[colorIndex];
                blockRgb[1] = greenChannel[colorIndex];
                blockRgb[2] = blueChannel[colorIndex];

                redInSum += blockRgb[0];
                greenInSum += blockRgb[1];
                blueInSum += blockRgb[2];

                redSum += redInSum;
                greenSum += greenInSum;
                blueSum += blueInSum;

                stackPointer = (stackPointer + 1) % kernelRadius;
                blockRgb = stack[stackPointer];

                redOutSum += blockRgb[0];
                greenOutSum += blockRgb[1];
                blueOutSum += blockRgb[2];

                redInSum -= blockRgb[0];
                greenInSum -= blockRgb[1];
                blueInSum -= blockRgb[2];

                index += width;
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static final Rect createRectDst(BlurView blurView) {
        return new Rect(0, 0, blurView.getWidth(), blurView.getHeight());
    }

    private final Rect getMRectDst() {
        return (Rect) this.rectDstLazy.getValue();
    }

    /**
     * For each argument whose bit is set in mask it fills a default: left and top 0, right and
     * bottom 1, so omitted bounds select the whole bitmap.
     */
    public static void setSourceRegion$default(BlurView blurView, Bitmap bitmap, float left, float right, float top, float bottom, int mask, Object marker) {
        if ((mask & 2) != 0) {
            left = 0.0f;
        }
        if ((mask & 4) != 0) {
            right = 1.0f;
        }
        if ((mask & 8) != 0) {
            top = 0.0f;
        }
        if ((mask & 16) != 0) {
            bottom = 1.0f;
        }
        blurView.setSourceRegion(bitmap, left, right, top, bottom);
    }

    /**
     * Runs the blur at once on the calling thread and does nothing until setSourceRegion has
     * stored a source.
     */
    public final void refreshBlur() {
        Bitmap bitMap = this.sourceBitmap;
        if (bitMap != null) {
            setImageBitmap(fastBlur(bitMap, 0.3f, this.blurRadius));
        }
    }

    /**
     * Bounds are fractions of the bitmap size. Example: a 1000x800 bitmap with left 0.25, right
     * 0.75, top 0 and bottom 0.5 gives a crop at x 250, y 0, sized 500x400.
     */
    public final void setSourceRegion(Bitmap bitmap, float left, float right, float top, float bottom) {
        // Returns with nothing changed for an empty bitmap or any bound outside 0..1. Left is not
        // compared with right, nor top with bottom, so callers must pass right > left and bottom >
        // top.
        if (!(bitmap.getWidth() != 0 && bitmap.getHeight() != 0 && 0.0f <= left && left <= 1.0f && 0.0f <= right && right <= 1.0f && 0.0f <= top && top <= 1.0f && 0.0f <= bottom && bottom <= 1.0f)) {
            return;
        }
        Bitmap bitmap2 = this.sourceBitmap;
        if (bitmap2 != null) {
            // The displayed image is fastBlur's separate copy, so recycling the old crop leaves it
            // untouched.
            bitmap2.recycle();
        }
        this.sourceBitmap = null;
        this.sourceBitmap = Bitmap.createBitmap(bitmap, (int) (bitmap.getWidth() * left), (int) (bitmap.getHeight() * top), (int) (bitmap.getWidth() * (right - left)), (int) (bitmap.getHeight() * (bottom - top)));
        // createBitmap may return the source itself when the region covers all of an immutable
        // bitmap. Copying then keeps the caller's bitmap away from the recycle above on the next
        // call.
        if (this.sourceBitmap == bitmap) {
            this.sourceBitmap = bitmap.copy(bitmap.getConfig(), false);
        }
        refreshBlur();
    }

    @Override // android.view.View
    protected void onDraw(Canvas canvas) {
        // The offscreen layer limits the CLEAR drawing below to this view's own pixels instead of
        // what lies beneath the view.
        int layerCount = canvas.saveLayer(0.0f, 0.0f, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        this.overlayPaint.setColor(this.overlayColor);
        getMRectDst().set(0, 0, getWidth(), getHeight());
        // The overlay paint keeps its default SRC_OVER mode, so it tints the blurred image.
        canvas.drawRect(getMRectDst(), this.overlayPaint);
        if (this.cornerRadius > 0.0f) {
            // 清除圆角矩形之外的区域
            this.roundRectPath.reset();
            this.clipPath.reset();
            this.roundRectPath.addRoundRect(0.0f, 0.0f, getWidth(), getHeight(), this.cornerRadius, this.cornerRadius, Path.Direction.CW);
            this.clipPath.addRect(0.0f, 0.0f, getWidth(), getHeight(), Path.Direction.CW);
            // The full rectangle minus the rounded one leaves only the four corner areas.
            this.clipPath.op(this.roundRectPath, Path.Op.DIFFERENCE);
            canvas.setDrawFilter(this.drawFilter);
            this.clearPaint.setColor(0);
            this.clearPaint.setStyle(Paint.Style.FILL);
            this.clearPaint.setXfermode(this.clearXfermode);
            canvas.drawPath(this.clipPath, this.clearPaint);
            this.clearPaint.setXfermode(null);
        }
        // Restoring draws the layer, with its corners transparent, onto the canvas.
        canvas.restoreToCount(layerCount);
    }

    /**
     * Blurs again at once with no range check; a value below 1 passes null to setImageBitmap.
     */
    public final void setRadius(int value) {
        this.blurRadius = value;
        refreshBlur();
    }

}
