/*
 * Binds the dual_list_card layout: a card, one image, two RecyclerViews and three texts, all
 * required. inflate builds the tree and calls bind. bind checks each view in turn and throws
 * NullPointerException with the name of the first missing ID, so every public field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DualListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final RecyclerView rcyImage;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView thirdText;

  /**
   * Argument order differs from lookup order: rcyImage precedes tvMore and ivIcon, and
   * secondList follows secondText.
   */
  private DualListCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull RecyclerView rcyImage, @NonNull TextView tvMore, @NonNull ImageView ivIcon,
      @NonNull TextView secondText, @NonNull RecyclerView secondList, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.card = card;
    this.rcyImage = rcyImage;
    this.tvMore = tvMore;
    this.ivIcon = ivIcon;
    this.secondText = secondText;
    this.secondList = secondList;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualListCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added manually, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dual_list_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualListCardBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // ivIcon comes from cover_image and rcyImage from first_list. The image is checked before
      // both lists.
      id = R.id.cover_image;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.first_list;
      RecyclerView rcyImage = ViewBindings.findChildViewById(rootView, id);
      if (rcyImage == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // tvMore, secondText and thirdText map to summary_text, status_text and main_title
      // respectively.
      id = R.id.summary_text;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.main_title;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The two RecyclerViews, and the three TextViews, share types. Swapping rcyImage and
      // secondList, or any two texts, here would still compile but bind the wrong views.
      return new DualListCardBinding((ConstraintLayout) rootView, card, rcyImage, tvMore, ivIcon,
          secondText, secondList, thirdText);
    }
    // Example: if card and cover_image exist but first_list is absent, id was last set to
    // R.id.first_list, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
