/*
 * Binds a layout whose ConstraintLayout root holds a ViewPager2, two LinearLayouts, a FrameLayout,
 * three TextViews and two plain Views, all nine of them required. Either inflate overload inflates
 * the layout detached, optionally attaches it to the parent and hands the root to bind. bind
 * checks the ids in ascending order and stops at the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnLayout;

    /**
     * Declared as a plain View, so a view of any class at this id satisfies the lookup.
     */
    @NonNull
    public final View dividerFirst;

    @NonNull
    public final View dividerSecond;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * Nothing here sets an adapter, so the pager shows nothing until a caller supplies one.
     */
    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvNotice;

    @NonNull
    public final FrameLayout frameHolder;

    /**
     * Parameter order follows the id order in bind, which differs from the field order above. The
     * call in bind must match it position by position.
     */
    private PagerBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout btnLayout,
            @NonNull View dividerFirst, @NonNull FrameLayout frameHolder,
            @NonNull LinearLayout topLayout, @NonNull TextView textOne,
            @NonNull TextView tvNotice, @NonNull TextView tvOriginalPrice, @NonNull View dividerSecond,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.btnLayout = btnLayout;
        this.dividerFirst = dividerFirst;
        this.dividerSecond = dividerSecond;
        this.topLayout = topLayout;
        this.pager = pager;
        this.textOne = textOne;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvNotice = tvNotice;
        this.frameHolder = frameHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131493062, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // The first required view that is missing is reported by its resource name.
        int id;
        missingId: {
            id = 2131296487;
            LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
            if (btnLayout == null) {
                break missingId;
            }

            // FormBinding looks up this id and the next as optional views; here a missing one
            // aborts binding.
            id = 2131297451;
            View dividerFirst = ViewBindings.findChildViewById(rootView, id);
            if (dividerFirst == null) {
                break missingId;
            }

            id = 2131297452;
            FrameLayout frameHolder = ViewBindings.findChildViewById(rootView, id);
            if (frameHolder == null) {
                break missingId;
            }

            id = 2131297757;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131297803;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131297855;
            TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
            if (tvNotice == null) {
                break missingId;
            }

            id = 2131297860;
            TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            // This view is checked after the three TextViews because ids are visited in ascending
            // numeric order, not by the role of the view.
            id = 2131297970;
            View dividerSecond = ViewBindings.findChildViewById(rootView, id);
            if (dividerSecond == null) {
                break missingId;
            }

            id = 2131298000;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Only reached once all nine lookups succeeded; the cast requires the root to be a
            // ConstraintLayout.
            return new PagerBinding((ConstraintLayout) rootView, btnLayout, dividerFirst,
                    frameHolder, topLayout, textOne, tvNotice, tvOriginalPrice, dividerSecond,
                    pager);
        }
        // id still holds the value of the failing step. For example, it is 2131297757 if
        // btnLayout, dividerFirst and frameHolder were found but topLayout was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
