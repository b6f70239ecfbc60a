/*
 * Inflates the selected blend mode item layout, a FrameLayout holding a TextView for the name and
 * a plain View used as indicator. Both inflate overloads end in bind. bind checks blend_name first
 * and indicator second, stops at the first id not found, and reports it in a NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlefen.tools.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlendModeSelectedItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blendName;

  /**
   * Typed only as View, so callers get no TextView or ImageView methods from it without a cast.
   */
  @NonNull
  public final View indicator;

  private BlendModeSelectedItemBinding(@NonNull FrameLayout rootView, @NonNull TextView blendName,
      @NonNull View indicator) {
    this.rootView = rootView;
    this.blendName = blendName;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and leaves the root unattached.
   */
  @NonNull
  public static BlendModeSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlendModeSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the item root, not the parent; attaching,
    // when asked, goes through addView.
    View root = inflater.inflate(R.layout.blend_mode_selected_item, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlendModeSelectedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.blend_name;
      TextView blendName = ViewBindings.findChildViewById(rootView, id);
      if (blendName == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a FrameLayout.
      return new BlendModeSelectedItemBinding((FrameLayout) rootView, blendName, indicator);
    }
    // If both children are absent, only blend_name is reported, since the check order stops there
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
