/*
 * Handles taps and long presses on tool items in the camera panel. A tap on the selected item
 * opens a popup with two entries: a scale action that adds or downloads the item's resource, and a
 * box-show multi-check toggle. A long press starts a system drag and installs a drag listener on
 * touchVelocityA. If the item is dropped high enough, or on a tablet, the resource is placed at
 * the drop point. Both paths write download progress back into the matching adapter item, and the
 * listener is cleared when the drag ends.
 */
package app.camera.panel

import app.common.getLocalizedString
import app.common.isTablet
import android.content.ClipData
import android.graphics.PointF
import android.view.DragEvent
import android.view.View
import app.ui.adapter.ToolsAdapter
import app.ui.popup.DynamicFunctionPopup
import app.view.dpToPxFloat
import com.fenredex.paint.unity.UnityActivity
import com.fenredex.paint.R
import app.drag.ItemDragShadowBuilder

/**
 * toolsAdapter supplies the context for the popup and for dp conversion, while adapter is the list
 * whose items receive progress updates; the two may be the same instance.
 */
class ItemDragHandler(
    private val activity: UnityActivity,
    private val toolsAdapter: ToolsAdapter,
    private val kind: ResourceKind,
    private val adapter: ToolsAdapter,
) : ToolsAdapter.ItemActionListenerAdapter()
{
    override fun onSelectedItemTapped(
        v: View,
        data: ToolsAdapter.ToolsAddData,
        position: Int,
    ) {
        super.onSelectedItemTapped(v, data, position)

        // The item's flag identifies the resource and is matched against adapter items when
        // progress arrives.
        val res = data.flag

        DynamicFunctionPopup(
            toolsAdapter.context,
            true,
            true,
            DynamicFunctionPopup.DynamicFunctionData(
                getLocalizedString(R.string.tool_scale),
                { view -> openScaleDialog(activity, res, kind, adapter, view) }
            ),
            DynamicFunctionPopup.DynamicFunctionData(
                getLocalizedString(R.string.tool_boxShow),
                { view -> toggleMultiCheckMode(view) },
                DynamicFunctionPopup.PopupProperty.MultiCheck,
                boxShowEnabled
            ),
        ).showAtAnchor(v)
    }

    override fun onItemLongPressed(
        view: View,
        lastLongPressPointF: PointF,
        item: ToolsAdapter.ToolsAddData,
        position: Int,
    ): Boolean
    {
        val kind = kind
        val adapter = adapter
        // The drag shadow is anchored at the point where the long press happened, so the shadow
        // stays under the finger.
        val shadow = ItemDragShadowBuilder(view, lastLongPressPointF)
        // The clip data is empty because the payload reaches handleDrag through the item captured
        // by the listener lambda, not through the drag event.
        view.startDragAndDrop(ClipData.newPlainText("", ""), shadow, item, 0)
        // A new listener replaces any earlier one on each long press, so a drop always acts on the
        // item that started the current drag.
        activity.binding.touchVelocityA.setOnDragListener { v, event -> handleDrag(activity, toolsAdapter, item, kind, adapter, v, event) }

        // Returning true consumes the long press.
        return true
    }

    private fun handleDrag(
        activity: UnityActivity,
        toolsAdapter: ToolsAdapter,
        item: ToolsAdapter.ToolsAddData,
        kind: ResourceKind,
        adapter: ToolsAdapter,
        v: View,
        event: DragEvent,
    ): Boolean {
        // Defaults to true so that every non-drop event, including ACTION_DRAG_STARTED, reports
        // interest and the view keeps receiving the drag.
        var result = true

        when (event.action)
        {
            DragEvent.ACTION_DROP ->
            {

                // The drop counts only above the tools panel's current translation minus 55 dp.
                // For example, with currTranslateY at 800 px and a 3x density (165 px), y must be
                // below 635. On tablets any position is accepted. Returning false marks the drop
                // as not handled.
                result = if (event.y < activity.binding.toolsExpandView.currTranslateY - dpToPxFloat(55f, toolsAdapter.context) || isTablet())
                {
                    val res = item.flag
                    val kind = kind
                    val adapter = adapter

                    // The drop coordinates are those of touchVelocityA, the view that owns the
                    // listener.
                    activity.addOrDownloadResource(res, kind, PointF(event.x, event.y)) { progress ->
                        updateItemScale(adapter, kind, res, progress)
                    }

                    true
                }
                else {
                    false
                }
            }
            DragEvent.ACTION_DRAG_ENDED ->
            {
                // Removing the listener ensures that a later drag started elsewhere cannot place
                // this item.
                activity.binding.touchVelocityA.setOnDragListener(null)
            }
        }
        // Return whether the listener handled the event
        return result
    }

    /**
     * Updates the first item whose flag equals res. Scenes progress is scaled by 10 and other
     * kinds by 100, and the result is truncated, so 0.57 becomes 5 for Scenes and 57 otherwise. If
     * no item matches, nothing changes.
     */
    private fun updateItemScale(adapter: ToolsAdapter, kind: ResourceKind, res: Any?, progress: Float) {

        // 遍历列表查找 flag 匹配的项
        val targetIndex = adapter.items.indexOfFirst { it.flag == res }

        // 判断是否找到匹配项
        if (targetIndex != -1) {
            // 取出该项并更新属性
            val oldItem  = adapter.items[targetIndex]
            val new = when(kind) {
                ResourceKind.Scenes -> (progress * 10).toInt()
                else -> (progress * 100).toInt()
            }
            // 更新列表中的对象
            oldItem.downloadProgress = new
            adapter.items[targetIndex] = oldItem
            // 通知适配器刷新该项
            adapter.notifyItemChanged(targetIndex, adapter.progressPayload)
        }
    }

    /**
     * Starts the same add-or-download flow as a drop, but without a placement point; v is not
     * used.
     */
    private fun openScaleDialog(
        activity: UnityActivity,
        res: Any?,
        kind: ResourceKind,
        adapter: ToolsAdapter,
        v: View
    ) {
        activity.addOrDownloadResource(res, kind) { progress ->
            updateItemScaleAlt(adapter, kind, res, progress)
        }
    }

    /**
     * Uses the same lookup, scaling and refresh as updateItemScale; it is reached from the scale
     * popup entry.
     */
    private fun updateItemScaleAlt(adapter: ToolsAdapter, kind: ResourceKind, res: Any?, progress: Float) {

        // 遍历列表查找 flag 匹配的项
        val targetIndex = adapter.items.indexOfFirst { it.flag == res }

        // 判断是否找到匹配项
        if (targetIndex != -1) {
            // 取出该项并更新属性
            val oldItem  = adapter.items[targetIndex]
            val new = when(kind) {
                ResourceKind.Scenes -> (progress * 10).toInt()
                else -> (progress * 100).toInt()
            }
            // 更新列表中的对象
            oldItem.downloadProgress = new
            adapter.items[targetIndex] = oldItem

            // 通知适配器刷新该项
            adapter.notifyItemChanged(targetIndex, adapter.progressPayload)
        }
    }

    private fun toggleMultiCheckMode(v: View) {
        // The flag is flipped first, and the popup row is then synced to the new value.
        boxShowEnabled = !boxShowEnabled
        DynamicFunctionPopup.updateMultiCheck(v, boxShowEnabled)
    }
}
