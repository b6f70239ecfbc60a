/*
 * Holds the views of a card layout rooted at a ConstraintLayout: a clipping container, an image
 * view, an overlay view, a user area and several text views. inflate builds the view tree and
 * hands it to bind, which resolves the ten required children in a fixed order and either returns a
 * binding with all of them or throws naming the first one not found. There is no single-argument
 * inflate here, so callers must always pass a parent and the attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClipRadiusCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClipRadiusConstraintLayout clipLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView functionTag;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Typed as AppCompatImageView; a plain ImageView under this id fails the typed assignment in
     * bind with ClassCastException.
     */
    @NonNull
    public final AppCompatImageView logo;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayoutCompat userLayout;

    /**
     * Typed as plain View, so any view class with this id is accepted.
     */
    @NonNull
    public final View overlay;

    private ClipRadiusCardBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ClipRadiusConstraintLayout clipLayout,
            @NonNull TextView countText,
            @NonNull TextView functionTag,
            @NonNull TextView priceText,
            @NonNull TextView subtitleText,
            @NonNull AppCompatImageView logo,
            @NonNull TextView tagText,
            @NonNull TextView titleText,
            @NonNull LinearLayoutCompat userLayout,
            @NonNull View overlay) {
        this.rootView = rootView;
        this.clipLayout = clipLayout;
        this.countText = countText;
        this.functionTag = functionTag;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.logo = logo;
        this.tagText = tagText;
        this.titleText = titleText;
        this.userLayout = userLayout;
        this.overlay = overlay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClipRadiusCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root, while passing
        // parent still lets the inflater apply the root's layout attributes against it; when
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(2131493063, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipRadiusCardBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        // The id variable always holds the id of the lookup just attempted, so the message names
        // exactly that view: if clipLayout and countText are found but functionTag is not, the
        // block exits with functionTag's id and the later lookups never run.
        missingId: {
            id = 2131296566;
            ClipRadiusConstraintLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipLayout == null) {
                break missingId;
            }

            id = 2131296776;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = 2131296777;
            TextView functionTag = ViewBindings.findChildViewById(rootView, id);
            if (functionTag == null) {
                break missingId;
            }

            id = 2131296862;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            id = 2131296863;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131297130;
            AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = 2131297835;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = 2131297877;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297945;
            LinearLayoutCompat userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            id = 2131297972;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new ClipRadiusCardBinding((ConstraintLayout) rootView, clipLayout,
                    countText, functionTag, priceText, subtitleText, logo, tagText, titleText,
                    userLayout, overlay);
        }
        // getResourceName turns the id into its resource name for the message, which is why id is
        // declared outside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
