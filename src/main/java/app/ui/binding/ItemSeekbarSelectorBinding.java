/*
 * Binds the item_seekbar_selector layout, exposing a single-selector view and two seekbar value
 * layouts under a ConstraintLayout root. Control runs from inflate to bind, or straight to bind
 * for a view inflated elsewhere. bind resolves the three children in order and constructs the
 * binding only when none is null; otherwise it throws, naming the id of the first missing child.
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
import com.renlefen.ui.widget.UnitySingleSelectorView;

public final class ItemSeekbarSelectorBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnitySingleSelectorView selectorView;

    /**
     * firstSeekbar and secondSeekbar share one type, so swapping their ids in bind would still
     * compile and bind without error, only with the fields reversed.
     */
    @NonNull
    public final UnitySeekbarValueLayout firstSeekbar;

    @NonNull
    public final UnitySeekbarValueLayout secondSeekbar;

    private ItemSeekbarSelectorBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull UnitySingleSelectorView selectorView,
                                    @NonNull UnitySeekbarValueLayout firstSeekbar,
                                    @NonNull UnitySeekbarValueLayout secondSeekbar) {
        this.rootView = rootView;
        this.selectorView = selectorView;
        this.firstSeekbar = firstSeekbar;
        this.secondSeekbar = secondSeekbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSeekbarSelectorBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing parent while not attaching lets the root take layout params from parent;
        // attachToParent true then calls addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_seekbar_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSeekbarSelectorBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup so the message after the block can name it. The order
        // selector_view, first_seekbar, second_seekbar decides which id is reported when several
        // are missing.
        missingId: {
            id = R.id.selector_view;
            UnitySingleSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
            if (selectorView == null) {
                break missingId;
            }
            id = R.id.first_seekbar;
            UnitySeekbarValueLayout firstSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (firstSeekbar == null) {
                break missingId;
            }
            id = R.id.second_seekbar;
            UnitySeekbarValueLayout secondSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (secondSeekbar == null) {
                break missingId;
            }
            return new ItemSeekbarSelectorBinding((ConstraintLayout) rootView, selectorView, firstSeekbar,
                    secondSeekbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
