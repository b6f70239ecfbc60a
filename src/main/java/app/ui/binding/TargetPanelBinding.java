/*
 * Binds the target_panel layout: a header view, a RecyclerView list, a divider, a frame, two text
 * views, a TargetProgressView and a footer text, all under a ConstraintLayout root. Every child is
 * required. bind looks them up in order and throws at the first one missing, naming its id, so any
 * instance holds eight non-null children. Field names often differ from the ids they come from, so
 * the lookups in bind are the reference for which view is which.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.TargetProgressView;

public final class TargetPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View headerView;

    /**
     * Holds target_list.
     */
    @NonNull
    public final RecyclerView rcy;

    @NonNull
    public final View dividerView;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Holds value_text despite its name.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Holds target_text.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TargetProgressView targetProgressView;

    /**
     * Holds footer_text, the last lookup in bind.
     */
    @NonNull
    public final TextView submit;

    private TargetPanelBinding(@NonNull ConstraintLayout rootView, @NonNull View headerView,
                               @NonNull RecyclerView rcy, @NonNull View dividerView,
                               @NonNull FrameLayout frameLayout, @NonNull TextView titleText,
                               @NonNull TextView subtitleText,
                               @NonNull TargetProgressView targetProgressView,
                               @NonNull TextView submit) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.rcy = rcy;
        this.dividerView = dividerView;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.targetProgressView = targetProgressView;
        this.submit = submit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TargetPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TargetPanelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching; the addView that follows runs only when
        // attachToParent is true and then needs parent to be non-null.
        View root = inflater.inflate(R.layout.target_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TargetPanelBinding bind(@NonNull View rootView) {
        int id;
        // The order is header_view, target_list, divider, overlay_frame, value_text, target_text,
        // progress_view, footer_text. With both target_list and footer_text absent, the message
        // names target_list.
        missingId: {
            id = R.id.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = R.id.target_list;
            RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
            if (rcy == null) {
                break missingId;
            }
            id = R.id.divider;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.overlay_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.value_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.target_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.progress_view;
            // The declared type casts the returned view to TargetProgressView, so a different view
            // class under progress_view throws ClassCastException.
            TargetProgressView targetProgressView = ViewBindings.findChildViewById(rootView, id);
            if (targetProgressView == null) {
                break missingId;
            }
            id = R.id.footer_text;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }
            // Several parameters are plain TextViews, so swapping titleText, subtitleText or
            // submit here would compile and mislabel fields.
            return new TargetPanelBinding((ConstraintLayout) rootView, headerView, rcy,
                    dividerView, frameLayout, titleText, subtitleText, targetProgressView, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
