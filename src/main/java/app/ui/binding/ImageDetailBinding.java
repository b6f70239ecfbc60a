/*
 * Gives typed access to the children of an inflated detail layout: an image, a divider view, a
 * frame, six text views and two ConstraintLayouts that the tree may lack. The inflate methods
 * build the tree and pass it to bind, which looks the children up in a fixed order, skips the null
 * check for the two optional layouts, and throws on the first required child that is missing.
 */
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
     * bind stores whatever the lookup returns without a check, so code using this field must test
     * it before use.
     */
    @Nullable
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Like contentLayout, null whenever the tree has no view with this id.
     */
    @Nullable
    public final ConstraintLayout footerContainer;

    @NonNull
    public final ImageView iv;

    /**
     * Declared as View, so its lookup accepts a view of any class.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvExchange;

    private ImageDetailBinding(
            @NonNull View rootView,
            @Nullable ConstraintLayout contentLayout,
            @NonNull ImageView iv,
            @NonNull View topDivider,
            @NonNull FrameLayout frameContainer,
            @Nullable ConstraintLayout footerContainer,
            @NonNull TextView countText,
            @NonNull TextView dateText,
            @NonNull TextView tagText,
            @NonNull TextView titleText,
            @NonNull TextView tvCode,
            @NonNull TextView tvExchange) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.iv = iv;
        this.topDivider = topDivider;
        this.frameContainer = frameContainer;
        this.footerContainer = footerContainer;
        this.countText = countText;
        this.dateText = dateText;
        this.tagText = tagText;
        this.titleText = titleText;
        this.tvCode = tvCode;
        this.tvExchange = tvExchange;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent: the root is neither given parent layout params nor
     * attached.
     */
    @NonNull
    public static ImageDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout root itself; the
        // separate addView attaches it when asked, which needs a non-null parent.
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
        // The optional lookups do not assign id, so id only ever holds a required view's id when
        // the block is left; for example, a missing footerContainer is passed on as null while a
        // missing countText ends the block with countText's id.
        missingId: {
            // Optional view: may be null.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296637);

            id = 2131296989;
            // The typed assignment checks the class: a view of another class under this id throws
            // ClassCastException instead of breaking out of the block.
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = 2131297451;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            // Optional view: may be null.
            ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, 2131297453);

            id = 2131297791;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131297812;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131297814;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = 2131297824;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297894;
            TextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            id = 2131297896;
            TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
            if (tvExchange == null) {
                break missingId;
            }

            return new ImageDetailBinding(rootView, contentLayout, iv, topDivider, frameContainer,
                    footerContainer, countText, dateText, tagText, titleText, tvCode,
                    tvExchange);
        }
        // On failure the id is resolved to its resource name for the message, and no partial
        // binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
