// Stand-in for Filament's TextureHelper (filament-android, not served by the registry): uploads
// nothing, as the stand-in engine draws nothing.
package com.google.android.filament.android

import android.graphics.Bitmap
import com.google.android.filament.Engine
import com.google.android.filament.Texture

object TextureHelper {
    @JvmStatic
    fun setBitmap(engine: Engine, texture: Texture, level: Int, bitmap: Bitmap) {}
}
