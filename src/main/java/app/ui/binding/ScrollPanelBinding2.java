/*
 * Exposes the children of the scroll_panel2 layout under a ConstraintLayout root. inflate creates
 * the view and passes it to bind, which looks up all seven children in order but breaks out, and
 * so throws, only when scroll_view, panel_title or view_three is absent. Optional lookups store
 * whatever they return, null included, and the next lookup overwrites id, so the exception message
 * can only name a required id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * Binds scroll_panel2. Only scrollView, tvContent and viewThree are required. The other four
 * fields may be null, so callers must check them.
 */
public final class ScrollPanelBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds panel_image.
     */
    @Nullable
    public final ImageView imageView;

    /**
     * Holds divider.
     */
    @Nullable
    public final View viewOne;

    /**
     * Holds overlay_frame.
     */
    @Nullable
    public final FrameLayout frameLayout;

    @NonNull
    public final ScrollView scrollView;

    @Nullable
    public final View viewTwo;

    /**
     * Read from panel_title, not from an id named after the field.
     */
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final View viewThree;

    private ScrollPanelBinding2(@NonNull ConstraintLayout rootView, @Nullable ImageView imageView,
                                @Nullable View viewOne, @Nullable FrameLayout frameLayout,
                                @NonNull ScrollView scrollView, @Nullable View viewTwo,
                                @NonNull TextView tvContent, @NonNull View viewThree) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.viewOne = viewOne;
        this.frameLayout = frameLayout;
        this.scrollView = scrollView;
        this.viewTwo = viewTwo;
        this.tvContent = tvContent;
        this.viewThree = viewThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollPanelBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching happens below through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.scroll_panel2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollPanelBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Optional: a null result is kept and binding goes on to divider.
            id = R.id.panel_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            id = R.id.divider;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            id = R.id.overlay_frame;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            // First required lookup. If the three optional views before it and scroll_view are all
            // missing, the message names scroll_view.
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // view_two is optional like the first three; view_three, below, is not.
            id = R.id.view_two;
            View viewTwo = ViewBindings.findChildViewById(rootView, id);
            id = R.id.panel_title;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.view_three;
            View viewThree = ViewBindings.findChildViewById(rootView, id);
            if (viewThree == null) {
                break missingId;
            }
            // Nullable fields are passed through as found, so an instance may hold null in
            // imageView, viewOne, frameLayout or viewTwo.
            return new ScrollPanelBinding2((ConstraintLayout) rootView, imageView, viewOne, frameLayout,
                    scrollView, viewTwo, tvContent, viewThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
