/*
 * Draws one row of a timeline and positions its frame markers against a shared PofiTimeline's
 * scroll and frame spacing. Each unpinned FrameMarkerView spans its start to end frame, measured
 * from the view's horizontal center and shifted left by the timeline's scrolledX. The header view
 * and the painted guides, toggle and body use the same center-relative, scroll-shifted x.
 * Positions are set by layoutChildren, which onMeasure and setTrackActive call. Clicks toggle an
 * active state that changes row height and is reported to the timeline, short header taps toggle
 * expansion, and the timeline must be set before setTrackHeader, onDraw or a header tap.
 */
package com.renlefen.ui.timeline;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import com.bumptech.glide.load.MultiTransformation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.ViewGroupKt;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.renlefen.tools.common.R;

import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.util.Iterator;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import marker.FrameMarkerView;
import marker.TrackListener;

import adapter.TrackAdapter;

import model.TrackFrameData;

import app.view.ViewUtilsKt;
import app.view.ViewUtilKt;

public final class TimelineTrackView extends ViewGroup {
    /**
     * Whether the header toggle can open the track; when false, onDraw paints a plain placeholder
     * and header taps leave expanded unchanged.
     */
    private boolean expand;
    /**
     * Open state, shown by rotating the toggle icon a quarter turn; changed through setExpanded,
     * which redraws only on change.
     */
    private boolean expanded;

    /**
     * Supplies scrolledX and currentFrameSpacing for all positions; onDraw, setTrackHeader and
     * header taps require it, while layoutChildren only invalidates when it is null.
     */
    private PofiTimeline pofiTimeline;
    private FrameMarkerView currTrackFragment;
    /**
     * Wall-clock time of the last ACTION_DOWN, used by onTouchEvent to tell a short tap on the
     * header from a longer press.
     */
    private long touchDownTime;

    private final String TAG;

    /**
     * Gap in pixels above the track body; markers start at this y and the background is drawn from
     * it, so the top strip stays clear.
     */
    private final float spacing;

    /**
     * Row height including the 8dp gap: 60dp when active and 28dp when inactive, so at density 2
     * that is 120px and 56px.
     */
    private final float activeTrackHeight;

    private final float inactiveTrackHeight;

    private final Paint frameDrawLinePaint;

    private final Paint bgPaint;

    private final Paint headerPaint;

    /**
     * Reused on every draw to hold the 10dp expand toggle's bounds instead of allocating a
     * rectangle per frame.
     */
    private final RectF playButtonRect;

    /**
     * A 10dp square centered on the origin, so the icon can be drawn after translating to the
     * toggle's center and rotate about its own middle.
     */
    private final RectF playIconBounds;

    /**
     * Pending horizontal offset added once to the timeline's scrolledX at the next layoutChildren,
     * then reset to zero.
     */
    private BigDecimal reMarkPointX;
    private boolean trackActive;
    private View trackHeader;

    private final float trackHeaderMargin;

    /**
     * Nesting depth; onDraw draws one guide line per level and moves the toggle 20dp right for
     * each.
     */
    private int trackLevel;

    /**
     * Width of the header view and of the header area left of the view's center line.
     */
    private final float trackLevelWidth;
    /**
     * Mirrors the long-press setting last pushed to frame markers, so setLongPressingEnable can
     * skip repeated calls.
     */
    private boolean longPressingEnabled;

