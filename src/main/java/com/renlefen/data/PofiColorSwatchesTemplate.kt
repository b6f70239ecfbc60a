/*
 * A named, versioned swatch list read by Gson, plus a mutable product id and import UUID that take
 * their defaults when the object is built in code.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class PofiColorSwatchesTemplate(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("version") val version: Int,
    @field:SerializedName("swatches") val swatches: List<PofiColorSwatches>,

    var brushProductId: Int = -1,

    var brushImportTempUUID:String = "",
)
