/*
 * Binds the ly_seekbar_panel layout: a ConstraintLayout root holding three UnitySeekbarValueLayout
 * sliders. inflate builds the tree and passes it to bind, which looks up sliderThree, sliderOne
 * and sliderTwo in that order. bind throws a NullPointerException naming the first id it cannot
 * find; otherwise the binding exposes all three sliders as non-null final fields.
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
import com.fenredex.paint.R;

public final class SeekbarPanelBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final UnitySeekbarValueLayout sliderThree;

    @NonNull public final UnitySeekbarValueLayout sliderOne;

    @NonNull public final UnitySeekbarValueLayout sliderTwo;

    /**
     * All three slider parameters share one type, so passing them out of order compiles silently
     * and swaps the sliders. bind keeps the order sliderThree, sliderOne, sliderTwo to match these
     * parameters.
     */
    private SeekbarPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnitySeekbarValueLayout sliderThree,
            @NonNull UnitySeekbarValueLayout sliderOne,
            @NonNull UnitySeekbarValueLayout sliderTwo) {
        this.rootView = rootView;
        this.sliderThree = sliderThree;
        this.sliderOne = sliderOne;
        this.sliderTwo = sliderTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SeekbarPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root layout params from
        // parent without attaching. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.ly_seekbar_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SeekbarPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the missing view. Because
        // sliderThree is searched first, it is the one reported when several sliders are missing.
        missingId: {
            id = R.id.sliderThree;
            UnitySeekbarValueLayout sliderThree = ViewBindings.findChildViewById(rootView, id);
            if (sliderThree == null) {
                break missingId;
            }

            id = R.id.sliderOne;
            UnitySeekbarValueLayout sliderOne = ViewBindings.findChildViewById(rootView, id);
            if (sliderOne == null) {
                break missingId;
            }

            id = R.id.sliderTwo;
            UnitySeekbarValueLayout sliderTwo = ViewBindings.findChildViewById(rootView, id);
            if (sliderTwo == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new SeekbarPanelBinding((ConstraintLayout) rootView, sliderThree, sliderOne,
                    sliderTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
