/*
 * Shows a list of feedback replies, each as a card with avatar, name, formatted time, text and
 * attachments taken from a comma-separated string. onBindViewHolder sorts each attachment by its
 * lower-cased extension. Images and videos become 45dp thumbnails that open PreviewImageActivity
 * with the full attachment string. Every other file becomes a titled row that goes through
 * openFileOrDownload. That method reuses a copy under the external cache directory, or downloads
 * it first behind one lazily created loading dialog, and then hands it to a viewer through
 * FileProvider.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.common.DownloadListener
import app.common.FileDownloader
import app.common.ToastHelper
import app.common.loadImage
import app.common.toPofiString
import drawable.DividerDrawable
import app.ui.binding.IconTitleBinding
import app.ui.binding.RelativeImagesBinding
import app.ui.binding.RoundCardBinding
import app.view.animateGone
import app.view.animateVisible
import app.view.dpToPxInt
import com.fenredex.paint.R
import com.fenredex.paint.net.data.FeedbackReplyListBean.FeedbackReplyBean
import com.fenredex.paint.ui.PreviewImageActivity
import com.fenredex.paint.ui.widget.LoadingDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class FeedbackReplyAdapter(private val context: Context) : RecyclerView.Adapter<FeedbackReplyAdapter.FeedbackViewHolder>() {

    /**
     * Replacing the list redraws every row. The setter also runs when addItems assigns the list.
     */
    var items: List<FeedbackReplyBean> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    fun addItems(newItems: List<FeedbackReplyBean>) {
        // This is read before the assignment below, because assigning grows itemCount; with 3 old
        // items and 2 new ones the inserted range starts at 3 with size 2.
        val start = itemCount
        items = (items + newItems).toList()
        notifyItemRangeInserted(start, newItems.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackViewHolder {
        val binding = RoundCardBinding.inflate(LayoutInflater.from(context), parent, false)
        return FeedbackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeedbackViewHolder, position: Int) {
        holder.binding.avatar.loadImage(items[position].replyAvatar)
        holder.binding.titleView.text = items[position].name
        // replyTime is read as epoch milliseconds and shown as year-month-day hour:minute in the
        // default locale; a null time clears the subtitle.
        holder.binding.subtitleView.text = items[position].replyTime?.toLong()?.let{
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(it)
        }
        holder.binding.detailView.text = items[position].replyContent

        // Holders are recycled, so views added for an earlier reply are removed before this
        // reply's attachments are added.
        holder.binding.imgFileLayout.removeAllViews()
        holder.binding.fileLayout.removeAllViews()
        // Dividers space the thumbnail row by 6dp and the file list by 5dp.
        holder.binding.imgFileLayout.dividerDrawable = DividerDrawable(6f.dpToPxInt(context))
        holder.binding.fileLayout.dividerDrawable = DividerDrawable(height = 5f.dpToPxInt(context))

        if (!items[position].replyFiles.isNullOrEmpty()) {
            // A comma means a list. A single attachment goes to the else branch, which sorts it
            // the same way but sends the preview no index.
            if (items[position].replyFiles?.contains(",") == true) {
                items[position].replyFiles?.split(",")?.forEachIndexed { index, str ->
                    // lower-cased extension after the last '.'
                    val postfix = str.takeLast(str.length - str.lastIndexOf(".") - 1).lowercase()
                    // For "dir/pic.JPG" (length 11, last '.' at 7), takeLast(3) gives "jpg". A
                    // name without '.' keeps the whole string as its extension, so it lands in the
                    // file branch unless the whole name is one of the listed extensions.
                    when (postfix) {
                        "jpg", "png", "gif", "bmp", "jpeg", "mp4", "avi", "mov" -> {
                            val binding = RelativeImagesBinding.inflate(LayoutInflater.from(context), holder.binding.imgFileLayout, false)
                            // Each thumbnail is fixed at 45dp by 45dp, whatever size the inflated
                            // layout declares.
                            binding.root.layoutParams = binding.root.layoutParams.apply {
                                width = 45f.dpToPxInt(context)
                                height = 45f.dpToPxInt(context)
                            }

                            // Video extensions show the overlay on the thumbnail; image extensions
                            // hide it.
                            if (postfix == "avi" || postfix == "mp4" || postfix == "mov") {
                                binding.video.animateVisible()
                            } else {
                                binding.video.animateGone()
                            }
                            binding.img.loadImage(str, radius = 12, scaleType = ImageView.ScaleType.CENTER_CROP)
                            // This is taken before addView, so it is this thumbnail's index among
                            // thumbnails only. With "a.pdf,b.png" the png gets index 0, although
                            // it is second in the string sent as urls.
                            val count = holder.binding.imgFileLayout.childCount
                            // Both attachment layouts carry a clear button, and it is hidden for
                            // every attachment in this list.
                            binding.clearImg.animateGone()

                            binding.img.setOnClickListener {
                                context.startActivity(Intent(
                                    context,
                                    PreviewImageActivity::class.java).apply {
                                    putExtra("index", count)
                                    // The preview receives the whole comma-separated string,
                                    // non-media files included, together with the index computed
                                    // above.
                                    putExtra("urls", items[position].replyFiles)
                                })
                            }
                            holder.binding.imgFileLayout.addView(binding.root)
                        }

                        else -> {
                            val binding = IconTitleBinding.inflate(LayoutInflater.from(context), holder.binding.fileLayout, false)
                            // The title is the text after the last '_', so "files/123_report.pdf"
                            // shows "report.pdf"; a name without '_' is shown whole.
                            binding.titleView.text = str.substring(str.lastIndexOf("_") + 1)
                            binding.clearImg.animateGone()
                            binding.root.setOnClickListener {
                                openFileOrDownload(str)
                            }
                            holder.binding.fileLayout.addView(binding.root)
                        }
                    }
                }
            } else {
                val fileName = items[position].replyFiles!!
                // This gives the same extension as takeLast in the list branch, computed here with
                // substring.
                val postfix = fileName.substring(fileName.lastIndexOf(".") + 1).lowercase()
                when (postfix) {
                    "jpg", "png", "bmp", "gif", "jpeg", "mp4", "avi", "mov" -> {

                        val binding = RelativeImagesBinding.inflate(LayoutInflater.from(context), holder.binding.imgFileLayout, false)
                        binding.root.layoutParams = binding.root.layoutParams.apply {
                            width = 45f.dpToPxInt(context)
                            height = 45f.dpToPxInt(context)
                        }

                        if (postfix == "avi" || postfix == "mp4" || postfix == "mov") {
                            binding.video.animateVisible()
                        } else {
                            binding.video.animateGone()
                        }
                        binding.img.loadImage(fileName, radius = 12, scaleType = ImageView.ScaleType.CENTER_CROP)
                        binding.clearImg.animateGone()

                        binding.img.setOnClickListener {
                            context.startActivity(Intent(
                                context,
                                PreviewImageActivity::class.java).apply {
                                putExtra("urls", items[position].replyFiles)
                            })
                        }
                        holder.binding.imgFileLayout.addView(binding.root)
                    }

                    else -> {
                        val binding = IconTitleBinding.inflate(LayoutInflater.from(context), holder.binding.fileLayout, false)
                        binding.titleView.text = fileName.substring(fileName.lastIndexOf("_") + 1)
                        binding.clearImg.animateGone()
                        binding.root.setOnClickListener {
                            openFileOrDownload(fileName)
                        }

                        holder.binding.fileLayout.addView(binding.root)
                    }
                }
            }
        }

        // Each container is hidden when it ends up empty; for example, a reply with only PDFs
        // hides the thumbnail row.
        when(holder.binding.imgFileLayout.childCount) {
            0 -> holder.binding.imgFileLayout.animateGone()
            else -> holder.binding.imgFileLayout.animateVisible()
        }

        when(holder.binding.fileLayout.childCount) {
            0 -> holder.binding.fileLayout.animateGone()
            else -> holder.binding.fileLayout.animateVisible()
        }
    }

    // Opens the cached copy of the file, downloading it into the cache first if missing
    private fun openFileOrDownload(fileUrl: String) {
        // The cached name is the URL's last path segment, placed under
        // externalCacheDir/feedback_tmp_file. Existence is the only check, so a file with the same
        // name from any earlier download is opened without downloading again.
        val file = File(context.externalCacheDir?.absolutePath + "/feedback_tmp_file/",
            fileUrl.substring(fileUrl.lastIndexOf("/")))
        if (file.exists()) {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                // The viewer app gets temporary read access to the content URI. The authority
                // packageName + ".provider" must match a FileProvider declared for the app.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                data = FileProvider.getUriForFile(context,
                    context.packageName + ".provider",
                    file)
            }
            context.startActivity(intent)
        } else {
            // The dialog is shown before the download starts and is dismissed on both failure and
            // completion.
            loadingDialog.show()
            FileDownloader.download(
                file,
                fileUrl,
                object : DownloadListener {
                    // On failure the dialog closes and a string resource is shown as a toast; no
                    // file is opened.
                    override fun onFailure() {
                        loadingDialog.dismissDialog()
                        ToastHelper.getInstance().showText(R.string.logout_error.toPofiString())
                    }

                    override fun onProgress(progress: Int) {

                    }

                    // This opens the target path that was passed to download, not file2, in the
                    // same way as the cached branch.
                    override fun onComplete(file2: File) {
                        loadingDialog.dismissDialog()
                        val intent = Intent().apply {
                            action = Intent.ACTION_VIEW
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            data = FileProvider.getUriForFile(context,
                                context.packageName + ".provider",
                                file)
                        }
                        context.startActivity(intent)
                    }
                }
            )
        }
    }

    /**
     * The dialog is created on the first download and reused for every later one in this adapter.
     */
    private val loadingDialog by lazy {
        LoadingDialog(context)
    }
    class FeedbackViewHolder(val binding: RoundCardBinding) : RecyclerView.ViewHolder(binding.root)
}
