package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives every item left, top, right and bottom pixels of space; the first item also gets
 * firstItemOffset and the last item lastItemOffset, added side by side (SpacingDecoration over one column).
 */
class GridSpacingDecoration(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    firstItemOffset: Rect? = null,
    lastItemOffset: Rect? = null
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

    /** A list is a grid of one column: the first item is its first row, the last item its last. */
    private val spacing = SpacingDecoration(1, left, top, right, bottom, firstItemOffset, lastItemOffset)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        spacing.getItemOffsets(outRect, view, parent, state)
}
