/*
 * Binds one inflated layout to typed references for its four required children: a category tab
 * view, an icon, a tab layout and a view pager. Callers either call inflate, which hands the new
 * root to bind, or call bind on a root they already have. bind looks up each child by id and
 * either returns a complete binding or throws, naming the first id it could not find. The root
 * itself is private and is reached only through getRoot.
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
import com.fenredex.paint.ui.widget.CategoryTabView;

public final class CategoryTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CategoryTabView categoryTabs;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /** categoryTabs and moreIcon under the names the category fragment reads them by. */
  @NonNull
  public final CategoryTabView categoryTabView;

  @NonNull
  public final ImageView ivLogo;

  private CategoryTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryTabView categoryTabs, @NonNull ImageView moreIcon,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.categoryTabs = categoryTabs;
    this.moreIcon = moreIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    // categoryTabView and ivLogo are second names for the same two objects as categoryTabs and
    // moreIcon, not separate views, so anything done through one name shows through the other.
    this.categoryTabView = categoryTabs;
    this.ivLogo = moreIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attachment, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand afterwards, so the returned view is always the layout root. With attachToParent true
    // the parent must be non-null.
    View root = inflater.inflate(2131492996, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each step stores its id before searching. If categoryTabs is found but moreIcon is not, id
    // still holds moreIcon's id at the break, the last two ids are never searched, and the message
    // names moreIcon.
    missingId: {
      id = 2131296521;
      CategoryTabView categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = 2131297045;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = 2131297658;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297979;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind only accepts a root of that class; any other
      // root type throws ClassCastException.
      return new CategoryTabsBinding((ConstraintLayout) rootView, categoryTabs, moreIcon, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
