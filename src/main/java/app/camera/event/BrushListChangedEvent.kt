package app.camera.event

/** The brush list changed (a brush added, reset or copied): the brush picker reloads its preview. */
class BrushListChangedEvent
