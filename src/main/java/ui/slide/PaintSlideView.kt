/*
 * Hosts a panel built from a view binding, sizes it by SlideType and device class, animates it in
 * and out, and tints dimming masks as it moves. A constructor hook keeps the activity's
 * slideViewStack in step with panels as they are shown and hidden. That stack is also used to find
 * the mask beneath, to place INNER panels inside an enclosing panel's innerSlideContainer, and to
 * unwind INNER panels on back. show2 sets up masking, then either attaches an INNER panel directly
 * or hands off to the base class, and onBackPressed2 is the close path behind dismiss and
 * onBackPressed. Touch interception first claims every touch, then switches in onLayoutReady to a
 * slop-based vertical swipe check unless applyTypeStyle has installed its own hooks.
 */
package ui.slide

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.common.configureAutoSize
import app.view.StatusBarHelper
import app.view.createGradientDrawableWithRadii
import app.view.createRoundedGradient
import app.view.dpIntToPxInt
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getRealScreenSize
import app.view.getScreenHeight
import app.view.isTablet
import app.view.maxInt
import app.view.minInt
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.ui.widget.SlideContainerView
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

/**
 * On a tablet a NORMAL panel always passes true as the base's outside-click flag, while the init
 * block still tests the caller's clickOutSlideClose. With inStack set, the first lambda given to
 * the base appends the panel it receives to slideViewStack. The second removes every entry equal
 * to the panel it receives, so a panel that was added twice is fully cleared. With inStack false,
 * neither lambda touches the stack.
 */
