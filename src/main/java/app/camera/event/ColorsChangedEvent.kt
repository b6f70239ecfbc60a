package app.camera.event

/**
 * The daily target's ring colours after they are saved (hex strings, two per ring).
 */
class ColorsChangedEvent(val colors: ArrayList<String>)
