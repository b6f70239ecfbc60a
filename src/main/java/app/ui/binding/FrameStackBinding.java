/*
 * Wraps an inflated frame_stack layout so callers reach its FrameLayout root and four child views
 * through typed final fields instead of repeated lookups. Callers inflate through inflateDefault
 * or inflate, which both end in bind, or hand an already inflated view straight to bind. bind
 * resolves every child by id in a fixed order and builds the instance only when all four are
 * found, so a constructed binding holds no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class FrameStackBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameOne;

    /**
     * Holds the view with id divider.
     */
    @NonNull
    public final View separatorView;

    /**
     * Holds the view with id overlay_frame, not an id named after the field.
     */
    @NonNull
    public final FrameLayout frameTwo;

    @NonNull
    public final ConstraintLayout containerLayout;

    private FrameStackBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameOne,
                              @NonNull View separatorView, @NonNull FrameLayout frameTwo,
                              @NonNull ConstraintLayout containerLayout) {
        this.rootView = rootView;
        this.frameOne = frameOne;
        this.separatorView = separatorView;
        this.frameTwo = frameTwo;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameStackBinding inflateDefault(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no layout params from a parent and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameStackBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; parent only supplies layout params, and attaching is
        // done by the addView below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.frame_stack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameStackBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so a break out of this block leaves id naming the first
        // view not found. For example, a layout lacking divider reports divider and never checks
        // overlay_frame.
        missingId: {
            id = R.id.frame_one;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }
            id = R.id.divider;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }
            id = R.id.overlay_frame;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }
            id = R.id.container_layout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }
            // The cast requires the root of the bound view to be a FrameLayout; any other root
            // type throws ClassCastException.
            return new FrameStackBinding((FrameLayout) rootView, frameOne, separatorView, frameTwo,
                    containerLayout);
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
