/*
 * Binds the detail_panel layout, all twelve of whose child views are required. inflate builds the
 * tree, optionally without a parent, and delegates to bind. bind looks up images, then layouts,
 * then texts and the divider, and throws NullPointerException naming the first absent view. After
 * that, none of the public fields can be null.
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

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailPanelBinding6 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.separator_line.
   */
  @NonNull
  public final View divider;

  /**
   * The three images come from image, image_view and badge_image, in the order firstImage,
   * secondImage, thirdImage.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final LinearLayout firstLayout;

  /**
   * The six texts map as follows: firstText to title, secondText to info_text, thirdText to
   * name_text, fourthText to note_text, fifthText to status_text, and sixthText to main_title.
   */
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView thirdImage;

  private DetailPanelBinding6(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView firstImage, @NonNull LinearLayout firstLayout, @NonNull TextView firstText,
      @NonNull TextView fifthText, @NonNull TextView fourthText, @NonNull TextView secondText,
      @NonNull ImageView secondImage, @NonNull LinearLayout secondLayout,
      @NonNull TextView sixthText, @NonNull TextView thirdText, @NonNull ImageView thirdImage) {
    this.rootView = rootView;
    this.divider = divider;
    this.firstImage = firstImage;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fifthText = fifthText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.secondLayout = secondLayout;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
    this.thirdImage = thirdImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root gets no layout params from a parent until
   * something adds it.
   */
  @NonNull
  public static DetailPanelBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by hand after inflating with attachToRoot false, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static DetailPanelBinding6 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding6 bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Example: if both first_layout and note_text are missing, first_layout is reported, because
    // layouts are checked before the later texts.
    missingId: {
      id = R.id.image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.separator_line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // Arguments follow the constructor signature, which starts with divider and ends with
      // thirdImage, not the lookup order. Many of them share the TextView type, so a swap would
      // still compile but bind the wrong views.
      return new DetailPanelBinding6((ConstraintLayout) rootView, divider, firstImage, firstLayout,
          firstText, fifthText, fourthText, secondText, secondImage, secondLayout, sixthText,
          thirdText, thirdImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
