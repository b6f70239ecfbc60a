package app.camera.panel

/**
 * Kind of the library resource added to the 3D scene: actors, props or scenes.
 */
enum class ResourceKind(val typeId: Int) {
    // typeId is the resource type stored with a downloaded resource (UnityResourceDB.resourceType).
    Actor(1), Props(2), Scenes(3);

    val code: Int get() = typeId
}
