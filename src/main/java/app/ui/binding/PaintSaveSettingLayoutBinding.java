/*
 * Binds a settings layout made of one UnityPropsFrameLayout and two UnitySeekbarValueLayout
 * sliders under a ConstraintLayout root. inflate produces the root, and bind looks up the three
 * children in consecutive id order, failing on the first one that is absent. The holder keeps the
 * found views in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaintSaveSettingLayoutBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final UnityPropsFrameLayout propsFrame;

    @NonNull
    public final UnitySeekbarValueLayout sliderFirst;

    @NonNull
    public final UnitySeekbarValueLayout sliderSecond;

    /**
     * The sliders are passed in the order bind finds them, so sliderFirst is the view with the
     * lower id of the two.
     */
    private PaintSaveSettingLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnityPropsFrameLayout propsFrame,
            @NonNull UnitySeekbarValueLayout sliderFirst,
            @NonNull UnitySeekbarValueLayout sliderSecond) {
        this.rootView = rootView;
        this.propsFrame = propsFrame;
        this.sliderFirst = sliderFirst;
        this.sliderSecond = sliderSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaintSaveSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. When attachToParent is true, the root is then
        // added through addView, so parent must be non-null in that case.
        View root = inflater.inflate(2131493161, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaintSaveSettingLayoutBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        missingId: {
            // The three ids are consecutive, and the first absent one stops the walk. For example,
            // a missing propsFrame is reported even if both sliders also lack their ids.
            id = 2131296410;
            UnityPropsFrameLayout propsFrame = ViewBindings.findChildViewById(rootView, id);
            if (propsFrame == null) {
                break missingId;
            }

            id = 2131296411;
            UnitySeekbarValueLayout sliderFirst = ViewBindings.findChildViewById(rootView, id);
            if (sliderFirst == null) {
                break missingId;
            }

            id = 2131296412;
            UnitySeekbarValueLayout sliderSecond = ViewBindings.findChildViewById(rootView, id);
            if (sliderSecond == null) {
                break missingId;
            }

            // Reached only with all three views found; the root cast fails for any root type other
            // than ConstraintLayout.
            return new PaintSaveSettingLayoutBinding((ConstraintLayout) rootView, propsFrame, sliderFirst,
                    sliderSecond);
        }
        // Resolving the name can itself throw Resources.NotFoundException if rootView's resources
        // do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
