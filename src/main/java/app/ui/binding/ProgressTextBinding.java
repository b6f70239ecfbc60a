/*
 * Binds a ConstraintLayout root to a TargetProgressView and two TextViews, naming the layout and
 * ids through constants rather than literal numbers. inflate inflates detached, optionally adds
 * the root to parent, then calls bind. bind returns the binding once all three children are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.TargetProgressView;

public final class ProgressTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TargetProgressView targetProgressView;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  private ProgressTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TargetProgressView targetProgressView, @NonNull TextView tvDay,
      @NonNull TextView tvMonth) {
    this.rootView = rootView;
    this.targetProgressView = targetProgressView;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressTextBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // Each failed check jumps past the return to the shared error code below, leaving id at the
    // failing lookup; e.g. if progress_view and value_text are found but target_text is not, the
    // message names the target_text id.
    missingId: {
      id = R.id.progress_view;
      TargetProgressView targetProgressView = ViewBindings.findChildViewById(rootView, id);
      if (targetProgressView == null) {
        break missingId;
      }

      // tvDay is found by value_text and tvMonth by target_text.
      id = R.id.value_text;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.target_text;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup passes, so a root that is not a
      // ConstraintLayout then throws ClassCastException.
      return new ProgressTextBinding((ConstraintLayout) rootView, targetProgressView, tvDay,
          tvMonth);
    }
    // This local shares its name with the block label; Java keeps labels and variables in separate
    // namespaces, so both compile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
