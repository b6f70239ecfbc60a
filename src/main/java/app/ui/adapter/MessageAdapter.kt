/*
 * Shows message records as cards with icon, title, digest and a year-month-day date, and dims the
 * title of read messages. setMessages swaps in a whole new list and redraws every row. Tapping a
 * row opens a MessageDialog, marks the record read, saves it through the object box from
 * DatabaseHolder.store, and dims the title in place.
 */
package app.ui.adapter

import app.common.loadImage
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.setOnAvoidShakeClickListener
import app.database.DatabaseHolder
import app.ui.binding.MessageItemBinding
import app.view.setTintColor
import app.view.withAlpha
import com.fenredex.paint.net.data.MessageData
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.MessageDialog
import java.text.SimpleDateFormat
import java.util.Locale

class MessageAdapter(
    private val context: Context
) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    private var messages: List<MessageData> = mutableListOf()

    class MessageViewHolder(val binding: MessageItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setMessages(messages: List<MessageData>) {
        this.messages = messages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val binding = MessageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return MessageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        // The item is looked up by the holder's bindingAdapterPosition, not by the position
        // argument.
        val data = messages[holder.bindingAdapterPosition]
        holder.binding.apply {
            cardView.setCardBackgroundColor(Color.WHITE.withAlpha(.1f))
            iv.setTintColor(Color.WHITE)
            iv.loadImage(data.icon)
            extraView.text = data.title
            titleView.text = data.digest
            // A new formatter is built on each bind, so the date follows the device's current
            // default locale.
            subtitleView.text = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(data.time)
            // Read messages show the title at 35% opacity and unread ones at full opacity.
            extraView.alpha = if (data.isRead) .35f else 1f
            root.setOnAvoidShakeClickListener {
                // The cast throws ClassCastException unless the adapter was created with a
                // BaseActivity as its context.
                MessageDialog(context as BaseActivity<*>, data).show()
                val messageBox = DatabaseHolder.store.boxFor(MessageData::class.java)
                data.isRead = true
                messageBox.put(data)
                // The alpha is set directly, so the row looks read at once without notifying the
                // adapter.
                extraView.alpha = .35f
            }
        }
    }
}
