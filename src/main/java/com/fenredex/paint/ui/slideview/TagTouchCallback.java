/*
 * Drives drag-to-reorder for the tag grid through ItemTouchHelper. onMove shifts a tag into the
 * target slot of the adapter's list, provided the target is not a default tag, and records that a
 * move happened. When the drag ends, onSelectedChanged renumbers each tag's weight by its list
 * position and saves the tags in the sheet's tag Box. It then sends the remote ids in that order
 * to ArchiveSyncManager when logged in and posts a SORT event. Swipe flags are zero and onSwiped
 * does nothing.
 */
package com.fenredex.paint.ui.slideview;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.TagListAdapter;
import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.camera.event.ArchiveTagEvent;
import app.camera.event.TagArchiveAction;
import app.view.VibratorUtilKt;

import com.fenredex.paint.database.TagArchiveDB;

import io.objectbox.Box;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public final class TagTouchCallback extends ItemTouchHelper.Callback {
    final TagListAdapter tagAdapter;
    final TagSortSheet sheet;
    /**
     * Set by a successful onMove and cleared on every selection change, so picking a tag up and
     * dropping it without moving saves nothing.
     */
    private boolean moved;

    TagTouchCallback(final TagListAdapter tagAdapter, final TagSortSheet sheet) {
        this.tagAdapter = tagAdapter;
        this.sheet = sheet;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int i) {
        super.onSelectedChanged(viewHolder, i);
        // 拖动结束后按当前顺序保存权重
        if (i == 0 && moved) {
            ArrayList arrayList = new ArrayList(tagAdapter.getItems().size());

            for (int j = 0; j < tagAdapter.getItems().size(); ++j) {
                arrayList.add(tagAdapter.getItems().get(j));
            }

            Iterator iterator = arrayList.iterator();
            // Weights follow list order from zero: for tags A, B, C after the drop, A gets 0, B
            // gets 1 and C gets 2.
            int newWeight = 0;

            while (iterator.hasNext()) {
                TagArchiveDB tagArchiveDB = (TagArchiveDB) iterator.next();
                int v = newWeight++;
                tagArchiveDB.setWeight(v);
            }
            Box<TagArchiveDB> tagDatabaseBox = TagSortSheet.tagBoxOf(sheet);
            tagDatabaseBox.put(arrayList);
            // Tags without a remote id are skipped, so the server receives the order of synced
            // tags only.
            if (PofiUtils.isLoggedIn(sheet.getContext())) {
                ArrayList arrayList2 = new ArrayList();

                Iterator iterator2 = arrayList.iterator();

                while (iterator2.hasNext()) {
                    TagArchiveDB tagArchiveDB = (TagArchiveDB) iterator2.next();
                    Long remoteCategoryId = tagArchiveDB.getRemoteCategoryId();
                    if (remoteCategoryId != null) {
                        arrayList2.add(remoteCategoryId);
                    }
                }
                ArchiveSyncManager.INSTANCE.sortRemoteArchives(arrayList2);
            }
            // The event carries no tag because the whole order changed.
            EventBus.getDefault().post(new ArchiveTagEvent(null, TagArchiveAction.SORT));
        }
        moved = false;
    }

    @Override
    public void onSwiped(@NotNull RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public int getMovementFlags(final @NotNull RecyclerView recyclerView, final @NotNull RecyclerView.ViewHolder viewHolder) {
        TagArchiveDB tagArchiveDB = CollectionsKt.getOrNull(tagAdapter.getItems(), viewHolder.getAdapterPosition());
        // 15 allows up, down, left and right drags, and 0 disables swipes; default tags and
        // positions without an item can't be dragged.
        return tagArchiveDB != null && !tagArchiveDB.isDefaultTag() ? makeMovementFlags(15, 0) : 0;
    }

    @Override
    public boolean onMove(@NotNull RecyclerView recyclerView, @NotNull RecyclerView.ViewHolder viewHolder, @NotNull RecyclerView.ViewHolder target) {
        // Returns false when the dragged or target slot has no item or the target is a default
        // tag, so nothing can be dropped onto a default tag's slot.
        TagArchiveDB data = CollectionsKt.getOrNull(tagAdapter.getItems(), viewHolder.getAdapterPosition());
        if (data == null) {
            return false;
        } else {
            TagArchiveDB tagArchiveDB = CollectionsKt.getOrNull(tagAdapter.getItems(), target.getAdapterPosition());
            if (tagArchiveDB != null && !tagArchiveDB.isDefaultTag()) {
                if (viewHolder.getAdapterPosition() < tagAdapter.getItems().size()) {
                    // Removing and then inserting at the target index shifts the items between:
                    // moving from 1 to 3 in A, B, C, D, E gives A, C, D, B, E.
                    tagAdapter.getItems().remove(viewHolder.getAdapterPosition());
                    tagAdapter.getItems().add(target.getAdapterPosition(), data);
                    tagAdapter.notifyItemMoved(viewHolder.getLayoutPosition(), target.getLayoutPosition());
                }
                VibratorUtilKt.vibrateTap(sheet.getContext());
                moved = true;
                return true;
            } else {
                return false;
            }
        }
    }
}
