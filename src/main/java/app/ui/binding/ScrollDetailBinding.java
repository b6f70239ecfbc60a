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

/**
 * Binds sixteen required children under a ConstraintLayout root. bind fills every field or throws,
 * so none is null afterwards.
 */
public final class ScrollDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final NestedScrollView bodyScrollView;

    @NonNull
    public final ConstraintLayout bottomContainer;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final FrameLayout frameContent;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final LinearLayout linearlayout15;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView textView17;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final HorizontalScrollView tabScrollView;

    @NonNull
    public final View topDivider;

    /**
     * Parameters follow the lookup order in bind, not the field order. Several TextView, ImageView
     * and View arguments share a type, so swapping any of them still compiles but binds the wrong
     * views.
     */
    private ScrollDetailBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView cancel,
            @NonNull HorizontalScrollView tabScrollView,
            @NonNull ImageView icon,
            @NonNull ImageView imageView6,
            @NonNull ImageView rightIcon,
            @NonNull View bottomDivider,
            @NonNull FrameLayout frameContent,
            @NonNull NestedScrollView bodyScrollView,
            @NonNull ConstraintLayout bottomContainer,
            @NonNull LinearLayout linearlayout15,
            @NonNull TextView textView17,
            @NonNull TextView textView18,
            @NonNull TextView textView19,
            @NonNull TextView textView20,
            @NonNull TextView textView22,
            @NonNull View topDivider) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.tabScrollView = tabScrollView;
        this.icon = icon;
        this.imageView6 = imageView6;
        this.rightIcon = rightIcon;
        this.bottomDivider = bottomDivider;
        this.frameContent = frameContent;
        this.bodyScrollView = bodyScrollView;
        this.bottomContainer = bottomContainer;
        this.linearlayout15 = linearlayout15;
        this.textView17 = textView17;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView22 = textView22;
        this.topDivider = topDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root takes no layout params from a container
        // and is added nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollDetailBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the attach below depends only on attachToParent.
        View root = inflater.inflate(2131493238, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        missingId: {
            id = 2131296503;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = 2131296924;
            // The found view is cast to HorizontalScrollView. A view of another type under this id
            // throws ClassCastException instead of causing a break.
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
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = 2131297035;
            ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = 2131297451;
            // Looked up as a plain View, so any view type under this id is accepted.
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
            if (frameContent == null) {
                break missingId;
            }

            id = 2131297487;
            NestedScrollView bodyScrollView = ViewBindings.findChildViewById(rootView, id);
            if (bodyScrollView == null) {
                break missingId;
            }

            id = 2131297532;
            ConstraintLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = 2131297533;
            LinearLayout linearlayout15 = ViewBindings.findChildViewById(rootView, id);
            if (linearlayout15 == null) {
                break missingId;
            }

            id = 2131297740;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            id = 2131297798;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = 2131297799;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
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

            // Throws ClassCastException if the root is not a ConstraintLayout. This runs only
            // after every required child is found.
            return new ScrollDetailBinding((ConstraintLayout) rootView, cancel, tabScrollView,
                    icon, imageView6, rightIcon, bottomDivider, frameContent, bodyScrollView,
                    bottomContainer, linearlayout15, textView17, textView18, textView19, textView20,
                    textView22, topDivider);
        }
        // Names the first missing view in lookup order. Reordering the lookups changes which id
        // gets reported when several are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
