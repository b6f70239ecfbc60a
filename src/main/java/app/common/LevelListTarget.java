/*
 * Glide target that installs a loaded placeholder bitmap as level 1 of a LevelListDrawable
 * embedded in a TextView. It then re-sets the text so the view redraws with it.
 */
package app.common;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

public final class LevelListTarget extends CustomTarget {
    final LevelListDrawable levelListDrawable;
    final int width;
    /**
     * A mutable holder whose value, computed in showPlaceholder, is read when the load finishes.
     */
    final Ref.IntRef height;
    final TextView textView;

    LevelListTarget(LevelListDrawable drawable, int width, Ref.IntRef height, TextView textView) {
        super();
        this.levelListDrawable = drawable;
        this.width = width;
        this.height = height;
        this.textView = textView;
    }

    public void onResourceReady(Bitmap resource, Transition transition) {
        Intrinsics.checkNotNullParameter(resource, "resource");
        // Level 2 means the real image has already arrived, and a late placeholder must not
        // replace it.
        if (this.levelListDrawable.getLevel() != 2) {
            // The bounds are the full view width and the computed height, although the placeholder
            // bitmap was drawn at half that size.
            this.levelListDrawable.setBounds(0, 0, this.width, this.height.element);
            this.levelListDrawable.addLevel(1, 1, (Drawable) (new BitmapDrawable(resource)));
            this.levelListDrawable.setLevel(1);
            CharSequence text = this.textView.getText();
            // Setting the same text again makes the TextView lay out its spans anew with the new
            // drawable.
            this.textView.setText(text);
            this.textView.refreshDrawableState();
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        onResourceReady((Bitmap) resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
    }
}
