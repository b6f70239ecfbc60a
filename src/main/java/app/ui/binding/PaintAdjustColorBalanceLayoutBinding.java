/*
 * Binds the seven children of a color-balance adjust layout rooted at a ConstraintLayout: three
 * ColorSeekbar views, three PofiValueEditText views and one UnitySingleSelectorView. inflate
 * creates the tree and passes its root to bind. bind requires every child, throws with the missing
 * view's resource name, and otherwise hands the views to the private constructor, which only
 * stores them.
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

import com.renlefen.ui.widget.ColorSeekbar;
import com.renlefen.ui.widget.PofiValueEditText;
import com.renlefen.ui.widget.UnitySingleSelectorView;

/** Typed binding for the color balance adjust layout. */
public final class PaintAdjustColorBalanceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ColorSeekbar redSeekbar;

  @NonNull
  public final PofiValueEditText redValue;

  @NonNull
  public final UnitySingleSelectorView modeSelector;

  @NonNull
  public final ColorSeekbar greenSeekbar;

  @NonNull
  public final PofiValueEditText greenValue;

  @NonNull
  public final ColorSeekbar blueSeekbar;

  @NonNull
  public final PofiValueEditText blueValue;

  /**
   * No field here is Nullable, so bind must find all seven children before this constructor can
   * run.
   */
  private PaintAdjustColorBalanceLayoutBinding(@NonNull ConstraintLayout root, @NonNull ColorSeekbar redSeekbar,
      @NonNull PofiValueEditText redValue, @NonNull UnitySingleSelectorView modeSelector,
      @NonNull ColorSeekbar greenSeekbar, @NonNull PofiValueEditText greenValue,
      @NonNull ColorSeekbar blueSeekbar, @NonNull PofiValueEditText blueValue) {
    this.root = root;
    this.redSeekbar = redSeekbar;
    this.redValue = redValue;
    this.modeSelector = modeSelector;
    this.greenSeekbar = greenSeekbar;
    this.greenValue = greenValue;
    this.blueSeekbar = blueSeekbar;
    this.blueValue = blueValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaintAdjustColorBalanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, not parent; a given
    // parent still supplies layout params. With attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(2131493122, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All lookups are required, and the first null ends the search, so one call names at most one
   * missing view even when several are absent; the earliest in this order is the one reported.
   */
  @NonNull
  public static PaintAdjustColorBalanceLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    missingId: {
      // Each step assigns id before the lookup so that the throw after the block can name the view
      // that was not found.
      id = 2131296493;
      ColorSeekbar redSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (redSeekbar == null) {
        break missingId;
      }

      id = 2131296494;
      PofiValueEditText redValue = ViewBindings.findChildViewById(rootView, id);
      if (redValue == null) {
        break missingId;
      }

      id = 2131296591;
      UnitySingleSelectorView modeSelector = ViewBindings.findChildViewById(rootView, id);
      if (modeSelector == null) {
        break missingId;
      }

      id = 2131297134;
      ColorSeekbar greenSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (greenSeekbar == null) {
        break missingId;
      }

      id = 2131297135;
      PofiValueEditText greenValue = ViewBindings.findChildViewById(rootView, id);
      if (greenValue == null) {
        break missingId;
      }

      id = 2131298038;
      ColorSeekbar blueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (blueSeekbar == null) {
        break missingId;
      }

      id = 2131298039;
      PofiValueEditText blueValue = ViewBindings.findChildViewById(rootView, id);
      if (blueValue == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException after every lookup has succeeded.
      return new PaintAdjustColorBalanceLayoutBinding((ConstraintLayout) rootView, redSeekbar, redValue,
          modeSelector, greenSeekbar, greenValue, blueSeekbar, blueValue);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
