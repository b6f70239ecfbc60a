/*
 * Wraps the round_image_card layout in a holder of eight typed child views under a
 * ConstraintLayout root. The single inflate takes a parent and an attach flag and hands the
 * inflated tree to bind. bind looks up each child by id in order and throws a NullPointerException
 * naming the first id it cannot find. Every lookup is required, so no field is null after a
 * successful bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.RoundImageView;

public final class RoundImageCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound to cover_image and typed as RoundImageView, so that id must name a view of that class
     * or the lookup throws ClassCastException.
     */
    public final RoundImageView avatar;

    public final CardView card;

    /**
     * Bound to primary_text; subtitleText comes from secondary_text.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Bound to the price_text id.
     */
    public final TextView redDot;

    public final TextView tagText;

    /**
     * Bound to the title_text id.
     */
    public final TextView countText;

    /**
     * Bound to the footer_view id.
     */
    public final View divider;

    private RoundImageCardBinding(ConstraintLayout rootView, RoundImageView avatar,
            CardView card, TextView titleText, TextView subtitleText, TextView redDot,
            TextView tagText, TextView countText, View divider) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.redDot = redDot;
        this.tagText = tagText;
        this.countText = countText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoundImageCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params during inflation; the addView below does the
        // attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.round_image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoundImageCardBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so a break leaves it naming the missing view; for example,
        // a layout missing both price_text and tag_text reports price_text, because it is checked
        // first.
        missingId: {
            id = R.id.cover_image;
            RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.card;
            CardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.primary_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.secondary_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView redDot = ViewBindings.findChildViewById(rootView, id);
            if (redDot == null) {
                break missingId;
            }

            id = R.id.tag_text;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.footer_view;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // All eight lookups succeeded; the cast requires rootView to be a ConstraintLayout.
            return new RoundImageCardBinding((ConstraintLayout) rootView, avatar, card,
                    titleText, subtitleText, redDot, tagText, countText, divider);
        }
        // Converts the failing id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
