package adapter

/**
 * The adapter of the timeline's tracks, which the timeline and each TimelineTrackView hold.
 */
class TrackAdapter
