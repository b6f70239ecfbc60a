package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Centres the select-mode actions in their row when they do not fill its width. */
class SelectItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) return
        // Offsets are asked for before the item is measured: it is measured here for its own width.
        if (view.measuredWidth == 0) view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val itemWidth = view.layoutParams.width.takeIf { it > 0 } ?: view.measuredWidth
        val free = parent.width - parent.paddingLeft - parent.paddingRight - itemWidth * state.itemCount
        if (free > 0) outRect.left += free / 2
    }
}
