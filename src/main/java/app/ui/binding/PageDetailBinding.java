/*
 * Wraps a large detail screen rooted in a ConstraintLayout, holding fourteen required child views
 * and five optional ones. inflate optionally attaches the inflated root and passes it to bind,
 * which looks up every child by ID in ascending numeric order. A null required view breaks to the
 * error path, while optional views are stored as found, so their fields may be null. Callers read
 * the result's public final fields directly.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.MultipleStateLayout;

public final class PageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCap;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View dividerView;

  /**
   * One of five nullable fields, along with contentFrame, bottomDivider, splitTop and iconView.
   * Callers must null-check these before use, unlike every other field here.
   */
  @Nullable
  public final View footerView;

  @Nullable
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView add;

  @NonNull
  public final LinearLayoutCompat imgFileLayout;

  @NonNull
  public final MultipleStateLayout msView;

  @NonNull
  public final RecyclerView listView;

  @Nullable
  public final View bottomDivider;

  @Nullable
  public final View splitTop;

  @NonNull
  public final LinearLayoutCompat fileLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView detailView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView questionOver;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  public final ImageView iconView;

  @NonNull
  public final TextView yearsView;

  /**
   * The parameter order differs from the lookup order in bind, and both are positional. When
   * adding a view, match the argument list in bind's return statement to this signature position
   * by position.
   */
  private PageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCap,
      @NonNull NestedScrollView nestedScrollView, @NonNull View dividerView, @Nullable View footerView,
      @Nullable FrameLayout contentFrame, @NonNull TextView add,
      @NonNull LinearLayoutCompat imgFileLayout, @NonNull MultipleStateLayout msView,
      @NonNull RecyclerView listView, @Nullable View bottomDivider, @Nullable View splitTop,
      @NonNull LinearLayoutCompat fileLayout, @NonNull TextView subtitleView,
      @NonNull TextView detailView, @NonNull TextView priceView, @NonNull TextView questionOver,
      @NonNull TextView tvTitle, @Nullable ImageView iconView, @NonNull TextView yearsView) {
    this.rootView = rootView;
    this.cvCap = cvCap;
    this.nestedScrollView = nestedScrollView;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.contentFrame = contentFrame;
    this.add = add;
    this.imgFileLayout = imgFileLayout;
    this.msView = msView;
    this.listView = listView;
    this.bottomDivider = bottomDivider;
    this.splitTop = splitTop;
    this.fileLayout = fileLayout;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.priceView = priceView;
    this.questionOver = questionOver;
    this.tvTitle = tvTitle;
    this.iconView = iconView;
    this.yearsView = yearsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the parent must be non-null, because addView
    // is called on it directly.
    View root = inflater.inflate(2131492977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ascending ID order rather than field order, so the exception names the
    // lowest-numbered missing required ID, not the first field declared.
    missingId: {
      id = 2131296340;
      TextView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131296510;
      CardView cvCap = ViewBindings.findChildViewById(rootView, id);
      if (cvCap == null) {
        break missingId;
      }

      id = 2131296803;
      // subtitleView, detailView, priceView and fileLayout use four consecutive IDs here.
      // RoundCardBinding binds subtitleView and detailView to different IDs and shares only
      // fileLayout's.
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131296804;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = 2131296805;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131296806;
      LinearLayoutCompat fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = 2131296953;
      LinearLayoutCompat imgFileLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLayout == null) {
        break missingId;
      }

      // These views may be absent, so they are not checked.
      ImageView iconView = ViewBindings.findChildViewById(rootView, 2131296998);
      View footerView = ViewBindings.findChildViewById(rootView, 2131297098);

      id = 2131297226;
      // Same ID as stateLayout in MessageLayoutBinding.
      MultipleStateLayout msView = ViewBindings.findChildViewById(rootView, id);
      if (msView == null) {
        break missingId;
      }

      id = 2131297239;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = 2131297395;
      TextView questionOver = ViewBindings.findChildViewById(rootView, id);
      if (questionOver == null) {
        break missingId;
      }

      // listView is this screen's RecyclerView, and its ID matches neither recyclerView in
      // MessageLayoutBinding nor the one in TargetMonthViewSlideViewBinding.
      id = 2131297430;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Like footerView and iconView, these may come back null and are stored as they are.
      View bottomDivider = ViewBindings.findChildViewById(rootView, 2131297451);
      // Unchecked lookups still cast on assignment, so a view with this ID that is not a
      // FrameLayout throws ClassCastException, even though an absent one is allowed.
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297637;
      TextView yearsView = ViewBindings.findChildViewById(rootView, id);
      if (yearsView == null) {
        break missingId;
      }

      id = 2131297740;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This ID is required as vSplit in TargetMonthViewSlideViewBinding and MessageLayoutBinding but is
      // optional here.
      View splitTop = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297977;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Optional values are passed even when null. The required ones are all non-null here,
      // because any null would have broken out above.
      return new PageDetailBinding((ConstraintLayout) rootView, cvCap, nestedScrollView, dividerView,
          footerView, contentFrame, add, imgFileLayout, msView, listView, bottomDivider, splitTop,
          fileLayout, subtitleView, detailView, priceView, questionOver, tvTitle, iconView, yearsView);
    }
    // Only the required lookups set id, so an absent optional view can never be the one reported
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
