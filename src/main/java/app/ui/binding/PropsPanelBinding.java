/*
 * Binds a panel whose ConstraintLayout root holds three required child layouts of one class.
 * inflate parses R.layout.props_panel and passes the root to bind. bind finds each child by ID,
 * stops at the first one that is absent and throws an exception naming it; otherwise it returns a
 * binding that holds all three.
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
import com.fenredex.paint.R;

public final class PropsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnityPropsFrameLayout propsLayout1;

  @NonNull
  public final UnityPropsFrameLayout propsLayout2;

  @NonNull
  public final UnityPropsFrameLayout propsLayout3;

  private PropsPanelBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final UnityPropsFrameLayout propsLayout1,
      @NonNull final UnityPropsFrameLayout propsLayout2,
      @NonNull final UnityPropsFrameLayout propsLayout3) {
    this.rootView = rootView;
    this.propsLayout1 = propsLayout1;
    this.propsLayout2 = propsLayout2;
    this.propsLayout3 = propsLayout3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The checks run in order 1, 2, 3, so if props_layout2 and props_layout3 are both absent, the
   * exception names props_layout2.
   */
  @NonNull
  public static PropsPanelBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.props_layout1;
      UnityPropsFrameLayout propsLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (propsLayout1 == null) {
        break missingId;
      }

      id = R.id.props_layout2;
      UnityPropsFrameLayout propsLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (propsLayout2 == null) {
        break missingId;
      }

      id = R.id.props_layout3;
      UnityPropsFrameLayout propsLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (propsLayout3 == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of the wrong class fails
      // with ClassCastException rather than the missing-view exception.
      return new PropsPanelBinding((ConstraintLayout) rootView, propsLayout1, propsLayout2,
          propsLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only this three-argument inflate is offered, so callers without a parent pass null and false;
   * passing true with a null parent throws at addView.
   */
  @NonNull
  public static PropsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.props_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
