/*
 * Binds the color_picker_value_include layout, holding typed references to its ConstraintLayout
 * root and the views under 20 ids. Six name prefixes, blue, brightness, green, hue, red and
 * saturation, each contribute a ColorPreviewGroup, a ColorSeekbar and a PofiValueEditText. The
 * other two ids are a nested ConstraintLayout and color_piece, which becomes an
 * ItemColorPieceBinding. inflate builds and optionally attaches the tree and passes it to bind.
 * bind checks the ids in alphabetical order and throws NullPointerException naming the first one
 * not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.ColorPreviewGroup;
import com.renlefen.ui.widget.ColorSeekbar;
import com.renlefen.ui.widget.PofiValueEditText;

public final class ColorValueIncludeBinding implements ViewBinding {
  /**
   * Private root, reached via getRoot; bind casts the given view to ConstraintLayout only after
   * every lookup succeeds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in triples per prefix, group then seekbar then value, mirroring the _group,
   * _seekbar and _value id suffixes.
   */
  @NonNull
  public final ColorPreviewGroup blueGroup;

  @NonNull
  public final ColorSeekbar blueSeekbar;

  @NonNull
  public final PofiValueEditText blueValue;

  @NonNull
  public final ColorPreviewGroup brightnessGroup;

  @NonNull
  public final ColorSeekbar brightnessSeekbar;

  @NonNull
  public final PofiValueEditText brightnessValue;

  /**
   * A nested binding instead of a view; its references belong to the layout under color_piece.
   */
  @NonNull
  public final ItemColorPieceBinding colorPiece;

  /**
   * A ConstraintLayout child under color_value_layout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout colorValueLayout;

  @NonNull
  public final ColorPreviewGroup greenGroup;

  @NonNull
  public final ColorSeekbar greenSeekbar;

  @NonNull
  public final PofiValueEditText greenValue;

  @NonNull
  public final ColorPreviewGroup hueGroup;

  @NonNull
  public final ColorSeekbar hueSeekbar;

  @NonNull
  public final PofiValueEditText hueValue;

  @NonNull
  public final ColorPreviewGroup redGroup;

  @NonNull
  public final ColorSeekbar redSeekbar;

  @NonNull
  public final PofiValueEditText redValue;

  @NonNull
  public final ColorPreviewGroup saturationGroup;

  @NonNull
  public final ColorSeekbar saturationSeekbar;

  @NonNull
  public final PofiValueEditText saturationValue;

  /**
   * Parameters follow the alphabetical id order used in bind, with colorPiece between the
   * brightness and green triples. Many share a type, so a swapped argument compiles without error.
   */
  private ColorValueIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ColorPreviewGroup blueGroup, @NonNull ColorSeekbar blueSeekbar,
      @NonNull PofiValueEditText blueValue, @NonNull ColorPreviewGroup brightnessGroup,
      @NonNull ColorSeekbar brightnessSeekbar, @NonNull PofiValueEditText brightnessValue,
      @NonNull ItemColorPieceBinding colorPiece,
      @NonNull ConstraintLayout colorValueLayout, @NonNull ColorPreviewGroup greenGroup,
      @NonNull ColorSeekbar greenSeekbar, @NonNull PofiValueEditText greenValue,
      @NonNull ColorPreviewGroup hueGroup, @NonNull ColorSeekbar hueSeekbar,
      @NonNull PofiValueEditText hueValue, @NonNull ColorPreviewGroup redGroup,
      @NonNull ColorSeekbar redSeekbar, @NonNull PofiValueEditText redValue,
      @NonNull ColorPreviewGroup saturationGroup, @NonNull ColorSeekbar saturationSeekbar,
      @NonNull PofiValueEditText saturationValue) {
    // Plain assignments with no checks; non-null values come from bind, the only caller.
    this.rootView = rootView;
    this.blueGroup = blueGroup;
    this.blueSeekbar = blueSeekbar;
    this.blueValue = blueValue;
    this.brightnessGroup = brightnessGroup;
    this.brightnessSeekbar = brightnessSeekbar;
    this.brightnessValue = brightnessValue;
    this.colorPiece = colorPiece;
    this.colorValueLayout = colorValueLayout;
    this.greenGroup = greenGroup;
    this.greenSeekbar = greenSeekbar;
    this.greenValue = greenValue;
    this.hueGroup = hueGroup;
    this.hueSeekbar = hueSeekbar;
    this.hueValue = hueValue;
    this.redGroup = redGroup;
    this.redSeekbar = redSeekbar;
    this.redValue = redValue;
    this.saturationGroup = saturationGroup;
    this.saturationSeekbar = saturationSeekbar;
    this.saturationValue = saturationValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorValueIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without the root being added; attachToParent true with a null
    // parent throws at addView below.
    View root = inflater.inflate(R.layout.color_picker_value_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorValueIncludeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups run alphabetically by id, so blue_group is checked first and saturation_value
      // last.
      id = R.id.blue_group;
      ColorPreviewGroup blueGroup = ViewBindings.findChildViewById(rootView, id);
      if (blueGroup == null) {
        break missingId;
      }

      id = R.id.blue_seekbar;
      ColorSeekbar blueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (blueSeekbar == null) {
        break missingId;
      }

      id = R.id.blue_value;
      // PofiValueEditText is a custom widget; the view under blue_value must be that class or a
      // subclass, or the assignment throws ClassCastException.
      PofiValueEditText blueValue = ViewBindings.findChildViewById(rootView, id);
      if (blueValue == null) {
        break missingId;
      }

      id = R.id.brightness_group;
      ColorPreviewGroup brightnessGroup = ViewBindings.findChildViewById(rootView, id);
      if (brightnessGroup == null) {
        break missingId;
      }

      id = R.id.brightness_seekbar;
      ColorSeekbar brightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.brightness_value;
      PofiValueEditText brightnessValue = ViewBindings.findChildViewById(rootView, id);
      if (brightnessValue == null) {
        break missingId;
      }

      // The color_piece view is looked up as a plain View and then bound, so its class is not
      // checked here.
      id = R.id.color_piece;
      View colorPiece = ViewBindings.findChildViewById(rootView, id);
      if (colorPiece == null) {
        break missingId;
      }
      // Runs after the six blue and brightness lookups and before the rest; an exception inside
      // propagates unchanged, skipping the missing-id path.
      ItemColorPieceBinding binding_colorPiece = ItemColorPieceBinding.bind(colorPiece);

      id = R.id.color_value_layout;
      ConstraintLayout colorValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (colorValueLayout == null) {
        break missingId;
      }

      id = R.id.green_group;
      ColorPreviewGroup greenGroup = ViewBindings.findChildViewById(rootView, id);
      if (greenGroup == null) {
        break missingId;
      }

      id = R.id.green_seekbar;
      ColorSeekbar greenSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (greenSeekbar == null) {
        break missingId;
      }

      id = R.id.green_value;
      PofiValueEditText greenValue = ViewBindings.findChildViewById(rootView, id);
      if (greenValue == null) {
        break missingId;
      }

      id = R.id.hue_group;
      ColorPreviewGroup hueGroup = ViewBindings.findChildViewById(rootView, id);
      if (hueGroup == null) {
        break missingId;
      }

      // The hue triple follows green; a missing hue view stops the search before any red or
      // saturation id is tried.
      id = R.id.hue_seekbar;
      ColorSeekbar hueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hueSeekbar == null) {
        break missingId;
      }

      id = R.id.hue_value;
      PofiValueEditText hueValue = ViewBindings.findChildViewById(rootView, id);
      if (hueValue == null) {
        break missingId;
      }

      id = R.id.red_group;
      ColorPreviewGroup redGroup = ViewBindings.findChildViewById(rootView, id);
      if (redGroup == null) {
        break missingId;
      }

      id = R.id.red_seekbar;
      ColorSeekbar redSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (redSeekbar == null) {
        break missingId;
      }

      id = R.id.red_value;
      PofiValueEditText redValue = ViewBindings.findChildViewById(rootView, id);
      if (redValue == null) {
        break missingId;
      }

      id = R.id.saturation_group;
      ColorPreviewGroup saturationGroup = ViewBindings.findChildViewById(rootView, id);
      if (saturationGroup == null) {
        break missingId;
      }

      id = R.id.saturation_seekbar;
      ColorSeekbar saturationSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (saturationSeekbar == null) {
        break missingId;
      }

      // Last lookup; once it resolves every field is known to be non-null.
      id = R.id.saturation_value;
      PofiValueEditText saturationValue = ViewBindings.findChildViewById(rootView, id);
      if (saturationValue == null) {
        break missingId;
      }

      // Reached only when all 20 ids resolve; the 20 references plus the root go to the
      // constructor in its parameter order.
      return new ColorValueIncludeBinding((ConstraintLayout) rootView, blueGroup, blueSeekbar,
          blueValue, brightnessGroup, brightnessSeekbar, brightnessValue, binding_colorPiece,
          colorValueLayout, greenGroup, greenSeekbar, greenValue, hueGroup, hueSeekbar, hueValue,
          redGroup, redSeekbar, redValue, saturationGroup, saturationSeekbar, saturationValue);
    }
    // Only the first gap is reported: if hue_seekbar and red_value are both missing, the message
    // names hue_seekbar and red_value is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
