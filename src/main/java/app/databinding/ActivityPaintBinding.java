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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenredex.paint.R;
import com.renlefen.ui.widget.BasicToolsBigExpandView;
import com.renlefen.ui.widget.PofiTimelineHeaderLayout;
import com.renlefen.ui.widget.ToolsExpandBackView;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;
import com.renlefen.ui.widget.TouchVelocityLayout;
import com.renlefen.ui.widget.VerticalSeekBarView;

/**
 * Binding for activity_paint, the paint screen, whose root is a ConstraintLayout. linearThree
 * (the tablet feature row) may be absent; every other field is non-null once bind returns.
 */
public final class ActivityPaintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout syncLayout;

  @NonNull
  public final ImageView closeSyncBar;

  @NonNull
  public final TextView syncWithButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final FrameLayout topFrame;

  @NonNull
  public final LinearLayout toolbar;

  @Nullable
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearSeven;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final TextView topTitle;

  @NonNull
  public final View topTitleBack;

  @NonNull
  public final PofiTimelineHeaderLayout timelineHeader;

  @NonNull
  public final TouchVelocityLayout velocityLayout;

  @NonNull
  public final TouchMoveConstrainLayout moveLayout;

  @NonNull
  public final TouchMoveConstrainLayout floatToolbar;

  @NonNull
  public final LinearLayout floatToolbarLinearLayout;

  @NonNull
  public final LinearLayout floatFunctionLayout;

  @NonNull
  public final VerticalSeekBarView sizeSeek;

  @NonNull
  public final VerticalSeekBarView opacitySeek;

  @NonNull
  public final VerticalSeekBarView seekBarTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final FrameLayout frameThree;

  @NonNull
  public final FrameLayout frameSeven;

  @NonNull
  public final FrameLayout frameEight;

  @NonNull
  public final FrameLayout frameNine;

  @NonNull
  public final FrameLayout frameTen;

  @NonNull
  public final ToolsExpandBackView expandBackView;

  @NonNull
  public final BasicToolsBigExpandView expandView;

  @NonNull
  public final FrameLayout bottomToolContentRoot;

  @NonNull
  public final FrameLayout bigBottomContent;

  @NonNull
  public final FrameLayout bigBottomContentHidden;

  private ActivityPaintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout syncLayout,
      @NonNull ImageView closeSyncBar,
      @NonNull TextView syncWithButton,
      @NonNull ImageView iconImage,
      @NonNull FrameLayout topFrame,
      @NonNull LinearLayout toolbar,
      @Nullable LinearLayout linearThree,
      @NonNull LinearLayout linearFour,
      @NonNull LinearLayout linearSeven,
      @NonNull View dividerOne,
      @NonNull View dividerTwo,
      @NonNull View dividerThree,
      @NonNull TextView topTitle,
      @NonNull View topTitleBack,
      @NonNull PofiTimelineHeaderLayout timelineHeader,
      @NonNull TouchVelocityLayout velocityLayout,
      @NonNull TouchMoveConstrainLayout moveLayout,
      @NonNull TouchMoveConstrainLayout floatToolbar,
      @NonNull LinearLayout floatToolbarLinearLayout,
      @NonNull LinearLayout floatFunctionLayout,
      @NonNull VerticalSeekBarView sizeSeek,
      @NonNull VerticalSeekBarView opacitySeek,
      @NonNull VerticalSeekBarView seekBarTwo,
      @NonNull TextView labelOne,
      @NonNull TextView labelTwo,
      @NonNull TextView labelThree,
      @NonNull FrameLayout frameThree,
      @NonNull FrameLayout frameSeven,
      @NonNull FrameLayout frameEight,
      @NonNull FrameLayout frameNine,
      @NonNull FrameLayout frameTen,
      @NonNull ToolsExpandBackView expandBackView,
      @NonNull BasicToolsBigExpandView expandView,
      @NonNull FrameLayout bottomToolContentRoot,
      @NonNull FrameLayout bigBottomContent,
      @NonNull FrameLayout bigBottomContentHidden) {
    this.rootView = rootView;
    this.syncLayout = syncLayout;
    this.closeSyncBar = closeSyncBar;
    this.syncWithButton = syncWithButton;
    this.iconImage = iconImage;
    this.topFrame = topFrame;
    this.toolbar = toolbar;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.linearSeven = linearSeven;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.topTitle = topTitle;
    this.topTitleBack = topTitleBack;
    this.timelineHeader = timelineHeader;
    this.velocityLayout = velocityLayout;
    this.moveLayout = moveLayout;
    this.floatToolbar = floatToolbar;
    this.floatToolbarLinearLayout = floatToolbarLinearLayout;
    this.floatFunctionLayout = floatFunctionLayout;
    this.sizeSeek = sizeSeek;
    this.opacitySeek = opacitySeek;
    this.seekBarTwo = seekBarTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.frameThree = frameThree;
    this.frameSeven = frameSeven;
    this.frameEight = frameEight;
    this.frameNine = frameNine;
    this.frameTen = frameTen;
    this.expandBackView = expandBackView;
    this.expandView = expandView;
    this.bottomToolContentRoot = bottomToolContentRoot;
    this.bigBottomContent = bigBottomContent;
    this.bigBottomContentHidden = bigBottomContentHidden;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaintBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.sync_layout;
      ConstraintLayout syncLayout = ViewBindings.findChildViewById(rootView, id);
      if (syncLayout == null) {
        break missingId;
      }

      id = R.id.close_sync_bar;
      ImageView closeSyncBar = ViewBindings.findChildViewById(rootView, id);
      if (closeSyncBar == null) {
        break missingId;
      }

      id = R.id.sync_with_button;
      TextView syncWithButton = ViewBindings.findChildViewById(rootView, id);
      if (syncWithButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.top_frame;
      FrameLayout topFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, R.id.linear_three);

      id = R.id.linear_four;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linear_seven;
      LinearLayout linearSeven = ViewBindings.findChildViewById(rootView, id);
      if (linearSeven == null) {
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

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.top_title;
      TextView topTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTitle == null) {
        break missingId;
      }

      id = R.id.top_title_back;
      View topTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (topTitleBack == null) {
        break missingId;
      }

      id = R.id.timeline_header;
      PofiTimelineHeaderLayout timelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (timelineHeader == null) {
        break missingId;
      }

      id = R.id.velocity_layout;
      TouchVelocityLayout velocityLayout = ViewBindings.findChildViewById(rootView, id);
      if (velocityLayout == null) {
        break missingId;
      }

      id = R.id.move_layout;
      TouchMoveConstrainLayout moveLayout = ViewBindings.findChildViewById(rootView, id);
      if (moveLayout == null) {
        break missingId;
      }

      id = R.id.float_toolbar;
      TouchMoveConstrainLayout floatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (floatToolbar == null) {
        break missingId;
      }

      id = R.id.float_toolbar_linear_layout;
      LinearLayout floatToolbarLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatToolbarLinearLayout == null) {
        break missingId;
      }

      id = R.id.float_function_layout;
      LinearLayout floatFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (floatFunctionLayout == null) {
        break missingId;
      }

      id = R.id.size_seek;
      VerticalSeekBarView sizeSeek = ViewBindings.findChildViewById(rootView, id);
      if (sizeSeek == null) {
        break missingId;
      }

      id = R.id.opacity_seek;
      VerticalSeekBarView opacitySeek = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeek == null) {
        break missingId;
      }

      id = R.id.seek_bar_two;
      VerticalSeekBarView seekBarTwo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarTwo == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.frame_three;
      FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
      if (frameThree == null) {
        break missingId;
      }

      id = R.id.frame_seven;
      FrameLayout frameSeven = ViewBindings.findChildViewById(rootView, id);
      if (frameSeven == null) {
        break missingId;
      }

      id = R.id.frame_eight;
      FrameLayout frameEight = ViewBindings.findChildViewById(rootView, id);
      if (frameEight == null) {
        break missingId;
      }

      id = R.id.frame_nine;
      FrameLayout frameNine = ViewBindings.findChildViewById(rootView, id);
      if (frameNine == null) {
        break missingId;
      }

      id = R.id.frame_ten;
      FrameLayout frameTen = ViewBindings.findChildViewById(rootView, id);
      if (frameTen == null) {
        break missingId;
      }

      id = R.id.expand_back_view;
      ToolsExpandBackView expandBackView = ViewBindings.findChildViewById(rootView, id);
      if (expandBackView == null) {
        break missingId;
      }

      id = R.id.expand_view;
      BasicToolsBigExpandView expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }

      id = R.id.bottom_tool_content_root;
      FrameLayout bottomToolContentRoot = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolContentRoot == null) {
        break missingId;
      }

      id = R.id.big_bottom_content;
      FrameLayout bigBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (bigBottomContent == null) {
        break missingId;
      }

      id = R.id.big_bottom_content_hidden;
      FrameLayout bigBottomContentHidden = ViewBindings.findChildViewById(rootView, id);
      if (bigBottomContentHidden == null) {
        break missingId;
      }

      return new ActivityPaintBinding((ConstraintLayout) rootView, syncLayout, closeSyncBar, syncWithButton, iconImage, topFrame, toolbar, linearThree, linearFour, linearSeven, dividerOne, dividerTwo, dividerThree, topTitle, topTitleBack, timelineHeader, velocityLayout, moveLayout, floatToolbar, floatToolbarLinearLayout, floatFunctionLayout, sizeSeek, opacitySeek, seekBarTwo, labelOne, labelTwo, labelThree, frameThree, frameSeven, frameEight, frameNine, frameTen, expandBackView, expandView, bottomToolContentRoot, bigBottomContent, bigBottomContentHidden);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
