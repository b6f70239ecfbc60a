/*
 * Binds a ConstraintLayout root to its one required TextView, messageText. inflate builds the
 * layout and passes the root to bind. bind throws NullPointerException naming the id if the
 * TextView is absent, and otherwise returns the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleTextBinding
  implements ViewBinding
{

  @NonNull
public final TextView messageText;

  @NonNull
  private final ConstraintLayout root;

  private SingleTextBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull TextView messageText)
  {
    root = rootView;
    this.messageText = messageText;
  }

  public static SingleTextBinding bind(@NonNull View view)
  {
    // With a single required view there is no id variable; the same constant is reused directly in
    // the error message.
    TextView messageText = ViewBindings.findChildViewById(view, 2131297890);
    if (messageText == null)
    {
      String resourceName = view.getResources().getResourceName(2131297890);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // Cast after the lookup, so a root that is not a ConstraintLayout throws ClassCastException
    // only once messageText has been found.
    return new SingleTextBinding((ConstraintLayout) view, messageText);
  }

  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Null parent and attach false: the returned root is unattached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131493228, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  // The names ProfileFragment reads these views by.
  @NonNull public TextView getTvTab() { return messageText; }

  @NonNull
  @Override
  public ConstraintLayout getRoot()
  {
    return root;
  }
}
