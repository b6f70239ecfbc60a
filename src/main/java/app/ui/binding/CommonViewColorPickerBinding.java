/*
 * Holds the views of an inflated color picker layout: three rows, each a preview group, a seekbar
 * and a value edit text, exposed as final fields. inflate builds the view tree and passes its root
 * to bind, and bind can also be called on a tree inflated elsewhere. bind fetches the nine
 * children by id in a fixed order and constructs the binding only when all are found; otherwise it
 * throws, so a binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.renlefen.ui.widget.ColorPreviewGroup;
import com.renlefen.ui.widget.ColorSeekbar;
import com.renlefen.ui.widget.PofiValueEditText;

public final class CommonViewColorPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPreviewGroup firstPreview;

  @NonNull
  public final ColorSeekbar firstSeekbar;

  @NonNull
  public final PofiValueEditText firstValue;

  @NonNull
  public final ColorPreviewGroup secondPreview;

  @NonNull
  public final ColorSeekbar secondSeekbar;

  @NonNull
  public final PofiValueEditText secondValue;

  @NonNull
  public final ColorPreviewGroup thirdPreview;

  @NonNull
  public final ColorSeekbar thirdSeekbar;

  @NonNull
  public final PofiValueEditText thirdValue;

  /**
   * Private, so each instance comes from bind after every argument has been found and
   * null-checked.
   */
  private CommonViewColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPreviewGroup firstPreview, @NonNull ColorSeekbar firstSeekbar,
      @NonNull PofiValueEditText firstValue, @NonNull ColorPreviewGroup secondPreview,
      @NonNull ColorSeekbar secondSeekbar, @NonNull PofiValueEditText secondValue,
      @NonNull ColorPreviewGroup thirdPreview, @NonNull ColorSeekbar thirdSeekbar,
      @NonNull PofiValueEditText thirdValue) {
    this.rootView = rootView;
    this.firstPreview = firstPreview;
    this.firstSeekbar = firstSeekbar;
    this.firstValue = firstValue;
    this.secondPreview = secondPreview;
    this.secondSeekbar = secondSeekbar;
    this.secondValue = secondValue;
    this.thirdPreview = thirdPreview;
    this.thirdSeekbar = thirdSeekbar;
    this.thirdValue = thirdValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive the root's layout params from it;
    // attachToRoot stays false so attaching happens once, below, and only on request.
    View root = inflater.inflate(R.layout.common_view_color_picker, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so parent must be non-null then or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewColorPickerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each path inside the block returns or breaks, so the code after it is reached only on a
    // lookup failure. Example: with third_preview absent, six lookups succeed, id becomes
    // third_preview, the break fires and the message names third_preview.
    missingId: {
      id = R.id.first_preview;
      ColorPreviewGroup firstPreview = ViewBindings.findChildViewById(rootView, id);
      if (firstPreview == null) {
        break missingId;
      }

      id = R.id.first_seekbar;
      ColorSeekbar firstSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekbar == null) {
        break missingId;
      }

      id = R.id.first_value;
      PofiValueEditText firstValue = ViewBindings.findChildViewById(rootView, id);
      if (firstValue == null) {
        break missingId;
      }

      id = R.id.second_preview;
      ColorPreviewGroup secondPreview = ViewBindings.findChildViewById(rootView, id);
      if (secondPreview == null) {
        break missingId;
      }

      id = R.id.second_seekbar;
      ColorSeekbar secondSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekbar == null) {
        break missingId;
      }

      id = R.id.second_value;
      PofiValueEditText secondValue = ViewBindings.findChildViewById(rootView, id);
      if (secondValue == null) {
        break missingId;
      }

      id = R.id.third_preview;
      ColorPreviewGroup thirdPreview = ViewBindings.findChildViewById(rootView, id);
      if (thirdPreview == null) {
        break missingId;
      }

      id = R.id.third_seekbar;
      ColorSeekbar thirdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeekbar == null) {
        break missingId;
      }

      id = R.id.third_value;
      PofiValueEditText thirdValue = ViewBindings.findChildViewById(rootView, id);
      if (thirdValue == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; another root type fails this cast with
      // ClassCastException even when every child is present.
      return new CommonViewColorPickerBinding((ConstraintLayout) rootView, firstPreview, firstSeekbar,
          firstValue, secondPreview, secondSeekbar, secondValue, thirdPreview, thirdSeekbar,
          thirdValue);
    }
    // Resolves the numeric id to its resource name so the message identifies the view rather than
    // an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
