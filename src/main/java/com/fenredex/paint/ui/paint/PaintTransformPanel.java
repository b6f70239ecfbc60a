/*
 * Drives the layer transform tool between the UI thread and the GL thread through
 * CocosMessageBridge. A call with show=false first asks the bridge on the GL thread to begin a
 * transform, and only a zero result comes back to build the panel with show=true. The panel has
 * tab rows for transform type and filter type and buttons for flip, fit, rotate and snap. Each
 * handler records its choice in static state and forwards the command on the GL thread. The static
 * fields outlive any one panel, so a rebuilt panel restores the last choices. Tablets show the
 * panel as a top-anchored plane, and other devices show it in a bottom panel whose view is added
 * once that panel is shown.
 */
package com.fenredex.paint.ui.paint;

import com.fenredex.paint.R;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.paint.layer.AppPaths;

import app.common.PofiUtils;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selratec.tools.bridge.CocosMessageBridge;
import com.renlefen.ui.widget.UnityButtonLayout;

import kotlin.Unit;

import app.view.ViewUtilsKt;

import app.ui.binding.SelectorPanelBinding;

// ============================== 变形 / 工具模式 ==============================
public abstract class PaintTransformPanel {

    // 变形状态
    private static int transformType = 1;
    /**
     * Flipped on the GL thread in toggleSnap and read on the UI thread when the snap button is
     * refreshed or the panel is rebuilt.
     */
    private static boolean snapEnabled = false;
    /**
     * Both this and transformType are tab indexes that follow the addItem order below.
     * transformType maps scale, rotate and distort to 0, 1 and 2, and this field maps perspective
     * and free to 0 and 1, so the default 1 picks rotate and free.
     */
    private static int transformFilterType = 1;

