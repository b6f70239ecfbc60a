/*
 * Binds a layout rooted in a ConstraintLayout that must hold one UnityButtonLayout and one
 * UnitySeekbarValueLayout. inflate creates the root and passes it to bind, which checks the button
 * first and then the seekbar. It throws a NullPointerException naming the first one that is
 * absent.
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

import com.renlefen.ui.widget.UnityButtonLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

public final class ButtonSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnityButtonLayout buttonLayout;

    @NonNull
    public final UnitySeekbarValueLayout seekbarLayout;

    private ButtonSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull UnityButtonLayout buttonLayout,
        @NonNull UnitySeekbarValueLayout seekbarLayout) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.seekbarLayout = seekbarLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSeekbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned; any attaching happens below.
        View root = inflater.inflate(2131493127, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSeekbarBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131297513;
            UnityButtonLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            // SeekbarPairBinding looks up this same id for its second seekbar, so both layouts use
            // one resource id for their UnitySeekbarValueLayout.
            id = 2131297629;
            UnitySeekbarValueLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new ButtonSeekbarBinding((ConstraintLayout) rootView, buttonLayout, seekbarLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
