/*
 * Binds each day-target card in a RecyclerView: three progress bars, a row of tag views in a
 * flexbox, a goal-type label, a nested list of records, and two buttons that open dialogs. Full
 * binds go through onBindViewHolder to bindItem, and payload binds go to applyPartialUpdate.
 * updateProgress, refreshTargets, toggleSelected and updateColors post the payloads that
 * applyPartialUpdate switches on. The RecyclerView saved in onAttachedToRecyclerView is shared
 * state: its measured width sizes the tag row, so binds must come after attachment. bindItem
 * installs an empty nested record adapter, and only payload 2 or 3 fills it.
 */
package app.ui.adapter

import androidx.viewbinding.ViewBinding
import app.common.fetchDrawTargetTypes
import app.common.getLocalizedString
import app.common.getTargetViewColors
import app.common.isLandscape
import app.common.isTablet
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenredex.paint.R
import com.fenredex.paint.net.data.DrawTargetTypeBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.DrawTargetDialog
import com.fenredex.paint.ui.slideview.TargetDaySlide
import com.fenredex.paint.ui.slideview.TargetDayTags
import com.fenredex.paint.ui.slideview.TargetPagerDialog
import com.fenredex.paint.ui.widget.DrawTimeView
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.TargetProgressBinding
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setStroke
import app.view.toggleVisibilityGone
import app.view.withAlpha

class TargetDayAdapter(context: Context) : BaseAdapter<Any, ViewBinding>(context) {

    /**
     * Set only in onAttachedToRecyclerView. bindItem and the 2/3 payload branch dereference it
     * with !!, so a bind before attachment throws NullPointerException.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * viewType is ignored, so every position inflates the same progress layout.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): TargetProgressBinding {
        return TargetProgressBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    fun bindItem(holder: DetailViewHolder, position: Int) {
        // Every item is cast to ShowData, so an item of any other type throws ClassCastException
        // here.
        val item = getItem(holder) as TargetDaySlide.ShowData
        val targetDayData = item.targetDayData
        val binding = holder.binding as TargetProgressBinding

        // In landscape the tag row and the change-target button are gone. The same two lines are
        // repeated for payloads 2 and 3 so that a refresh follows the current orientation.
        binding.flexboxLayout.toggleVisibilityGone(isVisible = !context.isLandscape())
        binding.tvChangeTarget.toggleVisibilityGone(isVisible = !context.isLandscape())
        binding.tvChangeTarget.setStroke(
            color = Color.WHITE.withAlpha(0.1f),
            radius = dpToPxFloat(12.0f, context)
        )

        binding.tvChangeTarget.setOnAvoidShakeClickListener {
            openChangeTargetDialog()
        }

        binding.progressView.setColors(getTargetViewColors())
        // A full bind draws the current values without animation, or zero when there is no target data.
        if (targetDayData != null) {
            // Each bar is value × 100 / goal in float, so 30 strokes against a goal of 120 gives
            // 25f. Nothing clamps the result, so values past the goal exceed 100. A zero goal
            // gives Infinity or NaN, not an exception.
            binding.progressView.setProgress(
                (targetDayData.strokes * 100f) / targetDayData.goalStrokes,
                (targetDayData.targetMin * 100f) / targetDayData.goalTargetMin,
                (targetDayData.typeMin * 100f) / targetDayData.goalTypeMin
            )
        } else {
            binding.progressView.setProgress(0f, 0f, 0f)
        }

        // Tag-row width in pixels. On a tablet it is half of the list width after 60dp is removed;
        // otherwise it is the width minus 40dp. For example, at 2px per dp a 1000px list gives
        // (1000 − 120) / 2 = 440 on a tablet and 1000 − 80 = 920 on a phone.
        val width = if (isTablet()) {
            (recyclerView!!.measuredWidth - dpToPxInt(60.0f, context)) / 2
        } else {
            recyclerView!!.measuredWidth - dpToPxInt(40.0f, context)
        }
        TargetDayTags.fillTargetDayTags(targetDayData, binding.flexboxLayout, width)

        // The goal-type label is written inside the callback, so it reflects whichever type list
        // the callback receives. The flexbox children that the label lives in are filled on the
        // line above.
        fetchDrawTargetTypes {
            updateTargetText(holder, item, it)
        }

        // Each full bind replaces the nested list's layout manager and adapter with a new, empty
        // TargetRecordAdapter. Records appear only after a payload 2 or 3 bind.
        binding.itemsList.layoutManager = LinearLayoutManager(context).apply {
            orientation = RecyclerView.VERTICAL
        }
        binding.itemsList.adapter = TargetRecordAdapter(context)

        binding.ivMore.setOnAvoidShakeClickListener {
            openTargetDialog()
        }
    }

    /**
     * The parameter it is the fetched type list. The label uses the entry whose type equals
     * goalType, and null target data or no match falls back to the unknown-type text. The label
     * lives in flexbox child index 2. If that child is missing or is not a ViewGroup, the safe
     * casts make the call do nothing.
     */
    private fun updateTargetText(
        holder: DetailViewHolder,
        item: TargetDaySlide.ShowData,
        it: List<DrawTargetTypeBean>
    ) {
        val targetDayData = item.targetDayData
        val currentType = it.find { type -> targetDayData != null && type.type == targetDayData.goalType }
        val binding = holder.binding as TargetProgressBinding
        if (currentType == null) {
            (binding.flexboxLayout.getChildAt(2) as? ViewGroup)?.findViewById<TextView>(R.id.goalTypeText)
                ?.let { textView ->
                    textView.text = String.format(
                        getLocalizedString(R.string.shot_type),
                        getLocalizedString(R.string.unknown_type)
                    )
                }
        } else {
            (binding.flexboxLayout.getChildAt(2) as? ViewGroup)?.findViewById<TextView>(R.id.goalTypeText)
                ?.let { textView ->
                    textView.text =
                        String.format(getLocalizedString(R.string.shot_type), currentType.desc)
                }
        }
    }

