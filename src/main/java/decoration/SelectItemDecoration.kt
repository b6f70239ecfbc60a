package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Centres the select-mode actions in their row when they do not fill its width. */
class SelectItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) return
        val itemWidth = view.layoutParams.width.takeIf { it > 0 } ?: view.measuredWidth
        val free = parent.width - parent.paddingLeft - parent.paddingRight - itemWidth * state.itemCount
        if (free > 0) outRect.left += free / 2
    }
}
