package app.paint.model

/**
 * Kind of the object selected in the 3D scene; it picks the toolbars the editor shows. NotInit:
 * no toolbar built yet.
 */
enum class ObjectCategory {
    NotInit, None, Actor, Scene, Light, Camera, Props, Multi
}
