/*
 * Binds a layout with a FrameLayout root to fifteen required children: several text views, two
 * linear rows, a divider view, a content frame, a header ConstraintLayout, two recycler lists and
 * some label and line views. bind looks up the children in a fixed order and builds the binding
 * only when every one is present. inflate just inflates the layout and delegates to bind. Ten of
 * the children are also exposed under a second set of names so a tag and sort sheet can read them,
 * and each alias holds the same object as its primary field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HeaderListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView footerLabel;

  /** The names the tag/sort sheet reads (buttons, then the sort and tag sections). */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmNew;

  @NonNull
  public final TextView sortDesc;

  @NonNull
  public final RecyclerView sortRecycler;

  @NonNull
  public final View sortSplitLine;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final TextView tagDesc;

  @NonNull
  public final RecyclerView tagRecycler;

  @NonNull
  public final View tagSplitLine;

  @NonNull
  public final TextView tagTitle;

  private HeaderListBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull View divider, @NonNull FrameLayout contentFrame,
      @NonNull ConstraintLayout headerLayout, @NonNull TextView headerTitle,
      @NonNull RecyclerView firstList, @NonNull View emptyView, @NonNull TextView emptyText,
      @NonNull TextView footerText, @NonNull RecyclerView secondList, @NonNull View footerDivider,
      @NonNull TextView footerLabel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.divider = divider;
    this.contentFrame = contentFrame;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.firstList = firstList;
    this.emptyView = emptyView;
    this.emptyText = emptyText;
    this.footerText = footerText;
    this.secondList = secondList;
    this.footerDivider = footerDivider;
    this.footerLabel = footerLabel;
    // The alias block maps the primary fields in pairs. titleText and subtitleText become cancel
    // and confirmNew. headerTitle, firstList, emptyView and emptyText become sortDesc,
    // sortRecycler, sortSplitLine and sortTitle. footerText through footerLabel become the tag
    // group in the same order. firstRow, secondRow, divider, contentFrame and headerLayout have no
    // alias. Reordering these assignments would silently change which view the sheet touches.
    this.cancel = titleText;
    this.confirmNew = subtitleText;
    this.sortDesc = headerTitle;
    this.sortRecycler = firstList;
    this.sortSplitLine = emptyView;
    this.sortTitle = emptyText;
    this.tagDesc = footerText;
    this.tagRecycler = secondList;
    this.tagSplitLine = footerDivider;
    this.tagTitle = footerLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's own layout params from the layout, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params for the parent's
    // type while still returning the layout root. The manual addView below needs a non-null
    // parent.
    View root = inflater.inflate(2131492906, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // The labeled block gives a single exit for every failed lookup, and id is assigned before
    // each search, so after a break it still holds the id that failed. For example, if everything
    // through firstRow is found but secondRow is not, the constructor is skipped, the message is
    // built from secondRow's id, and the later views are never searched.
    missingId: {
      // The same id is looked up as backIcon, an ImageView, in UnitySearchBinding. The type
      // expected here depends only on this layout.
      id = 2131296503;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296628;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296637;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = 2131297103;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      // This id and the next are looked up again in SelectDefaultAvatarSlideViewBinding as separator and
      // actionContainer, where both are optional rather than required.
      id = 2131297451;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297452;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297453;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297575;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = 2131297576;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = 2131297577;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131297578;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297665;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131297670;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      id = 2131297672;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = 2131297674;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which getRoot then returns. A root of any other class
      // throws ClassCastException here, after all the lookups have succeeded.
      return new HeaderListBinding((FrameLayout) rootView, titleText, subtitleText, firstRow,
          secondRow, divider, contentFrame, headerLayout, headerTitle, firstList, emptyView,
          emptyText, footerText, secondList, footerDivider, footerLabel);
    }
    // getResourceName turns the failed id into its full resource name for the message. This line
    // is reached only through a break, so id always holds an id that was searched and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
