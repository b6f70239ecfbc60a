/*
 * Lets the user reorder palette cards by dragging in any of four directions. onMove moves the
 * piece in the adapter's pieces list, notifies the adapter and gives a haptic tap, but saves
 * nothing. When the drag ends and the state returns to idle, onSelectedChanged loads every stored
 * ToolsColorPlaneDB row. It sets each row's weights to its card's current index in pieces, matched
 * by colorPieceKey. It then writes all rows back in one put.
 */
package com.fenredex.paint.ui.paint

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.layers.ColorBoardAdapter
import app.view.vibrateTap
import com.fenredex.paint.database.ToolsColorPlaneDB

/**
 * 调色板拖拽排序：
 * - 拖动时 UI 即时交换；
 * - 拖拽结束（回到空闲状态）后按新的 index 把 [ToolsColorPlaneDB.weights] 一次性写回 DB。
 */
class ColorPlaneDragCallback(
    private val adapter: ColorBoardAdapter,
    private val activity: PaintActivity
) :
    ItemTouchHelper.Callback() {

    // 拖拽结束后一次性写回新排序的 weights
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Once idle is reached, all rows are rewritten, whether or not the order actually changed.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            val box = ColorPaletteUtils.getColorBoxFor()
            val builder = box.query()
            val query = builder.build()
            val toolsColorPlaneDBS = query.find()

            val pieces = adapter.pieces
            for (db in toolsColorPlaneDBS) {
                val newPosition = pieces.indexOfFirst { it.colorPieceKey == db.colorPieceKey }
                // A row with no matching card in pieces keeps its old weights.
                if (newPosition != -1) {
                    db.weights = newPosition
                }
            }
            val paintColorPlaneBook = ColorPaletteUtils.getColorBoxFor()
            paintColorPlaneBook.put(toolsColorPlaneDBS)
        }
    }

    // 四个方向都可拖拽，不允许滑动
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // 同步交换 pieces 顺序
        val sourcePiece = adapter.pieces[source.adapterPosition]
        if (source.adapterPosition < adapter.itemCount) {
            adapter.pieces.removeAt(source.adapterPosition)
            adapter.pieces.add(target.adapterPosition, sourcePiece)
        }
        adapter.notifyItemMoved(source.bindingAdapterPosition, target.bindingAdapterPosition)
        vibrateTap(activity)
        return true
    }

    // 滑动未启用，空实现
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
