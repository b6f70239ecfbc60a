package app.camera.panel

/**
 * Kind of the library resource added to the 3D scene: actors, props or scenes.
 */
enum class ResourceKind {
    Actor, Props, Scenes
}
