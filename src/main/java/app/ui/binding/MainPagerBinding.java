/*
 * Binds a ConstraintLayout screen with a clipping container, two images, three row layouts, a
 * nested scroll host and scroll view, a horizontal seekbar, five labels and a ViewPager2. Both
 * inflate overloads create the tree and pass its root to bind, which fetches the fifteen children
 * in a fixed order and constructs the binding only when every lookup succeeds. The two getters
 * return existing fields under other names and look nothing up.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.NestedScrollHost;
import com.fenredex.ui.widget.ClipRadiusConstraintLayout;
import com.renlefen.ui.widget.HorizontalSeekBar;

public final class MainPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClipRadiusConstraintLayout clipLayout;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final ImageView imageBottom;

  @NonNull
  public final LinearLayout rowFirst;

  @NonNull
  public final LinearLayout rowSecond;

  @NonNull
  public final LinearLayout rowThird;

  @NonNull
  public final NestedScrollHost scrollHost;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final HorizontalSeekBar seekBar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Private and only called by bind, so all fifteen arguments have already been checked for null.
   */
  private MainPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipRadiusConstraintLayout clipLayout, @NonNull ImageView imageTop,
      @NonNull ImageView imageBottom, @NonNull LinearLayout rowFirst,
      @NonNull LinearLayout rowSecond, @NonNull LinearLayout rowThird,
      @NonNull NestedScrollHost scrollHost, @NonNull NestedScrollView scrollView,
      @NonNull HorizontalSeekBar seekBar, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.clipLayout = clipLayout;
    this.imageTop = imageTop;
    this.imageBottom = imageBottom;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.scrollHost = scrollHost;
    this.scrollView = scrollView;
    this.seekBar = seekBar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.pager = pager;
  }

  // The names GoodsDetailFragment reads these views by.
  @NonNull public ViewPager2 getViewPager2() { return pager; }
  /**
   * Returns rowFirst, which bind fills from item_side_effect, not rowSecond or rowThird.
   */
  @NonNull public LinearLayout getLinearLayout() { return rowFirst; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root's own layout_ attributes are not turned into layout
    // params and the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but attachToRoot is false; attachment is done by addView below so
    // it happens only when asked.
    View root = inflater.inflate(R.layout.common_view_main_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainPagerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in the order the constructor takes its arguments. Example: if nest_scroll_v is
    // absent, the first seven lookups succeed, id is left as nest_scroll_v, control breaks out and
    // the message names it; the seekbar, labels and pager are never searched.
    missingId: {
      id = R.id.clip_layer;
      ClipRadiusConstraintLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.image_top;
      ImageView imageTop = ViewBindings.findChildViewById(rootView, id);
      if (imageTop == null) {
        break missingId;
      }

      id = R.id.image_bottom;
      ImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
      if (imageBottom == null) {
        break missingId;
      }

      id = R.id.item_side_effect;
      LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
      if (rowFirst == null) {
        break missingId;
      }

      id = R.id.item_style;
      LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
        break missingId;
      }

      id = R.id.item_texture;
      LinearLayout rowThird = ViewBindings.findChildViewById(rootView, id);
      if (rowThird == null) {
        break missingId;
      }

      id = R.id.nested_scroll_host;
      NestedScrollHost scrollHost = ViewBindings.findChildViewById(rootView, id);
      if (scrollHost == null) {
        break missingId;
      }

      id = R.id.nest_scroll_v;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so the check that the sb_value view really is a
      // HorizontalSeekBar happens at this assignment, and a different widget type throws
      // ClassCastException here.
      id = R.id.sb_value;
      HorizontalSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.txt_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.txt_three;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.txt_two;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.txt_two2;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.txt_two3;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      // pager is looked up last, so a missing view_pager is reported only after all fourteen other
      // views were found.
      id = R.id.view_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
      return new MainPagerBinding((ConstraintLayout) rootView, clipLayout, imageTop, imageBottom,
          rowFirst, rowSecond, rowThird, scrollHost, scrollView, seekBar, labelOne, labelTwo,
          labelThree, labelFour, labelFive, pager);
    }
    // getResourceName gives the full resource name of the last id tried, which is the view that
    // was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
