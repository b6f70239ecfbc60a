/*
 * Holds the views of a text panel layout: two text views, a nested ConstraintLayout, an edit text
 * and two more text views for action and cancel. inflate builds the tree and calls bind, which
 * looks the six children up by id in declaration order and constructs the binding only when all
 * six are present. A missing view ends the lookup at once with a NullPointerException naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

public final class CommonViewTextPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView cancelText;

  /**
   * Private; bind is the only caller, so every field reaching here has passed its null check.
   */
  private CommonViewTextPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText inputText, @NonNull TextView actionText, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
    this.actionText = actionText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonViewTextPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater; passing parent lets the root take layout params from it, and
    // addView below attaches it only on request.
    View root = inflater.inflate(R.layout.common_view_text_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonViewTextPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if common_text_panel_input is absent, the first three lookups succeed, id is left
    // as common_text_panel_input and the exception names it; the actionText and cancelText lookups
    // never run.
    missingId: {
      id = R.id.common_text_panel_primary;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.common_text_panel_secondary;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.common_text_panel_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.common_text_panel_input;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // actionText is looked up by tv_label, an id without the common_text_panel_ prefix its
      // neighbours share.
      id = R.id.tv_label;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.common_text_panel_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      // The root view itself, not only contentLayout, must be a ConstraintLayout for this cast to
      // succeed.
      return new CommonViewTextPanelBinding((ConstraintLayout) rootView, primaryText, secondaryText,
          contentLayout, inputText, actionText, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
