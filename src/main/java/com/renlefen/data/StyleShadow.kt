/*
 * Gson model of a shadow: blur, an Int color list, an on/off flag, an extend amount and a Float
 * offset list.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class StyleShadow(
    @SerializedName("blur") val blur: Float,
    @SerializedName("color") val color: List<Int>,
    @SerializedName("enable") val enable: Boolean,
    @SerializedName("extend") val extend: Float,
    @SerializedName("offset") val offset: List<Float>
)
