/*
 * Holds typed references to the views of the ly_button_seekbar_panel layout: a ConstraintLayout
 * root with three UnitySeekbarValueLayout sliders and one UnityButtonLayout. inflate builds the
 * view tree from the layout resource and hands it to bind. bind looks up each child by id and
 * either returns a binding whose four child fields are all non-null or throws naming the first id
 * it could not find. Callers place the tree through getRoot and reach the children through the
 * public final fields, which never change after construction.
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
import com.fenredex.paint.R;

public final class ButtonSeekbarPanelBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final UnitySeekbarValueLayout slider1;

    @NonNull public final UnityButtonLayout button;

    @NonNull public final UnitySeekbarValueLayout slider2;

    @NonNull public final UnitySeekbarValueLayout slider3;

    private ButtonSeekbarPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnitySeekbarValueLayout slider1, @NonNull UnityButtonLayout button,
            @NonNull UnitySeekbarValueLayout slider2, @NonNull UnitySeekbarValueLayout slider3) {
        this.rootView = rootView;
        this.slider1 = slider1;
        this.button = button;
        this.slider2 = slider2;
        this.slider3 = slider3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonSeekbarPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent without attaching it; the attach happens below only on request. When
        // attachToParent is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.ly_button_seekbar_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSeekbarPanelBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id, so a break out of this labeled block leaves id
        // holding the view that was missing. The order is slider1, button, slider2, slider3; if
        // several are missing, the earliest in that order is the one reported.
        missingId: {
            id = R.id.slider1;
            UnitySeekbarValueLayout slider1 = ViewBindings.findChildViewById(rootView, id);
            if (slider1 == null) {
                break missingId;
            }

            id = R.id.button;
            UnityButtonLayout button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.slider2;
            UnitySeekbarValueLayout slider2 = ViewBindings.findChildViewById(rootView, id);
            if (slider2 == null) {
                break missingId;
            }

            id = R.id.slider3;
            UnitySeekbarValueLayout slider3 = ViewBindings.findChildViewById(rootView, id);
            if (slider3 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root view is not a ConstraintLayout.
            return new ButtonSeekbarPanelBinding((ConstraintLayout) rootView, slider1, button,
                    slider2, slider3);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // names the view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
