/*
 * Binds the three seekbar value layouts of the seekbar values layout into typed fields. inflate
 * builds the tree and calls bind, which checks each of the three ids and throws naming the first
 * one absent. Only when all three are found does the constructor store them.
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

public final class SeekbarValuesBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootview;

  @NonNull
  public final UnitySeekbarValueLayout seekbarOne;

  @NonNull
  public final UnitySeekbarValueLayout seekbarThree;

  @NonNull
  public final UnitySeekbarValueLayout seekbarTwo;

  private SeekbarValuesBinding(@NonNull ConstraintLayout rootview,
      @NonNull UnitySeekbarValueLayout seekbarOne, @NonNull UnitySeekbarValueLayout seekbarThree,
      @NonNull UnitySeekbarValueLayout seekbarTwo) {
    this.rootview = rootview;
    this.seekbarOne = seekbarOne;
    this.seekbarThree = seekbarThree;
    this.seekbarTwo = seekbarTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootview;
  }

  /**
   * Only this three-argument form exists here. The parent supplies layout params, and
   * attachToParent true needs a non-null parent for addView.
   */
  @NonNull
  public static SeekbarValuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.seekbar_values, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarValuesBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Lookups run one, three, two, and id is set before each, so a break reports the missing view.
    // Example: seekbar_three is reported if it and seekbar_two are both absent.
    missingId: {
      id = R.id.seekbar_one;
      UnitySeekbarValueLayout seekbarOne = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOne == null) {
        break missingId;
      }

      id = R.id.seekbar_three;
      UnitySeekbarValueLayout seekbarThree = ViewBindings.findChildViewById(rootView, id);
      if (seekbarThree == null) {
        break missingId;
      }

      id = R.id.seekbar_two;
      UnitySeekbarValueLayout seekbarTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SeekbarValuesBinding((ConstraintLayout) rootView, seekbarOne, seekbarThree,
          seekbarTwo);
    }
    // Turns the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
