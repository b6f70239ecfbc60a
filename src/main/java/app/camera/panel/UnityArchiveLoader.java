/*
 * Drives the Unity 3D editor's archive loading: fetching the basic resource packages, opening a 3D
 * layer archive, and loading or creating its scene. Basic packages are checked against their
 * cached MD5, downloaded when needed and recorded as resourceType 0 rows in the UnityResourceDB
 * box; buildLoadAssetQueue turns those rows plus any extra assets into one LoadAsset command.
 * openUnityArchive parses the archive, may defer itself until UpdateGrid3D, then posts
 * loadArchiveScene to the UI thread. That method saves the previous scene, registers handlers
 * keyed by Unity method names, and either loads an existing .pofi3d scene, fetching its mold
 * resources through MoldResourceCallback, or sets up a new empty one. Two small helpers read the
 * layer list from the 2D bridge and rename a layer.
 */
package app.camera.panel;

import android.content.Context;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.DownloadManager;
import app.common.GsonHolder;
import app.common.LogKt;
import app.common.ToastHelper;
import app.paint.viewport.ViewPortMode;
import app.paint.floatcontrol.BottomToolbarKt;
import app.ui.binding.EditorBinding;
import app.view.FileUtilsKt;

import com.google.gson.reflect.TypeToken;
import com.google.protobuf.Any;
import com.fenredex.paint.data.PofiCreateOpenToolsInfo;
import com.fenredex.paint.database.UnityResourceDB;
import com.fenredex.paint.database.UnityResourceDB_;
import com.fenredex.paint.net.data.BasicResourceBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.MoldResourceBean;
import com.fenredex.paint.unity.UnityActivity;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.renlefen.data.LayerModel;
import com.renlefen.data.PofiLayerNameMapping;
import com.renlefen.data.ToolsArchive;
import com.renlefen.data.ToolsArchiveKt;
import com.renlefen.data.UnityMethodQueue;
import com.selratec.tools.bridge.CocosMessageBridge;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import dalledor.CommandOuterClass;
import dalledor.Common;
import dalledor.OperationOuterClass;
import dalledor.PofiCreateArchiveOuterClass;
import dalledor.Resources;

