/*
 * Binds a properties panel: a button layout, four properties value frames, an image view and a
 * seekbar value layout under a ConstraintLayout root. inflate creates the tree and calls bind,
 * which searches for the seven children by id in a fixed order and throws naming the first absent
 * one; only a complete set produces a binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnityButtonLayout;
import com.renlefen.ui.widget.UnityPropsValueFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

public final class PropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnityButtonLayout buttonLayout;

  @NonNull
  public final UnityPropsValueFrameLayout propsFirst;

  @NonNull
  public final UnityPropsValueFrameLayout propsSecond;

  /**
   * Filled from the props_add id; it sits between propsSecond and propsThird in both the lookup
   * and the constructor order.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final UnityPropsValueFrameLayout propsThird;

  @NonNull
  public final UnitySeekbarValueLayout seekbarLayout;

  /**
   * Unlike the other three frames, found by unity_props_value_frame rather than a props_ id.
   */
  @NonNull
  public final UnityPropsValueFrameLayout propsFourth;

  /**
   * The argument order must match the order bind passes its lookups, since four frame parameters
   * share one type and a swap would still compile.
   */
  private PropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnityButtonLayout buttonLayout, @NonNull UnityPropsValueFrameLayout propsFirst,
      @NonNull UnityPropsValueFrameLayout propsSecond, @NonNull ImageView iconView,
      @NonNull UnityPropsValueFrameLayout propsThird,
      @NonNull UnitySeekbarValueLayout seekbarLayout,
      @NonNull UnityPropsValueFrameLayout propsFourth) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.propsFirst = propsFirst;
    this.propsSecond = propsSecond;
    this.iconView = iconView;
    this.propsThird = propsThird;
    this.seekbarLayout = seekbarLayout;
    this.propsFourth = propsFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PropsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets parent only for layout params; attachment is left to addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.common_view_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if props_third is absent, button_layout, props_first, props_second and props_add
    // are found, id stays props_third, and the seekbar layout and fourth frame are never searched.
    missingId: {
      id = R.id.button_layout;
      UnityButtonLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.props_first;
      UnityPropsValueFrameLayout propsFirst = ViewBindings.findChildViewById(rootView, id);
      if (propsFirst == null) {
        break missingId;
      }

      id = R.id.props_second;
      UnityPropsValueFrameLayout propsSecond = ViewBindings.findChildViewById(rootView, id);
      if (propsSecond == null) {
        break missingId;
      }

      id = R.id.props_add;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.props_third;
      UnityPropsValueFrameLayout propsThird = ViewBindings.findChildViewById(rootView, id);
      if (propsThird == null) {
        break missingId;
      }

      id = R.id.seekbar_layout;
      UnitySeekbarValueLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = R.id.unity_props_value_frame;
      UnityPropsValueFrameLayout propsFourth = ViewBindings.findChildViewById(rootView, id);
      if (propsFourth == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new PropsBinding((ConstraintLayout) rootView, buttonLayout, propsFirst, propsSecond,
          iconView, propsThird, seekbarLayout, propsFourth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
