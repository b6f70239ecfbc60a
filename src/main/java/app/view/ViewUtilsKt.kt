/*
 * Collects top-level Android helpers for views, the soft keyboard, the clipboard, the display and
 * package queries. The fade, text-color and image-crossfade animations share the private animators
 * map. Each one ends any animator already stored for its view before it starts, stores itself in
 * onAnimationStart and removes itself in onAnimationEnd, so the map holds at most one animator per
 * view and cancelAnimation can jump that animator to its end state. Each keyboard listener is
 * attached to a window's decor view ViewTreeObserver and keeps its last measured height in its own
 * IntRef. Each returns the listener so that removeKeyboardListener can detach it. The shift
 * helpers tag the decor child they move, and on a negative height they reset only the children
 * that carry that tag.
 */
@file:JvmName("ViewUtilsKt")

package app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.IBinder
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import java.util.HashMap
import kotlin.jvm.internal.Ref

/**
 * Used twice: its hashCode is the tag key, and the string itself is the tag value. Reset code
 * matches a child only when both agree.
 */
private const val keyboardMarkTag = "KEYBOARD_MARK_VIEW"

/**
 * Holds a strong reference to each view while its animation runs. Entries are added only in
 * onAnimationStart listeners and removed in onAnimationEnd listeners.
 */
private val animators = HashMap<View, Animator>()

/**
 * Returns the shared map itself, not a copy, so changes made by callers affect cancelAnimation and
 * every animation helper here.
 */
fun getAnimators(): HashMap<View, Animator> {
    return animators
}

/**
 * Animator.end() jumps to the final value and fires onAnimationEnd, so the view gets its end state
 * and the map entry is removed. Does nothing when no animator is stored for the view.
 */
fun View.cancelAnimation() {
    animators[this]?.end()
}

/**
 * The view is made focusable first because requestFocus does not succeed on a view that is not
 * focusable. index is passed to setSelection, so it must lie within 0..text length; the default
 * puts the cursor after the last character.
 */
fun showKeyboardAtPosition(editText: EditText, index: Int = editText.text.length) {
    editText.isFocusable = true
    editText.isFocusableInTouchMode = true
    editText.requestFocus()
    editText.requestFocusFromTouch()
    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, 0)
    editText.setSelection(index)
}

/**
 * The IntRange endpoints become setSelection(start, stop). The default 0..length selects the whole
 * text, and 2..5 selects characters 2 to 4.
 */
fun focusAndShowKeyboard(editText: EditText, selection: IntRange = 0..editText.text.length) {
    editText.isFocusable = true
    editText.isFocusableInTouchMode = true
    editText.requestFocus()
    editText.requestFocusFromTouch()
    val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(editText, 0)
    editText.setSelection(selection.first, selection.last)
}

/**
 * Reads this app's own PackageInfo. Returns 0 if the package lookup throws NameNotFoundException.
 */
