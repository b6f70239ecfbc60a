/*
 * Binds the cells of a month calendar grid from MonthShowData. Type 2 is an empty cell, type 3
 * shows a month name, and type 1 shows a day number with three progress values computed against
 * that day's goals. Tapping a cell opens TargetDaySlide for its timestamp only when the cell has
 * day data.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import app.common.getLocalizedStringArray
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.ProgressTextBinding
import app.view.animateGone
import app.view.animateVisibility
import com.fenredex.paint.R
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.TargetDaySlide

class TargetMonthAdapter(context: Context) : BaseAdapter<com.fenredex.paint.ui.slideview.TargetCalendarPopup.MonthShowData, ViewBinding>(context) {


    override fun createBinding(parent: ViewGroup, viewType: Int): ProgressTextBinding {
        return ProgressTextBinding.inflate(LayoutInflater.from(context), parent, false)

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DetailViewHolder, position)
    }

    fun bindItem(holder: DetailViewHolder, position: Int) {
        val item = getItem(holder)
        val binding = holder.binding as ProgressTextBinding


        // Each type sets the visibility of all three views because holders are recycled; a type
        // other than 1, 2 or 3 keeps whatever the previous bind left.
        if (item.type == 2) {
            binding.tvMonth.animateGone()
            binding.tvDay.animateGone()
            binding.targetProgressView.animateGone()
        }

        if (item.type == 3) {
            binding.tvMonth.animateVisibility()
            binding.tvDay.animateGone()
            binding.targetProgressView.animateGone()
            val months = getLocalizedStringArray(R.array.months)
            // month is 1-based, so month 1 reads index 0 of the array.
            binding.tvMonth.text = months[item.month - 1]
        }


        val dayData = item.targetDayData
        if (item.type == 1) {
            binding.tvMonth.animateGone()
            binding.tvDay.animateVisibility()
            binding.targetProgressView.animateVisibility()
            binding.tvDay.text = item.day.toString()
            if (dayData != null) {
                // Each value is a percentage of its goal in float math; for example, 30 strokes
                // against a goal of 60 gives 50f. Values above the goal exceed 100, and a zero
                // goal yields Infinity or NaN.
                val strokesPercent = dayData.strokes * 100f / dayData.goalStrokes.toFloat()
                val targetMinPercent = dayData.targetMin * 100f / dayData.goalTargetMin.toFloat()
                val typeMinPercent = dayData.typeMin * 100f / dayData.goalTypeMin.toFloat()
                binding.targetProgressView.setProgress(
                    strokesPercent,
                    targetMinPercent,
                    typeMinPercent
                )
            } else {
                // Without day data, all three progress values are set to zero.
                binding.targetProgressView.setProgress(
                    0f, 0f, 0f
                )
            }
        }


        // dayData is captured at bind time, so a cell without it ignores taps.
        binding.root.setOnAvoidShakeClickListener {
            dayData?.let {
                TargetDaySlide(context as BaseActivity<*>, item.timestamp).show()
            }

        }

    }


}
