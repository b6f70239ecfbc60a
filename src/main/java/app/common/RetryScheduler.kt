/*
 * Runs a Runnable on the main thread once a condition holds, polling the condition on one shared
 * background thread. Tasks queued on that single thread poll one after another, so a slow one
 * delays the rest.
 */
package app.common

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.concurrent.Executors
import kotlin.jvm.internal.Ref

object RetryScheduler {
    private val executor = Executors.newSingleThreadExecutor()

    fun Runnable.submitWhen(delay: Long, retries: Int, predicate: () -> Boolean) {
        val mRetryCount = Ref.IntRef()
        executor.submit(Runnable {
            waitAndRun(predicate, delay, mRetryCount, retries, this@submitWhen)
        })
    }

    private fun waitAndRun( predicate: () -> Boolean,delay: Long,
                            mRetryCount : Ref.IntRef,
                            retries: Int,
                            runnable: Runnable) {
        // The predicate is always checked at least once. With retries 3 it is checked up to three
        // times, sleeping delay ms after each miss. If every check fails, the runnable is dropped
        // without notice.
        while (true) {
            if (predicate.invoke()) {
                MainScope().launch { runnable.run() }
                return
            } else {
                Thread.sleep(delay)
                mRetryCount.element++
            }
            if (mRetryCount.element >= retries) {
                break
            }
        }
    }
}
