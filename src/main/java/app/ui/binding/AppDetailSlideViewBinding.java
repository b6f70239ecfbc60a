/*
 * Holds typed references to the views of one inflated layout whose root is a ClipRadiusLayout, so
 * callers reach its children through fields instead of repeated id lookups. Either inflate
 * overload creates the view tree and hands its root to bind. bind finds every child once, stops at
 * the first missing required child, and otherwise builds the instance through the private
 * constructor. Every field is final and is set only in the constructor, so an instance stays tied
 * to the one tree bind was given.
 */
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

/** Typed binding for the app detail slide view layout. */
public final class AppDetailSlideViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot so the override can return the concrete
   * ClipRadiusLayout type; it is the same object bind received as rootView, cast.
   */
  @NonNull
  private final ClipRadiusLayout root;

  @NonNull
  public final CardView primaryCard;

  @NonNull
  public final CardView secondaryCard;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final ImageView imageOne;

  /**
   * Nullable, like handleBar, closeButton and maskView. Each is null when the inflated layout
   * lacks that child.
   */
  @Nullable
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final RecyclerView rcy;

  @Nullable
  public final View handleBar;

  @Nullable
  public final FrameLayout closeButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ShadowView shadowView;

  @NonNull
  public final TextView subtitle;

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
  public final View maskView;

  @NonNull
  public final TextView tvActivateTime;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewBg;

  /**
   * Private, so bind is the only way to create an instance, and bind has already checked the
   * NonNull arguments; the constructor stores all arguments without checks, and the four Nullable
   * ones may arrive as null.
   */
  private AppDetailSlideViewBinding(@NonNull ClipRadiusLayout root, @NonNull CardView primaryCard,
      @NonNull CardView secondaryCard, @NonNull TextView description,
      @NonNull ConstraintLayout innerLayout, @NonNull ImageView imageOne,
      @Nullable ImageView imageTwo, @NonNull ImageView imageThree, @NonNull ImageView ivLogo,
      @NonNull LinearLayout infoContainer, @NonNull RecyclerView rcy, @Nullable View handleBar,
      @Nullable FrameLayout closeButton, @NonNull ScrollView scrollView,
      @NonNull ShadowView shadowView, @NonNull TextView subtitle, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @Nullable View maskView, @NonNull TextView tvActivateTime,
      @NonNull TextView tvButton, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull View viewBg) {
    this.root = root;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
    this.description = description;
    this.innerLayout = innerLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.ivLogo = ivLogo;
    this.infoContainer = infoContainer;
    this.rcy = rcy;
    this.handleBar = handleBar;
    this.closeButton = closeButton;
    this.scrollView = scrollView;
    this.shadowView = shadowView;
    this.subtitle = subtitle;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.maskView = maskView;
    this.tvActivateTime = tvActivateTime;
    this.tvButton = tvButton;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ClipRadiusLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppDetailSlideViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout attributes from the XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppDetailSlideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies layout params for the root, and attaching is done
    // by hand on the next lines.
    View root = inflater.inflate(2131492902, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing required child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the expected ids, but the final cast also requires
   * rootView itself to be a ClipRadiusLayout, else a ClassCastException is thrown after all
   * lookups succeed.
   */
  @NonNull
  public static AppDetailSlideViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    // Optional children may be null.
    int id;
    // The labeled block is left only through break, because its normal end is the return
    // statement, so reaching the throw below always means a required lookup returned null.
    missingId: {
      id = 2131296517;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when none has the id; the generic result is cast on assignment, so a view of another
      // type under this id throws ClassCastException here.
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
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131296972;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131296994;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Optional lookup with a literal id and no null check, so id keeps the imageOne id; this
      // does no harm because this step never breaks.
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, 2131296998);

      id = 2131297039;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297045;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = 2131297103;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = 2131297406;
      RecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      // handleBar and closeButton are optional in the same way, so either may be null in the
      // returned binding and callers must check before use.
      View handleBar = ViewBindings.findChildViewById(rootView, 2131297451);

      FrameLayout closeButton = ViewBindings.findChildViewById(rootView, 2131297452);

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
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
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

      // maskView is the last optional child; like the others, it does not change id.
      View maskView = ViewBindings.findChildViewById(rootView, 2131297748);

      id = 2131297790;
      TextView tvActivateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateTime == null) {
        break missingId;
      }

      id = 2131297804;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      id = 2131297834;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = 2131297854;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = 2131297970;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; optional references are passed exactly
      // as found, null included.
      return new AppDetailSlideViewBinding((ClipRadiusLayout) rootView, primaryCard, secondaryCard,
          description, innerLayout, imageOne, imageTwo, imageThree, ivLogo, infoContainer, rcy,
          handleBar, closeButton, scrollView, shadowView, subtitle, textTwo, textThree, textFour,
          textFive, textSix, maskView, tvActivateTime, tvButton, tvName, tvTime, viewBg);
    }
    // Example: if ivLogo is absent, id still holds the ivLogo id set just before its lookup, and
    // the message carries that id's resource name in package:type/entry form. Lookups after it are
    // never attempted.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
