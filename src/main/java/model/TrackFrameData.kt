package model

/**
 * The frames of one timeline track, which TimelineTrackView.setupTrack lays out.
 */
class TrackFrameData
