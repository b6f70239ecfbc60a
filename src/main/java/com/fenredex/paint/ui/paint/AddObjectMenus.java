/*
 * Builds the paint screen's add-object menu and its comic-cell and motion-line sub-panels, and
 * turns a choice into a layer created through CocosMessageBridge. Each panel inflates a tool
 * recycler binding, then either opens as a PaintPlaneManager plane on tablets or replaces the
 * current idle frame layout's contents on phones. In a sub-panel, tapping an already selected item
 * opens a one-action popup and a long press starts a system drag; both hand layer creation to
 * runOnGlThread. After a comic cell is created, the layer list is reloaded and the group's first
 * 2D child gets a numbered name saved in ToolsArchive.
 */
package com.fenredex.paint.ui.paint;

import com.fenredex.paint.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseListAdapter;

import app.common.GsonHolder;
import app.common.PofiUtils;
import app.common.ToastHelper;
import app.databinding.ToolsBottomRecyclerBinding;
import app.ui.adapter.ToolsAdapter;
import app.ui.adapter2.IconAdapter;
import app.ui.popup.DynamicFunctionPopup;
import app.view.ViewUtilsKt;

import android.content.ClipData;
import android.content.Context;
import android.graphics.PointF;
import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selratec.tools.bridge.CocosMessageBridge;
import com.renlefen.data.LayerModel;
import com.renlefen.data.LayerTranslationDataKt;
import com.renlefen.data.LayerType;
import com.renlefen.data.PofiLayerNameMapping;
import com.renlefen.data.ToolsArchive;

import drag.DragShadow;

import dalledor.PofiCreateArchiveOuterClass;

import java.util.List;

