/*
 * Inflates or wraps the editor screen's view tree and exposes its children as typed final fields.
 * Both inflate overloads lead into bind. bind walks a fixed list of resource IDs, casts each view
 * it finds to its field type, and passes everything to the private constructor in one call. So a
 * binding either exists with every required field filled or is never created. Two children are
 * optional and may be null, and two others are wrapped in their own nested bindings. The object
 * holds only final references, so it can be kept for as long as its views are.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.fenredex.paint.ui.widget.UnityCanvasBoardView;
import com.renlefen.ui.widget.BasicToolsBigExpandView;
import com.renlefen.ui.widget.PofiTimelineHeaderLayout;
import com.renlefen.ui.widget.ToolsExpandBackView;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;
import com.renlefen.ui.widget.TouchVelocityLayout;
import com.fenredex.paint.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * class.
 */
public final class EditorBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it, and constraintContainer
   * holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameLottieContainer;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout framePrimary;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameThird;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final BasicToolsBigExpandView toolsExpandView;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding made by calling HollowBinding.bind on the child found under R.id.colorPanel,
   * so that child's own views are reached through this object.
   */
  @NonNull
  public final HollowBinding colorPanel;

  @NonNull
  public final TouchMoveConstrainLayout touchLayoutA;

  @NonNull
  public final UnityCanvasBoardView canvasBoardView;

  /**
   * A nested binding made by calling ItemListBinding2.bind on the child found under
   * R.id.brushPanel.
   */
  @NonNull
  public final ItemListBinding2 brushPanel;

  @NonNull
  public final TouchMoveConstrainLayout touchLayoutB;

  /**
   * Not looked up by ID: bind assigns it the root view itself, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintContainer;

  @NonNull
  public final ToolsExpandBackView toolsBackView;

  @NonNull
  public final TouchMoveConstrainLayout touchLayoutC;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TouchVelocityLayout touchVelocityA;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LottieAnimationView lottieView;

  /**
   * May be null: bind looks it up without the missing-view check, so callers must test it before
   * use.
   */
  @Nullable
  public final LinearLayout linearSecond;

  /**
   * May be null for the same reason; it is found under R.id.scrollView, not under an ID named
   * after the field.
   */
  @Nullable
  public final HorizontalScrollView scrollHorizontal;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TouchMoveConstrainLayout touchLayoutD;

  @NonNull
  public final PofiTimelineHeaderLayout timelineHeader;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout linearFifth;

  @NonNull
  public final TouchVelocityLayout touchVelocityB;

  @NonNull
  public final TextView footerText;

  /**
   * Only bind calls this, after every required lookup has succeeded; it only stores references,
   * taken in the order bind passes them, which differs from the field declaration order.
   */
  private EditorBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final FrameLayout frameTop, @NonNull final FrameLayout frameMiddle,
      @NonNull final FrameLayout frameBottom,
      @NonNull final BasicToolsBigExpandView toolsExpandView,
      @NonNull final FrameLayout frameFirst, @NonNull final FrameLayout frameSecond,
      @NonNull final TextView titleText, @NonNull final FrameLayout frameThird,
      @NonNull final HollowBinding colorPanel,
      @NonNull final TouchMoveConstrainLayout touchLayoutA,
      @NonNull final UnityCanvasBoardView canvasBoardView, @NonNull final ItemListBinding2 brushPanel,
      @NonNull final TouchMoveConstrainLayout touchLayoutB,
      @NonNull final ConstraintLayout constraintContainer,
      @NonNull final FrameLayout framePrimary, @NonNull final ToolsExpandBackView toolsBackView,
      @NonNull final TouchMoveConstrainLayout touchLayoutC, @NonNull final View dividerTop,
      @NonNull final LinearLayout linearTop, @NonNull final View dividerBottom,
      @NonNull final TouchVelocityLayout touchVelocityA, @NonNull final TextView statusText,
      @NonNull final LottieAnimationView lottieView,
      @NonNull final FrameLayout frameLottieContainer, @Nullable final LinearLayout linearSecond,
      @Nullable final HorizontalScrollView scrollHorizontal,
      @NonNull final LinearLayout linearThird, @NonNull final TextView labelText,
      @NonNull final TouchMoveConstrainLayout touchLayoutD,
      @NonNull final PofiTimelineHeaderLayout timelineHeader,
      @NonNull final LinearLayout linearFourth, @NonNull final TextView valueText,
      @NonNull final ImageView iconImage, @NonNull final LinearLayout linearFifth,
      @NonNull final TouchVelocityLayout touchVelocityB, @NonNull final TextView footerText) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.toolsExpandView = toolsExpandView;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.titleText = titleText;
    this.frameThird = frameThird;
    this.colorPanel = colorPanel;
    this.touchLayoutA = touchLayoutA;
    this.canvasBoardView = canvasBoardView;
    this.brushPanel = brushPanel;
    this.touchLayoutB = touchLayoutB;
    this.constraintContainer = constraintContainer;
    this.framePrimary = framePrimary;
    this.toolsBackView = toolsBackView;
    this.touchLayoutC = touchLayoutC;
    this.dividerTop = dividerTop;
    this.linearTop = linearTop;
    this.dividerBottom = dividerBottom;
    this.touchVelocityA = touchVelocityA;
    this.statusText = statusText;
    this.lottieView = lottieView;
    this.frameLottieContainer = frameLottieContainer;
    this.linearSecond = linearSecond;
    this.scrollHorizontal = scrollHorizontal;
    this.linearThird = linearThird;
    this.labelText = labelText;
    this.touchLayoutD = touchLayoutD;
    this.timelineHeader = timelineHeader;
    this.linearFourth = linearFourth;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.linearFifth = linearFifth;
    this.touchVelocityB = touchVelocityB;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout_ attributes
    // against, so whoever later adds the root supplies its layout parameters.
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static EditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root
    // rather than the parent, while a non-null parent still supplies layout parameters for that
    // root.
    View root = inflater.inflate(R.layout.editor, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps the returned view as the binding's root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree, not only one made by inflate, but the root must be a ConstraintLayout
   * or a ClassCastException is thrown.
   */
  @NonNull
  public static EditorBinding bind(@NonNull final View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each required lookup assigns id first and breaks out on null, so after a break id still
    // names the missing view; reaching the return inside the block means all were found. The check
    // order decides which view is reported: with frameTop present and frameMiddle absent, the
    // exception names frameMiddle even if later views are missing too.
    missingId: {
      id = R.id.frameTop;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at the assignment instead of yielding null.
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frameMiddle;
      FrameLayout frameMiddle = ViewBindings.findChildViewById(rootView, id);
      if (frameMiddle == null) {
        break missingId;
      }

      id = R.id.frameBottom;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.toolsExpandView;
      BasicToolsBigExpandView toolsExpandView = ViewBindings.findChildViewById(rootView, id);
      if (toolsExpandView == null) {
        break missingId;
      }

      id = R.id.frameFirst;
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frameSecond;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      // The field titleText comes from R.id.editorTitleText, and several other fields also have
      // differently named IDs, so renaming an ID in the layout means editing the matching line
      // here.
      id = R.id.editorTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.frameThird;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.colorPanel;
      View colorPanel = ViewBindings.findChildViewById(rootView, id);
      if (colorPanel == null) {
        break missingId;
      }
      // Only the included child's presence is checked above; its inner views are resolved by
      // HollowBinding.bind, which runs before any of the remaining lookups.
      HollowBinding binding_colorPanel = HollowBinding.bind(colorPanel);

      id = R.id.touchLayoutA;
      TouchMoveConstrainLayout touchLayoutA = ViewBindings.findChildViewById(rootView, id);
      if (touchLayoutA == null) {
        break missingId;
      }

      id = R.id.canvasBoardView;
      UnityCanvasBoardView canvasBoardView = ViewBindings.findChildViewById(rootView, id);
      if (canvasBoardView == null) {
        break missingId;
      }

      id = R.id.brushPanel;
      View brushPanel = ViewBindings.findChildViewById(rootView, id);
      if (brushPanel == null) {
        break missingId;
      }
      // As with colorPanel, the included child is wrapped by its own binding before the lookups
      // continue.
      ItemListBinding2 binding_brushPanel = ItemListBinding2.bind(brushPanel);

      id = R.id.touchLayoutB;
      TouchMoveConstrainLayout touchLayoutB = ViewBindings.findChildViewById(rootView, id);
      if (touchLayoutB == null) {
        break missingId;
      }

      // The root itself serves as constraintContainer; this cast runs after the earlier lookups,
      // so a root of the wrong class fails here only once all earlier views were found.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = R.id.framePrimary;
      FrameLayout framePrimary = ViewBindings.findChildViewById(rootView, id);
      if (framePrimary == null) {
        break missingId;
      }

      id = R.id.toolsBackView;
      ToolsExpandBackView toolsBackView = ViewBindings.findChildViewById(rootView, id);
      if (toolsBackView == null) {
        break missingId;
      }

      id = R.id.touchLayoutC;
      TouchMoveConstrainLayout touchLayoutC = ViewBindings.findChildViewById(rootView, id);
      if (touchLayoutC == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.touchVelocityA;
      TouchVelocityLayout touchVelocityA = ViewBindings.findChildViewById(rootView, id);
      if (touchVelocityA == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.frameLottieContainer;
      FrameLayout frameLottieContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameLottieContainer == null) {
        break missingId;
      }

      // These two views are optional in this layout and may be null.
      LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, R.id.linearSecond);

      // These two optional lookups leave id untouched, so a missing optional view is never the one
      // named in the exception.
      HorizontalScrollView scrollHorizontal = ViewBindings.findChildViewById(rootView,
          R.id.scrollView);

      id = R.id.linearThird;
      LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
      if (linearThird == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.touchLayoutD;
      TouchMoveConstrainLayout touchLayoutD = ViewBindings.findChildViewById(rootView, id);
      if (touchLayoutD == null) {
        break missingId;
      }

      id = R.id.timelineHeader;
      PofiTimelineHeaderLayout timelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeader == null) {
        break missingId;
      }

      id = R.id.linearFourth;
      LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
      if (linearFourth == null) {
        break missingId;
      }

      id = R.id.editorValueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.linearFifth;
      LinearLayout linearFifth = ViewBindings.findChildViewById(rootView, id);
      if (linearFifth == null) {
        break missingId;
      }

      id = R.id.touchVelocityB;
      TouchVelocityLayout touchVelocityB = ViewBindings.findChildViewById(rootView, id);
      if (touchVelocityB == null) {
        break missingId;
      }

      id = R.id.editorFooterText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not field order, and both rootView and
      // constraintContainer receive the root.
      return new EditorBinding((ConstraintLayout) rootView, frameTop, frameMiddle, frameBottom,
          toolsExpandView, frameFirst, frameSecond, titleText, frameThird, binding_colorPanel,
          touchLayoutA, canvasBoardView, binding_brushPanel, touchLayoutB, constraintContainer,
          framePrimary, toolsBackView, touchLayoutC, dividerTop, linearTop, dividerBottom,
          touchVelocityA, statusText, lottieView, frameLottieContainer, linearSecond,
          scrollHorizontal, linearThird, labelText, touchLayoutD, timelineHeader, linearFourth,
          valueText, iconImage, linearFifth, touchVelocityB, footerText);
    }
    // Reached only through a break: getResourceName turns the numeric ID into its full
    // package:type/entry name, so a missing frameMiddle yields a message ending in id/frameMiddle.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers that want to recover from a malformed layout
    // must catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
