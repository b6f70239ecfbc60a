/*
 * Binds the props_selector layout: a selector, a props container, a frame and a label, all
 * required. inflate builds the tree and hands it to bind. bind checks each ID and throws
 * NullPointerException naming the first missing one. It then passes the views to a constructor
 * whose argument order differs from the lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PropsSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.frame, not from an ID named after this field.
   */
  @NonNull
  public final FrameLayout penDoubleClickSetting;

  @NonNull
  public final TextView label;

  @NonNull
  public final UnityPropsFrameLayout propsContainer;

  @NonNull
  public final UnitySingleSelectorView selector;

  /**
   * The constructor takes penDoubleClickSetting and label before propsContainer and selector, which is the reverse
   * of the lookup order.
   */
  private PropsSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout penDoubleClickSetting,
      @NonNull TextView label, @NonNull UnityPropsFrameLayout propsContainer,
      @NonNull UnitySingleSelectorView selector) {
    this.rootView = rootView;
    this.penDoubleClickSetting = penDoubleClickSetting;
    this.label = label;
    this.propsContainer = propsContainer;
    this.selector = selector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropsSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, because attaching is done with
    // parent.addView.
    View root = inflater.inflate(R.layout.props_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropsSelectorBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run selector, props container, penDoubleClickSetting, label. When several views are missing, the
      // error names the earliest in this order.
      id = R.id.selector;
      UnitySingleSelectorView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.props_container;
      UnityPropsFrameLayout propsContainer = ViewBindings.findChildViewById(rootView, id);
      if (propsContainer == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout penDoubleClickSetting = ViewBindings.findChildViewById(rootView, id);
      if (penDoubleClickSetting == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root throws ClassCastException.
      return new PropsSelectorBinding((ConstraintLayout) rootView, penDoubleClickSetting, label, propsContainer,
          selector);
    }
    // Example: if selector exists but props_container and label do not, the message names
    // props_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
