/*
 * Holds typed references to a RelativeLayout root and its two required TextViews, button and
 * secondText. inflate creates the hierarchy without attaching it, optionally adds it to parent,
 * then passes the root to bind. bind finds each child by id and throws NullPointerException naming
 * the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DefaultMultipleErrorBinding
  implements ViewBinding
{

  @NonNull
  private final RelativeLayout root;

  @NonNull
public final TextView button;

  @NonNull
public final TextView secondText;

  private DefaultMultipleErrorBinding(
    @NonNull RelativeLayout rootView,
  @NonNull TextView button,
  @NonNull TextView secondText)
  {
    root = rootView;
    this.button = button;
    this.secondText = secondText;
  }

  public static DefaultMultipleErrorBinding bind(@NonNull View view)
  {
    // Set before each lookup so the error names the failing view: if button is found but
    // secondText is not, id is 2131297740 when the message is built.
    int id = 2131296491;
    TextView button = ViewBindings.findChildViewById(view, 2131296491);
    if (button != null)
    {
      id = 2131297740;
      TextView secondText = ViewBindings.findChildViewById(view, 2131297740);
      if (secondText != null)
        return new DefaultMultipleErrorBinding((RelativeLayout) view, button, secondText);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static DefaultMultipleErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Only this three-argument inflate exists here, so callers always supply parent and the attach
    // flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131492944, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot()
  {
    return root;
  }
}
