/*
 * Shows archive thumbnails for two kinds of entries in one list: PofiCreateArchive records whose
 * files sit in a subfolder of folder, and WorkArchiveListDialog.ArchiveItem entries with a local
 * file and maybe a fileUrl. Tapping a thumbnail opens an AccentConfirmDialog. Its accept action
 * registers the archive in the ObjectBox PaintArchiveDB box, re-keying it with a fresh UUID when
 * that UUID is already stored. It then moves the files into the archive directory for the UUID,
 * posts a REFRESH_ALL event and drops the row. For an ArchiveItem, a download through
 * ArchiveSyncManager comes first. The recyclerView field, set while attached, lets binding size
 * each thumbnail to half the list width.
 */
package app.ui.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import app.common.ArchiveSyncManager
import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.loadImageWithDefaults
import app.common.setOnAvoidShakeClickListener
import app.database.DatabaseHolder
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import app.view.deleteFolder
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setStrokedBackground
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import com.fenredex.paint.ui.paint.getCreateDirectory
import com.fenredex.paint.ui.slideview.WorkArchiveListDialog
import com.fenredex.paint.ui.widget.LoadingDialog
import io.objectbox.query.QueryBuilder
import org.greenrobot.eventbus.EventBus
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt

/**
 * The folder argument is the parent of each PofiCreateArchive item's files: binding resolves
 * File(folder, archiveUUID) and hands that subfolder to the dialog as its file.
 */
