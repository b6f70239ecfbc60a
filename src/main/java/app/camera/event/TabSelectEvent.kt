package app.camera.event

/**
 * Asks the brush stroke settings panel to select the tab at this index (0 or 1).
 */
class TabSelectEvent(val tabIndex: Int)
