/*
 * Inflates the dialog for choosing a brush import source. It binds a cancel TextView, the
 * createLayout container, three LinearLayoutCompat source rows (fromAlbum, fromFile,
 * officialAlbum) and two text views. inflate produces a detached root, adds it to parent only when
 * asked, and calls bind. bind resolves the seven ids in the written order and aborts at the first
 * one not found, throwing a NullPointerException with its resource name; on success every field
 * holds a non-null view.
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

public final class BrushImportResourceDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final ConstraintLayout createLayout;

  @NonNull
  public final LinearLayoutCompat fromAlbum;

  @NonNull
  public final LinearLayoutCompat fromFile;

  @NonNull
  public final LinearLayoutCompat officialAlbum;

  @NonNull
  public final TextView title;

  /**
   * Bound from R.id.title2.
   */
  @NonNull
  public final TextView subtitle;

  /**
   * Fields are final and set only here, so the view references cannot change after bind succeeds.
   */
  private BrushImportResourceDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout createLayout,
      @NonNull LinearLayoutCompat fromAlbum, @NonNull LinearLayoutCompat fromFile,
      @NonNull LinearLayoutCompat officialAlbum, @NonNull TextView title,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.createLayout = createLayout;
    this.fromAlbum = fromAlbum;
    this.fromFile = fromFile;
    this.officialAlbum = officialAlbum;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrushImportResourceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the dialog root; with attach true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.brush_import_resource_dialog, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrushImportResourceDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // If from_file and official_album are both absent, the search stops at from_file and the
      // message names only that id.
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.create_layout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.from_album;
      LinearLayoutCompat fromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (fromAlbum == null) {
        break missingId;
      }

      id = R.id.from_file;
      LinearLayoutCompat fromFile = ViewBindings.findChildViewById(rootView, id);
      if (fromFile == null) {
        break missingId;
      }

      id = R.id.official_album;
      LinearLayoutCompat officialAlbum = ViewBindings.findChildViewById(rootView, id);
      if (officialAlbum == null) {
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

      // The root must be a ConstraintLayout or this cast throws a ClassCastException.
      return new BrushImportResourceDialogBinding((ConstraintLayout) rootView, cancel, createLayout,
          fromAlbum, fromFile, officialAlbum, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
