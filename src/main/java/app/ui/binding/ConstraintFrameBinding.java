/*
 * Binds a ConstraintLayout-rooted layout with three required views (lytInfo, szEmailText,
 * szNameText) and five optional ones. inflate inflates the layout, optionally attaches it to a
 * parent and passes the root to bind. bind looks each id up in order and throws a
 * NullPointerException naming the first missing required view, leaving optional fields null when
 * their views are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ConstraintFrameBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.Nullable
  public final FrameLayout detailContainer;

  @androidx.annotation.Nullable
  public final View divider;

  /**
   * Bound from the id that ConstraintFormBinding stores as overlayView. divider uses the id that
   * class stores as dividerView.
   */
  @androidx.annotation.Nullable
  public final View dividerView;

  @androidx.annotation.Nullable
  public final View extraView;

  @androidx.annotation.Nullable
  public final ImageView imageView;

  @androidx.annotation.NonNull
  public final LinearLayout lytInfo;

  @androidx.annotation.NonNull
  public final TextView szEmailText;

  @androidx.annotation.NonNull
  public final TextView szNameText;

  /**
   * Parameters follow bind's lookup order. divider, dividerView and extraView are all plain View,
   * so a swap among them compiles silently.
   */
  private ConstraintFrameBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.Nullable ImageView imageView, @androidx.annotation.NonNull LinearLayout lytInfo,
      @androidx.annotation.Nullable View divider, @androidx.annotation.Nullable View dividerView,
      @androidx.annotation.Nullable FrameLayout detailContainer, @androidx.annotation.NonNull TextView szEmailText,
      @androidx.annotation.NonNull TextView szNameText, @androidx.annotation.Nullable View extraView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.lytInfo = lytInfo;
    this.divider = divider;
    this.dividerView = dividerView;
    this.detailContainer = detailContainer;
    this.szEmailText = szEmailText;
    this.szNameText = szNameText;
    this.extraView = extraView;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConstraintFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is not attached and gets no parent-generated
    // layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConstraintFrameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the layout root. With true it would return the parent,
    // and bind would then search the wrong view.
    View root = inflater.inflate(2131493107, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConstraintFrameBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name;
    // optional views may stay null.
    int id;
    missingId: {
      // Optional lookup with a literal id. id is not updated, so this view can never be named in
      // the error message.
      ImageView imageView = ViewBindings.findChildViewById(rootView, 2131296998);

      id = 2131297078;
      LinearLayout lytInfo = ViewBindings.findChildViewById(rootView, id);
      if (lytInfo == null) {
        break missingId;
      }

      View divider = ViewBindings.findChildViewById(rootView, 2131297098);

      View dividerView = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297637;
      TextView szEmailText = ViewBindings.findChildViewById(rootView, id);
      if (szEmailText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView szNameText = ViewBindings.findChildViewById(rootView, id);
      if (szNameText == null) {
        break missingId;
      }

      View extraView = ViewBindings.findChildViewById(rootView, 2131297748);

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ConstraintFrameBinding((ConstraintLayout) rootView, imageView, lytInfo, divider,
          dividerView, detailContainer, szEmailText, szNameText, extraView);
    }
    // For example, if szEmailText is missing, id still holds its value and szNameText is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