    public TimelineTrackView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TimelineTrackView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.TAG = "TimelineTrackView";
        this.spacing = ViewUtilsKt.dpToPxFloat(8.0f, getContext());
        this.activeTrackHeight = this.spacing + ViewUtilsKt.dpToPxFloat(52.0f, getContext());
        this.inactiveTrackHeight = this.spacing + ViewUtilsKt.dpToPxFloat(20.0f, getContext());
        // A ViewGroup skips onDraw unless this flag is cleared, and all of the track's chrome is
        // painted there.
        setWillNotDraw(false);
        // Click events arrive only when onTouchEvent hands the event to the superclass, so a short
        // tap on the header area toggles expansion instead of the active state.
        setOnClickListener(view -> onTrackClicked(TimelineTrackView.this, view));
        // trackHeader is still null here, so this does nothing; the flag is loaded again from
        // setTrackHeader, onMeasure and setTrackActive.
        loadColorFlag();
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, used for all three paints.
        Paint paint = new Paint(1);
        paint.setStrokeWidth(3.0f);
        paint.setColor(16729452);
        this.frameDrawLinePaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(androidx.core.view.ViewCompat.MEASURED_STATE_MASK);
        this.bgPaint = paint2;
        Paint paint3 = new Paint(1);
        paint3.setStrokeWidth(1.0f);
        paint3.setColor(-256);
        // onDraw sets headerPaint's color before each shape it draws, so this starting color is
        // replaced before any drawing.
        this.headerPaint = paint3;
        this.playButtonRect = new RectF();
        this.playIconBounds = new RectF(ViewUtilsKt.dpToPxFloat(-5.0f, getContext()), ViewUtilsKt.dpToPxFloat(-5.0f, getContext()), ViewUtilsKt.dpToPxFloat(5.0f, getContext()), ViewUtilsKt.dpToPxFloat(5.0f, getContext()));
        // Zero means no pending offset; layoutChildren applies reMarkPointX only while it differs
        // from this.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        this.reMarkPointX = bigDecimal;
        this.trackLevelWidth = ViewUtilsKt.dpToPxFloat(87.0f, getContext());
        this.trackHeaderMargin = ViewUtilsKt.dpToPxFloat(20.0f, getContext());
        this.longPressingEnabled = true;
    }

    /**
     * Flips the active state and reports it to the timeline: this track when it becomes active,
     * null when deactivated; nothing is reported without a timeline.
     */
    private static final void onTrackClicked(TimelineTrackView timelineTrackView, View view) {
        Intrinsics.checkNotNullParameter(timelineTrackView, "this$0");
        FrameMarkerView currTrackFragment = timelineTrackView.currTrackFragment;
        timelineTrackView.setTrackActive(!timelineTrackView.trackActive);
        if (timelineTrackView.trackActive) {
            PofiTimeline pofiTimeline = timelineTrackView.pofiTimeline;
            if (pofiTimeline != null) {
                pofiTimeline.setActiveTrack(timelineTrackView);
                return;
            }
            return;
        }
        PofiTimeline pofiTimeline2 = timelineTrackView.pofiTimeline;
        if (pofiTimeline2 != null) {
            pofiTimeline2.setActiveTrack(null);
        }
    }

    /**
     * Either hides the header or schedules its placement at scrolledX; the hiding check reads the
     * timeline's current scrolledX rather than the argument.
     */
    private final void alignTrackHeader(BigDecimal scrolledX) {
        PofiTimeline pofiTimeline = this.pofiTimeline;
        if (pofiTimeline != null) {
            Intrinsics.checkNotNull(pofiTimeline);
            BigDecimal bigDecimalScrolledX = pofiTimeline.getScrolledX();
            BigDecimal MAX_VALUE = BigDecimal.valueOf(pofiTimeline.getMeasuredWidth());
            Intrinsics.checkNotNullExpressionValue(MAX_VALUE, "valueOf(...)");
            // Once the timeline has scrolled by at least its own measured width, the header is
            // collapsed to an empty rectangle at the origin.
            if (bigDecimalScrolledX.compareTo(MAX_VALUE) >= 0) {
                View view = this.trackHeader;
                if (view != null) {
                    view.layout(0, 0, 0, 0);
                    return;
                }
                return;
            }
            // post runs the placement later on the UI thread with the scrolledX captured now, so
            // it happens after the current measure or layout call returns.
            post(() -> layoutHeaderAt(TimelineTrackView.this, scrolledX));
        }
    }

    /**
     * Puts the header's right edge trackHeaderMargin left of the center line, shifted left by
     * scrollX; width 1000, trackLevelWidth 87, margin 20 and scrollX 100 give left 293 and right
     * 380, a span of trackLevelWidth. Height follows the active state.
     */
    private static final void layoutHeaderAt(TimelineTrackView timelineTrackView, BigDecimal scrollX) {
        Intrinsics.checkNotNullParameter(timelineTrackView, "this$0");
        Intrinsics.checkNotNullParameter(scrollX, "$scrollX");
        View view = timelineTrackView.trackHeader;
        if (view != null) {
            view.layout(((timelineTrackView.getWidth() / 2) - ((int) timelineTrackView.trackLevelWidth)) - ((int) timelineTrackView.trackHeaderMargin) - scrollX.intValue(), 0, ((timelineTrackView.getWidth() / 2) - ((int) timelineTrackView.trackHeaderMargin)) - scrollX.intValue(), (int) (timelineTrackView.trackActive ? timelineTrackView.activeTrackHeight : timelineTrackView.inactiveTrackHeight));
        }
    }

    /**
     * Default-argument entry point: when bit 1 of the mask is set, the height argument is replaced
     * by the measured height.
     */
    public static void layoutChildren$default(TimelineTrackView timelineTrackView, int i, int i2, Object obj) {
        if ((i2 & 1) != 0) {
            i = timelineTrackView.getMeasuredHeight();
        }
        timelineTrackView.layoutChildren(i);
    }

    public final float getActiveTrackHeight() {
        return this.activeTrackHeight;
    }

    public final TrackAdapter getAttachAdapter() {
        return null;
    }

    public final Paint getBgPaint() {
        return this.bgPaint;
    }

    public final FrameMarkerView getCurrTrackFragment() {
        return this.currTrackFragment;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final Paint getFrameDrawLinePaint() {
        return this.frameDrawLinePaint;
    }

    public final Paint getHeaderPaint() {
        return this.headerPaint;
    }

    public final float getInactiveTrackHeight() {
        return this.inactiveTrackHeight;
    }

    public final PofiTimeline getPofiTimeline() {
        return this.pofiTimeline;
    }

    public final BigDecimal getReMarkPointX() {
        return this.reMarkPointX;
    }

    public final float getSpacing() {
        return this.spacing;
    }

    public final String getTAG() {
        return this.TAG;
    }

    public final boolean getTrackActive() {
        return this.trackActive;
    }

    public final TrackFrameData getTrackFrameData() {
        return null;
    }

    public final View getTrackHeader() {
        return this.trackHeader;
    }

    public final float getTrackHeaderMargin() {
        return this.trackHeaderMargin;
    }

    public final int getTrackLevel() {
        return this.trackLevel;
    }

    public final float getTrackLevelWidth() {
        return this.trackLevelWidth;
    }

    public final TrackListener getTrackListener() {
        return null;
    }

    // Places every unpinned frame marker by its frame range, shifted by the timeline scroll
    public final void layoutChildren(int height) {
        // Without a timeline there is no scroll or scale to position against, so only a redraw is
        // requested.
        PofiTimeline pofiTimeline = this.pofiTimeline;
        if (pofiTimeline == null) {
            invalidate();
            return;
        }
        for (Iterator iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
            View view = (View) iterator.next();
            if (view instanceof FrameMarkerView) {
                FrameMarkerView frameMarkerView = (FrameMarkerView) view;
                // Pinned markers keep their current position, so only free markers follow scroll
                // and zoom.
                if (!frameMarkerView.isPinned()) {
                    // x = frame × currentFrameSpacing + half the measured width − scrolledX, which
                    // puts frame 0 on the center line when unscrolled; BigDecimal keeps the sum
                    // exact until intValue truncates it.
                    BigDecimal bigDecimalValueOf = BigDecimal.valueOf(frameMarkerView.getFrameData().getStartFrame());
                    Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf, "valueOf(...)");
                    BigDecimal currentFrameSpacing = pofiTimeline.getCurrentFrameSpacing();
                    Intrinsics.checkNotNullExpressionValue(currentFrameSpacing, "<get-currentFrameSpacing>(...)");
                    BigDecimal bigDecimalMultiply = bigDecimalValueOf.multiply(currentFrameSpacing);
                    Intrinsics.checkNotNullExpressionValue(bigDecimalMultiply, "multiply(...)");
                    BigDecimal MAX_VALUE = BigDecimal.valueOf(getMeasuredWidth() / 2);
                    Intrinsics.checkNotNullExpressionValue(MAX_VALUE, "valueOf(...)");
                    BigDecimal bigDecimalAdd = bigDecimalMultiply.add(MAX_VALUE);
                    Intrinsics.checkNotNullExpressionValue(bigDecimalAdd, "add(...)");
                    BigDecimal scrolledX = pofiTimeline.getScrolledX();
                    Intrinsics.checkNotNullExpressionValue(scrolledX, "<get-scrolledX>(...)");
                    BigDecimal bigDecimalSubtract = bigDecimalAdd.subtract(scrolledX);
                    Intrinsics.checkNotNullExpressionValue(bigDecimalSubtract, "subtract(...)");
                    BigDecimal bigDecimalValueOf2 = BigDecimal.valueOf(frameMarkerView.getFrameData().getEndFrame());
                    Intrinsics.checkNotNullExpressionValue(bigDecimalValueOf2, "valueOf(...)");
                    BigDecimal currentFrameSpacing2 = pofiTimeline.getCurrentFrameSpacing();
                    Intrinsics.checkNotNullExpressionValue(currentFrameSpacing2, "<get-currentFrameSpacing>(...)");
                    BigDecimal bigDecimalMultiply2 = bigDecimalValueOf2.multiply(currentFrameSpacing2);
                    Intrinsics.checkNotNullExpressionValue(bigDecimalMultiply2, "multiply(...)");
                    BigDecimal MAX_VALUE2 = BigDecimal.valueOf(getMeasuredWidth() / 2);
                    Intrinsics.checkNotNullExpressionValue(MAX_VALUE2, "valueOf(...)");
                    BigDecimal bigDecimalAdd2 = bigDecimalMultiply2.add(MAX_VALUE2);
                    Intrinsics.checkNotNullExpressionValue(bigDecimalAdd2, "add(...)");
                    BigDecimal scrolledX2 = pofiTimeline.getScrolledX();
                    Intrinsics.checkNotNullExpressionValue(scrolledX2, "<get-scrolledX>(...)");
                    BigDecimal bigDecimalSubtract2 = bigDecimalAdd2.subtract(scrolledX2);
                    Intrinsics.checkNotNullExpressionValue(bigDecimalSubtract2, "subtract(...)");
                    // The edge inset widens the marker by that amount on each side; frames 10 to
                    // 20, spacing 5, width 1000, scrolledX 100 and inset 4 give left 446 and right
                    // 504.
                    BigDecimal bigDecimalSubtract3 = bigDecimalSubtract.subtract(new BigDecimal(String.valueOf(frameMarkerView.getEdgeInset())));
                    Intrinsics.checkNotNullExpressionValue(bigDecimalSubtract3, "subtract(...)");
                    int left = bigDecimalSubtract3.intValue();
                    // Markers run from the top gap down to the given height, so they follow the
                    // row's active or inactive height.
                    int i = (int) this.spacing;
                    BigDecimal bigDecimalAdd3 = bigDecimalSubtract2.add(new BigDecimal(String.valueOf(frameMarkerView.getEdgeInset())));
                    Intrinsics.checkNotNullExpressionValue(bigDecimalAdd3, "add(...)");
                    frameMarkerView.layout(left, i, bigDecimalAdd3.intValue(), height);
                    view.invalidate();
                    frameMarkerView.refreshLayout();
                }
            }
        }
        BigDecimal ZERO = BigDecimal.ZERO;
        // BigDecimal equality also compares scale, so a zero such as 0.00 still takes this branch,
        // which adds nothing and resets the field.
        if (!Intrinsics.areEqual(this.reMarkPointX, ZERO)) {
            BigDecimal scrolledX3 = pofiTimeline.getScrolledX();
            Intrinsics.checkNotNullExpressionValue(scrolledX3, "<get-scrolledX>(...)");
            BigDecimal reMarkPointX = this.reMarkPointX;
            Intrinsics.checkNotNullExpressionValue(reMarkPointX, "reMarkPointX");
            BigDecimal bigDecimalAdd4 = scrolledX3.add(reMarkPointX);
            Intrinsics.checkNotNullExpressionValue(bigDecimalAdd4, "add(...)");
            // The pending offset is applied to the timeline's scroll once, then cleared so later
            // passes do not add it again.
            pofiTimeline.setScrolledX(bigDecimalAdd4);
            this.reMarkPointX = ZERO;
        }
        BigDecimal scrolledX4 = pofiTimeline.getScrolledX();
        Intrinsics.checkNotNullExpressionValue(scrolledX4, "<get-scrolledX>(...)");
        // The header is realigned after each marker pass so it moves with the markers.
        alignTrackHeader(scrolledX4);
        invalidate();
    }

    /**
     * The load runs only while the color flag image has no drawable, so the repeated calls from
     * onMeasure do not restart it.
     */
    public final void loadColorFlag() {
        View view = this.trackHeader;
        if (view != null) {
            Intrinsics.checkNotNull(view);
            // The header layout must contain an ImageView with id color_flag.
            ImageView imageView = (ImageView) view.findViewById(R.id.color_flag);
            if (imageView.getDrawable() == null) {
                // Rounded 4dp corners are applied on the left side only.
                Glide.with(view.getContext()).load(new ColorDrawable(-65536)).apply(RequestOptions.bitmapTransform(new MultiTransformation(new RoundedCornersTransformation((int) ViewUtilsKt.dpToPxFloat(4.0f, view.getContext()), 0, RoundedCornersTransformation.CornerType.LEFT)))).into(imageView);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The background starts at spacing, leaving the top gap unpainted.
        canvas.drawRect(0.0f, this.spacing, getMeasuredWidth(), getMeasuredHeight(), this.bgPaint);
        PofiTimeline timeline = this.pofiTimeline;
        Intrinsics.checkNotNull(timeline);
        // Left edge of the header area, the same x layoutHeaderAt gives the header view; it then
        // serves as the running x for guides and toggle.
        float width = (((getWidth() / 2) - ((int) this.trackLevelWidth)) - this.trackHeaderMargin) - timeline.getScrolledX().floatValue();
        // The body's bottom uses the state's row height rather than getHeight.
        float trackHeight = this.trackActive ? this.activeTrackHeight : this.inactiveTrackHeight;
        float rightEdge = (getWidth() / 2) - this.trackHeaderMargin;
        PofiTimeline pofiTimeline = this.pofiTimeline;
        Intrinsics.checkNotNull(pofiTimeline);
        float trackRight = rightEdge - pofiTimeline.getScrolledX().floatValue();
        // headerPaint is shared by every shape below, so each sets its color just before drawing;
        // reordering these calls changes which color a shape gets.
        this.headerPaint.setColor(-2434342);
        for (int i = 0; i != this.trackLevel; i++) {
            canvas.drawLine(width + ViewUtilsKt.dpToPxFloat(5.0f, getContext()), 0.0f, width + ViewUtilsKt.dpToPxFloat(5.0f, getContext()), getHeight(), this.headerPaint);
            width += ViewUtilsKt.dpToPxFloat(20.0f, getContext());
        }
        RectF playButtonRect = this.playButtonRect;
        // A 10dp toggle square centered vertically in the area below the gap, with center y at
        // (height − spacing) / 2 + spacing.
        playButtonRect.set(width, ((getHeight() - this.spacing) / 2.0f) - ViewUtilsKt.dpToPxFloat(5.0f, getContext()) + this.spacing, ViewUtilsKt.dpToPxFloat(10.0f, getContext()) + width, ((getHeight() - this.spacing) / 2.0f) + ViewUtilsKt.dpToPxFloat(5.0f, getContext()) + this.spacing);
        if (this.expand) {
            // Expanded: the icon is rotated a quarter turn about the toggle center using
            // playIconBounds, and save and restore keep that transform off later shapes.
            if (this.expanded) {
                canvas.save();
                canvas.translate(playButtonRect.centerX(), playButtonRect.centerY());
                canvas.rotate(90.0f);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ViewUtilKt.drawResourceToRectF(canvas, context, R.mipmap.ic_timeline_play, this.playIconBounds, this.headerPaint);
                canvas.restore();
            } else {
                // Collapsed: the icon is drawn unrotated straight into the toggle bounds.
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                ViewUtilKt.drawResourceToRectF(canvas, context2, R.mipmap.ic_timeline_play, this.playButtonRect, this.headerPaint);
            }
        } else {
            // A track that cannot expand shows a plain rounded square where the icon would be.
            this.headerPaint.setColor(android.graphics.Color.GRAY);
            canvas.drawRoundRect(this.playButtonRect, ViewUtilsKt.dpToPxFloat(2.0f, getContext()), ViewUtilsKt.dpToPxFloat(2.0f, getContext()), this.headerPaint);
        }
        // The body starts 20dp after the toggle's left edge and ends at trackRight, the header's
        // right edge.
        float bodyLeft = width + ViewUtilsKt.dpToPxFloat(20.0f, getContext());
        this.headerPaint.setColor(1308622847);
        canvas.drawRoundRect(bodyLeft, this.spacing, trackRight, trackHeight, ViewUtilsKt.dpToPxFloat(4.0f, getContext()), ViewUtilsKt.dpToPxFloat(4.0f, getContext()), this.headerPaint);
        this.headerPaint.setColor(-65536);
        // A 5dp accent on the body's left; the rectangle starting 2dp in covers its right rounded
        // corners, so only the left side stays rounded.
        canvas.drawRoundRect(bodyLeft, this.spacing, bodyLeft + ViewUtilsKt.dpToPxFloat(5.0f, getContext()), trackHeight, ViewUtilsKt.dpToPxFloat(4.0f, getContext()), ViewUtilsKt.dpToPxFloat(4.0f, getContext()), this.headerPaint);
        canvas.drawRect(ViewUtilsKt.dpToPxFloat(2.0f, getContext()) + bodyLeft, this.spacing, bodyLeft + ViewUtilsKt.dpToPxFloat(5.0f, getContext()), trackHeight, this.headerPaint);
        this.headerPaint.setColor(ViewCompat.MEASURED_STATE_MASK);
        // A 16dp rounded square inset 2dp from the body's top-right corner.
        canvas.drawRoundRect((trackRight - ViewUtilsKt.dpToPxFloat(16.0f, getContext())) - ViewUtilsKt.dpToPxFloat(2.0f, getContext()), this.spacing + ViewUtilsKt.dpToPxFloat(2.0f, getContext()), trackRight - ViewUtilsKt.dpToPxFloat(2.0f, getContext()), this.spacing + ViewUtilsKt.dpToPxFloat(16.0f, getContext()) + ViewUtilsKt.dpToPxFloat(2.0f, getContext()), ViewUtilsKt.dpToPxFloat(4.0f, getContext()), ViewUtilsKt.dpToPxFloat(4.0f, getContext()), this.headerPaint);
        canvas.save();
        canvas.translate(getMeasuredWidth() / 2.0f, 0.0f);
        canvas.restore();
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Default height is the state's row height, kept unless the parent fixes or caps it.
        int viewHeight = (int) (this.trackActive ? this.activeTrackHeight : this.inactiveTrackHeight);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int modeMeasureSpec = View.MeasureSpec.getMode(heightMeasureSpec);
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST and 1073741824 is MeasureSpec.EXACTLY; both
        // take the parent's width, while UNSPECIFIED gives 0.
        if (mode != Integer.MIN_VALUE) {
            if (mode != 1073741824) {
                width = 0;
            }
        } else {
            width = RangesKt.coerceAtLeast(0, width);
        }
        // EXACTLY takes the parent's height, and UNSPECIFIED keeps the default.
        if (modeMeasureSpec != Integer.MIN_VALUE) {
            if (modeMeasureSpec == 1073741824) {
                viewHeight = size;
            }
        } else {
            // In AT_MOST mode, the height is capped at the size the parent allows.
            viewHeight = RangesKt.coerceAtMost(viewHeight, size);
        }
        setMeasuredDimension(width, viewHeight);
        // Children are positioned here during measurement using the measured height, and the color
        // flag is retried on every pass.
        layoutChildren(viewHeight);
        loadColorFlag();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int action = event.getActionMasked();
        // Action 0 is ACTION_DOWN and 1 is ACTION_UP; an up within 200ms of the down counts as a
        // tap.
        if (action != 0) {
            if (action == 1 && System.currentTimeMillis() - this.touchDownTime < 200) {
                float width = ((getWidth() / 2) - ((int) this.trackLevelWidth)) - this.trackHeaderMargin;
                PofiTimeline pofiTimeline = this.pofiTimeline;
                Intrinsics.checkNotNull(pofiTimeline);
                float headerLeft = width - pofiTimeline.getScrolledX().floatValue();
                float rightEdge = (getWidth() / 2) - this.trackHeaderMargin;
                PofiTimeline pofiTimeline2 = this.pofiTimeline;
                Intrinsics.checkNotNull(pofiTimeline2);
                float headerRight = rightEdge - pofiTimeline2.getScrolledX().floatValue();
                float x = event.getX();
                // A tap inside the header span toggles expansion when allowed and is consumed
                // either way, so the click listener does not also flip the active state; width
                // 1000, level width 87, margin 20 and scrolledX 100 accept x from 293 to 380.
                if (headerLeft <= x && x <= headerRight) {
                    if (this.expand) {
                        setExpanded(!this.expanded);
                    }
                    return true;
                }
            }
        } else {
            this.touchDownTime = System.currentTimeMillis();
        }
        // Other events reach the superclass, which drives the click listener and so
        // onTrackClicked.
        return super.onTouchEvent(event);
    }

    public final void setAttachAdapter(TrackAdapter trackAdapter) {
    }

    public final void setCurrTrackFragment(FrameMarkerView frameMarkerView) {
    }

    /**
     * Redraws only on change, since expand chooses between the icon and the placeholder.
     */
    public final void setExpand(boolean expand) {
        if (this.expand != expand) {
            this.expand = expand;
            invalidate();
        }
    }

    public final void setExpanded(boolean expanded) {
        if (this.expanded != expanded) {
            this.expanded = expanded;
            invalidate();
        }
    }

    /**
     * The track recycler view turns this off while a gesture is attached to the timeline; the
     * value is pushed only to markers whose setting differs.
     */
    public final void setLongPressingEnable(boolean enabled) {
        if (this.longPressingEnabled != enabled) {
            this.longPressingEnabled = enabled;
            for (Iterator iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
                View view = (View) iterator.next();
                if (view instanceof FrameMarkerView) {
                    FrameMarkerView frameMarkerView = (FrameMarkerView) view;
                    if (frameMarkerView.isLongPressingEnabled() != this.longPressingEnabled) {
                        frameMarkerView.setLongPressingEnabled(this.longPressingEnabled);
                    }
                }
            }
        }
    }

    public final void setPofiTimeline(PofiTimeline pofiTimeline) {
        this.pofiTimeline = pofiTimeline;
    }

    public final void setReMarkPointX(BigDecimal bigDecimal) {
        this.reMarkPointX = bigDecimal;
    }

    /**
     * A state change updates every marker, clears marker selection on deactivation, and resizes
     * the row and header to the new height before repositioning children.
     */
    public final void setTrackActive(boolean trackActive) {
        if (this.trackActive != trackActive) {
            this.trackActive = trackActive;
            for (Iterator iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext();) {
                View view = (View) iterator.next();
                if (view instanceof FrameMarkerView) {
                    FrameMarkerView frameMarkerView = (FrameMarkerView) view;
                    frameMarkerView.setActiveState(this.trackActive);
                    if (!this.trackActive) {
                        frameMarkerView.setSelectedState(false);
                    }
                }
            }
            if (this.trackActive) {
                // Layout params must already be present, so the track needs them from its parent
                // before this runs.
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = (int) this.activeTrackHeight;
                setLayoutParams(layoutParams);
                // Measured at once with EXACTLY specs so the new height is in effect for
                // layoutChildren below, before the requested layout pass.
                measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec((int) this.activeTrackHeight, 1073741824));
            } else {
                ViewGroup.LayoutParams layoutParams2 = getLayoutParams();
                layoutParams2.height = (int) this.inactiveTrackHeight;
                setLayoutParams(layoutParams2);
                measure(View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 1073741824), View.MeasureSpec.makeMeasureSpec((int) this.inactiveTrackHeight, 1073741824));
            }
            View view2 = this.trackHeader;
            if (view2 != null) {
                // The header keeps trackLevelWidth and takes the row's new height.
                view2.setLayoutParams(new FrameLayout.LayoutParams((int) this.trackLevelWidth, getLayoutParams().height));
            }
            View view3 = this.trackHeader;
            if (view3 != null) {
                view3.measure(View.MeasureSpec.makeMeasureSpec((int) this.trackLevelWidth, 1073741824), View.MeasureSpec.makeMeasureSpec(getLayoutParams().height, 1073741824));
            }
            // Repositions markers to the new height, and the header is realigned inside this call.
            layoutChildren(getLayoutParams().height);
            loadColorFlag();
            requestLayout();
            invalidate();
        }
    }

    public final void setTrackFrameData(TrackFrameData trackFrameData) {
    }

    /**
     * The header is measured exactly at trackLevelWidth by the current row height before it is
     * added as a child, then aligned to the timeline's scroll.
     */
    public final void setTrackHeader(View view) {
        this.trackHeader = view;
        if (view != null) {
            view.measure(View.MeasureSpec.makeMeasureSpec((int) this.trackLevelWidth, 1073741824), View.MeasureSpec.makeMeasureSpec((int) (this.trackActive ? this.activeTrackHeight : this.inactiveTrackHeight), 1073741824));
            addView(view);
        }
        loadColorFlag();
        PofiTimeline pofiTimeline = this.pofiTimeline;
        // A timeline must be attached before the header is set, or this check throws.
        Intrinsics.checkNotNull(pofiTimeline);
        BigDecimal scrolledX = pofiTimeline.getScrolledX();
        Intrinsics.checkNotNullExpressionValue(scrolledX, "<get-scrolledX>(...)");
        alignTrackHeader(scrolledX);
    }

    /**
     * Only a changed level triggers a redraw of the guide lines.
     */
    public final void setTrackLevel(int trackLevel) {
        if (this.trackLevel != trackLevel) {
            this.trackLevel = trackLevel;
            invalidate();
        }
    }

    public final void setTrackListener(TrackListener trackListener) {
    }

    public final void setupTrack(TrackFrameData trackFrameData) {
        Intrinsics.checkNotNullParameter(trackFrameData, "data");
        while (getChildCount() > 1) {
            removeViewAt(1);
        }
        throw null;
    }
}
