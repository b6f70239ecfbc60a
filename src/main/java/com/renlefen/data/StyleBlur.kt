/*
 * Gson model of blur settings: a radius, a center list, an on/off flag, an integer type and a
 * value.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class StyleBlur(
    @SerializedName("blurRadius") val blurRadius: Float,
    @SerializedName("center") val center: List<Float>,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("type") val type: Int,
    @SerializedName("value") val value: Float
)
