/*
 * Bundles a view with its translation offsets, padding and action type.
 */
package com.renlefen.data

import android.graphics.Rect
import android.view.View

/**
 * workLayoutTranslateY defaults to view.translationY, read once when the object is built.
 */
data class BottomBackStackInfo(
    val view: View,
    val contentTranslateHeight: Int,
    val historyTranslateY: Int,
    val actionType: Any,
    val bottomScrollEnable: Int,
    val paddingInfo: Rect,
    val workLayoutTranslateY: Float = view.translationY,
    val bottomToolbarMiddleTranslateY: Int = 0
)
