/*
 * Binds an item layout whose RatioLayout root holds a ClipRadiusLayout, an AppCompatImageView, a
 * nested RatioLayout, a CircularProgressIndicator and an AppCompatTextView. inflate builds the
 * tree from tools_add_resource_item and passes the root to bind. bind resolves the five children
 * in order and either returns the filled binding or throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.fenredex.ui.widget.ClipRadiusLayout;
import com.fenredex.ui.widget.RatioLayout;
import com.renlefen.tools.common.R;

public final class ToolsAddResourceItemBinding implements ViewBinding {
  @NonNull
  private final RatioLayout rootView;

  @NonNull
  public final ClipRadiusLayout clipLayout;

  @NonNull
  public final AppCompatImageView img;

  /**
   * A second RatioLayout, found by its own id under the root; getRoot returns the outer
   * RatioLayout, never this one.
   */
  @NonNull
  public final RatioLayout imgLayout;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final AppCompatTextView text;

  private ToolsAddResourceItemBinding(@NonNull RatioLayout rootView,
      @NonNull ClipRadiusLayout clipLayout, @NonNull AppCompatImageView img,
      @NonNull RatioLayout imgLayout, @NonNull CircularProgressIndicator progress,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.clipLayout = clipLayout;
    this.img = img;
    this.imgLayout = imgLayout;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public RatioLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolsAddResourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that bind receives it directly. A true attachToParent
    // then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.tools_add_resource_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolsAddResourceItemBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // If clip_layout and img are found but img_layout is not, the block exits at the third lookup.
    // progress and text are never searched, and the error names img_layout.
    missingId: {
      id = R.id.clip_layout;
      ClipRadiusLayout clipLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipLayout == null) {
        break missingId;
      }

      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_layout;
      RatioLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView must itself be a RatioLayout for this cast to succeed.
      return new ToolsAddResourceItemBinding((RatioLayout) rootView, clipLayout, img, imgLayout,
          progress, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
