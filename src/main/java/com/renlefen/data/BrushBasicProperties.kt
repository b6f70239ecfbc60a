/*
 * Holds mutable brush settings, with separate size and opacity values for the current brush, the
 * eraser and the smudge tool.
 */
package com.renlefen.data

data class BrushBasicProperties(
    var currSize: Float = 0.5f,
    var eraserSize: Float = 0.5f,
    var smudgeSize: Float = 0.5f,
    var opacity: Float = 1.0f,
    var eraserpacity: Float = 1.0f,
    var smudgeOpacity: Float = 1.0f,
    var maxSize: Float = 0.7f,
    var minSize: Float = 0.3f,
    var spacing: Float = 0.5f,
    var streamLine: Float = 0.5f,
    var smudgeStrength: Float = 0.1f,
)
