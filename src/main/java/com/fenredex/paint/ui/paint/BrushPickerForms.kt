package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.graphics.drawable.Drawable
import app.view.createRoundedGradient
import app.view.withAlpha

/** The brush type tabs' background: a pill of white at 10%, as the picker's other rounded backgrounds. */
fun roundedTabBackground(radius: Float): Drawable = createRoundedGradient(withAlpha(Color.WHITE, alpha = 0.1f), radius)

/** A brush row's name opens for editing and saves when touched outside (the picker's rename item). */
internal fun com.fenredex.ui.widget.EditorTextView.setClickOutsideSaveAndClose(close: Boolean) {
    clickOutsideSaveAndClose = close
}

/** A brush just chosen: the float panel's size and opacity sliders move to its values. */
internal fun PaintActivity.onBrushChosen() = FloatBrushPanel.refreshBrushPanel(this)
