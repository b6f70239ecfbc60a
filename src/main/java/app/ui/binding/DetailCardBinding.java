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
 * Binding for a card layout. Views checked with a break are required. iconRight, dividerView,
 * frameContainer and footerDivider may be null.
 */
public final class DetailCardBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView iconLeft;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconTop;

    public final ImageView iconMiddle;

    /**
     * May be null because bind does not require it; check before use.
     */
    public final ImageView iconRight;

    public final CardView cardView;

    public final ImageView iconBadge;

    public final RelativeLayout relativeContainer;

    public final TextView labelText;

    /**
     * May be null, as may frameContainer below. Neither is required by bind.
     */
    public final View dividerView;

    public final FrameLayout frameContainer;

    public final TextView valueText;

    public final TextView captionText;

    /**
     * May be null; not required by bind.
     */
    public final View footerDivider;

    private DetailCardBinding(
            ConstraintLayout rootView, ImageView iconLeft, TextView titleText,
            TextView subtitleText, ImageView iconTop, ImageView iconMiddle, ImageView iconRight,
            CardView cardView, ImageView iconBadge, RelativeLayout relativeContainer,
            TextView labelText, View dividerView, FrameLayout frameContainer, TextView valueText,
            TextView captionText, View footerDivider
    ) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconTop = iconTop;
        this.iconMiddle = iconMiddle;
        this.iconRight = iconRight;
        this.cardView = cardView;
        this.iconBadge = iconBadge;
        this.relativeContainer = relativeContainer;
        this.labelText = labelText;
        this.dividerView = dividerView;
        this.frameContainer = frameContainer;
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
     * Inflates with no parent, so the root gets no layout params until it is added to a parent.
     */
    public static @NonNull DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull DetailCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Parent only supplies layout params here; attaching happens below. Parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(2131493186, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each view among rootView's children in the order listed. The first missing required
     * view ends the search and is the one reported.
     */
    public static @NonNull DetailCardBinding bind(@NonNull View rootView) {
        int id;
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
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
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
            ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, 2131296998);

            // The optional lookup above leaves id unchanged, so a missing optional view is never
            // reported.
            id = 2131297399;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = 2131297400;
            ImageView iconBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconBadge == null) {
                break missingId;
            }

            id = 2131297401;
            RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = 2131297402;
            TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // Optional views, may be null
            View dividerView = ViewBindings.findChildViewById(rootView, 2131297451);

            // Null is kept here rather than reported.
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131297452);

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

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new DetailCardBinding(
                    (ConstraintLayout) rootView,
                    iconLeft,
                    titleText,
                    subtitleText,
                    iconTop,
                    iconMiddle,
                    iconRight,
                    cardView,
                    iconBadge,
                    relativeContainer,
                    labelText,
                    dividerView,
                    frameContainer,
                    valueText,
                    captionText,
                    footerDivider
            );
        }
        // Reached only by a break. The failure happens at bind time, not at first use of the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
