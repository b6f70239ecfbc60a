/*
 * Binds a page rooted at a FrameLayout that must contain a ConstraintLayout container and a
 * WebView. A back ImageView, two divider Views and a content FrameLayout are optional and stay
 * null when absent. Required lookups set id and break to the shared error path on null. Optional
 * lookups pass their ID directly and bypass that path. inflate builds the tree unattached,
 * attaches it on request, and passes the root to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.WebPageBinding - z6 binding 类。
 */
public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  /**
   * Null when bind found no view with this ID; topDivider, topDivider2 and contentFrame can be
   * null in the same way.
   */
  @androidx.annotation.Nullable
  public final android.widget.ImageView  backImage;

  @androidx.annotation.Nullable
  public final android.widget.FrameLayout  contentFrame;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout  container;

  @androidx.annotation.Nullable
  public final android.view.View  topDivider;

  /**
   * The WebView is only bound here. Any settings or page loading are left to the caller.
   */
  @androidx.annotation.NonNull
  public final android.webkit.WebView  webView;

  @androidx.annotation.Nullable
  public final android.view.View  topDivider2;

  /**
   * topDivider and topDivider2 are both plain Views that can be null, so swapping them in bind's
   * call would compile and go unnoticed.
   */
  private WebPageBinding(
      @androidx.annotation.NonNull final android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout container,
      @androidx.annotation.Nullable final android.widget.ImageView backImage,
      @androidx.annotation.Nullable final android.view.View topDivider,
      @androidx.annotation.Nullable final android.view.View topDivider2,
      @androidx.annotation.NonNull final android.webkit.WebView webView,
      @androidx.annotation.Nullable final android.widget.FrameLayout contentFrame) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.contentFrame = contentFrame;
    this.container = container;
    this.topDivider = topDivider;
    this.webView = webView;
    this.topDivider2 = topDivider2;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.WebPageBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater
  ) {
    // With a null parent, the root is returned unattached and without parent-generated
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.WebPageBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent, final boolean attachToParent
  ) {
    // attachToRoot is false so the returned view is the page's root, which bind casts to
    // FrameLayout.
    final android.view.View root = inflater.inflate(2131493218, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.WebPageBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // Only the container and WebView lookups can break out of this block.
    missingId: {
      // These views are optional in the layout and may be null.
      final android.widget.ImageView backImage = ViewBindings.findChildViewById(rootView, 2131296998);
      // Optional lookups do not update id, so a missing divider or content frame never reaches the
      // error message.
      final android.view.View topDivider = ViewBindings.findChildViewById(rootView, 2131297451);
      final android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297453;
      final androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // This optional lookup sits between two required ones. Because it leaves id untouched, a
      // later WebView failure still reports the WebView's ID.
      final android.view.View topDivider2 = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131298010;
      final android.webkit.WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The FrameLayout cast happens after both required views are found, and the optional
      // arguments are passed through even when null.
      return new WebPageBinding((android.widget.FrameLayout) rootView, container, backImage,
          topDivider, topDivider2, webView, contentFrame);
    }
    // id holds either the container's or the WebView's ID, whichever lookup returned null first.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
