/*
 * Inflates the color board creation dialog and binds eight child views. These are the cancel
 * TextView, four LinearLayoutCompat option rows (createGroup, importBrush, importFromCamera,
 * importFromImage), the createLayout container and two text views. Both inflate paths produce a
 * detached root, add it to the parent only on request, and then call bind. bind resolves ids one
 * by one in the order written and breaks out at the first miss, turning that id into a resource
 * name for a NullPointerException. A binding therefore exists only when all eight views were
 * found.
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

public final class ColorBoardCreateDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayoutCompat createGroup;

  @NonNull
  public final ConstraintLayout createLayout;

  /**
   * Uses the import_brush id, the same id name the brush creation dialog binds.
   */
  @NonNull
  public final LinearLayoutCompat importBrush;

  @NonNull
  public final LinearLayoutCompat importFromCamera;

  @NonNull
  public final LinearLayoutCompat importFromImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private ColorBoardCreateDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull LinearLayoutCompat createGroup,
      @NonNull ConstraintLayout createLayout, @NonNull LinearLayoutCompat importBrush,
      @NonNull LinearLayoutCompat importFromCamera, @NonNull LinearLayoutCompat importFromImage,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.createGroup = createGroup;
    this.createLayout = createLayout;
    this.importBrush = importBrush;
    this.importFromCamera = importFromCamera;
    this.importFromImage = importFromImage;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorBoardCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create matching layout params, while attach false keeps
    // this layout's root as the return value.
    View root = inflater.inflate(R.layout.color_board_create_dialog, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView is reached on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorBoardCreateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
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

      // The two import rows are checked back to back. When import_from_camera is missing,
      // import_from_image is never looked up and the message names import_from_camera.
      id = R.id.import_from_camera;
      LinearLayoutCompat importFromCamera = ViewBindings.findChildViewById(rootView, id);
      if (importFromCamera == null) {
        break missingId;
      }

      id = R.id.import_from_image;
      LinearLayoutCompat importFromImage = ViewBindings.findChildViewById(rootView, id);
      if (importFromImage == null) {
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

      // The cast requires the layout root to be a ConstraintLayout.
      return new ColorBoardCreateDialogBinding((ConstraintLayout) rootView, cancel, createGroup,
          createLayout, importBrush, importFromCamera, importFromImage, title, subtitle);
    }
    // Resolves the integer id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
