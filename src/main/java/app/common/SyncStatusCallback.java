/*
 * Ends an archive sync request: success forwards the response data to the callback, while any
 * error resets ArchiveSyncManager's counters, current task UUID and syncing ids, posts a FAILED
 * sync event and then passes null.
 */
package app.common;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.camera.event.SyncStatusEvent;
import app.camera.event.SyncType;
import app.camera.event.TransferStatus;

import com.fenredex.paint.net.data.PaintArchiveBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class SyncStatusCallback extends ResponseCallback<PaintArchiveBean> {
    final /* synthetic */ Function1 $callback;

    SyncStatusCallback(Function1 function, Class<PaintArchiveBean> cls) {
        super(cls, false, 2, null);
        this.$callback = function;
    }

    @Override // app.api.ResponseCallback
    public void onSuccess(PaintArchiveBean response) {
        PaintArchiveBean paintArchiveBean = response;
        Intrinsics.checkNotNullParameter(paintArchiveBean, "response");
        super.onSuccess(paintArchiveBean);
        this.$callback.invoke(paintArchiveBean.getData());
    }

    @Override // app.api.ResponseCallback
    public void onError(String msg, int errorCode) {
        String msg2 = msg;
        Intrinsics.checkNotNullParameter(msg2, "msg");
        super.onError(msg2, errorCode);
        // Only the event type differs between the branches: CLOUD_OVER_LIMIT when the code matches
        // that error, FINISH_SYNC_ARCHIVE for any other code.
        if (errorCode == PaintApi.ErrorCode.CLOUD_OVER_LIMIT.getCode()) {
            ArchiveSyncManager.INSTANCE.setTotalSyncCount(0);
            ArchiveSyncManager.INSTANCE.setFinishedSyncCount(0);
            // Counters, task UUID and syncing ids are reset before the event is posted, so
            // handlers of it see the cleared state.
            ArchiveSyncManager.access$setCurrentTaskUUID("");
            ArchiveSyncManager.access$getSyncingArchiveIds().clear();
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.CLOUD_OVER_LIMIT, TransferStatus.FAILED, null, null, 8, null));
            // The callback runs last, after the reset and the event.
            this.$callback.invoke(null);
        } else {
            ArchiveSyncManager.INSTANCE.setTotalSyncCount(0);
            ArchiveSyncManager.INSTANCE.setFinishedSyncCount(0);
            ArchiveSyncManager.access$setCurrentTaskUUID("");
            ArchiveSyncManager.access$getSyncingArchiveIds().clear();
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.FAILED, null, null, 8, null));
            this.$callback.invoke(null);
        }
    }
}
