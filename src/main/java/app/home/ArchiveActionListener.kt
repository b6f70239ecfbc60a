/*
 * Carries out each toolbar action chosen for the current selection in the archive list: preview,
 * share, copy, delete, rename, tag, move, pack into a group and unpack groups. Each action takes
 * the selection from the list fragment's adapter once, then opens a dialog or sheet whose callback
 * leads back into the private helpers below. Changes are written to the ObjectBox boxes held by
 * the home fragment and mirrored remotely through ArchiveSyncManager or PaintApi. Most finished
 * edits are then announced as a REFRESH_ALL RefreshArchiveListEvent on EventBus so that other
 * lists reload.
 */
package app.home

import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.isLoggedIn
import app.common.trackEvent
import android.text.InputType
import android.widget.ImageView
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.net.data.GlobalBean
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import app.common.ArchiveSyncManager
import com.fenredex.paint.ui.dialog.InputDialog
import app.ui.adapter.ActionMenuAdapter
import app.ui.adapter.ActionMenuAdapter.Action
import app.ui.adapter.ArchiveListAdapter
import app.ui.adapter.TagListAdapter
import app.view.UrlUtils
import app.view.dpToPxFloat
import app.view.setMaxLength
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import com.fenredex.paint.R
import com.fenredex.paint.database.GroupArchiveDB
import com.fenredex.paint.database.GroupArchiveDB_
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import com.fenredex.paint.ui.paint.getCreateDirectory
import com.fenredex.paint.ui.slideview.SelectGroupDialog
import com.fenredex.paint.ui.slideview.ShareArchiveDialog
import com.fenredex.paint.ui.slideview.TagSortSheet
import io.objectbox.query.QueryBuilder
import org.greenrobot.eventbus.EventBus
import dalledor.PofiCreateArchiveOuterClass
import java.io.File

/**
 * 作品归档列表的操作回调实现。
 * 持有 ArchiveListFragment 和 HomeFragment 双引用。
 */
