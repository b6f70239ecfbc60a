/*
 * Binds the color_picker_harmony_include layout: inflate builds and optionally attaches the tree,
 * and bind resolves five ids beneath its ConstraintLayout root into typed fields. Lookups run in a
 * fixed order, color_piece first, and the first id not found ends the search with a
 * NullPointerException naming it. color_piece is wrapped in a nested ItemColorPieceBinding instead
 * of being held as a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.ColorHarmonyView;
import com.renlefen.ui.widget.ColorRibbon;

public final class ColorHarmonyIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemColorPieceBinding colorPiece;

  @NonNull
  public final ColorRibbon harmonyBrightnessAdjust;

  @NonNull
  public final TextView harmonyMode;

  @NonNull
  public final ColorHarmonyView harmonyView;

  /**
   * A ConstraintLayout found under the id layout; it is a child view, separate from the root that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  private ColorHarmonyIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemColorPieceBinding colorPiece,
      @NonNull ColorRibbon harmonyBrightnessAdjust, @NonNull TextView harmonyMode,
      @NonNull ColorHarmonyView harmonyView, @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.colorPiece = colorPiece;
    this.harmonyBrightnessAdjust = harmonyBrightnessAdjust;
    this.harmonyMode = harmonyMode;
    this.harmonyView = harmonyView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorHarmonyIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being added; attaching happens below only
    // when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.color_picker_harmony_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorHarmonyIncludeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.color_piece;
      View colorPiece = ViewBindings.findChildViewById(rootView, id);
      if (colorPiece == null) {
        break missingId;
      }
      // Bound before any other id is checked, so a failure inside the nested bind surfaces ahead
      // of a missing harmony_brightness_adjust or later id.
      ItemColorPieceBinding binding_colorPiece = ItemColorPieceBinding.bind(colorPiece);

      id = R.id.harmony_brightness_adjust;
      ColorRibbon harmonyBrightnessAdjust = ViewBindings.findChildViewById(rootView, id);
      if (harmonyBrightnessAdjust == null) {
        break missingId;
      }

      id = R.id.harmony_mode;
      // The typed lookup accepts any TextView subclass under harmony_mode; a view of an unrelated
      // class fails with ClassCastException at this assignment.
      TextView harmonyMode = ViewBindings.findChildViewById(rootView, id);
      if (harmonyMode == null) {
        break missingId;
      }

      id = R.id.harmony_view;
      ColorHarmonyView harmonyView = ViewBindings.findChildViewById(rootView, id);
      if (harmonyView == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      return new ColorHarmonyIncludeBinding((ConstraintLayout) rootView, binding_colorPiece,
          harmonyBrightnessAdjust, harmonyMode, harmonyView, layout);
    }
    // Only the first missing id is reported; if harmony_mode and layout are both absent, the
    // message names harmony_mode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
