/*
 * Keeps a growable array of collector slots, with all slot bookkeeping done under the object's own
 * lock. `allocateSlot` finds or creates a slot that accepts allocation, and `freeSlot` releases it
 * and resumes the continuations the slot hands back. Subclasses supply the slot type through
 * `createSlot` and `newSlotArray`.
 */
package app.flow.internal

abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    private var _slots: Array<S?>? = null

    private var nCollectors: Int = 0

    private var nextIndex: Int = 0

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        return synchronized(this) {
            var curSlots = _slots
            if (curSlots == null) {
                // The first allocation creates a two-entry array.
                val newSlotArray = newSlotArray(2)
                _slots = newSlotArray
                curSlots = newSlotArray
            } else if (nCollectors >= curSlots.size) {
                // When the count of collectors reaches the array size, the array doubles. For
                // example, 2 collectors in 2 slots gives a 4-entry copy whose new entries are
                // null.
                val grownSlots = curSlots.copyOf(curSlots.size * 2)
                _slots = grownSlots
                curSlots = grownSlots
            }
            // Search from the last position for a slot that can be allocated, creating missing ones
            var index = nextIndex
            var slot: S
            // Null entries are filled lazily, and the index wraps to 0 at the end of the array.
            do {
                val current = curSlots[index]
                if (current == null) {
                    slot = createSlot()
                    curSlots[index] = slot
                } else {
                    slot = current
                }
                index++
                if (index >= curSlots.size) {
                    index = 0
                }
            } while (!(slot as AbstractSharedFlowSlot<Any>).allocate(this))
            // The next search starts just after the slot that was taken.
            nextIndex = index
            nCollectors++
            slot
        }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val resumes = synchronized(this) {
            nCollectors--
            if (nCollectors == 0) {
                // Once no collector remains, searching starts again from the beginning.
                nextIndex = 0
            }
            (slot as AbstractSharedFlowSlot<Any>).free(this)
        }
        // Resume the continuations released by the slot outside the lock
        for (cont in resumes) {
            // These resumes run after the lock is released.
            cont?.resumeWith(Result.success(Unit))
        }
    }

    protected abstract fun createSlot(): S

    protected abstract fun newSlotArray(size: Int): Array<S?>

    protected val slots: Array<S?>?
        get() = _slots
}