class ArchiveActionListener(
    private val archiveFragment: ArchiveListFragment,
    private val home: HomeFragment,
) : ActionMenuAdapter.ActionListener {

    /**
     * The selection is read once per call, and the dialog callbacks capture this list, so
     * selection changes made while a dialog is open do not reach them; with nothing selected,
     * first is null.
     */
    override fun onActionSelected(actionType: Action) {
        val selectedArchives = archiveFragment.archiveAdapter?.getSelectedArchives() ?: emptyList()
        val first = selectedArchives.firstOrNull()
        when (actionType) {
            Action.SELECT_ALL -> {
                archiveFragment.archiveAdapter?.selectAll()
            }

            Action.PREVIEW -> {
                // A cover that is not a valid URL is treated as a local file path and made
                // absolute before it is handed to the detail fragment.
                var imagePath: String = first?.archiveData?.cover ?: ""
                if (!UrlUtils.isValidUrl(imagePath)) imagePath = File(imagePath).absolutePath
                home.baseActivity?.let {
                    it.attachFragment(
                        ArchiveDetailFragment.create(
                            imagePath,
                            archiveFragment.recyclerView.findViewWithTag<ImageView>(first?.archiveData?.cover),
                            floatArrayOf(
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                                12F.dpToPxFloat(home.context),
                            )
                        ).also { fragment ->
                            fragment.setListener(
                                PreviewImageSource(archiveFragment)
                            )
                        }
                    )

                }

            }

            Action.SHARE -> {
                // Sharing can start at once only when a local pcp file exists under the archive's
                // create directory; otherwise the archive is first downloaded by its remote id.
                val pcpFilePath =
                    home.requireContext().getArchiveCreateDirectory(first?.archiveData?.archiveUUID ?: ""
                    )
                val pcpFile = File(pcpFilePath, "pcp")
                if (pcpFile.exists()) {
                    home.baseActivity?.let {
                        ShareArchiveDialog(
                            it,
                            first
                        ).show2()
                    }
                } else {
                    // An archive with neither a local pcp file nor a remote id falls through, and
                    // no dialog is shown.
                    first?.remoteId?.let { remoteId ->
                        val uuid = first.archiveData!!.archiveUUID
                        val dir = home.requireContext().getCreateDirectory(home.requireContext().getCurrentUid()
                        )
                        ArchiveSyncManager.INSTANCE.downloadArchive(
                            remoteId,
                            uuid, File(dir)
                        ) { archiveDir ->
                            showArchiveDetail(
                                home, first!!, archiveDir as File
                            )
                        }
                    }
                }
            }

            Action.COPY -> {
                home.copyArchives(selectedArchives)
            }

            Action.DELETE -> {
                // Deletion runs only from the confirm callback, and it uses the selection list
                // captured above.
                var msg =
                    AccentConfirmDialog(
                        home.requireContext(),
                        true, 0xffff3030.toInt(),
                        {
                            deleteArchives(
                                home,
                                selectedArchives,
                                archiveFragment
                            )
                        })
                // The count shown to the user sums the members of each group: a group with a
                // positive remoteId adds groupSize, and a local group adds its loaded archiveList
                // size. For example, a synced group with groupSize 5, a local group holding 3
                // archives and two single archives give 10.
                var count = 0
                for (archive in selectedArchives) {
                    if (archive.isGroup) {
                        count += if ((archive.remoteId
                                ?: 0L) > 0L
                        ) archive.groupSize else archive.archiveList.size
                    } else {
                        ++count
                    }
                }
                // The localized template receives the count as a string before the dialog is
                // shown.
                msg.binding.textTwo.text =
                    String.format(
                        getLocalizedString(R.string.delete_photo_message2),
                        count.toString()
                    )
                msg.show()
            }

            Action.RENAME -> {
                // Rename works only on the first selected item; further selected items are
                // ignored.
                if (first == null) return
                val dialog =
                    InputDialog(
                        home.requireContext(),
                        true
                    ) { newName -> renameArchive(first, home, archiveFragment, newName) }
                // The current name fills both the hint and the text. The 20-character limit set
                // next matches the "20" placed in the tips line.
                dialog.binding.input.hint = first.name
                dialog.binding.input.setText(first.name)
                setMaxLength(dialog.binding.input, 20)
                dialog.binding.confirm.text = getLocalizedString(
                    R.string.gg366
                )
                dialog.binding.tips.text =
                    String.format(
                        getLocalizedString(
                            R.string.tag_name_limit
                        ), "20"
                    )
                dialog.show()
            }

            Action.TAG -> {
                trackEvent("n_works_toolbar_tag")

                // Without a host activity the sheet cannot be built, so the action stops here.
                if (home.baseActivity == null) return
                val activity = home.baseActivity!!
                val tagSelectSheet =
                    TagSortSheet(
                        activity,
                        TagSortSheet.DisplayMode.SELECT_TAG
                    )
                tagSelectSheet.setListener(
                    TagDropHandler(tagSelectSheet, selectedArchives, home)
                )
                tagSelectSheet.show2()
                // The tag currently used to filter the list is looked up by id. If no tag matches,
                // currentTag stays null and that null is passed on to the adapter.
                var currentTagQuery =
                    home.tagBox.query()
                        .equal(TagArchiveDB_.id, archiveFragment.getWithTagId())
                        .build()
                var currentTag: TagArchiveDB? =
                    currentTagQuery.find().takeIf { it.isNotEmpty() }?.get(0)
                // Once the sheet is shown, its tag adapter preselects the current filter tag.
                tagSelectSheet.runOnTagAdapter { adapter -> addToTag(currentTag, adapter) }

            }

            Action.MOVE -> {
                if (home.baseActivity == null) return
                val activity = home.baseActivity!!

                val dialog =
                    SelectGroupDialog(
                        activity,
                        home.currentGroup,
                        archiveFragment.getWithTagId()
                    )

                // The same dialog instance is passed to the listener in two argument positions.
                dialog.setListener(
                    MoveToGroupListener(selectedArchives, home, archiveFragment, dialog, dialog)
                )
                dialog.show2()
            }

            // Star and sync have no handling in this listener.
            Action.STAR -> {}
            Action.SYNC  -> {}
            Action.PACK_GROUP -> {
                trackEvent("n_works_toolbar_file")

                // The dialog is declared as a nullable var before it is built so the confirm
                // lambda can refer to it and dismiss it after packing.
                var dialog: InputDialog? = null
                dialog = InputDialog(
                    home.requireActivity(),
                    true, true
                ) { name ->
                    createGroupAndPack(
                        archiveFragment, home, selectedArchives, dialog, name
                    )
                }
                dialog.binding.confirm.text = getLocalizedString(
                    R.string.gridcard_pack
                )
                dialog.binding.tips.text =
                    String.format(getLocalizedString(R.string.backup_title_limit), "20")
                dialog.binding.input.hint =
                    getLocalizedString(R.string.unpack_title)
                setMaxLength(dialog.binding.input, 20)
                dialog.binding.input.inputType = InputType.TYPE_CLASS_TEXT
                dialog.show()
            }

            Action.UNPACK_GROUP -> {
                // Only group entries in the selection are unpacked; single archives in the same
                // selection are left alone.
                val groups =
                    selectedArchives.filter {
                        it.isGroup
                    }.toList()
                val list = groups.flatMap { it.archiveList }.toList()
                // Member ids are checked against the box, and filterNotNull drops members that no
                // longer exist there.
                val paintArchives = home.paintArchiveBox.get(list.map { it.id }).filterNotNull()
                val idList = paintArchives.map { it.id }.toList()
                // Each member is detached from its group by clearing groupId in memory before the
                // group rows are removed.
                list.forEach { archive ->
                    archive.groupId = ""
                }
                home.groupBox.removeByIds(groups.map { it.id })
                // Only members still present in the box are written back, so deleted ones are not
                // re-created. For example, a group whose members have ids 4 and 7, where 7 is gone
                // from the box, saves only 4.
                val filter = list.filter { idList.contains(it.id) }.toList()
                home.paintArchiveBox.put(filter)
                // When logged in, the remote folders are deleted first and the UI is reset in
                // their callback; offline, the same reset runs at once.
                if (home.context != null && home.context!!.isLoggedIn()) {
                    ArchiveSyncManager.INSTANCE.deleteFolders(
                        groups.mapNotNull { it.remoteId }) {
                        finishUnpack(
                            archiveFragment,
                            home
                        )
                    }
                } else {
                    EventBus.getDefault().post(
                        RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null)
                    )
                    archiveFragment.archiveAdapter?.clearSelection()
                    // Passing the negation of selectMode toggles select mode, which leaves it
                    // after the action.
                    home.setSelectModeOf(!home.selectMode)
                    home.refreshSelectMode()
                }

            }
        }
    }

    // --- 私有方法 ---

    private fun deleteArchives(
        home: HomeFragment,
        archives: List<ArchiveListAdapter.IndexArchiveData>,
        fragment: ArchiveListFragment
    ) {
        // The progress dialog opened here is dismissed in removeArchivesFromDb, which runs only
        // from the sync callback.
        home.progressDialog.show()
        for (ad in archives) {
            if (ad.isGroup) {
                // Group members are found by matching groupId, a string column, against the group
                // id rendered as text, case-insensitively.
                val archiveList =
                    home.paintArchiveBox.query()
                        .equal(
                            PaintArchiveDB_.groupId,
                            ad.id.toString() + "",
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .build().find()
                for (archive in archiveList) {
                    // A stat-deletion request is sent for every member UUID of a group, and for
                    // the UUID of each single archive.
                    PaintApi.holder.getInstance()
                        .deleteStatPainting(archive.archiveUUID)
                }
            } else {
                ad.archiveData?.archiveUUID?.let { uuid -> PaintApi.holder.getInstance().deleteStatPainting(uuid) }
            }
        }

        // Local rows are removed only after ArchiveSyncManager reports back, so the database
        // changes follow the sync step.
        ArchiveSyncManager.INSTANCE.deleteArchives(archives) {
            removeArchivesFromDb(archives, home, fragment)
        }
    }

    /**
     * Removes the rows for the deleted selection: a group loses its own row and every member row,
     * and a single archive loses its row by id.
     */
    private fun removeArchivesFromDb(
        archives: List<ArchiveListAdapter.IndexArchiveData>,
        home: HomeFragment,
        fragment: ArchiveListFragment
    ) {
        var list: List<PaintArchiveDB>
        for (ad in archives) {
            if (ad.isGroup) {
                list =
                    home.paintArchiveBox.query()
                        .equal(
                            PaintArchiveDB_.groupId,
                            ad.id.toString() + "",
                            QueryBuilder.StringOrder.CASE_INSENSITIVE
                        )
                        .build().find()
                home.groupBox.remove(ad.id)
                home.paintArchiveBox.remove(list)
            } else {
                home.paintArchiveBox.remove(ad.id)
            }
        }
        home.progressDialog.dismissDialog()
        // The adapter drops the deleted entries and clears any remaining selection before the
        // group adapter selects all.
        fragment.archiveAdapter?.let {
            it.removeMatching(archives)
            it.clearSelectedIfAny()
        }
        home.getGroupAdapter()?.selectAll()
    }

    /**
     * Renames a group directly in the group box, or a single archive through its pcp file. It
     * always returns true, even when no row or file was found.
     */
    private fun renameArchive(
        first: ArchiveListAdapter.IndexArchiveData,
        home: HomeFragment,
        fragment: ArchiveListFragment,
        newTagName: String
    ): Boolean {
        if (first.isGroup) {
            var groupDBList =
                home.groupBox.query()
                    .equal(GroupArchiveDB_.id, first.id)
                    .build()
                    .find()
            var group =
                if (groupDBList.isNotEmpty()) groupDBList[0] else null
            if (group != null) {
                group.name = newTagName
                home.groupBox.put(group)
                fragment.archiveAdapter?.renameArchiveById(group.id, newTagName, true)
                EventBus.getDefault().post(
                    RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null)
                )
            }
            // The remote group rename is sent whenever the user is logged in, even if no local
            // group row matched.
            if (home.context != null && home.context!!.isLoggedIn()) {
                ArchiveSyncManager.INSTANCE.renameRemoteGroup(first.remoteId, newTagName)
            }
        } else {
            val paintArchiveDBList =
                home.paintArchiveBox.query()
                    .equal(PaintArchiveDB_.id, first.id)
                    .build()
                    .find()
            val archive =
                if (paintArchiveDBList.isNotEmpty()) paintArchiveDBList[0] else null
            // The pcp file is looked up under the create directory, in a folder named by the
            // archive UUID.
            val path =
                home.requireContext().getCreateDirectory()
            val dir = File(path)
            if (archive != null) {
                val pcpFile = File(File(dir, archive.archiveUUID), "pcp")
                if (!pcpFile.exists()) {
                    // A missing remoteId becomes -1 here, so an archive with no local pcp file and
                    // no remote copy is left unrenamed.
                    if ((archive.remoteId ?: -1L) > 0) {
                        // The download goes to the archive's create directory for the current
                        // user, and the rename runs in its callback.
                        ArchiveSyncManager.INSTANCE.downloadArchive(
                            archive.remoteId!!,
                            archive.archiveUUID,
                            File(
                                home.requireContext().getArchiveCreateDirectory(archive.archiveUUID,
                                    home.requireContext().getCurrentUid()
                                )
                            )
                        ) { archiveDir -> renameInPcpFile(pcpFile, archive, newTagName, home, fragment,  archiveDir as File) }
                    }
                } else {
                    updateArchiveName(newTagName, home, fragment, pcpFile, archive)
                }
            }
        }
        return true
    }

    /**
     * Runs the pcp rewrite after a download, using the pcpFile path computed before the download
     * started.
     */
    private fun renameInPcpFile(
        pcpFile: File, archive: PaintArchiveDB,
        newTagName: String, home: HomeFragment, fragment: ArchiveListFragment,
        dir: File
    ) {
        updateArchiveName(newTagName, home, fragment, pcpFile, archive)
    }

    /**
     * Writes the new name into the serialized archive first, then into the database row, the
     * adapter entry and, when possible, the server.
     */
    private fun updateArchiveName(
        newTagName: String,
        home: HomeFragment,
        fragment: ArchiveListFragment,
        pcpFile: File,
        archive: PaintArchiveDB
    ) {
        // The whole pcp file is read and parsed as a PofiCreateArchive message, then rebuilt with
        // only the name changed and written back in full.
        var creation: PofiCreateArchiveOuterClass.PofiCreateArchive.Builder =
            PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(
                pcpFile.readBytes()
            ).toBuilder()
        creation.setArchiveName(newTagName)
        pcpFile.writeBytes(
            creation.build().toByteArray()
        )
        archive.name = newTagName
        home.paintArchiveBox.put(archive)
        fragment.archiveAdapter?.renameArchiveByUuid(archive.archiveUUID, newTagName)
        // The remote rename is sent only when logged in and the archive has a remote id.
        if (home.context != null && home.context!!.isLoggedIn()) {
            archive.remoteId?.let {
                PaintApi.holder.getInstance().renameArchive(it, newTagName, ResponseCallback<GlobalBean>(GlobalBean::class.java))
            }
        }
        EventBus.getDefault().post(
            RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null)
        )
    }

    private fun addToTag(currentTag: TagArchiveDB?, adapter: TagListAdapter) {
        adapter.selectTag(currentTag)
    }

    /**
     * Creates a new group under the current filter tag and moves the selection into it.
     */
    private fun createGroupAndPack(
        fragment: ArchiveListFragment, home: HomeFragment,
        selectedArchives: List<ArchiveListAdapter.IndexArchiveData>, dialog: InputDialog?, name: String
    ): Boolean {
        // An id of 0 makes ObjectBox treat the entity as new, and put returns the id it assigns,
        // which is copied back onto the group. Without a context the owner uid becomes -1.
        val group = GroupArchiveDB(
            0L, name,
            fragment.getWithTagId(),
            System.currentTimeMillis(),
            if (home.context != null) home.context!!.getCurrentUid() else -1L,
            null
        )
        group.id = (home.groupBox.put(group))


        // The result of moveToGroup is returned, and the input dialog is dismissed from its
        // completion callback.
        return home.moveToGroup(selectedArchives, group, fragment, false) {
            dialog?.dismiss()
        }
    }

    /**
     * Opens the share dialog once the download from the SHARE action has finished.
     */
    private fun showArchiveDetail(
        home: HomeFragment, archive: ArchiveListAdapter.IndexArchiveData, dir: File,
    ) {
        home.baseActivity?.let {
            ShareArchiveDialog(
                it, archive
            ).show2()
        }

    }

    /**
     * Resets the UI after a remote unpack with the same steps as the offline branch: broadcast a
     * refresh, clear the selection and toggle select mode.
     */
    private fun finishUnpack(fragment: ArchiveListFragment, home: HomeFragment) {
        EventBus.getDefault().post(
            RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null)
        )
        fragment.archiveAdapter?.clearSelection()
        home.setSelectModeOf(!home.selectMode)
        home.refreshSelectMode()
    }

}
