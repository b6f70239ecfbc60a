/*
 * Binds the views of the edit tools panel layout into typed fields. inflate builds the tree and
 * calls bind; bind looks up each child by id and throws on the first required one that is absent;
 * the private constructor stores the results. Two children, toolsRow and scrollView, are optional:
 * bind fetches them without checking, and their fields may hold null. contentLayout2 is not looked
 * up at all but is the root view itself, so it refers to the same object that getRoot returns.
 * Nothing else is kept, so the object is a fixed set of references taken once at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import com.fenredex.ui.widget.ClipImageView;
import com.renlefen.ui.widget.BasicToolsBigExpandView;
import com.renlefen.ui.widget.PofiTimelineHeaderLayout;
import com.renlefen.ui.widget.ToolsExpandBackView;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;
import com.renlefen.ui.widget.TouchVelocityLayout;
import com.renlefen.ui.widget.VerticalSeekBarView;
import com.fenredex.paint.R;

public final class EditToolsPanelBinding implements ViewBinding {

  /**
   * Same object as contentLayout2; both are set from the root view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootview;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final BasicToolsBigExpandView expandView;

  @NonNull
  public final FrameLayout frameEight;

  @NonNull
  public final FrameLayout frameFive;

  @NonNull
  public final FrameLayout frameFour;

  @NonNull
  public final FrameLayout frameNine;

  @NonNull
  public final FrameLayout frameSeven;

  @NonNull
  public final FrameLayout frameSix;

  @NonNull
  public final FrameLayout frameTen;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final ImageView iconImage;

  /**
   * Filled from the id image_two. Each binding resolves ids only within its own tree, so the same
   * id name can fill differently named fields in different bindings.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ClipImageView clipImage;

  @NonNull
  public final ToolsExpandBackView expandBackView;

  @NonNull
  public final LinearLayout linearFive;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSeven;

  @NonNull
  public final LinearLayout linearSix;

  @NonNull
  public final LinearLayout linearThree;

  /**
   * Required, unlike toolsRow: bind throws if side_row is absent.
   */
  @NonNull
  public final LinearLayout sideRow;

  /**
   * Null when the bound layout has no view with id tools_row. bind does not require it, so callers
   * must check before use.
   */
  @Nullable
  public final LinearLayout toolsRow;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelSeven;

  @NonNull
  public final TextView labelSix;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  /**
   * The three dividers are typed only as View, so bind accepts any view class under these ids.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final Button actionButton;

  /**
   * contentLayout, moveLayout and moveLayoutThree share a type but come from the distinct ids
   * content_layout, move_layout and move_layout_three.
   */
  @NonNull
  public final TouchMoveConstrainLayout contentLayout;

  @NonNull
  public final TouchMoveConstrainLayout moveLayout;

  @NonNull
  public final TouchMoveConstrainLayout moveLayoutThree;

  @NonNull
  public final PofiTimelineHeaderLayout timelineHeader;

  @NonNull
  public final TouchVelocityLayout velocityLayout;

  /**
   * Null when the layout has no scroll_view child; like toolsRow, bind never checks it.
   */
  @Nullable
  public final HorizontalScrollView scrollView;

  /**
   * Looked up as a child with id constraint_two, unlike contentLayout2, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintTwo;

  /**
   * Not a child lookup: bind assigns the root view here, so this field and getRoot give the same
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout2;

  @NonNull
  public final ImageView overlayImage;

  @NonNull
  public final VerticalSeekBarView seekBarOne;

  @NonNull
  public final VerticalSeekBarView seekBarTwo;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final TextView titleText;

  private EditToolsPanelBinding(@NonNull ConstraintLayout rootview,
      @NonNull FrameLayout bottomFrame, @NonNull BasicToolsBigExpandView expandView,
      @NonNull FrameLayout frameEight, @NonNull FrameLayout frameFive, @NonNull FrameLayout frameFour,
      @NonNull FrameLayout frameNine, @NonNull FrameLayout frameSeven, @NonNull FrameLayout frameSix,
      @NonNull FrameLayout frameTen, @NonNull FrameLayout frameThree, @NonNull ImageView iconImage,
      @NonNull ImageView imageTwo, @NonNull ClipImageView clipImage,
      @NonNull ToolsExpandBackView expandBackView, @NonNull LinearLayout linearFive,
      @NonNull LinearLayout linearFour, @NonNull LinearLayout linearSeven,
      @NonNull LinearLayout linearSix, @NonNull LinearLayout linearThree,
      @NonNull LinearLayout sideRow, @Nullable LinearLayout toolsRow, @NonNull TextView labelFive,
      @NonNull TextView labelFour, @NonNull TextView labelOne, @NonNull TextView labelSeven,
      @NonNull TextView labelSix, @NonNull TextView labelThree, @NonNull TextView labelTwo,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull Button actionButton, @NonNull TouchMoveConstrainLayout contentLayout,
      @NonNull TouchMoveConstrainLayout moveLayout,
      @NonNull TouchMoveConstrainLayout moveLayoutThree,
      @NonNull PofiTimelineHeaderLayout timelineHeader,
      @NonNull TouchVelocityLayout velocityLayout, @Nullable HorizontalScrollView scrollView,
      @NonNull ConstraintLayout constraintTwo, @NonNull ConstraintLayout contentLayout2,
      @NonNull ImageView overlayImage, @NonNull VerticalSeekBarView seekBarOne,
      @NonNull VerticalSeekBarView seekBarTwo, @NonNull FrameLayout topFrame,
      @NonNull TextView titleText) {
    this.rootview = rootview;
    this.bottomFrame = bottomFrame;
    this.expandView = expandView;
    this.frameEight = frameEight;
    this.frameFive = frameFive;
    this.frameFour = frameFour;
    this.frameNine = frameNine;
    this.frameSeven = frameSeven;
    this.frameSix = frameSix;
    this.frameTen = frameTen;
    this.frameThree = frameThree;
    this.iconImage = iconImage;
    this.imageTwo = imageTwo;
    this.clipImage = clipImage;
    this.expandBackView = expandBackView;
    this.linearFive = linearFive;
    this.linearFour = linearFour;
    this.linearSeven = linearSeven;
    this.linearSix = linearSix;
    this.linearThree = linearThree;
    this.sideRow = sideRow;
    this.toolsRow = toolsRow;
    this.labelFive = labelFive;
    this.labelFour = labelFour;
    this.labelOne = labelOne;
    this.labelSeven = labelSeven;
    this.labelSix = labelSix;
    this.labelThree = labelThree;
    this.labelTwo = labelTwo;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.moveLayout = moveLayout;
    this.moveLayoutThree = moveLayoutThree;
    this.timelineHeader = timelineHeader;
    this.velocityLayout = velocityLayout;
    this.scrollView = scrollView;
    this.constraintTwo = constraintTwo;
    this.contentLayout2 = contentLayout2;
    this.overlayImage = overlayImage;
    this.seekBarOne = seekBarOne;
    this.seekBarTwo = seekBarTwo;
    this.topFrame = topFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root; contentLayout2 holds the same reference.
    return rootview;
  }

  /**
   * Convenience form with no parent: the root is inflated without container layout params and is
   * not attached anywhere.
   */
  @NonNull
  public static EditToolsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditToolsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The parent, when given, only supplies layout params, and
    // attaching is left to addView below, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.edit_tools_panel, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on a tree built elsewhere as long as it has a ConstraintLayout root and every required
   * id. The first missing required view aborts the bind with an exception naming it.
   */
  @NonNull
  public static EditToolsPanelBinding bind(@NonNull View rootView) {
    // Every required child is looked up in turn; the first one missing is reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below; completing
    // every required lookup returns from inside it.
    missingId: {
      // Each id assignment precedes its lookup, so after a break id names the failed view. Lookups
      // run in this order, not field order: if both top_frame and title_text were absent,
      // top_frame would be reported.
      id = R.id.icon_image;
      // The generic result is cast to ImageView on assignment, so a view with this id but another
      // class throws ClassCastException rather than taking the break.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.top_frame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.bottom_frame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.expand_view;
      BasicToolsBigExpandView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frame_four;
      FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
      if (frameFour == null) {
        break missingId;
      }

      id = R.id.frame_five;
      FrameLayout frameFive = ViewBindings.findChildViewById(rootView, id);
      if (frameFive == null) {
        break missingId;
      }

      // The root cast sits midway through the lookups. A missing view among the first seven ids is
      // reported before it. A root that is not a ConstraintLayout throws ClassCastException here,
      // before any later missing view can be reported.
      ConstraintLayout contentLayout2 = (ConstraintLayout) rootView;

      id = R.id.image_two;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.frame_six;
      FrameLayout frameSix = ViewBindings.findChildViewById(rootView, id);
      if (frameSix == null) {
        break missingId;
      }

      id = R.id.frame_seven;
      FrameLayout frameSeven = ViewBindings.findChildViewById(rootView, id);
      if (frameSeven == null) {
        break missingId;
      }

      id = R.id.expand_back_view;
      ToolsExpandBackView expandBackView = ViewBindings.findChildViewById(rootView, id);
      if (expandBackView == null) {
        break missingId;
      }

      id = R.id.linear_three;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.content_layout;
      TouchMoveConstrainLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.frame_eight;
      FrameLayout frameEight = ViewBindings.findChildViewById(rootView, id);
      if (frameEight == null) {
        break missingId;
      }

      id = R.id.velocity_layout;
      TouchVelocityLayout velocityLayout = ViewBindings.findChildViewById(rootView, id);
      if (velocityLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.clip_image;
      ClipImageView clipImage = ViewBindings.findChildViewById(rootView, id);
      if (clipImage == null) {
        break missingId;
      }

      id = R.id.seek_bar_one;
      VerticalSeekBarView seekBarOne = ViewBindings.findChildViewById(rootView, id);
      if (seekBarOne == null) {
        break missingId;
      }

      id = R.id.frame_nine;
      FrameLayout frameNine = ViewBindings.findChildViewById(rootView, id);
      if (frameNine == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // These two views are optional in the layout and may be null.
      LinearLayout toolsRow = ViewBindings.findChildViewById(rootView, R.id.tools_row);

      // Neither optional lookup assigns id, so id still holds label_two's value here. That causes
      // no mislabeling, because neither result can trigger a break.
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scroll_view);

      // Required checks resume after the optional pair, each setting id before its lookup as
      // before.
      id = R.id.seek_bar_two;
      VerticalSeekBarView seekBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTwo == null) {
        break missingId;
      }

      id = R.id.frame_ten;
      FrameLayout frameTen = ViewBindings.findChildViewById(rootView, id);
      if (frameTen == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.linear_five;
      LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
      if (linearFive == null) {
        break missingId;
      }

      id = R.id.constraint_two;
      ConstraintLayout constraintTwo = ViewBindings.findChildViewById(rootView, id);
      if (constraintTwo == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.linear_six;
      LinearLayout linearSix = ViewBindings.findChildViewById(rootView, id);
      if (linearSix == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.move_layout;
      TouchMoveConstrainLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.move_layout_three;
      TouchMoveConstrainLayout moveLayoutThree = ViewBindings.findChildViewById(rootView, id);
      if (moveLayoutThree == null) {
        break missingId;
      }

      id = R.id.timeline_header;
      PofiTimelineHeaderLayout timelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeader == null) {
        break missingId;
      }

      id = R.id.linear_seven;
      LinearLayout linearSeven = ViewBindings.findChildViewById(rootView, id);
      if (linearSeven == null) {
        break missingId;
      }

      id = R.id.label_seven;
      TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.overlay_image;
      ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
      if (overlayImage == null) {
        break missingId;
      }

      id = R.id.side_row;
      LinearLayout sideRow = ViewBindings.findChildViewById(rootView, id);
      if (sideRow == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // toolsRow and scrollView go through even when null. The root is passed twice: once cast as
      // rootview and once as contentLayout2.
      return new EditToolsPanelBinding((ConstraintLayout) rootView, bottomFrame, expandView,
          frameEight, frameFive, frameFour, frameNine, frameSeven, frameSix, frameTen, frameThree,
          iconImage, imageTwo, clipImage, expandBackView, linearFive, linearFour, linearSeven,
          linearSix, linearThree, sideRow, toolsRow, labelFive, labelFour, labelOne, labelSeven,
          labelSix, labelThree, labelTwo, dividerOne, dividerThree, dividerTwo, actionButton,
          contentLayout, moveLayout, moveLayoutThree, timelineHeader, velocityLayout, scrollView,
          constraintTwo, contentLayout2, overlayImage, seekBarOne, seekBarTwo, topFrame, titleText);
    }
    // Resolves the id left by the failing lookup to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException with the resource name in the message, the same form as the other
    // bindings in this package.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
