/*
 * Gives typed access to the views of the user_guide_topic_layout layout. The inflate overloads
 * build the layout and pass its root to bind. bind looks up each view by id below that root. It
 * either returns a binding with every required field set or throws, naming the first required id
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.MultipleStateLayout;

/**
 * Binding of layout user_guide_topic_layout (UserGuideTopicDialog): a user-guide topic, its list of
 * entries in a state layout, the close and share buttons; the drag handle and header are optional.
 */
public final class UserGuideBinding implements ViewBinding {
    /**
     * Kept private and returned only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    /**
     * Nullable because bind accepts a layout without a handle view, so callers must null-check it;
     * the same holds for header.
     */
    @Nullable
    public final View handle;

    @Nullable
    public final View header;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MultipleStateLayout stateLayout;

    private UserGuideBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @Nullable View handle, @Nullable View header, @NonNull ImageView ivShare, @NonNull RecyclerView recyclerView, @NonNull MultipleStateLayout stateLayout) {
        this.rootView = rootView;
        this.close = close;
        this.handle = handle;
        this.header = header;
        this.ivShare = ivShare;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached. Attaching is done by addView below, which needs
        // a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.user_guide_topic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserGuideBinding bind(@NonNull View rootView) {
        // id always holds the last id looked up, so after a break it names the missing view. For
        // example, with close found but ivShare absent, the message names ivShare.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // handle and header are looked up without a null check, so their absence never breaks
            // out of the block.
            id = R.id.handle;
            View handle = ViewBindings.findChildViewById(rootView, id);

            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);

            id = R.id.ivShare;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.state_layout;
            MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. Any other root type fails here with
            // a ClassCastException instead of the missing-view error.
            return new UserGuideBinding((LinearLayout) rootView, close, handle, header, ivShare, recyclerView, stateLayout);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
