package app.home

import adapter.ArchiveAdapter
import adapter.ArchiveSort
import adapter.GroupActionAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Point
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnLayout
import androidx.core.view.drawToBitmap
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.ResponseCallback
import app.api.PaintApi
import base.BaseBindingFragment
import com.google.android.material.tabs.TabLayout
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.PCPExt
import com.fenredex.paint.data.PaintIntentType
import com.fenredex.paint.data.PofiBrushExt
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.database.GroupArchiveDB
import com.fenredex.paint.database.GroupArchiveDB_
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.net.data.ArchiveTagBean
import com.fenredex.paint.net.data.CloudArchiveCapacityBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.ui.paint.ArchiveFactory
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.ui.paint.archiveDir
import com.fenredex.paint.ui.paint.archiveDirPath
import com.fenredex.paint.ui.paint.archiveRootDir
import com.fenredex.paint.ui.paint.cloudArchiveDir
import com.fenredex.paint.ui.slideview.AppShowcaseDialog
import com.fenredex.paint.ui.slideview.CloudArchiveSlideView
import com.fenredex.paint.ui.slideview.TemplatePickerDialog
import com.fenredex.paint.ui.slideview.DrawTargetView
import com.fenredex.paint.ui.slideview.LocalSaveSlideView
import com.fenredex.paint.ui.slideview.TabbedDialog
import com.fenredex.paint.ui.slideview.AccountSettingsSlideView
import com.fenredex.paint.ui.slideview.TagSortSheet
import com.fenredex.paint.ui.widget.LoadingDialog
import com.fenredex.paint.ui.widget.OverlayLayout
import common.AnimUtil
import common.UuidHelper
import databinding.FragmentHomeBinding
import databinding.ItemHomeTabBinding
import decoration.SelectItemDecoration
import dialog.RenameDialog
import events.ArchiveRefreshEvent
import events.ArchiveRefreshType
import events.CreateCanvasEvent
import events.LoginEvent
import events.SelectItemEvent
import events.SyncResult
import events.SyncStatus
import app.camera.event.SyncStatusEvent
import events.TagAction
import events.TagEvent
import app.camera.event.ToTagEvent
import ext.alphaColor
import app.view.animateBackgroundColor
import ext.animateText
import ext.createRoundDrawable
import ext.dp2px
import ext.dp2pxF
import app.view.animateGone
import ext.half
import ext.hapticFeedback
import ext.isNetUrl
import ext.pressScale
import ext.setGradientTextColor
import app.view.setTintColor
import app.view.animateVisible
import interpolator.EaseInterpolator
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.types.AppType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.fenredex.paint.ui.dialog.ConfirmDialog
import dalledor.Common
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import recycler.SpaceItemDecoration
import app.database.DatabaseHolder
import upload.uploadFile
import utils.CloudSync
import app.common.GsonHolder
import utils.LogUtil
import utils.SpUtil
import utils.ToastUtil
import utils.getStr
import utils.getUserId
import utils.isLogin
import utils.logEvent
import utils.requestUserSelf
import utils.saveUserSelf
import utils.setOnSingleClickListener
import utils.setupBlurView
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 主页面
 */
class HomeFragment : BaseBindingFragment<FragmentHomeBinding>() {

    /**
     * loadingDialog covers group and cloud moves, and progressDialog covers copies and uploads, so
     * hiding one never hides the other.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    private val paintArchiveBox by lazy { DatabaseHolder.store.boxFor(PaintArchiveDB::class.java) }
    private val groupBox by lazy { DatabaseHolder.store.boxFor(GroupArchiveDB::class.java) }
    private val tagBox by lazy { DatabaseHolder.store.boxFor(TagArchiveDB::class.java) }
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // 当前打开的组，为空表示不在组内
    var currentGroup: GroupArchiveDB? = null
        private set

    // 选择模式下排序等变化延后到退出选择模式时刷新
    private var pendingRefresh = false

    private val tagList = ArrayList<TagArchiveDB>()
    private val fragmentsByTag = HashMap<String, ArchiveListFragment>()

    private val archiveListener = object : ArchiveAdapter.Listener {
        override fun onGroupClick(clickView: View, groupId: Long) {
            openGroup(groupId, Point(clickView.left, clickView.top))
        }

        // Chooses the action bar for the current selection: nothing selected, only works, only
        // groups, or a mix. The flags tell the adapter whether several items are selected and, for
        // works, whether a group is open.
        override fun onSelectionChanged(list: List<ArchiveAdapter.ArchiveItem>) {
            val adapter = getGroupAdapter() ?: return
            when {
                // 选择为空
                list.isEmpty() -> adapter.showEmptyActions()
                // 选择中没有组
                list.firstOrNull { it.isGroup } == null -> adapter.showArchiveActions(
                    list.size != 1, currentGroup != null
                )
                // 选择全部为组
                list.firstOrNull { !it.isGroup } == null -> adapter.showGroupActions(list.size != 1)
                else -> adapter.showMixedActions()
            }
        }

        override fun onMerge(
            src: ArchiveAdapter.ArchiveItem,
            dst: ArchiveAdapter.ArchiveItem,
            callback: (GroupArchiveDB) -> Unit
        ): Boolean {
            src.paintArchive
            val srcDb = paintArchiveBox.query {
                equal(PaintArchiveDB_.id, src.id)
            }.findFirst()
            dst.paintArchive
            val dstDb = paintArchiveBox.query {
                equal(PaintArchiveDB_.id, dst.id)
            }.findFirst()
            // Dropping a work onto another work requires both rows to exist. They become the two
            // children of a new group that takes the source work's tag. If either row is missing,
            // it returns false and nothing changes.
            if (!dst.isGroup) {
                if (srcDb == null) return false
                if (dstDb == null) return false
                // 两个作品合并为一个新组
                val group = GroupArchiveDB(
                    name = getStr(R.string.new_group),
                    tagId = srcDb.tagId,
                    createTime = System.currentTimeMillis(),
                    userId = context?.let { getUserId(it) } ?: -1L,
                    cloudId = null
                )
                // The group is stored first so its id exists before the children point at it.
                group.id = groupBox.put(group)
                val groupId = group.id
                // groupId is kept as a string. A non-positive id is written as an empty string,
                // which elsewhere means "not in a group".
                srcDb.groupId = if (groupId > 0L) groupId.toString() else ""
                paintArchiveBox.put(srcDb)
                dstDb.groupId = if (groupId > 0L) groupId.toString() else ""
                paintArchiveBox.put(dstDb)
                val childList = arrayListOf(srcDb, dstDb)
                val context = context
                if (context != null && isLogin(context)) {
                    loadingDialog.showLoading()
                    val tagCloudId = CloudSync.getCloudTagId(srcDb.tagId)
                    // callback runs after the cloud group exists and the cloud move finishes. When
                    // the cloud group cannot be created, only the loading dialog is hidden.
                    if (tagCloudId != null) {
                        CloudSync.createCloudGroup(tagCloudId, group.name) { groupCloudId ->
                            if (groupCloudId != null) {
                                group.cloudId = groupCloudId
                                groupBox.put(group)
                                val cloudIds = ArrayList<Long>()
                                for (child in childList) {
                                    // Only works already uploaded (cloudId > 0) are moved in the
                                    // cloud.
                                    val cloudId = child.cloudId ?: 0L
                                    if (cloudId > 0L) {
                                        cloudIds.add(cloudId)
                                    }
                                }
                                // There is one source group id per moved cloud id. Inside a group
                                // with cloud id 7 and two uploaded children this is [7, 7];
                                // outside any group it is [0, 0].
                                val fromGroupIds = List(cloudIds.size) { currentGroup?.cloudId ?: 0L }
                                CloudSync.moveArchivesToGroup(cloudIds, fromGroupIds, groupCloudId) {
                                    callback(group)
                                    loadingDialog.hideLoading()
                                }
                            } else {
                                loadingDialog.hideLoading()
                            }
                        }
                    } else {
                        callback(group)
                    }
                } else {
                    callback(group)
                }
                return true
            }
            // Dropping a work onto an existing group needs only the source row; the group is
            // loaded by dst.id.
            if (srcDb == null) return false
            // 作品拖入已有组
            val dstGroup = groupBox.query {
                equal(GroupArchiveDB_.id, dst.id)
            }.find().first()
            srcDb.groupId = if (dstGroup.id > 0L) dstGroup.id.toString() else ""
            paintArchiveBox.put(srcDb)
            val context = context
            if (context != null && isLogin(context)) {
                val cloudId = srcDb.cloudId
                val groupCloudId = dst.cloudId
                // The cloud move runs only when both the work and the group have cloud ids;
                // otherwise callback runs at once.
                if (cloudId != null && groupCloudId != null) {
                    // Here the source is always sent as ungrouped (0), whatever group the work was
                    // in.
                    CloudSync.moveArchivesToGroup(listOf(cloudId), listOf(0L), groupCloudId) {
                        callback(dstGroup)
                    }
                } else {
                    callback(dstGroup)
                }
            } else {
                callback(dstGroup)
            }
            return true
        }
    }

    private var selectMode = false
    private val addExperience by lazy { arguments?.getBoolean("isAddExperience", false) ?: false }
    private val materialId by lazy { arguments?.getInt("materialId", -1) ?: -1 }
    private val progressDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * The upload button is enabled and fully opaque only while an item is selected; otherwise it
     * is half transparent.
     */
    private var selectedItem: ArchiveAdapter.ArchiveItem? = null
        set(value) {
            field = value
            viewBinding.tvShareUpload.animate().alpha(if (field == null) 0.5f else 1.0f).start()
            viewBinding.tvShareUpload.isEnabled = field != null
        }

