/*
 * Reads, sets and animates view background colors, tests touches against views and points, and
 * builds rounded and ripple drawables. Only a bare GradientDrawable, a ColorDrawable, or
 * GradientDrawable layers inside a RippleDrawable are read or changed; other backgrounds are left
 * alone. animateBackgroundColor records itself in the shared animator map while it runs.
 * setBackgroundColor and animateColorValues cancel what is recorded, so an older animation stops
 * painting over the newer color. Drawables are mutated before changes so that shared constant
 * state is not altered for other views.
 */
@file:JvmName("ViewUtilKt")

package app.view

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.children
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator
import app.compat.CompatResources

// Background color animators currently running, keyed by their view.
private val runningAnimators = HashMap<View, Animator>()

/**
 * For a ripple only the first GradientDrawable layer is examined. If that layer has no solid
 * color, the result is null even when a later layer has one.
 */
fun getBackgroundColor(view: View): Int? {
    if(view.background is RippleDrawable){
        val rippleDrawable = view.background as RippleDrawable
        val layerCount = rippleDrawable.numberOfLayers
        for (i in 0 until layerCount) {
            val layer = (view.background as RippleDrawable).getDrawable(i)
            if (layer is GradientDrawable) {
                layer.mutate()
                return layer.color?.let {
                    it.getColorForState(layer.state, it.defaultColor)
                }
            }
        }
    }else{
        // color is null when the GradientDrawable has gradient colors but no setColor call, so
        // such backgrounds read as null.
        if (view.background is GradientDrawable) {
            var layer  = view.background as GradientDrawable
            layer.mutate()
            layer.color?.let {
                return it.getColorForState(layer.state, it.defaultColor)
            }
        }else if(view.background is ColorDrawable){
            var layer  = view.background as ColorDrawable
            return layer.color
        }
    }
    return null
}

/**
 * Compares raw screen coordinates with the view's measured box grown by offset on every side. For
 * example, a 50×40 view at (100, 200) with offset 10 accepts x from 90 to 160 and y from 190 to
 * 250.
 */
fun isTouchWithinView(ev: MotionEvent, v: View, offset: Float): Boolean{
    val viewX = IntArray(2)
    v.getLocationOnScreen(viewX)
    return ev.rawX >= viewX[0] - offset &&
            ev.rawX <= viewX[0] + offset + v.measuredWidth &&
            ev.rawY >= viewX[1] - offset &&
            ev.rawY <= viewX[1] + offset + v.measuredHeight
}

/**
 * Builds a square of side 2×offset centred on checkPoint. RectF.contains includes the left and top
 * edges but not the right and bottom ones. So offset 5 around (50, 50) accepts x from 45 up to but
 * not including 55, and an offset of zero or less never matches.
 */
fun isPointNear(touchPoint: PointF, checkPoint: PointF, offset: Float): Boolean{
    val sensibleRect = RectF(
        checkPoint.x - offset,
        checkPoint.y - offset,
        checkPoint.x + offset,
        checkPoint.y + offset
    )
    return sensibleRect.contains(touchPoint.x, touchPoint.y)
}

/**
 * Replaces every existing input filter. A non-negative maxLength leaves a single length filter,
 * while a negative one removes all filters.
 */
fun setMaxLength(text: EditText, maxLength: Int) {
    if (maxLength >= 0) {
        val filters = arrayOfNulls<InputFilter>(1)
        filters[0] = InputFilter.LengthFilter(maxLength)
        text.filters = filters.map { it!! }.toTypedArray()
    }else {
        val filters = arrayOfNulls<InputFilter>(0)
        text.filters = filters.map { it!! }.toTypedArray()
    }
}

fun setTintColor(view: ImageView, color: Int?) {
    if (color == null) {
        view.colorFilter = null
    }else {
        // SRC_IN keeps the image's alpha and paints its visible pixels in the given color.
        view.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
    }
}

private fun getRunningAnimators(): HashMap<View, Animator> {
    return runningAnimators;
}

