/*
 * Binds a panel rooted at a ConstraintLayout that holds two UnitySingleSelectorView children and
 * one UnityButtonLayout between them. inflate builds the tree and bind looks up the three children
 * in order, returning a binding only when all three are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.ui.widget.UnityButtonLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectorPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnitySingleSelectorView buttonLayout1;

    /**
     * Unlike the other two fields this one is a UnityButtonLayout, so the view under its id must
     * be of that class.
     */
    @NonNull
    public final UnityButtonLayout buttonLayout2;

    @NonNull
    public final UnitySingleSelectorView buttonLayout3;

    private SelectorPanelBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull UnitySingleSelectorView buttonLayout1,
            @NonNull UnityButtonLayout buttonLayout2,
            @NonNull UnitySingleSelectorView buttonLayout3) {
        this.rootView = rootView;
        this.buttonLayout1 = buttonLayout1;
        this.buttonLayout2 = buttonLayout2;
        this.buttonLayout3 = buttonLayout3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectorPanelBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            boolean attachToParent) {
        // Inflated detached so root is the ConstraintLayout itself; addView needs a non-null
        // container when attachToParent is true.
        View root = inflater.inflate(2131493163, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectorPanelBinding bind(@NonNull View rootView) {
        // On the first missing required view, leave the block with its id.
        int id;
        // If buttonLayout1 and buttonLayout2 are found but buttonLayout3 is not, id holds
        // buttonLayout3's id when the block is left.
        missingId: {
            id = 2131297464;
            UnitySingleSelectorView buttonLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout1 == null) {
                break missingId;
            }

            id = 2131297767;
            UnityButtonLayout buttonLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout2 == null) {
                break missingId;
            }

            id = 2131297768;
            UnitySingleSelectorView buttonLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout3 == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root.
            return new SelectorPanelBinding((ConstraintLayout) rootView, buttonLayout1,
                    buttonLayout2, buttonLayout3);
        }
        // Turns the failing id into its resource name, so the NullPointerException message names
        // the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
