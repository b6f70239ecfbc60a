/*
 * Binds a seekbar-and-selector layout: a seekbar value layout and a single selector view under a
 * ConstraintLayout root. inflate creates the tree and defers to bind, which resolves both children
 * by id, first seekbar_value then unity_single_selector_view, and throws naming the first one
 * absent.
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

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

public final class CommonViewSeekbarSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnitySeekbarValueLayout seekbarValue;

  @NonNull
  public final UnitySingleSelectorView selector;

  private CommonViewSeekbarSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnitySeekbarValueLayout seekbarValue, @NonNull UnitySingleSelectorView selector) {
    this.rootView = rootView;
    this.seekbarValue = seekbarValue;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewSeekbarSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; it is attached below, and only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.common_view_seekbar_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewSeekbarSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.seekbar_value;
      UnitySeekbarValueLayout seekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      // Reached only after seekbar_value was found, so a failure here always reports
      // unity_single_selector_view.
      id = R.id.unity_single_selector_view;
      UnitySingleSelectorView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new CommonViewSeekbarSelectorBinding((ConstraintLayout) rootView, seekbarValue, selector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
