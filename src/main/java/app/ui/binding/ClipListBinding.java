/*
 * Wraps one inflated layout whose root is a FrameLayout and exposes its ClipRadiusLayout and
 * RecyclerView children as final fields. Callers either inflate the layout or hand an existing
 * view tree to bind, which looks up each child and throws if one is absent, so a returned binding
 * always holds non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.ui.widget.ClipRadiusLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ClipListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ClipRadiusLayout clipRadiusLayout;

    @NonNull
    public final RecyclerView listView;

    /**
     * Private, so bind is the only way to create an instance.
     */
    private ClipListBinding(
            @NonNull FrameLayout rootView,
            @NonNull ClipRadiusLayout clipRadiusLayout,
            @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.clipRadiusLayout = clipRadiusLayout;
        this.listView = listView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null container, so the root is created without parent layout params and is left
     * detached.
     */
    @NonNull
    public static ClipListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClipListBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // The container is given only so the inflater can build matching layout params; attaching
        // is done by hand below so that root stays the inflated view rather than the container,
        // and attachToParent true needs a non-null container.
        View root = inflater.inflate(2131493165, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClipListBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        missingId: {
            id = 2131296566;
            ClipRadiusLayout clipRadiusLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipRadiusLayout == null) {
                break missingId;
            }

            id = 2131297305;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // The cast needs the root to be a FrameLayout; any other root type fails here with
            // ClassCastException.
            return new ClipListBinding((FrameLayout) rootView, clipRadiusLayout, listView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
