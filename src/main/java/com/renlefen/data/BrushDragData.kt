/*
 * Describes a brush drag, holding the dragged view only weakly so it can still be
 * garbage-collected.
 */
package com.renlefen.data

import android.view.View
import java.lang.ref.WeakReference

data class BrushDragData(
    val dragView: WeakReference<View>,
    val dragBrush: PaintBrushModel,
    val formGroupUUID: String,
    val enableDragToOtherGroup: Boolean
)