fun setBackgroundColor(view: View, color: Int) {
    // Cancelling first keeps a running animateBackgroundColor from overwriting this color on its
    // next frame.
    if(runningAnimators.containsKey(view)){
        runningAnimators[view]?.cancel()
    }
    if(view.background is RippleDrawable){
        val rippleDrawable = (view.background as RippleDrawable).mutate() as RippleDrawable
        val layerCount = rippleDrawable.numberOfLayers
        for (i in 0 until layerCount) {
            val layer = rippleDrawable.getDrawable(i)
            if (layer is GradientDrawable) {
                layer.mutate()
                layer.setColor(color)
            }
        }
    }else{
        if (view.background is GradientDrawable) {
            view.background.mutate()
            var layer  = view.background as GradientDrawable
            layer.setColor(color)
        }else if(view.background is ColorDrawable){
            view.background.mutate()
            var layer  = view.background as ColorDrawable
            layer.setColor(color)
        }
    }
}

/**
 * Only GradientDrawable backgrounds, bare or as ripple layers, take the radius.
 */
fun setCornerRadius(view: View, radius: Float) {
    setDrawableCornerRadius(view.background, radius)
}

/**
 * Each frame passes the color for the current fraction to applyTo, which decides what to paint:
 * fraction 0 gives initialColor and fraction 1 gives finalColor.
 */
fun animateColorValues(view: View, initialColor: Int, finalColor: Int, duration: Long = 200, applyTo: (Int) -> Unit){
    val evaluator = ArgbEvaluator()
    val animate = android.animation.ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        addUpdateListener { animator ->
            val color = evaluator.evaluate(animator.animatedFraction, initialColor, finalColor) as Int
            applyTo(color)
        }
        addListener(object: android.animation.Animator.AnimatorListener{
            override fun onAnimationStart(animation: android.animation.Animator) {
                // Stops any animation recorded for this view by animateBackgroundColor.
                if(getRunningAnimators().containsKey(view)){
                    getRunningAnimators()[view]?.cancel()
                }
            }
            override fun onAnimationEnd(animation: android.animation.Animator) {
            }
            override fun onAnimationRepeat(animation: android.animation.Animator) {
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {
            }
        })
    }
    animate.start()
}

/**
 * Starts from whatever getBackgroundColor reports at call time. If that is null, no update
 * listener is added, yet the animation still runs and displaces any earlier one.
 */
fun View.animateBackgroundColor(changeColor: Int, duration: Long = 200) {
    val view = this
    val evaluator = ArgbEvaluator()
    val animate = android.animation.ValueAnimator.ofFloat(0f, 1f).apply {
        this.duration = duration
        addListener(object: android.animation.Animator.AnimatorListener{
            override fun onAnimationStart(animation: android.animation.Animator) {
                if(getRunningAnimators().containsKey(view)){
                    getRunningAnimators()[view]?.cancel()
                }
                // The entry is stored only after the older animator is cancelled. That animator's
                // cancel and end callbacks remove this view's entry, so storing first would lose
                // it at once.
                getRunningAnimators()[view] = this@apply
            }
            override fun onAnimationEnd(animation: android.animation.Animator) {
                getRunningAnimators().remove(view)
            }
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
            override fun onAnimationCancel(animation: android.animation.Animator) {
                getRunningAnimators().remove(view)
            }
        })
    }
    // Each GradientDrawable layer gets its own listener, but all of them start from the first such
    // layer's color, since that is what getBackgroundColor reads.
    if(view.background is RippleDrawable){
        val rippleDrawable = ((view.background as RippleDrawable).mutate() as RippleDrawable)
        val layerCount = rippleDrawable.numberOfLayers
        for (i in 0 until layerCount) {
            val layer = (view.background as RippleDrawable).getDrawable(i)
            if (layer is GradientDrawable) {
                layer.mutate()
                // The start color is read once, before the animation runs.
                val currentColor =  getBackgroundColor(view)
                if(currentColor != null) {
                    animate.addUpdateListener { animator ->
                        updateRippleGradientColor(evaluator, currentColor, changeColor, layer, animator)
                    }
                }
            }
        }
    }else{
        if (view.background is GradientDrawable) {
            view.background.mutate()
            var layer  = view.background as GradientDrawable
            val currentColor =  getBackgroundColor(view)
            if(currentColor != null) {
                animate.addUpdateListener { animator ->
                    updateGradientColor(evaluator, currentColor, changeColor, layer, animator)
                }
            }
        }else if(view.background is ColorDrawable){
            view.background.mutate()
            var layer  = view.background as ColorDrawable
            val currentColor =  getBackgroundColor(view)
            if(currentColor != null){
                animate.addUpdateListener { animator ->
                    updateColorDrawableColor(evaluator, currentColor, changeColor, layer, animator)
                }
            }
        }
    }
    animate.start()
}

