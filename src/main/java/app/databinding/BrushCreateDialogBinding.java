/*
 * Inflates the brush creation dialog layout and gathers its seven required child views: a cancel
 * TextView, the createBrush, createGroup and importBrush rows, a createLayout container and two
 * text views. inflate creates the root without attaching, adds it to the parent on request, and
 * passes it to bind. bind looks the children up one at a time in declaration order. The first id
 * that returns null ends the search with a NullPointerException naming that resource, so a binding
 * is never built partly filled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.tools.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrushCreateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * Each LinearLayoutCompat field relies on the matching layout element having that type. The
   * generic lookup result is cast at assignment, so a mismatch throws a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat createBrush;

  @NonNull
  public final LinearLayoutCompat createGroup;

  @NonNull
  public final ConstraintLayout createLayout;

  @NonNull
  public final LinearLayoutCompat importBrush;

  @NonNull
  public final TextView title;

  /**
   * Looked up under R.id.title2, not an id named subtitle.
   */
  @NonNull
  public final TextView subtitle;

  private BrushCreateDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayoutCompat createBrush, @NonNull LinearLayoutCompat createGroup,
      @NonNull ConstraintLayout createLayout, @NonNull LinearLayoutCompat importBrush,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.createBrush = createBrush;
    this.createGroup = createGroup;
    this.createLayout = createLayout;
    this.importBrush = importBrush;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false yields layout params for that parent while still
    // returning the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.brush_create_dialog, parent, false);
    // Requires parent to be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushCreateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The seven lookups run in this order, so when several ids are missing the message names the
      // earliest. With create_group and title both gone, only create_group is reported.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create_brush;
      LinearLayoutCompat createBrush = ViewBindings.findChildViewById(rootView, id);
      if (createBrush == null) {
        break missingId;
      }

      id = R.id.create_group;
      LinearLayoutCompat createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = R.id.create_layout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.import_brush;
      LinearLayoutCompat importBrush = ViewBindings.findChildViewById(rootView, id);
      if (importBrush == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout top element; createLayout is found by id
      // rather than taken from this cast.
      return new BrushCreateDialogBinding((ConstraintLayout) rootView, cancel, createBrush,
          createGroup, createLayout, importBrush, title, subtitle);
    }
    // id holds the last id attempted, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
