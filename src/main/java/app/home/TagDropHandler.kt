/*
 * Moves the selected archives and groups to the tag picked in a tag sort sheet. onDone first
 * gathers the local entities: each group row adds its group record and every archive whose group
 * id matches it, and a plain row adds its archive data. For a logged-in context it builds paired
 * lists of remote ids and their current remote tag ids, sends them to the sync manager, and
 * updates the local DB only in the callback; otherwise the local update runs at once.
 * moveArchivesToTag writes the new tag ids and posts a ToTagEvent.
 */
package app.home

import app.common.isLoggedIn
import app.camera.event.ToTagEvent
import app.common.ArchiveSyncManager
import app.ui.adapter.ArchiveListAdapter
import com.fenredex.paint.database.GroupArchiveDB
import com.fenredex.paint.database.GroupArchiveDB_
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.ui.slideview.TagSortSheet
import io.objectbox.query.QueryBuilder

/**
 * Handles dropping archives/groups onto a specific tag list.
 * Responsible for moving DB entities to the selected tag.
 */
internal class TagDropHandler(
    private val sortSheet: TagSortSheet,
    private val archives: List<ArchiveListAdapter.IndexArchiveData>,
    private val home: HomeFragment,
) : TagSortSheet.SortListenerAdapter() {

    override fun onDone() {
        // Returns without any change when there is no tag adapter or no selected tag.
        val currSelectedTag = sortSheet.getTagAdapter()?.getSelectedTag() ?: return

        val willMoveArchives = ArrayList<PaintArchiveDB>()
        val willMoveGroup = ArrayList<GroupArchiveDB>()

        // Collect DB entities to move
        archives.forEach {
            if (it.isGroup) {
                val g = home.groupBox.query().equal(GroupArchiveDB_.id, it.id).build().find()
                willMoveGroup.addAll(g)
                val list = home.paintArchiveBox.query()
                    .equal(PaintArchiveDB_.groupId, it.id.toString(), QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    .build().find()
                willMoveArchives.addAll(list)
            } else {
                it.archiveData?.let { a -> willMoveArchives.add(a) }
            }
        }

        // Sync tag assignment to backend if user is logged in
        val context = sortSheet.context
        if (context != null && context.isLoggedIn()) {
            val remoteArchiveIds = ArrayList<Long>()
            val remoteTagIds = ArrayList<Long>()

            archives.forEach {
                // Rows without a remote id are skipped; for the rest the entity is reloaded to
                // read its stored remote id and current tag.
                if (it.remoteId != null) {
                    val (remoteId, tId) = if (it.isGroup) {
                        val g = home.groupBox.query().equal(GroupArchiveDB_.id, it.id).build().findFirst()
                        (g?.remoteGroupId ?: 0L) to ArchiveSyncManager.INSTANCE.getTagRemoteId(g?.tagId)
                    } else {
                        val a = home.paintArchiveBox.query().equal(PaintArchiveDB_.id, it.id).build().findFirst()
                        (a?.remoteId ?: 0L) to ArchiveSyncManager.INSTANCE.getTagRemoteId(a?.tagId)
                    }
                    // Only pairs whose current tag has a remote id are added, which keeps both
                    // lists index-aligned; an entity that cannot be found still adds a remote id
                    // of 0.
                    if (tId != null) {
                        remoteArchiveIds.add(remoteId)
                        remoteTagIds.add(tId)
                    }
                }
            }

            // The default tag is sent to the backend as category 0.
            val remoteCatId = if (currSelectedTag.isDefaultTag) 0L else currSelectedTag.remoteCategoryId
            ArchiveSyncManager.INSTANCE.moveArchivesToTag(remoteArchiveIds, remoteTagIds, remoteCatId) {
                moveArchivesToTag(willMoveArchives, willMoveGroup, home, currSelectedTag, archives)
            }
        } else {
            moveArchivesToTag(willMoveArchives, willMoveGroup, home, currSelectedTag, archives)
        }
    }

    private fun moveArchivesToTag(
        willMoveArchives: ArrayList<PaintArchiveDB>,
        willMoveGroup: ArrayList<GroupArchiveDB>,
        home: HomeFragment,
        currSelectedTag: TagArchiveDB,
        archives: List<ArchiveListAdapter.IndexArchiveData>
    ) {
        // Update local DB
        willMoveArchives.forEach {
            it.setTagId(currSelectedTag.id)
            // An archive keeps its group only if that group moves with it. For example, one
            // archive picked alone from group 7 has its "7" cleared, while the members of a
            // dropped group keep their group id.
            if (it.groupId.isNotBlank() && willMoveGroup.find { g -> g.id.toString() == it.groupId } == null) {
                it.groupId = ""
            }
        }
        // Groups take the same tag as their archives, so a moved group and its members stay under
        // one tag.
        willMoveGroup.forEach { it.tagId = currSelectedTag.id }
        home.paintArchiveBox.put(willMoveArchives)
        home.groupBox.put(willMoveGroup)

        // Posted after both puts, so receivers see the stored data; it carries the original rows,
        // not the entities.
        org.greenrobot.eventbus.EventBus.getDefault().post(ToTagEvent(currSelectedTag, archives))
    }
}
