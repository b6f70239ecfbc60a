/*
 * Drives the floating brush controls on the paint screen: a draggable panel with brush, smear and
 * rubber buttons and two vertical sliders for brush size and opacity. setupFloatControls must run
 * first; it builds the buttons, attaches the slider listeners and installs the snap-back listener
 * on moveLayout. Slider drags push values to CocosMessageBridge on the GL thread, while
 * refreshBrushPanel runs the other way, reading the engine values on the GL thread and animating
 * the sliders on the UI thread. The object-level handler, drag flags and popup are shared by every
 * listener. The handler queues the collapse and restore animations for each slider.
 */
package com.fenredex.paint.ui.paint

import app.common.configureAutoSize
import app.common.isTablet
import app.common.trackEvent
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout

import anim.AnimationCurves
import app.databinding.ActivityPaintBinding
import org.greenrobot.eventbus.EventBus
import drawable.DividerDrawable
import app.camera.event.BrushAdjustEvent
import popup.BrushValuePopup
import app.view.PointMath
import app.view.animateBackgroundColor
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setRoundedRippleBackground
import app.view.setBackgroundColor
import app.view.vibrateClick
import app.view.ColorKt.withAlpha

import com.selratec.tools.bridge.CocosMessageBridge
import com.renlefen.ui.widget.TouchMoveConstrainLayout
import com.renlefen.ui.widget.VerticalSeekBarView
import app.paint.layer.AppPaths

object FloatBrushPanel {

    /**
     * Bound to the main looper, so the view animations started in handleMessage run on the UI
     * thread even when messages are sent from elsewhere.
     */
    val handler = FloatUpdateHandler(Looper.getMainLooper())
    /**
     * Set only between onDragStart and onDragEnd of the opacity slider; it gates onProgressChanged
     * and stops requestSliderFadeIn from collapsing a slider that is in use.
     */
    var opacityDragging = false
    var sizeDragging = false
    /**
     * One popup shared by both sliders and created lazily on the first drag progress, so size and
     * opacity drags reuse the same instance.
     */
    var editor: BrushValuePopup? = null

    /**
     * Messages 1 and 2 shrink the size / opacity slider and hide its label,
     * messages 3 and 4 restore them; any other message runs its callback.
     */
    class FloatUpdateHandler(looper: Looper) : Handler(looper) {
        /**
         * Update step for message 1: the animated int is applied to both horizontal paddings, so
         * the bar narrows symmetrically while the label alpha goes linearly from the captured
         * start to 0. For example, a start alpha of 1.0 gives 0.5 at fraction 0.5.
         */
        private fun fadeOutSizeSlider(binding: ActivityPaintBinding, startAlpha: Float, animation: ValueAnimator) {
            binding.sizeSeek.setPadding(
                animation.animatedValue as Int,
                binding.sizeSeek.paddingTop,
                animation.animatedValue as Int,
                binding.sizeSeek.paddingBottom
            )
            val alpha = AppPaths.getFloatEvaluator().evaluate(animation.animatedFraction, startAlpha, 0.0f)
            binding.labelTwo.alpha = alpha
        }

        private fun fadeOutOpacitySlider(binding: ActivityPaintBinding, startAlpha: Float, animation: ValueAnimator) {
            binding.opacitySeek.setPadding(
                animation.animatedValue as Int,
                binding.opacitySeek.paddingTop,
                animation.animatedValue as Int,
                binding.opacitySeek.paddingBottom
            )
            val alpha = AppPaths.getFloatEvaluator().evaluate(animation.animatedFraction, startAlpha, 0.0f)
            binding.labelOne.alpha = alpha
        }

