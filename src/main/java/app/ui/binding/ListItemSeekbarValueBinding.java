/*
 * Binds the two required children of R.layout.list_item_seekbar_value, a seekbar layout and a
 * bottom divider under a ConstraintLayout root, to typed fields. inflate builds the hierarchy and
 * passes it to bind. bind returns the binding only when both views are found, and otherwise throws
 * with the name of the one that is missing.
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

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

public final class ListItemSeekbarValueBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnitySeekbarValueLayout seekbar;

    /**
     * Bound from R.id.bottom_divider, not the R.id.divider or R.id.divider_line ids that other
     * bindings use.
     */
    @NonNull
    public final View divider;

    private ListItemSeekbarValueBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnitySeekbarValueLayout seekbar, @NonNull View divider) {
        this.rootView = rootView;
        this.seekbar = seekbar;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, so callers always pass a parent, or null with
     * attachToRoot false. attachToRoot true with a null root throws NullPointerException at
     * addView.
     */
    @NonNull
    public static ListItemSeekbarValueBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Attach is forced to false so that bind gets the inflated root, not the parent, which is
        // added to by hand below.
        View view = inflater.inflate(R.layout.list_item_seekbar_value, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ListItemSeekbarValueBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.seekbar;
            UnitySeekbarValueLayout seekbar = ViewBindings.findChildViewById(rootView, id);
            if (seekbar == null) {
                break missingId;
            }

            id = R.id.bottom_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast runs after both lookups, so a wrong root type surfaces as
            // ClassCastException only when both children exist.
            return new ListItemSeekbarValueBinding((ConstraintLayout) rootView, seekbar, divider);
        }
        // For example, a missing divider reports "Missing required view with ID:
        // <package>:id/bottom_divider".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
