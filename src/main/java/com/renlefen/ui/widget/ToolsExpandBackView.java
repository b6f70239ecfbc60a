/*
 * Shows a stacked back-layer effect by animating the alpha and horizontal offset of this layout's
 * first three children. Setting a level from 0 to 3 clamps it and rebuilds one AnimatorSet, whose
 * animators all play together for 200 ms on a decelerating curve. Higher levels fade more layers
 * in and spread them further apart. Each new level cancels the set still running, and nothing
 * animates until at least three children exist.
 */
package com.renlefen.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.view.ViewUtilsKt;

public final class ToolsExpandBackView extends RelativeLayout {
    private final DecelerateInterpolator interpolator;
    /**
     * Duration in milliseconds, shared by every level change.
     */
    private final long animationDuration = 200;
    private int currBackLevel;
    private AnimatorSet backLevelAnimator;
    /**
     * Target alphas for the first, second and third layer. Level 1 uses only the first value,
     * level 2 the first two, and level 3 all three.
     */
    private final float[] alphaLevels2 = {0.8f, 0.3f, 0.1f};
    /**
     * Spread in pixels. Level 3 moves the first layer left and the third right by this full
     * amount, while level 2 shifts the first and second layers by halfInt of it.
     */
    private final int translationOffset = ViewUtilsKt.dpToPxInt(4f, getContext());
    private final int backIcon;
    private final Size iconSize = new Size(
            (int) ViewUtilsKt.dpToPxFloat(30f, getContext()),
            (int) ViewUtilsKt.dpToPxFloat(30f, getContext())
    );

    {
        backIcon = com.renlefen.tools.common.R.mipmap.ic_unity_bottom_back;
        interpolator = new DecelerateInterpolator(1.5f);
    }

    public final int getCurrBackLevel() {
        return currBackLevel;
    }

    public final void setCurrBackLevel(int value) {
        if (currBackLevel != value) {
            // The inequality check uses the raw value and the clamp runs after it. So at level 3,
            // a call with 5 still passes, stores 3 again and restarts the animation toward the
            // same targets. A negative value becomes 0.
            currBackLevel = Math.max(Math.min(value, 3), 0);
            animateBackLevel();
        }
    }

    public ToolsExpandBackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ToolsExpandBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Fades and shifts the first three children to show the current back level (0..3).
    private final void animateBackLevel() {
        // If any of the three children is missing, the method returns before the old set is
        // cancelled, so the new level is stored but not shown.
        View firstLayer = getChildAt(0);
        if (firstLayer == null) return;

        View secondLayer = getChildAt(1);
        if (secondLayer == null) return;

        View thirdLayer = getChildAt(2);
        if (thirdLayer == null) return;

        View[] layers = {firstLayer, secondLayer, thirdLayer};

        // Cancelling first stops two sets from driving the same properties. The new animators
        // start from each view's current values, which may be mid-animation.
        if (backLevelAnimator != null) backLevelAnimator.cancel();
        AnimatorSet animateSet = new AnimatorSet();
        backLevelAnimator = animateSet;
        animateSet.setInterpolator(interpolator);
        animateSet.setDuration(animationDuration);

        ArrayList<Animator> animatorList = new ArrayList<>();

        switch (currBackLevel) {
            case 0:
                // Level 0 fades out and re-centres every layer, adding animators only for
                // properties that are not already at rest.
                for (View layer : layers) {
                    if (layer.getAlpha() > 0f) {
                        animatorList.add(ObjectAnimator.ofFloat(layer, "alpha", layer.getAlpha(), 0f));
                    }
                    if (layer.getTranslationX() != 0f) {
                        animatorList.add(ObjectAnimator.ofFloat(layer, "translationX", layer.getTranslationX(), 0f));
                    }
                }
                break;
            case 1:
                // Unlike the other layers, the first one always gets both animators at level 1,
                // even when it already sits at 0.8 alpha and no offset.
                animatorList.add(ObjectAnimator.ofFloat(firstLayer, "alpha", firstLayer.getAlpha(), alphaLevels2[0]));
                animatorList.add(ObjectAnimator.ofFloat(firstLayer, "translationX", firstLayer.getTranslationX(), 0f));

                for (View layer : layers) {
                    if (!Intrinsics.areEqual(layer, firstLayer)) {
                        if (layer.getAlpha() > 0f) {
                            animatorList.add(ObjectAnimator.ofFloat(layer, "alpha", layer.getAlpha(), 0f));
                        }
                        if (layer.getTranslationX() != 0f) {
                            animatorList.add(ObjectAnimator.ofFloat(layer, "translationX", layer.getTranslationX(), 0f));
                        }
                    }
                }
                break;
            case 2:
                if (firstLayer.getAlpha()!=alphaLevels2[0])
                    animatorList.add(ObjectAnimator.ofFloat(firstLayer, "alpha", firstLayer.getAlpha(), alphaLevels2[0]));
                // Level 2 splits the first two layers: the first moves left and the second right,
                // each by halfInt of the offset.
                animatorList.add(ObjectAnimator.ofFloat(firstLayer, "translationX", firstLayer.getTranslationX(), -1f*ViewUtilsKt.halfInt(translationOffset)));

                if (secondLayer.getAlpha()!=alphaLevels2[1])
                    animatorList.add(ObjectAnimator.ofFloat(secondLayer, "alpha", secondLayer.getAlpha(), alphaLevels2[1]));
                animatorList.add(ObjectAnimator.ofFloat(secondLayer, "translationX", secondLayer.getTranslationX(), ViewUtilsKt.halfInt(translationOffset)));

                // The third layer is reset whenever it is visible or shifted.
                if (thirdLayer.getAlpha() > 0f || thirdLayer.getTranslationX() != 0f) {
                    animatorList.add(ObjectAnimator.ofFloat(thirdLayer, "alpha", thirdLayer.getAlpha(), 0f));
                    animatorList.add(ObjectAnimator.ofFloat(thirdLayer, "translationX", thirdLayer.getTranslationX(), 0f));
                }
                break;
            case 3:
                if (firstLayer.getAlpha()!=alphaLevels2[0])
                    animatorList.add(ObjectAnimator.ofFloat(firstLayer, "alpha", firstLayer.getAlpha(), alphaLevels2[0]));
                // Level 3 fans the three layers out as left, centre and right, at alphas 0.8, 0.3
                // and 0.1.
                animatorList.add(ObjectAnimator.ofFloat(firstLayer, "translationX", firstLayer.getTranslationX(), -1f*translationOffset));

                if (secondLayer.getAlpha()!=alphaLevels2[1])
                    animatorList.add(ObjectAnimator.ofFloat(secondLayer, "alpha", secondLayer.getAlpha(), alphaLevels2[1]));
                animatorList.add(ObjectAnimator.ofFloat(secondLayer, "translationX", secondLayer.getTranslationX(), 0f));

                if (thirdLayer.getAlpha()!=alphaLevels2[2])
                    animatorList.add(ObjectAnimator.ofFloat(thirdLayer, "alpha", thirdLayer.getAlpha(), alphaLevels2[2]));
                animatorList.add(ObjectAnimator.ofFloat(thirdLayer, "translationX", thirdLayer.getTranslationX(), translationOffset));
                break;
        }

        // When every layer already rests at level 0, the list is empty and the set starts with
        // nothing to play.
        animateSet.playTogether(animatorList);
        animateSet.start();
    }
}
