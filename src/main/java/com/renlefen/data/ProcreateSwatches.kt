/*
 * One swatch stored as hue, saturation and brightness doubles with a version string, read by Gson
 * from the matching JSON keys.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class ProcreateSwatches(
    @field:SerializedName("hue") val hue: Double,
    @field:SerializedName("saturation") val saturation: Double,
    @field:SerializedName("brightness") val brightness: Double,
    @field:SerializedName("version") val version: String,
)
