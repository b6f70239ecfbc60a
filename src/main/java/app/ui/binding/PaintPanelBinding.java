/*
 * Binds the children of a paint panel layout rooted at a FrameLayout, including a
 * HorizontalSeekBar, a RecyclerView, a ClipRadiusLayout and a MultipleStateLayout. Either inflate
 * overload builds the tree and passes its root to bind. bind finds each child, throws on the first
 * missing required one, and otherwise calls the private constructor. previewIcon is the only child
 * allowed to be absent, so every other field is non-null once an instance exists.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.ui.widget.MultipleStateLayout;
import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.ui.widget.HorizontalSeekBar;

/** Typed binding for the paint panel layout. */
public final class PaintPanelBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot so that the override returns the concrete FrameLayout
   * type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final ImageView alphaBack;

  @NonNull
  public final LinearLayoutCompat alphaLayout;

  @NonNull
  public final HorizontalSeekBar alphaSeekbar;

  @NonNull
  public final TextView sizeLabel;

  @NonNull
  public final LinearLayoutCompat blendLayout;

  @NonNull
  public final TextView opacityLabel;

  @NonNull
  public final ClipRadiusLayout previewClip;

  @Nullable
  public final ImageView previewIcon;

  @NonNull
  public final AppCompatImageView layerLock;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView layerVisible;

  @NonNull
  public final MultipleStateLayout stateLayout;

  @NonNull
  public final MultipleStateLayout multiply;

  @NonNull
  public final RecyclerView brushList;

  @NonNull
  public final TextView titleText;

  /**
   * Reachable only from bind, which has already null-checked every argument except previewIcon;
   * the constructor stores values without further checks.
   */
  private PaintPanelBinding(@NonNull FrameLayout root, @NonNull AppCompatImageView add,
      @NonNull ImageView alphaBack, @NonNull LinearLayoutCompat alphaLayout,
      @NonNull HorizontalSeekBar alphaSeekbar, @NonNull TextView sizeLabel,
      @NonNull LinearLayoutCompat blendLayout, @NonNull TextView opacityLabel,
      @NonNull ClipRadiusLayout previewClip, @Nullable ImageView previewIcon,
      @NonNull AppCompatImageView layerLock, @NonNull ConstraintLayout toolbarLayout,
      @NonNull AppCompatImageView layerVisible, @NonNull MultipleStateLayout stateLayout,
      @NonNull RecyclerView brushList, @NonNull TextView titleText) {
    this.root = root;
    this.add = add;
    this.alphaBack = alphaBack;
    this.alphaLayout = alphaLayout;
    this.alphaSeekbar = alphaSeekbar;
    this.sizeLabel = sizeLabel;
    this.blendLayout = blendLayout;
    this.opacityLabel = opacityLabel;
    this.previewClip = previewClip;
    this.previewIcon = previewIcon;
    this.layerLock = layerLock;
    this.toolbarLayout = toolbarLayout;
    this.layerVisible = layerVisible;
    this.stateLayout = stateLayout;
    this.multiply = stateLayout;
    this.brushList = brushList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaintPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are generated for the root and nothing is attached; the
    // caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given, so inflate returns the layout root that
    // bind needs, while parent still supplies its layout params.
    View root = inflater.inflate(2131493308, parent, false);
    // A true attachToParent needs a non-null parent, and the view is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout for the final cast; each child is found beneath rootView
   * by its id.
   */
  @NonNull
  public static PaintPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the last id tried names the missing view.
    // Optional children may be null.
    int id;
    missingId: {
      // Lookups run in a fixed order, and that order decides which view the exception names when
      // several are missing: the earliest one in this sequence wins.
      id = 2131296340;
      AppCompatImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = 2131296367;
      ImageView alphaBack = ViewBindings.findChildViewById(rootView, id);
      if (alphaBack == null) {
        break missingId;
      }

      id = 2131296368;
      LinearLayoutCompat alphaLayout = ViewBindings.findChildViewById(rootView, id);
      if (alphaLayout == null) {
        break missingId;
      }

      id = 2131296370;
      HorizontalSeekBar alphaSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekbar == null) {
        break missingId;
      }

      id = 2131296371;
      TextView sizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sizeLabel == null) {
        break missingId;
      }

      id = 2131296442;
      LinearLayoutCompat blendLayout = ViewBindings.findChildViewById(rootView, id);
      if (blendLayout == null) {
        break missingId;
      }

      id = 2131296443;
      TextView opacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (opacityLabel == null) {
        break missingId;
      }

      id = 2131296561;
      ClipRadiusLayout previewClip = ViewBindings.findChildViewById(rootView, id);
      if (previewClip == null) {
        break missingId;
      }

      // previewIcon uses a literal id with no break, so a layout without it still binds and the
      // field is null; id keeps the previewClip id, which is harmless because this step cannot
      // throw.
      ImageView previewIcon = ViewBindings.findChildViewById(rootView, 2131297030);

      id = 2131297074;
      AppCompatImageView layerLock = ViewBindings.findChildViewById(rootView, id);
      if (layerLock == null) {
        break missingId;
      }

      id = 2131297076;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = 2131297077;
      AppCompatImageView layerVisible = ViewBindings.findChildViewById(rootView, id);
      if (layerVisible == null) {
        break missingId;
      }

      id = 2131297226;
      MultipleStateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = 2131297292;
      RecyclerView brushList = ViewBindings.findChildViewById(rootView, id);
      if (brushList == null) {
        break missingId;
      }

      // The same id value is used for textTwo in AppDetailSlideViewBinding and for titleText in
      // TabbedPanelBinding; lookups only search the tree passed to bind, so reusing the value
      // across layouts causes no clash.
      id = 2131297647;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all fifteen required lookups returned views; previewIcon is passed as
      // found, possibly null.
      return new PaintPanelBinding((FrameLayout) rootView, add, alphaBack, alphaLayout, alphaSeekbar,
          sizeLabel, blendLayout, opacityLabel, previewClip, previewIcon, layerLock, toolbarLayout,
          layerVisible, stateLayout, brushList, titleText);
    }
    // Example: when blendLayout is missing, the break leaves id at blendLayout's id, the message
    // names that resource, and the children after it are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
