/*
 * Binds a panel rooted at a FrameLayout with thirteen required children: four TextViews, two
 * RecyclerViews, two LinearLayouts, three plain Views, a FrameLayout and a ConstraintLayout.
 * inflate builds the tree from a fixed layout resource, optionally attaches it, and hands the root
 * to bind. bind checks each child in ascending ID order, records the ID being checked in id, and
 * on the first null throws with that view's resource name. Otherwise it builds the binding through
 * the private constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

/**
 * app.ui.binding.ListPanelBinding - z6 binding 类。
 */
public final class ListPanelBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.FrameLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView  actionText;

  @androidx.annotation.NonNull
  public final android.widget.TextView  emptyText;

  @androidx.annotation.NonNull
  public final android.widget.FrameLayout  contentFrame;

  @androidx.annotation.NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout  container;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  footerLayout;

  @androidx.annotation.NonNull
  public final android.widget.LinearLayout  headerLayout;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView  primaryList;

  @androidx.annotation.NonNull
  public final androidx.recyclerview.widget.RecyclerView  secondaryList;

  @androidx.annotation.NonNull
  public final android.widget.TextView  confirmNew;

  @androidx.annotation.NonNull
  public final android.widget.TextView  cancel;

  /**
   * divider, loadingView and overlay are all plain Views, so nothing but their IDs tells them
   * apart.
   */
  @androidx.annotation.NonNull
  public final android.view.View  divider;

  @androidx.annotation.NonNull
  public final android.view.View  loadingView;

  @androidx.annotation.NonNull
  public final android.view.View  overlay;

  /**
   * The parameter order is positional and unlike bind's lookup order. Several parameters share a
   * type, such as the two RecyclerViews, the four TextViews and the three plain Views, so an
   * argument out of place still compiles.
   */
  private ListPanelBinding(
      @androidx.annotation.NonNull final android.widget.FrameLayout rootView,
      @androidx.annotation.NonNull final android.widget.TextView confirmNew,
      @androidx.annotation.NonNull final android.widget.TextView actionText,
      @androidx.annotation.NonNull final android.widget.LinearLayout footerLayout,
      @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView secondaryList,
      @androidx.annotation.NonNull final android.view.View loadingView,
      @androidx.annotation.NonNull final androidx.recyclerview.widget.RecyclerView primaryList,
      @androidx.annotation.NonNull final android.widget.TextView emptyText,
      @androidx.annotation.NonNull final android.widget.FrameLayout contentFrame,
      @androidx.annotation.NonNull final android.widget.LinearLayout headerLayout,
      @androidx.annotation.NonNull final android.widget.TextView cancel,
      @androidx.annotation.NonNull final android.view.View overlay,
      @androidx.annotation.NonNull final android.view.View divider,
      @androidx.annotation.NonNull final androidx.constraintlayout.widget.ConstraintLayout container
  ) {
    // Each field is assigned once from the parameter of the same name; the binding holds no other
    // state.
    this.rootView = rootView;
    this.actionText = actionText;
    this.emptyText = emptyText;
    this.contentFrame = contentFrame;
    this.container = container;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.confirmNew = confirmNew;
    this.cancel = cancel;
    this.divider = divider;
    this.loadingView = loadingView;
    this.overlay = overlay;
  }

  @androidx.annotation.NonNull
  @Override
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.ListPanelBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater
  ) {
    // With a null parent, no LayoutParams are generated for the root and the view is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.ListPanelBinding inflate(
      @androidx.annotation.NonNull final android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable final android.view.ViewGroup parent, final boolean attachToParent
  ) {
    // attachToRoot is false so the result is the panel's root, which bind later casts to
    // FrameLayout.
    final android.view.View root = inflater.inflate(2131493217, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static app.ui.binding.ListPanelBinding bind(@androidx.annotation.NonNull final android.view.View rootView) {
    int id;
    // A break from any lookup exits this block before the constructor call and lands on the error
    // path.
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was missing.
      id = 2131296503;
      final android.widget.TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296628;
      final android.widget.TextView confirmNew = ViewBindings.findChildViewById(rootView, id);
      if (confirmNew == null) {
        break missingId;
      }

      id = 2131296637;
      final android.widget.LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // divider and overlay are both plain View results, so the variable each ID feeds into
      // decides which field it becomes.
      id = 2131297098;
      final android.view.View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297103;
      final android.widget.LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // primaryList and secondaryList are both RecyclerViews and are told apart only by their IDs.
      id = 2131297416;
      final androidx.recyclerview.widget.RecyclerView primaryList = ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = 2131297418;
      final androidx.recyclerview.widget.RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = 2131297451;
      final android.view.View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = 2131297452;
      final android.widget.FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131297453;
      final androidx.constraintlayout.widget.ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297665;
      final android.widget.TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297672;
      final android.view.View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131297674;
      final android.widget.TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The FrameLayout cast is reached only after all thirteen lookups succeed; a root of another
      // type fails here with ClassCastException.
      return new ListPanelBinding((android.widget.FrameLayout) rootView, confirmNew, actionText,
          footerLayout, secondaryList, loadingView, primaryList, emptyText, contentFrame,
          headerLayout, cancel, overlay, divider, container);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the name used in the message.
    final java.lang.String missingId =
        rootView.getResources().getResourceName(id);
    throw new java.lang.NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
