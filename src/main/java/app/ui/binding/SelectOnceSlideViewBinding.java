/*
 * Binds a layout whose root is a FrameLayout and which must hold a divider, a container, a panel,
 * a button box and two text views. Both inflate overloads create the root and hand it to bind,
 * which resolves the six children in order. bind throws a NullPointerException naming the first
 * absent one. The private constructor sets every field once, so a returned binding has all six
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectOnceSlideViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout panel;

    @NonNull
    public final LinearLayout buttonBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private SelectOnceSlideViewBinding(@NonNull FrameLayout rootView, @NonNull View divider, @NonNull FrameLayout container,
        @NonNull ConstraintLayout panel, @NonNull LinearLayout buttonBox, @NonNull TextView titleText,
        @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.divider = divider;
        this.container = container;
        this.panel = panel;
        this.buttonBox = buttonBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns a FrameLayout, matching the cast in bind; most sibling bindings return a
        // ConstraintLayout instead.
        return rootView;
    }

    @NonNull
    public static SelectOnceSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller gets a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectOnceSlideViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root for bind; the parent only
        // supplies layout params.
        View root = inflater.inflate(2131493201, parent, false);
        // A null parent with attachToParent true makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SelectOnceSlideViewBinding bind(@NonNull View rootView) {
        // Required children are looked up in turn; the first missing one is reported by its id.
        int id;
        missingId: {
            // BlogSlideViewBinding also looks up this id and the next, so these resource ids are
            // shared between the two layouts.
            id = 2131297451;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The panel is the first child not shared with BlogSlideViewBinding; it is checked
            // only after the divider and container are found.
            id = 2131297453;
            ConstraintLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = 2131297520;
            LinearLayout buttonBox = ViewBindings.findChildViewById(rootView, id);
            if (buttonBox == null) {
                break missingId;
            }

            id = 2131297637;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131297740;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a FrameLayout; a root of another type throws a ClassCastException.
            return new SelectOnceSlideViewBinding((FrameLayout) rootView, divider, container, panel, buttonBox, titleText,
                subtitleText);
        }
        // Only reached through a break. For example, if the button box is absent, id holds its id,
        // and that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
