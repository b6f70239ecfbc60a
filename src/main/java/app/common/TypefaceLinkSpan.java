/*
 * ClickableSpan drawn with a fixed colour and typeface and no underline, forwarding clicks on it
 * to an optional listener that receives the clicked View.
 */
package app.common;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class TypefaceLinkSpan extends ClickableSpan {
    private final int color;
    private final Context context;
    private final Function1 listener;
    private final Typeface typeface;

    /**
     * Default-argument constructor: bit 2 of mask resets color to 0, bit 4 typeface to
     * Typeface.DEFAULT and bit 8 listener to null; for mask 6 only the listener passed in is kept.
     */
    public /* synthetic */ TypefaceLinkSpan(Context context, int color, Typeface typeface, Function1 listener, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? 0 : color, (mask & 4) != 0 ? Typeface.DEFAULT : typeface, (mask & 8) != 0 ? null : listener);
    }

    public TypefaceLinkSpan(Context context, int color) {
        this(context, color, Typeface.DEFAULT, null);
    }

    public TypefaceLinkSpan(Context context, int color, Function1 listener) {
        this(context, color, Typeface.DEFAULT, listener);
    }

    public TypefaceLinkSpan(Context context, int color, Typeface typeface, Function1 listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Typeface must be non-null; the shorter constructors supply Typeface.DEFAULT.
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        this.context = context;
        this.color = color;
        this.typeface = typeface;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        Function1 function;
        Intrinsics.checkNotNullParameter(widget, "widget");
        // A span built without a listener ignores clicks.
        if (this.listener != null && (function = this.listener) != null) {
            function.invoke(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // ClickableSpan's own update applies the link colour and underline, which the next three
        // lines override.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setTypeface(this.typeface);
        ds.setUnderlineText(false);
    }
}