    // Payloads: 1 = progress, 2 = refresh targets, 3 = selection toggled, ArrayList = new colors
    fun applyPartialUpdate(holder: DetailViewHolder, position: Int, payloads: MutableList<Any?>) {
        val item = getItem(holder) as TargetDaySlide.ShowData

        // An empty payload list means a plain change notification, and it is handed to the base
        // class's payload overload.
        if (payloads.isNotEmpty()) {
            // Notifications merged into one bind can carry several payloads, and each is applied
            // in list order.
            payloads.forEach { payload ->
                val binding = holder.binding as TargetProgressBinding
                when (payload) {
                    // Uses the same percentages as the full bind. The trailing true is the only
                    // difference.
                    1 -> item.targetDayData?.let { targetDayData ->
                        binding.progressView.setProgress(
                            (targetDayData.strokes * 100f) / targetDayData.goalStrokes,
                            (targetDayData.targetMin * 100f) / targetDayData.goalTargetMin,
                            (targetDayData.typeMin * 100f) / targetDayData.goalTypeMin,
                            true
                        )
                    } ?: run {
                        binding.progressView.setProgress(0f, 0f, 0f)
                    }

                    // Rebuilds the tags, the goal-type label and the time bars. Payload 3 differs
                    // from 2 only in the flag passed to fillTimeBars.
                    2, 3 -> {
                        binding.flexboxLayout.toggleVisibilityGone(isVisible = !context.isLandscape())
                        binding.tvChangeTarget.toggleVisibilityGone(isVisible = !context.isLandscape())
                        val itemWidth = if (isTablet()) {
                            (recyclerView!!.measuredWidth - dpToPxInt(60.0f, context)) / 2
                        } else {
                            recyclerView!!.measuredWidth - dpToPxInt(40.0f, context)
                        }
                        TargetDayTags.fillTargetDayTags(
                            item.targetDayData,
                            binding.flexboxLayout,
                            itemWidth
                        )
                        fetchDrawTargetTypes {
                            updateTargetText(holder, item, it)
                        }
                        PenTimeStats.fillTimeBars(
                            item,
                            binding.flexboxLayout,
                            payload == 3
                        )
                        (binding.itemsList?.adapter as? TargetRecordAdapter)?.let { targetAdapter ->
                            if(targetAdapter.items.isEmpty()) {
                                item.targetRecordData?.filter { it.show == 1 }?.toTypedArray()?.let {
                                    targetAdapter.setItems(*it)
                                }
                            }
                        }
                    }

                    is ArrayList<*> -> {
                        // Each flexbox child i takes colors[2i] for its title and the pair
                        // colors[2i], colors[2i+1] for its time bar, so child 1 uses indices 2 and
                        // 3. The list needs at least twice as many entries as there are children.
                        // Any string Color.parseColor rejects throws IllegalArgumentException.
                        val colors = payload.map { Color.parseColor(it as String) }
                        binding.progressView.setColors(payload as ArrayList<String>)
                        (0 until binding.flexboxLayout.childCount).forEach {
                            val child = binding.flexboxLayout.getChildAt(it)
                            (child.findViewById<TextView>(R.id.tv_title)).setTextColor(colors[it * 2])
                            (child.findViewById<DrawTimeView>(R.id.tt_draw_time)).setBackgroundColors(
                                intArrayOf(
                                    colors[it * 2],
                                    colors[it * 2 + 1]
                                )
                            )
                        }
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun updateColors(colors: ArrayList<String>) {
        // Sends the color list as the payload for every position, which reaches the ArrayList
        // branch.
        notifyItemRangeChanged(0, itemCount, colors)
    }

    fun refreshTargets() {
        // Payload 2 for all positions rebuilds tags, label, time bars and, if still empty, the
        // nested records.
        notifyItemRangeChanged(0, itemCount, 2)
    }

    fun updateProgress(position: Int) {
        // Payload 1 redraws only the progress bars of one card, with the trailing true flag.
        notifyItemChanged(position, 1)
    }

    fun toggleSelected(position: Int) {
        // Payload 3 reruns the refresh path, with fillTimeBars receiving true.
        notifyItemChanged(position, 3)
    }

    private fun openTargetDialog() {
        // The adapter's context must be a BaseActivity, or this cast throws ClassCastException.
        val activity = context as BaseActivity<*>
        val dialog = DrawTargetDialog(activity)
        dialog.show2()
    }

    private fun openChangeTargetDialog() {
        val activity = context as BaseActivity<*>
        val dialog = TargetPagerDialog(activity)
        dialog.show2()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DetailViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        applyPartialUpdate(holder as DetailViewHolder, position, payloads)
    }
}
