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

/**
 * Holds the seven required views of R.layout.dual_list_card.
 */
public final class DualListCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView thirdText;

  /**
   * Argument order differs from lookup order: firstList precedes firstText and image, and
   * secondList follows secondText.
   */
  private DualListCardBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull RecyclerView firstList, @NonNull TextView firstText, @NonNull ImageView image,
      @NonNull TextView secondText, @NonNull RecyclerView secondList, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.card = card;
    this.firstList = firstList;
    this.firstText = firstText;
    this.image = image;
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
    // Inflates detached so that bind gets this root; parent must be non-null when attachToParent
    // is true.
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

      id = R.id.cover_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Both lists are RecyclerViews, so swapping first_list and second_list compiles but binds
      // each field to the other list.
      id = R.id.first_list;
      RecyclerView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      id = R.id.second_list;
      RecyclerView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // firstText, secondText and thirdText map to summary_text, status_text and main_title
      // respectively.
      id = R.id.summary_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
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

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DualListCardBinding((ConstraintLayout) rootView, card, firstList, firstText, image,
          secondText, secondList, thirdText);
    }
    // id names the first required view missing, in the order card, cover, lists, then texts.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
