package app.flow.internal

import kotlin.coroutines.Continuation

/**
 * A collector's slot in [AbstractSharedFlow]: taken by [allocate] (false when it is already in use) and
 * given back by [free], which returns the continuations to resume once the flow's lock is released.
 */
abstract class AbstractSharedFlowSlot<F> {
    abstract fun allocate(flow: F): Boolean

    abstract fun free(flow: F): Array<Continuation<Unit>?>
}
