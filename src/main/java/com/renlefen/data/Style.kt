/*
 * Groups blur, border, fill and shadow settings under one Gson-mapped style object.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class Style(
    @SerializedName("blur") val blur: StyleBlur,
    @SerializedName("border") val border: StyleBorder,
    @SerializedName("fill") val fill: StyleFill,
    @SerializedName("shadow") val shadow: StyleShadow
)
