/*
 * Response callback for one archive's sync request: when the request finishes it marks the shared
 * sync task as fully progressed and takes the archive out of ArchiveSyncManager's set of syncing
 * ids.
 */
package app.common;

import app.api.ResponseCallback;

import com.fenredex.paint.database.PaintArchiveDB;

import java.util.ArrayList;
import java.util.List;

public final class ArchiveDeleteCallback extends ResponseCallback {
    final /* synthetic */ PaintArchiveDB $archive;
    final /* synthetic */ List $archiveIds;
    final /* synthetic */ ArrayList $resultList;
    final /* synthetic */ String $taskUuid;

    ArchiveDeleteCallback(PaintArchiveDB paintArchiveDB, String str, List list, ArrayList arrayList, Class cls) {
        super(cls, false, 2, null);
        this.$archive = paintArchiveDB;
        this.$taskUuid = str;
        this.$archiveIds = list;
        this.$resultList = arrayList;
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        super.onFinish();
        // Progress 1.0f is reported for the task, with the id and result lists captured at
        // construction, before the archive's id is removed.
        ArchiveSyncManager.access$updateSyncProgress(this.$taskUuid, this.$archiveIds, this.$resultList, 1.0f);
        ArchiveSyncManager.access$getSyncingArchiveIds().remove(Long.valueOf(this.$archive.getId()));
    }
}
