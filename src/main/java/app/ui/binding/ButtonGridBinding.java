/*
 * Binds the nine required children of a layout rooted in a ConstraintLayout: text labels, three
 * UnityButtonLayout controls, a UnityPropsFrameLayout and a UnitySingleSelectorView. inflate hands
 * the new root to bind, which resolves each child in a fixed order before calling the private
 * constructor. A binding therefore exists only when every child is present. Only the
 * three-argument inflate is offered, so callers always state the parent and whether to attach.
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

import com.renlefen.ui.widget.UnityButtonLayout;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

public final class ButtonGridBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final UnityButtonLayout button1;

    @NonNull
    public final UnityPropsFrameLayout propsLayout;

    @NonNull
    public final UnitySingleSelectorView selector;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final UnityButtonLayout button2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final UnityButtonLayout button3;

    private ButtonGridBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
        @NonNull UnityButtonLayout button1, @NonNull UnityPropsFrameLayout propsLayout,
        @NonNull UnitySingleSelectorView selector, @NonNull TextView label1, @NonNull TextView label2,
        @NonNull UnityButtonLayout button2, @NonNull TextView label3, @NonNull UnityButtonLayout button3) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.button1 = button1;
        this.propsLayout = propsLayout;
        this.selector = selector;
        this.label1 = label1;
        this.label2 = label2;
        this.button2 = button2;
        this.label3 = label3;
        this.button3 = button3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the new root rather than the
        // parent. The parent, when given, only supplies layout params.
        View root = inflater.inflate(2131493340, parent, false);
        // Attaching needs a non-null parent; with attachToParent true and a null parent, addView
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonGridBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // Each step overwrites id before it searches. The value left in id when a break fires
            // therefore always belongs to the lookup that failed.
            id = 2131296392;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131296393;
            UnityButtonLayout button1 = ViewBindings.findChildViewById(rootView, id);
            if (button1 == null) {
                break missingId;
            }

            // Order decides what is reported. If both the props layout and the selector are
            // absent, only the props layout's id is named, because the search stops at the first
            // break.
            id = 2131297069;
            UnityPropsFrameLayout propsLayout = ViewBindings.findChildViewById(rootView, id);
            if (propsLayout == null) {
                break missingId;
            }

            id = 2131297392;
            UnitySingleSelectorView selector = ViewBindings.findChildViewById(rootView, id);
            if (selector == null) {
                break missingId;
            }

            id = 2131297393;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = 2131297435;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = 2131297436;
            UnityButtonLayout button2 = ViewBindings.findChildViewById(rootView, id);
            if (button2 == null) {
                break missingId;
            }

            id = 2131297588;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = 2131297589;
            UnityButtonLayout button3 = ViewBindings.findChildViewById(rootView, id);
            if (button3 == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws a ClassCastException if the layout's
            // root is of another type.
            return new ButtonGridBinding((ConstraintLayout) rootView, titleText, button1, propsLayout, selector,
                label1, label2, button2, label3, button3);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view readably rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown although nothing was dereferenced. Its message is the
        // fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
