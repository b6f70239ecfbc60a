package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root is kept as a plain View with no cast. contentLayout and footerContainer may be null;
 * every other field is non-null once bind returns.
 */
public final class ImageDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Null when the layout has no view with this id, so callers must check it before use.
     */
    @Nullable
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout cardFrame;

    @Nullable
    public final ConstraintLayout footerContainer;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final View lineH1;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    /**
     * Parameters follow lookup order, not field order. Six TextView arguments in a row can be
     * swapped without any type error.
     */
    private ImageDetailBinding(
            @NonNull View rootView,
            @Nullable ConstraintLayout contentLayout,
            @NonNull ImageView imageView,
            @NonNull View lineH1,
            @NonNull FrameLayout cardFrame,
            @Nullable ConstraintLayout footerContainer,
            @NonNull TextView textView10,
            @NonNull TextView textView11,
            @NonNull TextView textView12,
            @NonNull TextView textView9,
            @NonNull TextView textView14,
            @NonNull TextView textView15) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.lineH1 = lineH1;
        this.cardFrame = cardFrame;
        this.footerContainer = footerContainer;
        this.textView10 = textView10;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.textView9 = textView9;
        this.textView14 = textView14;
        this.textView15 = textView15;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached in every case. If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(2131492973, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageDetailBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        missingId: {
            // Optional view: may be null.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296637);

            // The optional lookups pass their id directly and leave id untouched, so their absence
            // never reaches the throw below.
            id = 2131296989;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297451;
            View lineH1 = ViewBindings.findChildViewById(rootView, id);
            if (lineH1 == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout cardFrame = ViewBindings.findChildViewById(rootView, id);
            if (cardFrame == null) {
                break missingId;
            }

            // Optional view: may be null.
            ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, 2131297453);

            id = 2131297791;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = 2131297812;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = 2131297814;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = 2131297824;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = 2131297894;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = 2131297896;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            // Reached only when all required views exist. rootView is stored as given, with no
            // cast.
            return new ImageDetailBinding(rootView, contentLayout, imageView, lineH1, cardFrame,
                    footerContainer, textView10, textView11, textView12, textView9, textView14,
                    textView15);
        }
        // Names the first missing required view. getResourceName throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
