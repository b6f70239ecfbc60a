/*
 * Builds a slide panel with a sort-rule grid and a tag grid, showing one or both according to
 * DisplayMode. onLayoutReady styles the header and buttons, hides the section the mode excludes,
 * then builds the tag list and the sort list. Tags are read from ObjectBox for the current user.
 * They are edited through a TagListAdapter listener that writes the Box, syncs through
 * ArchiveSyncManager when logged in, and posts ArchiveTagEvent. Work aimed at the tag adapter
 * before it exists is queued and run once the list is built; Confirm reports the sort rule and
 * then onDone to the listener.
 */
package com.fenredex.paint.ui.slideview;

import android.graphics.Color;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.SortAdapter;
import app.ui.adapter.TagListAdapter;
import app.api.PaintApi;
import app.ui.binding.HeaderListBinding;
import app.common.ArchiveSyncManager;
import app.common.PofiUtils;
import app.common.SettingsKt;
import app.common.ViewsKt;
import app.database.DatabaseHolder;
import app.camera.event.ArchiveTagEvent;
import app.camera.event.TagArchiveAction;
import decoration.GridSpacingDecoration;
import decoration.SpacingDecoration;
import ui.slide.PaintSlideView;
import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import com.fenredex.paint.R;
import com.fenredex.paint.database.GroupArchiveDB;
import com.fenredex.paint.database.GroupArchiveDB_;
import com.fenredex.paint.database.PaintArchiveDB;
import com.fenredex.paint.database.PaintArchiveDB_;
import com.fenredex.paint.database.TagArchiveDB;
import com.fenredex.paint.database.TagArchiveDB_;
import com.fenredex.paint.net.data.NumberGlobalBean;
import com.fenredex.paint.ui.base.BaseActivity;

import io.objectbox.Box;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import java.util.List;
import java.util.Stack;
import java.util.stream.Collectors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 标签/排序规则面板，包含排序规则列表和标签列表。
 * <br>
 * 标签列表支持新建、重命名和删除标签，非选择模式下还可以拖动调整标签顺序。
 * <br>
 * 显示哪些内容由 {@link DisplayMode} 决定。
 */
public final class TagSortSheet extends PaintSlideView<HeaderListBinding> {
    /**
     * Fixed at construction. It decides which section onLayoutReady hides, which mode the tag
     * adapter gets, and whether drag is enabled.
     */
    private final @NotNull DisplayMode displayMode;

    /**
     * The Box is fetched from the DatabaseHolder store on first use and reused afterwards.
     */
    private final @NotNull Lazy<Box<TagArchiveDB>> tagBoxLazy;

    /**
     * Receives the sort rule and onDone when Confirm is tapped; while null, Confirm only closes
     * the sheet.
     */
    private @Nullable SortListener listener;

    // 标签适配器创建之前提交的操作，创建后依次执行
    private final @NotNull Stack<Function1<TagListAdapter, Unit>> pendingActions;

    public enum DisplayMode {
        /**
         * 同时显示排序规则和标签
         */
        EDIT_SORT_AND_TAG,
        /**
         * 选择标签模式，隐藏排序规则部分
         */
        SELECT_TAG,
        /**
         * 只改排序规则，隐藏标签部分
         */
        SORT_ONLY;

        private static final EnumEntries<DisplayMode> entries = EnumEntriesKt.enumEntries(DisplayMode.values());
    }

    private static Box<TagArchiveDB> createTagBox() {
        return DatabaseHolder.INSTANCE.getStore().boxFor(TagArchiveDB.class);
    }

    /**
     * Content height and the tablet flag come from PofiUtils. The mode is only stored here; views
     * are set up later in onLayoutReady.
     */
    public TagSortSheet(final @NotNull BaseActivity baseActivity, @NotNull DisplayMode displayMode) {
        super(baseActivity, SlideType.NORMAL, PofiUtils.getContentHeight(baseActivity), PofiUtils.isTablet(), true);
        this.displayMode = displayMode;
        tagBoxLazy = LazyKt.lazy(TagSortSheet::createTagBox);
        pendingActions = new Stack<>();
    }

    // 供同包的回调类访问标签 Box
    public static Box<TagArchiveDB> tagBoxOf(final @NotNull TagSortSheet sheet) {
        return sheet.getTagArchiveDB();
    }

