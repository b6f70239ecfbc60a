/*
 * Collects a canvas width and height from two text fields and, on confirm, passes them to a
 * DrawTargetView.Listener inside a PofiCreateOpenToolsInfo, then closes the panel. The real screen
 * size is computed lazily; it fills both field hints and serves as the value for any blank field,
 * so confirming with both fields empty requests a screen-sized canvas. onLayoutReady styles the
 * form and installs every click and text listener. Each close goes through onBackPressed2, and a
 * null listener means confirming only closes the panel.
 */
package com.fenredex.paint.ui.slideview;

import com.fenredex.paint.R;

import kotlin.jvm.internal.Intrinsics;

import ui.slide.PaintSlideView;

import app.common.ToastHelper;
import app.common.PofiUtils;
import app.common.ViewsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenredex.paint.data.PofiCreateOpenToolsInfo;
import com.fenredex.paint.ui.base.BaseActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.view.ViewUtilsKt;
import app.view.VibratorUtilKt;
import app.view.ViewUtilKt;
import app.view.ColorKt;

import app.ui.binding.EditFormBinding;

public final class CanvasSizeDialog extends PaintSlideView<EditFormBinding> {
    /**
     * Nullable and replaceable through setListener; it is read when confirm is pressed, so the
     * most recently set value is the one notified.
     */
    private DrawTargetView.Listener listener;
    /**
     * Lazy holder for the int[] returned by getRealScreenSize; index 0 is used as width and index
     * 1 as height.
     */
    private final Lazy screenSize;

    public CanvasSizeDialog(BaseActivity baseActivity, DrawTargetView.Listener listener) {
        super(baseActivity, SlideType.NORMAL, PofiUtils.getPanelHeight(baseActivity), true, true);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        this.listener = listener;
        // Deferred so the screen size is not read until the first getRawScreenSize call, which
        // happens when the hints are set in onLayoutReady; both hints then reuse the same cached
        // array.
        this.screenSize = LazyKt.lazy(() -> computeScreenSize(this));
    }

