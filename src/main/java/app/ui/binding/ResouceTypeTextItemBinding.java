/*
 * Binds a LinearLayoutCompat row that holds two AppCompatTextView children, labelText and
 * valueText. inflate creates the row and hands it to bind, which requires both children and throws
 * naming the first one it cannot find; the private constructor only stores them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/** Typed binding for a layout with two text views. */
public final class ResouceTypeTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  private ResouceTypeTextItemBinding(@NonNull LinearLayoutCompat root, @NonNull AppCompatTextView labelText,
      @NonNull AppCompatTextView valueText) {
    this.root = root;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ResouceTypeTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params, but attaching happens separately, so bind receives
    // the row itself and not parent.
    View root = inflater.inflate(2131493192, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResouceTypeTextItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    int id;
    // Because labelText is looked up first, a row missing both children reports labelText.
    missingId: {
      id = 2131297913;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297948;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayoutCompat; another root type throws
      // ClassCastException.
      return new ResouceTypeTextItemBinding((LinearLayoutCompat) rootView, labelText, valueText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
