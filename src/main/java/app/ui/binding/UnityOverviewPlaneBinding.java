/*
 * Binds a ConstraintLayout-rooted layout with seven required children: three AppCompat image
 * views, a state layout, a RecyclerView, a LinearLayoutCompat and a title text. inflate builds the
 * tree detached, adds it to a parent only when asked and passes the root to bind. bind resolves
 * the children in a fixed order and throws with the resource name of the first absent one. One id
 * comes from a named field of a generated R class, while the others are numeric literals.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.MultipleStateLayout;

/**
 * Built only through bind, because the constructor is private.
 */
public final class UnityOverviewPlaneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final MultipleStateLayout stateLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayoutCompat toolbarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatImageView play;

  /**
   * Called after all seven lookups succeed, so every field it sets is non-null.
   */
  private UnityOverviewPlaneBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconImage, @NonNull MultipleStateLayout stateLayout,
      @NonNull RecyclerView listView, @NonNull LinearLayoutCompat toolbarLayout,
      @NonNull TextView titleText, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatImageView play) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.stateLayout = stateLayout;
    this.listView = listView;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.play = play;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and the caller attaches
   * it.
   */
  @NonNull
  public static UnityOverviewPlaneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnityOverviewPlaneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root for bind, while a given parent supplies layout
    // params. A true attachToParent needs a non-null parent for the addView call.
    View root = inflater.inflate(2131493317, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityOverviewPlaneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves this labeled block with id holding the failed lookup; success returns from
    // inside it.
    missingId: {
      id = 2131296340;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // This id is also looked up by RecyclerRefreshBinding for its stateLayout.
      id = 2131297226;
      MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = 2131297292;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131297324;
      LinearLayoutCompat toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131297326;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297340;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // This id is read from a named R field and not written as a literal. It is still stored in
      // id before the lookup, so a failure reports it like the others.
      id = com.fenredex.paint.R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // All seven views exist here. A root that is not a ConstraintLayout throws ClassCastException.
      return new UnityOverviewPlaneBinding((ConstraintLayout) rootView, iconImage, stateLayout,
          listView, toolbarLayout, titleText, closeButton, play);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
