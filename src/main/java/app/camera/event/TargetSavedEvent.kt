package app.camera.event

/**
 * The daily target was saved: target views reload their data.
 */
class TargetSavedEvent
