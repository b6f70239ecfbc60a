/*
 * Gives status and navigation bar heights in pixels in two ways. The view forms read the window's
 * current insets and fall back to system dimension resources when the view has no insets yet, such
 * as before it is attached. The no-argument forms read only those resources, giving 0 when the
 * platform lacks the dimension.
 */
package app.view

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Status and navigation bar sizes (from the window's insets where a view is given, else the system
 * dimensions) and the status bar colour.
 */
object StatusBarHelper {
    @JvmStatic
    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    @JvmStatic
    fun navigationBarHeight(): Int = systemDimension("navigation_bar_height")

    @JvmStatic
    fun statusBarHeight(view: View): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: getStatusBarHeight()

    @JvmStatic
    fun getNavigationBarHeight(view: View): Int =
        ViewCompat.getRootWindowInsets(view)?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: navigationBarHeight()

    @JvmStatic
    fun setTransparent(activity: Activity) = setColor(activity, Color.TRANSPARENT)

    @JvmStatic
    fun setColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }

    private fun systemDimension(name: String): Int {
        val res = Resources.getSystem()
        // getIdentifier returns 0 for an unknown name, so a missing dimension yields 0 instead of
        // a Resources.NotFoundException.
        val id = res.getIdentifier(name, "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}

fun View.getStatusBarHeight(): Int = StatusBarHelper.statusBarHeight(this)

/** With onlyShown, 0 when the device shows no navigation bar. */
fun Context.getNavigationBarHeight(onlyShown: Boolean): Int {
    val res = Resources.getSystem()
    val id = res.getIdentifier("config_showNavigationBar", "bool", "android")
    // When onlyShown is false, or the platform has no config_showNavigationBar flag (id 0), the
    // dimension is returned regardless.
    if (onlyShown && id > 0 && !res.getBoolean(id)) return 0
    return StatusBarHelper.navigationBarHeight()
}
