/*
 * Binds the unity_props layout to six custom frame-layout views under a ConstraintLayout root.
 * Only the three-argument inflate exists, so callers always state the parent and whether to
 * attach. bind then resolves the six IDs in field order and passes them to the private
 * constructor. Any absent ID ends binding with a NullPointerException naming the first missing
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenredex.paint.R;
import com.renlefen.ui.widget.UnityPropsFrameLayout;
import com.renlefen.ui.widget.UnityPropsValueFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UnityPropsBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Typed as UnityPropsFrameLayout and bound to unity_props_b_font_size_value; the ID names do not
   * follow the field names.
   */
  public final UnityPropsFrameLayout valueFirst;

  public final UnityPropsValueFrameLayout valueSecond;

  /**
   * propsFirst comes from unity_props_font_family and propsSecond comes from
   * unity_props_paragraph_position.
   */
  public final UnityPropsFrameLayout propsFirst;

  public final UnityPropsValueFrameLayout propsSecond;

  /**
   * valueThird and valueFourth come from unity_props_position_x_value and
   * unity_props_position_y_value.
   */
  public final UnityPropsValueFrameLayout valueThird;

  public final UnityPropsValueFrameLayout valueFourth;

  private UnityPropsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull UnityPropsFrameLayout valueFirst,
      @NonNull UnityPropsValueFrameLayout valueSecond,
      @NonNull UnityPropsFrameLayout propsFirst, @NonNull UnityPropsValueFrameLayout propsSecond,
      @NonNull UnityPropsValueFrameLayout valueThird,
      @NonNull UnityPropsValueFrameLayout valueFourth) {
    this.rootView = rootView;
    this.valueFirst = valueFirst;
    this.valueSecond = valueSecond;
    this.propsFirst = propsFirst;
    this.propsSecond = propsSecond;
    this.valueThird = valueThird;
    this.valueFourth = valueFourth;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityPropsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens through addView, so the
    // binding's root is the inflated view. A null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.unity_props, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityPropsBinding2 bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.unity_props_b_font_size_value;
      // findChildViewById searches the root's descendants; a view with this ID that is not a
      // UnityPropsFrameLayout throws ClassCastException on assignment instead of reaching the null
      // check.
      UnityPropsFrameLayout unityPropsBFontSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsBFontSizeValue == null) {
        break missingId;
      }

      id = R.id.unity_props_b_line_spacing_value;
      // This ID must resolve to a UnityPropsValueFrameLayout, which is a different type from the
      // previous lookup.
      UnityPropsValueFrameLayout unityPropsBLineSpacingValue = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsBLineSpacingValue == null) {
        break missingId;
      }

      id = R.id.unity_props_font_family;
      UnityPropsFrameLayout unityPropsFontFamily = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsFontFamily == null) {
        break missingId;
      }

      id = R.id.unity_props_paragraph_position;
      UnityPropsValueFrameLayout unityPropsParagraphPosition = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsParagraphPosition == null) {
        break missingId;
      }

      id = R.id.unity_props_position_x_value;
      UnityPropsValueFrameLayout unityPropsPositionXValue = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsPositionXValue == null) {
        break missingId;
      }

      id = R.id.unity_props_position_y_value;
      UnityPropsValueFrameLayout unityPropsPositionYValue = ViewBindings.findChildViewById(rootView, id);
      if (unityPropsPositionYValue == null) {
        break missingId;
      }

      return new UnityPropsBinding2((ConstraintLayout) rootView, unityPropsBFontSizeValue,
          unityPropsBLineSpacingValue, unityPropsFontFamily, unityPropsParagraphPosition,
          unityPropsPositionXValue, unityPropsPositionYValue);
    }
    // id still holds the lookup that failed, since each step assigns it before searching; the
    // resource name is looked up only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
