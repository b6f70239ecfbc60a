/*
 * Holds typed references to a drag bar layout: a ConstraintLayout root with a plain View, a
 * FrameLayout and a close ImageView. The static bind looks each child up by id in a fixed order.
 * It either returns a binding holding all four views or throws a NullPointerException naming the
 * first id it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.tools.common.R;

public final class DragCloseBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final FrameLayout dragBar;

  @NonNull
  public final ImageView ivClose;

  private DragCloseBarBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull FrameLayout dragBar, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.bar = bar;
    this.dragBar = dragBar;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DragCloseBarBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // A failed lookup breaks out with id still set to the id that failed. A successful run returns
    // from inside the block, so the lines after it run only on failure.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.dragBar;
      FrameLayout dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after every child was found.
      return new DragCloseBarBinding((ConstraintLayout) rootView, bar, dragBar, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
