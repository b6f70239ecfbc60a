package app.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.view.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.fenredex.paint.ui.paint.getArchiveDirectory
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import java.io.File

/**
 * The pages of the open work in the paint screen's overview grid: one square thumbnail a page (the
 * canvas.png that saving writes into the page folder), the open page framed. A tap hands the page
 * to the listener to open. The rows are the archive's pageArchives, read again by reload().
 */
class PageAdapter(private val activity: Activity) : RecyclerView.Adapter<PageAdapter.Holder>() {

    /** What the overview does with a page, and where the pages come from. */
    interface Listener {
        fun checkPage(pageArchiveUUID: String)
        fun mergePage(pageArchiveUUID: String)
        fun exportPage(pageArchiveUUID: String)
        fun deletePage(pageArchiveUUID: String)
        fun setPageMarkColor(pageArchiveUUID: String, color: Int)
        fun getArchive(): PofiCreateArchive?
        fun getSelectedPageUUID(): String
    }

    class Holder(val image: AppCompatImageView) : RecyclerView.ViewHolder(image)

    private var listener: Listener? = null

    /** The pages in grid order; dragging reorders this list. */
    val pageArchives: MutableList<PofiCreateArchive.PageArchive> = ArrayList()

    fun setListener(listener: Listener) {
        this.listener = listener
        reload()
    }

    /** Reads the pages of the listener's archive again (on the main thread). */
    fun reload() {
        activity.runOnUiThread {
            pageArchives.clear()
            listener?.getArchive()?.let { pageArchives.addAll(it.pageArchivesList) }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = pageArchives.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val size = parent.measuredWidth / 3
        val image = AppCompatImageView(parent.context)
        image.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (size > 0) size else dpToPxInt(100f, parent.context))
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        val pad = dpToPxInt(2f, parent.context)
        image.setPadding(pad, pad, pad, pad)
        return Holder(image)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val page = pageArchives[position]
        val archive = listener?.getArchive()
        val selected = page.pageUUID == listener?.getSelectedPageUUID()
        holder.image.background = GradientDrawable().apply {
            setColor(Color.WHITE)
            if (selected) setStroke(dpToPxInt(2f, activity), Color.rgb(0, 122, 255))
        }
        if (archive != null) {
            val file = File(File(getArchiveDirectory(archive.archiveUUID), page.pageUUID), "canvas.png")
            Glide.with(holder.image).load(file).signature(ObjectKey(file.lastModified())).into(holder.image)
        }
        holder.image.setOnClickListener {
            val index = holder.bindingAdapterPosition
            if (index in pageArchives.indices) listener?.checkPage(pageArchives[index].pageUUID)
        }
    }
}
