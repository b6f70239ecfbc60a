package app.threading

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * Returned by [updateThreadContext] when the context holds no [ThreadContextElement].
 */
@JvmField
val NoThreadElements = Symbol("NO_THREAD_ELEMENTS")

/**
 * Cached value for [CoroutineContext.fold] to find the count of [ThreadContextElement] instances
 * in a context. Starting from 0, a single element yields the element itself, more elements yield their count.
 */
private val countAll: (Any?, CoroutineContext.Element) -> Any? = { countOrElement, element ->
    if (element is ThreadContextElement<*>) {
        // A non-Int accumulator is the one element found so far, counted as 1. So 0 elements give
        // 0, one gives the element itself, and three give 3.
        val count = countOrElement as? Int ?: 1
        if (count == 0) element else count + 1
    } else {
        countOrElement
    }
}

/**
 * Cached value for [CoroutineContext.fold] to find the first [ThreadContextElement] instance
 * in a context.
 */
private val findFirstElement: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? =
    { found: ThreadContextElement<*>?, element: CoroutineContext.Element ->
        found ?: (element as? ThreadContextElement<*>)
    }

/**
 * Updates every [ThreadContextElement] of the context and stores its previous value in the snapshot.
 */
private val updateState: (ThreadContextSnapshot, CoroutineContext.Element) -> ThreadContextSnapshot =
    { state, element ->
        if (element is ThreadContextElement<*>) {
            val oldValue = element.updateThreadContext(state.context)
            state.push(element, oldValue)
        }
        state
    }

fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NoThreadElements) return // very fast path when there are no ThreadContextElements
    if (oldState is ThreadContextSnapshot) {
        oldState.restore(context)
        return
    }

    // a single element -- look it up in the context
    @Suppress("UNCHECKED_CAST")
    val element = context.fold(null, findFirstElement) as ThreadContextElement<Any?>
    element.restoreThreadContext(context, oldState)
}

fun getThreadContextCount(context: CoroutineContext): Any {
    // Never null: the fold starts at 0 and only ever returns an Int or an element.
    return context.fold(0, countAll)!!
}

@Suppress("UNCHECKED_CAST")
fun updateThreadContext(
    context: CoroutineContext,
    oldState: Any?
): Any? {
    var count: Any?
    count = if (oldState == null) {
        getThreadContextCount(context)
    }
    else {
        oldState
    }
    // The result is what restoreThreadContext expects back: the NoThreadElements marker, a
    // snapshot of old values, or the single element's old value.
    return if (count === 0)
        {
            NoThreadElements
        }
        else if (count is Int) {
            context.fold(ThreadContextSnapshot(context, count), updateState)
        }
        else {
            (count as ThreadContextElement<Any?>).updateThreadContext(context)
        }
}
