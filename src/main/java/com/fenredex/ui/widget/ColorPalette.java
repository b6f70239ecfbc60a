/*
 * Builds a color-picking popup. It is a FunctionPopup with nine entries: a back entry that reopens
 * a given ArrowPopup, a no-color entry that reports 0, and seven swatches that report fixed ARGB
 * values from colorTags through doChangeColor. Each entry's callback and the view made for it are
 * matched by index. Swatch views are tinted from the same array the callbacks read, offset by two.
 * Callers reach the builder through the static builder instance.
 */
package com.fenredex.ui.widget;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.popup.ArrowPopup;
import app.ui.popup.FunctionPopup;

import com.fenredex.ui.R;

import kotlin.Unit;

import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public abstract class ColorPalette {

    /**
     * Shared instance with no state; createPalette keeps nothing between calls.
     */
    public static final ColorPalette.ColorPaletteBuilder builder = new ColorPalette.ColorPaletteBuilder();

    public static final class ColorPaletteBuilder {

        private ColorPaletteBuilder() {

        }

        @NonNull
        public final ArrowPopup createPalette(@NonNull View anchorView, ArrowPopup arrowPopup, @NonNull Function1 doChangeColor, @NonNull String colorMark, @NonNull String noColor) {
            // Order matters: popup item i+2 both reports and draws colorTags[i].
            final Integer[] colorTags = new Integer[] {
                    0xFFEC6941,
                    0xFFF8B551,
                    0xFF80C269,
                    0xFF00B7EE,
                    0xFF556FB5,
                    0xFFEA68A2,
                    0xFFEB6877 };

            Context context = anchorView.getContext();
            FunctionPopup functionPopup = new FunctionPopup(context, false, true, new FunctionPopup.PopupItem[] {
                    new FunctionPopup.PopupItem(it -> {
                        if (arrowPopup != null) {
                            arrowPopup.showAtAnchor(anchorView);
                        }
                        return Unit.INSTANCE;
                    }, FunctionPopup.PopupProperty.HasPrev, false, 4, null),
                    new FunctionPopup.PopupItem(it -> {
                        // Index 1 reports 0, the value paired with the noColor label.
                        doChangeColor.invoke(0);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[0]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[1]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[2]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[3]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[4]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[5]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null),
                    new FunctionPopup.PopupItem(it -> {
                        doChangeColor.invoke(colorTags[6]);
                        return Unit.INSTANCE;
                    }, null, false, 6, null)
            }, (Function1) (it -> {
                View view;
                switch (((Number) it).intValue()) {
                    case 0:
                        TextView popupTitle = new TextView(anchorView.getContext());
                        // Unit 2 is TypedValue.COMPLEX_UNIT_SP and gravity 17 is Gravity.CENTER,
                        // so the title is one centered white line, ellipsized at the end.
                        popupTitle.setTextSize(2, 14.0F);
                        popupTitle.setEllipsize(TextUtils.TruncateAt.END);
                        popupTitle.setGravity(17);
                        popupTitle.setLines(1);
                        popupTitle.setText(colorMark);
                        popupTitle.setTextColor(-1);
                        view = popupTitle;
                        break;
                    case 1:
                        TextView noneColor = new TextView(anchorView.getContext());
                        // -2 is WRAP_CONTENT for the width; the height is fixed at 22dp, the same
                        // as the swatch size below.
                        noneColor.setLayoutParams(new ConstraintLayout.LayoutParams(-2, ViewUtilsKt.dpToPxInt(22f, noneColor.getContext())));
                        noneColor.setTextSize(2, 12.0F);
                        noneColor.setEllipsize(TextUtils.TruncateAt.END);
                        noneColor.setGravity(17);
                        noneColor.setLines(1);

                        noneColor.setText(noColor);
                        noneColor.setTextColor(-1);
                        noneColor.setPadding(ViewUtilsKt.dpToPxInt(12f, noneColor.getContext()), 0, ViewUtilsKt.dpToPxInt(12f, noneColor.getContext()), 0);
                        // Opaque black background, given a size of 33/2f, that is 16.5dp,
                        // converted to pixels.
                        noneColor.setBackground(ViewUtilKt.createRoundedGradient(0xFF000000, ViewUtilsKt.dpToPxFloat(33/2f, noneColor.getContext())));
                        view = noneColor;
                        break;
                    default:
                        ImageView imageView = new ImageView(anchorView.getContext());
                        imageView.setLayoutParams(new ConstraintLayout.LayoutParams(ViewUtilsKt.dpToPxInt(22f, imageView.getContext()), ViewUtilsKt.dpToPxInt(22f, imageView.getContext())));
                        imageView.setImageResource(R.drawable.black_circle);
                        // Subtracting two maps views 2 to 8 onto colorTags 0 to 6; for example
                        // index 4 is tinted with colorTags[2], the same value item 4 reports, and
                        // an index above 8 would throw ArrayIndexOutOfBoundsException.
                        imageView.setImageTintList(ColorStateList.valueOf(colorTags[((Number)it).intValue() - 2]));

                        view = imageView;
                }

                return view;
            }));

            return functionPopup;
        }

        /**
         * Public entry point that only delegates to the private constructor; the marker argument
         * is ignored.
         */
        public ColorPaletteBuilder(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
