/*
 * Binds the controls-panel layout. inflate builds the view tree from a layout resource and hands
 * its ConstraintLayout root to bind. bind looks up eleven required child views by id and wraps
 * them in an immutable holder: four UnitySeekbarValueLayout sliders, each with a plain View field
 * beside it, two UnitySingleSelectorView tab rows and one UnityButtonLayout. Callers can also call
 * bind directly on a root that is already inflated. Both paths end in the same checks, so a layout
 * lacking any of the ids fails when it is bound rather than on first use.
 */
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
 * Every field is final and assigned once in the private constructor, so a binding always refers to
 * the views found at bind time; inflate and bind are the only ways to obtain one.
 */
public final class ControlsPanelBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the view it is given to ConstraintLayout only after all
     * lookups succeed, so any other root type fails there with ClassCastException.
     */
    private final ConstraintLayout rootView;

    @NonNull
    public final UnityButtonLayout operationButtons;

    @NonNull
    public final View expansionTouchCover;

    @NonNull
    public final View toleranceTouchCover;

    @NonNull
    public final View featherTouchCover;

    @NonNull
    public final View gapTouchCover;

    @NonNull
    public final UnitySeekbarValueLayout expansionSeekbar;

    @NonNull
    public final UnitySeekbarValueLayout toleranceSeekbar;

    @NonNull
    public final UnitySeekbarValueLayout featherSeekbar;

    @NonNull
    public final UnitySeekbarValueLayout gapSeekbar;

    @NonNull
    public final UnitySingleSelectorView gapModeTabs;

    @NonNull
    public final UnitySingleSelectorView selectionTypeTabs;

    /**
     * Parameters come in the ascending-id order in which bind finds the views, not in field order.
     * The call in bind must match this signature by position, and swapping two arguments of the
     * same type, such as two seekbars, would still compile.
     */
    private ControlsPanelBinding(@NonNull ConstraintLayout rootView,
            @NonNull UnitySeekbarValueLayout expansionSeekbar, @NonNull View expansionTouchCover,
            @NonNull UnitySeekbarValueLayout featherSeekbar, @NonNull View featherTouchCover,
            @NonNull UnitySingleSelectorView gapModeTabs,
            @NonNull UnitySeekbarValueLayout gapSeekbar, @NonNull View gapTouchCover,
            @NonNull UnityButtonLayout operationButtons,
            @NonNull UnitySingleSelectorView selectionTypeTabs,
            @NonNull UnitySeekbarValueLayout toleranceSeekbar, @NonNull View toleranceTouchCover) {
        this.rootView = rootView;
        this.operationButtons = operationButtons;
        this.expansionTouchCover = expansionTouchCover;
        this.toleranceTouchCover = toleranceTouchCover;
        this.featherTouchCover = featherTouchCover;
        this.gapTouchCover = gapTouchCover;
        this.expansionSeekbar = expansionSeekbar;
        this.toleranceSeekbar = toleranceSeekbar;
        this.featherSeekbar = featherSeekbar;
        this.gapSeekbar = gapSeekbar;
        this.gapModeTabs = gapModeTabs;
        this.selectionTypeTabs = selectionTypeTabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ControlsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachToRoot false. Passing parent still lets the
        // inflater build layout params for it, and attaching is done separately below so that the
        // returned root is the inflated view itself rather than parent.
        View root = inflater.inflate(2131493162, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly.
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
        // expansionSeekbar and expansionTouchCover are found but 2131297354 is not, the message names
        // 2131297354's resource and no later lookup runs.
        missingId: {
            // Each lookup searches the views below rootView, not rootView itself. The generic
            // result is cast to the variable's type here, so an id on a view of another class
            // throws ClassCastException at this point instead of the missing-view error.
            id = 2131296799;
            UnitySeekbarValueLayout expansionSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (expansionSeekbar == null) {
                break missingId;
            }

            id = 2131296800;
            View expansionTouchCover = ViewBindings.findChildViewById(rootView, id);
            if (expansionTouchCover == null) {
                break missingId;
            }

            id = 2131297354;
            UnitySeekbarValueLayout featherSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (featherSeekbar == null) {
                break missingId;
            }

            id = 2131297355;
            View featherTouchCover = ViewBindings.findChildViewById(rootView, id);
            if (featherTouchCover == null) {
                break missingId;
            }

            id = 2131297356;
            UnitySingleSelectorView gapModeTabs = ViewBindings.findChildViewById(rootView, id);
            if (gapModeTabs == null) {
                break missingId;
            }

            id = 2131297507;
            UnitySeekbarValueLayout gapSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (gapSeekbar == null) {
                break missingId;
            }

            id = 2131297508;
            View gapTouchCover = ViewBindings.findChildViewById(rootView, id);
            if (gapTouchCover == null) {
                break missingId;
            }

            id = 2131297513;
            UnityButtonLayout operationButtons = ViewBindings.findChildViewById(rootView, id);
            if (operationButtons == null) {
                break missingId;
            }

            id = 2131297519;
            UnitySingleSelectorView selectionTypeTabs = ViewBindings.findChildViewById(rootView, id);
            if (selectionTypeTabs == null) {
                break missingId;
            }

            id = 2131297730;
            UnitySeekbarValueLayout toleranceSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (toleranceSeekbar == null) {
                break missingId;
            }

            id = 2131297731;
            View toleranceTouchCover = ViewBindings.findChildViewById(rootView, id);
            if (toleranceTouchCover == null) {
                break missingId;
            }

            // Only reached when all eleven lookups returned non-null views.
            return new ControlsPanelBinding((ConstraintLayout) rootView, expansionSeekbar, expansionTouchCover,
                    featherSeekbar, featherTouchCover, gapModeTabs, gapSeekbar, gapTouchCover,
                    operationButtons, selectionTypeTabs, toleranceSeekbar, toleranceTouchCover);
        }
        // id still holds the value from the step that failed. getResourceName turns it into the
        // package:type/entry form, and throws Resources.NotFoundException instead if these
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is raised as NullPointerException, and its message carries the resource name
        // resolved above rather than the raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
