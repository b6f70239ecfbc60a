/*
 * Completes a cloud-configuration request: on success it saves the configuration held in the
 * shared ObjectRef under a per-user preference key, saves a timestamp beside it, and posts a
 * COMPLETED FINISH_SYNC_WORK_STATION_SETTING event; on error it only posts the same event type as
 * FAILED.
 */
package app.common;

import app.api.ResponseCallback;
import app.camera.event.SyncStatusEvent;
import app.camera.event.SyncType;
import app.camera.event.TransferStatus;

import android.content.Context;

import com.fenredex.paint.net.data.CloudConfigurationBean;
import com.fenredex.paint.net.data.CloudConfigurationData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;

public final class CloudSettingCallback extends ResponseCallback<CloudConfigurationBean> {
    /**
     * Holds the configuration value prepared by the caller; its element, not anything from the
     * response, is what gets stored.
     */
    final /* synthetic */ Ref.ObjectRef $configHolder;
    final /* synthetic */ long $uid;

    CloudSettingCallback(long j, Ref.ObjectRef objectRef, Class<CloudConfigurationBean> cls) {
        super(cls, false, 2, null);
        this.$uid = j;
        this.$configHolder = objectRef;
    }

    @Override // app.api.ResponseCallback
    public void onSuccess(CloudConfigurationBean response) {
        CloudConfigurationBean cloudConfigurationBean = response;
        Intrinsics.checkNotNullParameter(cloudConfigurationBean, "response");
        super.onSuccess(cloudConfigurationBean);
        ArchiveSyncManager archiveSyncManager = ArchiveSyncManager.INSTANCE;
        Context contextOf = ArchiveSyncManager.access$getAppContext(archiveSyncManager);
        // For uid 42 the keys are user_configuration_42 and, below, user_configuration_42_time.
        String stringPlus = Intrinsics.stringPlus("user_configuration_", Long.valueOf(this.$uid));
        Object element = this.$configHolder.element;
        SettingsKt.setPreference(contextOf, stringPlus, element);
        Context contextOf2 = ArchiveSyncManager.access$getAppContext(archiveSyncManager);
        String stringPlus2 = "user_configuration_" + this.$uid + "_time";
        CloudConfigurationData data = cloudConfigurationBean.getData();
        // Uses the server's update time when the response has data, otherwise the device's current
        // time in milliseconds.
        SettingsKt.setPreference(contextOf2, stringPlus2, data != null ? data.getUpdateTime() : System.currentTimeMillis());
        // The event is posted after both setPreference calls have returned.
        EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.COMPLETED, null, null, 12, null));
    }

    @Override // app.api.ResponseCallback
    public void onError(String msg) {
        String msg2 = msg;
        Intrinsics.checkNotNullParameter(msg2, "msg");
        super.onError(msg2);
        EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.FAILED, null, null, 12, null));
    }
}
