/*
 * Builds a property panel with up to two named value rows, an optional title and three keyframe
 * toggle marks. setValue routes each value to a row by index parity. A click on a mark flips its
 * flag, retints the mark and triggers a click vibration. The hiddenKeyFrame attribute is read once
 * in the constructor to hide the keyframe strip, and changing it later through the setter only
 * updates the field.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlefen.tools.common.R;

import app.databinding.UnityPropsValueFrameLayoutBinding;

import kotlin.text.StringsKt;

import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;
import app.view.ViewUtilKt;

public final class UnityPropsValueFrameLayout extends FrameLayout {
    private final UnityPropsValueFrameLayoutBinding propsValueFrameLayoutBinding;
    /**
     * Each flag mirrors its mark's tint: true means the fixed highlight tint is applied, and false
     * means the tint list is cleared.
     */
    private boolean prevFrame;
    private boolean nextFrame;
    private boolean iFrame;
    private boolean hiddenKeyFrame;

    private static final void onPrevFrameClick(UnityPropsValueFrameLayout layout, Context context, View view) {
        layout.setPrevFrame(!layout.prevFrame);
        VibratorUtilKt.vibrateClick(context);
    }

    private static final void onNextFrameClick(UnityPropsValueFrameLayout layout, Context context, View view) {
        layout.setNextFrame(!layout.nextFrame);
        VibratorUtilKt.vibrateClick(context);
    }

    private static final void onIFrameClick(UnityPropsValueFrameLayout layout, Context context, View view) {
        layout.setIFrame(!layout.iFrame);
        VibratorUtilKt.vibrateClick(context);
    }

    /**
     * Does nothing when the value is unchanged, so a repeated call keeps the current tint. The
     * other two frame setters follow the same rule for their own marks.
     */
    private final void setIFrame(boolean iFrame) {
        if (this.iFrame != iFrame) {
            this.iFrame = iFrame;
            if (this.iFrame) {
                this.propsValueFrameLayoutBinding.markIFrame.setImageTintList(ColorStateList.valueOf(-47764));
            } else {
                this.propsValueFrameLayoutBinding.markIFrame.setImageTintList((ColorStateList)null);
            }
        }

    }

    private final void setNextFrame(boolean nextFrame) {
        if (this.nextFrame != nextFrame) {
            this.nextFrame = nextFrame;
            if (this.nextFrame) {
                this.propsValueFrameLayoutBinding.iFrameNext.setImageTintList(ColorStateList.valueOf(-47764));
            } else {
                this.propsValueFrameLayoutBinding.iFrameNext.setImageTintList((ColorStateList)null);
            }
        }

    }

    private final void setPrevFrame(boolean prevFrame) {
        if (this.prevFrame != prevFrame) {
            this.prevFrame = prevFrame;
            if (this.prevFrame) {
                this.propsValueFrameLayoutBinding.iFramePrev.setImageTintList(ColorStateList.valueOf(-47764));
            } else {
                this.propsValueFrameLayoutBinding.iFramePrev.setImageTintList((ColorStateList)null);
            }
        }

    }

    public final boolean getHiddenKeyFrame() {
        return this.hiddenKeyFrame;
    }

    public final UnityPropsValueFrameLayoutBinding getPropsValueFrameLayoutBinding() {
        return this.propsValueFrameLayoutBinding;
    }

    /**
     * Stores the flag only. The strip's visibility is set from the attribute in the constructor
     * and is not touched here.
     */
    public final void setHiddenKeyFrame(boolean hiddenKeyFrame) {
        this.hiddenKeyFrame = hiddenKeyFrame;
    }

    /**
     * A blank name, such as an empty or whitespace-only string, still becomes the title text but
     * hides the title with gone visibility.
     */
    public final void setPropsName(String name) {
        this.propsValueFrameLayoutBinding.propsName.setText((CharSequence)name);
        TextView propsName = this.propsValueFrameLayoutBinding.propsName;
        ViewUtilsKt.toggleVisibilityGone((View)propsName, StringsKt.isBlank(name) ^ true, 0L);
    }

    /**
     * Index 3 gives 3 % 2 = 1 and fills the second row, while index 4 or -2 gives 0 and fills the
     * first. A negative odd index such as -1 gives -1 % 2 = -1, so neither branch runs and no row
     * changes.
     */
    public final void setValue(int index, String name, float value) {
        // Even indices fill the first value row, odd indices the second one
        if (index % 2 != 0) {
            if (index % 2 == 1) {
                LinearLayout value2Layout = this.propsValueFrameLayoutBinding.value2Layout;
                ViewUtilsKt.toggleVisibilityGone((View)value2Layout, StringsKt.isBlank(name) ^ true, 0L);
                value2Layout = this.propsValueFrameLayoutBinding.value2Layout;
                // Name and value are written only if the row is visible after the
                // toggleVisibilityGone call. For a blank name the row hides and keeps its previous
                // text and value.
                if (value2Layout.getVisibility() == 0) {
                    this.propsValueFrameLayoutBinding.attr2Name.setText((CharSequence)name);
                    this.propsValueFrameLayoutBinding.attr2Value.getSwipeEdt().setValue(value, true);
                }
            }
        } else {
            // The first row uses the same visibility gate as the second.
            LinearLayout value1Layout = this.propsValueFrameLayoutBinding.value1Layout;
            ViewUtilsKt.toggleVisibilityGone((View)value1Layout, StringsKt.isBlank(name) ^ true, 0L);
            value1Layout = this.propsValueFrameLayoutBinding.value1Layout;
            if (value1Layout.getVisibility() == 0) {
                this.propsValueFrameLayoutBinding.attr1Name.setText((CharSequence)name);
                this.propsValueFrameLayoutBinding.attr1Value.getSwipeEdt().setValue(value, true);
            }
        }

    }

    public UnityPropsValueFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UnityPropsValueFrameLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The binding is inflated without attaching, so its root can be added as the last
        // constructor step.
        UnityPropsValueFrameLayoutBinding binding = UnityPropsValueFrameLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        this.propsValueFrameLayoutBinding = binding;
        // Reads hiddenKeyFrame from the UnityPropsFrameLayout styleable, defaulting to false, and
        // recycles the array right after.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnityPropsFrameLayout);
        this.hiddenKeyFrame = typedArray.getBoolean(R.styleable.UnityPropsFrameLayout_hiddenKeyFrame, false);
        typedArray.recycle();
        // Both value fields and the keyframe strip get rounded backgrounds with a 16.5 dp corner
        // radius. The strip uses a different fill color than the value fields.
        this.propsValueFrameLayoutBinding.attr1Value.setBackground(ViewUtilKt.createRoundedGradient(-16777216, ViewUtilsKt.dpToPxFloat(16.5F, context)));
        this.propsValueFrameLayoutBinding.attr2Value.setBackground(ViewUtilKt.createRoundedGradient(-16777216, ViewUtilsKt.dpToPxFloat(16.5F, context)));
        this.propsValueFrameLayoutBinding.frameLayout.setBackground(ViewUtilKt.createRoundedGradient(-15724528, ViewUtilsKt.dpToPxFloat(16.5F, context)));
        // Each listener captures the constructor's context, which the handlers use for the click
        // vibration.
        this.propsValueFrameLayoutBinding.iFramePrev.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                onPrevFrameClick(UnityPropsValueFrameLayout.this, context, view);
            }
        }));
        this.propsValueFrameLayoutBinding.iFrameNext.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                onNextFrameClick(UnityPropsValueFrameLayout.this, context, view);
            }
        }));
        this.propsValueFrameLayoutBinding.markIFrame.setOnClickListener((android.view.View.OnClickListener)(new View.OnClickListener() {
            public final void onClick(View view) {
                onIFrameClick(UnityPropsValueFrameLayout.this, context, view);
            }
        }));
        LinearLayout frameLayout = this.propsValueFrameLayoutBinding.frameLayout;
        // The strip is gone when hiddenKeyFrame is true and shown otherwise, with no animation
        // duration.
        ViewUtilsKt.toggleVisibilityGone((View)frameLayout, this.hiddenKeyFrame ^ true, 0L);
        this.addView((View)this.propsValueFrameLayoutBinding.getRoot());
    }
}
