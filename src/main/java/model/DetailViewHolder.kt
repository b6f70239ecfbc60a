package model

/**
 * A range of frames, start and end included: the timeline header's whole range and play range,
 * and the frames a marker covers on a track.
 */
data class DetailViewHolder(val startFrame: Int, val endFrame: Int)
