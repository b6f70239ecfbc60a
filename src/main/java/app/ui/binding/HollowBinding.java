/*
 * Binds a HollowLayout and four of its children, two image views, a view and a text view, and
 * exposes each child under two names. There is no inflate method: callers inflate the layout
 * themselves and pass its root to bind, which finds the children by id and throws naming the first
 * one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.HollowLayout;

public final class HollowBinding implements ViewBinding {
  @NonNull
  private final HollowLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView label;

  /** The mini view's names for the same views: the hole, the title and the two buttons. */
  @NonNull
  public final View maskArea;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView toggleButton;

  @NonNull
  public final ImageView listButton;

  /**
   * Each alias field gets the same object as its counterpart: maskArea is divider, titleView is
   * label, toggleButton is leftIcon and listButton is rightIcon, so a change made through either
   * name shows in both.
   */
  private HollowBinding(@NonNull HollowLayout rootView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull View divider, @NonNull TextView label) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.label = label;
    this.maskArea = divider;
    this.titleView = label;
    this.toggleButton = leftIcon;
    this.listButton = rightIcon;
  }

  @Override
  @NonNull
  public HollowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HollowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.left;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.text;
      // Found by the id text but typed only as View, so nothing text-specific can be called on
      // divider without a cast.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root passed to bind must be a HollowLayout; any other view fails this cast with
      // ClassCastException.
      return new HollowBinding((HollowLayout) rootView, leftIcon, rightIcon, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
