/*
 * Binds the ly_selector_panel layout: a ConstraintLayout root holding a UnitySingleSelectorView
 * and a UnityPropsFrameLayout. inflate builds the tree and hands it to bind, which resolves
 * selector first and props_frame second. bind throws a NullPointerException naming the first id it
 * cannot find; otherwise it returns a binding whose two child fields are non-null and final.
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

import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;
import com.fenredex.paint.R;

public final class LySelectorPanelBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final UnityPropsFrameLayout propsFrame;

    @NonNull public final UnitySingleSelectorView selector;

    private LySelectorPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnityPropsFrameLayout propsFrame,
            @NonNull UnitySingleSelectorView selector) {
        this.rootView = rootView;
        this.propsFrame = propsFrame;
        this.selector = selector;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LySelectorPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params from parent.
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.ly_selector_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LySelectorPanelBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the missing view; if both are
        // missing, selector is the one reported.
        missingId: {
            id = R.id.selector;
            UnitySingleSelectorView selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = R.id.props_frame;
            UnityPropsFrameLayout propsFrame = ViewBindings.findChildViewById(rootView, id);
            if (propsFrame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new LySelectorPanelBinding((ConstraintLayout) rootView, propsFrame, selector);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
