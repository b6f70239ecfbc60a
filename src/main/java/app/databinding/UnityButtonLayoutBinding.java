/*
 * Binds a layout with no named children and keeps only its LinearLayout root. inflate creates it
 * from unity_button_layout, and bind null-checks and casts that root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renlefen.tools.common.R;

public final class UnityButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UnityButtonLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unity_button_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityButtonLayoutBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this is the only check. Without it a null root would pass
    // the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException at this cast.
    return new UnityButtonLayoutBinding((LinearLayout) rootView);
  }
}
