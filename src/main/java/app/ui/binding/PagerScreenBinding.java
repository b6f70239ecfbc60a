/*
 * Exposes the children of a ConstraintLayout-rooted layout that holds a pager, a list and several
 * text views. inflate creates the layout and passes it to bind. bind checks each required child in
 * order, keeps the optional ones even when they are null, and casts the root last. The private
 * constructor only stores what bind found, so every instance has its required views present.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.ui.widget.DotIndicatorView;

public final class PagerScreenBinding implements ViewBinding {
  /**
   * Cast from the view given to bind only after all required lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ImageView iconImage;

  /**
   * Assigned from a generic lookup, so a view of another class under this id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final DotIndicatorView dotIndicator;

  /**
   * Null when the layout has no view with this id; topDivider, adContainer, sectionDivider,
   * sectionTitle and footerDivider follow the same rule.
   */
  @Nullable
  public final ImageView arrowImage;

  @NonNull
  public final AppCompatTextView leftLabel;

  @NonNull
  public final AppCompatTextView rightLabel;

  @NonNull
  public final ViewPager2 pager;

  @Nullable
  public final View topDivider;

  @Nullable
  public final FrameLayout adContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @Nullable
  public final View sectionDivider;

  @Nullable
  public final TextView sectionTitle;

  @Nullable
  public final View footerDivider;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView infoText;

  private PagerScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView titleText,
      @NonNull RecyclerView itemsList, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull ImageView iconImage,
      @NonNull DotIndicatorView dotIndicator, @Nullable ImageView arrowImage,
      @NonNull AppCompatTextView leftLabel, @NonNull AppCompatTextView rightLabel,
      @NonNull ViewPager2 pager, @Nullable View topDivider, @Nullable FrameLayout adContainer,
      @NonNull NestedScrollView scrollView, @Nullable View sectionDivider,
      @Nullable TextView sectionTitle, @Nullable View footerDivider, @NonNull TextView footerText,
      @NonNull TextView actionText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.itemsList = itemsList;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.iconImage = iconImage;
    this.dotIndicator = dotIndicator;
    this.arrowImage = arrowImage;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.pager = pager;
    this.topDivider = topDivider;
    this.adContainer = adContainer;
    this.scrollView = scrollView;
    this.sectionDivider = sectionDivider;
    this.sectionTitle = sectionTitle;
    this.footerDivider = footerDivider;
    this.footerText = footerText;
    this.actionText = actionText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, the type bind cast it to.
    return rootView;
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without LayoutParams until a caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root and not the parent; the parent
    // only provides LayoutParams.
    View root = inflater.inflate(2131493065, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true, or NullPointerException is
      // thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views looked up without a check may be null.
    int id;
    missingId: {
      // id is reassigned before each required lookup so that a break carries the id of the view
      // that failed.
      id = 2131296356;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296357;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296434;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131296460;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131296487;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = 2131296541;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131296731;
      DotIndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      // Uses a literal id, so id keeps the previous required value and a null result does not end
      // the block.
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, 2131296998);

      id = 2131297087;
      AppCompatTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftLabel == null) {
        break missingId;
      }

      id = 2131297088;
      AppCompatTextView rightLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightLabel == null) {
        break missingId;
      }

      id = 2131297180;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // These two optional lookups leave id set for dotIndicator's successor pager, which only
      // matters if a later required lookup fails before reassigning it, and that never happens
      // because each required lookup sets id first.
      View topDivider = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297487;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The three optional views from here on do not touch id either; their nulls go straight to
      // the constructor.
      View sectionDivider = ViewBindings.findChildViewById(rootView, 2131297672);

      TextView sectionTitle = ViewBindings.findChildViewById(rootView, 2131297674);

      View footerDivider = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297803;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297855;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131297860;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root cast happens only after all required checks. A wrong root type therefore raises
      // ClassCastException instead of the missing-view error.
      return new PagerScreenBinding((ConstraintLayout) rootView, headerLayout, titleText,
          itemsList, leftPanel, rightPanel, iconImage, dotIndicator, arrowImage, leftLabel,
          rightLabel, pager, topDivider, adContainer, scrollView, sectionDivider, sectionTitle,
          footerDivider, footerText, actionText, infoText);
    }
    // Names the failing view through its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
