/*
 * Wraps a SwipeControlEditText with optional start and end symbol labels, a value display and a
 * rounded two-layer background, all configured from XML attributes. The constructor reads the
 * styled attributes and then subscribes to the swipe control. Value changes rewrite the display's
 * text and hint, and the swipe state decides which labels are visible. When the swipe control
 * shows its tip popup, the popup text is wrapped with the current symbols. Outside code reaches
 * the control through getSwipeEdt or adds its own swipe listeners.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renlefen.tools.common.R;

import app.databinding.ValueEditTextBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class PofiValueEditText extends FrameLayout {
    /**
     * Deferred inflation: the constructor's first getBinding call creates the binding, and every
     * later call returns that same one.
     */
    private final Lazy bindingLazy = LazyKt.lazy(() -> {
        return inflateBinding(this);
    });
    private String endSymbol = "";
    private String startSymbol = "";

    public PofiValueEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The root is attached before the attributes are read, so the symbol setters below can
        // write into the inflated labels.
        addView(getBinding().getRoot());
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.PofiValueEditText);
        String startSymbolValue = attributes.getString(R.styleable.PofiValueEditText_start_symbol);
        // A missing attribute becomes the empty string, so the symbol fields never take null from
        // XML.
        setStartSymbol(startSymbolValue == null ? "" : startSymbolValue);
        String endSymbolValue = attributes.getString(R.styleable.PofiValueEditText_end_symbol);
        setEndSymbol(endSymbolValue == null ? "" : endSymbolValue);
        // need_background defaults to true. When it is false, the root loses its background and
        // the inner view is hidden instead of colored.
        if (!attributes.getBoolean(R.styleable.PofiValueEditText_need_background, true)) {
            getBinding().getRoot().setBackground(null);
            View view = getBinding().view;
            ViewUtilsKt.animateGone(view, 0L, false, null);
        } else {
            // The corner radius defaults to 16.5dp converted to pixels; the same radius is used
            // for the root's gradient and the inner view's gradient.
            int dimensionPixelSize = attributes.getDimensionPixelSize(R.styleable.PofiValueEditText_value_box_radius, ViewUtilsKt.dpToPxInt(16.5f, context));
            int backgroundColorAttr = R.styleable.PofiValueEditText_out_background_color;
            int outerColor = attributes.getColor(backgroundColorAttr, -871362544);
            int innerColor = attributes.getColor(backgroundColorAttr, -16777216);
            float radius = dimensionPixelSize;
            getBinding().getRoot().setBackground(ViewUtilKt.createRoundedGradient(outerColor, radius));
            getBinding().view.setBackground(ViewUtilKt.createRoundedGradient(innerColor, radius));
        }
        // value_scale_round defaults to 3 when the attribute is absent.
        getBinding().valueSwipe.setScaleRound(attributes.getInt(R.styleable.PofiValueEditText_value_scale_round, 3));
        getBinding().valueSwipe.addSwipeListener(new SwipeControlEditText.SwipeListener() {
            @Override
            public void onProgressChanged(float value, boolean fromUser) {
                PofiValueEditText.bindingOf(PofiValueEditText.this).valueDisplay.setText(String.valueOf(PofiValueEditText.bindingOf(PofiValueEditText.this).valueSwipe.getDisplayValue()));
                PofiValueEditText.bindingOf(PofiValueEditText.this).valueDisplay.setHint(String.valueOf(PofiValueEditText.bindingOf(PofiValueEditText.this).valueSwipe.getHint()));
            }

            @Override
            public void onStatusChanged(SwipeControlEditText.SwipeState status) {
                // SWIPING hides both symbols and keeps the value display visible; IDLE shows all
                // three. Any other state throws NoWhenBranchMatchedException, so a new SwipeState
                // value needs its own branch here.
                switch (status) {
                    case SWIPING: {
                        TextView startSymbol = PofiValueEditText.bindingOf(PofiValueEditText.this).startSymbol;
                        ViewUtilsKt.animateGone(startSymbol, 0L, false, null);
                        TextView endSymbol = PofiValueEditText.bindingOf(PofiValueEditText.this).endSymbol;
                        ViewUtilsKt.animateGone(endSymbol, 0L, false, null);
                        TextView valueDisplay = PofiValueEditText.bindingOf(PofiValueEditText.this).valueDisplay;
                        ViewUtilsKt.animateVisible(valueDisplay, 0L, null, false, null);
                        return;
                    }
                    case IDLE: {
                        TextView startSymbol = PofiValueEditText.bindingOf(PofiValueEditText.this).startSymbol;
                        ViewUtilsKt.animateVisible(startSymbol, 0L, null, false, null);
                        TextView endSymbol = PofiValueEditText.bindingOf(PofiValueEditText.this).endSymbol;
                        ViewUtilsKt.animateVisible(endSymbol, 0L, null, false, null);
                        TextView valueDisplay = PofiValueEditText.bindingOf(PofiValueEditText.this).valueDisplay;
                        ViewUtilsKt.animateVisible(valueDisplay, 0L, null, false, null);
                        return;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
        });
        // Recycled only after every attribute read above; the TypedArray must not be used past
        // this point.
        attributes.recycle();
        // Seeds the display with the control's current value at construction, without waiting for
        // a progress callback.
        getBinding().valueDisplay.setText(String.valueOf(getBinding().valueSwipe.getDisplayValue()));

        // Registered last. The callback receives the popup and a show flag, which are cast here to
        // TipPopupWindow and Boolean.
        getBinding().valueSwipe.setSwipePopupShowFunc((popup, show) -> showSymbolPopup(this, context, (TipPopupWindow) popup, (Boolean) show));
    }

    /**
     * Static accessor to the lazy binding, used by the swipe listener set up in the constructor.
     */
    public static final ValueEditTextBinding bindingOf(PofiValueEditText textView) {
        return textView.getBinding();
    }

    public PofiValueEditText(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    private static final ValueEditTextBinding inflateBinding(PofiValueEditText textView) {
        return ValueEditTextBinding.inflate(LayoutInflater.from(textView.getContext()), textView, false);
    }

    private final ValueEditTextBinding getBinding() {
        return (ValueEditTextBinding) this.bindingLazy.getValue();
    }

    public final SwipeControlEditText getSwipeEdt() {
        return getBinding().valueSwipe;
    }

    public final void addSwipeListener(SwipeControlEditText.SwipeListener o) {
        getBinding().valueSwipe.addSwipeListener(o);
    }

    /**
     * Same as addSwipeListener, so the listener receives state changes as well as value changes.
     */
    public final void addValueChangeListener(SwipeControlEditText.SwipeListener o) {
        addSwipeListener(o);
    }

    public final String getEndSymbol() {
        return this.endSymbol;
    }

    public final void setEndSymbol(String value) {
        this.endSymbol = value;
        getBinding().endSymbol.setText(value);
    }

    public final String getStartSymbol() {
        return this.startSymbol;
    }

    public final void setStartSymbol(String value) {
        this.startSymbol = value;
        getBinding().startSymbol.setText(this.startSymbol);
    }

    /**
     * On show, the popup's current text is wrapped with the symbols: startSymbol "x", text "3.5"
     * and endSymbol "px" give "x3.5px". The popup is then shown at this view, offset by -4dp on
     * both axes; otherwise it is dismissed. Unit is returned to fit the callback's function type.
     */
    private static final Unit showSymbolPopup(PofiValueEditText text, Context context, TipPopupWindow popup, boolean show) {
        if (show) {
            popup.getBinding().textView.setText(text.startSymbol + popup.getBinding().textView.getText() + text.endSymbol);
            popup.showAtAnchor(text, ViewUtilsKt.dpToPxInt(-4f, context), ViewUtilsKt.dpIntToPxInt(-4, context));
        } else {
            popup.dismiss();
        }
        return Unit.INSTANCE;
    }
}
