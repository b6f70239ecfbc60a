/*
 * Binds a small layout that pairs one seekbar value layout with an indicator view, both required,
 * under a ConstraintLayout root. inflate inflates and delegates to bind, which throws with the
 * name of the first id it cannot find.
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

public final class SeekbarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnitySeekbarValueLayout seekbar;

  @NonNull
  public final View indicator;

  private SeekbarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnitySeekbarValueLayout seekbar, @NonNull View indicator) {
    this.rootView = rootView;
    this.seekbar = seekbar;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the layout root is returned; addView on the parent
    // follows only when requested.
    View root = inflater.inflate(2131493126, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // If the seekbar is present but the indicator is missing, the break leaves id at the
    // indicator's id and the message names it.
    missingId: {
      id = 2131296455;
      UnitySeekbarValueLayout seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      // indicator is typed as a plain View, so any view class with this id satisfies the lookup.
      id = 2131297961;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new SeekbarItemBinding((ConstraintLayout) rootView, seekbar, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
