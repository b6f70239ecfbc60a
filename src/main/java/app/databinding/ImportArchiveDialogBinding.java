/*
 * Wraps the import archive dialog layout in typed references to a cancel TextView, two title
 * TextViews, two LinearLayoutCompat rows and a nested ConstraintLayout. inflate builds the view
 * tree and hands it to bind. bind looks up each child by id and either returns a binding holding
 * all six or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.tools.common.R;

public final class ImportArchiveDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayoutCompat coverArchive;

  @NonNull
  public final ConstraintLayout createLayout;

  @NonNull
  public final LinearLayoutCompat newArchive;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private ImportArchiveDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayoutCompat coverArchive, @NonNull ConstraintLayout createLayout,
      @NonNull LinearLayoutCompat newArchive, @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.coverArchive = coverArchive;
    this.createLayout = createLayout;
    this.newArchive = newArchive;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImportArchiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view to it. Attaching happens below and needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.import_archive_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImportArchiveDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in this order and stop at the first null. If cover_archive is missing, id still
    // holds R.id.cover_archive at the break and the four later ids are never searched.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cover_archive;
      LinearLayoutCompat coverArchive = ViewBindings.findChildViewById(rootView, id);
      if (coverArchive == null) {
        break missingId;
      }

      id = R.id.create_layout;
      ConstraintLayout createLayout = ViewBindings.findChildViewById(rootView, id);
      if (createLayout == null) {
        break missingId;
      }

      id = R.id.new_archive;
      LinearLayoutCompat newArchive = ViewBindings.findChildViewById(rootView, id);
      if (newArchive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view error.
      return new ImportArchiveDialogBinding((ConstraintLayout) rootView, cancel, coverArchive,
          createLayout, newArchive, title, title2);
    }
    // Reached only through a break, never after a successful return; getResourceName turns the
    // failed id into its full package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
