/*
 * Binds a ConstraintLayout root to an UnityPropsFrameLayout and a plain View named separator.
 * inflate builds the hierarchy from a layout resource and passes the root to bind. bind finds both
 * children or throws NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.ui.widget.UnityPropsFrameLayout;

public final class PropsFrameBinding
  implements ViewBinding
{

  @NonNull
  private final ConstraintLayout root;

  @NonNull
public final UnityPropsFrameLayout propsFrame;

  @NonNull
public final View separator;

  private PropsFrameBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull UnityPropsFrameLayout propsFrame,
  @NonNull View separator)
  {
    root = rootView;
    this.propsFrame = propsFrame;
    this.separator = separator;
  }

  public static PropsFrameBinding bind(@NonNull View view)
  {
    // id moves on only after propsFrame is found, so a missing propsFrame reports 2131296725 and a
    // missing separator reports 2131297961.
    int id = 2131296725;
    UnityPropsFrameLayout propsFrame = ViewBindings.findChildViewById(view, 2131296725);
    if (propsFrame != null)
    {
      id = 2131297961;
      View separator = ViewBindings.findChildViewById(view, 2131297961);
      if (separator != null)
        return new PropsFrameBinding((ConstraintLayout) view, propsFrame, separator);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static PropsFrameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflated detached so the returned view is this layout's root, not parent; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131493154, parent, false);
    if (attachToParent)
      parent.addView(root);
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot()
  {
    return root;
  }
}
