/*
 * Binds a layout whose ConstraintLayout root holds five required AppCompatTextView labels: footer,
 * hint, subtitle, title and value. inflate parses R.layout.text_labels and passes the root to
 * bind. bind looks the labels up in that order, the same order the constructor takes them, and
 * throws an exception naming the first label it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class TextLabelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The fields are typed AppCompatTextView, so each view under these IDs must be that class or a
   * subclass; a plain TextView fails the cast inside bind.
   */
  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView hintText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView valueText;

  private TextLabelsBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatTextView footerText, @NonNull final AppCompatTextView hintText,
      @NonNull final AppCompatTextView subtitleText, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView valueText) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.hintText = hintText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Here the IDs match the field names directly, unlike several in the editor binding; if only
   * titleText is absent, the message names titleText after three successful lookups.
   */
  @NonNull
  public static TextLabelsBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.footerText;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hintText;
      AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new TextLabelsBinding((ConstraintLayout) rootView, footerText, hintText, subtitleText,
          titleText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflating against parent without attaching lets parent supply layout parameters; attaching
   * with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static TextLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_labels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
