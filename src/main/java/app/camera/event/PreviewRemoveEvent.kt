package app.camera.event

/**
 * Tells the feedback form that a picture was removed in the preview screen.
 */
class PreviewRemoveEvent
