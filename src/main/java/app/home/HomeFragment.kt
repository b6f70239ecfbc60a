/*
 * Drives the home screen that lists the user's archives: one ViewPager2 page of
 * ArchiveListFragment per tag row, a category tab strip kept in step with the pager, and a
 * container where a single group opens over the pages. Tag, group and archive rows live in
 * ObjectBox boxes. Handlers here write those rows, mirror the change to the cloud through
 * ArchiveSyncManager when the user is logged in, and tell list pages to refresh by posting
 * RefreshArchiveListEvent on EventBus. The same bus delivers tag, selection, canvas and sync
 * events to the subscriber methods, which rebuild tabs, toggle select mode or queue messages for
 * the animated sync bar. currentGroup decides which list fragment is active: the container
 * fragment while a group is open, otherwise the pager page found by its "f" plus item id tag.
 * initView sets everything up: it scans the archive folders (which ends in reloadTags), installs
 * the action menu, wires the buttons and checks cloud capacity.
 */
package app.home

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.ArchiveSelectedEvent
import app.camera.event.ArchiveTagEvent
import app.camera.event.CanvasCreatedEvent
import app.camera.event.LogoutEvent
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshSortRuleEvent
import app.camera.event.RefreshType
import app.camera.event.SyncStatusEvent
import app.camera.event.SyncType
import app.camera.event.TagArchiveAction
import app.camera.event.ToTagEvent
import app.camera.event.TransferStatus
import app.common.ArchiveSyncManager
import app.common.GsonHolder
import app.common.ToastHelper
import app.common.applyBlur
import app.common.fetchUserInfo
import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.getPreference
import app.common.isLoggedIn
import app.common.log
import app.common.setOnAvoidShakeClickListener
import app.common.setPreference
import app.common.trackEvent
import app.database.DatabaseHolder
import app.databinding.FragmentHomeBinding
import app.ui.binding.SingleTextBinding
import app.types.AppType
import app.ui.adapter.ActionMenuAdapter
import app.ui.adapter.ArchiveListAdapter
import app.ui.adapter.SortAdapter
import app.upload.OssUploader
import app.view.ColorKt.withAlpha
import app.view.UrlUtils
import app.view.animateBackgroundColor
import app.view.animateGone
import app.view.animateInvisible
import app.view.animateVisible
import app.view.changeTextAnimated
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.halfInt
import app.view.setElasticTouch
import app.view.setTextGradient
import app.view.setTintColor
import app.view.vibrateClick
import com.google.android.material.tabs.TabLayout
import com.fenredex.paint.R
import app.view.animateVisibility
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
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import com.fenredex.paint.ui.dialog.InputDialog
import com.fenredex.paint.ui.paint.ArchiveFileUtils
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import com.fenredex.paint.ui.paint.getArchiveDirectory
import com.fenredex.paint.ui.paint.getCreateDirectory
import com.fenredex.paint.ui.slideview.AppShowcaseDialog
import com.fenredex.paint.ui.slideview.CloudArchiveSlideView
import com.fenredex.paint.ui.slideview.DrawTargetView
import com.fenredex.paint.ui.slideview.AccountSettingsSlideView
import com.fenredex.paint.ui.slideview.SyncSettingsPanel
import com.fenredex.paint.ui.slideview.TabbedDialog
import com.fenredex.paint.ui.slideview.TagSortSheet
import com.fenredex.paint.ui.slideview.TemplatePickerDialog
import com.fenredex.paint.ui.widget.LoadingDialog
import com.fenredex.paint.ui.widget.OverlayLayout
import dalledor.Common
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import decoration.SelectItemDecoration
import interpolator.EaseInterpolator
import io.objectbox.Box
import io.objectbox.kotlin.query
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import recycler.SpaceItemDecoration
import ui.slide.BaseFragment
import java.io.File
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 主页面
 */