@SuppressLint("ViewConstructor")
abstract class PaintSlideView<T : ViewBinding> @JvmOverloads constructor(
    val baseActivity: BaseActivity<*>,
    val slideType: SlideType = SlideType.NORMAL,
    val contentHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
    val clickOutSlideClose: Boolean = true,
    override var needMask: Boolean = false,
    attributeSet: AttributeSet? = null,
    i: Int = 0,
    inStack: Boolean = true,
    window: Window? = null
) :
    SlideContainerView(
        baseActivity,
        contentHeight,
        if (isTablet(baseActivity) && slideType == SlideType.NORMAL) true else clickOutSlideClose,
        needMask,
        attributeSet,
        i,
        window,
        {
            if (inStack) {
                baseActivity.slideViewStack.add(it)
            }
        },
        { hideSlideView ->
            if (inStack) {
                // Removing through the iterator lets entries be dropped mid-walk without a
                // ConcurrentModificationException.
                val iterator: MutableIterator<*> = baseActivity.slideViewStack.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next == hideSlideView) {
                        iterator.remove()
                    }
                }
            }
        }) {
    // When this is non-null, later INNER panels can be placed inside it; show2 skips stacked
    // panels where it is null.
    var innerSlideContainer: FrameLayout? = null
    // Assigned only in setupMask, on tablets with needMask. The fade and horizontal-slide
    // animators feed it a visibility that runs 0→1 on show and 1→0 on hide.
    private var translateCallback: ((Float) -> Unit)? = null
    // Mask of the nearest masked panel below, looked up once in setupMask. It is tinted opposite
    // to this panel's mask, so the dimming passes from one mask to the other.
    private var underMaskView: View? = null
    var isDarkMode = false

    // Scaled touch slop in pixels. checkInterceptSwipe reads it from the panel being checked.
    val touchSlop: Int

    init {
        // All show and hide animators read slideDuration, so 400 ms applies to the slide, fade and
        // sideways animations alike.
        slideDuration = 400L
        // Tests the caller's value, not the tablet-forced value handed to the base.
        if (clickOutSlideClose) {
            binding.root.setOnClickListener { v: View -> onClickOutside(v) }
        }
        // Runs after the outside-click setup, so for INNER this listener replaces that one.
        if (slideType == SlideType.INNER) {
            binding.root.setOnClickListener { v: View -> ignoreClick(v) }
        }
        // binding.root must already carry FrameLayout.LayoutParams, because updateLayoutParams
        // casts them.
        updateLayoutParams()
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun onClickOutside(v: View) {}

    // Consumes clicks on the root so they do not reach the views below
    private fun ignoreClick(v: View) {}

    // Set when a close begins, so another back press during the hide returns false instead of
    // closing twice. show2 clears it for non-INNER panels.
    private var dismissing = false

    // Records that applyTypeStyle installed its own touch hook, which onLayoutReady must leave in
    // place.
    private var touchHookStyled = false

    // For ACTIVITY, the top spacer is status-bar high on tablets and 73 dp on phones, and the root
    // turns black. For FLOAT, the spacer is 12 dp and the root gets a 20 dp rounded background.
    // Both set touchHookStyled, and all other types are left unchanged.
    fun applyTypeStyle() {
        when (slideType) {
            SlideType.ACTIVITY -> {
                // If the layout has no view_top, the spacer step is skipped and the other styling
                // still applies.
                val top = binding.root.findViewById<View>(R.id.view_top)
                if (top != null) {
                    val lp = top.layoutParams
                    lp.height =
                        if (isTablet()) ImmersionBar.getStatusBarHeight(baseActivity) else dpIntToPxInt(40 + 33, context)
                    top.layoutParams = lp
                }
                binding.root.setBackgroundColor(Color.BLACK)
                innerViewTouchCheckSlideFunction = { ev: MotionEvent -> passTouchThrough(ev) }
                injectOnTouchEvent = { ev: MotionEvent -> passTouchThroughInject(ev) }
                touchHookStyled = true
            }

            SlideType.FLOAT -> {
                val top = binding.root.findViewById<View>(R.id.view_top)
                if (top != null) {
                    val lp = top.layoutParams
                    lp.height = dpToPxInt(12F, context)
                    top.layoutParams = lp
                }
                binding.root.background =
                    createRoundedGradient(-0xe3e3e2, dpToPxFloat(20F, context))
                innerViewTouchCheckSlideFunction = { ev: MotionEvent -> passTouchThroughFloat(ev) }
                touchHookStyled = true
            }

            else -> {}
        }
    }

    // Changes layout params on tablets, and on phones only for SPECIAL. Each branch mutates the
    // existing FrameLayout params and then reassigns them, so the view picks up the change.
    private fun updateLayoutParams() {
        val contentView = binding.root
        if (isTablet()) {
            val bbLayoutParams = contentView.layoutParams as FrameLayout.LayoutParams
            val screenSize = getRealScreenSize(baseActivity)
            when (slideType) {
                SlideType.MATCH, SlideType.ACTIVITY -> {
                    bbLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    bbLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                }

                SlideType.TOP -> {
                    bbLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    bbLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                }

                SlideType.NORMAL -> {
                    bbLayoutParams.gravity = Gravity.CENTER
                    // Width is the shorter screen side less 112 dp. For example, 1600×2560 px at 2
                    // px per dp gives 1600 − 224 = 1376 px. Any fixed contentHeight makes the
                    // panel square.
                    bbLayoutParams.width =
                        (minInt(
                            screenSize[0],
                            screenSize[1]
                        ) - dpToPxFloat(112f, baseActivity)).toInt()
                    if (contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        bbLayoutParams.height = bbLayoutParams.width
                    }
                }

                SlideType.NORMAL_EQUAL_MARGIN -> {
                    bbLayoutParams.gravity = Gravity.CENTER
                    bbLayoutParams.width =
                        (minInt(
                            screenSize[0],
                            screenSize[1]
                        ) - dpToPxFloat(112f, baseActivity)).toInt()
                    // A fixed contentHeight becomes getScreenHeight() less 112 dp, while the width
                    // is computed as in NORMAL.
                    if (contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        bbLayoutParams.height =
                            (getScreenHeight() - dpToPxFloat(112f, baseActivity)).toInt()
                    }
                }

                SlideType.INNER -> {
                    bbLayoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT
                    bbLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT
                }

                SlideType.FLOAT -> {
                    bbLayoutParams.gravity = Gravity.END
                    bbLayoutParams.width = dpToPxInt(386F, baseActivity)
                    // The top margin is at least 56 dp, and the height fills the rest minus 8 dp
                    // and the navigation bar. For example, at 2 px per dp with a 2560 px screen, a
                    // 48 px status bar and a 96 px navigation bar: top = 112, bottom = 16 + 96 =
                    // 112, height = 2560 − 224 = 2336.
                    val statusBarHeight =
                        maxInt(ImmersionBar.getStatusBarHeight(baseActivity), dpToPxInt(56F, context))
                    val bottomHeight =
                        dpToPxFloat(8F, context) + StatusBarHelper.getNavigationBarHeight(baseActivity.window.decorView)
                    if (contentHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        bbLayoutParams.height =
                            (getRealScreenSize(baseActivity)[1] - statusBarHeight - bottomHeight).toInt()
                    }
                    // The top margin reuses statusBarHeight so the panel starts exactly where the
                    // height calculation assumed.
                    val maxRight = dpToPxInt(8F, context)
                    bbLayoutParams.setMargins(
                        bbLayoutParams.leftMargin,
                        statusBarHeight,
                        maxRight,
                        bbLayoutParams.bottomMargin
                    )
                }

                // A bottom-centred card 444 dp wide with 40 dp top and 94 dp bottom margins. Its
                // height keeps whatever the params already held.
                SlideType.BOTTOM_DIALOG -> {
                    bbLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bbLayoutParams.width = dpToPxInt(444F, context)
                    val topHeight = dpToPxInt(40F, context)
                    val bbBottomHeight = dpToPxInt(94F, context)
                    bbLayoutParams.setMargins(
                        bbLayoutParams.leftMargin,
                        topHeight,
                        bbLayoutParams.rightMargin,
                        bbBottomHeight
                    )
                }

                // Same as BOTTOM_DIALOG, but the bottom margin is kept as it was.
                SlideType.BOTTOM_DIALOG_NO_MARGIN -> {
                    bbLayoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                    bbLayoutParams.width = dpToPxInt(444F, context)
                    val bbTopHeight = dpToPxInt(40F, context)
                    bbLayoutParams.setMargins(
                        bbLayoutParams.leftMargin,
                        bbTopHeight,
                        bbLayoutParams.rightMargin,
                        bbLayoutParams.bottomMargin
                    )
                }

                else -> {
                    // DIALOG and SPECIAL reach this branch on tablets and become a centred panel
                    // 424 dp wide.
                    bbLayoutParams.gravity = Gravity.CENTER
                    bbLayoutParams.width = dpToPxInt(424F, context)
                }
            }
            contentView.layoutParams = bbLayoutParams
        } else {
            if (slideType == SlideType.SPECIAL) {
                val bbLayoutParams = contentView.layoutParams as FrameLayout.LayoutParams
                val screenSize = getRealScreenSize(baseActivity)
                // Height = real screen height − 15 dp − (navigation bar + status bar). For
                // example, at 3 px per dp: 2400 − 45 − (126 + 72) = 2157 px.
                val top = screenSize[1] - dpToPxFloat(15f, baseActivity)

                val bottom =
                    StatusBarHelper.getNavigationBarHeight(baseActivity.window.decorView) + StatusBarHelper.getStatusBarHeight()
                bbLayoutParams.height = (top - bottom).toInt()

                contentView.layoutParams = bbLayoutParams
            }
        }
    }

    // ACTIVITY and FLOAT are checked before the tablet test, so they slide sideways even on
    // tablets. Other tablet panels fade and scale, and phone panels rise from contentViewHeight to
    // the middle stop or to 0.
    override fun createShowAnimator(): AnimatorSet {
        if (slideType == SlideType.ACTIVITY || slideType == SlideType.FLOAT) {
            return createSlideHorizontalAnimator(true)
        }
        if (isTablet()) {
            return createFadeAnimator(true)
        }
        val objectAnimator: Animator = ObjectAnimator.ofFloat(
            binding.root,
            "translationY",
            contentViewHeight.toFloat(),
            (if (canScrollMiddle) slideMiddleTranslateY else 0).toFloat()
        )
        return AnimatorSet().apply {
            duration = slideDuration; interpolator = defaultInterpolator
            playTogether(objectAnimator)
        }
    }

    // On phones this animates a plain value from the current offset to contentViewHeight and
    // writes it into currTranslateY each frame. Because of that, the drop starts from wherever a
    // drag left the panel.
    override fun createHideAnimator(): AnimatorSet {
        if (slideType == SlideType.ACTIVITY || slideType == SlideType.FLOAT) {
            return createSlideHorizontalAnimator(false)
        }
        if (isTablet()) {
            return createFadeAnimator(false)
        }
        val objectAnimator: ValueAnimator =
            ValueAnimator.ofFloat(
                currTranslateY.toFloat(),
                contentViewHeight.toFloat()
            )
        objectAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator -> updateTranslateY(animation) })
        return AnimatorSet().apply {
            duration = slideDuration; interpolator = defaultInterpolator
            playTogether(objectAnimator)
        }
    }

    // On show, alpha goes 0→1 and scale 0.9→1; on hide, the reverse. All three run under a 1.5
    // decelerate curve. Only the alpha animator reports to translateCallback, so the masks follow
    // opacity.
    private fun createFadeAnimator(show: Boolean): AnimatorSet {
        val alphaAnimator: ValueAnimator =
            ObjectAnimator.ofFloat(
                binding.root,
                "alpha",
                if (show) 0f else 1f,
                if (show) 1f else 0f
            )
        val scaleXAnimator: ValueAnimator =
            ObjectAnimator.ofFloat(
                binding.root,
                "scaleX",
                if (show) 0.9f else 1f,
                if (show) 1f else 0.9f
            )
        val scaleYAnimator: Animator =
            ObjectAnimator.ofFloat(
                binding.root,
                "scaleY",
                if (show) 0.9f else 1f,
                if (!show) 0.9f else 1f
            )
        alphaAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation: ValueAnimator ->
            updateFadeAlpha(
                animation
            )
        })
        return AnimatorSet().apply {
            duration = slideDuration
            interpolator = DecelerateInterpolator(1.5f)
            playTogether(scaleXAnimator, scaleYAnimator, alphaAnimator)
        }
    }

    // Animates a bare 0→1 value, which updateSlideTranslation turns into translationX on every
    // frame.
    private fun createSlideHorizontalAnimator(show: Boolean): AnimatorSet {
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            updateSlideTranslation(
                show,
                animation
            )
        }
        return AnimatorSet().apply {
            duration = slideDuration
            interpolator = DecelerateInterpolator(1.5f)
            playTogether(valueAnimator)
        }
    }

    private fun updateFadeAlpha(animation: ValueAnimator) {
        if (translateCallback != null) {
            val value = animation.animatedValue as Float
            translateCallback!!.invoke(value)
        }
    }

    // On show, translationX = width − width·fraction; on hide, width·fraction. For example, a 1080
    // px root at fraction 0.25 sits at 810 px while showing and at 270 px while hiding. The
    // callback gets the value on show and 1 − value on hide, so it always receives visibility.
    private fun updateSlideTranslation(show: Boolean, animation: ValueAnimator) {
        binding.root.translationX =
            if (show) binding.root.width - (binding.root.width
                    * animation.animatedFraction) else (binding.root.width * animation.animatedFraction)
        if (translateCallback != null) {
            val alpha = if (show) {
                animation.animatedValue as Float
            } else {
                1.0f - (animation.animatedValue as Float)
            }
            translateCallback!!.invoke(alpha)
        }
    }

    // Updates only currTranslateY; nothing here sets translationY directly.
    private fun updateTranslateY(animation: ValueAnimator) {
        val y = animation.animatedValue as Float
        currTranslateY = y
    }

    private fun passTouchThrough(ev: MotionEvent): Boolean {
        return false
    }

    private fun passTouchThroughInject(ev: MotionEvent): Boolean {
        return false
    }

    private fun passTouchThroughFloat(ev: MotionEvent): Boolean {
        return false
    }

    // This is the default hook until onLayoutReady. It sets hookScroll and claims the event
    // whatever its type.
    private fun hookScrollOnTouch(slideContainerView: PaintSlideView<*>, ev: MotionEvent): Boolean {
        hookScroll = true
        return true
    }

    // Does nothing unless needMask is set. On tablets the tint follows opacity through
    // translateCallback; on phones it follows the vertical offset through currTranslateYCallback.
    // One ArgbEvaluator is captured and reused for every frame.
    private fun setupMask() {
        if (needMask) {
            val rgbEvaluator = ArgbEvaluator()
            underMaskView = findUnderMaskView()
            if (isTablet()) {
                translateCallback = { alpha: Float ->
                    updateMaskColorOnFade(
                        alpha,
                        rgbEvaluator
                    )
                }
            } else {
                currTranslateYCallback = { alpha: Float ->
                    updateMaskColorOnSlide(
                        alpha,
                        rgbEvaluator
                    )
                }
            }
        }
    }

    // At visibility 1 this mask shows full maskViewColor and the under mask is 0; at 0 it is the
    // reverse. For example, 0.25 puts this mask 75% of the way toward 0 and the under mask 25% of
    // the way.
    private fun updateMaskColorOnFade(animation: Float, rgbEvaluator: ArgbEvaluator) {
        val bgColorCurr = rgbEvaluator.evaluate(
            (1 - animation), maskViewColor,
            0
        ) as Int
        maskView?.setBackgroundColor(bgColorCurr)
        if (parent != null && underMaskView != null) {
            val bgColorUnder = rgbEvaluator.evaluate(
                animation, maskViewColor,
                0
            ) as Int
            underMaskView?.setBackgroundColor(bgColorUnder)
        }
    }

    // Ignores its float argument and uses currTranslateY / contentViewHeight instead. For example,
    // 250 of 1000 px gives 0.25, so this mask is 25% toward 0 and the under mask 75%. The under
    // mask is tinted only while this panel is attached.
    private fun updateMaskColorOnSlide(animation: Float, rgbEvaluator: ArgbEvaluator) {
        val bgColorCurr = rgbEvaluator.evaluate(
            currTranslateY.toFloat() / contentViewHeight, maskViewColor,
            0
        ) as Int
        maskView?.setBackgroundColor(bgColorCurr)
        if (parent != null && underMaskView != null) {
            val bgColorUnder =
                rgbEvaluator.evaluate(
                    (contentViewHeight - currTranslateY.toFloat()) / contentViewHeight,
                    maskViewColor,
                    0
                ) as Int
            underMaskView?.setBackgroundColor(bgColorUnder)
        }
    }

    // In GradientDrawable corner order, the first four values are the two top corners, always 24
    // dp. The bottom corners are 24 dp on tablets and square on phones.
    @JvmOverloads
    fun getBgDrawable(color: Int = -0xe3e3e2): GradientDrawable = createGradientDrawableWithRadii(
        color,
        floatArrayOf(
            dpToPxFloat(24f, context),
            dpToPxFloat(24f, context),
            dpToPxFloat(24F, context),
            dpToPxFloat(24F, context),
            if (isTablet()) dpToPxFloat(24F, context) else 0F,
            if (isTablet()) dpToPxFloat(24F, context) else 0F,
            if (isTablet()) dpToPxFloat(24F, context) else 0F,
            if (isTablet()) dpToPxFloat(24F, context) else 0F
        )
    )

    // Returns false while collapsed. An INNER panel detaches itself directly with no animation and
    // returns false. Any other panel first pops INNER panels off the top of the stack, then hands
    // the animated close to the base, once per show.
    override fun onBackPressed2(): Boolean {
        if (!isExpanded) {
            return false
        }
        if (slideType == SlideType.INNER) {
            if (parent != null) {
                onHideStart()
                baseActivity.slideViewStack.remove(this)
                (parent as ViewGroup).removeView(this)
                resetTranslateY()
            }
            return false
        } else {
            // Stops at the first entry that is not an INNER PaintSlideView, so only INNER panels
            // stacked directly above are closed.
            while (!baseActivity.slideViewStack.isEmpty()) {
                val slideContainerView =
                    baseActivity.slideViewStack.peek()
                if (slideContainerView is PaintSlideView<*>) {
                    if (slideContainerView.slideType == SlideType.INNER) {
                        baseActivity.slideViewStack.pop().onBackPressed2()
                    } else {
                        break
                    }
                } else {
                    break
                }
            }
        }
        if (dismissing) {
            return false
        }
        dismissing = true
        return super.onBackPressed2()
    }

    // Intercepts only on ACTION_MOVE once vertical travel reaches the slop. For example, with a
    // slop of 24, a start of 500 and rawY 530, 30 ≥ 24 sets hookScroll and moves the start to 530.
    // Every other action returns false.
    private fun checkInterceptSwipe(slideView: PaintSlideView<*>, ev: MotionEvent): Boolean {
        val touchSlop = slideView.touchSlop
        if (ev.action == MotionEvent.ACTION_MOVE) {
            if (abs(slideView.interceptStartY - ev.rawY) >= touchSlop) {
                slideView.hookScroll = true
                slideView.interceptStartY = ev.rawY
                return true
            }
        }
        return false
    }

    // Walks the stack from the top and returns the maskView of the first masked PaintSlideView
    // that is not MATCH or ACTIVITY. Masked entries of any other class are passed over, and the
    // result is null when nothing matches.
    protected fun findUnderMaskView(): View? {
        val slideViewStack = baseActivity.slideViewStack
        for (i in slideViewStack.indices.reversed()) {
            if (slideViewStack[i].needMask) {
                // MATCH and ACTIVITY views are skipped
                if (slideViewStack[i] is PaintSlideView<*>
                    && !arrayOf(
                        SlideType.MATCH,
                        SlideType.ACTIVITY
                    ).contains((slideViewStack[i] as PaintSlideView<*>).slideType)
                ) {
                    return slideViewStack[i].maskView
                }
            }
        }
        return null
    }

    // Tags with no matching fragment are skipped. Each removal is committed in its own
    // transaction, and commit runs asynchronously.
    fun removeFragmentsByTag(vararg tags: String) {
        for (tag in tags) {
            val fragment: Fragment? = baseActivity.supportFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                // 删除这个 Fragment
                baseActivity.supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    // Listeners are only ever added, so registering the same lambda twice fires it twice.
    private val dismissListeners = ArrayList<DismissListener>()

    interface DismissListener {
        fun onDismiss()
    }

    fun addDismissListener(listener: () -> Unit) {
        dismissListeners.add(object : DismissListener {
            override fun onDismiss() {
                listener()
            }
        })
    }

    // Until onLayoutReady runs, every touch is claimed for scrolling. onLayoutReady then replaces
    // this, unless applyTypeStyle has already set a touch hook.
    override var innerViewTouchCheckSlideFunction: ((MotionEvent) -> Boolean?)? = { ev: MotionEvent ->
        hookScrollOnTouch(this, ev)
    };

    // Because T is erased, this cast is unchecked, and a binding of the wrong type fails only
    // where the caller uses it.
    @Suppress("UNCHECKED_CAST")
    val binding: T get() = contentBinding as T

    // Swaps the claim-everything default for the slop-based swipe check.
    override fun onLayoutReady() {
        if (!touchHookStyled) {
            innerViewTouchCheckSlideFunction = { ev -> checkInterceptSwipe(this, ev) }
        }
    }

    // Dismiss listeners fire only if no animation is running at this point. The keyboard listener
    // stays assigned after it is removed from the decor view's observer.
    override fun onHideStart() {
        super.onHideStart()
        if (!isAnimating()) {
            dismissListeners.forEach { listener -> listener.onDismiss() }
        }
        //移除 monitor IME
        if (keyboardListener != null) {
            baseActivity.window.decorView.viewTreeObserver
                .removeOnGlobalLayoutListener(keyboardListener)
        }
    }

    // setupMask runs before the view is shown. An INNER view attaches to the nearest PaintSlideView below it that has
    // an innerSlideContainer, searching from the top of the stack. It is added directly, with no
    // show animation, and joins the stack only when that container already has children.
    override fun show2() {
        if (slideType === SlideType.INNER) {
            this.setupMask()
            if (!baseActivity.slideViewStack.isEmpty()) {
                for (i in baseActivity.slideViewStack.indices.reversed()) {
                    val lastSlideView =
                        baseActivity.slideViewStack[i]
                    if (lastSlideView is PaintSlideView<*>) {
                        val innerSlideContainer =
                            lastSlideView.innerSlideContainer
                                ?: continue
                        if (innerSlideContainer.childCount != 0) {
                            baseActivity.slideViewStack.add(this)
                        }
                        // isExpanded is set before the view is added, so an immediate back press
                        // sees the panel as open.
                        this.onShowStart()
                        isExpanded = true
                        innerSlideContainer.addView(
                            this,
                            FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                        )
                        onShown()
                        break
                    }
                }
            }
        } else {
            // The activity decides the final needMask, which setupMask reads on the next line.
            needMask = baseActivity.passThrough(needMask)
            this.setupMask()
            // Clearing the flag lets the next back press close this showing.
            dismissing = false
            super.show2()
        }
    }

    // Callers open and close a panel under these names as well.
    fun show() = show2()
    fun open() = show2()
    fun showSlide() = show2()
    fun showDialog() = show2()
    // Both calls discard onBackPressed2's result, so a refused close, whether collapsed or already
    // dismissing, does nothing visible.
    fun dismiss() { onBackPressed2() }
    fun onBackPressed() { onBackPressed2() }

    // Removed from the decor view's global layout observer in onHideStart when set.
    var keyboardListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    // Auto-size is reapplied on tablets before the layout params are recomputed for the new
    // configuration.
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTablet()) {
            configureAutoSize(baseActivity)
        }
        updateLayoutParams()
    }

    // Applies configureAutoSize to the application's current activity, and does nothing when there
    // is none.
    protected fun hideNavigation() {
        val curr = PofiApplication.instance.currentActivity
        if (curr != null) {
            configureAutoSize(curr)
        }
    }

    // Selects sizing, animation and back behaviour. On phones only SPECIAL changes layout params,
    // and only ACTIVITY and FLOAT animate sideways.
    enum class SlideType {
        /**
         * 全屏，上下可以滑动。
         */
        MATCH,

        /**
         * 像iOS那样的左右滑动ui
         */
        ACTIVITY,

        /**
         * 中间show出来的ui
         */
        NORMAL,

        /**
         * 中间show出来的ui
         */
        NORMAL_EQUAL_MARGIN,

        /**
         * On phones its height is fitted between the system bars; on tablets it falls into the
         * centred 424 dp default.
         */
        SPECIAL,

        /**
         * 内部的ui
         */
        INNER,

        /**
         * 弹出的median，居中。
         */
        DIALOG,

        /**
         * 底部的dialog。
         */
        BOTTOM_DIALOG,

        /**
         * 底部的dialog，没有bottom margin
         */
        BOTTOM_DIALOG_NO_MARGIN,

        /**
         * 右侧，类似于侧边栏。
         */
        FLOAT,

        /**
         * On tablets it spans the full width with wrap-content height; on phones it keeps its
         * existing params.
         */
        TOP,
    }
}
