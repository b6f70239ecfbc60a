/*
 * Shows a slide-up panel where the user orders the categories of one group and moves them between
 * a visible list and a hidden list. onLayoutReady rebuilds both lists from the order saved in
 * preferences under a key per groupId. It then appends any group categories not yet saved, sorted
 * by their index, and wires two CategoryTagAdapter instances whose item callbacks flip the hide
 * flag and add the item to the other adapter. Drag reordering is attached only to the visible
 * list. Confirm writes the visible items followed by the hidden ones back to the same preference
 * as JSON, calls onFinish, then closes.
 */
package com.fenredex.paint.ui.slideview;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.ui.adapter.BaseAdapter;
import app.ui.adapter.CategoryTagAdapter;
import app.ui.adapter.DetailViewHolder;

import ui.slide.PaintSlideView;

import app.common.GsonHolder;
import app.common.LogKt;
import app.common.PofiUtils;
import app.common.SettingsKt;
import app.common.ViewsKt;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fenredex.paint.net.data.CreateIndexCategoryBean;
import com.fenredex.paint.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

import decoration.GridSpacingDecoration;
import decoration.SpacingDecoration;
import app.ui.binding.IconLabelBinding;
import app.ui.binding.ListPanelBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

public final class CategorySortDialog extends PaintSlideView {
    /**
     * Held by reference, not copied: loading the saved order calls setHide on these objects, so
     * the caller's list sees the restored flags. It may also hold categories of other groups, so
     * every pass filters on getParent() == groupId.
     */
    private final ArrayList categories;
    /**
     * Selects both the group whose categories are shown and the suffix of the preference key used
     * for loading and saving.
     */
    private final long groupId;
    /**
     * Invoked on confirm after the new order has been stored, and before onBackPressed2.
     */
    private final Function0 onFinish;

    public CategorySortDialog(BaseActivity baseActivity, ArrayList resultData, long groupId, Function0 onFinish) {
        super(baseActivity, SlideType.NORMAL, ViewUtilsKt.getScreenHeight(), true);
        Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
        Intrinsics.checkNotNullParameter(resultData, "resultData");
        Intrinsics.checkNotNullParameter(onFinish, "onFinish");
        this.categories = resultData;
        this.groupId = groupId;
        this.onFinish = onFinish;
    }

    /**
     * Tapping the content frame takes the same onBackPressed2 path as cancel, so nothing is saved.
     */
    private static final void onCloseClicked$lambda$0(CategorySortDialog categorySortDialog, View view) {
        Intrinsics.checkNotNullParameter(categorySortDialog, "this$0");
        categorySortDialog.onBackPressed2();
    }

