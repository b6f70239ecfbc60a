package com.fenredex.paint.ui.base

/**
 * Told the keyboard height in pixels (0 when it is closed) by HeightProvider.
 */
interface KeyboardHeightListener {
    fun onHeightChanged(height: Int)
}
