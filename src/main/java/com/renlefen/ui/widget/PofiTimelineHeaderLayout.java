/*
 * Builds a timeline header: a FrameLayout that lazily inflates TimelineBasicHeaderBinding,
 * configures its PofiTimeline and wires up the header's buttons and labels. Frame and play-range
 * changes from the timeline arrive through one TimelineChangedListener. It first forwards them to
 * the optional TimelineHeaderListener, then redraws the frame number, the time string, the two
 * range labels and the tint of the three key-frame buttons. Button clicks go through static
 * handlers that consult the listener. For key-frame marking and seeking, the timeline acts only
 * when the listener returns true. framePerSecond, timeRange and activeFrameColor are shared
 * between those callbacks and the public setters.
 */
package com.renlefen.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlefen.ui.timeline.PofiTimeline;

import app.databinding.TimelineBasicHeaderBinding;

import java.util.Arrays;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ranges.IntRange;

import model.DetailViewHolder;

import app.view.StringUtils;
import app.view.ViewUtilsKt;

public final class PofiTimelineHeaderLayout extends FrameLayout {

    /**
     * Inflation waits for the first getTimelineBinding call, and Lazy returns that same binding
     * afterwards, so the constructor, setupTimeline and every setter work on one view tree.
     */
    private final Lazy timelineBindingLazy = LazyKt.lazy(() -> {
        return inflateTimelineBinding();
    });
    /**
     * Frames per second used to split a frame index into minutes, seconds and leftover frames;
     * when changed, it is also passed to the timeline as its major-tick interval count.
     */
    private int framePerSecond = 12;
    /**
     * Overall start and end frames shown beside the play range in the two count labels;
     * setTimeRange keeps start not above end.
     */
    private DetailViewHolder timeRange = new DetailViewHolder(0, 240);
    /**
     * Color pushed to the timeline's key-frame color by setActiveFrameColor, and applied to each
     * of the three key-frame buttons whenever its flag is true.
     */
    private int activeFrameColor = -47764;
    /**
     * Optional receiver of header events; every handler checks it for null, and with none set the
     * key-frame buttons change nothing on the timeline.
     */
    private TimelineHeaderListener timelineListener;

