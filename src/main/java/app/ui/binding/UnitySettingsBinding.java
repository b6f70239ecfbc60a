/*
 * Binds the unity_settings layout: inflate creates the tree under the given parent, and bind
 * resolves five required custom views by ID, in field order, into a new instance with the
 * ConstraintLayout root. A missing ID stops binding with a NullPointerException naming the first
 * absent resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;
import com.renlefen.ui.widget.UnitySingleSelectorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnitySettingsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * seekbarFirst comes from seekbar_a_word_space and seekbarSecond comes from
   * unity_seekbar_a_word_space; both are UnitySeekbarValueLayout.
   */
  public final UnitySeekbarValueLayout seekbarFirst;

  public final UnityPropsFrameLayout propsFirst;

  /**
   * Bound to unity_props_a_word_space_bottom, while propsFirst uses unity_props_a_word_space.
   */
  public final UnityPropsFrameLayout propsSecond;

  /**
   * Bound to unity_props_a_word_space_top, which bind expects to be a UnitySingleSelectorView
   * rather than the frame layout type of the neighbouring IDs.
   */
  public final UnitySingleSelectorView selector;

  public final UnitySeekbarValueLayout seekbarSecond;

  private UnitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnitySeekbarValueLayout seekbarFirst, @NonNull UnityPropsFrameLayout propsFirst,
      @NonNull UnityPropsFrameLayout propsSecond, @NonNull UnitySingleSelectorView selector,
      @NonNull UnitySeekbarValueLayout seekbarSecond) {
    this.rootView = rootView;
    this.seekbarFirst = seekbarFirst;
    this.propsFirst = propsFirst;
    this.propsSecond = propsSecond;
    this.selector = selector;
    this.seekbarSecond = seekbarSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No single-argument inflate exists here, so parent may still be null; it must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.unity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnitySettingsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.seekbar_a_word_space;
      UnitySeekbarValueLayout seekbarAWordSpace = ViewBindings.findChildViewById(rootView, id);
      if (seekbarAWordSpace == null) {
        break missingId;
      }

      id = R.id.unity_props_a_word_space;
      UnityPropsFrameLayout unityPropsAWordSpace = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsAWordSpace == null) {
        break missingId;
      }

      id = R.id.unity_props_a_word_space_bottom;
      UnityPropsFrameLayout unityPropsAWordSpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsAWordSpaceBottom == null) {
        break missingId;
      }

      id = R.id.unity_props_a_word_space_top;
      // A view with this ID of any type other than UnitySingleSelectorView throws
      // ClassCastException here.
      UnitySingleSelectorView unityPropsAWordSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsAWordSpaceTop == null) {
        break missingId;
      }

      id = R.id.unity_seekbar_a_word_space;
      UnitySeekbarValueLayout unitySeekbarAWordSpace = ViewBindings.findChildViewById(rootView, id);
      if (unitySeekbarAWordSpace == null) {
        break missingId;
      }

      // Arguments follow the lookup order; the root must be a ConstraintLayout or the cast throws.
      return new UnitySettingsBinding((ConstraintLayout) rootView, seekbarAWordSpace, unityPropsAWordSpace, unityPropsAWordSpaceBottom, unityPropsAWordSpaceTop, unitySeekbarAWordSpace);
    }
    // This line is reached only by a break, with id set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
