/*
 * Binds the video_player layout: inflate builds the tree, and bind looks up sixteen required views
 * by ID, one per field, in a fixed order. It then passes them with the ConstraintLayout root to
 * the private constructor. Several fields take IDs with unrelated names, and three of the IDs are
 * also bound by CategoryPagerBinding or TextInputBinding. A missing view makes bind throw a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoPlayerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout container;

  /**
   * Bound to caption_text, not to an ID named after the field.
   */
  public final TextView tvName;

  public final HorizontalScrollView horizontalScrollView;

  /**
   * A SurfaceView despite the field name, found under the surface ID.
   */
  public final SurfaceView icon;

  public final ImageView ivBack;

  /**
   * Takes category_first_icon, the same ID CategoryPagerBinding binds as iconFirst.
   */
  public final ImageView fullscreenButton;

  public final LinearLayout linearLayout;

  /**
   * A LinearProgressIndicator under the progress ID; the layout must declare that class or a
   * subclass for the assignment in bind to succeed.
   */
  public final LinearProgressIndicator progress;

  /**
   * Bound to view_clickable, which CategoryPagerBinding uses for separator.
   */
  public final View touchOverlay;

  /**
   * Bound to time_current, while timeTotal uses time_total.
   */
  public final TextView tvTips;

  public final TextView timeTotal;

  public final TextView tvTitle;

  public final TextView tvSubTitle;

  public final TextView tvShare;

  public final TextView tvWear;

  /**
   * tvTag comes from video_item_status, the last lookup, so that ID is reported only when every
   * earlier ID was found.
   */
  public final TextView tvTag;

  private VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView tvName,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull SurfaceView icon,
      @NonNull ImageView ivBack, @NonNull ImageView fullscreenButton,
      @NonNull LinearLayout linearLayout, @NonNull LinearProgressIndicator progress,
      @NonNull View touchOverlay, @NonNull TextView tvTips, @NonNull TextView timeTotal,
      @NonNull TextView tvTitle, @NonNull TextView tvSubTitle, @NonNull TextView tvShare,
      @NonNull TextView tvWear, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.container = container;
    this.tvName = tvName;
    this.horizontalScrollView = horizontalScrollView;
    this.icon = icon;
    this.ivBack = ivBack;
    this.fullscreenButton = fullscreenButton;
    this.linearLayout = linearLayout;
    this.progress = progress;
    this.touchOverlay = touchOverlay;
    this.tvTips = tvTips;
    this.timeTotal = timeTotal;
    this.tvTitle = tvTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvShare = tvShare;
    this.tvWear = tvWear;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the root is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the new root; addView then attaches it when
    // asked, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.container;
      // findChildViewById searches only the root's descendants. Each result is cast to its
      // declared type, so a view of the wrong class throws ClassCastException instead of being
      // reported as missing.
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.scroll;
      HorizontalScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.play_btn;
      ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
      if (playBtn == null) {
        break missingId;
      }

      // If this ID is absent, the message names category_first_icon even though the field is
      // fullscreenButton.
      id = R.id.category_first_icon;
      ImageView fullscreenBtn = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenBtn == null) {
        break missingId;
      }

      id = R.id.controls;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.view_clickable;
      View viewClickable = ViewBindings.findChildViewById(rootView, id);
      if (viewClickable == null) {
        break missingId;
      }

      id = R.id.time_current;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.time_total;
      TextView timeTotal = ViewBindings.findChildViewById(rootView, id);
      if (timeTotal == null) {
        break missingId;
      }

      id = R.id.video_item_title;
      TextView videoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTitle == null) {
        break missingId;
      }

      id = R.id.video_item_subtitle;
      TextView videoItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSubtitle == null) {
        break missingId;
      }

      id = R.id.video_item_speed;
      TextView videoItemSpeed = ViewBindings.findChildViewById(rootView, id);
      if (videoItemSpeed == null) {
        break missingId;
      }

      // tvWear is bound to label_3, which the text input layout also uses.
      id = R.id.label_3;
      TextView videoItemQuality = ViewBindings.findChildViewById(rootView, id);
      if (videoItemQuality == null) {
        break missingId;
      }

      id = R.id.video_item_status;
      TextView videoItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (videoItemStatus == null) {
        break missingId;
      }

      // Field names differ from the IDs: horizontalScrollView is scroll, ivBack is play_btn, and the
      // remaining text fields use the video_item_ IDs. The root must be a ConstraintLayout.
      return new VideoPlayerBinding((ConstraintLayout) rootView, container, tvName, scroll,
          icon, playBtn, fullscreenBtn, linearLayout, progress, viewClickable, tvTips,
          timeTotal, videoItemTitle, videoItemSubtitle, videoItemSpeed, videoItemQuality,
          videoItemStatus);
    }
    // id holds the last lookup attempted. For example, it is video_item_speed if title and
    // subtitle were found but speed was not; getResourceName turns it into the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
