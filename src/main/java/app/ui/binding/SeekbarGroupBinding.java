/*
 * Binds a ConstraintLayout-rooted layout holding four required seekbar value layouts, exposed as
 * firstSeekbar through fourthSeekbar in the order bind looks them up. A binding is created either
 * through inflate, which inflates without attaching and then calls bind, or through bind directly
 * on an existing root. Either way the result is complete or an exception is thrown.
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

public final class SeekbarGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnitySeekbarValueLayout firstSeekbar;

  @NonNull
  public final UnitySeekbarValueLayout secondSeekbar;

  @NonNull
  public final UnitySeekbarValueLayout thirdSeekbar;

  @NonNull
  public final UnitySeekbarValueLayout fourthSeekbar;

  private SeekbarGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnitySeekbarValueLayout firstSeekbar,
      @NonNull UnitySeekbarValueLayout secondSeekbar,
      @NonNull UnitySeekbarValueLayout thirdSeekbar,
      @NonNull UnitySeekbarValueLayout fourthSeekbar) {
    this.rootView = rootView;
    this.firstSeekbar = firstSeekbar;
    this.secondSeekbar = secondSeekbar;
    this.thirdSeekbar = thirdSeekbar;
    this.fourthSeekbar = fourthSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekbarGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater so it can generate layout params for the root, while
    // attaching is done afterwards by addView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131493125, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    // A missing view ends the lookups at once. If the third seekbar is absent, id holds its id,
    // the fourth is never searched, and the exception names the third.
    missingId: {
      id = 2131296490;
      UnitySeekbarValueLayout firstSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (firstSeekbar == null) {
        break missingId;
      }

      id = 2131297555;
      UnitySeekbarValueLayout secondSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (secondSeekbar == null) {
        break missingId;
      }

      id = 2131297629;
      UnitySeekbarValueLayout thirdSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (thirdSeekbar == null) {
        break missingId;
      }

      id = 2131297775;
      UnitySeekbarValueLayout fourthSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (fourthSeekbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The four seekbars are passed in lookup order,
      // so swapping arguments would swap which field refers to which view.
      return new SeekbarGroupBinding((ConstraintLayout) rootView, firstSeekbar, secondSeekbar,
          thirdSeekbar, fourthSeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
