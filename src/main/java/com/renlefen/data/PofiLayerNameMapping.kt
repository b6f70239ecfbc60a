/*
 * Pairs a mapping id with a layer name, and both default to empty strings when omitted.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class PofiLayerNameMapping(
    @field:SerializedName("mappingId") val mappingId: String = "", //映射id
    @field:SerializedName("name") val name: String = ""     //名称
)
