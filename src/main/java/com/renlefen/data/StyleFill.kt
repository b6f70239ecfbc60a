/*
 * Gson model of a fill with the same color and point fields as StyleBorder, minus width and
 * position.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class StyleFill(
    @SerializedName("colorMode") val colorMode: Int,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("endColor") val endColor: List<Int>,
    @SerializedName("endPoint") val endPoint: List<Float>,
    @SerializedName("startColor") val startColor: List<Int>,
    @SerializedName("startPoint") val startPoint: List<Float>
)
