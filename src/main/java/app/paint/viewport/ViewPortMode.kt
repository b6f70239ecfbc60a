package app.paint.viewport

/**
 * How the 3D scene is viewed: not set yet, or through a scene camera.
 */
enum class ViewPortMode {
    Undefined, Camera
}
