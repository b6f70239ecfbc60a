/*
 * Binds a layout whose top view is a SmartRefreshLayout that holds a required RecyclerView and a
 * required state layout. This class has no inflate, so the caller inflates the view or already
 * holds it and passes it to bind. bind stops at the first absent child and throws with its
 * resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.MultipleStateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Created only through bind, because the constructor is private.
 */
public final class RecyclerRefreshBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final MultipleStateLayout stateLayout;

  /**
   * The same object as rootView, made public under its own name because otherwise getRoot is the
   * only way to reach it.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private RecyclerRefreshBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView listView, @NonNull MultipleStateLayout stateLayout,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRefreshBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves this block with id holding the id that was not found.
    missingId: {
      id = 2131297137;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131297226;
      MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is cast rather than looked up;
      // findChildViewById searches below the root and would not return it.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      // Both casts throw ClassCastException if the passed view is not a SmartRefreshLayout.
      return new RecyclerRefreshBinding((SmartRefreshLayout) rootView, listView, stateLayout,
          refreshLayout);
    }
    // The resource name in the message tells which of the two children the search did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
