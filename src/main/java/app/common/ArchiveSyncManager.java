/*
 * Keeps the local archive, tag, group and color-plane boxes in step with the remote paint API and
 * the OSS file uploader, and reports each stage as a SyncStatusEvent on the default EventBus.
 * checkTagAndGroup hands logged-out data to the current user and creates missing remote tags and
 * then groups. When every request has answered, syncAllArchives zips each unsynced archive,
 * uploads its cover and zip side by side, creates the remote record and moves it into its remote
 * group. Static state shared by all of this: currentTaskUUID, the two sync counters and the two id
 * lists; every batch callback checks its task id before touching them. Other paths re-upload a
 * single archive, move deleted items into a recycle-bin folder, and pack or restore brush configs
 * and color planes as a settings file.
 */
package app.common;

import com.fenredex.paint.R;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.camera.event.RefreshArchiveListEvent;
import app.camera.event.RefreshType;
import app.camera.event.SyncStatusEvent;
import app.camera.event.SyncType;
import app.camera.event.TransferStatus;
import app.database.DatabaseHolder;
import app.paint.layer.CommonUtils;
import app.paint.layer.FeatureFlags;
import app.paint.layer.SwatchImporter;
import app.ui.adapter.ArchiveListAdapter;
import app.upload.OssUploader;
import app.view.FileUtilsKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.data.CloudPaintArchives;
import com.fenredex.paint.data.PaintPreferenceBean;
import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.GroupArchiveDB_;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;
import com.fenredex.paint.database.ToolsColorPlaneDB;
import com.fenredex.paint.database.ToolsColorPlaneDB_;
import com.fenredex.paint.net.data.CloudConfigurationBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.NumberGlobalBean;
import com.fenredex.paint.net.data.PaintArchiveBean;
import com.fenredex.paint.net.data.PaintArchiveData;
import com.fenredex.paint.net.data.PaintArchiveInnerList;
import com.fenredex.paint.net.data.PaintArchiveListBean;
import com.fenredex.paint.net.data.UserSelfBean;
import com.fenredex.paint.ui.paint.PaintDirUtilsKt;
import com.renlefen.data.PofiColorSwatches;
import com.renlefen.data.PofiColorSwatchesTemplate;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipOutputStream;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

public final class ArchiveSyncManager {
   /**
    * Set true just before syncWorkStationSettings starts packing, and set back to false once the
    * setting file is zipped or when the brush folder is missing. isPackingConfiguration reads it.
    */
   private static boolean packingConfiguration;
   /**
    * Size of the current archive batch, set by syncAllArchives. It is compared against
    * finishedSyncCount to decide when the batch is complete, and it is reset to 0 when a batch
    * fails.
    */
   private static int totalSyncCount;
   /**
    * Archives of the current batch that are done or skipped. updateSyncProgress and the skip
    * branches of syncAllArchives increment it; a batch counts as finished once it reaches
    * totalSyncCount.
    */
   private static int finishedSyncCount;
   public static final ArchiveSyncManager INSTANCE = new ArchiveSyncManager();
   /**
    * Each box is taken from the DatabaseHolder store on first use through its getter. Lazy ensures
    * the factory runs once.
    */
   private static final Lazy<Box<PaintArchiveDB>> paintArchiveBox$delegate = LazyKt.lazy(() -> createPaintArchiveBox());
   private static final Lazy<Box<GroupArchiveDB>> groupArchiveBox$delegate = LazyKt.lazy(() -> createGroupBox());
   private static final Lazy<Box<TagArchiveDB>> tagArchiveBox$delegate = LazyKt.lazy(() -> createTagBox());
   private static final Lazy<Box<ToolsColorPlaneDB>> paintColorBox$delegate = LazyKt.lazy(() -> createPaintColorBox());
   /**
    * Remote ids of already-uploaded archives that syncArchive is re-uploading. An id is removed on
    * every early exit, on a blank-URL result and when the update request finishes. Callers read
    * the list through getUploadingRemoteIds.
    */
   private static final ArrayList<Long> uploadingRemoteIds = new ArrayList<>();
   /**
    * Local ids of archives the current batch is uploading. syncArchive ignores archives listed
    * here, and syncAllArchives counts them as done without uploading them again. Ids leave the
    * list one by one in onArchiveCreated, or all at once when a batch finishes or fails. The
    * copy-on-write list allows removal while another thread iterates.
    */
   private static final CopyOnWriteArrayList<Long> syncingArchiveIds = new CopyOnWriteArrayList<>();
   /**
    * Id of the running archive batch. syncAllArchives sets it and failure handlers set it back to
    * empty. Every batch callback compares its own task id against it and returns early on a
    * mismatch, so results from a failed or replaced batch never move the counters.
    */
   private static String currentTaskUUID = "";

   private ArchiveSyncManager() {
   }