        /**
         * Mirror of fadeOutSizeSlider for message 3, with the label alpha heading to 1 instead of
         * 0. A label caught at 0.4 mid-fade reaches 0.7 at fraction 0.5.
         */
        private fun fadeInSizeSlider(binding: ActivityPaintBinding, startAlpha: Float, animation: ValueAnimator) {
            binding.sizeSeek.setPadding(
                animation.animatedValue as Int,
                binding.sizeSeek.paddingTop,
                animation.animatedValue as Int,
                binding.sizeSeek.paddingBottom
            )
            val alpha = AppPaths.getFloatEvaluator().evaluate(animation.animatedFraction, startAlpha, 1.0f)
            binding.labelTwo.alpha = alpha
        }

        private fun fadeInOpacitySlider(binding: ActivityPaintBinding, startAlpha: Float, animation: ValueAnimator) {
            binding.opacitySeek.setPadding(
                animation.animatedValue as Int,
                binding.opacitySeek.paddingTop,
                animation.animatedValue as Int,
                binding.opacitySeek.paddingBottom
            )
            val alpha = AppPaths.getFloatEvaluator().evaluate(animation.animatedFraction, startAlpha, 1.0f)
            binding.labelOne.alpha = alpha
        }

        override fun handleMessage(message: Message) {
            // Messages that arrive after the paint activity is gone are dropped here rather than
            // touching stale views.
            val activity = PaintActivity.instance ?: return
            val binding = activity.binding
            when (message.what) {
                1 -> {
                    // The label alpha and paddingLeft are captured at the moment the message runs,
                    // so an interrupted fade continues from where it stopped instead of jumping.
                    val alpha = binding.labelTwo.alpha
                    // The padding grows from its current value to 15dp on each side over 300 ms.
                    val animator = ValueAnimator.ofInt(binding.sizeSeek.paddingLeft, dpToPxInt(15.0f, activity))
                    animator.addUpdateListener { animation -> fadeOutSizeSlider(binding, alpha, animation) }
                    animator.addListener(SizeSliderAnimatorListener())
                    animator.duration = 300L
                    animator.interpolator = AnimationCurves.getInterpolator()
                    animator.start()
                }
                2 -> {
                    val alpha = binding.labelOne.alpha
                    val animator = ValueAnimator.ofInt(binding.opacitySeek.paddingLeft, dpToPxInt(15.0f, activity))
                    animator.addUpdateListener { animation -> fadeOutOpacitySlider(binding, alpha, animation) }
                    animator.addListener(OpacitySliderAnimatorListener())
                    animator.duration = 300L
                    animator.interpolator = AnimationCurves.getInterpolator()
                    animator.start()
                }
                3 -> {
                    val alpha = binding.labelTwo.alpha
                    // Restoring animates the padding back to 0, which is the slider's full width.
                    val animator = ValueAnimator.ofInt(binding.sizeSeek.paddingLeft, 0)
                    animator.addUpdateListener { animation -> fadeInSizeSlider(binding, alpha, animation) }
                    animator.duration = 300L
                    animator.interpolator = AnimationCurves.getInterpolator()
                    animator.start()
                }
                4 -> {
                    val alpha = binding.labelOne.alpha
                    val animator = ValueAnimator.ofInt(binding.opacitySeek.paddingLeft, 0)
                    animator.addUpdateListener { animation -> fadeInOpacitySlider(binding, alpha, animation) }
                    animator.duration = 300L
                    animator.interpolator = AnimationCurves.getInterpolator()
                    animator.start()
                }
                else -> message.callback.run()
            }
        }
    }

