/*
 * Binds a message row layout under a ConstraintLayout root: a card, an image and three text views,
 * all required. bind fills the fields in lookup order and throws on the first missing id; inflate
 * only inflates and defers to bind. Two getter methods return the image and the last text view
 * under the names an adapter uses, so the same objects are reachable either by field or by getter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView yearsView;

  private MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView yearsView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.yearsView = yearsView;
  }

  // The names MessageAdapter reads these views by.
  @NonNull public ImageView getIv() { return imageView; }
  /**
   * getExtraView returns the yearsView object itself, so text set through either name lands in the
   * same TextView.
   */
  @NonNull public TextView getExtraView() { return yearsView; }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493069, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup and left at the failed one when the block breaks. For instance,
    // a layout lacking only subtitleView gives a message naming subtitleView's id, and yearsView
    // is never searched.
    int id;
    missingId: {
      id = 2131296509;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296989;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297633;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131297732;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The same id is looked up as captionText in PhotoItemBinding and as statusText in
      // SelectDefaultAvatarSlideViewBinding; each binding expects a TextView only because of its
      // own layout.
      id = 2131297740;
      TextView yearsView = ViewBindings.findChildViewById(rootView, id);
      if (yearsView == null) {
        break missingId;
      }

      // Every argument here is non-null, because each lookup above breaks out on null.
      return new MessageItemBinding((ConstraintLayout) rootView, cardView, imageView, titleView,
          subtitleView, yearsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
