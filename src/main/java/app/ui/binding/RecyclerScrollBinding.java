/*
 * Binds a layout whose ConstraintLayout root holds an ImageView, a RecyclerView, a
 * NestedScrollView and five TextViews, all required. inflate creates the tree, and bind walks the
 * eight ids in ascending order. bind stops at the first id that finds no view and reports its
 * resource name; otherwise it returns a holder whose final fields keep those views for the life of
 * the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerScrollBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iv;

    /**
     * Bound without an adapter or layout manager; nothing in this class sets either one.
     */
    @NonNull
    public final RecyclerView rcy;

    @NonNull
    public final NestedScrollView scrollContainer;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * Parameters match bind's lookup order. The five TextViews share a type, so argument order is
     * the only thing that keeps textOne through textFive on the right views.
     */
    private RecyclerScrollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
            @NonNull RecyclerView rcy, @NonNull NestedScrollView scrollContainer,
            @NonNull TextView textFive, @NonNull TextView textFour, @NonNull TextView textOne,
            @NonNull TextView textThree, @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.iv = iv;
        this.rcy = rcy;
        this.scrollContainer = scrollContainer;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textThree = textThree;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerScrollBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, using parent for layout params; attaching happens only
        // through addView below.
        View root = inflater.inflate(2131493061, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerScrollBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        missingId: {
            // EmptyMessageBinding and TargetBadgeListItemBinding use this id for their icon too.
            // Lookups are scoped to rootView, so each layout resolves the id to its own view.
            id = 2131296989;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = 2131297406;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }

            id = 2131297487;
            NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }

            // Text views are visited by numeric id, which puts textFive before textFour and
            // textOne. A layout missing both textFive and textOne therefore reports textFive.
            id = 2131297820;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = 2131297887;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = 2131297891;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131297896;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131297898;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            return new RecyclerScrollBinding((ConstraintLayout) rootView, iv, rcy,
                    scrollContainer, textFive, textFour, textOne, textThree, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
