package app.paint.model

/**
 * Kind of the object selected in the 3D scene; it picks the top toolbar the editor shows.
 */
enum class ObjectCategory {
    None, Actor, Scene, Light, Camera, Props, Multi
}
