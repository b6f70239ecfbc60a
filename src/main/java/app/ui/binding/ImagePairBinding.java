/*
 * Binds a ConstraintLayout root to its two ImageView children, leftImage and rightImage. inflate
 * creates the hierarchy from a layout resource and passes its root to bind. bind looks up both
 * images and either builds the binding or throws NullPointerException naming the missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding
  implements ViewBinding
{

  /**
   * The root itself, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
public final ImageView leftImage;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
public final ImageView rightImage;

  private ImagePairBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull ConstraintLayout contentLayout,
  @NonNull ImageView leftImage,
  @NonNull ImageView rightImage)
  {
    root = rootView;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  public static ImagePairBinding bind(@NonNull View view)
  {
    // Cast before the lookups, so a root of another type throws ClassCastException before any
    // missing-view check.
    ConstraintLayout contentLayout = (ConstraintLayout) view;
    // If leftImage is missing, rightImage is never looked up and the message names 2131296989.
    int id = 2131296989;
    ImageView leftImage = ViewBindings.findChildViewById(view, 2131296989);
    if (leftImage != null)
    {
      id = 2131297506;
      ImageView rightImage = ViewBindings.findChildViewById(view, 2131297506);
      if (rightImage != null)
        return new ImagePairBinding((ConstraintLayout) view, contentLayout, leftImage, rightImage);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131493034, parent, false);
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
