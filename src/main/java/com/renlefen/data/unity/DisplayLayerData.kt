/*
 * Holds a display layer's name plus its changeable color tag, lock, visibility and object flags.
 */
package com.renlefen.data.unity

data class DisplayLayerData(
        val layerName: String,
        var colorTag: Int = 0,
        var isLock: Boolean = false,
        var isVisible: Boolean = true,
        var isObj: Boolean = false)
