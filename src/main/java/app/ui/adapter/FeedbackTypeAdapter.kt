/*
 * Shows each feedback type as a white-text row. Its ripple background is shaped by where the row
 * sits in the list, so the rows together look like one card with 22dp rounding at the ends.
 * Tapping a row opens the type's url, or opens a feedback form slide view for that type when the
 * url is null or blank. The adapter keeps only the activity and the list it was given, and the
 * item count always equals the list size.
 */
package app.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.openLink
import app.ui.binding.TitleBinding
import app.view.dpToPxFloat
import app.view.setRoundedRippleBackground
import app.view.setRoundedRippleBackgroundRadii
import app.view.withAlpha
import com.fenredex.paint.net.data.FeedbackTypeBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.FeedbackFormSlideView

class FeedbackTypeAdapter(private val activity: Activity, private val types: List<FeedbackTypeBean.FeedbackType>) : RecyclerView.Adapter<FeedbackTypeAdapter.FeedbackTypeViewHolder>() {
    class FeedbackTypeViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackTypeViewHolder {
        val binding = TitleBinding.inflate(LayoutInflater.from(activity), parent, false)
        return FeedbackTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeedbackTypeViewHolder, position: Int) {
        // A lone row gets every corner rounded at 22dp; with more rows, only the two end rows are
        // rounded.
        if (itemCount == 1) {
            holder.binding.root.setRoundedRippleBackground(0, withAlpha(Color.WHITE, 0.1f), dpToPxFloat(22f, activity))
        } else {
            // Example with three types: index 0 gets 22dp on the first four radius entries, index
            // 2 gets it on the last four, and index 1 falls through to a 0f radius. With two
            // types, index 0 and index 1 are the two ends.
            val index = holder.bindingAdapterPosition
            if (index == 0) {
                holder.binding.root.setRoundedRippleBackgroundRadii(
                    0,
                    withAlpha(Color.WHITE, 0.1f),
                    floatArrayOf(
                        dpToPxFloat(22f, activity),
                        dpToPxFloat(22f, activity),
                        dpToPxFloat(22f, activity),
                        dpToPxFloat(22f, activity),
                        0f,
                        0f,
                        0f,
                        0f
                    )
                )
            } else if (index == itemCount - 1) {
                holder.binding.root.setRoundedRippleBackgroundRadii(
                    0,
                    withAlpha(Color.WHITE, 0.1f),
                    floatArrayOf(
                        0f,
                        0f,
                        0f,
                        0f,
                        dpToPxFloat(22f, activity),
                        dpToPxFloat(22f, activity),
                        dpToPxFloat(22f, activity),
                        dpToPxFloat(22f, activity)
                    )
                )
            } else {
                holder.binding.root.setRoundedRippleBackground(0, withAlpha(Color.WHITE, 0.1f), 0f)
            }
        }
        holder.binding.titleText.setTextColor(Color.WHITE)
        holder.binding.titleText.text = types[position].title
        holder.binding.root.setOnClickListener { v: View -> openType(holder, position, v) }
    }

    override fun getItemCount(): Int {
        return types.size
    }

    private fun openType(holder: FeedbackTypeViewHolder, position: Int, v: View) {
        // A null url becomes an empty string, so null, empty and whitespace-only urls all take the
        // form branch.
        val str: String = types[holder.bindingAdapterPosition].url ?: ""
        if (str.isBlank()) {
            // The cast throws ClassCastException unless the activity passed in is a BaseActivity.
            val slideFragment = FeedbackFormSlideView(activity as BaseActivity<*>, types[position])
            slideFragment.show2()
        } else {
            str.openLink(activity)
        }
    }
}
