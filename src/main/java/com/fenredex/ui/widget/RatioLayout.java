/*
 * Forces one side of a FrameLayout from the other before the normal frame measure. alignRatio
 * picks the rule: 1 and 2 use the integer widthRatio and heightRatio pair, 3 and 4 multiply by
 * ratioSize, and any other value passes the specs through unchanged. Each setter calls
 * requestLayout only when the value actually changes.
 */
package com.fenredex.ui.widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.fenredex.ui.R;

public final class RatioLayout extends FrameLayout {
    public static final Companion Companion = new Companion(null);
    private int alignRatio;
    private int heightRatio;
    /**
     * Not read from attributes and starts at 0, so modes 3 and 4 give a zero side until
     * setRatioSize is called.
     */
    private float ratioSize;
    private int widthRatio;

    /**
     * Holds no members; only the static Companion instance is ever created.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public RatioLayout(Context context) {
        this(context, null);
    }

    public final int getAlignRatio() {
        return this.alignRatio;
    }

    public final int getHeightRatio() {
        return this.heightRatio;
    }

    public final float getRatioSize() {
        return this.ratioSize;
    }

    public final int getWidthRatio() {
        return this.widthRatio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is used whatever the spec's mode, so a spec of size 0 makes the derived side 0.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int align = this.alignRatio;
        if (align != 1) {
            if (align != 2) {
                if (align != 3) {
                    if (align == 4) {
                        // 1073741824 is MeasureSpec.EXACTLY; height 400 with ratioSize 0.5 gives
                        // an exact width of 200, the float product cast down to an int.
                        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (height * this.ratioSize), 1073741824);
                    }
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((int) (width * this.ratioSize), 1073741824);
                }
            } else {
                // Divides by heightRatio, which must be non-zero; height 900 with a 16 to 9 width
                // to height ratio gives 900 * 16 / 9 = 1600.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((height * this.widthRatio) / this.heightRatio, 1073741824);
            }
        } else {
            // Integer division truncates: width 1080 with a 16 to 9 ratio gives 1080 * 9 / 16 =
            // 607. widthRatio must be non-zero here, or the division throws ArithmeticException.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((width * this.heightRatio) / this.widthRatio, 1073741824);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setAlignRatio(int value) {
        if (this.alignRatio != value) {
            this.alignRatio = value;
            requestLayout();
        }
    }

    public final void setHeightRatio(int value) {
        if (this.heightRatio != value) {
            this.heightRatio = value;
            requestLayout();
        }
    }

    public final void setRatioSize(float value) {
        if (this.ratioSize != value) {
            this.ratioSize = value;
            requestLayout();
        }
    }

    public final void setWidthRatio(int value) {
        if (this.widthRatio != value) {
            this.widthRatio = value;
            requestLayout();
        }
    }

    public RatioLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RatioLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The preset 1 is overwritten just below by the align_ratio_prop value, which is 0, the
        // pass-through case, when the attribute is absent.
        this.alignRatio = 1;
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.RatioLayout, defStyleAttr, 0);
        setWidthRatio(typedArray.getInt(R.styleable.RatioLayout_width_ratio_size, 0));
        setHeightRatio(typedArray.getInt(R.styleable.RatioLayout_height_ratio_size, 0));
        setAlignRatio(typedArray.getInt(R.styleable.RatioLayout_align_ratio_prop, 0));
        typedArray.recycle();
    }
}
