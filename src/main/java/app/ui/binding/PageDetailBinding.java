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
  public final NestedScrollView cvDetail;

  @NonNull
  public final View dividerView;

  /**
   * This is one of five views the layout may omit. Null here means the view was absent at bind
   * time, so check it before use.
   */
  @Nullable
  public final View footerView;

  @Nullable
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final MultipleStateLayout msView;

  @NonNull
  public final RecyclerView rvList;

  @Nullable
  public final View splitBottom;

  @Nullable
  public final View splitTop;

  @NonNull
  public final LinearLayoutCompat topLayout;

  @NonNull
  public final TextView tvAltResult;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTitle;

  @Nullable
  public final ImageView yearView;

  @NonNull
  public final TextView yearsView;

  private PageDetailBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCap,
      @NonNull NestedScrollView cvDetail, @NonNull View dividerView, @Nullable View footerView,
      @Nullable FrameLayout frameLayout, @NonNull TextView labelView,
      @NonNull LinearLayoutCompat llContent, @NonNull MultipleStateLayout msView,
      @NonNull RecyclerView rvList, @Nullable View splitBottom, @Nullable View splitTop,
      @NonNull LinearLayoutCompat topLayout, @NonNull TextView tvAltResult,
      @NonNull TextView tvDetail, @NonNull TextView tvPrompt, @NonNull TextView tvResult,
      @NonNull TextView tvTitle, @Nullable ImageView yearView, @NonNull TextView yearsView) {
    this.rootView = rootView;
    this.cvCap = cvCap;
    this.cvDetail = cvDetail;
    this.dividerView = dividerView;
    this.footerView = footerView;
    this.frameLayout = frameLayout;
    this.labelView = labelView;
    this.llContent = llContent;
    this.msView = msView;
    this.rvList = rvList;
    this.splitBottom = splitBottom;
    this.splitTop = splitTop;
    this.topLayout = topLayout;
    this.tvAltResult = tvAltResult;
    this.tvDetail = tvDetail;
    this.tvPrompt = tvPrompt;
    this.tvResult = tvResult;
    this.tvTitle = tvTitle;
    this.yearView = yearView;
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

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static PageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root, not the parent,
    // which bind needs. Attaching is done separately below.
    View root = inflater.inflate(2131492977, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID, so the exception below
    // names the first missing view in check order.
    missingId: {
      id = 2131296340;
      // Only the descendants of rootView are searched, so an ID set on the root itself is not
      // found.
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = 2131296510;
      CardView cvCap = ViewBindings.findChildViewById(rootView, id);
      if (cvCap == null) {
        break missingId;
      }

      id = 2131296803;
      TextView tvAltResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAltResult == null) {
        break missingId;
      }

      id = 2131296804;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = 2131296805;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = 2131296806;
      LinearLayoutCompat topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131296953;
      LinearLayoutCompat llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // These views may be absent, so they are not checked.
      ImageView yearView = ViewBindings.findChildViewById(rootView, 2131296998);
      View footerView = ViewBindings.findChildViewById(rootView, 2131297098);

      id = 2131297226;
      MultipleStateLayout msView = ViewBindings.findChildViewById(rootView, id);
      if (msView == null) {
        break missingId;
      }

      id = 2131297239;
      NestedScrollView cvDetail = ViewBindings.findChildViewById(rootView, id);
      if (cvDetail == null) {
        break missingId;
      }

      id = 2131297395;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = 2131297430;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Like footerView and yearView, these may come back null and are stored as they are.
      View splitBottom = ViewBindings.findChildViewById(rootView, 2131297451);
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, 2131297452);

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

      // This ID is required as vSplit in ListPanelBinding2 and RecyclerPageBinding2 but is
      // optional here.
      View splitTop = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297977;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, rather than reporting a
      // missing ID.
      return new PageDetailBinding((ConstraintLayout) rootView, cvCap, cvDetail, dividerView,
          footerView, frameLayout, labelView, llContent, msView, rvList, splitBottom, splitTop,
          topLayout, tvAltResult, tvDetail, tvPrompt, tvResult, tvTitle, yearView, yearsView);
    }
    // Reached only when a required view is missing. The message carries the resource name, which
    // may differ from the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
