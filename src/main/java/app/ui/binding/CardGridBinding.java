/*
 * Wraps one inflated card layout whose root is a ConstraintLayout and holds its required children
 * in final fields, so callers reach them without repeated lookups. The inflate method builds the
 * view tree and hands the root to bind. bind resolves each child by resource ID and either
 * constructs the binding or throws, naming the first child it could not find. Every field is set
 * once in the private constructor, which only bind calls, so a binding that exists always has all
 * of its views.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.CardGridBinding - z6 binding 类。
 */
public final class CardGridBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Binds the root ConstraintLayout plus nine required children. The root is exposed twice, once
   * through getRoot and once as cellOne.
   */
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Plain View fields like this one are found by ID without a type check beyond View, so any
   * widget type in the layout satisfies the lookup.
   */
  @androidx.annotation.NonNull
  public final android.view.View viewHorizontal;

  @androidx.annotation.NonNull
  public final android.view.View cell6;

  @androidx.annotation.NonNull
  public final android.view.View viewVertical;

  @androidx.annotation.NonNull
  public final android.view.View viewChange;

  @androidx.annotation.NonNull
  public final android.view.View viewCube;

  @androidx.annotation.NonNull
  public final android.view.View viewHd;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout cellOne;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView hd;

  @androidx.annotation.NonNull
  public final android.widget.TextView valueText;

  /**
   * Arguments are positional, and six of them share the type View. bind must pass them in exactly
   * this order; swapping two View arguments would still compile but would attach the wrong
   * children to the fields.
   */
  private CardGridBinding(@androidx.annotation.NonNull
      final androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull final android.view.View viewHorizontal,
      @androidx.annotation.NonNull final android.view.View cell6,
      @androidx.annotation.NonNull final android.view.View viewVertical,
      @androidx.annotation.NonNull final android.view.View viewChange,
      @androidx.annotation.NonNull final android.view.View viewCube,
      @androidx.annotation.NonNull final android.view.View viewHd,
      @androidx.annotation.NonNull
      final androidx.constraintlayout.widget.ConstraintLayout cellOne,
      @androidx.annotation.NonNull final android.widget.TextView subtitleText,
      @androidx.annotation.NonNull final android.widget.TextView hd,
      @androidx.annotation.NonNull final android.widget.TextView valueText) {
    this.rootView = rootView;
    this.viewHorizontal = viewHorizontal;
    this.cell6 = cell6;
    this.viewVertical = viewVertical;
    this.viewChange = viewChange;
    this.viewCube = viewCube;
    this.viewHd = viewHd;
    this.cellOne = cellOne;
    this.subtitleText = subtitleText;
    this.hd = hd;
    this.valueText = valueText;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // This returns the same object that bind received and cast, not a copy or a fresh lookup.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.CardGridBinding inflate(@androidx.annotation.NonNull
      final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent,
      final boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root rather than
    // parent, which is what bind needs. parent is still passed so the root gets LayoutParams
    // generated by that parent.
    final android.view.View root = inflater.inflate(2131493023, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so with attachToParent true the caller must supply
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.CardGridBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    // id is assigned before each lookup. When a break leaves the block, it still holds the ID of
    // the view that was not found.
    int id;
    // Each break jumps past the return to the error path below; reaching the return means all nine
    // lookups succeeded.
    missingId: {
      // The root view itself is also exposed as the grid layout.
      final androidx.constraintlayout.widget.ConstraintLayout cellOne = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = 2131296907;
      // findChildViewById returns null when no child carries the ID, and that null is what routes
      // to the error path.
      final android.widget.TextView hd = ViewBindings.findChildViewById(rootView, id);
      if (hd == null) {
        break missingId;
      }

      id = 2131297821;
      final android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297886;
      final android.widget.TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297970;
      final android.view.View viewChange = ViewBindings.findChildViewById(rootView, id);
      if (viewChange == null) {
        break missingId;
      }

      id = 2131297973;
      final android.view.View viewCube = ViewBindings.findChildViewById(rootView, id);
      if (viewCube == null) {
        break missingId;
      }

      id = 2131297974;
      final android.view.View viewHd = ViewBindings.findChildViewById(rootView, id);
      if (viewHd == null) {
        break missingId;
      }

      id = 2131297975;
      final android.view.View viewHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewHorizontal == null) {
        break missingId;
      }

      id = 2131297976;
      final android.view.View viewVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewVertical == null) {
        break missingId;
      }

      id = 2131297983;
      // This is the last required lookup. Adding a new required view means adding another assign,
      // look up and break step inside this block.
      final android.view.View cell6 = ViewBindings.findChildViewById(rootView, id);
      if (cell6 == null) {
        break missingId;
      }

      // rootView and cellOne refer to the same object.
      return new CardGridBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, viewHorizontal,
          cell6, viewVertical, viewChange, viewCube, viewHd, cellOne, subtitleText, hd, valueText);
    }
    // For example, if the hd lookup fails, id still holds the value set just before it, and
    // getResourceName turns that ID into the package:type/entry name used in the message.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that lacks a required view, and the message carries
    // the readable resource name rather than the raw integer.
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