fun Context.getAppVersionCode(): Long {
    try {
        val info = getPackageManager().getPackageInfo(packageName, 0)
        // longVersionCode exists only from API 28; older levels fall back to the int versionCode.
        return if (Build.VERSION.SDK_INT >= 28) {
            info.longVersionCode
        } else {
            info.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return 0
}

/**
 * Same lookup as getAppVersionCode, but yields the version name, or an empty string when the
 * lookup fails.
 */
fun Context.getAppVersionName(): String {
    try {
        val info = getPackageManager().getPackageInfo(packageName, 0)
        return info.versionName
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Returns an empty string for no clip, a clip with no items, or a first item that has no text.
 * Items after the first are ignored.
 */
fun getClipboardText(context: Context): String {
    if (isClipboardEmpty(context)) {
        return ""
    }

    val manager = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    return manager.primaryClip?.getItemAt(0)?.text?.toString() ?: ""
}

/**
 * Uses the system Resources, so the result does not depend on any Context or window configuration.
 */
fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

/**
 * Looks up an application meta-data entry by key. A string entry is returned as it is; an int
 * entry is returned as its decimal text, e.g. an int 42 gives "42". A missing bundle, a missing
 * key, a failed lookup or a value equal to the sentinel all give "".
 */
fun getMetaDataString(context: Context, key: String): String {
    try {
        val packageManager = context.packageManager
        val applicationInfo = packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        // A null metaData bundle returns "" at once, through the elvis expression.
        val value = (applicationInfo.metaData ?: return "").getString(key)
        if (value == null) {
            // Not a string entry: fall back to an int entry, the sentinel marks a missing key
            val intValue = applicationInfo.metaData.getInt(key, -2147480001).toString()
            if (intValue == "-2147480001") return ""
            return intValue
        } else {
            // A string entry whose text equals the sentinel is treated as missing too.
            if (value == "-2147480001") return ""
            return value
        }
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    return ""
}

/**
 * Starts from getMetrics and then tries Display.getRealSize by reflection. If the reflective call
 * throws, the getMetrics width and height are kept. Returns [width, height] in pixels.
 */
fun getRealScreenSize(context: Context): IntArray {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val metrics = DisplayMetrics()
    display.getMetrics(metrics)
    var width = metrics.widthPixels
    var height = metrics.heightPixels
    try {
        val realSize = Point()
        Display::class.java.getMethod("getRealSize", Point::class.java).invoke(display, realSize)
        width = realSize.x
        height = realSize.y
    } catch (ignored: Exception) {
    }

    return intArrayOf(width, height)
}

/**
 * Maps the Surface rotation constants to degrees; any other value gives 0.
 */
fun getDisplayRotation(context: Context): Int {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val rotation = windowManager.defaultDisplay.rotation
    when (rotation) {
        Surface.ROTATION_0 -> return 0
        Surface.ROTATION_90 -> return 90
        Surface.ROTATION_180 -> return 180
        Surface.ROTATION_270 -> return 270
    }
    return 0
}

/**
 * totalMem is in bytes and is divided by 1024*1024, e.g. 4294967296 bytes gives "4096.00 MB".
 * String.format uses the default locale, so the decimal separator can be a comma.
 */
fun Context.getTotalMemoryText() : String {
    val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val memoryInfo = ActivityManager.MemoryInfo()
    activityManager.getMemoryInfo(memoryInfo)
    return String.format("%.2f MB", memoryInfo.totalMem / (1024f * 1024f))
}

/**
 * Ends any tracked animation first, so that its end listener has already set the view's visibility
 * and alpha before they are compared and saved. With force false, a view already at the target
 * visibility is left alone.
 */
fun View.animateVisibility(
    visibility: Int, duration: Long, alpha: Float?, force: Boolean, listener: Animator.AnimatorListener?) {
    animators[this]?.end()
    if (this.visibility == visibility && !force) return

    if (duration > 0) {
        // Save transparency of the view before starting the animation
        val startAlpha = this.alpha

        // Set transparency to 0 before displaying the view (only for appearing)
        if (visibility == View.VISIBLE) {
            // When appearing, the view becomes VISIBLE at alpha 0 before the animator starts, so
            // it fades in from fully transparent.
            this.alpha = 0f
            this.visibility = visibility
        }

        // Create ValueAnimator to change transparency
        val animator = ValueAnimator.ofFloat(if (visibility == View.VISIBLE) 0f else startAlpha,
            if (visibility == View.VISIBLE) (alpha ?: startAlpha).coerceIn(0f, 1f) else 0f).apply {
            this.duration = duration
            // Animates from 0 to the requested alpha (clamped to 0..1, or the saved alpha when
            // null) when appearing, and from the saved alpha to 0 when hiding. Example: a view at
            // alpha 0.8 hidden over 300 ms fades from 0.8 to 0, then becomes GONE with its alpha
            // set back to 0.8. A later animateVisible fades it from 0 back to 0.8.
            addUpdateListener { animation ->
                this@animateVisibility.alpha = animation.animatedValue as Float
            }
            addListener(object: AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    animators[this@animateVisibility] = this@apply
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // After completing the animation, hide the view and return the initial transparency
                    if (visibility != View.VISIBLE) {
                        // Visibility changes only at the end of a hide, so the view stays visible
                        // while it fades out. Restoring the alpha lets the next show return to the
                        // same level.
                        this@animateVisibility.visibility = visibility
                        this@animateVisibility.alpha = startAlpha // Restore the initial transparency
                    }
                    animators.remove(this@animateVisibility)
                }
            })
            // Added after the internal listener, so the caller's onAnimationEnd is called after
            // the visibility and alpha are restored.
            if (listener != null) addListener(listener)
        }
        animator.start()
    } else {
        // If the duration is not positive, we change the visibility immediately
        this.visibility = visibility
        // With no positive duration, alpha is left untouched. The caller's listener still gets
        // start and end calls, in the same call, with a fresh ValueAnimator that was never
        // started.
        listener?.onAnimationStart(ValueAnimator())
        listener?.onAnimationEnd(ValueAnimator())
    }
}

fun View.animateVisible(
    duration: Long = 0, alpha: Float? = null, force: Boolean = false, listener: Animator.AnimatorListener? = null
) {
    animateVisibility(View.VISIBLE, duration, alpha, force, listener)
}

fun View.animateGone(
    duration: Long = 0, force: Boolean = false, listener: Animator.AnimatorListener? = null
) {
    animateVisibility(View.GONE, duration, null, force, listener)
}

fun View.animateInvisible(
    duration: Long = 0, force: Boolean = false, listener: Animator.AnimatorListener? = null
) {
    animateVisibility(View.INVISIBLE, duration, null, force, listener)
}

/**
 * With the default duration of 0, the visibility changes at once. Hiding uses INVISIBLE here, so
 * the view keeps its layout space.
 */
fun View.toggleVisibilityInvisible(visible: Boolean, duration: Long = 0) {
    if (visible) animateVisible(duration)
    else animateInvisible(duration)
}

/**
 * Same as toggleVisibilityInvisible, except that hiding uses GONE, which removes the view from
 * layout.
 */
fun View.toggleVisibilityGone(visible: Boolean, duration: Long = 0) {
    if (visible) animateVisible(duration)
    else animateGone(duration)
}

/**
 * ints[0] is read before the size check, so an empty argument list throws
 * ArrayIndexOutOfBoundsException. minInt and maxFloat follow the same pattern.
 */
fun maxInt(vararg ints: Int): Int {
    var max = ints[0]
    if (ints.size == 1) {
        return max
    }

    ints.forEach {
        if (it > max) {
            max = it
        }
    }
    return max
}

fun minInt(vararg ints: Int): Int {
    var min = ints[0]
    if (ints.size == 1) {
        return min
    }

    ints.forEach {
        if (it < min) {
            min = it
        }
    }
    return min
}

fun maxFloat(vararg f: Float): Float {
    var max = f[0]
    if (f.size == 1) {
        return max
    }

    f.forEach {
        if (it > max) {
            max = it
        }
    }
    return max
}

fun halfFloat(value: Float): Float {
    return value / 2f
}

/**
 * Integer division truncates toward zero: 7 gives 3 and -7 gives -3.
 */
fun halfInt(value: Int): Int {
    return value / 2
}

// Rounds to whole pixels, but keeps the Float type
fun dpToPxFloat(dp: Float, context: Context?): Float {
    if (context == null) {
        return dp
    }
    // Adds 0.5 and truncates, which rounds positive values to the nearest pixel. At density 2.625,
    // 10 dp is 26.25 px, which becomes 26.75 and then 26. A null context returns dp unscaled.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt().toFloat()
}

fun dpToPxInt(dp: Float, context: Context?): Int {
    if (context == null) {
        return dp.toInt()
    }
    // Same rounding as dpToPxFloat. Without a context, dp is only truncated to Int, with no
    // scaling.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics) + 0.5f).toInt()
}

fun dpIntToPxFloat(dp: Int, context: Context): Float {
    return dpToPxFloat(dp.toFloat(), context)
}

fun dpIntToPxInt(dp: Int, context: Context): Int {
    return dpToPxInt(dp.toFloat(), context)
}

fun isClipboardEmpty(context: Context): Boolean {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val primaryClip = clipboard.primaryClip
    // A clip that exists but has zero items counts as empty, as does no clip at all.
    return primaryClip == null || primaryClip.itemCount == 0
}

/**
 * A null token returns without contacting the InputMethodManager.
 */
fun hideKeyboard(context: Context, iBinder: IBinder?) {
    if (iBinder == null) return
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(iBinder, InputMethodManager.HIDE_NOT_ALWAYS)
}

fun Context.hideKeyboardForWindow(window: Window?) {
    if (window == null) return
    // The decor view's windowToken is null until the view is attached; hideKeyboard then does
    // nothing.
    hideKeyboard(this, window.decorView.windowToken)
}

/**
 * Fades the text or its color out and back in while the text is swapped at the midpoint. An empty
 * current text is treated as a first display and only fades in.
 */
fun TextView.changeTextAnimated(str: String = this.text.toString(), startColor: Int = textColors.defaultColor, endColor: Int = startColor, force: Boolean = false, duration: Long = 200, useAlpha: Boolean = false) {
    // Identical text returns unless force is set, and even with force a call with equal colors
    // returns, because there is nothing to animate.
    if (this.text == str && !force) return
    if (this.text == str && startColor == endColor) return
    animators[this]?.end()
    // Empty current text means the new text is set at once, already hidden, and the animator only
    // fades it in from transparent.
    val firstTime = this.text == ""
    if (firstTime) {
        if (useAlpha) this.alpha = 0f
        else this.setTextColor(Color.TRANSPARENT)
        this.text = str
    }
    // Picks one of three color paths: transparent to endColor for a first display, startColor to
    // endColor when only the color changes, and startColor through transparent to endColor when
    // the text changes.
    val animator = (if (firstTime) {
        ValueAnimator.ofArgb(Color.TRANSPARENT, endColor)
    } else if (this.text == str) {
        ValueAnimator.ofArgb(startColor, endColor)
     } else {
        ValueAnimator.ofArgb(startColor, Color.TRANSPARENT, endColor)
     }).apply {
        this.duration = duration
        addUpdateListener { animation ->
            if (useAlpha) {
                if (firstTime) {
                    // With useAlpha, alpha follows the animated fraction instead of the color. On
                    // a text change it goes down then up again: fraction 0.25 gives alpha 0.5, 0.5
                    // gives 0 and 0.75 gives 0.5. The color branch is skipped in this mode.
                    this@changeTextAnimated.alpha = animation.animatedFraction
                } else if (animation.animatedFraction < 0.5f) {
                    this@changeTextAnimated.alpha = 1 - animation.animatedFraction * 2
                } else {
                    this@changeTextAnimated.alpha = (animation.animatedFraction - 0.5f) * 2
                }
            } else this@changeTextAnimated.setTextColor(animation.animatedValue as Int)

            // The new text is set from the first frame at fraction 0.5 onward, the point where the
            // three-color path is transparent or the alpha is 0. The inequality check keeps it
            // from being set again on later frames.
            if (animation.animatedFraction >= 0.5 && this@changeTextAnimated.text != str) {
                if (!firstTime) this@changeTextAnimated.text = str
            }
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                animators.remove(this@changeTextAnimated)
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                animators[this@changeTextAnimated] = this@apply
            }
        })
    }
    animator.start()
}

/**
 * Fades the alpha from its current value down to half of it and back over 200 ms, e.g. 1.0 to 0.5
 * to 1.0, and swaps in the new image at the 100 ms point.
 */
fun ImageView.crossfadeImageResource(@DrawableRes imageRes: Int) {
    animators[this]?.end()
    val startAlpha = this.alpha
    val didSetImage = Ref.BooleanRef()
    val animator = ValueAnimator.ofFloat(startAlpha, startAlpha / 2, startAlpha).apply {
        this.duration = 200
        addUpdateListener { animation ->
            this@crossfadeImageResource.alpha = animation.animatedValue as Float
            // Swap the image once, halfway through the fade
            if (animation.currentPlayTime >= 100 && !didSetImage.element) {
                setImageResource(imageRes)
                didSetImage.element = true
            }
        }
        addListener(object: AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                animators[this@crossfadeImageResource] = this@apply
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Sets the image again at the end, because end() can skip frames before 100 ms,
                // e.g. when a later call ends this animation early. The new image is still applied
                // in that case.
                setImageResource(imageRes)
                animators.remove(this@crossfadeImageResource)
            }
        })
    }
    animator.start()
}

