/*
 * Wraps the cloud membership dialog layout: inflate builds the view tree, and bind pulls out the
 * title, the list container and the close button, checking them in that order. Callers get either
 * a binding with all three set or a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * CloudVipListDialog's content: a title, the rows of cloud memberships and a close button under a
 * LinearLayout root.
 */
public final class CloudComboDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * Typed as LinearLayout, so the view with id list must be a LinearLayout. Any other type fails
   * with ClassCastException in bind rather than with the missing-view error.
   */
  @NonNull
  public final LinearLayout list;

  @NonNull
  public final TextView closeButton;

  private CloudComboDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull LinearLayout list, @NonNull TextView closeButton) {
    this.rootView = rootView;
    this.title = title;
    this.list = list;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CloudComboDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CloudComboDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached. A null parent leaves it without LayoutParams, so whoever adds
    // it later must provide them.
    View root = inflater.inflate(R.layout.cloud_combo_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CloudComboDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.list;
      LinearLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new CloudComboDialogBinding((LinearLayout) rootView, title, list, closeButton);
    }
    // Reached only through a break, so id still holds the id of the first lookup that came back
    // null. For example, if title exists but list does not, the message names list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
