/*
 * Inflates the brush picker panel, or wraps one already inflated, and checks its eight required
 * child views in field order before building the binding. A labeled block tracks the id being
 * looked up so any failure reports the first absent view by resource name. The drag-bar lookup
 * sits outside that check and never touches id, so a layout without that view still binds. Callers
 * must null-check brushDragBar, while the other fields can be used directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.UnitySingleSelectorView;

/**
 * Binding for paint_brush_picker_plane, the brush picker (group tabs, brush list, preview), whose
 * root is a ConstraintLayout. brushDragBar (the phone sheet's handle) may be absent; every other
 * field is non-null once bind returns.
 */
public final class LayoutBrushPickerBinding implements ViewBinding {
  /**
   * bind casts the given root to ConstraintLayout only after all lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View brushTypeTopBar;

  @NonNull
  public final UnitySingleSelectorView brushTypeSelector;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ClipRadiusLayout brushListClipLayout;

  @NonNull
  public final RecyclerView brushList;

  @NonNull
  public final ClipRadiusLayout brushPreviewClipLayout;

  @NonNull
  public final ImageView brushPreview;

  @NonNull
  public final View brushDisable;

  /**
   * The only field the constructor accepts as null; anything reading it must check for null first.
   */
  @Nullable
  public final View brushDragBar;

  private LayoutBrushPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View brushTypeTopBar,
      @NonNull UnitySingleSelectorView brushTypeSelector,
      @NonNull ImageView add,
      @NonNull ClipRadiusLayout brushListClipLayout,
      @NonNull RecyclerView brushList,
      @NonNull ClipRadiusLayout brushPreviewClipLayout,
      @NonNull ImageView brushPreview,
      @NonNull View brushDisable,
      @Nullable View brushDragBar) {
    this.rootView = rootView;
    this.brushTypeTopBar = brushTypeTopBar;
    this.brushTypeSelector = brushTypeSelector;
    this.add = add;
    this.brushListClipLayout = brushListClipLayout;
    this.brushList = brushList;
    this.brushPreviewClipLayout = brushPreviewClipLayout;
    this.brushPreview = brushPreview;
    this.brushDisable = brushDisable;
    this.brushDragBar = brushDragBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrushPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the panel is created standalone and must be added to a container
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrushPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; addView runs after inflation, then bind runs
    // on the attached root.
    View root = inflater.inflate(R.layout.paint_brush_picker_plane, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrushPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // When adding a required view, assign id before its lookup and break on null, as each step
      // here does, or the error will name the previous view.
      id = R.id.brush_type_top_bar;
      View brushTypeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (brushTypeTopBar == null) {
        break missingId;
      }

      id = R.id.brush_type_selector;
      UnitySingleSelectorView brushTypeSelector = ViewBindings.findChildViewById(rootView, id);
      if (brushTypeSelector == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.brush_list_clip_layout;
      ClipRadiusLayout brushListClipLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushListClipLayout == null) {
        break missingId;
      }

      id = R.id.brush_list;
      RecyclerView brushList = ViewBindings.findChildViewById(rootView, id);
      if (brushList == null) {
        break missingId;
      }

      id = R.id.brush_preview_clip_layout;
      ClipRadiusLayout brushPreviewClipLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushPreviewClipLayout == null) {
        break missingId;
      }

      id = R.id.brush_preview;
      ImageView brushPreview = ViewBindings.findChildViewById(rootView, id);
      if (brushPreview == null) {
        break missingId;
      }

      id = R.id.brush_disable;
      View brushDisable = ViewBindings.findChildViewById(rootView, id);
      if (brushDisable == null) {
        break missingId;
      }

      // Uses the resource id directly and has no null check, so id keeps the last required view
      // and a missing drag bar never reaches the error path.
      View brushDragBar = ViewBindings.findChildViewById(rootView, R.id.brush_drag_bar);

      // The root cast happens only here, after every required view was found.
      return new LayoutBrushPickerBinding((ConstraintLayout) rootView, brushTypeTopBar, brushTypeSelector, add, brushListClipLayout, brushList, brushPreviewClipLayout, brushPreview, brushDisable, brushDragBar);
    }
    // getResourceName turns the numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