class ArchiveAdapter(private val context: Context, private val folder: File) :
    RecyclerView.Adapter<ArchiveAdapter.ImageHolder>() {
    /**
     * This is only non-null between onAttachedToRecyclerView and onDetachedFromRecyclerView. While
     * it is null, bound thumbnails keep the raw archive width and height as their size.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * A single loading dialog is shared by all rows. downLoadSlide shows it, and the download
     * callback's importDownloadedArchive dismisses it.
     */
    private val loadingDialog = LoadingDialog(context)
    /**
     * Entries are expected to be PofiCreateArchive or WorkArchiveListDialog.ArchiveItem. Any other
     * type gets an empty ImageView, because onBindViewHolder matches neither branch. The adapter
     * removes entries itself after an import or a delete.
     */
    val items = ArrayList<Any>()

    @SuppressLint("SetTextI18n")
    private fun showArchiveConfirmDialog(
        item: Any,
        file: File,
        holder: ImageHolder,
        it: View,
    ) {
        // The lambda is the dialog's accept action. The delete button is rebound further down, so
        // the two buttons lead to import and to removal.
        val dialog = AccentConfirmDialog(context, true, 0xFFFF3030.toInt(), {
            val time = System.currentTimeMillis()
            // The "pcp" file holds the serialized PofiCreateArchive. It is rewritten only when the
            // UUID is already taken.
            val contentFile = File(file, "pcp")
            val createArchiveData = item as PofiCreateArchive
            val uuid = createArchiveData.archiveUUID
            val paintDao = DatabaseHolder.store.boxFor(PaintArchiveDB::class.java)
            val tagDao = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)
            // The UUID match is case-sensitive. Only whether any row exists matters, so
            // firstOrNull ignores extra matches.
            val paintDB = paintDao.query().run {
                equal(PaintArchiveDB_.archiveUUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .find()
            }.firstOrNull()

            //库里没有这个archive就新建
            if (paintDB == null) {
                val name = createArchiveData.archiveName
                val width = createArchiveData.archiveSize.width.toInt()
                val height = createArchiveData.archiveSize.height.toInt()
                val coverFolder = context.getArchiveCreateDirectory(uuid)
                val coverFile = File(coverFolder, "$uuid.png")
                val cover = coverFile.absolutePath
                // This is the id of the current user's default tag. ObjectBox's findUniqueId gives
                // 0 when nothing matches, and the record is then stored with that value.
                val tagId = tagDao.query().run {
                    equal(TagArchiveDB_.isDefaultTag, true)
                        .and()
                        .equal(TagArchiveDB_.userId, context.getCurrentUid())
                        .build()
                        .findUniqueId()
                }
                // An id of 0L makes ObjectBox assign a fresh id on put. One timestamp fills all
                // three time arguments, so they are equal.
                paintDao.put(
                    PaintArchiveDB(
                        0L,
                        name,
                        width,
                        height,
                        tagId,
                        "",
                        cover,
                        uuid,
                        time,
                        time,
                        time,
                        0,
                        context.getCurrentUid(),
                        null,
                        null
                    )
                )
                //将这个archive的内容存进Archive/uuid
                copyArchiveToFolder(context, file, uuid, true)
                // This is posted after the database put and the file copy, so listeners that
                // reload the archive list find both the record and its files.
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
                // The row is removed only after the database and files are updated. Removing it
                // from items before notifying keeps getItemCount in line with the notification.
                items.removeAt(holder.bindingAdapterPosition)
                notifyItemRemoved(holder.bindingAdapterPosition)
            }
            //库里有这个archive就换个新UUID再新建
            else {
                // A UUID collision is resolved by giving the archive a new random UUID. Then the
                // pcp data, the file names, the database record and the target directory all agree
                // on it.
                val newUUID = UUID.randomUUID().toString()
                val newCreateArchiveData =
                    createArchiveData.toBuilder().setArchiveUUID(newUUID).build()
                // The pcp file is overwritten first, so the copied folder carries the new UUID in
                // its own data.
                contentFile.writeBytes(newCreateArchiveData.toByteArray())
                // Only children whose base name equals the old UUID are renamed, and each keeps
                // its extension. For example, "<old>.png" becomes "<newUUID>.png", which is the
                // cover name the record points at. If listFiles returns null, nothing is renamed.
                file.listFiles()?.let {
                    it.forEach {
                        if (it.nameWithoutExtension == uuid) {
                            val extension = it.extension
                            it.renameTo(File(file, "$newUUID.$extension"))
                        }
                    }
                }
                val name = newCreateArchiveData.archiveName
                val width = newCreateArchiveData.archiveSize.width.toInt()
                val height = newCreateArchiveData.archiveSize.height.toInt()
                // The cover path points into the directory that copyArchiveToFolder fills for
                // newUUID, where the renamed png ends up.
                val coverFolder = context.getArchiveCreateDirectory(newUUID)
                val coverFile = File(coverFolder, "$newUUID.png")
                val cover = coverFile.absolutePath
                val tagId = tagDao.query().run {
                    equal(TagArchiveDB_.isDefaultTag, true)
                        .and()
                        .equal(TagArchiveDB_.userId, context.getCurrentUid())
                        .build()
                        .findUniqueId()
                }
                paintDao.put(
                    PaintArchiveDB(
                        0L,
                        name,
                        width,
                        height,
                        tagId,
                        "",
                        cover,
                        newUUID,
                        time,
                        time,
                        time,
                        0,
                        context.getCurrentUid(),
                        null,
                        null
                    )
                )
                // The source folder keeps its old directory name. Only its contents move into the
                // newUUID directory, and passing true removes the source afterwards.
                copyArchiveToFolder(context, file, newUUID, true)
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
                items.removeAt(holder.bindingAdapterPosition)
                notifyItemRemoved(holder.bindingAdapterPosition)
            }
        })
        // textThree gets the same red as the dialog's accent, and textFour a faint white outline.
        // The shared 12dp radius makes the two buttons match.
        dialog.binding.textThree.text = getLocalizedString(R.string.sc)
        dialog.binding.textFour.text = getLocalizedString(R.string.delete)
        dialog.binding.textThree.setStrokedBackground(
            strokeColor = 0xFFFF3030.toInt(),
            radius = dpToPxFloat(12f, dialog.context)
        )
        dialog.binding.textFour.setStrokedBackground(
            strokeColor = 0xFFFFFFFF.toInt().withAlpha(0.1f),
            radius = dpToPxFloat(12f, dialog.context)
        )
        dialog.binding.textOne.text = getLocalizedString(R.string.delete_record)
        dialog.binding.textTwo.text = getLocalizedString(R.string.answer_delete_record)
        // The delete button is rebound here. It removes the archive folder and its list entry
        // instead of only closing the dialog.
        dialog.binding.textThree.setOnClickListener {
            // Nothing is written to the database on this path. Only the folder on disk and the
            // list entry go away.
            file.deleteFolder(true)
            items.removeAt(holder.bindingAdapterPosition)
            notifyItemRemoved(holder.bindingAdapterPosition)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * What a tap does depends on fileUrl. With a non-blank fileUrl, a dialog asks whether to
     * download the file or delete it. Without one, the local file is deleted at once and no dialog
     * is shown.
     */
    private fun handleSlideRemoval(
        item: Any,
        holder: ImageHolder,
        it: View
    ) {
        val filItem = (item as WorkArchiveListDialog.ArchiveItem)
        // A non-blank uuid means the item also exists remotely. The dialog then offers a download,
        // while the delete button only drops the local file.
        if (!filItem.archiveData.fileUrl.isNullOrBlank()) {
            // The accept action downloads and imports the file, and importDownloadedArchive then
            // removes the row.
            var confirmDialog = AccentConfirmDialog(context, true, 0xFFFF3030.toInt(), {
                downLoadSlide(item, holder)
            })
            confirmDialog.binding.textThree.text = getLocalizedString(R.string.sc)
            confirmDialog.binding.textFour.text = getLocalizedString(R.string.delete)
            confirmDialog.binding.textThree.setStrokedBackground(
                strokeColor = 0xFFFF3030.toInt(),
                radius = dpToPxFloat(12f, confirmDialog.context)
            )
            confirmDialog.binding.textFour.setStrokedBackground(
                strokeColor = 0xFFFFFFFF.toInt().withAlpha(0.1f),
                radius = dpToPxFloat(12f, confirmDialog.context)
            )
            confirmDialog.binding.textOne.text = getLocalizedString(R.string.delete_record)
            confirmDialog.binding.textTwo.text = getLocalizedString(R.string.answer_delete_record)
            // The delete button is replaced, so it deletes the local file instead of only closing
            // the dialog.
            confirmDialog.binding.textThree.setOnClickListener {
                deleteSlideOnConfirm(item, holder, confirmDialog, it)
            }
            confirmDialog.show()
        } else {
            // This deletes the file and the row at once. No database record or remote data is
            // touched.
            filItem.file.delete()
            items.removeAt(holder.bindingAdapterPosition)
            notifyItemRemoved(holder.bindingAdapterPosition)
        }
    }

    /**
     * The download goes into the current user's create directory. The remote key is fileUrl, and
     * the local name is fileUUID, or a random UUID when that is null.
     */
    private fun downLoadSlide(item: Any, holder: ImageHolder) {
        val createFolder =
            context.getCurrentUid().let { context.getCreateDirectory(it) }
        val folder = File(createFolder)
        loadingDialog.show()
        val filItem = item as WorkArchiveListDialog.ArchiveItem
        val uuid = filItem.archiveData.fileUrl
        val fileName = filItem.archiveData.fileUUID ?: UUID.randomUUID().toString()
        // The callback's result is cast to File?. A null result skips the import, but the loading
        // dialog is still dismissed and the local file still deleted.
        ArchiveSyncManager.INSTANCE.downloadArchiveFile(uuid, fileName, folder) {
            importDownloadedArchive(holder, item, it as File?)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun importDownloadedArchive(
        holder: ImageHolder,
        item: Any,
        it: File?
    ) {
        if (it != null) {
            val contentFile = File(it, "pcp")
            // The downloaded folder must contain a pcp file, because readBytes throws when it is
            // missing. The parsed UUID decides between the two branches below.
            val createArchiveData =
                PofiCreateArchive.parseFrom(contentFile.readBytes())
            // A single timestamp is used for all three time fields of the new record, as in
            // showArchiveConfirmDialog.
            val now = System.currentTimeMillis()
            val uuid = createArchiveData.archiveUUID
            val paintDao = DatabaseHolder.store.boxFor(PaintArchiveDB::class.java)
            val tagDao = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)
            val paintDB = paintDao.query().run {
                equal(PaintArchiveDB_.archiveUUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build()
                    .find()
            }.firstOrNull()
            //库里没有这个archive就新建
            if (paintDB == null) {
                val name = createArchiveData.archiveName
                val width = createArchiveData.archiveSize.width.toInt()
                val height = createArchiveData.archiveSize.height.toInt()
                val coverFolder = context.getArchiveCreateDirectory(uuid)
                val coverFile = File(coverFolder, "$uuid.png")
                val cover = coverFile.absolutePath
                val tagId = tagDao.query().run {
                    equal(TagArchiveDB_.isDefaultTag, true)
                        .and()
                        .equal(TagArchiveDB_.userId, context.getCurrentUid())
                        .build()
                        .findUniqueId()
                }
                // This inserts a new row with an id assigned by ObjectBox. The cover path points
                // at <uuid>.png inside this archive's directory.
                paintDao.put(
                    PaintArchiveDB(
                        0L,
                        name,
                        width,
                        height,
                        tagId,
                        "",
                        cover,
                        uuid,
                        now,
                        now,
                        now,
                        0,
                        context.getCurrentUid(),
                        null,
                        null
                    )
                )
                // The download was unpacked into this archive's own directory, so nothing is
                // copied here.
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
                items.removeAt(holder.bindingAdapterPosition)
                notifyItemRemoved(holder.bindingAdapterPosition)
            }

            //库里有这个archive就换个新UUID再新建
            else {
                // This is the same duplicate handling as in showArchiveConfirmDialog. The
                // downloaded folder is re-keyed in place and then copied.
                val newUUID = UUID.randomUUID().toString()
                val newCreateArchiveData =
                    createArchiveData.toBuilder().setArchiveUUID(newUUID).build()
                contentFile.writeBytes(newCreateArchiveData.toByteArray())
                // The named lambda parameters keep it pointing at the downloaded folder, so the
                // renamed files stay in that folder.
                it.listFiles()?.let { files ->
                    files.forEach { child ->
                        if (child.nameWithoutExtension == uuid) {
                            val extension = child.extension
                            child.renameTo(File(it, "$newUUID.$extension"))
                        }
                    }
                }
                val title = newCreateArchiveData.archiveName
                val width = newCreateArchiveData.archiveSize.width.toInt()
                val height = newCreateArchiveData.archiveSize.height.toInt()
                val coverFolder =
                    context.getArchiveCreateDirectory(newUUID)
                val coverFile = File(coverFolder, "$newUUID.png")
                val cover = coverFile.absolutePath
                val tagId = tagDao.query().run {
                    equal(TagArchiveDB_.isDefaultTag, true)
                        .and()
                        .equal(TagArchiveDB_.userId, context.getCurrentUid())
                        .build()
                        .findUniqueId()
                }
                paintDao.put(
                    PaintArchiveDB(
                        0L,
                        title,
                        width,
                        height,
                        tagId,
                        "",
                        cover,
                        newUUID,
                        now,
                        now,
                        now,
                        0,
                        context.getCurrentUid(),
                        null,
                        null
                    )
                )
                // The renamed contents move from the download folder into the newUUID directory,
                // and the download folder is removed.
                copyArchiveToFolder(context, it, newUUID, true)
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
                items.removeAt(holder.bindingAdapterPosition)
                notifyItemRemoved(holder.bindingAdapterPosition)
            }
        }
        // These lines run whether or not the download gave a folder, so the spinner always closes.
        loadingDialog.dismissDialog()
        val filItem = (item as WorkArchiveListDialog.ArchiveItem)
        // The local file of the entry is deleted once the download has been handled, even when the
        // import was skipped.
        filItem.file.delete()
    }

    /**
     * This drops the local file and the list row, then closes the dialog. It makes no network or
     * database call.
     */
    private fun deleteSlideOnConfirm(
        item: Any,
        holder: ImageHolder,
        dialog: AccentConfirmDialog,
        it: View
    ) {
        val filItem = (item as WorkArchiveListDialog.ArchiveItem)
        filItem.file.delete()
        items.removeAt(holder.bindingAdapterPosition)
        notifyItemRemoved(holder.bindingAdapterPosition)
        dialog.dismiss()
    }

    /**
     * This makes sure the archive directory for archiveUUID exists and is a directory, then fills
     * it from copyFolder. For example, a folder holding pcp and <uuid>.png ends up as those same
     * two files under the directory for uuid. When isDeleteOld is true, the source folder is then
     * removed.
     */
    private fun copyArchiveToFolder(
        context: Context,
        copyFolder: File,
        archiveUUID: String,
        isDeleteOld: Boolean
    ) {
        val archiveFolder =
            File(context.getArchiveCreateDirectory(archiveUUID))
        // A plain file at the target path is deleted first, because mkdirs cannot create a
        // directory where a file already stands.
        if (!archiveFolder.exists() || archiveFolder.isFile) {
            if (archiveFolder.isFile) {
                archiveFolder.delete()
            }
            archiveFolder.mkdirs()
        }
        archiveFolder.deleteFolder()
        // With overwrite set to true, copyRecursively replaces files of the same name in the
        // target instead of failing on them.
        copyFolder.copyRecursively(archiveFolder, true)
        if (isDeleteOld) {
            copyFolder.deleteFolder(true)
        }
    }

    /**
     * The item is looked up by bindingAdapterPosition rather than by position. getOrNull makes an
     * out-of-range index bind nothing.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: ImageHolder,
        position: Int
    ) {
        val item: Any = items.getOrNull(holder.bindingAdapterPosition ) ?: return
        if (item is PofiCreateArchive) {
            val createArchiveData = item as PofiCreateArchive
            val archiveUUID = createArchiveData.archiveUUID ?: return
            val coverFile = File(folder, archiveUUID)
            val layoutParams = holder.imageView.layoutParams
            // The raw archive size is applied first. It stays in place only when no RecyclerView
            // is attached or the aspect ratio is NaN.
            layoutParams.width = createArchiveData.archiveSize.width.toInt()
            layoutParams.height = createArchiveData.archiveSize.height.toInt()
            holder.imageView.layoutParams = layoutParams
            // This ratio drives the height. For example, with a list 1080px wide and 16dp equal to
            // 48px, the width is 540. A 1000x2000 archive gives a ratio of 0.5, so the height is
            // (540-48)/0.5 = 984, plus 48, which is 1032. The 16dp matches the 8dp padding on each
            // side set in onCreateViewHolder.
            val imageAspectRatio: Float = (createArchiveData.archiveSize.width
                    / createArchiveData.archiveSize.height)
            recyclerView?.takeIf { !imageAspectRatio.isNaN() }?.let { view ->
                holder.imageView.updateLayoutParams {
                    width = (view.measuredWidth / 2f).toInt()
                    height =
                        ((width - dpToPxInt(16f, view.context)) / imageAspectRatio).roundToInt()
                            .plus(dpToPxInt(16f, view.context))
                }
            }
            // The cover is read from <folder>/<uuid>/<uuid>.png, the same path the import records
            // as the cover.
            holder.imageView.loadImageWithDefaults(
                binFile = File(coverFile, "$archiveUUID.png"),
                radius = 16,
                scaleType = ImageView.ScaleType.FIT_XY,
                strokeColor = Color.WHITE.withAlpha(0.22f)
            )


            holder.imageView.setOnAvoidShakeClickListener {
                // The subfolder, not the cover file, is passed as the archive's folder.
                showArchiveConfirmDialog(item, coverFile, holder, it)
            }
        } else if (item is WorkArchiveListDialog.ArchiveItem) {
            val layoutParams = holder.imageView.layoutParams
            // A null width or height becomes 0. This size is only a fallback until the ratio-based
            // sizing below replaces it.
            layoutParams.width = item.archiveData.width ?: 0
            layoutParams.height = item.archiveData.height ?: 0
            holder.imageView.layoutParams = layoutParams

            // The height is turned into a Float so the division is not an integer division. When
            // both are 0 the ratio is NaN and the resizing is skipped.
            val imageAspectRatio: Float = ((item.archiveData.width ?: 0 )
                    / ((item.archiveData.height?:0)).toFloat())
            recyclerView?.takeIf { !imageAspectRatio.isNaN() }?.let { view ->
                holder.imageView.updateLayoutParams {
                    width = (view.measuredWidth / 2f).toInt()
                    height =
                        ((width - dpToPxInt(16f, view.context)) / imageAspectRatio).roundToInt()
                            .plus(dpToPxInt(16f, view.context))
                }
            }
            holder.imageView.loadImageWithDefaults(
                binFile = item.archiveData.cover,
                radius = 16,
                scaleType = ImageView.ScaleType.FIT_XY,
                strokeColor = Color.WHITE.withAlpha(0.22f)
            )

            // A tap hands the item to handleSlideRemoval, which picks the download dialog or an
            // immediate delete.
            holder.imageView.setOnAvoidShakeClickListener {
                handleSlideRemoval(item, holder, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // viewType is ignored, so every row gets an ImageView with 8dp padding. It has zero size
        // until onBindViewHolder sets its layout size.
        val view = when (viewType) {
            else -> ImageView(context).apply {
                val padding = dpToPxInt(8f, context)
                setPadding(padding, padding, padding, padding)
                layoutParams = ViewGroup.LayoutParams(0, 0)
            }
        }
        return ImageHolder(view)
    }

    override fun getItemCount(): Int = items.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The reference is kept so binding can read measuredWidth when sizing thumbnails.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the reference stops later binds from sizing against a list that is no longer
        // attached.
        this.recyclerView = null
    }

    /**
     * The holder wraps the root ImageView, and binding works on that view directly.
     */
    class ImageHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
