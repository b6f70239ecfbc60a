/*
 * StyleSpan that applies its style, then forces a fixed text colour and removes underlining
 * whenever the span updates its paint.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * Style span that also sets a text color.
 */
public final class ColoredStyleSpan extends StyleSpan {
    private final int color;
    private final Context context;

    public ColoredStyleSpan(Context context, int color, int style) {
        super(style);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The base style is applied first, so the colour and underline settings below are the
        // final ones.
        super.updateDrawState(textPaint);
        // The paint parameter is not null-checked, so a null paint skips both setters.
        if (textPaint != null) {
            textPaint.setColor(this.color);
        }
        if (textPaint != null) {
            textPaint.setUnderlineText(false);
        }
    }
}
