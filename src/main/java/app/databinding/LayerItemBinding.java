/*
 * Binds the layer row layout with twenty-two required children. These include three clip layouts,
 * plain View markers, name, description and reference text, lock, visibility and preview images, a
 * SlideItemViewGroup, and copy, delete, lock and mode labels. bind searches for each by id in a
 * fixed order. It either builds the binding from all of them plus the root or throws naming the
 * first id it could not find. inflate only creates the view tree and delegates to bind; getRoot
 * hands back the root passed to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;
import com.fenredex.ui.widget.EditorTextView;
import com.fenredex.ui.widget.SlideItemViewGroup;
import com.renlefen.tools.common.R;

public final class LayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView alphaLocked;

  /**
   * card is a ConstraintLayout nested under the root and is separate from rootView, which is also
   * a ConstraintLayout, so keep the two apart when editing.
   */
  @NonNull
  public final ConstraintLayout card;

  /**
   * clipLayout, clipLayoutInner and colorFlagClipLayout share the ClipRadiusLayout type, so only
   * their ids tell them apart.
   */
  @NonNull
  public final ClipRadiusLayout clipLayout;

  @NonNull
  public final ClipRadiusLayout clipLayoutInner;

  /**
   * colorFlag, curr3dIndicator, indicatorClickView and linkLine are typed as plain View, so the
   * layout may use any view class for them and callers see only View methods.
   */
  @NonNull
  public final View colorFlag;

  @NonNull
  public final ClipRadiusLayout colorFlagClipLayout;

  @NonNull
  public final View curr3dIndicator;

  @NonNull
  public final View indicatorClickView;

  @NonNull
  public final EditorTextView itemName;

  @NonNull
  public final TextView layerDescription;

  @NonNull
  public final ImageView layerInvisible;

  @NonNull
  public final TextView layerReference;

  /**
   * Looked up with the camel-case id R.id.layoutOperation, unlike the underscore ids used by most
   * views here.
   */
  @NonNull
  public final LinearLayout layoutOperation;

  @NonNull
  public final View linkLine;

  @NonNull
  public final ImageView locked;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final ImageView selectIndicator;

  @NonNull
  public final SlideItemViewGroup slideItemViewGroup;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvLock;

  @NonNull
  public final TextView tvMode;

  /**
   * The constructor takes twenty-three positional arguments: six TextView, five ImageView, four
   * View and three ClipRadiusLayout parameters among them. A swapped pair compiles but wires the
   * wrong view, so bind must pass them in this exact order.
   */
  private LayerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alphaLocked,
      @NonNull ConstraintLayout card, @NonNull ClipRadiusLayout clipLayout,
      @NonNull ClipRadiusLayout clipLayoutInner, @NonNull View colorFlag,
      @NonNull ClipRadiusLayout colorFlagClipLayout, @NonNull View curr3dIndicator,
      @NonNull View indicatorClickView, @NonNull EditorTextView itemName,
      @NonNull TextView layerDescription, @NonNull ImageView layerInvisible,
      @NonNull TextView layerReference, @NonNull LinearLayout layoutOperation,
      @NonNull View linkLine, @NonNull ImageView locked, @NonNull ImageView preview,
      @NonNull ImageView selectIndicator, @NonNull SlideItemViewGroup slideItemViewGroup,
      @NonNull TextView tvCopy, @NonNull TextView tvDelete, @NonNull TextView tvLock,
      @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.alphaLocked = alphaLocked;
    this.card = card;
    this.clipLayout = clipLayout;
    this.clipLayoutInner = clipLayoutInner;
    this.colorFlag = colorFlag;
    this.colorFlagClipLayout = colorFlagClipLayout;
    this.curr3dIndicator = curr3dIndicator;
    this.indicatorClickView = indicatorClickView;
    this.itemName = itemName;
    this.layerDescription = layerDescription;
    this.layerInvisible = layerInvisible;
    this.layerReference = layerReference;
    this.layoutOperation = layoutOperation;
    this.linkLine = linkLine;
    this.locked = locked;
    this.preview = preview;
    this.selectIndicator = selectIndicator;
    this.slideItemViewGroup = slideItemViewGroup;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvLock = tvLock;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the row.
    // The explicit addView attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups follow the constructor order and stop at the first null. Each found child is held
      // only as a local until all twenty-two succeed.
      id = R.id.alpha_locked;
      ImageView alphaLocked = ViewBindings.findChildViewById(rootView, id);
      if (alphaLocked == null) {
        break missingId;
      }

      id = R.id.card;
      ConstraintLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.clip_layout;
      ClipRadiusLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.clip_layout_inner;
      ClipRadiusLayout clipLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (clipLayoutInner == null) {
        break missingId;
      }

      id = R.id.color_flag;
      View colorFlag = ViewBindings.findChildViewById(rootView, id);
      if (colorFlag == null) {
        break missingId;
      }

      id = R.id.color_flag_clip_layout;
      ClipRadiusLayout colorFlagClipLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorFlagClipLayout == null) {
        break missingId;
      }

      // Example: if curr_3d_indicator is absent, the six lookups before it succeed and the break
      // leaves id as R.id.curr_3d_indicator. The remaining fifteen ids are then not searched.
      id = R.id.curr_3d_indicator;
      View curr3dIndicator = ViewBindings.findChildViewById(rootView, id);
      if (curr3dIndicator == null) {
        break missingId;
      }

      id = R.id.indicator_click_view;
      View indicatorClickView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorClickView == null) {
        break missingId;
      }

      id = R.id.item_name;
      EditorTextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.layer_description;
      TextView layerDescription = ViewBindings.findChildViewById(rootView, id);
      if (layerDescription == null) {
        break missingId;
      }

      id = R.id.layer_invisible;
      ImageView layerInvisible = ViewBindings.findChildViewById(rootView, id);
      if (layerInvisible == null) {
        break missingId;
      }

      id = R.id.layer_reference;
      TextView layerReference = ViewBindings.findChildViewById(rootView, id);
      if (layerReference == null) {
        break missingId;
      }

      id = R.id.layoutOperation;
      LinearLayout layoutOperation = ViewBindings.findChildViewById(rootView, id);
      if (layoutOperation == null) {
        break missingId;
      }

      id = R.id.link_line;
      View linkLine = ViewBindings.findChildViewById(rootView, id);
      if (linkLine == null) {
        break missingId;
      }

      id = R.id.locked;
      ImageView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      ImageView selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.slideItemViewGroup;
      SlideItemViewGroup slideItemViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (slideItemViewGroup == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup succeeds, so a wrong root
      // type throws ClassCastException rather than the missing-view error.
      return new LayerItemBinding((ConstraintLayout) rootView, alphaLocked, card, clipLayout,
          clipLayoutInner, colorFlag, colorFlagClipLayout, curr3dIndicator, indicatorClickView,
          itemName, layerDescription, layerInvisible, layerReference, layoutOperation, linkLine,
          locked, preview, selectIndicator, slideItemViewGroup, tvCopy, tvDelete, tvLock, tvMode);
    }
    // getResourceName expands the failing id into its package-qualified name, and the
    // NullPointerException carries it so the absent view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
