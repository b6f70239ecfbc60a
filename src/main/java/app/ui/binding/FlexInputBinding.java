/*
 * Gives typed access to the views of one layout whose top view is a ConstraintLayout. inflate
 * builds the view tree from a layout resource and passes its root to bind. bind looks up nine
 * required children by id in a fixed order and stops at the first one that is absent, throwing
 * with that view's resource name. The private constructor only stores what bind found, so every
 * public field is non-null once an instance exists. The short-name getters return the same objects
 * as the fields and hold no state of their own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class FlexInputBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, as the ViewBinding contract requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Also returned by getChangeColor.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Also returned by getFlexboxLayout.
   */
  @NonNull
  public final FlexboxLayout tagContainer;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelOne;

  /**
   * labelTwo, labelThree and labelFour have no short-name getter and are reached only through
   * their fields.
   */
  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final EditText inputText;

  /**
   * Called only from bind, after every lookup has succeeded, so no argument is null here.
   */
  private FlexInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull FlexboxLayout tagContainer, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tagContainer = tagContainer;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.inputText = inputText;
  }

  // The names SetDailyTargetFragment reads these views by, matched by type and id order.
  @NonNull public TextView getChangeColor() { return titleText; }
  @NonNull public FlexboxLayout getFlexboxLayout() { return tagContainer; }
  @NonNull public ImageView getIvAdd() { return leftIcon; }
  @NonNull public ImageView getIvReduce() { return rightIcon; }
  @NonNull public TextView getSubmit() { return labelOne; }
  @NonNull public EditText getValue() { return inputText; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and the caller must add
   * it to the screen itself.
   */
  @NonNull
  public static FlexInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlexInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, while false keeps
    // the root detached. With true the inflater would return the parent, and bind would then
    // search the wrong view.
    View root = inflater.inflate(2131492995, parent, false);
    // When attachToParent is true the parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found. Success returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = 2131296536;
      // findChildViewById searches the views below rootView; a null result means the inflated tree
      // has no view with this id.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296832;
      FlexboxLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = 2131296995;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131297056;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131297635;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = 2131297637;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297740;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = 2131297919;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = 2131297948;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new FlexInputBinding((ConstraintLayout) rootView, titleText, tagContainer, leftIcon,
          rightIcon, labelOne, labelTwo, labelThree, labelFour, inputText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the absent view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails while binding, so a layout without a required child is caught at once and not at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
