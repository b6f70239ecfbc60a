/*
 * Inflates the paint_brush_single_item layout, or wraps an already inflated root, and returns
 * typed handles to four required children: the tag and icon images, the inner content
 * ConstraintLayout and the name EditorTextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenredex.ui.widget.EditorTextView;
import com.renlefen.tools.common.R;

/**
 * Holds only view references taken at bind time; the fields are final, so they are not refreshed
 * if the hierarchy changes later.
 */
public final class ColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView colorTag;

  /**
   * Found among the root's descendants, so it is a separate view from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final EditorTextView name;

  private ColorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView colorTag, @NonNull ConstraintLayout contentLayout, @NonNull ImageView icon, @NonNull EditorTextView name) {
    this.rootView = rootView;
    this.colorTag = colorTag;
    this.contentLayout = contentLayout;
    this.icon = icon;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paint_brush_single_item, parent, false);
    // parent is only dereferenced here, so a null parent is allowed unless attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order; id is reassigned before each lookup so the break carries the
    // first missing one out to the error below.
    missingId: {
      id = R.id.color_tag;
      ImageView colorTag = ViewBindings.findChildViewById(rootView, id);
      if (colorTag == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      EditorTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      return new ColorItemBinding((ConstraintLayout) rootView, colorTag, contentLayout, icon, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
