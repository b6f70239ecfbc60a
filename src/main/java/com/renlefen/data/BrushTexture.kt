/*
 * Holds mutable brush texture settings: an optional image source path, two boolean flags, and four
 * float factors that default to 1.
 */
package com.renlefen.data

data class BrushTexture(
    var enableImageSource: Boolean = false,
    var imageSource: String = "",
    var colorReverse: Boolean = false,
    var offsetRandom: Boolean = false,
    var depth: Float = 1f,
    var scale: Float = 1f,
    var lightness: Float = 1f,
    var contrast: Float = 1f,
)
