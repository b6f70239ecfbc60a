/*
 * Binds a layout with a ConstraintLayout root and twelve named children: a name TextView, a
 * TabLayout, a FrameLayout and a LinearLayout container, a Guideline, three ImageView controls, a
 * nested ConstraintLayout, an action TextView, a tag image and a ClipRadiusLayout. inflate builds
 * it from unity_props_frame_layout, and bind resolves the children in field order, building the
 * binding only when all are present. The ids frame_layout, i_frame_next, i_frame_prev and
 * mark_i_frame also appear in other bindings here. Each lookup is scoped to the root it is given,
 * so the same id resolves to this layout's own view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.fenredex.ui.widget.ClipRadiusLayout;
import com.renlefen.tools.common.R;

/**
 * Fields are final and assigned once in the private constructor, so an instance stays tied to the
 * views found during its bind call.
 */
public final class UnityPropsFrameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView attrName;

  @NonNull
  public final TabLayout categoryTabLayout;

  @NonNull
  public final FrameLayout controlPropsLayout;

  /**
   * Typed LinearLayout although the id is frame_layout; the child's actual class decides whether
   * the assignment in bind succeeds.
   */
  @NonNull
  public final LinearLayout frameLayout;

  /**
   * A Guideline is a View subclass, so it also needs its id in the layout; without it bind fails
   * as it would for any other missing child.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView iFrameNext;

  @NonNull
  public final ImageView iFramePrev;

  @NonNull
  public final ImageView markIFrame;

  /**
   * This nested ConstraintLayout is a child found by id and is distinct from the root that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout nameLayout;

  @NonNull
  public final TextView propsAction;

  @NonNull
  public final ImageView propsTagImg;

  @NonNull
  public final ClipRadiusLayout valueLayout;

  private UnityPropsFrameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView attrName, @NonNull TabLayout categoryTabLayout,
      @NonNull FrameLayout controlPropsLayout, @NonNull LinearLayout frameLayout,
      @NonNull Guideline guideline, @NonNull ImageView iFrameNext, @NonNull ImageView iFramePrev,
      @NonNull ImageView markIFrame, @NonNull ConstraintLayout nameLayout,
      @NonNull TextView propsAction, @NonNull ImageView propsTagImg,
      @NonNull ClipRadiusLayout valueLayout) {
    this.rootView = rootView;
    this.attrName = attrName;
    this.categoryTabLayout = categoryTabLayout;
    this.controlPropsLayout = controlPropsLayout;
    this.frameLayout = frameLayout;
    this.guideline = guideline;
    this.iFrameNext = iFrameNext;
    this.iFramePrev = iFramePrev;
    this.markIFrame = markIFrame;
    this.nameLayout = nameLayout;
    this.propsAction = propsAction;
    this.propsTagImg = propsTagImg;
    this.valueLayout = valueLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnityPropsFrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and handed straight to bind. A true attachToParent then
    // calls addView, so the parent must not be null.
    View root = inflater.inflate(R.layout.unity_props_frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnityPropsFrameLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Each failed lookup breaks with id naming that child. For example, if guideline is missing,
    // the first four lookups succeed, the fifth breaks, and the message names guideline.
    missingId: {
      id = R.id.attrName;
      TextView attrName = ViewBindings.findChildViewById(rootView, id);
      if (attrName == null) {
        break missingId;
      }

      id = R.id.category_tab_layout;
      TabLayout categoryTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryTabLayout == null) {
        break missingId;
      }

      id = R.id.control_props_layout;
      FrameLayout controlPropsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlPropsLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      LinearLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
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

      id = R.id.name_layout;
      ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.props_action;
      TextView propsAction = ViewBindings.findChildViewById(rootView, id);
      if (propsAction == null) {
        break missingId;
      }

      id = R.id.props_tag_img;
      ImageView propsTagImg = ViewBindings.findChildViewById(rootView, id);
      if (propsTagImg == null) {
        break missingId;
      }

      id = R.id.value_layout;
      ClipRadiusLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout, and it runs only after all twelve
      // children were found.
      return new UnityPropsFrameLayoutBinding((ConstraintLayout) rootView, attrName,
          categoryTabLayout, controlPropsLayout, frameLayout, guideline, iFrameNext, iFramePrev,
          markIFrame, nameLayout, propsAction, propsTagImg, valueLayout);
    }
    // getResourceName gives the full resource name in package:type/entry form, and that name is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
