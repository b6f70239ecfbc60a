/*
 * Binds a layout rooted at a ConstraintLayout that holds an image, a RecyclerView, two text views
 * and one untyped view. inflate creates the tree and bind resolves the five children in order,
 * throwing on the first one missing. The constructor stores the two text views a second time under
 * titleText and subtitleText, so each pair of fields refers to the same objects.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRecyclerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textview;

    @NonNull
    public final TextView textview2;

    /**
     * Plain View type; bind accepts any view class for this id.
     */
    @NonNull
    public final View view;

    // The same views under the names BadgeListDialog reads them by.
    @NonNull
    public final TextView titleText;

    /**
     * Points at the same view object as textview2, set by plain reference assignment in the
     * constructor.
     */
    @NonNull
    public final TextView subtitleText;

    private ImageRecyclerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView textview,
            @NonNull TextView textview2,
            @NonNull View view) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textview = textview;
        this.textview2 = textview2;
        this.view = view;
        // The aliases come from the same parameters as the originals, and as final fields they can
        // never drift apart.
        this.titleText = textview;
        this.subtitleText = textview2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageRecyclerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // The container is passed for layout params only; attaching is left to addView below,
        // which needs a non-null container when attachToParent is true.
        View root = inflater.inflate(2131493237, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageRecyclerBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        // Five required lookups run in order: imageView, recyclerView, textview, textview2, view;
        // if imageView exists but recyclerView does not, the exception names recyclerView's id and
        // the text views are never searched.
        missingId: {
            id = 2131296998;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = 2131297406;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131297637;
            TextView textview = ViewBindings.findChildViewById(rootView, id);
            if (textview == null) {
                break missingId;
            }

            id = 2131297740;
            TextView textview2 = ViewBindings.findChildViewById(rootView, id);
            if (textview2 == null) {
                break missingId;
            }

            id = 2131297748;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new ImageRecyclerBinding((ConstraintLayout) rootView, imageView, recyclerView,
                    textview, textview2, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
