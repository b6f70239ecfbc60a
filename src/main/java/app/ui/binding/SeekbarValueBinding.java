/*
 * Binds a ConstraintLayout-rooted layout with two required children, a seekbar value layout and a
 * divider view. inflate creates the tree detached and attaches it only on request. bind finds both
 * children in order and throws with the resource name of the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.ui.widget.UnitySeekbarValueLayout;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class SeekbarValueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnitySeekbarValueLayout seekbarValue;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  private SeekbarValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnitySeekbarValueLayout seekbarValue, @NonNull View divider) {
    this.rootView = rootView;
    this.seekbarValue = seekbarValue;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers always state a parent and whether to attach.
   */
  @NonNull
  public static SeekbarValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater returning the layout root. The parent only supplies layout params,
    // and addView below needs it to be non-null when attaching.
    View root = inflater.inflate(2131493124, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarValueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves this block with id naming the lookup that failed.
    missingId: {
      id = 2131297629;
      UnitySeekbarValueLayout seekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      id = 2131297961;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new SeekbarValueBinding((ConstraintLayout) rootView, seekbarValue, divider);
    }
    // The message gives the resource name of the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
