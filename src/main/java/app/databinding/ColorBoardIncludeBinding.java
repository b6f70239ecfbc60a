/*
 * Wraps the color_picker_board_include layout in typed references to its ConstraintLayout root and
 * to the views under five ids. inflate builds the tree, optionally attaches it, then hands it to
 * bind, which also accepts a tree inflated elsewhere. bind looks the ids up in a fixed order and
 * builds the binding once all are found. Otherwise it throws NullPointerException naming the first
 * missing one. The color_piece view is wrapped in a nested ItemColorPieceBinding.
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
import com.renlefen.ui.widget.ColorPickerBoardFullView;
import com.renlefen.ui.widget.ColorPreviewGroup;
import com.renlefen.ui.widget.ColorRibbon;

public final class ColorBoardIncludeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ColorPickerBoardFullView colorBoard;

  @NonNull
  public final ItemColorPieceBinding colorPiece;

  @NonNull
  public final ColorPreviewGroup colorPreviewGroup;

  @NonNull
  public final ColorRibbon colorRibbon;

  @NonNull
  public final ColorPreviewGroup colorRibbonPreviewGroup;

  private ColorBoardIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPickerBoardFullView colorBoard, @NonNull ItemColorPieceBinding colorPiece,
      @NonNull ColorPreviewGroup colorPreviewGroup, @NonNull ColorRibbon colorRibbon,
      @NonNull ColorPreviewGroup colorRibbonPreviewGroup) {
    this.rootView = rootView;
    this.colorBoard = colorBoard;
    this.colorPiece = colorPiece;
    this.colorPreviewGroup = colorPreviewGroup;
    this.colorRibbon = colorRibbon;
    this.colorRibbonPreviewGroup = colorRibbonPreviewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorBoardIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the root; attaching is done below by hand.
    View root = inflater.inflate(R.layout.color_picker_board_include, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent despite the annotation; null throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorBoardIncludeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.color_board;
      ColorPickerBoardFullView colorBoard = ViewBindings.findChildViewById(rootView, id);
      if (colorBoard == null) {
        break missingId;
      }

      id = R.id.color_piece;
      View colorPiece = ViewBindings.findChildViewById(rootView, id);
      if (colorPiece == null) {
        break missingId;
      }
      // Runs before the three remaining ids are checked; an exception thrown inside it propagates
      // unchanged rather than through the missing-id path below.
      ItemColorPieceBinding binding_colorPiece = ItemColorPieceBinding.bind(colorPiece);

      id = R.id.color_preview_group;
      ColorPreviewGroup colorPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorPreviewGroup == null) {
        break missingId;
      }

      id = R.id.color_ribbon;
      ColorRibbon colorRibbon = ViewBindings.findChildViewById(rootView, id);
      if (colorRibbon == null) {
        break missingId;
      }

      id = R.id.color_ribbon_preview_group;
      ColorPreviewGroup colorRibbonPreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (colorRibbonPreviewGroup == null) {
        break missingId;
      }

      return new ColorBoardIncludeBinding((ConstraintLayout) rootView, colorBoard,
          binding_colorPiece, colorPreviewGroup, colorRibbon, colorRibbonPreviewGroup);
    }
    // id holds the last id assigned before the break, so only the first missing view is named, as
    // package:type/entry. With color_ribbon and color_ribbon_preview_group both absent, the
    // message names color_ribbon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