public abstract class AddObjectMenus {
    /**
     * Only the first and third entries open a sub-panel, and only while canEdit
     * allows it. The second entry only shows a toast, and its right-side action does nothing.
     */
    public static final void showAddObjectMenu(final PaintActivity paintActivity) {
        Intrinsics.checkNotNullParameter(paintActivity, "<this>");
        // A new binding, adapter and set of click handlers are built on every call, so reopening
        // the menu never reuses an earlier panel.
        final ToolsBottomRecyclerBinding bottomRecyclerBinding = CoroutineLauncherKt.inflateToolRecyclerBinding(paintActivity, paintActivity, paintActivity.getBinding().bigBottomContent, true, false);

        //功能按钮
        int iconRes1 = R.drawable.ic_grid;
        String text1 = PofiUtils.getLocalizedString(2131821702);
        Function1 onClick1 = view -> {
            Intrinsics.checkNotNullParameter(paintActivity, "$this_addObject");
            Intrinsics.checkNotNullParameter(view, "it");
            // canEdit is checked at tap time, not when the menu is built, so a menu left open
            // still refuses to open the sub-panel once editing is no longer allowed.
            if (!paintActivity.canEdit()) {
                return Unit.INSTANCE;
            }
            AddObjectMenus.addComicCube(paintActivity);
            return Unit.INSTANCE;
        };
        // All three items share the same first resource id; only the icon, label and handlers
        // differ between them.
        BaseListAdapter.BottomMenuItem IconA = new BaseListAdapter.IconMenuItem(2131231175, iconRes1, text1, null, onClick1, 8, null);

        int iconRes2 = R.drawable.ic_talk_bubble;
        String text2 = PofiUtils.getLocalizedString(2131822086);
        Function1 onClick2 = view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(2131822030));
            return Unit.INSTANCE;
        };

        Function1 rightOnClick2 = view -> {
            Intrinsics.checkNotNullParameter(view, "it");
            return Unit.INSTANCE;
        };
        BaseListAdapter.IconMenuItem IconB = new BaseListAdapter.IconMenuItem(2131231175, iconRes2, text2, onClick2, rightOnClick2);

        int iconRes3 = R.drawable.ic_effect_lines;
        String text3 = PofiUtils.getLocalizedString(2131821537);
        Function1 onClick3 = view -> {
            Intrinsics.checkNotNullParameter(paintActivity, "$this_addObject");
            Intrinsics.checkNotNullParameter(view, "it");
            if (!paintActivity.canEdit()) {
                return Unit.INSTANCE;
            }
            AddObjectMenus.addMotionLine(paintActivity);
            return Unit.INSTANCE;
        };
        BaseListAdapter.BottomMenuItem IconC = new BaseListAdapter.IconMenuItem(2131231175, iconRes3, text3, null, onClick3, 8, null);
        // Array order fixes the item positions 0, 1 and 2 in the adapter: comic cells, the
        // toast-only entry, then motion lines.
        BaseListAdapter.BottomMenuItem[] menuItems =
                {IconA, IconB, IconC};
        final IconAdapter iconAdapter = new IconAdapter(paintActivity, menuItems);
        RecyclerView rv = bottomRecyclerBinding.recyclerView;
        rv.setAdapter(iconAdapter);

        // Tablets show the menu as a plane anchored at TopRcy; phones put it into the idle frame
        // instead.
        if (PofiUtils.isTablet()) {
            //设置ui
            PaintPlaneManager.showPlane(paintActivity, PaintMode.AddObject, PanelAnchor.TopRcy,
                    bottomRecyclerBinding.getRoot(), PofiUtils.getLocalizedString(2131820610),
                    false, 16, null);

            //设置数据
            // 等待 layout 完成后调用 selectFirst
            bottomRecyclerBinding.getRoot().post(new Runnable() {
                public final void run() {
                    iconAdapter.selectFirst();
                }
            });
        } else {
            // The idle frame holds only one panel: existing children are removed before the new
            // root is added, then swapIdleWorkLayout is called with all-null arguments.
            paintActivity.getCurrIdleFrameLayout().removeAllViews();
            paintActivity.getCurrIdleFrameLayout().addView(bottomRecyclerBinding.getRoot());
            CoroutineLauncherKt.swapIdleWorkLayout(paintActivity, null, null, null);
        }
    }

    private static final void addComicCube(final PaintActivity paintActivity) {
        // The depth rises by one before the sub-panel is built, one step deeper than the
        // add-object menu that opened it.
        paintActivity.setBackStackDepth(paintActivity.getBackStackDepth() + 1);

        final ToolsBottomRecyclerBinding bottomRecyclerBinding =
            CoroutineLauncherKt.inflateToolRecyclerBinding(paintActivity, paintActivity, paintActivity.getBinding().bigBottomContent, false, false);

        RecyclerView comicCubeRV = bottomRecyclerBinding.recyclerView;
        // Selection is enabled; the popup is only offered through onSelectedItemTapped, while
        // plain onItemTapped does nothing beyond checking its arguments.
        ToolsAdapter adapter = new ToolsAdapter(paintActivity, false, 2, null);
        adapter.setSelectionEnabled(true);
        // The position the adapter callbacks report is sent to addComicGroupLayer with the item's
        // name, so list order and these labels both reach the bridge.
        adapter.setItems(new ToolsAdapter.ToolsAddData(R.mipmap.ic_cube_comic_rect, "矩形格子", 100, null),
                new ToolsAdapter.ToolsAddData(R.mipmap.ic_cube_comic_circle, "椭圆格子", 100, null),
                new ToolsAdapter.ToolsAddData(R.mipmap.ic_cube_comic_triangle, "三角形格子", 100, null),
                new ToolsAdapter.ToolsAddData(R.mipmap.ic_cube_comic_trapezoid, "梯形格子", 100, null));
        adapter.setListener(new ToolsAdapter.ItemActionListenerAdapter() {
            @Override
            public void onItemTapped(View view, boolean isSelected, ToolsAdapter.ToolsAddData item) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
            }

            @Override
            public boolean onItemLongPressed(View view, PointF lastLongPressPointF, ToolsAdapter.ToolsAddData item, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(lastLongPressPointF, "lastLongPressPointF");
                Intrinsics.checkNotNullParameter(item, "item");
                // The clip text carries the item position, so position 2 gives "drag_cube_2", and
                // the tapped item travels as the drag's local state.
                view.startDragAndDrop(ClipData.newPlainText("", "drag_cube_" + position),
                        new DragShadow(view, lastLongPressPointF, 0f, 4, null), item, 0);
                // Returning true consumes the long press.
                return true;
            }

            @Override
            public void onSelectedItemTapped(View v, ToolsAdapter.ToolsAddData data, int position) {
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(data, "data");
                // The popup holds a single action; choosing it schedules addCubeLayer with the
                // position, data and adapter captured from this call.
                DynamicFunctionPopup functionPopup = new DynamicFunctionPopup(adapter.getContext(), true, true,
                        new DynamicFunctionPopup.DynamicFunctionData[]{
                                new DynamicFunctionPopup.DynamicFunctionData(PofiUtils.getLocalizedString(2131820602),
                                        (Function1) view -> {
                                            Intrinsics.checkNotNullParameter(paintActivity, "$this_addComicCube");
                                            Intrinsics.checkNotNullParameter(data, "$data");
                                            Intrinsics.checkNotNullParameter(adapter, "$this_apply");
                                            Intrinsics.checkNotNullParameter(view, "it");
                                            // Layer creation goes through runOnGlThread and does not
                                            // run inside the popup callback.
                                            paintActivity.runOnGlThread(() -> addCubeLayer(position, data, paintActivity, adapter));
                                            return Unit.INSTANCE;
                                        }, DynamicFunctionPopup.PopupProperty.None, false, false, 24, null)});
                functionPopup.show(v);
            }
        });
        comicCubeRV.setAdapter(adapter);
        // The plane title reuses the string id of the main menu's first label, so the panel is
        // titled like the entry that opened it.
        if (PofiUtils.isTablet()) {
            PaintPlaneManager.showPlane(paintActivity, PaintMode.AddObject, PanelAnchor.BotRcy,
                    bottomRecyclerBinding.getRoot(), PofiUtils.getLocalizedString(2131821702),
                    false, 16, null);
        } else {
            paintActivity.getCurrIdleFrameLayout().removeAllViews();
            paintActivity.getCurrIdleFrameLayout().addView(bottomRecyclerBinding.getRoot());
            CoroutineLauncherKt.swapIdleWorkLayout(paintActivity, null, null, null);
        }
    }

    private static final Unit addCubeLayer(int position, ToolsAdapter.ToolsAddData data, PaintActivity paintActivity, ToolsAdapter adapter) {
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(paintActivity, "$this_addComicCube");
        Intrinsics.checkNotNullParameter(adapter, "$this_apply");
        // Runs on the GL thread; a null or empty JSON reply skips the reload and statistics and
        // falls through to the toast.
        String layerJson = CocosMessageBridge.Companion.addComicGroupLayer(position, data.getName(), "");
        if (layerJson != null && layerJson.length() != 0) {
            // Only the mapping id of the returned model is kept; nameCubeLayer uses it to find the
            // new group in the reloaded tree.
            String mappingId = ((LayerModel) GsonHolder.Companion.getGson().fromJson(layerJson, LayerModel.class)).getMappingId();
            // Layer models are reloaded first because the name depends on the current count of 2D
            // layers and on the new group's children.
            CoroutineLauncherKt.loadLayerModels(paintActivity, false,
                    layerModels -> nameCubeLayer(mappingId, adapter, paintActivity, (List) layerModels));
            // The statistic grows by two for each successful comic cell, and not at all on the
            // toast branch.
            PaintStatsCollector.INSTANCE.addLayerCount(2);
            return Unit.INSTANCE;
        }
        String message = paintActivity.getString(2131821682);
        ToastHelperKt.topToastText(paintActivity, message);
        return Unit.INSTANCE;
    }

    // Stores a display name for the first 2D child layer of the new comic group
    private static final Unit nameCubeLayer(String layerUUID, ToolsAdapter adapter, PaintActivity paintActivity, List layerModels) {
        Intrinsics.checkNotNullParameter(layerUUID, "$layerUUID");
        Intrinsics.checkNotNullParameter(adapter, "$this_apply");
        Intrinsics.checkNotNullParameter(paintActivity, "$this_addComicCube");
        Intrinsics.checkNotNullParameter(layerModels, "layerModels");
        String nameFormat = PofiUtils.getLocalizedString(2131821373);
        LayerTreeUtils layerModelUtils = LayerTreeUtils.INSTANCE;
        // The number is the count of Normal2DLayer models in the reloaded list plus one; a count
        // of 3 passes 4 to the localized format.
        String layerName = String.format(nameFormat, layerModelUtils.countLayersOfType(layerModels, LayerType.Normal2DLayer) + 1);
        LayerModel groupLayer = layerModelUtils.findLayer(layerModels, layerUUID);
        // A missing group or a group without children leaves normalChild null, so no mapping is
        // written.
        Iterable children = groupLayer != null ? groupLayer.getChildren() : null;
        LayerModel normalChild = null;
        if (children != null) {
            for (Object child : children) {
                // Children are tested by getTranslationLayerType and the loop stops at the first
                // match, so only one child is named per call.
                if (LayerTranslationDataKt.getTranslationLayerType((LayerModel) child) == LayerType.Normal2DLayer) {
                    normalChild = (LayerModel) child;
                    break;
                }
            }
        }
        if (normalChild != null) {
            ToolsArchive archive = ToolsArchive.INSTANCE;
            Context context = adapter.getContext();
            PofiCreateArchiveOuterClass.PofiCreateArchive currentArchive = paintActivity.getPaintArchive();
            String archiveUUID = currentArchive != null ? currentArchive.getArchiveUUID() : null;
            // With no open archive the archive id falls back to an empty string and the page id to
            // null.
            if (archiveUUID == null) {
                archiveUUID = "";
            }
            PofiCreateArchiveOuterClass.PofiCreateArchive pathArchive = paintActivity.getPaintArchive();
            // The mapping pairs the child's mapping id with the computed name, stored under the
            // current archive and its resolved page.
            archive.insertMapping(context, archiveUUID,
                    pathArchive != null ? PaintDirUtilsKt.resolvePageUUID(pathArchive, null, paintActivity.getPageUuid()) : null,
                    new PofiLayerNameMapping(normalChild.getMappingId(), layerName));
        }
        return Unit.INSTANCE;
    }

    private static final void addMotionLine(final PaintActivity paintActivity) {
        paintActivity.setBackStackDepth(paintActivity.getBackStackDepth() + 1);

        final ToolsBottomRecyclerBinding bottomRecyclerBinding =
                CoroutineLauncherKt.inflateToolRecyclerBinding(paintActivity, paintActivity, paintActivity.getBinding().bigBottomContent, false, false);

        RecyclerView motionLineIV = bottomRecyclerBinding.recyclerView;
        ToolsAdapter adapter = (ToolsAdapter) new ToolsAdapter(paintActivity, false, 2, null);
        adapter.setSelectionEnabled(true);
        // Three items here; their position and name go straight to addComicMotionLineLayer with no
        // reload or naming step afterwards.
        adapter.setItems(new ToolsAdapter.ToolsAddData(R.mipmap.ic_motion_line_radiation, "放射效果线", 100, null),
                new ToolsAdapter.ToolsAddData(R.mipmap.ic_motion_line_horizontal, "横向效果线", 100, null),
                new ToolsAdapter.ToolsAddData(R.mipmap.ic_motion_line_vertical, "竖向效果线", 100, null));

        adapter.setListener(new ToolsAdapter.ItemActionListenerAdapter() {
            @Override
            public void onItemTapped(View view, boolean isSelected, ToolsAdapter.ToolsAddData item) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(item, "item");
            }

            @Override
            public boolean onItemLongPressed(View view, PointF lastLongPressPointF, ToolsAdapter.ToolsAddData item, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(lastLongPressPointF, "lastLongPressPointF");
                Intrinsics.checkNotNullParameter(item, "item");
                // The clip carries empty text; the drop is instead handled by the frameSeven
                // listener installed next, which captures this item and position.
                view.startDragAndDrop(ClipData.newPlainText("", ""),
                        new DragShadow(view, lastLongPressPointF, 0f,
                                4, null), item, 0);
                // A fresh listener is set on each long press and replaces any earlier one, so a
                // drop always uses the item that started the latest drag.
                paintActivity.getBinding().frameSeven.setOnDragListener(
                        (v, event) -> onMotionLineDrag(paintActivity, adapter, position, item, v, event));
                return true;
            }

            @Override
            public void onSelectedItemTapped(View v, ToolsAdapter.ToolsAddData data, int position) {
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(data, "data");
                // Same single-action popup as the comic panel, but its action calls
                // addMotionLineOnClick on the GL thread.
                DynamicFunctionPopup functionPopup = new DynamicFunctionPopup(adapter.getContext(), true, true, new DynamicFunctionPopup.DynamicFunctionData[]{
                        new DynamicFunctionPopup.DynamicFunctionData(PofiUtils.getLocalizedString(2131820602),
                                (Function1) view -> {
                                    Intrinsics.checkNotNullParameter(paintActivity, "$this_addMotionLine");
                                    Intrinsics.checkNotNullParameter(data, "$data");
                                    Intrinsics.checkNotNullParameter(view, "it");
                                    paintActivity.runOnGlThread(() -> addMotionLineOnClick(position, data));
                                    return Unit.INSTANCE;
                                }, DynamicFunctionPopup.PopupProperty.None, false, false, 24, null)});
                functionPopup.show(v);
            }
        });
        motionLineIV.setAdapter(adapter);
        if (PofiUtils.isTablet()) {
            PaintPlaneManager.showPlane(paintActivity, PaintMode.AddObject, PanelAnchor.BotRcy,
                    bottomRecyclerBinding.getRoot(), PofiUtils.getLocalizedString(2131821537),
                    false, 16, null);
        } else {
            paintActivity.getCurrIdleFrameLayout().removeAllViews();
            paintActivity.getCurrIdleFrameLayout().addView(bottomRecyclerBinding.getRoot());
            CoroutineLauncherKt.swapIdleWorkLayout(paintActivity, null, null, null);
        }
    }

    /**
     * Every event other than a drop returns true so the view keeps receiving the drag, including
     * after ACTION_DRAG_STARTED. On drag end the listener is removed. A drop is accepted only
     * above the expand view's current translation minus 55dp. For example, at translateY 1200px
     * and 2x density, only drops with y below 1090px add a layer. Returning false rejects the
     * drop.
     */
    private static final boolean onMotionLineDrag(PaintActivity paintActivity, ToolsAdapter adapter, int position, ToolsAdapter.ToolsAddData item, View view, DragEvent event) {
        Intrinsics.checkNotNullParameter(paintActivity, "$this_addMotionLine");
        Intrinsics.checkNotNullParameter(adapter, "$this_apply");
        Intrinsics.checkNotNullParameter(item, "$item");
        int action = event.getAction();
        // 3 = DragEvent.ACTION_DROP, 4 = DragEvent.ACTION_DRAG_ENDED
        if (action != 3) {
            if (action != 4) {
                return true;
            }
            // Clearing the listener on drag end stops frameSeven from reacting to later drags with
            // this item's captured position.
            paintActivity.getBinding().frameSeven.setOnDragListener(null);
            return true;
        } else if (event.getY() < paintActivity.getBinding().expandView.getCurrTranslateY() - ViewUtilsKt.dpToPxFloat(55.0f, adapter.getContext())) {
            // The layer is built from the captured position and item, not from the event's clip
            // data or local state.
            paintActivity.runOnGlThread(() -> addMotionLineOnDrop(position, item));
            return true;
        } else {
            return false;
        }
    }

    private static final Unit addMotionLineOnDrop(int position, ToolsAdapter.ToolsAddData item) {
        Intrinsics.checkNotNullParameter(item, "$item");
        // Runs on the GL thread; the bridge's return value is ignored, so no naming, statistics or
        // failure toast follows a motion-line add.
        CocosMessageBridge.Companion.addComicMotionLineLayer(position, item.getName());
        return Unit.INSTANCE;
    }

    private static final Unit addMotionLineOnClick(int i, ToolsAdapter.ToolsAddData toolItem) {
        Intrinsics.checkNotNullParameter(toolItem, "$data");
        // Same bridge call as the drop path, so the popup and a drag create identical layers for a
        // given item.
        CocosMessageBridge.Companion.addComicMotionLineLayer(i, toolItem.getName());
        return Unit.INSTANCE;
    }
}
