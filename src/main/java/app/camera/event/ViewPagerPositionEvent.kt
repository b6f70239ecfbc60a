package app.camera.event

/**
 * Asks the material page to show the pager page at this index.
 */
class ViewPagerPositionEvent(val value: Int)