    /**
     * Three columns. The adapter starts at the rule saved under main_index_sort_rule, or at
     * CREATE_TIME_DESC when none is saved.
     */
    private void setupSortRecycler() {
        final RecyclerView sortRecycler = getBinding().sortRecycler;
        sortRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sortRecycler.addItemDecoration(new GridSpacingDecoration(ViewUtilsKt.dpToPxInt(5f, getContext()),
                0, ViewUtilsKt.dpToPxInt(5f, getContext()),
                ViewUtilsKt.dpToPxInt(10f, getContext()), null, null, 50, null));
        int sortRule = ((Number) SettingsKt.getPreference(getContext(),
                "main_index_sort_rule",
                SortAdapter.SortType.CREATE_TIME_DESC.getCode())).intValue();
        sortRecycler.setAdapter(new SortAdapter(getContext(), sortRule));
    }

    /**
     * Loads the tags, builds the adapter and its listener, runs queued actions, enables drag, and
     * only then attaches the adapter.
     */
    private void setupTagRecycler() {
        final List<TagArchiveDB> tagList;
        final QueryBuilder<TagArchiveDB> builder = getTagArchiveDB().query();

        // When logged in, only tags of the current uid are listed; when logged out, tags with a
        // null user id or -1 are listed too.
        if (PofiUtils.isLoggedIn(getContext())) {
            builder.equal(TagArchiveDB_.userId, PofiUtils.getCurrentUid(getContext()));
        } else {
            builder.equal(TagArchiveDB_.userId, PofiUtils.getCurrentUid(getContext()))
                    .or()
                    .isNull(TagArchiveDB_.userId)
                    .or()
                    .equal(TagArchiveDB_.userId, -1L);
        }

        // Ascending weight gives the saved drag order, since TagTouchCallback rewrites weights as
        // 0, 1, 2 and so on.
        builder.order(TagArchiveDB_.weight);
        final Query<TagArchiveDB> query = builder.build();
        tagList = query.find();

        final RecyclerView tagRecycler = getBinding().tagRecycler;
        tagRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        getBinding().tagRecycler.addItemDecoration(new SpacingDecoration(3, 0, 0, 0, 0,
                new Rect(0, ViewUtilsKt.dpToPxInt(20f, getContext()), 0, 0), null, 94, null));
        getBinding().tagRecycler.addItemDecoration(new GridSpacingDecoration(ViewUtilsKt.dpToPxInt(5f, getContext()),
                0, ViewUtilsKt.dpToPxInt(5f, getContext()),
                ViewUtilsKt.dpToPxInt(10f, getContext()), null, null, 50, null));
        // Only SELECT_TAG maps to the adapter's selection mode; both other modes edit tags.
        final TagListAdapter.TagDisplayMode mode = displayMode == DisplayMode.SELECT_TAG
                ? TagListAdapter.TagDisplayMode.SELECT_TAG : TagListAdapter.TagDisplayMode.EDIT_TAG;
        final TagListAdapter tagAdapter = new TagListAdapter(getContext(), mode);
        tagAdapter.setListener(new TagListAdapter.TagListener() {
            // Decides a delete request. A tag used by no paint or group archive is removed at once
            // and true is returned. Otherwise a select-tag sheet opens and false is returned,
            // leaving the removal to TagMergeListener.
            @Override
            public boolean canDeleteTag(final @NotNull TagArchiveDB data) {
                final DatabaseHolder databaseHolder = DatabaseHolder.INSTANCE;
                final Box<PaintArchiveDB> paintBox = databaseHolder.getStore().boxFor(PaintArchiveDB.class);
                final Box<GroupArchiveDB> groupBox = databaseHolder.getStore().boxFor(GroupArchiveDB.class);

                final QueryBuilder<PaintArchiveDB> paintQueryBuilder = paintBox.query();
                paintQueryBuilder.equal(PaintArchiveDB_.tagId, data.getId());
                final List<PaintArchiveDB> paintArchives = paintQueryBuilder.build().find();

                final QueryBuilder<GroupArchiveDB> groupBuilder = groupBox.query();
                groupBuilder.equal(GroupArchiveDB_.tagId, data.getId());
                final List<GroupArchiveDB> groupArchives = groupBuilder.build().find();

                if (!paintArchives.isEmpty() || !groupArchives.isEmpty()) {
                    // 标签仍被作品使用：先让用户选择要移动到的标签
                    final QueryBuilder<TagArchiveDB> tagQueryBuilder = tagBoxOf(TagSortSheet.this).query();
                    final List<TagArchiveDB> tagList = tagQueryBuilder.build().find();
                    // The preselected replacement is the first tag the query returns other than
                    // data. For example, if it returns A, B, C and data is A, it is B; it is null
                    // when data is the only tag.
                    final @Nullable TagArchiveDB replacementTag = CollectionsKt.firstOrNull(
                            tagList.stream().filter(it -> !it.equals(data)).collect(Collectors.toList())
                    );

                    // The new sheet in SELECT_TAG mode lists tags for choosing the target and
                    // hides the sort rules.
                    final TagSortSheet dialog = new TagSortSheet(getBaseActivity(),
                            DisplayMode.SELECT_TAG);

                    dialog.getBinding().tagTitle.setText(PofiUtils.getLocalizedString(R.string.tag_move_to));
                    // The same new sheet is passed both as sheet and as dialog, while tagAdapter
                    // is this sheet's adapter, from which the deleted tag is later removed.
                    dialog.setListener(new TagMergeListener(dialog, paintArchives, groupArchives, paintBox, groupBox, tagAdapter, data, dialog));
                    // The new sheet has no tag adapter before its layout is ready, so this is
                    // queued; it hides data from the choices and preselects replacementTag.
                    dialog.runOnTagAdapter(adapter -> removeAndSelect(replacementTag, data, adapter));
                    dialog.show2();
                    return false;
                } else {
                    // An unused tag is deleted from the Box right away, before the remote move or
                    // the event.
                    tagBoxOf(TagSortSheet.this).remove(data);

                    if (PofiUtils.isLoggedIn(tagAdapter.getContext())) {
                        // A null target id is passed because no local archive uses the tag, and
                        // the REMOVE event is posted from the lambda instead of here.
                        ArchiveSyncManager.INSTANCE.moveArchiveToTag(data.getRemoteCategoryId(), null, () -> {
                            EventBus.getDefault().post(new ArchiveTagEvent(data, TagArchiveAction.REMOVE));
                            return Unit.INSTANCE;
                        });
                    } else {
                        EventBus.getDefault().post(new ArchiveTagEvent(data, TagArchiveAction.REMOVE));
                    }

                    return true;
                }
            }

            // When logged in, the tag is created on the server first and stored by
            // CreateTagCallback with the returned remote id. When logged out, it is stored at once
            // with a null remote id, and callback gets the new local id and null.
            @Override
            public void createTag(final @NotNull String newName,
                                  final int weight,
                                  final @NotNull Function2<Long, Long, Unit> callback) {
                if (PofiUtils.isLoggedIn(tagAdapter.getContext())) {
                    PaintApi.Companion.getInstance().addCategory(newName, weight,
                            new CreateTagCallback(newName, weight, tagAdapter, TagSortSheet.this, callback, NumberGlobalBean.class));
                } else {
                    TagArchiveDB insertingData = new TagArchiveDB(0L, newName, weight,
                            PofiUtils.getCurrentUid(tagAdapter.getContext()), null, false, 33, null);
                    long archiveId = tagBoxOf(TagSortSheet.this).put(insertingData);
                    callback.invoke(archiveId, null);
                }
            }

            // Saves the new name locally, renames the remote group only when logged in, and posts
            // RENAME in either case.
            @Override
            // data: the tag being renamed
            public void onTagRenamed(final @NotNull TagArchiveDB data, final @NotNull String newName) {
                final Box<TagArchiveDB> box = tagBoxOf(TagSortSheet.this);
                data.setName(newName);
                box.put(data);

                if (PofiUtils.isLoggedIn(tagAdapter.getContext())) {
                    ArchiveSyncManager syncManager = ArchiveSyncManager.INSTANCE;
                    syncManager.renameRemoteGroup(data.getRemoteCategoryId(), newName);
                }

                EventBus.getDefault().post(new ArchiveTagEvent(data, TagArchiveAction.RENAME));
            }
        });

        // Queued actions run after the items are set, so removeAndSelect finds the tag it removes.
        // Stack.pop runs the latest action first. getTagAdapter still returns null at this point,
        // because the adapter is attached only at the end.
        tagAdapter.setItems(tagList.toArray(new TagArchiveDB[0]));
        while (!pendingActions.isEmpty()) pendingActions.pop().invoke(tagAdapter);
        enableTagDrag(tagAdapter);
        tagRecycler.setAdapter(tagAdapter);
    }

