package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item left, top, right and bottom pixels of space; the first item also gets
 * firstItemOffset and the last item lastItemOffset, added side by side.
 */
class GridSpacingDecoration(
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val firstItemOffset: Rect? = null,
    private val lastItemOffset: Rect? = null
) : RecyclerView.ItemDecoration() {

    /** The Java form of the default arguments: mask bits 1, 2, 4, 8, 16 and 32 leave the arguments in order unset. */
    constructor(left: Int, top: Int, right: Int, bottom: Int, firstItemOffset: Rect?, lastItemOffset: Rect?, mask: Int, marker: Any?) : this(
        if (mask and 1 != 0) 0 else left,
        if (mask and 2 != 0) 0 else top,
        if (mask and 4 != 0) 0 else right,
        if (mask and 8 != 0) 0 else bottom,
        if (mask and 16 != 0) null else firstItemOffset,
        if (mask and 32 != 0) null else lastItemOffset
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position == 0 && firstItemOffset != null) add(outRect, firstItemOffset)
        if (position == state.itemCount - 1 && lastItemOffset != null) add(outRect, lastItemOffset)
    }

    private fun add(outRect: Rect, offset: Rect) {
        outRect.left += offset.left
        outRect.top += offset.top
        outRect.right += offset.right
        outRect.bottom += offset.bottom
    }
}
