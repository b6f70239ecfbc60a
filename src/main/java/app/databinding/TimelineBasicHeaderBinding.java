/*
 * Wraps the timeline header layout with one final field per named child: frame number and time
 * labels, frame count labels, a row of ImageView buttons, a PofiTimeline, a top LinearLayout and a
 * center View. inflate builds the tree from timeline_basic_header and hands its root to bind. bind
 * looks up all seventeen children in field order and creates the binding only when every one is
 * present. Callers then work through the public fields, and getRoot returns the ConstraintLayout
 * to place on screen.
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
import com.renlefen.ui.timeline.PofiTimeline;

/**
 * Every field is final and set once by the private constructor, so an instance always points at
 * the exact views bind found. Binding another root means creating a new instance.
 */
public final class TimelineBasicHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View currFrameCenter;

  @NonNull
  public final TextView currFrameF;

  @NonNull
  public final TextView currFrameNumber;

  @NonNull
  public final TextView currFrameTime;

  @NonNull
  public final TextView framesCountEnd;

  @NonNull
  public final TextView framesCountStart;

  @NonNull
  public final ImageView iFrameNext;

  @NonNull
  public final ImageView iFramePrev;

  @NonNull
  public final ImageView markIFrame;

  @NonNull
  public final ImageView setting;

  /**
   * Typed as PofiTimeline, so the child with this id must be that class or a subclass. The generic
   * findChildViewById result is cast on assignment in bind, so a wrong type throws
   * ClassCastException there rather than being reported as a missing id.
   */
  @NonNull
  public final PofiTimeline timeline;

  @NonNull
  public final ImageView timelineFullscreen;

  @NonNull
  public final ImageView timelineNextOver;

  @NonNull
  public final ImageView timelinePlay;

  @NonNull
  public final ImageView timelinePrevOver;

  @NonNull
  public final LinearLayout topFunctionLayout;

  @NonNull
  public final ImageView volume;

  private TimelineBasicHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View currFrameCenter, @NonNull TextView currFrameF,
      @NonNull TextView currFrameNumber, @NonNull TextView currFrameTime,
      @NonNull TextView framesCountEnd, @NonNull TextView framesCountStart,
      @NonNull ImageView iFrameNext, @NonNull ImageView iFramePrev,
      @NonNull ImageView markIFrame, @NonNull ImageView setting, @NonNull PofiTimeline timeline,
      @NonNull ImageView timelineFullscreen, @NonNull ImageView timelineNextOver,
      @NonNull ImageView timelinePlay, @NonNull ImageView timelinePrevOver,
      @NonNull LinearLayout topFunctionLayout, @NonNull ImageView volume) {
    this.rootView = rootView;
    this.currFrameCenter = currFrameCenter;
    this.currFrameF = currFrameF;
    this.currFrameNumber = currFrameNumber;
    this.currFrameTime = currFrameTime;
    this.framesCountEnd = framesCountEnd;
    this.framesCountStart = framesCountStart;
    this.iFrameNext = iFrameNext;
    this.iFramePrev = iFramePrev;
    this.markIFrame = markIFrame;
    this.setting = setting;
    this.timeline = timeline;
    this.timelineFullscreen = timelineFullscreen;
    this.timelineNextOver = timelineNextOver;
    this.timelinePlay = timelinePlay;
    this.timelinePrevOver = timelinePrevOver;
    this.topFunctionLayout = topFunctionLayout;
    this.volume = volume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBasicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent still supply layout params for the
    // root. It also returns the root itself rather than the parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.timeline_basic_header, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBasicHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    // Lookups run in the same order as the fields, so when several children are absent the message
    // names the earliest one. For example, if both timeline and volume are missing, id holds
    // R.id.timeline at the break and volume is never searched.
    missingId: {
      id = R.id.curr_frame_center;
      View currFrameCenter = ViewBindings.findChildViewById(rootView, id);
      if (currFrameCenter == null) {
        break missingId;
      }

      id = R.id.curr_frame_f;
      TextView currFrameF = ViewBindings.findChildViewById(rootView, id);
      if (currFrameF == null) {
        break missingId;
      }

      id = R.id.curr_frame_number;
      TextView currFrameNumber = ViewBindings.findChildViewById(rootView, id);
      if (currFrameNumber == null) {
        break missingId;
      }

      id = R.id.curr_frame_time;
      TextView currFrameTime = ViewBindings.findChildViewById(rootView, id);
      if (currFrameTime == null) {
        break missingId;
      }

      id = R.id.frames_count_end;
      TextView framesCountEnd = ViewBindings.findChildViewById(rootView, id);
      if (framesCountEnd == null) {
        break missingId;
      }

      id = R.id.frames_count_start;
      TextView framesCountStart = ViewBindings.findChildViewById(rootView, id);
      if (framesCountStart == null) {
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

      id = R.id.setting;
      ImageView setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.timeline;
      PofiTimeline timeline = ViewBindings.findChildViewById(rootView, id);
      if (timeline == null) {
        break missingId;
      }

      id = R.id.timeline_fullscreen;
      ImageView timelineFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (timelineFullscreen == null) {
        break missingId;
      }

      id = R.id.timeline_next_over;
      ImageView timelineNextOver = ViewBindings.findChildViewById(rootView, id);
      if (timelineNextOver == null) {
        break missingId;
      }

      id = R.id.timeline_play;
      ImageView timelinePlay = ViewBindings.findChildViewById(rootView, id);
      if (timelinePlay == null) {
        break missingId;
      }

      id = R.id.timeline_prev_over;
      ImageView timelinePrevOver = ViewBindings.findChildViewById(rootView, id);
      if (timelinePrevOver == null) {
        break missingId;
      }

      id = R.id.top_function_layout;
      LinearLayout topFunctionLayout = ViewBindings.findChildViewById(rootView, id);
      if (topFunctionLayout == null) {
        break missingId;
      }

      id = R.id.volume;
      ImageView volume = ViewBindings.findChildViewById(rootView, id);
      if (volume == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a ConstraintLayout; only the children are checked by
      // id, never the root.
      return new TimelineBasicHeaderBinding((ConstraintLayout) rootView, currFrameCenter, currFrameF,
          currFrameNumber, currFrameTime, framesCountEnd, framesCountStart, iFrameNext, iFramePrev,
          markIFrame, setting, timeline, timelineFullscreen, timelineNextOver, timelinePlay,
          timelinePrevOver, topFunctionLayout, volume);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, so the
    // message ends with an entry such as id/timeline. An id the resources do not know throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
