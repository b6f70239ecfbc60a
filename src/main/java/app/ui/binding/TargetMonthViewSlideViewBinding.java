/*
 * Binds a ConstraintLayout panel with a back image, a list, a text view, a separator view and a
 * LinearLayout container, all five required. Both inflate methods go through bind after inflating.
 * bind looks up each child in turn, building the holder only when every lookup returned a view,
 * and otherwise throws with the resource name of the ID that failed.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TargetMonthViewSlideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View vSplit;

  @NonNull
  public final LinearLayout contentLayout;

  private TargetMonthViewSlideViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull View vSplit,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.vSplit = vSplit;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetMonthViewSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TargetMonthViewSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attachment happens below, so it needs a
    // non-null parent.
    View root = inflater.inflate(2131493244, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetMonthViewSlideViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296998;
      // ivBack uses the same ID as imageView in MessageLayoutBinding and the optional iconView in
      // PageDetailBinding, but here a missing view is an error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131297406;
      // This differs from the ID behind recyclerView in PageDetailBinding and MessageLayoutBinding, so
      // the field name alone does not identify the view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297740;
      // This ID and the next one are also textView and vSplit in MessageLayoutBinding, required
      // there too. PageDetailBinding reads the same two IDs as tvTitle and the optional splitTop.
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297748;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      id = 2131297757;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Every argument is non-null at this point, because each null lookup left the block. The
      // root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TargetMonthViewSlideViewBinding((ConstraintLayout) rootView, ivBack, recyclerView, textView, vSplit,
          contentLayout);
    }
    // Reports the ID that failed, checked in the order ivBack, recyclerView, textView, vSplit, contentLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
