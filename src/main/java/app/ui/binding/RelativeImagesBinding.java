/*
 * Binds a layout rooted at a RelativeLayout, not a ConstraintLayout, holding three required
 * ImageViews. inflate optionally attaches the root to a parent and calls bind. bind checks the ids
 * in order and throws a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

public final class RelativeImagesBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView clearImg;

  @androidx.annotation.NonNull
  public final ImageView img;

  @androidx.annotation.NonNull
  public final ImageView video;

  /**
   * All three parameters are ImageView, so only argument order ties each one to its field; that
   * order matches bind's lookup order.
   */
  private RelativeImagesBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull ImageView clearImg, @androidx.annotation.NonNull ImageView img,
      @androidx.annotation.NonNull ImageView video) {
    this.rootView = rootView;
    this.clearImg = clearImg;
    this.img = img;
    this.video = video;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RelativeImagesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, not the parent.
    View root = inflater.inflate(2131492981, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RelativeImagesBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = 2131296557;
      ImageView clearImg = ViewBindings.findChildViewById(rootView, id);
      if (clearImg == null) {
        break missingId;
      }

      id = 2131296952;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = 2131297959;
      ImageView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a ConstraintLayout root would throw ClassCastException
      // here.
      return new RelativeImagesBinding((RelativeLayout) rootView, clearImg, img, video);
    }
    // For example, if img is missing, id holds its value and video is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