/**
 * Builds a new ARGB_8888 bitmap and leaves the drawable's own bitmap unchanged. The new bitmap
 * replaces the image.
 */
fun ImageView.applyGradientOverlay(startColor: Int, endColor: Int) {
    val drawable = this.drawable
    val originalBitmap = if (drawable is BitmapDrawable) {
        drawable.bitmap
    } else {
        // Drawables that are not a BitmapDrawable are rendered to a bitmap by the androidx
        // toBitmap extension at its default size.
        drawable.toBitmap()
    }
    val width = originalBitmap.width
    val height = originalBitmap.height

    val gradientBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(gradientBitmap)

    canvas.setDensity(originalBitmap.density)
    canvas.drawBitmap(originalBitmap, 0f, 0f, null)

    val paint = Paint()
    val shader = LinearGradient(0f, 0f, 0f, height.toFloat(), startColor, endColor, Shader.TileMode.REPEAT)
    paint.setShader(shader)
    // SRC_IN keeps the gradient only where the copied image has pixels, scaled by their alpha. The
    // image's shape is filled with a vertical gradient from startColor at the top to endColor at
    // the bottom, and its own colors are replaced.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)

    setImageBitmap(gradientBitmap)
}

fun isTablet(context: Context): Boolean {
    // smallestScreenWidthDp does not change with orientation, so a device gives the same answer in
    // portrait and landscape.
    return context.resources.configuration.smallestScreenWidthDp >= 600
}