    // 待创建画布的名称
    private var pendingCanvasName: String? = null

    //显示同步条
    private var syncBarVisible = false

    // 单轮实际显示过同步条
    private var syncBarShown = false

    // 等待显示的同步条
    private val pendingRunnables = ArrayList<Runnable>()

    private fun getGroupAdapter(): GroupActionAdapter? {
        val adapter = viewBinding.rvSelectActions.adapter
        if (adapter != null && adapter is GroupActionAdapter) {
            return adapter
        }
        return null
    }

    /**
     * The back button and the folder name always animate and show or hide together.
     */
    private fun forEachHeaderView(action: (View) -> Unit) {
        action(viewBinding.ivBack)
        action(viewBinding.tvFolderName)
    }

    private fun setSelectModeOf(value: Boolean) {
        selectMode = value
    }

    private fun openCloudArchiveSlide(it: View) {
        val activity = baseActivity
        if (activity != null) {
            CloudArchiveSlideView(activity).show()
        }
    }

    private fun openLocalSlide(it: View) {
        val activity = baseActivity
        if (activity != null) {
            LocalSaveSlideView(activity).show()
        }
    }

    private fun onSyncBarCancel(id: String?, it: View) {
        // This hide call is not forced, so if another bar was already shown this round, the hide
        // is queued behind it.
        showSyncBar(false, "", null, 0, true)
        if (id != null) {
            context?.let {
                // The key combines the bar's cancelKey and the user id, so each account keeps its
                // own 7-day mute per bar. showSyncBar reads it back.
                SpUtil.put(
                    it,
                    "sync_bar_cancel_time_${id}_${getUserId(PofiApplication.getContext())}",
                    System.currentTimeMillis()
                )
            }
        }
    }

    private fun initCategoryBar() {
        val activity = baseActivity ?: return
        viewBinding.rvSelectActions.layoutManager = LinearLayoutManager(activity, 0, false)
        // Decorations are added only once, since this runs again on every initView.
        if (viewBinding.rvSelectActions.itemDecorationCount == 0) {
            viewBinding.rvSelectActions.addItemDecoration(
                SpaceItemDecoration(dp2px(20f, activity), right = dp2px(20f, activity))
            )
            viewBinding.rvSelectActions.addItemDecoration(SelectItemDecoration())
        }
        viewBinding.rvSelectActions.itemAnimator = m8.c_2()
        val adapter: RecyclerView.Adapter<*> = GroupActionAdapter(activity)
        adapter.notifyDataSetChanged()
        viewBinding.rvSelectActions.adapter = adapter
        viewBinding.categoryTab.categoryIcon.setOnSingleClickListener {
            val slide = TagSortSheet(
                activity,
                if (isInGroup()) TagSortSheet.DisplayMode.SORT_ONLY else TagSortSheet.DisplayMode.EDIT_SORT_AND_TAG
            )
            slide.setListener(object : TagSortSheet.SortListener {
                override fun onSortChanged(rule: Int) {
                    SpUtil.put(activity, "main_index_sort_rule", rule)
                }
            })
            slide.show()
        }
        viewBinding.tvSelect.setOnSingleClickListener {
            logEvent("n_works_toolbar_Select")
            setSelectModeOf(!selectMode)
            refreshSelectMode()
        }
    }

    private fun reloadTags() {
        if (activity == null) return
        val context = context ?: return
        pendingRefresh = false
        val box = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)
        val userId = getUserId(context)
        val tags = box.query {
            // A logged-in user sees only their own tags. When logged out, tags with user id 0, -1
            // or null all count as anonymous.
            if (userId > 0L) {
                equal(TagArchiveDB_.userId, userId)
            } else {
                equal(TagArchiveDB_.userId, 0L).or().equal(TagArchiveDB_.userId, -1L).or()
                    .isNull(TagArchiveDB_.userId)
            }
            order(TagArchiveDB_.weight)
        }.find()
        // With no tags, a default one is stored and the method runs again. The new tag carries the
        // same userId the query uses, so the second pass finds it and the recursion stops.
        if (tags.isEmpty()) {
            // 没有分类时先建默认分类
            box.put(TagArchiveDB(0L, getStr(2131821067), 0, userId, null, true))
            reloadTags()
            return
        }
        // While a group is open, the active list is the group fragment in container; otherwise it
        // is the pager's current page.
        val fragment: ArchiveListFragment? = if (isInGroup()) {
            val found = childFragmentManager.findFragmentById(viewBinding.container.id)
            if (found != null && found is ArchiveListFragment) found else null
        } else {
            // FragmentStateAdapter tags the pages it adds as "f" plus the item id, so this finds
            // the current page's fragment. The same lookup is repeated in refreshSelectMode,
            // openGroup, the new-paint button and toTagEvent.
            childFragmentManager.findFragmentByTag(
                "f${viewBinding.viewPager.adapter?.getItemId(viewBinding.viewPager.currentItem)}"
            ) as ArchiveListFragment?
        }

