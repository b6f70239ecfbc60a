package drawable

import android.graphics.drawable.GradientDrawable

/** The grey dot shown where a list row has no icon of its own: a circle filled with [color]. */
class PlaceholderDrawable(color: Int) : GradientDrawable() {
    init {
        shape = OVAL
        setColor(color)
    }
}
