package com.renlefen.data

/**
 * A layer's blend mode; [blendMode] is the number the 2D engine and LayerModel JSON use for it.
 */
enum class LayerBlendMode(val blendMode: Int) {
    NORMAL(0),
    DARKEN(1),
    MULTIPLY(2),
    COLORBURN(3),
    LINEARBURN(4),
    DARKERCOLOR(5),
    LIGHTEN(6),
    SCREEN(7),
    COLORDODGE(8),
    LINEARDODGE(9),
    LIGHTERCOLOR(10),
    OVERLAY(11),
    SOFTLIGHT(12),
    HARDLIGHT(13),
    VIVIDLIGHT(14),
    LINEARLIGHT(15),
    PINLIGHT(16),
    HARDMIX(17),
    DIFFERENCE(18),
    EXCLUSION(19),
    SUBTRACT(20),
    DIVIDE(21),
    HUE(22),
    SATURATION(23),
    COLOR(24),
    LUMINOSITY(25),
    PASSTHROUGH(26);

    companion object {
        fun blendModeOf(blendMode: Int): LayerBlendMode = entries.firstOrNull { it.blendMode == blendMode } ?: NORMAL
    }
}
