/*
 * Inflates the seekbar value frame and binds eight children: a name TextView, a HorizontalSeekBar,
 * a LinearLayout frame row, four ImageViews and a value edit text. Extra fields and two getters
 * point at the same seekbar and edit text as the layout-named fields. Any of those names reaches
 * one shared view, so a change made through one is visible through the others. bind looks up the
 * eight ids in order and throws a NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.HorizontalSeekBar;
import com.renlefen.ui.widget.PofiValueEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SeekbarValueFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adjustName;

  @NonNull
  public final HorizontalSeekBar adjustSeekbar;

  /**
   * A LinearLayout bound from R.id.frame_layout; the field name does not mean it is a FrameLayout.
   */
  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView iFrameNext;

  @NonNull
  public final ImageView iFramePrev;

  @NonNull
  public final ImageView markIFrame;

  @NonNull
  public final ImageView tagImg;

  @NonNull
  public final PofiValueEditText valueEdit;

  // The same views under the names the paint panels read them by (PaintSettingsMenus, SelectModeKt,
  // LayerStylePanels).
  @NonNull
  public final PofiValueEditText valueFrame;

  @NonNull
  public final PofiValueEditText valueLayout;

  /**
   * Despite its name this holds the seekbar, not a separate indicator view.
   */
  @NonNull
  public final HorizontalSeekBar lockIndicator;

  @NonNull
  public final HorizontalSeekBar seekbar;

  /**
   * Takes eight child views; the four alias fields are filled from adjustSeekbar and valueEdit
   * instead of extra arguments.
   */
  private SeekbarValueFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adjustName, @NonNull HorizontalSeekBar adjustSeekbar,
      @NonNull LinearLayout frameLayout, @NonNull ImageView iFrameNext,
      @NonNull ImageView iFramePrev, @NonNull ImageView markIFrame, @NonNull ImageView tagImg,
      @NonNull PofiValueEditText valueEdit) {
    this.rootView = rootView;
    this.adjustName = adjustName;
    this.adjustSeekbar = adjustSeekbar;
    this.frameLayout = frameLayout;
    this.iFrameNext = iFrameNext;
    this.iFramePrev = iFramePrev;
    this.markIFrame = markIFrame;
    this.tagImg = tagImg;
    this.valueEdit = valueEdit;
    // valueFrame and valueLayout are the same instance as valueEdit, so listeners or text set
    // through either apply to the single edit field.
    this.valueFrame = valueEdit;
    this.valueLayout = valueEdit;
    // lockIndicator and seekbar both reference adjustSeekbar.
    this.lockIndicator = adjustSeekbar;
    this.seekbar = adjustSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns adjustSeekbar, the same object as the seekbar field.
   */
  public HorizontalSeekBar getSeekbar() {
    return adjustSeekbar;
  }

  /**
   * Returns valueEdit, identical to the valueLayout field.
   */
  public PofiValueEditText getValueLayout() {
    return valueEdit;
  }

  @NonNull
  public static SeekbarValueFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps this layout's root as the result; addView below attaches it on request.
    View root = inflater.inflate(R.layout.unity_seekbar_value_frame_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarValueFrameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.adjust_name;
      TextView adjustName = ViewBindings.findChildViewById(rootView, id);
      if (adjustName == null) {
        break missingId;
      }

      id = R.id.adjust_seekbar;
      HorizontalSeekBar adjustSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekbar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.i_frame_next;
      ImageView iFrameNext = ViewBindings.findChildViewById(rootView, id);
      if (iFrameNext == null) {
        break missingId;
      }

      id = R.id.i_frame_prev;
      ImageView iFramePrev = ViewBindings.findChildViewById(rootView, id);
      if (iFramePrev == null) {
        break missingId;
      }

      id = R.id.mark_i_frame;
      ImageView markIFrame = ViewBindings.findChildViewById(rootView, id);
      if (markIFrame == null) {
        break missingId;
      }

      id = R.id.tag_img;
      ImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      // The edit field is looked up under R.id.value. It is the last of eight checks, so it is
      // reached only when all earlier ids resolved.
      id = R.id.value;
      PofiValueEditText valueEdit = ViewBindings.findChildViewById(rootView, id);
      if (valueEdit == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout.
      return new SeekbarValueFrameBinding((ConstraintLayout) rootView, adjustName, adjustSeekbar,
          frameLayout, iFrameNext, iFramePrev, markIFrame, tagImg, valueEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
