/*
 * Gives typed access to the twelve required child views of the brush nib settings layout and to
 * its ConstraintLayout root. The inflate overloads load the layout, attach it to a parent if
 * asked, and hand the root to bind. bind looks up each child by resource ID in a fixed order and
 * stops with an exception at the first one that is absent. Only a complete set of views reaches
 * the private constructor, so a returned binding holds only non-null references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipImageView;
import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

/**
 * Immutable: the root and all twelve child references are final and fixed once bind constructs the
 * instance.
 */
public final class BrushNibPluginBinding implements ViewBinding {
  /**
   * Private and returned through getRoot with its ConstraintLayout type intact.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnitySeekbarValueLayout angle;

  @NonNull
  public final UnitySeekbarValueLayout count;

  @NonNull
  public final UnitySingleSelectorView dynamicRotateType;

  @NonNull
  public final UnitySeekbarValueLayout hardness;

  @NonNull
  public final UnityPropsFrameLayout ignoreEdge;

  @NonNull
  public final UnityPropsFrameLayout isAlignGrid;

  @NonNull
  public final LinearLayoutCompat nibPropsLayout;

  @NonNull
  public final UnitySeekbarValueLayout roundness;

  @NonNull
  public final UnitySeekbarValueLayout scatter;

  @NonNull
  public final LinearLayoutCompat source;

  @NonNull
  public final ClipImageView sourceImg;

  @NonNull
  public final UnityPropsFrameLayout useColor;

  /**
   * Private, so bind is the sole creator and every field is known to be non-null.
   */
  private BrushNibPluginBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnitySeekbarValueLayout angle, @NonNull UnitySeekbarValueLayout count,
      @NonNull UnitySingleSelectorView dynamicRotateType,
      @NonNull UnitySeekbarValueLayout hardness, @NonNull UnityPropsFrameLayout ignoreEdge,
      @NonNull UnityPropsFrameLayout isAlignGrid, @NonNull LinearLayoutCompat nibPropsLayout,
      @NonNull UnitySeekbarValueLayout roundness, @NonNull UnitySeekbarValueLayout scatter,
      @NonNull LinearLayoutCompat source, @NonNull ClipImageView sourceImg,
      @NonNull UnityPropsFrameLayout useColor) {
    this.rootView = rootView;
    this.angle = angle;
    this.count = count;
    this.dynamicRotateType = dynamicRotateType;
    this.hardness = hardness;
    this.ignoreEdge = ignoreEdge;
    this.isAlignGrid = isAlignGrid;
    this.nibPropsLayout = nibPropsLayout;
    this.roundness = roundness;
    this.scatter = scatter;
    this.source = source;
    this.sourceImg = sourceImg;
    this.useColor = useColor;
  }

  /**
   * Narrows the ViewBinding return type so callers can use ConstraintLayout methods directly.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout attributes have no parent to build params from, so
   * whoever adds it to a container later must set them.
   */
  @NonNull
  public static BrushNibPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushNibPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so parent, if given, only shapes the root's layout params;
    // attaching is done explicitly in the next step.
    View root = inflater.inflate(R.layout.paint_brush_editor_nib_plugin, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows the attach, so a missing child throws after the root has already joined
    // parent.
    return bind(root);
  }

  /**
   * Any inflated view qualifies if it is a ConstraintLayout and has all twelve IDs below it.
   */
  @NonNull
  public static BrushNibPluginBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // Each break exits this block with id holding the lookup that failed; falling through all
    // twelve checks is the only way to reach the return.
    missingId: {
      id = R.id.angle;
      // findChildViewById searches under the root but never matches the root itself, so an ID on
      // the root would be reported as missing.
      UnitySeekbarValueLayout angle = ViewBindings.findChildViewById(rootView, id);
      if (angle == null) {
        break missingId;
      }

      id = R.id.count;
      UnitySeekbarValueLayout count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.dynamic_rotate_type;
      UnitySingleSelectorView dynamicRotateType = ViewBindings.findChildViewById(rootView, id);
      if (dynamicRotateType == null) {
        break missingId;
      }

      id = R.id.hardness;
      UnitySeekbarValueLayout hardness = ViewBindings.findChildViewById(rootView, id);
      if (hardness == null) {
        break missingId;
      }

      id = R.id.ignore_edge;
      UnityPropsFrameLayout ignoreEdge = ViewBindings.findChildViewById(rootView, id);
      if (ignoreEdge == null) {
        break missingId;
      }

      id = R.id.is_align_grid;
      UnityPropsFrameLayout isAlignGrid = ViewBindings.findChildViewById(rootView, id);
      if (isAlignGrid == null) {
        break missingId;
      }

      id = R.id.nib_props_layout;
      LinearLayoutCompat nibPropsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nibPropsLayout == null) {
        break missingId;
      }

      id = R.id.roundness;
      UnitySeekbarValueLayout roundness = ViewBindings.findChildViewById(rootView, id);
      if (roundness == null) {
        break missingId;
      }

      id = R.id.scatter;
      UnitySeekbarValueLayout scatter = ViewBindings.findChildViewById(rootView, id);
      if (scatter == null) {
        break missingId;
      }

      // If both source and source_img were absent, only source would be named, since the checks
      // run in this order and stop at the first gap.
      id = R.id.source;
      LinearLayoutCompat source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.source_img;
      ClipImageView sourceImg = ViewBindings.findChildViewById(rootView, id);
      if (sourceImg == null) {
        break missingId;
      }

      id = R.id.use_color;
      UnityPropsFrameLayout useColor = ViewBindings.findChildViewById(rootView, id);
      if (useColor == null) {
        break missingId;
      }

      // The root's type is checked only by this cast; a different root type throws
      // ClassCastException even with every child present.
      return new BrushNibPluginBinding((ConstraintLayout) rootView, angle, count, dynamicRotateType,
          hardness, ignoreEdge, isAlignGrid, nibPropsLayout, roundness, scatter, source, sourceImg,
          useColor);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of the failed
    // ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
