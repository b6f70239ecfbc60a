/*
 * Suspends for 500 ms, then smooth-scrolls the palette list to position 0, where
 * ImagePickedListener inserts new cards.
 */
package com.fenredex.paint.ui.paint

import app.databinding.ColorPieceListBinding
import kotlinx.coroutines.delay

/**
 * 帮助方法：等待 500ms 后把调色板列表滚到顶部。
 */
internal suspend fun delayedScrollCoroutine(pieceBinding: ColorPieceListBinding) {
    delay(500L)
    pieceBinding.recycler.smoothScrollToPosition(0)
}
