package app.common;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.StyleSpan;

/**
 * Style span that also sets a text color. Here i is the color and i2 is the style passed to
 * StyleSpan.
 */
public final class ColoredStyleSpan extends StyleSpan {
    private final int color;
    private final Context context;

    public ColoredStyleSpan(Context context, int i, int i2) {
        super(i2);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.color = i;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Applies the style first, then the color. A null paint is tolerated.
        super.updateDrawState(textPaint);
        TextPaint textPaint2 = textPaint;
        if (textPaint2 != null) {
            textPaint2.setColor(this.color);
        }
        TextPaint textPaint3 = textPaint;
        if (textPaint3 != null) {
            textPaint3.setUnderlineText(false);
        }
    }
}
