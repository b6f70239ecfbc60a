/*
 * Shows paint archives and archive groups as cards in a RecyclerView grid, with edit-mode
 * selection, drag-and-drop merging and opening of archives. The base adapter holds the items.
 * bindItem lays out a whole card, while bindPayloads applies the partial updates named by the
 * payload constants: selection colour, instant background, edit-mode fade and cover reload.
 * Tapping a single archive either copies its local folder into the sketch directory and starts
 * PaintActivity, or, when it has a remoteId, fetches its record through PaintApi and lets
 * ArchiveSyncCallback decide whether to download and unzip it first. Dropping one card on another
 * asks the listener for a group and then folds both cards into one group card.
 */
package app.ui.adapter

import android.app.Activity
import android.app.ActivityOptions
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.DragEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.api.ResponseCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.fenredex.paint.R
import com.fenredex.paint.data.PaintIntentType
import com.fenredex.paint.database.GroupArchiveDB
import com.fenredex.paint.database.PaintArchiveDB
import app.database.DatabaseHolder
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.net.data.PaintArchiveBean
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import com.fenredex.paint.ui.paint.TempArchive
import com.fenredex.paint.ui.widget.LoadingDialog
import app.common.ArchiveSyncManager
import app.common.DownloadManager
import app.common.ToastHelper
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isLoggedIn
import app.common.isTablet
import app.common.log
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.PhotoCardBinding
import app.ui.adapter.ArchiveTouchTracker
import app.camera.event.ArchiveSelectedEvent
import app.view.deleteFolder
import app.view.UrlUtils
import app.view.animateGone
import app.view.animateInvisible
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.unzipToFolder
import app.view.dpIntToPxFloat
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getBaseName
import app.view.animateBackgroundColor
import app.view.toggleVisibilityInvisible
import app.view.withAlpha
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType
import org.greenrobot.eventbus.EventBus
import dalledor.PofiCreateArchiveOuterClass
import transform.RoundedCorners
import java.io.File
import java.util.UUID

/**
 * Card adapter for IndexArchiveData items bound through PhotoCardBinding. context sizes the cards,
 * feeds Glide and the dialog, and starts activities. It is cast to Activity for the scene
 * transition whenever an archive is opened.
 */
