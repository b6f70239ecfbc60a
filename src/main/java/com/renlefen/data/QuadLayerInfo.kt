/*
 * Gson model for one layer's geometry and path, with the coordinates kept as untyped Number lists.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON key origin is read into the position property.
 */
data class QuadLayerInfo(
    // origin
    @SerializedName("origin") val position: List<Number> = mutableListOf(),
    @SerializedName("size") val size: List<Number> = arrayListOf(),
    @SerializedName("canvas") val canvas: List<Number> = mutableListOf(),
    @SerializedName("path") val path: String = ""
)