   /**
    * Public route to the private updateSyncProgress for callback classes declared outside this
    * class. ArchiveDeleteCallback receives the same arguments.
    */
   public static final void access$updateSyncProgress(String taskUUID, List willSyncArchives, ArrayList needRefreshDisplayArchiveUUIDs, float progress) {
      updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs, progress);
   }

   // Moves archive folders created while logged out into the current user's folder.
   private final void migrateFolders() {
      // A uid of -1 means no user is logged in, so there is no user folder to move into.
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      if (userId == -1L) {
         return;
      }
      // The -1 directory holds archives created while logged out, one subfolder per archive uuid.
      // newParent is the same layout under the user's id.
      File parentDic = new File(PaintDirUtilsKt.getCreateDirectory(this.getAppContext(), -1L));
      File newParent = new File(PaintDirUtilsKt.getCreateDirectory(this.getAppContext(), userId));
      // listFiles returns null when the directory is missing or unreadable; an empty array turns
      // that case into a loop that does nothing.
      File[] files = parentDic.listFiles();
      if (files == null) {
         files = new File[0];
      }
      int length = files.length;
      for (int index = 0; index < length; index++) {
         File dir = files[index];
         if (dir.isDirectory()) {
            String dirName = dir.getName();
            QueryBuilder<PaintArchiveDB> builder = this.getPaintArchiveBox().query();
            // The folder name is matched against archiveUUID without regard to case. A matching
            // row is re-owned to the user even when the folder itself is not moved below.
            builder.equal(PaintArchiveDB_.archiveUUID, dirName, QueryBuilder.StringOrder.CASE_INSENSITIVE);
            Query<PaintArchiveDB> query = builder.build();
            PaintArchiveDB paintArchiveDB = query.findFirst();
            if (paintArchiveDB != null) {
               Box<PaintArchiveDB> box = this.getPaintArchiveBox();
               paintArchiveDB.setUserId(userId);
               box.put(paintArchiveDB);
            }
            File newDir = new File(newParent, dir.getName());
            // Copying happens only when the user already has no folder of that name. If one
            // exists, the logged-out folder is left where it is, so a duplicate uuid never
            // overwrites the user's copy.
            if (!newDir.exists()) {
               newDir.mkdirs();
               FileUtilsKt.copyFolder(dir, new File(newParent, dir.getName()), false);
               FileUtilsKt.deleteFolder(dir, true);
            }
         }
      }
   }

   /**
    * Stamps the zip made by syncArchive with the current time in milliseconds and the app version
    * name taken from the application context.
    */
   private static final Unit writeSingleArchiveZipComment(ZipOutputStream it) {
      it.setComment("Compress on " + System.currentTimeMillis() + ", form Paint Studio Android " + ViewUtilsKt.getAppVersionName(INSTANCE.getAppContext()));
      return Unit.INSTANCE;
   }

   /**
    * Finish handler for the cover upload in syncArchive. The cover and zip uploads run side by
    * side, and each stores its URL in a shared ObjectRef that starts as "". Whichever finishes
    * second finds the other URL filled in and sends updateRemoteArchive. Example: the cover
    * finishes first and stores its URL while archiveUrl is still "", so it waits; the zip then
    * finds coverUrl set and sends the update. A successful upload with a blank URL releases the
    * remote id and posts FINISH_SYNC_ARCHIVE FAILED.
    */
   private static final Unit onSingleCoverUploaded(Ref.ObjectRef<String> coverUrl, Ref.ObjectRef<String> archiveUrl, Long remoteId, PaintArchiveDB db, long tagRemoteId, String cUrl, boolean success) {
      if (success) {
         if (!StringsKt.isBlank(cUrl)) {
            coverUrl.element = cUrl;
            if (!Intrinsics.areEqual(archiveUrl.element, "")) {
               updateRemoteArchive(remoteId, coverUrl, db, archiveUrl, tagRemoteId);
            }
         } else {
            uploadingRemoteIds.remove(remoteId);
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.FAILED, null, null, 8, null));
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Mirror of onSingleCoverUploaded for the zip upload. It fills archiveUrl and sends the update
    * only when coverUrl is already filled, with the same failure handling for a blank URL.
    */
   private static final Unit onSingleArchiveUploaded(Ref.ObjectRef<String> archiveUrl, Ref.ObjectRef<String> coverUrl, Long remoteId, PaintArchiveDB db, long tagRemoteId, String url, boolean success) {
      if (success) {
         if (!StringsKt.isBlank(url)) {
            archiveUrl.element = url;
            if (!Intrinsics.areEqual(coverUrl.element, "")) {
               updateRemoteArchive(remoteId, coverUrl, db, archiveUrl, tagRemoteId);
            }
         } else {
            uploadingRemoteIds.remove(remoteId);
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.FAILED, null, null, 8, null));
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Sends new metadata for an archive that already has a remote record: cover and zip URLs, name,
    * uuid, size, modify time and remote tag id. Both error branches reset the batch counters and
    * clear currentTaskUUID, which makes any pending batch callbacks return early. onFinish
    * releases the remote id and records the sync time. onSuccess writes the remote flag back to
    * the local row.
    */
   private static final void updateRemoteArchive(Long remoteId, Ref.ObjectRef<String> coverUrl, PaintArchiveDB db, Ref.ObjectRef<String> archiveUrl, long tagRemoteId) {
      PaintApi.Companion.getInstance()
            .updateArchive(remoteId, coverUrl.element, db.getName(), archiveUrl.element, db.getArchiveUUID(), db.getArchiveWidth(), db.getArchiveHeight(), db.getLastModifyTime(), tagRemoteId,
            new ResponseCallback<GlobalBean>(GlobalBean.class, false, 2, null) {
         @Override
         public void onError(String msg, int code) {
            super.onError(msg, code);
            // A CLOUD_OVER_LIMIT error and any other error take the same reset steps; only the
            // posted SyncType differs.
            if (code == PaintApi.ErrorCode.CLOUD_OVER_LIMIT.getCode()) {
               ArchiveSyncManager manager = ArchiveSyncManager.INSTANCE;
               manager.setTotalSyncCount(0);
               manager.setFinishedSyncCount(0);
               ArchiveSyncManager.access$setCurrentTaskUUID("");
               EventBus.getDefault().post(new SyncStatusEvent(SyncType.CLOUD_OVER_LIMIT, TransferStatus.FAILED, null, null, 8, null));
            } else {
               ArchiveSyncManager manager = ArchiveSyncManager.INSTANCE;
               manager.setTotalSyncCount(0);
               manager.setFinishedSyncCount(0);
               ArchiveSyncManager.access$setCurrentTaskUUID("");
               EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.FAILED, null, null, 8, null));
            }
         }

         @Override
         public void onFinish() {
            super.onFinish();
            ArchiveSyncManager manager = ArchiveSyncManager.INSTANCE;
            manager.getUploadingRemoteIds().remove(remoteId);
            // The time goes under recently_cloud_archive_sync_time, the same key syncAllArchives
            // writes at the start of a batch.
            SettingsKt.setPreference(ArchiveSyncManager.access$getAppContext(manager), "recently_cloud_archive_sync_time", System.currentTimeMillis());
         }

         @Override
         public void onSuccess(GlobalBean response) {
            super.onSuccess(response);
            ArchiveSyncManager manager = ArchiveSyncManager.INSTANCE;
            Box<PaintArchiveDB> box = manager.getPaintArchiveBox();
            Long id = remoteId;
            QueryBuilder<PaintArchiveDB> builder = box.query();
            // The row is read again by remoteId instead of using the captured db object;
            // firstOrNull yields null when no row has that remote id, and then nothing is written.
            builder.equal(PaintArchiveDB_.remoteId, id);
            Query<PaintArchiveDB> query = builder.build();
            List<PaintArchiveDB> list = query.find();
            PaintArchiveDB archive = CollectionsKt.firstOrNull(list);
            // A single re-upload is reported as 1 of 1 completed.
            EventBus.getDefault()
                  .post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED,
                  new Pair<>(Integer.valueOf(1), Integer.valueOf(1)), null, 8, null));
            if (archive != null) {
               Box<PaintArchiveDB> archiveBox = manager.getPaintArchiveBox();
               // The remote flag is derived from the uploaded zip URL through extractUrlPath(url,
               // true), the same way onArchiveCreated derives it from the server's file URL.
               archive.setRemoteFlag(FileUtilsKt.extractUrlPath(archiveUrl.element, true));
               archiveBox.put(archive);
            }
         }
      });
   }

   /**
    * Context of the application singleton, used for preferences, directories and the uploader.
    */
   private final Context getAppContext() {
      Context applicationContext = PofiApplication.Companion.getInstance().getApplicationContext();
      return applicationContext;
   }

   /**
    * Default-argument entry point: bit 4 of mask means isVip was left out. It is then passed as
    * null, which makes syncWorkStationSettings look up the user's status first. Example: a mask of
    * 4 passes null, and a mask of 0 passes the given value.
    */
   public static void syncWorkStationSettings$default(ArchiveSyncManager manager, String flag, PaintPreferenceBean preferenceBean, Boolean isVip, int mask, Object marker) {
      manager.syncWorkStationSettings(flag, preferenceBean, (mask & 4) != 0 ? null : isVip);
   }

   /**
    * Runs when the user lookup answers and calls syncWorkStationSettings again with a resolved
    * Boolean, so the second pass skips the lookup.
    */
   private static final Unit onUserSelfLoaded(String flag, PaintPreferenceBean preferenceBean, UserSelfBean bean) {
      boolean isVip = PofiUtils.isVip(bean);
      INSTANCE.syncWorkStationSettings(flag, preferenceBean, isVip);
      return Unit.INSTANCE;
   }

   /**
    * Same comment stamp as the archive zips, written into the setting file.
    */
   private static final Unit writeConfigurationZipComment(ZipOutputStream it) {
      it.setComment("Compress on " + System.currentTimeMillis() + ", form Paint Studio Android " + ViewUtilsKt.getAppVersionName(INSTANCE.getAppContext()));
      return Unit.INSTANCE;
   }

   /**
    * Turns the upload fraction into a percentage of 100, truncating toward zero. Example: 0.437
    * becomes (int) 43.7 = 43, posted as the pair (43, 100).
    */
   private static final Unit onConfigurationUploadProgress(float progress) {
      EventBus.getDefault()
            .post(new SyncStatusEvent(SyncType.PROGRESS_SYNC_WORK_STATION_SETTING, TransferStatus.PROGRESS,
            new Pair<>(Integer.valueOf((int) (progress * 100.0F)), Integer.valueOf(100)), null, 8, null));
      return Unit.INSTANCE;
   }

   /**
    * After the setting file is uploaded, sends its URL to uploadConfig along with the preferences
    * as Gson JSON, the flag and a device type of 1 for tablets and 0 otherwise.
    * CloudSettingCallback receives the uid and the same flag ref. A successful upload with a blank
    * URL posts FINISH_SYNC_WORK_STATION_SETTING FAILED.
    */
   private static final Unit onConfigurationUploaded(PaintPreferenceBean preferenceBean, Ref.ObjectRef<String> flag, long userId, String url, boolean success) {
      if (success) {
         if (StringsKt.isBlank(url)) {
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.FAILED, null, null, 12, null));
            return Unit.INSTANCE;
         }
         PaintApi api = PaintApi.Companion.getInstance();
         int deviceType = PofiUtils.isTablet() ? 1 : 0;
         String json = GsonHolder.Companion.getGson().toJson(preferenceBean);
         api.uploadConfig(deviceType, json, flag.element, url, new CloudSettingCallback(userId, flag, CloudConfigurationBean.class));
      }
      return Unit.INSTANCE;
   }

   /**
    * Box factories for the lazy fields above; each runs on the first getter call.
    */
   private static final Box<GroupArchiveDB> createGroupBox() {
      return DatabaseHolder.INSTANCE.getStore().boxFor(GroupArchiveDB.class);
   }

   private static final Box<PaintArchiveDB> createPaintArchiveBox() {
      return DatabaseHolder.INSTANCE.getStore().boxFor(PaintArchiveDB.class);
   }

   private static final Box<ToolsColorPlaneDB> createPaintColorBox() {
      return DatabaseHolder.INSTANCE.getStore().boxFor(ToolsColorPlaneDB.class);
   }

   /**
    * Creates a new remote archive record. Height comes before width here, matching the order
    * saveArchive takes, and callers pass values in that order. In syncAllArchives the callback is
    * the function that runs onArchiveCreated with the returned data.
    */
   private final void createRemoteArchive(String coverUrl, String name, String archiveUrl, String uuid, int height, int width, long updateTime, long tagRemoteId, Function1 callback) {
      PaintApi.Companion.getInstance().saveArchive(coverUrl, name, archiveUrl, uuid, height, width, updateTime, tagRemoteId, new SyncStatusCallback(callback, PaintArchiveBean.class));
   }

   // Pages through the archives of a remote group and stores each one as a recycle bin entry.
   private static final void backupGroupArchives(Long tagRemoteId, Ref.ObjectRef<String> cursor, Long groupRemoteId, File recycleBinFolder, Ref.IntRef finishCount, Function0 finish) {
      // A null tag remote id means the group's tag has none, so no listing is requested. The
      // cursor is marked "end" and finish runs at once.
      if (tagRemoteId != null) {
         String lastCursor = cursor.element;
         // Lists one page of the group's remote archives. The first call passes the empty cursor;
         // later calls pass the mark returned by the previous page.
         PaintApi.Companion.getInstance().listArchives(1, groupRemoteId, tagRemoteId, lastCursor, new ResponseCallback<PaintArchiveListBean>(PaintArchiveListBean.class, false, 2, null) {
            @Override
            public void onSuccess(PaintArchiveListBean response) {
               super.onSuccess(response);
               PaintArchiveInnerList data = response.getData();
               String nextCursor;
               if (data != null) {
                  nextCursor = data.getMark();
               } else {
                  nextCursor = null;
               }
               PaintArchiveInnerList data2 = response.getData();
               List<PaintArchiveData> archives = data2 != null ? data2.getList() : null;
               // Paging stops on a missing page, an empty list or a missing mark. Otherwise each
               // archive is written as Gson JSON to <id>.rbin in the recycle-bin folder, and
               // finishCount counts the written entries. Example: pages of 20, 20 and 0 items
               // write 40 files over three requests, and finish runs once, on the third request.
               if (archives != null && !archives.isEmpty() && nextCursor != null) {
                  cursor.element = nextCursor;
                  List<PaintArchiveData> list = response.getData().getList();
                  if (list != null) {
                     for (PaintArchiveData item : list) {
                        String json = GsonHolder.Companion.getGson().toJson(item);
                        File file = new File(recycleBinFolder, item.getId() + ".rbin");
                        FileUtilsKt.writeTextToFile(file, json, false);
                        finishCount.element++;
                     }
                  }
                  // The next page is requested only after this page's files are written, so
                  // requests never overlap and the cursor always holds the latest mark.
                  ArchiveSyncManager.access$backupGroupArchives(tagRemoteId, cursor, groupRemoteId, recycleBinFolder, finishCount, finish);
               } else {
                  cursor.element = "end";
                  finish.invoke();
               }
            }
         });
      } else {
         cursor.element = "end";
         finish.invoke();
      }
   }

   /**
    * Runs once a remote group's archives are backed up. Each local archive row whose groupId
    * equals the group's id is copied into the recycle bin when its folder exists, then its folder
    * and row are deleted. The group row is removed next, and finally the remote group is deleted.
    * parseCount grows by the number of archive rows; each archive handled bumps finishCount, and
    * actionFinish runs whenever finishCount reaches parseCount. CountdownCallback receives the
    * same counters for the remote delete.
    */
   private static final Unit deleteLocalGroup(Ref.IntRef parseCount, ArchiveListAdapter.IndexArchiveData archive, Long groupRemoteId, File archiveFolder,
         File recycleBinFolder, Ref.IntRef finishCount, Function0 actionFinish) {
      Box<PaintArchiveDB> box = INSTANCE.getPaintArchiveBox();
      QueryBuilder<PaintArchiveDB> builder = box.query();
      // Archives store their group as the group's local id in string form, so the id is turned
      // into a string for the match.
      builder.equal(PaintArchiveDB_.groupId, String.valueOf(archive.getId()), QueryBuilder.StringOrder.CASE_INSENSITIVE);
      Query<PaintArchiveDB> query = builder.build();
      List<PaintArchiveDB> list = query.find();
      parseCount.element += list.size();
      for (PaintArchiveDB db : list) {
         File file = new File(archiveFolder, db.getArchiveUUID());
         if (file.exists()) {
            FileUtilsKt.copyFolder(new File(archiveFolder, db.getArchiveUUID()), new File(recycleBinFolder, db.getArchiveUUID()), false);
         }
         // The folder is deleted even when it was missing and nothing was copied.
         FileUtilsKt.deleteFolder(file, true);
         INSTANCE.getPaintArchiveBox().remove(db.getId());
         if (++finishCount.element >= parseCount.element) {
            actionFinish.invoke();
         }
      }
      INSTANCE.getGroupBox().remove(archive.getId());
      PaintApi.Companion.getInstance().deleteArchive(groupRemoteId, new CountdownCallback(finishCount, parseCount, actionFinish, GlobalBean.class));
      return Unit.INSTANCE;
   }

   /**
    * Handles the fetched record of a single remote archive being deleted. When data is present it
    * is saved as <id>.rbin; in both cases the archive counts as done and its remote id joins the
    * queue. Once finishCount reaches parseCount, every queued id is deleted through one
    * deleteRemoteArchives call, and actionFinish runs after those deletions.
    */
   private static final Unit onArchiveBackedUp(Ref.IntRef finishCount, File recycleBinFolder, ArrayList willDeleteRemoteIds, Long remoteId,
         Ref.IntRef parseCount, Function0 actionFinish, PaintArchiveData data) {
      if (data == null) {
         finishCount.element++;
      } else {
         String json = GsonHolder.Companion.getGson().toJson(data);
         File file = new File(recycleBinFolder, data.getId() + ".rbin");
         FileUtilsKt.writeTextToFile(file, json, false);
         finishCount.element++;
      }
      willDeleteRemoteIds.add(remoteId);
      if (finishCount.element >= parseCount.element) {
         INSTANCE.deleteRemoteArchives(willDeleteRemoteIds, () -> invokeFinish(actionFinish));
      }
      return Unit.INSTANCE;
   }

   private static final Unit invokeFinish(Function0 actionFinish) {
      actionFinish.invoke();
      return Unit.INSTANCE;
   }

   /**
    * Runs after each tag or group request has answered. Once successes plus failures reach the
    * total, the archive batch starts and then finish runs. Example: with a total of 3, two
    * successes and one failure are enough, so a failed tag or group does not hold back the archive
    * sync.
    */
   private static final void checkTagAndGroupFinish(Ref.IntRef successCount, Ref.IntRef failCount, int total, Function0 finish) {
      if (successCount.element + failCount.element >= total) {
         INSTANCE.syncAllArchives();
         finish.invoke();
      }
   }

   /**
    * Body of the background thread that checkTagAndGroup starts when it is called on the main
    * thread.
    */
   private static final void runCheckTagAndGroup(boolean force, Function0 checkTagAndGroupFinish) {
      INSTANCE.checkTagAndGroup(force, checkTagAndGroupFinish);
   }

   /**
    * Sends one createDir request per group, in its tag's remote category. An empty list goes
    * straight to the completion check, because no request callback would ever make that check.
    */
   private static final void uploadGroups(ArrayList<GroupArchiveDB> groups, Ref.IntRef successCount, Ref.IntRef failCount, int total, Function0 finish, long userId) {
      if (groups.isEmpty()) {
         checkTagAndGroupFinish(successCount, failCount, total, finish);
      } else {
         Iterator<GroupArchiveDB> iterator = groups.iterator();
         while (iterator.hasNext()) {
            GroupArchiveDB group = iterator.next();
            Box<TagArchiveDB> tagBox = INSTANCE.getTagBox();
            QueryBuilder<TagArchiveDB> builder = tagBox.query();
            builder.equal(TagArchiveDB_.id, group.getTagId());
            Query<TagArchiveDB> query = builder.build();
            TagArchiveDB tag = query.findFirst();
            Long tagRemoteId;
            if (tag != null) {
               tagRemoteId = tag.getRemoteCategoryId();
            } else {
               tagRemoteId = null;
            }
            long remoteTagId = 0L;
            // The remote category falls back to 0 when the tag is missing, has no remote id, or
            // has a remote id that is not positive. getTagRemoteId also uses 0 for the default
            // tag.
            if (tagRemoteId != null && tagRemoteId > 0L) {
               remoteTagId = tagRemoteId;
            }
            PaintApi.Companion.getInstance().createDir(remoteTagId, group.getName(), new ResponseCallback<NumberGlobalBean>(NumberGlobalBean.class, false, 2, null) {
               @Override
               public void onFailure(String msg) {
                  super.onFailure(msg);
                  failCount.element++;
               }

               @Override
               public void onFinish() {
                  super.onFinish();
                  ArchiveSyncManager.access$checkTagAndGroupFinish(successCount, failCount, total, finish);
               }

               @Override
               public void onSuccess(NumberGlobalBean response) {
                  super.onSuccess(response);
                  Box<GroupArchiveDB> groupBox = ArchiveSyncManager.INSTANCE.getGroupBox();
                  GroupArchiveDB db = group;
                  db.setUserId(userId);
                  Number number = response.getData();
                  // The returned number becomes the remote group id. Null data stores a null id
                  // but still counts as a success.
                  db.setRemoteGroupId(number != null ? Long.valueOf(number.longValue()) : null);
                  groupBox.put(db);
                  successCount.element++;
               }
            });
         }
      }
   }

   /**
    * Sends one addCategory request per tag, with its name and weight, and stores the returned id
    * and owner. Groups start only after every tag has answered, because uploadGroups reads each
    * tag's remote id. successCount and failCount are shared with the group stage, and total covers
    * both stages. Example: 2 tags and 3 groups give a total of 5. The tag stage hands over when
    * the counters sum to 2, and the group stage completes at 5.
    */
   private static final void uploadTags(List<TagArchiveDB> tags, ArrayList<GroupArchiveDB> groups, Ref.IntRef successCount, Ref.IntRef failCount, int total, Function0 finish, long userId) {
      if (tags.isEmpty()) {
         uploadGroups(groups, successCount, failCount, total, finish, userId);
      } else {
         for (TagArchiveDB tag : tags) {
            PaintApi.Companion.getInstance().addCategory(tag.getName(), tag.getWeight(), new ResponseCallback<NumberGlobalBean>(NumberGlobalBean.class, false, 2, null) {
               @Override
               public void onFailure(String msg) {
                  super.onFailure(msg);
                  failCount.element++;
               }

               @Override
               public void onFinish() {
                  // With all tag requests sent before any answer is counted, the combined counters
                  // reach tags.size() only after the last tag answers, and that answer starts the
                  // group stage.
                  if (successCount.element + failCount.element == tags.size()) {
                     ArchiveSyncManager.uploadGroups(groups, successCount, failCount, total, finish, userId);
                  }
               }

               @Override
               public void onSuccess(NumberGlobalBean response) {
                  super.onSuccess(response);
                  // Null data leaves the tag without a remote id, but the tag still counts as a
                  // success.
                  if (response.getData() != null) {
                     Box<TagArchiveDB> tagBox = ArchiveSyncManager.INSTANCE.getTagBox();
                     TagArchiveDB db = tag;
                     long owner = userId;
                     db.setRemoteCategoryId(response.getData().longValue());
                     db.setUserId(owner);
                     tagBox.put(db);
                  }
                  successCount.element++;
               }
            });
         }
      }
   }

   // Uploads every archive of the current user that has no remote copy yet, plus archives created while logged out.
   private final void syncAllArchives() {
      // The first query takes the current user's rows that have no remote id. The second query
      // adds every row owned by -1 or 0, whether or not it has a remote id. Example: 3 unsynced
      // user archives and 2 logged-out archives make a batch of 5.
      Box<PaintArchiveDB> box = this.getPaintArchiveBox();
      Property<PaintArchiveDB> userIdProperty = PaintArchiveDB_.userId;
      List<PaintArchiveDB> willSyncArchives = box.query(userIdProperty.equal(PofiUtils.getCurrentUid(this.getAppContext())).and(PaintArchiveDB_.remoteId.isNull())).build().find();
      Box<PaintArchiveDB> box1 = this.getPaintArchiveBox();
      QueryBuilder<PaintArchiveDB> builder = box1.query();
      builder.equal(userIdProperty, -1L).or().equal(userIdProperty, 0L);
      Query<PaintArchiveDB> query = builder.build();
      List<PaintArchiveDB> anonymousArchives = query.find();
      willSyncArchives.addAll(anonymousArchives);
      // Progress for the whole batch is reported as finishedSyncCount out of this size.
      totalSyncCount = willSyncArchives.size();
      finishedSyncCount = 0;
      String taskId = UUID.randomUUID().toString();
      SettingsKt.setPreference(this.getAppContext(), "recently_cloud_archive_sync_time", System.currentTimeMillis());
      // Only a non-empty batch gets a new task id. An empty batch posts FINISH_SYNC_ARCHIVE
      // COMPLETED at once, and the loop below does not run.
      if (totalSyncCount != 0) {
         currentTaskUUID = taskId;
         EventBus.getDefault()
               .post(new SyncStatusEvent(SyncType.START_SYNC_ARCHIVE, TransferStatus.READY,
               new Pair<>(Integer.valueOf(0), Integer.valueOf(willSyncArchives.size())), null, 8, null));
      } else {
         EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED, null, null, 8, null));
      }
      // Holds the .pofi2d zips built for upload.
      File tempFolder = new File(this.getAppContext().getFilesDir(), "syncWorkTemp");
      tempFolder.mkdirs();
      // The current user's tags that already have a remote id; the upload callbacks search them
      // for the archive's remote category.
      List<TagArchiveDB> allTags = this.getTagBox().query(TagArchiveDB_.userId.equal(PofiUtils.getCurrentUid(this.getAppContext())).and(TagArchiveDB_.remoteCategoryId.notNull())).build().find();
      ArrayList<String> needRefreshDisplayArchiveUUIDs = new ArrayList<>();
      for (PaintArchiveDB db : willSyncArchives) {
         Long ownerId = db.getUserId();
         // The source folder is under the row's owner, or -1 when the owner is null; the target
         // folder is under the current user. The two paths are equal for archives the user already
         // owns.
         String sourcePath = PaintDirUtilsKt.getArchiveCreateDirectory(this.getAppContext(), db.getArchiveUUID(), ownerId != null ? ownerId.longValue() : -1L);
         String targetPath = PaintDirUtilsKt.getArchiveCreateDirectory(this.getAppContext(), db.getArchiveUUID(), PofiUtils.getCurrentUid(this.getAppContext()));
         // A missing source folder skips the archive. Like every skip branch below, it counts the
         // archive as finished, posts progress and, if it was the last archive, posts COMPLETED,
         // so a batch made only of skips still ends.
         if (!new File(sourcePath).exists()) {
            finishedSyncCount++;
            EventBus.getDefault()
                  .post(new SyncStatusEvent(SyncType.PROGRESS_SYNC_ARCHIVE, TransferStatus.PROGRESS,
                  new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), null, 8, null));
            if (finishedSyncCount >= totalSyncCount) {
               syncingArchiveIds.clear();
               EventBus.getDefault()
                     .post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED,
                     new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), (List) needRefreshDisplayArchiveUUIDs));
            }
            continue;
         }
         CopyOnWriteArrayList<Long> syncingIds = syncingArchiveIds;
         // The archive is already being uploaded by an earlier batch that has not finished. It is
         // counted as done here and not uploaded a second time.
         if (syncingIds.contains(db.getId())) {
            finishedSyncCount++;
            EventBus.getDefault()
                  .post(new SyncStatusEvent(SyncType.PROGRESS_SYNC_ARCHIVE, TransferStatus.PROGRESS,
                  new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), null, 8, null));
            if (finishedSyncCount >= totalSyncCount) {
               syncingIds.clear();
               EventBus.getDefault()
                     .post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED,
                     new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), (List) needRefreshDisplayArchiveUUIDs));
            }
            continue;
         }
         // The archive is marked as syncing before the remaining checks. onArchiveCreated removes
         // the mark, and a finished or failed batch clears the whole list.
         syncingIds.add(Long.valueOf(db.getId()));
         // The cover is the <uuid>.png inside the source folder.
         File coverFile = new File(sourcePath, db.getArchiveUUID() + ".png");
         if (!coverFile.exists()) {
            finishedSyncCount++;
            EventBus.getDefault()
                  .post(new SyncStatusEvent(SyncType.PROGRESS_SYNC_ARCHIVE, TransferStatus.PROGRESS,
                  new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), null, 8, null));
            if (finishedSyncCount >= totalSyncCount) {
               syncingIds.clear();
               EventBus.getDefault()
                     .post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED,
                     new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), (List) needRefreshDisplayArchiveUUIDs));
            }
            continue;
         }
         // When the user's own folder lacks the pcp file, the logged-out folder for the same uuid
         // is tried. If that folder lacks pcp too, the archive is skipped.
         if (Intrinsics.areEqual(sourcePath, targetPath) && !new File(targetPath, "pcp").exists()) {
            sourcePath = PaintDirUtilsKt.getArchiveCreateDirectory(this.getAppContext(), db.getArchiveUUID(), -1L);
            if (!new File(sourcePath, "pcp").exists()) {
               finishedSyncCount++;
               EventBus.getDefault()
                     .post(new SyncStatusEvent(SyncType.PROGRESS_SYNC_ARCHIVE, TransferStatus.PROGRESS,
                     new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), null, 8, null));
               if (finishedSyncCount >= totalSyncCount) {
                  syncingIds.clear();
                  EventBus.getDefault()
                        .post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED,
                        new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), (List) needRefreshDisplayArchiveUUIDs));
               }
               continue;
            }
         }
         if (!Intrinsics.areEqual(sourcePath, targetPath)) {
            // Copying into the user's folder first means the zip below is always built from the
            // target path.
            FileUtilsKt.copyFolder(new File(sourcePath), new File(targetPath), false);
         }
         Ref.ObjectRef<String> coverUrl = new Ref.ObjectRef<>();
         coverUrl.element = "";
         Ref.ObjectRef<String> archiveUrl = new Ref.ObjectRef<>();
         archiveUrl.element = "";
         // The zip is named <uuid>.pofi2d, and the uploader is given its extension.
         File archiveZip = new File(tempFolder, db.getArchiveUUID() + ".pofi2d");
         String absolutePath = archiveZip.getAbsolutePath();
         FileUtilsKt.zipFolder(targetPath, absolutePath, it -> writeArchiveZipComment((ZipOutputStream) it));
         Function1<PaintArchiveData, Unit> archiveUploadCallback = data -> onArchiveCreated(taskId, db, needRefreshDisplayArchiveUUIDs, ownerId, willSyncArchives, data);
         // The loop returns as soon as currentTaskUUID no longer matches this batch, for example
         // after a failure callback has set it to "".
         if (!Intrinsics.areEqual(currentTaskUUID, taskId)) {
            return;
         }
         // Each archive has a cover share and a zip share; their sum is the archive's fraction of
         // completion.
         Ref.FloatRef coverProgress = new Ref.FloatRef();
         Ref.FloatRef archiveProgress = new Ref.FloatRef();
         Context context = this.getAppContext();
         // Both uploads start together. Whichever upload reports success second finds the other
         // URL filled in and creates the remote record.
         OssUploader.INSTANCE.uploadFile(context, coverFile, "", 5, "preview/",
               progress -> onCoverUploadProgress(coverProgress, archiveProgress, taskId, willSyncArchives, needRefreshDisplayArchiveUUIDs, (Float) progress),
               (url, success) -> onCoverUploadedForSync(taskId, coverUrl, archiveUrl, db, allTags, archiveUploadCallback, (String) url, (Boolean) success));
         OssUploader.INSTANCE.uploadFile(this.getAppContext(), archiveZip, FilesKt.getExtension(archiveZip), 5, "archive/",
               progress -> onArchiveUploadProgress(archiveProgress, coverProgress, taskId, willSyncArchives, needRefreshDisplayArchiveUUIDs, (Float) progress),
               (url, success) -> onArchiveUploadedForSync(taskId, archiveUrl, coverUrl, db, allTags, archiveUploadCallback, (String) url, (Boolean) success));
      }
   }

   private static final Unit writeArchiveZipComment(ZipOutputStream it) {
      it.setComment("Compress on " + System.currentTimeMillis() + ", form Paint Studio Android " + ViewUtilsKt.getAppVersionName(INSTANCE.getAppContext()));
      return Unit.INSTANCE;
   }

   /**
    * Handles the saveArchive result. The returned file uuid goes into the refresh list even for a
    * stale task. For the current task, the row gets the user id, remote id, remote flag, a cover
    * (the server's path, or the local <uuid>.png) and a local tag, and is stored. If the archive
    * sits in a local group that has a remote id, the remote archive is moved into that group and
    * ArchiveDeleteCallback completes it. Every other path completes it here with a progress of 1.0
    * and removes its syncing mark.
    */
   private static final Unit onArchiveCreated(String taskUUID, PaintArchiveDB db, ArrayList needRefreshDisplayArchiveUUIDs, Long ownerId,
         List willSyncArchives, PaintArchiveData data) {
      if (data != null) {
         String uuid = data.getFileUUID();
         if (uuid != null) {
            needRefreshDisplayArchiveUUIDs.add(uuid);
         }
      }
      if (!Intrinsics.areEqual(currentTaskUUID, taskUUID)) {
         return Unit.INSTANCE;
      }
      ArchiveSyncManager manager = INSTANCE;
      db.setUserId(PofiUtils.getCurrentUid(manager.getAppContext()));
      // A null result or an id of null counts the archive as done, and nothing is written to the
      // box, so the stored row keeps a null remote id.
      if ((data != null ? data.getId() : null) != null) {
         db.setRemoteId(data.getId());
         String archiveUrl = data.getFileUrl();
         db.setRemoteFlag(archiveUrl != null ? FileUtilsKt.extractUrlPath(archiveUrl, true) : null);
         String coverPath = data.getCover();
         if (coverPath == null) {
            coverPath = new File(PaintDirUtilsKt.getArchiveCreateDirectory(manager.getAppContext(), db.getArchiveUUID(), ownerId != null ? ownerId.longValue() : -1L), db.getArchiveUUID() + ".png")
                  .getAbsolutePath();
         }
         db.setCover(coverPath);
         // The server's tag is mapped to a local tag id; with no local match the row gets tag 0.
         Long tagId = manager.getLocalTagId(data.getTag());
         db.setTagId(tagId != null ? tagId.longValue() : 0L);
         manager.getPaintArchiveBox().put(db);
         if (!StringsKt.isBlank(db.getGroupId())) {
            Long groupId = StringsKt.toLongOrNull(db.getGroupId());
            if (groupId != null) {
               Box<GroupArchiveDB> groupBox = manager.getGroupBox();
               QueryBuilder<GroupArchiveDB> builder = groupBox.query();
               builder.equal(GroupArchiveDB_.id, groupId);
               Query<GroupArchiveDB> query = builder.build();
               GroupArchiveDB group = query.findFirst();
               if ((group != null ? group.getRemoteGroupId() : null) != null) {
                  PaintApi api = PaintApi.Companion.getInstance();
                  // The pair has the same shape as in moveArchivesToGroup: source group id, then
                  // archive remote id. The source is 0 because the record was just created outside
                  // any group.
                  List<Pair<Long, Long>> list = CollectionsKt.listOf(new Pair<>(0L, data.getId()));
                  Long groupRemoteId = group.getRemoteGroupId();
                  api.moveArchives(list, groupRemoteId,
                        new ArchiveDeleteCallback(db, taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs,
                        GlobalBean.class));
               } else {
                  updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs, 1.0F);
                  syncingArchiveIds.remove(Long.valueOf(db.getId()));
               }
            } else {
               updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs, 1.0F);
               syncingArchiveIds.remove(Long.valueOf(db.getId()));
            }
         } else {
            updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs, 1.0F);
            syncingArchiveIds.remove(Long.valueOf(db.getId()));
         }
      } else {
         updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs, 1.0F);
         syncingArchiveIds.remove(Long.valueOf(db.getId()));
      }
      return Unit.INSTANCE;
   }

   // The cover upload counts for the first 8% of an archive's progress.
   private static final Unit onCoverUploadProgress(Ref.FloatRef coverProgress, Ref.FloatRef archiveProgress, String taskUUID, List willSyncArchives,
         ArrayList needRefreshDisplayArchiveUUIDs, float progress) {
      // The cover fraction is mapped onto 0 to 0.08 and added to the zip share. Example: a cover
      // at 0.5 gives 0.04, and with the zip share at 0.45 the sum is 0.49. Fully uploaded, the sum
      // is 0.08 + 0.9 = 0.98, still below 1.0, and updateSyncProgress ignores anything below 1.0.
      // Upload progress therefore never completes an archive; only the onArchiveCreated paths do.
      updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs,
            (coverProgress.element = CommonUtils.getFloatEvaluator().evaluate(progress, Float.valueOf(0.0F), Float.valueOf(0.08F))) + archiveProgress.element);
      return Unit.INSTANCE;
   }

   /**
    * Handles the cover result inside a batch and ignores results from a stale task. Once both URLs
    * are filled, it creates the remote record with the remote category of the archive's tag, or 0
    * when none is found. A successful upload with a blank URL aborts the whole batch: it clears
    * the syncing marks, zeroes both counters and sets the task id to "", so every later callback
    * of the batch returns early.
    */
   private static final Unit onCoverUploadedForSync(String taskUUID, Ref.ObjectRef<String> coverUrl, Ref.ObjectRef<String> archiveUrl, PaintArchiveDB db,
         List allTags, Function1 archiveUploadCallback, String cUrl, boolean success) {
      if (!Intrinsics.areEqual(currentTaskUUID, taskUUID)) {
         return Unit.INSTANCE;
      }
      if (success) {
         if (!StringsKt.isBlank(cUrl)) {
            coverUrl.element = cUrl;
            if (!Intrinsics.areEqual(archiveUrl.element, "")) {
               ArchiveSyncManager manager = INSTANCE;
               String cover = coverUrl.element;
               String name = db.getName();
               String archive = archiveUrl.element;
               String uuid = db.getArchiveUUID();
               int height = db.getArchiveHeight();
               int width = db.getArchiveWidth();
               long updateTime = db.getLastModifyTime();
               Iterator iterator = allTags.iterator();
               Object found;
               TagArchiveDB tag;
               // Finds the first tag whose local id equals the archive's tag id and that has a
               // remote category; found stays null when no tag matches.
               do {
                  if (!iterator.hasNext()) {
                     found = null;
                     break;
                  }
                  found = iterator.next();
                  tag = (TagArchiveDB) found;
               } while (tag.getId() != db.getTagId() || tag.getRemoteCategoryId() == null);
               TagArchiveDB matchedTag = (TagArchiveDB) found;
               Long remoteId;
               long tagRemoteId;
               if (matchedTag != null && (remoteId = matchedTag.getRemoteCategoryId()) != null) {
                  tagRemoteId = remoteId;
               } else {
                  tagRemoteId = 0L;
               }
               manager.createRemoteArchive(cover, name, archive, uuid, height, width, updateTime, tagRemoteId, archiveUploadCallback);
            }
         } else {
            syncingArchiveIds.clear();
            totalSyncCount = 0;
            finishedSyncCount = 0;
            currentTaskUUID = "";
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.FAILED, null, null, 8, null));
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Context access for callback classes declared outside this class.
    */
   public static final Context access$getAppContext(ArchiveSyncManager manager) {
      return manager.getAppContext();
   }

   // The archive upload counts for up to 90% of an archive's progress.
   private static final Unit onArchiveUploadProgress(Ref.FloatRef archiveProgress, Ref.FloatRef coverProgress, String taskUUID, List willSyncArchives,
         ArrayList needRefreshDisplayArchiveUUIDs, float progress) {
      // The zip fraction is mapped onto 0 to 0.9. Example: 0.5 gives 0.45, which is added to the
      // stored cover share.
      float archive = archiveProgress.element = CommonUtils.getFloatEvaluator().evaluate(progress, Float.valueOf(0.0F), Float.valueOf(0.9F));
      updateSyncProgress(taskUUID, willSyncArchives, needRefreshDisplayArchiveUUIDs, coverProgress.element + archive);
      return Unit.INSTANCE;
   }

   /**
    * Gives callback classes declared outside this class the live syncing list, not a copy.
    */
   public static final CopyOnWriteArrayList access$getSyncingArchiveIds() {
      return syncingArchiveIds;
   }

   /**
    * Mirror of onCoverUploadedForSync for the zip: it fills archiveUrl, creates the record once
    * coverUrl is set, and aborts the batch on a blank URL.
    */
   private static final Unit onArchiveUploadedForSync(String taskUUID, Ref.ObjectRef<String> archiveUrl, Ref.ObjectRef<String> coverUrl, PaintArchiveDB db,
         List allTags, Function1 archiveUploadCallback, String url, boolean success) {
      if (!Intrinsics.areEqual(currentTaskUUID, taskUUID)) {
         return Unit.INSTANCE;
      }
      if (success) {
         if (!StringsKt.isBlank(url)) {
            archiveUrl.element = url;
            if (!Intrinsics.areEqual(coverUrl.element, "")) {
               ArchiveSyncManager manager = INSTANCE;
               String cover = coverUrl.element;
               String name = db.getName();
               String archive = archiveUrl.element;
               String uuid = db.getArchiveUUID();
               int height = db.getArchiveHeight();
               int width = db.getArchiveWidth();
               long updateTime = db.getLastModifyTime();
               Iterator iterator = allTags.iterator();
               Object found;
               TagArchiveDB tag;
               do {
                  if (!iterator.hasNext()) {
                     found = null;
                     break;
                  }
                  found = iterator.next();
                  tag = (TagArchiveDB) found;
               } while (tag.getId() != db.getTagId() || tag.getRemoteCategoryId() == null);
               TagArchiveDB matchedTag = (TagArchiveDB) found;
               Long remoteId;
               long tagRemoteId;
               if (matchedTag != null && (remoteId = matchedTag.getRemoteCategoryId()) != null) {
                  tagRemoteId = remoteId;
               } else {
                  tagRemoteId = 0L;
               }
               manager.createRemoteArchive(cover, name, archive, uuid, height, width, updateTime, tagRemoteId, archiveUploadCallback);
            }
         } else {
            syncingArchiveIds.clear();
            totalSyncCount = 0;
            finishedSyncCount = 0;
            currentTaskUUID = "";
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.FAILED, null, null, 8, null));
         }
      }
      return Unit.INSTANCE;
   }

   /**
    * Lets the error handler in updateRemoteArchive set the task id to "", which makes pending
    * batch callbacks return early.
    */
   public static final void access$setCurrentTaskUUID(String taskUUID) {
      currentTaskUUID = taskUUID;
   }

   /**
    * Counts one archive as finished for each call with a progress of at least 1.0; smaller values
    * post nothing. When the count reaches the total, it clears the syncing list and posts
    * FINISH_SYNC_ARCHIVE COMPLETED with the uuids that need refreshing; otherwise it posts the
    * running count. Example with a total of 3: the first and second calls post 1/3 and 2/3, and
    * the third posts the finish at 3/3.
    */
   private static final void updateSyncProgress(String taskUUID, List willSyncArchives, ArrayList needRefreshDisplayArchiveUUIDs, float progress) {
      if (!Intrinsics.areEqual(currentTaskUUID, taskUUID)) {
         return;
      }
      if (progress >= 1.0F) {
         if (++finishedSyncCount >= totalSyncCount) {
            syncingArchiveIds.clear();
            EventBus.getDefault()
                  .post(new SyncStatusEvent(SyncType.FINISH_SYNC_ARCHIVE, TransferStatus.COMPLETED,
                  new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), (List) needRefreshDisplayArchiveUUIDs));
         } else {
            EventBus.getDefault()
                  .post(new SyncStatusEvent(SyncType.START_SYNC_ARCHIVE, TransferStatus.PROGRESS,
                  new Pair<>(Integer.valueOf(finishedSyncCount), Integer.valueOf(willSyncArchives.size())), null, 8, null));
         }
      }
   }

   /**
    * Lets the listing callback request the next page through the private pager.
    */
   public static final void access$backupGroupArchives(Long tagRemoteId, Ref.ObjectRef<String> cursor, Long groupRemoteId, File recycleBinFolder, Ref.IntRef finishCount, Function0 finish) {
      backupGroupArchives(tagRemoteId, cursor, groupRemoteId, recycleBinFolder, finishCount, finish);
   }

   /**
    * Lets the createDir callbacks reach the private completion check.
    */
   public static final void access$checkTagAndGroupFinish(Ref.IntRef successCount, Ref.IntRef failCount, int total, Function0 finish) {
      checkTagAndGroupFinish(successCount, failCount, total, finish);
   }

   private static final Box<TagArchiveDB> createTagBox() {
      return DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
   }

   /**
    * Sends one removeDir request per positive id and skips ids that are zero or negative. Each
    * request gets its own CompletionCallback around the same callback. An empty list sends nothing
    * and never runs the callback.
    */
   public final void deleteFolders(List folderId, Function0 callback) {
      if (folderId.isEmpty()) {
         return;
      }
      for (Number number : (List<Number>) folderId) {
         long id = number.longValue();
         if (id > 0L) {
            PaintApi.Companion.getInstance().removeDir(id, new CompletionCallback(callback, GlobalBean.class));
         }
      }
   }

   /**
    * Re-uploads one archive that already has a remote record and then updates that record. It
    * needs a logged-in user and archive sync switched on. An archive with no remote id starts a
    * full batch instead, because it first needs a remote record.
    */
   public final void syncArchive(PaintArchiveDB db, long tagRemoteId) {
      if (!PofiUtils.isLogin(this.getAppContext())) {
         return;
      }
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      // The setting enable_archive_sync_<uid> defaults to 1; any other stored value means sync is
      // off, and AUTO_SYNC_ARCHIVE_OFF is posted.
      if (((Number) SettingsKt.getPreference(this.getAppContext(), "enable_archive_sync_" + userId, Integer.valueOf(1))).intValue() != 1) {
         EventBus.getDefault().post(new SyncStatusEvent(SyncType.AUTO_SYNC_ARCHIVE_OFF, TransferStatus.COMPLETED, null, null, 12, null));
         return;
      }
      // The archive is already part of a running batch.
      if (syncingArchiveIds.contains(db.getId())) {
         return;
      }
      Long remoteId = db.getRemoteId();
      if (remoteId == null) {
         this.syncAllArchives();
         return;
      }
      // The id is marked as uploading before zipping, and each early exit below removes the mark
      // again.
      uploadingRemoteIds.add(remoteId);
      Ref.ObjectRef<String> coverUrl = new Ref.ObjectRef<>();
      coverUrl.element = "";
      Ref.ObjectRef<String> archiveUrl = new Ref.ObjectRef<>();
      archiveUrl.element = "";
      // Unlike the batch path, the cover comes from the row's stored cover path, not from the
      // archive folder.
      File coverFile = new File(db.getCover());
      File tempFolder = new File(this.getAppContext().getFilesDir(), "syncWorkTemp");
      tempFolder.mkdirs();
      String archivePath = PaintDirUtilsKt.getArchiveCreateDirectory(this.getAppContext(), db.getArchiveUUID(), PofiUtils.getCurrentUid(this.getAppContext()));
      File archiveZip = new File(tempFolder, db.getArchiveUUID() + ".pofi2d");
      String absolutePath = archiveZip.getAbsolutePath();
      // The zip is built before the existence checks, so a zip that failed to appear is caught by
      // the second check.
      FileUtilsKt.zipFolder(archivePath, absolutePath, it -> writeSingleArchiveZipComment((ZipOutputStream) it));
      if (!coverFile.exists()) {
         uploadingRemoteIds.remove(remoteId);
         return;
      }
      if (!archiveZip.exists()) {
         uploadingRemoteIds.remove(remoteId);
         return;
      }
      // A single re-upload is announced as 0 of 1.
      EventBus.getDefault()
            .post(new SyncStatusEvent(SyncType.START_SYNC_ARCHIVE, TransferStatus.READY, new Pair<>(Integer.valueOf(0), Integer.valueOf(1)),
            null, 8, null));
      Context context = this.getAppContext();
      // A null progress callback: a single re-upload posts no progress between start and finish.
      OssUploader.INSTANCE.uploadFile(context, coverFile, "", 5, "preview/", null,
            (url, success) -> onSingleCoverUploaded(coverUrl, archiveUrl, remoteId, db, tagRemoteId, (String) url, (Boolean) success));
      OssUploader.INSTANCE.uploadFile(this.getAppContext(), archiveZip, FilesKt.getExtension(archiveZip), 5, "archive/", null,
            (url, success) -> onSingleArchiveUploaded(archiveUrl, coverUrl, remoteId, db, tagRemoteId, (String) url, (Boolean) success));
   }

   // Hands tags and groups created while logged out over to the current user.
   public final void migrateTagsAndGroups() {
      // Without a logged-in user there is no owner to hand the data to.
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      if (userId == -1L) {
         return;
      }
      Box<TagArchiveDB> tagBox = this.getTagBox();
      QueryBuilder<TagArchiveDB> builder = tagBox.query();
      Property<TagArchiveDB> tagUserIdProperty = TagArchiveDB_.userId;
      // Logged-out tags are those owned by -1 or with no owner at all.
      builder.equal(tagUserIdProperty, -1L).or().isNull(tagUserIdProperty);
      Query<TagArchiveDB> query = builder.build();
      List<TagArchiveDB> list = query.find();
      for (TagArchiveDB tag : list) {
         long tagId = tag.getId();
         Number defaultTagId;
         // A logged-out default tag is not re-owned. If the user already has a default tag, that
         // tag's id is used to re-point the old tag's groups and archives. Otherwise a default tag
         // is created for the user, and nothing is re-pointed in this pass.
         if (tag.isDefaultTag()) {
            QueryBuilder<TagArchiveDB> builder2 = this.getTagBox().query();
            builder2.equal(TagArchiveDB_.userId, userId).and().equal(TagArchiveDB_.isDefaultTag, true);
            Query<TagArchiveDB> query1 = builder2.build();
            TagArchiveDB userDefaultTag = query1.findFirst();
            if (userDefaultTag != null) {
               defaultTagId = userDefaultTag.getId();
            } else {
               // An id of 0 makes the box assign a new id on put.
               this.getTagBox().put(new TagArchiveDB(0L, PofiUtils.getString(R.string.tag_default_name), 0, userId, Long.valueOf(0L), true));
               defaultTagId = null;
            }
         } else {
            Box<TagArchiveDB> box = this.getTagBox();
            tag.setUserId(userId);
            box.put(tag);
            defaultTagId = null;
         }
         if (defaultTagId != null) {
            // Groups on the old default tag move to the user's default tag, and so do the archives
            // inside each of those groups; after that, archives tagged directly with the old tag
            // move too.
            QueryBuilder<GroupArchiveDB> builder2 = this.getGroupBox().query();
            builder2.equal(GroupArchiveDB_.tagId, tagId);
            Query<GroupArchiveDB> query1 = builder2.build();
            List<GroupArchiveDB> groups = query1.find();
            QueryBuilder<PaintArchiveDB> builder4 = this.getPaintArchiveBox().query();
            builder4.equal(PaintArchiveDB_.tagId, tagId);
            Query<PaintArchiveDB> query2 = builder4.build();
            List<PaintArchiveDB> archives = query2.find();
            for (GroupArchiveDB group : groups) {
               Box<GroupArchiveDB> groupBox = this.getGroupBox();
               group.setTagId(defaultTagId.longValue());
               groupBox.put(group);
               QueryBuilder<PaintArchiveDB> builder6 = this.getPaintArchiveBox().query();
               builder6.equal(PaintArchiveDB_.groupId, String.valueOf(group.getId()), QueryBuilder.StringOrder.CASE_INSENSITIVE);
               Query<PaintArchiveDB> query3 = builder6.build();
               List<PaintArchiveDB> groupArchives = query3.find();
               for (PaintArchiveDB archive : groupArchives) {
                  Box<PaintArchiveDB> archiveBox = this.getPaintArchiveBox();
                  archive.setTagId(defaultTagId.longValue());
                  archiveBox.put(archive);
               }
            }
            for (PaintArchiveDB archive : archives) {
               Box<PaintArchiveDB> archiveBox = this.getPaintArchiveBox();
               archive.setTagId(defaultTagId.longValue());
               archiveBox.put(archive);
            }
         }
      }
      // Finally every group owned by -1 or by nobody is given to the user, whatever its tag.
      QueryBuilder<GroupArchiveDB> builder2 = this.getGroupBox().query();
      Property<GroupArchiveDB> groupUserIdProperty = GroupArchiveDB_.userId;
      builder2.equal(groupUserIdProperty, -1L).or().isNull(groupUserIdProperty);
      Query<GroupArchiveDB> query1 = builder2.build();
      List<GroupArchiveDB> groups = query1.find();
      for (GroupArchiveDB group : groups) {
         Box<GroupArchiveDB> groupBox = this.getGroupBox();
         group.setUserId(userId);
         groupBox.put(group);
      }
   }

   /**
    * Creates a remote folder under the given remote tag; NumberResponseCallback receives the
    * callback.
    */
   public final void createRemoteGroup(long tagRemoteId, String name, Function1 callback) {
      PaintApi.Companion.getInstance().createDir(tagRemoteId, name, new NumberResponseCallback(callback, NumberGlobalBean.class));
   }

   /**
    * Deletes each remote archive with a positive id. total grows as each request is sent, and
    * CountingCallback shares finished and total with allFinish. An empty list calls allFinish at
    * once. A list holding only ids that are not positive sends no request and does not call
    * allFinish.
    */
   public final void deleteRemoteArchives(List remoteIds, Function0 allFinish) {
      if (remoteIds.isEmpty()) {
         allFinish.invoke();
         return;
      }
      Ref.IntRef total = new Ref.IntRef();
      Ref.IntRef finished = new Ref.IntRef();
      for (Number number : (List<Number>) remoteIds) {
         long remoteId = number.longValue();
         if (remoteId > 0L) {
            total.element++;
            PaintApi.Companion.getInstance().deleteArchive(remoteId, new CountingCallback(finished, total, allFinish, GlobalBean.class));
         }
      }
   }

   /**
    * Fetches the remote record first; PaintArchiveCallback then handles the download into
    * archiveFolderRoot with the uuid and callback.
    */
   public final void downloadArchive(long remoteId, String uuid, File archiveFolderRoot, Function1 callback) {
      Context context = this.getAppContext();
      PaintApi.Companion.getInstance().getArchiveOne(remoteId, new PaintArchiveCallback(uuid, callback, context, archiveFolderRoot, PaintArchiveBean.class));
   }

   /**
    * A blank URL calls the callback with null at once.
    */
   public final void downloadArchiveFile(String url, String uuid, File archiveFolderRoot, Function1 callback) {
      Context context = this.getAppContext();
      if (StringsKt.isBlank(url)) {
         callback.invoke(null);
         return;
      }
      DownloadManager downloader = DownloadManager.INSTANCE;
      // The listener is registered before enqueue, so it is already in place when the download
      // reports back.
      downloader.addListener(new ArchiveDownloadListener(url, context, uuid, archiveFolderRoot, null, callback));
      downloader.enqueue(DownloadManager.CacheType.ARCHIVE, url, true);
   }

   // Packs brush configs and color planes into a settings file and uploads it.
   public final void syncWorkStationSettings(String _flag, PaintPreferenceBean preferenceBean, Boolean isVip) {
      // The feature flag and the login are both required; without them the call returns silently.
      if (!FeatureFlags.INSTANCE.isEnabled()) {
         return;
      }
      if (!PofiUtils.isLogin(this.getAppContext())) {
         return;
      }
      // Without a known status, the user is looked up and the method returns; the lookup calls it
      // again with a Boolean.
      if (isVip == null) {
         PofiUtils.requestUserSelf(bean -> onUserSelfLoaded(_flag, preferenceBean, (UserSelfBean) bean));
         return;
      }
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      if (!isVip) {
         EventBus.getDefault().post(new SyncStatusEvent(SyncType.WORK_STATION_NOT_VIP_FLAG, TransferStatus.COMPLETED, null, null, 12, null));
         return;
      }
      // The setting enable_workstation_sync_<uid> defaults to 1. When it is off, the method skips
      // to the AUTO_SYNC_WORKSTATION_OFF event at the end.
      if (((Number) SettingsKt.getPreference(this.getAppContext(), "enable_workstation_sync_" + userId, Integer.valueOf(1))).intValue() == 1 && isVip) {
         EventBus.getDefault()
               .post(new SyncStatusEvent(SyncType.START_SYNC_WORK_STATION_SETTING, TransferStatus.READY,
               new Pair<>(Integer.valueOf(0), Integer.valueOf(100)), null, 8, null));
         LogKt.log("\u6253\u5305\u7528\u6237configuration: " + System.currentTimeMillis());
         packingConfiguration = true;
         Ref.ObjectRef<String> flag = new Ref.ObjectRef<>();
         flag.element = _flag;
         // A blank flag is replaced by a random UUID. The ref carries the flag to uploadConfig and
         // CloudSettingCallback.
         if (StringsKt.isBlank(_flag)) {
            flag.element = UUID.randomUUID().toString();
         }
         // The update_<uid> cache folder is made and then cleared, so no file from an earlier pack
         // ends up in the new setting file.
         File updateFolder = CommonUtils.getCacheFolder("update_" + userId);
         updateFolder.mkdirs();
         FileUtilsKt.deleteFolder(updateFolder, false);
         File filesDir = this.getAppContext().getFilesDir();
         String separator = File.separator;
         // Brush configs live under files/opt/<uid>/. Without that folder nothing can be packed,
         // so the packing flag is cleared and FAILED is posted.
         String optPath = filesDir + separator + "opt" + separator + userId + separator;
         File optFolder = new File(optPath);
         if (!optFolder.exists()) {
            LogKt.log("\u7b14\u5237\u6570\u636e\u4e0d\u5b58\u5728\uff0c\u540c\u6b65\u5931\u8d25... \n\u8def\u5f84="
                  + optFolder.getAbsolutePath());
            packingConfiguration = false;
            EventBus.getDefault().post(new SyncStatusEvent(SyncType.FINISH_SYNC_WORK_STATION_SETTING, TransferStatus.FAILED, null, null, 12, null));
            return;
         }
         File configsFolder = new File(updateFolder, "configs");
         configsFolder.mkdirs();
         File[] files = optFolder.listFiles();
         if (files == null) {
            files = new File[0];
         }
         int length = files.length;
         // Only the top level is walked: folders are copied whole and files with copyTo. copyTo
         // with overwrite false would fail on an existing target, but the folder was just cleared.
         for (int index = 0; index < length; index++) {
            File file = files[index];
            if (file.isDirectory()) {
               String name = file.getName();
               FileUtilsKt.copyFolder(file, new File(configsFolder, name), false);
            } else {
               String name = file.getName();
               FilesKt.copyTo(file, new File(configsFolder, name), false, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
            }
         }
         Box<ToolsColorPlaneDB> colorBox = this.getPaintColorBox();
         QueryBuilder<ToolsColorPlaneDB> builder = colorBox.query();
         // The user's color planes are sorted by ToolsColorComparator, and that order is kept in
         // archives.json.
         builder.equal(ToolsColorPlaneDB_.userId, PofiUtils.getCurrentUid(INSTANCE.getAppContext()));
         Query<ToolsColorPlaneDB> query = builder.build();
         List<ToolsColorPlaneDB> list = query.find();
         List<ToolsColorPlaneDB> sortedPlanes = CollectionsKt.sortedWith(list, new ToolsColorComparator());
         File pcsFolder = new File(updateFolder, "pcs");
         pcsFolder.mkdirs();
         // The pcs folder is cleared so name collisions are checked only against files written in
         // this pass.
         FileUtilsKt.deleteFolder(pcsFolder, false);
         ArrayList<String> planeNames = new ArrayList<>();
         for (ToolsColorPlaneDB plane : sortedPlanes) {
            String uuid = plane.getColorPieceKey();
            File planeFolder = new File(pcsFolder, uuid);
            planeFolder.mkdirs();
            String planeName = plane.getColorPieceName();
            File swatchesFile = new File(planeFolder, "swatches.json");
            File productIdFile = new File(planeFolder, "brush_product_id");
            // Each plane becomes <key>.pcs. When that file already exists, a numeric suffix is
            // added to both the file name and the display name. Example: a second plane with key K
            // is written as K_1.pcs and named <name>_1, and a third is written as K_2.pcs.
            String pcsName = plane.getColorPieceKey() + ".pcs";
            File pcsFile = new File(pcsFolder, pcsName);
            int suffix = 1;
            while (pcsFile.exists()) {
               planeName = plane.getColorPieceName() + "_" + suffix;
               String nextName = plane.getColorPieceKey() + "_" + suffix + ".pcs";
               pcsFile = new File(pcsFolder, nextName);
               suffix++;
            }
            ArrayList colors = plane.getColors();
            planeNames.add(planeName);
            // Colors are ARGB ints. Example: 0xFF3366CC has alpha 255 and becomes red 51, green
            // 102, blue 204; 0x803366CC has alpha 128 and becomes -1, -1, -1. Every swatch gets
            // color type 1.
            int size = colors.size();
            ArrayList<PofiColorSwatches> swatches = new ArrayList<>(size);
            for (int i2 = 0; i2 < size; i2++) {
               Object color = colors.get(i2);
               // Only fully opaque colors are kept; others become empty slots.
               int opaque;
               if ((((Number) color).intValue() >> 24 & 0xff) == 255) {
                  opaque = 1;
               } else {
                  opaque = 0;
               }
               int red;
               if (opaque != 0) {
                  red = ((Number) colors.get(i2)).intValue() >> 16 & 0xff;
               } else {
                  red = -1;
               }
               int green;
               if (opaque != 0) {
                  green = ((Number) colors.get(i2)).intValue() >> 8 & 0xff;
               } else {
                  green = -1;
               }
               int blue;
               if (opaque != 0) {
                  blue = ((Number) colors.get(i2)).intValue() & 0xff;
               } else {
                  blue = -1;
               }
               swatches.add(new PofiColorSwatches(red, green, blue, 1));
            }
            PofiColorSwatchesTemplate template = new PofiColorSwatchesTemplate(planeName, 1, swatches, -1, "");
            String json = GsonHolder.Companion.getGson().toJson(template);
            // Planes with the same key share one folder, so its two files are overwritten for each
            // plane; each .pcs is zipped right away and keeps its own plane's content.
            FileUtilsKt.writeTextToFile(swatchesFile, json, false);
            // For official planes the user suffix is stripped from the key, the reverse of what
            // applyConfiguration appends. Example with uid 42: "rgb_u42" has no "_42" in it, so
            // the first replace does nothing and the second yields "rgb"; "history_42" becomes
            // "history" at the first replace. Other planes store their numeric product id.
            if (plane.isOfficial()) {
               FileUtilsKt.writeTextToFile(productIdFile, StringsKt.replace(StringsKt.replace(plane.getColorPieceKey(), "_" + userId, "", false), "_u" + userId, "", false),
                     false);
            } else {
               FileUtilsKt.writeTextToFile(productIdFile, String.valueOf(plane.getProductId()), false);
            }
            // Each .pcs zip holds exactly those two files; the default form of zipFiles is used
            // for its third argument.
            ArrayList<String> zipEntries = CollectionsKt.arrayListOf(new String[]{swatchesFile.getAbsolutePath(), productIdFile.getAbsolutePath()});
            String absolutePath = pcsFile.getAbsolutePath();
            FileUtilsKt.zipFiles$default(zipEntries, absolutePath, null, 4, null);
         }
         File archivesFile = new File(updateFolder, "archives.json");
         // archives.json lists the plane names, including any suffixes, in the sorted order.
         String archivesJson = GsonHolder.Companion.getGson().toJson(new CloudPaintArchives(planeNames));
         FileUtilsKt.writeTextToFile(archivesFile, archivesJson, false);
         File cacheDir = this.getAppContext().getCacheDir();
         // The setting file is <uid>_brush_configuration_<1 for tablets, 0 otherwise>.setting in
         // the cache dir. Example: uid 42 on a tablet gives 42_brush_configuration_1.setting. A
         // leftover file of that name is deleted first.
         String settingName = userId + "_brush_configuration_" + (PofiUtils.isTablet() ? 1 : 0) + ".setting";
         File settingFile = new File(cacheDir, settingName);
         settingFile.delete();
         String absolutePath = updateFolder.getAbsolutePath();
         String absolutePath1 = settingFile.getAbsolutePath();
         FileUtilsKt.zipFolder(absolutePath, absolutePath1, it -> writeConfigurationZipComment((ZipOutputStream) it));
         // Packing is over once the zip is written, so the flag drops before the upload starts.
         packingConfiguration = false;
         OssUploader.INSTANCE.uploadFile(this.getAppContext(), settingFile, FilesKt.getExtension(settingFile), 5, "configuration/", progress -> onConfigurationUploadProgress((Float) progress),
               (url, success) -> onConfigurationUploaded(preferenceBean, flag, userId, (String) url, (Boolean) success));
         return;
      }
      EventBus.getDefault().post(new SyncStatusEvent(SyncType.AUTO_SYNC_WORKSTATION_OFF, TransferStatus.COMPLETED, null, null, 12, null));
   }

   /**
    * Each getter returns its lazy box; the first call opens it from the store.
    */
   public final Box<GroupArchiveDB> getGroupBox() {
      return groupArchiveBox$delegate.getValue();
   }

   public final Box<PaintArchiveDB> getPaintArchiveBox() {
      return paintArchiveBox$delegate.getValue();
   }

   public final Box<ToolsColorPlaneDB> getPaintColorBox() {
      return paintColorBox$delegate.getValue();
   }

   // The same box under the name the material actions read it by.
   public final Box<ToolsColorPlaneDB> getPaintColorBoxFor() {
      return this.getPaintColorBox();
   }

   /**
    * With the feature off the callback gets null at once; otherwise the query is made for this
    * device type.
    */
   public final void fetchCloudConfiguration(Function1 callback) {
      if (!FeatureFlags.INSTANCE.isEnabled()) {
         callback.invoke(null);
         return;
      }
      int deviceType = PofiUtils.isTablet() ? 1 : 0;
      PaintApi.Companion.getInstance().getConfigQuery(deviceType, new CloudConfigCallback(callback, CloudConfigurationBean.class));
   }

   public final Box<TagArchiveDB> getTagBox() {
      return tagArchiveBox$delegate.getValue();
   }

   /** True while a batch of archives is being synced: a task uuid is set and not every archive of it is done. */
   public final boolean isSyncing() {
      // Example: with a task id set and a count of 2 of 5 this is true; at 5 of 5, or with the id
      // set to "" after a failure, it is false.
      return !currentTaskUUID.isEmpty() && finishedSyncCount < totalSyncCount;
   }

   public final ArrayList<Long> getUploadingRemoteIds() {
      return uploadingRemoteIds;
   }

   public final boolean isPackingConfiguration() {
      return packingConfiguration;
   }

   /**
    * Returns null for a null or non-positive id and for an unknown group. A group that was never
    * uploaded also yields null, its stored remote id.
    */
   public final Long getGroupRemoteId(Long groupId) {
      if (groupId == null) {
         return null;
      }
      if (groupId <= 0L) {
         return null;
      }
      Box<GroupArchiveDB> groupBox = this.getGroupBox();
      QueryBuilder<GroupArchiveDB> builder = groupBox.query();
      builder.equal(GroupArchiveDB_.id, groupId);
      Query<GroupArchiveDB> query = builder.build();
      GroupArchiveDB group = query.findFirst();
      if (group == null) {
         return null;
      }
      return group.getRemoteGroupId();
   }

   /**
    * Returns null for a null or non-positive id and for an unknown tag. The default tag returns 0,
    * the remote id that getLocalTagId maps back to the user's default tag. Any other tag returns
    * its remote category id, which is null until uploaded.
    */
   public final Long getTagRemoteId(Long tagId) {
      if (tagId == null) {
         return null;
      }
      if (tagId <= 0L) {
         return null;
      }
      Box<TagArchiveDB> tagBox = this.getTagBox();
      QueryBuilder<TagArchiveDB> builder = tagBox.query();
      builder.equal(TagArchiveDB_.id, tagId);
      Query<TagArchiveDB> query = builder.build();
      TagArchiveDB tag = query.findFirst();
      if (tag == null) {
         return null;
      }
      if (tag.isDefaultTag()) {
         return 0L;
      }
      return tag.getRemoteCategoryId();
   }

   // Keeps a single default tag among the logged-out tags and moves its archives and groups to the user's default tag.
   public final void mergeDefaultTags() {
      // Without a logged-in user there is no owner to merge into.
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      if (userId == -1L) {
         return;
      }
      Box<TagArchiveDB> tagBox = this.getTagBox();
      QueryBuilder<TagArchiveDB> builder = tagBox.query();
      Property<TagArchiveDB> tagUserIdProperty = TagArchiveDB_.userId;
      // Takes tags owned by 0, by -1 or by nobody.
      builder.equal(tagUserIdProperty, 0L).or().equal(tagUserIdProperty, -1L).or().isNull(tagUserIdProperty);
      Query<TagArchiveDB> query = builder.build();
      List<TagArchiveDB> list = query.find();
      TagArchiveDB defaultTag = null;
      // Each flagged default tag replaces the earlier pick, and the earlier pick gets owner -1. A
      // tag carrying the default name is picked only while nothing is picked yet. Every tag not
      // currently picked is given to the user. Example: [A default, B plain, C default]: A is
      // picked, B goes to the user, then C is picked and A gets -1.
      for (TagArchiveDB tag : list) {
         if (tag.isDefaultTag()) {
            if (defaultTag != null) {
               defaultTag.setUserId(-1L);
            }
            defaultTag = tag;
         } else if (Intrinsics.areEqual(tag.getName(), PofiUtils.getString(R.string.tag_default_name)) && defaultTag == null) {
            defaultTag = tag;
         }
         if (!Intrinsics.areEqual(tag, defaultTag)) {
            tag.setUserId(userId);
         }
      }
      if (defaultTag != null) {
         defaultTag.setDefaultTag(true);
      }
      // With no candidate, a new default tag owned by -1 is added to the list. defaultTag's id is
      // 0 here, so the re-pointing below does not run in this call.
      if (defaultTag == null) {
         defaultTag = new TagArchiveDB(0L, PofiUtils.getString(R.string.tag_default_name), 0, -1L, null, true);
         list.add(new TagArchiveDB(0L, PofiUtils.getString(R.string.tag_default_name), 0, -1L, null, true));
      }
      // A single put stores every ownership and flag change made in the loop.
      this.getTagBox().put(list);
      // Archives and groups on the picked tag move to the user's default tag, which is created
      // first when missing; its id comes from put. Each archive folder is copied from the -1
      // location to the user's folder with overwrite set to true, and the source folder is then
      // deleted.
      if (defaultTag.getId() != 0L) {
         QueryBuilder<PaintArchiveDB> builder2 = this.getPaintArchiveBox().query();
         builder2.equal(PaintArchiveDB_.tagId, defaultTag.getId());
         Query<PaintArchiveDB> query1 = builder2.build();
         List<PaintArchiveDB> archives = query1.find();
         QueryBuilder<GroupArchiveDB> builder4 = this.getGroupBox().query();
         builder4.equal(GroupArchiveDB_.tagId, defaultTag.getId());
         Query<GroupArchiveDB> query2 = builder4.build();
         List<GroupArchiveDB> groups = query2.find();
         QueryBuilder<TagArchiveDB> builder6 = this.getTagBox().query();
         builder6.equal(TagArchiveDB_.isDefaultTag, true).and().equal(TagArchiveDB_.userId, userId);
         Query<TagArchiveDB> query3 = builder6.build();
         TagArchiveDB userDefaultTag = query3.findFirst();
         if (userDefaultTag == null) {
            userDefaultTag = new TagArchiveDB(0L, PofiUtils.getString(R.string.tag_default_name), 0, userId, Long.valueOf(0L), true);
            userDefaultTag.setId(INSTANCE.getTagBox().put(userDefaultTag));
         }
         for (PaintArchiveDB archive : archives) {
            ArchiveSyncManager manager = INSTANCE;
            String sourcePath = PaintDirUtilsKt.getArchiveCreateDirectory(manager.getAppContext(), archive.getArchiveUUID(), -1L);
            String targetPath = PaintDirUtilsKt.getArchiveCreateDirectory(manager.getAppContext(), archive.getArchiveUUID(), userId);
            FileUtilsKt.copyFolder(new File(sourcePath), new File(targetPath), true);
            archive.setUserId(userId);
            archive.setTagId(userDefaultTag.getId());
            FileUtilsKt.deleteFolder(new File(sourcePath), true);
         }
         for (GroupArchiveDB group : groups) {
            group.setUserId(userId);
            group.setTagId(userDefaultTag.getId());
         }
         this.getPaintArchiveBox().put(archives);
         this.getGroupBox().put(groups);
      }
   }

   public final void moveArchivesToTag(List remoteIds, List resTagIds, Long tagRemoteId, Function0 finishCall) {
      // A null target returns without calling finishCall.
      if (tagRemoteId == null) {
         return;
      }
      if (remoteIds.isEmpty()) {
         finishCall.invoke();
         return;
      }
      ArrayList<Pair<Long, Long>> list = new ArrayList<>();
      Iterator iterator = remoteIds.iterator();
      int index = 0;
      // Archives are paired with source tag ids by position, and an archive without a tag id at
      // its position is dropped. Example: remote ids [5, 6, 7] with tag ids [1, 2] give pairs (1,
      // 5) and (2, 6), and 7 is left out.
      while (iterator.hasNext()) {
         int next = index + 1;
         long remoteId = ((Number) iterator.next()).longValue();
         Long resTagId = (Long) CollectionsKt.getOrNull(resTagIds, index);
         if (resTagId != null) {
            list.add(new Pair<>(resTagId, Long.valueOf(remoteId)));
         }
         index = next;
      }
      PaintApi.Companion.getInstance().moveTags(list, tagRemoteId, new NotifyCompletionCallback(finishCall, GlobalBean.class));
   }

   /**
    * Same pairing by position as moveArchivesToTag, with group ids; an empty list calls finishCall
    * at once.
    */
   public final void moveArchivesToGroup(List archiveRemoteIds, List archiveResGroupIds, Long groupRemoteId, Function0 finishCall) {
      if (archiveRemoteIds.isEmpty()) {
         finishCall.invoke();
         return;
      }
      ArrayList<Pair<Long, Long>> list = new ArrayList<>();
      Iterator iterator = archiveRemoteIds.iterator();
      int index = 0;
      while (iterator.hasNext()) {
         int next = index + 1;
         long remoteId = ((Number) iterator.next()).longValue();
         Long resGroupId = (Long) CollectionsKt.getOrNull(archiveResGroupIds, index);
         if (resGroupId != null) {
            list.add(new Pair<>(resGroupId, Long.valueOf(remoteId)));
         }
         index = next;
      }
      // A null target group is sent as 0.
      PaintApi.Companion.getInstance().moveArchives(list, groupRemoteId != null ? groupRemoteId.longValue() : 0L, new NullableCompletionCallback(finishCall, GlobalBean.class));
   }

   /**
    * Fetches one remote record; PaintArchiveResultCallback hands the result to callback.
    */
   public final void fetchArchive(long remoteId, Function1 callback) {
      PaintApi.Companion.getInstance().getArchiveOne(remoteId, new PaintArchiveResultCallback(callback, PaintArchiveBean.class));
   }

   // Remote tag id 0 stands for the user's default tag.
   public final Long getLocalTagId(Long remoteTagId) {
      if (remoteTagId == null) {
         return null;
      }
      // Negative ids map to no tag. Positive ids are looked up among the current user's tags by
      // remote category, and an unmatched id gives null.
      if (remoteTagId < 0L) {
         return null;
      }
      if (remoteTagId.longValue() == 0L) {
         Box<TagArchiveDB> tagBox = this.getTagBox();
         QueryBuilder<TagArchiveDB> builder = tagBox.query();
         builder.equal(TagArchiveDB_.isDefaultTag, true).and().equal(TagArchiveDB_.userId, PofiUtils.getCurrentUid(INSTANCE.getAppContext()));
         Query<TagArchiveDB> query = builder.build();
         TagArchiveDB tag = query.findFirst();
         return tag != null ? Long.valueOf(tag.getId()) : null;
      }
      Box<TagArchiveDB> tagBox = this.getTagBox();
      QueryBuilder<TagArchiveDB> builder = tagBox.query();
      builder.equal(TagArchiveDB_.remoteCategoryId, remoteTagId).and().equal(TagArchiveDB_.userId, PofiUtils.getCurrentUid(INSTANCE.getAppContext()));
      Query<TagArchiveDB> query = builder.build();
      TagArchiveDB tag = query.findFirst();
      if (tag == null) {
         return null;
      }
      return tag.getId();
   }

   /**
    * Moves a remote group using a pair with source 0. A null target tag is sent as 0, the default
    * tag. A null group sends nothing, and finishCall does not run.
    */
   public final void moveGroupToTag(Long groupRemoteId, Long tagRemoteId, Function0 finishCall) {
      if (groupRemoteId != null) {
         PaintApi.Companion.getInstance().moveTags(CollectionsKt.listOf(new Pair<>(0L, groupRemoteId)), tagRemoteId != null ? tagRemoteId.longValue() : 0L, new FinishCallback(finishCall, GlobalBean.class));
      }
   }

   // Deletes the remote tag; the server moves its archives to the tag targetTagRemoteId, or to no
   // tag when that is null. A tag never uploaded has nothing to delete, so finishCall runs at once.
   public final void moveArchiveToTag(Long tagRemoteId, Long targetTagRemoteId, Function0 finishCall) {
      if (tagRemoteId != null) {
         PaintApi.Companion.getInstance().deleteTag(tagRemoteId, targetTagRemoteId, new FinishCallback(finishCall, GlobalBean.class));
      } else {
         finishCall.invoke();
      }
   }

   /**
    * Rename requests go out only for positive remote ids; the tag rename below follows the same
    * rule.
    */
   public final void renameRemoteGroup(Long remoteId, String newName) {
      if (remoteId != null && remoteId > 0L) {
         PaintApi.Companion.getInstance().renameArchive(remoteId, newName, new PlainCallback(GlobalBean.class));
      }
   }

   public final void renameRemoteTag(Long remoteId, String newName) {
      if (remoteId != null && remoteId > 0L) {
         PaintApi.Companion.getInstance().renameTag(remoteId, newName, new SilentCallback(GlobalBean.class));
      }
   }

   /**
    * Used by updateRemoteArchive's error handler to zero the counters.
    */
   public final void setFinishedSyncCount(int count) {
      finishedSyncCount = count;
   }

   public final void setTotalSyncCount(int count) {
      totalSyncCount = count;
   }

   // Moves deleted archives and groups into the recycle bin folder and deletes their remote copies.
   public final void deleteArchives(List archives, Function0 actionFinish) {
      // The recycle bin is the create directory for the negated uid. Example: uid 42 uses the
      // directory for -42.
      File archiveFolder = new File(PaintDirUtilsKt.getCreateDirectory(this.getAppContext(), PofiUtils.getCurrentUid(this.getAppContext())));
      File recycleBinFolder = new File(PaintDirUtilsKt.getCreateDirectory(this.getAppContext(), -PofiUtils.getCurrentUid(this.getAppContext())));
      recycleBinFolder.mkdirs();
      // parseCount counts units of work and finishCount counts units done; actionFinish fires when
      // finishCount reaches parseCount after the last item has been counted.
      Ref.IntRef parseCount = new Ref.IntRef();
      Ref.IntRef finishCount = new Ref.IntRef();
      ArrayList<Long> willDeleteRemoteIds = new ArrayList<>();
      // Three cases: a group with a remote id, a local-only group, and a single archive.
      for (ArchiveListAdapter.IndexArchiveData item : (List<ArchiveListAdapter.IndexArchiveData>) archives) {
         PaintArchiveDB db = item.getArchiveData();
         Long remoteId = item.getRemoteId();
         boolean isGroup = item.isGroup();
         Long tagId = null;
         if (isGroup) {
            // A remote group counts as one unit. Its remote archives are backed up first, with a
            // fresh counter for pages, and deleteLocalGroup then handles the local side.
            if (remoteId != null) {
               Ref.ObjectRef<String> cursor = new Ref.ObjectRef<>();
               cursor.element = "";
               parseCount.element++;
               Box<GroupArchiveDB> groupBox = this.getGroupBox();
               QueryBuilder<GroupArchiveDB> builder = groupBox.query();
               builder.equal(GroupArchiveDB_.id, item.getId());
               Query<GroupArchiveDB> query = builder.build();
               GroupArchiveDB group = query.findFirst();
               if (group != null) {
                  tagId = group.getTagId();
               }
               Long tagRemoteId = this.getTagRemoteId(tagId);
               backupGroupArchives(tagRemoteId, cursor, remoteId, recycleBinFolder, new Ref.IntRef(),
                     () -> deleteLocalGroup(parseCount, item, remoteId, archiveFolder, recycleBinFolder, finishCount, actionFinish));
               continue;
            }
            // A local group adds one unit for itself plus one per archive. Example: 3 archives add
            // 4; each archive finishes one unit, and the group's own unit is finished after them.
            // That last step runs actionFinish only when this is the last item in the list.
            parseCount.element = ++parseCount.element + item.getArchiveList().size();
            for (PaintArchiveDB archive : (List<PaintArchiveDB>) item.getArchiveList()) {
               INSTANCE.getPaintArchiveBox().remove(archive.getId());
               FileUtilsKt.copyFolder(new File(archiveFolder, archive.getArchiveUUID()), new File(recycleBinFolder, archive.getArchiveUUID()), false);
               FileUtilsKt.deleteFolder(new File(archiveFolder, archive.getArchiveUUID()), true);
               if (++finishCount.element >= parseCount.element) {
                  actionFinish.invoke();
               }
            }
            if (++finishCount.element >= parseCount.element && item == archives.get(archives.size() - 1)) {
               actionFinish.invoke();
            }
            continue;
         }
         // A single archive loses its row first. If it sat in a group, a group refresh event
         // carries the row with its id negated; id 17 is posted as -17.
         if (db != null && !item.isGroup()) {
            this.getPaintArchiveBox().remove(db.getId());
            if (!Intrinsics.areEqual(db.getGroupId(), "")) {
               EventBus eventBus = EventBus.getDefault();
               RefreshType type = RefreshType.REFRESH_ARCHIVE_GROUP_DATA;
               db.setId(-db.getId());
               eventBus.post(new RefreshArchiveListEvent(type, db));
            }
            // For a remote archive only the server record is kept, as .rbin, through fetchArchive.
            // A local archive has its folder copied into the recycle bin.
            if (remoteId != null) {
               parseCount.element++;
               this.fetchArchive(remoteId, data -> onArchiveBackedUp(finishCount, recycleBinFolder, willDeleteRemoteIds, remoteId, parseCount, actionFinish, (PaintArchiveData) data));
            } else {
               parseCount.element++;
               FileUtilsKt.copyFolder(new File(archiveFolder, db.getArchiveUUID()), new File(recycleBinFolder, db.getArchiveUUID()), false);
               if (++finishCount.element >= parseCount.element && item == archives.get(archives.size() - 1)) {
                  actionFinish.invoke();
               }
            }
            // The folder is deleted in both cases. The fetch callback writes only JSON, so it does
            // not need the folder.
            FileUtilsKt.deleteFolder(new File(archiveFolder, db.getArchiveUUID()), true);
         }
      }
   }

   /**
    * Sends the given order of remote ids as it is; BareCallback takes the answer.
    */
   public final void sortRemoteArchives(List sortRemoteIds) {
      PaintApi.Companion.getInstance().sortArchives(sortRemoteIds, new BareCallback(GlobalBean.class));
   }

   // Uploads tags and groups missing on the server, then starts the archive sync.
   public final void checkTagAndGroup(boolean force, Function0 checkTagAndGroupFinish) {
      // Without login, or with sync off, finish runs at once; the sync-off case also posts
      // AUTO_SYNC_ARCHIVE_OFF afterwards.
      if (!PofiUtils.isLogin(this.getAppContext())) {
         checkTagAndGroupFinish.invoke();
         return;
      }
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      if (((Number) SettingsKt.getPreference(this.getAppContext(), "enable_archive_sync_" + userId, Integer.valueOf(1))).intValue() != 1) {
         checkTagAndGroupFinish.invoke();
         EventBus.getDefault().post(new SyncStatusEvent(SyncType.AUTO_SYNC_ARCHIVE_OFF, TransferStatus.COMPLETED, null, null, 12, null));
         return;
      }
      // On the main thread, the work restarts on a new thread and this call returns, so the
      // queries, file copies and request setup below run off the main thread.
      if (Intrinsics.areEqual(Thread.currentThread(), Looper.getMainLooper().getThread())) {
         new Thread(() -> runCheckTagAndGroup(force, checkTagAndGroupFinish)).start();
         return;
      }
      EventBus.getDefault().post(new SyncStatusEvent(SyncType.CHECK_SYNC_STATUS, TransferStatus.READY, null, null, 12, null));
      // The counters are zeroed before any request goes out, so isSyncing reads false until the
      // archive batch sets them.
      finishedSyncCount = 0;
      totalSyncCount = 0;
      // The logged-out tags and groups are handed over first, then the default tags are merged,
      // which also moves their archive folders; migrateFolders moves the remaining -1 archive
      // folders.
      this.migrateTagsAndGroups();
      this.mergeDefaultTags();
      this.migrateFolders();
      Box<TagArchiveDB> tagBox = this.getTagBox();
      Property<TagArchiveDB> tagUserIdProperty = TagArchiveDB_.userId;
      // The user's tags without a remote id, leaving out the default tag, which is known remotely
      // as 0.
      QueryCondition<TagArchiveDB> condition = tagUserIdProperty.equal(userId).and(TagArchiveDB_.remoteCategoryId.isNull());
      Property<TagArchiveDB> isDefaultProperty = TagArchiveDB_.isDefaultTag;
      List<TagArchiveDB> tags = tagBox.query(condition.and(isDefaultProperty.equal(false))).build().find();
      Box<GroupArchiveDB> groupBox = this.getGroupBox();
      QueryBuilder<GroupArchiveDB> builder = groupBox.query();
      // The user's groups that have no remote group id yet.
      QueryBuilder<GroupArchiveDB> builder1 = builder.isNull(GroupArchiveDB_.remoteGroupId).and();
      Property<GroupArchiveDB> groupUserIdProperty = GroupArchiveDB_.userId;
      builder1.equal(groupUserIdProperty, PofiUtils.getCurrentUid(INSTANCE.getAppContext()));
      Query<GroupArchiveDB> query = builder.build();
      List<GroupArchiveDB> groups = query.find();
      QueryBuilder<TagArchiveDB> builder3 = this.getTagBox().query();
      // Tags and groups still owned by 0 or -1 are added; these queries do not filter on remote
      // id.
      builder3.equal(tagUserIdProperty, 0L).or().equal(tagUserIdProperty, -1L).and().equal(isDefaultProperty, false);
      Query<TagArchiveDB> query1 = builder3.build();
      List<TagArchiveDB> anonymousTags = query1.find();
      QueryBuilder<GroupArchiveDB> builder5 = this.getGroupBox().query();
      builder5.equal(groupUserIdProperty, 0L).or().equal(groupUserIdProperty, -1L);
      Query<GroupArchiveDB> query2 = builder5.build();
      List<GroupArchiveDB> anonymousGroups = query2.find();
      tags.addAll(anonymousTags);
      groups.addAll(anonymousGroups);
      // Only groups that still contain archives are uploaded.
      ArrayList<GroupArchiveDB> nonEmptyGroups = new ArrayList<>();
      for (GroupArchiveDB group : groups) {
         if (this.getPaintArchiveBox().query(PaintArchiveDB_.groupId.equal(String.valueOf(group.getId()), QueryBuilder.StringOrder.CASE_INSENSITIVE)).build().findFirst() != null) {
            nonEmptyGroups.add(group);
         }
      }
      Ref.IntRef successCount = new Ref.IntRef();
      Ref.IntRef failCount = new Ref.IntRef();
      // total counts the tags plus the non-empty groups, and both stages share the two counters.
      int size = tags.size();
      uploadTags(tags, nonEmptyGroups, successCount, failCount, nonEmptyGroups.size() + size, checkTagAndGroupFinish, userId);
   }

   // Restores brush configs and color planes from an unpacked settings folder, then deletes the folder.
   public final void applyConfiguration(File path) {
      // Without a logged-in user the folder is left untouched.
      if (!PofiUtils.isLogin(this.getAppContext())) {
         return;
      }
      long userId = PofiUtils.getCurrentUid(this.getAppContext());
      File filesDir = this.getAppContext().getFilesDir();
      String separator = File.separator;
      String optPath = filesDir + separator + "opt" + separator + userId + separator;
      File optFolder = new File(optPath);
      // The user's opt folder is cleared and then filled from configs with the same top-level copy
      // that packing uses.
      FileUtilsKt.deleteFolder(optFolder, false);
      File configsFolder = new File(path, "configs");
      if (configsFolder.exists()) {
         File[] files = configsFolder.listFiles();
         if (files == null) {
            files = new File[0];
         }
         int length = files.length;
         for (int index = 0; index < length; index++) {
            File file = files[index];
            if (file.isDirectory()) {
               String name = file.getName();
               FileUtilsKt.copyFolder(file, new File(optFolder, name), false);
            } else {
               String name = file.getName();
               FilesKt.copyTo(file, new File(optFolder, name), false, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
            }
         }
      }
      Box<ToolsColorPlaneDB> colorBox = this.getPaintColorBox();
      QueryBuilder<ToolsColorPlaneDB> builder = colorBox.query();
      // Only the user's non-official planes are removed; official planes stay and are updated by
      // key below.
      builder.equal(ToolsColorPlaneDB_.userId, userId).and().equal(ToolsColorPlaneDB_.isOfficial, false);
      Query<ToolsColorPlaneDB> query = builder.build();
      List<ToolsColorPlaneDB> list = query.find();
      this.getPaintColorBox().remove(list);
      File[] files = new File(path, "pcs").listFiles();
      if (files == null) {
         files = new File[0];
      }
      int length = files.length;
      int index = 0;
      while (index < length) {
         File file = files[index];
         SwatchImporter importer = SwatchImporter.INSTANCE;
         Context context = this.getAppContext();
         // Files that do not parse as swatch templates are skipped.
         PofiColorSwatchesTemplate template = importer.parseSwatchFile(context, file);
         if (template != null) {
            String brushImportTempUUID = template.getBrushImportTempUUID();
            // A blank key gets a random UUID.
            if (StringsKt.isBlank(brushImportTempUUID)) {
               brushImportTempUUID = UUID.randomUUID().toString();
            }
            // Built-in palettes get the user id appended to their uuid.
            boolean isSystem;
            switch (brushImportTempUUID) {
               case "rgb":
               case "skin":
               case "morandi":
                  brushImportTempUUID = brushImportTempUUID + "_u" + userId;
                  isSystem = true;
                  break;
               case "history":
                  brushImportTempUUID = brushImportTempUUID + "_" + userId;
                  isSystem = true;
                  break;
               default:
                  isSystem = false;
                  break;
            }
            ArrayList<Integer> colors = new ArrayList<>(36);
            // Exactly 36 slots are always built, and swatches past 36 are ignored. A slot becomes
            // an opaque color only for type 1 with each component in 0 to 255; otherwise it is 0.
            // Example: (51, 102, 204) becomes 0xFF3366CC, and (-1, -1, -1), as written for
            // transparent colors when packing, becomes 0.
            for (int colorIndex = 0; colorIndex < 36; colorIndex++) {
               PofiColorSwatches swatches = (PofiColorSwatches) CollectionsKt.getOrNull(template.getSwatches(), colorIndex);
               if (swatches != null) {
                  if (swatches.getColorType() == 1) {
                     int red = swatches.getRed();
                     if (red >= 0 && red < 256) {
                        int green = swatches.getGreen();
                        if (green >= 0 && green < 256) {
                           int blue = swatches.getBlue();
                           if (blue >= 0 && blue < 256) {
                              colors.add(Integer.valueOf(Color.argb(255, swatches.getRed(),
                                    swatches.getGreen(), swatches.getBlue())));
                              continue;
                           }
                        }
                     }
                  }
                  colors.add(Integer.valueOf(0));
               } else {
                  colors.add(Integer.valueOf(0));
               }
            }
            Box<ToolsColorPlaneDB> colorBox1 = this.getPaintColorBox();
            QueryBuilder<ToolsColorPlaneDB> builder2 = colorBox1.query();
            Property<ToolsColorPlaneDB> uuidProperty = ToolsColorPlaneDB_.colorPieceKey;
            QueryBuilder.StringOrder order = QueryBuilder.StringOrder.CASE_INSENSITIVE;
            // existing is the user's official plane with this key, matched without regard to case.
            // sameUuidPlane is any plane with the key; when there is no official plane, that other
            // plane is removed so the new one replaces it.
            builder2.equal(uuidProperty, brushImportTempUUID, order);
            builder2.equal(ToolsColorPlaneDB_.isOfficial, true);
            builder2.equal(ToolsColorPlaneDB_.userId, userId);
            Query<ToolsColorPlaneDB> query1 = builder2.build();
            ToolsColorPlaneDB existing = query1.findFirst();
            Box<ToolsColorPlaneDB> colorBox2 = this.getPaintColorBox();
            QueryBuilder<ToolsColorPlaneDB> builder6 = colorBox2.query();
            builder6.equal(uuidProperty, brushImportTempUUID, order);
            Query<ToolsColorPlaneDB> query2 = builder6.build();
            ToolsColorPlaneDB sameUuidPlane = query2.findFirst();
            if (existing == null && sameUuidPlane != null) {
               this.getPaintColorBox().remove(sameUuidPlane);
            }
            // An official match keeps its id, name, key, weight, official flag and product id, so
            // only its colors change. Otherwise a new row is built with the template's name, sort
            // 0 and the template's product id.
            long id = existing != null ? existing.getId() : 0L;
            String name;
            if (existing == null || (name = existing.getColorPieceName()) == null) {
               name = template.getName();
            }
            if (existing != null) {
               String uuid = existing.getColorPieceKey();
               if (uuid != null) {
                  brushImportTempUUID = uuid;
               }
            }
            int sort = existing != null ? existing.getWeights() : 0;
            if (existing != null) {
               isSystem = existing.isOfficial();
            }
            int productId = existing != null ? existing.getProductId() : template.getBrushProductId();
            ToolsColorPlaneDB plane = new ToolsColorPlaneDB(id, name, brushImportTempUUID, colors, sort, isSystem, userId, productId);
            this.getPaintColorBox().put(plane);
         }
         index++;
      }
      // The unpacked folder is always deleted at the end, including when it had no configs folder.
      FileUtilsKt.deleteFolder(path, true);
   }
}
