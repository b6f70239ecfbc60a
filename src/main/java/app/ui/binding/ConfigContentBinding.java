/*
 * Inflates the slide view's layout and gathers its children into final fields for callers to use
 * directly. Both inflate overloads end in bind, so every binding comes from one lookup pass over
 * the inflated tree. bind checks the required children in a fixed order and throws a
 * NullPointerException naming the first one that is absent. closeIcon is the one child looked up
 * without a check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;

/**
 * ConfigContentSlideView's content (layout common_rich_text_slide_view): a drag bar (rod) in its
 * closing strip, an optional close icon, and the text in a scroll view inside the panel.
 */
public final class ConfigContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View rod;

  @NonNull
  public final FrameLayout rodLayout;

  /**
   * Null when the inflated layout has no close_icon child, so callers must check before use.
   */
  @Nullable
  public final ImageView closeIcon;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView content;

  private ConfigContentBinding(@NonNull FrameLayout rootView,
      @NonNull View rod,
      @NonNull FrameLayout rodLayout,
      @Nullable ImageView closeIcon,
      @NonNull ConstraintLayout container,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.rod = rod;
    this.rodLayout = rodLayout;
    this.closeIcon = closeIcon;
    this.container = container;
    this.scrollView = scrollView;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfigContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false flag return the root unattached and without LayoutParams from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfigContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself rather than the parent, so bind
    // receives the FrameLayout it casts.
    View root = inflater.inflate(R.layout.common_rich_text_slide_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfigContentBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.rod;
      View rod = ViewBindings.findChildViewById(rootView, id);
      if (rod == null) {
        break missingId;
      }
      id = R.id.rod_layout;
      FrameLayout rodLayout = ViewBindings.findChildViewById(rootView, id);
      if (rodLayout == null) {
        break missingId;
      }
      // This lookup neither sets id nor breaks, so an absent icon becomes a null field instead of
      // an exception.
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, R.id.close_icon);
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new ConfigContentBinding((FrameLayout) rootView, rod, rodLayout, closeIcon, container, scrollView, content);
    }
    // getResourceName throws Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
