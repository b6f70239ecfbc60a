/*
 * Binds the color_picker_plane layout, holding typed references to its ConstraintLayout root and
 * to the views under 21 ids. These are nine image views, six TextViews, an EditText, two
 * ClipRadiusLayout containers, a FrameLayout, a nested ConstraintLayout and a plain View. inflate
 * builds the tree, attaches it to parent when asked and passes it to bind, which can also wrap a
 * tree inflated elsewhere. bind checks the ids one at a time in source order and builds the
 * binding only after all of them resolve. Otherwise it throws NullPointerException naming the
 * first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;

public final class ColorPlaneBinding implements ViewBinding {
  /**
   * The layout's root, cast in bind. It is private and read through getRoot, while the child
   * fields are public final for direct access.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatImageView, narrower than the other image fields, so the view under add_piece
   * must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView addPiece;

  /**
   * Like the ivColor ids, clBotMenu is a camel-case id, so the field name equals the id.
   */
  @NonNull
  public final ConstraintLayout clBotMenu;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final ImageView harmonyProTag;

  @NonNull
  public final ImageView ivColorBoard;

  @NonNull
  public final ImageView ivColorHarmony;

  @NonNull
  public final ImageView ivColorPiece;

  @NonNull
  public final ImageView ivColorPlate;

  @NonNull
  public final ImageView ivColorValue;

  @NonNull
  public final ImageView leftPreviewColor;

  /**
   * ClipRadiusLayout comes from a separate widget package; the left and right previews each pair
   * one of these with an ImageView whose id drops the _layout suffix.
   */
  @NonNull
  public final ClipRadiusLayout leftPreviewColorLayout;

  @NonNull
  public final ImageView rightPreviewColor;

  @NonNull
  public final ClipRadiusLayout rightPreviewColorLayout;

  /**
   * The ids tv1 to tv5 map to fields tvOne to tvFive, so searching the code for the id name will
   * not find the field.
   */
  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvTwo;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvFive;

  /**
   * Declared as plain View, so any view class under web_color_layer satisfies bind.
   */
  @NonNull
  public final View webColorLayer;

  @NonNull
  public final TextView webColorTag;

  @NonNull
  public final EditText webColorValue;

  /**
   * Private and reached only through bind, whose arguments follow the lookup order. Adding a view
   * means a field, a parameter, an assignment, a lookup and a matching slot in that argument list.
   */
  private ColorPlaneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addPiece, @NonNull ConstraintLayout clBotMenu,
      @NonNull FrameLayout contentLayout, @NonNull ImageView harmonyProTag,
      @NonNull ImageView ivColorBoard, @NonNull ImageView ivColorHarmony,
      @NonNull ImageView ivColorPiece, @NonNull ImageView ivColorPlate,
      @NonNull ImageView ivColorValue, @NonNull ImageView leftPreviewColor,
      @NonNull ClipRadiusLayout leftPreviewColorLayout, @NonNull ImageView rightPreviewColor,
      @NonNull ClipRadiusLayout rightPreviewColorLayout, @NonNull TextView tvOne,
      @NonNull TextView tvTwo, @NonNull TextView tvThree, @NonNull TextView tvFour,
      @NonNull TextView tvFive, @NonNull View webColorLayer, @NonNull TextView webColorTag,
      @NonNull EditText webColorValue) {
    this.rootView = rootView;
    this.addPiece = addPiece;
    this.clBotMenu = clBotMenu;
    this.contentLayout = contentLayout;
    this.harmonyProTag = harmonyProTag;
    this.ivColorBoard = ivColorBoard;
    this.ivColorHarmony = ivColorHarmony;
    this.ivColorPiece = ivColorPiece;
    this.ivColorPlate = ivColorPlate;
    this.ivColorValue = ivColorValue;
    this.leftPreviewColor = leftPreviewColor;
    this.leftPreviewColorLayout = leftPreviewColorLayout;
    this.rightPreviewColor = rightPreviewColor;
    this.rightPreviewColorLayout = rightPreviewColorLayout;
    this.tvOne = tvOne;
    this.tvTwo = tvTwo;
    this.tvThree = tvThree;
    this.tvFour = tvFour;
    this.tvFive = tvFive;
    this.webColorLayer = webColorLayer;
    this.webColorTag = webColorTag;
    this.webColorValue = webColorValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so parent only supplies layout params; bind then runs on the same root
    // whether or not it is added below.
    View root = inflater.inflate(R.layout.color_picker_plane, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; null throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPlaneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step first stores the id, then looks it up; the assignment must come before the break
      // so the error path reads the right id.
      id = R.id.add_piece;
      AppCompatImageView addPiece = ViewBindings.findChildViewById(rootView, id);
      if (addPiece == null) {
        break missingId;
      }

      id = R.id.clBotMenu;
      ConstraintLayout clBotMenu = ViewBindings.findChildViewById(rootView, id);
      if (clBotMenu == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.harmony_pro_tag;
      ImageView harmonyProTag = ViewBindings.findChildViewById(rootView, id);
      if (harmonyProTag == null) {
        break missingId;
      }

      id = R.id.ivColorBoard;
      ImageView ivColorBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivColorBoard == null) {
        break missingId;
      }

      id = R.id.ivColorHarmony;
      ImageView ivColorHarmony = ViewBindings.findChildViewById(rootView, id);
      if (ivColorHarmony == null) {
        break missingId;
      }

      id = R.id.ivColorPiece;
      ImageView ivColorPiece = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPiece == null) {
        break missingId;
      }

      id = R.id.ivColorPlate;
      ImageView ivColorPlate = ViewBindings.findChildViewById(rootView, id);
      if (ivColorPlate == null) {
        break missingId;
      }

      id = R.id.ivColorValue;
      ImageView ivColorValue = ViewBindings.findChildViewById(rootView, id);
      if (ivColorValue == null) {
        break missingId;
      }

      id = R.id.left_preview_color;
      ImageView leftPreviewColor = ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewColor == null) {
        break missingId;
      }

      id = R.id.left_preview_color_layout;
      ClipRadiusLayout leftPreviewColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftPreviewColorLayout == null) {
        break missingId;
      }

      id = R.id.right_preview_color;
      ImageView rightPreviewColor = ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewColor == null) {
        break missingId;
      }

      id = R.id.right_preview_color_layout;
      ClipRadiusLayout rightPreviewColorLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightPreviewColorLayout == null) {
        break missingId;
      }

      // Ids tv1 through tv5 are checked in numeric order, so a missing tv2 is reported even if tv4
      // is missing too.
      id = R.id.tv1;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tvFive = ViewBindings.findChildViewById(rootView, id);
      if (tvFive == null) {
        break missingId;
      }

      id = R.id.web_color_layer;
      View webColorLayer = ViewBindings.findChildViewById(rootView, id);
      if (webColorLayer == null) {
        break missingId;
      }

      id = R.id.web_color_tag;
      TextView webColorTag = ViewBindings.findChildViewById(rootView, id);
      if (webColorTag == null) {
        break missingId;
      }

      id = R.id.web_color_value;
      EditText webColorValue = ViewBindings.findChildViewById(rootView, id);
      if (webColorValue == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the cast throws ClassCastException when the
      // given root is not a ConstraintLayout, after the lookups have run.
      return new ColorPlaneBinding((ConstraintLayout) rootView, addPiece, clBotMenu, contentLayout,
          harmonyProTag, ivColorBoard, ivColorHarmony, ivColorPiece, ivColorPlate, ivColorValue,
          leftPreviewColor, leftPreviewColorLayout, rightPreviewColor, rightPreviewColorLayout,
          tvOne, tvTwo, tvThree, tvFour, tvFive, webColorLayer, webColorTag, webColorValue);
    }
    // Only the first missing id in lookup order is named, as package:type/entry. For example, it
    // names left_preview_color_layout when every view before it was found but it and tv3 are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