public abstract class UnityArchiveLoader {
    /**
     * Calls afterBasicSuccess once every basic package named by the server is present locally with
     * the expected MD5, whether it was already cached or freshly downloaded. The pending list
     * below holds the items still downloading and is the state shared by the response callback and
     * the download listener.
     */
    public static final void downloadBasicResources(final UnityActivity activity, final Function0<Unit> afterBasicSuccess) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(afterBasicSuccess, "afterBasicSuccess");
        // A copy-on-write list, so the listener can iterate it while items are removed without a
        // ConcurrentModificationException.
        final CopyOnWriteArrayList<BasicResourceBean.BasicResourceData> pendingBasic = new CopyOnWriteArrayList<>();
        // Registered in the response callback before any download is enqueued, so those downloads
        // always have a listener to report completion to.
        final DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {
            @Override
            public void onProgress(float progress, DownloadManager.DownloadTask downloadTask) {
                // Progress is ignored; only status changes move the batch forward.
                Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
            }

            @Override
            public void onStatusChanged(DownloadManager.DownloadStatus status, DownloadManager.DownloadTask downloadTask) {
                Intrinsics.checkNotNullParameter(status, "status");
                Intrinsics.checkNotNullParameter(downloadTask, "downloadTask");
                if (status == DownloadManager.DownloadStatus.COMPLETE) {
                    BasicResourceBean.BasicResourceData next;
                    // Matches the finished task to a pending item by download URL, ignoring case.
                    // A task from another batch or cache type finds none and changes nothing.
                    Iterator<BasicResourceBean.BasicResourceData> it = pendingBasic.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            next = null;
                            break;
                        } else {
                            next = it.next();
                            if (StringsKt.equals(next.getDownloadUrl(), downloadTask.getUrl(), true)) {
                                break;
                            }
                        }
                    }
                    BasicResourceBean.BasicResourceData data = next;
                    String nickId = data != null ? data.getNickId() : null;
                    if (nickId != null) {
                        // Removed only once matched, so an unmatched completion leaves the pending
                        // set as it was.
                        pendingBasic.remove(data);
                        Box<UnityResourceDB> resourceBox = activity.getUnityResourceDB();
                        Intrinsics.checkNotNullExpressionValue(resourceBox, "<get-unityResourceDB>(...)");
                        QueryBuilder builder = resourceBox.query();
                        Intrinsics.checkNotNullExpressionValue(builder, "builder");
                        // Looks up the row whose prnsId equals the nick id, ignoring case, so a
                        // re-downloaded package updates its existing row instead of adding a
                        // second one.
                        builder.equal(UnityResourceDB_.prnsId, nickId, QueryBuilder.StringOrder.CASE_INSENSITIVE);
                        Query queryQ = builder.build();
                        Intrinsics.checkNotNullExpressionValue(queryQ, "builder.build()");
                        UnityResourceDB db = (UnityResourceDB) queryQ.findFirst();
                        if (db != null) {
                            Box<UnityResourceDB> resourceBox2 = activity.getUnityResourceDB();
                            long id = db.getId();
                            String absolutePath = downloadTask.getFile().getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                            // Reusing the found id makes the ObjectBox put overwrite that row, now
                            // with the new file path and resourceType 0.
                            resourceBox2.put(new UnityResourceDB(id, nickId, 0, absolutePath));
                        } else {
                            Box<UnityResourceDB> resourceBox3 = activity.getUnityResourceDB();
                            String absolutePath2 = downloadTask.getFile().getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(absolutePath2, "getAbsolutePath(...)");
                            // A new row for a package seen for the first time. Type 0 is the value
                            // buildLoadAssetQueue selects.
                            resourceBox3.put(new UnityResourceDB(0L, nickId, 0, absolutePath2, 1, null));
                        }
                    }
                    // Runs after every COMPLETE event, matched or not, so the batch finishes as
                    // soon as the last pending item has been removed.
                    tryFinishBasic(pendingBasic, afterBasicSuccess);
                    return;
                }
                // A failed item stays in pendingBasic, so afterBasicSuccess is never reached for
                // this batch, and the listener of a failed basic package is removed.
                if (status == DownloadManager.DownloadStatus.FAILED) {
                    if (downloadTask.getType() == DownloadManager.CacheType.UNITY_BASIC_PACKAGE) {
                        DownloadManager.INSTANCE.removeListener(this);
                    }
                    ToastHelper.Companion.getInstance().showText("无法获取资源信息，请稍后再试");
                }
            }
        };
        PaintApi api = PaintApi.holder.getInstance();
        final Function0<Unit> supplier = afterBasicSuccess;
        api.getMoldPackage(new ResponseCallback(BasicResourceBean.class, false, 2, null) {
            @Override
            public void onSuccess(GlobalBean bean) {
                onBasicResponse((BasicResourceBean) bean);
            }

            public void onBasicResponse(BasicResourceBean response) {
                Intrinsics.checkNotNullParameter(response, "response");
                super.onSuccess(response);
                DownloadManager.INSTANCE.addListener(listener);
                List<BasicResourceBean.BasicResourceData> list = response.getResources();
                // A null resource list enqueues nothing, so tryFinishBasic below calls
                // afterBasicSuccess straight away.
                if (list != null) {
                    CopyOnWriteArrayList<BasicResourceBean.BasicResourceData> pendingList = pendingBasic;
                    for (BasicResourceBean.BasicResourceData item : list) {
                        String url = item.getDownloadUrl();
                        String str = "";
                        if (url == null) {
                            url = "";
                        }
                        String nickId = item.getNickId();
                        if (nickId != null) {
                            str = nickId;
                        }
                        BasicResourceBean.BasicResourceData next;
                        // Dedupes by nick id, ignoring case. An item joins pendingList only when
                        // it is downloaded, so a repeated nick id in the same response is skipped
                        // only if its first copy needed downloading.
                        Iterator<BasicResourceBean.BasicResourceData> pendingIterator = pendingList.iterator();
                        while (true) {
                            if (!pendingIterator.hasNext()) {
                                next = null;
                                break;
                            } else {
                                next = pendingIterator.next();
                                if (StringsKt.equals(next.getNickId(), str, true)) {
                                    break;
                                }
                            }
                        }
                        // Skip resources already pending or without a nick id / url
                        if (next == null && !StringsKt.isBlank(str) && !StringsKt.isBlank(url)) {
                            DownloadManager downloadManager = DownloadManager.INSTANCE;
                            File file = downloadManager.findCachedFile(url, DownloadManager.CacheType.UNITY_BASIC_PACKAGE);
                            // Unlike the mold check, this MD5 comparison is case-sensitive.
                            // Example: a missing file, or a digest that differs from getMd5() in
                            // any character including letter case, enqueues a download; an exact
                            // match counts the package as present and adds nothing to the pending
                            // list.
                            if (file == null || !Intrinsics.areEqual(FileUtilsKt.computeMd5Hex(file), item.getMd5())) {
                                pendingList.add(item);
                                downloadManager.enqueue(DownloadManager.CacheType.UNITY_BASIC_PACKAGE, url, true);
                            }
                        }
                    }
                }
                // Covers the case where every package was already cached: nothing is pending, so
                // the batch ends here instead of waiting for a download event that will never
                // come.
                tryFinishBasic(pendingBasic, supplier);
            }
        });
    }

    /**
     * Fires afterBasicSuccess whenever the pending list is empty, then calls clearListeners on the
     * download manager. It is called both after the server response and after each completed
     * download.
     */
    private static final void tryFinishBasic(CopyOnWriteArrayList<BasicResourceBean.BasicResourceData> pendingBasic, Function0<Unit> afterBasicSuccess) {
        if (pendingBasic.isEmpty()) {
            afterBasicSuccess.invoke();
            DownloadManager.INSTANCE.clearListeners();
        }
    }

    /**
     * Builds one LoadAsset command holding every database row with resourceType 0, followed by the
     * given assets. Example: two basic rows and one downloaded mold asset give a LoadAsset list of
     * three items, rows first. A null list adds nothing.
     */
    public static final UnityMethodQueue buildLoadAssetQueue(UnityActivity activity, Context context, List<Resources.AssetItem> downloadUnityResources) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        Box<UnityResourceDB> resourceBox = activity.getUnityResourceDB();
        Intrinsics.checkNotNullExpressionValue(resourceBox, "<get-unityResourceDB>(...)");
        QueryBuilder builder = resourceBox.query();
        Intrinsics.checkNotNullExpressionValue(builder, "builder");
        builder.equal(UnityResourceDB_.resourceType, 0L);
        Query queryQ = builder.build();
        Intrinsics.checkNotNullExpressionValue(queryQ, "builder.build()");
        List<UnityResourceDB> list = queryQ.find();
        Intrinsics.checkNotNullExpressionValue(list, "find(...)");
        CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.LoadAsset;
        Resources.LoadAsset.Builder builder2 = Resources.LoadAsset.newBuilder();
        for (UnityResourceDB it : list) {
            Resources.AssetItem.Builder builder3 = Resources.AssetItem.newBuilder();
            builder3.setId(it.getPrnsId());
            builder3.setPath(it.getPath());
            builder2.addList(builder3.build());
        }
        if (downloadUnityResources != null) {
            builder2.addAllList(downloadUnityResources);
        }
        Any anyPack = Any.pack(builder2.build());
        return new UnityMethodQueue(method, anyPack, null, 4, null);
    }

    /**
     * Mask bit 2 replaces the asset list with null, so every call with mask 2 sends only the
     * database rows.
     */
    public static UnityMethodQueue buildLoadAssetQueue$default(UnityActivity unityActivity, Context context, List list, int i, Object obj) {
        return buildLoadAssetQueue(unityActivity, context, (i & 2) != 0 ? null : list);
    }

    /**
     * The layer tree of the 2D drawing that holds the 3D layer archiveUuid, read from the 2D
     * engine, which keeps that drawing open under the 3D editor. Empty when the engine gives no
     * layers.
     */
    public static final ArrayList<LayerModel> loadLayers(String archiveUuid) {
        Intrinsics.checkNotNullParameter(archiveUuid, "archiveUuid");
        String sketchLayers = CocosMessageBridge.getSketchLayers();
        // A null or blank reply from the bridge yields an empty list without calling Gson.
        if (sketchLayers == null || StringsKt.isBlank(sketchLayers)) {
            return new ArrayList<>();
        }
        ArrayList<LayerModel> layers = GsonHolder.Companion.getGson().fromJson(sketchLayers, new TypeToken<ArrayList<LayerModel>>() {}.getType());
        // Gson returns null when the JSON value is null, hence the fallback to an empty list.
        return layers != null ? layers : new ArrayList<>();
    }

    /** Gives the layer mapped to layerUUID the display name name, in the open page's name mapping. */
    public static final void renameLayer(UnityActivity activity, String layerUUID, String name) {
        PofiCreateArchiveOuterClass.PofiCreateArchive archive = activity.getArchive();
        // With no open archive, the mapping is stored under an empty archive uuid with a null page
        // uuid.
        ToolsArchive.INSTANCE.insertMapping(activity, archive != null ? archive.getArchiveUUID() : "",
                archive != null ? PaintDirUtilsKt.resolvePageUUID(archive, activity.getArchiveUuid(), null) : null,
                new PofiLayerNameMapping(layerUUID, name));
    }

    /**
     * Opens an archive given as raw bytes and/or a file path and loads it into Unity. When an
     * archive is already open and gridUpdated is false, it first waits for UpdateGrid3D and then re-enters
     * with gridUpdated true. needUpdate3dList names uuids whose preview PNGs must be reloaded.
     */
    public static final void openUnityArchive(UnityActivity unityActivity, byte[] archiveData, String iPcpFile, String load3DUUID, List<String> list, boolean gridUpdated, boolean skipResourceFetch) {
        try {
            Intrinsics.checkNotNullParameter(unityActivity, "<this>");
            Intrinsics.checkNotNullParameter(iPcpFile, "iPcpFile");
            Intrinsics.checkNotNullParameter(load3DUUID, "load3DUUID");
            Intrinsics.checkNotNullParameter(list, "needUpdate3dList");
            // Any difference resets the view mode. With the default empty load3DUUID, that
            // includes every call made while a uuid is set.
            if (!Intrinsics.areEqual(unityActivity.getArchiveUuid(), load3DUUID)) {
                unityActivity.setViewMode(ViewPortMode.Undefined);
            }
            BottomToolbarKt.displayLoadingLayout(unityActivity);
            // The old uuid, archive and file are captured before anything below replaces them;
            // loadArchiveScene uses them to save the scene being left.
            String archiveUuid = unityActivity.getArchiveUuid();
            PofiCreateArchiveOuterClass.PofiCreateArchive archive = unityActivity.getArchive();
            File archiveFile = unityActivity.getArchiveFile();
            ArrayList<String> needUpdate3dList = new ArrayList<>();
            if (!StringsKt.isBlank(archiveUuid)) {
                if (!gridUpdated) {
                    // Deferral step: the callback repeats this call with the same arguments and gridUpdated
                    // true. Until then, nothing below runs.
                    unityActivity.enqueueMethod(CommandOuterClass.Command.Method.UpdateGrid3D, new UnityMethodQueue(null, null,
                            command -> openArchiveCallback(unityActivity, archiveData, iPcpFile, load3DUUID, list, (CommandOuterClass.Command) command)));
                    LayerTreeFilter.INSTANCE.refreshLayers(unityActivity);
                    return;
                } else {
                    // After the deferral, the previous layer's own preview goes first in the
                    // reload list. Example: uuid u1 gives <temp folder>/u1/u1.png.
                    needUpdate3dList.add(new File(new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(unityActivity, unityActivity.getArchiveUuidOrEmpty()), unityActivity.getArchiveUuid()), unityActivity.getArchiveUuid() + ".png").getAbsolutePath());
                }
            }
            // Each requested uuid adds its preview path in the same layout; an empty list adds
            // nothing.
            for (String uuid : list) {
                needUpdate3dList.add(new File(new File(ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder(unityActivity, unityActivity.getArchiveUuidOrEmpty()), uuid), uuid + ".png").getAbsolutePath());
            }
            // Raw bytes are parsed first and a non-blank file path is read and parsed afterwards,
            // so when both are given the file's archive replaces the one from the bytes.
            if (archiveData != null) {
                unityActivity.setArchive(PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(archiveData));
            }
            if (!StringsKt.isBlank(iPcpFile)) {
                unityActivity.setArchiveFile(new File(iPcpFile));
                File archiveFile2 = unityActivity.getArchiveFile();
                byte[] bytes = archiveFile2 != null ? FilesKt.readBytes(archiveFile2) : null;
                unityActivity.setArchive(PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(bytes));
            }
            PofiCreateOpenToolsInfo openToolsInfo = new PofiCreateOpenToolsInfo();
            PofiCreateArchiveOuterClass.PofiCreateArchive archive3 = unityActivity.getArchive();
            // The local named width ends up holding the archive height. Both dimensions stay 0
            // when there is no archive or no size.
            float width = 0.0f;
            Common.Size archiveSize;
            openToolsInfo.setWidth(archive3 != null && (archiveSize = archive3.getArchiveSize()) != null ? archiveSize.getWidth() : 0.0f);
            PofiCreateArchiveOuterClass.PofiCreateArchive archive4 = unityActivity.getArchive();
            if (archive4 != null) {
                Common.Size archiveSize2 = archive4.getArchiveSize();
                if (archiveSize2 != null) {
                    width = archiveSize2.getHeight();
                }
            }
            openToolsInfo.setHeight(width);
            unityActivity.setOpenToolsInfo(openToolsInfo);
            ((EditorBinding) unityActivity.getBinding()).frameTop.post(
                    () -> loadArchiveScene(load3DUUID, unityActivity, archiveUuid, archive, archiveFile, needUpdate3dList, skipResourceFetch));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mask bits select defaults: 1 gives null bytes, 2 gives "" for the file, 4 gives "" for the
     * uuid, 8 gives an empty list, and 16 and 32 set gridUpdated and skipResourceFetch to false.
     */
    public static void openUnityArchive$default(UnityActivity unityActivity, byte[] archiveData, String iPcpFile, String load3DUUID, List list, boolean gridUpdated, boolean skipResourceFetch, int mask, Object marker) {
        openUnityArchive(unityActivity, (mask & 1) != 0 ? null : archiveData, (mask & 2) != 0 ? "" : iPcpFile, (mask & 4) != 0 ? "" : load3DUUID,
                (mask & 8) != 0 ? new ArrayList<>() : list, (mask & 16) != 0 ? false : gridUpdated, (mask & 32) != 0 ? false : skipResourceFetch);
    }

    /**
     * Runs on the UI thread after openUnityArchive. It saves the previous scene when one was open,
     * then loads either the existing .pofi3d scene for the current uuid or a new empty scene.
     * skipResourceFetch is passed on from openUnityArchive.
     */
    private static final void loadArchiveScene(String load3DUUID, UnityActivity activity, String oldUnityArchiveUUID, PofiCreateArchiveOuterClass.PofiCreateArchive pofiCreateArchive, File file, ArrayList<String> needUpdateUnityUUID, boolean skipResourceFetch) {
        try {
            Intrinsics.checkNotNullParameter(load3DUUID, "$load3DUUID");
            Intrinsics.checkNotNullParameter(activity, "$this_openUnityArchive");
            Intrinsics.checkNotNullParameter(oldUnityArchiveUUID, "$oldUnityArchiveUUID");
            Intrinsics.checkNotNullParameter(needUpdateUnityUUID, "$needUpdateUnityUUID");
            // A blank load3DUUID keeps the current uuid, so the scene handled below is the one
            // already set.
            if (!StringsKt.isBlank(load3DUUID)) {
                activity.setArchiveUuid(load3DUUID);
            }
            if (activity.isUnityReady()) {
                // Saving happens only when a previous scene was open and both its archive and file
                // were captured in openUnityArchive.
                if (!StringsKt.isBlank(oldUnityArchiveUUID) && pofiCreateArchive != null && file != null) {
                    // Queues a database-only LoadAsset for the next UpdateGrid3D and the old-layer
                    // cleanup for SavePofiSceneDone. Both are registered before SavePofiScene is
                    // sent, so they are in place when the save is answered.
                    activity.enqueueMethod(CommandOuterClass.Command.Method.UpdateGrid3D, buildLoadAssetQueue$default(activity, activity.getActivity(), null, 2, null));
                    Function1 onSaveDone = command -> loadArchiveScene$lambda$6(activity, oldUnityArchiveUUID, (CommandOuterClass.Command) command);
                    activity.enqueueMethod(CommandOuterClass.Command.Method.SavePofiSceneDone, new UnityMethodQueue(null, null, onSaveDone));
                    Resources.SavePofiScene.Builder saveBuilder = Resources.SavePofiScene.newBuilder();
                    // Example: an old archive file /docs/a and old uuid u1 give
                    // /docs/u1/u1.pofi3d, the same layout used below to find the scene to load.
                    saveBuilder.setPath(file.getParent() + File.separator + oldUnityArchiveUUID + File.separator + oldUnityArchiveUUID + ".pofi3d");
                    activity.sendCommand(CommandOuterClass.Command.Method.SavePofiScene, Any.pack(saveBuilder.build()));
                }
            } else {
                // Unity isn't ready yet, so the basic LoadAsset waits for InitComplete and no
                // previous scene is saved.
                activity.enqueueMethod(CommandOuterClass.Command.Method.InitComplete, buildLoadAssetQueue$default(activity, activity.getActivity(), null, 2, null));
            }
            CommandOuterClass.Command.Method method = CommandOuterClass.Command.Method.CameraChange;
            // Registered on every call, whichever branch ran above.
            Function1 onCameraChange = command -> loadArchiveScene$lambda$7(activity, (CommandOuterClass.Command) command);
            UnityMethodQueue unityMethodQueue = new UnityMethodQueue(null, null, onCameraChange, 3, null);
            activity.enqueueMethod(method, unityMethodQueue);
            if (!StringsKt.isBlank(activity.getArchiveUuid())) {
                File archiveFile = activity.getArchiveFile();
                String parent = archiveFile != null ? archiveFile.getParent() : null;
                File sceneFile = new File(parent, activity.getArchiveUuid());
                String sceneUUID = activity.getArchiveUuid();
                // Only an existing <archive dir>/<uuid>/<uuid>.pofi3d counts as a saved scene.
                // Otherwise, or with a blank uuid, a new scene is set up at the end.
                if (new File(sceneFile, sceneUUID + ".pofi3d").exists()) {
                    LogKt.log("加载现有3D图层");
                    // Only a switch to another uuid loads the scene. Reopening the current one
                    // falls through to the preview-only reload with no trigger method.
                    if (!Intrinsics.areEqual(oldUnityArchiveUUID, activity.getArchiveUuid())) {
                        activity.enqueueMethod(CommandOuterClass.Command.Method.LoadPofiSceneFinished,
                                activity.createLoadAssetQueue(needUpdateUnityUUID));
                        if (!skipResourceFetch) {
                            File sceneArchiveFile = activity.getArchiveFile();
                            Intrinsics.checkNotNull(sceneArchiveFile);
                            File sceneFolder = new File(sceneArchiveFile.getParent(), activity.getArchiveUuid());
                            Resources.PofiScene scene = Resources.PofiScene.parseFrom(FilesKt.readBytes(new File(sceneFolder, activity.getArchiveUuid() + ".pofi3d")));
                            ArrayList mLoadedAssets = new ArrayList();
                            ArrayList mLoadedResourceIds = new ArrayList();
                            ArrayList mNeedDownloadFiles = new ArrayList();
                            // The index-to-id map is rebuilt from this scene's node tree, so
                            // entries left from the previous scene are dropped first.
                            activity.getIndexToIdMap().clear();
                            List<Resources.ArchiveNode> nodesList = scene.getNodesList();
                            Intrinsics.checkNotNullExpressionValue(nodesList, "getNodesList(...)");
                            registerSceneNodes(activity, nodesList);
                            // These ids are what the mold lookup below asks the server for.
                            mLoadedResourceIds.addAll(scene.getIdsList());
                            UnityActivity.Companion.getInstance().setCachedScale(null);
                            Resources.LoadPofiScene.Builder loadBuilder = Resources.LoadPofiScene.newBuilder();
                            loadBuilder.setArchiveUUID(activity.getArchiveUuid());
                            LogKt.log("open Archive : " + activity.getArchiveUuid());
                            File loadArchiveFile = activity.getArchiveFile();
                            Intrinsics.checkNotNull(loadArchiveFile);
                            File loadFolder = new File(loadArchiveFile.getParent(), activity.getArchiveUuid());
                            loadBuilder.setPath(new File(loadFolder, activity.getArchiveUuid() + ".pofi3d").getAbsolutePath());
                            Any loadAny = Any.pack(loadBuilder.build());
                            // LoadPofiScene is keyed to LoadAssetFinished, so it waits for Unity
                            // to report that method after the LoadAsset that MoldResourceCallback
                            // or its listener sends.
                            activity.enqueueMethod(CommandOuterClass.Command.Method.LoadAssetFinished,
                                    new UnityMethodQueue(CommandOuterClass.Command.Method.LoadPofiScene, loadAny, null, 4, null));
                            HashMap nickIdsByUrl = new HashMap();
                            // A limit of -1 joins the ids in full without truncation. Example: ids
                            // a, b, c become "a,b,c".
                            PaintApi.holder.getInstance().getMoldOne(
                                    CollectionsKt.joinToString(mLoadedResourceIds, ",", "", "", -1, "...", null),
                                    new MoldResourceCallback(activity, mLoadedAssets, mNeedDownloadFiles, nickIdsByUrl, MoldResourceBean.class));
                            // Skips the new-scene steps; the rest of the load is driven by the
                            // queued handlers and the mold response.
                            return;
                        }
                        // When skipResourceFetch is true, the resource fetch and node map rebuild are skipped and
                        // the scene load is queued with no trigger method.
                        UnityActivity.Companion.getInstance().setCachedScale(null);
                        Resources.LoadPofiScene.Builder loadBuilder = Resources.LoadPofiScene.newBuilder();
                        loadBuilder.setArchiveUUID(activity.getArchiveUuid());
                        LogKt.log("open Archive : " + activity.getArchiveUuid());
                        File loadArchiveFile = activity.getArchiveFile();
                        Intrinsics.checkNotNull(loadArchiveFile);
                        File loadFolder = new File(loadArchiveFile.getParent(), activity.getArchiveUuid());
                        loadBuilder.setPath(new File(loadFolder, activity.getArchiveUuid() + ".pofi3d").getAbsolutePath());
                        Any loadAny = Any.pack(loadBuilder.build());
                        activity.enqueueMethod(null, new UnityMethodQueue(CommandOuterClass.Command.Method.LoadPofiScene, loadAny, null, 4, null));
                        return;
                    }
                    activity.enqueueMethod(null, activity.createLoadAssetQueue(needUpdateUnityUUID));
                    return;
                }
            }
            LogKt.log("加载新建3D图层");
            // New scene: the scene creation is queued for LoadAssetFinished and the preview reload
            // for LoadPofiSceneFinished, then the database-only LoadAsset is sent at once to start
            // that chain.
            activity.enqueueMethod(CommandOuterClass.Command.Method.LoadAssetFinished, activity.createLoadSceneQueue(activity.getArchiveUuid()));
            activity.enqueueMethod(CommandOuterClass.Command.Method.LoadPofiSceneFinished,
                    activity.createLoadAssetQueue(needUpdateUnityUUID));
            activity.sendQueue(buildLoadAssetQueue$default(activity, activity.getActivity(), null, 2, null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Records every scene node (children first) in the activity's index-to-id map
    private static final void registerSceneNodes(UnityActivity activity, List<Resources.ArchiveNode> list) {
        for (Resources.ArchiveNode node : list) {
            Collection<Resources.ArchiveNode> nodesList = node.getNodesList();
            if (nodesList != null && !nodesList.isEmpty()) {
                List<Resources.ArchiveNode> childNodes = node.getNodesList();
                Intrinsics.checkNotNullExpressionValue(childNodes, "getNodesList(...)");
                registerSceneNodes(activity, childNodes);
            }
            activity.getIndexToIdMap().put(node.getIndex(), node.getId());
        }
    }

    private static final Unit loadArchiveScene$lambda$6(UnityActivity activity, String oldUnityArchiveUUID, CommandOuterClass.Command command) {
        Intrinsics.checkNotNullParameter(activity, "$this_openUnityArchive");
        Intrinsics.checkNotNullParameter(oldUnityArchiveUUID, "$oldUnityArchiveUUID");
        // Runs once the old scene has been saved, clearing the layers left from the previous uuid.
        LayerTreeFilter.INSTANCE.clearOldLayers(activity, oldUnityArchiveUUID);
        return Unit.INSTANCE;
    }

    private static final Unit loadArchiveScene$lambda$7(UnityActivity activity, CommandOuterClass.Command command) {
        try {
            Intrinsics.checkNotNullParameter(activity, "$this_openUnityArchive");
            // A null command leaves the camera index unchanged; otherwise the details payload is
            // parsed as a CameraChange message.
            if (command != null) {
                activity.setCameraIndex(OperationOuterClass.CameraChange.parseFrom(command.getDetails().getValue()).getCameraIndex());
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Re-entry from the UpdateGrid3D deferral. It passes gridUpdated true so the deferral isn't repeated,
     * and mask 32 forces skipResourceFetch to false.
     */
    private static final Unit openArchiveCallback(UnityActivity activity, byte[] archiveData, String iPcpFile, String load3DUUID, List needUpdate3dList, CommandOuterClass.Command command) {
        Intrinsics.checkNotNullParameter(activity, "$this_openUnityArchive");
        Intrinsics.checkNotNullParameter(iPcpFile, "$iPcpFile");
        Intrinsics.checkNotNullParameter(load3DUUID, "$load3DUUID");
        Intrinsics.checkNotNullParameter(needUpdate3dList, "$needUpdate3dList");
        openUnityArchive$default(activity, archiveData, iPcpFile, load3DUUID, needUpdate3dList, true, false, 32, null);
        return Unit.INSTANCE;
    }

    // Rethrows checked exceptions (e.g. protobuf parse errors) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException so callers can write throw sneakyThrow(...) to
        // satisfy the compiler, although this line always throws. The cast to T erases to
        // Throwable, so no runtime check wraps or rejects the exception.
        throw (T) thrown;
    }
}
