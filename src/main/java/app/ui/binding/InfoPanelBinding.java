/*
 * Binds a ConstraintLayout root to six required children: the TextViews cancel and confirmDelete,
 * a LinearLayout, an ImageView, a caption TextView and a plain View. bind checks them in a fixed
 * order and returns a binding only when all six are found. The first absent one stops the search,
 * and its id is named in a NullPointerException. The one-argument inflate builds a detached
 * hierarchy, and the three-argument form can add it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoPanelBinding
  implements ViewBinding
{

  @NonNull
public final TextView captionText;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
public final ImageView iconImage;

  @NonNull
public final LinearLayout infoLayout;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
public final TextView cancel;

  @NonNull
public final TextView confirmDelete;

  private InfoPanelBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull TextView cancel,
  @NonNull TextView confirmDelete,
  @NonNull LinearLayout infoLayout,
  @NonNull ImageView iconImage,
  @NonNull TextView captionText,
  @NonNull View dividerView)
  {
    root = rootView;
    this.cancel = cancel;
    this.confirmDelete = confirmDelete;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.captionText = captionText;
    this.dividerView = dividerView;
  }

  public static InfoPanelBinding bind(@NonNull View view)
  {
    // The checks run cancel, confirmDelete, infoLayout, iconImage, captionText, dividerView; each
    // sets id first, so a missing captionText after four successes reports 2131297647.
    int id = 2131296503;
    TextView cancel = ViewBindings.findChildViewById(view, 2131296503);
    if (cancel != null)
    {
      id = 2131296627;
      TextView confirmDelete = ViewBindings.findChildViewById(view, 2131296627);
      if (confirmDelete != null)
      {
        id = 2131296691;
        LinearLayout infoLayout = ViewBindings.findChildViewById(view, 2131296691);
        if (infoLayout != null)
        {
          id = 2131296998;
          ImageView iconImage = ViewBindings.findChildViewById(view, 2131296998);
          if (iconImage != null)
          {
            id = 2131297647;
            TextView captionText = ViewBindings.findChildViewById(view, 2131297647);
            if (captionText != null)
            {
              id = 2131297748;
              View dividerView = ViewBindings.findChildViewById(view, 2131297748);
              if (dividerView != null)
                return new InfoPanelBinding((ConstraintLayout) view, cancel, confirmDelete, infoLayout, iconImage, captionText, dividerView);
            }
          }
        }
      }
    }
    // Reached only from a failed lookup; getResourceName throws Resources.NotFoundException
    // instead if id is not a known resource.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater)
  {
    // Passes a null parent with attach false, so the root gets no parent-derived layout params and
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131492946, parent, false);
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