/**
 * From Android 11, whether another package can be seen also depends on the package visibility
 * declared by the app, so an installed package can still yield false.
 */
fun isPackageInstalled(context: Context, packageName: String): Boolean {
    val packageManager = context.packageManager
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            packageManager.getPackageInfo(packageName, 0)
        }
        true
    } catch (e: Exception) {
        false
    }
}

/**
 * Only null or zero-length strings count, so "  " is not blank here. An empty argument list
 * returns false.
 */
fun isAnyBlank(vararg str: String?): Boolean {
    str.forEach { text ->
        if (text.isNullOrEmpty()) {
            return true
        }
    }
    return false
}

fun TextView.setTextGradient(startColor: Int, endColor: Int) {
    setTextGradientColors(intArrayOf(startColor, endColor))
}

/**
 * LinearGradient needs as many positions as colors. The default positions fit exactly two colors,
 * as passed by setTextGradient.
 */
fun TextView.setTextGradientColors(colorArray: IntArray, pointArray: FloatArray = floatArrayOf(0f, 1f)) {
    if (colorArray.isEmpty() || pointArray.isEmpty()) {
        return
    }
    // Before layout, measuredHeight may be 0, so the listener applies the shader again once a
    // non-zero height exists and then removes itself. Later size changes do not update the
    // gradient.
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (measuredHeight != 0) {
                paint.shader =
                    LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), colorArray, pointArray, Shader.TileMode.REPEAT)
                setTextColor(colorArray[0])
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    })
    // Applied at once as well, with the current measuredHeight, so a view that is already laid out
    // shows the gradient without waiting for another layout pass.
    paint.shader = LinearGradient(0f, 0f, 0f, measuredHeight.toFloat(), colorArray, pointArray, Shader.TileMode.REPEAT)
    setTextColor(colorArray[0])
    invalidate()
}

