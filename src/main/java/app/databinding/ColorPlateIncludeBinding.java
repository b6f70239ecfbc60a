/*
 * Binds the color_picker_plate_include layout: inflate builds and optionally attaches the tree,
 * and bind resolves five ids beneath its ConstraintLayout root. The layout pairs a
 * ColorPickerTriangleView and a ColorPickerWheel each with a ColorPreviewGroup, plus a color_piece
 * view wrapped in a nested ItemColorPieceBinding. bind stops at the first id not found and throws
 * NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.ColorPickerTriangleView;
import com.renlefen.ui.widget.ColorPickerWheel;
import com.renlefen.ui.widget.ColorPreviewGroup;

public final class ColorPlateIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemColorPieceBinding colorPiece;

  @NonNull
  public final ColorPickerTriangleView colorTrianglePicker;

  /**
   * Two fields share the ColorPreviewGroup type, so the compiler will not catch swapped arguments
   * in the constructor; bind's call passes them in id order.
   */
  @NonNull
  public final ColorPreviewGroup colorTrianglePreview;

  @NonNull
  public final ColorPickerWheel colorWheel;

  @NonNull
  public final ColorPreviewGroup colorWheelPreview;

  /**
   * Private; bind is the only caller and passes views already checked to be non-null.
   */
  private ColorPlateIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemColorPieceBinding colorPiece,
      @NonNull ColorPickerTriangleView colorTrianglePicker,
      @NonNull ColorPreviewGroup colorTrianglePreview, @NonNull ColorPickerWheel colorWheel,
      @NonNull ColorPreviewGroup colorWheelPreview) {
    this.rootView = rootView;
    this.colorPiece = colorPiece;
    this.colorTrianglePicker = colorTrianglePicker;
    this.colorTrianglePreview = colorTrianglePreview;
    this.colorWheel = colorWheel;
    this.colorWheelPreview = colorWheelPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPlateIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added below when attachToParent is
    // true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.color_picker_plate_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPlateIncludeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.color_piece;
      View colorPiece = ViewBindings.findChildViewById(rootView, id);
      if (colorPiece == null) {
        break missingId;
      }
      // Bound first, so a problem inside the included layout surfaces before the four picker and
      // preview ids are looked up.
      ItemColorPieceBinding binding_colorPiece = ItemColorPieceBinding.bind(colorPiece);

      id = R.id.color_triangle_picker;
      ColorPickerTriangleView colorTrianglePicker = ViewBindings.findChildViewById(rootView, id);
      if (colorTrianglePicker == null) {
        break missingId;
      }

      id = R.id.color_triangle_preview;
      ColorPreviewGroup colorTrianglePreview = ViewBindings.findChildViewById(rootView, id);
      if (colorTrianglePreview == null) {
        break missingId;
      }

      id = R.id.color_wheel;
      ColorPickerWheel colorWheel = ViewBindings.findChildViewById(rootView, id);
      if (colorWheel == null) {
        break missingId;
      }

      id = R.id.color_wheel_preview;
      ColorPreviewGroup colorWheelPreview = ViewBindings.findChildViewById(rootView, id);
      if (colorWheelPreview == null) {
        break missingId;
      }

      // The root cast happens only after all lookups succeed, so a non-ConstraintLayout root with
      // every id present throws ClassCastException here.
      return new ColorPlateIncludeBinding((ConstraintLayout) rootView, binding_colorPiece,
          colorTrianglePicker, colorTrianglePreview, colorWheel, colorWheelPreview);
    }
    // With color_wheel and color_wheel_preview both absent, the message names color_wheel, the
    // first of them in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
