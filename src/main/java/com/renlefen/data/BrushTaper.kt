/*
 * Holds a brush's mutable start and end taper values, defaulting to 0.3 and 0.7.
 */
package com.renlefen.data

data class BrushTaper(
    var startTaper: Float = 0.3f,
    var endTaper: Float = 0.7f
)
