/*
 * Binds a layout with a ConstraintLayout root holding two name TextViews, two PofiValueEditText
 * fields, two LinearLayouts (value1_layout and value2_layout), a props name label, a frame_layout
 * container and three ImageView controls. inflate builds it from unity_props_value_frame_layout.
 * bind resolves the eleven children in field order and returns the binding only when every one
 * exists. Callers read the views through the public fields or through getValueLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renlefen.tools.common.R;
import com.renlefen.ui.widget.PofiValueEditText;

/**
 * All fields are final and set once in the private constructor, so a binding refers to exactly the
 * views found when bind ran.
 */
public final class UnityPropsValueFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attr1Name;

  /**
   * Typed as the custom PofiValueEditText, so the child with id attr1Value must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PofiValueEditText attr1Value;

  @NonNull
  public final TextView attr2Name;

  @NonNull
  public final PofiValueEditText attr2Value;

  @NonNull
  public final LinearLayout frameLayout;

  @NonNull
  public final ImageView iFrameNext;

  @NonNull
  public final ImageView iFramePrev;

  @NonNull
  public final ImageView markIFrame;

  @NonNull
  public final TextView propsName;

  @NonNull
  public final LinearLayout value1Layout;

  @NonNull
  public final LinearLayout value2Layout;

  private UnityPropsValueFrameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attr1Name, @NonNull PofiValueEditText attr1Value,
      @NonNull TextView attr2Name, @NonNull PofiValueEditText attr2Value,
      @NonNull LinearLayout frameLayout, @NonNull ImageView iFrameNext,
      @NonNull ImageView iFramePrev, @NonNull ImageView markIFrame, @NonNull TextView propsName,
      @NonNull LinearLayout value1Layout, @NonNull LinearLayout value2Layout) {
    this.rootView = rootView;
    this.attr1Name = attr1Name;
    this.attr1Value = attr1Value;
    this.attr2Name = attr2Name;
    this.attr2Value = attr2Value;
    this.frameLayout = frameLayout;
    this.iFrameNext = iFrameNext;
    this.iFramePrev = iFramePrev;
    this.markIFrame = markIFrame;
    this.propsName = propsName;
    this.value1Layout = value1Layout;
    this.value2Layout = value2Layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as the attr1Value field. attr2Value has no getter and is reached
   * through its public field.
   */
  public PofiValueEditText getValueLayout() {
    return attr1Value;
  }

  @NonNull
  public static UnityPropsValueFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the root for bind. addView then needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.unity_props_value_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityPropsValueFrameLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups follow field order. For example, if attr2Value and propsName are both missing, id
    // holds R.id.attr2Value at the break and propsName is never searched.
    missingId: {
      id = R.id.attr1Name;
      TextView attr1Name = ViewBindings.findChildViewById(rootView, id);
      if (attr1Name == null) {
        break missingId;
      }

      id = R.id.attr1Value;
      PofiValueEditText attr1Value = ViewBindings.findChildViewById(rootView, id);
      if (attr1Value == null) {
        break missingId;
      }

      id = R.id.attr2Name;
      TextView attr2Name = ViewBindings.findChildViewById(rootView, id);
      if (attr2Name == null) {
        break missingId;
      }

      id = R.id.attr2Value;
      PofiValueEditText attr2Value = ViewBindings.findChildViewById(rootView, id);
      if (attr2Value == null) {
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

      id = R.id.propsName;
      TextView propsName = ViewBindings.findChildViewById(rootView, id);
      if (propsName == null) {
        break missingId;
      }

      id = R.id.value1_layout;
      LinearLayout value1Layout = ViewBindings.findChildViewById(rootView, id);
      if (value1Layout == null) {
        break missingId;
      }

      id = R.id.value2_layout;
      LinearLayout value2Layout = ViewBindings.findChildViewById(rootView, id);
      if (value2Layout == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, and the cast comes only after all eleven
      // children were found.
      return new UnityPropsValueFrameLayoutBinding((ConstraintLayout) rootView, attr1Name,
          attr1Value, attr2Name, attr2Value, frameLayout, iFrameNext, iFramePrev, markIFrame,
          propsName, value1Layout, value2Layout);
    }
    // The failed id is turned into its full package:type/entry name and appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
