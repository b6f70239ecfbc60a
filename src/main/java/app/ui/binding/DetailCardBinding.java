/*
 * Maps a card layout onto typed fields, mixing eleven required children with four that are stored
 * even when absent. inflate creates the tree and calls bind, which searches the ids under the root
 * in ascending order and stops at the first missing required view. Optional lookups pass their id
 * as a literal and never write the id variable, so their absence neither ends binding nor shows up
 * in the exception, which always names a required view. The root must be a ConstraintLayout, as
 * bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a card layout. Views checked with a break are required. closeButton, dragHandle,
 * closeArea and footerDivider may be null.
 */
public final class DetailCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconLeft;

    public final TextView titleText;

    public final TextView centerSubtitle;

    public final ImageView iconTop;

    public final ImageView iconMiddle;

    /**
     * Shares its id with CardPairBinding.imageView, where it is required, and with
     * TryBrushSlideViewBinding.imageOne, where it is optional.
     */
    public final ImageView closeButton;

    public final CardView rateCard;

    public final ImageView marketImage;

    public final RelativeLayout infoPanel;

    public final TextView labelText;

    /**
     * May be null, as may closeArea below. Neither is required by bind.
     */
    public final View dragHandle;

    /**
     * The same id is required in GroupInfoBinding as frameLayout, but here a null result is kept.
     */
    public final FrameLayout closeArea;

    public final TextView valueText;

    public final TextView captionText;

    public final View footerDivider;

    /**
     * Private, so bind is the only creator; every required field is non-null in any instance,
     * while the four optional ones can be null.
     */
    private DetailCardBinding(
            ConstraintLayout rootView, ImageView iconLeft, TextView titleText,
            TextView centerSubtitle, ImageView iconTop, ImageView iconMiddle, ImageView closeButton,
            CardView rateCard, ImageView marketImage, RelativeLayout infoPanel,
            TextView labelText, View dragHandle, FrameLayout closeArea, TextView valueText,
            TextView captionText, View footerDivider
    ) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.titleText = titleText;
        this.centerSubtitle = centerSubtitle;
        this.iconTop = iconTop;
        this.iconMiddle = iconMiddle;
        this.closeButton = closeButton;
        this.rateCard = rateCard;
        this.marketImage = marketImage;
        this.infoPanel = infoPanel;
        this.labelText = labelText;
        this.dragHandle = dragHandle;
        this.closeArea = closeArea;
        this.valueText = valueText;
        this.captionText = captionText;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the root detached.
     */
    public static @NonNull DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DetailCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // The inflater never attaches; the addView below does, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(2131493186, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing required view throws when the root is
        // already a child of parent.
        return bind(root);
    }

    public static @NonNull DetailCardBinding bind(@NonNull View rootView) {
        int id;
        // Each required lookup sets id first; breaking out of this labelled block lands on the
        // throw below with id naming the view that was absent.
        missingId:
        {
            id = 2131296383;
            ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = 2131296527;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296528;
            TextView centerSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (centerSubtitle == null) {
                break missingId;
            }

            id = 2131296933;
            ImageView iconTop = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTop == null) {
                break missingId;
            }

            id = 2131296989;
            ImageView iconMiddle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconMiddle == null) {
                break missingId;
            }

            // Optional view, may be null
            ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, 2131296998);

            // If closeButton above was absent, nothing broke and id still held iconMiddle's value;
            // this write replaces it before any further check, so the optional lookup never
            // reaches the message.
            id = 2131297399;
            CardView rateCard = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (rateCard == null) {
                break missingId;
            }

            id = 2131297400;
            ImageView marketImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (marketImage == null) {
                break missingId;
            }

            id = 2131297401;
            RelativeLayout infoPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = 2131297402;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Optional views, may be null
            View dragHandle = ViewBindings.findChildViewById(rootView, 2131297451);

            // Casting null is legal in Java, so an absent closeArea passes this cast as null; a
            // present view of another class would throw ClassCastException.
            FrameLayout closeArea = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297452);

            // valueText and captionText are the last required checks; once both are found, only
            // the root cast can still fail.
            id = 2131297647;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = 2131297650;
            TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // Optional view, may be null
            View footerDivider = ViewBindings.findChildViewById(rootView, 2131297748);

            // The cast throws ClassCastException if the root is not a ConstraintLayout; the
            // optional arguments go in as found, null or not.
            return new DetailCardBinding(
                    (ConstraintLayout) rootView,
                    iconLeft,
                    titleText,
                    centerSubtitle,
                    iconTop,
                    iconMiddle,
                    closeButton,
                    rateCard,
                    marketImage,
                    infoPanel,
                    labelText,
                    dragHandle,
                    closeArea,
                    valueText,
                    captionText,
                    footerDivider
            );
        }
        // id still holds the failed required lookup; getResourceName gives its name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
