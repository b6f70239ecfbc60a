/*
 * Binds a ConstraintLayout-rooted layout with a RecyclerView and axis-label text views, six of
 * whose children are required and six optional. inflate adds the layout to a parent only when
 * asked and passes the root to bind. bind checks required ids in order and throws a
 * NullPointerException naming the first missing one. Optional ids are fetched without checks and
 * may leave their fields null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class ConstraintRecyclerListBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView descText;

  /**
   * Null when absent, because bind does not check this lookup.
   */
  @androidx.annotation.Nullable
  public final View dividerTwo;

  /**
   * Optional. Its id is the one ConstraintFormBinding binds as overlayView.
   */
  @androidx.annotation.Nullable
  public final View emptyView;

  @androidx.annotation.Nullable
  public final FrameLayout frameContainer;

  /**
   * Required even though it is typed only as View, so any view class with this id satisfies it.
   */
  @androidx.annotation.NonNull
  public final View extraView;

  /**
   * Optional here, while ConstraintRecyclerBinding requires the same id as imageThree.
   */
  @androidx.annotation.Nullable
  public final ImageView headerImage;

  /**
   * Optional. Its id is the one bound as topView, extraView and statusView in the other bindings.
   */
  @androidx.annotation.Nullable
  public final View leftAxisView;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView maxYValueDesc;

  @androidx.annotation.NonNull
  public final TextView minYValueDesc;

  /**
   * May be null, so callers must check before setting text.
   */
  @androidx.annotation.Nullable
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView xAxisRightDual;

  /**
   * Parameters follow bind's lookup order. The three axis TextViews are adjacent and share a type,
   * so swapping them compiles.
   */
  private ConstraintRecyclerListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.Nullable ImageView headerImage, @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.Nullable View emptyView, @androidx.annotation.Nullable FrameLayout frameContainer,
      @androidx.annotation.NonNull TextView descText, @androidx.annotation.Nullable View dividerTwo,
      @androidx.annotation.Nullable TextView titleText, @androidx.annotation.NonNull TextView maxYValueDesc,
      @androidx.annotation.NonNull TextView minYValueDesc, @androidx.annotation.NonNull TextView xAxisRightDual,
      @androidx.annotation.Nullable View leftAxisView, @androidx.annotation.NonNull View extraView) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.frameContainer = frameContainer;
    this.descText = descText;
    this.dividerTwo = dividerTwo;
    this.titleText = titleText;
    this.maxYValueDesc = maxYValueDesc;
    this.minYValueDesc = minYValueDesc;
    this.xAxisRightDual = xAxisRightDual;
    this.leftAxisView = leftAxisView;
    this.extraView = extraView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConstraintRecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConstraintRecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root rather than the parent.
    View root = inflater.inflate(2131493175, parent, false);
    // A true flag with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConstraintRecyclerListBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name;
    // optional views may stay null.
    int id;
    missingId: {
      // Optional lookup with a literal id, leaving id unset until the first required lookup below.
      ImageView headerImage = ViewBindings.findChildViewById(rootView, 2131296998);

      id = 2131297417;
      // For example, if this RecyclerView is missing, the block exits before any other required
      // view is checked.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      View emptyView = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297665;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      View dividerTwo = ViewBindings.findChildViewById(rootView, 2131297672);

      // Unchecked, so a layout without this id still binds, with titleText null.
      TextView titleText = ViewBindings.findChildViewById(rootView, 2131297674);

      id = 2131297709;
      TextView maxYValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (maxYValueDesc == null) {
        break missingId;
      }

      id = 2131297710;
      TextView minYValueDesc = ViewBindings.findChildViewById(rootView, id);
      if (minYValueDesc == null) {
        break missingId;
      }

      id = 2131297711;
      TextView xAxisRightDual = ViewBindings.findChildViewById(rootView, id);
      if (xAxisRightDual == null) {
        break missingId;
      }

      View leftAxisView = ViewBindings.findChildViewById(rootView, 2131297748);

      // The last required check; extraView must exist even though leftAxisView before it may not.
      id = 2131297966;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ConstraintRecyclerListBinding((ConstraintLayout) rootView, headerImage, recyclerView,
          emptyView, frameContainer, descText, dividerTwo, titleText, maxYValueDesc,
          minYValueDesc, xAxisRightDual, leftAxisView, extraView);
    }
    // Names the id of the first failed required lookup, never an optional one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
