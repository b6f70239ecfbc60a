/*
 * Binds unity_seekbar_panel: a ConstraintLayout root with ten required views. They comprise one
 * UnitySeekbarValueLayout, three UnityPropsFrameLayout widgets, three plain FrameLayouts, and
 * label, value and unit texts. inflate builds the tree and passes it to bind. bind checks each id
 * in order and throws a NullPointerException naming the first one absent, then casts the root and
 * builds the object.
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

import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class UnitySeekbarPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from the view with id frame.
     */
    @NonNull
    public final FrameLayout oneFingerSetting;

    @NonNull
    public final UnityPropsFrameLayout propsFrame;

    /**
     * Filled from the view with id second_frame.
     */
    @NonNull
    public final FrameLayout threeFingerSetting;

    @NonNull
    public final UnityPropsFrameLayout secondPropsFrame;

    /**
     * Filled from the view with id third_frame, so the ordinal in this field's name does not
     * follow the id's.
     */
    @NonNull
    public final FrameLayout twoFingerSetting;

    @NonNull
    public final UnityPropsFrameLayout thirdPropsFrame;

    /**
     * Typed as the custom UnitySeekbarValueLayout; bind casts the found view to this class.
     */
    @NonNull
    public final UnitySeekbarValueLayout seekbarValue;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView unitText;

    @NonNull
    public final TextView valueText;

    /**
     * Private; parameters follow bind's lookup order, which pairs each props frame with the
     * FrameLayout looked up after it.
     */
    private UnitySeekbarPanelBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull UnitySeekbarValueLayout seekbarValue, @NonNull UnityPropsFrameLayout propsFrame,
            @NonNull FrameLayout oneFingerSetting, @NonNull UnityPropsFrameLayout secondPropsFrame,
            @NonNull FrameLayout threeFingerSetting, @NonNull TextView labelText,
            @NonNull TextView valueText, @NonNull TextView unitText,
            @NonNull UnityPropsFrameLayout thirdPropsFrame, @NonNull FrameLayout twoFingerSetting) {
        this.rootLayout = rootLayout;
        this.seekbarValue = seekbarValue;
        this.propsFrame = propsFrame;
        this.oneFingerSetting = oneFingerSetting;
        this.secondPropsFrame = secondPropsFrame;
        this.threeFingerSetting = threeFingerSetting;
        this.labelText = labelText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.thirdPropsFrame = thirdPropsFrame;
        this.twoFingerSetting = twoFingerSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static UnitySeekbarPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only; the attach below needs a non-null parent when the
        // flag is true.
        View root = inflater.inflate(R.layout.unity_seekbar_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UnitySeekbarPanelBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.seekbar_value;
            // The assignment casts the found view to UnitySeekbarValueLayout, so a view of another
            // class with this id throws ClassCastException instead of the missing-view error.
            UnitySeekbarValueLayout seekbarValue = ViewBindings.findChildViewById(rootView, id);
            if (seekbarValue == null) {
                break missingId;
            }

            id = R.id.props_frame;
            UnityPropsFrameLayout propsFrame = ViewBindings.findChildViewById(rootView, id);
            if (propsFrame == null) {
                break missingId;
            }

            // A missing view here is reported under the name frame, since the message comes from
            // the id and not from the field.
            id = R.id.frame;
            FrameLayout oneFingerSetting = ViewBindings.findChildViewById(rootView, id);
            if (oneFingerSetting == null) {
                break missingId;
            }

            id = R.id.second_props_frame;
            UnityPropsFrameLayout secondPropsFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondPropsFrame == null) {
                break missingId;
            }

            // Reported as second_frame if absent, though the field is threeFingerSetting.
            id = R.id.second_frame;
            FrameLayout threeFingerSetting = ViewBindings.findChildViewById(rootView, id);
            if (threeFingerSetting == null) {
                break missingId;
            }

            // Filled from seekbarLabelText; the value text below comes from seekbarValueText.
            id = R.id.seekbarLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.seekbarValueText;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unitText;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.third_props_frame;
            UnityPropsFrameLayout thirdPropsFrame = ViewBindings.findChildViewById(rootView, id);
            if (thirdPropsFrame == null) {
                break missingId;
            }

            // Reported as third_frame if absent, though the field is twoFingerSetting.
            id = R.id.third_frame;
            FrameLayout twoFingerSetting = ViewBindings.findChildViewById(rootView, id);
            if (twoFingerSetting == null) {
                break missingId;
            }

            // The root cast runs only after all ten lookups succeed.
            return new UnitySeekbarPanelBinding((ConstraintLayout) rootView, seekbarValue,
                    propsFrame, oneFingerSetting, secondPropsFrame, threeFingerSetting, labelText, valueText,
                    unitText, thirdPropsFrame, twoFingerSetting);
        }
        // getResourceName returns "package:type/entry", so a missing oneFingerSetting yields a message ending
        // in ":id/oneFingerSetting".
        String missingId = rootView.getResources().getResourceName(id);
        // For example, a missing third_frame yields a message ending in id/third_frame; no
        // partially filled binding is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
