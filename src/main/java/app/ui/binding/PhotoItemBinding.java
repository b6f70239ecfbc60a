/*
 * Binds a photo item layout under a ConstraintLayout root made of two clipping image views, an
 * overlay view, a ratio container and two text views, all required. inflate inflates the layout
 * without attaching, adds it to the parent only on request, and hands it to bind. bind resolves
 * each child by id in order and builds the binding only after all six are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipImageView;
import com.fenredex.ui.widget.RatioLayout;

public final class PhotoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ClipImageView photoImage;

  @NonNull
  public final View overlay;

  @NonNull
  public final ClipImageView thumbnailImage;

  @NonNull
  public final RatioLayout ratioContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView captionText;

  private PhotoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClipImageView photoImage, @NonNull View overlay,
      @NonNull ClipImageView thumbnailImage, @NonNull RatioLayout ratioContainer,
      @NonNull TextView titleText, @NonNull TextView captionText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.overlay = overlay;
    this.thumbnailImage = thumbnailImage;
    this.ratioContainer = ratioContainer;
    this.titleText = titleText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(2131493318, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A break carries the id of the view that failed. With photoImage and overlay present but
    // thumbnailImage missing, the message names thumbnailImage's id and the last three ids are not
    // searched.
    missingId: {
      id = 2131296436;
      ClipImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = 2131297140;
      // overlay is requested as a plain View, so any view class carrying this id satisfies the
      // check.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131297358;
      ClipImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131297359;
      RatioLayout ratioContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratioContainer == null) {
        break missingId;
      }

      // This id and captionText's below are also looked up in SelectDefaultAvatarSlideViewBinding
      // as timeText and statusText, which are TextViews there too.
      id = 2131297637;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PhotoItemBinding((ConstraintLayout) rootView, photoImage, overlay, thumbnailImage,
          ratioContainer, titleText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
