/*
 * Shows a grid of paint archives and archive groups for one tag, either at the top level or inside
 * one open group. It can also fly its tiles in from, or out to, a point given in the arguments.
 * When logged in, loadArchives runs one remote archive page (loadArchivePage) and, at the top
 * level, one group page (loadFolderPage) side by side. Both write their rows into the local
 * ObjectBox store and feed a single list, which framePaintGroupCallback merges with local-only
 * archives, removes duplicates from and sorts before a new ArchiveListAdapter is built; later
 * pages come from fillGridItems, driven by a scroll listener. Main-thread EventBus subscribers
 * either patch the current adapter in place or call reloadArchives, which resets the shared paging
 * state (pageCursor, pageIndex) before loading again. The archiveLoading and folderLoading flags
 * let only one request of each kind run at a time.
 */
package app.home

import app.common.getCurrentUid
import app.common.isLandscape
import app.common.isLoggedIn
import app.common.isTablet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.animation.addListener
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.animation.FloatEvaluator
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.LongPair
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshSortRuleEvent
import app.camera.event.RefreshType
import app.camera.event.ResultHolder
import app.common.ArchiveSyncManager
import app.common.GsonHolder
import app.common.log
import app.database.DatabaseHolder
import decoration.SpacingDecoration
import anim.AnimationCurves
import app.ui.adapter.ArchiveListAdapter
import app.ui.adapter.SortAdapter.SortType
import app.ui.binding.RefreshListBinding
import ui.slide.BaseFragment
import app.view.dpToPxInt
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.database.GroupArchiveDB
import com.fenredex.paint.database.GroupArchiveDB_
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.net.data.PaintArchiveData
import com.fenredex.paint.net.data.PaintArchiveFolderBean
import com.fenredex.paint.net.data.PaintArchiveFolderData
import com.fenredex.paint.net.data.PaintArchiveListBean
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import com.fenredex.paint.ui.paint.getCreateDirectory
import com.fenredex.paint.ui.widget.SlidingCheckLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import io.objectbox.query.QueryBuilder
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import kotlin.jvm.internal.Ref.LongRef
import kotlin.jvm.internal.Ref.ObjectRef

class ArchiveListFragment : BaseFragment<RefreshListBinding>() {

    /**
     * Kept on the fragment so that every adapter built by updateAdapter gets it, not only the one
     * showing when it was set.
     */
    private var selectionListener: ArchiveListAdapter.ArchiveAdapterListener? = null
    /**
     * Remembered so that an adapter rebuilt after a reload starts in the same edit mode as the one
     * it replaces.
     */
    private var slidingEnabled = false
    /**
     * Makes sure the enter animation plays only once per fragment, even though updateAdapter asks
     * for it on every reload.
     */
    private var enterAnimationStarted = false
    /**
     * Keeps the exit animation from starting twice; a second runExitAnimation call returns without
     * running its callback.
     */
    private var exitAnimationStarted = false
    /**
     * Set once refreshGridItems has attached a paging scroll listener. The next call then clears
     * the list's scroll listeners before adding a new one, so paging callbacks do not pile up.
     */
    private var scrollRequested = false

    /**
     * Remote archive cursor taken from the response mark. Null means the next request starts at
     * the first page, and a value ending in "end" (any case) means no pages are left.
     * loadArchivePage also sets it to "end" when a page comes back empty.
     */
    private var pageCursor: String? = null
    /**
     * True while an archive page request is in flight. It is cleared in onFinish, and while it is
     * set loadArchivePage returns without calling back.
     */
    private var archiveLoading = false
    /**
     * Group page number. loadFolderPage adds one before each request, so the first request after a
     * reset asks for page 1. The value -1 marks that an empty page came back and no more group
     * pages will be requested.
     */
    private var pageIndex = 0
    /**
     * True while a group page request is in flight; loadFolderPage returns without calling back
     * while it is set.
     */
    private var folderLoading = false

    /**
     * When true, every adapter built by updateAdapter enters select mode before its items are set.
     */
    private val addExperienceFlag by lazy {
        arguments?.getBoolean("isAddExperience", false) ?: false
    }
    /**
     * The value -1 means no preselection; it is also what a missing key or missing arguments give.
     */
    private val addExperienceSelectId by lazy {
        arguments?.getLong("AddExperienceSelectId", -1L) ?: -1L
    }

    override fun createBinding(): RefreshListBinding {
        return RefreshListBinding.inflate(layoutInflater)
    }

    /**
     * Gives -1 when there are no arguments at all, but 0 when arguments exist without this key,
     * because Bundle.getLong defaults to 0.
     */
    fun getWithTagId() = arguments?.getLong(WITH_TAG_ID) ?: -1L

