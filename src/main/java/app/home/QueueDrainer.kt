/*
 * After a 500 ms delay, removes and runs the first pending HomeFragment runnable, or clears
 * syncBarShown when none remain.
 */
package app.home

import kotlinx.coroutines.delay

internal class QueueDrainer(private val home: HomeFragment) {

    suspend fun run() {
        delay(500)
        if (home.pendingRunnables.isNotEmpty()) {
            val next = home.pendingRunnables.removeAt(0)
            next.run()
        } else {
            home.syncBarShown = false
        }
    }
}