    // 从列表中移除将被删除的标签，并选中替代的标签
    private static Unit removeAndSelect(final @Nullable TagArchiveDB replacementTag,
                                        final @NotNull TagArchiveDB data,
                                        final @NotNull TagListAdapter adapter) {
        // Any entry equal to data is dropped, and notifyDataSetChanged then refreshes the whole
        // list rather than one position.
        adapter.getItems().removeIf(item -> Intrinsics.areEqual(item, data));
        adapter.notifyDataSetChanged();
        // replacementTag is null when no other tag exists.
        adapter.setSelectedTag(replacementTag);
        return Unit.INSTANCE;
    }

    private void enableTagDrag(final @NotNull TagListAdapter tagAdapter) {
        // In selection mode the tag order can't be changed.
        if (displayMode == DisplayMode.SELECT_TAG) return;

        final ItemTouchHelper touchHelper = new ItemTouchHelper(new TagTouchCallback(tagAdapter, this));
        touchHelper.attachToRecyclerView(getBinding().tagRecycler);
    }

    /**
     * True while the tag list can still scroll further toward its end.
     */
    private boolean getCanScrollVerticalDown() {
        return getBinding().tagRecycler.canScrollVertically(1);
    }

    /**
     * True while the tag list can still scroll back toward its start.
     */
    private boolean getCanScrollVerticalUp() {
        return getBinding().tagRecycler.canScrollVertically(-1);
    }

