/*
 * Binds one blog entry's inflated view tree into final fields for its root and five children.
 * inflate creates the tree from the blog_item layout, adds it to the parent only on request and
 * passes it to bind. bind finds each child by id in a fixed order and either builds the binding or
 * throws naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * One blog entry of BlogAdapter: title, subtitle, an image or a video, and the text, under a
 * LinearLayout root.
 */
public final class BlogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView image;

  @NonNull
  public final VideoView video;

  @NonNull
  public final TextView content;

  private BlogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView title,
      @NonNull TextView subTitle,
      @NonNull ImageView image,
      @NonNull VideoView video,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.title = title;
    this.subTitle = subTitle;
    this.image = image;
    this.video = video;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind runs before any attach; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.blog_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogItemBinding bind(@NonNull View rootView) {
    int id;
    // All five children are required, so a layout holding only an image or only a video fails
    // bind, even for an entry that shows just one of them. For example, a layout without the video
    // child throws naming video, and content is never looked up.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new BlogItemBinding((LinearLayout) rootView, title, subTitle, image, video, content);
    }
    // id still holds the value set at the failed step, and getResourceName turns it into the
    // "package:type/name" text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
