/*
 * Suspending helper that waits 200 ms, inserts the mapped brush group into the adapter at toPos,
 * waits another 400 ms, and then selects the brush with the given key.
 */
package com.fenredex.paint.ui.paint

import com.fenredex.paint.database.PaintBrushGroupDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.layers.BrushGroupAdapter
import com.fenredex.paint.database.BrushEntityMapper

@Suppress("FunctionName")
private suspend fun CoroutineScope.showBrushSuspend(
    adapter: BrushGroupAdapter,
    toPos: Int,
    newGroup: PaintBrushGroupDB,
    newGroupId: Long,
    selectBrushKey: String,
) {
    delay(200L)

    adapter.addGroupAt(toPos, BrushEntityMapper.toGroupModel(newGroup, BrushPickerPanel.getBrushBoxFor(), newGroupId))
    delay(400L)

    adapter.selectBrush(selectBrushKey)
}
