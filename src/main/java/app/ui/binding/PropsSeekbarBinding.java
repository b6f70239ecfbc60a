/*
 * Binds a layout rooted at a ConstraintLayout that holds four required custom widgets: three frame
 * layouts of one shared type and one seek-bar value layout. inflate is the usual entry point. It
 * builds the tree unattached, adds it to parent if asked, then calls bind. bind checks each widget
 * by ID, reports the first that is missing, and hands the four views to the private constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.PropsSeekbarBinding - z6 binding 类。
 */
public final class PropsSeekbarBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final com.renlefen.ui.widget.UnityPropsFrameLayout firstPropsFrame;

  @androidx.annotation.NonNull
  public final com.renlefen.ui.widget.UnityPropsFrameLayout secondPropsFrame;

  @androidx.annotation.NonNull
  public final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarLayout;

  @androidx.annotation.NonNull
  public final com.renlefen.ui.widget.UnityPropsFrameLayout thirdPropsFrame;

  /**
   * The three frame parameters share one type, so bind must keep them in first, second, third
   * order; a swap would still compile.
   */
  private PropsSeekbarBinding(@androidx.annotation.NonNull
      final androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull
      final com.renlefen.ui.widget.UnityPropsFrameLayout firstPropsFrame,
      @androidx.annotation.NonNull
      final com.renlefen.ui.widget.UnityPropsFrameLayout secondPropsFrame,
      @androidx.annotation.NonNull
      final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarLayout,
      @androidx.annotation.NonNull
      final com.renlefen.ui.widget.UnityPropsFrameLayout thirdPropsFrame) {
    this.rootView = rootView;
    this.firstPropsFrame = firstPropsFrame;
    this.secondPropsFrame = secondPropsFrame;
    this.seekbarLayout = seekbarLayout;
    this.thirdPropsFrame = thirdPropsFrame;
  }

  @androidx.annotation.NonNull
  @Override
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    // getRoot returns the ConstraintLayout that bind cast from its argument.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.PropsSeekbarBinding inflate(@androidx.annotation.NonNull
      final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent,
      final boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; parent, if given, only supplies
    // LayoutParams.
    final android.view.View root = inflater.inflate(2131493151, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.PropsSeekbarBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // Each failed lookup breaks to the end of this block, skipping the return.
    missingId: {
      // The seek-bar layout is looked up first because its ID is the lowest; the lookup order does
      // not affect the result, only which missing view is reported first.
      id = 2131296688;
      final com.renlefen.ui.widget.UnitySeekbarValueLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekbarLayout == null) {
        break missingId;
      }

      id = 2131296796;
      final com.renlefen.ui.widget.UnityPropsFrameLayout firstPropsFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstPropsFrame == null) {
        break missingId;
      }

      id = 2131296797;
      final com.renlefen.ui.widget.UnityPropsFrameLayout secondPropsFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondPropsFrame == null) {
        break missingId;
      }

      id = 2131296798;
      final com.renlefen.ui.widget.UnityPropsFrameLayout thirdPropsFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdPropsFrame == null) {
        break missingId;
      }

      // The root cast runs only after all four lookups succeed, so a wrong root type fails here
      // rather than as a missing view.
      return new PropsSeekbarBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          firstPropsFrame, secondPropsFrame, seekbarLayout, thirdPropsFrame);
    }
    // id is the ID of the lookup that returned null; getResourceName makes it readable for the
    // exception message.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