class ArchiveListAdapter(context: Context) :
    BaseAdapter<ArchiveListAdapter.IndexArchiveData, PhotoCardBinding>(context) {
    /**
     * Created on first use, so no dialog exists until a remote open needs one. ArchiveSyncCallback
     * reaches it through the adapter to dismiss it on each of its exit paths.
     */
    private val loadingDialog by lazy { createLoadingDialog(context) }
    /**
     * ObjectBox box for PaintArchiveDB records, opened lazily from the shared store. It is used to
     * update or remove the local record that matches a remote archive.
     */
    private val paintBox by lazy { createPaintBox() }
    private val cache = HashMap<Any, Any>()
    /**
     * Set in onAttachedToRecyclerView. bindItem reads its width with !! to size cards, so it must
     * be set whenever cards are bound.
     */
    private var recyclerView: RecyclerView? = null

    private fun createLoadingDialog(context: Context): LoadingDialog {
        return LoadingDialog(context)
    }

    private fun createPaintBox(): Box<PaintArchiveDB> {
        return DatabaseHolder.store.boxFor(PaintArchiveDB::class.java)
    }

    /**
     * One grid entry: either a single archive (isGroup false) or a group (isGroup true) whose
     * members are described by archiveList and groupSize. cover is a path or URL for single cards
     * and a List of covers for groups. As a data class it is equal by value over all these fields.
     * selectedItems.contains, items.indexOf and the drag localState checks all rely on that
     * equality.
     */
    data class IndexArchiveData(
        val id: Long,
        val isGroup: Boolean,
        var groupSize: Int,
        var name: String,
        var archiveData: PaintArchiveDB?,
        var archiveList: List<PaintArchiveDB>,
        val createTime: Long,
        var cover: Any? = null,
        var remoteId: Long? = null,
        var remoteFlag: String? = null,
        var width: Int = 0,
        var height: Int = 0,
    )

    /**
     * Callbacks to the hosting screen. onArchiveDrop returns whether the drop is accepted and
     * hands back, through callback, the group the two archives now share. The adapter merges the
     * cards only when that group is non-null.
     */
    interface ArchiveAdapterListener {
        fun onSelectionChanged(selected: List<IndexArchiveData>)
        fun onItemClick(itemView: View, id: Long)
        fun onArchiveDrop(
            archiveData: IndexArchiveData,
            hoveredData: IndexArchiveData,
            callback: (GroupArchiveDB?) -> Unit,
        ): Boolean
    }

    /**
     * Payload tokens handled in bindPayloads: selection animates the overlay colour, background
     * sets it with no animation, animate fades the overlay for edit mode, and cover reloads only
     * the images.
     */
    private val payloadSelection = 1
    private val payloadBackground = 4
    private val payloadAnimate = 2
    private val payloadCover = 3
    /**
     * editMode turns taps into selection. singleSelect is set only by enterSelectMode; it limits
     * the selection to one item and posts ArchiveSelectedEvent on each change.
     */
    private var editMode = false
    private var singleSelect = false
    /**
     * Id of the card added by insertArchive. Its group slots stay placeholders until
     * scrollToPendingId clears the id and rebinds the card.
     */
    private var pendingScrollId: Long? = null
    private val selectedItems = mutableListOf<IndexArchiveData>()
    /**
     * Range-selection state used by toggleRange: whether a gesture has started, whether it selects
     * (true) or deselects, and the selection captured when it began.
     */
    private var selectionInitialized = false
    private var invertSelection = false
    private val initialSelection = HashSet<IndexArchiveData>()
    /**
     * Last touch position relative to the touched card. startDrag uses it to anchor the drag
     * shadow.
     */
    private var touchPoint = PointF()
    private var listener: ArchiveAdapterListener? = null

    /**
     * Returns the live object rather than a copy, so later touches change what the caller holds.
     */
    fun getTouchPoint(): PointF = touchPoint

    /**
     * Lets callers request a cover-only rebind through notifyItemChanged(position, payload).
     */
    fun getPayloadCover(): Int = payloadCover

    /**
     * Watches every touch that reaches the list only to record where inside the card the finger
     * is. Returning false means the gesture is never taken from the cards. Example: a touch at
     * (250, 400) over a child whose left/top are (200, 300) stores (50, 100).
     */
    private val touchListener = object : RecyclerView.OnItemTouchListener {
        override fun onInterceptTouchEvent(
            rv: RecyclerView,
            e: MotionEvent,
        ): Boolean {
            val child = rv.findChildViewUnder(e.x, e.y)
            child?.let {
                touchPoint.set(
                    e.x - it.left,
                    e.y - it.top
                )
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
    }

    /**
     * Handles the getArchiveOne response for a remote archive. It opens the local copy when that
     * copy is current; otherwise it downloads, unzips and records the archive before opening it.
     * holder must still be bound to archiveData, because its position is used to drop the card and
     * its image view is the transition element.
     */
    class ArchiveSyncCallback(
        private val archiveData: IndexArchiveData,
        private val adapter: ArchiveListAdapter,
        private val holder: DetailViewHolder,
        private val remoteId: Long,
        clazz: Class<out PaintArchiveBean>
    ) : ResponseCallback<PaintArchiveBean>(clazz) {
        /**
         * A failed request only shows the message and closes the dialog; the card stays in the
         * list.
         */
        override fun onError(msg: String) {
            super.onError(msg)
            ToastHelper.getInstance().showMessage(msg)
            adapter.loadingDialog.dismissDialog()
        }

        override fun onSuccess(response: PaintArchiveBean) {
            super.onSuccess(response)
            // The local UUID is preferred, then the server's. With neither, the archive cannot be
            // located, so its card is removed at the holder's current position.
            val uuid =
                archiveData.archiveData?.archiveUUID ?: response.data?.fileUUID ?: run {
                    ToastHelper.getInstance()
                        .showText(getLocalizedString(R.string.print_archive_not_exist))
                    adapter.items.removeAt(holder.bindingAdapterPosition)
                    adapter.notifyItemRemoved(holder.bindingAdapterPosition)
                    adapter.loadingDialog.dismissDialog()
                    return
                }
            val dir = File(
                adapter.context.getArchiveCreateDirectory(uuid)
            )
            // The local copy counts as usable only when its folder holds a pcp file.
            val exists = File(dir, "pcp").exists()
            // The download is skipped only when the stored remoteFlag equals the base name of the
            // current file URL, the pcp file exists, and the local modify time is not older than
            // the server's update time. Example: a local time of 1000 against a server time of
            // 1200 forces a download, and a null remoteFlag always does.
            if (
                (archiveData.remoteFlag == response.data?.fileUrl?.getBaseName(true) && archiveData.remoteFlag != null) &&
                exists &&
                (archiveData.archiveData?.lastModifyTime ?: 0L) >= (response.data?.updateTime ?: 0L)
            ) {
                log("不需要更新存档，直接进入存档")
                // The stored folder is copied, overwriting, into a per-UUID folder in the sketch
                // directory. Only that copy's path is passed to PaintActivity as pcp_dir.
                val tmpArchiveDir = File(TempArchive.getSketchDir() + uuid + File.separator)
                dir.copyRecursively(tmpArchiveDir, true)
                adapter.loadingDialog.dismissDialog()
                val intent =
                    Intent(adapter.context, PaintActivity::class.java)
                intent.putExtra("intentType", PaintIntentType.OPEN_ARCHIVE.typeInt)
                intent.putExtra("pcp_dir", tmpArchiveDir.absolutePath)
                // Both open paths animate the card image in as shared element "preview", which
                // requires context to be an Activity.
                adapter.context.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        adapter.context as Activity,
                        (holder.binding as PhotoCardBinding).clipImageView,
                        "preview"
                    ).toBundle()
                )
            } else {
                log("需要更新存档...")
                // With no file URL the server holds no content. The card, the local record with
                // this remoteId and the local archive folder are all removed.
                val url = response.data?.fileUrl
                if (url == null || url.isBlank()) {
                    ToastHelper.getInstance()
                        .showText(getLocalizedString(R.string.print_archive_not_exist))
                    adapter.items.removeAt(holder.bindingAdapterPosition)
                    adapter.notifyItemRemoved(holder.bindingAdapterPosition)
                    adapter.paintBox.query { equal(PaintArchiveDB_.remoteId, remoteId) }.findFirst()?.let {
                        adapter.paintBox.remove(it)
                    }
                    dir.deleteFolder(true)
                    adapter.loadingDialog.dismissDialog()
                    return
                }
                // The listener is registered before the download starts and filters on this
                // exact URL; a failed or cancelled download only closes the dialog.
                DownloadManager.INSTANCE.addListener(object : DownloadManager.DownloadListener {
                    override fun onStatusChanged(status: DownloadManager.DownloadStatus, downloadTask: DownloadManager.DownloadTask) {
                        if (status == DownloadManager.DownloadStatus.COMPLETE && downloadTask.url == url) {
                            // The zip is first unpacked into a fresh random folder under the
                            // cache. This step only reads the pcp file to learn the archive's own
                            // UUID, which decides the final folder.
                            val importDir = File(adapter.context.cacheDir, "import_archive")
                            importDir.mkdirs()
                            importDir.deleteFolder(false)
                            val unpackDir = File(importDir, UUID.randomUUID().toString())
                            unpackDir.mkdirs()
                            unpackDir.deleteFolder(false)
                            unzipToFolder(downloadTask.file, unpackDir)
                            val pcpFile = File(unpackDir, "pcp")
                            if (pcpFile.exists()) {
                                val archive =
                                    PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(pcpFile.readBytes())
                                val archiveDir = File(
                                    adapter.context.getArchiveCreateDirectory(archive.archiveUUID)
                                )
                                archiveDir.mkdirs()
                                archiveDir.deleteFolder(false)
                                // The same zip is unpacked a second time, now into the archive's
                                // permanent folder.
                                unzipToFolder(downloadTask.file, archiveDir)
                                // Finds the local record by remoteId or, ignoring case, by UUID.
                                // It then stamps the record with the remoteId, with the URL's base
                                // name as remoteFlag, and with the cover path inside the new
                                // folder. That remoteFlag is what the up-to-date check compares
                                // next time. If nothing matches, nothing is saved, but the archive
                                // still opens.
                                val localArchive = adapter.paintBox.query {
                                    equal(PaintArchiveDB_.remoteId, remoteId).or().equal(
                                        PaintArchiveDB_.archiveUUID,
                                        archive.archiveUUID,
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                                    )
                                }.find().firstOrNull()
                                if (localArchive != null) {
                                    localArchive.remoteId = remoteId
                                    localArchive.remoteFlag = url.getBaseName(true)
                                    localArchive.cover =
                                        File(archiveDir, localArchive.archiveUUID + ".png").absolutePath
                                    adapter.paintBox.put(localArchive)
                                }
                                adapter.loadingDialog.dismissDialog()
                                // The temp copy is named after the server's fileUUID, while the
                                // folder copied into it is named after the UUID read from the pcp
                                // file.
                                val tmpArchiveDir =
                                    File(TempArchive.getSketchDir() + response.data.fileUUID + File.separator)
                                archiveDir.copyRecursively(tmpArchiveDir, true)
                                val intent =
                                    Intent(adapter.context, PaintActivity::class.java)
                                intent.putExtra("intentType", PaintIntentType.OPEN_ARCHIVE.typeInt)
                                intent.putExtra("pcp_dir", tmpArchiveDir.absolutePath)
                                adapter.context.startActivity(
                                    intent,
                                    ActivityOptions.makeSceneTransitionAnimation(
                                        adapter.context as Activity,
                                        (holder.binding as PhotoCardBinding).clipImageView,
                                        "preview"
                                    ).toBundle()
                                )
                            } else {
                                adapter.loadingDialog.dismissDialog()
                            }
                            // The listener removes itself once this URL's download completes, fails
                            // or is cancelled; other downloads and START are ignored.
                            DownloadManager.INSTANCE.removeListener(this)
                        } else if (status != DownloadManager.DownloadStatus.START && downloadTask.url == url) {
                            adapter.loadingDialog.dismissDialog()
                            DownloadManager.INSTANCE.removeListener(this)
                        }
                    }

                    override fun onProgress(progress: Float, downloadTask: DownloadManager.DownloadTask) {}
                })
                DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.ARCHIVE, url, true)
            }
        }
    }

    /**
     * Calls callOnClick on the card at position if the layout manager currently has a view for it.
     * An off-screen position does nothing.
     */
    private fun scrollToView(view: RecyclerView, position: Int) {
        val layoutManager = view.layoutManager ?: return
        layoutManager.findViewByPosition(position)?.callOnClick() ?: return
    }

    /**
     * Runs after onArchiveDrop returns a group. It replaces the drop-target card with a group card
     * and removes the dragged card. The group's covers are the target's covers (its list when it
     * is already a group, otherwise its string cover) plus the dragged archive's cover. Nothing
     * happens when the group is null or the dragged archive has no record.
     */
    private fun mergeIntoGroup(
        value: Any?,
        archiveData: IndexArchiveData,
        adapter: ArchiveListAdapter,
        holder: DetailViewHolder,
        groupArchiveDB: GroupArchiveDB?
    ) {
        val draggedData = value as IndexArchiveData
        // The dragged card may lack archiveData, so its record is looked up by id; without a
        // record the merge is abandoned.
        val draggedArchive =
            draggedData.archiveData ?: ArchiveSyncManager.INSTANCE.paintArchiveBox
                .query { equal(PaintArchiveDB_.id, draggedData.id) }.findFirst()
            ?: return
        groupArchiveDB?.let { group ->
            val archivesToMerge = mutableListOf<PaintArchiveDB>()
            val coverList = mutableListOf<String>()
            if (archiveData.isGroup) {
                archivesToMerge.addAll(archiveData.archiveList)
                (archiveData.cover as? List<*>)?.let {
                    coverList.addAll(it.map { item -> item.toString() })
                }
            } else {
                (archiveData.archiveData ?: ArchiveSyncManager.INSTANCE.paintArchiveBox
                    .query { equal(PaintArchiveDB_.id, archiveData.id) }.findFirst())?.let {
                    archivesToMerge.add(it)
                }
            }
            if (archivesToMerge.isNotEmpty()) {
                archivesToMerge.add(draggedArchive)
            }
            coverList.add(draggedArchive.cover)
            (archiveData.cover as? String)?.let { coverList.add(it) }
            // groupSize is the size of a card already showing this group id plus one, or 2 when no
            // such card exists. Example: dropping onto group 7 of size 3 gives 4.
            val existingGroup = adapter.items.find { it.isGroup && it.id == group.id }
            // The group card takes the target's current position with an empty archiveList, so
            // bindItem draws it from the cover list alone.
            adapter.items[holder.bindingAdapterPosition] = IndexArchiveData(
                group.id,
                isGroup = true,
                groupSize = (existingGroup?.groupSize ?: 1) + 1,
                name = group.name,
                archiveData = null,
                archiveList = emptyList(),
                createTime = group.createTime,
                cover = coverList,
                remoteId = group.remoteGroupId,
                remoteFlag = null,
                width = 0,
                height = 0
            )
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
            // The dragged card is found by value equality after the replacement, so the new group
            // card is not hit. If the dragged card is already gone, nothing is removed.
            val dragIndex = adapter.items.indexOfFirst { it == value }
            if (dragIndex != -1) {
                adapter.items.removeAt(dragIndex)
                adapter.notifyItemRemoved(dragIndex)
            }
        }
    }

    /**
     * Each new holder gets a rounded dark overlay background, which edit mode later recolours or
     * fades.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        (viewHolder.binding as PhotoCardBinding).overlayView.background =
            createRoundedGradient(0xFF1A1A1A.toInt(), dpToPxFloat(12f, context))
        return viewHolder
    }

    /**
     * Selection is reported only in edit mode; outside it the list is empty even if selectedItems
     * still holds entries.
     */
    fun getSelectedArchives(): List<IndexArchiveData> {
        return if (editMode) {
            selectedItems.toList()
        } else {
            emptyList()
        }
    }

    /**
     * Works in any mode and does not call the listener. When nothing is selected it does not
     * repaint either.
     */
    fun clearSelectedIfAny() {
        if (selectedItems.isNotEmpty()) {
            selectedItems.clear()
            notifyItemRangeChanged(0, itemCount, payloadSelection)
        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): PhotoCardBinding {
        return PhotoCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Keeps the list so card sizes can be derived from its width, and registers the touch
     * recorder.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(touchListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DetailViewHolder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any?>,
    ) {
        bindPayloads(holder as DetailViewHolder, position, payloads)
    }

    /**
     * Lays out a whole card in four steps. Its height comes from the list width, and the overlay
     * follows edit mode and selection. It then draws either a four-slot group mosaic or a single
     * cover sized to the archive's aspect ratio. Finally it sets the click, long-click and drag
     * listeners.
     */
    fun bindItem(holder: DetailViewHolder, position: Int) {
        val archiveData = getItem(holder)
        // Columns are 6 on a landscape tablet, 5 on a portrait tablet and 3 otherwise. The grid's
        // span count must match for the sizes below to fit.
        val spanCount = if (isTablet()) {
            if (context.isLandscape()) 6 else 5
        } else {
            3
        }
        val params = (holder.binding as PhotoCardBinding).root.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        // Card height is one column width plus a 46dp text area. The column width is the list
        // width minus 6dp of outer padding and 6dp between columns, divided by spanCount. Example:
        // a 1080px list at density 3 with 3 columns gives (1080 - 54) / 3 = 342, plus 138 = 480px.
        params.height =
            (((recyclerView!!.width.toFloat() - dpIntToPxFloat(6 + (spanCount - 1) * 6, context)) / spanCount) + dpToPxFloat(
                46f,
                context
            )).toInt()
        (holder.binding as PhotoCardBinding).root.layoutParams = params
        // A recycled view may have been shifted, so translation is reset on every bind.
        holder.itemView.translationX = 0f
        holder.itemView.translationY = 0f
        // The selected colour shows only in edit mode. Outside it the overlay is transparent and
        // reset to the dark colour.
        if (editMode) {
            (holder.binding as PhotoCardBinding).overlayView.alpha = 1f
            if (selectedItems.contains(archiveData)) {
                (holder.binding as PhotoCardBinding).overlayView.setBackgroundColor(0xFF0878B8.toInt())
            } else {
                (holder.binding as PhotoCardBinding).overlayView.setBackgroundColor(0xFF1A1A1A.toInt())
            }
        } else {
            (holder.binding as PhotoCardBinding).overlayView.alpha = 0f
            (holder.binding as PhotoCardBinding).overlayView.setBackgroundColor(0xFF1A1A1A.toInt())
        }
        if (archiveData.isGroup) {
            // Group covers join the stored cover list with the covers of any loaded members; URLs
            // stay strings and other paths become Files. Duplicates and nulls are then dropped.
            // Without a stored list, only member covers are used.
            val coverList = when (val archiveCover = archiveData.cover) {
                is List<*> -> {
                    val coverArray = ArrayList<Any?>(archiveCover)
                    if (archiveData.archiveList.isNotEmpty()) {
                        coverArray.addAll(archiveData.archiveList.map {
                            if (UrlUtils.isValidUrl(it.cover)) it.cover else File(it.cover)
                        })
                    }
                    coverArray.distinct().filterNotNull()
                }

                else -> archiveData.archiveList.map { it.cover }.filterNotNull()
            }
            (holder.binding as PhotoCardBinding).ratioLayout.animateGone()
            // Up to four slots are filled in order, each rounding one corner so together they read
            // as one rounded tile. A slot without a cover gets a dark placeholder with a faint
            // white border.
            var index = 0
            listOf(
                (holder.binding as PhotoCardBinding).previewImage,
                (holder.binding as PhotoCardBinding).iconImage,
                (holder.binding as PhotoCardBinding).checkImage,
                (holder.binding as PhotoCardBinding).badgeImage
            ).forEach {
                it.animateVisible()
                val slot = index++
                // The item that was just inserted keeps its placeholder until it has been scrolled to
                if (slot >= coverList.size || archiveData.id == pendingScrollId) {
                    Glide.with(it)
                        .load(ColorDrawable(0xFF1A1A1A.toInt()))
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    RoundedCorners(
                                        dpToPxInt(12f, context),
                                        when (slot) {
                                            0 -> CornerType.TOP_LEFT
                                            1 -> CornerType.TOP_RIGHT
                                            2 -> CornerType.BOTTOM_LEFT
                                            3 -> CornerType.BOTTOM_RIGHT
                                            else -> CornerType.ALL
                                        },
                                        withAlpha(0xFFFFFFFF.toInt(), 0.2f),
                                        1f
                                    )
                                )
                            )
                        )
                        .into(it)
                    return@forEach
                }
                val cover = coverList.getOrNull(slot) ?: return@forEach
                // The cover itself is the cache signature, so the same path or URL reuses Glide's
                // cached image.
                Glide.with(it)
                    .load(cover)
                    .override(it.measuredWidth, it.measuredHeight)
                    .centerCrop()
                    .signature(ObjectKey(cover))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                CenterCrop(),
                                RoundedCorners(
                                    dpToPxInt(12f, context),
                                    when (slot) {
                                        0 -> CornerType.TOP_LEFT
                                        1 -> CornerType.TOP_RIGHT
                                        2 -> CornerType.BOTTOM_LEFT
                                        3 -> CornerType.BOTTOM_RIGHT
                                        else -> CornerType.ALL
                                    },
                                    withAlpha(0xFFFFFFFF.toInt(), 0.2f),
                                    1f
                                )
                            )
                        )
                    )
                    .into(it)
            }
            (holder.binding as PhotoCardBinding).titleText.text = archiveData.name
            (holder.binding as PhotoCardBinding).subtitleText.text =
                String.format(getLocalizedString(R.string.print_translate_group_item_num), archiveData.groupSize)
            // Group cards act through onCoverClick and return false on long press, so only single
            // cards start a drag.
            holder.itemView.setOnAvoidShakeClickListener { onCoverClick(archiveData, holder, it) }
            holder.itemView.setOnLongClickListener { false }
        } else {
            (holder.binding as PhotoCardBinding).arrowImage.setImageDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.TL_BR,
                    intArrayOf(0, 0, withAlpha(0xFF000000.toInt(), 0.1f))
                )
            )
            (holder.binding as PhotoCardBinding).ratioLayout.animateVisible()
            (holder.binding as PhotoCardBinding).clipImageView.tag = archiveData.archiveData?.cover
            listOf(
                (holder.binding as PhotoCardBinding).previewImage,
                (holder.binding as PhotoCardBinding).iconImage,
                (holder.binding as PhotoCardBinding).checkImage,
                (holder.binding as PhotoCardBinding).badgeImage
            ).forEach { it.animateGone() }
            // left is the side of the square cover box: the list width minus 12dp per column, 6dp
            // outer and 6dp between columns, divided by the column count. The archive's longer
            // side takes the full box and the other side is scaled. Example: a 300px box and a
            // 2000x1000 archive give 300x150. With both sizes 0 the else branch runs, and the
            // width becomes 0 because a float 0/0 converts to 0.
            val left =
                (recyclerView!!.width - dpIntToPxFloat((spanCount * 12) + 6 + (spanCount - 1) * 6, context)) / spanCount.toFloat()
            val width = archiveData.width
            val height = archiveData.height
            val params = (holder.binding as PhotoCardBinding).dividerView.layoutParams
                ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
            if (width > height) {
                params.width = left.toInt()
                params.height = (left * height / width).toInt()
            } else {
                params.height = left.toInt()
                params.width = (left * width / height).toInt()
            }
            (holder.binding as PhotoCardBinding).dividerView.layoutParams = params
            // Remote covers are cached under URL plus orientation. Local covers use id, file name,
            // modification time and orientation, so a rewritten cover file loads afresh.
            val coverPath = archiveData.archiveData?.cover ?: ""
            if (UrlUtils.isValidUrl(coverPath)) {
                Glide.with((holder.binding as PhotoCardBinding).clipImageView)
                    .load(archiveData.cover)
                    .override((holder.binding as PhotoCardBinding).clipImageView.measuredWidth, (holder.binding as PhotoCardBinding).clipImageView.measuredHeight)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(ColorDrawable(0xFFFFFFFF.toInt()))
                    .signature(ObjectKey(coverPath + "_" + context.isLandscape()))
                    .into((holder.binding as PhotoCardBinding).clipImageView)
            } else {
                val file = File(archiveData.archiveData?.cover ?: "")
                Glide.with((holder.binding as PhotoCardBinding).clipImageView)
                    .load(archiveData.cover)
                    .override((holder.binding as PhotoCardBinding).clipImageView.measuredWidth, (holder.binding as PhotoCardBinding).clipImageView.measuredHeight)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .placeholder(ColorDrawable(0xFFFFFFFF.toInt()))
                    .signature(ObjectKey("${archiveData.id}_${file.name}_${file.lastModified()}_${context.isLandscape()}"))
                    .into((holder.binding as PhotoCardBinding).clipImageView)
            }
            (holder.binding as PhotoCardBinding).titleText.text = archiveData.name
            // Cards without a record show their own width and height; all others show the record's
            // archive size.
            if (archiveData.archiveData == null) {
                (holder.binding as PhotoCardBinding).subtitleText.text = "${archiveData.width} x ${archiveData.height}px"
            } else {
                (holder.binding as PhotoCardBinding).subtitleText.text =
                    "${archiveData.archiveData?.archiveWidth} x ${archiveData.archiveData?.archiveHeight}px"
            }
            // Single cards open on tap and start a drag on long press.
            holder.itemView.setOnAvoidShakeClickListener { openArchive(holder, archiveData) }
            holder.itemView.setOnLongClickListener { startDrag(holder, archiveData, it) }
            (holder.binding as PhotoCardBinding).thumbnailImage.toggleVisibilityInvisible(
                archiveData.remoteId == null && context.isLoggedIn()
            )
        }
        // Every card, group or single, is registered as a drop target.
        holder.itemView.setOnDragListener { view, event ->
            onDragEvent(archiveData, holder, this@ArchiveListAdapter, view, event)
        }
    }

    /**
     * Group tap. In multi-select edit mode it toggles the group's selection and reports it. In
     * single-select or normal mode it passes the card's view and id to onItemClick.
     */
    private fun onCoverClick(
        archiveData: IndexArchiveData,
        holder: DetailViewHolder,
        view: View
    ) {
        if (editMode && !singleSelect) {
            if (selectedItems.contains(archiveData)) {
                selectedItems.remove(archiveData)
            } else {
                selectedItems.add(archiveData)
            }
            notifyItemChanged(holder.bindingAdapterPosition, payloadSelection)
            listener?.onSelectionChanged(getSelectedArchives())
        } else {
            listener?.onItemClick(view, archiveData.id)
        }
    }

    /**
     * Single-card tap. In single-select mode at most one item stays selected, and each change is
     * posted as ArchiveSelectedEvent, with null when the selected card is tapped again.
     * Multi-select mode toggles the card. Outside edit mode the archive is opened.
     */
    private fun openArchive(holder: DetailViewHolder, archiveData: IndexArchiveData) {
        if (editMode) {
            if (singleSelect) {
                if (selectedItems.isNotEmpty()) {
                    val selectedIndex = items.indexOf(selectedItems[0])
                    selectedItems.clear()
                    notifyItemChanged(selectedIndex, payloadSelection)
                    // Tapping the already selected item clears the selection
                    if (selectedIndex == holder.bindingAdapterPosition) {
                        EventBus.getDefault().post(ArchiveSelectedEvent(null))
                        return
                    }
                }
                EventBus.getDefault().post(ArchiveSelectedEvent(archiveData))
                selectedItems.add(archiveData)
                notifyItemChanged(holder.bindingAdapterPosition, payloadSelection)
                listener?.onSelectionChanged(getSelectedArchives())
            } else {
                if (selectedItems.contains(archiveData)) {
                    selectedItems.remove(archiveData)
                } else {
                    selectedItems.add(archiveData)
                }
                notifyItemChanged(holder.bindingAdapterPosition, payloadSelection)
                listener?.onSelectionChanged(getSelectedArchives())
            }
        } else {
            // A signed-in user cannot open archives while a sync runs, nor an archive whose
            // remoteId is still uploading; a message is shown instead.
            if (context.isLoggedIn() && ArchiveSyncManager.INSTANCE.isSyncing()) {
                ToastHelper.getInstance().showText(getLocalizedString(2131822076))
                return
            }
            // Local-only archives open straight from their folder. A card without a record opens
            // nothing.
            if (archiveData.remoteId == null) {
                val uuid = archiveData.archiveData?.archiveUUID ?: ""
                if (archiveData.archiveData == null) {
                    return
                }
                val dir = File(context.getArchiveCreateDirectory(uuid))
                val tmpArchiveDir = File(TempArchive.getSketchDir() + archiveData.archiveData?.archiveUUID + File.separator)
                dir.copyRecursively(tmpArchiveDir, true)
                val intent = Intent(context, PaintActivity::class.java)
                intent.putExtra("intentType", PaintIntentType.OPEN_ARCHIVE.typeInt)
                intent.putExtra("pcp_dir", tmpArchiveDir.absolutePath)
                context.startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(
                        context as Activity,
                        (holder.binding as PhotoCardBinding).clipImageView,
                        "preview"
                    ).toBundle()
                )
            } else {
                val remoteId = archiveData.remoteId ?: return
                if (context.isLoggedIn() && ArchiveSyncManager.INSTANCE.uploadingRemoteIds.contains(remoteId)) {
                    ToastHelper.getInstance().showText(getLocalizedString(2131822076))
                    return
                }
                // The dialog stays up until ArchiveSyncCallback or its download listener dismisses
                // it.
                loadingDialog.show()
                PaintApi.getInstance().getArchiveOne(
                    remoteId,
                    ArchiveSyncCallback(archiveData, this, holder, remoteId, PaintArchiveBean::class.java)
                )
            }
        }
    }

    /**
     * Long-press drag of a single card, allowed only outside edit mode and only when its record
     * has a non-blank name. The card itself is passed as local state so drop targets can recognise
     * it and merge it. Returns true to consume the long press.
     */
    private fun startDrag(holder: DetailViewHolder, archiveData: IndexArchiveData, view: View): Boolean {
        if (editMode) {
            return false
        }
        if (archiveData.archiveData?.name.isNullOrBlank()) {
            ToastHelper.getInstance().showText(context.getString(R.string.part_archive_invalid_name))
            return false
        }
        // Hide the texts while the drag shadow is created
        (holder.binding as PhotoCardBinding).titleText.animateInvisible()
        (holder.binding as PhotoCardBinding).subtitleText.animateInvisible()
        val dragData = ClipData.newPlainText("", "")
        val dragShadow = ArchiveTouchTracker(view, touchPoint)
        view.startDragAndDrop(dragData, dragShadow, archiveData, 512)
        (holder.binding as PhotoCardBinding).titleText.animateVisible()
        (holder.binding as PhotoCardBinding).subtitleText.animateVisible()
        (holder.binding as PhotoCardBinding).root.animate().alpha(0.5f).setDuration(200L).start()
        return true
    }

    /**
     * Applies each payload in turn without rebinding the whole card, ignoring unknown payloads. An
     * empty list falls through to the base adapter's full bind.
     */
    fun bindPayloads(holder: DetailViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isNotEmpty()) {
            val archiveData = getItem(holder)
            for (payload in payloads) {
                if (payload == payloadSelection) {
                    if (editMode && selectedItems.contains(archiveData)) {
                        animateBackgroundColor((holder.binding as PhotoCardBinding).overlayView, 0xFF0878B8.toInt())
                    } else {
                        animateBackgroundColor((holder.binding as PhotoCardBinding).overlayView, 0xFF1A1A1A.toInt())
                    }
                } else if (payload == payloadBackground) {
                    if (editMode && selectedItems.contains(archiveData)) {
                        animateBackgroundColor((holder.binding as PhotoCardBinding).overlayView, 0xFF0878B8.toInt(), 0L)
                    } else {
                        animateBackgroundColor((holder.binding as PhotoCardBinding).overlayView, 0xFF1A1A1A.toInt(), 0L)
                    }
                } else if (payload == payloadAnimate) {
                    // Leaving edit mode also resets the colour so the next entry starts
                    // unselected.
                    if (editMode) {
                        (holder.binding as PhotoCardBinding).overlayView.animate().alpha(1f).setDuration(200L).start()
                    } else {
                        (holder.binding as PhotoCardBinding).overlayView.animate().alpha(0f).setDuration(200L).start()
                        animateBackgroundColor((holder.binding as PhotoCardBinding).overlayView, 0xFF1A1A1A.toInt(), 200L)
                    }
                } else if (payload == payloadCover) {
                    if (archiveData.isGroup) {
                        bindGroupCover(archiveData, holder)
                    } else {
                        bindSingleCover(archiveData, holder)
                    }
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Reloads only a single card's cover for the cover payload. Local covers are cached under id,
     * file name, modification time and orientation; http(s) covers under URL and orientation. A
     * null cover loads a white drawable.
     */
    private fun bindSingleCover(archiveData: IndexArchiveData, holder: DetailViewHolder) {
        (holder.binding as PhotoCardBinding).ratioLayout.animateVisible()
        listOf(
            (holder.binding as PhotoCardBinding).previewImage,
            (holder.binding as PhotoCardBinding).iconImage,
            (holder.binding as PhotoCardBinding).checkImage,
            (holder.binding as PhotoCardBinding).badgeImage
        ).forEach { view -> view.animateGone() }
        val coverPath = archiveData.archiveData?.cover ?: ""
        if (!coverPath.startsWith("http://", true) && !coverPath.startsWith("https://", true)) {
            (holder.binding as PhotoCardBinding).clipImageView.tag = archiveData.archiveData?.cover
            val coverFile = File(archiveData.archiveData?.cover ?: "")
            Glide.with((holder.binding as PhotoCardBinding).clipImageView)
                .load(archiveData.cover ?: ColorDrawable(0xFFFFFFFF.toInt()))
                .override((holder.binding as PhotoCardBinding).clipImageView.measuredWidth, (holder.binding as PhotoCardBinding).clipImageView.measuredHeight)
                .signature(ObjectKey("${archiveData.id}_${coverFile.name}_${coverFile.lastModified()}_${context.isLandscape()}"))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((holder.binding as PhotoCardBinding).clipImageView)
        } else {
            (holder.binding as PhotoCardBinding).clipImageView.tag = archiveData.cover
            Glide.with((holder.binding as PhotoCardBinding).clipImageView)
                .load(archiveData.cover ?: ColorDrawable(0xFFFFFFFF.toInt()))
                .override((holder.binding as PhotoCardBinding).clipImageView.measuredWidth, (holder.binding as PhotoCardBinding).clipImageView.measuredHeight)
                .signature(ObjectKey(coverPath + "_" + context.isLandscape()))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into((holder.binding as PhotoCardBinding).clipImageView)
        }
    }

    /**
     * Uses the same cover merging as bindItem's group branch, but here the slot index is the list
     * position and no pending-scroll placeholder rule applies. Covers that are not Files load as a
     * GlideUrl with an extra User-Agent header when they are valid URLs, and as file paths
     * otherwise.
     */
    private fun bindGroupCover(archiveData: IndexArchiveData, holder: DetailViewHolder) {
        val coverList = when (val archiveCover = archiveData.cover) {
            is List<*> -> {
                val coverArray = ArrayList<Any?>(archiveCover)
                if (archiveData.archiveList.isNotEmpty()) {
                    coverArray.addAll(archiveData.archiveList.map {
                        if (UrlUtils.isValidUrl(it.cover)) it.cover else File(it.cover)
                    })
                }
                coverArray.distinct().filterNotNull()
            }

            else -> archiveData.archiveList.map { it.cover }.filterNotNull()
        }
        (holder.binding as PhotoCardBinding).ratioLayout.animateGone()
        listOf(
            (holder.binding as PhotoCardBinding).previewImage,
            (holder.binding as PhotoCardBinding).iconImage,
            (holder.binding as PhotoCardBinding).checkImage,
            (holder.binding as PhotoCardBinding).badgeImage
        ).forEachIndexed { index, view ->
            view.animateVisible()
            if (index >= coverList.size) {
                Glide.with(view)
                    .load(ColorDrawable(0xFF1A1A1A.toInt()))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(
                        RequestOptions.bitmapTransform(
                            MultiTransformation(
                                RoundedCorners(
                                    dpToPxInt(12f, context),
                                    when (index) {
                                        0 -> CornerType.TOP_LEFT
                                        1 -> CornerType.TOP_RIGHT
                                        2 -> CornerType.BOTTOM_LEFT
                                        3 -> CornerType.BOTTOM_RIGHT
                                        else -> CornerType.ALL
                                    },
                                    withAlpha(0xFFFFFFFF.toInt(), 0.2f),
                                    1f
                                )
                            )
                        )
                    )
                    .into(view)
            } else {
                val cover = coverList.getOrNull(index)
                if (cover != null) {
                    val key = ObjectKey(cover)
                    var model: Any = cover
                    if (cover !is File) {
                        model = if (UrlUtils.isValidUrl(cover.toString())) {
                            GlideUrl(cover.toString(), LazyHeaders.Builder().addHeader("User-Agent", "5").build())
                        } else {
                            File(cover.toString())
                        }
                    }
                    Glide.with(view)
                        .load(model)
                        .centerCrop()
                        .signature(key)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(
                            RequestOptions.bitmapTransform(
                                MultiTransformation(
                                    CenterCrop(),
                                    RoundedCorners(
                                        dpToPxInt(12f, context),
                                        when (index) {
                                            0 -> CornerType.TOP_LEFT
                                            1 -> CornerType.TOP_RIGHT
                                            2 -> CornerType.BOTTOM_LEFT
                                            3 -> CornerType.BOTTOM_RIGHT
                                            else -> CornerType.ALL
                                        },
                                        withAlpha(0xFFFFFFFF.toInt(), 0.2f),
                                        1f
                                    )
                                )
                            )
                        )
                        .into(view)
                }
            }
        }
    }

    /**
     * Renames the card and its in-memory record, then rebinds that card; this method writes
     * nothing to the box. The card must be found by value, so the argument has to equal a listed
     * item.
     */
    fun renameArchive(archiveData: IndexArchiveData, newName: String) {
        val index = items.indexOf(archiveData)
        if (index == -1) {
            return
        } else {
            archiveData.name = newName
            archiveData.archiveData?.name = newName
            items[index] = archiveData
            notifyItemChanged(index)
        }
    }

    /**
     * Renames the first card whose record has this UUID; when none matches, nothing happens.
     */
    fun renameArchiveByUuid(uuid: String, newName: String) {
        items.find { it.archiveData?.archiveUUID == uuid }?.let {
            renameArchive(it, newName)
        }
    }

    /**
     * Matches on both id and isGroup, so a group and an archive with the same id are told apart.
     */
    fun renameArchiveById(id: Long, newName: String, isGroup: Boolean) {
        items.find { it.id == id && it.isGroup == isGroup }?.let {
            renameArchive(it, newName)
        }
    }

    /**
     * Removes the touch recorder but keeps recyclerView; release() clears that.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnItemTouchListener(touchListener)
    }

    /** Called when the list replaces this adapter: drops the cache and the list it was on. */
    fun release() {
        cache.clear()
        recyclerView = null
    }

    /**
     * selectAll, selectByIds and clearSelection replace the selection wholesale only in edit mode.
     * Each repaints every card with the animated selection payload and reports the new list;
     * outside edit mode they do nothing.
     */
    fun selectAll() {
        if (editMode) {
            selectedItems.clear()
            selectedItems.addAll(items)
            notifyItemRangeChanged(0, itemCount, payloadSelection)
            listener?.onSelectionChanged(getSelectedArchives())
        }
    }

    /**
     * Ids that match no card are ignored. A group and an archive sharing an id are both selected.
     */
    fun selectByIds(ids: LongArray) {
        if (editMode) {
            selectedItems.clear()
            selectedItems.addAll(items.filter { ids.contains(it.id) })
            notifyItemRangeChanged(0, itemCount, payloadSelection)
            listener?.onSelectionChanged(getSelectedArchives())
        }
    }

    fun clearSelection() {
        if (editMode) {
            selectedItems.clear()
            notifyItemRangeChanged(0, itemCount, payloadSelection)
            listener?.onSelectionChanged(getSelectedArchives())
        }
    }

    /**
     * Passing false ends a range gesture, so the next toggleRange captures a fresh starting
     * selection.
     */
    fun setSelectionInitialized(initialized: Boolean) {
        selectionInitialized = initialized
        if (!initialized) {
            initialSelection.clear()
        }
    }

    /**
     * Flips the items in start..end (inclusive, valid indices) against the snapshot taken on a
     * gesture's first call. If the start item was unselected then, the gesture selects: unselected
     * items are added, items added earlier are removed again, and initially selected items stay.
     * Otherwise it deselects: selected items are removed, and only initially selected ones can
     * come back. Example with B selected and a gesture starting on A: toggleRange(0, 2) selects A,
     * B and C, then toggleRange(0, 0) drops A.
     */
    fun toggleRange(start: Int, end: Int) {
        if (!selectionInitialized) {
            selectionInitialized = true
            selectedItems.forEach { initialSelection.add(it) }
            invertSelection = !initialSelection.contains(items[start])
        }
        for (i in start..end) {
            val item = items[i]
            if (invertSelection) {
                if (selectedItems.contains(items[i])) {
                    if (!initialSelection.contains(item)) {
                        selectedItems.remove(items[i])
                    }
                } else {
                    selectedItems.add(items[i])
                }
            } else {
                if (selectedItems.contains(items[i])) {
                    selectedItems.remove(items[i])
                } else {
                    if (initialSelection.contains(item)) {
                        selectedItems.add(items[i])
                    }
                }
            }
        }
        notifyItemRangeChanged(start, end - start + 1, payloadBackground)
        listener?.onSelectionChanged(getSelectedArchives())
    }

    /**
     * Enters single-select edit mode without any notify, so visible cards keep their overlay until
     * they are rebound.
     */
    fun enterSelectMode() {
        singleSelect = true
        editMode = true
        selectedItems.clear()
    }

    fun setListener(listener: ArchiveAdapterListener?) {
        this.listener = listener
    }

    /**
     * Disabling edit mode drops the selection; singleSelect is left as it is. Every card gets the
     * fade payload.
     */
    fun setEditModeAndRefresh(enable: Boolean) {
        editMode = enable
        if (!enable) {
            selectedItems.clear()
        }
        notifyItemRangeChanged(0, itemCount, payloadAnimate)
    }

    /**
     * Replaces the whole list through the base adapter's replaceAll. The selection is not cleared.
     */
    fun setArchives(vararg archives: IndexArchiveData) {
        items.clear()
        replaceAll(false, *archives)
        notifyDataSetChanged()
    }

    /**
     * Inserting at 0 also scrolls to the top so the new card shows. Its id is remembered so
     * scrollToPendingId can later rebind it with real covers and click it.
     */
    fun insertArchive(position: Int, archiveData: IndexArchiveData) {
        pendingScrollId = archiveData.id
        items.add(position, archiveData)
        notifyItemInserted(position)
        if (position == 0)
            (recyclerView?.layoutManager as LinearLayoutManager?)?.scrollToPosition(0)
    }

    /**
     * Uses up pendingScrollId once. The card is rebound, which drops its group placeholders, and
     * on the next frame it is clicked through scrollToView. An id no longer in the list is simply
     * cleared.
     */
    fun scrollToPendingId(view: RecyclerView?) {
        val targetId = pendingScrollId ?: return
        val index = items.indexOfFirst { it.id == targetId }
        pendingScrollId = null
        if (index != -1) {
            notifyItemChanged(index)
            view?.post {
                scrollToView(view, index)
            }
        }
    }

    /**
     * Drop-target handling for one card, where event.localState is the dragged card. Events about
     * the card itself return false. Entering dims the target and exiting restores it. A drop of
     * another card asks the listener and merges through mergeIntoGroup when a group comes back.
     * The drop's result is what onArchiveDrop returns, or false when there is no listener.
     */
    private fun onDragEvent(
        data: IndexArchiveData,
        holder: DetailViewHolder,
        adapter: ArchiveListAdapter,
        view: View,
        event: DragEvent
    ): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_ENTERED -> {
                if (event.localState == data) {
                    return false
                }
                (holder.binding as PhotoCardBinding).root.animate().alpha(0.5f).setDuration(200L).start()
            }

            DragEvent.ACTION_DRAG_EXITED -> {
                if (event.localState == data) {
                    return false
                }
                (holder.binding as PhotoCardBinding).root.animate().alpha(1f).setDuration(200L).start()
            }

            // Delivered to every card that accepted the drag, so the dimmed source and any hovered
            // target both return to full opacity.
            DragEvent.ACTION_DRAG_ENDED -> {
                log("END")
                (holder.binding as PhotoCardBinding).root.alpha = 1f
            }

            DragEvent.ACTION_DROP -> {
                val draggedData = event.localState
                if (draggedData == data) {
                    return false
                }
                return if (draggedData is IndexArchiveData) {
                    adapter.listener?.onArchiveDrop(
                        draggedData,
                        data
                    ) { group ->
                        mergeIntoGroup(
                            draggedData,
                            data,
                            adapter,
                            holder,
                            group
                        )
                    } == true
                } else {
                    false
                }
            }
        }
        // Returning true for the other actions, including ACTION_DRAG_STARTED, keeps the card
        // receiving the rest of this drag.
        return true
    }
}
