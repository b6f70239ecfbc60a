/*
 * Inflates or wraps the clip_image layout and holds typed references to its child views, so
 * callers need no findViewById calls of their own. Both inflate overloads end in bind, which looks
 * up each child by id in a fixed order and keeps nine required views and two optional ones. It
 * returns a holder of final fields whose root is the layout's top FrameLayout. A missing required
 * view stops binding with a NullPointerException that names its id, so the layout and this class
 * must change together.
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

import com.fenredex.paint.R;
import com.fenredex.ui.widget.ClipRadiusLayout;

public final class ClipImageBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts the view it is given to FrameLayout, so the layout must
     * have a FrameLayout at its top.
     */
    private final FrameLayout rootView;

    public final ImageView imageView;

    public final ClipRadiusLayout imageLayout;

    public final TextView leftButton;

    public final View divider;

    public final FrameLayout frameContainer;

    public final ConstraintLayout contentLayout;

    public final TextView subtitleText;

    public final TextView infoText;

    /**
     * May be null: bind stores whatever the bottom_view lookup returns without checking it.
     */
    public final View bottomView;

    /**
     * May be null for the same reason; it is taken unchecked from the footer_view lookup.
     */
    public final View footerView;

    private ClipImageBinding(FrameLayout rootView, ImageView imageView,
            ClipRadiusLayout imageLayout, TextView leftButton, View divider,
            FrameLayout frameContainer, ConstraintLayout contentLayout, TextView subtitleText,
            TextView infoText, View bottomView, View footerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.imageLayout = imageLayout;
        this.leftButton = leftButton;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.contentLayout = contentLayout;
        this.subtitleText = subtitleText;
        this.infoText = infoText;
        this.bottomView = bottomView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the result is detached and the inflater drops the layout params declared
        // on the root element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view; when attachToParent is true, parent must be non-null or the
        // addView below throws.
        View root = inflater.inflate(R.layout.clip_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipImageBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup stores its id before searching, so a break out of this labeled
        // block leaves id naming the first required view that was not found; later views are not
        // checked.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.clip_layout;
            // The result is cast to ClipRadiusLayout, so a view with this id of another class
            // throws ClassCastException instead of breaking out.
            ClipRadiusLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }

            // The caption_text view is exposed as leftButton, and title_text further down as
            // infoText.
            id = R.id.caption_text;
            TextView leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // Optional views: may be absent in some layout variants
            id = R.id.bottom_view;
            View bottomView = ViewBindings.findChildViewById(rootView, id);

            id = R.id.footer_view;
            View footerView = ViewBindings.findChildViewById(rootView, id);

            // The cast requires rootView itself to be a FrameLayout; the lookups above search the
            // views below rootView, not rootView.
            return new ClipImageBinding((FrameLayout) rootView, imageView, imageLayout, leftButton,
                    divider, frameContainer, contentLayout, subtitleText, infoText, bottomView,
                    footerView);
        }
        // getResourceName returns the full name, for example package:id/caption_text when that
        // lookup failed, and it is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
