/*
 * Overrides both steps of LinearSnapHelper. findSnapView picks the child whose leading edge is
 * nearest offset, and calculateDistanceToFinalSnap returns how far to scroll so that edge lands
 * exactly on offset.
 */
package app.snap

import android.view.View
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** Snaps a scrolled list so that the item nearest the start lines up offset pixels from the start edge. */
class OffsetSnapHelper(private val offset: Int) : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        // Example: with offset 16, a child whose left is 100 needs an 84 px scroll. A child left
        // of offset gives a negative value and scrolls back.
        if (layoutManager.canScrollHorizontally()) out[0] = targetView.left - offset
        if (layoutManager.canScrollVertically()) out[1] = targetView.top - offset
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        var best: View? = null
        var bestDistance = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val start = if (layoutManager.canScrollHorizontally()) child.left else child.top
            val distance = abs(start - offset)
            // The strict comparison keeps the earlier child when two tie. With no children the
            // result is null.
            if (distance < bestDistance) {
                bestDistance = distance
                best = child
            }
        }
        return best
    }
}
