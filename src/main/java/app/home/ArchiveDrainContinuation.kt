package app.home

import kotlinx.coroutines.delay

/** Waits 500 ms, then runs the next pending runnable, or clears the draining flag when none is left. */
internal suspend fun HomeFragment.drainPending() {
    delay(500L)

    if (pendingRunnables.isNotEmpty()) {
        // Removing index 0 runs queued runnables in the order they were added.
        val task = (pendingRunnables.removeAt(0))

        task.run()
    } else {
        isDraining = false
    }

}
