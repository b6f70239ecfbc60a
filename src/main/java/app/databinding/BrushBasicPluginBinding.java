/*
 * Wraps one inflated brush-settings layout and hands out typed references to its sixteen required
 * child views and its root, so callers skip their own lookups. Both inflate overloads load the
 * layout and then defer to bind. bind resolves each child by resource ID in a fixed order and only
 * then calls the private constructor, so an instance exists only when every lookup succeeded. The
 * instance holds nothing beyond these final references, and bind finishes only when the root
 * itself is a LinearLayoutCompat.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.ui.widget.ClipImageView;
import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnitySeekbarValueLayout;

/**
 * Every field is final and set once, so a binding keeps pointing at the exact view instances it
 * was built from for its whole life.
 */
public final class BrushBasicPluginBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root only through getRoot, which returns it with its
   * concrete LinearLayoutCompat type instead of plain View.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat aboutLayout;

  @NonNull
  public final FrameLayout blendMode;

  @NonNull
  public final UnitySeekbarValueLayout currSize;

  @NonNull
  public final ClipImageView icon;

  @NonNull
  public final LinearLayoutCompat iconLayout;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final UnitySeekbarValueLayout maxSize;

  @NonNull
  public final UnitySeekbarValueLayout minSize;

  @NonNull
  public final UnitySeekbarValueLayout moistureWeltsStrength;

  @NonNull
  public final UnityPropsFrameLayout moistureWeltsSwitch;

  @NonNull
  public final UnitySeekbarValueLayout opacity;

  @NonNull
  public final UnitySeekbarValueLayout smearStrength;

  @NonNull
  public final UnitySeekbarValueLayout spacing;

  @NonNull
  public final UnitySeekbarValueLayout streamLine;

  @NonNull
  public final TextView tvAbout;

  /**
   * Bound from R.id.tvBlendMode, whose resource name is camel case, unlike the snake case IDs
   * behind the other fields; renaming either side means updating the lookup in bind.
   */
  @NonNull
  public final TextView tvBlendMode;

  private BrushBasicPluginBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat aboutLayout, @NonNull FrameLayout blendMode,
      @NonNull UnitySeekbarValueLayout currSize, @NonNull ClipImageView icon,
      @NonNull LinearLayoutCompat iconLayout, @NonNull ConstraintLayout innerLayout,
      @NonNull UnitySeekbarValueLayout maxSize, @NonNull UnitySeekbarValueLayout minSize,
      @NonNull UnitySeekbarValueLayout moistureWeltsStrength,
      @NonNull UnityPropsFrameLayout moistureWeltsSwitch, @NonNull UnitySeekbarValueLayout opacity,
      @NonNull UnitySeekbarValueLayout smearStrength, @NonNull UnitySeekbarValueLayout spacing,
      @NonNull UnitySeekbarValueLayout streamLine, @NonNull TextView tvAbout,
      @NonNull TextView tvBlendMode) {
    this.rootView = rootView;
    this.aboutLayout = aboutLayout;
    this.blendMode = blendMode;
    this.currSize = currSize;
    this.icon = icon;
    this.iconLayout = iconLayout;
    this.innerLayout = innerLayout;
    this.maxSize = maxSize;
    this.minSize = minSize;
    this.moistureWeltsStrength = moistureWeltsStrength;
    this.moistureWeltsSwitch = moistureWeltsSwitch;
    this.opacity = opacity;
    this.smearStrength = smearStrength;
    this.spacing = spacing;
    this.streamLine = streamLine;
    this.tvAbout = tvAbout;
    this.tvBlendMode = tvBlendMode;
  }

  /**
   * Narrows the ViewBinding return type, so callers can use LinearLayoutCompat methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot turn the root's layout attributes into layout params, so
   * whoever adds the root to a container later must supply them.
   */
  @NonNull
  public static BrushBasicPluginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrushBasicPluginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so that the inflater still uses parent to build matching
    // layout params for the root while the attach itself happens explicitly below.
    View root = inflater.inflate(R.layout.paint_brush_editor_basic_plugin, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the exception is thrown while the root
    // is already inside parent.
    return bind(root);
  }

  /**
   * Accepts any already inflated root, not only one from inflate, provided every required ID
   * exists below it and the root is a LinearLayoutCompat.
   */
  @NonNull
  public static BrushBasicPluginBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the ID that failed; only passing all sixteen checks reaches the return.
    missingId: {
      id = R.id.about_layout;
      // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
      // an ID set on the root would count as missing.
      LinearLayoutCompat aboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (aboutLayout == null) {
        break missingId;
      }

      // Because the checks run in sequence, if both blend_mode and icon were absent, the message
      // would name only blend_mode; the icon lookup is never reached.
      id = R.id.blend_mode;
      FrameLayout blendMode = ViewBindings.findChildViewById(rootView, id);
      if (blendMode == null) {
        break missingId;
      }

      id = R.id.curr_size;
      UnitySeekbarValueLayout currSize = ViewBindings.findChildViewById(rootView, id);
      if (currSize == null) {
        break missingId;
      }

      id = R.id.icon;
      ClipImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      LinearLayoutCompat iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.max_size;
      UnitySeekbarValueLayout maxSize = ViewBindings.findChildViewById(rootView, id);
      if (maxSize == null) {
        break missingId;
      }

      id = R.id.min_size;
      UnitySeekbarValueLayout minSize = ViewBindings.findChildViewById(rootView, id);
      if (minSize == null) {
        break missingId;
      }

      id = R.id.moisture_welts_strength;
      UnitySeekbarValueLayout moistureWeltsStrength = ViewBindings.findChildViewById(rootView, id);
      if (moistureWeltsStrength == null) {
        break missingId;
      }

      id = R.id.moisture_welts_switch;
      UnityPropsFrameLayout moistureWeltsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moistureWeltsSwitch == null) {
        break missingId;
      }

      id = R.id.opacity;
      UnitySeekbarValueLayout opacity = ViewBindings.findChildViewById(rootView, id);
      if (opacity == null) {
        break missingId;
      }

      id = R.id.smear_strength;
      UnitySeekbarValueLayout smearStrength = ViewBindings.findChildViewById(rootView, id);
      if (smearStrength == null) {
        break missingId;
      }

      id = R.id.spacing;
      UnitySeekbarValueLayout spacing = ViewBindings.findChildViewById(rootView, id);
      if (spacing == null) {
        break missingId;
      }

      id = R.id.stream_line;
      UnitySeekbarValueLayout streamLine = ViewBindings.findChildViewById(rootView, id);
      if (streamLine == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tvBlendMode;
      TextView tvBlendMode = ViewBindings.findChildViewById(rootView, id);
      if (tvBlendMode == null) {
        break missingId;
      }

      // The root's type is first checked by this cast; a root of another type throws
      // ClassCastException even after all sixteen children were found.
      return new BrushBasicPluginBinding((LinearLayoutCompat) rootView, aboutLayout, blendMode,
          currSize, icon, iconLayout, innerLayout, maxSize, minSize, moistureWeltsStrength,
          moistureWeltsSwitch, opacity, smearStrength, spacing, streamLine, tvAbout, tvBlendMode);
    }
    // Reached only through a break; getResourceName turns the integer ID into its
    // package:type/name form, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
