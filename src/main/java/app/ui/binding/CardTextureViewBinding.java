/*
 * Wraps a ConstraintLayout root that holds a CardView, an ImageView and a TextureView, giving
 * callers typed references to them. inflate builds the hierarchy from a layout resource and hands
 * its root to bind. bind looks up each required child in turn and either returns a binding holding
 * all four views or throws. The fields are final and set once in the private constructor, so a
 * binding keeps the views found at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardTextureViewBinding
  implements ViewBinding
{

  @NonNull
public final CardView cardView;

  @NonNull
public final ImageView back;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
public final TextureView textureView;

  private CardTextureViewBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull CardView cardView,
  @NonNull ImageView back,
  @NonNull TextureView textureView)
  {
    root = rootView;
    this.cardView = cardView;
    this.back = back;
    this.textureView = textureView;
  }

  public static CardTextureViewBinding bind(@NonNull View view)
  {
    // id is set just before each lookup, so the fall-through after the nested checks reports the
    // view that was absent; e.g. if cardView and back are found but textureView is not, the
    // message names 2131297721.
    int id = 2131296419;
    CardView cardView = ViewBindings.findChildViewById(view, 2131296419);
    if (cardView != null)
    {
      id = 2131296998;
      ImageView back = ViewBindings.findChildViewById(view, 2131296998);
      if (back != null)
      {
        id = 2131297721;
        TextureView textureView = ViewBindings.findChildViewById(view, 2131297721);
        if (textureView != null)
          return new CardTextureViewBinding((ConstraintLayout) view, cardView, back, textureView);
      }
    }
    // Reached only when a lookup returned null, because the cast to ConstraintLayout and the
    // constructor call come only after all three lookups succeed.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static CardTextureViewBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  public static CardTextureViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // Inflating with attachToRoot false returns the new root rather than parent, which bind needs,
    // while passing parent still gives the root its layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(2131493362, parent, false);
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
