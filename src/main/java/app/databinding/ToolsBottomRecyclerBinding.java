/*
 * Binds a layout whose ClipRadiusLayout root wraps one RecyclerView. inflate builds it from
 * tools_bottom_recylcer, and bind finds the list by id, throwing a NullPointerException that names
 * the id when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;

public final class ToolsBottomRecyclerBinding implements ViewBinding {
  @NonNull
  private final ClipRadiusLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ToolsBottomRecyclerBinding(@NonNull ClipRadiusLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ClipRadiusLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsBottomRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the root itself; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.tools_bottom_recylcer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsBottomRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // With one child the block has two outcomes. Either the lookup succeeds and the binding is
    // returned, or id still holds R.id.recyclerView for the error message.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ClipRadiusLayout for this cast to succeed.
      return new ToolsBottomRecyclerBinding((ClipRadiusLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
