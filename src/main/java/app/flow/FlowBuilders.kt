package app.flow

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

object FlowBuilders {
    @JvmStatic
    suspend fun transformAndCollect(flow: DataStore<Preferences>, transform: suspend (MutablePreferences) -> Unit): Preferences {
        // The transform works on a mutable copy, which becomes the new value
        return flow.updateData { value ->
            val mutable = value.toMutablePreferences()
            transform(mutable)
            // The copy is returned even when the transform leaves it unchanged.
            mutable
        }
    }
}