/**
 * Each call gets its own IntRef state. Keep the returned listener to pass to
 * removeKeyboardListener.
 */
fun addKeyboardStateListener(
    window: Window, onListener: (Boolean) -> Unit
): ViewTreeObserver.OnGlobalLayoutListener {
    val decorView = window.decorView
    val rootViewVisibleHeight = Ref.IntRef()

    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardState(decorView, rootViewVisibleHeight, onListener)
    }
    decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    return globalLayoutListener
}

/**
 * The IntRef value 0 means no baseline yet: the first layout only records the visible frame
 * height. Later, only changes of more than 200 px from the baseline call the callback and move the
 * baseline; smaller changes keep the old baseline.
 */
private fun checkKeyboardState(rootView: View, rootViewVisibleHeight: Ref.IntRef, onListener: (Boolean) -> Unit) {
    val rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)

    val heightDiff = rect.height()

    if (rootViewVisibleHeight.element == 0) {
        rootViewVisibleHeight.element = heightDiff
        return
    }

    if (rootViewVisibleHeight.element == heightDiff) return

    // A drop of more than 200 px reports false and a rise of more than 200 px reports true.
    // Example: baseline 2000 then 1200 reports false, and a return to 2000 reports true.
    if (rootViewVisibleHeight.element - heightDiff > 200) {
        onListener(false)
        rootViewVisibleHeight.element = heightDiff
    } else if (heightDiff - rootViewVisibleHeight.element > 200) {
        onListener(true)
        rootViewVisibleHeight.element = heightDiff
    }
}

