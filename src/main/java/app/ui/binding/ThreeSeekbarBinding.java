/*
 * Binds the three_seekbar layout: three UnitySeekbarValueLayout children under a ConstraintLayout
 * root. inflate creates the view and calls bind, which requires all three children and throws,
 * naming the first id not found.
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

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

public final class ThreeSeekbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds upper_seekbar.
     */
    @NonNull
    public final UnitySeekbarValueLayout firstSeekbar;

    /**
     * Holds middle_seekbar.
     */
    @NonNull
    public final UnitySeekbarValueLayout secondSeekbar;

    /**
     * Holds lower_seekbar.
     */
    @NonNull
    public final UnitySeekbarValueLayout thirdSeekbar;

    private ThreeSeekbarBinding(@NonNull ConstraintLayout rootView,
                                @NonNull UnitySeekbarValueLayout firstSeekbar,
                                @NonNull UnitySeekbarValueLayout secondSeekbar,
                                @NonNull UnitySeekbarValueLayout thirdSeekbar) {
        this.rootView = rootView;
        this.firstSeekbar = firstSeekbar;
        this.secondSeekbar = secondSeekbar;
        this.thirdSeekbar = thirdSeekbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeSeekbarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; when attachToParent is true, addView attaches the root,
        // and parent must be non-null.
        View root = inflater.inflate(R.layout.three_seekbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreeSeekbarBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go upper, middle, lower. The three results share one type, so only the id in
        // each lookup decides which field gets which seekbar.
        missingId: {
            id = R.id.upper_seekbar;
            UnitySeekbarValueLayout firstSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (firstSeekbar == null) {
                break missingId;
            }
            id = R.id.middle_seekbar;
            UnitySeekbarValueLayout secondSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (secondSeekbar == null) {
                break missingId;
            }
            id = R.id.lower_seekbar;
            UnitySeekbarValueLayout thirdSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (thirdSeekbar == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new ThreeSeekbarBinding((ConstraintLayout) rootView, firstSeekbar, secondSeekbar,
                    thirdSeekbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