    private Box<TagArchiveDB> getTagArchiveDB() {
        return tagBoxLazy.getValue();
    }

    /**
     * Decides whether a drag moves the panel instead of the tag list. Nothing is intercepted until
     * the finger has moved touchSlop from interceptStartY. A downward move is taken when the list
     * can't scroll up or the touch is outside it, and an upward move when it can't scroll down or
     * the touch is outside. Example: start 500, raw Y 530, slop 10 gives 30 ≥ 10 moving down; if
     * the list is at its top, the panel takes the drag and 530 becomes the new start.
     */
    private boolean shouldInterceptTouch(final @NotNull TagSortSheet sheet, final @NotNull MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final RecyclerView tagRecycler = sheet.getBinding().tagRecycler;
        boolean isInTag = ViewsKt.isPointInView(x, y, tagRecycler);
        boolean shouldInterceptTouch = false;
        if (Math.abs(sheet.getInterceptStartY() - event.getRawY()) >= sheet.getTouchSlop()) {
            if (sheet.getInterceptStartY() < event.getRawY()) {
                if (sheet.getInterceptStartY() < event.getRawY() &&
                        (!sheet.getCanScrollVerticalUp() || !isInTag)) {
                    sheet.setInterceptStartY(event.getRawY());
                    sheet.setHookScroll(true);
                    shouldInterceptTouch = true;
                }
            } else if (!sheet.getCanScrollVerticalDown() || !isInTag) {
                sheet.setInterceptStartY(event.getRawY());
                sheet.setHookScroll(true);
                shouldInterceptTouch = true;
            }
        }
        return shouldInterceptTouch;
    }

    @Override
    public void onLayoutReady() {
        // Lets the tag list keep its own scrolling until it reaches an edge; after that the panel
        // slides.
        setInnerViewTouchCheckSlideFunction(m -> shouldInterceptTouch(this, (MotionEvent) m));
        getBinding().divider.setBackground(ViewUtilKt.createRoundedGradient(
                ColorKt.withAlpha(Color.WHITE, 0.5f),
                ViewUtilsKt.dpToPxFloat(3f, getContext())
        ));
        // A tap on the content frame closes the sheet the same way as back.
        getBinding().contentFrame.setOnClickListener(this::onCloseClicked);
        getBinding().firstRow.setBackground(ViewUtilKt.createRoundedGradient(
                ColorKt.withAlpha(Color.WHITE, 0.1f),
                ViewUtilsKt.dpToPxFloat(20f, getContext())
        ));
        getBinding().headerLayout.setBackground(getBgDrawable());
        final TextView cancel = getBinding().cancel;
        ViewUtilKt.setRoundedRippleBackground(cancel, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(Color.WHITE, 0.1f), ViewUtilsKt.dpToPxFloat(20f, getContext()));
        final TextView confirmNew = getBinding().confirmNew;
        ViewUtilKt.setRoundedRippleBackground(confirmNew, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), 0xFF0878B8, ViewUtilsKt.dpToPxFloat(20f, getContext()));
        final TextView cancelClick = getBinding().cancel;
        // Cancel only closes the sheet; Confirm reports to the listener before closing.
        ViewsKt.setOnAvoidShakeClickListener(cancelClick, view -> onCancelClicked(this, view));
        final TextView confirmNewClick = getBinding().confirmNew;
        ViewsKt.setOnAvoidShakeClickListener(confirmNewClick, view -> onConfirmClicked(this, view));