    /**
     * With show=false, a bridge tool type of 2 skips the begin check and builds the panel at once;
     * any other tool type goes through queryTransformBegin. With show=true, the panel is built
     * directly.
     */
    public static final void setTransformPanelVisible(PaintActivity activity, boolean show) {
        if (!show) {
            if (CocosMessageBridge.Companion.getToolType() == 2) {
                setTransformPanelVisible(activity, true);
                return;
            }
            // The begin request runs on the GL thread, and handleTransformBegin gets its result
            // back on the UI thread.
            activity.runOnGlThread(() -> queryTransformBegin(activity));
            return;
        }
        // A Ref.BooleanRef so the lambdas can change it. It stays true until the panel is shown. Wide
        // layout clears it at once; narrow layout clears it later in clearInitFlag.
        Ref.BooleanRef isInit = new Ref.BooleanRef();
        isInit.element = true;
        // Inflated against topFrame for layout params but not attached. showPlane or
        // onTransformShown attaches it later.
        SelectorPanelBinding paintTransformBottomLayoutBinding = SelectorPanelBinding.inflate(
                LayoutInflater.from(activity.getActivity()),
                activity.getBinding().topFrame,
                false
        );
        Intrinsics.checkNotNullExpressionValue(paintTransformBottomLayoutBinding, "inflate(...)");
        paintTransformBottomLayoutBinding.buttonLayout2.setBackground(
                AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(6.0f, activity.getActivity()))
        );
        paintTransformBottomLayoutBinding.buttonLayout3.setBackground(
                AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity()))
        );
        paintTransformBottomLayoutBinding.buttonLayout1.setBackground(
                AppPaths.createBackground(ViewUtilsKt.dpToPxFloat(16.0f, activity.getActivity()))
        );
        paintTransformBottomLayoutBinding.buttonLayout3.addItem(PofiUtils.getLocalizedString(R.string.transform_mode_scale));
        paintTransformBottomLayoutBinding.buttonLayout3.addItem(PofiUtils.getLocalizedString(R.string.transform_mode_rotate));
        paintTransformBottomLayoutBinding.buttonLayout3.addItem(PofiUtils.getLocalizedString(R.string.transform_mode_distort));
        // The saved tab is restored before the listener is set, so restoring it does not send a
        // redundant setTransformType to the bridge.
        paintTransformBottomLayoutBinding.buttonLayout3.selectTab(transformType, false);
        paintTransformBottomLayoutBinding.buttonLayout3.setOnTabSelectedListener(index -> onTransformTypeSelected(activity, (Integer) index));
        paintTransformBottomLayoutBinding.buttonLayout1.addItem(PofiUtils.getLocalizedString(R.string.transform_mode_perspective));
        paintTransformBottomLayoutBinding.buttonLayout1.addItem(PofiUtils.getLocalizedString(R.string.transform_mode_free));
        // Same order as above: the filter tab is restored from transformFilterType first, then the
        // listener is attached.
        paintTransformBottomLayoutBinding.buttonLayout1.selectTab(transformFilterType, false);
        paintTransformBottomLayoutBinding.buttonLayout1.setOnTabSelectedListener(index -> onFilterTypeSelected(activity, (Integer) index));
        paintTransformBottomLayoutBinding.buttonLayout2.setSelectedMode(true);
        UnityButtonLayout.addButton(paintTransformBottomLayoutBinding.buttonLayout2, PofiUtils.getLocalizedString(R.string.transform_flip_h), 0.0f, false, false, false, (view, flag) -> onFlipHorizontalClick(activity, (TextView) view, (Boolean) flag), 30, null);
        UnityButtonLayout.addButton(paintTransformBottomLayoutBinding.buttonLayout2, PofiUtils.getLocalizedString(R.string.transform_flip_v), 0.0f, false, false, false, (view, flag) -> onFlipVerticalClick(activity, (TextView) view, (Boolean) flag), 30, null);
        UnityButtonLayout.addButton(paintTransformBottomLayoutBinding.buttonLayout2, PofiUtils.getLocalizedString(R.string.transform_fit), 0.0f, false, false, false, (view, flag) -> onFitClick(activity, (TextView) view, (Boolean) flag), 30, null);
        // Rotate sends a fixed 45f to the bridge on each press.
        UnityButtonLayout.addButton(paintTransformBottomLayoutBinding.buttonLayout2, PofiUtils.getLocalizedString(R.string.transform_rotate), 0.0f, false, false, false, (view, flag) -> onRotateClick(activity, (TextView) view, (Boolean) flag), 14, null);
        String transformSnapText = PofiUtils.getLocalizedString(R.string.transform_snap);
        // The snap handler captures this binding and the label text so it can re-highlight the
        // button after the toggle.
        UnityButtonLayout.addButton(paintTransformBottomLayoutBinding.buttonLayout2, transformSnapText, 0.0f, false, false, false, (view, flag) -> onSnapClick(activity, paintTransformBottomLayoutBinding, transformSnapText, (TextView) view, (Boolean) flag), 30, null);
        // snapEnabled survives across panels, so the snap button's highlight is restored here.
        if (snapEnabled) {
            paintTransformBottomLayoutBinding.buttonLayout2.setCurrentSelectedButton(transformSnapText);
        }
        // The idle frame is emptied on both paths; the narrow path adds this root back in
        // onTransformShown.
        activity.getCurrIdleFrameLayout().removeAllViews();
        if (PofiUtils.isTablet()) {
            ConstraintLayout rootView = paintTransformBottomLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
            PaintPlaneManager.fitViewFullWidth(rootView);
            // The bar hid the sliders (clearToolbars): they come back when its plane closes.
            rootView.addOnAttachStateChangeListener(new DetachCleanupListener(activity));
            PaintMode paintMode = PaintMode.Transform;
            PanelAnchor panelAnchor = PanelAnchor.TopView;
            ConstraintLayout rootView2 = paintTransformBottomLayoutBinding.getRoot();
            Intrinsics.checkNotNullExpressionValue(rootView2, "getRoot(...)");
            PaintPlaneManager.showPlane(activity, paintMode, panelAnchor, rootView2, PofiUtils.getLocalizedString(R.string.transform_panel_title), false);
            isInit.element = false;
            TopToolbarsKt.buildImageToolbar(activity);
        } else {
            // Narrow layout: the view is attached only in the callback, after the bottom panel
            // reports it is shown.
            activity.showBottomPanel(ViewUtilsKt.dpIntToPxInt(198, activity), ViewUtilsKt.dpIntToPxInt(198, activity), PaintMode.Transform, true, false, null, null, result -> {
                onTransformShown(activity, paintTransformBottomLayoutBinding, isInit, result);
                return Unit.INSTANCE;
            });
        }
    }

    /** The name the toolbars call it by. */
    public static void setTransformPanelVisibleWithDefaults(PaintActivity activity, boolean show, int mask, Object marker) {
        setTransformPanelVisible$default(activity, show, mask, marker);
    }

    /**
     * Bit 1 of mask replaces show with false. For example, mask 1 with show true calls
     * setTransformPanelVisible(activity, false), which starts the begin check, while mask 0 keeps
     * show. marker is ignored.
     */
    public static void setTransformPanelVisible$default(PaintActivity activity, boolean show, int mask, Object marker) {
        // show 默认为 false
        setTransformPanelVisible(activity, (mask & 1) != 0 ? false : show);
    }

    /**
     * Runs on the GL thread and hops back to the UI thread, because the result handling shows
     * views and toasts.
     */
    private static final Unit queryTransformBegin(PaintActivity activity) {
        int tfResult = CocosMessageBridge.Companion.layerTransformBegin();
        activity.runOnUiThread(() -> handleTransformBegin(tfResult, activity));
        return Unit.INSTANCE;
    }

    /**
     * Result 0 sets animating and shows the panel, 3 shows the transform_failed toast, 4 shows the
     * transform_width toast, and any other code is ignored.
     */
    private static final void handleTransformBegin(int tfResult, PaintActivity activity) {
        if (tfResult == 0) {
            activity.setAnimating(true);
            if (PofiUtils.isTablet()) {
                // On tablets the panel is built inside showPanelThen's callback instead of
                // straight away.
                PaintPlaneManager.showPanelThen(activity, true, true,
                        () -> showTransformPanelAfterCheck(activity));
            } else {
                setTransformPanelVisible(activity, true);
            }
            return;
        } else if (tfResult != 3) {
            if (tfResult == 4) {
                String w = activity.getString(R.string.transform_width);
                Intrinsics.checkNotNullExpressionValue(w, "getString(...)");
                ToastHelperKt.topToastText(activity, w);
                return;
            }
            return;
        }
        ToastHelperKt.topToastText(activity, PofiUtils.getLocalizedString(R.string.transform_failed));
    }

    private static final Unit showTransformPanelAfterCheck(PaintActivity activity) {
        setTransformPanelVisible(activity, true);
        return Unit.INSTANCE;
    }

    /**
     * Saves the index first so a rebuilt panel reselects it, then sends it to the bridge on the GL
     * thread.
     */
    private static final Unit onTransformTypeSelected(PaintActivity activity, int it) {
        transformType = it;
        activity.runOnGlThread(() -> setTransformType(it));
        return Unit.INSTANCE;
    }

    private static final Unit setTransformType(int it) {
        CocosMessageBridge.Companion.setTransformType(it);
        return Unit.INSTANCE;
    }

    /**
     * Same pattern as onTransformTypeSelected, for the filter tab row.
     */
    private static final Unit onFilterTypeSelected(PaintActivity activity, int it) {
        transformFilterType = it;
        activity.runOnGlThread(() -> setTransformFilterType(it));
        return Unit.INSTANCE;
    }

    private static final Unit setTransformFilterType(int it) {
        CocosMessageBridge.Companion.setTransformFilterType(it);
        return Unit.INSTANCE;
    }

    /**
     * The flip, fit and rotate handlers ignore the clicked view and flag; each click queues one
     * bridge command.
     */
    private static final Unit onFlipHorizontalClick(PaintActivity activity, TextView it, boolean isChecked) {
        activity.runOnGlThread(() -> flipLayerHorizontal());
        return Unit.INSTANCE;
    }

    private static final Unit flipLayerHorizontal() {
        // The horizontal flip passes (true, false), and flipLayerVertical passes the reverse.
        CocosMessageBridge.Companion.flipLayerForTransform(true, false);
        return Unit.INSTANCE;
    }

    private static final Unit onFlipVerticalClick(PaintActivity activity, TextView it, boolean isChecked) {
        activity.runOnGlThread(() -> flipLayerVertical());
        return Unit.INSTANCE;
    }

    private static final Unit flipLayerVertical() {
        CocosMessageBridge.Companion.flipLayerForTransform(false, true);
        return Unit.INSTANCE;
    }

    private static final Unit onFitClick(PaintActivity activity, TextView it, boolean isChecked) {
        activity.runOnGlThread(() -> fitLayer());
        return Unit.INSTANCE;
    }

    private static final Unit fitLayer() {
        CocosMessageBridge.Companion.fitLayerForTransform();
        return Unit.INSTANCE;
    }

    private static final Unit onRotateClick(PaintActivity activity, TextView it, boolean isChecked) {
        activity.runOnGlThread(() -> rotateLayer());
        return Unit.INSTANCE;
    }

    private static final Unit rotateLayer() {
        CocosMessageBridge.Companion.rotateLayerForTransform(45f);
        return Unit.INSTANCE;
    }

    private static final Unit onSnapClick(PaintActivity activity, SelectorPanelBinding paintTransformBottomLayoutBinding, String transformSnapText, TextView it, boolean isChecked) {
        activity.runOnGlThread(() -> toggleSnap(activity, paintTransformBottomLayoutBinding, transformSnapText));
        return Unit.INSTANCE;
    }

    /**
     * Toggling on the GL thread keeps the flag change and the bridge call in order with other GL
     * work. Two quick taps toggle twice and queue two button refreshes.
     */
    private static final Unit toggleSnap(PaintActivity activity, SelectorPanelBinding paintTransformBottomLayoutBinding, String transformSnapText) {
        snapEnabled = !snapEnabled;
        CocosMessageBridge.Companion.snapLayerForTransform(snapEnabled);
        activity.runOnUiThread(() -> updateSnapButton(paintTransformBottomLayoutBinding, transformSnapText));
        return Unit.INSTANCE;
    }

    private static final void updateSnapButton(SelectorPanelBinding paintTransformBottomLayoutBinding, String transformSnapText) {
        // Passes the snap label when snap is on and an empty label otherwise, reading the flag at
        // the moment this runs on the UI thread.
        paintTransformBottomLayoutBinding.buttonLayout2.setCurrentSelectedButton(!snapEnabled ? "" : transformSnapText);
    }

    /**
     * Narrow-layout callback: it calls setCanScrollLevelEnable(0) on expandView, adds the panel
     * root to the idle frame that was cleared earlier, then swaps the idle work layout. Once the
     * swap finishes, clearInitFlag runs.
     */
    private static final Unit onTransformShown(PaintActivity activity, SelectorPanelBinding paintTransformBottomLayoutBinding, Ref.BooleanRef isInit, Unit it) {
        activity.getBinding().expandView.setCanScrollLevelEnable(0);
        activity.getCurrIdleFrameLayout().addView(paintTransformBottomLayoutBinding.getRoot());
        CoroutineLauncherKt.swapIdleWorkLayout(activity, null, null, result -> clearInitFlag(isInit, result));
        return Unit.INSTANCE;
    }

    private static final Unit clearInitFlag(Ref.BooleanRef isInit, Unit result) {
        isInit.element = false;
        return Unit.INSTANCE;
    }

}
