/*
 * ClickableSpan that draws in a fixed colour without underline and, when it has a URL, opens it
 * through JumpLinks on click.
 */
package app.common;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class UrlLinkSpan extends ClickableSpan {
    private final int color;
    private final Context context;
    private final String url;

    public /* synthetic */ UrlLinkSpan(Context context, int color, String url, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of mask defaults color to 0 and bit 4 defaults url to null; context has no
        // default.
        this(context, (mask & 2) != 0 ? 0 : color, (mask & 4) != 0 ? null : url);
    }

    public UrlLinkSpan(Context context, int color, String url) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.color = color;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        // With a null url the click does nothing.
        if (this.url != null) {
            JumpLinks.openLink(this.url, this.context, null);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // Base drawing sets the link colour and underline first; both are then replaced.
        super.updateDrawState(ds);
        ds.setColor(this.color);
        ds.setUnderlineText(false);
    }
}
