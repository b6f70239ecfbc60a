/*
 * Binds the layer group row layout: a LinearLayoutCompat, two CardViews, a plain View, an
 * EditorTextView, four ImageViews and a TextView. bind finds these ten children below the root one
 * by one and stops at the first missing one, throwing with that id's resource name. Otherwise bind
 * passes all of them, with the root, to the private constructor. inflate creates the layout and
 * then calls bind, and getRoot returns that same root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.EditorTextView;
import com.renlefen.tools.common.R;

public final class LayerGroupItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat actionLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CardView arrowLayout;

  @NonNull
  public final CardView card;

  /**
   * Typed only as View, so the layout may use any view class for it and callers get only View
   * methods such as click listeners.
   */
  @NonNull
  public final View indicatorClickView;

  @NonNull
  public final EditorTextView itemName;

  @NonNull
  public final ImageView layerInvisible;

  @NonNull
  public final ImageView locked;

  @NonNull
  public final ImageView selectIndicator;

  @NonNull
  public final TextView tvMode;

  /**
   * The root and ten children arrive in one positional list. ImageView appears four times and
   * CardView twice, so reordering arguments would still compile but bind the wrong views.
   */
  private LayerGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat actionLayout, @NonNull ImageView arrow,
      @NonNull CardView arrowLayout, @NonNull CardView card,
      @NonNull View indicatorClickView, @NonNull EditorTextView itemName,
      @NonNull ImageView layerInvisible, @NonNull ImageView locked,
      @NonNull ImageView selectIndicator, @NonNull TextView tvMode) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.arrow = arrow;
    this.arrowLayout = arrowLayout;
    this.card = card;
    this.indicatorClickView = indicatorClickView;
    this.itemName = itemName;
    this.layerInvisible = layerInvisible;
    this.locked = locked;
    this.selectIndicator = selectIndicator;
    this.tvMode = tvMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. When attachToParent is true, parent must be
    // non-null, and the root is added to it before bind, so the returned binding already refers to
    // an attached view.
    View root = inflater.inflate(R.layout.layer_group_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerGroupItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // A binding is returned only when all ten ids are found. For example, if locked is absent,
      // action_layout through layer_invisible are found, id is left as R.id.locked, and
      // select_indicator and tvMode are never searched.
      id = R.id.action_layout;
      LinearLayoutCompat actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_layout;
      CardView arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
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

      id = R.id.layer_invisible;
      ImageView layerInvisible = ViewBindings.findChildViewById(rootView, id);
      if (layerInvisible == null) {
        break missingId;
      }

      id = R.id.locked;
      ImageView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.select_indicator;
      ImageView selectIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectIndicator == null) {
        break missingId;
      }

      id = R.id.tvMode;
      TextView tvMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMode == null) {
        break missingId;
      }

      // This cast is the only check on the root's type and runs after every lookup has succeeded.
      return new LayerGroupItemBinding((ConstraintLayout) rootView, actionLayout, arrow,
          arrowLayout, card, indicatorClickView, itemName, layerInvisible, locked, selectIndicator,
          tvMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
