/*
 * Binds a layout in which only three children are required, iconImage, subtitleText and
 * detailText. All other fields may be null. inflate creates the layout and calls bind, and bind
 * builds the binding or throws naming the first required view it could not find. The root is kept
 * as a plain View, so any root type is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemStatusBinding implements ViewBinding {
  /**
   * Kept uncast, so bind puts no type requirement on the root.
   */
  @NonNull
  private final View rootView;

  @Nullable
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @Nullable
  public final ImageView badgeImage;

  @Nullable
  public final View dividerView;

  @Nullable
  public final FrameLayout frameContainer;

  @Nullable
  public final ConstraintLayout footerLayout;

  @Nullable
  public final TextView titleText;

  @Nullable
  public final View overlayView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @Nullable
  public final TextView statusText;

  private ItemStatusBinding(@NonNull View rootView, @Nullable ConstraintLayout contentLayout,
      @NonNull ImageView iconImage, @Nullable ImageView badgeImage, @Nullable View dividerView,
      @Nullable FrameLayout frameContainer, @Nullable ConstraintLayout footerLayout,
      @Nullable TextView titleText, @Nullable View overlayView, @NonNull TextView subtitleText,
      @NonNull TextView detailText, @Nullable TextView statusText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.dividerView = dividerView;
    this.frameContainer = frameContainer;
    this.footerLayout = footerLayout;
    this.titleText = titleText;
    this.overlayView = overlayView;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the exact view handed to bind.
    return rootView;
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no LayoutParams from its XML until some caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attachToParent is true, so the returned view is the layout's own
    // root rather than the parent.
    View root = inflater.inflate(2131492975, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing;
    // views looked up without a check may be null.
    int id;
    missingId: {
      // Runs before id has any value. That is allowed because no break can happen until id is
      // assigned for iconImage just below.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131296637);

      id = 2131296946;
      // Cast to ImageView at this assignment, so a view of another class under this id throws
      // ClassCastException.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The five lookups from here on pass literals, so if subtitleText is missing, id still names
      // iconImage until it is set again below.
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, 2131296998);

      View dividerView = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, 2131297452);

      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131297453);

      TextView titleText = ViewBindings.findChildViewById(rootView, 2131297740);

      View overlayView = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297784;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297785;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Optional, so a null result is stored rather than ending the block.
      TextView statusText = ViewBindings.findChildViewById(rootView, 2131297797);

      // Reached only with iconImage, subtitleText and detailText non-null.
      return new ItemStatusBinding(rootView, contentLayout, iconImage, badgeImage, dividerView,
          frameContainer, footerLayout, titleText, overlayView, subtitleText, detailText,
          statusText);
    }
    // Builds the message from the resource name of the last id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
