/*
 * Unwraps a value holding either a Segment or the CLOSED marker, throwing IllegalStateException on
 * CLOSED.
 */
package app.threading

fun asSegment(segment: Any?): Segment = if (segment === CLOSED) {
    error("Does not contain segment")
} else {
    segment as Segment
}

val Any?.isClosed: Boolean get() = this === CLOSED
