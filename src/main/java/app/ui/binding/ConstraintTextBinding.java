/*
 * Binds a ConstraintLayout-rooted layout of four required TextViews and a required divider View.
 * inflate optionally attaches the inflated root to a parent, then bind looks the five ids up in
 * order. bind either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class ConstraintTextBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView firstText;

  @androidx.annotation.NonNull
  public final TextView fourthText;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final TextView secondText;

  @androidx.annotation.NonNull
  public final TextView thirdText;

  /**
   * Parameters come in lookup order (first, second, third, fourth, divider), while the fields are
   * declared in another order. Four adjacent TextView parameters mean a swapped argument still
   * compiles.
   */
  private ConstraintTextBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull TextView firstText, @androidx.annotation.NonNull TextView secondText,
      @androidx.annotation.NonNull TextView thirdText, @androidx.annotation.NonNull TextView fourthText,
      @androidx.annotation.NonNull View divider) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.divider = divider;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConstraintTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the inflated root, not the parent.
    View root = inflater.inflate(2131493174, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConstraintTextBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // A break exits with id set to the failed lookup; the return is reached only when all five
    // views were found.
    missingId: {
      id = 2131297795;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297845;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297848;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297894;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297977;
      // Typed as View, so any view class with this id passes the check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ConstraintTextBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText, divider);
    }
    // For example, if thirdText is missing, the message names its id, and fourthText and divider
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
