/*
 * Builds the preference panels of the paint screen and keeps their values in step with stored
 * settings and the drawing engine. showPreferenceMenu lists seven entries, and five of them open
 * sub-panels. Each sub-panel clears the idle frame, adds one to the back-stack depth, inflates a
 * binding and wires toggles, tabs or sliders whose callbacks write a preference key. It is then
 * handed to PaintPlaneManager on tablets, or to showBottomPanel or the idle frame on phones.
 * Changes the engine must see are passed to CocosMessageBridge inside runOnGlThread.
 * buildPreferenceBean and applyPreferenceJSON convert between the same preference keys and a
 * PaintPreferenceBean, using matching codes 1 to 4 for the stylus double-click tool.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.ui.base.BaseListAdapter;

import kotlin.ranges.RangesKt;

import kotlin.math.MathKt;

import app.paint.layer.AppPaths;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.common.ToastHelper;
import app.common.ViewsKt;

import app.compat.CompatResources;

import app.camera.event.TabSelectEvent;

import app.ui.adapter2.IconAdapter;

import app.ui.popup.DynamicFunctionPopup;

import app.databinding.ToolsBottomRecyclerBinding;

import app.ui.binding.PropsFrameBinding;
import app.ui.binding.PropsSeekbarBinding;
import app.ui.binding.PaintSaveSettingLayoutBinding;
import app.ui.binding.PropsSelectorBinding;
import app.ui.binding.UnitySeekbarPanelBinding;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selratec.tools.bridge.CocosMessageBridge;
import com.fenredex.paint.R;
import com.fenredex.paint.data.ActionTap;
import com.fenredex.paint.data.AutoSaveConfig;
import com.fenredex.paint.data.FastAction;
import com.fenredex.paint.data.PaintGestureConfig;
import com.fenredex.paint.data.PaintPinchGesture;
import com.fenredex.paint.data.PaintPreferenceBean;
import com.fenredex.paint.data.StylusConfig;
import com.fenredex.paint.ui.base.BaseActivity;
import com.fenredex.ui.widget.ClipRadiusLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.Arrays;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

/**
 * Holds only static members and is declared abstract, so it cannot be instantiated directly. Every
 * entry point takes the PaintActivity whose bindings, idle frame and stored settings it reads and
 * changes.
 */
public abstract class PaintSettingsMenus {

