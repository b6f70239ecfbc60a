/*
 * Binds a layout with five included items, a divider, a frame container, a props frame and two
 * text views. Each included item is found by id and wrapped in a nested ColorItemBinding2, while
 * the other children are stored as found. bind checks the ids in a fixed order and throws with the
 * resource name of the first absent view. inflate leaves attaching to an explicit addView, so bind
 * always receives the layout's own root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.ColorItemBinding2;
import com.renlefen.ui.widget.UnityPropsFrameLayout;

/**
 * Created only by bind, because the constructor is private.
 */
public final class SaveAndShareArchiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five ColorItemBinding2 fields are nested bindings, not views; each one is built from the
   * child found under its id.
   */
  @NonNull
  public final ColorItemBinding2 propsOne;

  @NonNull
  public final ColorItemBinding2 propsTwo;

  @NonNull
  public final ColorItemBinding2 propsThree;

  @NonNull
  public final ColorItemBinding2 propsFour;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the props frame view itself; no nested binding wraps it.
   */
  @NonNull
  public final UnityPropsFrameLayout saveSketchVideo;

  @NonNull
  public final ColorItemBinding2 propsFive;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private SaveAndShareArchiveBinding(@NonNull ConstraintLayout rootView, @NonNull ColorItemBinding2 propsOne,
      @NonNull ColorItemBinding2 propsTwo, @NonNull ColorItemBinding2 propsThree,
      @NonNull ColorItemBinding2 propsFour, @NonNull View divider, @NonNull FrameLayout container,
      @NonNull UnityPropsFrameLayout saveSketchVideo, @NonNull ColorItemBinding2 propsFive,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.propsOne = propsOne;
    this.propsTwo = propsTwo;
    this.propsThree = propsThree;
    this.propsFour = propsFour;
    this.divider = divider;
    this.container = container;
    this.saveSketchVideo = saveSketchVideo;
    this.propsFive = propsFive;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is not attached.
   */
  @NonNull
  public static SaveAndShareArchiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveAndShareArchiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root detached so that bind gets the layout root and not the parent. Passing
    // the parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(2131493193, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveAndShareArchiveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported below.
    int id;
    // A null lookup breaks out of this labeled block with id set to the missing view's id. Success
    // returns from inside the block.
    missingId: {
      // This id, together with the ids of saveSketchVideo and propsFive, is also looked up by
      // PropsListBinding.
      id = 2131296786;
      View propsOne = ViewBindings.findChildViewById(rootView, id);
      if (propsOne == null) {
        break missingId;
      }
      // The nested binding is given the item's own view, not rootView.
      ColorItemBinding2 binding_propsOne = app.databinding.ColorItemBinding2.bind(propsOne);

      id = 2131297065;
      View propsTwo = ViewBindings.findChildViewById(rootView, id);
      if (propsTwo == null) {
        break missingId;
      }
      ColorItemBinding2 binding_propsTwo = app.databinding.ColorItemBinding2.bind(propsTwo);

      id = 2131297295;
      View propsThree = ViewBindings.findChildViewById(rootView, id);
      if (propsThree == null) {
        break missingId;
      }
      ColorItemBinding2 binding_propsThree = app.databinding.ColorItemBinding2.bind(propsThree);

      id = 2131297342;
      View propsFour = ViewBindings.findChildViewById(rootView, id);
      if (propsFour == null) {
        break missingId;
      }
      ColorItemBinding2 binding_propsFour = app.databinding.ColorItemBinding2.bind(propsFour);

      // The ids of divider and container are also used by FrameListBinding, for handle and header.
      id = 2131297451;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131297452;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297475;
      UnityPropsFrameLayout saveSketchVideo = ViewBindings.findChildViewById(rootView, id);
      if (saveSketchVideo == null) {
        break missingId;
      }

      id = 2131297556;
      View propsFive = ViewBindings.findChildViewById(rootView, id);
      if (propsFive == null) {
        break missingId;
      }
      ColorItemBinding2 binding_propsFive = app.databinding.ColorItemBinding2.bind(propsFive);

      // The ids of titleText and subtitleText are also looked up by FlexInputBinding, as labelTwo
      // and labelThree.
      id = 2131297637;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297740;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new SaveAndShareArchiveBinding((ConstraintLayout) rootView, binding_propsOne, binding_propsTwo,
          binding_propsThree, binding_propsFour, divider, container, saveSketchVideo,
          binding_propsFive, titleText, subtitleText);
    }
    // The message names the first absent child by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
