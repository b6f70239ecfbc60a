/*
 * Wraps the category_pager layout: inflate builds the view tree and hands its root to bind, which
 * looks up nine required child views by ID in field order and stores them as public final fields
 * on a new instance. Callers reach the views through those fields and reach the ConstraintLayout
 * root through getRoot. If the layout lacks any of the IDs, bind throws a NullPointerException
 * naming the first missing one, so an instance never holds a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.CategoryTabView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CategoryPagerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CategoryTabView tabs;

  public final ImageView iconFirst;

  public final ImageView iconSecond;

  public final ImageView iconThird;

  /**
   * Holds the view with ID view_clickable, not an ID named for a separator; VideoPlayerBinding
   * binds the same ID as its touch overlay.
   */
  public final View separator;

  public final TextView titleFirst;

  public final TextView titleSecond;

  public final TextView titleThird;

  public final ViewPager2 pager;

  private CategoryPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CategoryTabView tabs, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull View separator,
      @NonNull TextView titleFirst, @NonNull TextView titleSecond, @NonNull TextView titleThird,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.separator = separator;
    this.titleFirst = titleFirst;
    this.titleSecond = titleSecond;
    this.titleThird = titleThird;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate would otherwise return the
    // parent instead of the new root; the parent still supplies layout params. When attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.category_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPagerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several IDs are absent the error names the earliest.
      // For example, with both category_tabs and category_pager missing, only category_tabs is
      // reported.
      id = R.id.category_tabs;
      // findChildViewById searches the root's descendants and returns null when the ID is absent.
      // A view with this ID but of another class throws ClassCastException at this assignment and
      // never reaches the null check.
      CategoryTabView categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = R.id.category_first_icon;
      ImageView categoryFirstIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryFirstIcon == null) {
        break missingId;
      }

      id = R.id.category_second_icon;
      ImageView categorySecondIcon = ViewBindings.findChildViewById(rootView, id);
      if (categorySecondIcon == null) {
        break missingId;
      }

      id = R.id.category_third_icon;
      ImageView categoryThirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryThirdIcon == null) {
        break missingId;
      }

      id = R.id.view_clickable;
      View categorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (categorySeparator == null) {
        break missingId;
      }

      id = R.id.category_first_title;
      TextView categoryFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryFirstTitle == null) {
        break missingId;
      }

      id = R.id.category_second_title;
      TextView categorySecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (categorySecondTitle == null) {
        break missingId;
      }

      id = R.id.category_third_title;
      TextView categoryThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryThirdTitle == null) {
        break missingId;
      }

      id = R.id.category_pager;
      ViewPager2 categoryPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryPager == null) {
        break missingId;
      }

      return new CategoryPagerBinding((ConstraintLayout) rootView, categoryTabs, categoryFirstIcon,
          categorySecondIcon, categoryThirdIcon, categorySeparator, categoryFirstTitle,
          categorySecondTitle, categoryThirdTitle, categoryPager);
    }
    // This line is only reached through a break, so id still holds the lookup that failed;
    // getResourceName turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
