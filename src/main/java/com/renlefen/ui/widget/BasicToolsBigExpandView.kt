/*
 * Implements a draggable bottom panel that stops at several heights and reshapes its strip of
 * feature buttons as it moves. Everything hangs off currTranslateY, the panel's top edge in this
 * view's coordinates. Its setter calls updateLayout, which notifies listeners, places every child
 * by hand (onLayout does nothing) and passes a 0..1 progress to FeatureAdapter so it can resize
 * its items. dispatchTouchEvent decides for each gesture whether touches drag the panel or go to
 * the children. On release, animateSettle picks a stop, asks every TranslateListener whether to
 * skip the animation, and then animates currTranslateY there. From top to bottom the stops are
 * fillTopTranslateY, the optional middleTranslateY, dynamicMaxTranslateY, maxTranslateY and, with
 * enableOverMaxToMinimum, a further position where the panel shrinks to a small square.
 */
package com.renlefen.ui.widget

import android.animation.Animator
import android.animation.FloatEvaluator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenredex.ui.widget.ClipRadiusLayout
import app.databinding.ZoomItemBinding
import decoration.GridSpacingDecoration
import app.view.ColorUtils
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.halfInt
import app.view.maxFloat
import app.view.maxInt
import app.view.setDrawableCornerRadius
import app.view.setRoundedRippleBackground
import app.view.toggleVisibilityGone
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.min

/**
 * Every constructor takes an AttributeSet, so code that builds the view directly passes null for
 * it.
 */
class BasicToolsBigExpandView : FrameLayout {

    /**
     * All three callbacks run through forEachListener, which walks a HashMap copy, so listeners
     * are called in no guaranteed order.
     */
    interface TranslateListener {
        /**
         * Called from updateLayout on every position change and on every measure pass. touching is
         * true only while a gesture the panel kept is still active. putListener also calls it
         * once, with touching false, right after registering.
         */
        fun onStateChanged(currTranslateY: Int, touching : Boolean)

        /**
         * 松手后吸附动画开始前的回调；startY是拖拽起点，targetY是吸附目标，返回true则不执行吸附动画
         */
        fun shouldInterceptSettle(startY: Float, targetY: Float, duration : Long): Boolean;

        /**
         * Called when a settle animation from animateSettle or from the canScrollLevelEnable
         * setter ends, and on release when the panel already sits exactly on a stop.
         * animateToTranslateY never calls it.
         */
        fun onTranslateSettled(currTranslateY: Int)
    }

    /**
     * Answers false to shouldInterceptSettle, so subclasses implement only the other two callbacks
     * and never block settling.
     */
    abstract class AbstractTranslateListener : TranslateListener {
        override fun shouldInterceptSettle(startY: Float, targetY: Float, duration: Long): Boolean = false
    }

    /**
     * One feature button. icon 0 switches the item to its text-only label. A null clickEvent
     * leaves the item without a click handler and caps both labels at 0.2. isEnable false only
     * dims the whole item to 0.35 and does not block clicks.
     */
    data class FunctionData(val icon: Int?, val name: String, val isEnable : Boolean, val clickEvent: ((View) -> Unit)?)

    class FeatureViewHolder(val binding: ZoomItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Binds FunctionData entries to ZoomItemBinding rows. Sizes, paddings, radius and alphas are
     * not stored per item: they are shared fields that updateProgress recomputes from the panel's
     * progress and then applies to every holder on rebind. As an inner class it reads the outer
     * featureClickable and floatEvaluator.
     */
    inner class FeatureAdapter(private val context: Context) : RecyclerView.Adapter<FeatureViewHolder>() {

        /**
         * Shared geometry filled in by updateProgress. Until it first runs, all of these are zero,
         * so items bound earlier get zero-sized layout params.
         */
        private var itemWidth = 0
        private var itemHeight = 0
        private var iconSize = 0
        private var iconPadding = 0
        private var labelAlpha = 0f
        private var iconAlpha = 0
        private var labelSize = 0
        private var labelPadding = 0
        private var cornerRadius = 0f
        /**
         * Alpha fraction for the desc label's text colour. It falls to zero at half progress,
         * while labelAlpha only rises above zero after that point.
         */
        private var labelColorAlpha = 0f
        val features = ArrayList<FunctionData>()
        /**
         * Read at bind time to choose a ripple or a plain background, and read again at click
         * time. Changing it through setClickEnabled updates backgrounds only after a rebind.
         */
        private var clickEnabled = true
        /**
         * Payload value that the three-argument onBindViewHolder treats as "reapply the shared
         * geometry only".
         */
        private val changePayload = 1
        /**
         * Starts at -1 so that the first updateProgress with any value in 0..1 always recomputes.
         */
        private var lastProgress = -1f

        /**
         * Partial rebind. For changePayload it reapplies background, label alphas, paddings and
         * sizes, but leaves the image, text, visibility and click listener untouched. Any other
         * payload falls back to a full bind, once per non-matching payload in the list.
         */
        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int, payloads: MutableList<Any>) {
            if (payloads.isNotEmpty()) {
                for (payload in payloads) {
                    if (payload == changePayload) {
                        val clickEvent = features[holder.layoutPosition].clickEvent
                        if (clickEvent != null && clickEnabled) {
                            // Clickable items get a ripple background and the rest a plain rounded
                            // one. Both use the same dark fill and the current cornerRadius.
                            holder.binding.desc.setRoundedRippleBackground(backgroundColor = 0xff080808.toInt(), radius = cornerRadius)
                        } else {
                            holder.binding.desc.background = createRoundedGradient(0xff080808.toInt(), cornerRadius)
                        }
                        // A null clickEvent caps the label at 0.2. Otherwise labelAlpha alone
                        // decides, and it stays at or below zero until progress reaches 0.5.
                        holder.binding.text.alpha = minOf(if (clickEvent == null) 0.2f else 1f, labelAlpha)
                        holder.binding.icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
                        holder.binding.desc.setPadding(labelPadding, 0, labelPadding, 0)
                        holder.binding.desc.setTextColor(
                            ColorUtils.instance.withAlphaFraction(0xc1c1c1, minOf(if (clickEvent == null) 0.2f else 1f, labelColorAlpha))
                        )
                        // iconAlpha runs from 0 to 255 with progress. The item layout must give
                        // icon a background drawable, because it is dereferenced here.
                        holder.binding.icon.background.alpha = iconAlpha
                        // Reassigning layoutParams makes the view request a new layout with the
                        // changed size.
                        holder.binding.icon.layoutParams = holder.binding.icon.layoutParams.apply {
                            width = iconSize
                            height = iconSize
                        }
                        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                            width = itemWidth
                            height = itemHeight
                        }
                        holder.binding.desc.layoutParams = holder.binding.desc.layoutParams.apply {
                            width = labelSize
                            height = labelSize
                        }
                    } else {
                        super.onBindViewHolder(holder, position, payloads)
                    }
                }
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }

        /**
         * Inflates without attaching, passing the parent so the root's layout params match the
         * RecyclerView.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
            val binding = ZoomItemBinding.inflate(LayoutInflater.from(context), parent, false)
            return FeatureViewHolder(binding)
        }

        override fun getItemCount(): Int = features.size

        override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
            val clickEvent = features[holder.layoutPosition].clickEvent
            // A null icon is mapped to resource 0.
            holder.binding.icon.setImageResource(features[position].icon ?: 0)
            if (clickEvent != null && clickEnabled) {
                holder.binding.desc.setRoundedRippleBackground(backgroundColor = 0xff080808.toInt(), radius = cornerRadius)
            } else {
                holder.binding.desc.background = createRoundedGradient(0xff080808.toInt(), cornerRadius)
            }
            holder.binding.text.text = features[position].name
            holder.binding.desc.text = features[position].name
            holder.binding.text.alpha = minOf(if (clickEvent == null) 0.2f else 1f, labelAlpha)
            holder.binding.desc.setTextColor(ColorUtils.instance.withAlphaFraction(0xc1c1c1, minOf(if (clickEvent != null) 1f else 0.2f, labelColorAlpha)))
            // 图标为0时只显示文字
            holder.binding.desc.toggleVisibilityGone(features[position].icon == 0)
            // icon and desc receive opposite flags, so the two views always switch in opposite
            // directions.
            holder.binding.icon.toggleVisibilityGone(features[position].icon != 0)
            holder.binding.icon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding)
            holder.binding.desc.setPadding(labelPadding, 0, labelPadding, 0)
            holder.binding.icon.background.alpha = iconAlpha
            holder.binding.icon.layoutParams = holder.binding.icon.layoutParams.apply {
                width = iconSize
                height = iconSize
            }
            holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
                width = itemWidth
                height = itemHeight
            }
            holder.binding.desc.layoutParams = holder.binding.desc.layoutParams.apply {
                width = labelSize
                height = labelSize
            }
            // isEnable changes only opacity. Click wiring below depends on clickEvent alone.
            holder.binding.root.alpha = if (!features[position].isEnable) 0.35f else 1f
            // Clearing the listener matters because holders are recycled: a reused holder would
            // otherwise keep the previous item's handler.
            if (clickEvent == null) {
                holder.binding.root.setOnClickListener(null)
            } else {
                // The checks run at click time, not bind time: clickEnabled, a valid position (-1
                // is RecyclerView.NO_POSITION) and the outer featureClickable. The handler is then
                // re-read from the list at the holder's current position.
                holder.binding.root.setOnClickListener {
                    if (!clickEnabled) return@setOnClickListener
                    if (holder.layoutPosition == -1 || !featureClickable) return@setOnClickListener
                    val clickTarget = features[holder.layoutPosition].clickEvent
                    clickTarget?.invoke(it)
                }
            }
        }

        /**
         * Maps r (0 = compact strip, 1 = full toolbar) to item geometry by linear interpolation
         * between dp pairs, then rebinds every item. Example, r = 0.5: itemWidth 59.5dp,
         * itemHeight 66.5dp, iconSize 56.5dp, labelAlpha 0, labelColorAlpha 0, iconAlpha 127.
         */
        fun updateProgress(r: Float) {
            // Calling again with the same r still triggers a full rebind without recomputing,
            // which picks up list changes.
            if (lastProgress == r) {
                notifyDataSetChanged()
                return
            }
            lastProgress = r
            itemWidth = floatEvaluator.evaluate(r, dpToPxFloat(47f, context), dpToPxFloat(72f, context)).toInt()
            itemHeight = floatEvaluator.evaluate(r, dpToPxFloat(45f, context), dpToPxFloat(88f, context)).toInt()
            iconSize = floatEvaluator.evaluate(r, dpToPxFloat(45f, context), dpToPxFloat(68f, context)).toInt()
            iconPadding = floatEvaluator.evaluate(r, dpToPxFloat(9f, context), dpToPxFloat(20f, context)).toInt()
            // labelAlpha runs from -1 to 1 and crosses zero at r = 0.5. labelColorAlpha runs from
            // 1 to 0 over r 0..0.5 and stays at 0 after that, so the small desc label fades out
            // before the large text label fades in. At r = 0.75 they are 0.5 and 0.
            labelAlpha = floatEvaluator.evaluate(r, -1f, 1f)
            labelColorAlpha = maxFloat(0f, floatEvaluator.evaluate(r, 1f, -1f))

            labelSize = floatEvaluator.evaluate(r, dpToPxFloat(30f, context), dpToPxFloat(68f, context)).toInt()
            labelPadding = floatEvaluator.evaluate(r, dpToPxFloat(3f, context), dpToPxFloat(20f, context)).toInt()
            cornerRadius = floatEvaluator.evaluate(r, dpToPxFloat(6f, context), dpToPxFloat(12f, context))
            // r × 255 is truncated and floored at 0. For example, r = 0.2 gives 51.
            iconAlpha = maxInt((r * 255f).toInt(), 0)
            notifyDataSetChanged()
        }

        /**
         * Only stores the flag. Backgrounds change on the next bind.
         */
        fun setClickEnabled(enabled: Boolean) {
            this.clickEnabled = enabled
        }
    }

