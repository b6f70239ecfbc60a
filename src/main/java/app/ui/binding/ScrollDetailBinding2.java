/*
 * Holds typed references to twelve required views of the scroll_detail layout, which has a
 * ConstraintLayout root. Both inflate methods end in bind; the one-argument form passes no parent
 * and does not attach. bind looks up each view in a fixed order: tag flow, guideline, three
 * images, scroll container, divider, info row, two texts and two pagers. It stops at the first one
 * not found and throws with that id's resource name. When all are present they are handed with the
 * root to the private constructor, and callers reach them through the public fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.R;

public final class ScrollDetailBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * The Guideline is required like the visible views, so a layout without the guideline id fails
   * binding.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final TextView tvChangeTarget;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ViewPager2 firstPager;

  @NonNull
  public final ViewPager2 secondPager;

  private ScrollDetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull Guideline guideline,
      @NonNull ImageView ivBack, @NonNull ImageView ivCalendar, @NonNull ImageView imageThree,
      @NonNull NestedScrollView nestedScrollView, @NonNull View dividerView,
      @NonNull LinearLayout topLayout, @NonNull TextView tvChangeTarget,
      @NonNull TextView descriptionText, @NonNull ViewPager2 firstPager,
      @NonNull ViewPager2 secondPager) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.guideline = guideline;
    this.ivBack = ivBack;
    this.ivCalendar = ivCalendar;
    this.imageThree = imageThree;
    this.nestedScrollView = nestedScrollView;
    this.dividerView = dividerView;
    this.topLayout = topLayout;
    this.tvChangeTarget = tvChangeTarget;
    this.descriptionText = descriptionText;
    this.firstPager = firstPager;
    this.secondPager = secondPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, builds the root's layout params. Attaching happens below and then needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.scroll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollDetailBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // flexboxLayout is found by the tags_layout id.
      id = R.id.tags_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // ivBack is found by image_view, while the other two images use image_two and image_three.
      id = R.id.image_view;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // topLayout is found by info_layout.
      id = R.id.info_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // tvChangeTarget is found by name_text.
      id = R.id.name_text;
      TextView tvChangeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTarget == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The two ViewPager2 instances are checked first_pager then second_pager, so second_pager is
      // the last possible failure point.
      id = R.id.first_pager;
      ViewPager2 firstPager = ViewBindings.findChildViewById(rootView, id);
      if (firstPager == null) {
        break missingId;
      }

      id = R.id.second_pager;
      ViewPager2 secondPager = ViewBindings.findChildViewById(rootView, id);
      if (secondPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; the twelve found views are passed in
      // the same order as the constructor's parameters.
      return new ScrollDetailBinding2((ConstraintLayout) rootView, flexboxLayout, guideline, ivBack,
          ivCalendar, imageThree, nestedScrollView, dividerView, topLayout, tvChangeTarget, descriptionText,
          firstPager, secondPager);
    }
    // For example, if only second_pager is absent, the eleven earlier lookups succeed, id is
    // R.id.second_pager, and the message names second_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
