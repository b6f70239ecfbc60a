package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fenredex.paint.R;
import com.fenredex.paint.ui.widget.NestedScrollHost;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the pager_panel layout, where only the NestedScrollHost is required. inflate builds the
 * tree and calls bind. bind resolves the host and then the list, three texts and pager, leaving
 * any of those null when absent. It throws NullPointerException only when the host is missing.
 */
public final class PagerPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollHost host;

  /**
   * Every field below may be null, so callers must check each before use.
   */
  @Nullable
  public final RecyclerView list;

  @Nullable
  public final TextView firstText;

  @Nullable
  public final TextView secondText;

  @Nullable
  public final TextView thirdText;

  @Nullable
  public final ViewPager2 pager;

  private PagerPanelBinding(@NonNull ConstraintLayout rootView, @NonNull NestedScrollHost host,
      @Nullable RecyclerView list, @Nullable TextView firstText, @Nullable TextView secondText,
      @Nullable TextView thirdText, @Nullable ViewPager2 pager) {
    this.rootView = rootView;
    this.host = host;
    this.list = list;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the root is added through
    // parent.addView.
    View root = inflater.inflate(R.layout.pager_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerPanelBinding bind(@NonNull View rootView) {
    // Only the host is required; the other views may be absent from the layout.
    int id;
    missingId: {
      id = R.id.host;
      NestedScrollHost host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);

      // firstText, secondText and thirdText come from desc_text, subtitle and title.
      id = R.id.desc_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subtitle;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.title;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);

      // Succeeds for any ConstraintLayout root that has a NestedScrollHost with ID host, whatever
      // else is present.
      return new PagerPanelBinding((ConstraintLayout) rootView, host, list, firstText, secondText,
          thirdText, pager);
    }
    // The only break follows the host check, so this message always names host.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
