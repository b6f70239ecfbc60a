/*
 * Binds the text_input layout, which has one EditText and three TextViews under a ConstraintLayout
 * root. inflate creates the tree, and bind looks up editor and then label_1 to label_3, in that
 * order, before building the instance. A missing ID ends bind with a NullPointerException that
 * names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText editor;

  /**
   * labelFirst, labelSecond and labelThird map to label_1, label_2 and label_3; label_3 is also
   * the ID VideoPlayerBinding binds as tvWear.
   */
  public final TextView labelFirst;

  public final TextView labelSecond;

  public final TextView labelThird;

  private TextInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editor,
      @NonNull TextView labelFirst, @NonNull TextView labelSecond, @NonNull TextView labelThird) {
    this.rootView = rootView;
    this.editor = editor;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the new root; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.editor;
      EditText editor = ViewBindings.findChildViewById(rootView, id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.label_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      return new TextInputBinding((ConstraintLayout) rootView, editor, label1, label2, label3);
    }
    // If editor and label_1 are both absent, the message names editor, because its lookup runs
    // first and id is not reassigned after the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
