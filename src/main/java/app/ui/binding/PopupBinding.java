/*
 * Binding for the dynamic_function_popup layout: a LinearLayout root holding two nested
 * LinearLayouts, container and itemContainer. inflate hands the inflated root to bind, which
 * requires both children and throws with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.paint.R;

public final class PopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout itemContainer;

  /**
   * The root, container and itemContainer are all LinearLayout, so the compiler does not check the
   * argument order at the call in bind. A swap silently binds the wrong views.
   */
  private PopupBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LinearLayout itemContainer) {
    this.rootView = rootView;
    this.container = container;
    this.itemContainer = itemContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done afterwards by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dynamic_function_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      return new PopupBinding((LinearLayout) rootView, container, itemContainer);
    }
    // getResourceName throws Resources.NotFoundException if id has no resource name, and that
    // replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
