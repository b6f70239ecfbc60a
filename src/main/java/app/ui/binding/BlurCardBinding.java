/*
 * Holds direct references to the views of the blur_card layout, so callers do not repeat ID
 * lookups. inflate builds the tree from R.layout.blur_card and hands it to bind. bind resolves
 * each child by ID, leaves the three optional texts null when they are absent, and throws as soon
 * as a required view is missing. Every field is final and is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.BlurView;
import com.fenredex.ui.widget.ClipRadiusConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlurCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ClipRadiusConstraintLayout, so a root of any other
   * type fails with ClassCastException.
   */
  @NonNull
  private final ClipRadiusConstraintLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView fifthText;

  /**
   * The text fields do not share names with their IDs. firstText, secondText and thirdText come
   * from desc_text, subtitle and title, and stay null when the layout lacks them, so callers must
   * null-check them.
   */
  @Nullable
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final AppCompatImageView image;

  @Nullable
  public final TextView secondText;

  @NonNull
  public final TextView sixthText;

  @Nullable
  public final TextView thirdText;

  private BlurCardBinding(@NonNull ClipRadiusConstraintLayout rootView, @NonNull BlurView blurView,
      @NonNull TextView fifthText, @Nullable TextView firstText, @NonNull TextView fourthText,
      @NonNull AppCompatImageView image, @Nullable TextView secondText, @NonNull TextView sixthText,
      @Nullable TextView thirdText) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.fifthText = fifthText;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.image = image;
    this.secondText = secondText;
    this.sixthText = sixthText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ClipRadiusConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent still supplies layout params, then adds the root
   * itself when attachToParent is true. In that case parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static BlurCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.blur_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurCardBinding bind(@NonNull View rootView) {
    // The first three texts are optional; every other view is required.
    int id;
    // Example: if blur_view is found but image is absent, the block exits with id equal to
    // R.id.image, and the message ends with that ID's resource name in package:type/entry form.
    missingId: {
      id = R.id.blur_view;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.desc_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subtitle;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);

      // The required texts fourthText, fifthText and sixthText come from fourth_text, status_text
      // and main_title.
      id = R.id.fourth_text;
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

      return new BlurCardBinding((ClipRadiusConstraintLayout) rootView, blurView, fifthText,
          firstText, fourthText, image, secondText, sixthText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
