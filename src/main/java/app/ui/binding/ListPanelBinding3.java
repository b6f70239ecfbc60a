/*
 * Inflates or wraps the list_panel layout and returns a holder of typed child views under a
 * ConstraintLayout root. Both inflate paths end in bind, which resolves all five children by id in
 * a fixed order. It builds the holder only when each one is present; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class ListPanelBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LinearLayout linearContainer;

    public final RecyclerView recyclerView;

    public final View divider;

    public final FrameLayout frameContainer;

    /**
     * Resolved from the list_title id.
     */
    public final TextView titleText;

    private ListPanelBinding3(ConstraintLayout rootView, LinearLayout linearContainer,
            RecyclerView recyclerView, View divider, FrameLayout frameContainer,
            TextView titleText) {
        this.rootView = rootView;
        this.linearContainer = linearContainer;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.frameContainer = frameContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent, so the view is never attached and the inflater does
        // not apply the root element's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attachToParent is true; the addView below does the
        // attaching and needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding3 bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out of this block; because id is assigned before each search, it
        // still names the failing view when the exception is built.
        missingId: {
            id = R.id.linear_container;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.list_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast needs rootView to be a
            // ConstraintLayout.
            return new ListPanelBinding3((ConstraintLayout) rootView, linearContainer, recyclerView,
                    divider, frameContainer, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
