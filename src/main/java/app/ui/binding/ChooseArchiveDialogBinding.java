/*
 * Turns one layout into typed references for a dialog with a question text and two choice buttons.
 * Both inflate overloads end in bind, which looks up the three children in a fixed order. bind
 * either returns a binding that holds all of them or throws, so a partly filled binding is never
 * produced.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * ChooseArchiveDialog's content: the question and the replace and import-as-new buttons under a LinearLayout root.
 */
public final class ChooseArchiveDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView replaceButton;

  @NonNull
  public final TextView newButton;

  /**
   * Private so that bind is the only way in. bind checks every argument first, which is what lets
   * callers read the public fields without null checks.
   */
  private ChooseArchiveDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView replaceButton, @NonNull TextView newButton) {
    this.rootView = rootView;
    this.title = title;
    this.replaceButton = replaceButton;
    this.newButton = newButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseArchiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseArchiveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply LayoutParams for the root.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tips_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseArchiveDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.replace_button;
      TextView replaceButton = ViewBindings.findChildViewById(rootView, id);
      if (replaceButton == null) {
        break missingId;
      }
      id = R.id.new_button;
      TextView newButton = ViewBindings.findChildViewById(rootView, id);
      if (newButton == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, even after all three
      // children were found.
      return new ChooseArchiveDialogBinding((LinearLayout) rootView, title, replaceButton, newButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
