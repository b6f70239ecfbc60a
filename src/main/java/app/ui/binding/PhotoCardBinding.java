/*
 * Binds a photo card layout rooted in a ConstraintLayout to fourteen child references: clip
 * containers, several image views, a ratio layout, two text views, and plain views used as divider
 * and overlay. inflate creates the layout and passes the root to bind, which looks up the children
 * by id one at a time. The first reference, contentLayout, is not looked up; it is the root
 * itself, so it and rootView point at the same object. Any absent child ends the lookups and
 * raises a NullPointerException naming that child's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipImageView;
import com.fenredex.ui.widget.ClipRadiusLayout;
import com.fenredex.ui.widget.RatioLayout;

public final class PhotoCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it from a cast of the root, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ClipRadiusLayout clipRadiusLayout;

  @NonNull
  public final ClipImageView clipImageView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final RatioLayout ratioLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View overlayView;

  private PhotoCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ClipRadiusLayout clipRadiusLayout,
      @NonNull ClipImageView clipImageView, @NonNull ImageView previewImage,
      @NonNull ImageView iconImage, @NonNull ImageView checkImage, @NonNull ImageView badgeImage,
      @NonNull View dividerView, @NonNull ImageView arrowImage, @NonNull ImageView thumbnailImage,
      @NonNull RatioLayout ratioLayout, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.clipRadiusLayout = clipRadiusLayout;
    this.clipImageView = clipImageView;
    this.previewImage = previewImage;
    this.iconImage = iconImage;
    this.checkImage = checkImage;
    this.badgeImage = badgeImage;
    this.dividerView = dividerView;
    this.arrowImage = arrowImage;
    this.thumbnailImage = thumbnailImage;
    this.ratioLayout = ratioLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent only contributes layout parameters. If attachToParent
    // is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(2131493035, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing-view check. This reference cannot itself be missing
      // and needs no null test.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Thirteen lookups follow in field order; id is set before each one, so on a break it still
      // holds the failed view's id.
      id = 2131296655;
      ClipRadiusLayout clipRadiusLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipRadiusLayout == null) {
        break missingId;
      }

      id = 2131297022;
      ClipImageView clipImageView = ViewBindings.findChildViewById(rootView, id);
      if (clipImageView == null) {
        break missingId;
      }

      id = 2131297023;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = 2131297024;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297025;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = 2131297026;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131297027;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = 2131297144;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = 2131297256;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = 2131297404;
      RatioLayout ratioLayout = ViewBindings.findChildViewById(rootView, id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = 2131297848;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297886;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297970;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as contentLayout, which is why both
      // fields refer to the same view.
      return new PhotoCardBinding((ConstraintLayout) rootView, contentLayout, clipRadiusLayout,
          clipImageView, previewImage, iconImage, checkImage, badgeImage, dividerView, arrowImage,
          thumbnailImage, ratioLayout, titleText, subtitleText, overlayView);
    }
    // Only one id is reported per failure; if clipImageView and titleText were both absent, the
    // message names clipImageView because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
