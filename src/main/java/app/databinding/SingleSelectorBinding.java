/*
 * Inflates a single selector layout whose root is a ClipRadiusLayout holding a Material TabLayout.
 * inflate inflates detached, adds the root to parent when asked, and passes it to bind. bind
 * throws a NullPointerException naming category_tab_layout if that tab layout is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleSelectorBinding implements ViewBinding {
  @NonNull
  private final ClipRadiusLayout rootView;

  @NonNull
  public final TabLayout categoryTabLayout;

  private SingleSelectorBinding(@NonNull ClipRadiusLayout rootView,
      @NonNull TabLayout categoryTabLayout) {
    this.rootView = rootView;
    this.categoryTabLayout = categoryTabLayout;
  }

  /**
   * Returns the ClipRadiusLayout type rather than a plain View, so callers need no cast.
   */
  @Override
  @NonNull
  public ClipRadiusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.unity_single_selector, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.category_tab_layout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root is not a ClipRadiusLayout.
      return new SingleSelectorBinding((ClipRadiusLayout) rootView, categoryTabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
