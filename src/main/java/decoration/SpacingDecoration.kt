package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Grid spacing: every item gets left, top, right and bottom pixels of space; the items of the first
 * row (the first spanCount) also get paddingRect, those of the last row lastRowRect, added side by side.
 */
class SpacingDecoration(
    private val spanCount: Int,
    private val left: Int = 0,
    private val top: Int = 0,
    private val right: Int = 0,
    private val bottom: Int = 0,
    private val paddingRect: Rect? = null,
    private val lastRowRect: Rect? = null
) : RecyclerView.ItemDecoration() {

    /** The Java form of the default arguments: mask bits 2, 4, 8, 16, 32 and 64 leave left..lastRowRect unset. */
    constructor(spanCount: Int, left: Int, top: Int, right: Int, bottom: Int, paddingRect: Rect?, lastRowRect: Rect?, mask: Int, marker: Any?) : this(
        spanCount,
        if (mask and 2 != 0) 0 else left,
        if (mask and 4 != 0) 0 else top,
        if (mask and 8 != 0) 0 else right,
        if (mask and 16 != 0) 0 else bottom,
        if (mask and 32 != 0) null else paddingRect,
        if (mask and 64 != 0) null else lastRowRect
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        if (position < spanCount && paddingRect != null) add(outRect, paddingRect)
        val lastRowStart = (state.itemCount - 1) / spanCount * spanCount
        if (position >= lastRowStart && lastRowRect != null) add(outRect, lastRowRect)
    }

    private fun add(outRect: Rect, offset: Rect) {
        outRect.left += offset.left
        outRect.top += offset.top
        outRect.right += offset.right
        outRect.bottom += offset.bottom
    }
}
