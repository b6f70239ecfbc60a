/*
 * Gives typed access to eight children of a layout whose top view is a FrameLayout. These are two
 * text views, two linear layouts, a RecyclerView, a plain View, a FrameLayout and a
 * ConstraintLayout. inflate creates the tree and hands its root to bind. bind resolves each child
 * in a fixed order, stops at the first absent id and throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The root here is a FrameLayout. The ConstraintLayout is a child held in content, so
 * getRoot returns the frame, not content.
 */
public final class FrameListBinding implements ViewBinding {
  /**
   * The frame returned by getRoot; content is a separate child below it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirmNew;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout panel;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View handle;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Reached only from bind, once all eight lookups have returned views.
   */
  private FrameListBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirmNew, @NonNull LinearLayout leftPanel,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout panel, @NonNull View handle,
      @NonNull FrameLayout header, @NonNull ConstraintLayout content) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirmNew = confirmNew;
    this.leftPanel = leftPanel;
    this.recyclerView = recyclerView;
    this.panel = panel;
    this.handle = handle;
    this.header = header;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout params on the root come from no container and the caller
   * attaches it.
   */
  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root detached so that bind receives the frame itself. Passing the parent
    // still lets the inflater build fitting layout params.
    View root = inflater.inflate(2131492904, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // Any null lookup breaks out with id set to the view that was missing; the return inside the
    // block is the only success path.
    missingId: {
      id = 2131296503;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = 2131296628;
      TextView confirmNew = ViewBindings.findChildViewById(rootView, id);
      if (confirmNew == null) {
        break missingId;
      }

      id = 2131296637;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = 2131296845;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297103;
      LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      // The ids for handle and header are also looked up by SaveAndShareArchiveBinding, where they
      // are stored as divider and container.
      id = 2131297451;
      View handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = 2131297452;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131297453;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if the layout's top view is of another
      // type.
      return new FrameListBinding((FrameLayout) rootView, cancel, confirmNew, leftPanel,
          recyclerView, panel, handle, header, content);
    }
    // The resource name in the message identifies the first child that the search did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
