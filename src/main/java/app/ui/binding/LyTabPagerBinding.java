/*
 * Binds the ly_tab_pager layout: a ConstraintLayout root with a TabLayout, a ViewPager2 and an
 * ImageView. Both inflate overloads end in bind, which resolves the image, tabs and pager by id
 * and throws a NullPointerException naming the first one absent. The returned fields are non-null
 * and final; how tabs and pager are linked is left to the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.paint.R;

public final class LyTabPagerBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final ViewPager2 pager;

    @NonNull public final ImageView image;

    @NonNull public final TabLayout tabs;

    private LyTabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager,
            @NonNull ImageView image, @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.pager = pager;
        this.image = image;
        this.tabs = tabs;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LyTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is not attached and gets no container layout
        // params; the caller adds getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LyTabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since addView is called on it below.
        View root = inflater.inflate(R.layout.ly_tab_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LyTabPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The image field is found under the id pager_image, so renaming that id in the layout
            // makes bind throw.
            id = R.id.pager_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // Arguments follow the constructor order pager, image, tabs rather than the lookup
            // order. The three types differ, so a swapped argument would not compile. The cast
            // throws ClassCastException if the root is not a ConstraintLayout.
            return new LyTabPagerBinding((ConstraintLayout) rootView, pager, image, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
