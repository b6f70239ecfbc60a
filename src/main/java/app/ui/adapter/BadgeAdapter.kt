/*
 * Shows a mixed list in which String items appear as month header rows and BadgeData items as
 * badge rows, each with its own ViewBinding. getItemViewType maps the item's runtime type to 1 or
 * 2, createBinding inflates the layout for that number, and onBindViewHolder picks its branch from
 * the binding's class. Tapping a badge row opens a BadgeSlideFragment keyed by bid or id, chosen
 * by showText.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.home.BadgeTextHelper
import app.ui.binding.TargetBadgeListItemBinding
import app.ui.binding.TargetBadgeListMonthItemBinding
import com.fenredex.paint.net.data.BadgeData
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.BadgeSlideFragment

class BadgeAdapter(context: Context, private val showText: Boolean = false) : BaseAdapter<Any, ViewBinding>(context) {

    /**
     * Type 1 is only for String items, and every other item, BadgeData included, gets type 2, so
     * these numbers must match the ones createBinding checks.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItemAt(position)
        return when (item) {
            is String -> 1
            else -> 2
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val inflater = LayoutInflater.from(context)
        return when (viewType) {
            1 -> TargetBadgeListMonthItemBinding.inflate(inflater, parent, false)
            else -> TargetBadgeListItemBinding.inflate(inflater, parent, false)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder

        val item = getItem(holder)
        val binding = holder.binding

        when (binding) {

            is TargetBadgeListMonthItemBinding -> {
                if (item is String) {
                    binding.textLabel.text = item
                }
            }

            is TargetBadgeListItemBinding -> {
                // A badge row whose item is not BadgeData returns early, without loading content
                // or setting a click listener.
                if (item !is BadgeData) return

                // have == 1 selects icon; any other value, such as 0, selects icon2.
                binding.icon.loadImage(if (item.have == 1) item.icon else item.icon2)
                binding.subtitleText.text = item.name

                BadgeTextHelper.bindBadgeText(
                    item,
                    binding.titleText,
                    binding.progressBar
                )

                binding.root.setOnAvoidShakeClickListener {
                    // The cast requires the adapter's context to be a BaseActivity; any other
                    // Context throws ClassCastException when the row is tapped.
                    val activity = context as BaseActivity<*>
                    // With showText true the fragment receives bid as text, otherwise id.
                    val text = if (showText) "${item.bid}" else "${item.id}"
                    BadgeSlideFragment(activity, text).show2()
                }
            }
        }
    }
}
