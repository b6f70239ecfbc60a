/*
 * Gives typed access to the four children of the dialog_rename layout. Both inflate forms go
 * through bind, which checks title, input, tips and confirm in that order. It returns a binding
 * only when all four exist; a missing one raises NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * InputDialog's content (layout dialog_rename): a title, a text field, a tip and a confirm button
 * under a LinearLayout root.
 */
public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView confirm;

  /**
   * title, tips and confirm are all TextView, so reordering them at the call in bind still
   * compiles. A swap could, for example, bind the confirm field to the tip text.
   */
  private RenameDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull EditText input, @NonNull TextView tips, @NonNull TextView confirm) {
    this.rootView = rootView;
    this.title = title;
    this.input = input;
    this.tips = tips;
    this.confirm = confirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RenameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the layout's own root as the result. A null parent combined with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.input;
      // The lookup casts to EditText, so a view with this id that is not an EditText throws
      // ClassCastException instead of the missing-view error.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RenameDialogBinding((LinearLayout) rootView, title, input, tips, confirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
