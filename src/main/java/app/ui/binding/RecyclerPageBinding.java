/*
 * Binds a page layout built around a RecyclerView, with an image, a divider, a frame and a footer
 * view that may or may not exist in the inflated layout. bind requires only the recycler view. The
 * other four lookups store null when their view is absent, so callers must check those fields
 * before use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no view with this id; the same applies to dividerView,
   * frameLayout and footerView.
   */
  @Nullable
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @Nullable
  public final View dividerView;

  @Nullable
  public final FrameLayout frameLayout;

  @Nullable
  public final View footerView;

  private RecyclerPageBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView imageView,
      @NonNull RecyclerView recyclerView, @Nullable View dividerView,
      @Nullable FrameLayout frameLayout, @Nullable View footerView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
    this.frameLayout = frameLayout;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493232, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPageBinding bind(@NonNull View rootView) {
    // Only the recycler view is required; the other views may be absent.
    int id;
    missingId: {
      // No null check here: an absent image leaves imageView null and the binding is still built.
      id = 2131296998;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);

      id = 2131297406;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      // This is the only break, so the exception below always names the recycler view's id, even
      // though later lookups reassign id.
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297451;
      View dividerView = ViewBindings.findChildViewById(rootView, id);

      id = 2131297452;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);

      id = 2131297748;
      View footerView = ViewBindings.findChildViewById(rootView, id);

      // Reached with recyclerView non-null and any mix of nulls in the four optional fields.
      return new RecyclerPageBinding((ConstraintLayout) rootView, imageView, recyclerView,
          dividerView, frameLayout, footerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
