/*
 * Records each ThreadContextElement together with the value it returned when installed, so those
 * values can be put back later. push fills the slots in order, up to the size given at
 * construction, and restore walks them from last to first.
 */
package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextSnapshot {
    val context: CoroutineContext
    private val values: Array<Any?>
    private val elements: Array<ThreadContextElement<Any?>?>
    private var nextIndex: Int = 0
    constructor(context: CoroutineContext, size: Int)
    {
        this.context = context
        values = arrayOfNulls(size)
        elements = arrayOfNulls(size)
    }

    @Suppress("UNCHECKED_CAST")
    fun push(element: ThreadContextElement<*>, value: Any?) {
        values[nextIndex] = value
        elements[nextIndex] = element as ThreadContextElement<Any?>
        nextIndex += 1
    }

    fun restore(context: CoroutineContext) {
        // we have to restore already initialized elements in the reverse order
        for (i in elements.indices.reversed()) {
            // Every slot must have been pushed before restore runs, or the !! throws.
            elements[i]!!.restoreThreadContext(context, values[i])
        }
    }
}
