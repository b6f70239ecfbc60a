/*
 * Binds a detail screen rooted at a ConstraintLayout with a vertical NestedScrollView body, a
 * HorizontalScrollView, a share area, icons, dividers and several text views. Both inflate forms
 * end in bind, which resolves sixteen required children in a fixed order and throws on the first
 * one it cannot find, so every field of a returned binding is non-null. Callers read the views
 * straight from the public fields, and getRoot hands back the ConstraintLayout that bind cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView bodyScrollView;

    /**
     * A ConstraintLayout child, distinct from the root even though both share the type.
     */
    @NonNull
    public final ConstraintLayout shareLayout;

    /**
     * Plain View; any view class under its id is accepted.
     */
    @NonNull
    public final View bottomDivider;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final LinearLayout shareSocialLayout;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final HorizontalScrollView tabScrollView;

    /**
     * Also a plain View, and checked last in bind, so it is reported missing only when every other
     * view was found.
     */
    @NonNull
    public final View topDivider;

    /**
     * Parameters follow bind's lookup order rather than field order; several TextView and
     * ImageView parameters sit in a row, so swapping two of them would still compile while binding
     * the wrong views.
     */
    private ScrollDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView cancel,
            @NonNull HorizontalScrollView tabScrollView,
            @NonNull ImageView icon,
            @NonNull ImageView ivHead,
            @NonNull ImageView rightIcon,
            @NonNull View bottomDivider,
            @NonNull FrameLayout contentFrame,
            @NonNull NestedScrollView bodyScrollView,
            @NonNull ConstraintLayout shareLayout,
            @NonNull LinearLayout shareSocialLayout,
            @NonNull TextView titleText,
            @NonNull TextView dateText,
            @NonNull TextView footerText,
            @NonNull TextView textView20,
            @NonNull TextView textView22,
            @NonNull View topDivider) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.tabScrollView = tabScrollView;
        this.icon = icon;
        this.ivHead = ivHead;
        this.rightIcon = rightIcon;
        this.bottomDivider = bottomDivider;
        this.contentFrame = contentFrame;
        this.bodyScrollView = bodyScrollView;
        this.shareLayout = shareLayout;
        this.shareSocialLayout = shareSocialLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.footerText = footerText;
        this.textView20 = textView20;
        this.textView22 = textView22;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Single-argument form passes no parent, so the root gets no parent layout params.
     */
    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself so the returned view is always the layout root;
        // addView below attaches it on request and then requires a non-null parent.
        View root = inflater.inflate(2131493238, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        // With sixteen lookups, id is what tells them apart in the error: if cancel through
        // contentFrame are found and bodyScrollView is not, the block exits with bodyScrollView's
        // id and the remaining eight are never searched.
        missingId: {
            id = 2131296503;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = 2131296924;
            // Typed assignment: a view of another class here throws ClassCastException at this
            // line instead of breaking out of the block.
            HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
            if (tabScrollView == null) {
                break missingId;
            }

            id = 2131296933;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131296934;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = 2131297035;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131297451;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = 2131297487;
            // The variable is the androidx NestedScrollView, so the view under this id must be
            // that class, not the platform ScrollView, for this assignment to succeed.
            NestedScrollView bodyScrollView = ViewBindings.findChildViewById(rootView, id);
            if (bodyScrollView == null) {
                break missingId;
            }

            id = 2131297532;
            ConstraintLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            id = 2131297533;
            LinearLayout shareSocialLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareSocialLayout == null) {
                break missingId;
            }

            id = 2131297740;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297798;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = 2131297799;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = 2131297801;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = 2131297900;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = 2131297970;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }

            // Arguments are given in constructor order, and the cast requires a ConstraintLayout
            // root.
            return new ScrollDetailBinding((ConstraintLayout) rootView, cancel, tabScrollView,
                    icon, ivHead, rightIcon, bottomDivider, contentFrame, bodyScrollView,
                    shareLayout, shareSocialLayout, titleText, dateText, footerText, textView20,
                    textView22, topDivider);
        }
        // The id left by the last attempted lookup is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
