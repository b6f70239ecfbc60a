package marker

/**
 * Listens to a timeline track's markers; TimelineTrackView holds one.
 */
interface TrackListener
