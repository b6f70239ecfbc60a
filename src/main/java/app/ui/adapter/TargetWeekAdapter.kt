/*
 * Shows each item as a row of seven TargetProgressView rings, one per ShowData day in that item's
 * list, rebuilt from scratch on every full bind. Ring taps go to the onClick callback, except for
 * days with year -1 or indexes outside the list. Colors are applied later through payload rebinds,
 * which recolor the existing rings instead of rebuilding them.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.isTablet
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common.setOnAvoidShakeClickListener
import drawable.DividerDrawable
import app.ui.binding.LinearLayoutBinding
import app.view.dpToPxFloat
import app.view.dpToPxInt
import com.fenredex.paint.ui.slideview.TargetDaySlide.ShowData
import com.fenredex.paint.ui.widget.TargetProgressView

class TargetWeekAdapter(context: Context, private val onClick: (ShowData) -> Unit) :
    BaseAdapter<Any, LinearLayoutBinding>(context) {


    private fun handleDayClick(shows: ArrayList<ShowData>, index: Int, view: View) {
        val day = shows.getOrNull(index)
        if (day != null && day.year != -1) {
            onClick(day)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): LinearLayoutBinding {
        return LinearLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }


    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        holder.binding as LinearLayoutBinding
        // The item must be an ArrayList<ShowData> with at least seven entries, since shows[index]
        // below throws past its end.
        val shows = getItem(holder) as ArrayList<ShowData>
        // Removing the old children keeps a rebound row from growing beyond seven rings.
        holder.binding.root.removeAllViews()

        for (index in 0 until 7) {
            if (!isTablet()) {
                holder.binding.root.setDividerDrawable(DividerDrawable(dpToPxInt(12f, context)))
            }
            val layout = holder.binding.root
            val targetProgressView = TargetProgressView(context)
            targetProgressView.circularWidth = dpToPxFloat(5f, targetProgressView.context)
            targetProgressView.circularGap = dpToPxFloat(1f, targetProgressView.context)
            targetProgressView.iconVisible = false
            targetProgressView.setOnAvoidShakeClickListener { handleDayClick(shows, index, it) }

            shows[index].targetDayData?.let {
                // Each value is a percentage of its goal, computed in float math: 30 strokes
                // against a goal of 60 gives 50f, and a goal of 0 gives an infinite or NaN value.
                targetProgressView.setProgress(
                    it.strokes * 100f / it.goalStrokes,
                    it.targetMin * 100f / it.goalTargetMin.toFloat(),
                    it.typeMin * 100f / it.goalTypeMin.toFloat(),
                )
            }

            layout.addView(targetProgressView, ViewGroup.LayoutParams(dpToPxInt(46f, context), dpToPxInt(46f, context)))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        holder as DetailViewHolder
        holder.binding as LinearLayoutBinding
        super.onBindViewHolder(holder, position, payloads)
        // A non-empty payload list skips the rebuild: the rings already in the row are recolored
        // in place, and any payloads after the first are ignored.
        if (payloads.isNotEmpty()) {
            // The first payload carries the new ring colors
            val layout = holder.binding.root
            for (i in 0 until layout.childCount) {
                val child = layout.getChildAt(i)
                if (child is TargetProgressView) {
                    @Suppress("UNCHECKED_CAST")
                    child.setColors(payloads[0] as ArrayList<String>)
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun setColors(colors: ArrayList<String>) {
        // Sends the color list as a payload for every item, so bound rows take the recolor branch
        // instead of being rebuilt.
        notifyItemRangeChanged(0, itemCount, colors)
    }
}
