/*
 * Gson model of a border with a width, an Int position, and start and end colors and points.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

/**
 * Colors are Int lists and points are Float lists, with no length enforced.
 */
data class StyleBorder(
    @SerializedName("colorMode") val colorMode: Int,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("endColor") val endColor: List<Int>,
    @SerializedName("endPoint") val endPoint: List<Float>,
    @SerializedName("position") val position: Int,
    @SerializedName("startColor") val startColor: List<Int>,
    @SerializedName("startPoint") val startPoint: List<Float>,
    @SerializedName("width") val width: Float
)