    private class FloatControlsTouchListener(
        private val activity: PaintActivity
    ) : TouchMoveConstrainLayout.OnMoveListenerAdapter() {
        private var settleAnimator: ValueAnimator? = null

        private fun animateMoveLayout(animation: ValueAnimator) {
            val binding = activity.binding
            binding.moveLayout.moveTo(animation.animatedValue as Int)
        }

        /**
         * Acts only when the layout reports it is out of bounds and has isAdsorption set;
         * otherwise the panel stays where the user dropped it.
         */
        override fun onPositionSettled(initialMoveX: Int, finalMoveX: Int) {
            val binding = activity.binding
            val layout = binding.moveLayout
            if (!layout.isWithinBounds() && layout.isAdsorption) {
                if (settleAnimator != null) {
                    // Cancelling fires onAnimationCancel and onAnimationEnd synchronously, which
                    // null the field. The new animator is assigned only after start, so it is not
                    // wiped out by these callbacks.
                    settleAnimator!!.cancel()
                }
                // Snap the panel back inside the parent's width
                val moveX = layout.currentMovePointX
                val parentWidth = (layout.parent as View).measuredWidth
                // The bounds passed are 0 and the parent's measured width. With a 1080 px parent,
                // the target lies between 0 and 1080, and the panel animates from its current
                // point toward it.
                val targetX = PointMath.clamp(moveX, arrayOf(0, parentWidth))
                val anim = ValueAnimator.ofInt(layout.currentMovePointX, targetX)
                anim.addUpdateListener { animation -> animateMoveLayout(animation) }
                anim.duration = 300L
                // The animated int is fed to moveLayout.moveTo on every frame, with a decelerating
                // curve so the panel slows as it lands.
                anim.interpolator = DecelerateInterpolator()
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        // Clearing the reference on both cancel and end lets the next
                        // out-of-bounds settle start without cancelling a finished animator.
                        settleAnimator = null
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        settleAnimator = null
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                anim.start()
                settleAnimator = anim
            }
        }
    }

