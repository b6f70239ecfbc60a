// Stand-in for Filament's utils (com.google.android.filament:filament-utils-android, not served by
// the registry): only what render/texture/TextureUtils and BadgeSlideFragment call. ModelViewer
// holds the engine objects and renders nothing; the gesture detector takes the touches.
package com.google.android.filament.utils

import android.view.MotionEvent
import android.view.SurfaceView
import com.google.android.filament.Engine
import com.google.android.filament.Renderer
import com.google.android.filament.Scene
import com.google.android.filament.Texture
import com.google.android.filament.View
import com.google.android.filament.gltfio.FilamentAsset
import java.nio.Buffer

enum class TextureType { COLOR, NORMAL, DATA }

data class Float3(val x: Float = 0f, val y: Float = 0f, val z: Float = 0f)

object KTX1Loader {
    class Options {
        var srgb = false
    }

    fun createTexture(engine: Engine, buffer: Buffer, options: Options = Options()) = Texture()
}

class Manipulator private constructor() {
    enum class Mode { ORBIT, MAP, FREE_FLIGHT }

    class Builder {
        fun targetPosition(x: Float, y: Float, z: Float) = this
        fun viewport(width: Int, height: Int) = this
        fun build(mode: Mode) = Manipulator()
    }
}

class GestureDetector(private val view: android.view.View, private val manipulator: Manipulator) {
    fun onTouchEvent(event: MotionEvent) {}
}

class ModelViewer(
    val surfaceView: SurfaceView,
    val engine: Engine = Engine(),
    val manipulator: Manipulator? = null
) {
    val view = View()
    val scene = Scene()
    val renderer = Renderer()
    var asset: FilamentAsset? = null
        private set

    /**
     * The buffer is ignored, and the asset set here has no entities, whereas Filament parses the
     * glTF binary into an asset with the model's entities.
     */
    fun loadModelGlb(buffer: Buffer) {
        asset = FilamentAsset()
    }

    fun transformToUnitCube(centerPoint: Float3 = Float3()) {}

    fun render(frameTimeNanos: Long) {}
}
