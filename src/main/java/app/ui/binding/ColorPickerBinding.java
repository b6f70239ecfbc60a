/*
 * Wraps one inflated color picker layout and holds typed references to its six required child
 * views: a picker board, a gradient adjuster, two preview groups, a ribbon and a single selector.
 * Callers either inflate the layout through inflate, which then hands the new root to bind, or
 * pass an already inflated root straight to bind. bind looks up each child by id in a fixed order.
 * It either builds the binding or throws, naming the first id it could not find. Every field is
 * final, so the binding keeps the views found at bind time for its whole life.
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

import com.renlefen.ui.widget.ColorGradientAdjustView;
import com.renlefen.ui.widget.ColorPickerBoardFullView;
import com.renlefen.ui.widget.ColorPreviewGroup;
import com.renlefen.ui.widget.ColorRibbon;
import com.renlefen.ui.widget.UnitySingleSelectorView;

public final class ColorPickerBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; it is private, so callers reach it only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerBoardFullView pickerBoard;

  @NonNull
  public final ColorGradientAdjustView gradientAdjust;

  @NonNull
  public final ColorPreviewGroup previewGroup;

  @NonNull
  public final ColorRibbon ribbon;

  @NonNull
  public final ColorPreviewGroup previewGroupSecond;

  @NonNull
  public final UnitySingleSelectorView selectorView;

  private ColorPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerBoardFullView pickerBoard,
      @NonNull ColorGradientAdjustView gradientAdjust, @NonNull ColorPreviewGroup previewGroup,
      @NonNull ColorRibbon ribbon, @NonNull ColorPreviewGroup previewGroupSecond,
      @NonNull UnitySingleSelectorView selectorView) {
    this.rootView = rootView;
    this.pickerBoard = pickerBoard;
    this.gradientAdjust = gradientAdjust;
    this.previewGroup = previewGroup;
    this.ribbon = ribbon;
    this.previewGroupSecond = previewGroupSecond;
    this.selectorView = selectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then attaches
   * by hand. When attachToParent is true the parent must be non-null, since addView is called on
   * it directly.
   */
  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493158, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131296592;
      ColorPickerBoardFullView pickerBoard = ViewBindings.findChildViewById(rootView, id);
      if (pickerBoard == null) {
        break missingId;
      }

      id = 2131296585;
      ColorGradientAdjustView gradientAdjust = ViewBindings.findChildViewById(rootView, id);
      if (gradientAdjust == null) {
        break missingId;
      }

      id = 2131296601;
      ColorPreviewGroup previewGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewGroup == null) {
        break missingId;
      }

      id = 2131296604;
      ColorRibbon ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = 2131296605;
      ColorPreviewGroup previewGroupSecond = ViewBindings.findChildViewById(rootView, id);
      if (previewGroupSecond == null) {
        break missingId;
      }

      id = 2131296614;
      UnitySingleSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root of that type. Any other view
      // type makes the cast fail, and this happens only after all six lookups have succeeded.
      return new ColorPickerBinding((ConstraintLayout) rootView, pickerBoard, gradientAdjust,
          previewGroup, ribbon, previewGroupSecond, selectorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
