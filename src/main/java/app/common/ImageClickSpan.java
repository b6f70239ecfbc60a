/*
 * A clickable span that stores a context, position, image list, highlight flag and image view, but
 * whose click and draw-state handlers only check their argument for null.
 */
package app.common;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ImageClickSpan extends ClickableSpan {
    private final Context context;
    private final int position;
    private final List images;
    private final boolean highlight;
    private final ImageView imageView;

    public ImageClickSpan(Context context, int position, List imgList, boolean highlight, ImageView imageView) {
        this.context = context;
        this.position = position;
        this.images = imgList;
        this.highlight = highlight;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
    }

}
