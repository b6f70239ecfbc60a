/*
 * Builds a row of equally wide text buttons inside an inflated switch layout and reports each
 * click through a two-argument callback. In select mode, each button keeps an on/off state in a
 * map keyed by its TextView, and that state is shown as a half-white or black rounded background.
 * Outside select mode, buttons get a ripple background and report false. Separately,
 * setCurrentSelectedButton highlights the buttons whose text matches a stored name by animating
 * their background colours.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlefen.tools.common.R;

import app.databinding.SwitchLayoutBinding;

import java.util.HashMap;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class UnityButtonLayout extends FrameLayout {
    private final SwitchLayoutBinding binding;

    /**
     * Maps each button TextView to a Boolean. Only buttons added in select mode get an entry;
     * clicks on other buttons read false through getOrDefault.
     */
    private HashMap buttonSelectionStates = new HashMap<>();
    private boolean selectedMode;
    /**
     * Matching is by exact text, so several buttons with the same name are all highlighted.
     */
    private String selectedButton;

    public UnityButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");
    }

    public UnityButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkNotNullParameter(context, "context");

        SwitchLayoutBinding inflate = SwitchLayoutBinding.inflate(LayoutInflater.from(context), this, false);
        binding = inflate;

        addView(inflate.getRoot());
    }

    /**
     * Default-argument bridge where each set mask bit replaces one argument. Bit 2 gives a 6 dp
     * radius, bit 4 selected false, bit 8 enabled true and bit 16 select mode true. For example,
     * mask 6 uses a 6 dp radius and starts unselected, keeping the other arguments passed in. The
     * marker is ignored.
     */
    public static void addButton$default(UnityButtonLayout unityButtonLayout, String name, float roundWidth, boolean selected, boolean isEnabled, boolean selectMode, Function2 function, int mask, Object marker) {
        if ((mask & 2) != 0) {
            roundWidth = ViewUtilsKt.dpToPxFloat(6F, unityButtonLayout.getContext());
        }
        unityButtonLayout.addButton(name, roundWidth, (mask & 4) != 0 ? false : selected, (mask & 8) != 0 ? true : isEnabled, (mask & 16) != 0 ? true : selectMode, function);
    }

    /** The name the transform panel calls addButton$default by. */
    public static void addButton(UnityButtonLayout unityButtonLayout, String name, float roundWidth, boolean selected, boolean isEnabled, boolean selectMode, Function2 function, int mask, Object marker) {
        addButton$default(unityButtonLayout, name, roundWidth, selected, isEnabled, selectMode, function, mask, marker);
    }

    public final void addButton(String name, float roundWidth, boolean selected, boolean isEnabled, boolean selectMode, final Function2 function) {
        Intrinsics.checkNotNullParameter(name, "name");

        final LinearLayout root = binding.getRoot();

        TextView textView = new TextView(getContext());
        // Width 0 with weight 1 makes every button take an equal share of the row. A height of -1
        // is MATCH_PARENT.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1);
        layoutParams.weight = 1f;
        textView.setLayoutParams(layoutParams);
        // Unit 2 is sp, gravity 17 centres the text, and colour -1 is opaque white.
        textView.setTextSize(2, 12.0f);
        textView.setGravity(17);
        textView.setTextColor(-1);
        // In select mode, both branches below replace this ripple background.
        textView.setBackgroundResource(R.drawable.ripple_black_6dp);
        // The initial state goes into the map and picks the background: half-white when selected,
        // opaque black when not.
        if (selectMode) {
            if (selected) {
                buttonSelectionStates.put(textView, true);
                textView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), roundWidth));
            } else {
                buttonSelectionStates.put(textView, false);
                textView.setBackground(ViewUtilKt.createRoundedGradient(-16777216, roundWidth));
            }
        } else {
            // No map entry is created here, so clicks on this button always report false.
            ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16777216, ViewUtilsKt.dpToPxFloat(6F, textView.getContext()));
        }
        textView.setText(name);
        // The lambda captures this call's selectMode and roundWidth, so each button keeps the
        // settings it was added with.
        textView.setOnClickListener(v -> {
            handleButtonClick(selectMode, UnityButtonLayout.this, textView, roundWidth, function, v);
        });

        float alphaVal;
        // A disabled button is drawn at 0.3 alpha and ignores clicks.
        if (isEnabled) {
            alphaVal = 1.0F;
        } else {
            alphaVal = 0.3F;
        }

        textView.setAlpha(alphaVal);
        textView.setEnabled(isEnabled);
        root.addView(textView);
    }

    // In select mode a click toggles the button's state; the callback gets the button and its state.
    private static final void handleButtonClick(boolean selectMode, UnityButtonLayout this$0, TextView textView, float roundWidth, Function2 function, View v) {
        Intrinsics.checkNotNullParameter(this$0,"this$0");
        Intrinsics.checkNotNullParameter(textView,"$this_apply");
        // The toggle flips the stored state and repaints the background to match.
        if (selectMode) {
            if (Intrinsics.areEqual(
                    this$0.buttonSelectionStates.get(textView), false)) {
                this$0.buttonSelectionStates.put(textView, true);

                textView.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5F), roundWidth));
            } else {
                this$0.buttonSelectionStates.put(textView, false);

                textView.setBackground(ViewUtilKt.createRoundedGradient(-16777216, roundWidth));
            }
        }
        if (function != null) {
            // The state is read after the toggle, so the callback gets the new value. For example,
            // clicking an unselected select-mode button passes true.
            Object booleanOrDefault = this$0.buttonSelectionStates.getOrDefault(textView, false);
            Intrinsics.checkNotNullExpressionValue(booleanOrDefault, "getOrDefault(...)");
            function.invoke(textView, booleanOrDefault);
        }
    }

    public final void clearButtons() {
        LinearLayout root = binding.getRoot();

        // Removes every button view. The selection map is not touched here.
        root.removeAllViews();
    }


    public final String getCurrentSelectedButton() {
        return this.selectedButton;
    }

    /**
     * Every TextView child animates over 200 ms: the one whose text equals the name turns
     * half-white and all others turn black. A null name matches no button.
     */
    public final void setCurrentSelectedButton(String selectedButton) {
        this.selectedButton = selectedButton;

        LinearLayout linearLayout = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = linearLayout.getChildAt(i);
            if (childAt instanceof TextView) {
                if (Intrinsics.areEqual(((TextView) childAt).getText().toString(), this.selectedButton)) {
                    ViewUtilKt.animateBackgroundColor(childAt, ColorKt.withAlpha(-1, 0.5F), 200L);
                } else {
                    ViewUtilKt.animateBackgroundColor(childAt, -16777216, 200L);
                }
            }
        }
    }

    public final void setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
    }
}
