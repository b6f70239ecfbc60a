/*
 * Handles the mold resource lookup made while opening an existing 3D scene. For each returned
 * resource it caches its flags, then either reuses a local file whose MD5 matches or queues a
 * fresh download, recording the URL and its nick id in the lists it shares with
 * MoldDownloadListener. A counter created for each response tracks how many downloads were
 * started. With none, the LoadAsset queue goes to Unity at once; otherwise the listener sends it
 * after the last download finishes.
 */
package app.camera.panel;

import app.api.ResponseCallback;
import app.common.DownloadManager;
import app.view.FileUtilsKt;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MoldResourceBean;
import com.fenredex.paint.net.data.MoldResourceData;
import com.fenredex.paint.unity.UnityActivity;
import com.renlefen.data.UnityMethodQueue;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import dalledor.Resources;

public final class MoldResourceCallback extends ResponseCallback {
    final UnityActivity activity;
    final ArrayList loadedAssets;
    final ArrayList pendingUrls;
    final HashMap nickIdByUrl;

    MoldResourceCallback(UnityActivity unityActivity, ArrayList loadedAssets, ArrayList pendingUrls, HashMap nickIdByUrl, Class clz) {
        super(clz, false, 2, null);
        this.activity = unityActivity;
        this.loadedAssets = loadedAssets;
        this.pendingUrls = pendingUrls;
        this.nickIdByUrl = nickIdByUrl;
    }

    @Override
    public void onSuccess(GlobalBean bean) {
        // Narrows the generic bean to the mold type; a response of any other type fails the cast.
        onMoldResponse((MoldResourceBean) bean);
    }

    public void onMoldResponse(MoldResourceBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        // Starts at zero for each response and is shared with the listener, which counts it back
        // down.
        Ref.IntRef intHolder = new Ref.IntRef();
        MoldDownloadListener mDownloadListener = new MoldDownloadListener(
                this.pendingUrls,
                this.nickIdByUrl,
                this.loadedAssets,
                intHolder,
                this.activity);
        // A missing list is treated as empty, which sends a queue holding only the database rows.
        Iterable resources = response.getList();
        if (resources == null) {
            resources = CollectionsKt.emptyList();
        }
        Iterable resources2 = resources;
        for (MoldResourceData item : (Iterable<MoldResourceData>) resources2) {
            // Flags are cached for every item, including those with no source URL, which are
            // otherwise skipped.
            UnityResourceHelper.cacheMoldFlags(this.activity, item.getNickId(), item);
            String sourceUrl = item.getSourceUrl();
            if (sourceUrl != null && !StringsKt.isBlank(sourceUrl)) {
                DownloadManager downloadManager = DownloadManager.INSTANCE;
                File cachedFile = downloadManager.findCachedFile(sourceUrl, DownloadManager.CacheType.MOLD_RESOURCE);
                // The checksum comparison ignores case, so upper- and lower-case hex digests both
                // match. Example: no cached file, or a digest that differs from sourceMd5, takes
                // the download branch; an equal digest reuses the cached path.
                if (cachedFile == null || !StringsKt.equals(FileUtilsKt.computeMd5Hex(cachedFile), item.getSourceMd5(), true)) {
                    intHolder.element++;
                    this.pendingUrls.add(sourceUrl);
                    HashMap map = this.nickIdByUrl;
                    String nickId = item.getNickId();
                    // A null nick id is stored as empty, so the listener still counts the download
                    // down but adds no asset for it.
                    if (nickId == null) {
                        nickId = "";
                    }
                    map.put(sourceUrl, nickId);
                    downloadManager.enqueue(DownloadManager.CacheType.MOLD_RESOURCE, sourceUrl, true);
                } else if (item.getNickId() != null) {
                    ArrayList arrayList = this.loadedAssets;
                    Resources.AssetItem.Builder builder = Resources.AssetItem.newBuilder();
                    builder.setId(item.getNickId());
                    builder.setPath(cachedFile.getAbsolutePath());
                    arrayList.add(builder.build());
                }
            }
        }
        // Everything was cached or skipped, so there is nothing to wait for and the listener is
        // never registered.
        if (intHolder.element <= 0) {
            UnityActivity unityActivity = this.activity;
            UnityMethodQueue queue = UnityArchiveLoader.buildLoadAssetQueue(unityActivity, unityActivity.getActivity(), this.loadedAssets);
            unityActivity.enqueueMethod(null, queue);
            return;
        }
        // Reached only when at least one download was enqueued.
        DownloadManager.INSTANCE.addListener(mDownloadListener);
    }
}
