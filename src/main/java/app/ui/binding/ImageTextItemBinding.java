/*
 * Binds a small item layout rooted at a ConstraintLayout with four required children: a
 * LinearLayout, an ImageView and two TextViews. inflate always builds the tree unattached, adds it
 * to parent only on request, and passes the root to bind. bind either returns a fully populated
 * binding or throws, naming the first missing view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.ImageTextItemBinding - z6 binding 类。
 */
public final class ImageTextItemBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout contentLayout;

  @androidx.annotation.NonNull
  public final android.widget.ImageView iconImage;

  @androidx.annotation.NonNull
  public final android.widget.TextView subtitleText;

  @androidx.annotation.NonNull
  public final android.widget.TextView titleText;

  /**
   * subtitleText and titleText are both TextViews, so swapping them in a call would compile but
   * would attach each field to the other view.
   */
  private ImageTextItemBinding(@androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull final android.widget.LinearLayout contentLayout,
      @androidx.annotation.NonNull final android.widget.ImageView iconImage,
      @androidx.annotation.NonNull final android.widget.TextView subtitleText,
      @androidx.annotation.NonNull final android.widget.TextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.ImageTextItemBinding inflate(@androidx.annotation.NonNull final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent, final boolean attachToParent) {
    // inflate returns the item's own root because attachToRoot is false; parent only supplies
    // LayoutParams here.
    final android.view.View root = inflater.inflate(2131493359, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.ImageTextItemBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // A null from any lookup breaks to the error path after this block, with id naming the missing
    // view.
    missingId: {
      id = 2131297103;
      final android.widget.LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131297755;
      final android.widget.ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131297830;
      final android.widget.TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297831;
      final android.widget.TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after every child was found.
      return new ImageTextItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          contentLayout, iconImage, subtitleText, titleText);
    }
    // This is reached only through a break, so id is the ID of the first child whose lookup
    // returned null.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
