package app.ui.base

import android.view.View

/**
 * The Kotlin forms of BaseListAdapter's menu rows, built with named arguments and lambdas: an icon
 * (resource id or URL), a label, the tap action and, for a row that cannot be used now, the action
 * a tap runs instead (iconClick). ItemWithTag also shows a small tag image.
 */
object BaseItemAdapter {
    open class Item(
        icon: Any?,
        label: String,
        iconClick: ((View) -> Unit)? = null,
        action: ((View) -> Unit)?
    ) : BaseListAdapter.BottomMenuItem(icon, label, iconClick, action)

    class ItemWithTag(
        icon: Any?,
        tag: Int,
        label: String,
        iconClick: ((View) -> Unit)? = null,
        iconLongClick: ((View) -> Unit)?
    ) : BaseListAdapter.ResourceMenuItem(tag, icon, label, iconClick, iconLongClick)
}
