/*
 * Binds a ConstraintLayout-rooted layout with two required children, a frame container and a
 * single-selector view. inflate builds the tree detached, adds it to the parent only when asked,
 * and hands the root to bind. bind finds both children by id and throws with the resource name of
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.ui.widget.UnitySingleSelectorView;

/**
 * Created only by bind, because the constructor is private.
 */
public final class SingleSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final UnitySingleSelectorView selectorView;

  /**
   * Reached only after both lookups have returned views, so neither field is null.
   */
  private SingleSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull UnitySingleSelectorView selectorView) {
    this.rootView = rootView;
    this.container = container;
    this.selectorView = selectorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload, so callers always pass a parent and an attach flag.
   */
  @NonNull
  public static SingleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root for bind. The parent only supplies
    // layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(2131493123, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A null lookup breaks out with id holding the missing view's id; success returns inside the
    // block.
    missingId: {
      id = 2131296593;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131296594;
      UnitySingleSelectorView selectorView = ViewBindings.findChildViewById(rootView, id);
      if (selectorView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is another type.
      return new SingleSelectorBinding((ConstraintLayout) rootView, container, selectorView);
    }
    // The message names the absent child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
