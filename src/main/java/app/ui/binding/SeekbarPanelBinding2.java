/*
 * Binds a panel whose ConstraintLayout root holds three required value layouts, A, B and C, all of
 * one class. inflate parses R.layout.seekbar_panel2 and passes the root to bind. bind checks the
 * three IDs in order and either returns a binding holding them or throws an exception naming the
 * first one that is absent.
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

import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.fenredex.paint.R;

public final class SeekbarPanelBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnitySeekbarValueLayout seekbarValueA;

  @NonNull
  public final UnitySeekbarValueLayout seekbarValueB;

  @NonNull
  public final UnitySeekbarValueLayout seekbarValueC;

  private SeekbarPanelBinding2(@NonNull final ConstraintLayout rootView,
      @NonNull final UnitySeekbarValueLayout seekbarValueA,
      @NonNull final UnitySeekbarValueLayout seekbarValueB,
      @NonNull final UnitySeekbarValueLayout seekbarValueC) {
    this.rootView = rootView;
    this.seekbarValueA = seekbarValueA;
    this.seekbarValueB = seekbarValueB;
    this.seekbarValueC = seekbarValueC;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * If seekbarValueA is present but seekbarValueB is absent, the block breaks with id set to
   * R.id.seekbarValueB, and seekbarValueC is never looked up.
   */
  @NonNull
  public static SeekbarPanelBinding2 bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.seekbarValueA;
      UnitySeekbarValueLayout seekbarValueA = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValueA == null) {
        break missingId;
      }

      id = R.id.seekbarValueB;
      UnitySeekbarValueLayout seekbarValueB = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValueB == null) {
        break missingId;
      }

      id = R.id.seekbarValueC;
      UnitySeekbarValueLayout seekbarValueC = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValueC == null) {
        break missingId;
      }

      return new SeekbarPanelBinding2((ConstraintLayout) rootView, seekbarValueA, seekbarValueB,
          seekbarValueC);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * on the inflated root.
   */
  @NonNull
  public static SeekbarPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_panel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