        fun showTags() {
            tags.sortBy { it.sort }
            // This is read before showTagPages replaces the adapter, so the same tag can be
            // selected again at the end even if its position changed.
            val currentTagId = fragment?.tagId
            showTagPages(tags)
            val adapter = viewBinding.rvSelectActions.adapter
            if (selectMode && adapter != null && adapter is GroupActionAdapter) {
                adapter.showEmptyActions()
            }
            // 分类栏右侧给“选择”按钮让出位置
            viewBinding.tvSelect.doOnLayout {
                val selectWidth = viewBinding.tvSelect.measuredWidth
                viewBinding.categoryTab.cardView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMargins(right = selectWidth + dp2px(5f, context))
                }
            }
            // Tabs are rebuilt with the first one selected. The previous tag is restored below if
            // it still exists.
            viewBinding.categoryTab.clearTabs()
            viewBinding.categoryTab.addTabs(
                *tags.map { if (it.isDefault) getStr(2131821067) else it.name }.toTypedArray(),
                selectFirst = true
            ) { tab, index ->
                tab.view.tag = "tag_" + tags[index].id
            }
            viewBinding.categoryTab.setOnTabSelectedListener {
                // In select mode the page change is not animated.
                viewBinding.viewPager.setCurrentItem(viewBinding.categoryTab.selectedTabPosition, !selectMode)
            }
            // Tapping the selected tab again opens the rename dialog. The default tag cannot be
            // renamed.
            viewBinding.categoryTab.setOnTabReselectedListener {
                val tag = tagList[viewBinding.categoryTab.selectedTabPosition]
                if (tag.isDefault) {
                    return@setOnTabReselectedListener
                }
                val dialog = RenameDialog(context, true, true) { name ->
                    var newName = name
                    // A blank name is replaced by the fallback name, so a tag never ends up
                    // nameless.
                    if (newName.isBlank()) {
                        newName = getStr(2131822210)
                    }
                    tag.name = newName
                    // The cloud rename is sent only when logged in. The local row is saved and the
                    // RENAME event is posted in every case.
                    if (isLogin(context)) {
                        CloudSync.renameTag(tag.cloudId, newName)
                    }
                    box.put(tag)
                    EventBus.getDefault().post(TagEvent(tag, TagAction.RENAME))
                    true
                }
                dialog.dialogBinding.tvTitle.text = getStr(2131821888)
                dialog.dialogBinding.tvConfirm.text = context.getString(2131821038)
                dialog.dialogBinding.etName.setText(tag.name)
                val nameView: TextView = dialog.dialogBinding.etName
                val tagName = tag.name
                nameView.hint = if (tagName.isBlank()) getStr(2131821323) else tagName
                dialog.show()
            }
            viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    // 0 is ViewPager2's idle scroll state, so Select can only be tapped while the
                    // pager is at rest.
                    viewBinding.tvSelect.isEnabled = state == 0
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    LogUtil.d("position $position")
                    viewBinding.categoryTab.selectTab(viewBinding.viewPager.currentItem)
                    val pageFragment = childFragmentManager.findFragmentByTag(
                        "f${viewBinding.viewPager.adapter?.getItemId(position)}"
                    ) as ArchiveListFragment?
                    pageFragment?.adapter?.setListener(archiveListener)
                }
            })
            if (currentTagId != null) {
                val index = tags.indexOfFirst { it.id == currentTagId }
                if (index != -1) {
                    viewBinding.categoryTab.selectTab(index)
                }
            }
        }

        // When logged in, the tag request must succeed before tabs are drawn. The tabs still come
        // from the local query above.
        if (isLogin(context)) {
            PaintApi.getInstance().getCreate2dCategories(object : ResponseCallback<ArchiveTagBean>(ArchiveTagBean::class.java) {
                override fun onSuccess(response: ArchiveTagBean) {
                    super.onSuccess(response)
                    showTags()
                }
            })
        } else {
            showTags()
        }
    }

    /**
     * Replaces the pager adapter and resets tagList and fragmentsByTag. The page count always
     * equals tagList.size, so tagList must only change along with the adapter.
     */
    private fun showTagPages(tags: List<TagArchiveDB>) {
        if (activity == null) return
        tagList.clear()
        tagList.addAll(tags)
        fragmentsByTag.clear()
        viewBinding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val tag = tagList[position]
                val fragment = ArchiveListFragment.newInstance(
                    tag.id,
                    (SpUtil.get(
                        requireActivity(),
                        "main_index_sort_rule",
                        ArchiveSort.Rule.CREATE_TIME_DESC.value
                    ) as Number).toInt(),
                    addExperience
                )
                fragment.setArchiveListener(archiveListener)
                fragmentsByTag[tag.hashCode().toString()] = fragment
                return fragment
            }

            override fun getItemCount(): Int = tagList.size
        }
    }

    /**
     * Hides the bar first. When logged out with more than 3 works (for example 4) belonging to
     * this user or to no user, it offers login. When logged in with used >= total, it offers cloud
     * space; otherwise it refreshes the user profile. Both prompts can be muted for 7 days.
     */
    private fun checkCloudCapacity() {
        val context = context ?: return
        showSyncBar(false, "", null, 0, false)
        val localCount = paintArchiveBox.query {
            equal(PaintArchiveDB_.userId, getUserId(context)).or().isNull(PaintArchiveDB_.userId)
        }.count()
        if (!isLogin(context)) {
            // 未登录且本地作品较多时提示登录
            if (localCount > 3L) {
                showSyncBar(true, getStr(2131822072), null, 1, true, "login", {
                    val activity = baseActivity
                    if (activity != null) {
                        TabbedDialog(activity).show()
                    }
                })
            }
        } else {
            PaintApi.getInstance().getCapacity(object :
                ResponseCallback<CloudArchiveCapacityBean>(CloudArchiveCapacityBean::class.java) {
                override fun onSuccess(response: CloudArchiveCapacityBean) {
                    super.onSuccess(response)
                    val data = response.data
                    if (data != null) {
                        if (data.used >= data.total) {
                            showSyncBar(true, getStr(2131822073), null, 1, true, "over_cloud_size", {
                                val activity = baseActivity
                                if (activity != null) {
                                    CloudArchiveSlideView(activity).show()
                                }
                            })
                        } else {
                            requestUserSelf { bean ->
                                saveUserSelf(bean)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Copies one work under a new uuid. A local work is copied from its folder; a cloud work is
     * downloaded first. In both cases the new row is the source row with a new id, uuid, time and
     * name, and no cloud ids.
     */
    private fun copyArchive(item: ArchiveAdapter.ArchiveItem?, groupId: Long? = null) {
        val activity = activity ?: return
        if (item == null) return
        val db = item.paintArchive ?: return
        val cloudId = item.cloudId
        if (cloudId == null) {
            val newUuid = UuidHelper.newUuid()
            val srcDir = File(requireActivity().archiveDir(db.uuid))
            val srcPcp = File(srcDir, "pcp")
            if (srcDir.isDirectory && srcDir.exists() && srcPcp.exists()) {
                val builder = PofiCreateArchive.parseFrom(srcPcp.readBytes()).toBuilder()
                builder.setArchiveUUID(newUuid)
                val archive = builder.build()
                val dstDir = File(requireActivity().archiveDir(newUuid))
                dstDir.mkdirs()
                // The copy overwrites everything, so the rewritten pcp must be written after it;
                // the other order would bring back the old uuid.
                srcDir.copyRecursively(dstDir, true)
                File(dstDir, "pcp").writeBytes(archive.toByteArray())
                // 以旧 uuid 命名的文件改为新 uuid
                for (file in dstDir.listFiles() ?: arrayOf()) {
                    if (!file.isDirectory) {
                        if (file.nameWithoutExtension == db.uuid) {
                            if (!file.extension.isBlank()) {
                                file.renameTo(File(dstDir, newUuid + "." + file.extension))
                            } else {
                                file.renameTo(File(dstDir, newUuid))
                            }
                        }
                    }
                }
            } else {
                ToastUtil.get().show(getStr(2131822206))
            }
            // The row copy runs even when the source folder was missing and only the toast was
            // shown.
            val dstDir = File(requireActivity().archiveDir(newUuid))
            val copyDb = paintArchiveBox.query {
                equal(PaintArchiveDB_.archiveUUID, db.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.find().firstOrNull()
            if (copyDb != null) {
                val oldId = copyDb.id
                // An id of 0 makes ObjectBox put insert a new row instead of overwriting the
                // source row.
                copyDb.id = 0L
                copyDb.previewPath = File(dstDir, "$newUuid.png").absolutePath
                copyDb.uuid = newUuid
                copyDb.createTime = System.currentTimeMillis()
                copyDb.name = copyDb.name + " " + getStr(2131821026)
                if (groupId != null) {
                    copyDb.groupId = if (groupId > 0L) groupId.toString() else ""
                }
                // Cleared so the copy is not linked to the source's cloud record.
                copyDb.cloudId = null
                copyDb.cloudUpdateTime = null
                copyDb.id = paintArchiveBox.put(copyDb)
                EventBus.getDefault().post(
                    ArchiveRefreshEvent(ArchiveRefreshType.COPY_A_ARCHIVE, arrayOf<Any>(oldId, copyDb))
                )
            } else {
                // If the source row is gone, the folders are rescanned so the copied folder is
                // registered from its pcp.
                scanLocalArchives()
            }
        } else {
            // 云端作品先下载再复制
            val newUuid = UUID.randomUUID().toString()
            progressDialog.showLoading()
            CloudSync.downloadArchive(
                cloudId,
                newUuid,
                File(activity.cloudArchiveDir(newUuid, getUserId(activity)))
            ) { file ->
                if (file != null) {
                    val builder = PofiCreateArchive.parseFrom(File(file, "pcp").readBytes()).toBuilder()
                    builder.setArchiveUUID(newUuid)
                    val archive = builder.build()
                    val dstDir = File(requireActivity().archiveDir(newUuid))
                    dstDir.mkdirs()
                    file.copyRecursively(dstDir, true)
                    File(dstDir, "pcp").writeBytes(archive.toByteArray())
                    for (child in dstDir.listFiles() ?: arrayOf()) {
                        if (!child.isDirectory) {
                            // Files are matched on the source item's uuid, as in the local branch.
                            if (child.nameWithoutExtension == db.uuid) {
                                if (!child.extension.isBlank()) {
                                    child.renameTo(File(dstDir, newUuid + "." + child.extension))
                                } else {
                                    child.renameTo(File(dstDir, newUuid))
                                }
                            }
                        }
                    }
                    val copyDb = paintArchiveBox.query {
                        equal(PaintArchiveDB_.archiveUUID, db.uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    }.find().firstOrNull()
                    if (copyDb != null) {
                        val oldId = copyDb.id
                        copyDb.id = 0L
                        copyDb.previewPath = File(dstDir, "$newUuid.png").absolutePath
                        copyDb.uuid = newUuid
                        copyDb.createTime = System.currentTimeMillis()
                        copyDb.name = copyDb.name + " " + getStr(2131821026)
                        if (groupId != null) {
                            copyDb.groupId = if (groupId > 0L) groupId.toString() else ""
                        }
                        copyDb.cloudId = null
                        copyDb.cloudUpdateTime = null
                        copyDb.id = paintArchiveBox.put(copyDb)
                        EventBus.getDefault().post(
                            ArchiveRefreshEvent(ArchiveRefreshType.COPY_A_ARCHIVE, arrayOf<Any>(oldId, copyDb))
                        )
                    } else {
                        scanLocalArchives()
                    }
                    progressDialog.hideLoading()
                    // Sync starts after the local copy so the new work gets uploaded.
                    CloudSync.startSync(true) { }
                } else {
                    progressDialog.hideLoading()
                    ToastUtil.get().show(getStr(2131821027))
                }
            }
        }
    }

    /**
     * Brings the database in line with the archive folders. A folder with a pcp but no row gets a
     * new row. A row whose tag is -1 or no longer exists moves to the first tag found. Tags are
     * then reloaded, after a sync when logged in.
     */
    private fun scanLocalArchives() {
        if (context == null) return
        val box = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)
        val rootDir = File(requireContext().archiveRootDir())
        val tags = box.query { }.find()
        val dirs = rootDir.listFiles()
        if (dirs != null) {
            for (dir in dirs) {
                if (dir.isDirectory) {
                    val children = dir.listFiles()
                    if (children != null && children.isNotEmpty()) {
                        val pcp = File(dir, "pcp")
                        if (pcp.exists()) {
                            val archive = PofiCreateArchive.parseFrom(pcp.readBytes())
                            // Rows are matched on the uuid inside pcp, not on the folder name.
                            val exists = paintArchiveBox.query()
                                .equal(
                                    PaintArchiveDB_.archiveUUID,
                                    archive.archiveUUID,
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                ).build().find()
                            if (exists.isEmpty()) {
                                // 目录中有但数据库里没有的作品补录
                                paintArchiveBox.put(
                                    PaintArchiveDB(
                                        name = archive.archiveName,
                                        width = archive.archiveSize.width.toInt(),
                                        height = archive.archiveSize.height.toInt(),
                                        previewPath = File(dir, archive.archiveUUID + ".png").absolutePath,
                                        uuid = archive.archiveUUID,
                                        createTime = System.currentTimeMillis(),
                                        updateTime = System.currentTimeMillis(),
                                        openTime = System.currentTimeMillis(),
                                        syncState = 0,
                                        userId = context?.let { getUserId(it) }
                                    )
                                )
                            } else {
                                val db = exists.first()
                                if (db.tagId != -1L) {
                                    if (tags.firstOrNull { it.id == db.tagId } != null) {
                                        continue
                                    }
                                }
                                // 分类已不存在时归入第一个分类
                                val firstTag = tags.firstOrNull()
                                if (firstTag != null) {
                                    db.tagId = firstTag.id
                                    paintArchiveBox.put(db)
                                }
                            }
                        }
                    }
                }
            }
        }
        val context = context
        if (context != null && isLogin(context)) {
            // When logged in, sync starts 2 s later and tags reload when it finishes. When logged
            // out, tags reload at once.
            MainScope().launch {
                delay(2000L)
                CloudSync.startSync(true) {
                    reloadTags()
                }
            }
        } else {
            reloadTags()
        }
    }

    /**
     * Returns true when the move was applied immediately, and false when it waits on cloud calls.
     * When logged in, local rows change only after the cloud group is created and the cloud move
     * finishes.
     */
    private fun moveToGroup(
        items: List<ArchiveAdapter.ArchiveItem>,
        group: GroupArchiveDB,
        fragment: ArchiveListFragment,
        keepSelect: Boolean,
        onMoved: () -> Unit
    ): Boolean {
        val dbList = items.map { it.paintArchive }.filterNotNull()

        fun applyMove() {
            for (db in dbList) {
                // Every selected work points at the group locally, whether uploaded or not.
                db.groupId = group.id.toString()
            }
            paintArchiveBox.put(dbList)
            // This is called while in select mode, so the toggle leaves it.
            setSelectModeOf(!selectMode)
            refreshSelectMode()
            getGroupAdapter()?.showEmptyActions()
            onMoved()
            // Inside a group, the whole list is refreshed by event. On a tag page, the fragment
            // animates the move itself after 200 ms.
            if (isInGroup()) {
                EventBus.getDefault().post(ArchiveRefreshEvent())
            } else {
                MainScope().launch {
                    delay(200L)
                    fragment.onArchivesMoved(group.id, dbList, keepSelect)
                }
            }
        }

        val context = context
        if (context != null && isLogin(context)) {
            loadingDialog.showLoading()
            val tagCloudId = CloudSync.getCloudTagId(fragment.tagId)
            if (tagCloudId != null) {
                CloudSync.createCloudGroup(tagCloudId, group.name) { groupCloudId ->
                    if (groupCloudId != null) {
                        group.cloudId = groupCloudId
                        groupBox.put(group)
                        val cloudIds = ArrayList<Long>()
                        for (db in dbList) {
                            val cloudId = db.cloudId ?: 0L
                            if (cloudId > 0L) {
                                cloudIds.add(cloudId)
                            }
                        }
                        // As in onMerge, there is one source group per moved cloud id: the open
                        // group's cloud id, or 0.
                        val fromGroupIds = List(cloudIds.size) { currentGroup?.cloudId ?: 0L }
                        CloudSync.moveArchivesToGroup(cloudIds, fromGroupIds, groupCloudId) {
                            applyMove()
                            loadingDialog.hideLoading()
                        }
                    } else {
                        loadingDialog.hideLoading()
                    }
                }
            }
            return false
        }
        applyMove()
        return true
    }

    /**
     * Builds and saves a new archive for the chosen type. When the panel closes, its row is
     * inserted at the top of the list and the paint screen opens. Unity3D and the interactive
     * types create nothing; other unknown types show a toast.
     */
    private fun createCanvas(
        fragment: ArchiveListFragment?,
        slide: DrawTargetView,
        tagId: Long,
        toolsInfo: PofiCreateOpenToolsInfo
    ) {
        if (fragment == null) return
        val ext = PCPExt()
        val brushExt = PofiBrushExt(brushSize = 0)
        if (toolsInfo.brushId >= 0) {
            brushExt.brushId = toolsInfo.brushId
        }
        ext.brush = brushExt
        var pcpNew: PofiCreateArchive? = null
        // Each type replaces this; it stays a no-op for types that create nothing.
        var actionToPaint: (View?) -> Unit = { }
        when (PofiCreateArchive.ArchiveType.forNumber(toolsInfo.archiveType)) {
            PofiCreateArchive.ArchiveType.Unity3D,
            PofiCreateArchive.ArchiveType.InteractiveComic,
            PofiCreateArchive.ArchiveType.InteractiveAnime -> {
            }

            PofiCreateArchive.ArchiveType.Paint2D -> {
                val size = Common.Size.newBuilder().run {
                    setHeight(toolsInfo.height)
                    setWidth(toolsInfo.width)
                    build()
                }
                val archive = ArchiveFactory.createArchive(
                    requireActivity(),
                    UuidHelper.newUuid(),
                    PofiCreateArchive.ArchiveType.Paint2D,
                    size
                )
                pcpNew = archive
                val builder = archive.toBuilder()
                builder.setArchiveName(getStr(2131822210))
                builder.setExt(GsonHolder.gson.s(ext))
                val paintUuid = UuidHelper.newUuid()
                builder.addPaintArchives(paintUuid)
                builder.setLastLoadPaintArchiveUUID(paintUuid)
                pcpNew = builder.build()
                // runBlocking waits on the main thread until the archive is saved. This guarantees
                // the pcp exists before the paint screen is opened with its path.
                runBlocking {
                    ArchiveFactory.save(pcpNew!!)
                }
                PofiApplication.setAppType(AppType.PAINT)
                actionToPaint = { view ->
                    val intent = Intent(requireActivity(), PaintActivity::class.java)
                    intent.putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.value)
                    intent.putExtra("paintType", 1)
                    intent.putExtra("openToolsInfo", toolsInfo)
                    intent.putExtra("PCP_path", File(archiveDirPath(pcpNew!!.archiveUUID), "pcp").absolutePath)
                    intent.putExtra("archiveUUID", pcpNew!!.archiveUUID)
                    intent.putExtra("brush_save_to_tag", tagId)
                    intent.putExtra("brush_save_to_group", currentGroup?.id ?: -1L)
                    startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(context as Activity, view, "preview").toBundle()
                    )
                }
            }

            PofiCreateArchive.ArchiveType.NormalComic -> {
                // 漫画需要先选模板
                TemplatePickerDialog(baseActivity!!) { template ->
                    val size = Common.Size.newBuilder().run {
                        setHeight(toolsInfo.height)
                        setWidth(toolsInfo.width)
                        build()
                    }
                    // pcpNew is set only once a template is picked. Until then, the dismiss
                    // listener below sees null and inserts nothing.
                    pcpNew = ArchiveFactory.createArchive(
                        requireActivity(),
                        UuidHelper.newUuid(),
                        PofiCreateArchive.ArchiveType.NormalComic,
                        size
                    )
                    val builder = pcpNew!!.toBuilder()
                    builder.setArchiveName(getStr(2131822210))
                    builder.setExt(GsonHolder.gson.s(ext))
                    val paintUuid = UuidHelper.newUuid()
                    builder.addPaintArchives(paintUuid)
                    builder.setLastLoadPaintArchiveUUID(paintUuid)
                    pcpNew = builder.build()
                    runBlocking {
                        ArchiveFactory.save(pcpNew!!)
                    }
                    PofiApplication.setAppType(AppType.PAINT)
                    actionToPaint = { _ ->
                        val intent = Intent(requireActivity(), PaintActivity::class.java)
                        intent.putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.value)
                        intent.putExtra("paintType", 2)
                        intent.putExtra("openToolsInfo", toolsInfo)
                        intent.putExtra("comic_template_id", template.id)
                        intent.putExtra(
                            "PCP_path",
                            File(archiveDirPath(pcpNew!!.archiveUUID), "pcp").absolutePath
                        )
                        intent.putExtra("archiveUUID", pcpNew!!.archiveUUID)
                        intent.putExtra("brush_save_to_tag", tagId)
                        intent.putExtra("brush_save_to_group", currentGroup?.id ?: -1L)
                        startActivity(intent)
                    }
                }.show()
            }

            PofiCreateArchive.ArchiveType.NormalAnime -> {
                val size = Common.Size.newBuilder().run {
                    setHeight(toolsInfo.height)
                    setWidth(toolsInfo.width)
                    build()
                }
                pcpNew = ArchiveFactory.createArchive(
                    requireActivity(),
                    UuidHelper.newUuid(),
                    PofiCreateArchive.ArchiveType.NormalAnime,
                    size
                )
                val builder = pcpNew!!.toBuilder()
                builder.setArchiveName(getStr(2131822210))
                builder.setExt(GsonHolder.gson.s(ext))
                val paintUuid = UuidHelper.newUuid()
                builder.addPaintArchives(paintUuid)
                builder.setLastLoadPaintArchiveUUID(paintUuid)
                pcpNew = builder.build()
                runBlocking {
                    ArchiveFactory.save(pcpNew!!)
                }
                PofiApplication.setAppType(AppType.PAINT)
                actionToPaint = { _ ->
                    val intent = Intent(requireActivity(), PaintActivity::class.java)
                    intent.putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.value)
                    intent.putExtra("paintType", 4)
                    intent.putExtra("openToolsInfo", toolsInfo)
                    intent.putExtra("PCP_path", File(archiveDirPath(pcpNew!!.archiveUUID), "pcp").absolutePath)
                    intent.putExtra("archiveUUID", pcpNew!!.archiveUUID)
                    intent.putExtra("brush_save_to_tag", tagId)
                    intent.putExtra("brush_save_to_group", currentGroup?.id ?: -1L)
                    startActivity(intent)
                }
            }

            else -> ToastUtil.get().show(getStr(2131821650))
        }
        // 面板关闭后写入数据库、插到列表首位，再跳转绘画页
        slide.setOnDismissListener {
            // Nothing was created for this type, or the comic template has not been picked yet.
            if (pcpNew == null) {
                return@setOnDismissListener
            }
            val archive = pcpNew!!
            val dir = File(requireActivity().archiveRootDir(), archive.archiveUUID)
            val db = PaintArchiveDB(
                name = archive.archiveName,
                width = archive.archiveSize.width.toInt(),
                height = archive.archiveSize.height.toInt(),
                tagId = tagId,
                groupId = (currentGroup?.id ?: "").toString(),
                previewPath = File(dir, archive.archiveUUID + ".png").absolutePath,
                uuid = archive.archiveUUID,
                createTime = System.currentTimeMillis(),
                updateTime = System.currentTimeMillis(),
                openTime = System.currentTimeMillis(),
                syncState = 0,
                userId = context?.let { getUserId(it) },
                cloudId = null,
                cloudUpdateTime = null
            )
            val newId = paintArchiveBox.put(db)
            db.id = newId
            fragment?.adapter?.addData(
                0,
                arrayOf(
                    ArchiveAdapter.ArchiveItem(
                        newId, false, 0, db.name, db, emptyList(), db.updateTime, db.previewPath,
                        width = db.width, height = db.height
                    )
                )
            )
            fragment?.recyclerView?.smoothScrollToPosition(0)
            // The 500 ms wait lets the new first item be laid out. Its preview view is passed on,
            // and may be null if item 0 has no view yet. Only the Paint2D launch uses it, as a
            // shared element.
            mainHandler.postDelayed({
                val layoutManager = fragment.recyclerView.layoutManager as GridLayoutManager
                val firstItem = layoutManager.findViewByPosition(0)
                actionToPaint(firstItem?.findViewById(2131297022))
            }, 500L)
        }
    }

    /**
     * Applies selectMode to the active list and the header. Entering hides the tag strip and shows
     * the select actions. Leaving reverses this and applies any tag reload deferred while
     * selecting.
     */
    private fun refreshSelectMode() {
        if (activity == null) return
        if (!addExperience) {
            // In add-experience mode, pager swiping is left as it is.
            viewBinding.viewPager.isUserInputEnabled = !selectMode
        }
        val fragment: ArchiveListFragment? = if (isInGroup()) {
            val found = childFragmentManager.findFragmentById(viewBinding.container.id)
            if (found != null && found is ArchiveListFragment) found else null
        } else {
            childFragmentManager.findFragmentByTag(
                "f${viewBinding.viewPager.adapter?.getItemId(viewBinding.viewPager.currentItem)}"
            ) as ArchiveListFragment?
        }
        if (fragment == null) return
        fragment.setSelectMode(selectMode)
        if (selectMode) {
            if (!addExperience) {
                viewBinding.selectLayer.animateVisible(200L)
                viewBinding.categoryTab.animateGone(200L)
            }
            viewBinding.tvSelect.animateText(getStr(2131820750), textColor = -1929379841, animate = true)
            // The listener is rebound on each entry so actions go to the list that is active now.
            getGroupAdapter()?.setActionListener(object : GroupActionAdapter.ActionListener {
                override fun onAction(action: Int) {
                    fragment.handleSelectAction(action)
                }
            })
            getGroupAdapter()?.showEmptyActions()
        } else {
            viewBinding.selectLayer.animateGone(200L)
            viewBinding.categoryTab.animateVisible(200L)
            viewBinding.tvSelect.animateText(getStr(2131821947), textColor = -1929379841, animate = true)
            getGroupAdapter()?.hideActions()
            if (pendingRefresh) {
                reloadTags()
            }
        }
    }

    private fun showSyncBar(
        visible: Boolean,
        message: String,
        action: ((TextView) -> Unit)? = null,
        showType: Int,
        showClose: Boolean,
        cancelKey: String? = null,
        barClick: ((View) -> Unit)? = null,
        force: Boolean = false
    ) {
        // cancelKey must match the key written in onSyncBarCancel, including the user id suffix,
        // or cancelling has no effect.
        if (cancelKey != null) {
            // 用户关闭过的提示 7 天内不再显示
            val lastTime = context?.let {
                (SpUtil.get(
                    it,
                    "sync_bar_cancel_time_${cancelKey}_${getUserId(PofiApplication.getContext())}",
                    0L
                ) as Number).toLong()
            } ?: Long.MAX_VALUE
            // A key cancelled within the last 7 days suppresses the bar. For example, a cancel 3
            // days ago gives 259,200,000 ms, which is under 604,800,000. A key never cancelled
            // reads 0, so the gap is huge and the bar shows. Without a context lastTime is
            // Long.MAX_VALUE, the difference is negative, and the bar is always suppressed.
            if (System.currentTimeMillis() - lastTime < TimeUnit.DAYS.toMillis(7L)) {
                return
            }
        }
        // In add-experience mode no sync bar is ever shown. The check sits before queueing, so
        // nothing is queued either.
        if (addExperience) return
        // Once a bar has been shown in this round, an unforced call is queued and replayed later
        // with force = true. This makes messages show one after another instead of overwriting
        // each other. Forced calls, such as progress updates, bypass the queue.
        if (syncBarShown && !force) {
            pendingRunnables.add(Runnable {
                showSyncBar(visible, message, action, showType, showClose, cancelKey, barClick, true)
            })
            return
        }
        val rootSet = ConstraintSet()
        rootSet.clone(viewBinding.root)
        val transition = TransitionSet()
        transition.addTransition(h1.f_2())
        transition.addTransition(h1.g_2())
        transition.addTransition(h1.h_2())
        // 0 is TransitionSet's together ordering, so all added transitions run at once.
        transition.setOrdering(0)
        val barSet = ConstraintSet()
        barSet.clone(viewBinding.syncLayout)
        viewBinding.closeSyncBar.setOnSingleClickListener {
            onSyncBarCancel(cancelKey, it)
        }
        if (visible) {
            // The rounded background is created once; later calls only animate its colour.
            if (viewBinding.syncLayout.background == null) {
                viewBinding.syncLayout.background = createRoundDrawable(-1, dp2pxF(12f, context))
            }
            // Visibility values are the View constants: 0 visible, 4 invisible, 8 gone. The close
            // button becomes invisible rather than gone, so it keeps its space in the bar.
            barSet.setVisibility(viewBinding.closeSyncBar.id, if (showClose) 0 else 4)
            when (showType) {
                1 -> {
                    viewBinding.syncLayout.animateBackgroundColor(-16222024, 200L)
                    viewBinding.closeSyncBar.setTintColor(-16777216)
                    viewBinding.tvSyncContent.setTextColor(alphaColor(-16777216, 0.9f))
                }

                2 -> {
                    viewBinding.syncLayout.animateBackgroundColor(-184272, 200L)
                    viewBinding.closeSyncBar.setTintColor(-1)
                    viewBinding.tvSyncContent.setTextColor(-1)
                }

                3 -> {
                    viewBinding.syncLayout.animateBackgroundColor(-13577896, 200L)
                    viewBinding.closeSyncBar.setTintColor(-16777216)
                    viewBinding.tvSyncContent.setTextColor(alphaColor(-16777216, 0.9f))
                }

                4 -> {
                    viewBinding.syncLayout.animateBackgroundColor(-22528, 200L)
                    viewBinding.closeSyncBar.setTintColor(-16777216)
                    viewBinding.tvSyncContent.setTextColor(alphaColor(-16777216, 0.9f))
                }
            }
            viewBinding.tvSyncContent.text = message
            rootSet.setVisibility(viewBinding.syncLayout.id, 0)
            // The action button shows only when an action callback is given. The arrow shows only
            // when the bar itself is clickable.
            barSet.setVisibility(viewBinding.syncWithButton.id, if (action == null) 8 else 0)
            barSet.setVisibility(viewBinding.syncArrow.id, if (barClick == null) 8 else 0)
            if (action != null) {
                action(viewBinding.syncWithButton)
            }
            viewBinding.syncLayout.setOnSingleClickListener(barClick)
        } else {
            // Hiding clears only the long-click listener. The click listener set while visible
            // stays until the next show replaces it.
            viewBinding.syncLayout.setOnLongClickListener(null)
            rootSet.setVisibility(viewBinding.syncLayout.id, 8)
        }
        val wasVisible = syncBarVisible
        // The order of steps matters for the animation. Hiding swaps the bar content first and
        // collapses the bar 500 ms later. Showing opens the bar first and shifts the pager and
        // group container down by 74 dp, then swaps the content 500 ms later.
        if (wasVisible != visible) {
            if (wasVisible) {
                // 先刷新条内容，再收起整条
                MainScope().launch {
                    delay(500L)
                    val hideTransition = TransitionSet()
                    hideTransition.addTransition(h1.f_2())
                    hideTransition.addTransition(h1.g_2())
                    hideTransition.addTransition(h1.h_2())
                    MainScope().launch {
                        viewBinding.viewPager.requestLayout()
                    }
                    TransitionManager.beginDelayedTransition(viewBinding.root, hideTransition)
                    rootSet.setVisibility(viewBinding.syncLayout.id, 8)
                    rootSet.setMargin(viewBinding.viewPager.id, 4, 0)
                    rootSet.setTranslationY(viewBinding.viewPager.id, 0f)
                    rootSet.setTranslationY(viewBinding.container.id, 0f)
                    rootSet.applyTo(viewBinding.root)
                }
                TransitionManager.beginDelayedTransition(viewBinding.syncLayout, transition)
                barSet.applyTo(viewBinding.syncLayout)
            } else {
                // 先展开整条，再刷新条内容
                val showTransition = TransitionSet()
                showTransition.addTransition(h1.f_2())
                showTransition.addTransition(h1.g_2())
                showTransition.addTransition(h1.h_2())
                TransitionManager.beginDelayedTransition(viewBinding.root, showTransition)
                MainScope().launch {
                    delay(500L)
                    MainScope().launch {
                        viewBinding.viewPager.requestLayout()
                    }
                    TransitionManager.beginDelayedTransition(viewBinding.syncLayout, transition)
                    barSet.applyTo(viewBinding.syncLayout)
                }
                rootSet.setVisibility(viewBinding.syncLayout.id, 0)
                // The same 74 dp is used for both the pager and the container. The hide branch
                // resets both to 0.
                rootSet.setMargin(viewBinding.viewPager.id, 4, dp2px(74f, context))
                rootSet.setTranslationY(viewBinding.viewPager.id, dp2px(74f, context).toFloat())
                rootSet.setTranslationY(viewBinding.container.id, dp2px(74f, context).toFloat())
                rootSet.applyTo(viewBinding.root)
            }
        } else {
            // The queue is drained only when visibility does not change. 500 ms later the oldest
            // queued call runs; when nothing is queued, syncBarShown is cleared so the next call
            // shows directly.
            MainScope().launch {
                delay(500L)
                if (pendingRunnables.isNotEmpty()) {
                    pendingRunnables.removeAt(0).run()
                } else {
                    syncBarShown = false
                }
            }
            TransitionManager.beginDelayedTransition(viewBinding.syncLayout, transition)
            barSet.applyTo(viewBinding.syncLayout)
        }
        // syncBarShown is set even when hiding, so a call made right after a hide is queued as
        // well.
        syncBarShown = true
        syncBarVisible = visible
    }

    /**
     * Uploads the selected item as material. A thumbnail that is already a web URL is sent as is;
     * a local path is uploaded first and the returned URL is sent. An empty URL shows a toast, and
     * a non-string thumbnail only hides the dialog.
     */
    private fun uploadSelected() {
        progressDialog.showLoading()
        val item = selectedItem!!
        val upload: (String) -> Unit = { url ->
            val paintType = item.paintType
            PaintApi.getInstance().uploadMaterial(
                url, item.title, paintType, "", materialId.toString(),
                object : ResponseCallback<GlobalBean>(GlobalBean::class.java) {
                    override fun onSuccess(response: GlobalBean) {
                        super.onSuccess(response)
                        progressDialog.hideLoading()
                    }
                }
            )
        }
        val thumbnail = item.thumbnail
        if (thumbnail != null && thumbnail is String) {
            if (isNetUrl(thumbnail)) {
                upload(thumbnail)
            } else {
                requireActivity().uploadFile(
                    File(thumbnail),
                    type = 1,
                    dir = "feel/",
                    onResult = { url, success ->
                        if (success) {
                            if (url == "") {
                                progressDialog.hideLoading()
                                ToastUtil.get().show(getStr(2131822220))
                            } else {
                                upload(url)
                            }
                        }
                    }
                )
            }
            return
        }
        progressDialog.hideLoading()
    }

    /**
     * With a group id, opens that group over the pager; with none, closes the open group. The same
     * animator runs forward to open and in reverse to close.
     */
    fun openGroup(groupId: Long? = null, clickPoint: Point? = null) {
        if (activity == null) return
        // A close is ignored while the header is not fully in place (translationY not 0). This
        // covers mid-animation and when no group is open.
        if (groupId == null && viewBinding.ivBack.translationY != 0f) {
            return
        }
        // In select mode, the group opens only after the user confirms leaving select mode. The
        // retry passes no clickPoint.
        if (selectMode) {
            // 选择模式下需确认退出选择后再打开
            val dialog = ConfirmDialog(requireContext(), true, onConfirm = {
                setSelectModeOf(!selectMode)
                refreshSelectMode()
                openGroup(groupId)
            })
            dialog.dialogBinding.tvContent.text = getStr(2131822267)
            dialog.show()
            return
        }
        // The header slides from minus its height to 0. For a 48 px back button, translationY goes
        // from -48 to 0 while its alpha goes from 0 to 1 and the pager fades out.
        val animator = ValueAnimator.ofFloat(-viewBinding.ivBack.measuredHeight.toFloat(), 0f)
        animator.addUpdateListener { animation ->
            forEachHeaderView { view ->
                view.translationY = animation.animatedValue as Float
                view.alpha = animation.animatedFraction
            }
            if (addExperience) {
                viewBinding.addExperienceLayout.translationY =
                    viewBinding.ivBack.translationY + viewBinding.ivBack.measuredHeight
                viewBinding.addExperienceLayout.alpha = 1f - animation.animatedFraction
            }
            viewBinding.tabLayoutTitle.translationY =
                viewBinding.ivBack.translationY + viewBinding.ivBack.measuredHeight
            viewBinding.tabLayoutTitle.alpha = 1f - animation.animatedFraction
            viewBinding.categoryTab.tabLayout.alpha = 1f - animation.animatedFraction
            viewBinding.viewPager.alpha = 1f - animation.animatedFraction
            viewBinding.container.alpha = animation.animatedFraction
        }
        animator.duration = 350L
        animator.interpolator = EaseInterpolator.create()
        if (groupId == null) {
            // 关闭组
            val groupFragment = childFragmentManager.findFragmentById(viewBinding.container.id)
            // Cleared before the animation so isInGroup() is already false while it runs.
            currentGroup = null
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    forEachHeaderView { it.visibility = View.INVISIBLE }
                    viewBinding.tvFolderName.text = ""
                    viewBinding.container.animateGone(0L)
                    if (groupFragment != null) {
                        childFragmentManager.beginTransaction().remove(groupFragment).commit()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    viewBinding.categoryTab.tabLayout.animateVisible()
                    viewBinding.viewPager.animateVisible()
                }
            })
            animator.reverse()
            // The fragment is told at once, but it is removed from container only when the reverse
            // animation ends.
            if (groupFragment is ArchiveListFragment) {
                groupFragment.closeGroup()
            }
        } else {
            // An id with no stored group does nothing.
            val group = groupBox.query {
                equal(GroupArchiveDB_.id, groupId)
            }.find().firstOrNull() ?: return
            currentGroup = group
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    viewBinding.categoryTab.tabLayout.animateGone(0L)
                    viewBinding.viewPager.animateGone(0L)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    viewBinding.container.animateVisible()
                    val pageFragment = childFragmentManager.findFragmentByTag(
                        "f${viewBinding.viewPager.adapter?.getItemId(viewBinding.viewPager.currentItem)}"
                    ) as ArchiveListFragment?
                    if (pageFragment != null) {
                        val transaction = childFragmentManager.beginTransaction()
                        // The group list uses the current page's tag and sort rule, plus the
                        // selected item id, or -1.
                        val groupFragment = ArchiveListFragment.newGroupInstance(
                            pageFragment.tagId,
                            pageFragment.sortRule.value,
                            groupId,
                            clickPoint,
                            addExperience,
                            selectedItem?.id ?: -1L
                        )
                        groupFragment.setArchiveListener(archiveListener)
                        transaction.replace(viewBinding.container.id, groupFragment).commit()
                    }
                    viewBinding.tvFolderName.text = group.name
                    forEachHeaderView { it.visibility = View.VISIBLE }
                }
            })
            animator.start()
        }
    }

    /**
     * This also runs again after every login. It clears the open group and any leftover group
     * fragment, and one-time setup below is guarded by counts.
     */
    override fun initView() {
        currentGroup = null
        if (activity != null) {
            val fragment = childFragmentManager.findFragmentById(viewBinding.container.id)
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        // Title tabs and their listener are added only once; a rerun finds tabCount > 0 and skips
        // them.
        if (viewBinding.tabLayoutTitle.tabCount == 0) {
            val titles = arrayOf(getString(2131820666), getStr(2131821516))
            viewBinding.tabLayoutTitle.removeAllTabs()
            titles.forEachIndexed { index, title ->
                val tab = viewBinding.tabLayoutTitle.newTab()
                val tabBinding = ItemHomeTabBinding.inflate(LayoutInflater.from(requireContext()))
                tabBinding.tvTab.text = title
                tabBinding.tvTab.typeface = Typeface.DEFAULT_BOLD
                tab.setCustomView(tabBinding.root)
                if (index == 0) {
                    tabBinding.tvTab.setGradientTextColor(-16160852, -16274460)
                }
                viewBinding.tabLayoutTitle.addTab(tab)
            }
            viewBinding.tabLayoutTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val title = tab?.customView?.findViewById<TextView>(2131297890)
                    title?.setGradientTextColor(-16160852, -16274460)
                    // Any title tab other than the first shows the personal page. MineFragment is
                    // added only the first time.
                    if (viewBinding.tabLayoutTitle.selectedTabPosition != 0) {
                        viewBinding.containerMine.animateVisible()
                        viewBinding.logo.animateGone()
                        viewBinding.ivSetting.animateVisible()
                        if (childFragmentManager.fragments.firstOrNull { it is MineFragment } == null) {
                            childFragmentManager.beginTransaction()
                                .add(viewBinding.containerMine.id, MineFragment()).commit()
                        }
                        return
                    }
                    viewBinding.containerMine.animateGone()
                    viewBinding.logo.animateVisible()
                    viewBinding.ivSetting.animateGone()
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val title = tab?.customView?.findViewById<TextView>(2131297890)
                    title?.setGradientTextColor(-1, -1)
                }
            })
        }
        viewBinding.ivSetting.setOnSingleClickListener {
            AccountSettingsSlideView(baseActivity!!).show()
        }
        setupBlurView(requireActivity().window, viewBinding.blurView, 10f, alphaColor(-16777216, 0.8f))
        scanLocalArchives()
        initCategoryBar()
        viewBinding.ivBack.setOnSingleClickListener {
            openGroup()
        }
        viewBinding.ivNewPaint.pressScale()
        viewBinding.ivNewPaint.setOnSingleClickListener {
            logEvent("uv_works_found")
            if (selectMode) {
                setSelectModeOf(false)
                refreshSelectMode()
            }
            hapticFeedback(requireActivity())
            val fragment: ArchiveListFragment? = if (isInGroup()) {
                val found = childFragmentManager.findFragmentById(viewBinding.container.id)
                if (found != null && found is ArchiveListFragment) found else null
            } else {
                childFragmentManager.findFragmentByTag(
                    "f${viewBinding.viewPager.adapter?.getItemId(viewBinding.viewPager.currentItem)}"
                ) as ArchiveListFragment?
            }
            // Falls back to the first stored tag when no list fragment is found.
            val tagId = fragment?.tagId ?: tagBox.query { }.find().first().id
            val slide = DrawTargetView(baseActivity!!, pendingCanvasName)
            slide.setListener(object : DrawTargetView.Listener {
                override fun onCreateCanvas(info: PofiCreateOpenToolsInfo) {
                    createCanvas(fragment, slide, tagId, info)
                }
            })
            slide.setOnDismissListener {
                pendingCanvasName = null
            }
            slide.show()
        }
        viewBinding.logo.setOnSingleClickListener {
            AppShowcaseDialog(baseActivity!!, 1).show()
        }
        // Consumes taps so they do not reach views under the blur.
        viewBinding.blurView.setOnClickListener { }
        checkCloudCapacity()
        // Add-experience mode hides creation, Select and the sync bar and shows the upload button.
        // The tag strip loses its end padding since Select is gone.
        if (addExperience) {
            viewBinding.tabLayoutTitle.animateGone()
            viewBinding.ivNewPaint.animateGone()
            viewBinding.addExperienceLayout.animateVisible()
            viewBinding.tvShareUpload.animateVisible()
            viewBinding.tvSelect.animateGone()
            viewBinding.syncLayout.animateGone()
            val categoryTab: View = viewBinding.categoryTab
            categoryTab.setPaddingRelative(
                categoryTab.paddingStart,
                categoryTab.paddingTop,
                0,
                categoryTab.paddingBottom
            )
            viewBinding.tvShareUpload.background = createRoundDrawable(-16222024, dp2pxF(12f, context))
            viewBinding.tvShareUpload.setOnSingleClickListener {
                if (selectedItem != null) {
                    uploadSelected()
                }
            }
            viewBinding.ivClose.setOnSingleClickListener {
                requireActivity().onBackPressed()
            }
            viewBinding.categoryTab.categoryIcon.animateGone()
        }
    }

    override fun inflateBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createCanvasEvent(event: CreateCanvasEvent) {
        // An empty name becomes null, so the create panel uses its own default name.
        pendingCanvasName = event.name.takeIf { it.isNotEmpty() }
        // Reuses the new-paint button flow, including leaving select mode.
        viewBinding.ivNewPaint.callOnClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createNewTagEvent(event: TagEvent) {
        when (event.action) {
            TagAction.CREATE_NEW -> {
                val adapter = viewBinding.viewPager.adapter
                // A new tag not already listed is appended to tagList and the strip without a
                // rebuild. Without a FragmentStateAdapter, or without a tag, everything is
                // reloaded.
                if (event.tag != null) {
                    if (!tagList.map { it.id }.contains(event.tag.id)) {
                        tagList.add(event.tag)
                        viewBinding.categoryTab.addTabs(event.tag.name) { tab, _ ->
                            tab.view.tag = "tag_" + event.tag.id
                        }
                        if (adapter != null && adapter is FragmentStateAdapter) {
                            adapter.notifyItemInserted(tagList.size - 1)
                        } else {
                            reloadTags()
                        }
                    }
                } else {
                    reloadTags()
                }
            }

            TagAction.REMOVE -> reloadTags()

            // During select mode the reload is deferred until select mode ends.
            TagAction.SORT -> {
                if (selectMode) {
                    pendingRefresh = true
                } else {
                    reloadTags()
                }
            }

            TagAction.RENAME -> {
                val index = tagList.indexOfFirst {
                    val tag = event.tag
                    tag != null && tag.id == it.id
                }
                LogUtil.d("index $index")
                viewBinding.categoryTab.renameTab(index, event.tag?.name ?: getStr(2131822210))
            }

            TagAction.CREATE_NEW_NOT_REFRESH_TAG -> {
                if (selectMode) {
                    pendingRefresh = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LoginEvent) {
        // Login rebuilds the whole screen for the new account.
        initView()
    }

    /**
     * Groups are skipped; only works are copied.
     */
    fun copyArchives(archives: List<ArchiveAdapter.ArchiveItem>) {
        for (item in archives) {
            if (item.isGroup) {
                continue
            }
            copyArchive(item)
        }
    }

    fun isInGroup(): Boolean =  // 只有在打开组内的时候才为 true
        currentGroup != null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun selectItemEvent(event: SelectItemEvent) {
        selectedItem = event.item
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncStatusChanged(syncStatusEvent: SyncStatusEvent) {
        LogUtil.d(syncStatusEvent.toString())
        when (syncStatusEvent.status) {
            SyncStatus.START_SYNC_ARCHIVE -> {
                if (syncStatusEvent.progress != null) {
                    // The progress bar shows only when progress is attached. The format receives
                    // current and then total, for example 3 and 10.
                    showSyncBar(
                        true,
                        String.format(
                            getStr(R.string.sync_loading__),
                            syncStatusEvent.progress.current,
                            syncStatusEvent.progress.total
                        ),
                        null,
                        4,
                        false
                    )
                }
            }

            SyncStatus.FINISH_SYNC_ARCHIVE -> {
                when (syncStatusEvent.result) {
                    SyncResult.FAILED -> {
                        showSyncBar(true, getStr(R.string.save_cloud_failed), { button ->
                            button.background = createRoundDrawable(-1, dp2pxF(8f, context))
                            button.text = getStr(2131821903)
                            button.setOnSingleClickListener {
                                CloudSync.startSync(false) { }
                            }
                        }, 2, true)
                    }

                    SyncResult.COMPLETED -> {
                        showSyncBar(true, getStr(R.string.save_success), null, 3, false)
                        // Each synced work is refreshed, and its group too when groupId is not
                        // blank.
                        for (uuid in syncStatusEvent.uuidList) {
                            val dbItem = paintArchiveBox.query {
                                equal(PaintArchiveDB_.archiveUUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                            }.find().firstOrNull()
                            if (dbItem != null) {
                                EventBus.getDefault().post(ArchiveRefreshEvent(ArchiveRefreshType.REFRESH_ONE, dbItem))
                                if (!dbItem.groupId.isBlank()) {
                                    EventBus.getDefault()
                                        .post(ArchiveRefreshEvent(ArchiveRefreshType.REFRESH_ARCHIVE_GROUP_DATA, dbItem))
                                }
                            }
                        }
                        // Capacity is checked 1.5 s later, so the success bar is seen first.
                        MainScope().launch {
                            delay(1500L)
                            checkCloudCapacity()
                        }
                    }

                    else -> {
                        // Any other result refreshes all lists and checks capacity at once.
                        EventBus.getDefault().post(ArchiveRefreshEvent(ArchiveRefreshType.REFRESH_ALL))
                        checkCloudCapacity()
                    }
                }
            }

            SyncStatus.PROGRESS_SYNC_ARCHIVE -> {
                if (syncStatusEvent.result == SyncResult.PROGRESS && syncStatusEvent.progress != null) {
                    // Progress updates are forced so the count changes at once instead of waiting
                    // in the queue.
                    showSyncBar(
                        true,
                        String.format(
                            getStr(R.string.sync_loading__),
                            syncStatusEvent.progress.current,
                            syncStatusEvent.progress.total
                        ),
                        null,
                        4,
                        false,
                        force = true
                    )
                }
            }

            SyncStatus.START_SYNC_WORK_STATION_SETTING,
            SyncStatus.FINISH_SYNC_WORK_STATION_SETTING,
            SyncStatus.PROGRESS_SYNC_WORK_STATION_SETTING,
            SyncStatus.AUTO_SYNC_WORKSTATION_OFF,
            SyncStatus.WORK_STATION_NOT_VIP_FLAG -> {
            }

            SyncStatus.CHECK_SYNC_STATUS -> {
                showSyncBar(true, getStr(R.string.syncing_in_account_to_cloud), null, 4, false)
            }

            SyncStatus.CLOUD_OVER_LIMIT -> {
                showSyncBar(true, getStr(R.string.no_cloud), null, 4, true, barClick = {
                    openCloudArchiveSlide(it)
                })
                EventBus.getDefault().post(ArchiveRefreshEvent(ArchiveRefreshType.REFRESH_ALL))
            }

            SyncStatus.AUTO_SYNC_ARCHIVE_OFF -> {
                showSyncBar(true, getStr(R.string.save_local), null, 4, true, barClick = {
                    openLocalSlide(it)
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toTagEvent(event: ToTagEvent) {
        val context = context ?: return
        // Acts only when the target tag is listed and is not already the current page.
        val targetIndex = tagList.indexOfFirst { event.tag.id == it.id }
        if (targetIndex != -1 && targetIndex != viewBinding.viewPager.currentItem) {
            setSelectModeOf(false)
            refreshSelectMode()
            val fragment: ArchiveListFragment? = if (isInGroup()) {
                val found = childFragmentManager.findFragmentById(viewBinding.container.id)
                if (found != null && found is ArchiveListFragment) found else null
            } else {
                childFragmentManager.findFragmentByTag(
                    "f${viewBinding.viewPager.adapter?.getItemId(viewBinding.viewPager.currentItem)}"
                ) as ArchiveListFragment?
            }
            val nextAdapter = fragment?.adapter
            val layoutManager = fragment?.viewBinding?.rvArchive?.layoutManager as? GridLayoutManager
            // The moved works are snapshotted and fly to the target tab, and then the tab is
            // clicked. Without a list to snapshot from, the page switches at once.
            if (fragment != null && nextAdapter != null && layoutManager != null) {
                // 被移动的作品截图飞向目标分类
                val positions = event.archives.map { item ->
                    nextAdapter.data.indexOfFirst { it.isGroup == item.isGroup && it.id == item.id }
                }
                // Works with no laid-out view, such as those scrolled off screen, are left out of
                // the animation.
                val selectedList = positions.filter { it != -1 }.mapNotNull {
                    layoutManager.findViewByPosition(it)
                }
                val rootLocation = IntArray(2)
                viewBinding.root.getLocationOnScreen(rootLocation)

                val targetTagContainer: ViewGroup = viewBinding.root
                val animalContainer = OverlayLayout(context)
                animalContainer.layoutParams = ViewGroup.LayoutParams(-1, -1)
                for (item in selectedList) {
                    val newChild = ImageView(context)
                    newChild.layoutParams = FrameLayout.LayoutParams(item.measuredWidth, item.measuredHeight)
                    newChild.setImageBitmap(item.drawToBitmap())
                    val location = IntArray(2)
                    item.getLocationOnScreen(location)
                    // Positions are relative to the root so the copies line up inside the overlay
                    // added to it.
                    newChild.translationX = (location[0] - rootLocation[0]).toFloat()
                    newChild.translationY = (location[1] - rootLocation[1]).toFloat()
                    animalContainer.addView(newChild)
                }
                // The overlay takes all taps while it is up.
                animalContainer.setOnClickListener { }
                val tagId = event.tag.id
                var targetTabIndex = -1
                var targetChip: TabLayout.Tab? = null
                val tabCount = viewBinding.categoryTab.tabCount
                for (i in 0 until tabCount) {
                    val tab = viewBinding.categoryTab.tabLayout.getTabAt(i)
                    if (tab != null && tab.view.tag == "tag_$tagId") {
                        targetTabIndex = i
                        targetChip = tab
                        break
                    }
                }
                if (targetChip != null) {
                    viewBinding.categoryTab.tabLayout.smoothScrollTo(
                        targetChip.view.left - half(
                            viewBinding.categoryTab.tabLayout.measuredWidth - targetChip.view.measuredWidth
                        ),
                        0
                    )
                    // The delay lets the tab strip scroll before the tab position is read.
                    val pageIndex = targetIndex
                    MainScope().launch {
                        delay(200L)
                        val tab = viewBinding.categoryTab.tabLayout.getTabAt(targetTabIndex)
                        // If the tab is gone by then, only the page switches.
                        if (tab == null) {
                            viewBinding.viewPager.setCurrentItem(pageIndex, false)
                            return@launch
                        }
                        val tabLocation = IntArray(2)
                        tab.view.getLocationOnScreen(tabLocation)
                        tabLocation[0] = tabLocation[0] - rootLocation[0]
                        tabLocation[1] -= rootLocation[1]
                        val startPositions = HashMap<View, FloatArray>()
                        val childCount = animalContainer.childCount
                        for (i in 0 until childCount) {
                            val child = animalContainer.getChildAt(i)
                            startPositions[child] = floatArrayOf(child.translationX, child.translationY)
                        }
                        // Only animatedFraction is used below, and it runs from 0 to 1 regardless
                        // of these values.
                        val animator = ValueAnimator.ofFloat(1f, 0f)
                        animator.addUpdateListener { animation ->
                            for (i in 0 until animalContainer.childCount) {
                                val child = animalContainer.getChildAt(i)
                                val start = startPositions[child]
                                if (start != null) {
                                    child.translationX = AnimUtil.floatEvaluator().evaluate(
                                        animation.animatedFraction,
                                        start[0],
                                        tabLocation[0] - half(child.measuredWidth - tab.view.measuredWidth)
                                    )
                                    child.translationY = AnimUtil.floatEvaluator().evaluate(
                                        animation.animatedFraction,
                                        start[1],
                                        tabLocation[1] - half(child.measuredHeight - tab.view.measuredHeight)
                                    )
                                    child.alpha = 1f - animation.animatedFraction
                                    // At fraction 1 the evaluator gives 0.7, so the copies end at
                                    // scale 0.3 and alpha 0.
                                    val scaleX = AnimUtil.floatEvaluator()
                                        .evaluate(animation.animatedFraction, 0f, 0.7f)
                                    child.scaleX = 1f - scaleX.toFloat()
                                    val scaleY = AnimUtil.floatEvaluator()
                                        .evaluate(animation.animatedFraction, 0f, 0.7f)
                                    child.scaleY = 1f - scaleY.toFloat()
                                }
                            }
                        }
                        animator.interpolator = EaseInterpolator.create()
                        animator.duration = 400L
                        animator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The overlay is removed before the tab is clicked, and the page
                                // change goes through the normal tab listener.
                                targetTagContainer.removeView(animalContainer)
                                tab.view.performClick()
                            }
                        })
                        animator.start()
                    }
                }
                // The overlay is added before the delay, so the snapshots cover the originals
                // straight away.
                targetTagContainer.addView(animalContainer)
                return
            }
            viewBinding.viewPager.setCurrentItem(targetIndex, false)
            EventBus.getDefault().post(ArchiveRefreshEvent())
        }
    }
}
