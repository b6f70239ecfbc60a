/*
 * Lists feedback entries that have a reply, showing the replier's avatar, name, reply text,
 * formatted reply time and an unread badge. setItems filters and stores the list without notifying
 * the RecyclerView. addItems appends, refilters and reports only the inserted range. Tapping a row
 * clears its unread count, rebinds it and opens the detail view for that entry's id.
 */
package app.ui.adapter

import app.common.getLocalizedString
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.loadImage
import app.ui.binding.RoundImageCardBinding
import app.view.animateGone
import app.view.animateVisibility
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.FeedbackReplyListBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.FeedbackDetailView
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Locale

class ReplyAdapter(private val context: Context) : RecyclerView.Adapter<ReplyAdapter.ReplyViewHolder>() {
    private var items: List<FeedbackReplyListBean.FeedbackDetailBean>? = null

    class ReplyViewHolder(val binding: RoundImageCardBinding) : RecyclerView.ViewHolder(binding.root)

    @Suppress("NAME_SHADOWING")
    fun setItems(items: List<FeedbackReplyListBean.FeedbackDetailBean>?) {
        var items = items
        /**
         * Entries whose reply is null are dropped. A null or empty list is stored unchanged, so
         * null gives an item count of 0.
         */
        if (items != null && items.isNotEmpty()) {
            val itemList: MutableList<FeedbackReplyListBean.FeedbackDetailBean> = ArrayList()
            for (`object` in items) {
                if (`object`.reply != null) {
                    itemList.add(`object`)
                }
            }
            items = itemList
        }
        this.items = items
    }


    override fun getItemCount(): Int {
        return if (items == null) 0 else items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReplyViewHolder {
        val binding = RoundImageCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return ReplyViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ReplyViewHolder, position: Int) {
        holder.binding.avatar.loadImage(items!![position].reply?.replyAvatar)
        holder.binding.subtitleText.text = items!![position].reply?.name
        holder.binding.titleText.text = items!![position].reply?.replyContent
        val count = String.format(getLocalizedString(R.string.super_theme_group_tips_1), items!![position].content)
        holder.binding.countText.text = count
        // The reply time is read as epoch milliseconds. A null replyTime makes format throw
        // IllegalArgumentException, so a reply time must be present.
        val sdf: Format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val date: Long? = items!![position].reply?.replyTime
        val formattedDate = sdf.format(date)
        holder.binding.tagText.text = formattedDate
        val readNum: Int = items!![position].readNum ?: 0
        holder.binding.redDot.background = createRoundedGradient(Color.RED, dpToPxFloat(8f, context))

        // The badge shows the unread count only when it is non-zero; a null readNum counts as 0.
        if (readNum != 0) {
            holder.binding.redDot.animateVisibility()
        } else {
            holder.binding.redDot.animateGone()
        }

        holder.binding.redDot.text = readNum.toString()

        // The position is captured at bind time, so the click acts on whichever entry held that
        // index when the row was bound.
        holder.binding.root.setOnClickListener { v: View -> openFeedbackDetail(position, v) }
        holder.binding.divider.setBackgroundColor(withAlpha(Color.WHITE, 0.22f))
    }

    private fun openFeedbackDetail(position: Int, v: View) {
        items!![position].readNum=0
        notifyItemChanged(position)
        // Throws if the entry id is null or the context is not a BaseActivity.
        FeedbackDetailView(context as BaseActivity<*>, items!![position].id!!).show2()
    }

    fun addItems(items: List<FeedbackReplyListBean.FeedbackDetailBean>) {
        // With no list yet, the items are only stored and no change notification is sent.
        if (this.items == null) {
            setItems(items)
        } else {
            val position = itemCount
            val thisList = this.items?.toMutableList()
            thisList!!.addAll(items)
            setItems(thisList.toList())
            val itemCount = itemCount
            // Example: 5 rows plus 4 new entries, one of them without a reply, leaves 8 rows and
            // notifies 3 insertions at position 5.
            notifyItemRangeInserted(position, itemCount - position)
        }
    }
}
