package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds a ConstraintLayout root with four required views (ivDelete, rcy, titleText and
 * subtitleText) and five optional ones. The optional ones are topIcon, dividerView, handleView,
 * dismissView and cancelView. They are null when absent, so callers must null-check them.
 */
public final class RecyclerPanelBinding
  implements ViewBinding
{

  @Nullable
  public final View cancelView;

  @NonNull
  public final ImageView ivDelete;

  @Nullable
public final FrameLayout dismissView;

  @NonNull
public final RecyclerView rcy;

  @NonNull
  private final ConstraintLayout root;

  @Nullable
  public final ImageView topIcon;

  @Nullable
  public final View dividerView;

  @Nullable
  public final View handleView;

  @NonNull
public final TextView subtitleText;

  @NonNull
public final TextView titleText;

  private RecyclerPanelBinding(
    @NonNull ConstraintLayout rootView,
  @Nullable ImageView topIcon,
  @NonNull ImageView ivDelete,
  @Nullable View dividerView,
  @NonNull RecyclerView rcy,
  @Nullable View handleView,
  @Nullable FrameLayout dismissView,
  @NonNull TextView titleText,
  @NonNull TextView subtitleText,
  @Nullable View cancelView)
  {
    root = rootView;
    this.topIcon = topIcon;
    this.ivDelete = ivDelete;
    this.dividerView = dividerView;
    this.rcy = rcy;
    this.handleView = handleView;
    this.dismissView = dismissView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cancelView = cancelView;
  }

  public static RecyclerPanelBinding bind(@NonNull View view)
  {
    // topIcon is optional and is looked up before id is first set, so its absence can never reach
    // the exception.
    ImageView topIcon = ViewBindings.findChildViewById(view, 2131296998);
    int id = 2131297028;
    ImageView ivDelete = ViewBindings.findChildViewById(view, 2131297028);
    if (ivDelete != null)
    {
      // This view is optional and does not change id, so a failure here still reports ivDelete's
      // successor, rcy.
      View dividerView = ViewBindings.findChildViewById(view, 2131297098);
      id = 2131297406;
      RecyclerView rcy = ViewBindings.findChildViewById(view, 2131297406);
      if (rcy != null)
      {
        // handleView and dismissView may be null, and no check follows either lookup.
        View handleView = ViewBindings.findChildViewById(view, 2131297451);
        FrameLayout dismissView = ViewBindings.findChildViewById(view, 2131297452);
        id = 2131297637;
        TextView titleText = ViewBindings.findChildViewById(view, 2131297637);
        if (titleText != null)
        {
          id = 2131297740;
          TextView subtitleText = ViewBindings.findChildViewById(view, 2131297740);
          if (subtitleText != null)
          {
            // cancelView is the last lookup and is optional. From here no lookup can fail, and
            // only the ConstraintLayout cast can still throw.
            View cancelView = ViewBindings.findChildViewById(view, 2131297748);
            return new RecyclerPanelBinding((ConstraintLayout) view, topIcon, ivDelete, dividerView, rcy, handleView,  dismissView, titleText, subtitleText,  cancelView);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params.
   */
  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater)
  {
    return inflate(inflater, null, false);
  }

  public static RecyclerPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    // The inflater does not attach the view, so bind gets the inflated root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(2131493365, parent, false);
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
