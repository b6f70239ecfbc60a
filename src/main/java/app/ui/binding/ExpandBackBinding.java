/*
 * Binds a layout of two frame containers, a ToolsExpandBackView, a title and an included bar whose
 * root is bound again through DragCloseBarBinding. inflate creates the tree and calls bind. All
 * five lookups there are required and run in ascending id order, each writing its id first, so a
 * missing view ends the labelled block and the throw names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.ui.widget.ToolsExpandBackView;
import app.databinding.DragCloseBarBinding;

public final class ExpandBackBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout layoutContainer;

    public final ToolsExpandBackView expandBackView;

    public final FrameLayout layoutSecondary;

    /**
     * Nested binding built from the included bar's root view, which bind looks up and then passes
     * to DragCloseBarBinding.bind.
     */
    public final DragCloseBarBinding includedBar;

    public final TextView titleText;

    private ExpandBackBinding(
            ConstraintLayout rootView, FrameLayout layoutContainer,
            ToolsExpandBackView expandBackView, FrameLayout layoutSecondary,
            DragCloseBarBinding includedBar, TextView titleText
    ) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.expandBackView = expandBackView;
        this.layoutSecondary = layoutSecondary;
        this.includedBar = includedBar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Unlike the other bindings in this package, there is no one-argument overload, so every
     * caller passes a parent, which may be null, and an attach flag.
     */
    public static @NonNull ExpandBackBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflates unattached and attaches through addView, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(2131493115, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull ExpandBackBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = 2131296461;
            FrameLayout layoutContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = 2131296779;
            ToolsExpandBackView expandBackView = (ToolsExpandBackView) ViewBindings.findChildViewById(rootView, id);
            if (expandBackView == null) {
                break missingId;
            }

            id = 2131297754;
            FrameLayout layoutSecondary = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondary == null) {
                break missingId;
            }

            id = 2131297757;
            View includedBar = ViewBindings.findChildViewById(rootView, id);
            if (includedBar == null) {
                break missingId;
            }
            // Runs as soon as the bar is found and before titleText is searched, so the nested
            // binding is built even if titleText then turns out missing.
            DragCloseBarBinding binding_includedBar = DragCloseBarBinding.bind(includedBar);

            id = 2131297896;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Cast throws ClassCastException unless the root is a ConstraintLayout.
            return new ExpandBackBinding(
                    (ConstraintLayout) rootView,
                    layoutContainer,
                    expandBackView,
                    layoutSecondary,
                    binding_includedBar,
                    titleText
            );
        }
        // id names the first missing view and is turned into its resource name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
