/*
 * Binds a ConstraintLayout root to four custom children: two UnitySeekbarValueLayout views, a
 * UnityPropsFrameLayout and a UnitySingleSelectorView. bind resolves them in order and returns a
 * binding only when each is found; otherwise it throws NullPointerException with the missing id's
 * resource name. getSeekbarFirst and getSeekbarSecond return the same objects as the public
 * fields.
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
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

public final class SeekbarSelectorBinding
  implements ViewBinding
{

  @NonNull
public final UnitySeekbarValueLayout firstSeekbar;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
public final UnityPropsFrameLayout propsFrame;

  @NonNull
public final UnitySeekbarValueLayout secondSeekbar;

  @NonNull
public final UnitySingleSelectorView selectorView;

  private SeekbarSelectorBinding(
    @NonNull ConstraintLayout rootView,
  @NonNull UnitySeekbarValueLayout firstSeekbar,
  @NonNull UnityPropsFrameLayout propsFrame,
  @NonNull UnitySeekbarValueLayout secondSeekbar,
  @NonNull UnitySingleSelectorView selectorView)
  {
    root = rootView;
    this.firstSeekbar = firstSeekbar;
    this.propsFrame = propsFrame;
    this.secondSeekbar = secondSeekbar;
    this.selectorView = selectorView;
  }

  /**
   * Returns the firstSeekbar field itself; no lookup happens here.
   */
  public UnitySeekbarValueLayout getSeekbarFirst() {
    return firstSeekbar;
  }

  public UnitySeekbarValueLayout getSeekbarSecond() {
    return secondSeekbar;
  }

  public static SeekbarSelectorBinding bind(@NonNull View view)
  {
    // Lookup order is firstSeekbar, propsFrame, secondSeekbar, selectorView; e.g. a missing
    // secondSeekbar reports 2131296455, and selectorView is never looked up.
    int id = 2131296378;
    UnitySeekbarValueLayout firstSeekbar = ViewBindings.findChildViewById(view, 2131296378);
    if (firstSeekbar != null)
    {
      id = 2131296454;
      UnityPropsFrameLayout propsFrame = ViewBindings.findChildViewById(view, 2131296454);
      if (propsFrame != null)
      {
        id = 2131296455;
        UnitySeekbarValueLayout secondSeekbar = ViewBindings.findChildViewById(view, 2131296455);
        if (secondSeekbar != null)
        {
          id = 2131296456;
          UnitySingleSelectorView selectorView = ViewBindings.findChildViewById(view, 2131296456);
          if (selectorView != null)
            return new SeekbarSelectorBinding((ConstraintLayout) view, firstSeekbar, propsFrame, secondSeekbar, selectorView);
        }
      }
    }
    // Only reached when a required lookup returned null; a root that is not a ConstraintLayout
    // passes all lookups and fails at the cast with ClassCastException instead.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static SeekbarSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
  {
    View root = inflater.inflate(2131493156, parent, false);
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
