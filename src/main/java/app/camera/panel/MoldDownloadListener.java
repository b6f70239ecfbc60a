/*
 * Counts down the mold resource downloads started by MoldResourceCallback and, once the last one
 * has finished, hands Unity a single LoadAsset queue. It shares its pending URL list,
 * URL-to-nick-id map, asset list and counter with that callback, which fills them and sets the
 * count before registering this listener. Each finished download that has a nick id adds one
 * asset. When the count reaches zero the listener removes itself and enqueues the queue with no
 * trigger method.
 */
package app.camera.panel;

import app.common.DownloadManager;

import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.data.UnityMethodQueue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

import dalledor.Resources;

public final class MoldDownloadListener extends DownloadManager.DownloadListenerAdapter {
    final ArrayList pendingUrls;
    final HashMap nickIdByUrl;
    final ArrayList loadedAssets;
    /**
     * Count of downloads still outstanding. It is a Ref.IntRef so the callback's increments and
     * this listener's decrements change one shared value.
     */
    final Ref.IntRef pendingCount;
    final UnityActivity activity;

    MoldDownloadListener(ArrayList pendingUrls, HashMap nickIdByUrl, ArrayList loadedAssets, Ref.IntRef pendingCount, UnityActivity unityActivity) {
        this.pendingUrls = pendingUrls;
        this.nickIdByUrl = nickIdByUrl;
        this.loadedAssets = loadedAssets;
        this.pendingCount = pendingCount;
        this.activity = unityActivity;
    }

    @Override
    public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask downloadTask) {
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
        super.onStatusChanged(status, downloadTask);
        // Other statuses, and URLs this batch didn't request, are ignored. A failure still counts
        // as finished, so one bad download can't stall the batch; it just adds no asset.
        if ((status == DownloadManager.DownloadStatus.COMPLETE || status == DownloadManager.DownloadStatus.FAILED) && this.pendingUrls.contains(downloadTask.getUrl())) {
            HashMap map = this.nickIdByUrl;
            // A URL missing from the map reads as an empty nick id, and the blank check below
            // treats that as no asset.
            Object nickIdValue = map.getOrDefault(downloadTask.getUrl(), "");
            Intrinsics.checkNotNullExpressionValue(nickIdValue, "getOrDefault(...)");
            String str = (String) nickIdValue;
            if (status == DownloadManager.DownloadStatus.COMPLETE && !StringsKt.isBlank(str)) {
                ArrayList arrayList = this.loadedAssets;
                Resources.AssetItem.Builder builder = Resources.AssetItem.newBuilder();
                builder.setId(str);
                builder.setPath(downloadTask.getFile().getAbsolutePath());
                arrayList.add(builder.build());
            }
            this.pendingCount.element--;
            // Example: two downloads pending, one completes and one fails; the count goes 2, 1, 0,
            // loadedAssets gains one item, and the queue is sent on the second event.
            if (this.pendingCount.element <= 0) {
                DownloadManager.INSTANCE.removeListener(this);
                UnityActivity unityActivity = this.activity;
                // The queue lists every resourceType 0 row from the resource database first, then
                // the assets collected here.
                UnityMethodQueue queue = UnityArchiveLoader.buildLoadAssetQueue(unityActivity, unityActivity.getActivity(), this.loadedAssets);
                unityActivity.enqueueMethod(null, queue);
            }
        }
    }
}
