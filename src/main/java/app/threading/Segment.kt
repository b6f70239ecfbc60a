package app.threading

/**
 * A segment of a linked list of segments, as [asSegment] hands it out.
 */
abstract class Segment
