/*
 * Binds a layout with no named children, so the binding holds only its RatioLayout root. inflate
 * creates it from tools_add_sth_item, and bind checks that root and casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenredex.ui.widget.RatioLayout;
import com.renlefen.tools.common.R;

public final class ToolsAddSthItemBinding implements ViewBinding {
  @NonNull
  private final RatioLayout rootView;

  private ToolsAddSthItemBinding(@NonNull RatioLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsAddSthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tools_add_sth_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsAddSthItemBinding bind(@NonNull View rootView) {
    // This check is the only validation here; without it a null root would pass the cast below and
    // be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RatioLayout throws ClassCastException.
    return new ToolsAddSthItemBinding((RatioLayout) rootView);
  }
}
