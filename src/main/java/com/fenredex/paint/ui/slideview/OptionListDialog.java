/*
 * Shows a slide-up panel whose vertical button box is filled at runtime by addOption. Each added
 * row runs its own Function1 on tap, and tapping the outer container dismisses the panel. An
 * option tap does not dismiss by itself, so an action that should close the panel must call
 * dismiss(). addOption writes into the buttonBox of getBinding(), so it depends on the binding
 * already being inflated.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.SelectOnceSlideViewBinding;
import app.common.PofiUtils;
import drawable.DividerDrawable;
import ui.slide.PaintSlideView;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.ui.base.BaseActivity;

public final class OptionListDialog extends PaintSlideView {
    // Default-argument constructor: bit 2 of the mask means "use the default true".
    public OptionListDialog(BaseActivity baseActivity, boolean cancelable, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 3 has bit 2 set, so cancelable becomes true; mask 1 keeps the value
        // passed in.
        this(baseActivity, (mask & 2) != 0 ? true : cancelable);
    }

    /**
     * Passes the clicked view to the action and ignores the action's return value.
     */
    private static final void invokeActionOnClick(final Function1 function, final View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(view);
    }

    private static final void dismissOnClick(final OptionListDialog optionListDialog, final View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(optionListDialog, "this$0");
        optionListDialog.dismiss();
    }

    @Override
    public void onLayoutReady() {
        // A 1dp DividerDrawable is set, and setShowDividers(2) is
        // LinearLayout.SHOW_DIVIDER_MIDDLE, so dividers appear only between rows. A panel with a
        // single option has none.
        super.onLayoutReady();
        ((SelectOnceSlideViewBinding) getBinding()).panel.setBackground(getBgDrawable());
        ((SelectOnceSlideViewBinding) getBinding()).divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((SelectOnceSlideViewBinding) getBinding()).container.setOnClickListener(view -> dismissOnClick(this, view));
        ((SelectOnceSlideViewBinding) getBinding()).buttonBox.setDividerDrawable(new DividerDrawable(null, Float.valueOf(ViewUtilsKt.dpToPxFloat(1.0f, getContext())), 1, null));
        ((SelectOnceSlideViewBinding) getBinding()).buttonBox.setShowDividers(2);
    }

    /**
     * Each call appends one row at the end, so rows show in call order. Duplicate labels are
     * accepted as separate rows.
     */
    public final void addOption(String str, final Function1 function) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, "action");
        ViewGroup buttonBox = ((SelectOnceSlideViewBinding) getBinding()).buttonBox;
        TextView textView = new TextView(getContext());
        textView.setBackgroundColor(ColorKt.withAlpha(-1, 0.1f));
        // Adds 16dp of top and bottom padding, rounded to whole pixels.
        textView.setPadding(0, ViewUtilsKt.dpToPxInt(16.0f, textView.getContext()), 0, ViewUtilsKt.dpToPxInt(16.0f, textView.getContext()));
        textView.setOnClickListener(view -> invokeActionOnClick(function, view));
        textView.setText(str);
        textView.setTextColor(-1);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font scale.
        textView.setTextSize(2, 16.0f);
        // The row fills the width (-1, MATCH_PARENT) and wraps its content in height (-2,
        // WRAP_CONTENT).
        textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // Gravity 17 is Gravity.CENTER.
        textView.setGravity(17);
        buttonBox.addView(textView);
    }

    @Override
    protected SelectOnceSlideViewBinding getViewBinding() {
        SelectOnceSlideViewBinding binding = SelectOnceSlideViewBinding.inflate(LayoutInflater.from(getContext()));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }

    public OptionListDialog(BaseActivity baseActivity, boolean cancelable) {
        // The cancelable flag is forwarded as the base's last argument. The slide type is DIALOG
        // on tablets and NORMAL elsewhere.
        super(baseActivity, PofiUtils.isTablet() ? PaintSlideView.SlideType.DIALOG : PaintSlideView.SlideType.NORMAL, -2, true, cancelable);
    }
}