    fun setupFloatControls(activity: PaintActivity) {
        val binding = activity.binding
        // The two rects are copied from the frames' current left, top, right and bottom once, at
        // the time of this call. Later layout changes to frameTen or frameNine are not reflected
        // in the skip list.
        val skipTouchMoveRect = binding.moveLayout.skipTouchMoveRect
        skipTouchMoveRect.add(
            RectF(
                binding.frameTen.left.toFloat(),
                binding.frameTen.top.toFloat(),
                binding.frameTen.right.toFloat(),
                binding.frameTen.bottom.toFloat()
            )
        )
        skipTouchMoveRect.add(
            RectF(
                binding.frameNine.left.toFloat(),
                binding.frameNine.top.toFloat(),
                binding.frameNine.right.toFloat(),
                binding.frameNine.bottom.toFloat()
            )
        )
        // Replaces any previous move listener; each call creates a new listener with its own
        // settleAnimator.
        binding.moveLayout.listener = FloatControlsTouchListener(activity)
        // Brush button
        val brushBtn = createToolButton(
            activity,
            2131231162,
            { imageView -> styleBrushIcon(activity, imageView) }
        ) { view -> onBrushClick(activity, view) }
        binding.floatFunctionLayout.addView(brushBtn)
        // Smear button
        val smearBtn = createToolButton(
            activity,
            2131231195,
            { imageView -> styleSmearIcon(activity, imageView) }
        ) { view -> onSmearClick(activity, view) }
        binding.floatFunctionLayout.addView(smearBtn)
        // Rubber button
        val rubberBtn = createToolButton(
            activity,
            2131231093,
            { imageView -> styleRubberIcon(activity, imageView) }
        ) { view -> onRubberClick(activity, view) }
        binding.floatFunctionLayout.addView(rubberBtn)
        // The divider is drawn between children only (SHOW_DIVIDER_MIDDLE). It is not a child
        // view, so the loops over floatFunctionLayout children never see it.
        binding.floatFunctionLayout.setDividerDrawable(DividerDrawable(dpToPxFloat(26.0f, activity), dpToPxFloat(26.0f, activity)))
        binding.floatFunctionLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)
        binding.sizeSeek.bgColor = 0xff1a1a1a.toInt()
        binding.sizeSeek.progressColor = withAlpha(Color.WHITE, 0.5f)
        binding.sizeSeek.addListener(object : VerticalSeekBarView.SeekBarListener {
            // Final commit at drag end: progress is read from the bar and scaled to 0..1, e.g. 45
            // becomes 0.45, then passed with true as the second argument. Live updates during the
            // drag pass false.
            private fun applyBrushSizeFromSlider(activity: PaintActivity) {
                val value = activity.binding.sizeSeek.progress / 100.0f
                CocosMessageBridge.setCurrentBrushSize(value, true)
            }

            private fun applyBrushSize(value: Float) {
                val newSize = value / 100.0f
                CocosMessageBridge.setCurrentBrushSize(newSize, false)
            }

            // Clears the flag before scheduling the collapse 500 ms later. onDragStart removes
            // that pending message if another drag begins within the delay.
            override fun onDragEnd() {
                sizeDragging = false
                activity.runOnGlThread { applyBrushSizeFromSlider(activity) }
                handler.sendEmptyMessageDelayed(1, 500L)
            }

            // Removing a pending message 1 first keeps a delayed collapse from an earlier drag
            // from shrinking the bar mid-drag; message 3 then restores the full width and label.
            override fun onDragStart() {
                sizeDragging = true
                handler.removeMessages(1)
                handler.sendEmptyMessage(3)
            }

            // Acts only while the user is dragging. Progress written by animateSliders therefore
            // sends nothing to the engine, posts no event and shows no popup.
            override fun onProgressChanged(value: Float) {
                if (sizeDragging) {
                    // Each step posts an event that carries both sliders' current progress, with
                    // the string identifying which slider moved.
                    EventBus.getDefault().post(
                        BrushAdjustEvent(
                            "float_brush_size",
                            activity.binding.sizeSeek.progress,
                            activity.binding.opacitySeek.progress
                        )
                    )
                    // The engine update is deferred to the GL thread. value is slider progress, so
                    // 60 becomes a brush size of 0.6.
                    activity.runOnGlThread { applyBrushSize(value) }
                    val popupRect = Rect()
                    val location = IntArray(2)
                    val seekBarThree = activity.binding.sizeSeek
                    seekBarThree.getLocationOnScreen(location)
                    // The popup anchor is the slider's on-screen bounds, widened 13dp to the left.
                    // The opacity slider uses its bounds without that offset.
                    popupRect.set(
                        location[0],
                        location[1],
                        location[0] + seekBarThree.measuredWidth,
                        location[1] + seekBarThree.measuredHeight
                    )
                    popupRect.left -= dpToPxFloat(13.0f, activity).toInt()
                    val brushEditor = activity.binding.velocityLayout.findViewWithTag<TouchMoveConstrainLayout>(
                        PaintMode.BrushEditor
                    )
                    // On a tablet the popup is skipped while a view tagged PaintMode.BrushEditor
                    // is present in velocityLayout. On phones it always shows.
                    if (!isTablet() || brushEditor == null) {
                        if (editor == null) {
                            editor = BrushValuePopup(activity)
                        }
                        editor?.updateValue(value)
                        editor?.showAtRect(activity.binding.sizeSeek, popupRect)
                    }
                }
            }
        })
        binding.opacitySeek.bgColor = 0xff1a1a1a.toInt()
        binding.opacitySeek.progressColor = withAlpha(Color.WHITE, 0.5f)
        binding.opacitySeek.addListener(object : VerticalSeekBarView.SeekBarListener {
            private fun applyBrushOpacityFromSlider(activity: PaintActivity) {
                val value = activity.binding.opacitySeek.progress / 100.0f
                CocosMessageBridge.setCurrentBrushOpacity(value, true)
            }

            private fun applyBrushOpacity(value: Float) {
                val newOpacity = value / 100.0f
                CocosMessageBridge.setCurrentBrushOpacity(newOpacity, false)
            }

            override fun onDragEnd() {
                opacityDragging = false
                // Same commit-then-collapse sequence as the size slider, using message 2 and
                // setCurrentBrushOpacity.
                activity.runOnGlThread { applyBrushOpacityFromSlider(activity) }
                handler.sendEmptyMessageDelayed(2, 500L)
            }

            // Cancels this slider's pending collapse (2) and restores it (4). The size slider's
            // messages are left alone, so each slider collapses on its own timer.
            override fun onDragStart() {
                opacityDragging = true
                handler.removeMessages(2)
                handler.sendEmptyMessage(4)
            }

            override fun onProgressChanged(value: Float) {
                if (opacityDragging) {
                    EventBus.getDefault().post(
                        BrushAdjustEvent(
                            "float_brush_opacity",
                            activity.binding.sizeSeek.progress,
                            activity.binding.opacitySeek.progress
                        )
                    )
                    activity.runOnGlThread { applyBrushOpacity(value) }
                    val popupRect = Rect()
                    val location = IntArray(2)
                    val opacitySeekBar = activity.binding.opacitySeek
                    opacitySeekBar.getLocationOnScreen(location)
                    popupRect.set(
                        location[0],
                        location[1],
                        location[0] + opacitySeekBar.measuredWidth,
                        location[1] + opacitySeekBar.measuredHeight
                    )
                    val brushEditor = activity.binding.velocityLayout.findViewWithTag<TouchMoveConstrainLayout>(
                        PaintMode.BrushEditor
                    )
                    if (!isTablet() || brushEditor == null) {
                        if (editor == null) {
                            editor = BrushValuePopup(activity)
                        }
                        editor?.updateValue(value)
                        editor?.showAtRect(activity.binding.opacitySeek, popupRect)
                    }
                }
            }
        })
    }

    private fun createToolButton(
        context: Context,
        iconRes: Int,
        style: ((ImageView) -> Unit)?,
        onClick: ((View) -> Unit)?
    ): ImageView {
        // The context is cast to Activity, so callers must pass an activity; any other context
        // throws ClassCastException here.
        configureAutoSize(context as Activity)
        val imageView = ImageView(context)
        // A 32dp square with a 16dp corner radius, half the side, so the ripple background is a
        // full circle.
        imageView.setLayoutParams(
            ViewGroup.LayoutParams(
                dpToPxFloat(32.0f, context).toInt(),
                dpToPxFloat(32.0f, context).toInt()
            )
        )
        imageView.setImageResource(iconRes)
        imageView.setRoundedRippleBackground(
            backgroundColor = Color.BLACK,
            radius = dpToPxFloat(16.0f, context)
        )
        imageView.setPadding(
            dpToPxFloat(4.0f, context).toInt(),
            0,
            dpToPxFloat(4.0f, context).toInt(),
            0
        )
        // style runs after the base background is set, so it can set the tag and override the
        // background colour for the selected state before the button is shown.
        if (style != null) {
            style(imageView)
        }
        imageView.setOnClickListener(if (onClick != null) View.OnClickListener { view -> onClick(view) } else null)
        return imageView
    }

    /**
     * Sets the tag read by refreshToolHighlight and gives the initial look: translucent white when
     * brushMode is 0, black otherwise. The smear and rubber stylers do the same for modes 2 and 1.
     */
    private fun styleBrushIcon(activity: PaintActivity, v: ImageView) {
        v.tag = "brush_purpose_0"
        if (activity.brushMode == 0) {
            setBackgroundColor(v, withAlpha(Color.WHITE, 0.5f))
        } else {
            setBackgroundColor(v, Color.BLACK)
        }
    }

    private fun styleSmearIcon(activity: PaintActivity, v: ImageView) {
        v.tag = "brush_purpose_2"
        if (activity.brushMode == 2) {
            setBackgroundColor(v, withAlpha(Color.WHITE, 0.5f))
        } else {
            setBackgroundColor(v, Color.BLACK)
        }
    }

    private fun styleRubberIcon(activity: PaintActivity, v: ImageView) {
        v.tag = "brush_purpose_1"
        if (activity.brushMode == 1) {
            setBackgroundColor(v, withAlpha(Color.WHITE, 0.5f))
        } else {
            setBackgroundColor(v, Color.BLACK)
        }
    }

    /**
     * A tap on the already-active tool opens the brush picker. A tap on another tool switches
     * brushMode to 0, moves the highlight and refreshes the brush type. The smear and rubber
     * handlers follow the same pattern with modes 2 and 1 and also send a tracking event.
     */
    private fun onBrushClick(activity: PaintActivity, view: View) {
        vibrateClick(activity)
        if (activity.brushMode == 0) {
            openBrushPicker(activity)
        } else {
            activity.setBrushPurpose(0)
            highlightSelectedTool(activity, view)
            with(BrushPickerPanel) { activity.refreshBrushTypeOnBrushPlane() }
        }
    }

    private fun onSmearClick(activity: PaintActivity, view: View) {
        trackEvent("n_brush_smear")
        vibrateClick(activity)
        if (activity.brushMode == 2) {
            openBrushPicker(activity)
        } else {
            activity.setBrushPurpose(2)
            highlightSelectedTool(activity, view)
            with(BrushPickerPanel) { activity.refreshBrushTypeOnBrushPlane() }
        }
    }

    private fun onRubberClick(activity: PaintActivity, view: View) {
        trackEvent("n_brush_rubber")
        vibrateClick(activity)
        if (activity.brushMode == 1) {
            openBrushPicker(activity)
        } else {
            activity.setBrushPurpose(1)
            highlightSelectedTool(activity, view)
            with(BrushPickerPanel) { activity.refreshBrushTypeOnBrushPlane() }
        }
    }

    /**
     * Does nothing while a save is in progress. Otherwise the tapped view, matched by identity,
     * fades to translucent white and every other child fades to black. Unlike
     * refreshToolHighlight, it does not change scale.
     */
    private fun highlightSelectedTool(activity: PaintActivity, view: View) {
        if (activity.isSaveInProgress) return
        val toolsRow = activity.binding.floatFunctionLayout
        val count = toolsRow.getChildCount()
        for (i in 0 until count) {
            val child = toolsRow.getChildAt(i)
            if (child !== view) {
                animateBackgroundColor(child, Color.BLACK)
            } else {
                val highlightColor = withAlpha(Color.WHITE, 0.5f)
                animateBackgroundColor(child, highlightColor)
            }
        }
    }

    /**
     * Resyncs the buttons with activity.brushMode, skipping children without a brush_purpose_ tag.
     * With brushMode 2, the child tagged brush_purpose_2 fades to translucent white and scales to
     * 1.0, and the others fade to black and shrink to 0.75.
     */
    fun refreshToolHighlight(activity: PaintActivity) {
        val toolsRow = activity.binding.floatFunctionLayout
        val count = toolsRow.getChildCount()
        for (i in 0 until count) {
            val child = toolsRow.getChildAt(i)
            if (child.tag != null && child.tag.toString().startsWith("brush_purpose_")) {
                if (child.tag != "brush_purpose_${activity.brushMode}") {
                    animateBackgroundColor(child, Color.BLACK)
                    // Scaling starts from the child's current scaleX, so repeated or overlapping
                    // refreshes move smoothly instead of snapping back to 1.0 first.
                    val scaleAnimator = ValueAnimator.ofFloat(child.scaleX, 0.75f)
                    scaleAnimator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        child.scaleX = value
                        child.scaleY = value
                    }
                    scaleAnimator.duration = 200L
                    scaleAnimator.interpolator = AnimationCurves.getInterpolator()
                    scaleAnimator.start()
                } else {
                    val highlightColor = withAlpha(Color.WHITE, 0.5f)
                    animateBackgroundColor(child, highlightColor)
                    val scaleAnimator = ValueAnimator.ofFloat(child.scaleX, 1.0f)
                    scaleAnimator.addUpdateListener { animation ->
                        val value = animation.animatedValue as Float
                        child.scaleX = value
                        child.scaleY = value
                    }
                    scaleAnimator.duration = 200L
                    scaleAnimator.interpolator = AnimationCurves.getInterpolator()
                    scaleAnimator.start()
                }
            }
        }
    }

    /**
     * Sends the collapse messages (1 and 2) only for sliders that are not being dragged, so a
     * slider under the finger keeps its full width.
     */
    fun requestSliderFadeIn() {
        if (!sizeDragging) {
            handler.sendEmptyMessage(1)
        }
        if (!opacityDragging) {
            handler.sendEmptyMessage(2)
        }
    }

    /**
     * Sends the restore messages for both sliders without checking the drag flags. Both are
     * queued, so they run one after the other on the main looper.
     */
    fun fadeOutSliders() {
        handler.sendEmptyMessage(3)
        handler.sendEmptyMessage(4)
    }

    /**
     * Hops to the UI thread before touching the sliders; called from there, runOnUiThread runs the
     * block immediately.
     */
    fun postSliderAnimation(activity: PaintActivity, size: Float, opacity: Float, duration: Long) {
        activity.runOnUiThread {
            animateSliders(activity, duration, size, opacity)
        }
    }

    /**
     * The engine values are read on the GL thread and only then handed to the UI thread, through
     * pushBrushValuesToSliders, postSliderAnimationFromState and postSliderAnimation, before
     * animateSliders runs.
     */
    fun refreshBrushPanel(activity: PaintActivity, duration: Long = 350L) {
        activity.runOnGlThread { pushBrushValuesToSliders(activity, duration) }
    }

    /**
     * Opacity and size are read back to back on the GL thread, so the pair sent to the UI reflects
     * one point in the engine's state.
     */
    private fun pushBrushValuesToSliders(activity: PaintActivity, duration: Long) {
        val opacity = CocosMessageBridge.getCurrentBrushOpacity()
        val size = CocosMessageBridge.getCurrentBrushSize()
        activity.runOnUiThread {
            postSliderAnimationFromState(activity, size, opacity, duration)
        }
    }

    private fun postSliderAnimationFromState(activity: PaintActivity, size: Float, opacity: Float, duration: Long) {
        postSliderAnimation(activity, size, opacity, duration)
    }

    /**
     * Captures each slider's progress at the start; sizeStart holds the opacity slider's progress
     * and sizeEnd the size slider's. The animator runs from 1 to 0, but updates use
     * animatedFraction, which still goes from 0 to 1 over the duration.
     */
    private fun animateSliders(activity: PaintActivity, duration: Long, size: Float, opacity: Float) {
        val sizeStart = activity.binding.opacitySeek.progress
        val sizeEnd = activity.binding.sizeSeek.progress
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.addUpdateListener { animation ->
            updateSliderProgress(activity, sizeEnd, size, sizeStart, opacity, animation)
        }
        animator.duration = duration
        animator.addListener(SlidersAnimatorListener(activity, activity, activity))
        animator.interpolator = AnimationCurves.getInterpolator()
        animator.start()
    }

    /**
     * Each slider is interpolated from its captured progress to the engine value times 100. For
     * example, a size slider at 20 with an engine size of 0.6 reads 40 at fraction 0.5 and 60 at
     * the end.
     */
    private fun updateSliderProgress(activity: PaintActivity, sizeEnd: Float, size: Float, sizeStart: Float, opacity: Float, animation: ValueAnimator) {
        val fraction = animation.animatedFraction
        val targetSize = sizeEnd
        val sizeValue = AppPaths.getFloatEvaluator().evaluate(fraction, targetSize, size * 100.0f)
        activity.binding.sizeSeek.progress = sizeValue
        val targetOpacity = sizeStart
        val opacityValue = AppPaths.getFloatEvaluator().evaluate(fraction, targetOpacity, opacity * 100.0f)
        activity.binding.opacitySeek.progress = opacityValue
    }
}
