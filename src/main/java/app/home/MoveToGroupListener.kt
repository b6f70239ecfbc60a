/*
 * Moves the chosen archive entries into a group picked in a selection dialog. A group whose id is
 * 0 is stored first and then handed to the home screen's moveToGroup. Otherwise, for a logged-in
 * context the backend move runs first and the local update waits for its callback; without a login
 * the local update runs at once. applyGroupToArchives writes the new group and tag ids, leaves the
 * open group if it is now empty, refreshes selection and the archive list, and dismisses the
 * dialog.
 */
package app.home

import app.common.isLoggedIn
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import app.common.ArchiveSyncManager
import app.ui.adapter.ArchiveListAdapter
import com.fenredex.paint.database.GroupArchiveDB
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.ui.slideview.SelectGroupDialog
import io.objectbox.query.QueryBuilder

/**
 * Handles moving a set of archives into a selected group,
 * including syncing group tags to the backend before local reassignment.
 */
internal class MoveToGroupListener(
    private val archives: List<ArchiveListAdapter.IndexArchiveData>,
    private val home: HomeFragment,
    private val archiveListFragment: ArchiveListFragment,
    private val dialog: SelectGroupDialog,
    private val slideView: SelectGroupDialog,
) : SelectGroupDialog.GroupSelectListener {

    override fun onSelected(group: GroupArchiveDB?) {
        val dbList = archives.map { it.archiveData }

        // An id of 0 marks a group that is not yet stored; the id returned by put is written back,
        // so moveToGroup receives the saved group.
        if (group != null && group.id == 0L) {
            group.id = home.groupBox.put(group)
            home.moveToGroup(archives, group, archiveListFragment, true) { slideView.dismiss() }
        } else {
            // Sync group assignment to backend before updating local DB
            val context = dialog.context
            if (context != null && context.isLoggedIn()) {
                // With no open group the current remote id is 0; a negative id skips both the
                // backend call and the local update, so the dialog stays open.
                val currentGroupId = home.currentGroup?.remoteGroupId ?: 0L
                if (currentGroupId >= 0L) {
                    val archiveIds = dbList.mapNotNull { it?.remoteId }
                    // There is one entry per archive id, all holding the current group's remote
                    // id, so both lists have the same length; archives without a remote id are
                    // left out of both.
                    val groupIds = archiveIds.map { currentGroupId }
                    ArchiveSyncManager.INSTANCE.moveArchivesToGroup(archiveIds, groupIds, group?.remoteGroupId) {
                        applyGroupToArchives(dbList, home, slideView, group)
                    }
                }
            } else {
                applyGroupToArchives(dbList, home, slideView, group)
            }
        }
    }

    private fun applyGroupToArchives(
        list: List<PaintArchiveDB?>,
        home: HomeFragment,
        slideView: SelectGroupDialog,
        group: GroupArchiveDB?,
    ) {
        for (item in list) {
            if (item == null) continue
            // A null group clears the group id to an empty string and keeps the tag; otherwise the
            // group id becomes the group's id as text and the tag follows the group's tag.
            item.groupId = if (group == null) "" else group.id.toString()
            item.tagId = if (group != null) group.tagId else item.tagId
        }
        home.paintArchiveBox.put(list)

        // Determine remaining state after move (only matters when inside a group)
        val shouldClearSelection = home.currentGroup?.let {
            // Counts archives that still carry the open group's id. For example, moving all 3
            // archives out of the open group leaves a count of 0, which returns to the group-less
            // view.
            val query = home.paintArchiveBox.query()
                .equal(PaintArchiveDB_.groupId, it.id.toString(), QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
            // use closes the query once the count is read.
            query.use { q -> q.count() == 0L }
        } ?: false
        if (shouldClearSelection) {
            home.setSelectModeOf(false)
            home.refreshSelectMode()
            home.openGroup(null)
        }

        home.getGroupAdapter()?.selectAll()

        // Posted after the put, so list subscribers reload the stored state.
        org.greenrobot.eventbus.EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))

        slideView.dismiss()
    }
}
