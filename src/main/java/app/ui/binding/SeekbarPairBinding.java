/*
 * Binds a layout rooted in a ConstraintLayout that must hold two UnitySeekbarValueLayout controls
 * and a divider. inflate creates the root and passes it to bind, which checks the three children
 * in order. bind throws a NullPointerException naming the first absent one, and otherwise returns
 * a binding whose fields never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.ui.widget.UnitySeekbarValueLayout;

public final class SeekbarPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnitySeekbarValueLayout seekbar1;

    @NonNull
    public final UnitySeekbarValueLayout seekbar2;

    @NonNull
    public final View divider;

    private SeekbarPairBinding(@NonNull ConstraintLayout rootView, @NonNull UnitySeekbarValueLayout seekbar1,
        @NonNull UnitySeekbarValueLayout seekbar2, @NonNull View divider) {
        this.rootView = rootView;
        this.seekbar1 = seekbar1;
        this.seekbar2 = seekbar2;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeekbarPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflates without attaching so that the new root, not the parent, is returned for bind.
        View root = inflater.inflate(2131493128, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekbarPairBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131296378;
            UnitySeekbarValueLayout seekbar1 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar1 == null) {
                break missingId;
            }

            // ButtonSeekbarBinding looks up this same id for its seekbar, so both layouts declare
            // that resource id for a UnitySeekbarValueLayout.
            id = 2131297629;
            UnitySeekbarValueLayout seekbar2 = ViewBindings.findChildViewById(rootView, id);
            if (seekbar2 == null) {
                break missingId;
            }

            id = 2131297961;
            // Typed as a plain View, so any view class with this id is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws a ClassCastException here.
            return new SeekbarPairBinding((ConstraintLayout) rootView, seekbar1, seekbar2, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
