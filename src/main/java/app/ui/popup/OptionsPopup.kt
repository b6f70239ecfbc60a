// The option menus of the brush picker and its group rows, written from their callers: titled actions shown
// as DynamicFunctionPopup rows (an action of null, or enabled = false, gives a dimmed row that does nothing).
package app.ui.popup

import android.content.Context
import android.view.View

object OptionsPopup {

    enum class ItemType(val property: DynamicFunctionPopup.PopupProperty) {
        Normal(DynamicFunctionPopup.PopupProperty.None),
        HasNext(DynamicFunctionPopup.PopupProperty.HasNext),
    }

    open class Item(
        val title: String,
        val action: (() -> Unit)?,
        val type: ItemType = ItemType.Normal,
        val enabled: Boolean = true,
    )

    class MenuItem(title: String, action: (() -> Unit)?) : Item(title, action)

    operator fun invoke(context: Context, focusable: Boolean, dismissOnSelect: Boolean, items: Array<out Item>): DynamicFunctionPopup =
        DynamicFunctionPopup(context, focusable, dismissOnSelect, items.map { item ->
            val action = item.action
            val click: ((View) -> Unit)? = if (item.enabled && action != null) { _ -> action() } else null
            DynamicFunctionPopup.DynamicFunctionData(item.title, click, item.type.property, false)
        }.toTypedArray())
}

fun ArrowPopup.showAt(anchor: View) = showAtAnchor(anchor)
