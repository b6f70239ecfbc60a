package prefs

import app.common.getPreference
import app.common.setPreference
import com.fenredex.paint.app.PofiApplication

/** Settings of the paint screen kept in the app's preference store. */
object PaintPreferences {

    private const val PENDING_LAYER_MAPPING_ID = "pending_layer_mapping_id"

    /** The mapping id of the layer to make current once the paint screen has replayed the 3D editor's edits ("" for none). */
    fun getPendingLayerMappingId(): String = PofiApplication.getContext().getPreference(PENDING_LAYER_MAPPING_ID, "")

    fun setPendingLayerMappingId(mappingId: String) = PofiApplication.getContext().setPreference(PENDING_LAYER_MAPPING_ID, mappingId)
}
