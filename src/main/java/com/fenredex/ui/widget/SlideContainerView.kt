/*
 * A bottom-anchored sliding panel that a subclass fills with a view binding and its own show and
 * hide animators. Construction pins the binding's root to the bottom and resolves its pixel
 * height. show2 attaches the panel to a decor view, optionally inside a full-screen mask, then
 * plays the show animation with a mask fade-in. hide plays the hide animation with a mask fade-out
 * and then detaches everything. Touch handling drags the content's translationY and, on release,
 * snaps to the top, a middle or bottom stop, or hides, so hide only acts after a show has
 * completed and set isExpanded.
 */
package com.fenredex.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import kotlin.math.abs
import app.view.getBottomInset
import app.view.getScreenHeight
import app.view.isTablet
import app.view.maxFloat

/**
 * Subclasses supply the binding, both animators and onLayoutReady; a non-null window selects its
 * decor view as host instead of the activity's.
 */
abstract class SlideContainerView(
    private val baseActivity: Activity,
    contentViewHeight: Int,
    private val closeOnOutsideClick: Boolean,
    open val needMask: Boolean,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val window: Window?,
    private val showListener: ((SlideContainerView) -> Unit)?,
    private val hideListener: ((SlideContainerView) -> Unit)?
) : FrameLayout(baseActivity, attrs, defStyleAttr) {
    /**
     * When true, move and release events over the content return false without dragging or
     * snapping.
     */
    var blockTouchEvent: Boolean = false
    /**
     * When set, it replaces all of onTouchEvent except the velocity tracker, which has already
     * recorded the event.
     */
    var injectOnTouchEvent: ((MotionEvent) -> Boolean)? = null
    /**
     * When set, its result is returned before any other intercept check, including the animating
     * and tablet checks.
     */
    var injectOnInterceptTouchEvent: ((MotionEvent) -> Boolean)? = null
    /**
     * rawY at ACTION_DOWN seen by the intercept; onTouchEvent uses it as the drag origin for every
     * move.
     */
    var interceptStartY = 0F
    /**
     * Forces moves to be intercepted and dragged even when the gesture did not start on the
     * content; cleared on release.
     */
    var hookScroll: Boolean = false
    /**
     * Recorded at ACTION_DOWN and held for the rest of the gesture, so later events of an outside
     * gesture are refused.
     */
    private var touchOutside: Boolean = false
    /**
     * Translation stops for the release snap; a value of 0 disables that stop through
     * canScrollMiddle or canScrollBottom.
     */
    var slideMiddleTranslateY = 0F
    var slideBottomTranslateY = 0F
    private val argbEvaluator = ArgbEvaluator()
    /**
     * Colour the mask reaches when shown; show fades it in from transparent, and hide fades out
     * from whatever colour the mask then has.
     */
    var maskViewColor = 0xBF000000.toInt()
    /**
     * Full-screen wrapper that this view is placed inside when needMask is true; its background
     * carries the fading colour.
     */
    val maskView = FrameLayout(context).apply {
        setBackgroundColor(Color.TRANSPARENT)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
    }
    /**
     * The first access happens in init, during superclass construction, so getViewBinding must not
     * rely on subclass fields set by their own initialisers.
     */
    val contentBinding: ViewBinding by lazy { getViewBinding() }
    protected abstract fun getViewBinding(): ViewBinding

    // Called at the start of construction, before the content view is attached.
    protected open fun preInit() {}

    /**
     * Resolved lazily on first show or hide, preferring the window given to the constructor.
     */
    val rootContainer: ViewGroup by lazy {
        if (window != null) {
            window.decorView as ViewGroup
        } else {
            baseActivity.window.decorView as ViewGroup
        }
    }
    /**
     * Set by the show and hide animator listeners; while true, show2, hide and both touch handlers
     * do nothing.
     */
    private var animating = false
    var isExpanded = false
    var slideDuration = 200L

    // Always null; a listener passed to the setter is not kept.
    var baseSlideListener: SlideListener?
        get() = null
        set(value) {}
    /**
     * After init this holds a resolved pixel height, not the constructor's layout constant, and
     * the touch math uses it to locate the content's top edge.
     */
    var contentViewHeight = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * preInit runs first, so it executes before the binding is created and attached.
     */
    init {
        preInit()
        setBackgroundColor(Color.TRANSPARENT)
        val contentLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, contentViewHeight)
        contentLayoutParams.gravity = Gravity.BOTTOM
        contentBinding.root.layoutParams = contentLayoutParams
        addView(contentBinding.root)
        // Clicks reaching this container fall outside the content, so they hide the panel;
        // otherwise, on phones, an empty listener makes the container clickable so it consumes
        // those taps.
        if (closeOnOutsideClick) {
            setOnClickListener { hide() }
        } else {
            if (!isTablet()) {
                setOnClickListener { }
            }
        }
        // For example WRAP_CONTENT measures the root at the exact display width with unbounded
        // height; MATCH_PARENT uses getScreenHeight(); any other value is taken as pixels.
        this.contentViewHeight = when (contentViewHeight) {
            ViewGroup.LayoutParams.MATCH_PARENT -> {
                getScreenHeight()
            }

            ViewGroup.LayoutParams.WRAP_CONTENT -> {
                // The listener is never removed, so the height is refreshed after every layout of
                // the root, not only the first.
                contentBinding.root.viewTreeObserver.addOnGlobalLayoutListener {
                    this.contentViewHeight = contentBinding.root.measuredHeight
                }
                contentBinding.root.measure(
                    View.MeasureSpec.makeMeasureSpec(resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                contentBinding.root.measuredHeight
            }

            else -> {
                contentViewHeight
            }
        }
        // Posted rather than called directly, so onLayoutReady runs after construction and
        // subclass initialisers have finished.
        contentBinding.root.post {
            onLayoutReady()
        }
    }

    /**
     * Starts hiding and always returns false, whether or not a hide actually began.
     */
    open fun onBackPressed2(): Boolean {
        hide()
        return false
    }

    /**
     * Cancelling fires the running AnimatorSet's end callbacks, so a show in progress finishes as
     * expanded and this hide can proceed.
     */
    open fun hide() {
        currAnimator?.let {
            if (it != null) {
                it.cancel()
            }
        }
        if (animating) {
            return
        }
        // Drops any drag in progress so a pending release cannot compute a fling from stale
        // movements.
        velocityTracker?.recycle()
        velocityTracker = null
        if (!isExpanded) {
            return
        }
        // The listener below is added before the mask animator joins the set, so both are covered
        // by the same start and end callbacks.
        val hideAnimatorSet = createHideAnimator()
        hideAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                super.onAnimationStart(animation, isReverse)
                onHideStart()
                animating = true
                baseSlideListener
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                currAnimator = null
                if (needMask) {
                    // With a mask, this view lives inside maskView, so it is detached from the
                    // mask and the mask from the root.
                    maskView.removeView(this@SlideContainerView)
                    rootContainer.removeView(maskView)
                } else {
                    rootContainer.removeView(this@SlideContainerView)
                }
                animating = false
                isExpanded = false
                val block = hideListener
                if (block != null) {
                    block(this@SlideContainerView)
                }
                // Translation is reset only after detaching, so the next show starts from 0.
                resetTranslateY()
                baseSlideListener
                baseSlideListener
            }
        })
        // The fade starts from the mask's current colour, so a hide that interrupts a partial
        // fade-in does not jump to full opacity.
        if (needMask) {
            val maskAlphaAnimator = ValueAnimator.ofFloat(0F, 1F)
            var maskAlpha = maskViewColor
            val bg = maskView.background
            if (bg != null && bg is ColorDrawable) {
                maskAlpha = bg.color
            }
            maskAlphaAnimator.addUpdateListener { animation ->
                val evaluate = argbEvaluator.evaluate(
                    animation.animatedFraction,
                    maskAlpha,
                    Color.TRANSPARENT
                ) as Int
                maskView.setBackgroundColor(evaluate)
            }
            maskAlphaAnimator.duration = slideDuration
            maskAlphaAnimator.interpolator = DecelerateInterpolator(1.5F)
            hideAnimatorSet.playTogether(maskAlphaAnimator)
        }
        // Kept so a later show2 or hide can cancel this set.
        currAnimator = hideAnimatorSet
        hideAnimatorSet.start()
    }

    abstract fun createHideAnimator(): AnimatorSet
    fun isAnimating(): Boolean {
        return animating
    }

    open fun onHideStart() {

    }

    /**
     * Drag state written at ACTION_DOWN by the intercept and read by onTouchEvent until release.
     */
    private var downY = 0F
    private var touchDownTime = 0L
    private var touchInContent = false
    var startTranslateY = 0F
    private var velocityTracker: VelocityTracker? = null
    /**
     * Leaves startTranslateY and the velocity tracker untouched; callers recycle the tracker
     * separately.
     */
    protected fun resetDrag() {
        downY = 0F
        touchDownTime = 0L
        touchInContent = false
    }

    /**
     * Returns early when animating, when the height is still the MATCH_PARENT constant, when
     * already expanded, or when already attached to a parent.
     */
    open fun show2() {
        currAnimator?.let {
            if (it != null) {
                it.cancel()
            }
        }
        if (animating) {
            return
        }
        if (contentViewHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            return
        }
        if (isExpanded) {
            return
        }
        if (parent != null) {
            return
        }
        // Stays invisible until ShowListener's start callback sets alpha to 1, so the panel does
        // not flash before its animation begins.
        alpha = 0F
        if (needMask) {
            // A bottom margin equal to the decor view's bottom inset keeps the mask and content
            // above that inset.
            val params = maskView.layoutParams as MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                baseActivity.window.decorView.getBottomInset()
            )
            maskView.layoutParams = params
            rootContainer.addView(maskView)
            maskView.addView(this)
        } else {
            val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Without a mask, the same inset is applied as bottom padding on this view.
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                baseActivity.window.decorView.getBottomInset()
            )
            this.layoutParams = layoutParams
            rootContainer.addView(this)
        }
        bringToFront()
        if (showListener != null) {
            showListener(this)
        }
        // Posted so the show animation starts after the newly attached content has been laid out.
        contentBinding.root.post(this::runShowAnimation)

    }

    val canScrollMiddle: Boolean
        get() {
            return !(slideMiddleTranslateY == 0F)
        }
    val canScrollBottom: Boolean
        get() {
            return !(slideBottomTranslateY == 0F)
        }

    protected abstract fun createShowAnimator(): AnimatorSet
    fun isTablet(): Boolean {
        return isTablet(context)
    }

    /**
     * Added to the translation when ACTION_DOWN decides whether a touch is above the panel.
     */
    protected open var topMargin = 0F

    abstract fun onLayoutReady()
    /**
     * Every write also notifies currTranslateYCallback, including animation frames and resets.
     */
    var currTranslateY: Float
        get() {
            return contentBinding.root.translationY
        }
        set(value) {
            contentBinding.root.translationY = value
            currTranslateYCallback?.invoke(value)
        }
    val defaultInterpolator = DecelerateInterpolator(1.5F)
    var currAnimator: Animator? = null
    var currTranslateYCallback: ((Float) -> Unit)? = null
    /**
     * The content's top edge is measuredHeight - contentViewHeight + currTranslateY; for example
     * 2000 - 800 + 100 puts it at 1300, so a touch at y 1200 counts as outside.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        injectOnInterceptTouchEvent?.let {
            return it(ev)
        }
        if (animating) {
            return false
        }
        if (isTablet()) {
            return false
        }
        if (ev.y < measuredHeight - contentViewHeight + currTranslateY) {
            // Outside touches go to the default handling only when the container reacts to them,
            // by hiding or through the mask.
            if (closeOnOutsideClick || needMask) {
                return super.onInterceptTouchEvent(ev)
            }
            return false
        }
        if (ev.action == MotionEvent.ACTION_DOWN) {
            touchOutside = (ev.y < measuredHeight - contentViewHeight + currTranslateY)
                    .and(!needMask)
            if (touchOutside) {
                return false
            }
        } else {
            if (touchOutside) {
                return false
            }
        }
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Captures the origin, start translation, time and a fresh velocity tracker, but
                // returns false so children still receive the gesture.
                interceptStartY = ev.rawY
                downY = ev.y
                startTranslateY = currTranslateY
                this.touchDownTime = System.currentTimeMillis()
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain()
                velocityTracker?.addMovement(ev)
                touchInContent = ev.y >= measuredHeight - contentViewHeight + currTranslateY
                false
            }

            MotionEvent.ACTION_MOVE -> {
                if (hookScroll) {
                    return true
                }
                // A null result from the hook defers to the default intercept decision.
                innerViewTouchCheckSlideFunction?.let {
                    return it.invoke(ev) ?: super.onInterceptTouchEvent(ev)
                }
                return super.onInterceptTouchEvent(ev)
            }

            // Ends the gesture by clearing the tracker, hookScroll and the drag state.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                velocityTracker?.recycle()
                velocityTracker = null
                hookScroll = false
                resetDrag()
                val duration = System.currentTimeMillis() - touchDownTime
                if (duration < 500) {
                    return super.onInterceptTouchEvent(ev)
                }
                false
            }

            else -> false
        }
    }

    /**
     * Consulted on moves the intercept sees: true steals the gesture for dragging, false leaves it
     * with the child, and null uses the default.
     */
    open var innerViewTouchCheckSlideFunction: ((MotionEvent) -> Boolean?)? = null
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Recorded before anything else, so even injected handling feeds the fling velocity.
        velocityTracker?.addMovement(event)
        injectOnTouchEvent?.let {
            return it(event)
        }
        if (animating) {
            return false
        }
        // Tablets get default view handling with no dragging.
        if (isTablet()) {
            return super.onTouchEvent(event)
        }
        if (!touchInContent and (event.y < measuredHeight - contentViewHeight + currTranslateY)) {
            if (closeOnOutsideClick || needMask) {
                return super.onTouchEvent(event)
            }
            return false
        }
        if (event.action == MotionEvent.ACTION_MOVE) {
            if (touchInContent || hookScroll) {
                if (blockTouchEvent) {
                    return false
                }
                // For example, with startTranslateY 0, interceptStartY 900 and event.y 1000, the
                // content moves to 100; maxFloat clamps it so it never rises above its rest
                // position at 0.
                downY = interceptStartY
                currTranslateY =
                    maxFloat(0F, startTranslateY + (event.y - downY))

            }
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Unlike the intercept check, this compares against the translation plus topMargin
            // rather than the content's top edge.
            touchOutside = (event.y < (currTranslateY + topMargin) && !needMask)
            if (touchOutside) {
                return false
            }
            touchInContent = event.y >= measuredHeight - contentViewHeight + currTranslateY
        }
        if (touchOutside) {
            return false
        }
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            if (touchInContent || hookScroll) {
                if (blockTouchEvent) {
                    return false
                }
                hookScroll = false
                // A release within 200 ms of the down is also reported as a click on the content.
                if (System.currentTimeMillis() - touchDownTime < 200) {
                    contentBinding.root.performClick()
                }
                val lastY = event.y
                // Values are left unset here; each branch below chooses a target, and branches
                // that hide set none.
                val animator = ValueAnimator().apply {
                    duration = 200L
                    interpolator = defaultInterpolator
                    addUpdateListener { animation ->
                        currTranslateY = animation.animatedValue as Float
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            baseSlideListener
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            resetDrag()
                            baseSlideListener
                            baseSlideListener
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            //Do nothing
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            //Do nothing
                        }

                    })
                }
                // The unit of 1000 gives pixels per second, and flings faster than 500 choose the
                // next stop in the drag direction.
                velocityTracker?.computeCurrentVelocity(1000)
                if (abs(velocityTracker?.yVelocity ?: 0F) > 500F) {
                    // Moving down goes to the next stop below the current position, middle then
                    // bottom, and hides once past both.
                    if (downY < lastY) {
                        if (canScrollMiddle && currTranslateY < slideMiddleTranslateY) {
                            animator.setFloatValues(currTranslateY, slideMiddleTranslateY)
                            animator.start()
                        } else if (canScrollBottom && currTranslateY < slideBottomTranslateY) {
                            animator.setFloatValues(currTranslateY, slideBottomTranslateY)
                            animator.start()
                        } else {
                            hide()
                            resetDrag()
                        }
                    } else {
                        // Moving up goes to the middle stop if below it, otherwise back to 0.
                        if (canScrollMiddle && currTranslateY > slideMiddleTranslateY) {
                            animator.setFloatValues(currTranslateY, slideMiddleTranslateY)
                            animator.start()
                        } else {
                            animator.setFloatValues(currTranslateY, 0F)
                            animator.start()
                        }
                    }
                } else {
                    // With middle at 600, half is 300, so a slow release between 300 and 900 snaps
                    // to the middle; below 300, or past half the content height, it falls through
                    // to the later branches.
                    val half = slideMiddleTranslateY / 2
                    if (canScrollMiddle && (half..(slideMiddleTranslateY + half)).contains(
                            currTranslateY
                        )
                    ) {
                        animator.setFloatValues(currTranslateY, slideMiddleTranslateY)
                    } else if (canScrollBottom && canScrollMiddle && currTranslateY > slideMiddleTranslateY) {
                        animator.setFloatValues(currTranslateY, slideBottomTranslateY)
                    } else if (canScrollBottom && ((slideBottomTranslateY * 0.8F)..(slideBottomTranslateY * 1.2F)).contains(
                            currTranslateY
                        )
                    ) {
                        animator.setFloatValues(currTranslateY, slideBottomTranslateY)
                    } else if (currTranslateY >= (contentBinding.root.measuredHeight / 2)) {
                        hide()
                        resetDrag()
                    } else {
                        animator.setFloatValues(currTranslateY, 0F)
                    }
                    // After snapping, a position still beyond the bottom stop hides the panel.
                    animator.addListener(object : Animator.AnimatorListener {

                        override fun onAnimationStart(animation: Animator) {

                        }

                        override fun onAnimationEnd(animation: Animator) {
                            if (canScrollBottom && currTranslateY > slideBottomTranslateY) {
                                hide()
                            }
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            //Do nothing
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                            //Do nothing
                        }

                    })
                    // Branches that called hide set no values, so this animator is not started for
                    // them.
                    if (animator.values.isNullOrEmpty()) {
                    } else {
                        animator.start()
                    }
                }
            } else if (event.action == MotionEvent.ACTION_UP) {
                hookScroll = false
                return true
            }
        }
        // Consuming the down on the content ensures the rest of the gesture is delivered here.
        return if (event.action == MotionEvent.ACTION_DOWN && touchInContent) true else super.onTouchEvent(event)
    }

    private fun runShowAnimation() {
        val animatorSet = createShowAnimator()
        animatorSet.addListener(ShowListener(this))
        // Changes no translation itself; each frame it reports currTranslateY while the subclass
        // animator moves the content.
        val translateYAnimator = ValueAnimator.ofInt(0, 1)
        translateYAnimator.addUpdateListener { animation ->
            currTranslateYCallback?.invoke(currTranslateY)
        }
        animatorSet.playTogether(translateYAnimator)
        if (needMask) {
            val maskViewAnimator = ValueAnimator.ofFloat(0F, 1F)
            maskViewAnimator.addUpdateListener { animation ->
                val evaluate = argbEvaluator.evaluate(
                    animation.animatedFraction,
                    Color.TRANSPARENT,
                    maskViewColor
                ) as Int
                maskView.setBackgroundColor(evaluate)
            }
            maskViewAnimator.duration = slideDuration
            maskViewAnimator.interpolator = DecelerateInterpolator(1.5F)
            animatorSet.playTogether(maskViewAnimator)
        }
        currAnimator = animatorSet
        animatorSet.start()
    }

    open fun resetTranslateY() {
        currTranslateY = 0F
    }

    open fun onShowStart() {

    }

    open fun onShown() {

    }

    /**
     * Start marks the panel animating and makes it visible; end marks it expanded, which hide
     * requires before it acts.
     */
    class ShowListener(private val slideContainerView: SlideContainerView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            slideContainerView.currAnimator = null
            slideContainerView.animating = false
            slideContainerView.isExpanded = true
            slideContainerView.onShown()
            slideContainerView.baseSlideListener
            slideContainerView.baseSlideListener
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            slideContainerView.onShowStart()
            slideContainerView.animating = true
            slideContainerView.alpha = 1F
            slideContainerView.baseSlideListener
        }
    }

    /**
     * Declares no members.
     */
    interface SlideListener
}
