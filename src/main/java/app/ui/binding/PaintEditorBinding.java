/*
 * Binds the paint_editor layout: the inflate overloads create the view tree and pass its root to
 * bind, which resolves thirteen required views by ID in field order and hands them to the private
 * constructor. The resulting instance exposes each view as a public final field and the
 * ConstraintLayout root through getRoot. If any ID is absent, bind throws a NullPointerException
 * naming the first missing one and no instance is made.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaintEditorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final EditText input;

  public final LinearLayout container;

  public final TextView title;

  public final ImageView icon;

  /**
   * subtitle comes from editor_value and label comes from file_path, so these field names do not
   * match their IDs.
   */
  public final TextView subtitle;

  public final ImageView arrow;

  public final TextView label;

  /**
   * A ConstraintLayout Group found under the have_file ID; Group is a View subclass, which is why
   * findChildViewById can return it like the other children.
   */
  public final Group group;

  public final TextView hint;

  /**
   * This field is distinct from input: it comes from name_input, while input comes from
   * css_content_file.
   */
  public final EditText nameInput;

  /**
   * counter, footer and divider come from name_input_count, help_panel and view_divider
   * respectively.
   */
  public final TextView counter;

  public final LinearLayout footer;

  public final View divider;

  private PaintEditorBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull LinearLayout container, @NonNull TextView title, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull ImageView arrow, @NonNull TextView label,
      @NonNull Group group, @NonNull TextView hint, @NonNull EditText nameInput,
      @NonNull TextView counter, @NonNull LinearLayout footer, @NonNull View divider) {
    this.rootView = rootView;
    this.input = input;
    this.container = container;
    this.title = title;
    this.icon = icon;
    this.subtitle = subtitle;
    this.arrow = arrow;
    this.label = label;
    this.group = group;
    this.hint = hint;
    this.nameInput = nameInput;
    this.counter = counter;
    this.footer = footer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for the no-parent case: the root is inflated without layout params from a
    // container and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root rather than parent; addView
    // below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.paint_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintEditorBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.css_content_file;
      // The generic result is cast to the declared type, so a view found under this ID but of
      // another class throws ClassCastException here; only a missing view reaches the null check.
      EditText inputFile = ViewBindings.findChildViewById(rootView, id);
      if (inputFile == null) {
        break missingId;
      }

      id = R.id.editor_panel;
      LinearLayout editorPanel = ViewBindings.findChildViewById(rootView, id);
      if (editorPanel == null) {
        break missingId;
      }

      id = R.id.editor_title;
      TextView editorTitle = ViewBindings.findChildViewById(rootView, id);
      if (editorTitle == null) {
        break missingId;
      }

      id = R.id.editor_icon;
      ImageView editorIcon = ViewBindings.findChildViewById(rootView, id);
      if (editorIcon == null) {
        break missingId;
      }

      id = R.id.editor_value;
      TextView editorValue = ViewBindings.findChildViewById(rootView, id);
      if (editorValue == null) {
        break missingId;
      }

      id = R.id.editor_arrow;
      ImageView editorArrow = ViewBindings.findChildViewById(rootView, id);
      if (editorArrow == null) {
        break missingId;
      }

      id = R.id.file_path;
      TextView filePath = ViewBindings.findChildViewById(rootView, id);
      if (filePath == null) {
        break missingId;
      }

      id = R.id.have_file;
      Group haveFile = ViewBindings.findChildViewById(rootView, id);
      if (haveFile == null) {
        break missingId;
      }

      id = R.id.hint_input;
      TextView hintInput = ViewBindings.findChildViewById(rootView, id);
      if (hintInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.name_input_count;
      TextView nameInputCount = ViewBindings.findChildViewById(rootView, id);
      if (nameInputCount == null) {
        break missingId;
      }

      id = R.id.help_panel;
      LinearLayout helpPanel = ViewBindings.findChildViewById(rootView, id);
      if (helpPanel == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Constructor arguments follow the lookup order; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new PaintEditorBinding((ConstraintLayout) rootView, inputFile, editorPanel,
          editorTitle, editorIcon, editorValue, editorArrow, filePath, haveFile, hintInput,
          nameInput, nameInputCount, helpPanel, viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
