/*
 * Binds a ConstraintLayout screen that holds an image, a list, a MultipleStateLayout, a text view
 * and a separator view, all five required. inflate inflates without attaching, optionally adds the
 * result to the parent, then delegates to bind. bind looks up each child by ID in ascending ID
 * order and returns the holder only when none came back null; otherwise it throws with the
 * resource name of the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.MultipleStateLayout;

public final class MessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MultipleStateLayout stateLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View vSplit;

  private MessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerView, @NonNull MultipleStateLayout stateLayout, @NonNull TextView textView,
      @NonNull View vSplit) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.stateLayout = stateLayout;
    this.textView = textView;
    this.vSplit = vSplit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to place getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493070, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The same ID is bound as the optional iconView in PageDetailBinding and as ivBack in
      // TargetMonthViewSlideViewBinding, so three classes reach this view ID under different
      // names.
      id = 2131296998;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297183;
      // This differs from the recyclerView IDs in PageDetailBinding and TargetMonthViewSlideViewBinding even though
      // the field name is the same.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297226;
      // This ID is also msView in PageDetailBinding. In both places the view must be a
      // MultipleStateLayout, or the assignment throws ClassCastException.
      MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = 2131297740;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = 2131297748;
      View vSplit = ViewBindings.findChildViewById(rootView, id);
      if (vSplit == null) {
        break missingId;
      }

      return new MessageLayoutBinding((ConstraintLayout) rootView, imageView, recyclerView, stateLayout, textView,
          vSplit);
    }
    // Only reached by a break, so id names the first lookup that failed. For example, if textView
    // and vSplit are both absent, id holds 2131297740 and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
