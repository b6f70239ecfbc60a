package com.fenredex.ui.widget

import android.view.View
import app.ui.popup.ArrowPopup

/**
 * The colour-tag step of an options menu, for Kotlin callers: ColorPalette's popup (back to
 * parent, no colour, seven swatches) with the chosen colour typed as an Int (0 for none).
 */
object ColorTagPopup {
    @JvmStatic
    fun create(anchor: View, parent: ArrowPopup?, onColor: (Int) -> Unit, colorMark: String, noColor: String): ArrowPopup =
        ColorPalette.builder.createPalette(anchor, parent, { color: Any? -> onColor(color as Int) }, colorMark, noColor)
}
