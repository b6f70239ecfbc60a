/*
 * Sets the spacing for the bottom recycler in three modes. On a phone with fillWidth and at most 4
 * items, it centres the row by offsetting only the first item. A uniform grid gets 2 dp on every
 * side. Otherwise items get 2 dp on each side, with a wider right margin after the last item.
 */
package app.camera.panel

import app.common.isTablet
import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ToolsBottomRecyclerBinding
import app.ui.binding.EditorBinding
import app.view.dpToPxInt
import com.fenredex.paint.unity.UnityActivity

class SpacingDecoration(
    private val fillWidth: Boolean, private val activity: UnityActivity, private val context: Context, private val panel: ToolsBottomRecyclerBinding, private val uniform: Boolean
    ) : RecyclerView.ItemDecoration()
{
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Every branch adds to outRect rather than assigning, so offsets already set by other
        // decorations are kept.
        val index = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return

        if (!isTablet() && adapter.itemCount <= 4 && fillWidth)
        {
            val root = (activity.binding as EditorBinding).root
            val rootWidth = root.measuredWidth
            // The row width assumes every item has the same fixed pixel width taken from the
            // current view's layoutParams.
            val itemWidth = view.layoutParams.width * adapter.itemCount
            val leftSpace = rootWidth - itemWidth
            // Example: a 1080 px root with four 200 px items leaves 280 px, so mid starts at 140.
            // The first item then gets 140 minus 40 dp on its left.
            var mid = leftSpace / 2

            // When the items already fill the root, no offsets are added at all.
            if (leftSpace > 0)
            {
                if (index == 0)
                {
                    mid -= dpToPxInt(40f, context)

                    // Overscroll is disabled while the row is centred.
                    panel.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                }
                else
                {
                    // Items after the first get no centring share, only the 2 dp gap.
                    mid = 0
                    outRect.left += dpToPxInt(2f, context)
                }

                outRect.left += mid
                outRect.right += dpToPxInt(2f, context)
            }
        }
        else if (uniform)
        {
            outRect.top += dpToPxInt(2f, context)      // 上边距
            outRect.bottom += dpToPxInt(2f, context)   // 下边距
            outRect.left += dpToPxInt(2f, context)     // 左边距
            outRect.right += dpToPxInt(2f, context)    // 右边距
        }
        else
        {
            // The last item gets 10 dp on the right on tablets and 4 dp on phones, so the list
            // does not end flush with the edge.
            if (index == adapter.itemCount - 1) {
                // 如果是最后一个item，添加右边距
                outRect.left += dpToPxInt(2f, context)
                outRect.right += dpToPxInt(if(isTablet()) 10f else 4f, context)
            } else {
                // 否则正常添加边距
                outRect.left += dpToPxInt(2f, context)
                outRect.right += dpToPxInt(2f, context)
            }
        }
    }
}