    /**
     * Cancel leaves the stored order untouched; moves made in the panel are not written anywhere.
     */
    private static final Unit onCancelClicked$lambda$1(CategorySortDialog categorySortDialog, View view) {
        Intrinsics.checkNotNullParameter(categorySortDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        categorySortDialog.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * Hidden-list callback: clears the hide flag and appends the item to the visible adapter.
     * objectRef is read when the tap happens, and onLayoutReady fills it before the hidden adapter
     * is created.
     */
    private static final Unit selectCategory$lambda$3(Ref.ObjectRef objectRef, CreateIndexCategoryBean.CreateCategoryData createCategoryData) {
        Intrinsics.checkNotNullParameter(objectRef, "$adapter");
        Intrinsics.checkNotNullParameter(createCategoryData, "it");
        createCategoryData.setHide(false);
        ((CategoryTagAdapter) objectRef.element).addAll(new CreateIndexCategoryBean.CreateCategoryData[]{createCategoryData});
        return Unit.INSTANCE;
    }

    /**
     * The hidden items are appended to the visible adapter's own item list, so the saved JSON is
     * the visible order followed by the hidden entries. Each entry keeps its hide flag, which is
     * what sends it back to the right list on the next load. A null hidden adapter contributes an
     * empty list; a null visible adapter skips both the merge and the save.
     */
    private static final Unit onConfirmClicked$lambda$5(Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, CategorySortDialog categorySortDialog, View view) {
        ArrayList items;
        ArrayList items2;
        ArrayList items3;
        Intrinsics.checkNotNullParameter(objectRef, "$adapter");
        Intrinsics.checkNotNullParameter(objectRef2, "$adapterHide");
        Intrinsics.checkNotNullParameter(categorySortDialog, "this$0");
        Intrinsics.checkNotNullParameter(view, "it");
        BaseAdapter baseAdapter3 = (CategoryTagAdapter) objectRef.element;
        if (baseAdapter3 != null && (items = baseAdapter3.getItems()) != null) {
            BaseAdapter baseAdapter4 = (CategoryTagAdapter) objectRef2.element;
            if (baseAdapter4 == null || (items2 = baseAdapter4.getItems()) == null) {
                items2 = new ArrayList();
            }
            items.addAll(items2);
        }
        BaseAdapter baseAdapter5 = (CategoryTagAdapter) objectRef.element;
        if (baseAdapter5 != null && (items3 = baseAdapter5.getItems()) != null) {
            // Same key as the read in onLayoutReady; changing its prefix or suffix makes earlier
            // saved orders unreachable.
            SettingsKt.setPreference(categorySortDialog.getBaseActivity(), "HOME_CATEGORY_ORDER_" + categorySortDialog.groupId, GsonHolder.Companion.getGson().toJson(items3));
        }
        // onFinish runs after setPreference, so anything it triggers can already read the new
        // order.
        categorySortDialog.onFinish.invoke();
        categorySortDialog.onBackPressed2();
        return Unit.INSTANCE;
    }

    /**
     * Visible-list callback: sets the hide flag and appends the item to the hidden adapter,
     * skipping the add if that holder is still empty.
     */
    private static final Unit deselectCategory$lambda$7(Ref.ObjectRef objectRef, CreateIndexCategoryBean.CreateCategoryData createCategoryData) {
        Intrinsics.checkNotNullParameter(objectRef, "$adapterHide");
        Intrinsics.checkNotNullParameter(createCategoryData, "it");
        createCategoryData.setHide(true);
        BaseAdapter baseAdapter = (CategoryTagAdapter) objectRef.element;
        if (baseAdapter != null) {
            baseAdapter.addAll(new CreateIndexCategoryBean.CreateCategoryData[]{createCategoryData});
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onLayoutReady() {
        ArrayList createCategoryDataList;
        super.onLayoutReady();
        // Holders for the visible adapter (objectRef) and the hidden adapter (objectRef2). The
        // listeners and callbacks below are built before the adapters exist and read element only
        // when they are invoked.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        Ref.ObjectRef objectRef2 = new Ref.ObjectRef();
        ((ListPanelBinding) getBinding()).overlay.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.5f), ViewUtilsKt.dpToPxFloat(3.0f, getContext())));
        ((ListPanelBinding) getBinding()).contentFrame.setOnClickListener(view -> onCloseClicked$lambda$0(this, view));
        ((ListPanelBinding) getBinding()).headerLayout.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, getContext())));
        ((ListPanelBinding) getBinding()).container.setBackground(getBgDrawable());
        TextView textView = ((ListPanelBinding) getBinding()).cancel;
        Intrinsics.checkNotNullExpressionValue(textView, "cancel");
        ViewUtilKt.setRoundedRippleBackground(textView, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), ColorKt.withAlpha(-1, 0.1f), ViewUtilsKt.dpToPxFloat(20.0f, getContext()));
        TextView textView2 = ((ListPanelBinding) getBinding()).confirmNew;
        Intrinsics.checkNotNullExpressionValue(textView2, "confirmNew");
        ViewUtilKt.setRoundedRippleBackground(textView2, app.view.ColorKt.withAlpha(android.graphics.Color.WHITE, 0.5f), -16222024, ViewUtilsKt.dpToPxFloat(20.0f, getContext()));
        TextView textView3 = ((ListPanelBinding) getBinding()).cancel;
        Intrinsics.checkNotNullExpressionValue(textView3, "cancel");
        ViewsKt.setOnSingleClickListener(textView3, view -> onCancelClicked$lambda$1(this, (View) view));
        TextView textView4 = ((ListPanelBinding) getBinding()).confirmNew;
        Intrinsics.checkNotNullExpressionValue(textView4, "confirmNew");
        // Confirm receives both holders so it can merge the hidden items into the visible list at
        // click time.
        ViewsKt.setOnSingleClickListener(textView4, view -> onConfirmClicked$lambda$5(objectRef, objectRef2, this, (View) view));
        ((ListPanelBinding) getBinding()).primaryList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((ListPanelBinding) getBinding()).primaryList.addItemDecoration(new SpacingDecoration(3, 0, 0, 0, 0, new Rect(0, ViewUtilsKt.dpToPxInt(20.0f, getContext()), 0, 0), null, 94, null));
        ((ListPanelBinding) getBinding()).primaryList.addItemDecoration(new GridSpacingDecoration(ViewUtilsKt.dpToPxInt(5.0f, getContext()), 0, ViewUtilsKt.dpToPxInt(5.0f, getContext()), ViewUtilsKt.dpToPxInt(10.0f, getContext()), null, null, 50, null));
        // arrayList collects the visible categories and arrayList2 the hidden ones, each in saved
        // order.
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        try {
            // An empty string means no order was saved for this group; parsing is skipped and
            // every category of the group goes through the fallback pass below.
            String str = (String) SettingsKt.getPreference(getBaseActivity(), "HOME_CATEGORY_ORDER_" + this.groupId, "");
            // Ids already placed from the saved order, so the fallback pass does not add them a
            // second time.
            HashSet hashSet = new HashSet();
            if (str.length() > 0) {
                // If parsing fails, the exception reaches the catch below before anything is
                // added, so both lists stay empty and the fallback pass is skipped as well.
                Object fromJson = GsonHolder.Companion.getGson().fromJson(str, new CategoryListTypeToken().getType());
                Intrinsics.checkNotNullExpressionValue(fromJson, "fromJson(...)");
                Iterator it = ((ArrayList) fromJson).iterator();
                while (it.hasNext()) {
                    CreateIndexCategoryBean.CreateCategoryData savedData = (CreateIndexCategoryBean.CreateCategoryData) it.next();
                    // Linear search for the position in categories of the entry with the saved id
                    // in this group, or -1 when it is no longer there, which drops stale saved
                    // entries. Example: saved [B visible, X, A hidden] with categories [A, B, C]
                    // gives visible [B], hidden [A] and placed ids {B, A}; X is ignored.
                    int index = 0;
                    Iterator categoryIt = this.categories.iterator();
                    while (true) {
                        if (!categoryIt.hasNext()) {
                            index = -1;
                            break;
                        }
                        CreateIndexCategoryBean.CreateCategoryData categoryData = (CreateIndexCategoryBean.CreateCategoryData) categoryIt.next();
                        if (categoryData.getParent() == this.groupId && savedData.getId() == categoryData.getId()) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        // Placement comes from the saved entry's hide flag, but the object added
                        // is the current one from categories, so it takes over that flag.
                        ((CreateIndexCategoryBean.CreateCategoryData) this.categories.get(index)).setHide(savedData.getHide());
                        if (!savedData.getHide()) {
                            arrayList.add(this.categories.get(index));
                        } else {
                            arrayList2.add(this.categories.get(index));
                        }
                        hashSet.add(Long.valueOf(savedData.getId()));
                    }
                }
            }
            // categories of this group that are not in the saved order yet
            Iterable collection = this.categories;
            createCategoryDataList = new ArrayList();
            for (Object next : collection) {
                CreateIndexCategoryBean.CreateCategoryData createCategoryData4 = (CreateIndexCategoryBean.CreateCategoryData) next;
                if (createCategoryData4.getParent() == this.groupId && !hashSet.contains(Long.valueOf(createCategoryData4.getId()))) {
                    createCategoryDataList.add(next);
                }
            }
            // New categories go after the restored visible ones, ordered by getIndex; continuing
            // the example, C is appended and the visible list becomes [B, C]. New categories never
            // land in the hidden list.
            arrayList.addAll(CollectionsKt.sortedWith(createCategoryDataList, new CategoryOrderComparator()));
        } catch (Exception e) {
            // Any exception keeps whatever the two lists hold so far, and the panel still opens
            // with them.
            e.printStackTrace();
        }
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The visible adapter's item callback routes into deselectCategory, which moves the item
        // to the hidden list through objectRef2.
        BaseAdapter categoryTagAdapter = new CategoryTagAdapter(context, false, item -> deselectCategory$lambda$7(objectRef2, (CreateIndexCategoryBean.CreateCategoryData) item));
        CreateIndexCategoryBean.CreateCategoryData[] createCategoryDataArr = (CreateIndexCategoryBean.CreateCategoryData[]) arrayList.toArray(new CreateIndexCategoryBean.CreateCategoryData[0]);
        // setItems receives a copied array of the collected list, not the list itself.
        categoryTagAdapter.setItems(Arrays.copyOf(createCategoryDataArr, createCategoryDataArr.length));
        objectRef.element = categoryTagAdapter;
        ((ListPanelBinding) getBinding()).primaryList.setAdapter((RecyclerView.Adapter<?>) (RecyclerView.Adapter) objectRef.element);
        ((ListPanelBinding) getBinding()).secondaryList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ((ListPanelBinding) getBinding()).secondaryList.addItemDecoration(new SpacingDecoration(3, 0, 0, 0, 0, new Rect(0, ViewUtilsKt.dpToPxInt(20.0f, getContext()), 0, 0), null, 94, null));
        ((ListPanelBinding) getBinding()).secondaryList.addItemDecoration(new GridSpacingDecoration(ViewUtilsKt.dpToPxInt(5.0f, getContext()), 0, ViewUtilsKt.dpToPxInt(5.0f, getContext()), ViewUtilsKt.dpToPxInt(10.0f, getContext()), null, null, 50, null));
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // The hidden adapter is built with the opposite boolean, and its callback adds the item
        // back to the visible adapter through objectRef.
        BaseAdapter categoryTagAdapter2 = new CategoryTagAdapter(context2, true, item -> selectCategory$lambda$3(objectRef, (CreateIndexCategoryBean.CreateCategoryData) item));
        CreateIndexCategoryBean.CreateCategoryData[] createCategoryDataArr2 = (CreateIndexCategoryBean.CreateCategoryData[]) arrayList2.toArray(new CreateIndexCategoryBean.CreateCategoryData[0]);
        categoryTagAdapter2.setItems(Arrays.copyOf(createCategoryDataArr2, createCategoryDataArr2.length));
        objectRef2.element = categoryTagAdapter2;
        ((ListPanelBinding) getBinding()).secondaryList.setAdapter((RecyclerView.Adapter<?>) (RecyclerView.Adapter) objectRef2.element);
        // Drag handling for the visible list only; it is attached to primaryList at the end of
        // this method.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                LogKt.log("actionState " + actionState + " " + viewHolder);
                // A null holder arrives when a drag ends; clearView restores the released item
                // instead.
                if (viewHolder == null) {
                    return;
                }
                DetailViewHolder holder = (DetailViewHolder) viewHolder;
                // dragging
                if (actionState == 2) {
                    ((IconLabelBinding) holder.getBinding()).getRoot().setBackground(ViewUtilKt.createRoundedGradient(-1, ViewUtilsKt.dpToPxFloat(8.0f, CategorySortDialog.this.getContext())));
                    // Hiding the remove icon and giving the item an opaque background marks it as
                    // the one being dragged.
                    ImageView removeTag = ((IconLabelBinding) holder.getBinding()).removeTag;
                    Intrinsics.checkNotNullExpressionValue(removeTag, "removeTag");
                    ViewUtilsKt.animateGone(removeTag, 0L, false, null);
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                super.clearView(recyclerView, viewHolder);
                // Runs when a drag ends; it undoes the drag look by restoring the translucent
                // background and showing the remove icon again.
                DetailViewHolder holder = (DetailViewHolder) viewHolder;
                ((IconLabelBinding) holder.getBinding()).getRoot().setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.55f), ViewUtilsKt.dpToPxFloat(8.0f, CategorySortDialog.this.getContext())));
                ImageView removeTag = ((IconLabelBinding) holder.getBinding()).removeTag;
                Intrinsics.checkNotNullExpressionValue(removeTag, "removeTag");
                ViewUtilsKt.animateVisible(removeTag, 0L, null, false, null);
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                // the first item stays in place
                if (viewHolder.getAdapterPosition() == 0) {
                    return 0;
                }
                // The first argument sets the drag directions and the second, for swiping, is
                // zero.
                return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
                Intrinsics.checkNotNullParameter(target, "target");
                LogKt.log("viewHolder " + viewHolder.itemView.getY());
                // The first slot is also refused as a drop target, so no other item can take
                // position 0. Together with getMovementFlags, this keeps the first item in place.
                if (target.getAdapterPosition() == 0) {
                    return false;
                }
                // The backing list is changed before notifyItemMoved so that the adapter's data
                // matches the moved views, and confirm later saves that list. Removing and then
                // inserting at the target shifts the items in between: [A, B, C, D] moved from 3
                // to 1 becomes [A, D, B, C]. A source position past the list end skips the data
                // change but still notifies.
                if (viewHolder.getAdapterPosition() < ((CategoryTagAdapter) objectRef.element).getItems().size()) {
                    Object obj = ((CategoryTagAdapter) objectRef.element).getItems().get(viewHolder.getAdapterPosition());
                    Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                    CreateIndexCategoryBean.CreateCategoryData movedData = (CreateIndexCategoryBean.CreateCategoryData) obj;
                    ((CategoryTagAdapter) objectRef.element).getItems().remove(viewHolder.getAdapterPosition());
                    ((CategoryTagAdapter) objectRef.element).getItems().add(target.getAdapterPosition(), movedData);
                }
                ((CategoryTagAdapter) objectRef.element).notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }
        };
        new ItemTouchHelper(callback).attachToRecyclerView(((ListPanelBinding) getBinding()).primaryList);
    }

    @Override
    protected ListPanelBinding getViewBinding() {
        // Inflates the panel layout with no parent view attached.
        ListPanelBinding inflate = ListPanelBinding.inflate(LayoutInflater.from(getContext()));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }
}
