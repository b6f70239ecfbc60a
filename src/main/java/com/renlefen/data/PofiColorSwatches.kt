/*
 * Gson reads one swatch's red, green and blue channels and its colour type from the JSON keys
 * shown.
 */
package com.renlefen.data

import com.google.gson.annotations.SerializedName

data class PofiColorSwatches(
  @field:SerializedName("red") val red: Int,
  @field:SerializedName("green") val green: Int,
  @field:SerializedName("blue") val blue: Int,
  @field:SerializedName("colorType") val colorType: Int,
)
