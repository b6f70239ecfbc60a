/*
 * Holds typed references to the child views of the category layout so callers can reach them
 * without repeated id lookups. The inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind looks up each child by id, stops at the first one that is absent
 * and throws with that id's resource name; otherwise it passes every view to the private
 * constructor. The resulting object only stores these references and keeps no other state, so all
 * later work goes through the views themselves.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.paint.ui.widget.CategoryTabView;
import com.fenredex.ui.widget.ClipRadiusLayout;

import eightbitlab.com.blurview.BlurView;
import com.fenredex.paint.R;

public final class CategoryBinding implements ViewBinding {

  /**
   * Root of the inflated tree. bind casts the root view it receives to ConstraintLayout, so this
   * is the same object the caller passed in, and getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootview;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final CategoryTabView categoryTabs;

  @NonNull
  public final ClipRadiusLayout clipLayout;

  /**
   * Filled from the child with id constraint_two.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final FrameLayout backgroundFrame;

  /**
   * Filled from the view with id frame_seven.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout footerFrame;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageSeven;

  @NonNull
  public final ImageView imageSix;

  @NonNull
  public final ImageView imageThree;

  /**
   * Filled from the view with id image_two, not from an id named after this field.
   */
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleFive;

  @NonNull
  public final TextView titleFour;

  /**
   * Filled from label_four, and titleTwo below from label_five. The other three title fields come
   * from title_three, title_four and title_five.
   */
  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewPager2 pagerView;

  private CategoryBinding(@NonNull ConstraintLayout rootview, @NonNull BlurView blurView,
      @NonNull CategoryTabView categoryTabs, @NonNull ClipRadiusLayout clipLayout,
      @NonNull ConstraintLayout headerLayout, @NonNull FrameLayout backgroundFrame,
      @NonNull FrameLayout contentFrame, @NonNull FrameLayout footerFrame,
      @NonNull ImageView iconImage, @NonNull ImageView imageFive, @NonNull ImageView imageFour,
      @NonNull ImageView imageSeven, @NonNull ImageView imageSix, @NonNull ImageView imageThree,
      @NonNull ImageView previewImage, @NonNull RecyclerView recyclerList,
      @NonNull TabLayout tabLayout, @NonNull TextView titleFive, @NonNull TextView titleFour,
      @NonNull TextView titleOne, @NonNull TextView titleThree, @NonNull TextView titleTwo,
      @NonNull View dividerView, @NonNull ViewPager2 pagerView) {
    this.rootview = rootview;
    this.blurView = blurView;
    this.categoryTabs = categoryTabs;
    this.clipLayout = clipLayout;
    this.headerLayout = headerLayout;
    this.backgroundFrame = backgroundFrame;
    this.contentFrame = contentFrame;
    this.footerFrame = footerFrame;
    this.iconImage = iconImage;
    this.imageFive = imageFive;
    this.imageFour = imageFour;
    this.imageSeven = imageSeven;
    this.imageSix = imageSix;
    this.imageThree = imageThree;
    this.previewImage = previewImage;
    this.recyclerList = recyclerList;
    this.tabLayout = tabLayout;
    this.titleFive = titleFive;
    this.titleFour = titleFour;
    this.titleOne = titleOne;
    this.titleThree = titleThree;
    this.titleTwo = titleTwo;
    this.dividerView = dividerView;
    this.pagerView = pagerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received. Adding it to a window or container is
    // the caller's job unless inflate attached it.
    return rootview;
  }

  /**
   * Inflates without a parent, so the root's layout attributes get no container to build layout
   * params from, and the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent only
    // supplies layout params, and attaching is done by the explicit addView below. This way the
    // returned root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.category, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent the addView call
    // throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-built view tree, not only on output of inflate. Every id here is
   * mandatory, so a layout lacking any of these views cannot be bound.
   */
  @NonNull
  public static CategoryBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Labeled block: a failed lookup breaks out of it, skips the return and falls through to the
    // exception code, while a full pass returns from inside it.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the missing view.
      // Example: if icon_image and pager_view were both absent, the pass breaks at icon_image and
      // reports that name, because lookups run in this order and not in field order.
      id = R.id.background_frame;
      // The generic lookup is cast to the local's type on assignment, so a view with this id but
      // another class throws ClassCastException here instead of breaking out.
      FrameLayout backgroundFrame = ViewBindings.findChildViewById(rootView, id);
      if (backgroundFrame == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.category_tabs;
      CategoryTabView categoryTabs = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabs == null) {
        break missingId;
      }

      id = R.id.image_two;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.frame_seven;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.footer_frame;
      FrameLayout footerFrame = ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = R.id.image_three;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.image_five;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.image_six;
      ImageView imageSix = ViewBindings.findChildViewById(rootView, id);
      if (imageSix == null) {
        break missingId;
      }

      id = R.id.image_seven;
      ImageView imageSeven = ViewBindings.findChildViewById(rootView, id);
      if (imageSeven == null) {
        break missingId;
      }

      id = R.id.clip_layout;
      ClipRadiusLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.constraint_two;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView titleOne = ViewBindings.findChildViewById(rootView, id);
      if (titleOne == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView titleTwo = ViewBindings.findChildViewById(rootView, id);
      if (titleTwo == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_three;
      TextView titleThree = ViewBindings.findChildViewById(rootView, id);
      if (titleThree == null) {
        break missingId;
      }

      id = R.id.title_four;
      TextView titleFour = ViewBindings.findChildViewById(rootView, id);
      if (titleFour == null) {
        break missingId;
      }

      id = R.id.title_five;
      TextView titleFive = ViewBindings.findChildViewById(rootView, id);
      if (titleFive == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.pager_view;
      ViewPager2 pagerView = ViewBindings.findChildViewById(rootView, id);
      if (pagerView == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a ConstraintLayout. Any other root
      // type throws ClassCastException here, after all lookups have passed.
      return new CategoryBinding((ConstraintLayout) rootView, blurView, categoryTabs, clipLayout,
          headerLayout, backgroundFrame, contentFrame, footerFrame, iconImage, imageFive, imageFour,
          imageSeven, imageSix, imageThree, previewImage, recyclerList, tabLayout, titleFive,
          titleFour, titleOne, titleThree, titleTwo, dividerView, pagerView);
    }
    // Turns the numeric id left by the failing lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException with the resource name in the message. Callers catching
    // this type cannot tell it apart from a null dereference by type alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
