/*
 * Inflates the blend mode popup layout and holds typed references to its root ConstraintLayout,
 * its ImageView indicator and its LoopView. Either inflate overload ends in bind. bind looks up
 * each child by id in a fixed order and throws a NullPointerException naming the first id it
 * cannot find, so a returned binding always has every field set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.tools.common.R;
import com.weigan.loopview.LoopView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlendModePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final LoopView wvBirthYear;

  private BlendModePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView indicator,
      @NonNull LoopView wvBirthYear) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.wvBirthYear = wvBirthYear;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching, so the root comes back detached.
   */
  @NonNull
  public static BlendModePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlendModePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attach set to true it would return the
    // parent instead of this layout's root, and bind needs the root. Passing parent still lets the
    // inflater build layout params for that parent.
    View root = inflater.inflate(R.layout.blend_mode_popup, parent, false);
    // When attachToParent is true the caller must pass a non-null parent; a null parent here ends
    // in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlendModePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.wv_birth_year;
      LoopView wvBirthYear = ViewBindings.findChildViewById(rootView, id);
      if (wvBirthYear == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // with a ClassCastException.
      return new BlendModePopupBinding((ConstraintLayout) rootView, indicator, wvBirthYear);
    }
    // id still holds the lookup that failed, and its resource name goes into the message. For
    // example, if the indicator is found but the LoopView is not, id is R.id.wv_birth_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
