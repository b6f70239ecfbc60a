/*
 * Binds a properties panel rooted in a ConstraintLayout to five required children: two props frame
 * layouts, two single selectors and a seekbar value layout. inflate creates the layout and hands
 * it to bind. bind finds each child by id in declaration order, then either builds the binding or
 * throws a NullPointerException naming the first missing id.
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

public final class UnityPropsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnityPropsFrameLayout propsLayout;

  @NonNull
  public final UnitySingleSelectorView selectorFirst;

  @NonNull
  public final UnitySingleSelectorView selectorSecond;

  @NonNull
  public final UnityPropsFrameLayout propsLayoutSecond;

  @NonNull
  public final UnitySeekbarValueLayout seekbarValue;

  private UnityPropsBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnityPropsFrameLayout propsLayout,
      @NonNull UnitySingleSelectorView selectorFirst,
      @NonNull UnitySingleSelectorView selectorSecond,
      @NonNull UnityPropsFrameLayout propsLayoutSecond,
      @NonNull UnitySeekbarValueLayout seekbarValue) {
    this.rootView = rootView;
    this.propsLayout = propsLayout;
    this.selectorFirst = selectorFirst;
    this.selectorSecond = selectorSecond;
    this.propsLayoutSecond = propsLayoutSecond;
    this.seekbarValue = seekbarValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityPropsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(2131493157, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityPropsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup so the exception can name the view that failed. For
      // instance, if propsLayout and selectorFirst exist but selectorSecond does not,
      // selectorSecond's id is reported.
      id = 2131296457;
      UnityPropsFrameLayout propsLayout = ViewBindings.findChildViewById(rootView, id);
      if (propsLayout == null) {
        break missingId;
      }

      id = 2131296458;
      UnitySingleSelectorView selectorFirst = ViewBindings.findChildViewById(rootView, id);
      if (selectorFirst == null) {
        break missingId;
      }

      id = 2131296459;
      UnitySingleSelectorView selectorSecond = ViewBindings.findChildViewById(rootView, id);
      if (selectorSecond == null) {
        break missingId;
      }

      id = 2131296812;
      UnityPropsFrameLayout propsLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (propsLayoutSecond == null) {
        break missingId;
      }

      id = 2131298018;
      UnitySeekbarValueLayout seekbarValue = ViewBindings.findChildViewById(rootView, id);
      if (seekbarValue == null) {
        break missingId;
      }

      // The root is cast here after all five lookups, so a root of another type fails only once
      // every child has been found.
      return new UnityPropsBinding((ConstraintLayout) rootView, propsLayout, selectorFirst,
          selectorSecond, propsLayoutSecond, seekbarValue);
    }
    // getResourceName maps the numeric id to its resource name for a readable message; a missing
    // view surfaces as a NullPointerException, not a custom exception type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
