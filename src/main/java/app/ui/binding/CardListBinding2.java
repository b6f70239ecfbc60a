/*
 * Turns an inflated card_list tree into one object whose fields point at its children. inflate
 * creates the tree, with or without a parent, and delegates to bind. bind checks each required
 * child in a fixed order, binds the included subtree through its own binding, and throws
 * NullPointerException naming the first required view it cannot find. All fields are final and are
 * assigned once.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.card_list, including a nested CommonListFooterBinding for the included
 * layout.
 */
public final class CardListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * divider and container are null when the layout lacks list_divider_line or list_layout, so
   * callers must check them before use.
   */
  @Nullable
  public final View divider;

  @Nullable
  public final FrameLayout container;

  @NonNull
  public final ImageView image;

  /**
   * Wraps the subtree rooted at R.id.included rather than a single view; the children of that
   * subtree are reached through this nested binding.
   */
  @NonNull
  public final CommonListFooterBinding included;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View separator;

  private CardListBinding2(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @Nullable View divider, @Nullable FrameLayout container, @NonNull ImageView image,
      @NonNull CommonListFooterBinding included, @NonNull RecyclerView list, @NonNull View separator,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.divider = divider;
    this.container = container;
    this.image = image;
    this.included = included;
    this.list = list;
    this.separator = separator;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater does not turn the root's layout_ attributes into layout
   * params, so the view that later adds this root must supply them.
   */
  @NonNull
  public static CardListBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added with
   * parent.addView after an unattached inflate.
   */
  @NonNull
  public static CardListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding2 bind(@NonNull View rootView) {
    // Divider and container are optional; every other view is required.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // Field names follow the binding rather than the IDs: image comes from image_view and label
      // from main_title.
      id = R.id.image_view;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_divider_line;
      View divider = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list_layout;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);

      // The include's root is found by R.id.included, and its subtree is then bound by
      // CommonListFooterBinding.bind before the remaining checks run.
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      CommonListFooterBinding binding_included = CommonListFooterBinding.bind(included);

      id = R.id.separator_line;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CardListBinding2((ConstraintLayout) rootView, card, divider, container, image,
          binding_included, list, separator, label);
    }
    // Reached only through a break, so id holds the required view that was null. For example, a
    // layout with everything up to separator_line but not separator_line itself reports
    // separator_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
