package app.threading

/**
 * A marker value, told apart by identity; its name shows in [toString].
 */
class Symbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/**
 * Marks a closed list where a [Segment] would otherwise stand.
 */
@JvmField
val CLOSED = Symbol("CLOSED")