/**
 * By default the callback moves the focused field's top-level container for both keyboard and
 * navigation bar.
 */
fun addKeyboardHeightListener(
    window: Window,
    baseOffset: Float = 0f,
    keyboardChangedListener: (Int) -> Unit = { shiftViewForKeyboardWithNavBar(window, baseOffset, it) }
): ViewTreeObserver.OnGlobalLayoutListener {
    val decorView = window.decorView
    val rootViewVisibleHeight = Ref.IntRef()

    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardVisibleHeight(decorView, rootViewVisibleHeight, keyboardChangedListener)
    }
    decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    return globalLayoutListener
}

/**
 * Uses the same baseline rule as checkKeyboardState but reports baseline minus current height. A
 * drop from 2000 to 1200 gives +800, and the rise back gives -800, which makes the shift helpers
 * reset.
 */
private fun checkKeyboardVisibleHeight(rootView: View, rootViewVisibleHeight: Ref.IntRef, keyboardChangedListener: (Int) -> Unit) {
    val rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)

    val heightDiff = rect.height()

    if (rootViewVisibleHeight.element == 0) {
        rootViewVisibleHeight.element = heightDiff
        return
    }

    if (rootViewVisibleHeight.element == heightDiff) return

    if (rootViewVisibleHeight.element - heightDiff > 200) {
        keyboardChangedListener((rootViewVisibleHeight.element - heightDiff))
        rootViewVisibleHeight.element = heightDiff
    } else if (heightDiff - rootViewVisibleHeight.element > 200) {
        keyboardChangedListener((rootViewVisibleHeight.element - heightDiff))
        rootViewVisibleHeight.element = heightDiff
    }
}

fun addKeyboardShiftListener(
    window: Window,
    baseOffset: Float = 0f,
    keyboardChangedListener: (Int) -> Unit = { shiftViewForKeyboard(window, baseOffset, it) }
): ViewTreeObserver.OnGlobalLayoutListener {
    val decorView = window.decorView
    // Starts at -200, so a first reading of 0 (0 - 200) equals the stored value and is not
    // reported.
    val rootViewVisibleHeight = Ref.IntRef().apply { element = -200 }
    val heightDiffThreshold = 200

    val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardHeight(decorView, heightDiffThreshold, rootViewVisibleHeight, keyboardChangedListener, window)
    }
    decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    return globalLayoutListener
}

