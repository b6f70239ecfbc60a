/*
 * Binds the color piece item layout: product text and image views, a RecyclerView of colors, an
 * EditorTextView name and a use label. bind looks up eight children under the root in a fixed
 * order and reuses the root as container. It then either builds the binding or throws with the
 * first missing id's name. inflate creates the layout and calls bind, and getRoot returns the root
 * that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipImageView;
import com.fenredex.ui.widget.EditorTextView;
import com.renlefen.tools.common.R;

public final class ItemColorPieceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final EditorTextView nameText;

  @NonNull
  public final TextView productDesc;

  @NonNull
  public final ClipImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productType;

  @NonNull
  public final TextView useText;

  /**
   * Arguments are matched only by position, and productDesc, productName, productType and useText
   * are all TextView. Swapping two of them would still compile but bind the wrong views, so bind
   * must pass them in exactly this order.
   */
  private ItemColorPieceBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull ConstraintLayout container, @NonNull TextView productDesc,
      @NonNull ClipImageView productImage, @NonNull TextView productName,
      @NonNull TextView productType, @NonNull RecyclerView colorList,
      @NonNull EditorTextView nameText, @NonNull TextView useText) {
    this.rootView = rootView;
    this.bg = bg;
    this.container = container;
    this.productDesc = productDesc;
    this.productImage = productImage;
    this.productName = productName;
    this.productType = productType;
    this.colorList = colorList;
    this.nameText = nameText;
    this.useText = useText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorPieceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_color_piece, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPieceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // container is just the root cast, taken between the bg and product_desc lookups. It is the
      // same object as rootView and cannot be missing, though the cast throws ClassCastException
      // for a root of another type.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.product_desc;
      TextView productDesc = ViewBindings.findChildViewById(rootView, id);
      if (productDesc == null) {
        break missingId;
      }

      id = R.id.product_image;
      ClipImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.rcyColor;
      RecyclerView colorList = ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.tvName;
      EditorTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvUse;
      TextView useText = ViewBindings.findChildViewById(rootView, id);
      if (useText == null) {
        break missingId;
      }

      return new ItemColorPieceBinding((ConstraintLayout) rootView, bg, container, productDesc,
          productImage, productName, productType, colorList, nameText, useText);
    }
    // If tvName is missing, the seven lookups before it succeed and the break leaves id equal to
    // R.id.tvName. tvUse is then never checked, and the message carries tvName's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