    /**
     * Null when no point was stored (newTagInstance never stores one), and null turns off both the
     * enter and the exit animation. API 33 and above use the typed getParcelable; older versions
     * use the untyped call and a safe cast.
     */
    val folderAnimatorPoint: Point?
        get() =
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable(FOLDER_ANIMATE_POINT, Point::class.java)
            } else {
                arguments?.getParcelable<Point?>(FOLDER_ANIMATE_POINT) as? Point
            }

    /**
     * The local id of the open group, where 0 means the top level; isFolderOpen depends only on
     * this value.
     */
    val folderId get() = arguments?.getLong(FOLDER_ID, 0L) ?: 0L

    /**
     * 当前归档列表
     */
    val archiveAdapter: ArchiveListAdapter?
        get() = binding.recyclerView.adapter as? ArchiveListAdapter

    val recyclerView get() = binding.recyclerView

    /**
     * Read fresh on each access, so refreshSortRule only needs to rewrite the argument. Missing
     * arguments give CREATE_TIME's code, and a code that matches no SortType also falls back to
     * CREATE_TIME.
     */
    val sortRule: SortType
        get() {
            val argValue = arguments?.getInt(ARCHIVE_SORT) ?: SortType.CREATE_TIME.code
            return SortType.values().find { it.code == argValue } ?: SortType.CREATE_TIME
        }

    /**
     * True only if a tag row with the current tag id exists and is marked as the default tag. A
     * missing row gives false.
     */
    val hasTagFlag: Boolean
        get() = ArchiveSyncManager.INSTANCE.tagBox.query()
            .equal(TagArchiveDB_.id, getWithTagId())
            .build().findFirst()?.isDefaultTag ?: false

    val isFolderOpen: Boolean
        get() = folderId != 0L

    /**
     * The grid is set up before reloadArchives so that the adapter it builds lands on a configured
     * layout manager. Pull-to-refresh and load-more are both turned off, but the listener below
     * still moves content while the header moves.
     */
    override fun initView() {
        setUpGrid()

        reloadArchives()

        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onHeaderMoving(
                header: RefreshHeader?,
                isDragging: Boolean,
                percent: Float,
                offset: Int,
                headerHeight: Int,
                maxDragHeight: Int
            ) {
                super.onHeaderMoving(
                    header,
                    isDragging,
                    percent,
                    offset,
                    headerHeight,
                    maxDragHeight
                )
                // Moves the first child by half the header offset; for example, an offset of 80 px
                // gives translationY 40.
                binding.refreshLayout.getChildAt(0).translationY = offset.toFloat() / 2
            }
        })

        // Drag selection: onSliding toggles the range from start to end, onPosition toggles one
        // position by passing it as both ends, and onEnd resets the adapter's selection-start
        // state.
        binding.slidingLayout.setOnSlidingPositionListener(object : SlidingCheckLayout.SlidingPositionListener {
            override fun onSliding(start: Int, end: Int) {
                archiveAdapter?.toggleRange(start, end)
            }

            override fun onPosition(position: Int) {
                archiveAdapter?.toggleRange(position, position)
            }

            override fun onEnd() {
                archiveAdapter?.setSelectionInitialized(false)
            }
        })
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the root view, so the span count and padding are worked out on a later
        // main-loop pass rather than inside the configuration callback.
        binding.root.post { setUpGrid() }
    }

    /**
     * A LongPair carries a tag id first and an archive id second, as loadArchivePage posts it. The
     * archive is dropped from this list when its new tag differs from the one shown here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun archiveMoved(event: LongPair) {
        val adapter = binding.recyclerView.adapter
        if (adapter is ArchiveListAdapter && event.first != getWithTagId()) {
            adapter.items.removeIf { it.id == event.second }
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun clearSelectItemEvent(resultHolder: ResultHolder) {
        archiveAdapter?.clearSelection()
    }

    fun setSelectionListener(listener: ArchiveListAdapter.ArchiveAdapterListener?) {
        this.selectionListener = listener
    }

    /**
     * Stores the flag for adapters built later, and also applies it to the sliding layout and to
     * the current adapter.
     */
    fun setSlidingEnabled(enabled: Boolean) {
        slidingEnabled = enabled
        binding.slidingLayout.setSlidingEnable(enabled)
        archiveAdapter?.setEditModeAndRefresh(enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshArchives(r: RefreshArchiveListEvent) {
        if (r.type == RefreshType.REFRESH_ALL && archiveAdapter == null) {
            reloadArchives()
            return
        }
        archiveAdapter?.let { adapter ->
            when (r.type) {
                // Sets the new cover on the item whose archive UUID matches, then notifies every
                // position with the cover payload, so rows rebind only their cover. The whole
                // range is notified even when no item matched.
                RefreshType.REFRESH_PREVIEW -> {
                    if (r.data is PaintArchiveDB) {
                        adapter.items.firstOrNull { it.archiveData?.archiveUUID == (r.data as PaintArchiveDB).archiveUUID }?.cover =
                            (r.data as PaintArchiveDB).cover
                    }
                    adapter.notifyItemRangeChanged(
                        0,
                        adapter.itemCount,
                        adapter.getPayloadCover()
                    )
                }

                RefreshType.SAVE_NEW_ARCHIVE -> {
                    if (null != r.data) {
                        // The data is an array with the saved PaintArchiveDB at index 0. The
                        // archive is added at the end only when both its tag and its group match
                        // what this fragment shows.
                        val dbArchive =
                            (r.data as Array<*>)[0] as PaintArchiveDB
                        if (dbArchive.tagId == getWithTagId()) {
                            // folderId -1 and 0 compare as "" and any other value as its decimal
                            // string. Example: folder 12 matches groupId "12".
                            if (dbArchive.groupId == ("" + (folderId.let { if (it == -1L || it == 0L) "" else it }))) {
                                adapter.insertArchive(
                                    adapter.itemCount, ArchiveListAdapter.IndexArchiveData(
                                        dbArchive.id,
                                        false,
                                        0,
                                        dbArchive.name,
                                        dbArchive,
                                        emptyList(),
                                        dbArchive.createTime
                                    )
                                )
                            }
                        }
                        // An archive inside a group also posts REFRESH_ARCHIVE_GROUP_DATA, so that
                        // every subscriber, this fragment included, refreshes that group's tile.
                        if (dbArchive.groupId != "") {
                            EventBus.getDefault().post(
                                RefreshArchiveListEvent(
                                    RefreshType.REFRESH_ARCHIVE_GROUP_DATA,
                                    dbArchive
                                )
                            )
                        }
                    }
                }

                // Finds the item by archive UUID; an archive that is not in the list is ignored.
                RefreshType.REFRESH_ONE -> {
                    if (r.data is PaintArchiveDB) {
                        val index = adapter.items.indexOfFirst {
                            it.archiveData?.archiveUUID == (r.data as PaintArchiveDB).archiveUUID
                        }
                        val dbArchive = r.data as PaintArchiveDB
                        // A blank cover falls back to a file named after the archive UUID plus
                        // ".png" in the archive's create directory.
                        val path =
                            if (dbArchive.cover.isNotBlank()) dbArchive.cover else File(
                                PofiApplication.getInstance().getArchiveCreateDirectory(dbArchive.archiveUUID),
                                dbArchive.archiveUUID + ".png"
                            ).absolutePath
                        if (index != -1) {
                            // Resets the item as a plain archive with an empty archiveList and a
                            // groupSize of 0. The apply on the line below also writes the resolved
                            // cover into the event's own PaintArchiveDB object.
                            adapter.items[index].run {
                                archiveData = dbArchive.apply { cover = path }
                                archiveList = emptyList()
                                cover = path
                                name = dbArchive.name
                                width = dbArchive.archiveWidth
                                height = dbArchive.archiveHeight
                                remoteId = dbArchive.remoteId
                                remoteFlag = dbArchive.remoteFlag
                                groupSize = 0
                            }
                            adapter.notifyItemChanged(index)
                        }
                    }
                }

                // Only the top level shows group tiles, so inside an open group this event does
                // nothing. groupId is parsed with toLong, so it has to be numeric; the branches
                // that post this event send only archives whose groupId is not empty.
                RefreshType.REFRESH_ARCHIVE_GROUP_DATA -> {
                    if (null != r.data) {
                        val dbArchive =
                            r.data as PaintArchiveDB
                        if (!isFolderOpen) {
                            val index = when {
                                dbArchive.tagId == getWithTagId() -> {
                                    adapter.items.indexOfFirst {
                                        it.id == dbArchive.groupId.toLong() && it.isGroup
                                    }
                                }

                                // An archive whose tag id is 0 also matches a group tile here when
                                // the shown tag is the default tag.
                                dbArchive.tagId == 0L && hasTagFlag -> {
                                    adapter.items.indexOfFirst {
                                        it.id == dbArchive.groupId.toLong() && it.isGroup
                                    }
                                }

                                else -> -1
                            }
                            if (index != -1) {
                                // Rebuilds the group's content from the local store, synced
                                // archives included. The event's archive is added when the store
                                // result does not have it yet and it has a positive id.
                                val list =
                                    queryArchiveList().filter { it.groupId == dbArchive.groupId }
                                        .toMutableList()
                                val itemPosition =
                                    list.indexOfFirst { it.archiveUUID == dbArchive.archiveUUID }
                                if (itemPosition == -1 && dbArchive.id > 0L) {
                                    list.add(dbArchive)
                                }
                                // A non-empty result updates the tile's list, clears its cover and
                                // sets its size to the list size. An empty result removes the
                                // tile.
                                if (list.isNotEmpty()) {
                                    adapter.items[index].archiveList = list
                                    adapter.items[index].cover = null
                                    adapter.items[index].groupSize = list.size
                                    adapter.notifyItemChanged(index)
                                } else {
                                    adapter.items.removeAt(index)
                                    adapter.notifyItemRemoved(index)
                                }
                            }
                        }
                    }
                }

                // The data is an array of the source item's id and the copy. The copy is placed
                // right after the source archive's tile, and only when the tag and group match and
                // the source tile is found.
                RefreshType.COPY_A_ARCHIVE -> {
                    if (null != r.data) {
                        val (id, dbArchive) = r.data as Array<Any>
                        id as Long
                        dbArchive as PaintArchiveDB
                        if (dbArchive.tagId == getWithTagId()) {
                            if (dbArchive.groupId == ("" + (folderId.let { if (it == -1L || it == 0L) "" else it }))) {
                                val index =
                                    adapter.items.indexOfFirst { it.id == id && !it.isGroup }
                                if (index != -1) {
                                    adapter.insertArchive(
                                        index + 1, ArchiveListAdapter.IndexArchiveData(
                                            dbArchive.id,
                                            false,
                                            0,
                                            dbArchive.name,
                                            dbArchive,
                                            emptyList(),
                                            dbArchive.createTime,
                                            dbArchive.cover,
                                            width = dbArchive.archiveWidth,
                                            height = dbArchive.archiveHeight
                                        )
                                    )
                                }
                            }
                        }
                        if (dbArchive.groupId != "") {
                            EventBus.getDefault().post(
                                RefreshArchiveListEvent(
                                    RefreshType.REFRESH_ARCHIVE_GROUP_DATA,
                                    dbArchive
                                )
                            )
                        }
                    }
                }

                // The data is an array of the source group's id and the new group. The new group
                // tile goes right after the source group tile and carries the local archives whose
                // groupId equals the new group's id.
                RefreshType.COPY_A_ARCHIVE_GROUP -> {
                    if (r.data != null) {
                        val (id, dbGroup) = r.data as Array<Any>
                        id as Long
                        dbGroup as GroupArchiveDB
                        if (dbGroup.tagId == getWithTagId()) {
                            // The right side is "" when folderId is -1 or 0.
                            if ("" == ("" + (folderId.let { if (it == -1L || it == 0L) "" else it }))) {
                                val index =
                                    adapter.items.indexOfFirst { it.id == id && it.isGroup }
                                if (index != -1) {
                                    val filter =
                                        queryArchiveList().filter { it.groupId == dbGroup.id.toString() }
                                    adapter.insertArchive(
                                        index + 1, ArchiveListAdapter.IndexArchiveData(
                                            dbGroup.id,
                                            true,
                                            filter.size,
                                            dbGroup.name,
                                            null,
                                            filter,
                                            dbGroup.createTime
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                // Both REFRESH_ALL and every other event type fall back to a full reload.
                RefreshType.REFRESH_ALL -> {
                    reloadArchives()
                }

                else -> {
                    reloadArchives()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshSortRule(r: RefreshSortRuleEvent) {
        // The new code is written into the arguments before reloading, because sortRule and both
        // query paths read the sort from there. A new Bundle is created when the fragment has
        // none.
        val args = arguments ?: Bundle()
        args.putInt(ARCHIVE_SORT, r.sortRule.code)
        arguments = args
        reloadArchives()
    }

    /**
     * Without a point, onEnd runs at once. Otherwise each visible tile slides from its place to
     * the point while the list fades out, over 450 ms with an anticipate-overshoot curve, and
     * onEnd runs when the animator ends.
     */
    fun runExitAnimation(onEnd: (() -> Unit)? = null) {
        val animatorPoint = folderAnimatorPoint
        if (animatorPoint == null) {
            onEnd?.invoke()
            return
        }
        if (exitAnimationStarted) return
        exitAnimationStarted = true

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            for (view in binding.recyclerView.children) {
                // For example, a tile whose left is 300 with a point x of 100 moves from
                // translationX 0 to -200.
                view.translationX =
                    FloatEvaluator().evaluate(it.animatedFraction, 0f, animatorPoint.x - view.left)
                view.translationY =
                    FloatEvaluator().evaluate(it.animatedFraction, 0f, animatorPoint.y - view.top)
                binding.recyclerView.alpha = 1 - it.animatedFraction
            }
        }
        animator.duration = 450
        animator.interpolator =
            AnticipateOvershootInterpolator(1.2f)
        animator.addListener(onEnd = { onEnd?.invoke() })
        animator.start()
    }

    /**
     * Takes the in-place animated path only with an ArchiveListAdapter, a grid layout, at least
     * one selected archive and a positive group id; anything else is a plain reload. The fresh
     * list is loaded without rebuilding the adapter and without restarting grid paging
     * (shouldRefreshGrid is false).
     */
    fun moveArchives(groupId: Long, selectedArchives: List<PaintArchiveDB>, isUp: Boolean) {
        val adapter = binding.recyclerView.adapter
        val layoutManager = binding.recyclerView.layoutManager
        if (adapter is ArchiveListAdapter && layoutManager is GridLayoutManager && selectedArchives.isNotEmpty() && groupId > 0) {
            loadArchives(shouldRefreshGrid = false) { archiveDataList ->
                moveArchiveInGrid(adapter, selectedArchives, groupId, layoutManager, isUp, archiveDataList)
            }
        } else {
            reloadArchives()
        }
    }

    /**
     * Does nothing without a context. It resets both paging positions so that the first pages are
     * requested, and the loaded list replaces the whole adapter.
     */
    fun reloadArchives() {
        val safeContext = context ?: return
        pageCursor = null
        pageIndex = 0
        loadArchives { data ->
            updateAdapter(safeContext, data)
        }
    }

    /**
     * Releases the old adapter before replacing it. Inside apply, the listener, edit mode and
     * select mode come first and the items next; the preselection follows the items because
     * selectByIds needs them in place, and the enter animation comes last.
     */
    private fun updateAdapter(
        context: Context,
        data: ArrayList<ArchiveListAdapter.IndexArchiveData>
    ) {
        (binding.recyclerView.adapter as? ArchiveListAdapter)?.release()
        binding.recyclerView.adapter = ArchiveListAdapter(context).apply {
            setListener(selectionListener)
            setEditModeAndRefresh(slidingEnabled)
            if (addExperienceFlag) {
                enterSelectMode()
            }
            setArchives(*data.toTypedArray())
            if (addExperienceFlag && addExperienceSelectId != -1L) {
                selectByIds(longArrayOf(addExperienceSelectId))
            }
            startEnterAnimation()
        }
    }

    /**
     * Logged out, only local archives are merged and handed on at once. Logged in, an archive page
     * and (at the top level) a group page load in parallel into the same list, and each callback
     * sets its flag and calls completeLoadIfNeeded.
     */
    private fun loadArchives(
        shouldRefreshGrid: Boolean = true,
        onLoaded: (ArrayList<ArchiveListAdapter.IndexArchiveData>) -> Unit
    ) {
        val safeContext = context ?: return
        val archiveDataList = arrayListOf<ArchiveListAdapter.IndexArchiveData>()
        if (safeContext.isLoggedIn()) {
            val tag = ArchiveSyncManager.INSTANCE.tagBox.query()
                .equal(TagArchiveDB_.id, getWithTagId())
                .build().findFirst()
            var archivesLoaded = false
            var groupsLoaded = false
            // This local value shadows the property: it holds the open group's remote id, or 0 at
            // the top level. It is null when the open group has no remote id, and then the archive
            // page is skipped.
            val folderId = if (isFolderOpen) {
                ArchiveSyncManager.INSTANCE.getGroupRemoteId(folderId)
            } else {
                0L
            }
            // Runs its body only after both sides are done. It then merges in the local-only
            // archives, hands the list on, and, if still logged in and asked to, starts paging
            // through refreshGridItems.
            val completeLoadIfNeeded = {
                if (archivesLoaded && groupsLoaded) {
                    buildArchiveList(archiveDataList, arrayListOf())
                    onLoaded(archiveDataList)
                    if (safeContext.isLoggedIn() && shouldRefreshGrid) {
                        refreshGridItems()
                    }
                }
            }
            if (null == folderId) {
                archivesLoaded = true
                completeLoadIfNeeded()
            } else {
                // Resets the cursor so that this load starts at the first archive page.
                pageCursor = null
                loadArchivePage(ArchiveSyncManager.INSTANCE.getTagRemoteId(tag?.id) ?: 0L, folderId, archiveDataList) {
                    archivesLoaded = true
                    completeLoadIfNeeded()
                }
            }
            if (!isFolderOpen) {
                // Resets the group page number so that loadFolderPage asks for page 1.
                pageIndex = 0
                loadFolderPage(safeContext, ArchiveSyncManager.INSTANCE.getTagRemoteId(tag?.id) ?: 0L, archiveDataList) {
                    groupsLoaded = true
                    completeLoadIfNeeded()
                }
            } else {
                groupsLoaded = true
                completeLoadIfNeeded()
            }
        } else {
            buildArchiveList(archiveDataList, arrayListOf())
            onLoaded(archiveDataList)
        }
    }

    /**
     * Starts paging after the first page has been shown, and returns early when there is no layout
     * manager, adapter or context, or when the open group has no remote id. The archives list
     * built here is shared by every later page request from this listener, so pages add up in it.
     */
    private fun refreshGridItems() {
        if (scrollRequested) {
            // Clears every scroll listener on the list, not only the one added by an earlier call.
            binding.recyclerView.clearOnScrollListeners()
        }
        val layoutManager =
            binding.recyclerView.layoutManager ?: return
        val adapter =
            binding.recyclerView.adapter ?: return
        val safeContext = context ?: return
        scrollRequested = true
        val sourceTag = ArchiveSyncManager.INSTANCE.tagBox.query()
            .equal(TagArchiveDB_.id, getWithTagId())
            .build().findFirst()
        val sourceTid = ArchiveSyncManager.INSTANCE.getTagRemoteId(sourceTag?.id)
        val pGroup = if (isFolderOpen) {
            ArchiveSyncManager.INSTANCE.getGroupRemoteId(folderId)
        } else {
            0L
        }
        val pId = pGroup ?: return
        val archives = arrayListOf<ArchiveListAdapter.IndexArchiveData>()
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // load the next page once the list can no longer scroll down
                if (!recyclerView.canScrollVertically(1)) {
                    fillGridItems(layoutManager, sourceTid, pId, archives, safeContext, adapter)
                }
            }
        })
        // Loads one page right away; the listener above asks for more whenever the list cannot
        // scroll further down.
        fillGridItems(layoutManager, sourceTid, pId, archives, safeContext, adapter)
    }

    /**
     * Requests the next archive page and, at the top level, the next group page into the shared
     * list. Whichever callback finds the other side already done pushes the list to the adapter
     * and calls this method again for the following page. A side that is exhausted starts out
     * marked as done, and the page loaders return without calling back when they are exhausted or
     * busy, which ends the chain; a layout manager that is not a GridLayoutManager loads nothing.
     */
    fun fillGridItems(
        layoutManager: RecyclerView.LayoutManager,
        sourceTid: Long?,
        pGroup: Long,
        archives: ArrayList<ArchiveListAdapter.IndexArchiveData>,
        context: Context,
        adapter: RecyclerView.Adapter<*>
    ) {
        var archivesLoaded = pageCursor?.endsWith("end", true) == true
        var foldersLoaded = pageIndex == -1 || isFolderOpen
        if (layoutManager is GridLayoutManager) {
            loadArchivePage(sourceTid ?: 0L, pGroup, archives) {
                archivesLoaded = true
                if (foldersLoaded) {
                    applyListToAdapter(adapter, this, archives)
                    fillGridItems(layoutManager, sourceTid, pGroup, archives, context, adapter)
                }
            }
            if (isFolderOpen) {
                if (!foldersLoaded && archivesLoaded) {
                    applyListToAdapter(adapter, this, archives)
                    fillGridItems(layoutManager, sourceTid, pGroup, archives, context, adapter)
                }
                foldersLoaded = true
            } else {
                loadFolderPage(context, sourceTid ?: 0L, archives) {
                    foldersLoaded = true
                    if (archivesLoaded) {
                        applyListToAdapter(adapter, this, archives)
                        fillGridItems(layoutManager, sourceTid, pGroup, archives, context, adapter)
                    }
                }
            }
        }
    }

    /**
     * Merges the current adapter items into the accumulated page list, so nothing shown is lost,
     * then replaces the items. Selection is kept by id, because setArchives creates a new item
     * set.
     */
    private fun applyListToAdapter(
        adapter: RecyclerView.Adapter<*>,
        fragment: ArchiveListFragment,
        archives: ArrayList<ArchiveListAdapter.IndexArchiveData>
    ) {
        if (adapter is ArchiveListAdapter) {
            fragment.buildArchiveList(archives, adapter.items)
            val selectedIds = adapter.getSelectedArchives().map { it.id }
            adapter.setArchives(*archives.toTypedArray())
            adapter.selectByIds(selectedIds.toLongArray())
        }
    }

    /**
     * Returns without calling back while a request is running or after the last page. Remote
     * groups are matched to local rows by remote group id: a missing one is stored as a new row
     * under the current tag and user, and an existing one is updated to the current user and tag
     * and saved together with its archives.
     */
    private fun loadFolderPage(
        context: Context,
        tagId: Long,
        archives: ArrayList<ArchiveListAdapter.IndexArchiveData>,
        onPageLoaded: () -> Unit
    ) {
        if (folderLoading) {
            return
        }
        if (-1 == pageIndex) {
            return
        }
        folderLoading = true
        pageIndex += 1

        PaintApi.holder.getInstance().listGroups(pageIndex, 0L, tagId,
            object : ResponseCallback<PaintArchiveFolderBean>(
                PaintArchiveFolderBean::class.java
            ) {
                override fun onSuccess(response: PaintArchiveFolderBean) {
                    super.onSuccess(response)
                    // An empty page sets pageIndex to -1, which stops any further group requests
                    // until a reset.
                    if (response.data.isNullOrEmpty()) {
                        pageIndex = -1
                    }
                    response.data.forEach { data: PaintArchiveFolderData ->
                        var group: GroupArchiveDB? =
                            ArchiveSyncManager.INSTANCE.groupBox.query()
                                .equal(
                                    GroupArchiveDB_.remoteGroupId,
                                    data.id
                                )
                                .build().findFirst()
                        if (null == group) {
                            // 存储远端
                            group = GroupArchiveDB(
                                0,
                                data.name,
                                this@ArchiveListFragment.getWithTagId(),
                                data.createTime,
                                context.getCurrentUid(),
                                data.id
                            )
                            group.id = ArchiveSyncManager.INSTANCE.groupBox.put(group)
                        } else {
                            group.also {
                                it.userId = context.getCurrentUid()
                                it.tagId = this@ArchiveListFragment.getWithTagId()
                                val list = ArchiveSyncManager.INSTANCE.paintArchiveBox.query()
                                    .equal(
                                        PaintArchiveDB_.groupId,
                                        it.id.toString(),
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                                    ).build().find().onEach { archive ->
                                        archive.groupId = it.id.toString()
                                    }
                                ArchiveSyncManager.INSTANCE.paintArchiveBox.put(list)
                                ArchiveSyncManager.INSTANCE.groupBox.put(it)
                            }
                        }
                        // The tile uses the local group id and name but the remote archive count
                        // and cover.
                        archives.add(
                            ArchiveListAdapter.IndexArchiveData(
                                group.id,
                                true,
                                data.count,
                                group.name,
                                null,
                                emptyList(),
                                group.createTime,
                                data.cover,
                                group.remoteGroupId
                            )
                        )
                    }
                }

                // The busy flag is cleared before the callback, so a page chain started from the
                // callback can send its next request.
                override fun onFinish() {
                    super.onFinish()
                    folderLoading = false
                    onPageLoaded()
                }
            })
    }

    /**
     * Returns without calling back while busy or once the cursor ends in "end". Create-time sorts
     * send 2, recent-open sorts send 4, and every other sort sends 1.
     */
    private fun loadArchivePage(
        tagId: Long,
        parentGroupId: Long,
        archives: ArrayList<ArchiveListAdapter.IndexArchiveData>,
        onPageLoaded: () -> Unit
    ) {
        if (archiveLoading || (pageCursor != null && pageCursor!!.endsWith(
                "end",
                true
            ))
        ) {
            return
        }
        val cursor = pageCursor
        archiveLoading = true
        val sort = when (sortRule) {
            SortType.CREATE_TIME, SortType.CREATE_TIME_DESC -> 2
            SortType.RECENT_OPEN, SortType.RECENT_OPEN_DESC -> 4
            else -> 1
        }
        PaintApi.getInstance().listArchives(
            sort,
            parentGroupId,
            tagId,
            cursor,
            object : ResponseCallback<PaintArchiveListBean>(
                PaintArchiveListBean::class.java
            ) {
                override fun onError(msg: String) {
                    super.onError(msg)
                }

                override fun onFinish() {
                    super.onFinish()
                    archiveLoading = false
                    onPageLoaded()
                }

                override fun onSuccess(response: PaintArchiveListBean) {
                    super.onSuccess(response)
                    // The cursor is read before the request and taken from the response mark here;
                    // if the fragment has lost its context, the page is dropped and onFinish still
                    // runs.
                    val context = this@ArchiveListFragment.context ?: return
                    pageCursor = response.data?.mark
                    val list = response.data?.list
                    // Each remote archive with an id is matched to a local row, first by remote id
                    // and then, failing that, by file UUID ignoring case. A row matched only by
                    // UUID gets linked to the remote id; with no match at all, a new row is
                    // created.
                    list?.forEach { paintArchiveData: PaintArchiveData ->
                        paintArchiveData.id?.let { remoteId ->
                            val dbArchive =
                                ArchiveSyncManager.INSTANCE.paintArchiveBox.query()
                                    .equal(
                                        PaintArchiveDB_.remoteId,
                                        remoteId
                                    )
                                    .build().findFirst()
                            if (null == dbArchive) {
                                var matched = ArchiveSyncManager.INSTANCE.paintArchiveBox.query()
                                    .equal(
                                        PaintArchiveDB_.archiveUUID,
                                        paintArchiveData.fileUUID ?: "",
                                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                                    )
                                    .build().findFirst()
                                var archiveId = 0L
                                if (matched != null) {
                                    matched.remoteId = paintArchiveData.id
                                    val resolvedTagId = ArchiveSyncManager.INSTANCE.getLocalTagId(tagId)
                                    if (resolvedTagId != null) {
                                        matched.tagId = resolvedTagId
                                    }
                                    matched.name = paintArchiveData.name ?: ""
                                    matched.archiveWidth = paintArchiveData.width ?: 0
                                    matched.archiveHeight = paintArchiveData.height ?: 0
                                    // Uses the fragment's local group id, not the remote one, and
                                    // an empty groupId at the top level.
                                    matched.groupId =
                                        if (folderId > 0L) folderId.toString() else ""
                                    matched.userId = context.getCurrentUid()
                                    ArchiveSyncManager.INSTANCE.paintArchiveBox.put(matched)
                                    archiveId = matched.id
                                } else {
                                    try {
                                        val created = PaintArchiveDB(
                                            0,
                                            paintArchiveData.name ?: "",
                                            paintArchiveData.width ?: 0,
                                            paintArchiveData.height ?: 0,
                                            getWithTagId(),
                                            if (isFolderOpen) folderId.toString() else "",
                                            paintArchiveData.cover ?: "",
                                            paintArchiveData.fileUUID ?: "",
                                            paintArchiveData.createTime ?: System.currentTimeMillis(),
                                            paintArchiveData.updateTime ?: System.currentTimeMillis(),
                                            paintArchiveData.updateTime ?: System.currentTimeMillis(),
                                            0,
                                            context.getCurrentUid(),
                                            paintArchiveData.id,
                                            null
                                        )
                                        archiveId = ArchiveSyncManager.INSTANCE.paintArchiveBox.put(created)
                                        created.id = archiveId
                                        matched = created
                                    } catch (badSyncInfo: Exception) {
                                        log("Sync exception = ${badSyncInfo.localizedMessage}\ndata=${GsonHolder.getGson().toJson(paintArchiveData)}")
                                    }
                                }

                                archives.add(
                                    ArchiveListAdapter.IndexArchiveData(
                                        archiveId,
                                        false,
                                        0,
                                        paintArchiveData.name ?: "",
                                        matched,
                                        emptyList(),
                                        paintArchiveData.createTime ?: 0L,
                                        paintArchiveData.cover,
                                        paintArchiveData.id,
                                        null,
                                        paintArchiveData.width ?: 0,
                                        paintArchiveData.height ?: 0
                                    )
                                )
                            } else {
                                // When the tag has changed, a LongPair is posted so that lists for
                                // other tags drop this archive.
                                val resolvedTagId = ArchiveSyncManager.INSTANCE.getLocalTagId(tagId)
                                if (resolvedTagId != null && dbArchive.tagId != resolvedTagId) {
                                    dbArchive.tagId = resolvedTagId
                                    EventBus.getDefault()
                                        .post(LongPair(resolvedTagId, dbArchive.id))
                                }
                                dbArchive.remoteId = paintArchiveData.id
                                dbArchive.groupId =
                                    if (folderId > 0L) folderId.toString() else ""
                                dbArchive.archiveUUID = paintArchiveData.fileUUID ?: ""
                                val modifyTime = paintArchiveData.updateTime
                                // The local cover is kept when the local lastModifyTime is at
                                // least the remote updateTime. For example, local 2000 against
                                // remote 1500 keeps the local cover; otherwise the remote cover is
                                // used, or the old one when the remote cover is null.
                                dbArchive.cover = if (modifyTime != null && dbArchive.lastModifyTime >= modifyTime) {
                                    dbArchive.cover
                                } else {
                                    paintArchiveData.cover ?: dbArchive.cover
                                }
                                paintArchiveData.fileUUID?.also { dbArchive.archiveUUID = it }
                                dbArchive.userId = context.getCurrentUid()
                                ArchiveSyncManager.INSTANCE.paintArchiveBox.put(dbArchive)
                                archives.add(
                                    ArchiveListAdapter.IndexArchiveData(
                                        dbArchive.id,
                                        false,
                                        0,
                                        paintArchiveData.name ?: "",
                                        dbArchive,
                                        emptyList(),
                                        paintArchiveData.createTime ?: 0L,
                                        paintArchiveData.cover,
                                        paintArchiveData.id,
                                        null,
                                        paintArchiveData.width ?: 0,
                                        paintArchiveData.height ?: 0
                                    )
                                )
                            }
                        }
                    }

                    // On the first page of an open group, when the server returns nothing and the
                    // group has no local-only archives, the group counts as gone. Its row and
                    // every local archive filed under it are then deleted.
                    val archiveDbList =
                        ArchiveSyncManager.INSTANCE.paintArchiveBox.query()
                            .equal(
                                PaintArchiveDB_.groupId,
                                folderId.toString(),
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).isNull(PaintArchiveDB_.remoteId).build().find()
                    if (list.isNullOrEmpty() && cursor.isNullOrEmpty() && isFolderOpen && archiveDbList.isEmpty()) {
                        ArchiveSyncManager.INSTANCE.groupBox.remove(folderId)
                        ArchiveSyncManager.INSTANCE.paintArchiveBox.query()
                            .equal(
                                PaintArchiveDB_.groupId,
                                folderId.toString(),
                                QueryBuilder.StringOrder.CASE_INSENSITIVE
                            ).build().find()
                            .let { ArchiveSyncManager.INSTANCE.paintArchiveBox.remove(it) }
                    }
                    // An empty page ends paging, whether or not it was the first.
                    if (list.isNullOrEmpty()) {
                        pageCursor = "end"
                    }
                }
            })
    }

    /**
     * The span count is 6 on a landscape tablet, 5 on a portrait tablet and 3 on a phone; the
     * decoration and the layout manager use the same value. The top padding is 17 plus 142 dp on
     * tablets (159 dp) or 17 plus 154 dp on phones (171 dp), converted to pixels.
     */
    private fun setUpGrid() {
        binding.recyclerView.itemDecorationCount.let {
            for (i in 0 until it) {
                binding.recyclerView.removeItemDecorationAt(i)
            }
        }
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                spanCount = if (isTablet()) {
                    if (requireContext().isLandscape()) {
                        6
                    } else {
                        5
                    }
                } else {
                    3
                },
                paddingRect = Rect(
                    0,
                    17.0f.plus(if (isTablet()) 142f else 154f)
                        .dpToPxInt(context),
                    0,
                    0
                )
            )
        )
        binding.recyclerView.layoutManager =
            GridLayoutManager(
                requireContext(),
                if (isTablet()) {
                    if (requireContext().isLandscape()) {
                        6
                    } else {
                        5
                    }
                } else {
                    3
                }
            )
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * The reverse of the exit animation. Tiles start offset onto the point and slide back to 0
     * while the list fades in, with an overshoot curve over 450 ms. Without a point, or after the
     * first run, the list is only made fully visible.
     */
    private fun startEnterAnimation() {
        val animatorPoint = folderAnimatorPoint
        if (animatorPoint == null || enterAnimationStarted) {
            binding.recyclerView.alpha = 1f
            return
        }
        enterAnimationStarted = true
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.addUpdateListener {
            for (view in binding.recyclerView.children) {
                view.translationX =
                    FloatEvaluator().evaluate(it.animatedFraction, animatorPoint.x - view.left, 0f)
                view.translationY =
                    FloatEvaluator().evaluate(it.animatedFraction, animatorPoint.y - view.top, 0f)
                binding.recyclerView.alpha = it.animatedFraction
            }
        }
        animator.setDuration(450)
        animator.interpolator = OvershootInterpolator(1.2f)
        animator.start()
    }

    /**
     * With no items to keep, it merges in only local archives that have no remote id (withSync is
     * false); with items to keep, no local query runs at all.
     */
    private fun buildArchiveList(
        archives: ArrayList<ArchiveListAdapter.IndexArchiveData>,
        selectedArchives: ArrayList<ArchiveListAdapter.IndexArchiveData>
    ) {
        framePaintGroupCallback(
            queryArchiveList = if (selectedArchives.isEmpty()) {
                queryArchiveList(false)
            } else {
                listOf()
            },
            archives = archives,
            selectedArchives = selectedArchives
        )
    }

    /**
     * Returns an empty list without a context. Sorts with no matching case keep the store's own
     * order.
     */
    private fun queryArchiveList(withSync: Boolean = true): List<PaintArchiveDB> {
        val safeContext = context ?: return emptyList()
        val query =
            DatabaseHolder.store.boxFor(PaintArchiveDB::class.java).query()
        when (sortRule) {
            SortType.NAME -> query.order(PaintArchiveDB_.name)
            SortType.NAME_DESC -> query.orderDesc(PaintArchiveDB_.name)
            SortType.CREATE_TIME -> query.order(PaintArchiveDB_.createTime)
            SortType.CREATE_TIME_DESC -> query.orderDesc(PaintArchiveDB_.createTime)
            SortType.MODIFY_TIME -> query.order(PaintArchiveDB_.lastModifyTime)
            SortType.MODIFY_TIME_DESC -> query.orderDesc(PaintArchiveDB_.lastModifyTime)
            SortType.RECENT_OPEN -> query.order(PaintArchiveDB_.lastOpenTime)
            SortType.RECENT_OPEN_DESC -> query.orderDesc(PaintArchiveDB_.lastOpenTime)
            SortType.SYNC_STATUS -> query.order(PaintArchiveDB_.remoteId)
            SortType.SYNC_STATUS_DESC -> query.orderDesc(PaintArchiveDB_.remoteId)
            SortType.STAR -> query.order(PaintArchiveDB_.star)
            SortType.STAR_DESC -> query.orderDesc(PaintArchiveDB_.star)
            else -> {}
        }
        // or() joins only the userId equality and the isNull(userId) condition, so rows with the
        // current user or no user pass, together with the tag, group and sync filters.
        query
            .equal(PaintArchiveDB_.tagId, getWithTagId())
            .also {
                if (isFolderOpen) {
                    it.equal(
                        PaintArchiveDB_.groupId,
                        folderId.toString(),
                        QueryBuilder.StringOrder.CASE_SENSITIVE
                    )
                }
            }
            .equal(
                PaintArchiveDB_.userId,
                safeContext.getCurrentUid()
            )
            .or()
            .isNull(PaintArchiveDB_.userId)
            .also {
                if (!withSync) {
                    it.isNull(PaintArchiveDB_.remoteId)
                }
            }
        return query.build().find()
    }

    /**
     * Shows the group tile at its new place, then animates the selected archives into it. If the
     * fresh list lacks the group tile, the list is reloaded instead.
     */
    private fun moveArchiveInGrid(
        adapter: RecyclerView.Adapter<*>,
        selectedArchives: List<PaintArchiveDB>,
        groupId: Long,
        layoutManager: RecyclerView.LayoutManager,
        isUp: Boolean,
        archiveDataList: ArrayList<ArchiveListAdapter.IndexArchiveData>
    ) {
        val startGroupIndex = archiveDataList.indexOfFirst { it.id == groupId && it.isGroup }
        if (startGroupIndex == -1) {
            reloadArchives()
            return
        }
        // The group tile goes right after the item that comes before it in the fresh list. For
        // example, if that item is at adapter index 4, toPos is 4 - s + 1 + s = 5 for any group
        // index s. With no preceding item, or one not in the adapter, toPos ends up 0.
        val endItem = archiveDataList.getOrNull(startGroupIndex - 1)
        val endItemIndex =
            if (null == endItem) {
                -startGroupIndex
            } else {
                (adapter as ArchiveListAdapter).items.indexOfFirst {
                    it.id == endItem.id
                }.let { end ->
                    end - startGroupIndex + 1
                }
            }
        val toPos = startGroupIndex + endItemIndex
        val needRemovePos = selectedArchives.map { archive ->
            (adapter as ArchiveListAdapter).items.indexOfFirst { che -> che.id == archive.id }
        }.filter { it > startGroupIndex }
        // These are the adapter positions of the selected archives once the group tile is inserted
        // at toPos. Archives not present in the adapter are dropped.
        val typeArrays =
            selectedArchives.map { archive ->
                (adapter as ArchiveListAdapter).items.indexOfFirst { cho -> cho.id == archive.id }
            }.filter { it != -1 }.map { if (it < toPos) it else it + 1 }
        val childViewList = arrayListOf<View>()
        var endPoint: Point? = null
        // Each captured tile moves so that its right and bottom edges reach the group tile's left
        // and top corner, fading out as it goes. On end, the selected positions are removed from
        // the highest down, so earlier removals do not shift later ones; the group tile is then
        // refreshed, and isUp also reloads the list.
        val anim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener {
                childViewList.forEach { view ->
                    endPoint?.let { p ->
                        view.translationX =
                            FloatEvaluator().evaluate(it.animatedFraction, 0, p.x - view.right)
                        view.translationY =
                            FloatEvaluator().evaluate(it.animatedFraction, 0, p.y - view.bottom)
                        view.alpha = 1 - it.animatedFraction
                    }
                }
            }
            interpolator = AnimationCurves.standardInterpolator()
            addListener(onEnd = {
                val listAdapter = adapter as ArchiveListAdapter
                for (position in typeArrays.sortedDescending()) {
                    listAdapter.items.removeAt(position)
                    listAdapter.notifyItemRemoved(position)
                }
                listAdapter.notifyItemChanged(toPos)
                if (isUp) {
                    reloadArchives()
                }
            })
            duration = 450
        }
        val manager = layoutManager as GridLayoutManager
        // An off-screen target is scrolled to first, and views are captured 650 ms later instead
        // of 500 ms, to give the scroll time to finish.
        val inView =
            (manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition())
        var scrollDelay = 500L
        if (toPos > inView.last || toPos < inView.first) {
            binding.recyclerView.scrollToPosition(toPos)
            scrollDelay = 650L
        }
        (adapter as ArchiveListAdapter).insertArchive(toPos, archiveDataList[startGroupIndex])
        // Views are looked up only after the delay, so that the inserted tile and any scroll have
        // been laid out. If the target view is not found, endPoint stays null and tiles do not
        // move, but the removals still happen on end.
        MainScope().launch {
            delay(scrollDelay)
            childViewList.addAll(typeArrays.map { type ->
                manager.findViewByPosition(type)
            }.filterNotNull().fold(mutableListOf<View>()) { list, viewBold ->
                list.add(viewBold)
                list
            }.distinct().filter { that ->
                that.left != 0
            })
            endPoint =
                manager.findViewByPosition(toPos)?.let { viewForDoubleTap ->
                    Point(viewForDoubleTap.left, viewForDoubleTap.top)
                }
            anim.start()
        }
    }

    /**
     * Starts from the items passed in for keeping, then goes through the local archives. At the
     * top level, the archives of an existing group become a single group tile. If that group's
     * tile is already in the list, its size grows by the count of unsynced archives, and their
     * covers are appended when the tile's cover is a list; otherwise a new group tile is made from
     * the local count and covers.
     */
    private fun framePaintGroupCallback(
        queryArchiveList: List<PaintArchiveDB>,
        archives: ArrayList<ArchiveListAdapter.IndexArchiveData>,
        selectedArchives: ArrayList<ArchiveListAdapter.IndexArchiveData>
    ) {
        val groupArchiveBox = ArchiveSyncManager.INSTANCE.groupBox
        val paintArchiveBox = ArchiveSyncManager.INSTANCE.paintArchiveBox
        val handledIds = mutableListOf<Long>()
        archives.addAll(selectedArchives)
        queryArchiveList.forEach { query ->
            if (!handledIds.contains(query.id)) {
                val group = if (query.groupId.toLongOrNull() != null) {
                    groupArchiveBox.query()
                        .equal(GroupArchiveDB_.id, query.groupId.toLongOrNull() ?: 0L).build()
                        .find().firstOrNull()
                } else {
                    null
                }
                if (null != group && !isFolderOpen) {
                    val filter = queryArchiveList.filter { archive -> archive.groupId == query.groupId }
                    handledIds.addAll(filter.map { archive -> archive.id })
                    val archivePosition =
                        archives.indexOfFirst { archive -> archive.isGroup && archive.id == group.id }
                    if (archivePosition != -1) {
                        val unsynced = filter.filter { archive -> archive.remoteId == null }
                        archives[archivePosition].also { item ->
                            item.groupSize = item.groupSize + unsynced.size
                            if (item.cover is List<*>) {
                                val paths = ArrayList<Any?>(item.cover as List<*>)
                                paths.addAll(unsynced.map { archive -> archive.cover })
                                item.cover = paths
                            }
                            archives[archivePosition] = item
                        }
                        return@forEach
                    }
                    archives.add(
                        ArchiveListAdapter.IndexArchiveData(
                            group.id,
                            true,
                            filter.size,
                            group.name,
                            null,
                            listOf(),
                            group.createTime,
                            filter.map { archive -> archive.cover },
                            group.remoteGroupId
                        )
                    )
                } else {
                    // the archive's group no longer exists: move it out of the group
                    if (!query.groupId.isBlank() && !isFolderOpen) {
                        query.groupId = ""
                        paintArchiveBox.put(query)
                    }
                    val item = ArchiveListAdapter.IndexArchiveData(
                        query.id,
                        false,
                        0,
                        query.name,
                        query,
                        emptyList(),
                        query.createTime,
                        query.cover,
                        query.remoteId,
                        query.remoteFlag,
                        query.archiveWidth,
                        query.archiveHeight
                    )
                    archives.add(item)
                }
            }
        }
        // Removes duplicates on archive UUID, group flag and id, keeping the first entry found.
        // Group tiles have no archive data, so their key starts with "null". Because the incoming
        // items come before the ones being kept, the fresh copy is the one that stays.
        val seen = HashSet<String>()
        val uniq = ArrayList<ArchiveListAdapter.IndexArchiveData>()
        for (a in archives) {
            val key = a.archiveData?.archiveUUID + "_" + a.isGroup + "_" + a.id
            if (seen.add(key)) uniq.add(a)
        }
        archives.clear()
        archives.addAll(uniq)

        // Only the name, create-time and sync-status sorts are applied in memory, and nulls sort
        // first ascending. The other sorts keep the order in which items were added.
        when (sortRule) {
            SortType.NAME -> archives.sortBy { it.name }

            SortType.NAME_DESC -> archives.sortByDescending { it.name }

            SortType.CREATE_TIME -> archives.sortBy { it.createTime }

            SortType.CREATE_TIME_DESC -> archives.sortByDescending { it.createTime }

            SortType.SYNC_STATUS -> archives.sortBy { it.remoteId }

            SortType.SYNC_STATUS_DESC -> archives.sortByDescending { it.remoteId }

            else -> {}
        }
    }

    /**
     * The folder and tag factories share these argument keys. newTagInstance stores no group id or
     * point, so it opens at the top level without animations.
     */
    companion object {
        private const val FOLDER_ID = "folder_id"
        private const val WITH_TAG_ID = "with_tag_id"
        private const val ARCHIVE_SORT = "archive_sort"
        private const val FOLDER_ANIMATE_POINT = "folder_animator_point"
        fun newFolderInstance(
            tagId: Long,
            sortType: Int,
            folderId: Long,
            point: Point?,
            isAddExperience: Boolean,
            addExperienceSelectId: Long
        ): ArchiveListFragment {
            return ArchiveListFragment().apply {
                arguments = Bundle().apply {
                    putLong(FOLDER_ID, folderId)
                    putLong(WITH_TAG_ID, tagId)
                    putInt(ARCHIVE_SORT, sortType)
                    putParcelable(FOLDER_ANIMATE_POINT, point)
                    putBoolean("isAddExperience", isAddExperience)
                    putLong("AddExperienceSelectId", addExperienceSelectId)
                }
            }
        }

        fun newTagInstance(tagId: Long, sortType: Int, isAddExperience: Boolean): ArchiveListFragment {
            return ArchiveListFragment().apply {
                arguments = Bundle().apply {
                    putLong(WITH_TAG_ID, tagId)
                    putInt(ARCHIVE_SORT, sortType)
                    putBoolean("isAddExperience", isAddExperience)
                }
            }
        }
    }
}

/**
 * Requests more grid items once the last visible position reaches a third of the item count; for
 * example, with 30 items it fires from position 10 on. It fires on every scroll callback past that
 * mark, and the page loaders' busy and end checks drop the extra requests.
 */
class ScrollLoadListener(val layoutManager: LayoutManager, val adapter: RecyclerView.Adapter<*>,
                         val owner: ArchiveListFragment, private val bigCategoryId: Long?,
                         private val smallCategoryId: Long, private val list: ArrayList<ArchiveListAdapter.IndexArchiveData>,
                         private val context: Context) : OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (layoutManager !is GridLayoutManager)
            return
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        if (lastPosition >= adapter.itemCount / 3) {
            owner.fillGridItems(layoutManager, bigCategoryId, smallCategoryId, list, context, adapter)
        }
    }
}

class RemoveItemsAnimationListener(private val indexes: List<Int>, private val adapter: Adapter<*>,
                                   private val resetScroll: Boolean, private val owner: ArchiveListFragment,
                                   private val position: Int) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Works from the highest index down, so each removal leaves the lower indexes valid. For
     * example, indexes 2 and 7 with position 5 remove entries 8 and then 2. Afterwards, scrolling
     * to the pending id gets null when resetScroll is set and the list otherwise.
     */
    override fun onAnimationEnd(animation: Animator) {
        // Indexes at or after the given position are shifted by one
        indexes.sortedDescending().forEach {
            (adapter as ArchiveListAdapter).notifyItemRemoved(if (it < position) it else it + 1)
        }
        indexes.sortedDescending().forEach {
            (adapter as ArchiveListAdapter).items.removeAt(if (it < position) it else it + 1)
        }
        (adapter as ArchiveListAdapter).scrollToPendingId(if (resetScroll) null else owner.binding.recyclerView)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

/**
 * The action runs from onAnimationEnd only; the start, cancel and repeat callbacks do nothing.
 */
class EndActionListener(private val action: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        action?.invoke()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

/**
 * Compares creation times in ascending order.
 */
class ComparatorByOffset : Comparator<ArchiveListAdapter.IndexArchiveData> {
    override fun compare(o1: ArchiveListAdapter.IndexArchiveData, o2: ArchiveListAdapter.IndexArchiveData): Int {
        return compareValues(o1.createTime, o2.createTime)
    }
}

/**
 * Compares creation times in descending order.
 */
class ComparatorByOffsetDesc : Comparator<ArchiveListAdapter.IndexArchiveData> {
    override fun compare(o1: ArchiveListAdapter.IndexArchiveData, o2: ArchiveListAdapter.IndexArchiveData): Int {
        return compareValues(o2.createTime, o1.createTime)
    }
}

/**
 * Compares names in ascending order, with null names first.
 */
class ComparatorByHeight : Comparator<ArchiveListAdapter.IndexArchiveData> {
    override fun compare(o1: ArchiveListAdapter.IndexArchiveData, o2: ArchiveListAdapter.IndexArchiveData): Int {
        return compareValues(o1.name, o2.name)
    }
}

/**
 * Compares names in descending order.
 */
class ComparatorByHeightDesc : Comparator<ArchiveListAdapter.IndexArchiveData> {
    override fun compare(o1: ArchiveListAdapter.IndexArchiveData, o2: ArchiveListAdapter.IndexArchiveData): Int {
        return compareValues(o2.name, o1.name)
    }
}

/**
 * Compares remote ids in ascending order, so items without a remote id come first.
 */
class ComparatorByWidth : Comparator<ArchiveListAdapter.IndexArchiveData> {
    override fun compare(o1: ArchiveListAdapter.IndexArchiveData, o2: ArchiveListAdapter.IndexArchiveData): Int {
        return compareValues(o1.remoteId, o2.remoteId)
    }
}

/**
 * Compares remote ids in descending order, so items without a remote id come last.
 */
class ComparatorByWidthDesc : Comparator<ArchiveListAdapter.IndexArchiveData> {
    override fun compare(o1: ArchiveListAdapter.IndexArchiveData, o2: ArchiveListAdapter.IndexArchiveData): Int {
        return compareValues(o2.remoteId, o1.remoteId)
    }
}

/**
 * Waits for the delay held in id, then looks up the tile at pos. If the tile is shown, the views
 * at the shifted indexes are collected, the tile's right-bottom corner is stored in hasLoc, and
 * the animator starts; if not, the list is reloaded.
 */
private suspend fun animateItems(id: LongRef, lg: LayoutManager, pos: Int, owner: ArchiveListFragment,
                                 aniViews: ArrayList<View>, indexes: List<Int>, hasLoc: ObjectRef<Point?>,
                                 animator: ValueAnimator) {
    delay(id.element)
    val posView = (lg as GridLayoutManager).findViewByPosition(pos)
    if (posView != null) {
        // Indexes at or after the given position are shifted by one
        aniViews.addAll(indexes.map {
            lg.findViewByPosition(if (it < pos) it else it + 1)
        }.filterNotNull())
        hasLoc.element = Point(posView.right, posView.bottom)
        animator.start()
    } else
        owner.reloadArchives()
}
