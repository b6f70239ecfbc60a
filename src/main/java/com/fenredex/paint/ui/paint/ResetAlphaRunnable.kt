/*
 * Restores full opacity on a layout, undoing the alpha of 0 set before content was added.
 */
package com.fenredex.paint.ui.paint

import com.renlefen.ui.widget.TouchMoveConstrainLayout

internal class ResetAlphaRunnable(private val layout: TouchMoveConstrainLayout) :
    Runnable {
    override fun run() {
        layout.alpha = 1f
    }
}
