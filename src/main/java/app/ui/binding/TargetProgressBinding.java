/*
 * Binds a layout whose root is a NestedScrollView and whose six children are all required. inflate
 * creates the layout and passes it to bind, which checks the children in a fixed order and throws
 * naming the first one absent. The root cast to NestedScrollView happens only after all six
 * children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.fenredex.paint.ui.widget.TargetProgressView;

public final class TargetProgressBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView by the cast in bind, so getRoot needs no cast at the call site.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TargetProgressView progressView;

  @NonNull
  public final TextView tvChangeTarget;

  @NonNull
  public final TextView captionText;

  private TargetProgressBinding(@NonNull NestedScrollView rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull ImageView ivMore,
      @NonNull RecyclerView itemsList, @NonNull TargetProgressView progressView,
      @NonNull TextView tvChangeTarget, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.ivMore = ivMore;
    this.itemsList = itemsList;
    this.progressView = progressView;
    this.tvChangeTarget = tvChangeTarget;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TargetProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root; attachToParent true needs a
    // non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(2131493240, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TargetProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break reports the child that was just found missing.
    missingId: {
      id = 2131296832;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = 2131297047;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = 2131297406;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = 2131297684;
      // Cast to TargetProgressView at this assignment, so a different view class under this id
      // throws ClassCastException here.
      TargetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131297783;
      TextView tvChangeTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeTarget == null) {
        break missingId;
      }

      id = 2131297808;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // A root of another type fails with ClassCastException here, only after all six children
      // were found.
      return new TargetProgressBinding((NestedScrollView) rootView, flexboxLayout, ivMore,
          itemsList, progressView, tvChangeTarget, captionText);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
