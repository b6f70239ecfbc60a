package app.flow

import store.Flow

object FlowBuilders {
    @JvmStatic
    suspend fun transformAndCollect(flow: Flow, transform: suspend (BytesCallback) -> Unit): StoreData {
        // The transform works on a mutable copy, which becomes the new value
        return flow.collect { value ->
            val mutable = value.toMutable()
            transform(mutable)
            // The copy is returned even when the transform leaves it unchanged.
            mutable
        }
    }
}
