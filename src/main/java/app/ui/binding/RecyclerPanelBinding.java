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
 * Binds a ConstraintLayout root with four required views (bottomIcon, recyclerView, titleText and
 * subtitleText) and five optional ones. The optional ones are topIcon, dividerView, footerDivider,
 * overlayFrame and actionView. They are null when absent, so callers must null-check them.
 */
public final class RecyclerPanelBinding
  implements ViewBinding
{

  @Nullable
  public final View actionView;

  @NonNull
  public final ImageView bottomIcon;

  @Nullable
public final FrameLayout overlayFrame;

  @NonNull
public final RecyclerView recyclerView;

  @NonNull
  private final ConstraintLayout root;

  @Nullable
  public final ImageView topIcon;

  @Nullable
  public final View dividerView;

  @Nullable
  public final View footerDivider;

  @NonNull
public final TextView subtitleText;

  @NonNull
public final TextView titleText;

  private RecyclerPanelBinding(
    @NonNull ConstraintLayout rootView,
  @Nullable ImageView topIcon,
  @NonNull ImageView bottomIcon,
  @Nullable View dividerView,
  @NonNull RecyclerView recyclerView,
  @Nullable View footerDivider,
  @Nullable FrameLayout overlayFrame,
  @NonNull TextView titleText,
  @NonNull TextView subtitleText,
  @Nullable View actionView)
  {
    root = rootView;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.dividerView = dividerView;
    this.recyclerView = recyclerView;
    this.footerDivider = footerDivider;
    this.overlayFrame = overlayFrame;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionView = actionView;
  }

  public static RecyclerPanelBinding bind(@NonNull View view)
  {
    // topIcon is optional and is looked up before id is first set, so its absence can never reach
    // the exception.
    ImageView topIcon = ViewBindings.findChildViewById(view, 2131296998);
    int id = 2131297028;
    ImageView bottomIcon = ViewBindings.findChildViewById(view, 2131297028);
    if (bottomIcon != null)
    {
      // This view is optional and does not change id, so a failure here still reports bottomIcon's
      // successor, recyclerView.
      View dividerView = ViewBindings.findChildViewById(view, 2131297098);
      id = 2131297406;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131297406);
      if (recyclerView != null)
      {
        // footerDivider and overlayFrame may be null, and no check follows either lookup.
        View footerDivider = ViewBindings.findChildViewById(view, 2131297451);
        FrameLayout overlayFrame = ViewBindings.findChildViewById(view, 2131297452);
        id = 2131297637;
        TextView titleText = ViewBindings.findChildViewById(view, 2131297637);
        if (titleText != null)
        {
          id = 2131297740;
          TextView subtitleText = ViewBindings.findChildViewById(view, 2131297740);
          if (subtitleText != null)
          {
            // actionView is the last lookup and is optional. From here no lookup can fail, and
            // only the ConstraintLayout cast can still throw.
            View actionView = ViewBindings.findChildViewById(view, 2131297748);
            return new RecyclerPanelBinding((ConstraintLayout) view, topIcon, bottomIcon, dividerView, recyclerView, footerDivider,  overlayFrame, titleText, subtitleText,  actionView);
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
