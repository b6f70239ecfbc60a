package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.ShadowView;
import com.fenredex.ui.widget.ClipRadiusLayout;

/** Typed binding for the detail panel layout. */
public final class DetailPanelBinding5 implements ViewBinding {
  @NonNull
  private final ClipRadiusLayout root;

  @NonNull
  public final CardView primaryCard;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView imageOne;

  /**
   * Nullable, like dividerOne, frameLayout and dividerTwo. Each is null when the inflated layout
   * lacks that child.
   */
  @Nullable
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout itemRow;

  @NonNull
  public final RecyclerView itemList;

  @Nullable
  public final View dividerOne;

  @Nullable
  public final FrameLayout frameLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShadowView shadowView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @Nullable
  public final View dividerTwo;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  /**
   * Typed as a plain View but still required: bind throws if it is absent.
   */
  @NonNull
  public final View dividerThree;

  private DetailPanelBinding5(@NonNull ClipRadiusLayout root, @NonNull CardView primaryCard,
      @NonNull CardView secondaryCard, @NonNull TextView titleText,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView imageOne,
      @Nullable ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView imageFour,
      @NonNull LinearLayout itemRow, @NonNull RecyclerView itemList, @Nullable View dividerOne,
      @Nullable FrameLayout frameLayout, @NonNull ScrollView scrollView,
      @NonNull ShadowView shadowView, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @Nullable View dividerTwo, @NonNull TextView textSeven,
      @NonNull TextView textEight, @NonNull TextView textNine, @NonNull TextView textTen,
      @NonNull View dividerThree) {
    this.root = root;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.itemRow = itemRow;
    this.itemList = itemList;
    this.dividerOne = dividerOne;
    this.frameLayout = frameLayout;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.dividerTwo = dividerTwo;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public ClipRadiusLayout getRoot() {
    return root;
  }

  @NonNull
  public static DetailPanelBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind runs before any attach. The parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(2131492902, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding5 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    // Optional children may be null.
    int id;
    missingId: {
      id = 2131296517;
      CardView primaryCard = ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }

      id = 2131296518;
      CardView secondaryCard = ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = 2131296701;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296972;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296994;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Optional lookups do not assign id. If a later required child is missing, the error names
      // that child, not this one.
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, 2131296998);

      id = 2131297039;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297045;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = 2131297103;
      LinearLayout itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }

      id = 2131297406;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // These two optional children are looked up back to back. Either or both may be null without
      // failing the bind.
      View dividerOne = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, 2131297452);

      id = 2131297490;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297525;
      ShadowView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = 2131297637;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297647;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297650;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = 2131297651;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297652;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297740;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      // This optional lookup leaves id at the last required value, which is overwritten by the
      // next required lookup.
      View dividerTwo = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297790;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = 2131297804;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = 2131297834;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = 2131297854;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // The last required lookup. If it succeeds, every @NonNull argument below is known to be
      // non-null.
      id = 2131297970;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ClipRadiusLayout.
      return new DetailPanelBinding5((ClipRadiusLayout) rootView, primaryCard, secondaryCard,
          titleText, contentLayout, imageOne, imageTwo, imageThree, imageFour, itemRow, itemList,
          dividerOne, frameLayout, scrollView, shadowView, textOne, textTwo, textThree, textFour,
          textFive, textSix, dividerTwo, textSeven, textEight, textNine, textTen, dividerThree);
    }
    // Only the first missing required child in lookup order is reported. Children after it are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
