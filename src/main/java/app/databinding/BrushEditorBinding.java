/*
 * Holds typed references to the twenty-four required child views of one brush editor layout plus
 * its FrameLayout root. A single inflate overload loads the layout, optionally attaches it, and
 * passes the root to bind. bind looks up each child by resource ID in a fixed sequence and throws
 * as soon as one is absent. Only when all are found does it call the private constructor, so a
 * returned binding never has an empty field. Nothing is shared between instances; each binding
 * only points into the hierarchy it was bound to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;
import com.fenredex.ui.widget.RoundImageView;
import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.ToolsExpandBackView;

/**
 * All fields are final and assigned once in the constructor, so the references never change after
 * bind returns.
 */
public final class BrushEditorBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which keeps the FrameLayout type so callers need no
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView brushName;

  @NonNull
  public final ConstraintLayout brushPropsLayout;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RoundImageView colorTag;

  @NonNull
  public final ImageView colorTagBack;

  @NonNull
  public final LinearLayoutCompat colorTagLayout;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final ToolsExpandBackView expandBack;

  /**
   * Shares the FrameLayout type with the root but is a separate view found below it, so getRoot
   * and extendPlugin never return the same object.
   */
  @NonNull
  public final FrameLayout extendPlugin;

  @NonNull
  public final ImageView imageSourcePreview;

  @NonNull
  public final TextView importResource;

  @NonNull
  public final ImageView ivBrushBasic;

  @NonNull
  public final ImageView ivBrushNib;

  @NonNull
  public final ImageView ivBrushPressure;

  @NonNull
  public final ImageView ivBrushRandom;

  @NonNull
  public final ImageView ivBrushTexture;

  @NonNull
  public final ImageView reset;

  @NonNull
  public final ImageView trash;

  @NonNull
  public final ClipRadiusLayout tryBrushTexture;

  /**
   * tv1 through tv5 come from IDs with the same names and are the last five checks in bind, taken
   * in numeric order.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  private BrushEditorBinding(@NonNull FrameLayout rootView, @NonNull TextView brushName,
      @NonNull ConstraintLayout brushPropsLayout, @NonNull ImageView cancel,
      @NonNull RoundImageView colorTag, @NonNull ImageView colorTagBack,
      @NonNull LinearLayoutCompat colorTagLayout, @NonNull ImageView confirm,
      @NonNull ToolsExpandBackView expandBack, @NonNull FrameLayout extendPlugin,
      @NonNull ImageView imageSourcePreview, @NonNull TextView importResource,
      @NonNull ImageView ivBrushBasic, @NonNull ImageView ivBrushNib,
      @NonNull ImageView ivBrushPressure, @NonNull ImageView ivBrushRandom,
      @NonNull ImageView ivBrushTexture, @NonNull ImageView reset, @NonNull ImageView trash,
      @NonNull ClipRadiusLayout tryBrushTexture, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5) {
    this.rootView = rootView;
    this.brushName = brushName;
    this.brushPropsLayout = brushPropsLayout;
    this.cancel = cancel;
    this.colorTag = colorTag;
    this.colorTagBack = colorTagBack;
    this.colorTagLayout = colorTagLayout;
    this.confirm = confirm;
    this.expandBack = expandBack;
    this.extendPlugin = extendPlugin;
    this.imageSourcePreview = imageSourcePreview;
    this.importResource = importResource;
    this.ivBrushBasic = ivBrushBasic;
    this.ivBrushNib = ivBrushNib;
    this.ivBrushPressure = ivBrushPressure;
    this.ivBrushRandom = ivBrushRandom;
    this.ivBrushTexture = ivBrushTexture;
    this.reset = reset;
    this.trash = trash;
    this.tryBrushTexture = tryBrushTexture;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, matching the cast bind applies to the
   * root.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload here, so a caller that wants no parent must pass null and false
   * explicitly.
   */
  @NonNull
  public static BrushEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so that parent, if given, still
    // supplies layout params for the root while the attach is done separately.
    View root = inflater.inflate(R.layout.paint_brush_editor, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works for any inflated view, not only one from inflate, as long as it is a FrameLayout and
   * every required ID exists somewhere below it.
   */
  @NonNull
  public static BrushEditorBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // id is rewritten before each lookup, so when a break leaves this block it still holds the ID
    // whose lookup failed.
    missingId: {
      id = R.id.brush_name;
      // findChildViewById looks only among the root's descendants; an ID placed on the root itself
      // would be treated as missing.
      TextView brushName = ViewBindings.findChildViewById(rootView, id);
      if (brushName == null) {
        break missingId;
      }

      // brushPropsLayout and the ivBrush IDs below are camel case, unlike the snake case IDs
      // around them; the string after R.id must match the layout exactly.
      id = R.id.brushPropsLayout;
      ConstraintLayout brushPropsLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushPropsLayout == null) {
        break missingId;
      }

      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.color_tag;
      RoundImageView colorTag = ViewBindings.findChildViewById(rootView, id);
      if (colorTag == null) {
        break missingId;
      }

      id = R.id.color_tag_back;
      ImageView colorTagBack = ViewBindings.findChildViewById(rootView, id);
      if (colorTagBack == null) {
        break missingId;
      }

      id = R.id.color_tag_layout;
      LinearLayoutCompat colorTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorTagLayout == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.expand_back;
      ToolsExpandBackView expandBack = ViewBindings.findChildViewById(rootView, id);
      if (expandBack == null) {
        break missingId;
      }

      id = R.id.extend_plugin;
      FrameLayout extendPlugin = ViewBindings.findChildViewById(rootView, id);
      if (extendPlugin == null) {
        break missingId;
      }

      id = R.id.image_source_preview;
      ImageView imageSourcePreview = ViewBindings.findChildViewById(rootView, id);
      if (imageSourcePreview == null) {
        break missingId;
      }

      id = R.id.import_resource;
      TextView importResource = ViewBindings.findChildViewById(rootView, id);
      if (importResource == null) {
        break missingId;
      }

      // With the lookups in this order, if ivBrushNib were absent, the message would name it, and
      // ivBrushPressure through tv5 would never be looked up.
      id = R.id.ivBrushBasic;
      ImageView ivBrushBasic = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushBasic == null) {
        break missingId;
      }

      id = R.id.ivBrushNib;
      ImageView ivBrushNib = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushNib == null) {
        break missingId;
      }

      id = R.id.ivBrushPressure;
      ImageView ivBrushPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushPressure == null) {
        break missingId;
      }

      id = R.id.ivBrushRandom;
      ImageView ivBrushRandom = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushRandom == null) {
        break missingId;
      }

      id = R.id.ivBrushTexture;
      ImageView ivBrushTexture = ViewBindings.findChildViewById(rootView, id);
      if (ivBrushTexture == null) {
        break missingId;
      }

      id = R.id.reset;
      ImageView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.trash;
      ImageView trash = ViewBindings.findChildViewById(rootView, id);
      if (trash == null) {
        break missingId;
      }

      id = R.id.try_brush_texture;
      ClipRadiusLayout tryBrushTexture = ViewBindings.findChildViewById(rootView, id);
      if (tryBrushTexture == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      // The cast checks the root's type only after all twenty-four children were found; any other
      // root type throws ClassCastException here.
      return new BrushEditorBinding((FrameLayout) rootView, brushName, brushPropsLayout, cancel,
          colorTag, colorTagBack, colorTagLayout, confirm, expandBack, extendPlugin,
          imageSourcePreview, importResource, ivBrushBasic, ivBrushNib, ivBrushPressure,
          ivBrushRandom, ivBrushTexture, reset, trash, tryBrushTexture, tv1, tv2, tv3, tv4, tv5);
    }
    // Only a break reaches this line; getResourceName converts the numeric ID to its
    // package:type/name string for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind from ever returning a binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
