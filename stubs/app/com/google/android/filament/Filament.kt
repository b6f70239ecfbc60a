// Stand-in for the Filament renderer's core classes (com.google.android.filament:filament-android,
// not served by the registry): only what render/texture/TextureUtils and BadgeSlideFragment call.
// Nothing is drawn; the objects keep the values set on them.
package com.google.android.filament

class Engine {
    val isValid: Boolean get() = true
    val renderableManager = RenderableManager()

    fun destroyIndirectLight(light: IndirectLight) {}

    fun destroyTexture(texture: Texture) {}
}

class Texture {
    enum class Sampler { SAMPLER_2D }
    enum class InternalFormat { RGBA8, SRGB8_A8 }

    class Builder {
        fun width(width: Int) = this
        fun height(height: Int) = this
        fun levels(levels: Int) = this
        fun sampler(sampler: Sampler) = this
        fun format(format: InternalFormat) = this
        fun build(engine: Engine) = Texture()
    }

    fun generateMipmaps(engine: Engine) {}
}

class TextureSampler

class Skybox

class IndirectLight {
    var rotation: FloatArray? = null
        private set

    fun setRotation(rotation: FloatArray) {
        this.rotation = rotation
    }

    class Builder {
        fun reflections(texture: Texture) = this
        fun intensity(intensity: Float) = this
        fun build(engine: Engine) = IndirectLight()
    }
}

class Scene {
    var indirectLight: IndirectLight? = null
    var skybox: Skybox? = null
}

class View {
    enum class BlendMode { OPAQUE, TRANSLUCENT }

    /**
     * nativeObject is fixed at 1 here, whereas Filament returns the address of the native view
     * behind this object.
     */
    val nativeObject: Long get() = 1L
    var blendMode = BlendMode.OPAQUE
}

class Renderer {
    class ClearOptions {
        @JvmField var clear = false
    }

    val clearOptions = ClearOptions()

    fun setClearOptions(options: ClearOptions) {
        clearOptions.clear = options.clear
    }
}

class Material {
    class Parameter(@JvmField val name: String, @JvmField val type: Type) {
        enum class Type { SAMPLER_2D }
    }

    /**
     * This list is always empty here, so code that walks a material's parameters finds none;
     * Filament lists the parameters the material declares.
     */
    val parameters: List<Parameter> = emptyList()
}

class MaterialInstance {
    val material = Material()

    fun setParameter(name: String, texture: Texture, sampler: TextureSampler) {}
}

class RenderableManager {
    /** 0: the entity has no renderable component. */
    fun getInstance(entity: Int): Int = 0

    fun getMaterialInstanceAt(instance: Int, primitiveIndex: Int) = MaterialInstance()
}
