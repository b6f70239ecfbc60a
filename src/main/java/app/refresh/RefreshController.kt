package app.refresh

import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import org.greenrobot.eventbus.EventBus

/** Asks every archive list on screen to load its archives again. */
object RefreshController {
    fun refresh() {
        EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
    }
}
