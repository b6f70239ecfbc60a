/*
 * Binds a ConstraintLayout-rooted layout whose thirteen child views are all required, among them a
 * RecyclerView, a nested ConstraintLayout and a TargetProgressView. inflate inflates the layout,
 * attaches it to a parent if asked and hands the root to bind. bind looks each id up in order and
 * throws on the first one missing, so every field of a returned binding is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.TargetProgressView;

public final class ConstraintRecyclerBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final TextView extraText;

  @androidx.annotation.NonNull
  public final ImageView imageOne;

  /**
   * ConstraintFormBinding, ConstraintFrameBinding and ConstraintRecyclerListBinding treat this id
   * as optional. Here, a layout without it fails to bind.
   */
  @androidx.annotation.NonNull
  public final ImageView imageThree;

  @androidx.annotation.NonNull
  public final ImageView imageTwo;

  @androidx.annotation.NonNull
  public final LinearLayout container;

  /**
   * Found by id among the root's descendants, so it is a separate ConstraintLayout from the one
   * getRoot returns.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout innerLayout;

  @androidx.annotation.NonNull
  public final TextView labelTwo;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  @androidx.annotation.NonNull
  public final TextView statusText;

  /**
   * Typed only as View. Its id is optional in the other bindings but checked here.
   */
  @androidx.annotation.NonNull
  public final View statusView;

  /**
   * Shares its id with szNameText in ConstraintFormBinding and ConstraintFrameBinding.
   */
  @androidx.annotation.NonNull
  public final TextView labelThree;

  /**
   * If the view with this id is of another class, the cast of the generic lookup throws
   * ClassCastException rather than yielding null.
   */
  @androidx.annotation.NonNull
  public final TargetProgressView progressView;

  @androidx.annotation.NonNull
  public final TextView subtitleText;

  /**
   * Parameters follow bind's lookup order. imageOne, imageThree and imageTwo are all ImageView and
   * several TextViews sit side by side, so a reordered call still compiles.
   */
  private ConstraintRecyclerBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ImageView imageOne, @androidx.annotation.NonNull ImageView imageThree,
      @androidx.annotation.NonNull ImageView imageTwo, @androidx.annotation.NonNull LinearLayout container,
      @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull TextView labelTwo,
      @androidx.annotation.NonNull TargetProgressView progressView, @androidx.annotation.NonNull TextView labelThree,
      @androidx.annotation.NonNull View statusView, @androidx.annotation.NonNull ConstraintLayout innerLayout,
      @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull TextView statusText,
      @androidx.annotation.NonNull TextView extraText) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.container = container;
    this.recyclerView = recyclerView;
    this.labelTwo = labelTwo;
    this.progressView = progressView;
    this.labelThree = labelThree;
    this.statusView = statusView;
    this.innerLayout = innerLayout;
    this.subtitleText = subtitleText;
    this.statusText = statusText;
    this.extraText = extraText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ConstraintRecyclerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and gets no parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ConstraintRecyclerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root that bind expects.
    View root = inflater.inflate(2131493247, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ConstraintRecyclerBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing required view leaves the block and is reported by its resource name.
    int id;
    // A break leaves this block with id set to the failing lookup; falling through to the return
    // means all thirteen views were found.
    missingId: {
      id = 2131296996;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      // Lookup order decides which view is reported. If imageThree and recyclerView are both
      // absent, the message names imageThree and recyclerView is never searched.
      id = 2131296998;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = 2131297048;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131297103;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297406;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297647;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = 2131297684;
      TargetProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = 2131297740;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // Required here, though the same id is optional in the other three bindings that use it.
      id = 2131297748;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = 2131297757;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = 2131297783;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297808;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297897;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ConstraintRecyclerBinding((ConstraintLayout) rootView, imageOne, imageThree,
          imageTwo, container, recyclerView, labelTwo, progressView, labelThree,
          statusView, innerLayout, subtitleText, statusText, extraText);
    }
    // Converts the last assigned id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
