package app.flow

import store.Flow
import stream.DataSource

/**
 * Both collect and data go through the wrapped flow; only the transform's result is altered.
 */
class DelegatingFlow(private val delegate: Flow) : Flow {
    override suspend fun collect(transform: suspend (StoreData) -> StoreData): StoreData {
        // The value returned by the transform is frozen before it is handed back
        return delegate.collect { value ->
            val result = transform(value)
            (result as BytesCallback).freeze()
            result
        }
    }

    override val data: DataSource
        get() = delegate.data
}
