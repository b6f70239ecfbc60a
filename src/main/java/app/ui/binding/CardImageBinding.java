/*
 * Wraps a layout whose ConstraintLayout root holds three required children: a CardView, an
 * ImageView and a TextView. inflate builds the layout and passes it to bind. bind returns a
 * binding only when all three are found; otherwise it throws NullPointerException naming the first
 * one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardImageBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CardView cardView;
    public final TextView captionText;
    public final ImageView imageView;

    private CardImageBinding(ConstraintLayout rootView, CardView cardView, ImageView imageView, TextView captionText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageView = imageView;
        this.captionText = captionText;
    }

    public static CardImageBinding bind(View rootView) {
        // id is set before each lookup, so the throw names the view that failed. For example, if
        // the image is missing, id is 2131297019 at the throw.
        int id = 2131296516;
        CardView cardView = ViewBindings.findChildViewById(rootView, 2131296516);
        if(cardView != null) {
            id = 2131297019;
            ImageView imageView = ViewBindings.findChildViewById(rootView, 2131297019);
            if(imageView != null) {
                id = 2131297896;
                // The same ID names fourthLabel in FourTextRowBinding, which causes no clash
                // because each lookup stays within its own root.
                TextView captionText = ViewBindings.findChildViewById(rootView, 2131297896);
                if(captionText != null) {
                    return new CardImageBinding((ConstraintLayout)rootView, cardView, imageView, captionText);
                }
            }
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and, if asked, added to parent before bind runs, so
        // parent must then be non-null.
        View view = inflater.inflate(2131493352, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