/**
 * A negative height undoes earlier shifts; a non-negative height moves the focused EditText's
 * container up when the field would be covered.
 */
private fun shiftViewForKeyboard(window: Window, baseOffset: Float, keyboardHeight: Int) {
    val rootView = window.decorView

    if (keyboardHeight < 0) {
        for (i in 0 until (rootView as ViewGroup).childCount) {
            val child = rootView.getChildAt(i)
            // Only direct children of the decor view are checked, which is the level at which the
            // shift branch tags a view.
            if (child.getTag(keyboardMarkTag.hashCode()) == keyboardMarkTag) {
                child.translationY = 0f
                child.setTag(keyboardMarkTag.hashCode(), null)
            }
        }

    } else {
        // Only an EditText with focus causes a shift; any other focus, or no focus, leaves the
        // layout as it is.
        if (window.currentFocus == null || window.currentFocus !is EditText) {
            return
        }

        val parentView = Ref.ObjectRef<Any>()
        parentView.element = window.currentFocus!!.parent
        // Climbs to the ancestor whose parent is the decor view, so the focused field must sit
        // below a direct child of the decor view.
        while ((parentView.element as ViewParent).parent != rootView) {
            parentView.element = (parentView.element as ViewParent).parent
        }

        val location = IntArray(2)
        window.currentFocus!!.getLocationOnScreen(location)
        // Uses the field's screen y against the decor view's height. Example: decor 2400, field at
        // y 1900 with height 100 gives 400.
        val distanceToBottom = window.decorView.measuredHeight - location[1] - window.currentFocus!!.measuredHeight

        // Shifts by the whole keyboard height, not just the overlap. With a distance of 400 and a
        // keyboard of 800, the container moves to -800 + baseOffset. The change is posted so that
        // it runs after the current layout pass.
        if (distanceToBottom.toFloat() <= keyboardHeight) {
            (parentView.element as View).post {
                (parentView.element as View).translationY = (-keyboardHeight).toFloat() + baseOffset
                (parentView.element as View).setTag(keyboardMarkTag.hashCode(), keyboardMarkTag)
            }
        }
    }
}

// Reports the keyboard height; values below the threshold are reported shifted into the negative range
private fun checkKeyboardHeight(
    rootView: View, heightDiffThreshold: Int, rootViewVisibleHeight: Ref.IntRef, keyboardChangedListener: (Int) -> Unit, window: Window
) {
    val rect = Rect()
    rootView.getWindowVisibleDisplayFrame(rect)
    // Measures how far the visible frame's bottom sits above the root view's bottom, minus the
    // status bar height.
    val heightDiff = rootView.rootView.height - rect.bottom - window.decorView.getStatusBarHeight()

    // Below the 200 threshold the value is reported shifted down by 200, e.g. 50 gives -150, which
    // the shift helpers treat as hidden. Repeated equal values are not reported again.
    if (heightDiff < heightDiffThreshold) {
        if (rootViewVisibleHeight.element == heightDiff - heightDiffThreshold) return
        rootViewVisibleHeight.element = heightDiff - heightDiffThreshold
        keyboardChangedListener(heightDiff - heightDiffThreshold)
    } else {
        if (rootViewVisibleHeight.element == heightDiff) return
        rootViewVisibleHeight.element = heightDiff
        keyboardChangedListener(heightDiff)
    }
}

