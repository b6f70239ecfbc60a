/*
 * Describes one layer's display state (visibility, locks, blend mode, opacity) together with its
 * LayerModel, and nests child entries to form a layer tree.
 */
package com.renlefen.data

import java.util.UUID

/**
 * Each construction without an explicit layerUUID draws a new random UUID string, while copy()
 * keeps the existing one; canClear, canCopy and canStroke have no defaults and must be passed.
 */
data class LayerTranslationData (
    val id: Number,
    var name: String,
    val type: LayerType,
    var tagColor: Int = 0,
    var backgroundColor: Int = -1,
    var isLocked: Boolean = false,
    var isVisible: Boolean = true,
    var blendMode: LayerBlendMode = LayerBlendMode.NORMAL,
    var alpha: Float = 1f,
    val initExpanded: Boolean = false,
    val displayPreviewImagePath: String = "",
    var isAlphaLocked: Boolean = false,
    var isReference: Boolean = false,
    var canClear: Boolean,
    var canCopy: Boolean,
    var canStroke: Boolean,
    val layerUUID: String = UUID.randomUUID().toString(),
    val rawData: LayerModel,
    val children: List<LayerTranslationData> = mutableListOf(),
)
