/*
 * Holds typed references to the six required child views of a layout whose root is a
 * ConstraintLayout. A caller can inflate the layout through either inflate overload, both of which
 * end in bind, or can pass an existing root view straight to bind. The private constructor sets
 * every reference once, and the references never change after that. bind throws a
 * NullPointerException naming the first absent child, so a returned binding always has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlogSlideViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns the narrower ConstraintLayout
     * type instead of a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LinearLayout footer;

    private BlogSlideViewBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View divider,
        @NonNull FrameLayout container, @NonNull LinearLayout footer) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.container = container;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlogSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view comes back detached and the caller must add
        // it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlogSlideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent then only supplies
        // layout params, and the inflated root, not the parent, is returned for bind to search.
        // Attaching is done by hand on the next lines.
        View root = inflater.inflate(2131492910, parent, false);
        // attachToParent true requires a non-null parent, because with null, addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlogSlideViewBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131296446;
            // The generic lookup takes on the declared type of the variable, so a view with this
            // id but another class fails with a ClassCastException instead of giving null.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131296447;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131296448;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // SelectOnceSlideViewBinding also looks up this id and the next, so the two layouts share
            // those resource ids.
            id = 2131297451;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131297743;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. A root of another type throws a
            // ClassCastException, even after every child was found.
            return new BlogSlideViewBinding((ConstraintLayout) rootView, recyclerView, titleView, subtitleView,
                divider, container, footer);
        }
        // Reached only through a break, while id still holds the child that was not found. For
        // example, if the title view is absent, the search stops there, its resource name is
        // reported, and later children are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
