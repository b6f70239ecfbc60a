/*
 * Finishes deleting a tag that is still in use, once the user confirms a replacement in the
 * select-tag sheet. onDone moves each given paint and group archive to the tag selected in that
 * sheet's adapter and saves them. It then drops the removed tag from the original sheet's adapter
 * and from the tag Box. Finally it asks ArchiveSyncManager to move the remote archives, handing it
 * a lambda that posts the REMOVE event, or, when logged out, posts that event directly.
 */
package com.fenredex.paint.ui.slideview;

import app.ui.adapter.TagListAdapter;
import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.camera.event.ArchiveTagEvent;
import app.camera.event.TagArchiveAction;

import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.TagArchiveDB;

import io.objectbox.Box;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagMergeListener extends TagSortSheet.SortListenerAdapter {
    /**
     * sheet is the select-tag sheet whose adapter holds the chosen replacement, while tagAdapter
     * belongs to the sheet where deletion was requested.
     */
    final TagSortSheet sheet;
    final List paintArchives;
    final List groupArchives;
    final Box paintBox;
    final Box groupBox;
    final TagListAdapter tagAdapter;
    final TagArchiveDB removedTag;
    final TagSortSheet dialog;

    TagMergeListener(final TagSortSheet sheet,
                     final List paintArchives,
                     final List groupArchives,
                     final Box paintBox,
                     final Box groupBox,
                     final TagListAdapter tagAdapter,
                     final TagArchiveDB removedTag,
                     final TagSortSheet dialog) {
        this.sheet = sheet;
        this.paintArchives = paintArchives;
        this.groupArchives = groupArchives;
        this.paintBox = paintBox;
        this.groupBox = groupBox;
        this.tagAdapter = tagAdapter;
        this.removedTag = removedTag;
        this.dialog = dialog;
    }

    /**
     * Returns Unit so it can serve as the Kotlin lambda given to moveArchiveToTag.
     */
    private static Unit postRemoveEvent(final @NotNull TagArchiveDB tag) {
        EventBus.getDefault().post(new ArchiveTagEvent(tag, TagArchiveAction.REMOVE));
        return Unit.INSTANCE;
    }

    @Override
    public void onDone() {
        final TagListAdapter adapter = sheet.getTagAdapter();

        @Nullable TagArchiveDB selectedTag = null;
        if (adapter != null) {
            selectedTag = adapter.getSelectedTag();
        }
        // Without a selection nothing is moved or deleted, so the tag and its archives stay as
        // they were.
        if (selectedTag == null) return;
        final TagArchiveDB newTag = selectedTag;

        // Archives are reassigned in memory first and then written back with one put per Box, so
        // their new tag ids are saved before the old tag row is removed.
        for (int i = 0; i < paintArchives.size(); i++) {
            ((PaintArchiveDB) paintArchives.get(i)).setTagId(newTag.getId());
        }
        for (int i = 0; i < groupArchives.size(); i++) {
            ((GroupArchiveDB) groupArchives.get(i)).setTagId(newTag.getId());
        }
        // 重定向完标签之后，先更新作品和分组
        paintBox.put(paintArchives);
        groupBox.put(groupArchives);
        // 再删除标签本身
        List<TagArchiveDB> itemList = tagAdapter.getItems();
        TagArchiveDB tag = removedTag;
        // The position is found before the remove below, because notifyItemRemoved needs the index
        // the item had; matching uses equals through Intrinsics.areEqual.
        Iterator iterator = itemList.iterator();
        int index = 0;
        int itemPosition = -1;
        while (iterator.hasNext()) {
            TagArchiveDB item = (TagArchiveDB) iterator.next();
            if (Intrinsics.areEqual(item, tag)) {
                itemPosition = index;
                break;
            }
            ++index;
        }
        // remove also matches by equals, so it drops the same entry whose position was found
        // above.
        tagAdapter.getItems().remove(removedTag);
        tagAdapter.notifyItemRemoved(itemPosition);
        if (tagAdapter.getItemCount() == 2) {
            tagAdapter.notifyItemChanged(0);
            tagAdapter.notifyItemChanged(1);
        }
        // Each sheet's Box comes from the shared DatabaseHolder store, so removing through
        // dialog's Box deletes the tag row that the original sheet listed.
        final Box<TagArchiveDB> tagArchiveBox = TagSortSheet.tagBoxOf(dialog);
        tagArchiveBox.remove(removedTag);
        // When logged in, the old and new remote category ids are sent, and REMOVE is posted from
        // the lambda rather than here.
        if (PofiUtils.isLoggedIn(dialog.getContext())) {
            ArchiveSyncManager.INSTANCE.moveArchiveToTag(
                    removedTag.getRemoteCategoryId(), newTag.getRemoteCategoryId(), () -> postRemoveEvent(removedTag)
            );
        } else {
            EventBus.getDefault().post(new ArchiveTagEvent(removedTag, TagArchiveAction.REMOVE));
        }
    }
}
