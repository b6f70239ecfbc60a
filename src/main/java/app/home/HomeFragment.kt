package app.home

import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.trackEvent
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import app.api.ResponseCallback
import app.camera.event.RefreshSortRuleEvent
import app.common.GsonHolder
import app.common.ToastHelper
import app.common.log
import app.common.setPreference
import app.types.AppType
import app.ui.adapter.ArchiveListAdapter
import app.ui.adapter.SortAdapter
import app.util.UuidUtils
import app.view.animateHide
import app.view.animateVisibility
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.PCPExt
import com.fenredex.paint.data.PaintIntentType
import com.fenredex.paint.data.PofiBrushExt
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.net.data.ArchiveTagBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.ArchiveFileUtils
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.ui.paint.PaintDirUtils
import com.fenredex.paint.ui.slideview.DrawTargetView
import com.fenredex.paint.ui.slideview.TagSortSheet
import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import java.io.File
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import dalledor.Common
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive

class HomeFragment {
    object ViewShowClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            animateVisibility(view)
        }
    }

    object ViewHideClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            animateHide(view)
        }
    }

    private companion object {
        private const val ARCHIVE_TYPE_PAINT = 0
        private const val TAG_SORT_RULE_KEY = "main_index_sort_rule"
    }

    class SortRuleListener(private val activity: BaseActivity) : TagSortSheet.SortListenerAdapter() {
        override fun onSortRuleChanged(sortRule: SortAdapter.SortType) {
            // The rule is saved before the event is posted, so the choice is stored even when no
            // subscriber is registered.
            setPreference(activity, HomeFragment.TAG_SORT_RULE_KEY, sortRule.code)
            EventBus.getDefault().post(
                RefreshSortRuleEvent(
                    sortRule
                )
            )
        }
    }

    class TagSyncCallback(
        private val tagDBBox: Box<TagArchiveDB>,
        private val fragment: HomeFragment,
        private val tags: MutableList<TagArchiveDB>,
        private val userId: Long,
        private val context: Context,
        private val archiveFragment: ArchiveListFragment?,
        cls: Class<ArchiveTagBean>
    ) : ResponseCallback<ArchiveTagBean>(cls) {

        @Override
        override fun onSuccess(archiveTagBean: ArchiveTagBean) {
            super.onSuccess(archiveTagBean)
            // A missing list returns before any tag is inserted, reassigned or deleted, so local
            // tags stay as they were.
            val dataList = archiveTagBean.list ?: return
            for (protoTag in dataList) {
                // Remote tags with id 0 are skipped
                if (protoTag.id == null || protoTag.id != 0L) {
                    var targetTagIndex = -1
                    for (i in tags.indices) {
                        if (tags[i].getRemoteCategoryId() == protoTag.id) {
                            targetTagIndex = i
                            break
                        }
                    }
                    // A new tag is appended to tags, so a repeated id later in the same response
                    // updates that entry instead of inserting a second one.
                    if (targetTagIndex == -1) {
                        val newDataTag = TagArchiveDB(
                            0L, (protoTag.name ?: ""), (protoTag.rank ?: 1),
                            userId, protoTag.id
                        )
                        newDataTag.setId(tagDBBox.put(newDataTag))
                        tags.add(newDataTag)
                    } else {
                        val dbTag = tags[targetTagIndex]
                        dbTag.setName(protoTag.name ?: "")
                        dbTag.setWeight(protoTag.rank ?: 0)
                        tags[targetTagIndex] = dbTag
                    }
                }
            }

            val tagQueryBuilder: QueryBuilder<TagArchiveDB> = tagDBBox.query()
            tagQueryBuilder.equal(
                TagArchiveDB_.userId,
                context.getCurrentUid()
            )
            val tagQuery: Query<TagArchiveDB> = tagQueryBuilder.build()
            val dbTags: MutableList<TagArchiveDB> = tagQuery.find()
            // The first default tag found for the current user receives the orphaned archives. If
            // there is none, the cleanup below is skipped and no tag is removed.
            var currentOriginTag: TagArchiveDB? = null
            for (dbTag in dbTags) {
                if (dbTag.getDefaultTag()) {
                    currentOriginTag = dbTag
                    break
                }
            }

            // Archives of tags that no longer exist remotely move to the default tag
            if (currentOriginTag != null) {
                for (remoteTag in dbTags) {
                    // Tags without a remote category id exist only locally and are never removed
                    // by this sync.
                    if (remoteTag.getRemoteCategoryId() == null) continue
                    var hasRemote = false
                    for (protoTag in dataList) {
                        if (protoTag.id == remoteTag.getRemoteCategoryId()) {
                            hasRemote = true
                            break
                        }
                    }
                    if (hasRemote) continue
                    // Archives are moved before their tag is deleted, so none is left pointing at
                    // a removed tag id.
                    val paintArchiveQueryBuilder: QueryBuilder<PaintArchiveDB> =
                        fragment.paintArchiveBoxFor.query()
                    paintArchiveQueryBuilder.equal(
                        PaintArchiveDB_.tagId,
                        remoteTag.getId()
                    ).and().isNull(PaintArchiveDB_.remoteId)
                    val paintArchiveQuery: Query<PaintArchiveDB> =
                        paintArchiveQueryBuilder.build()
                    val paintArchives: MutableList<PaintArchiveDB> =
                        paintArchiveQuery.find()
                    for (paintArchive in paintArchives) {
                        paintArchive.setTagId(currentOriginTag.getId())
                    }
                    fragment.paintArchiveBoxFor.put(paintArchives)
                    fragment.tagArchiveBox.remove(remoteTag.getId())
                }
            }
            // This receives the in-memory tags list, not the dbTags re-read above.
            HomeFragment.Companion.applyTagListTo(
                tags,
                archiveFragment,
                fragment,
                context,
                tagDBBox
            )
        }
    }

    /**
     * The ref is read when the job runs, not when it is built. The result is null when the ref is
     * still empty, and Unit once the page structure has been completed.
     */
    private class ArchiveApplyJob(private val pofiCreateArchive: ObjectRef<PofiCreateArchive?>) {
        @Override
        suspend operator fun invoke(scope: CoroutineScope?): Unit? {
            val archive = pofiCreateArchive.element
            if (archive != null) {
                ArchiveFileUtils.completePageStructureIfNeeded(archive)
                return Unit
            }
            return null
        }
    }

    private class ArchiveSyncJob(private val archive: ObjectRef<PofiCreateArchive?>) {
        @Override
        suspend operator fun invoke(scope: CoroutineScope?): Unit? {
            val archive = archive.element
            if (archive != null) {
                ArchiveFileUtils.completePageStructureIfNeeded(archive)
                return Unit
            }
            return null
        }
    }

    private class ArchiveRefreshJob(private val pofiCreateArchive: ObjectRef<PofiCreateArchive?>) {
        @Override
        suspend operator fun invoke(scope: CoroutineScope?): Unit? {
            val archive = pofiCreateArchive.element
            if (archive == null) {
                return null
            }
            ArchiveFileUtils.completePageStructureIfNeeded(archive)
            return Unit
        }
    }

    class SaveCallback(
        private val fragment: HomeFragment,
        entityClass: Class<GlobalBean>
    ) : ResponseCallback<GlobalBean>(entityClass) {

        @Override
        override fun onError(errorMessage: String) {
            super.onError(errorMessage)
            ToastHelper.getInstance().showText(errorMessage)
        }

        @Override
        override fun onFinish() {
            super.onFinish()
            // Runs after either outcome, so the export dialog never stays open.
            fragment.requireExportDialog().dismiss()
        }

        @Override
        override fun onSuccess(data: GlobalBean) {
            super.onSuccess(data)
            ToastHelper.getInstance().showText(
                fragment.getString(R.string.exported_to_internal_storage)
            )
            fragment.requireActivity().onBackPressed()
        }
    }

    class CreateArchiveListener(
        private val targetView: DrawTargetView,
        private val fragment: HomeFragment,
        private val archiveFragment: ArchiveListFragment?,
        private val allTargetView: DrawTargetView,
        private val tagId: Long
    ) : DrawTargetView.Listener {

        @Override
        override fun onInfoConfirmed(info: PofiCreateOpenToolsInfo) {
            val eventAttrs: HashMap<String, String> = HashMap()
            // The width and height are truncated, e.g. 1920.7 x 1080.0 is sent as "1920x1080".
            eventAttrs["w_h"] = "${info.width.toInt()}x${info.height.toInt()}"
            trackEvent("n_works_found_Resolution", eventAttrs)
            // The minimum is remembered only for a positive target type, but both fields are
            // always copied into info.
            if (targetView.getCurrentSelectedTargetType() > 0) {
                log("selectedTargetMin " + targetView.getSelectedTargetMin())
                setPreference(
                    fragment.requireActivity(),
                    "DRAW_TARGET_MIN",
                    targetView.getSelectedTargetMin()
                )
            }
            info.setDrawTargetType(targetView.getCurrentSelectedTargetType())
            info.setDrawTargetMin(targetView.getSelectedTargetMin())
            fragment.openCreateOptions(
                archiveFragment,
                allTargetView,
                tagId,
                info
            )
            fragment.baseActivity?.getSlideViewStack()?.forEach { it.hide() }
        }

        @Override
        override fun onFileReady(archiveFile: File, openToolsInfo: PofiCreateOpenToolsInfo) {
            if (targetView.getCurrentSelectedTargetType() > 0) {
                setPreference(
                    fragment.requireActivity(),
                    "DRAW_TARGET_MIN",
                    targetView.getSelectedTargetMin()
                )
            }
            openToolsInfo.setDrawTargetType(targetView.getCurrentSelectedTargetType())
            openToolsInfo.setDrawTargetMin(targetView.getSelectedTargetMin())

            val archive = ObjectRef<PofiCreateArchive>()
            archive.element = ArchiveFileUtils.createArchive(
                fragment.requireActivity(),
                UuidUtils.newUuid(),
                PofiCreateArchive.ArchiveType.Paint2D,
                Common.Size.newBuilder().run {
                    setHeight(openToolsInfo.height)
                    setWidth(openToolsInfo.width)
                    build()
                }
            )

            val pcpExt = PCPExt()
            val pofiBrushExt = PofiBrushExt(0, 0)
            // A negative target type leaves the brush ext at its constructor values.
            if (openToolsInfo.drawTargetType >= 0) {
                pofiBrushExt.setTargetType(openToolsInfo.drawTargetType)
            }
            pcpExt.setData(pofiBrushExt)
            
            val builder = archive.element.toBuilder()
            builder.setArchiveName(getLocalizedString(R.string.default_project_name))
            builder.setExt(GsonHolder.getGson().toJson(pcpExt))
            // One page UUID is both added and marked as last loaded, so the new archive opens on
            // that page.
            val defaultPageUuid = UuidUtils.newUuid()
            builder.addPaintArchives(defaultPageUuid)
            builder.setLastLoadPaintArchiveUUID(defaultPageUuid)
            archive.element = builder.build()

            PofiApplication.setAppType(AppType.PAINT)
            
            // Creation waits until the target view is dismissed. Until then nothing is stored or
            // shown in the list.
            allTargetView.addDismissListener {
                createArchive(
                    archive, fragment, targetView, tagId,
                    archiveFragment, archiveFile, openToolsInfo
                )
            }
            fragment.baseActivity?.getSlideViewStack()?.forEach { it.hide() }
        }

        private fun createArchive(
            pofiCreateArchive: ObjectRef<PofiCreateArchive>,
            fragment: HomeFragment,
            targetView: DrawTargetView,
            tagId: Long,
            archiveFragment: ArchiveListFragment?,
            archiveFile: File,
            openToolsInfo: PofiCreateOpenToolsInfo
        ) {
            val name = pofiCreateArchive.element.getArchiveName()
            val width = pofiCreateArchive.element.getArchiveSize()
                .getWidth().toInt()
            val height = pofiCreateArchive.element.getArchiveSize()
                .getHeight().toInt()
            val createDir = PaintDirUtils.getCreateDirectory(fragment.requireActivity())
            val archiveDir = File(createDir, pofiCreateArchive.element.getArchiveUUID())
            // Preview path is createDir/<uuid>/<uuid>.png, e.g. uuid "abc" gives .../abc/abc.png.
            val preview = File(archiveDir, pofiCreateArchive.element.getArchiveUUID() + ".png")
            val previewPath = preview.absolutePath
            val uuid = pofiCreateArchive.element.getArchiveUUID()
            // These are three separate clock reads, so the create, update and open times can
            // differ by a few milliseconds.
            val create = System.currentTimeMillis()
            val update = System.currentTimeMillis()
            val open = System.currentTimeMillis()
            val type: Int = ARCHIVE_TYPE_PAINT
            // With no current group, the category is the empty string.
            val category = (fragment.currentGroup?.getId() ?: "").toString()
            val uid: Long? = targetView.getContext().getCurrentUid()
            val entity = PaintArchiveDB(
                0L, name, width, height, tagId, category,
                previewPath, uuid, create, update, open, type, uid
            )
            entity.setId(fragment.paintArchiveBoxFor.put(entity))
            
            // The new entry goes to position 0, and the list scrolls there. The delayed launch
            // below reads the row at position 0 as the source of the shared-element transition.
            archiveFragment?.getArchiveAdapter()?.insertAt(
                0,
                ArchiveListAdapter.ArchiveData(
                    entity.getId(), false, type,
                    entity.getName(), entity, emptyList(),
                    entity.getCreateTime(), entity.getCover(), null as String?,
                    null as File?, entity.getArchiveWidth(), entity.getArchiveHeight()
                )
            )
            
            if (archiveFragment != null) {
                archiveFragment.getRecyclerView()?.smoothScrollToPosition(0)
            }
            
            // The 500 ms delay gives the inserted row time to be laid out before its preview view
            // is looked up.
            targetView.handler.postDelayed({
                launchPaintActivity(
                    archiveFragment,
                    fragment,
                    targetView,
                    archiveFile,
                    pofiCreateArchive,
                    tagId,
                    openToolsInfo
                )
            }, 500L)
        }
        
        private fun launchPaintActivity(
            archiveFragment: ArchiveListFragment?,
            fragment: HomeFragment,
            targetView: DrawTargetView,
            archiveFile: File,
            pofiCreateArchive: ObjectRef<PofiCreateArchive>,
            tagId: Long,
            openToolsInfo: PofiCreateOpenToolsInfo
        ) {
            val decoration = archiveFragment?.getRecyclerView()?.layoutManager as GridLayoutManager
            val view = decoration.findViewByPosition(0)
            val imageView = view?.findViewById<View>(R.id.preview)
            val intent = Intent(fragment.requireActivity(), PaintActivity::class.java)
            // Only width and height are copied. The draw target type and minimum set on
            // openToolsInfo are not passed in this extra.
            val newOpenToolsInfo = PofiCreateOpenToolsInfo()
            newOpenToolsInfo.height = openToolsInfo.height
            newOpenToolsInfo.width = openToolsInfo.width
            intent.putExtra(
                "intentType",
                PaintIntentType.CREATE_NEW_PAINT_ARCHIVE_WITH_IMAGE_PATH.typeInt
            )
            intent.putExtra("create_with_image_file_path", archiveFile.absolutePath)
            intent.putExtra("paintType", 1)
            intent.putExtra("openToolsInfo", newOpenToolsInfo)
            val archiveDirectory = PaintDirUtils.getArchiveDirectory(
                pofiCreateArchive.element.getArchiveUUID()
            )
            intent.putExtra(
                "PCP_path",
                File(archiveDirectory, "pcp").absolutePath
            )
            intent.putExtra("archiveUUID", pofiCreateArchive.element.getArchiveUUID())
            intent.putExtra("brush_save_to_tag", tagId)
            intent.putExtra(
                "brush_save_to_group",
                fragment.currentGroup?.getId() ?: -1L
            )
            fragment.requireActivity().startActivity(
                intent,
                ActivityOptions.makeSceneTransitionAnimation(
                    targetView.getContext() as Activity, imageView, "preview"
                ).toBundle()
            )
        }
    }
}
