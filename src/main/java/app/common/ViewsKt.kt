/*
 * Holds small View helpers: a click listener that drops repeated taps, a full-screen overlay that
 * hides the keyboard when tapped, a screen-coordinate hit test, a height measure, and ViewPager2
 * padding setup. The debounce state lives in each listener's closure together with a main-looper
 * Handler. The overlay add and remove calls find their view through one shared generated id. The
 * trailing @JvmName functions give Java callers several names for the same debounce setup.
 */
@file:JvmName("ViewsKt")

package app.common

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import app.view.hideKeyboardForWindow
import com.fenredex.paint.ui.paint.dpToPx

fun View.setOnAvoidShakeClickListener(l_: ((View) -> Unit)? = null)
{
    if (l_ == null)
    {
        setOnClickListener(null)
        return
    }

    // 0 means a click may fire and 1 means clicks are suppressed. Each listener keeps its own
    // copy.
    var canClick = 0
    val handler = Handler(Looper.getMainLooper())
    {
        if (it.what == 7)
        {
            canClick = 0
            true
        }
        else false
    }

    setOnClickListener()
    {
        when (canClick)
        {
            0 ->
            {
                canClick = 1
                // Message 7 resets the flag to 0 after 200 ms.
                handler.sendEmptyMessageDelayed(7, 200)
                l_(this)
            }
            else ->
            {
                // A tap during the window restarts the 200 ms timer. For taps at 0, 150 and 300
                // ms, only the first fires, and clicks open again at 500 ms.
                handler.removeMessages(7)
                handler.sendEmptyMessageDelayed(7, 200)
            }
        }
    }
}

fun ViewGroup.addOverlay() {
        // The viewId check stops a second overlay from being added. A context that is not an
        // Activity adds nothing.
        if (context is Activity && findViewById<View>(viewId) == null)
            addView(
                View(context).apply {
                    id = viewId
                    setOnAvoidShakeClickListener {
                        context.hideKeyboardForWindow((context as Activity).window)
                    }
                },
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
    }

fun ViewGroup.removeOverlay() {
    findViewById<View>(viewId)?.let { removeView(it) }
}

fun isPointInView(x: Float, y: Float, view: View): Boolean {
    if (view.visibility == View.VISIBLE) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val left = location[0].toFloat()
        val top = location[1].toFloat()
        val right = left + view.width
        val bottom = top + view.height

        // x and y must be screen coordinates, and both edges count as inside.
        return (x in left..right) && (y in top..bottom)
    }
    return false
}

/**
 * Generated once, this id is shared by every overlay in every group.
 */
private val viewId = View.generateViewId()

/**
 * 使用View.measure方法来测量View的高度。需要提供一个WidthSpec和一个HeightSpec来指定想要测量的宽度和高度。然后，使用View.getMeasuredHeight方法来获取测量后的高度。
 * 这里提供一个measureHeight的快捷测量方法。
 */
fun View.measureHeight(parent:ViewGroup): Int
{
    // The width is capped at the parent's current width, which is 0 before layout. The height is
    // unbounded.
    measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    return measuredHeight

}

/**
 * ViewPager2 module
 */
fun ViewPager2.setupPager(offscreenLimit: Int = 2, sidePadding: Int = 8.dpToPx().toInt(), pageMargin: Int = 12.dpToPx().toInt())
{
    // clipToPadding = false不裁剪padding区域，clipChildren = false不裁剪ViewPager2的孩子们。
    clipToPadding = false
    clipChildren = false

    // 缓存两边pages
    offscreenPageLimit = offscreenLimit

    // 移除ViewPager的收尾效果。
    getChildAt(0).takeIf{ it is RecyclerView }?.apply { overScrollMode = View.OVER_SCROLL_NEVER }

    // 设置padding
    (sidePadding + pageMargin).also { setPadding(it, 0, it, 0) }

    // PageMargin横向间隔。
    setPageTransformer(MarginPageTransformer(pageMargin))
}

/** setupPager's padding and page margin alone: [start]/[end] side padding and [pageMargin] between pages. */
fun setPagerPadding(pager: ViewPager2, start: Int, end: Int, pageMargin: Int) {
    // Unlike setupPager, this leaves the offscreen limit and overscroll mode unchanged.
    pager.clipToPadding = false
    pager.clipChildren = false
    pager.setPadding(start, 0, end, 0)
    pager.setPageTransformer(MarginPageTransformer(pageMargin))
}

@JvmName("setOnClick")
fun setOnClickOf(view: View, l: ((View) -> Unit)?) = view.setOnAvoidShakeClickListener(l)

@JvmName("setOnSingleClickListener")
fun setOnSingleClickListenerOf(view: View, l: ((View) -> Unit)?) = view.setOnAvoidShakeClickListener(l)

@JvmName("onAvoidShakeClick")
fun onAvoidShakeClickOf(view: View, l: ((View) -> Unit)?) = view.setOnAvoidShakeClickListener(l)

@JvmName("setOnAvoidShakeClickListenerOf")
fun setOnAvoidShakeClickListener(view: View, l: ((View) -> Unit)?) = view.setOnAvoidShakeClickListener(l)

/** Empties the image view. */
fun android.widget.ImageView.clearImage() = setImageDrawable(null)