    /**
     * Reads each field or its hint, shows a toast and stays open when either size is not positive,
     * and otherwise notifies the listener and closes.
     */
    private static final Unit onConfirmClick(CanvasSizeDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        VibratorUtilKt.vibrateClick(context);
        // Empty inputs fall back to the screen-size hints
        String widthInput = dialog.getBinding().widthInput.getText().toString();
        if (StringsKt.isBlank(widthInput)) {
            widthInput = dialog.getBinding().widthInput.getHint().toString();
        }
        // Example: a blank field with hint "1080" gives 1080.0, while a typed "800" gives 800.0.
        float width = Float.parseFloat(widthInput);

        String heightInput = dialog.getBinding().heightInput.getText().toString();
        if (StringsKt.isBlank(heightInput)) {
            heightInput = dialog.getBinding().heightInput.getHint().toString();
        }
        float height = Float.parseFloat(heightInput);
        // Either dimension at zero or below keeps the panel open; for example, a typed width of
        // "0" shows the toast and nothing is sent to the listener.
        if (width <= 0.0f || height <= 0.0f) {
            ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.canvas_size_non_zero));
        } else {
            DrawTargetView.Listener listener = dialog.listener;
            if (listener != null) {
                // Each confirm creates a new info object, with only width and height set here.
                PofiCreateOpenToolsInfo info = new PofiCreateOpenToolsInfo();
                info.setWidth(width);
                info.setHeight(height);
                listener.onInfoConfirmed(info);
            }
            // Runs even when no listener is set, so confirming always dismisses the panel once
            // both sizes are positive.
            dialog.onBackPressed2();
        }
        return Unit.INSTANCE;
    }

    /**
     * Wired to the cancel button: it gives the click vibration and closes without calling the
     * listener, so no size is reported.
     */
    private static final Unit onNewClick(CanvasSizeDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        VibratorUtilKt.vibrateClick(context);
        dialog.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * Handler for the outside frame; it closes without the vibration that the buttons give.
     */
    private static final void onCancelClick(CanvasSizeDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        dialog.onBackPressed2();
    }

    /**
     * Supplier for the lazy screenSize, run at most once per dialog.
     */
    private static final int[] computeScreenSize(CanvasSizeDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Context context = dialog.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return ViewUtilsKt.getRealScreenSize(context);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();
        getBinding().divider.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        getBinding().contentFrame.setOnClickListener(view -> onCancelClick(this, view));
        getBinding().container.setBackground(getBgDrawable());
        getBinding().secondFieldLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(16.0f, getContext())));
        // These four rows share a 12dp rounded background, while secondFieldLayout above uses a
        // 16dp radius.
        LinearLayout[] javaList = {
            getBinding().buttonLayout,
            getBinding().fourthFieldLayout,
            getBinding().thirdFieldLayout,
            getBinding().firstFieldLayout
        };
        for (LinearLayout linearLayout : javaList) {
            linearLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(12.0f, getContext())));
        }
        TextView cancelTextView = getBinding().cancel;
        Intrinsics.checkNotNullExpressionValue(cancelTextView, "cancel");
        ViewUtilKt.setRoundedRippleBackground(cancelTextView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, getContext()));
        TextView confirmNew = getBinding().confirmNew;
        Intrinsics.checkNotNullExpressionValue(confirmNew, "confirmNew");
        ViewUtilKt.setRoundedRippleBackground(confirmNew, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(20.0f, getContext()));

        TextView cancelText = getBinding().cancel;
        Intrinsics.checkNotNullExpressionValue(cancelText, "cancel");
        // The cancel button calls onNewClick rather than onCancelClick; the only difference
        // between the two is the vibration.
        ViewsKt.setOnAvoidShakeClickListener(cancelText, item -> onNewClick(this, (View) item));

        TextView confirmText = getBinding().confirmNew;
        Intrinsics.checkNotNullExpressionValue(confirmText, "confirmNew");
        ViewsKt.setOnAvoidShakeClickListener(confirmText, item -> onConfirmClick(this, (View) item));

        TextView widthEdit = getBinding().widthInput;
        Intrinsics.checkNotNullExpressionValue(widthEdit, "widthInput");
        widthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = String.valueOf(editable);
                Integer num = StringsKt.toIntOrNull(string);
                // Only text that parses as an Int is checked, so "5000" becomes "4096". Setting
                // the text fires afterTextChanged again, but it then sees 4096, which is not above
                // the limit, so the clamp does not repeat. setTextKeepState keeps the selection
                // state.
                if (num != null && num.intValue() > 4096) {
                    getBinding().widthInput.setTextKeepState("4096");
                }
            }
        });

        TextView editText = getBinding().heightInput;
        Intrinsics.checkNotNullExpressionValue(editText, "heightInput");
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String string = String.valueOf(editable);
                Integer num = StringsKt.toIntOrNull(string);
                // Same 4096 clamp as the width field, applied to height.
                if (num != null && num.intValue() > 4096) {
                    getBinding().heightInput.setTextKeepState("4096");
                }
            }
        });

        // The hints show the screen size and also act as the fallback values in onConfirmClick;
        // the first of these calls triggers the lazy computation.
        getBinding().heightInput.setHint(String.valueOf(getRawScreenSize()[1]));
        getBinding().widthInput.setHint(String.valueOf(getRawScreenSize()[0]));
    }

    public final DrawTargetView.Listener getListener() {
        return this.listener;
    }

    /**
     * Returns the cached array; the first call runs computeScreenSize.
     */
    public final int[] getRawScreenSize() {
        return (int[]) this.screenSize.getValue();
    }

    public final void setListener(DrawTargetView.Listener listener) {
        this.listener = listener;
    }

    @Override
    protected EditFormBinding getViewBinding() {
        EditFormBinding binding = EditFormBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return binding;
    }
}