/**
 * Sets the layer to the color at the animator's current fraction between currentColor and
 * changeColor.
 */
private fun updateRippleGradientColor(
    evaluator: ArgbEvaluator,
    currentColor: Int,
    changeColor: Int,
    styleDrawable: GradientDrawable,
    animator: android.animation.ValueAnimator
) {
    val color = evaluator.evaluate(
        animator.animatedFraction,
        currentColor,
        changeColor
    ) as Int
    styleDrawable.setColor(color)
}

/**
 * Same interpolation as updateRippleGradientColor, applied to a bare gradient background.
 */
private fun updateGradientColor(
    evaluator: ArgbEvaluator,
    currentColor: Int,
    changeColor: Int,
    styleDrawable: GradientDrawable,
    animator: android.animation.ValueAnimator
) {
    val color = evaluator.evaluate(
        animator.animatedFraction,
        currentColor,
        changeColor
    ) as Int
    styleDrawable.setColor(color)
}

/**
 * Same interpolation, written to a ColorDrawable.
 */
private fun updateColorDrawableColor(
    evaluator: ArgbEvaluator,
    currentColor: Int,
    changeColor: Int,
    colorDrawable: ColorDrawable,
    animator: android.animation.ValueAnimator
) {
    val color = evaluator.evaluate(
        animator.animatedFraction,
        currentColor,
        changeColor
    ) as Int
    colorDrawable.setColor(color)
}

fun setDrawableCornerRadius(
    backgroundDrawable: Drawable?,
    radius: Float
) {
    // A null drawable, and anything that is not a GradientDrawable either bare or as a ripple
    // layer, is ignored.
    backgroundDrawable?.let {
        if(backgroundDrawable is RippleDrawable){
            val rippleDrawable = backgroundDrawable as RippleDrawable
            val layerCount = rippleDrawable.numberOfLayers
            for (i in 0 until layerCount) {
                val layer = (backgroundDrawable).getDrawable(i)
                if (layer is GradientDrawable) {
                    layer.mutate()
                    // cornerRadii holds an x and a y radius for each corner, in the order
                    // top-left, top-right, bottom-right, bottom-left. Eight equal values therefore
                    // round all four corners alike.
                    layer.cornerRadii = floatArrayOf(
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius,
                        radius
                    )
                }
            }
        }else{
            if (backgroundDrawable is GradientDrawable) {
                backgroundDrawable.mutate()
                backgroundDrawable.cornerRadii = floatArrayOf(
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius,
                    radius
                )
            }
        }
    }
}

/**
 * The drawable is drawn into a new bitmap at its intrinsic size on each call, and the whole bitmap
 * is then scaled into rect. Nothing is drawn if no drawable is returned.
 */
fun drawResourceToRect(canvas: Canvas, context: Context, resId: Int, rect: Rect, paint: Paint){
    CompatResources.getDrawable(context,resId)?.let {
        val bitmap = it.toBitmap()
        canvas.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            rect,
            paint
        )
    }
}

