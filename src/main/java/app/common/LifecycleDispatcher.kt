/*
 * Lets a caller drive an AndroidX lifecycle by hand. Each method forwards one event to a
 * LifecycleRegistry that replaces whatever lifecycle the constructor received. Observers of this
 * owner see events in the order the methods are called.
 */
package app.common

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifecycleDispatcher(
    override var lifecycle: Lifecycle,
) : LifecycleOwner {

    private var registry: LifecycleRegistry

    init {
        // The registry is created for this owner, so lifecycle and registry are the same object
        // from here on.
        lifecycle = LifecycleRegistry(this)
        registry = lifecycle as LifecycleRegistry
    }

    fun onCreate() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    fun onDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    fun onPause() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }

    fun onResume() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    fun onStart() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun onStop() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
