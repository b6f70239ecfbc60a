/*
 * Binds the six required children of frame_panel, whose root is a FrameLayout, to fields. inflate
 * builds the tree from the layout and passes it to bind. bind checks each id in order and throws a
 * NullPointerException naming the first one absent. Only the three-argument inflate exists, so
 * callers always state a parent, which may be null, and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class FramePanelBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Required; a tree without a bottomContainer id fails in bind rather than leaving this null.
     */
    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final FrameLayout bottomFrame;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final FrameLayout middleFrame;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final FrameLayout topFrame;

    /**
     * Private; bind is the only caller, and its argument order must match this parameter list.
     */
    private FramePanelBinding(@NonNull FrameLayout rootLayout,
            @NonNull LinearLayout topContainer, @NonNull FrameLayout topFrame,
            @NonNull FrameLayout middleFrame, @NonNull LinearLayout bottomContainer,
            @NonNull FrameLayout bottomFrame, @NonNull ImageView iconView) {
        this.rootLayout = rootLayout;
        this.topContainer = topContainer;
        this.topFrame = topFrame;
        this.middleFrame = middleFrame;
        this.bottomContainer = bottomContainer;
        this.bottomFrame = bottomFrame;
        this.iconView = iconView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FramePanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's own root and defers the attach to
        // the flag below; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.frame_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramePanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            // topContainer is found under the inputContainer id, which EditFormBinding2 also
            // requires, so a missing one is reported as inputContainer rather than topContainer.
            id = R.id.inputContainer;
            LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
            if (topContainer == null) {
                break missingId;
            }

            id = R.id.topFrame;
            FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
            if (topFrame == null) {
                break missingId;
            }

            id = R.id.middleFrame;
            FrameLayout middleFrame = ViewBindings.findChildViewById(rootView, id);
            if (middleFrame == null) {
                break missingId;
            }

            id = R.id.bottomContainer;
            LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.bottomFrame;
            FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
            if (bottomFrame == null) {
                break missingId;
            }

            id = R.id.iconView;
            // Assigning to ImageView casts the result, so a view of another class with this id
            // throws ClassCastException here.
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after all six lookups succeed, so a tree missing a
            // child reports that child even when its root has the wrong type.
            return new FramePanelBinding((FrameLayout) rootView, topContainer, topFrame,
                    middleFrame, bottomContainer, bottomFrame, iconView);
        }
        // id holds the id of the lookup that broke out of the block; for a missing middleFrame the
        // name ends in id/middleFrame.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
