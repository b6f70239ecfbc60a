package marker

import android.content.Context
import android.view.View
import model.DetailViewHolder

/**
 * A marker for a range of frames on a timeline track. TimelineTrackView places it from frameData's
 * start frame to its end frame, widened by edgeInset on both sides, unless it is pinned.
 */
class FrameMarkerView(context: Context, val frameData: DetailViewHolder) : View(context) {
    var isPinned = false
    val edgeInset = 0f
    var isLongPressingEnabled = true
    var activeState = false
    var selectedState = false

    /** Redraws the marker at the place its track has just given it. */
    fun refreshLayout() {
        invalidate()
    }
}