    val BIG_EXPAND_TOP_RADIUS = dpToPxFloat(36f, context)
    /**
     * Extra margin around handleView for hit tests on DOWN and for handle taps. updateLayout sets
     * it to 10dp past maxTranslateY and back to 4dp elsewhere.
     */
    var ROD_CLICK_OFFSET = dpToPxFloat(4f, context)
    /**
     * At progress 0, half of this margin is the side inset of the panel body and the clip layout.
     */
    val SMALL_HORIZONTAL_MARGIN = dpToPxFloat(20f, context)
    val SMALL_RADIUS = dpToPxFloat(22.5f, context)
    /**
     * Top-corner radius of the panel body. It is also the clip radius at progress 0, the corner
     * radius past max, and how far the shadow reaches below the panel's top.
     */
    val SMALL_ZOOM_RADIUS = dpToPxFloat(36f, context)
    /**
     * At progress 0 the handle sits this much lower inside the feature region than at progress 1.
     * Its top is featureShouldTranslateY + 10dp + (1 − progress) × this value.
     */
    var ROD_FEATURE_MIN_MOVE_Y = dpToPxFloat(60f, context)
    /**
     * Gap left below the body at progress 0. It is also the bottom band where a DOWN in the
     * feature region goes to the children.
     */
    var FEATURE_MASK_MIN_BOTTOM = dpToPxFloat(38f, context)
    var FEATURE_MASK_MIN_HEIGHT = dpToPxFloat(45f, context)

    /**
     * feature区域相比于最小化显示收缩的差异高度
     */
    var FEATURE_MASK_NORMAL_TO_MIN_DIFF_HEIGHT = dpToPxFloat(79f, context)
    /**
     * The ZOOM and SMALL pairs give the clip layout's height and its top offset below
     * featureShouldTranslateY, interpolated from the SMALL values at progress 0 to the ZOOM values
     * at progress 1.
     */
    var ZOOM_HORIZONTAL_SCROLL_VIEW_HEIGHT = dpToPxFloat(88f, context)
    var ZOOM_HORIZONTAL_SCROLL_VIEW_TOP = dpToPxFloat(34f, context)
    var SMALL_HORIZONTAL_SCROLL_VIEW_HEIGHT = dpToPxFloat(45f, context)
    var SMALL_HORIZONTAL_SCROLL_VIEW_TOP = dpToPxFloat(79f, context)
    /**
     * Height of the toolbar region. It fixes featureShouldTranslateY and is the default and reset
     * value of dynamicFeatureHeight.
     */
    var BOTTOM_FEATURE_TOOLBAR_HEIGHT = dpToPxInt(162f, context)

