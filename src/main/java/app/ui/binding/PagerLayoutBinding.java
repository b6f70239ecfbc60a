/*
 * Binds the three required children of R.layout.layout_pager, a ConstraintLayout root, to typed
 * fields. inflate builds the hierarchy and passes it to bind. bind looks up each id in order and
 * either builds the binding or throws with the name of the first id missing.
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
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;

public final class PagerLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from R.id.separator, the id DetailLayoutBinding binds as dotBgView. Its type here is a
     * plain View.
     */
    @NonNull
    public final View content;

    /**
     * Bound from R.id.pager_frame. DetailLayoutBinding also requires this id as botLayout, while
     * LayoutFormBinding treats it as optional.
     */
    @NonNull
    public final FrameLayout pagerFrame;

    @NonNull
    public final ViewPager2 pager;

    private PagerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View content,
            @NonNull FrameLayout pagerFrame, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.content = content;
        this.pagerFrame = pagerFrame;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root has no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent only supplies layout params here, because attach is false. The real attach
        // happens below, so bind always receives the inflated root.
        View view = inflater.inflate(R.layout.layout_pager, root, false);
        if (attachToRoot) {
            // Requires a non-null root when attachToRoot is true; otherwise addView throws
            // NullPointerException.
            root.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static PagerLayoutBinding bind(@NonNull View rootView) {
        // A missing required view breaks out with its id for the error message.
        int id;
        missingId: {
            id = R.id.separator;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.pager_frame;
            FrameLayout pagerFrame = ViewBindings.findChildViewById(rootView, id);
            if (pagerFrame == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerLayoutBinding((ConstraintLayout) rootView, content, pagerFrame, pager);
        }
        // For example, a missing pager reports "Missing required view with ID:
        // <package>:id/pager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
