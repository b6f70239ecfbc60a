/*
 * Binds a layout rooted in a ConstraintLayout that must hold a UnitySingleSelectorView, a title
 * TextView and a UnityPropsFrameLayout. inflate creates the root and passes it to bind, which
 * checks the three children in order. bind throws a NullPointerException naming the first one
 * absent. ButtonGridBinding looks these two widget types up under different ids than this binding
 * does.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

public final class SelectorPropsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final UnitySingleSelectorView selector;

    @NonNull
    public final TextView title;

    @NonNull
    public final UnityPropsFrameLayout propsLayout;

    private SelectorPropsBinding(@NonNull ConstraintLayout rootView, @NonNull UnitySingleSelectorView selector,
        @NonNull TextView title, @NonNull UnityPropsFrameLayout propsLayout) {
        this.rootView = rootView;
        this.selector = selector;
        this.title = title;
        this.propsLayout = propsLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectorPropsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the new root itself.
        View root = inflater.inflate(2131493339, parent, false);
        // Attaching requires a non-null parent; otherwise addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectorPropsBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            id = 2131296644;
            // The lookup result is cast to the variable's type, so a view with this id of another
            // class throws a ClassCastException instead of being reported as absent.
            UnitySingleSelectorView selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = 2131296645;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = 2131296723;
            UnityPropsFrameLayout propsLayout = ViewBindings.findChildViewById(rootView, id);
            if (propsLayout == null) {
                break missingId;
            }

            // Throws a ClassCastException if the root is not a ConstraintLayout.
            return new SelectorPropsBinding((ConstraintLayout) rootView, selector, title, propsLayout);
        }
        // id holds the failing lookup; if the selector is absent, its name is reported, and the
        // title and props layout are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