    /**
     * Gradient from 80% black at the bottom to transparent at the top. It is laid out behind the
     * panel only while the panel is at or above the middle stop.
     */
    private val shadowView by lazy {
        View(context).apply {
            background = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(
                    ColorUtils.instance.withAlphaFraction(Color.BLACK, 0.8f),
                    Color.TRANSPARENT
                )
            )
        }
    }
    /**
     * The panel's visible body. It shows backgroundDrawable, whose corner radii updateLayout
     * rewrites in place, and its bounds are the reference for hit tests past max.
     */
    private val maskRootBackground by lazy { ImageView(context).apply { setImageDrawable(backgroundDrawable) }  }
    /**
     * A solid 24×4dp bar with 3dp corners. updateLayout grows its corner radius past max.
     */
    private val handleView : ImageView = createHandleView().apply {
        setImageDrawable(GradientDrawable(
            GradientDrawable.Orientation.BL_TR, intArrayOf(0xffd8d8d8.toInt(),
                0xffd8d8d8.toInt())).apply {
            cornerRadius = dpToPxFloat(3f, context)
        })
    }
    /**
     * Read by the item click handlers when a click happens, so setting it to false silences every
     * feature without a rebind.
     */
    var featureClickable = true
    val featureAdapter: FeatureAdapter = FeatureAdapter(context)
    /**
     * Horizontal list with one GridSpacingDecoration. updateLayout removes decoration 0 before
     * each add, so this initial decoration is what makes index 0 exist on the first pass, and the
     * count stays at one.
     */
    val featureRecyclerView: RecyclerView by lazy {
        RecyclerView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(GridSpacingDecoration(
                firstItemOffset = Rect(dpToPxFloat(20f, context).toInt(), 0, 0, 0),
                lastItemOffset = Rect(0, 0, dpToPxFloat(20f, context).toInt(), 0)
            ))
        }
    }
    /**
     * Container that clips the list to a radius. It is lazy, but the constructor adds it, so it
     * exists from construction.
     */
    val clipLayout : ClipRadiusLayout by lazy { ClipRadiusLayout(context).apply { addView(featureRecyclerView) } }
    /**
     * The highest stop: the currTranslateY setter never lets the panel go above it. It is also how
     * far above the panel's top the shadow starts.
     */
    var fillTopTranslateY = dpToPxInt(15f, context)
    private val floatEvaluator = FloatEvaluator()

    /**
     * Dark fill of the panel body. updateLayout edits its corner radii directly on every pass.
     */
    private val backgroundDrawable = run {
        GradientDrawable().apply {
            mutate()
            setColor(0xff1c1c1e.toInt())
        }
    }

    private fun createHandleView(): ImageView {
        return ImageView(context).apply {
            layoutParams = LayoutParams(dpToPxFloat(24f, context).toInt(), dpToPxFloat(4f, context).toInt())
        }
    }

    /**
     * Horizontal slack on each side of the shrunken body past max, where a DOWN still grabs the
     * panel.
     */
    val overMinimumHorizontalTouchPadding by lazy { dpToPxInt(30f, context) }

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    /**
     * The order children are added is their drawing order: shadow lowest, then body, handle, and
     * the list on top. Property initializers run before this body, so every child already exists
     * here and the adapter is attached last.
     */
    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {
        addView(shadowView)
        addView(maskRootBackground)
        addView(handleView)
        addView(clipLayout)
        featureRecyclerView.adapter = featureAdapter
    }

    /**
     * Lets dragging and settling go up to overTranslateYAsMinimum past maxTranslateY, where
     * updateLayout shrinks the panel to the minimum square.
     */
    var enableOverMaxToMinimum = false

    /**
     * The system's touch slop in px, used to tell a tap from a drag and a vertical drag from a
     * horizontal one.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Travel past maxTranslateY that maps to an over-max progress of 0..1.
     */
    val overTranslateYAsMinimum by lazy { dpToPxInt(30f, context) }

    /**
     * Gesture baseline, reset on each DOWN the panel keeps: raw coordinates for the slop test and
     * the time for fling and tap detection.
     */
    private var startRawX = 0f
    private var startRawY = 0f
    private var dragging: Boolean = false
    private var touchDownTime = 0L
    /**
     * Once set for a gesture, every later non-DOWN event goes straight to the children until the
     * next DOWN.
     */
    private var passToChildren = false

    var minimumCubeSize = Size(dpToPxInt(16f, context), dpToPxInt(16f, context)) //最小化状态的marker正方形宽高
    var minimumInnerCubeMargin = Size(dpToPxInt(4f, context), dpToPxInt(4f, context)) // 最小化状态正方形内侧边距

    /**
     * Turns a distance from the bottom edge into a y in this view. For example, 100 in a 2000px
     * view gives 1900. Before the first measure, measuredHeight is 0 and the result is negative.
     */
    fun convertBottomOffsetToY(bottomOffset : Int) : Int{
        return measuredHeight - bottomOffset;
    }

    /**
     * Same arithmetic as convertBottomOffsetToY.
     */
    fun convertBottomOffsetToYAlt(bottomOffset : Int) : Int{
        return measuredHeight - bottomOffset;
    }

    /**
     * The setter relays out only when the value changes, so the explicit updateLayout lays out
     * again even when already at max. Items are then rebound at the resulting progress.
     */
    fun snapToMaxTranslateY() {
        currTranslateY = maxTranslateY
        updateLayout()
        featureAdapter.updateProgress(featureProgress)
    }

    /**
     * Forces the clip container to re-measure and redraw and rebinds every item, for example after
     * addFeature or clearFeatures, which do not notify the adapter.
     */
    fun refreshClipLayout() {
        clipLayout.requestLayout()
        clipLayout.invalidate()
        featureAdapter.notifyDataSetChanged()
    }

    private val expandedContentProgress : Float
        get(){
            return maxFloat(1f, currTranslateY.toFloat().div(dynamicMaxTranslateY.toFloat()))
        }

    /**
     * Decelerate factor 1.5, shared by the settle and level-change animations and used by default
     * in animateToTranslateY.
     */
    private val decelerateInterpolator = DecelerateInterpolator(1.5f)

    /**
     * Picks a stop and animates currTranslateY there in 150ms. duration is the gesture time: under
     * 200ms while dragging counts as a fling, with direction taken from startY versus endY, where
     * a smaller endY means the finger moved up toward a smaller translate. Otherwise the stop is
     * chosen from position alone. Handle taps call this with duration 0 and a one-pixel fake
     * direction.
     */
    private fun animateSettle(startY: Float, endY: Float, duration : Long) {
        val anim : ValueAnimator
        var targetY = 0
        var intercept = false
        // The fling branch needs dragging to be set, which is why the handle-tap path sets it
        // before calling.
        if (duration < 200 && dragging) {
            // Finger moved up: go one stop higher. With the middle stop enabled, a panel between
            // middle and dynamicMax goes to middle, and one at or above middle goes to fillTop.
            if (startY > endY) {
                anim = if (canScrollMiddle) {
                    if (currTranslateY <= middleTranslateY) {
                        targetY = fillTopTranslateY
                        ValueAnimator.ofInt(currTranslateY, targetY)
                    } else if(currTranslateY <= dynamicMaxTranslateY) {
                        targetY = middleTranslateY
                        ValueAnimator.ofInt(currTranslateY, middleTranslateY)
                    } else{
                        // An upward fling from below dynamicMax lands on maxTranslateY only from
                        // the over-max range. Everywhere else it lands on dynamicMax.
                        if(currTranslateY > maxTranslateY && enableOverMaxToMinimum) {
                            targetY = maxTranslateY
                            ValueAnimator.ofInt(currTranslateY, targetY)
                        }
                        else {
                            targetY = dynamicMaxTranslateY
                            ValueAnimator.ofInt(currTranslateY, dynamicMaxTranslateY)
                        }
                    }
                }else{
                    // Without the middle stop, an upward fling from at or above dynamicMax goes
                    // straight to fillTop.
                    if(currTranslateY <= dynamicMaxTranslateY) {
                        targetY = fillTopTranslateY
                        ValueAnimator.ofInt(currTranslateY,  fillTopTranslateY)
                    } else {
                        if(currTranslateY > maxTranslateY && enableOverMaxToMinimum){
                            targetY = maxTranslateY
                            ValueAnimator.ofInt(currTranslateY, targetY)
                        }
                        else{
                            targetY = dynamicMaxTranslateY
                            ValueAnimator.ofInt(currTranslateY, dynamicMaxTranslateY)
                        }

                    }
                }
                // The update listener feeds the setter, which floors the value at fillTop and lays
                // out each frame.
                anim.interpolator = decelerateInterpolator
                anim.duration = 150L
                anim.addUpdateListener {
                    currTranslateY = it.animatedValue as Int
                }
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Reports the final position and clears touching. Unlike the other two
                    // endings, it leaves dynamicFeatureHeight as it is.
                    override fun onAnimationEnd(animation: Animator) {
                        forEachListener(onListener = { v -> v.onTranslateSettled(currTranslateY) }, after = null)
                        touching = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            } else {
                // Finger moved down: go one stop lower. For example, between dynamicMax and max
                // goes to max. At or past max, with enableOverMaxToMinimum, it goes to the
                // over-max position as long as it is not already there. Otherwise it goes to max.
                anim = if (canScrollMiddle && currTranslateY < middleTranslateY) {
                    targetY =middleTranslateY
                    ValueAnimator.ofInt(currTranslateY, middleTranslateY)//展开只支持把中间档作为向下的吸附点
                } else if (currTranslateY < dynamicMaxTranslateY) {
                    targetY = dynamicMaxTranslateY
                    ValueAnimator.ofInt(currTranslateY, dynamicMaxTranslateY)
                }else if (currTranslateY < maxTranslateY){
                    targetY = maxTranslateY
                    ValueAnimator.ofInt(currTranslateY, maxTranslateY)
                }
                else{
                    if(enableOverMaxToMinimum && currTranslateY < maxTranslateY + overTranslateYAsMinimum){
                        targetY = maxTranslateY + overTranslateYAsMinimum
                        ValueAnimator.ofInt(currTranslateY,maxTranslateY+ overTranslateYAsMinimum)
                    } else {
                        targetY = maxTranslateY
                        ValueAnimator.ofInt(currTranslateY, maxTranslateY)
                    }
                }

                anim.interpolator = decelerateInterpolator
                anim.duration = 150L
                anim.addUpdateListener {
                    currTranslateY = it.animatedValue as Int
                }
                anim.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    // Landing on maxTranslateY resets dynamicFeatureHeight, which moves
                    // dynamicMaxTranslateY back to featureShouldTranslateY.
                    override fun onAnimationEnd(animation: Animator) {
                        forEachListener(onListener = { v -> v.onTranslateSettled(currTranslateY) }, after = null)
                        if(currTranslateY == maxTranslateY){
                            dynamicFeatureHeight = BOTTOM_FEATURE_TOOLBAR_HEIGHT
                        }
                        touching=false;
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
            }
        } else {
            // middleBand is half the gap between the middle stop and dynamicMaxTranslateY, so the middle
            // stop catches anything within that band. The checks run in order and the first match
            // wins. With the default sizes (max = H - 79dp, dynamicMax = H - 162dp), anything past
            // H - 120.5dp snaps to max. Past max + 15dp it snaps to the over-max position.
            val middleBand = ((dynamicMaxTranslateY - middleTranslateY) / 2).absoluteValue
            // Example: view 800dp high, dynamicMax 638dp, middle 450dp. The band is 94dp, covering
            // 356..544dp, so a release at 500dp settles at middle and a release at 300dp, below
            // 319dp, settles at fillTop.
            anim = if(canScrollMiddle && middleTranslateY - middleBand <= currTranslateY && currTranslateY <= middleTranslateY + middleBand){
                targetY= middleTranslateY
                ValueAnimator.ofInt(currTranslateY, middleTranslateY)
            } else if(enableOverMaxToMinimum && currTranslateY > (maxTranslateY + overTranslateYAsMinimum/2)){
                targetY = maxTranslateY + overTranslateYAsMinimum
                ValueAnimator.ofInt(currTranslateY, maxTranslateY + overTranslateYAsMinimum)
            } else if (currTranslateY > (maxTranslateY - ((maxTranslateY-dynamicMaxTranslateY) / 2))) {
                targetY = maxTranslateY
                ValueAnimator.ofInt(currTranslateY, maxTranslateY)
            } else if(currTranslateY < dynamicMaxTranslateY / 2){
                targetY = fillTopTranslateY
                ValueAnimator.ofInt(currTranslateY, fillTopTranslateY)
            } else {
                targetY = dynamicMaxTranslateY
                ValueAnimator.ofInt(currTranslateY, dynamicMaxTranslateY)
            }

            anim.interpolator = decelerateInterpolator
            anim.duration = 150L
            anim.addUpdateListener {
                currTranslateY = it.animatedValue as Int
            }
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    forEachListener(onListener = { v -> v.onTranslateSettled(currTranslateY) }, after = null)
                    if(currTranslateY == maxTranslateY){
                        dynamicFeatureHeight = BOTTOM_FEATURE_TOOLBAR_HEIGHT
                    }
                    touching = false
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }

        // 每个监听都会被询问，任一返回true即拦截吸附动画
        forEachListener(onListener = { v ->
            val shouldIntercept = v.shouldInterceptSettle(startY, targetY.toFloat(), duration)
            if (!intercept && shouldIntercept) intercept = true
        }, after = {
            if (!intercept)
                anim.start()
        })
    }

    /**
     * Reached from FrameLayout's dispatch when no child consumed the event. The DOWN checks mirror
     * dispatchTouchEvent and set passToChildren. MOVE acts only if dragging is already set,
     * clamped without the over-max range. Release clears startY.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (isFeatureTranslated()) {
                    if (event.y < handleView.top - ROD_CLICK_OFFSET || event.y > measuredHeight - FEATURE_MASK_MIN_BOTTOM) {
                        passToChildren = true
                        return super.onTouchEvent(event)
                    }
                    if(currTranslateY > maxTranslateY && enableOverMaxToMinimum){
                        val left = maskRootBackground.left - overMinimumHorizontalTouchPadding
                        val right = maskRootBackground.right + overMinimumHorizontalTouchPadding
                        if(event.x.toInt() in left..right){
                            passToChildren = false
                        }
                        else {
                            passToChildren = true
                            return super.onTouchEvent(event)
                        }
                    }
                    else{
                        passToChildren = false
                    }
                } else if (currTranslateY > event.y.toInt() || event.y.toInt() > measuredHeight) {
                    passToChildren = true
                    return super.onTouchEvent(event)
                }
                else passToChildren = false

            }
            MotionEvent.ACTION_MOVE -> if (dragging) {
                val calcTranslate = startTranslateY + (event.y - startY)
                currTranslateY = if (canScrollMiddle)
                    maxInt(middleTranslateY, minOf(maxTranslateY, calcTranslate.toInt()))
                else maxInt(dynamicMaxTranslateY, minOf(maxTranslateY, calcTranslate.toInt()))
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startY = 0f
            }
        }


        return super.onTouchEvent(event)
    }

    /**
     * Only delegates. Routing and drag claiming happen in dispatchTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(event)
    }

    /**
     * DOWN decides whether the gesture belongs to the panel or to the children. Later events
     * either move the panel, consumed before children see them, or are passed to super.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // After a gesture is handed to the children, touching is cleared and the panel's logic
        // stays out until the next DOWN.
        if (ev.actionMasked != MotionEvent.ACTION_DOWN && passToChildren) {
            touching = false
            return super.dispatchTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // touching is set before the hit tests and cleared again on pass-through, so
                // listeners see true only for gestures the panel keeps.
                touching = true

                if (isFeatureTranslated()) {
                    // In the feature region, only the strip from just above the handle down to
                    // FEATURE_MASK_MIN_BOTTOM above the bottom grabs the panel. Touches above it
                    // or in the bottom band go to the children.
                    if (ev.y < handleView.top - ROD_CLICK_OFFSET || ev.y > measuredHeight - FEATURE_MASK_MIN_BOTTOM) {
                        passToChildren = true
                        touching = false
                        return super.dispatchTouchEvent(ev)
                    }
                    // Past max, x must fall within the shrunken body plus or minus
                    // overMinimumHorizontalTouchPadding. Otherwise the children get the gesture.
                    if(currTranslateY > maxTranslateY && enableOverMaxToMinimum){
                        val left = maskRootBackground.left - overMinimumHorizontalTouchPadding
                        val right = maskRootBackground.right + overMinimumHorizontalTouchPadding
                        if(ev.x.toInt() in left..right){
                            passToChildren = false
                        }
                        else {
                            passToChildren = true
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                    else{
                        passToChildren = false
                    }
                } else if (currTranslateY > ev.y.toInt() || ev.y.toInt() > measuredHeight) {
                    passToChildren = true
                    touching = false
                    return super.dispatchTouchEvent(ev)
                }
                else passToChildren = false
                // Baseline for the gesture: y and translate for drag arithmetic, time for fling
                // and tap tests.
                startRawX = ev.rawX
                startRawY = ev.rawY
                dragging = false
                startY = ev.y
                startTranslateY = currTranslateY
                touchDownTime = System.currentTimeMillis()

            }
            // On release, a panel exactly on a stop just reports it; anything else settles. Then
            // the gesture either ends as a drag or, for a quick tap on the handle, jumps one stop.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->{
                // Middle counts as a stop only when it is enabled.
                if(currTranslateY == fillTopTranslateY || currTranslateY == dynamicMaxTranslateY || (canScrollMiddle && currTranslateY == middleTranslateY) || currTranslateY == maxTranslateY) {
                    forEachListener(onListener = { v ->
                        v.onTranslateSettled(currTranslateY)

                    }, after = null)
                    if (dragging) touching = false
                }
                else {
                    // Exactly at the over-max position, 1000 forces the position branch. That
                    // branch maps the position to itself, giving a zero-length animation whose end
                    // still fires onTranslateSettled.
                    if(enableOverMaxToMinimum){
                        if(currTranslateY != maxTranslateY+overTranslateYAsMinimum)
                            animateSettle(startY, ev.y, System.currentTimeMillis() - touchDownTime)
                        else animateSettle(startY, ev.y, 1000)
                    }
                    else animateSettle(startY, ev.y, System.currentTimeMillis() - touchDownTime)
                }
                // startY is cleared after animateSettle has read it, so the tap calls below use
                // only 0 and ±1 to signal direction.
                startY = 0f
                if (dragging) {
                    return true
                }
                // 点击拖拽条时切换档位
                if (ev.x >= handleView.left - ROD_CLICK_OFFSET
                    && ev.x <= handleView.right + ROD_CLICK_OFFSET
                    && ev.y >= handleView.top - ROD_CLICK_OFFSET
                    && ev.y <= handleView.bottom + ROD_CLICK_OFFSET
                    && System.currentTimeMillis() - touchDownTime <= 200L
                ) {
                    // Makes animateSettle take the fling branch for the fake direction. dragging
                    // stays true until the next DOWN.
                    dragging = true
                    // Traces: at or above fillTop moves down, to middle if enabled and the panel
                    // is above it, otherwise to dynamicMax. At dynamicMax it moves up to middle if
                    // enabled, otherwise down to max. At or below max it moves up to dynamicMax,
                    // or to max from over-max with enableOverMaxToMinimum. At middle it moves up
                    // to fillTop. Any other position does nothing.
                    when {
                        currTranslateY <= fillTopTranslateY -> {
                            animateSettle(startY,startY+1f, 0)
                        }
                        currTranslateY == dynamicMaxTranslateY -> {
                            if(canScrollMiddle)
                                animateSettle(startY, startY-1f,0)
                            else animateSettle(startY, startY+1f,0)
                        }
                        currTranslateY >= maxTranslateY -> {
                            animateSettle(startY, startY-1, 0)
                        }
                        else -> {
                            if (currTranslateY == middleTranslateY) {
                                animateSettle(startY, startY - 1, 0)
                            }
                        }
                    }
                } else {
                    // A release that is neither a drag nor a handle tap ends touching. The event
                    // still reaches the children below.
                    touching = false;
                }
            }
            // MOVE either continues a drag or runs the slop and direction test that may start one.
            MotionEvent.ACTION_MOVE -> {
                if(dragging){
                    // Example: started at translate 600px and the finger moved 50px down, giving
                    // 650px before clamping.
                    val calcTranslate = startTranslateY + (ev.y - startY)
                    val clampedTranslate = if(canScrollMiddle){
                        // With the middle stop, the upper limit is whichever of middle and
                        // dynamicMax is higher on screen, so fillTop is reached only by settling,
                        // never by dragging. measuredHeight - dynamicFeatureHeight equals
                        // dynamicMaxTranslateY.
                        val realHeightAsDynamicMax =min(middleTranslateY, dynamicMaxTranslateY)
                        maxInt(realHeightAsDynamicMax, minOf(maxTranslateY, calcTranslate.toInt()))
                    }
                    else maxInt(measuredHeight - dynamicFeatureHeight, minOf(maxTranslateY, calcTranslate.toInt()))
                    // Past max, with enableOverMaxToMinimum, the raw position is kept up to
                    // overTranslateYAsMinimum further.
                    currTranslateY = if(calcTranslate.toInt() > maxTranslateY && enableOverMaxToMinimum) {
                        min(calcTranslate.toInt(), maxTranslateY + overTranslateYAsMinimum)
                    }
                    else clampedTranslate

                    return true
                }
                else {
                    // Horizontal distance counts half. With a slop of 8px, dx 40 and dy 15 passes
                    // the slop (20 > 8), but 15 is not above 20, so the children get the gesture.
                    // dx 10 and dy 12 starts a drag.
                    val width = ev.rawX - startRawX
                    val height = ev.rawY - startRawY
                    if((width.absoluteValue * 0.5f) > touchSlop || (height.absoluteValue * 1f) > touchSlop) {
                        if((height.absoluteValue * 1f) > (width.absoluteValue * 0.5f)) {
                            // startY is re-based to the current y so the panel does not jump by
                            // the slop distance. startTranslateY keeps its value from DOWN.
                            startY = ev.y
                            dragging = true
                            return true
                        }
                        else {
                            passToChildren = true
                            return super.dispatchTouchEvent(ev)

                        }
                    }
                    else{
                        // Below the slop, events still reach the children but are reported as
                        // consumed.
                        super.dispatchTouchEvent(ev)
                        return true
                    }
                }
            }
            else -> {
                super.dispatchTouchEvent(ev)
                return true
            }
        }
        // A kept DOWN falls through to here: the children also get it, and returning true keeps
        // the rest of the gesture coming to this view.
        super.dispatchTouchEvent(ev)
        return true
    }


    /**
     * Listeners are keyed by string, and the same key replaces the old entry. Every access
     * synchronizes on the map itself.
     */
    private val listeners = hashMapOf<String, TranslateListener>()


    /**
     * startTranslateY is currTranslateY at DOWN. startY is the y at DOWN or at drag start, and it
     * is reset to 0 on release.
     */
    private var startTranslateY: Int = 0
    var startY = 0f

    /**
     * The initializer bypasses the setter, so nothing is laid out and no listener is called until
     * the first assignment or onMeasure. The setter skips equal values, floors at
     * fillTopTranslateY, then calls updateLayout.
     */
    var currTranslateY: Int = measuredHeight - FEATURE_MASK_NORMAL_TO_MIN_DIFF_HEIGHT.toInt() //初始为最小化状态的位置
        set(value) {
            if (field != value) {
                field = maxInt(fillTopTranslateY, value)
                updateLayout()
            }
        }

    /**
     * True from featureShouldTranslateY downward, meaning the panel is in the toolbar region or
     * lower.
     */
    private fun isFeatureTranslated(): Boolean {
        return currTranslateY >= featureShouldTranslateY
    }

    /**
     * Moves the dynamicMaxTranslateY stop but triggers no layout or animation. Settling on
     * maxTranslateY resets it to BOTTOM_FEATURE_TOOLBAR_HEIGHT.
     */
    var dynamicFeatureHeight: Int = BOTTOM_FEATURE_TOOLBAR_HEIGHT
        set(value) {
            if (field != value) {
                field = value
            }
        }
    /**
     * Recomputed on each read, so it follows measuredHeight. Before the first measure it is
     * negative.
     */
    val dynamicMaxTranslateY : Int get() {
        return measuredHeight - dynamicFeatureHeight
    }

    /**
     * Measured from the top rather than the bottom. In an 800dp view the middle stop sits at
     * 450dp, above the default dynamicMax of 638dp. In a short view it can fall below dynamicMax.
     */
    val defaultMiddleTranslateY = dpToPxInt(450f, context)
    var middleTranslateY : Int = defaultMiddleTranslateY //中间档的TranslateY
    /**
     * The panel's top at rest in its lowest regular stop, 79dp above the view's bottom.
     */
    val maxTranslateY : Int get() = measuredHeight - FEATURE_MASK_NORMAL_TO_MIN_DIFF_HEIGHT.toInt()
    // 最小化状态时，feature区域的起始top
    val featureShouldTranslateY : Int get() = measuredHeight - BOTTOM_FEATURE_TOOLBAR_HEIGHT

    /**
     * Reads only bit 0b10 (value 2) of canScrollLevelEnable.
     */
    val canScrollMiddle : Boolean
        get() {
            return (canScrollLevelEnable and 0b10) == 0b10
        }

    /**
     * 可滑动的档位，默认下只支持满屏和半屏的切换，可动态控制是否有第三个档位
     */
    var canScrollLevelEnable = 0
        set(value) {
            // When the middle stop is disabled, the target is pushed down to at least
            // featureShouldTranslateY. Example: with the panel at middle, setting 0 targets
            // featureShouldTranslateY, but the animation runs only with enableOverMaxToMinimum and
            // when the panel is not at max or over-max.
            if(field != value) {
                field = value
                var dest = currTranslateY
                if(!canScrollMiddle)
                    dest = maxInt(featureShouldTranslateY, dest)
                if(dest != currTranslateY && currTranslateY != maxTranslateY && currTranslateY != (maxTranslateY + overTranslateYAsMinimum)
                    && enableOverMaxToMinimum
                ) {
                    ValueAnimator.ofInt(currTranslateY, dest).apply {
                        duration = 150L
                        interpolator = decelerateInterpolator
                        addUpdateListener {
                            currTranslateY = it.animatedValue as Int
                        }
                        addListener(
                            object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {

                                }

                                override fun onAnimationRepeat(animation: Animator) {

                                }

                                override fun onAnimationCancel(animation: Animator) {

                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    forEachListener(onListener = {
                                        it.onTranslateSettled(currTranslateY)
                                    }, after = null)
                                }

                            }
                        )
                        start()
                    }
                }
            }
        }

    /**
     * The key is the listener's hashCode as a string, so removeListener needs that same string.
     * Two listeners with equal hashCodes replace each other.
     */
    fun addTranslateListener(l: TranslateListener) {
        putListener(l.hashCode().toString(), l)
    }

    /**
     * Runs on every position change and every measure pass, with three regimes: past max,
     * shrinking by overProgress; in the feature region, morphing by featureProgress; and above it,
     * as a plain sheet. Every child's bounds come from here.
     */
    private fun updateLayout() {
        // Listeners are notified before any child moves.
        forEachListener(onListener = { s -> s.onStateChanged(currTranslateY, touching) }, after = null)
        if(currTranslateY > maxTranslateY){
            // 0 at max and 1 at max + overTranslateYAsMinimum. For example, 15dp past max gives
            // 0.5. Drags and animateToTranslateY stop at 1.
            val overProgress = (currTranslateY - maxTranslateY).toFloat().div(overTranslateYAsMinimum.toFloat())
            // The decoration is swapped on every pass, keeping exactly one.
            featureRecyclerView.removeItemDecorationAt(0)
            featureRecyclerView.addItemDecoration(
                GridSpacingDecoration(
                    firstItemOffset = Rect(dpToPxInt(10f, context), 0, 0, 0),
                    lastItemOffset = Rect(0, 0, dpToPxInt(30f, context), 0)
                )
            )
            featureAdapter.updateProgress(featureProgress)
            shadowView.layout(0,0,0,0)
            setDrawableCornerRadius(backgroundDrawable, SMALL_ZOOM_RADIUS)
            ROD_CLICK_OFFSET = dpToPxFloat(10f, context)
            // With the default sizes, bottom is H − 83dp, cubeBottom H − 38dp and centerY H −
            // 60.5dp. At overProgress 1 the body becomes a 16dp square, horizontally centered,
            // from H − 68.5dp to H − 52.5dp.
            val bottom = featureShouldTranslateY + FEATURE_MASK_NORMAL_TO_MIN_DIFF_HEIGHT
            val cubeBottom = measuredHeight - FEATURE_MASK_MIN_BOTTOM
            val centerY = (cubeBottom - bottom) / 2f + bottom
            maskRootBackground.layout(
                floatEvaluator.evaluate(overProgress, SMALL_HORIZONTAL_MARGIN / 2f, (measuredWidth - minimumCubeSize.width) / 2f).toInt(),
                floatEvaluator.evaluate(overProgress, bottom, centerY - (minimumCubeSize.height/2f)).toInt(),
                measuredWidth - floatEvaluator.evaluate(overProgress, SMALL_HORIZONTAL_MARGIN / 2f, (measuredWidth - minimumCubeSize.width) / 2f).toInt(),
                floatEvaluator.evaluate(overProgress, cubeBottom, centerY + (minimumCubeSize.height/2f)).toInt()
            )
            clipLayout.layout(maskRootBackground.left,maskRootBackground.top,maskRootBackground.right,maskRootBackground.bottom)
            clipLayout.setRadius(SMALL_ZOOM_RADIUS)
            val lp = featureRecyclerView.layoutParams
            lp.width = clipLayout.measuredWidth
            featureRecyclerView.layoutParams = lp

            // The handle starts at its feature-region spot for progress 0. At overProgress 1 it
            // fills the square inset by 4dp on each side, an 8dp square, while its corner radius
            // grows from 3dp to 20dp.
            val handleStartTop = (dpToPxFloat(10f, context) + ROD_FEATURE_MIN_MOVE_Y).toInt() + featureShouldTranslateY
            val handleStartBottom = (dpToPxFloat(14f, context) + ROD_FEATURE_MIN_MOVE_Y).toInt() + featureShouldTranslateY
            val handleLeft = floatEvaluator.evaluate(overProgress, measuredWidth/2 - dpToPxFloat(12f, context), halfInt(measuredWidth - minimumCubeSize.width)+minimumInnerCubeMargin.width)
            val handleTop = floatEvaluator.evaluate(overProgress, handleStartTop, centerY - (minimumCubeSize.height/2f) + minimumInnerCubeMargin.height)
            val handleRight = floatEvaluator.evaluate(overProgress, measuredWidth/2 + dpToPxFloat(12f, context), halfInt(measuredWidth + minimumCubeSize.width)-minimumInnerCubeMargin.width)
            val handleBottom = floatEvaluator.evaluate(overProgress, handleStartBottom, centerY + (minimumCubeSize.height/2f) - minimumInnerCubeMargin.height)
            handleView.layout(
                handleLeft.toInt(),handleTop.toInt(),handleRight.toInt(),handleBottom.toInt()
            )
            setDrawableCornerRadius(handleView.drawable, floatEvaluator.evaluate(overProgress, dpToPxFloat(3f, context), dpToPxFloat(20f, context)))
        }
        else {
            // Outside the over-max range, the list fills its parent's width again and the handle's
            // hit margin and radius return to their defaults.
            val lp = featureRecyclerView.layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            featureRecyclerView.layoutParams = lp
            ROD_CLICK_OFFSET = dpToPxFloat(4f, context)
            setDrawableCornerRadius(handleView.drawable, dpToPxFloat(3f, context))
            if (isFeatureTranslated()) {
                // 1 at featureShouldTranslateY, falling by 1 for every 79dp lower. For example,
                // 39.5dp below gives 0.5.
                val progress = featureProgress
                // Radii pairs run top-left, top-right, bottom-right, bottom-left. The top corners
                // stay at SMALL_ZOOM_RADIUS while the bottom corners shrink to 0 as progress
                // reaches 1.
                backgroundDrawable.cornerRadii = floatArrayOf(
                    SMALL_ZOOM_RADIUS, SMALL_ZOOM_RADIUS,
                    SMALL_ZOOM_RADIUS, SMALL_ZOOM_RADIUS,
                    floatEvaluator.evaluate(progress, SMALL_ZOOM_RADIUS, 0f), floatEvaluator.evaluate(
                        progress,
                        SMALL_ZOOM_RADIUS,
                        0f
                    ),
                    floatEvaluator.evaluate(progress, SMALL_ZOOM_RADIUS, 0f), floatEvaluator.evaluate(
                        progress,
                        SMALL_ZOOM_RADIUS,
                        0f
                    )
                )
                // Example at progress 0.5: 5dp side inset, top at featureShouldTranslateY +
                // 39.5dp, bottom 19dp above the view's bottom.
                val left = ((1f - progress) * (SMALL_HORIZONTAL_MARGIN / 2f)).toInt()
                val top = floatEvaluator.evaluate(
                    progress,
                    featureShouldTranslateY.toFloat() + FEATURE_MASK_NORMAL_TO_MIN_DIFF_HEIGHT,
                    featureShouldTranslateY.toFloat()
                )
                    .toInt()
                val right = measuredWidth - ((1f - progress) * (SMALL_HORIZONTAL_MARGIN / 2f)).toInt()
                val bottom = measuredHeight - floatEvaluator.evaluate(progress, FEATURE_MASK_MIN_BOTTOM, 0f).toInt()
                maskRootBackground.layout(
                    left,
                    top,
                    right,
                    bottom
                )

                // The handle drops by (1 − progress) × ROD_FEATURE_MIN_MOVE_Y, which is 30dp at
                // progress 0.5.
                handleView.layout(
                    measuredWidth / 2 - dpToPxFloat(12f, context).toInt(),
                    dpToPxFloat(10f, context).toInt() + ((1f - progress) * ROD_FEATURE_MIN_MOVE_Y).toInt() + featureShouldTranslateY,
                    measuredWidth / 2 + dpToPxFloat(12f, context).toInt(),
                    dpToPxFloat(14f, context).toInt() + ((1f - progress) * ROD_FEATURE_MIN_MOVE_Y).toInt() + featureShouldTranslateY
                )

                // The first item's leading space goes from 10dp to 20dp and the last item's
                // trailing space from 30dp to 20dp.
                featureRecyclerView.removeItemDecorationAt(0)
                featureRecyclerView.addItemDecoration(
                    GridSpacingDecoration(
                        firstItemOffset = Rect(floatEvaluator.evaluate(progress, dpToPxFloat(10f,context),dpToPxFloat(20f, context)).toInt(),0,0,0),
                        lastItemOffset = Rect(0,0, floatEvaluator.evaluate(progress, dpToPxFloat(30f, context), dpToPxFloat(20f, context)).toInt(),0)
                    )
                )
                // At progress 0.5 the clip's top is 56.5dp below featureShouldTranslateY and its
                // height is 66.5dp.
                clipLayout.layout(
                    ((1f - progress) * (SMALL_HORIZONTAL_MARGIN / 2f)).toInt(),
                    floatEvaluator.evaluate(progress, SMALL_HORIZONTAL_SCROLL_VIEW_TOP, ZOOM_HORIZONTAL_SCROLL_VIEW_TOP).toInt()
                        + featureShouldTranslateY,
                    measuredWidth - ((1f - progress) * (SMALL_HORIZONTAL_MARGIN / 2f)).toInt(),
                    (floatEvaluator.evaluate(progress, SMALL_HORIZONTAL_SCROLL_VIEW_TOP, ZOOM_HORIZONTAL_SCROLL_VIEW_TOP) +
                            floatEvaluator.evaluate(progress, SMALL_HORIZONTAL_SCROLL_VIEW_HEIGHT, ZOOM_HORIZONTAL_SCROLL_VIEW_HEIGHT)).toInt()
                        + featureShouldTranslateY
                )
                // The clip radius shrinks from SMALL_ZOOM_RADIUS at progress 0 to 0 at progress 1.
                clipLayout.setRadius(floatEvaluator.evaluate(progress, SMALL_ZOOM_RADIUS, 0f))
                featureAdapter.updateProgress(featureProgress)

                shadowView.layout(0, 0, 0, 0);
            } else {
                // Sheet regime: top corners rounded and bottom square. The body spans from
                // currTranslateY to the bottom, and the handle sits 10–14dp below the top.
                backgroundDrawable.cornerRadii = floatArrayOf(
                    SMALL_ZOOM_RADIUS, SMALL_ZOOM_RADIUS,
                    SMALL_ZOOM_RADIUS, SMALL_ZOOM_RADIUS,
                    0f, 0f,
                    0f, 0f
                )
                maskRootBackground.layout(0, currTranslateY, measuredWidth, measuredHeight)
                handleView.layout(
                    measuredWidth / 2 - dpToPxFloat(12f, context).toInt(),
                    dpToPxFloat(10f, context).toInt() + currTranslateY,
                    measuredWidth / 2 + dpToPxFloat(12f, context).toInt(),
                    dpToPxFloat(14f, context).toInt() + currTranslateY
                )
                // The shadow shows only at or above middle, with alpha |1 − curr/middle|. At curr
                // = middle/2 alpha is 0.5, and near fillTop it approaches 1. It spans from
                // fillTopTranslateY above the panel's top to SMALL_ZOOM_RADIUS below it.
                if(currTranslateY > middleTranslateY) {
                    shadowView.layout(0,0,0,0)
                    shadowView.alpha = 0f
                }
                else {
                    shadowView.alpha = abs(1f - (currTranslateY.toFloat() / middleTranslateY.toFloat()))
                    shadowView.layout(0, currTranslateY - fillTopTranslateY, measuredWidth, (currTranslateY + SMALL_ZOOM_RADIUS).toInt())
                }
            }
        }
    }

    /**
     * If a listener pass is running, a listener removed before its turn is skipped.
     */
    fun removeListener(key: String) {
        synchronized(listeners) { listeners.remove(key); null }
    }

    /**
     * Passed to onStateChanged. It is set by a kept DOWN and cleared when a settle ends or on a
     * release that is not a drag.
     */
    private var touching = false

    /**
     * Registers the listener, then reports the current position at once with touching false,
     * outside the lock.
     */
    fun putListener(key: String, l: TranslateListener) {
        synchronized(listeners) { listeners[key] = l; null }
        l.onStateChanged(currTranslateY, false)
    }

    /**
     * Iterates a copy, so callbacks may add or remove listeners. One removed by an earlier
     * callback in the same pass is skipped. Callbacks and after run while the lock is held, which
     * the same thread can re-enter.
     */
    private fun forEachListener(onListener: (TranslateListener) -> Unit, after: (() -> Unit)? = null) {
        synchronized(listeners) {
            for ((k, v) in HashMap(listeners)) if (listeners.containsKey(k)) onListener(v)
            after?.invoke()
        }
    }

    /**
     * Clamped to 0..1. featureShouldTranslateY + 79dp is 4dp above maxTranslateY, so progress is
     * already 0 before the panel reaches max.
     */
    val featureProgress: Float get() = maxFloat(0f, minOf(1f, (1f - (currTranslateY - featureShouldTranslateY).toFloat() / FEATURE_MASK_NORMAL_TO_MIN_DIFF_HEIGHT.toFloat(
    ))))

    /**
     * Appends without notifying the adapter, so call refreshClipLayout or another rebind for the
     * item to appear. Pass 0 as icon for a text-only item.
     */
    fun addFeature(icon: Int, name: String, enabled : Boolean = true, clickEvent: ((View) -> Unit)? = null) {
        featureAdapter.features.add(FunctionData(icon, name, enabled, clickEvent))
    }

    /**
     * Also leaves the adapter unnotified until the next rebind.
     */
    fun clearFeatures() {
        featureAdapter.features.clear()
    }

    /**
     * Rebinds the items and lets the list's height fill the clip layout.
     */
    fun expandFeatureHeight() {
        featureAdapter.notifyDataSetChanged()
        val lp=  featureRecyclerView.layoutParams
        lp.height = LayoutParams.MATCH_PARENT
        featureRecyclerView.layoutParams = lp
    }

    /**
     * Clicks check the flag at once, but backgrounds change only on the next bind.
     */
    fun setEnableAllFeatureClick(enable: Boolean) {
        featureAdapter.setClickEnabled(enable)
    }

    /**
     * 动画平滑过渡到目标[targetY]位置
     *
     * @param targetY 目标translateY
     * @param duration 过渡时间
     * @param alpha viewRecycler的目标透明度
     * @param interpolator 过渡插值器
     * @param onStart 动画开始回调
     * @param onChange 动画进度回调
     * @param onEnd 动画结束回调
     */
    fun animateToTranslateY(targetY: Int, duration: Long = 150L, alpha: Float = 0f,
                            interpolator: TimeInterpolator? = null,
                            onStart : ((Unit) -> Unit)? = null,
                            onChange : ((Float) -> Unit)? = null,
                            onEnd : ((Unit) -> Unit)? = null
    ) {
        // Captured first, so the fade runs from the list's current alpha.
        val startAlpha = featureRecyclerView.alpha
        // Already at the target: onStart, onChange(1) and onEnd run synchronously in that order,
        // while alpha fades over a fixed 150ms whatever duration was given.
        if(targetY == currTranslateY) {
            onStart?.invoke(Unit)
            onChange?.invoke(1f)
            featureRecyclerView.animate().setDuration(150L).alpha(alpha).start()
            onEnd?.invoke(Unit)
            return
        }
        // The target is capped at max, or at max + overTranslateYAsMinimum with
        // enableOverMaxToMinimum. For example, a target of measuredHeight becomes maxTranslateY.
        // Above, only the setter's fillTop floor applies.
        ValueAnimator.ofInt(currTranslateY,minOf(targetY, maxTranslateY+if(enableOverMaxToMinimum) overTranslateYAsMinimum else 0)).apply {
            this.duration = duration
            this.interpolator = interpolator ?: decelerateInterpolator
            addUpdateListener {
                currTranslateY = it.animatedValue as Int
                featureRecyclerView.alpha = floatEvaluator.evaluate(it.animatedFraction, startAlpha, alpha)
                onChange?.invoke(it.animatedFraction)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Only onEnd runs here. Listeners get no onTranslateSettled from this
                    // animation.
                    onEnd?.invoke(Unit)
                }
            })
            // onStart fires before start() is called.
            onStart?.invoke(Unit)
        }.start()
    }

    /**
     * super measures the children by FrameLayout's rules, then updateLayout places them, so every
     * measure pass also positions the children.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateLayout()
    }

    /**
     * Left empty so FrameLayout does not move the children away from the bounds updateLayout set.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

    }

    /**
     * Static bridges for Java callers. For addFeature, mask 12 forces enabled to true and
     * clickEvent to null, while mask 0 passes both through. For animateToTranslateY, mask 6
     * replaces duration with 150ms and alpha with 0, and targetY is always taken as given.
     */
    companion object {
        /** addFeature with Kotlin's default mask, as the Java toolbars call it (bits 2-3: enabled, clickEvent). */
        @JvmStatic
        fun addFeatureWithDefaults(view: BasicToolsBigExpandView, icon: Int, name: String, enabled: Boolean,
                                   clickEvent: ((View) -> Unit)?, mask: Int, marker: Any?) =
            view.addFeature(icon, name, if (mask and 4 != 0) true else enabled, if (mask and 8 != 0) null else clickEvent)

        /** The same call under the member's own name. */
        @JvmStatic
        fun addFeature(view: BasicToolsBigExpandView, icon: Int, name: String, enabled: Boolean,
                       clickEvent: ((View) -> Unit)?, mask: Int, marker: Any?) =
            addFeatureWithDefaults(view, icon, name, enabled, clickEvent, mask, marker)

        /** animateToTranslateY with Kotlin's default mask (bits 1-6: duration, alpha, interpolator, onStart, onChange, onEnd). */
        @JvmStatic
        fun animateToTranslateYWithDefaults(view: BasicToolsBigExpandView, targetY: Int, duration: Long, alpha: Float,
                                            interpolator: TimeInterpolator?, onStart: ((Unit) -> Unit)?,
                                            onChange: ((Float) -> Unit)?, onEnd: ((Unit) -> Unit)?, mask: Int, marker: Any?) =
            view.animateToTranslateY(targetY, if (mask and 2 != 0) 150L else duration, if (mask and 4 != 0) 0f else alpha,
                if (mask and 8 != 0) null else interpolator, if (mask and 16 != 0) null else onStart,
                if (mask and 32 != 0) null else onChange, if (mask and 64 != 0) null else onEnd)

        /** The same call under the member's own name. */
        @JvmStatic
        fun animateToTranslateY(view: BasicToolsBigExpandView, targetY: Int, duration: Long, alpha: Float,
                                interpolator: TimeInterpolator?, onStart: ((Unit) -> Unit)?,
                                onChange: ((Float) -> Unit)?, onEnd: ((Unit) -> Unit)?, mask: Int, marker: Any?) =
            animateToTranslateYWithDefaults(view, targetY, duration, alpha, interpolator, onStart, onChange, onEnd, mask, marker)
    }
}
