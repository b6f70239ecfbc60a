package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item the same spacing on each side; the first item gets leftLeftOffset and the last
 * item rightRightOffset added on top (e.g. a wider start and end of a horizontal list).
 */
class GridSpacingDecoration(
    private val spacingLeft: Int = 0,
    private val spacingTop: Int = 0,
    private val spacingRight: Int = 0,
    private val spacingBottom: Int = 0,
    private val leftLeftOffset: Rect? = null,
    private val rightRightOffset: Rect? = null
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(spacingLeft, spacingTop, spacingRight, spacingBottom)
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            leftLeftOffset?.let { outRect.add(it) }
        }
        if (position != RecyclerView.NO_POSITION && position == (parent.adapter?.itemCount ?: 0) - 1) {
            rightRightOffset?.let { outRect.add(it) }
        }
    }

    private fun Rect.add(offset: Rect) {
        left += offset.left
        top += offset.top
        right += offset.right
        bottom += offset.bottom
    }
}
