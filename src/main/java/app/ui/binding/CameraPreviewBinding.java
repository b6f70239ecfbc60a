/*
 * Holds typed references to the views of one inflated layout, so callers reach each child through
 * a field instead of searching for it. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up every child by id and stops at the first required view that is
 * absent. Otherwise it hands all the views to the private constructor. Fields marked @Nullable
 * come from lookups without a check and are null when the layout has no view with that id. Every
 * other field is non-null once bind returns.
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
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;

/**
 * The constructor is private, so instances come only from bind, and every instance has passed the
 * required-view checks.
 */
public final class CameraPreviewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept as a plain View because bind accepts any view here and never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ClipRadiusLayout albumCard;

  @NonNull
  public final ClipRadiusLayout cvGradientBackground;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use;
   * the same holds for dividerView and footerLayout.
   */
  @Nullable
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Group groupNotice;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView avatarImage;

  @Nullable
  public final View dividerView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final View scrimView;

  @NonNull
  public final FrameLayout rodLayout;

  @Nullable
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView tvNoticeBtn;

  @NonNull
  public final View bottomDivider;

  /**
   * Stores the views exactly as bind found them and does no lookup or validation of its own.
   */
  private CameraPreviewBinding(@NonNull View rootView, @NonNull ClipRadiusLayout albumCard,
      @NonNull ClipRadiusLayout cvGradientBackground, @Nullable ConstraintLayout contentLayout,
      @NonNull Group groupNotice, @NonNull ImageView coverImage, @NonNull ImageView avatarImage,
      @Nullable View dividerView, @NonNull PreviewView previewView, @NonNull View scrimView,
      @NonNull FrameLayout rodLayout, @Nullable ConstraintLayout footerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView countText, @NonNull TextView labelText, @NonNull TextView tvNoticeBtn,
      @NonNull View bottomDivider) {
    this.rootView = rootView;
    this.albumCard = albumCard;
    this.cvGradientBackground = cvGradientBackground;
    this.contentLayout = contentLayout;
    this.groupNotice = groupNotice;
    this.coverImage = coverImage;
    this.avatarImage = avatarImage;
    this.dividerView = dividerView;
    this.previewView = previewView;
    this.scrimView = scrimView;
    this.rodLayout = rodLayout;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.countText = countText;
    this.labelText = labelText;
    this.tvNoticeBtn = tvNoticeBtn;
    this.bottomDivider = bottomDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that was given to bind, so adding it to a container places all the bound
    // children on screen.
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root produce no LayoutParams, so its
    // size is settled only when a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attaching is asked for. The returned view is then
    // the layout's own root rather than the parent, while a non-null parent still supplies
    // LayoutParams for it.
    View root = inflater.inflate(2131492974, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing required view throws while the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views looked up without a check may be null.
    int id;
    missingId: {
      id = 2131296358;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException here.
      ClipRadiusLayout albumCard = ViewBindings.findChildViewById(rootView, id);
      if (albumCard == null) {
        break missingId;
      }

      id = 2131296497;
      ClipRadiusLayout cvGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvGradientBackground == null) {
        break missingId;
      }

      // Takes its id as a literal instead of through id. A later failure therefore still reports
      // the last required id assigned, and a null here is kept rather than ending the block.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296637);

      id = 2131296891;
      Group groupNotice = ViewBindings.findChildViewById(rootView, id);
      if (groupNotice == null) {
        break missingId;
      }

      id = 2131296990;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131296991;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      View dividerView = ViewBindings.findChildViewById(rootView, 2131297098);

      id = 2131297391;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = 2131297451;
      View scrimView = ViewBindings.findChildViewById(rootView, id);
      if (scrimView == null) {
        break missingId;
      }

      id = 2131297452;
      FrameLayout rodLayout = ViewBindings.findChildViewById(rootView, id);
      if (rodLayout == null) {
        break missingId;
      }

      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131297453);

      id = 2131297637;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297784;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131297785;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297855;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297856;
      TextView tvNoticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeBtn == null) {
        break missingId;
      }

      id = 2131297978;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Reached only when every checked lookup returned non-null; the three optional views may
      // still be null.
      return new CameraPreviewBinding(rootView, albumCard, cvGradientBackground, contentLayout,
          groupNotice, coverImage, avatarImage, dividerView, previewView, scrimView, rodLayout,
          footerLayout, titleText, subtitleText, priceText, countText, labelText, tvNoticeBtn,
          bottomDivider);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name for the message, and
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
