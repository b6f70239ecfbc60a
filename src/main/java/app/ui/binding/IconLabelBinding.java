/*
 * Binds the four required children of an icon-and-label row (two images, a text view and a
 * divider) to typed final fields under a ConstraintLayout root. inflate creates the layout and
 * passes it to bind, which checks the views in field order and throws if one is absent.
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

public final class IconLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView removeTag;

  @NonNull
  public final View dividerView;

  private IconLabelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView add,
      @NonNull TextView name, @NonNull ImageView removeTag, @NonNull View dividerView) {
    this.rootView = rootView;
    this.add = add;
    this.name = name;
    this.removeTag = removeTag;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here and addView is called below, a null parent works only while
    // attachToParent is false.
    View root = inflater.inflate(2131493231, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The checks run add, name, removeTag, dividerView; if both name and dividerView were
      // missing, only name's id would be reported.
      id = 2131296340;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131297228;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = 2131297427;
      ImageView removeTag = ViewBindings.findChildViewById(rootView, id);
      if (removeTag == null) {
        break missingId;
      }

      id = 2131297981;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      return new IconLabelBinding((ConstraintLayout) rootView, add, name, removeTag,
          dividerView);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