private fun shiftViewForKeyboardWithNavBar(window: Window, baseOffset: Float, keyboardHeight: Int) {
    val rootView = window.decorView

    if (keyboardHeight < 0) {
        for (i in 0 until (rootView as ViewGroup).childCount) {
            val child = rootView.getChildAt(i)
            if (child.getTag(keyboardMarkTag.hashCode()) == keyboardMarkTag) {
                child.translationY = 0f
                child.setTag(keyboardMarkTag.hashCode(), null)
            }
        }
    } else {
        if (window.currentFocus == null || window.currentFocus !is EditText) {
            return
        }

        val parentView = Ref.ObjectRef<Any>()
        parentView.element = window.currentFocus!!.parent
        while ((parentView.element as ViewParent).parent != rootView) {
            parentView.element = (parentView.element as ViewParent).parent
        }

        val location = IntArray(2)
        window.currentFocus!!.getLocationOnScreen(location)
        // The navigation bar height is taken off both the distance and the translation. Example:
        // distance 400, bar 100, keyboard 800 gives 300 <= 800, so the container moves to -900 +
        // baseOffset.
        val navBarHeight = window.context.getNavigationBarHeight(true)
        val distanceToBottom = window.decorView.measuredHeight - location[1] - window.currentFocus!!.measuredHeight

        if (distanceToBottom.toFloat() - navBarHeight <= keyboardHeight) {
            (parentView.element as View).post {
                (parentView.element as View).translationY = (-keyboardHeight).toFloat() + baseOffset - navBarHeight
                (parentView.element as View).setTag(keyboardMarkTag.hashCode(), keyboardMarkTag)
            }
        }
    }
}

/**
 * Expects a listener returned by one of the add*Listener functions for the same window.
 */
fun removeKeyboardListener(
    window: Window, listener: ViewTreeObserver.OnGlobalLayoutListener
) {
    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

/**
 * Empty content returns without copying and without calling onComplete. The content is also used
 * as the clip label.
 */
fun copyToClipboard(context: Context, copyContent: String, onComplete: ((Unit) -> Unit)?) {
    if (copyContent.isEmpty()) {
        return
    }
    val clipboard = context.getSystemService(
        Context.CLIPBOARD_SERVICE
    ) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(copyContent, copyContent))
    onComplete?.invoke(Unit)
}

/** Paints the text with a horizontal gradient from startColor to endColor. */
fun TextView.setGradientText(startColor: Int, endColor: Int) {
    // The gradient spans the measured width of the whole text at call time, and CLAMP paints
    // endColor beyond it. Text set later keeps this shader until it is replaced.
    paint.shader = LinearGradient(0f, 0f, paint.measureText(text.toString()), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    invalidate()
}

/** True when every one of the values is null. */
fun allNull(vararg values: Any?): Boolean = values.all { it == null }

/** animateVisible with Kotlin's default mask, as the Java callers call it (bits 0-3: duration, alpha, force, listener). */
fun fadeInWithDefaults(view: View, duration: Long, alpha: Float?, force: Boolean, listener: Animator.AnimatorListener?, mask: Int, marker: Any?) =
    view.animateVisible(
        if (mask and 1 != 0) 0 else duration, if (mask and 2 != 0) null else alpha,
        if (mask and 4 != 0) false else force, if (mask and 8 != 0) null else listener
    )

/** The same call under the name the slide panels use when they are shown. */
fun runDelayed(view: View, duration: Long, alpha: Float?, force: Boolean, listener: Animator.AnimatorListener?, mask: Int, marker: Any?) =
    fadeInWithDefaults(view, duration, alpha, force, listener, mask, marker)

/** dpIntToPxFloat against the system display metrics, for callers that hold no context (the 3D mini view). */
fun dpIntToPxFloat(dp: Int): Float =
    (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics) + 0.5f).toInt().toFloat()

/** toggleVisibilityGone with Kotlin's default mask, as the Java adapters call it (bit 1: duration). */
fun animateVisible(view: View, visible: Boolean, duration: Long, mask: Int, marker: Any?) =
    view.toggleVisibilityGone(visible, if (mask and 2 != 0) 0 else duration)

/** value rounded half up to the given number of decimals. */
fun roundDecimal(decimals: Int, value: Number): Double =
    java.math.BigDecimal(value.toString()).setScale(decimals, java.math.RoundingMode.HALF_UP).toDouble()
