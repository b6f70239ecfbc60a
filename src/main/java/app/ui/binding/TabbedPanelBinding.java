/*
 * Binds the children of a layout rooted at a ConstraintLayout that holds a TabLayout, a
 * ClipRadiusLayout, rows, frames, icons and text views. Either inflate overload builds the tree
 * and passes its root to bind. bind collects the required children, throwing on the first one
 * missing, and the optional ones as possibly null. A second set of getters returns the same field
 * objects under other names, so code written against those names can use this binding directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.ui.widget.ClipRadiusLayout;

/** Typed binding for the tabbed panel layout. */
public final class TabbedPanelBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot so that the override returns the concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final ImageView iconOne;

  /**
   * iconTwo, iconThree, iconFour, iconSix, contentLayout, textTwo, textThree, textFour, textSeven
   * and textNine are the optional children; each is null when the inflated tree lacks it, so
   * callers must check before use.
   */
  @Nullable
  public final ImageView iconTwo;

  @Nullable
  public final ImageView iconThree;

  @Nullable
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconFive;

  @Nullable
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconSeven;

  @NonNull
  public final ImageView iconEight;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final FrameLayout frameOne;

  @Nullable
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameTwo;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ClipRadiusLayout clipLayout;

  @NonNull
  public final TextView textOne;

  @Nullable
  public final TextView textTwo;

  @Nullable
  public final TextView textThree;

  @Nullable
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @Nullable
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @Nullable
  public final TextView textNine;

  /**
   * Reachable only from bind, which has null-checked every NonNull argument; the values are stored
   * as given.
   */
  private TabbedPanelBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout headerRow,
      @NonNull ImageView iconOne, @Nullable ImageView iconTwo, @Nullable ImageView iconThree,
      @Nullable ImageView iconFour, @NonNull ImageView iconFive, @Nullable ImageView iconSix,
      @NonNull ImageView iconSeven, @NonNull ImageView iconEight, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo, @NonNull FrameLayout frameOne,
      @Nullable ConstraintLayout contentLayout, @NonNull FrameLayout frameTwo,
      @NonNull TextView titleText, @NonNull TabLayout tabLayout,
      @NonNull ClipRadiusLayout clipLayout, @NonNull TextView textOne, @Nullable TextView textTwo,
      @Nullable TextView textThree, @Nullable TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @Nullable TextView textSeven, @NonNull TextView textEight,
      @Nullable TextView textNine) {
    this.root = root;
    this.headerRow = headerRow;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.iconEight = iconEight;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.frameOne = frameOne;
    this.contentLayout = contentLayout;
    this.frameTwo = frameTwo;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.clipLayout = clipLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
  }

  // The names ProfileFragment reads these views by (fragment_mine), matched by type and order.
  @Nullable public ConstraintLayout getInfoLayout() { return contentLayout; }
  /**
   * Each getter returns a field with no copy and no check, so the Nullable ones pass null through
   * when the view is absent. iconThree, iconFour, tabLayout, textSeven, textEight and textNine
   * have no getter and are reached only through their fields.
   */
  @NonNull public ClipRadiusLayout getTopLayout() { return clipLayout; }
  @NonNull public TextView getT1() { return titleText; }
  @Nullable public ImageView getIvArchiveIcon() { return iconTwo; }
  @NonNull public ImageView getIvAvatar() { return iconFive; }
  @Nullable public ImageView getIvCapacity() { return iconSix; }
  @NonNull public ImageView getIvLogo() { return iconSeven; }
  @NonNull public LinearLayout getLoginLayout() { return rowOne; }
  @NonNull public LinearLayout getMenuLayout() { return rowTwo; }
  @NonNull public LinearLayout getSocialLayout() { return headerRow; }
  @NonNull public FrameLayout getRechargeCenter() { return frameTwo; }
  @Nullable public TextView getTvAccountTitle() { return textTwo; }
  @Nullable public TextView getTvCapacity() { return textThree; }
  @Nullable public TextView getTvUsage() { return textFour; }
  @NonNull public TextView getTvAllArchive() { return textOne; }
  @NonNull public TextView getTvNickname() { return textFive; }
  @NonNull public TextView getTvUserId() { return textSix; }
  @NonNull public ImageView getIvSetting() { return iconOne; }
  @NonNull public ImageView getIvRecharge() { return iconEight; }
  @NonNull public FrameLayout getMemberCenter() { return frameOne; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TabbedPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabbedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; parent, if
    // given, still supplies layout params.
    View root = inflater.inflate(2131492993, parent, false);
    // attachToParent true requires a non-null parent, and the root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The final cast requires rootView to be a ConstraintLayout; children are found beneath it by
   * id.
   */
  @NonNull
  public static TabbedPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    // Optional children may be null.
    int id;
    missingId: {
      id = 2131296463;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = 2131296997;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // Three optional lookups in a row leave id at the iconOne id; they never break, and the next
      // required lookup resets id before it can be reported.
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, 2131296999);

      ImageView iconThree = ViewBindings.findChildViewById(rootView, 2131297000);

      ImageView iconFour = ViewBindings.findChildViewById(rootView, 2131297011);

      // This id value matches ivLogo's in AppDetailSlideViewBinding; lookups search only this
      // tree, so the shared value does not clash.
      id = 2131297045;
      ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      ImageView iconSix = ViewBindings.findChildViewById(rootView, 2131297051);

      id = 2131297055;
      ImageView iconSeven = ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = 2131297059;
      ImageView iconEight = ViewBindings.findChildViewById(rootView, id);
      if (iconEight == null) {
        break missingId;
      }

      id = 2131297129;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = 2131297179;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = 2131297181;
      FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
      if (frameOne == null) {
        break missingId;
      }

      // contentLayout is optional, so a tree without it still binds, and getInfoLayout then
      // returns null.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131297298);

      id = 2131297414;
      FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
      if (frameTwo == null) {
        break missingId;
      }

      id = 2131297647;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297658;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297750;
      ClipRadiusLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = 2131297794;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      // textTwo, textThree and textFour are optional and read through getTvAccountTitle,
      // getTvCapacity and getTvUsage, which pass their null through.
      TextView textTwo = ViewBindings.findChildViewById(rootView, 2131297809);

      TextView textThree = ViewBindings.findChildViewById(rootView, 2131297810);

      TextView textFour = ViewBindings.findChildViewById(rootView, 2131297811);

      id = 2131297838;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297848;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // textSeven and textNine are optional and have no getter.
      TextView textSeven = ViewBindings.findChildViewById(rootView, 2131297862);

      id = 2131297865;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      TextView textNine = ViewBindings.findChildViewById(rootView, 2131297866);

      // Reached only when every required lookup has succeeded; the ten optional references are
      // passed as found.
      return new TabbedPanelBinding((ConstraintLayout) rootView, headerRow, iconOne, iconTwo,
          iconThree, iconFour, iconFive, iconSix, iconSeven, iconEight, rowOne, rowTwo, frameOne,
          contentLayout, frameTwo, titleText, tabLayout, clipLayout, textOne, textTwo, textThree,
          textFour, textFive, textSix, textSeven, textEight, textNine);
    }
    // Example: if tabLayout is missing, the break leaves id at its id and the message names that
    // resource; clipLayout and the text views after it are never looked up, so further missing
    // children go unreported.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
