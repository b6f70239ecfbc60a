/*
 * Keeps one user matrix of zoom and pan, which is applied after a fit matrix that centers the
 * whole drawable in the view. Pinch scaling from ScaleGestureDetector and one-finger drags both
 * post onto that matrix, and each change goes through applyMatrix, which rebuilds the image matrix
 * and notifies listeners. On finger up, settle works out a target matrix that is in range and on
 * screen, and animateMatrixTo eases toward it. Bounds checks and scroll answers all map the
 * drawable through fit then user matrix, so they follow the image as drawn.
 */
package com.fenredex.paint.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Image fitted to the view, zoomed with two fingers and panned with one while zoomed. The user's
 * zoom and pan are one matrix over the fitted image: getCurrentMatrix gives it (identity when not
 * zoomed), animateMatrixTo moves it, and the listeners hear each change.
 */
public class PinchImageView extends AppCompatImageView {

    public interface OnMatrixChangeListener {
        void onMatrixChanged(PinchImageView view);
    }

    private static final float MAX_SCALE = 4f;

    private final Matrix outerMatrix = new Matrix();
    private final List<OnMatrixChangeListener> matrixChangeListeners = new ArrayList<>();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Held so a new animation, or a settle, can cancel one still running instead of both writing
     * the matrix.
     */
    private ValueAnimator matrixAnimator;
    /**
     * Last touch position, used to turn each move into a pan delta.
     */
    private float lastX;
    private float lastY;

    public PinchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                outerMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    /**
     * Copies into the caller's matrix when one is given, so repeated reads need not allocate; the
     * internal matrix is never handed out.
     */
    public Matrix getCurrentMatrix(Matrix matrix) {
        if (matrix == null) {
            matrix = new Matrix();
        }
        matrix.set(outerMatrix);
        return matrix;
    }

    public void addMatrixChangedListener(OnMatrixChangeListener listener) {
        matrixChangeListeners.add(listener);
    }

    /** Moves the zoom matrix to the given one over duration ms (at once when 0). */
    public void animateMatrixTo(Matrix target, long duration) {
        if (matrixAnimator != null) {
            matrixAnimator.cancel();
        }
        float[] from = new float[9];
        float[] to = new float[9];
        outerMatrix.getValues(from);
        target.getValues(to);
        // The start and target values are captured before this check, but a zero or negative
        // duration jumps straight to the target.
        if (duration <= 0) {
            outerMatrix.set(target);
            applyMatrix();
            return;
        }
        // One array is reused for every frame; each of the nine entries is linearly interpolated,
        // so halfway from scale 1 to scale 3 gives scale 2.
        float[] values = new float[9];
        matrixAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration);
        matrixAnimator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            for (int i = 0; i < 9; i++) {
                values[i] = from[i] + (to[i] - from[i]) * f;
            }
            outerMatrix.setValues(values);
            applyMatrix();
        });
        matrixAnimator.start();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The fit matrix depends on the drawable and the view size, so it is rebuilt whenever
        // either changes.
        applyMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        RectF bounds = getImageBounds();
        if (bounds == null) {
            return false;
        }
        // The half-pixel slack stops float rounding at an edge from reporting scroll room that is
        // not there.
        return direction > 0 ? bounds.bottom > getHeight() + 0.5f : bounds.top < -0.5f;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF bounds = getImageBounds();
        if (bounds == null) {
            return false;
        }
        return direction > 0 ? bounds.right > getWidth() + 0.5f : bounds.left < -0.5f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event is consumed, so this view keeps the whole gesture once it gets the down.
        super.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag pans only with one finger, outside a pinch, and only once zoomed; at fit
                // size moves just update the last position.
                if (event.getPointerCount() == 1 && !scaleDetector.isInProgress() && isZoomed()) {
                    outerMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, tracking moves to another pointer still down, so the next
                // move does not jump by the distance between fingers.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
        }
        return true;
    }

    private boolean isZoomed() {
        return !outerMatrix.isIdentity();
    }

    /** Zoomed out below the fitted size: back to it; above the maximum: back to it; else keeps the image on screen. */
    private void settle() {
        float[] values = new float[9];
        outerMatrix.getValues(values);
        // The X scale stands for both axes, since every scale here is posted with equal X and Y
        // factors.
        float scale = values[Matrix.MSCALE_X];
        if (scale <= 1f) {
            animateMatrixTo(new Matrix(), 200);
            return;
        }
        Matrix target = new Matrix(outerMatrix);
        if (scale > MAX_SCALE) {
            // Scaling by MAX_SCALE / scale about the view center brings it to the limit, e.g.
            // scale 6 gets a factor of about 0.67.
            target.postScale(MAX_SCALE / scale, MAX_SCALE / scale, getWidth() / 2f, getHeight() / 2f);
        }
        RectF bounds = getImageBounds(target);
        if (bounds != null) {
            target.postTranslate(offsetInto(bounds.left, bounds.right, getWidth()), offsetInto(bounds.top, bounds.bottom, getHeight()));
        }
        animateMatrixTo(target, 200);
    }

    /**
     * Returns the shift for one axis: a span shorter than the view is centered, e.g. start 50, end
     * 250, size 400 gives 50; a longer span is pushed only far enough to close a gap at one edge,
     * e.g. start -100, end 300, size 400 gives 100, and start -100, end 500 gives 0.
     */
    private static float offsetInto(float start, float end, int size) {
        if (end - start < size) {
            return (size - end - start) / 2f;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0f;
    }

    private RectF getImageBounds() {
        return getImageBounds(outerMatrix);
    }

    private RectF getImageBounds(Matrix outer) {
        Drawable drawable = getDrawable();
        // Drawables with no intrinsic size, such as plain colors that report -1, have no bounds,
        // so callers treat the image as not scrollable.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Matrix matrix = getFitMatrix();
        matrix.postConcat(outer);
        matrix.mapRect(bounds);
        return bounds;
    }

    private Matrix getFitMatrix() {
        Matrix matrix = new Matrix();
        Drawable drawable = getDrawable();
        // Until the view and drawable both have a size this stays identity. CENTER keeps the
        // aspect ratio, e.g. an 800x400 image in a 400x400 view becomes 400x200, 100px from the
        // top.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        return matrix;
    }

    private void applyMatrix() {
        if (matrixChangeListeners == null) {
            return; // the super constructor sets a src drawable before the fields exist
        }
        Matrix matrix = getFitMatrix();
        matrix.postConcat(outerMatrix);
        setImageMatrix(matrix);
        for (OnMatrixChangeListener listener : matrixChangeListeners) {
            listener.onMatrixChanged(this);
        }
    }
}
