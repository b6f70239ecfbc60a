/*
 * Binds R.layout.card_scroll, whose root is a FrameLayout, to ten child references: four text
 * views, two dividers, a horizontal scroll container, an item row, a ConstraintLayout and an inner
 * FrameLayout. inflate delegates to bind, which looks up each id once and throws, naming the first
 * one absent. Several fields are read from ids that differ from their names, so the layout must
 * define the ids used in bind, not the field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollCardBinding implements ViewBinding {
    /**
     * The root and headerFrame are both FrameLayouts but are distinct objects. bind never returns
     * rootView as a child, because findChildViewById only searches below it.
     */
    @NonNull private final FrameLayout rootView;
    @NonNull public final ConstraintLayout cardLayout;
    @NonNull public final HorizontalScrollView chipScroll;
    @NonNull public final LinearLayout itemsLayout;
    @NonNull public final TextView actionText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    @NonNull public final View bottomDivider;
    @NonNull public final View topDivider;
    @NonNull public final FrameLayout headerFrame;

    private ScrollCardBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout cardLayout, @NonNull HorizontalScrollView chipScroll, @NonNull LinearLayout itemsLayout, @NonNull TextView actionText, @NonNull TextView priceText, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull View bottomDivider, @NonNull View topDivider, @NonNull FrameLayout headerFrame) {
        this.rootView = rootView;
        this.cardLayout = cardLayout;
        this.chipScroll = chipScroll;
        this.itemsLayout = itemsLayout;
        this.actionText = actionText;
        this.priceText = priceText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.bottomDivider = bottomDivider;
        this.topDivider = topDivider;
        this.headerFrame = headerFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into LayoutParams.
        // Whichever container later adds the root supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps parent's layout params while returning the inflated root for bind. A
        // null parent with attachToParent true throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.card_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollCardBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order differs from the field order and decides the reported id, with
        // actionText first and titleText last. If R.id.chipScroll and R.id.titleText are both
        // absent, the message names chipScroll.
        missingId: {
            id = R.id.actionText;
            TextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }

            id = R.id.itemsLayout;
            LinearLayout itemsLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemsLayout == null) {
                break missingId;
            }

            id = R.id.priceText;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            // bottomDivider is read from R.id.dividerView, while topDivider below is read from
            // R.id.topDivider. Both are accepted as any View subclass.
            id = R.id.dividerView;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            // headerFrame is read from R.id.bodyFrame, a FrameLayout inside the root rather than
            // the root itself.
            id = R.id.bodyFrame;
            FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            // cardLayout is read from R.id.actionLayout and must be a ConstraintLayout, or the
            // assignment throws ClassCastException.
            id = R.id.actionLayout;
            ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardLayout == null) {
                break missingId;
            }

            id = R.id.topDivider;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            id = R.id.chipScroll;
            HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
            if (chipScroll == null) {
                break missingId;
            }

            // subtitleText comes from R.id.secondTitle.
            id = R.id.secondTitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // R.id.titleText is the same id that PenSpeedPanelBinding reads as labelRStart. Each
            // lookup stays within its own root, so the two views do not clash.
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast runs last, after all ten lookups succeed, so a root of another class
            // throws ClassCastException instead of the missing-view error.
            return new ScrollCardBinding((FrameLayout) rootView, cardLayout, chipScroll, itemsLayout, actionText,
                    priceText, subtitleText, titleText, bottomDivider, topDivider, headerFrame);
        }
        // For example, with R.id.bodyFrame absent, the actionText, itemsLayout, priceText and
        // dividerView lookups succeed first, and the message then carries bodyFrame's full
        // resource name, not headerFrame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
