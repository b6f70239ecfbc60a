/*
 * Binds a panel layout rooted at a FrameLayout and exposes thirteen required children, including a
 * RecyclerView, an ImageView and several text and layout containers. Callers get a binding from
 * inflate, which builds the tree from a fixed layout resource and can attach it, or from bind on a
 * view that is already inflated. bind resolves the children in ascending resource-ID order and
 * stops at the first one that is missing. A binding therefore either has every field set or is
 * never created.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.DetailPanelBinding - z6 binding 类。
 */
public final class DetailPanelBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Kept private and typed as FrameLayout so getRoot can return the concrete type; it is the same
   * object passed to bind.
   */
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout actionLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView customizeSize;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout contentFrame;

  @androidx.annotation.NonNull
  public final android.widget.TextView  type;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  headerLayout;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout  targetLayout;

  @androidx.annotation.NonNull
  public final android.widget.TextView  creativeFreedom;

  @androidx.annotation.NonNull
  public final android.widget.TextView  importImage;

  @androidx.annotation.NonNull
  public final android.widget.TextView  drawingExercises;

  /**
   * iv is used as it stands. It is the one ImageView the panel requires.
   */
  @androidx.annotation.NonNull
  public final android.widget.ImageView  iv;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  detailsLayout;

  @androidx.annotation.NonNull
  public final android.view.View  divider;

  /**
   * The RecyclerView is bound only as a view. Its adapter and layout manager are not set here.
   */
  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView  itemList;

  /**
   * The parameter order differs from both the field order and bind's lookup order. bind must match
   * this list exactly, and several parameters share the TextView, ConstraintLayout or LinearLayout
   * type, so a misplaced argument still compiles.
   */
  private DetailPanelBinding(
      @androidx.annotation.NonNull final android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout actionLayout,
      @androidx.annotation.NonNull final android.widget.TextView customizeSize,
      @androidx.annotation.NonNull final android.widget.TextView type,
      @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout targetLayout,
      @androidx.annotation.NonNull final android.widget.LinearLayout detailsLayout,
      @androidx.annotation.NonNull final android.widget.TextView creativeFreedom,
      @androidx.annotation.NonNull final android.widget.TextView importImage,
      @androidx.annotation.NonNull final android.widget.TextView drawingExercises,
      @androidx.annotation.NonNull final android.widget.FrameLayout contentFrame,
      @androidx.annotation.NonNull final android.view.View divider,
      @androidx.annotation.NonNull final android.widget.LinearLayout headerLayout,
      @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView itemList,
      @androidx.annotation.NonNull final android.widget.ImageView iv) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.customizeSize = customizeSize;
    this.contentFrame = contentFrame;
    this.type = type;
    this.headerLayout = headerLayout;
    this.targetLayout = targetLayout;
    this.creativeFreedom = creativeFreedom;
    this.importImage = importImage;
    this.drawingExercises = drawingExercises;
    this.iv = iv;
    this.detailsLayout = detailsLayout;
    this.divider = divider;
    this.itemList = itemList;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.DetailPanelBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater
  ) {
    // With a null parent, no LayoutParams are generated for the root and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.DetailPanelBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent, final boolean attachToParent
  ) {
    // attachToRoot is always false so inflate returns the panel's own root, which is then cast in
    // bind.
    final android.view.View root = inflater.inflate(2131492940, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.DetailPanelBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // Every required lookup breaks to the end of this labeled block on failure; falling through to
    // the return means all thirteen were found.
    missingId: {
      // The ID is stored in id before the lookup so that the error path can name this view if the
      // result is null.
      id = 2131296637;
      final android.widget.LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296665;
      final android.widget.TextView creativeFreedom = ViewBindings.findChildViewById(rootView, id);
      if (creativeFreedom == null) {
        break missingId;
      }

      id = 2131296680;
      final android.widget.TextView customizeSize = ViewBindings.findChildViewById(rootView, id);
      if (customizeSize == null) {
        break missingId;
      }

      id = 2131296746;
      final android.widget.TextView drawingExercises = ViewBindings.findChildViewById(rootView, id);
      if (drawingExercises == null) {
        break missingId;
      }

      id = 2131296962;
      final android.widget.TextView importImage = ViewBindings.findChildViewById(rootView, id);
      if (importImage == null) {
        break missingId;
      }

      id = 2131296989;
      final android.widget.ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // detailsLayout is a LinearLayout like headerLayout. Both are cast from the lookup result by
      // the generic return type, so the layout must declare the matching widget class.
      id = 2131297104;
      final android.widget.LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = 2131297451;
      final android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297452;
      final android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297453;
      final androidx.constraintlayout.widget.ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131297551;
      final androidx.recyclerview.widget.RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = 2131297683;
      final androidx.constraintlayout.widget.ConstraintLayout targetLayout = ViewBindings.findChildViewById(rootView, id);
      if (targetLayout == null) {
        break missingId;
      }

      id = 2131297913;
      final android.widget.TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast to FrameLayout runs only after every lookup succeeds. A root of another type
      // therefore shows up as a ClassCastException here rather than as the missing-view error.
      return new DetailPanelBinding((android.widget.FrameLayout) rootView, actionLayout, customizeSize,
          type, targetLayout, detailsLayout, creativeFreedom, importImage, drawingExercises,
          contentFrame, divider, headerLayout, itemList, iv);
    }
    // id holds the last value assigned before the break, which is always the ID of the lookup that
    // returned null.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
