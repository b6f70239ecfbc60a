package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import com.fenredex.paint.R
import com.renlefen.data.LayerTranslationData

/**
 * The layer panel's rules for the current layer.
 */
object LayerPanelBinder {

    /**
     * True when the layer cannot be changed now, because it is locked or hidden; the user is told
     * why, so callers just return.
     */
    @JvmStatic
    fun isLayerBlocked(activity: PaintActivity, layer: LayerTranslationData): Boolean {
        if (!layer.isLocked && layer.isVisible) return false
        activity.topToastText(getLocalizedString(R.string.invalid_operation_hint))
        return true
    }
}