    public PofiTimelineHeaderLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Field initializers run before this body, so the lazy binding is ready here. The binding is
     * inflated with attachToRoot false, so addView is what puts its root into this layout, after
     * setupTimeline has configured it.
     */
    public PofiTimelineHeaderLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        setupTimeline(getTimelineBinding());
        addView(getTimelineBinding().getRoot());
    }

    public final TimelineBasicHeaderBinding getTimelineBinding() {
        return (TimelineBasicHeaderBinding) this.timelineBindingLazy.getValue();
    }

    public final PofiTimeline getTimeline() {
        return getTimelineBinding().timeline;
    }

    private final TimelineBasicHeaderBinding inflateTimelineBinding() {
        return TimelineBasicHeaderBinding.inflate(LayoutInflater.from(getContext()), this, false);
    }

    /**
     * Sets the timeline's frame heights and play-frame radius from dp converted to pixels,
     * installs the single change listener, and attaches a click listener to each header control.
     */
    private final void setupTimeline(final TimelineBasicHeaderBinding timelineBindingLazy) {
        timelineBindingLazy.timeline.setNormalFrameHeight(ViewUtilsKt.dpToPxFloat(10.0f, getContext()));
        timelineBindingLazy.timeline.setMFrameHeight(ViewUtilsKt.dpToPxFloat(14.0f, getContext()));
        timelineBindingLazy.timeline.setPlayFrameRadius(ViewUtilsKt.dpToPxFloat(6.0f, getContext()));
        timelineBindingLazy.timeline.setNormalFrameColor(-6842473);
        timelineBindingLazy.timeline.setTimelineChangedListener(new PofiTimeline.TimelineChangedListener() {
            @Override
            public void onPlayFrameRangeChanged(IntRange playRange) {
                TimelineHeaderListener timelineListener = PofiTimelineHeaderLayout.this.getTimelineListener();
                if (timelineListener != null) {
                    // The listener hears about the change before the labels are rebuilt. The
                    // inclusive first and last of playRange become a new DetailViewHolder, while
                    // timeRange is passed as it is.
                    timelineListener.onTimeRangeChanged(PofiTimelineHeaderLayout.this.getTimeRange(), new DetailViewHolder(playRange.getFirst(), playRange.getLast()));
                }
                // The labels read play/total at the end and total/play at the start: with
                // timeRange 0..240 and play range 10..200, framesCountEnd shows "200 / 240" and
                // framesCountStart shows "0 / 10". Only the play value is wrapped in the span, so
                // only it gets the span's color.
                TextView framesCountEnd = timelineBindingLazy.framesCountEnd;
                SpannableString playEnd = new SpannableString(String.valueOf(playRange.getLast()));
                playEnd.setSpan(new ColorClickableSpan(PofiTimelineHeaderLayout.this.getContext(), "#FFFFFF"), 0, playEnd.length(), 33);
                framesCountEnd.setText(StringUtils.formatSpannable("%s / %s", new Object[]{playEnd, PofiTimelineHeaderLayout.this.timeRange.getEndFrame()}));
                TextView framesCountStart = timelineBindingLazy.framesCountStart;
                SpannableString playStart = new SpannableString(String.valueOf(playRange.getFirst()));
                playStart.setSpan(new ColorClickableSpan(PofiTimelineHeaderLayout.this.getContext(), "#FFFFFF"), 0, playStart.length(), 33);
                framesCountStart.setText(StringUtils.formatSpannable("%s / %s", new Object[]{PofiTimelineHeaderLayout.this.timeRange.getStartFrame(), playStart}));
            }

            @Override
            public void onFrameChanged(int frame, boolean isIFrame, boolean hasPrevIFrame, boolean hasNextIFrame, boolean fromUser) {
                TimelineHeaderListener timelineListener = PofiTimelineHeaderLayout.this.getTimelineListener();
                if (timelineListener != null) {
                    timelineListener.onFrameChanged(frame, isIFrame, hasPrevIFrame, hasNextIFrame, fromUser);
                }
                timelineBindingLazy.currFrameNumber.setText(String.valueOf(frame));
                // The time string is minutes:seconds:frames, each padded to two digits. At 12 fps,
                // frame 150 gives 150/12 = 12 whole seconds, 12/60 = 0 minutes, 12 - 0 = 12
                // seconds and 150 % 12 = 6 frames, so "00:12:06". Minutes are not wrapped, so past
                // 99 they take three digits, and a framePerSecond of zero throws
                // ArithmeticException here.
                String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf((frame / PofiTimelineHeaderLayout.this.getFramePerSecond()) / 60), Integer.valueOf((frame / PofiTimelineHeaderLayout.this.getFramePerSecond()) - (((frame / PofiTimelineHeaderLayout.this.getFramePerSecond()) / 60) * 60)), Integer.valueOf(frame % PofiTimelineHeaderLayout.this.getFramePerSecond())}, 3));
                timelineBindingLazy.currFrameTime.setText(format);
                // Each of the three buttons is tinted independently: the active color when its
                // flag is true and a fixed color otherwise, with both gradient ends set to the
                // same color.
                if (isIFrame) {
                    ImageView markIFrame = timelineBindingLazy.markIFrame;
                    ViewUtilsKt.applyGradientOverlay(markIFrame, PofiTimelineHeaderLayout.this.getActiveFrameColor(), PofiTimelineHeaderLayout.this.getActiveFrameColor());
                } else {
                    ImageView markIFrame = timelineBindingLazy.markIFrame;
                    ViewUtilsKt.applyGradientOverlay(markIFrame, -8421505, -8421505);
                }
                if (hasPrevIFrame) {
                    ImageView iFramePrev = timelineBindingLazy.iFramePrev;
                    ViewUtilsKt.applyGradientOverlay(iFramePrev, PofiTimelineHeaderLayout.this.getActiveFrameColor(), PofiTimelineHeaderLayout.this.getActiveFrameColor());
                } else {
                    ImageView iFramePrev = timelineBindingLazy.iFramePrev;
                    ViewUtilsKt.applyGradientOverlay(iFramePrev, -8421505, -8421505);
                }
                if (hasNextIFrame) {
                    ImageView iFrameNext = timelineBindingLazy.iFrameNext;
                    ViewUtilsKt.applyGradientOverlay(iFrameNext, PofiTimelineHeaderLayout.this.getActiveFrameColor(), PofiTimelineHeaderLayout.this.getActiveFrameColor());
                } else {
                    ImageView iFrameNext = timelineBindingLazy.iFrameNext;
                    ViewUtilsKt.applyGradientOverlay(iFrameNext, -8421505, -8421505);
                }
            }
        });
        timelineBindingLazy.markIFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleMarkIFrameClick(PofiTimelineHeaderLayout.this, timelineBindingLazy, view);
            }
        });
        timelineBindingLazy.iFramePrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handlePrevIFrameClick(PofiTimelineHeaderLayout.this, timelineBindingLazy, view);
            }
        });
        timelineBindingLazy.iFrameNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleNextIFrameClick(PofiTimelineHeaderLayout.this, timelineBindingLazy, view);
            }
        });
        timelineBindingLazy.volume.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleVolumeClick(PofiTimelineHeaderLayout.this, view);
            }
        });
        timelineBindingLazy.timelineFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleFullscreenClick(PofiTimelineHeaderLayout.this, view);
            }
        });
        // Replaces the listener set just above; both forward to the same callback.
        timelineBindingLazy.timelineFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleFullscreenClickFinal(PofiTimelineHeaderLayout.this, view);
            }
        });
        timelineBindingLazy.timelinePrevOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handlePrevOverClick(PofiTimelineHeaderLayout.this, view);
            }
        });
        timelineBindingLazy.timelineNextOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleNextOverClick(PofiTimelineHeaderLayout.this, view);
            }
        });
        timelineBindingLazy.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handleSettingClick(PofiTimelineHeaderLayout.this, view);
            }
        });
        timelineBindingLazy.timelinePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PofiTimelineHeaderLayout.handlePlayClick(PofiTimelineHeaderLayout.this, view);
            }
        });
    }

    /**
     * Passes the current frame with mark = true when that frame is not yet in the timeline's mark
     * list (the click would add it) and false when it is (the click would remove it). The mark is
     * toggled only if the listener returns true.
     */
    private static final void handleMarkIFrameClick(PofiTimelineHeaderLayout layout, TimelineBasicHeaderBinding binding, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null && timelineListener.onMarkIFrameClick(binding.timeline.getCurrentFrame(), !binding.timeline.getIFrameMarkList().contains(Integer.valueOf(binding.timeline.getCurrentFrame())))) {
            binding.timeline.toggleIFrameMark();
        }
    }

    /**
     * Seeks to the previous key frame only when a listener exists and approves;
     * TimelineHeaderListenerAdapter approves by default.
     */
    private static final void handlePrevIFrameClick(PofiTimelineHeaderLayout layout, TimelineBasicHeaderBinding binding, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null && timelineListener.onPrevIFrameClick()) {
            binding.timeline.seekToPrevIFrame();
        }
    }

    /**
     * Mirrors the previous-key-frame handler: the seek forward happens only when a listener exists
     * and returns true.
     */
    private static final void handleNextIFrameClick(PofiTimelineHeaderLayout layout, TimelineBasicHeaderBinding binding, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null && timelineListener.onNextIFrameClick()) {
            binding.timeline.seekToNextIFrame();
        }
    }

    /**
     * The volume, fullscreen, over, setting and play handlers only forward the click; they never
     * touch the timeline and do nothing when no listener is set.
     */
    private static final void handleVolumeClick(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onVolumeClick();
        }
    }

    private static final void handleFullscreenClick(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onFullscreenClick();
        }
    }

    private static final void handleFullscreenClickFinal(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onFullscreenClick();
        }
    }

    private static final void handlePrevOverClick(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onPrevOverClick();
        }
    }

    private static final void handleNextOverClick(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onNextOverClick();
        }
    }

    private static final void handleSettingClick(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onSettingClick();
        }
    }

    private static final void handlePlayClick(PofiTimelineHeaderLayout layout, View view) {
        TimelineHeaderListener timelineListener = layout.getTimelineListener();
        if (timelineListener != null) {
            timelineListener.onPlayClick();
        }
    }

    public final int getFramePerSecond() {
        return this.framePerSecond;
    }

    /**
     * Setting the same value does nothing. Otherwise the frame-number and time labels are
     * recomputed from the timeline's current frame straight away, rather than waiting for the next
     * onFrameChanged. Zero throws during the time division.
     */
    public final void setFramePerSecond(int value) {
        if (this.framePerSecond != value) {
            this.framePerSecond = value;
            int currentFrame = getTimelineBinding().timeline.getCurrentFrame();
            getTimelineBinding().currFrameNumber.setText(String.valueOf(currentFrame));
            getTimeline().setMFrameIntervalCount(this.framePerSecond);
            String format = String.format("%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf((currentFrame / this.framePerSecond) / 60), Integer.valueOf((currentFrame / this.framePerSecond) - (((currentFrame / this.framePerSecond) / 60) * 60)), Integer.valueOf(currentFrame % this.framePerSecond)}, 3));
            getTimelineBinding().currFrameTime.setText(format);
        }
    }

    public final DetailViewHolder getTimeRange() {
        return this.timeRange;
    }

    /**
     * An inverted range is swapped first, so (240, 0) is stored as (0, 240), and a null value
     * throws at the first getter. If the result equals the current range by
     * DetailViewHolder.equals, nothing happens. Otherwise both labels are rebuilt from the
     * timeline's current play range in the same layout onPlayFrameRangeChanged uses.
     * onTimeRangeChanged is not called from here.
     */
    public final void setTimeRange(DetailViewHolder value) {
        if (value.getStartFrame() > value.getEndFrame()) {
            value = new DetailViewHolder(value.getEndFrame(), value.getStartFrame());
        }
        if (!Objects.equals(this.timeRange, value)) {
            this.timeRange = value;
            TextView framesCountEnd = getTimelineBinding().framesCountEnd;
            SpannableString playEnd = new SpannableString(String.valueOf(getTimelineBinding().timeline.getPlayFrameRange().getLast()));
            playEnd.setSpan(new ColorClickableSpan(getContext(), "#FFFFFF"), 0, playEnd.length(), 33);
            framesCountEnd.setText(StringUtils.formatSpannable("%s / %s", new Object[]{playEnd, this.timeRange.getEndFrame()}));
            TextView framesCountStart = getTimelineBinding().framesCountStart;
            SpannableString playStart = new SpannableString(String.valueOf(getTimelineBinding().timeline.getPlayFrameRange().getFirst()));
            playStart.setSpan(new ColorClickableSpan(getContext(), "#FFFFFF"), 0, playStart.length(), 33);
            framesCountStart.setText(StringUtils.formatSpannable("%s / %s", new Object[]{this.timeRange.getStartFrame(), playStart}));
        }
    }

    public final TimelineHeaderListener getTimelineListener() {
        return this.timelineListener;
    }

    public final void setTimelineListener(TimelineHeaderListener timelineHeaderListener) {
        this.timelineListener = timelineHeaderListener;
    }

    /**
     * Updates only the timeline's key-frame color; the three key-frame buttons pick up the new
     * color at the next onFrameChanged.
     */
    public final void setActiveFrameColor(int color) {
        this.activeFrameColor = color;
        getTimeline().setIFrameColor(getActiveFrameColor());
    }

    public final int getActiveFrameColor() {
        return this.activeFrameColor;
    }

    /**
     * Base class whose two key-frame seek queries return true, so seeking happens by default, and
     * whose other overridden callbacks are empty. onMarkIFrameClick, onPlayClick, onVolumeClick
     * and onFrameChanged are left for subclasses to implement.
     */
    public static abstract class TimelineHeaderListenerAdapter implements TimelineHeaderListener {
        @Override
        public boolean onPrevIFrameClick() {
            return true;
        }

        @Override
        public boolean onNextIFrameClick() {
            return true;
        }

        @Override
        public void onSettingClick() {
        }

        @Override
        public void onPrevOverClick() {
        }

        @Override
        public void onNextOverClick() {
        }

        @Override
        public void onTimeRangeChanged(DetailViewHolder allRange, DetailViewHolder playRange) {
        }

        @Override
        public void onFullscreenClick() {
        }
    }

    /**
     * Callbacks the header sends out. The boolean-returning methods act as gates: returning false
     * blocks the mark toggle or seek that would follow the click.
     */
    public interface TimelineHeaderListener {
        boolean onMarkIFrameClick(int frame, boolean mark);

        boolean onNextIFrameClick();

        boolean onPrevIFrameClick();

        void onSettingClick();

        void onPrevOverClick();

        void onNextOverClick();

        void onTimeRangeChanged(DetailViewHolder allRange, DetailViewHolder playRange);

        void onPlayClick();

        void onVolumeClick();

        void onFrameChanged(int frame, boolean isIFrame, boolean hasPrevIFrame, boolean hasNextIFrame, boolean fromUser);

        void onFullscreenClick();
    }

    /**
     * Span that only recolors its text and removes the underline; clicks are ignored.
     */
    public static final class ColorClickableSpan extends ClickableSpan {
        private final Context context;
        private final String colorStr;

        public ColorClickableSpan(Context context, String colorStr) {
            super();
            this.context = context;
            this.colorStr = colorStr;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // An empty colorStr keeps the color left by the base drawing state. A non-empty one
            // must be a string Color.parseColor accepts, or it throws IllegalArgumentException
            // during drawing.
            if (colorStr.length() > 0) {
                ds.setColor(Color.parseColor(colorStr));
            }
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
        }
    }

}