    /**
     * Shows the top-level preference list. Unlike the panels it opens, it leaves the back-stack
     * depth as is; each sub-panel adds one when opened. On tablets the list goes into a plane
     * anchored to the top recycler; on phones it replaces the idle frame's children and the idle
     * work layout is swapped in.
     */
    public static final void showPreferenceMenu(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        FrameLayout bigBottomContent = activity.getBinding().bigBottomContent;
        Intrinsics.checkNotNullExpressionValue(bigBottomContent, "bigBottomContent");
        // The list binding is inflated against bigBottomContent, the same parent the sub-panels
        // use when they inflate their own layouts.
        ToolsBottomRecyclerBinding binding = CoroutineLauncherKt.inflateToolRecyclerBinding(activity, activity, bigBottomContent, true, false);
        RecyclerView recyclerView = binding.recyclerView;
        // Seven entries in display order: interface, gestures, quick menu, brushstrokes, project
        // list, save settings and camera. Only the order matters; each entry carries its own click
        // handler.
        BaseListAdapter.BottomMenuItem[] bottomMenuItemArr = new BaseListAdapter.BottomMenuItem[7];
        bottomMenuItemArr[0] = new BaseListAdapter.BottomMenuItem(Integer.valueOf(R.mipmap.icon_preference_interface), PofiUtils.getLocalizedString(R.string.com_preference_interface_set), null, (v) -> {
            return openInterfaceSettings(activity, v);
        }, 4, null);
        bottomMenuItemArr[1] = new BaseListAdapter.BottomMenuItem(Integer.valueOf(R.mipmap.icon_preference_gesture), PofiUtils.getLocalizedString(R.string.com_preference_setting_gestures), null, (v) -> {
            return openGestureSettings(activity, v);
        }, 4, null);
        bottomMenuItemArr[2] = new BaseListAdapter.BottomMenuItem(Integer.valueOf(R.mipmap.icon_preference_fast), PofiUtils.getLocalizedString(R.string.com_quick_menu), null, (v) -> {
            return openFastMenuClick(activity, v);
        }, 4, null);
        bottomMenuItemArr[3] = new BaseListAdapter.BottomMenuItem(Integer.valueOf(R.mipmap.icon_preference_brush), PofiUtils.getLocalizedString(R.string.com_brushstrokes_settings), null, (v) -> {
            return openBrushstrokesSettingsClick(activity, v);
        }, 4, null);
        // The project-list entry opens no panel. It passes two handlers, one that shows the
        // coming-soon toast and one that does nothing, where the other entries pass null and an
        // open-panel lambda.
        bottomMenuItemArr[4] = new BaseListAdapter.BottomMenuItem(
                        Integer.valueOf(R.mipmap.icon_preference_project),
                        PofiUtils.getLocalizedString(R.string.project_list),
                        PaintSettingsMenus::showComingSoonToast,
                        PaintSettingsMenus::ignoreClick
                    );
        bottomMenuItemArr[5] = new BaseListAdapter.BottomMenuItem(Integer.valueOf(R.mipmap.icon_preference_save), PofiUtils.getLocalizedString(R.string.project_save_setting), null, (v) -> {
            return openSaveSettingsClick(activity, v);
        }, 4, null);
        // Same pattern as the project-list entry; its toast also shows the com_coming_soon text.
        bottomMenuItemArr[6] = new BaseListAdapter.BottomMenuItem(
                        Integer.valueOf(R.mipmap.icon_preference_camera),
                        PofiUtils.getLocalizedString(R.string.com_camera_title),
                        PaintSettingsMenus::showUnavailableToast,
                        PaintSettingsMenus::ignoreViewClick
                    );
        recyclerView.setAdapter(new IconAdapter(activity, bottomMenuItemArr));
        // Tablet path: the plane titled with the preference-setting string holds the list, and the
        // phone idle frame is not touched.
        if (PofiUtils.isTablet()) {
            PaintMode pickerType = PaintMode.PreferenceSetting;
            PanelAnchor anchorType = PanelAnchor.TopRcy;
            ClipRadiusLayout root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, pickerType, anchorType, root, PofiUtils.getLocalizedString(R.string.com_preference_setting), false);
        } else {
            // The idle frame is emptied first so the list is its only child when
            // swapIdleWorkLayout brings it into view.
            activity.getCurrIdleFrameLayout().removeAllViews();
            activity.getCurrIdleFrameLayout().addView(binding.getRoot());
            CoroutineLauncherKt.swapIdleWorkLayout(activity, null, null, null);
        }
    }

    /**
     * Click adapter for the interface entry. The clicked view is checked for null but otherwise
     * unused, and Unit is returned to fit the Kotlin function type the adapter expects. The next
     * three open handlers follow the same shape for their own panels.
     */
    private static final Unit openInterfaceSettings(PaintActivity $this_preferenceSetting, View it) {
        Intrinsics.checkNotNullParameter($this_preferenceSetting, "$this_preferenceSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        showInterfaceSettings($this_preferenceSetting);
        return Unit.INSTANCE;
    }

    private static final Unit openGestureSettings(PaintActivity $this_preferenceSetting, View it) {
        Intrinsics.checkNotNullParameter($this_preferenceSetting, "$this_preferenceSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        showGestureSettings($this_preferenceSetting);
        return Unit.INSTANCE;
    }

    private static final Unit openFastMenuClick(PaintActivity $this_preferenceSetting, View it) {
        Intrinsics.checkNotNullParameter($this_preferenceSetting, "$this_preferenceSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        showFastMenu($this_preferenceSetting);
        return Unit.INSTANCE;
    }

    private static final Unit openBrushstrokesSettingsClick(PaintActivity $this_preferenceSetting, View it) {
        Intrinsics.checkNotNullParameter($this_preferenceSetting, "$this_preferenceSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        showBrushstrokesSettings($this_preferenceSetting);
        return Unit.INSTANCE;
    }

    /**
     * Ignores the view and shows the shared coming-soon text through ToastHelper's singleton
     * instance.
     */
    private static final Unit showComingSoonToast(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.com_coming_soon));
        return Unit.INSTANCE;
    }

    /**
     * No-op handler; it only fills the handler slot of the project-list entry with something
     * callable.
     */
    private static final Unit ignoreClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Opens the auto-save panel from the save-settings entry, following the same shape as the
     * other open handlers.
     */
    private static final Unit openSaveSettingsClick(PaintActivity $this_preferenceSetting, View it) {
        Intrinsics.checkNotNullParameter($this_preferenceSetting, "$this_preferenceSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        showAutoSaveSettings($this_preferenceSetting);
        return Unit.INSTANCE;
    }

    /**
     * Shows the same coming-soon text as showComingSoonToast, for the camera entry.
     */
    private static final Unit showUnavailableToast(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelper.Companion.getInstance().showText(PofiUtils.getLocalizedString(R.string.com_coming_soon));
        return Unit.INSTANCE;
    }

    private static final Unit ignoreViewClick(View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }

    /**
     * Auto-save panel: one toggle for AUTO_SAVE_ENABLE, a step slider and a minutes slider. Every
     * callback is guarded by isInit, so values pushed into the widgets while the panel is being
     * built are not written back. The flag is cleared only once the panel has been handed over, on
     * the tablet path right after showPlane and on the phone path in showBottomPanel's completion
     * callback.
     */
    public static final void showAutoSaveSettings(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.getCurrIdleFrameLayout().removeAllViews();
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        // A Ref.BooleanRef so the three callbacks and the completion lambda share one mutable
        // flag. While it is true, each save callback returns at once without writing.
        Ref.BooleanRef isInit = new Ref.BooleanRef();
        PaintSaveSettingLayoutBinding paintSaveSettingLayoutBinding = PaintSaveSettingLayoutBinding.inflate(LayoutInflater.from(activity.getActivity()), activity.getBinding().bigBottomContent, false);
        Intrinsics.checkNotNullExpressionValue(paintSaveSettingLayoutBinding, "inflate(...)");
        // Set before any widget gets its starting value, so the toggle state and slider positions
        // set below cannot reach the preferences.
        isInit.element = true;
        paintSaveSettingLayoutBinding.propsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        // The toggle starts from the stored AUTO_SAVE_ENABLE, or true if it was never stored.
        paintSaveSettingLayoutBinding.propsFrame.setupProps(SettingsKt.getPreference(activity.getActivity(), "AUTO_SAVE_ENABLE", true), (it) -> {
            return saveAutoSaveEnabled(isInit, activity, it);
        });
        // Step slider covers 10 to 200. Scale-round 0 shows whole numbers, and a zero
        // lock-indicator width hides the lock marker.
        paintSaveSettingLayoutBinding.sliderFirst.setRange(RangesKt.rangeTo(10f, 200f));
        paintSaveSettingLayoutBinding.sliderFirst.getSeekbarValueFrameLayoutBinding().lockIndicator.setLockIndicatorWidth(0f);
        paintSaveSettingLayoutBinding.sliderFirst.getSeekbarValueFrameLayoutBinding().valueFrame.getSwipeEdt().setScaleRound(0);
        // setScale(0) with no rounding mode only succeeds when the step has no fractional part,
        // which holds for the whole numbers saveAutoSaveStep stores. The second argument false is
        // passed for the initial position.
        paintSaveSettingLayoutBinding.sliderFirst.setProgressAnimated(BigDecimal.valueOf(activity.getAutoSaveStep()).setScale(0).floatValue(), false);
        paintSaveSettingLayoutBinding.sliderFirst.setOnValueChangeCallback((it) -> {
            return saveAutoSaveStep(isInit, activity, it);
        });
        // Minutes slider covers 1 to 30, shows whole numbers and gets a "min" suffix.
        paintSaveSettingLayoutBinding.sliderSecond.setRange(RangesKt.rangeTo(1f, 30f));
        paintSaveSettingLayoutBinding.sliderSecond.getSeekbarValueFrameLayoutBinding().lockIndicator.setLockIndicatorWidth(0f);
        paintSaveSettingLayoutBinding.sliderSecond.getSeekbarValueFrameLayoutBinding().valueFrame.getSwipeEdt().setScaleRound(0);
        paintSaveSettingLayoutBinding.sliderSecond.getSeekbarValueFrameLayoutBinding().valueFrame.setEndSymbol("min");
        // Stored seconds are shown as minutes: 180 s gives 3.0, and 90 s gives 1.5.
        // saveAutoSaveTime converts the value back to seconds.
        paintSaveSettingLayoutBinding.sliderSecond.setProgressAnimated(((float) activity.getAutoSaveIntervalSeconds()) / 60.0f, false);
        paintSaveSettingLayoutBinding.sliderSecond.setOnValueChangeCallback((it) -> {
            return saveAutoSaveTime(isInit, activity, it);
        });
        // Tablet path: the view is stretched to full width, shown in a plane titled with the
        // save-setting string, and the guard is lifted right after showPlane returns.
        if (PofiUtils.isTablet()) {
            ConstraintLayout root2 = paintSaveSettingLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            PaintPlaneManager.fitViewFullWidth(root2);
            PaintMode pickerType = PaintMode.PreferenceSetting;
            PanelAnchor anchorType = PanelAnchor.TopView;
            ConstraintLayout root3 = paintSaveSettingLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root3, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, pickerType, anchorType, root3, PofiUtils.getLocalizedString(R.string.project_save_setting), false);
            isInit.element = false;
            return;
        }
        // Phone path: 174 dp is passed for both size arguments. The view is added and the guard
        // cleared only in the completion callback, so isInit stays true until the panel is in
        // place.
        activity.showBottomPanel(ViewUtilsKt.dpIntToPxInt(174, activity), ViewUtilsKt.dpIntToPxInt(174, activity), PaintMode.PreferenceSetting, false, false, null, null, (it) -> {
            return showAutoSaveLayout(activity, paintSaveSettingLayoutBinding, isInit, it);
        });
    }

    /**
     * Writes AUTO_SAVE_ENABLE unless setup is still running. A call made while isInit is true is
     * dropped, not queued for later.
     */
    private static final Unit saveAutoSaveEnabled(Ref.BooleanRef $isInit, PaintActivity $this_saveSetting, boolean it) {
        Intrinsics.checkNotNullParameter($isInit, "$isInit");
        Intrinsics.checkNotNullParameter($this_saveSetting, "$this_saveSetting");
        if ($isInit.element) {
            return Unit.INSTANCE;
        }
        SettingsKt.setPreference($this_saveSetting.getActivity(), "AUTO_SAVE_ENABLE", it);
        return Unit.INSTANCE;
    }

    /**
     * Stores MathKt.round of the slider value under AUTO_SAVE_ENABLE_STEP. Calls made during
     * setup are dropped.
     */
    private static final Unit saveAutoSaveStep(Ref.BooleanRef $isInit, PaintActivity $this_saveSetting, float it) {
        Intrinsics.checkNotNullParameter($isInit, "$isInit");
        Intrinsics.checkNotNullParameter($this_saveSetting, "$this_saveSetting");
        if ($isInit.element) {
            return Unit.INSTANCE;
        }
        SettingsKt.setPreference($this_saveSetting.getActivity(), "AUTO_SAVE_ENABLE_STEP", MathKt.roundToInt(it));
        return Unit.INSTANCE;
    }

    /**
     * Converts minutes back to seconds. The value is rounded before multiplying, so 2.7 stores
     * 180, not 162, and only whole minutes are ever saved.
     */
    private static final Unit saveAutoSaveTime(Ref.BooleanRef $isInit, PaintActivity $this_saveSetting, float it) {
        Intrinsics.checkNotNullParameter($isInit, "$isInit");
        Intrinsics.checkNotNullParameter($this_saveSetting, "$this_saveSetting");
        if ($isInit.element) {
            return Unit.INSTANCE;
        }
        SettingsKt.setPreference($this_saveSetting.getActivity(), "AUTO_SAVE_ENABLE_TIME", MathKt.roundToInt(it) * 60);
        return Unit.INSTANCE;
    }

    /**
     * Completion callback of showBottomPanel. It adds the binding root to the idle frame that
     * showAutoSaveSettings emptied earlier, then swaps the idle layout in. Only after that does it
     * clear isInit, so later toggle and slider changes are saved.
     */
    private static final Unit showAutoSaveLayout(PaintActivity $this_saveSetting, PaintSaveSettingLayoutBinding $paintSaveSettingLayoutBinding, Ref.BooleanRef $isInit, Unit it) {
        Intrinsics.checkNotNullParameter($this_saveSetting, "$this_saveSetting");
        Intrinsics.checkNotNullParameter($paintSaveSettingLayoutBinding, "$paintSaveSettingLayoutBinding");
        Intrinsics.checkNotNullParameter($isInit, "$isInit");
        Intrinsics.checkNotNullParameter(it, "it");
        $this_saveSetting.getCurrIdleFrameLayout().addView($paintSaveSettingLayoutBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout($this_saveSetting, null, null, null);
        $isInit.element = false;
        return Unit.INSTANCE;
    }

    /**
     * Writes the bean's fields into the preference keys the panels use. If saveBackup is true, it
     * also queues applyPreferencesToEngine on the GL thread, which reads the keys back and pushes
     * them to the engine. If it is false, only the stored values change. FAST_SELECT and
     * PEN_DOUBLE_CLICK's panel-side keys other than those listed are not written, so the stored
     * FAST_SELECT is kept.
     */
    public static final void applyPreferenceJSON(PaintActivity activity, PaintPreferenceBean preferenceBean, boolean saveBackup) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(preferenceBean, "preferenceBean");
        SettingsKt.setPreference(activity, "DISPLAYS_PROMPT", preferenceBean.getToastTips());
        SettingsKt.setPreference(activity, "ONE_FINGER", preferenceBean.getGestureConfig().getOneFingerLongPress().getEnable());
        SettingsKt.setPreference(activity, "TWO_FINGER", preferenceBean.getGestureConfig().getDoubleFingerTap().getEnable());
        SettingsKt.setPreference(activity, "THREE_FINGER", preferenceBean.getGestureConfig().getThreeFingerTap().getEnable());
        SettingsKt.setPreference(activity, "FAST_FILL", preferenceBean.getFastAction().getFastFill());
        SettingsKt.setPreference(activity, "FAST_SHAPE", preferenceBean.getFastAction().getFastShape().getEnable());
        // A stylus type of 0 keeps touch mode 0. Any other type, for example 2, is stored as 1,
        // matching the two tabs of the brushstrokes panel.
        int i = 1;
        if (preferenceBean.getStylusConfig().getType() == 0) {
            i = 0;
        }
        SettingsKt.setPreference(activity, "DRAW_TOUCH_MODE", Integer.valueOf(i));
        SettingsKt.setPreference(activity, "PEN_DOUBLE_CLICK", preferenceBean.getStylusConfig().getDoubleClickAction().getEnable());
        // Decodes the action code that buildPreferenceBean writes: 1 is the eraser, 2 the brush
        // plane, 3 the colour plane and 4 the horizontal flip. A null action or any other number,
        // for example 7, falls back to the eraser's value.
        SettingsKt.setPreference(activity, "PEN_DOUBLE_CLICK_TYPE", Integer.valueOf((preferenceBean.getStylusConfig().getDoubleClickAction().getAction() == null || preferenceBean.getStylusConfig().getDoubleClickAction().getAction().intValue() != 1) ? (preferenceBean.getStylusConfig().getDoubleClickAction().getAction() == null || preferenceBean.getStylusConfig().getDoubleClickAction().getAction().intValue() != 2) ? (preferenceBean.getStylusConfig().getDoubleClickAction().getAction() == null || preferenceBean.getStylusConfig().getDoubleClickAction().getAction().intValue() != 3) ? (preferenceBean.getStylusConfig().getDoubleClickAction().getAction() == null || preferenceBean.getStylusConfig().getDoubleClickAction().getAction().intValue() != 4) ? PaintToolType.BRUSH_ERASER.getValue() : PaintToolType.HORIZONTAL_FLIP_CANVAS.getValue() : PaintToolType.EXPEND_COLOR_PLANE.getValue() : PaintToolType.EXPEND_BRUSH_PLANE.getValue() : PaintToolType.BRUSH_ERASER.getValue()));
        SettingsKt.setPreference(activity, "AUTO_SAVE_ENABLE", preferenceBean.getAutoSaveConfig().getEnable());
        SettingsKt.setPreference(activity, "AUTO_SAVE_ENABLE_STEP", Integer.valueOf(preferenceBean.getAutoSaveConfig().getStep()));
        SettingsKt.setPreference(activity, "AUTO_SAVE_ENABLE_TIME", Integer.valueOf(preferenceBean.getAutoSaveConfig().getTime()));
        SettingsKt.setPreference(activity, "PINCH_ACTION_ENABLE", preferenceBean.getPinchGesture().getEnable());
        SettingsKt.setPreference(activity, "PINCH_ACTION", preferenceBean.getPinchGesture().getAction());
        // Without this step the engine keeps its current gesture, shape, layer-switch, pinch and
        // touch settings until something else pushes them.
        if (saveBackup) {
            activity.runOnGlThread(() -> {
                return applyPreferencesToEngine(activity);
            });
        }
    }

    /**
     * Runs on the GL thread and reads each key back, so defaults fill in any key never written.
     * The defaults are true for the finger gestures, pinch enable and FAST_SELECT, false for
     * FAST_SHAPE, 0 for the pinch action and 1 for the touch mode. The finger setters get 1 as
     * their second argument here, while the gesture panel's toggles pass 0.
     */
    private static final Unit applyPreferencesToEngine(PaintActivity $this_applyPreferenceJSON) {
        Intrinsics.checkNotNullParameter($this_applyPreferenceJSON, "$this_applyPreferenceJSON");
        CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
        companion.setFingerOneHoldAction(SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "ONE_FINGER", true), 1);
        companion.setFingerTwoAction(SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "TWO_FINGER", true), 1);
        companion.setFingerThreeAction(SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "THREE_FINGER", true), 1);
        companion.enableQuickShape(SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "FAST_SHAPE", false));
        companion.enableQuickSwitchLayer(SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "FAST_SELECT", true));
        companion.setFingerPinchAction(SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "PINCH_ACTION_ENABLE", true), ((Number) SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "PINCH_ACTION", 0)).intValue());
        // canvasScale must be set first. setTouchMode reads the value back from getCanvasScale, so
        // swapping the two lines would send the old mode to the engine.
        $this_applyPreferenceJSON.setCanvasScale(((Number) SettingsKt.getPreference($this_applyPreferenceJSON.getActivity(), "DRAW_TOUCH_MODE", 1)).intValue());
        CocosMessageBridge.Companion.setTouchMode($this_applyPreferenceJSON.getCanvasScale());
        return Unit.INSTANCE;
    }

    /**
     * Stylus panel with a two-tab selector for the draw touch mode, a pen double-click toggle, and
     * a row that opens the double-click tool menu. A label names the current brush tool. Like the
     * other panels, it empties the idle frame and adds one to the back-stack depth before
     * inflating.
     */
    public static final void showBrushstrokesSettings(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.getCurrIdleFrameLayout().removeAllViews();
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        PropsSelectorBinding paintBrushstrokesSettingLayoutBinding = PropsSelectorBinding.inflate(LayoutInflater.from(activity.getActivity()), activity.getBinding().bigBottomContent, false);
        Intrinsics.checkNotNullExpressionValue(paintBrushstrokesSettingLayoutBinding, "inflate(...)");
        paintBrushstrokesSettingLayoutBinding.selector.setMoreDrawable(CompatResources.getDrawable(activity, R.drawable.icon_db_more));
        paintBrushstrokesSettingLayoutBinding.selector.addTab(activity.getString(R.string.menu_draw_mode_default));
        paintBrushstrokesSettingLayoutBinding.selector.addTab(activity.getString(R.string.menu_draw_mode_alt));
        paintBrushstrokesSettingLayoutBinding.selector.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity)));
        // Selecting the starting tab and attaching the listener are posted to the tab layout's
        // queue. They run after this method returns and after the two tabs above have been added.
        paintBrushstrokesSettingLayoutBinding.selector.getTabLayout().post(() -> {
            bindBrushTabs(paintBrushstrokesSettingLayoutBinding, activity);
        });
        paintBrushstrokesSettingLayoutBinding.propsContainer.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintBrushstrokesSettingLayoutBinding.penDoubleClickSetting.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintBrushstrokesSettingLayoutBinding.label.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.22f), ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        TextView textView = paintBrushstrokesSettingLayoutBinding.label;
        String toolName;
        // Only these four tool types are handled. Any other current brush tool throws
        // NoWhenBranchMatchedException before the panel is shown.
        switch (activity.getCurrentBrushTool()) {
            case BRUSH_ERASER:
                toolName = activity.getString(R.string.type_name_br_delete);
                break;
            case EXPEND_BRUSH_PLANE:
                toolName = activity.getString(R.string.dynamic_brush_menu_title);
                break;
            case EXPEND_COLOR_PLANE:
                toolName = activity.getString(R.string.extension_color_title);
                break;
            case HORIZONTAL_FLIP_CANVAS:
                toolName = activity.getString(R.string.horizontal_flip_title);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // pen_config_tips is formatted with one argument, the tool name chosen in the switch. The
        // four pen-type handlers and the gesture panel labels reuse the same pattern.
        String labelText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{toolName}, 1));
        Intrinsics.checkNotNullExpressionValue(labelText, "format(...)");
        textView.setText(labelText);
        // PEN_DOUBLE_CLICK defaults to true when never stored. Changes are saved directly, with no
        // setup guard like the one in the auto-save panel.
        paintBrushstrokesSettingLayoutBinding.propsContainer.setupProps(SettingsKt.getPreference(activity.getActivity(), "PEN_DOUBLE_CLICK", true), (it) -> {
            return savePenDoubleClick(activity, it);
        });
        FrameLayout penDoubleClickSetting = paintBrushstrokesSettingLayoutBinding.penDoubleClickSetting;
        Intrinsics.checkNotNullExpressionValue(penDoubleClickSetting, "penDoubleClickSetting");
        ViewsKt.setOnAvoidShakeClickListener(penDoubleClickSetting, (it) -> {
            return showPenDoubleClickTypeMenu(activity, paintBrushstrokesSettingLayoutBinding, it);
        });
        // Listens for touch mode changes only while the panel is attached
        paintBrushstrokesSettingLayoutBinding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                // The subscriber is this listener object, not the view, so each attach registers
                // it with the default EventBus and each detach removes the same instance again.
                EventBus.getDefault().register(this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                EventBus.getDefault().unregister(this);
            }

            // Moves the selector to the tab index carried by a TabSelectEvent, keeping the panel
            // in line with touch-mode changes made elsewhere. The index is used as a tab position,
            // so it is expected to be 0 or 1, like canvasScale.
            @Subscribe
            public final void drawTouchMode(TabSelectEvent e) {
                Intrinsics.checkNotNullParameter(e, "e");
                paintBrushstrokesSettingLayoutBinding.selector.getTabLayout().selectTab(paintBrushstrokesSettingLayoutBinding.selector.getTabLayout().getTabAt(e.getTabIndex()));
            }
        });
        // Tablet path: the view is stretched to full width and shown in a plane titled with the
        // brushstrokes-settings string.
        if (PofiUtils.isTablet()) {
            ConstraintLayout root = paintBrushstrokesSettingLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            PaintPlaneManager.fitViewFullWidth(root);
            PaintMode pickerType = PaintMode.PreferenceSetting;
            PanelAnchor anchorType = PanelAnchor.TopView;
            ConstraintLayout root2 = paintBrushstrokesSettingLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, pickerType, anchorType, root2, PofiUtils.getLocalizedString(R.string.com_brushstrokes_settings), false);
            return;
        }
        // Phone path: 174 dp is used for both size arguments, and the view is added to the idle
        // frame in the completion callback.
        activity.showBottomPanel(ViewUtilsKt.dpIntToPxInt(174, activity), ViewUtilsKt.dpIntToPxInt(174, activity), PaintMode.PreferenceSetting, false, false, null, null, (it) -> {
            return showBrushstrokesLayout(activity, paintBrushstrokesSettingLayoutBinding, it);
        });
    }

    /**
     * Selects the tab at canvasScale, which in this document holds the draw touch mode 0 or 1.
     * This happens before the listener is attached, so restoring the saved tab does not go through
     * onBrushTabSelected and is not written back.
     */
    private static final void bindBrushTabs(PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, PaintActivity $this_brushstrokesSetting) {
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        $paintBrushstrokesSettingLayoutBinding.selector.getTabLayout().selectTab($paintBrushstrokesSettingLayoutBinding.selector.getTabLayout().getTabAt($this_brushstrokesSetting.getCanvasScale()));
        $paintBrushstrokesSettingLayoutBinding.selector.setOnTabSelectedListener((it) -> {
            // The selector reports the index as a boxed value, which is unboxed to an int before
            // dispatch.
            return onBrushTabSelected($this_brushstrokesSetting, ((Integer) it).intValue());
        });
    }

    /**
     * Index 0 picks the default mode and 1 the alternate one; any other index does nothing. The
     * work is queued with runOnGlThread, so the engine, the DRAW_TOUCH_MODE preference and
     * canvasScale change together on the GL thread rather than during the click.
     */
    private static final Unit onBrushTabSelected(PaintActivity $this_brushstrokesSetting, int idx) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        if (idx != 0) {
            if (idx == 1) {
                $this_brushstrokesSetting.runOnGlThread(() -> {
                    return setDrawTouchModeAlternate($this_brushstrokesSetting);
                });
            }
        } else {
            $this_brushstrokesSetting.runOnGlThread(() -> {
                return setDrawTouchModeDefault($this_brushstrokesSetting);
            });
        }
        return Unit.INSTANCE;
    }

    /**
     * Puts the same value 0 in three places: the engine's touch mode, the stored DRAW_TOUCH_MODE
     * and canvasScale. bindBrushTabs and applyPreferencesToEngine read those last two.
     */
    private static final Unit setDrawTouchModeDefault(PaintActivity $this_brushstrokesSetting) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        CocosMessageBridge.Companion.setTouchMode(0);
        SettingsKt.setPreference($this_brushstrokesSetting, "DRAW_TOUCH_MODE", 0);
        $this_brushstrokesSetting.setCanvasScale(0);
        return Unit.INSTANCE;
    }

    /**
     * Same steps with value 1, the value applyPreferenceJSON also stores for any non-zero stylus
     * type.
     */
    private static final Unit setDrawTouchModeAlternate(PaintActivity $this_brushstrokesSetting) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        CocosMessageBridge.Companion.setTouchMode(1);
        SettingsKt.setPreference($this_brushstrokesSetting, "DRAW_TOUCH_MODE", 1);
        $this_brushstrokesSetting.setCanvasScale(1);
        return Unit.INSTANCE;
    }

    /**
     * Stores the toggle state under PEN_DOUBLE_CLICK; no engine call is made for it in this
     * document.
     */
    private static final Unit savePenDoubleClick(PaintActivity $this_brushstrokesSetting, boolean it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        SettingsKt.setPreference($this_brushstrokesSetting.getActivity(), "PEN_DOUBLE_CLICK", Boolean.valueOf(it));
        return Unit.INSTANCE;
    }

    /**
     * Builds a popup with the four tool choices, in the same order as codes 1 to 4 in
     * buildPreferenceBean, and shows it at the clicked row. All four entries share the trailing
     * arguments null, false, false, 28 and null; only the title and the handler differ.
     */
    private static final Unit showPenDoubleClickTypeMenu(PaintActivity $this_brushstrokesSetting, PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, View it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        BaseActivity anchor = $this_brushstrokesSetting.getActivity();
        String string = $this_brushstrokesSetting.getString(R.string.type_name_br_delete);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        DynamicFunctionPopup.DynamicFunctionData dynamicFunctionData = new DynamicFunctionPopup.DynamicFunctionData(string, (v) -> {
            return setPenTypeEraser($this_brushstrokesSetting, $paintBrushstrokesSettingLayoutBinding, v);
        }, null, false, false, 28, null);
        String string2 = $this_brushstrokesSetting.getString(R.string.dynamic_brush_menu_title);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
        DynamicFunctionPopup.DynamicFunctionData dynamicFunctionData2 = new DynamicFunctionPopup.DynamicFunctionData(string2, (v) -> {
            return setPenTypeBrushPlane($this_brushstrokesSetting, $paintBrushstrokesSettingLayoutBinding, v);
        }, null, false, false, 28, null);
        String string3 = $this_brushstrokesSetting.getString(R.string.extension_color_title);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
        DynamicFunctionPopup.DynamicFunctionData dynamicFunctionData3 = new DynamicFunctionPopup.DynamicFunctionData(string3, (v) -> {
            return setPenTypeColorPlane($this_brushstrokesSetting, $paintBrushstrokesSettingLayoutBinding, v);
        }, null, false, false, 28, null);
        String string4 = $this_brushstrokesSetting.getString(R.string.horizontal_flip_title);
        Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
        DynamicFunctionPopup.DynamicFunctionData[] items = {dynamicFunctionData, dynamicFunctionData2, dynamicFunctionData3, new DynamicFunctionPopup.DynamicFunctionData(string4, (v) -> {
            return setPenTypeFlipCanvas($this_brushstrokesSetting, $paintBrushstrokesSettingLayoutBinding, v);
        }, null, false, false, 28, null)};
        // The popup is created on the activity's BaseActivity and gets the four entries in array
        // order.
        DynamicFunctionPopup functionPopup = new DynamicFunctionPopup(anchor, false, true, items);
        functionPopup.showAtAnchor(it);
        return Unit.INSTANCE;
    }

    /**
     * Stores the eraser tool value under PEN_DOUBLE_CLICK_TYPE and rewrites the label with its
     * name. The label then follows this choice, while showBrushstrokesSettings builds its first
     * label from getCurrentBrushTool.
     */
    private static final Unit setPenTypeEraser(PaintActivity $this_brushstrokesSetting, PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, View it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        SettingsKt.setPreference($this_brushstrokesSetting, "PEN_DOUBLE_CLICK_TYPE", Integer.valueOf(PaintToolType.BRUSH_ERASER.getValue()));
        TextView textView = $paintBrushstrokesSettingLayoutBinding.label;
        String labelText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{$this_brushstrokesSetting.getString(R.string.type_name_br_delete)}, 1));
        Intrinsics.checkNotNullExpressionValue(labelText, "format(...)");
        textView.setText(labelText);
        return Unit.INSTANCE;
    }

    /**
     * Same steps as the eraser handler, for the brush-plane tool value and its title.
     */
    private static final Unit setPenTypeBrushPlane(PaintActivity $this_brushstrokesSetting, PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, View it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        SettingsKt.setPreference($this_brushstrokesSetting, "PEN_DOUBLE_CLICK_TYPE", Integer.valueOf(PaintToolType.EXPEND_BRUSH_PLANE.getValue()));
        TextView textView = $paintBrushstrokesSettingLayoutBinding.label;
        String labelText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{$this_brushstrokesSetting.getString(R.string.dynamic_brush_menu_title)}, 1));
        Intrinsics.checkNotNullExpressionValue(labelText, "format(...)");
        textView.setText(labelText);
        return Unit.INSTANCE;
    }

    /**
     * Same steps as the eraser handler, for the colour-plane tool value and its title.
     */
    private static final Unit setPenTypeColorPlane(PaintActivity $this_brushstrokesSetting, PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, View it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        SettingsKt.setPreference($this_brushstrokesSetting, "PEN_DOUBLE_CLICK_TYPE", Integer.valueOf(PaintToolType.EXPEND_COLOR_PLANE.getValue()));
        TextView textView = $paintBrushstrokesSettingLayoutBinding.label;
        String labelText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{$this_brushstrokesSetting.getString(R.string.extension_color_title)}, 1));
        Intrinsics.checkNotNullExpressionValue(labelText, "format(...)");
        textView.setText(labelText);
        return Unit.INSTANCE;
    }

    /**
     * Same steps as the eraser handler, for the horizontal-flip tool value and its title.
     */
    private static final Unit setPenTypeFlipCanvas(PaintActivity $this_brushstrokesSetting, PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, View it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        SettingsKt.setPreference($this_brushstrokesSetting, "PEN_DOUBLE_CLICK_TYPE", Integer.valueOf(PaintToolType.HORIZONTAL_FLIP_CANVAS.getValue()));
        TextView textView = $paintBrushstrokesSettingLayoutBinding.label;
        String labelText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{$this_brushstrokesSetting.getString(R.string.horizontal_flip_title)}, 1));
        Intrinsics.checkNotNullExpressionValue(labelText, "format(...)");
        textView.setText(labelText);
        return Unit.INSTANCE;
    }

    /**
     * Completion callback of showBottomPanel for the stylus panel. It adds the root to the idle
     * frame emptied earlier and swaps the idle layout in; there is no guard flag to clear here.
     */
    private static final Unit showBrushstrokesLayout(PaintActivity $this_brushstrokesSetting, PropsSelectorBinding $paintBrushstrokesSettingLayoutBinding, Unit it) {
        Intrinsics.checkNotNullParameter($this_brushstrokesSetting, "$this_brushstrokesSetting");
        Intrinsics.checkNotNullParameter($paintBrushstrokesSettingLayoutBinding, "$paintBrushstrokesSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        $this_brushstrokesSetting.getCurrIdleFrameLayout().addView($paintBrushstrokesSettingLayoutBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout($this_brushstrokesSetting, null, null, null);
        return Unit.INSTANCE;
    }

    /**
     * Quick-menu panel with three toggles for fast select, fast fill and fast shape, plus a
     * display-only seekbar. Only fast select and fast shape are forwarded to the engine; fast fill
     * is only stored.
     */
    public static final void showFastMenu(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.getCurrIdleFrameLayout().removeAllViews();
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        PropsSeekbarBinding paintFastMenuLayoutBinding = PropsSeekbarBinding.inflate(LayoutInflater.from(activity.getActivity()), activity.getBinding().bigBottomContent, false);
        Intrinsics.checkNotNullExpressionValue(paintFastMenuLayoutBinding, "inflate(...)");
        paintFastMenuLayoutBinding.secondPropsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintFastMenuLayoutBinding.firstPropsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintFastMenuLayoutBinding.thirdPropsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        // secondPropsFrame is the fast-select toggle and firstPropsFrame the fast-fill toggle,
        // both seeded from activity getters. Fast shape is seeded from its preference, with
        // default false.
        paintFastMenuLayoutBinding.secondPropsFrame.setupProps(activity.isFastSelect(), (it) -> {
            return saveFastSelect(activity, it);
        });
        paintFastMenuLayoutBinding.firstPropsFrame.setupProps(activity.isFastFill(), (it) -> {
            return saveFastFill(activity, it);
        });
        paintFastMenuLayoutBinding.thirdPropsFrame.setupProps(SettingsKt.getPreference(activity.getActivity(), "FAST_SHAPE", false), (it) -> {
            return saveFastShape(activity, it);
        });
        // The seekbar only displays a value. It is fixed at 0.8 on a 0 to 1 range, shows one
        // decimal with an " S" suffix, is dimmed to 35% alpha and disabled, and has no change
        // callback.
        paintFastMenuLayoutBinding.seekbarLayout.getSeekbarValueFrameLayoutBinding().valueFrame.getSwipeEdt().setScaleRound(1);
        paintFastMenuLayoutBinding.seekbarLayout.getSeekbarValueFrameLayoutBinding().valueFrame.setEndSymbol(" S");
        paintFastMenuLayoutBinding.seekbarLayout.setRange(RangesKt.rangeTo(0f, 1f));
        paintFastMenuLayoutBinding.seekbarLayout.setProgressAnimated(0.8f, false);
        paintFastMenuLayoutBinding.seekbarLayout.setAlpha(0.35f);
        paintFastMenuLayoutBinding.seekbarLayout.setEnabled(false);
        // Tablet path: the view is stretched to full width and shown in a plane titled with the
        // quick-menu string.
        if (PofiUtils.isTablet()) {
            ConstraintLayout root = paintFastMenuLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            PaintPlaneManager.fitViewFullWidth(root);
            PaintMode pickerType = PaintMode.PreferenceSetting;
            PanelAnchor anchorType = PanelAnchor.TopView;
            ConstraintLayout root2 = paintFastMenuLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, pickerType, anchorType, root2, PofiUtils.getLocalizedString(R.string.com_quick_menu), false);
            return;
        }
        // Phone path uses 210 dp for both size arguments, taller than the 174 dp of the save and
        // stylus panels.
        activity.showBottomPanel(ViewUtilsKt.dpIntToPxInt(210, activity), ViewUtilsKt.dpIntToPxInt(210, activity), PaintMode.PreferenceSetting, false, false, null, null, (it) -> {
            return showFastMenuLayout(activity, paintFastMenuLayoutBinding, it);
        });
    }

    /**
     * Writes FAST_SELECT first, then queues the engine change on the GL thread. The boolean is
     * captured by value, so a quick second toggle queues its own call with its own value.
     */
    private static final Unit saveFastSelect(PaintActivity $this_fastMenu, boolean it) {
        Intrinsics.checkNotNullParameter($this_fastMenu, "$this_fastMenu");
        SettingsKt.setPreference($this_fastMenu.getActivity(), "FAST_SELECT", Boolean.valueOf(it));
        $this_fastMenu.runOnGlThread(() -> {
            return enableQuickSwitchLayer(it);
        });
        return Unit.INSTANCE;
    }

    private static final Unit enableQuickSwitchLayer(boolean $it) {
        CocosMessageBridge.Companion.enableQuickSwitchLayer($it);
        return Unit.INSTANCE;
    }

    /**
     * Only stored: no engine call is made here. buildPreferenceBean reads this key with default
     * true.
     */
    private static final Unit saveFastFill(PaintActivity $this_fastMenu, boolean it) {
        Intrinsics.checkNotNullParameter($this_fastMenu, "$this_fastMenu");
        SettingsKt.setPreference($this_fastMenu.getActivity(), "FAST_FILL", Boolean.valueOf(it));
        return Unit.INSTANCE;
    }

    /**
     * Same order as saveFastSelect: FAST_SHAPE is written, then enableQuickShape is queued on the
     * GL thread with the captured value.
     */
    private static final Unit saveFastShape(PaintActivity $this_fastMenu, boolean it) {
        Intrinsics.checkNotNullParameter($this_fastMenu, "$this_fastMenu");
        SettingsKt.setPreference($this_fastMenu.getActivity(), "FAST_SHAPE", Boolean.valueOf(it));
        $this_fastMenu.runOnGlThread(() -> {
            return applyQuickShape(it);
        });
        return Unit.INSTANCE;
    }

    private static final Unit applyQuickShape(boolean $it) {
        CocosMessageBridge.Companion.enableQuickShape($it);
        return Unit.INSTANCE;
    }

    /**
     * Completion callback for the quick-menu panel. It adds the root to the idle frame and swaps
     * the idle layout in.
     */
    private static final Unit showFastMenuLayout(PaintActivity $this_fastMenu, PropsSeekbarBinding $paintFastMenuLayoutBinding, Unit it) {
        Intrinsics.checkNotNullParameter($this_fastMenu, "$this_fastMenu");
        Intrinsics.checkNotNullParameter($paintFastMenuLayoutBinding, "$paintFastMenuLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        $this_fastMenu.getCurrIdleFrameLayout().addView($paintFastMenuLayoutBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout($this_fastMenu, null, null, null);
        return Unit.INSTANCE;
    }

    /**
     * Gesture panel with one-, two- and three-finger toggles, three labelled rows that only show a
     * coming-soon toast, and a disabled seekbar. Phones get the tallest bottom panel of the set,
     * at 282 dp.
     */
    public static final void showGestureSettings(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.getCurrIdleFrameLayout().removeAllViews();
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        UnitySeekbarPanelBinding paintGestureSettingLayoutBinding = UnitySeekbarPanelBinding.inflate(LayoutInflater.from(activity.getActivity()), activity.getBinding().bigBottomContent, false);
        Intrinsics.checkNotNullExpressionValue(paintGestureSettingLayoutBinding, "inflate(...)");
        paintGestureSettingLayoutBinding.propsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.thirdPropsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.secondPropsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        // propsFrame, thirdPropsFrame and secondPropsFrame hold the one-, two- and three-finger
        // toggles, in that order. Each defaults to true, the same default used by
        // applyPreferencesToEngine and buildPreferenceBean.
        paintGestureSettingLayoutBinding.propsFrame.setupProps(SettingsKt.getPreference(activity.getActivity(), "ONE_FINGER", true), (it) -> {
            return saveOneFingerGesture(activity, it);
        });
        paintGestureSettingLayoutBinding.thirdPropsFrame.setupProps(SettingsKt.getPreference(activity.getActivity(), "TWO_FINGER", true), (it) -> {
            return saveTwoFingerGesture(activity, it);
        });
        paintGestureSettingLayoutBinding.secondPropsFrame.setupProps(SettingsKt.getPreference(activity.getActivity(), "THREE_FINGER", true), (it) -> {
            return saveThreeFingerGesture(activity, it);
        });
        paintGestureSettingLayoutBinding.oneFingerSetting.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.labelText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.22f), ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.twoFingerSetting.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.unitText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.22f), ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.threeFingerSetting.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintGestureSettingLayoutBinding.valueText.setBackground(ViewUtilKt.createRoundedGradient(ColorKt.withAlpha(-1, 0.22f), ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        // The three label texts share the pen_config_tips format, filled with the one-finger hold,
        // undo and redo names.
        TextView textView = paintGestureSettingLayoutBinding.labelText;
        String labelText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{activity.getString(R.string.one_finger_hold_action)}, 1));
        Intrinsics.checkNotNullExpressionValue(labelText, "format(...)");
        textView.setText(labelText);
        TextView textView2 = paintGestureSettingLayoutBinding.unitText;
        String unitText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{activity.getString(R.string.tool_bar_undo)}, 1));
        Intrinsics.checkNotNullExpressionValue(unitText, "format(...)");
        textView2.setText(unitText);
        TextView textView3 = paintGestureSettingLayoutBinding.valueText;
        String valueText = String.format(PofiUtils.getLocalizedString(R.string.pen_config_tips), Arrays.copyOf(new Object[]{activity.getString(R.string.com_redo)}, 1));
        Intrinsics.checkNotNullExpressionValue(valueText, "format(...)");
        textView3.setText(valueText);
        // The seekbar only displays a value: fixed at 0.8 on a 0 to 1 range with one decimal and
        // an " S" suffix. It is disabled below.
        paintGestureSettingLayoutBinding.seekbarValue.getSeekbarValueFrameLayoutBinding().valueFrame.getSwipeEdt().setScaleRound(1);
        paintGestureSettingLayoutBinding.seekbarValue.getSeekbarValueFrameLayoutBinding().valueFrame.setEndSymbol(" S");
        paintGestureSettingLayoutBinding.seekbarValue.setRange(RangesKt.rangeTo(0f, 1f));
        paintGestureSettingLayoutBinding.seekbarValue.setProgressAnimated(0.8f, false);
        // The three rows and the seekbar are dimmed to 35% alpha. The rows still take clicks,
        // which only show the coming-soon toast.
        paintGestureSettingLayoutBinding.oneFingerSetting.setAlpha(0.35f);
        paintGestureSettingLayoutBinding.twoFingerSetting.setAlpha(0.35f);
        paintGestureSettingLayoutBinding.threeFingerSetting.setAlpha(0.35f);
        paintGestureSettingLayoutBinding.seekbarValue.setAlpha(0.35f);
        paintGestureSettingLayoutBinding.seekbarValue.setEnabled(false);
        FrameLayout oneFingerSetting = paintGestureSettingLayoutBinding.oneFingerSetting;
        Intrinsics.checkNotNullExpressionValue(oneFingerSetting, "oneFingerSetting");
        ViewsKt.setOnAvoidShakeClickListener(oneFingerSetting, (it) -> {
            return showOneFingerHelp(activity, it);
        });
        FrameLayout twoFingerSetting = paintGestureSettingLayoutBinding.twoFingerSetting;
        Intrinsics.checkNotNullExpressionValue(twoFingerSetting, "twoFingerSetting");
        ViewsKt.setOnAvoidShakeClickListener(twoFingerSetting, (it) -> {
            return showTwoFingerHelp(activity, it);
        });
        FrameLayout threeFingerSetting = paintGestureSettingLayoutBinding.threeFingerSetting;
        Intrinsics.checkNotNullExpressionValue(threeFingerSetting, "threeFingerSetting");
        ViewsKt.setOnAvoidShakeClickListener(threeFingerSetting, (it) -> {
            return showThreeFingerHelp(activity, it);
        });
        // Tablet path: the view is stretched to full width and shown in a plane titled with the
        // gestures string.
        if (PofiUtils.isTablet()) {
            ConstraintLayout root = paintGestureSettingLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            PaintPlaneManager.fitViewFullWidth(root);
            PaintMode pickerType = PaintMode.PreferenceSetting;
            PanelAnchor anchorType = PanelAnchor.TopView;
            ConstraintLayout root2 = paintGestureSettingLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, pickerType, anchorType, root2, PofiUtils.getLocalizedString(R.string.com_preference_setting_gestures), false);
            return;
        }
        activity.showBottomPanel(ViewUtilsKt.dpIntToPxInt(282, activity), ViewUtilsKt.dpIntToPxInt(282, activity), PaintMode.PreferenceSetting, false, false, null, null, (it) -> {
            return showGestureLayout(activity, paintGestureSettingLayoutBinding, it);
        });
    }

    /**
     * Writes ONE_FINGER, then queues the matching engine call. The two- and three-finger handlers
     * below follow the same order with their own keys.
     */
    private static final Unit saveOneFingerGesture(PaintActivity $this_gestureSetting, boolean it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        SettingsKt.setPreference($this_gestureSetting.getActivity(), "ONE_FINGER", Boolean.valueOf(it));
        $this_gestureSetting.runOnGlThread(() -> {
            return applyOneFingerGesture(it);
        });
        return Unit.INSTANCE;
    }

    /**
     * Passes 0 as the second argument, whereas applyPreferencesToEngine passes 1 to the same
     * setter.
     */
    private static final Unit applyOneFingerGesture(boolean $it) {
        CocosMessageBridge.Companion.setFingerOneHoldAction($it, 0);
        return Unit.INSTANCE;
    }

    /**
     * Writes TWO_FINGER, then queues setFingerTwoAction with the captured value.
     */
    private static final Unit saveTwoFingerGesture(PaintActivity $this_gestureSetting, boolean it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        SettingsKt.setPreference($this_gestureSetting.getActivity(), "TWO_FINGER", Boolean.valueOf(it));
        $this_gestureSetting.runOnGlThread(() -> {
            return applyTwoFingerGesture(it);
        });
        return Unit.INSTANCE;
    }

    private static final Unit applyTwoFingerGesture(boolean $it) {
        CocosMessageBridge.Companion.setFingerTwoAction($it, 0);
        return Unit.INSTANCE;
    }

    /**
     * Writes THREE_FINGER, then queues setFingerThreeAction with the captured value.
     */
    private static final Unit saveThreeFingerGesture(PaintActivity $this_gestureSetting, boolean it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        SettingsKt.setPreference($this_gestureSetting.getActivity(), "THREE_FINGER", Boolean.valueOf(it));
        $this_gestureSetting.runOnGlThread(() -> {
            return applyThreeFingerGesture(it);
        });
        return Unit.INSTANCE;
    }

    private static final Unit applyThreeFingerGesture(boolean $it) {
        CocosMessageBridge.Companion.setFingerThreeAction($it, 0);
        return Unit.INSTANCE;
    }

    /**
     * The row's click shows the coming-soon text as a top toast through ToastHelperKt. The two-
     * and three-finger rows do the same.
     */
    private static final Unit showOneFingerHelp(PaintActivity $this_gestureSetting, View it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_gestureSetting, PofiUtils.getLocalizedString(R.string.com_coming_soon));
        return Unit.INSTANCE;
    }

    private static final Unit showTwoFingerHelp(PaintActivity $this_gestureSetting, View it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_gestureSetting, PofiUtils.getLocalizedString(R.string.com_coming_soon));
        return Unit.INSTANCE;
    }

    private static final Unit showThreeFingerHelp(PaintActivity $this_gestureSetting, View it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_gestureSetting, PofiUtils.getLocalizedString(R.string.com_coming_soon));
        return Unit.INSTANCE;
    }

    /**
     * Completion callback for the gesture panel. It adds the root to the idle frame and swaps the
     * idle layout in.
     */
    private static final Unit showGestureLayout(PaintActivity $this_gestureSetting, UnitySeekbarPanelBinding $paintGestureSettingLayoutBinding, Unit it) {
        Intrinsics.checkNotNullParameter($this_gestureSetting, "$this_gestureSetting");
        Intrinsics.checkNotNullParameter($paintGestureSettingLayoutBinding, "$paintGestureSettingLayoutBinding");
        Intrinsics.checkNotNullParameter(it, "it");
        $this_gestureSetting.getCurrIdleFrameLayout().addView($paintGestureSettingLayoutBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout($this_gestureSetting, null, null, null);
        return Unit.INSTANCE;
    }

    /**
     * Reads the current settings into a PaintPreferenceBean, the inverse of applyPreferenceJSON.
     * Prompt display, pen double-click and the brush tool come from the activity; the rest come
     * from preferences with defaults. Those defaults are true for the gestures and pinch enable, 0
     * for the pinch action, true for fast fill, false for fast shape and 1 for touch mode.
     * Auto-save defaults to on, with step 50 and time 180 seconds.
     */
    public static final PaintPreferenceBean buildPreferenceBean(PaintActivity activity) {
        int i;
        Intrinsics.checkNotNullParameter(activity, "<this>");
        boolean displaysPrompt = activity.getDisplaysPrompt();
        // Each finger gesture becomes an ActionTap with 1, 2 or 3 as the middle argument. The
        // one-finger entry gets 800L as its last argument and the others 0L. The fast-shape entry
        // below uses 0 and 800L.
        ActionTap actionTap = new ActionTap(SettingsKt.getPreference(activity.getActivity(), "ONE_FINGER", true), 1, 800L);
        PaintGestureConfig gestureConfig = new PaintGestureConfig(actionTap, new ActionTap(SettingsKt.getPreference(activity.getActivity(), "TWO_FINGER", true), 2, 0L), new ActionTap(SettingsKt.getPreference(activity.getActivity(), "THREE_FINGER", true), 3, 0L));
        PaintPinchGesture pinchGesture = new PaintPinchGesture(SettingsKt.getPreference(activity.getActivity(), "PINCH_ACTION_ENABLE", true).booleanValue(), ((Number) SettingsKt.getPreference(activity.getActivity(), "PINCH_ACTION", 0)).intValue());
        FastAction fastAction = new FastAction(SettingsKt.getPreference(activity.getActivity(), "FAST_FILL", true), new ActionTap(SettingsKt.getPreference(activity.getActivity(), "FAST_SHAPE", false), 0, 800L));
        // Stored unchanged as the stylus type. applyPreferenceJSON keeps 0 and turns any other
        // value into 1, so touch modes 0 and 1 both survive a round trip.
        int touchMode = ((Number) SettingsKt.getPreference(activity, "DRAW_TOUCH_MODE", 1)).intValue();
        boolean penDoubleClick = activity.isPenDoubleClick();
        // Maps the tool to a code from 1 to 4, which applyPreferenceJSON maps back. Any other tool
        // throws NoWhenBranchMatchedException.
        switch (activity.getCurrentBrushTool()) {
            case BRUSH_ERASER:
                i = 1;
                break;
            case EXPEND_BRUSH_PLANE:
                i = 2;
                break;
            case EXPEND_COLOR_PLANE:
                i = 3;
                break;
            case HORIZONTAL_FLIP_CANVAS:
                i = 4;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The tool code from the switch becomes the double-click action. A round trip through
        // applyPreferenceJSON stores the same tool value again.
        StylusConfig stylusConfig = new StylusConfig(touchMode, new ActionTap(penDoubleClick, i, 0L));
        // AUTO_SAVE_ENABLE_TIME is in seconds, as saveAutoSaveTime stores it, so the default 180
        // shows as 3 minutes on the slider.
        return new PaintPreferenceBean(displaysPrompt, gestureConfig, pinchGesture, fastAction, stylusConfig, new AutoSaveConfig(SettingsKt.getPreference(activity, "AUTO_SAVE_ENABLE", true).booleanValue(), ((Number) SettingsKt.getPreference(activity, "AUTO_SAVE_ENABLE_STEP", 50)).intValue(), ((Number) SettingsKt.getPreference(activity, "AUTO_SAVE_ENABLE_TIME", 180)).intValue()));
    }

    /**
     * Single-toggle panel for DISPLAYS_PROMPT, seeded from getDisplaysPrompt. On phones it skips
     * showBottomPanel and adds the view to the idle frame directly. On tablets it goes to a
     * full-width plane titled with the interface-settings string.
     */
    public static final void showInterfaceSettings(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.getCurrIdleFrameLayout().removeAllViews();
        activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        Ref.BooleanRef isInit = new Ref.BooleanRef();
        PropsFrameBinding paintInterfaceLayoutBinding = PropsFrameBinding.inflate(LayoutInflater.from(activity.getActivity()), activity.getBinding().bigBottomContent, false);
        Intrinsics.checkNotNullExpressionValue(paintInterfaceLayoutBinding, "inflate(...)");
        isInit.element = true;
        paintInterfaceLayoutBinding.propsFrame.setBackground(AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity())));
        paintInterfaceLayoutBinding.propsFrame.setupProps(activity.getDisplaysPrompt(), (it) -> {
            return saveDisplaysPrompt(activity, it);
        });
        if (PofiUtils.isTablet()) {
            ConstraintLayout root = paintInterfaceLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            PaintPlaneManager.fitViewFullWidth(root);
            PaintMode pickerType = PaintMode.PreferenceSetting;
            PanelAnchor anchorType = PanelAnchor.TopView;
            ConstraintLayout root2 = paintInterfaceLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, pickerType, anchorType, root2, PofiUtils.getLocalizedString(R.string.com_preference_interface_set), false);
            return;
        }
        // The idle frame was emptied at the top of this method, so the panel becomes its only
        // child before the swap.
        activity.getCurrIdleFrameLayout().addView(paintInterfaceLayoutBinding.getRoot());
        // clearInitFlag runs as the swap's completion callback, setting isInit back to false once
        // the layout is in place.
        CoroutineLauncherKt.swapIdleWorkLayout(activity, null, null, (it) -> {
            return clearInitFlag(isInit, it);
        });
    }

    /**
     * Clears the flag the interface panel set before seeding its toggle.
     */
    private static final Unit clearInitFlag(Ref.BooleanRef $isInit, Unit it) {
        Intrinsics.checkNotNullParameter($isInit, "$isInit");
        Intrinsics.checkNotNullParameter(it, "it");
        $isInit.element = false;
        return Unit.INSTANCE;
    }

    /**
     * Writes DISPLAYS_PROMPT on every call. applyPreferenceJSON writes the same key from the
     * bean's toast-tips field.
     */
    private static final Unit saveDisplaysPrompt(PaintActivity $this_interfaceSetting, boolean it) {
        Intrinsics.checkNotNullParameter($this_interfaceSetting, "$this_interfaceSetting");
        SettingsKt.setPreference($this_interfaceSetting.getActivity(), "DISPLAYS_PROMPT", Boolean.valueOf(it));
        return Unit.INSTANCE;
    }

}