/**
 * Same as drawResourceToRect, but with a float destination rectangle.
 */
fun drawResourceToRectF(canvas: Canvas, context: Context, resId: Int, rect: RectF, paint: Paint){
    CompatResources.getDrawable(context,resId)?.let {
        val bitmap = it.toBitmap()
        canvas.drawBitmap(
            bitmap,
            Rect(0, 0, bitmap.width, bitmap.height),
            rect,
            paint
        )
    }
}

/**
 * Searches depth-first in child order and returns the first descendant that is an instance of
 * targetClass. The group itself is not tested, and a matching ViewGroup is returned without
 * searching inside it.
 */
fun findViewByType(viewGroup: ViewGroup, targetClass: Class<*>): View? {
    for (child in viewGroup.children) {
        if (targetClass.isInstance(child)) {
            return child
        } else if (child is ViewGroup) {
            val result = findViewByType(child, targetClass)
            if (result != null) {
                return result
            }
        }
    }
    return null
}

fun createRoundedGradient(color: Int, radius: Float): GradientDrawable {
    return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, color)).apply {
        cornerRadius = radius
        // setColor turns the two-color gradient into a solid color, which getBackgroundColor can
        // then read.
        setColor(color)
    }
}

/**
 * Has no setColor call, so getBackgroundColor returns null for this drawable and
 * animateBackgroundColor leaves it unchanged.
 */
fun createGradientDrawable(topColor: Int, bottomColor: Int, orientation: GradientDrawable.Orientation, radius: Float): GradientDrawable {
    return GradientDrawable(orientation, intArrayOf(topColor, bottomColor)).apply {
        cornerRadius = radius
    }
}

/**
 * radii follows the eight-value corner order described in setDrawableCornerRadius.
 */
fun createGradientDrawableWithRadii(color: Int, radii: FloatArray): GradientDrawable {
    return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, color)).apply {
        this.cornerRadii = radii
        setColor(color)
    }
}

@JvmOverloads
fun View.setRoundedRippleBackground(
    rippleColor: Int = ColorUtils.instance.withAlphaFraction(Color.WHITE, 0.5f),
    backgroundColor: Int, radius: Float
) {
    // The solid content layer lets getBackgroundColor and animateBackgroundColor read and animate
    // the color through the ripple.
    val contentDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(backgroundColor, backgroundColor)).apply {
        cornerRadius = radius
        setColor(backgroundColor)
    }

    setRippleBackground(rippleColor, contentDrawable)
}

/** setRoundedRippleBackground with Kotlin's default mask, as the Java lists call it (bit 0: default ripple colour). */
fun setRoundedRippleBackgroundDefaults(view: View, rippleColor: Int, backgroundColor: Int, radius: Float, mask: Int, marker: Any?) =
    if (mask and 1 != 0) view.setRoundedRippleBackground(backgroundColor = backgroundColor, radius = radius)
    else view.setRoundedRippleBackground(rippleColor, backgroundColor, radius)

fun View.setRoundedRippleBackgroundRadii(
    rippleColor: Int = ColorUtils.instance.withAlphaFraction(Color.WHITE, 0.5f),
    backgroundColor: Int, radii: FloatArray
) {
    val contentDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(backgroundColor, backgroundColor)).apply {
        this.cornerRadii = radii
        setColor(backgroundColor)
    }

    setRippleBackground(rippleColor, contentDrawable)
}

/**
 * Replaces the view's background. With a null mask, the ripple is bounded by the content drawable,
 * and ColorStateList.valueOf gives the same ripple color in every state.
 */
fun View.setRippleBackground(
    rippleColor: Int = ColorUtils.instance.withAlphaFraction(Color.WHITE, 0.5f),
    contentDrawable: Drawable,
    mask: Drawable? = null
) {
    val rippleStateList = ColorStateList.valueOf(rippleColor)

    val rippleDrawable = RippleDrawable(rippleStateList, contentDrawable, mask)

    background = rippleDrawable
}
