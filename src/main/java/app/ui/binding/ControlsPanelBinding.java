package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.ui.widget.UnityButtonLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All eleven views are required, including the four dividers. FormBinding treats its dividers as
 * optional, but here a missing divider aborts binding.
 */
public final class ControlsPanelBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final UnityButtonLayout buttonRow;

    @NonNull
    public final View dividerFirst;

    @NonNull
    public final View dividerFourth;

    @NonNull
    public final View dividerSecond;

    @NonNull
    public final View dividerThird;

    @NonNull
    public final UnitySeekbarValueLayout sliderFirst;

    @NonNull
    public final UnitySeekbarValueLayout sliderFourth;

    @NonNull
    public final UnitySeekbarValueLayout sliderSecond;

    @NonNull
    public final UnitySeekbarValueLayout sliderThird;

    @NonNull
    public final UnitySingleSelectorView selectorFirst;

    @NonNull
    public final UnitySingleSelectorView selectorSecond;

    /**
     * Parameters interleave sliders, dividers and selectors in lookup order. Four
     * UnitySeekbarValueLayout and four View parameters share types, so a positional swap compiles
     * and binds the wrong view.
     */
    private ControlsPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnitySeekbarValueLayout sliderFirst, @NonNull View dividerFirst,
            @NonNull UnitySeekbarValueLayout sliderSecond, @NonNull View dividerSecond,
            @NonNull UnitySingleSelectorView selectorFirst,
            @NonNull UnitySeekbarValueLayout sliderThird, @NonNull View dividerThird,
            @NonNull UnityButtonLayout buttonRow,
            @NonNull UnitySingleSelectorView selectorSecond,
            @NonNull UnitySeekbarValueLayout sliderFourth, @NonNull View dividerFourth) {
        this.rootView = rootView;
        this.buttonRow = buttonRow;
        this.dividerFirst = dividerFirst;
        this.dividerFourth = dividerFourth;
        this.dividerSecond = dividerSecond;
        this.dividerThird = dividerThird;
        this.sliderFirst = sliderFirst;
        this.sliderFourth = sliderFourth;
        this.sliderSecond = sliderSecond;
        this.sliderThird = sliderThird;
        this.selectorFirst = selectorFirst;
        this.selectorSecond = selectorSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. A non-null parent is required when attachToParent
        // is true.
        View root = inflater.inflate(2131493162, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ControlsPanelBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        // Ids are checked in ascending order, and a break keeps id on the first miss. If
        // sliderFirst and dividerFirst are found but 2131297354 is not, the message names
        // 2131297354's resource and no later lookup runs.
        missingId: {
            id = 2131296799;
            UnitySeekbarValueLayout sliderFirst = ViewBindings.findChildViewById(rootView, id);
            if (sliderFirst == null) {
                break missingId;
            }

            id = 2131296800;
            // The field is a plain View, so any view type with this id passes the check.
            View dividerFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerFirst == null) {
                break missingId;
            }

            id = 2131297354;
            UnitySeekbarValueLayout sliderSecond = ViewBindings.findChildViewById(rootView, id);
            if (sliderSecond == null) {
                break missingId;
            }

            id = 2131297355;
            View dividerSecond = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecond == null) {
                break missingId;
            }

            id = 2131297356;
            UnitySingleSelectorView selectorFirst = ViewBindings.findChildViewById(rootView, id);
            if (selectorFirst == null) {
                break missingId;
            }

            id = 2131297507;
            UnitySeekbarValueLayout sliderThird = ViewBindings.findChildViewById(rootView, id);
            if (sliderThird == null) {
                break missingId;
            }

            id = 2131297508;
            View dividerThird = ViewBindings.findChildViewById(rootView, id);
            if (dividerThird == null) {
                break missingId;
            }

            id = 2131297513;
            UnityButtonLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = 2131297519;
            UnitySingleSelectorView selectorSecond = ViewBindings.findChildViewById(rootView, id);
            if (selectorSecond == null) {
                break missingId;
            }

            id = 2131297730;
            UnitySeekbarValueLayout sliderFourth = ViewBindings.findChildViewById(rootView, id);
            if (sliderFourth == null) {
                break missingId;
            }

            id = 2131297731;
            View dividerFourth = ViewBindings.findChildViewById(rootView, id);
            if (dividerFourth == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if rootView is not a ConstraintLayout.
            return new ControlsPanelBinding((ConstraintLayout) rootView, sliderFirst, dividerFirst,
                    sliderSecond, dividerSecond, selectorFirst, sliderThird, dividerThird,
                    buttonRow, selectorSecond, sliderFourth, dividerFourth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