        // EDIT_SORT_AND_TAG keeps every view. SORT_ONLY hides the tag section with
        // animateInvisible, and SELECT_TAG removes the sort section with animateGone and relabels
        // tagDesc.
        switch (displayMode) {
            case EDIT_SORT_AND_TAG -> {
            }
            case SORT_ONLY -> {
                final TextView tagTitle = getBinding().tagTitle;
                ViewUtilsKt.animateInvisible(tagTitle, 0L, false, null);
                final TextView tagDesc = getBinding().tagDesc;
                ViewUtilsKt.animateInvisible(tagDesc, 0L, false, null);
                final View tagSplitLine = getBinding().tagSplitLine;
                ViewUtilsKt.animateInvisible(tagSplitLine, 0L, false, null);
                final RecyclerView tagRecycler = getBinding().tagRecycler;
                ViewUtilsKt.animateInvisible(tagRecycler, 0L, false, null);
            }
            case SELECT_TAG -> {
                final TextView sortTitle = getBinding().sortTitle;
                ViewUtilsKt.animateGone(sortTitle, 0L, false, null);
                final TextView sortDesc = getBinding().sortDesc;
                ViewUtilsKt.animateGone(sortDesc, 0L, false, null);
                final View sortSplitLine = getBinding().sortSplitLine;
                ViewUtilsKt.animateGone(sortSplitLine, 0L, false, null);
                final RecyclerView sortRecycler = getBinding().sortRecycler;
                ViewUtilsKt.animateGone(sortRecycler, 0L, false, null);

                getBinding().tagDesc.setText(PofiUtils.getLocalizedString(R.string.done));
            }
        }
        // Both lists are built in every mode, so the tag list still loads in SORT_ONLY and the
        // sort adapter still exists in SELECT_TAG.
        setupTagRecycler();
        setupSortRecycler();
    }

    private void onCloseClicked(final @NotNull View view) {
        onBackPressed2();
    }

    /**
     * Static and returning Unit so it fits the Kotlin click lambda.
     */
    private static Unit onCancelClicked(final @NotNull TagSortSheet sheet, final @NotNull View view) {
        sheet.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * The sort rule is sent first, and only when the sort list holds a SortAdapter; then onDone is
     * called and the sheet closes. In SELECT_TAG the sort adapter still exists, so the rule is
     * reported there too.
     */
    private static Unit onConfirmClicked(final @NotNull TagSortSheet sheet, final @NotNull View view) {
        // 把当前选中的排序规则交给监听器
        final RecyclerView sortRecycler = sheet.getBinding().sortRecycler;
        if (sortRecycler.getAdapter() != null && sortRecycler.getAdapter() instanceof SortAdapter) {
            if (null != sheet.listener)
                sheet.listener.onSortRuleChanged(((SortAdapter) sortRecycler.getAdapter()).getSortType());
        }
        if (null != sheet.listener) sheet.listener.onDone();
        sheet.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * Runs the action at once if the tag list already has its adapter; otherwise it is queued for
     * setupTagRecycler.
     */
    public void runOnTagAdapter(Function1<TagListAdapter, Unit> run) {
        final TagListAdapter tagAdapter = getTagAdapter();
        if (tagAdapter == null) pendingActions.add(run);
        else run.invoke(tagAdapter);
    }

    public @Nullable SortListener getListener() {
        return listener;
    }

    /**
     * Null until setupTagRecycler attaches the adapter during onLayoutReady.
     */
    public @Nullable TagListAdapter getTagAdapter() {
        RecyclerView.Adapter<?> adapter = getBinding().tagRecycler.getAdapter();

        if (adapter != null && adapter instanceof TagListAdapter) {
            return (TagListAdapter) adapter;
        } else {
            return null;
        }
    }

    public void setListener(@Nullable SortListener listener) {
        this.listener = listener;
    }

    /**
     * Confirm calls onSortRuleChanged first, then onDone.
     */
    public interface SortListener {
        void onSortRuleChanged(final @NotNull SortAdapter.SortType newSortRule);

        void onDone();
    }

    /**
     * No-op defaults let a listener override only the callback it needs, as TagMergeListener does
     * with onDone.
     */
    public static abstract class SortListenerAdapter implements SortListener {
        @Override
        public void onSortRuleChanged(final @NotNull SortAdapter.SortType newSortRule) {

        }

        @Override
        public void onDone() {

        }
    }

    /**
     * Inflated without a parent view.
     */
    @Override
    protected @NotNull HeaderListBinding getViewBinding() {
        return HeaderListBinding
                .inflate(LayoutInflater.from(getContext()));
    }
}
