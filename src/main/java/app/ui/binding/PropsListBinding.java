/*
 * Binds a layout with seven repeated included items, one props frame and a title. For each item,
 * bind finds the item's view by id and wraps it with ColorItemBinding2.bind, so those fields hold
 * nested bindings rather than views. The props frame and the title are stored as the views
 * themselves. Lookups run in a fixed order and stop at the first absent id, which is reported by
 * resource name. Only the three-argument inflate exists here, so callers always give a parent and
 * choose whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ColorItemBinding2;
import com.renlefen.ui.widget.UnityPropsFrameLayout;

/**
 * Built only by bind, because the constructor is private.
 */
public final class PropsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view, created from the child found under its id.
   */
  @NonNull
  public final ColorItemBinding2 itemOne;

  @NonNull
  public final ColorItemBinding2 itemTwo;

  @NonNull
  public final ColorItemBinding2 itemThree;

  @NonNull
  public final ColorItemBinding2 itemFour;

  @NonNull
  public final ColorItemBinding2 itemFive;

  @NonNull
  public final ColorItemBinding2 itemSix;

  /**
   * Stored as the view itself; no nested binding wraps it.
   */
  @NonNull
  public final UnityPropsFrameLayout propsFrame;

  @NonNull
  public final ColorItemBinding2 itemSeven;

  @NonNull
  public final TextView titleText;

  private PropsListBinding(@NonNull ConstraintLayout rootView, @NonNull ColorItemBinding2 itemOne,
      @NonNull ColorItemBinding2 itemTwo, @NonNull ColorItemBinding2 itemThree,
      @NonNull ColorItemBinding2 itemFour, @NonNull ColorItemBinding2 itemFive,
      @NonNull ColorItemBinding2 itemSix, @NonNull UnityPropsFrameLayout propsFrame,
      @NonNull ColorItemBinding2 itemSeven, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
    this.itemSix = itemSix;
    this.propsFrame = propsFrame;
    this.itemSeven = itemSeven;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated detached and is added by addView only when asked, so bind always receives
   * the layout root.
   */
  @NonNull
  public static PropsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater create layout params for the root, while false stops
    // the inflater from returning the parent instead.
    View root = inflater.inflate(2131493194, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PropsListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A break leaves this labeled block with id naming the failed lookup; a successful run returns
    // from inside it.
    missingId: {
      // The ids for itemOne, propsFrame and itemSeven are also looked up by
      // SaveAndShareArchiveBinding, for propsOne, saveSketchVideo and propsFive.
      id = 2131296786;
      // Typed as plain View because the child is handed to the nested binding's bind and not
      // stored.
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }
      // The nested binding is given the item's own view, not rootView.
      ColorItemBinding2 binding_itemOne = app.databinding.ColorItemBinding2.bind(itemOne);

      id = 2131297293;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }
      ColorItemBinding2 binding_itemTwo = app.databinding.ColorItemBinding2.bind(itemTwo);

      id = 2131297294;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }
      ColorItemBinding2 binding_itemThree = app.databinding.ColorItemBinding2.bind(itemThree);

      id = 2131297470;
      View itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }
      ColorItemBinding2 binding_itemFour = app.databinding.ColorItemBinding2.bind(itemFour);

      id = 2131297471;
      View itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }
      ColorItemBinding2 binding_itemFive = app.databinding.ColorItemBinding2.bind(itemFive);

      id = 2131297474;
      View itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }
      ColorItemBinding2 binding_itemSix = app.databinding.ColorItemBinding2.bind(itemSix);

      id = 2131297475;
      UnityPropsFrameLayout propsFrame = ViewBindings.findChildViewById(rootView, id);
      if (propsFrame == null) {
        break missingId;
      }

      id = 2131297556;
      View itemSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemSeven == null) {
        break missingId;
      }
      ColorItemBinding2 binding_itemSeven = app.databinding.ColorItemBinding2.bind(itemSeven);

      id = 2131297753;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's top view is another
      // type.
      return new PropsListBinding((ConstraintLayout) rootView, binding_itemOne, binding_itemTwo,
          binding_itemThree, binding_itemFour, binding_itemFive, binding_itemSix, propsFrame,
          binding_itemSeven, titleText);
    }
    // The message names the first absent child by its resource name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
