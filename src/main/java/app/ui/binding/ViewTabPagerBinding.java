/*
 * Gives typed access to the views of the view_tab_pager layout: a back button, a header text, a
 * tab strip inside a horizontal scroll view, a separator and a ViewPager2. The inflate overloads
 * build the layout detached and hand its root to bind. bind looks up six views by id in a fixed
 * order and returns a binding only when all six are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.view_tab_pager. bind fills every field or throws, so
 * none is ever null.
 */
public final class ViewTabPagerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ImageView ivBack;
    @NonNull public final TextView headerText;
    /**
     * Bound from R.id.tabContainer. viewPager is likewise bound from R.id.contentPager, so field
     * and id names differ here too.
     */
    @NonNull public final LinearLayout linearLayout;
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final View separatorView;
    @NonNull public final HorizontalScrollView tabScrollView;

    /**
     * Private, so instances come only from bind after each view has been found.
     */
    private ViewTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull TextView headerText, @NonNull LinearLayout linearLayout, @NonNull ViewPager2 viewPager, @NonNull View separatorView, @NonNull HorizontalScrollView tabScrollView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.headerText = headerText;
        this.linearLayout = linearLayout;
        this.viewPager = viewPager;
        this.separatorView = separatorView;
        this.tabScrollView = tabScrollView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The addView call below does that, so attachToParent true
        // with a null parent throws.
        View root = inflater.inflate(R.layout.view_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabPagerBinding bind(@NonNull View rootView) {
        // The lookup order differs from the field order, with tabScrollView checked first. When
        // several views are missing, the error names the earliest in this sequence, for example
        // tabScrollView before imgAFK.
        int id;
        missingId: {
            id = R.id.tabScrollView;
            HorizontalScrollView tabScrollView = ViewBindings.findChildViewById(rootView, id);
            if (tabScrollView == null) {
                break missingId;
            }

            // ivBack is bound from R.id.imgAFK, and headerText below from R.id.titleText. The
            // layout must define the views under those ids, not under the field names.
            id = R.id.imgAFK;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tabContainer;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }

            id = R.id.separatorView;
            View separatorView = ViewBindings.findChildViewById(rootView, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.contentPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast.
            return new ViewTabPagerBinding((ConstraintLayout) rootView, ivBack, headerText, linearLayout,
                    viewPager, separatorView, tabScrollView);
        }
        // id still holds the id whose lookup returned null, because every assignment comes before
        // its check.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
