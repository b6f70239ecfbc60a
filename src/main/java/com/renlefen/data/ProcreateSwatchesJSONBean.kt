/*
 * Gson model pairing a swatch set's name with its list of swatches.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class ProcreateSwatchesJSONBean(
    @SerializedName("name") val name: String,
    @SerializedName("swatches") val swatches: List<ProcreateSwatches>
)