class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    /**
     * Shown while the cloud group calls from onArchiveDrop and moveToGroup are in flight;
     * progressDialog covers copying and uploading instead. Because it is created lazily from
     * requireContext, its first use must happen while the fragment is attached.
     */
    private val loadingDialog by lazy { LoadingDialog(requireContext()) }
    /**
     * Box for archive rows. It is public because nested callbacks such as TagSyncCallback read and
     * write archives through the fragment.
     */
    val paintArchiveBox by lazy { DatabaseHolder.store.boxFor(PaintArchiveDB::class.java) }
    /**
     * Box for group rows. Archive rows store a group's id as a decimal string in groupId, and an
     * empty string means the archive is in no group.
     */
    val groupBox by lazy { DatabaseHolder.store.boxFor(GroupArchiveDB::class.java) }
    /**
     * Box for tag rows. The new-canvas button falls back to its first row when no list page is
     * active, and TagSyncCallback removes stale tags through it.
     */
    val tagBox by lazy { DatabaseHolder.store.boxFor(TagArchiveDB::class.java) }
    /**
     * Posts the delayed jump to the paint screen in createCanvas. The delay gives the list 500 ms
     * to insert the new row and scroll to it first.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    // 当前打开的组，为空表示不在组内
    var currentGroup: GroupArchiveDB? = null
        /**
         * Written only by openGroup and initView. isInGroup and every lookup of the active list
         * fragment therefore follow the open and close animations.
         */
        private set

    // 选择模式下排序等变化延后到退出选择模式时刷新
    private var pendingRefresh = false

    /**
     * Tags in page order: index i is both tab i and pager page i. createFragment reads this list
     * by position, so it must be replaced together with the pager adapter, as showTagPages does.
     */
    private val tagList = ArrayList<TagArchiveDB>()
    /**
     * Page fragments keyed by their tag object's hashCode as a string. It is filled as
     * FragmentStateAdapter creates pages and emptied whenever the pages are rebuilt.
     */
    private val fragmentsByTag = HashMap<String, ArchiveListFragment>()

    /**
     * One listener shared by every list fragment made here, both the pager pages and the group
     * container. Clicks, selection changes and drops from any list therefore all land in this
     * fragment.
     */
    private val archiveListener = object : ArchiveListAdapter.ArchiveAdapterListener {
        override fun onItemClick(clickView: View, groupId: Long) {
            // The clicked cell's left and top become the origin point handed to the folder
            // fragment for its opening animation.
            openGroup(groupId, Point(clickView.left, clickView.top))
        }

        // Chooses the action menu from what is selected. Two archives picked inside an open group
        // call selectForMode(true, true). A single group calls selectGroupActions(false). A mix of
        // archives and groups gets the trash actions, and an empty list calls selectAll.
        override fun onSelectionChanged(list: List<ArchiveListAdapter.IndexArchiveData>) {
            val adapter = getGroupAdapter() ?: return
            when {
                // 选择为空
                list.isEmpty() -> adapter.selectAll()
                // 选择中没有组
                list.firstOrNull { it.isGroup } == null -> adapter.selectForMode(
                    list.size != 1, currentGroup != null
                )
                // 选择全部为组
                list.firstOrNull { !it.isGroup } == null -> adapter.selectGroupActions(list.size != 1)
                else -> adapter.selectTrashActions()
            }
        }

        // Handles dropping archive src onto dst and returns whether the drop was accepted; it
        // returns false when a needed archive row is missing. Dropping onto an archive merges both
        // into a new group in src's tag, and dropping onto a group adds src to it. Local rows are
        // written first in both cases, and callback receives the group once any cloud work has
        // finished.
        override fun onArchiveDrop(
            src: ArchiveListAdapter.IndexArchiveData,
            dst: ArchiveListAdapter.IndexArchiveData,
            callback: (GroupArchiveDB?) -> Unit
        ): Boolean {
            src.archiveData
            val srcDb = paintArchiveBox.query {
                equal(PaintArchiveDB_.id, src.id)
            }.findFirst()
            dst.archiveData
            val dstDb = paintArchiveBox.query {
                equal(PaintArchiveDB_.id, dst.id)
            }.findFirst()
            if (!dst.isGroup) {
                if (srcDb == null) return false
                if (dstDb == null) return false
                // 两个作品合并为一个新组
                val group = GroupArchiveDB(
                    0L,
                    getLocalizedString(R.string.new_group),
                    srcDb.tagId,
                    System.currentTimeMillis(),
                    context?.let { it.getCurrentUid() } ?: -1L,
                    null
                )
                // put stores the new row and returns its assigned id. That id is copied back so it
                // can be written into both archives, and so the row can later be saved again with
                // a cloud id.
                group.id = groupBox.put(group)
                val groupId = group.id
                // groupId keeps the id as text. A non-positive id would leave the archive outside
                // any group.
                srcDb.groupId = if (groupId > 0L) groupId.toString() else ""
                paintArchiveBox.put(srcDb)
                dstDb.groupId = if (groupId > 0L) groupId.toString() else ""
                paintArchiveBox.put(dstDb)
                // Both rows are collected so their cloud ids can be moved together once the cloud
                // group exists.
                val childList = arrayListOf(srcDb, dstDb)
                val context = context
                // When logged in, the callback waits for the cloud. If the tag has no cloud id,
                // the group stays local and the callback runs at once. If creating the cloud group
                // yields no id, only the loading dialog is dismissed and the callback is not
                // called.
                if (context != null && context.isLoggedIn()) {
                    loadingDialog.show()
                    val tagCloudId = ArchiveSyncManager.INSTANCE.getTagRemoteId(srcDb.tagId)
                    if (tagCloudId != null) {
                        ArchiveSyncManager.INSTANCE.createRemoteGroup(tagCloudId, group.name) { remoteGroupId ->
                            val groupCloudId = remoteGroupId as Long?
                            if (groupCloudId != null) {
                                group.remoteGroupId = groupCloudId
                                groupBox.put(group)
                                // Only children that already have a positive cloud id are moved
                                // remotely. A local-only child is simply left out of the cloud
                                // request.
                                val cloudIds = ArrayList<Long>()
                                for (child in childList) {
                                    val cloudId = child.remoteId ?: 0L
                                    if (cloudId > 0L) {
                                        cloudIds.add(cloudId)
                                    }
                                }
                                // There is one source group per moved id, all equal to the open
                                // group's cloud id, or 0 at top level. For example, two synced
                                // children dropped at top level give [0, 0].
                                val fromGroupIds = List(cloudIds.size) { currentGroup?.remoteGroupId ?: 0L }
                                ArchiveSyncManager.INSTANCE.moveArchivesToGroup(cloudIds, fromGroupIds, groupCloudId) {
                                    callback(group)
                                    loadingDialog.dismissDialog()
                                }
                            } else {
                                loadingDialog.dismissDialog()
                            }
                        }
                    } else {
                        callback(group)
                        loadingDialog.dismissDialog()
                    }
                } else {
                    callback(group)
                }
                return true
            }
            // Dropping onto a group needs only src's row. dst.id must name an existing group row,
            // because first() throws when the query finds none.
            if (srcDb == null) return false
            // 作品拖入已有组
            val dstGroup = groupBox.query {
                equal(GroupArchiveDB_.id, dst.id)
            }.find().first()
            // Membership is written locally before any cloud call is made.
            srcDb.groupId = if (dstGroup.id > 0L) dstGroup.id.toString() else ""
            paintArchiveBox.put(srcDb)
            val context = context
            if (context != null && context.isLoggedIn()) {
                val cloudId = srcDb.remoteId
                // The drop target's own remoteId serves as the cloud group id, and the source
                // group is given as 0. When either cloud id is missing, the move stays local and
                // the callback runs straight away.
                val groupCloudId = dst.remoteId
                if (cloudId != null && groupCloudId != null) {
                    ArchiveSyncManager.INSTANCE.moveArchivesToGroup(listOf(cloudId), listOf(0L), groupCloudId) {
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

    /**
     * Changed only through setSelectModeOf, which sets the flag alone. refreshSelectMode must
     * follow to update the pager, the action layer and the active list.
     */
    var selectMode = false
        private set
    /**
     * Read once from the arguments. When true, initView hides the creation controls and shows the
     * upload bar, and showSyncBar returns early. refreshSelectMode also leaves pager swiping and
     * the category tab alone in this mode.
     */
    private val addExperience by lazy { arguments?.getBoolean("isAddExperience", false) ?: false }
    /**
     * Sent as text with each addFeel upload; it is -1 when the argument is absent.
     */
    private val materialId by lazy { arguments?.getInt("materialId", -1) ?: -1 }
    /**
     * Public so SaveCallback can dismiss it from outside the fragment.
     */
    val progressDialog by lazy { LoadingDialog(requireContext()) }

    /**
     * Set from ArchiveSelectedEvent, and its id goes to newFolderInstance, or -1 when it is null.
     * The setter keeps the upload button at half opacity and disabled while the value is null. The
     * upload click handler checks for null before calling uploadSelected.
     */
    private var selectedItem: ArchiveListAdapter.IndexArchiveData? = null
        set(value) {
            field = value
            binding.tvShareUpload.animate().alpha(if (field == null) 0.5f else 1.0f).start()
            binding.tvShareUpload.isEnabled = field != null
        }

    // 待创建画布的名称
    private var pendingCanvasName: String? = null

    //显示同步条
    private var syncBarVisible = false

    // 单轮实际显示过同步条
    internal var syncBarShown = false

    // The name drainPending clears syncBarShown by.
    internal var isDraining: Boolean
        get() = syncBarShown
        set(value) { syncBarShown = value }

    // 等待显示的同步条
    internal val pendingRunnables = ArrayList<Runnable>()

    /**
     * Returns the action menu adapter of rvSelectActions, or null before initCategoryBar installs
     * one. Every caller uses a safe call, so events that arrive that early have no effect on the
     * menu.
     */
    fun getGroupAdapter(): ActionMenuAdapter? {
        val adapter = binding.rvSelectActions.adapter
        if (adapter != null && adapter is ActionMenuAdapter) {
            return adapter
        }
        return null
    }

    /**
     * The back arrow and the folder title move and fade as one header during openGroup.
     */
    private fun forEachHeaderView(action: (View) -> Unit) {
        action(binding.ivBack)
        action(binding.tvFolderName)
    }

    fun setSelectModeOf(value: Boolean) {
        selectMode = value
    }

    /**
     * Both slide openers ignore the clicked view, and they do nothing once the fragment has no
     * base activity.
     */
    private fun openCloudArchiveSlide(it: View) {
        val activity = baseActivity
        if (activity != null) {
            CloudArchiveSlideView(activity).show2()
        }
    }

    /**
     * Opened from the bar that reports automatic archive sync as off.
     */
    private fun openLocalSlide(it: View) {
        val activity = baseActivity
        if (activity != null) {
            SyncSettingsPanel(activity).show()
        }
    }

    /**
     * Hides the bar. For keyed prompts it also stores the close time under a key built from the
     * prompt key and the current uid, and showSyncBar then skips that prompt for 7 days. For
     * example, key "login" with uid 42 stores "sync_bar_cancel_time_login_42". Bars without a key
     * just close.
     */
    private fun onSyncBarCancel(id: String?, it: View) {
        showSyncBar(false, "", null, 0, true)
        if (id != null) {
            context?.let {
                it.setPreference("sync_bar_cancel_time_${id}_${PofiApplication.getContext().getCurrentUid()}",
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Sets up the horizontal action menu and the buttons above the list. initView can run again on
     * LogoutEvent, so the decorations are added only when none exist, while the adapter is
     * replaced each time.
     */
    private fun initCategoryBar() {
        val activity = baseActivity ?: return
        // Orientation 0 is RecyclerView.HORIZONTAL, so the actions scroll sideways.
        binding.rvSelectActions.layoutManager = LinearLayoutManager(activity, 0, false)
        if (binding.rvSelectActions.itemDecorationCount == 0) {
            binding.rvSelectActions.addItemDecoration(
                SpaceItemDecoration(dpToPxInt(20f, activity), right = dpToPxInt(20f, activity))
            )
            binding.rvSelectActions.addItemDecoration(SelectItemDecoration())
        }
        binding.rvSelectActions.itemAnimator = DefaultItemAnimator()
        val adapter: RecyclerView.Adapter<*> = ActionMenuAdapter(activity)
        adapter.notifyDataSetChanged()
        binding.rvSelectActions.adapter = adapter
        // Inside a group the sheet can only sort; at top level it can also edit tags. Its listener
        // saves the chosen rule and broadcasts it.
        binding.categoryTab.categoryIcon.setOnAvoidShakeClickListener {
            val slide = TagSortSheet(
                activity,
                if (isInGroup()) TagSortSheet.DisplayMode.SORT_ONLY else TagSortSheet.DisplayMode.EDIT_SORT_AND_TAG
            )
            slide.setListener(SortRuleListener(activity))
            slide.show2()
        }
        // Toggles select mode; refreshSelectMode then applies the new state to the active list.
        binding.tvSelect.setOnAvoidShakeClickListener {
            trackEvent("n_works_toolbar_Select")
            setSelectModeOf(!selectMode)
            refreshSelectMode()
        }
    }

    /**
     * Rebuilds the tag tabs and pager pages from the database. For a positive uid only that user's
     * rows are read; otherwise rows whose userId is 0, -1 or null are read. With no rows at all, a
     * default tag is stored and the method runs again.
     */
    private fun reloadTags() {
        if (activity == null) return
        val context = context ?: return
        // This rebuild covers any sort or tag change that was deferred during select mode.
        pendingRefresh = false
        val box = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)
        val userId = context.getCurrentUid()
        val tags = box.query {
            if (userId > 0L) {
                equal(TagArchiveDB_.userId, userId)
            } else {
                equal(TagArchiveDB_.userId, 0L).or().equal(TagArchiveDB_.userId, -1L).or()
                    .isNull(TagArchiveDB_.userId)
            }
            order(TagArchiveDB_.weight)
        }.find()
        if (tags.isEmpty()) {
            // 没有分类时先建默认分类
            box.put(TagArchiveDB(0L, getLocalizedString(2131821067), 0, userId, null, true))
            // The recursive call repeats the query after the default row has been stored.
            reloadTags()
            return
        }
        // The active list is the container fragment while a group is open, otherwise the current
        // pager page, which FragmentStateAdapter tags as "f" followed by its item id. Its tag id
        // lets showTags reselect the same tag after the rebuild.
        val fragment: ArchiveListFragment? = if (isInGroup()) {
            val found = childFragmentManager.findFragmentById(binding.container.id)
            if (found != null && found is ArchiveListFragment) found else null
        } else {
            childFragmentManager.findFragmentByTag(
                "f${binding.viewPager.adapter?.getItemId(binding.viewPager.currentItem)}"
            ) as ArchiveListFragment?
        }

        // Draws the tabs from the rows queried above. It runs either directly or from the tag
        // request's callback.
        fun showTags() {
            // Sorting again by weight keeps the page order and the tab order tied to the same key.
            tags.sortBy { it.weight }
            val currentTagId = fragment?.getWithTagId()
            // Pages are rebuilt before the tabs so that tab positions line up with the new
            // tagList.
            showTagPages(tags)
            val adapter = binding.rvSelectActions.adapter
            // Resets the action menu if select mode stayed on across the rebuild. At first setup
            // the adapter can still be null, because initView scans archives, which may reach this
            // point, before initCategoryBar runs.
            if (selectMode && adapter != null && adapter is ActionMenuAdapter) {
                adapter.selectAll()
            }
            // 分类栏右侧给“选择”按钮让出位置
            binding.tvSelect.doOnLayout {
                val selectWidth = binding.tvSelect.measuredWidth
                binding.categoryTab.cardView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    updateMargins(right = selectWidth + dpToPxInt(5f, context))
                }
            }
            binding.categoryTab.clearTabs()
            // The default tag always shows a localized label instead of its stored name. Each tab
            // view is tagged "tag_" plus the row id, which is how toTagEvent finds the tab for a
            // tag.
            binding.categoryTab.addTabs(
                tags.map { if (it.isDefaultTag) getLocalizedString(2131821067) else it.name }.toTypedArray(),
                true
            ) { tab, index ->
                (tab as TabLayout.Tab).view.tag = "tag_" + tags[index as Int].id
            }
            // Selecting a tab moves the pager, without smooth scrolling while select mode is on.
            binding.categoryTab.setOnTabSelectedListener {
                binding.viewPager.setCurrentItem(binding.categoryTab.selectedTabPosition, !selectMode)
            }
            // Tapping the already selected tab renames it, except for the default tag. A blank
            // name falls back to a localized placeholder, and when logged in the cloud tag is
            // renamed too. The row is then saved, and the RENAME event updates the tab text.
            binding.categoryTab.setOnTabReselectedListener {
                val tag = tagList[binding.categoryTab.selectedTabPosition]
                if (tag.isDefaultTag) {
                    return@setOnTabReselectedListener Unit
                }
                val dialog = InputDialog(context, true, true) { name ->
                    var newName = name
                    if (newName.isBlank()) {
                        newName = getLocalizedString(2131822210)
                    }
                    tag.name = newName
                    if (context.isLoggedIn()) {
                        ArchiveSyncManager.INSTANCE.renameRemoteTag(tag.remoteCategoryId, newName)
                    }
                    box.put(tag)
                    EventBus.getDefault().post(ArchiveTagEvent(tag, TagArchiveAction.RENAME))
                    true
                }
                dialog.binding.title.text = getLocalizedString(2131821888)
                dialog.binding.confirm.text = context.getString(2131821038)
                dialog.binding.input.setText(tag.name)
                val nameView: TextView = dialog.binding.input
                val tagName = tag.name
                nameView.hint = if (tagName.isBlank()) getLocalizedString(2131821323) else tagName
                dialog.show()
            }
            // Registered on every showTags call. While the pager is not idle (state 0 is
            // SCROLL_STATE_IDLE), the select button is disabled, so select mode cannot start
            // mid-swipe.
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    binding.tvSelect.isEnabled = state == 0
                }

                // Keeps the tab strip on the shown page and attaches archiveListener again to that
                // page's adapter.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    log("position $position")
                    binding.categoryTab.selectTab(binding.viewPager.currentItem, true)
                    val pageFragment = childFragmentManager.findFragmentByTag(
                        "f${binding.viewPager.adapter?.getItemId(position)}"
                    ) as ArchiveListFragment?
                    pageFragment?.archiveAdapter?.setListener(archiveListener)
                }
            })
            // Restores the tag that was shown before the rebuild. If that tag no longer exists,
            // the index is -1 and the tab selection is left as addTabs made it.
            if (currentTagId != null) {
                val index = tags.indexOfFirst { it.id == currentTagId }
                if (index != -1) {
                    binding.categoryTab.selectTab(index, true)
                }
            }
        }

        // When logged in, tabs are drawn once the tag request answers, also when it fails (e.g.
        // offline). The tabs still come from the local query above.
        if (context.isLoggedIn()) {
            PaintApi.holder.getInstance().getCreate2dCategories(object : ResponseCallback<ArchiveTagBean>(ArchiveTagBean::class.java) {
                override fun onSuccess(response: ArchiveTagBean) {
                    super.onSuccess(response)
                    showTags()
                }

                override fun onFailure(msg: String) {
                    super.onFailure(msg)
                    showTags()
                }
            })
        } else {
            showTags()
        }
    }

    /**
     * Swaps in a new pager adapter over tags, which replaces the old pages. Each page reads the
     * sort rule saved under "main_index_sort_rule" when it is created, falling back to the
     * CREATE_TIME_DESC code, and gets the shared selection listener.
     */
    private fun showTagPages(tags: List<TagArchiveDB>) {
        if (activity == null) return
        tagList.clear()
        tagList.addAll(tags)
        fragmentsByTag.clear()
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                val tag = tagList[position]
                val fragment = ArchiveListFragment.newTagInstance(
                    tag.id,
                    (requireActivity().getPreference("main_index_sort_rule",
                        SortAdapter.SortType.CREATE_TIME_DESC.code
                    ) as Number).toInt(),
                    addExperience
                )
                fragment.setSelectionListener(archiveListener)
                // The key is the tag object's hashCode, not its row id.
                fragmentsByTag[tag.hashCode().toString()] = fragment
                return fragment
            }

            // The page count follows tagList, so tagList must not grow without notifying this
            // adapter, as createNewTagEvent does when it appends a tag.
            override fun getItemCount(): Int = tagList.size
        }
    }

    /**
     * Re-evaluates the capacity prompt: it hides the bar first, then counts archives owned by the
     * uid or by no one. The logged-out prompt follows the hide immediately, so it is queued behind
     * that hide rather than shown directly.
     */
    private fun checkCloudCapacity() {
        val context = context ?: return
        showSyncBar(false, "", null, 0, false)
        val localCount = paintArchiveBox.query {
            equal(PaintArchiveDB_.userId, context.getCurrentUid()).or().isNull(PaintArchiveDB_.userId)
        }.count()
        if (!context.isLoggedIn()) {
            // 未登录且本地作品较多时提示登录
            if (localCount > 3L) {
                showSyncBar(true, getLocalizedString(2131822072), null, 1, true, "login", {
                    val activity = baseActivity
                    if (activity != null) {
                        TabbedDialog(activity).show()
                    }
                })
            }
        } else {
            PaintApi.holder.getInstance().getCapacity(object :
                ResponseCallback<CloudArchiveCapacityBean>(CloudArchiveCapacityBean::class.java) {
                override fun onSuccess(response: CloudArchiveCapacityBean) {
                    super.onSuccess(response)
                    val data = response.data
                    if (data != null) {
                        // When logged in and used capacity reaches the maximum (for example my 50
                        // and max 50), the bar offers the cloud archive panel. Below the maximum
                        // only the user info is refreshed, and a response without data changes
                        // nothing.
                        if (data.my >= data.max) {
                            showSyncBar(true, getLocalizedString(2131822073), null, 1, true, "over_cloud_size", {
                                val activity = baseActivity
                                if (activity != null) {
                                    CloudArchiveSlideView(activity).show2()
                                }
                            })
                        } else {
                            fetchUserInfo { }
                        }
                    }
                }
            })
        }
    }

    /**
     * Duplicates one archive as a new local archive with a fresh uuid. Local archives are copied
     * from their folder, and archives with a cloud id are downloaded first. A given groupId puts
     * the copy in that group, with values not above 0 meaning no group; when groupId is null, the
     * copy keeps the source's groupId.
     */
    private fun copyArchive(item: ArchiveListAdapter.IndexArchiveData?, groupId: Long? = null) {
        val activity = activity ?: return
        if (item == null) return
        val db = item.archiveData ?: return
        val cloudId = item.remoteId
        if (cloudId == null) {
            val newUuid = UUID.randomUUID().toString()
            val srcDir = File(requireActivity().getArchiveCreateDirectory(db.archiveUUID))
            val srcPcp = File(srcDir, "pcp")
            if (srcDir.isDirectory && srcDir.exists() && srcPcp.exists()) {
                // The pcp file holds the archive message. Only its uuid is changed, and the
                // rewritten bytes overwrite the pcp that copyRecursively brought over.
                val builder = PofiCreateArchive.parseFrom(srcPcp.readBytes()).toBuilder()
                builder.setArchiveUUID(newUuid)
                val archive = builder.build()
                val dstDir = File(requireActivity().getArchiveCreateDirectory(newUuid))
                dstDir.mkdirs()
                srcDir.copyRecursively(dstDir, true)
                File(dstDir, "pcp").writeBytes(archive.toByteArray())
                // 以旧 uuid 命名的文件改为新 uuid
                for (file in dstDir.listFiles() ?: arrayOf()) {
                    // Files named after the old uuid are renamed to the new one, keeping any
                    // extension. For example, with old uuid abc, abc.png becomes the new uuid plus
                    // .png, and a bare abc becomes just the new uuid. Subfolders are left
                    // untouched.
                    if (!file.isDirectory) {
                        if (file.nameWithoutExtension == db.archiveUUID) {
                            if (!file.extension.isBlank()) {
                                file.renameTo(File(dstDir, newUuid + "." + file.extension))
                            } else {
                                file.renameTo(File(dstDir, newUuid))
                            }
                        }
                    }
                }
            } else {
                ToastHelper.getInstance().showText(getLocalizedString(2131822206))
            }
            val dstDir = File(requireActivity().getArchiveCreateDirectory(newUuid))
            // The source row is looked up again by its uuid, case-sensitively, and reused as the
            // template for the copy.
            val copyDb = paintArchiveBox.query {
                equal(PaintArchiveDB_.archiveUUID, db.archiveUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
            }.find().firstOrNull()
            if (copyDb != null) {
                val oldId = copyDb.id
                // An id of 0 makes ObjectBox's put insert a new row, leaving the source row as it
                // was.
                copyDb.id = 0L
                copyDb.cover = File(dstDir, "$newUuid.png").absolutePath
                copyDb.archiveUUID = newUuid
                copyDb.createTime = System.currentTimeMillis()
                copyDb.name = copyDb.name + " " + getLocalizedString(2131821026)
                if (groupId != null) {
                    copyDb.groupId = if (groupId > 0L) groupId.toString() else ""
                }
                // Clearing the cloud fields keeps the copy from sharing the source's cloud id and
                // flag.
                copyDb.remoteId = null
                copyDb.remoteFlag = null
                copyDb.id = paintArchiveBox.put(copyDb)
                // The event carries the source row's id together with the new row.
                EventBus.getDefault().post(
                    RefreshArchiveListEvent(RefreshType.COPY_A_ARCHIVE, arrayOf<Any>(oldId, copyDb))
                )
            } else {
                // Without a source row, the folder scan rebuilds missing rows from disk instead.
                scanLocalArchives()
            }
        } else {
            // 云端作品先下载再复制
            val newUuid = UUID.randomUUID().toString()
            // For a cloud copy, the archive is downloaded under the new uuid into the cache
            // folder. It is then copied, renamed and recorded just as in the local branch.
            progressDialog.show()
            ArchiveSyncManager.INSTANCE.downloadArchive(
                cloudId,
                newUuid,
                File(activity.cacheDir, "cloud_archive")
            ) { downloaded ->
                val file = downloaded as File?
                if (file != null) {
                    val builder = PofiCreateArchive.parseFrom(File(file, "pcp").readBytes()).toBuilder()
                    builder.setArchiveUUID(newUuid)
                    val archive = builder.build()
                    val dstDir = File(requireActivity().getArchiveCreateDirectory(newUuid))
                    dstDir.mkdirs()
                    file.copyRecursively(dstDir, true)
                    File(dstDir, "pcp").writeBytes(archive.toByteArray())
                    for (child in dstDir.listFiles() ?: arrayOf()) {
                        if (!child.isDirectory) {
                            if (child.nameWithoutExtension == db.archiveUUID) {
                                if (!child.extension.isBlank()) {
                                    child.renameTo(File(dstDir, newUuid + "." + child.extension))
                                } else {
                                    child.renameTo(File(dstDir, newUuid))
                                }
                            }
                        }
                    }
                    val copyDb = paintArchiveBox.query {
                        equal(PaintArchiveDB_.archiveUUID, db.archiveUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    }.find().firstOrNull()
                    if (copyDb != null) {
                        val oldId = copyDb.id
                        copyDb.id = 0L
                        copyDb.cover = File(dstDir, "$newUuid.png").absolutePath
                        copyDb.archiveUUID = newUuid
                        copyDb.createTime = System.currentTimeMillis()
                        copyDb.name = copyDb.name + " " + getLocalizedString(2131821026)
                        if (groupId != null) {
                            copyDb.groupId = if (groupId > 0L) groupId.toString() else ""
                        }
                        copyDb.remoteId = null
                        copyDb.remoteFlag = null
                        copyDb.id = paintArchiveBox.put(copyDb)
                        EventBus.getDefault().post(
                            RefreshArchiveListEvent(RefreshType.COPY_A_ARCHIVE, arrayOf<Any>(oldId, copyDb))
                        )
                    } else {
                        scanLocalArchives()
                    }
                    // After a successful cloud copy, tags and groups are checked against the cloud
                    // again. A failed download only shows a toast.
                    progressDialog.dismissDialog()
                    ArchiveSyncManager.INSTANCE.checkTagAndGroup(true) { }
                } else {
                    progressDialog.dismissDialog()
                    ToastHelper.getInstance().showText(getLocalizedString(2131821027))
                }
            }
        }
    }

    /**
     * Reconciles the database with the archive folders on disk, then reloads tags. Each subfolder
     * holding a pcp file is matched by uuid. An unknown archive is inserted with tag -1 and no
     * group, and a known archive whose tag id is -1 or no longer exists moves to the first tag
     * row.
     */
    private fun scanLocalArchives() {
        if (context == null) return
        val box = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)
        val rootDir = File(requireContext().getCreateDirectory())
        // Reads all tag rows, of any user, in query order; the first of them receives archives
        // whose tag is missing.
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
                            // The uuid match is case-sensitive, and only the first match is
                            // examined.
                            val exists = paintArchiveBox.query()
                                .equal(
                                    PaintArchiveDB_.archiveUUID,
                                    archive.archiveUUID,
                                    QueryBuilder.StringOrder.CASE_SENSITIVE
                                ).build().find()
                            // Rows inserted here carry tag -1, so a later scan moves them to the
                            // first tag.
                            if (exists.isEmpty()) {
                                // 目录中有但数据库里没有的作品补录
                                paintArchiveBox.put(
                                    PaintArchiveDB(
                                        0L,
                                        archive.archiveName,
                                        archive.archiveSize.width.toInt(),
                                        archive.archiveSize.height.toInt(),
                                        -1L,
                                        "",
                                        File(dir, archive.archiveUUID + ".png").absolutePath,
                                        archive.archiveUUID,
                                        System.currentTimeMillis(),
                                        System.currentTimeMillis(),
                                        System.currentTimeMillis(),
                                        0,
                                        context?.let { it.getCurrentUid() },
                                        null,
                                        null
                                    )
                                )
                            } else {
                                val db = exists.first()
                                // An archive keeps its tag only when that tag id is set and still
                                // exists.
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
        // When logged in, tags are synced with the cloud two seconds later and reloaded in that
        // call's callback. When logged out, they reload at once.
        val context = context
        if (context != null && context.isLoggedIn()) {
            MainScope().launch {
                delay(2000L)
                ArchiveSyncManager.INSTANCE.checkTagAndGroup(true) {
                    reloadTags()
                }
            }
        } else {
            reloadTags()
        }
    }

    /**
     * Returns true when the move was applied immediately, and false when it waits on cloud calls.
     * When logged in and the tag has a cloud id, local rows change only after the cloud group is
     * created and the cloud move finishes.
     */
    fun moveToGroup(
        items: List<ArchiveListAdapter.IndexArchiveData>,
        group: GroupArchiveDB,
        fragment: ArchiveListFragment,
        keepSelect: Boolean,
        onMoved: () -> Unit
    ): Boolean {
        // Entries whose archiveData is null are dropped, so only real archive rows move.
        val dbList = items.map { it.archiveData }.filterNotNull()

        // Writes the move locally, leaves select mode by toggling the flag, and refreshes the
        // screen. Inside an open group every list refreshes; at top level the page moves the rows
        // into the group after 200 ms.
        fun applyMove() {
            for (db in dbList) {
                db.groupId = group.id.toString()
            }
            paintArchiveBox.put(dbList)
            setSelectModeOf(!selectMode)
            refreshSelectMode()
            getGroupAdapter()?.selectAll()
            onMoved()
            if (isInGroup()) {
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
            } else {
                MainScope().launch {
                    delay(200L)
                    fragment.moveArchives(group.id, dbList, keepSelect)
                }
            }
        }

        val context = context
        // When logged in with a cloud tag id, nothing changes locally until the cloud group exists
        // and the move completes. If no cloud group id comes back, only the dialog closes. Without
        // a cloud tag id, the dialog is closed and the move is applied locally.
        if (context != null && context.isLoggedIn()) {
            loadingDialog.show()
            val tagCloudId = ArchiveSyncManager.INSTANCE.getTagRemoteId(fragment.getWithTagId())
            if (tagCloudId != null) {
                ArchiveSyncManager.INSTANCE.createRemoteGroup(tagCloudId, group.name) { remoteGroupId ->
                            val groupCloudId = remoteGroupId as Long?
                    if (groupCloudId != null) {
                        group.remoteGroupId = groupCloudId
                        groupBox.put(group)
                        val cloudIds = ArrayList<Long>()
                        for (db in dbList) {
                            val cloudId = db.remoteId ?: 0L
                            if (cloudId > 0L) {
                                cloudIds.add(cloudId)
                            }
                        }
                        // Each moved id is listed as leaving the open group's cloud group, or 0 at
                        // top level.
                        val fromGroupIds = List(cloudIds.size) { currentGroup?.remoteGroupId ?: 0L }
                        ArchiveSyncManager.INSTANCE.moveArchivesToGroup(cloudIds, fromGroupIds, groupCloudId) {
                            applyMove()
                            loadingDialog.dismissDialog()
                        }
                    } else {
                        loadingDialog.dismissDialog()
                    }
                }
                return false
            }
            loadingDialog.dismissDialog()
        }
        applyMove()
        return true
    }

    /**
     * Creates a new archive of the chosen type. When the creation panel closes, it records the
     * archive, shows it first in the list and opens the paint screen. Nothing happens when there
     * is no list fragment.
     */
    private fun createCanvas(
        fragment: ArchiveListFragment?,
        slide: DrawTargetView,
        tagId: Long,
        toolsInfo: PofiCreateOpenToolsInfo
    ) {
        if (fragment == null) return
        // The brush extension keeps the panel's draw target type only when it is 0 or more. It is
        // stored as JSON in the archive's ext field.
        val brushExt = PofiBrushExt(0, 0)
        if (toolsInfo.drawTargetType >= 0) {
            brushExt.targetType = toolsInfo.drawTargetType
        }
        val ext = PCPExt(brushExt)
        // Stays null for types that build nothing, and for a comic until a template is chosen; the
        // dismiss listener then does nothing.
        var pcpNew: PofiCreateArchive? = null
        var actionToPaint: (View?) -> Unit = { }
        // forNumber returns null for an unknown number, which falls into the else branch and shows
        // a toast. The 3D and interactive types build nothing here.
        when (PofiCreateArchive.ArchiveType.forNumber(toolsInfo.createArchiveType)) {
            PofiCreateArchive.ArchiveType.Unity3D,
            PofiCreateArchive.ArchiveType.InteractiveComic,
            PofiCreateArchive.ArchiveType.InteractiveAnime -> {
            }

            // Each built archive gets the localized default name and one page uuid, which is also
            // set as the last loaded page. The archive is saved before the paint screen can open
            // it.
            PofiCreateArchive.ArchiveType.Paint2D -> {
                val size = Common.Size.newBuilder().run {
                    setHeight(toolsInfo.height)
                    setWidth(toolsInfo.width)
                    build()
                }
                val archive = ArchiveFileUtils.createArchive(
                    requireActivity(),
                    UUID.randomUUID().toString(),
                    PofiCreateArchive.ArchiveType.Paint2D,
                    size
                )
                pcpNew = archive
                val builder = archive.toBuilder()
                builder.setArchiveName(getLocalizedString(2131822210))
                builder.setExt(GsonHolder.getGson().toJson(ext))
                val paintUuid = UUID.randomUUID().toString()
                builder.addPaintArchives(paintUuid)
                builder.setLastLoadPaintArchiveUUID(paintUuid)
                pcpNew = builder.build()
                // runBlocking holds the calling thread until the save has finished, so the save is
                // complete before the dismiss listener runs.
                runBlocking {
                    ArchiveFileUtils.saveArchive(pcpNew!!)
                }
                PofiApplication.setAppType(AppType.PAINT)
                // Starts painting with paintType 1, using the tapped list cell as the shared
                // element "preview". The tag id and the open group's id go along with the intent,
                // with -1 standing for no group.
                actionToPaint = { view ->
                    val intent = Intent(requireActivity(), PaintActivity::class.java)
                    intent.putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.typeInt)
                    intent.putExtra("paintType", 1)
                    intent.putExtra("openToolsInfo", toolsInfo)
                    intent.putExtra("PCP_path", File(getArchiveDirectory(pcpNew!!.archiveUUID), "pcp").absolutePath)
                    intent.putExtra("archiveUUID", pcpNew!!.archiveUUID)
                    intent.putExtra("brush_save_to_tag", tagId)
                    intent.putExtra("brush_save_to_group", currentGroup?.id ?: -1L)
                    startActivity(
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(context as Activity, view, "preview").toBundle()
                    )
                }
            }

            // The comic archive is built inside the picker callback, after the panel's dismiss
            // listener below has already been registered. Its paint screen gets paintType 2 and
            // the chosen template id.
            PofiCreateArchive.ArchiveType.NormalComic -> {
                // 漫画需要先选模板
                TemplatePickerDialog(baseActivity!!) { template ->
                    val size = Common.Size.newBuilder().run {
                        setHeight(toolsInfo.height)
                        setWidth(toolsInfo.width)
                        build()
                    }
                    pcpNew = ArchiveFileUtils.createArchive(
                        requireActivity(),
                        UUID.randomUUID().toString(),
                        PofiCreateArchive.ArchiveType.NormalComic,
                        size
                    )
                    val builder = pcpNew!!.toBuilder()
                    builder.setArchiveName(getLocalizedString(2131822210))
                    builder.setExt(GsonHolder.getGson().toJson(ext))
                    val paintUuid = UUID.randomUUID().toString()
                    builder.addPaintArchives(paintUuid)
                    builder.setLastLoadPaintArchiveUUID(paintUuid)
                    pcpNew = builder.build()
                    runBlocking {
                        ArchiveFileUtils.saveArchive(pcpNew!!)
                    }
                    PofiApplication.setAppType(AppType.PAINT)
                    actionToPaint = { _ ->
                        val intent = Intent(requireActivity(), PaintActivity::class.java)
                        intent.putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.typeInt)
                        intent.putExtra("paintType", 2)
                        intent.putExtra("openToolsInfo", toolsInfo)
                        intent.putExtra("comic_template_id", template.templateId)
                        intent.putExtra(
                            "PCP_path",
                            File(getArchiveDirectory(pcpNew!!.archiveUUID), "pcp").absolutePath
                        )
                        intent.putExtra("archiveUUID", pcpNew!!.archiveUUID)
                        intent.putExtra("brush_save_to_tag", tagId)
                        intent.putExtra("brush_save_to_group", currentGroup?.id ?: -1L)
                        startActivity(intent)
                    }
                    // Hiding the panel now runs its dismiss listener with the saved comic.
                    slide.hide()
                }.show()
            }

            // Anime archives open with paintType 4 and no shared-element transition.
            PofiCreateArchive.ArchiveType.NormalAnime -> {
                val size = Common.Size.newBuilder().run {
                    setHeight(toolsInfo.height)
                    setWidth(toolsInfo.width)
                    build()
                }
                pcpNew = ArchiveFileUtils.createArchive(
                    requireActivity(),
                    UUID.randomUUID().toString(),
                    PofiCreateArchive.ArchiveType.NormalAnime,
                    size
                )
                val builder = pcpNew!!.toBuilder()
                builder.setArchiveName(getLocalizedString(2131822210))
                builder.setExt(GsonHolder.getGson().toJson(ext))
                val paintUuid = UUID.randomUUID().toString()
                builder.addPaintArchives(paintUuid)
                builder.setLastLoadPaintArchiveUUID(paintUuid)
                pcpNew = builder.build()
                runBlocking {
                    ArchiveFileUtils.saveArchive(pcpNew!!)
                }
                PofiApplication.setAppType(AppType.PAINT)
                actionToPaint = { _ ->
                    val intent = Intent(requireActivity(), PaintActivity::class.java)
                    intent.putExtra("intentType", PaintIntentType.CREATE_NEW_PAINT_ARCHIVE.typeInt)
                    intent.putExtra("paintType", 4)
                    intent.putExtra("openToolsInfo", toolsInfo)
                    intent.putExtra("PCP_path", File(getArchiveDirectory(pcpNew!!.archiveUUID), "pcp").absolutePath)
                    intent.putExtra("archiveUUID", pcpNew!!.archiveUUID)
                    intent.putExtra("brush_save_to_tag", tagId)
                    intent.putExtra("brush_save_to_group", currentGroup?.id ?: -1L)
                    startActivity(intent)
                }
            }

            else -> ToastHelper.getInstance().showText(getLocalizedString(2131821650))
        }
        // 面板关闭后写入数据库、插到列表首位，再跳转绘画页
        slide.addDismissListener {
            // Runs on every dismissal. A panel closed before any archive was built returns here.
            if (pcpNew == null) {
                return@addDismissListener
            }
            val archive = pcpNew!!
            // The row's fields come from the archive message: its size, a cover at the uuid plus
            // .png in its folder, the caller's tag, and the open group's id as text, or empty
            // outside a group.
            val dir = File(requireActivity().getCreateDirectory(), archive.archiveUUID)
            val db = PaintArchiveDB(
                0L,
                archive.archiveName,
                archive.archiveSize.width.toInt(),
                archive.archiveSize.height.toInt(),
                tagId,
                (currentGroup?.id ?: "").toString(),
                File(dir, archive.archiveUUID + ".png").absolutePath,
                archive.archiveUUID,
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                System.currentTimeMillis(),
                0,
                context?.let { it.getCurrentUid() },
                null,
                null
            )
            // The stored id is copied back so the list entry and any later updates use the real
            // row id.
            val newId = paintArchiveBox.put(db)
            db.id = newId
            fragment?.archiveAdapter?.insertArchive(
                0,
                (
                    ArchiveListAdapter.IndexArchiveData(
                        newId, false, 0, db.name, db, emptyList(), db.lastModifyTime, db.cover,
                        width = db.archiveWidth, height = db.archiveHeight
                    )
                )
            )
            fragment?.recyclerView?.smoothScrollToPosition(0)
            // After 500 ms the list should have inserted the new cell and scrolled to it. That
            // cell's preview child becomes the shared element, or null when the cell is not laid
            // out. The layout manager must be a GridLayoutManager.
            mainHandler.postDelayed({
                val layoutManager = fragment.recyclerView.layoutManager as GridLayoutManager
                val firstItem = layoutManager.findViewByPosition(0)
                actionToPaint(firstItem?.findViewById(2131297022))
            }, 500L)
        }
    }

    /**
     * Applies selectMode to the screen: pager swiping is off while selecting, the action layer
     * replaces the category tab, and the active list switches its sliding mode. Leaving select
     * mode clears the selection and runs a tag reload deferred by pendingRefresh. When no list
     * fragment is active, only pager swiping changes.
     */
    fun refreshSelectMode() {
        if (activity == null) return
        if (!addExperience) {
            binding.viewPager.isUserInputEnabled = !selectMode
        }
        val fragment: ArchiveListFragment? = if (isInGroup()) {
            val found = childFragmentManager.findFragmentById(binding.container.id)
            if (found != null && found is ArchiveListFragment) found else null
        } else {
            childFragmentManager.findFragmentByTag(
                "f${binding.viewPager.adapter?.getItemId(binding.viewPager.currentItem)}"
            ) as ArchiveListFragment?
        }
        if (fragment == null) return
        fragment.setSlidingEnabled(selectMode)
        if (selectMode) {
            if (!addExperience) {
                binding.selectLayer.animateVisible(200L)
                binding.categoryTab.animateInvisible(200L)
            }
            binding.tvSelect.changeTextAnimated(getLocalizedString(2131820750), -1929379841)
            // A fresh ArchiveActionListener binds the action menu to the list that is active at
            // this moment.
            getGroupAdapter()?.setListener(ArchiveActionListener(fragment, this))
            getGroupAdapter()?.selectAll()
        } else {
            binding.selectLayer.animateGone(200L)
            binding.categoryTab.animateVisible(200L)
            binding.tvSelect.changeTextAnimated(getLocalizedString(2131821947), -1929379841)
            getGroupAdapter()?.clearSelection()
            if (pendingRefresh) {
                reloadTags()
            }
        }
    }

    /**
     * Shows, hides or rewrites the sync bar. While a change is still running (syncBarShown), a
     * non-forced call is queued as a forced retry. force bypasses only that queue; the 7-day
     * cancel check and the add-experience check still apply.
     */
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
        // Keyed prompts closed less than 7 days ago are skipped; for example, one closed 3 days
        // ago returns here and one closed 8 days ago shows. Without a context, lastTime is
        // Long.MAX_VALUE, the difference is negative, and a keyed prompt never shows.
        if (cancelKey != null) {
            // 用户关闭过的提示 7 天内不再显示
            val lastTime = context?.let {
                (it.getPreference("sync_bar_cancel_time_${cancelKey}_${PofiApplication.getContext().getCurrentUid()}",
                    0L
                ) as Number).toLong()
            } ?: Long.MAX_VALUE
            if (System.currentTimeMillis() - lastTime < TimeUnit.DAYS.toMillis(7L)) {
                return
            }
        }
        if (addExperience) return
        if (syncBarShown && !force) {
            pendingRunnables.add(Runnable {
                showSyncBar(visible, message, action, showType, showClose, cancelKey, barClick, true)
            })
            return
        }
        // rootSet controls whether the bar takes space and how far the pager and container shift.
        // barSet controls the bar's inner views. Visibility values follow View: 0 is visible, 4
        // invisible, 8 gone.
        val rootSet = ConstraintSet()
        rootSet.clone(binding.root)
        val transition = TransitionSet()
        transition.addTransition(ChangeBounds())
        transition.addTransition(Fade())
        transition.addTransition(ChangeTransform())
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the bounds, fade and transform
        // transitions run at the same time.
        transition.setOrdering(0)
        val barSet = ConstraintSet()
        barSet.clone(binding.syncLayout)
        // The close button is bound again on each call, so it records the key of the bar now
        // showing.
        binding.closeSyncBar.setOnAvoidShakeClickListener {
            onSyncBarCancel(cancelKey, it)
        }
        if (visible) {
            // The rounded background is made only once; later calls only animate its colour.
            if (binding.syncLayout.background == null) {
                binding.syncLayout.background = createRoundedGradient(-1, dpToPxFloat(12f, context))
            }
            // An invisible close button keeps its space, so the text does not reflow when the
            // button is hidden.
            barSet.setVisibility(binding.closeSyncBar.id, if (showClose) 0 else 4)
            // showType picks the background, the close tint and the text colour. Any value other
            // than 1 to 4 keeps the previous colours.
            when (showType) {
                1 -> {
                    animateBackgroundColor(binding.syncLayout, -16222024, 200L)
                    setTintColor(binding.closeSyncBar, -16777216)
                    binding.tvSyncContent.setTextColor(withAlpha(-16777216, 0.9f))
                }

                2 -> {
                    animateBackgroundColor(binding.syncLayout, -184272, 200L)
                    setTintColor(binding.closeSyncBar, -1)
                    binding.tvSyncContent.setTextColor(-1)
                }

                3 -> {
                    animateBackgroundColor(binding.syncLayout, -13577896, 200L)
                    setTintColor(binding.closeSyncBar, -16777216)
                    binding.tvSyncContent.setTextColor(withAlpha(-16777216, 0.9f))
                }

                4 -> {
                    animateBackgroundColor(binding.syncLayout, -22528, 200L)
                    setTintColor(binding.closeSyncBar, -16777216)
                    binding.tvSyncContent.setTextColor(withAlpha(-16777216, 0.9f))
                }
            }
            binding.tvSyncContent.text = message
            rootSet.setVisibility(binding.syncLayout.id, 0)
            // The inline button shows only when action is given, and action then styles it. The
            // arrow shows only when the whole bar is clickable.
            barSet.setVisibility(binding.syncWithButton.id, if (action == null) 8 else 0)
            barSet.setVisibility(binding.syncArrow.id, if (barClick == null) 8 else 0)
            if (action != null) {
                action(binding.syncWithButton)
            }
            binding.syncLayout.setOnAvoidShakeClickListener(barClick)
        } else {
            binding.syncLayout.setOnLongClickListener(null)
            rootSet.setVisibility(binding.syncLayout.id, 8)
        }
        // Three paths, chosen by the change in visibility. Visible to hidden: the content changes
        // now and the bar collapses 500 ms later. Hidden to visible: the bar expands now, shifting
        // the pager and container down 74 dp, and its content appears 500 ms later. No change:
        // only the content animates, and after 500 ms the next queued call runs or the busy flag
        // clears.
        val wasVisible = syncBarVisible
        if (wasVisible != visible) {
            if (wasVisible) {
                // 先刷新条内容，再收起整条
                MainScope().launch {
                    delay(500L)
                    val hideTransition = TransitionSet()
                    hideTransition.addTransition(ChangeBounds())
                    hideTransition.addTransition(Fade())
                    hideTransition.addTransition(ChangeTransform())
                    MainScope().launch {
                        binding.viewPager.requestLayout()
                    }
                    TransitionManager.beginDelayedTransition(binding.root, hideTransition)
                    rootSet.setVisibility(binding.syncLayout.id, 8)
                    // Side 4 is ConstraintSet.BOTTOM. The margin and the shifts return to zero as
                    // the bar leaves.
                    rootSet.setMargin(binding.viewPager.id, 4, 0)
                    rootSet.setTranslationY(binding.viewPager.id, 0f)
                    rootSet.setTranslationY(binding.container.id, 0f)
                    rootSet.applyTo(binding.root)
                    drainPending()
                }
                TransitionManager.beginDelayedTransition(binding.syncLayout, transition)
                barSet.applyTo(binding.syncLayout)
            } else {
                // 先展开整条，再刷新条内容
                val showTransition = TransitionSet()
                showTransition.addTransition(ChangeBounds())
                showTransition.addTransition(Fade())
                showTransition.addTransition(ChangeTransform())
                TransitionManager.beginDelayedTransition(binding.root, showTransition)
                MainScope().launch {
                    delay(500L)
                    MainScope().launch {
                        binding.viewPager.requestLayout()
                    }
                    TransitionManager.beginDelayedTransition(binding.syncLayout, transition)
                    barSet.applyTo(binding.syncLayout)
                    // The messages queued while the bar opened or closed follow one by one.
                    drainPending()
                }
                rootSet.setVisibility(binding.syncLayout.id, 0)
                rootSet.setMargin(binding.viewPager.id, 4, dpToPxInt(74f, context))
                rootSet.setTranslationY(binding.viewPager.id, dpToPxInt(74f, context).toFloat())
                rootSet.setTranslationY(binding.container.id, dpToPxInt(74f, context).toFloat())
                rootSet.applyTo(binding.root)
            }
        } else {
            MainScope().launch {
                delay(500L)
                // Queued calls are forced, so each one runs in turn even though syncBarShown is
                // still set.
                if (pendingRunnables.isNotEmpty()) {
                    pendingRunnables.removeAt(0).run()
                } else {
                    syncBarShown = false
                }
            }
            TransitionManager.beginDelayedTransition(binding.syncLayout, transition)
            barSet.applyTo(binding.syncLayout)
        }
        // Marks a change as in progress until a delayed step clears it, and records the new
        // visibility for the next call's comparison.
        syncBarShown = true
        syncBarVisible = visible
    }

    /**
     * Uploads the selected archive to addFeel. A cover that is already a valid URL is sent as it
     * is; a local cover file is first uploaded to the "feel/" folder and the returned URL is sent.
     * selectedItem must be set, which the click handler checks.
     */
    private fun uploadSelected() {
        progressDialog.show()
        val item = selectedItem!!
        val upload: (String) -> Unit = { url ->
            PaintApi.holder.getInstance().addFeel(
                url, item.height, item.width, item.name, materialId.toString(),
                object : ResponseCallback<GlobalBean>(GlobalBean::class.java) {
                    override fun onSuccess(response: GlobalBean) {
                        super.onSuccess(response)
                        progressDialog.dismissDialog()
                    }

                    override fun onFailure(msg: String) {
                        super.onFailure(msg)
                        progressDialog.dismissDialog()
                        ToastHelper.getInstance().showText(getLocalizedString(2131822220))
                    }
                }
            )
        }
        val thumbnail = item.cover
        if (thumbnail != null && thumbnail is String) {
            if (UrlUtils.isValidUrl(thumbnail)) {
                upload(thumbnail)
            } else {
                OssUploader.uploadFile(
                    requireActivity(),
                    File(thumbnail),
                    uploadType = 1,
                    folder = "feel/",
                    callback = { url, success ->
                        if (success) {
                            // A successful upload that returns an empty URL is reported as a
                            // failure.
                            if (url == "") {
                                progressDialog.dismissDialog()
                                ToastHelper.getInstance().showText(getLocalizedString(2131822220))
                            } else {
                                upload(url)
                            }
                        }
                    }
                )
            }
            return
        }
        // A null or non-text cover leaves nothing to upload, so only the dialog closes.
        progressDialog.dismissDialog()
    }

    /**
     * Opens the group with groupId, or closes the open group when groupId is null. clickPoint is
     * the cell origin passed to the folder fragment.
     */
    fun openGroup(groupId: Long? = null, clickPoint: Point? = null) {
        if (activity == null) return
        // A close is skipped while the back arrow is shifted away from 0, as it is after a close
        // has finished.
        if (groupId == null && binding.ivBack.translationY != 0f) {
            return
        }
        // In select mode the user must confirm first. Confirming leaves select mode and retries
        // the open without the click point.
        if (selectMode) {
            // 选择模式下需确认退出选择后再打开
            val dialog = AccentConfirmDialog(requireContext(), true, onOkClick = {
                setSelectModeOf(!selectMode)
                refreshSelectMode()
                openGroup(groupId)
            })
            dialog.binding.textTwo.text = getLocalizedString(2131822267)
            dialog.show()
            return
        }
        // One animator drives both directions: it runs from minus the header height to 0 when
        // opening, and in reverse when closing. The header slides and fades in with the fraction,
        // and the title tabs ride just below it while fading out. The pager and tab strip fade out
        // while the group container fades in.
        val animator = ValueAnimator.ofFloat(-binding.ivBack.measuredHeight.toFloat(), 0f)
        animator.addUpdateListener { animation ->
            forEachHeaderView { view ->
                view.translationY = animation.animatedValue as Float
                view.alpha = animation.animatedFraction
            }
            if (addExperience) {
                binding.addExperienceLayout.translationY =
                    binding.ivBack.translationY + binding.ivBack.measuredHeight
                binding.addExperienceLayout.alpha = 1f - animation.animatedFraction
            }
            binding.tabLayoutTitle.translationY =
                binding.ivBack.translationY + binding.ivBack.measuredHeight
            binding.tabLayoutTitle.alpha = 1f - animation.animatedFraction
            binding.categoryTab.tabLayout.alpha = 1f - animation.animatedFraction
            binding.viewPager.alpha = 1f - animation.animatedFraction
            binding.container.alpha = animation.animatedFraction
        }
        animator.duration = 350L
        animator.interpolator = EaseInterpolator.create()
        if (groupId == null) {
            // 关闭组
            val groupFragment = childFragmentManager.findFragmentById(binding.container.id)
            // Cleared before the animation, so isInGroup is already false while the pages fade
            // back in.
            currentGroup = null
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                // At the end, the header is hidden and emptied and the folder fragment is removed.
                override fun onAnimationEnd(animation: Animator) {
                    forEachHeaderView { it.visibility = View.INVISIBLE }
                    binding.tvFolderName.text = ""
                    binding.container.animateInvisible(0L)
                    if (groupFragment != null) {
                        childFragmentManager.beginTransaction().remove(groupFragment).commit()
                    }
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    binding.categoryTab.tabLayout.animateVisible()
                    binding.viewPager.animateVisible()
                }
            })
            // reverse plays from the open state back to the closed one. Meanwhile the folder
            // fragment runs its own exit animation.
            animator.reverse()
            if (groupFragment is ArchiveListFragment) {
                groupFragment.runExitAnimation()
            }
        } else {
            // An unknown id returns before currentGroup is set, so nothing changes.
            val group = groupBox.query {
                equal(GroupArchiveDB_.id, groupId)
            }.find().firstOrNull() ?: return
            currentGroup = group
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.categoryTab.tabLayout.animateInvisible(0L)
                    binding.viewPager.animateInvisible(0L)
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                // The folder fragment copies its tag and sort rule from the current pager page.
                // Without that page no folder fragment is added, though the header still shows the
                // group name.
                override fun onAnimationStart(animation: Animator) {
                    binding.container.animateVisible()
                    val pageFragment = childFragmentManager.findFragmentByTag(
                        "f${binding.viewPager.adapter?.getItemId(binding.viewPager.currentItem)}"
                    ) as ArchiveListFragment?
                    if (pageFragment != null) {
                        val transaction = childFragmentManager.beginTransaction()
                        val groupFragment = ArchiveListFragment.newFolderInstance(
                            pageFragment.getWithTagId(),
                            pageFragment.sortRule.code,
                            groupId,
                            clickPoint,
                            addExperience,
                            selectedItem?.id ?: -1L
                        )
                        groupFragment.setSelectionListener(archiveListener)
                        transaction.replace(binding.container.id, groupFragment).commit()
                    }
                    binding.tvFolderName.text = group.name
                    forEachHeaderView { it.visibility = View.VISIBLE }
                }
            })
            animator.start()
        }
    }

    /**
     * Also runs again on LogoutEvent. It first drops any open group and its fragment, and builds
     * the title tabs only once. It then scans archives, sets up the category bar, wires the
     * buttons and checks cloud capacity.
     */
    override fun initView() {
        currentGroup = null
        if (activity != null) {
            val fragment = childFragmentManager.findFragmentById(binding.container.id)
            if (fragment != null) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        // Tab 0 starts with the gradient title; selecting any other tab shows the personal page
        // container.
        if (binding.tabLayoutTitle.tabCount == 0) {
            val titles = arrayOf(getString(2131820666), getLocalizedString(2131821516))
            binding.tabLayoutTitle.removeAllTabs()
            titles.forEachIndexed { index, title ->
                val tab = binding.tabLayoutTitle.newTab()
                val tabBinding = SingleTextBinding.inflate(LayoutInflater.from(requireContext()))
                tabBinding.messageText.text = title
                tabBinding.messageText.typeface = Typeface.DEFAULT_BOLD
                tab.setCustomView(tabBinding.root)
                if (index == 0) {
                    tabBinding.messageText.setTextGradient(-16160852, -16274460)
                }
                binding.tabLayoutTitle.addTab(tab)
            }
            binding.tabLayoutTitle.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val title = tab?.customView?.findViewById<TextView>(2131297890)
                    title?.setTextGradient(-16160852, -16274460)
                    // Any title tab other than the first shows the personal page. ProfileFragment is
                    // added only the first time.
                    if (binding.tabLayoutTitle.selectedTabPosition != 0) {
                        binding.containerMine.animateVisible()
                        binding.logo.animateInvisible()
                        binding.ivSetting.animateVisible()
                        if (childFragmentManager.fragments.firstOrNull { it is ProfileFragment } == null) {
                            childFragmentManager.beginTransaction()
                                .add(binding.containerMine.id, ProfileFragment()).commit()
                        }
                        return
                    }
                    binding.containerMine.animateGone()
                    binding.logo.animateVisible()
                    binding.ivSetting.animateGone()
                }

                // An unselected title goes back to a gradient whose two colours are both -1.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val title = tab?.customView?.findViewById<TextView>(2131297890)
                    title?.setTextGradient(-1, -1)
                }
            })
        }
        binding.ivSetting.setOnAvoidShakeClickListener {
            AccountSettingsSlideView(baseActivity!!).show2()
        }
        applyBlur(requireActivity().window, binding.blurView, 10f, withAlpha(-16777216, 0.8f))
        // Scanning ends in reloadTags, which can run synchronously when logged out, before
        // initCategoryBar. This is why showTags checks the action menu adapter for null.
        scanLocalArchives()
        initCategoryBar()
        binding.ivBack.setOnAvoidShakeClickListener {
            openGroup()
        }
        binding.ivNewPaint.setElasticTouch()
        // Leaves select mode, then opens the creation panel for the active list's tag. With no
        // active list the first tag row is used, and first() throws if there are none. The same
        // panel serves as both the target and the dismiss source for CreateArchiveListener.
        binding.ivNewPaint.setOnAvoidShakeClickListener {
            trackEvent("uv_works_found")
            if (selectMode) {
                setSelectModeOf(false)
                refreshSelectMode()
            }
            vibrateClick(requireActivity())
            val fragment: ArchiveListFragment? = if (isInGroup()) {
                val found = childFragmentManager.findFragmentById(binding.container.id)
                if (found != null && found is ArchiveListFragment) found else null
            } else {
                childFragmentManager.findFragmentByTag(
                    "f${binding.viewPager.adapter?.getItemId(binding.viewPager.currentItem)}"
                ) as ArchiveListFragment?
            }
            val tagId = fragment?.getWithTagId() ?: tagBox.query { }.find().first().id
            val slide = DrawTargetView(baseActivity!!, pendingCanvasName)
            slide.listener = CreateArchiveListener(slide, this, fragment, slide, tagId)
            slide.addDismissListener {
                pendingCanvasName = null
            }
            slide.show()
        }
        binding.logo.setOnAvoidShakeClickListener {
            AppShowcaseDialog(baseActivity!!, 1).show()
        }
        binding.blurView.setOnClickListener { }
        checkCloudCapacity()
        // In add-experience mode, the creation controls give way to the upload bar and the close
        // button, and the sort icon is hidden too.
        if (addExperience) {
            binding.tabLayoutTitle.animateInvisible()
            binding.ivNewPaint.animateGone()
            binding.addExperienceLayout.animateVisible()
            binding.tvShareUpload.animateVisible()
            binding.tvSelect.animateGone()
            binding.syncLayout.animateGone()
            val categoryTab: View = binding.categoryTab
            categoryTab.setPaddingRelative(
                categoryTab.paddingStart,
                categoryTab.paddingTop,
                0,
                categoryTab.paddingBottom
            )
            binding.tvShareUpload.background = createRoundedGradient(-16222024, dpToPxFloat(12f, context))
            binding.tvShareUpload.setOnAvoidShakeClickListener {
                if (selectedItem != null) {
                    uploadSelected()
                }
            }
            binding.ivClose.setOnAvoidShakeClickListener {
                requireActivity().onBackPressed()
            }
            binding.categoryTab.categoryIcon.animateGone()
        }
    }

    override fun createBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createCanvasEvent(event: CanvasCreatedEvent) {
        // Reuses the new-canvas button's click handler, so the event follows exactly the same
        // path.
        binding.ivNewPaint.callOnClick()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun createNewTagEvent(event: ArchiveTagEvent) {
        // Keeps the tabs and pages in step with tag changes. A new tag is appended as a tab and a
        // page unless its id is already listed. Without a tag, or without a FragmentStateAdapter,
        // everything reloads. Sort changes wait while select mode is on.
        when (event.type) {
            TagArchiveAction.CREATE_NEW -> {
                val adapter = binding.viewPager.adapter
                if (event.tagArchiveDB != null) {
                    if (!tagList.map { it.id }.contains(event.tagArchiveDB.id)) {
                        tagList.add(event.tagArchiveDB)
                        binding.categoryTab.addTabs(arrayOf(event.tagArchiveDB.name), false) { tab, _ ->
                            (tab as TabLayout.Tab).view.tag = "tag_" + event.tagArchiveDB.id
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

            TagArchiveAction.REMOVE -> reloadTags()

            TagArchiveAction.SORT -> {
                if (selectMode) {
                    pendingRefresh = true
                } else {
                    reloadTags()
                }
            }

            TagArchiveAction.RENAME -> {
                val index = tagList.indexOfFirst {
                    val tag = event.tagArchiveDB
                    tag != null && tag.id == it.id
                }
                log("index $index")
                // When the event carries no tag, the tab falls back to the localized placeholder
                // name.
                binding.categoryTab.setTabText(index, event.tagArchiveDB?.name ?: getLocalizedString(2131822210))
            }

            // This action only marks a deferred reload, and only in select mode.
            TagArchiveAction.CREATE_NEW_NOT_REFRESH_TAG -> {
                if (selectMode) {
                    pendingRefresh = true
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginEvent(event: LogoutEvent) {
        // Logout reruns initView, which reads the tags and archives again for the current uid.
        initView()
    }

    /**
     * Copies each archive entry and skips groups. The copies keep their source's group, because no
     * groupId is passed.
     */
    fun copyArchives(archives: List<ArchiveListAdapter.IndexArchiveData>) {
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
    fun selectItemEvent(event: ArchiveSelectedEvent) {
        // The setter updates the upload button.
        selectedItem = event.item
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun syncStatusChanged(syncStatusEvent: SyncStatusEvent) {
        log(syncStatusEvent.toString())
        // Maps sync events to the bar. Plain calls queue behind a running change, while per-item
        // progress is forced so the counts replace each other at once. None of these bars carries
        // a cancel key, so closing one does not suppress later ones.
        when (syncStatusEvent.syncType) {
            SyncType.START_SYNC_ARCHIVE -> {
                if (syncStatusEvent.progress != null) {
                    // The format string receives progress.first and then progress.second.
                    showSyncBar(
                        true,
                        String.format(
                            getLocalizedString(R.string.sync_loading__),
                            syncStatusEvent.progress.first,
                            syncStatusEvent.progress.second
                        ),
                        null,
                        4,
                        false
                    )
                }
            }

            SyncType.FINISH_SYNC_ARCHIVE -> {
                when (syncStatusEvent.syncStatus) {
                    TransferStatus.FAILED -> {
                        // A failed sync shows a retry button that calls checkTagAndGroup(false).
                        showSyncBar(true, getLocalizedString(R.string.save_cloud_failed), { button ->
                            button.background = createRoundedGradient(-1, dpToPxFloat(8f, context))
                            button.text = getLocalizedString(2131821903)
                            button.setOnAvoidShakeClickListener {
                                ArchiveSyncManager.INSTANCE.checkTagAndGroup(false) { }
                            }
                        }, 2, true)
                    }

                    TransferStatus.COMPLETED -> {
                        showSyncBar(true, getLocalizedString(R.string.save_success), null, 3, false)
                        // Each synced uuid refreshes its own row, and also its group's data when
                        // the row belongs to a group. Capacity is checked again 1.5 s later.
                        for (uuid in syncStatusEvent.archives) {
                            uuid as String
                            val dbItem = paintArchiveBox.query {
                                equal(PaintArchiveDB_.archiveUUID, uuid, QueryBuilder.StringOrder.CASE_SENSITIVE)
                            }.find().firstOrNull()
                            if (dbItem != null) {
                                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ONE, dbItem))
                                if (!dbItem.groupId.isBlank()) {
                                    EventBus.getDefault()
                                        .post(RefreshArchiveListEvent(RefreshType.REFRESH_ARCHIVE_GROUP_DATA, dbItem))
                                }
                            }
                        }
                        MainScope().launch {
                            delay(1500L)
                            checkCloudCapacity()
                        }
                    }

                    else -> {
                        // Any other finish status refreshes every list and checks capacity again
                        // at once.
                        EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
                        checkCloudCapacity()
                    }
                }
            }

            SyncType.PROGRESS_SYNC_ARCHIVE -> {
                if (syncStatusEvent.syncStatus == TransferStatus.PROGRESS && syncStatusEvent.progress != null) {
                    showSyncBar(
                        true,
                        String.format(
                            getLocalizedString(R.string.sync_loading__),
                            syncStatusEvent.progress.first,
                            syncStatusEvent.progress.second
                        ),
                        null,
                        4,
                        false,
                        force = true
                    )
                }
            }

            // Workstation setting events do not touch this screen.
            SyncType.START_SYNC_WORK_STATION_SETTING,
            SyncType.FINISH_SYNC_WORK_STATION_SETTING,
            SyncType.PROGRESS_SYNC_WORK_STATION_SETTING,
            SyncType.AUTO_SYNC_WORKSTATION_OFF,
            SyncType.WORK_STATION_NOT_VIP_FLAG -> {
            }

            SyncType.CHECK_SYNC_STATUS -> {
                showSyncBar(true, getLocalizedString(R.string.syncing_in_account_to_cloud), null, 4, false)
            }

            SyncType.CLOUD_OVER_LIMIT -> {
                // Over the cloud limit, clicking the bar opens the cloud archive panel, and all
                // lists refresh.
                showSyncBar(true, getLocalizedString(R.string.no_cloud), null, 4, true, barClick = {
                    openCloudArchiveSlide(it)
                })
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
            }

            SyncType.AUTO_SYNC_ARCHIVE_OFF -> {
                showSyncBar(true, getLocalizedString(R.string.save_local), null, 4, true, barClick = {
                    openLocalSlide(it)
                })
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun toTagEvent(event: ToTagEvent) {
        // Switches to the page of event.tag after items were moved there, flying snapshots of the
        // moved cells to its tab. Nothing happens when the tag is unknown or already shown.
        val context = context ?: return
        val targetIndex = tagList.indexOfFirst { event.tag.id == it.id }
        if (targetIndex != -1 && targetIndex != binding.viewPager.currentItem) {
            // Select mode ends before the page changes.
            setSelectModeOf(false)
            refreshSelectMode()
            val fragment: ArchiveListFragment? = if (isInGroup()) {
                val found = childFragmentManager.findFragmentById(binding.container.id)
                if (found != null && found is ArchiveListFragment) found else null
            } else {
                childFragmentManager.findFragmentByTag(
                    "f${binding.viewPager.adapter?.getItemId(binding.viewPager.currentItem)}"
                ) as ArchiveListFragment?
            }
            val nextAdapter = fragment?.archiveAdapter
            val layoutManager = fragment?.recyclerView?.layoutManager as? GridLayoutManager
            // Each moved item is found in the current adapter by isGroup and id. Only cells laid
            // out on screen get a snapshot, drawn into an ImageView at the same spot relative to
            // the root.
            if (fragment != null && nextAdapter != null && layoutManager != null) {
                // 被移动的作品截图飞向目标分类
                val positions = event.archives.map { item ->
                    item as ArchiveListAdapter.IndexArchiveData
                    nextAdapter.items.indexOfFirst { it.isGroup == item.isGroup && it.id == item.id }
                }
                val selectedList = positions.filter { it != -1 }.mapNotNull {
                    layoutManager.findViewByPosition(it)
                }
                val rootLocation = IntArray(2)
                binding.root.getLocationOnScreen(rootLocation)

                val targetTagContainer: ViewGroup = binding.root
                val animalContainer = OverlayLayout(context)
                animalContainer.layoutParams = ViewGroup.LayoutParams(-1, -1)
                for (item in selectedList) {
                    val newChild = ImageView(context)
                    newChild.layoutParams = FrameLayout.LayoutParams(item.measuredWidth, item.measuredHeight)
                    newChild.setImageBitmap(item.drawToBitmap())
                    val location = IntArray(2)
                    item.getLocationOnScreen(location)
                    newChild.translationX = (location[0] - rootLocation[0]).toFloat()
                    newChild.translationY = (location[1] - rootLocation[1]).toFloat()
                    animalContainer.addView(newChild)
                }
                // The overlay swallows clicks while the snapshots fly.
                animalContainer.setOnClickListener { }
                val tagId = event.tag.id
                var targetTabIndex = -1
                var targetChip: TabLayout.Tab? = null
                val tabCount = binding.categoryTab.tabCount
                // The target tab is found by its view tag "tag_" plus the id, which is set when
                // the tabs are added.
                for (i in 0 until tabCount) {
                    val tab = binding.categoryTab.tabLayout.getTabAt(i)
                    if (tab != null && tab.view.tag == "tag_$tagId") {
                        targetTabIndex = i
                        targetChip = tab
                        break
                    }
                }
                if (targetChip != null) {
                    // Scrolls the tab strip toward the target tab, offsetting its left edge by
                    // halfInt of the difference between the strip and tab widths.
                    binding.categoryTab.tabLayout.smoothScrollTo(
                        targetChip.view.left - halfInt(
                            binding.categoryTab.tabLayout.measuredWidth - targetChip.view.measuredWidth
                        ),
                        0
                    )
                    val pageIndex = targetIndex
                    // After 200 ms, once the strip has scrolled, the tab's on-screen position
                    // becomes the destination. If the tab is gone by then, the pager jumps without
                    // animation.
                    MainScope().launch {
                        delay(200L)
                        val tab = binding.categoryTab.tabLayout.getTabAt(targetTabIndex)
                        if (tab == null) {
                            binding.viewPager.setCurrentItem(pageIndex, false)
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
                        val animator = ValueAnimator.ofFloat(1f, 0f)
                        // Over 400 ms each snapshot slides from its start toward the tab, offset
                        // by halfInt of the size difference, while fading out and shrinking from
                        // scale 1 to 0.3. For example, at fraction 0.5 alpha is 0.5 and scale is 1
                        // - 0.35 = 0.65.
                        animator.addUpdateListener { animation ->
                            for (i in 0 until animalContainer.childCount) {
                                val child = animalContainer.getChildAt(i)
                                val start = startPositions[child]
                                if (start != null) {
                                    child.translationX = FloatEvaluator().evaluate(
                                        animation.animatedFraction,
                                        start[0],
                                        tabLocation[0] - halfInt(child.measuredWidth - tab.view.measuredWidth)
                                    )
                                    child.translationY = FloatEvaluator().evaluate(
                                        animation.animatedFraction,
                                        start[1],
                                        tabLocation[1] - halfInt(child.measuredHeight - tab.view.measuredHeight)
                                    )
                                    child.alpha = 1f - animation.animatedFraction
                                    val scaleX = FloatEvaluator()
                                        .evaluate(animation.animatedFraction, 0f, 0.7f)
                                    child.scaleX = 1f - scaleX.toFloat()
                                    val scaleY = FloatEvaluator()
                                        .evaluate(animation.animatedFraction, 0f, 0.7f)
                                    child.scaleY = 1f - scaleY.toFloat()
                                }
                            }
                        }
                        animator.interpolator = EaseInterpolator.create()
                        animator.duration = 400L
                        animator.addListener(object : AnimatorListenerAdapter() {
                            // Removing the overlay and clicking the tab lets the tab listener turn
                            // the pager.
                            override fun onAnimationEnd(animation: Animator) {
                                targetTagContainer.removeView(animalContainer)
                                tab.view.performClick()
                            }
                        })
                        animator.start()
                    }
                }
                targetTagContainer.addView(animalContainer)
                return
            }
            // Without a usable list, the pager jumps directly and every list refreshes.
            binding.viewPager.setCurrentItem(targetIndex, false)
            EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
        }
    }

    /**
     * Function objects usable wherever a (View) -> Unit is expected; this one calls animateVisible
     * on the view.
     */
    object ViewShowClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            view.animateVisible()
        }
    }

    /**
     * The counterpart that calls animateInvisible on the view.
     */
    object ViewHideClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            view.animateInvisible()
        }
    }

    private companion object {
        /**
         * Type code stored in the rows that CreateArchiveListener creates.
         */
        private const val ARCHIVE_TYPE_PAINT = 0
        /**
         * Same string that showTagPages reads as a literal, so the two must stay equal.
         */
        private const val TAG_SORT_RULE_KEY = "main_index_sort_rule"
    }

    /**
     * Saves the chosen sort rule's code, which pages created later read, and posts
     * RefreshSortRuleEvent with the rule.
     */
    class SortRuleListener(private val activity: BaseActivity<*>) : TagSortSheet.SortListenerAdapter() {
        override fun onSortRuleChanged(sortRule: SortAdapter.SortType) {
            activity.setPreference(HomeFragment.TAG_SORT_RULE_KEY, sortRule.code)
            EventBus.getDefault().post(
                RefreshSortRuleEvent(
                    sortRule
                )
            )
        }
    }

    /**
     * Merges a remote tag list into tags and the database, then rebuilds the pages from tags. The
     * tags list is changed in place.
     */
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
                    // Unknown remote tags are inserted with their rank as weight, or 1 when the
                    // rank is missing. Known tags take the remote name and rank, or 0 when the
                    // rank is missing.
                    if (targetTagIndex == -1) {
                        val newDataTag = TagArchiveDB(
                            0L, (protoTag.name ?: ""), (protoTag.rank ?: 1),
                            userId, protoTag.id, false
                        )
                        newDataTag.setId(tagDBBox.put(newDataTag))
                        tags.add(newDataTag)
                    } else {
                        val dbTag = tags[targetTagIndex]
                        dbTag.setName(protoTag.name ?: "")
                        dbTag.setWeight(protoTag.rank ?: 0)
                        tagDBBox.put(dbTag)
                        tags[targetTagIndex] = dbTag
                    }
                }
            }

            // Among the current user's rows, the default tag is the one that receives archives
            // moved off stale tags below.
            val tagQueryBuilder: QueryBuilder<TagArchiveDB> = tagDBBox.query()
            tagQueryBuilder.equal(
                TagArchiveDB_.userId,
                context.getCurrentUid()
            )
            val tagQuery: Query<TagArchiveDB> = tagQueryBuilder.build()
            val dbTags: MutableList<TagArchiveDB> = tagQuery.find()
            var currentOriginTag: TagArchiveDB? = null
            for (dbTag in dbTags) {
                if (dbTag.isDefaultTag) {
                    currentOriginTag = dbTag
                    break
                }
            }

            // Archives of tags that no longer exist remotely move to the default tag
            if (currentOriginTag != null) {
                // Every tag whose remote id is absent from the response hands its local-only
                // archives (those with no remoteId) to the default tag, and is then removed.
                // Archives with a remoteId keep their tag id. Nothing is moved or removed when the
                // user has no default tag.
                for (remoteTag in dbTags) {
                    if (remoteTag.getRemoteCategoryId() == null) continue
                    var hasRemote = false
                    for (protoTag in dataList) {
                        if (protoTag.id == remoteTag.getRemoteCategoryId()) {
                            hasRemote = true
                            break
                        }
                    }
                    if (hasRemote) continue
                    val paintArchiveQueryBuilder: QueryBuilder<PaintArchiveDB> =
                        fragment.paintArchiveBox.query()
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
                    fragment.paintArchiveBox.put(paintArchives)
                    fragment.tagBox.remove(remoteTag.getId())
                }
            }
            fragment.showTagPages(tags)
        }
    }

    /**
     * Each of these three jobs completes the page structure of the referenced archive and returns
     * Unit, or returns null when the reference is empty.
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

    /**
     * Same effect as ArchiveApplyJob.
     */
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

    /**
     * Same effect as ArchiveApplyJob, with the null check done first.
     */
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

    /**
     * Callback for a save request. Errors show their message, onFinish closes the fragment's
     * progress dialog, and success shows a toast and then goes back.
     */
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
            fragment.progressDialog.dismissDialog()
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

    /**
     * Receives the creation panel's results. targetView supplies the target settings, and
     * allTargetView is the panel whose dismissal creates the row; initView passes the same panel
     * for both.
     */
    class CreateArchiveListener(
        private val targetView: DrawTargetView,
        private val fragment: HomeFragment,
        private val archiveFragment: ArchiveListFragment?,
        private val allTargetView: DrawTargetView,
        private val tagId: Long
    ) : DrawTargetView.Listener {

        @Override
        override fun onInfoConfirmed(info: PofiCreateOpenToolsInfo) {
            // Logs the resolution as whole numbers, so a width of 1920.0 and a height of 1080.0
            // become "1920x1080".
            val eventAttrs: HashMap<String, String?> = HashMap()
            eventAttrs["w_h"] = "${info.width.toInt()}x${info.height.toInt()}"
            trackEvent("n_works_found_Resolution", eventAttrs)
            // A positive target type means a target was chosen, so its minimum is saved under
            // DRAW_TARGET_MIN.
            if (targetView.currentSelectedTargetType > 0) {
                log("selectedTargetMin " + targetView.selectedTargetMin)
                fragment.requireActivity().setPreference("DRAW_TARGET_MIN",
                    targetView.selectedTargetMin
                )
            }
            info.setDrawTargetType(targetView.currentSelectedTargetType)
            info.setDrawTargetMin(targetView.selectedTargetMin)
            // createCanvas builds the archive and registers the row creation on allTargetView's
            // dismissal. Hiding the panels below is what triggers it.
            fragment.createCanvas(
                archiveFragment,
                allTargetView,
                tagId,
                info
            )
            // A comic's panel stays open under the template picker and is hidden once a template is picked.
            if (info.createArchiveType == PofiCreateArchive.ArchiveType.NormalComic_VALUE) return
            fragment.baseActivity?.slideViewStack?.forEach { it.hide() }
        }

        @Override
        override fun onFileReady(archiveFile: File, openToolsInfo: PofiCreateOpenToolsInfo) {
            // Image import builds a Paint2D archive with the image's size, much like a new canvas.
            // Its row is created when the panel is dismissed.
            if (targetView.currentSelectedTargetType > 0) {
                fragment.requireActivity().setPreference("DRAW_TARGET_MIN",
                    targetView.selectedTargetMin
                )
            }
            openToolsInfo.setDrawTargetType(targetView.currentSelectedTargetType)
            openToolsInfo.setDrawTargetMin(targetView.selectedTargetMin)

            // The ObjectRef holds the archive, so the dismiss listener reads the final built
            // value.
            val archive = ObjectRef<PofiCreateArchive>()
            archive.element = ArchiveFileUtils.createArchive(
                fragment.requireActivity(),
                UUID.randomUUID().toString(),
                PofiCreateArchive.ArchiveType.Paint2D,
                Common.Size.newBuilder().run {
                    setHeight(openToolsInfo.height)
                    setWidth(openToolsInfo.width)
                    build()
                }
            )

            // The target type applies only when it is 0 or more, as in createCanvas.
            val pofiBrushExt = PofiBrushExt(0, 0)
            val pcpExt = PCPExt(pofiBrushExt)
            if (openToolsInfo.drawTargetType >= 0) {
                pofiBrushExt.setTargetType(openToolsInfo.drawTargetType)
            }
            pcpExt.setData(pofiBrushExt)
            
            val builder = archive.element.toBuilder()
            builder.setArchiveName(getLocalizedString(R.string.default_project_name))
            builder.setExt(GsonHolder.gson.toJson(pcpExt))
            val defaultPageUuid = UUID.randomUUID().toString()
            builder.addPaintArchives(defaultPageUuid)
            builder.setLastLoadPaintArchiveUUID(defaultPageUuid)
            archive.element = builder.build()

            PofiApplication.setAppType(AppType.PAINT)
            
            // Row creation waits for the dismissal, which the hide below triggers.
            allTargetView.addDismissListener {
                createArchive(
                    archive, fragment, targetView, tagId,
                    archiveFragment, archiveFile, openToolsInfo
                )
            }
            fragment.baseActivity?.slideViewStack?.forEach { it.hide() }
        }

        /**
         * Stores the row for the new archive, puts it first in the list, and opens the paint
         * screen 500 ms later through the panel's handler.
         */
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
            val createDir = fragment.requireActivity().getCreateDirectory()
            val archiveDir = File(createDir, pofiCreateArchive.element.getArchiveUUID())
            val preview = File(archiveDir, pofiCreateArchive.element.getArchiveUUID() + ".png")
            val previewPath = preview.absolutePath
            val uuid = pofiCreateArchive.element.getArchiveUUID()
            val create = System.currentTimeMillis()
            val update = System.currentTimeMillis()
            val open = System.currentTimeMillis()
            val type: Int = ARCHIVE_TYPE_PAINT
            // The open group's id as text, or an empty string outside a group.
            val category = (fragment.currentGroup?.getId() ?: "").toString()
            val uid: Long? = targetView.getContext().getCurrentUid()
            val entity = PaintArchiveDB(
                0L, name, width, height, tagId, category,
                previewPath, uuid, create, update, open, type, uid, null, null
            )
            // The returned id is written back, so the list entry carries the real row id.
            entity.setId(fragment.paintArchiveBox.put(entity))
            
            // Inserted at position 0 to match the scroll to the top below.
            archiveFragment?.archiveAdapter?.insertArchive(
                0,
                ArchiveListAdapter.IndexArchiveData(
                    entity.getId(), false, type,
                    entity.getName(), entity, emptyList(),
                    entity.getCreateTime(), entity.getCover(), null,
                    null, entity.getArchiveWidth(), entity.getArchiveHeight()
                )
            )
            
            if (archiveFragment != null) {
                archiveFragment.recyclerView.smoothScrollToPosition(0)
            }
            
            // The delay gives the insert and the scroll time to finish before the paint screen
            // looks for row 0.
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
        
        /**
         * Opens PaintActivity in image mode with the file path. Only width and height are copied
         * into a fresh tools info, so the target type and minimum set earlier are not passed on.
         */
        private fun launchPaintActivity(
            archiveFragment: ArchiveListFragment?,
            fragment: HomeFragment,
            targetView: DrawTargetView,
            archiveFile: File,
            pofiCreateArchive: ObjectRef<PofiCreateArchive>,
            tagId: Long,
            openToolsInfo: PofiCreateOpenToolsInfo
        ) {
            val decoration = archiveFragment?.recyclerView?.layoutManager as GridLayoutManager?
            val view = decoration?.findViewByPosition(0)
            // The preview of row 0 becomes the shared element when that row is laid out.
            val imageView = view?.findViewById<View>(R.id.preview)
            val intent = Intent(fragment.requireActivity(), PaintActivity::class.java)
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
            val archiveDirectory = getArchiveDirectory(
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
            // With no list page or row there is no shared element, so the screen opens without it.
            fragment.requireActivity().startActivity(
                intent,
                if (imageView == null) null else ActivityOptions.makeSceneTransitionAnimation(
                    targetView.getContext() as Activity, imageView, "preview"
                ).toBundle()
            )
        }
    }
}
