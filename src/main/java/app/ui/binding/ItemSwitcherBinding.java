/*
 * Holds typed references to the five required views of the item_switcher layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes the root to bind. bind looks up the two
 * icons, the Switcher, the tag image and the title text in that order. The first view not found
 * ends the search with a NullPointerException naming its id; otherwise bind returns a binding
 * whose fields give direct access.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.fenredex.ui.widget.Switcher;

public final class ItemSwitcherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final Switcher switcher;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView titleText;

  private ItemSwitcherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull ImageView ivArrow, @NonNull Switcher switcher, @NonNull ImageView tag,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivArrow = ivArrow;
    this.switcher = switcher;
    this.tag = tag;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params. The explicit addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSwitcherBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      // iv is found by icon_view and tag by status_view, so field names and ids
      // differ here.
      id = R.id.icon_view;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // ivArrow is found by the right_icon id.
      id = R.id.right_icon;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The found view must be a Switcher. A view of another type under this id fails with
      // ClassCastException at this assignment, not with the missing-view exception.
      Switcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // titleText is found by the label_text id.
      id = R.id.label_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ItemSwitcherBinding((ConstraintLayout) rootView, iv, ivArrow, switcher,
          tag, titleText);
    }
    // For example, if switcher is absent, id is R.id.switcher, the message names it, and
    // status_view and label_text are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
