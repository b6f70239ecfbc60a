/*
 * Builds the paint screen's toolbars and moves its bottom expand panel between feature heights
 * when the user switches edit modes. refreshBarAsync picks, on the UI thread, which toolbars to
 * build from the selected layer. buildFeatureIcons and buildBottomBar then fill either the expand
 * view or, when isTablet is true, the linearThree row, and wire each icon to a handler that opens
 * a PaintMode through PaintPlaneManager, openStyle, openCanvasColorFilter or
 * switchToTargetBottomAction. A switch runs as a chain of animation callbacks: an optional drop to
 * the feature-toolbar height, the move to the target with per-frame fades of the work frame and
 * back view, and then the mode change. The static transitioning flag is read and written by each
 * step of that chain and blocks a second switch until setEditMode has run.
 */
package com.fenredex.paint.ui.paint;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.functional.Function;

import app.common.PofiUtils;

import app.paint.layer.AppPaths;

import app.view.ColorKt;
import app.view.ViewUtilKt;
import app.view.ViewUtilsKt;

import drawable.DividerDrawable;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenredex.paint.R;
import com.renlefen.data.LayerTranslationData;
import com.renlefen.data.LayerTranslationDataKt;
import com.renlefen.data.LayerType;
import com.renlefen.ui.widget.BasicToolsBigExpandView;
import com.renlefen.ui.widget.ToolsExpandBackView;
import com.renlefen.ui.widget.TouchMoveConstrainLayout;

/**
 * Holds only static members, and its only state is the transitioning flag and the pageTypes table,
 * so every method takes the PaintActivity it acts on as a parameter.
 */
public abstract class PaintToolbarKt {

    /**
     * True while a bottom-panel switch is in flight, and switchToTargetBottomAction returns at
     * once while it is set. It goes true before the first animation of a two-phase switch and
     * false in resumeSwitchTranslate. onSwitchStarted sets it true again, and it goes false only
     * once setEditMode has run.
     */
    private static boolean transitioning;

    // Action types that keep the expand back view hidden while switching
    private static final PaintMode[] pageTypes = new PaintMode[]{
            PaintMode.Layer,
            PaintMode.Overview,
            PaintMode.BrushColorPicker,
            PaintMode.LayerBackgroundPicker,
            PaintMode.BrushPicker,
            PaintMode.SaveAndShare,
            PaintMode.CanvasPaper,
            PaintMode.CanvasPaperList
    };

    /**
     * Styles the first icon of the isTablet bottom bar for image layers with a fixed disabled
     * alpha and 2 dp padding. It sets no PaintMode tag, unlike the mode icons, which take their
     * alpha from toolIconAlpha.
     */
    private static final Unit styleIconPlain(PaintActivity $this_defaultImageBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setAlpha(TopToolbarsKt.getDisabledAlpha());
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultImageBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Click handler for that icon. It opens no mode and only shows a top toast with the localized
     * label_not_image string.
     */
    private static final Unit showUnavailableToast(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_defaultImageBottomToolbar, PofiUtils.getLocalizedString(R.string.label_not_image));
        return Unit.INSTANCE;
    }

    /**
     * Same styling as styleIconPlain, used for the non-image variant of the first icon, which has
     * the ic_nav_transform_img drawable.
     */
    private static final Unit styleIconPlainAlt(PaintActivity $this_defaultImageBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.setAlpha(TopToolbarsKt.getDisabledAlpha());
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultImageBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Click handler for the non-image first icon. Like showUnavailableToast, it only shows the
     * label_not_image toast.
     */
    private static final Unit showUnavailableToastAlt(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_defaultImageBottomToolbar, PofiUtils.getLocalizedString(R.string.label_not_image));
        return Unit.INSTANCE;
    }

    /**
     * Tags the icon with Transform and lets toolIconAlpha pick its alpha for that mode, so the
     * icon's look follows the activity's state rather than a fixed value.
     */
    private static final Unit styleTransformIcon(PaintActivity $this_defaultImageBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Transform;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultImageBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultImageBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Shows the Transform action plane unless LayerPanelBinder reports the selected layer as
     * blocked. A selected layer is required: checkNotNull throws if getLayerTranslation returns
     * null, whereas onTransformTappedAlt shows a toast in that case.
     */
    private static final Unit onTransformTapped(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LayerTranslationData layerTranslationData = $this_defaultImageBottomToolbar.getLayerTranslation();
        Intrinsics.checkNotNull(layerTranslationData);
        if (LayerPanelBinder.isLayerBlocked($this_defaultImageBottomToolbar, layerTranslationData)) {
            return Unit.INSTANCE;
        }
        PaintPlaneManager.showActionPlane($this_defaultImageBottomToolbar, PaintMode.Transform);
        return Unit.INSTANCE;
    }

    /**
     * Tags the icon with CanvasColorFilter, and toolIconAlpha gives the alpha for that mode.
     */
    private static final Unit styleColorFilterIcon(PaintActivity $this_defaultImageBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.CanvasColorFilter;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultImageBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultImageBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Delegates to openCanvasColorFilter, which handles the background-layer, blocked-layer and
     * isTablet cases.
     */
    private static final Unit onColorFilterTapped(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openCanvasColorFilter($this_defaultImageBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Tags the icon with Style, and toolIconAlpha gives the alpha for that mode.
     */
    private static final Unit styleStyleIcon(PaintActivity $this_defaultImageBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Style;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultImageBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultImageBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Delegates to openStyle, which rejects any layer that is not of type Image.
     */
    private static final Unit onStyleTapped(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openStyle($this_defaultImageBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Handler for the image-layer first feature on the non-tablet path of buildBottomBar. It only
     * shows the label_not_image toast.
     */
    private static final Unit showUnavailableToastB(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_defaultImageBottomToolbar, PofiUtils.getLocalizedString(R.string.label_not_image));
        return Unit.INSTANCE;
    }

    /**
     * Handler for the non-image first feature on the non-tablet path. It only shows the
     * label_not_image toast.
     */
    private static final Unit showUnavailableToastC(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ToastHelperKt.topToastText($this_defaultImageBottomToolbar, PofiUtils.getLocalizedString(R.string.label_not_image));
        return Unit.INSTANCE;
    }

    /**
     * Needs a selected layer that is not blocked, and then calls
     * setTransformPanelVisibleWithDefaults with false and mask 1. With no layer or a blocked one
     * it does nothing and shows no toast.
     */
    private static final Unit closePanelIfEditable(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if ($this_defaultImageBottomToolbar.getLayerTranslation() != null) {
            LayerTranslationData layerTranslationData = $this_defaultImageBottomToolbar.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData);
            if (!LayerPanelBinder.isLayerBlocked($this_defaultImageBottomToolbar, layerTranslationData)) {
                PaintTransformPanel.setTransformPanelVisibleWithDefaults($this_defaultImageBottomToolbar, false, 1, null);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Color-adjust feature of the non-tablet bottom bar. It delegates to openCanvasColorFilter.
     */
    private static final Unit onColorFilterTappedAlt(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openCanvasColorFilter($this_defaultImageBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Styles feature of the non-tablet bottom bar. It delegates to openStyle.
     */
    private static final Unit onStyleTappedAlt(PaintActivity $this_defaultImageBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openStyle($this_defaultImageBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Lets other code tell whether a bottom-panel switch is in progress.
     */
    public static final boolean isTransitioning() {
        return transitioning;
    }

    /**
     * Returns the array instance itself, not a copy. The switch callbacks test membership in this
     * same array with ArraysKt.contains.
     */
    public static final PaintMode[] getPageTypes() {
        return pageTypes;
    }

    /**
     * Rebuilds the toolbars through Activity.runOnUiThread, which runs the work at once when
     * already on the UI thread and posts it otherwise, so callers on other threads can use it.
     */
    public static final void refreshBarAsync(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        activity.runOnUiThread(() -> PaintToolbarKt.refreshBarNow(activity));
    }

    /**
     * Chooses toolbars from the selected layer, checking in order with the first match winning: no
     * layer, a flat 3D layer, an image, a comic group, a motion line, then anything else. The
     * first two cases and the last build the paint toolbar plus feature icons. Image, comic-group
     * and motion-line layers get the default toolbar plus the bottom bar.
     */
    private static final void refreshBarNow(PaintActivity $this_refreshBar) {
        Intrinsics.checkNotNullParameter($this_refreshBar, "$this_refreshBar");
        if ($this_refreshBar.getLayerTranslation() == null) {
            TopToolbarsKt.buildPaintToolbar($this_refreshBar);
            buildFeatureIcons($this_refreshBar);
            return;
        }
        LayerTranslationData layerTranslationData = $this_refreshBar.getLayerTranslation();
        Intrinsics.checkNotNull(layerTranslationData);
        // Flat 3D is tested before isImage, so a layer that reports both gets the paint toolbar.
        if (layerTranslationData.getRawData().isFlat3D()) {
            TopToolbarsKt.buildPaintToolbar($this_refreshBar);
            buildFeatureIcons($this_refreshBar);
            return;
        }
        LayerTranslationData layerTranslationData2 = $this_refreshBar.getLayerTranslation();
        Intrinsics.checkNotNull(layerTranslationData2);
        if (layerTranslationData2.getRawData().isImage()) {
            TopToolbarsKt.buildDefaultToolbar($this_refreshBar);
            LayerTranslationData layerTranslationData3 = $this_refreshBar.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData3);
            // Reads isImage again. The branch just tested it true, so buildBottomBar builds the
            // image variant of its first icon.
            buildBottomBar($this_refreshBar, layerTranslationData3.getRawData().isImage());
            return;
        }
        LayerTranslationData layerTranslationData4 = $this_refreshBar.getLayerTranslation();
        Intrinsics.checkNotNull(layerTranslationData4);
        // This branch runs only after the isImage test above read false, and buildBottomBar gets
        // isImage read once more.
        if (layerTranslationData4.getRawData().isComicGroup()) {
            TopToolbarsKt.buildDefaultToolbar($this_refreshBar);
            LayerTranslationData layerTranslationData5 = $this_refreshBar.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData5);
            buildBottomBar($this_refreshBar, layerTranslationData5.getRawData().isImage());
            return;
        }
        LayerTranslationData layerTranslationData6 = $this_refreshBar.getLayerTranslation();
        Intrinsics.checkNotNull(layerTranslationData6);
        if (layerTranslationData6.getRawData().isMotionLine()) {
            TopToolbarsKt.buildDefaultToolbar($this_refreshBar);
            LayerTranslationData layerTranslationData7 = $this_refreshBar.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData7);
            buildBottomBar($this_refreshBar, layerTranslationData7.getRawData().isImage());
            return;
        }
        // Any other layer type falls back to the same toolbars as the no-layer case.
        TopToolbarsKt.buildPaintToolbar($this_refreshBar);
        buildFeatureIcons($this_refreshBar);
    }

    /**
     * While this is set to true, switchToTargetBottomAction ignores every call.
     */
    public static final void setTransitioning(boolean z) {
        transitioning = z;
    }

    /**
     * Moves the bottom expand view to the Y for targetFeatureHeight, then makes actionType the
     * edit mode. Calls made while a switch or a sync-bar animation runs are dropped, not queued.
     * Heights are bottom offsets that convertBottomOffsetToY turns into translate Y values, and
     * lastTranslateY records the start so onSwitchComplete can tell whether the panel moved.
     */
    public static final void switchToTargetBottomAction(PaintActivity activity, int targetFeatureHeight, int defaultFeatureHeight, PaintMode actionType, boolean animate, boolean animateWeightScale, Function onSwitchStart, Function onSwitchAnimation, Function onSwitchComplete) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        if (transitioning || CoroutineLauncherKt.getSyncBarAnimating()) {
            return;
        }
        // The target and start positions are taken once here and carried through every callback,
        // so the whole switch works from these two values.
        int targetSwitchTranslateY = activity.getBinding().expandView.convertBottomOffsetToY(targetFeatureHeight);
        int lastTranslateY = activity.getBinding().expandView.getCurrTranslateY();
        // Mutable flag shared by the lambdas. Only the two-phase path sets it to true, so
        // updateSwitchAnimation then skips fading the work frame that applyTranslateFade already
        // faded during the drop.
        Ref.BooleanRef hideCurrView = new Ref.BooleanRef();
        // Only an animated switch to a real mode deepens the back stack; None and non-animated
        // switches leave it as is. onSwitchStarted reads this depth to toggle the float toolbar.
        if (actionType != PaintMode.None && animate) {
            activity.setBackStackDepth(activity.getBackStackDepth() + 1);
        }
        // A direct move happens when the panel or its target sits at or below the feature toolbar
        // height, or when animation is off. Otherwise the panel first drops to the feature toolbar
        // height over 350 ms. It then goes on to the target from there.
        if (activity.getBinding().expandView.getCurrTranslateY() >= activity.getBinding().expandView.convertBottomOffsetToY(activity.getBinding().expandView.getBOTTOM_FEATURE_TOOLBAR_HEIGHT()) || targetSwitchTranslateY >= activity.getBinding().expandView.convertBottomOffsetToY(activity.getBinding().expandView.getBOTTOM_FEATURE_TOOLBAR_HEIGHT()) || !animate) {
            // Direct path: hideCurrView stays false, so the work frame fades during the move to
            // the target.
            animateToTargetTranslate(activity, targetSwitchTranslateY, actionType, onSwitchStart, animateWeightScale, onSwitchAnimation, hideCurrView, lastTranslateY, animate, defaultFeatureHeight, onSwitchComplete);
        } else {
            // Two-phase path: the guard is raised before the first animation so no other switch
            // can start during the 350 ms drop.
            hideCurrView.element = true;
            transitioning = true;
            // Drops to the feature-toolbar Y over 350 ms. On each frame applyTranslateFade fades
            // and shifts the work frame, and the end callback resumeSwitchTranslate starts the
            // move to the real target with the same arguments.
            BasicToolsBigExpandView.animateToTranslateYWithDefaults(activity.getBinding().expandView, activity.getBinding().expandView.convertBottomOffsetToY(activity.getBinding().expandView.getBOTTOM_FEATURE_TOOLBAR_HEIGHT()), 350L, 0.0f, null, null, (fraction) -> applyTranslateFade(activity, fraction.floatValue()), (v9) -> resumeSwitchTranslate(activity, targetSwitchTranslateY, actionType, onSwitchStart, animateWeightScale, onSwitchAnimation, hideCurrView, lastTranslateY, animate, defaultFeatureHeight, onSwitchComplete, v9), 28, null);
        }
    }

    // Each set bit of mask replaces the matching argument with its default value
    public static void switchToTargetBottomActionWithDefaults(PaintActivity activity, int targetFeatureHeight, int defaultFeatureHeight, PaintMode actionType, boolean animate, boolean animateWeightScale, Function onSwitchStart, Function onSwitchAnimation, Function onSwitchComplete, int mask, Object ignored) {
        // Bit 1 reads the expand view's current dynamic feature height. The checks run in order,
        // so when bits 1 and 2 are both set the default height copies that fetched value, not the
        // caller's argument.
        if ((mask & 1) != 0) {
            targetFeatureHeight = activity.getBinding().expandView.getDynamicFeatureHeight();
        }
        if ((mask & 2) != 0) {
            defaultFeatureHeight = targetFeatureHeight;
        }
        // Bit 4 makes the switch go to None, which skips the back-stack increment and the
        // per-frame back-view updates.
        if ((mask & 4) != 0) {
            actionType = PaintMode.None;
        }
        // Bit 8 forces animate to true. The switch helpers here pass 251, which sets bits 1, 2, 8,
        // 16, 32, 64 and 128, so their switches animate with weight scaling and no callbacks.
        // openCanvasColorFilter passes 243, which leaves bit 8 clear and so keeps its false
        // animate.
        boolean z = true;
        if ((mask & 8) == 0) {
            z = animate;
        }
        // Bit 16 turns on weight scaling, which lets onSwitchStarted fade in the back view for
        // modes outside pageTypes.
        if ((mask & 16) != 0) {
            animateWeightScale = true;
        }
        // Bits 32, 64 and 128 drop the start, per-frame and completion callbacks, and each
        // callback is null-checked before use.
        if ((mask & 32) != 0) {
            onSwitchStart = null;
        }
        if ((mask & 64) != 0) {
            onSwitchAnimation = null;
        }
        if ((mask & 128) != 0) {
            onSwitchComplete = null;
        }
        switchToTargetBottomAction(activity, targetFeatureHeight, defaultFeatureHeight, actionType, z, animateWeightScale, onSwitchStart, onSwitchAnimation, onSwitchComplete);
    }

    /**
     * Runs the move to the target Y with an OvershootInterpolator of tension 1.3, so the panel
     * passes the target slightly and settles back. It hands the start, each frame and the end to
     * onSwitchStarted, updateSwitchAnimation and onSwitchComplete.
     */
    private static final void animateToTargetTranslate(PaintActivity animateToTargetTranslate, int targetSwitchTranslateY, PaintMode actionType, Function onSwitchStart, boolean animateWeightScale, Function onSwitchAnimation, Ref.BooleanRef hideCurrView, int lastTranslateY, boolean animate, int defaultFeatureHeight, Function onSwitchComplete) {
        // The distance in pixels between the current and target Y decides the duration.
        int absDistance = Math.abs(animateToTargetTranslate.getBinding().expandView.getCurrTranslateY() - targetSwitchTranslateY);
        // More than half the root height takes 450 ms, less than 10 dp snaps with 0 ms, and
        // anything else takes 250 ms. With a 2000 px root and a density of 3, 1200 px gives 450,
        // 20 px (below 30 px) gives 0, and 500 px gives 250.
        long durationTarget = absDistance > animateToTargetTranslate.getBinding().getRoot().getMeasuredHeight() / 2 ? 450L : ((float) absDistance) < ViewUtilsKt.dpToPxFloat(10.0f, animateToTargetTranslate.getActivity()) ? 0L : 250L;
        // The third argument is 1.0 for None and 0.0 for any other mode.
        animateToTargetTranslate.getBinding().expandView.animateToTranslateY(targetSwitchTranslateY, durationTarget, actionType == PaintMode.None ? 1.0f : 0.0f, new OvershootInterpolator(1.3f), (v2) -> {
            onSwitchStarted(onSwitchStart, actionType, animateWeightScale, animateToTargetTranslate, v2);
            return Unit.INSTANCE;
        }, (v4) -> {
            updateSwitchAnimation(onSwitchAnimation, hideCurrView, animateToTargetTranslate, actionType, animateWeightScale, v4.floatValue());
            return Unit.INSTANCE;
        }, (v9) -> {
            onSwitchComplete(animateToTargetTranslate, lastTranslateY, targetSwitchTranslateY, actionType, animate, defaultFeatureHeight, animateWeightScale, onSwitchComplete, v9);
            return Unit.INSTANCE;
        });
    }

    /**
     * First callback of the target move. It runs the caller's start hook, then raises the guard
     * again, since resumeSwitchTranslate cleared it before this move began.
     */
    private static final Unit onSwitchStarted(Function onSwitchStart, PaintMode actionType, boolean animateWeightScale, PaintActivity $this_switchToTargetBottomAction, Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if (onSwitchStart != null) {
            onSwitchStart.apply(Unit.INSTANCE);
        }
        transitioning = true;
        // For a weight-scaled switch to a mode outside pageTypes, any running back-view animation
        // is cancelled. A back view that is not visible is reset to alpha 0 so fadeIn starts from
        // transparent.
        if (actionType != PaintMode.None && animateWeightScale && !ArraysKt.contains(pageTypes, actionType)) {
            ToolsExpandBackView toolsExpandBackView = $this_switchToTargetBottomAction.getBinding().expandBackView;
            Intrinsics.checkNotNullExpressionValue(toolsExpandBackView, "expandBack");
            ViewUtilsKt.cancelAnimation(toolsExpandBackView);
            // A back view that is already visible keeps its alpha and is not faded again.
            if (toolsExpandBackView.getVisibility() != View.VISIBLE) {
                $this_switchToTargetBottomAction.getBinding().expandBackView.setAlpha(0.0f);
                ViewUtilsKt.fadeInWithDefaults($this_switchToTargetBottomAction.getBinding().expandBackView, 0L, null, false, null, 15, null);
            }
        }
        // When isTablet is false, the float toolbar's visibility follows whether the back-stack
        // depth is zero, over 200 ms. switchToTargetBottomAction has already raised that depth for
        // an animated switch to a real mode.
        if (!PofiUtils.isTablet()) {
            TouchMoveConstrainLayout floatToolbar = $this_switchToTargetBottomAction.getBinding().floatToolbar;
            Intrinsics.checkNotNullExpressionValue(floatToolbar, "floatToolbar");
            ViewUtilsKt.toggleVisibilityGone(floatToolbar, $this_switchToTargetBottomAction.getBackStackDepth() == 0, 200L);
        }
        return Unit.INSTANCE;
    }

    /**
     * Fills the feature area for the no-layer and general cases. When isTablet is false, the back
     * view gets a rounded background and the expand view gets nine labelled features, then
     * expandFeatureHeight is called; otherwise nine icons go into linearThree. The two layouts
     * share drawables but not all handlers: the select, transform and share drawables run
     * selectMode, onTargetCheck and saveAndShare on the non-tablet path, but onSelectTapped,
     * onTransformTappedAlt and onAssistTapped in linearThree.
     */
    public static final void buildFeatureIcons(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (!PofiUtils.isTablet()) {
            ToolsExpandBackView toolsExpandBackView = activity.getBinding().expandBackView;
            Intrinsics.checkNotNullExpressionValue(toolsExpandBackView, "expandBack");
            // The back view gets a rounded ripple background with a 12 dp radius and a 0.75-alpha
            // tint from withAlpha.
            ViewUtilKt.setRoundedRippleBackgroundDefaults(toolsExpandBackView, 0, ColorKt.withAlpha(-16777216, 0.75f), ViewUtilsKt.dpToPxFloat(12.0f, activity.getActivity()), 1, null);
            activity.getBinding().expandView.clearFeatures();
            // Add material, add object, canvas and preference switch the bottom panel through
            // switchToTargetBottomActionWithDefaults with mask 251. The other features run their
            // own handlers.
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_add_external_img, PofiUtils.getLocalizedString(R.string.label_add_material), false, (v1) -> {
                switchToAddMaterial(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_add_object, PofiUtils.getLocalizedString(R.string.label_add_object), false, (v1) -> {
                switchToAddObject(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_canvas, PofiUtils.getLocalizedString(R.string.label_canvas), false, (v1) -> {
                switchToCanvas(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_select, PofiUtils.getLocalizedString(R.string.label_settings), false, (v1) -> {
                openSettings(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_transform_2, PofiUtils.getLocalizedString(R.string.label_target_check), false, (v1) -> {
                onTargetCheck(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_color_adj, PofiUtils.getLocalizedString(R.string.label_color_adjust), false, (v1) -> {
                onCanvasTappedAlt(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_style, PofiUtils.getLocalizedString(R.string.label_bottom_styles), false, (v1) -> {
                onStyleTappedC(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.svg_share_white, PofiUtils.getLocalizedString(R.string.label_share), false, (v1) -> {
                onShareTapped(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_edit, PofiUtils.getLocalizedString(R.string.label_preference), false, (v1) -> {
                switchToPreference(activity, v1);
                return Unit.INSTANCE;
            }, 4, null);
            activity.getBinding().expandView.expandFeatureHeight();
            return;
        }
        // linearThree is nullable in the binding, so each use is null-checked and the icons are
        // skipped when it is absent.
        LinearLayout linearLayout = activity.getBinding().linearThree;
        if (linearLayout != null) {
            // The gap between icons is 8 dp when isTablet is true and 14 dp otherwise, and this
            // branch runs only after isTablet returned true.
            linearLayout.setDividerDrawable(new DividerDrawable(Float.valueOf(TopToolbarsKt.dpToPx(Float.valueOf(PofiUtils.isTablet() ? 8.0f : 14.0f))), null, 2, null));
        }
        ViewGroup viewGroup = activity.getBinding().linearThree;
        if (viewGroup != null) {
            // Old icons are removed before the nine new ones are added in order.
            viewGroup.removeAllViews();
        }
        ViewGroup viewGroup2 = activity.getBinding().linearThree;
        if (viewGroup2 != null) {
            // Each icon gets a styler, which tags it with its PaintMode and sets its alpha and
            // padding, and a click handler.
            viewGroup2.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_add_external_img, (v1) -> {
                return styleAddMaterialIcon(activity, v1);
            }, (v1) -> {
                return onAddMaterialTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup3 = activity.getBinding().linearThree;
        if (viewGroup3 != null) {
            viewGroup3.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_add_object, (v1) -> {
                return styleAddObjectIcon(activity, v1);
            }, (v1) -> {
                return onAddObjectTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup4 = activity.getBinding().linearThree;
        if (viewGroup4 != null) {
            viewGroup4.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_canvas, (v1) -> {
                return styleCanvasIcon(activity, v1);
            }, (v1) -> {
                return onCanvasTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup5 = activity.getBinding().linearThree;
        if (viewGroup5 != null) {
            viewGroup5.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_select, (v1) -> {
                return styleSelectIcon(activity, v1);
            }, (v1) -> {
                return onSelectTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup6 = activity.getBinding().linearThree;
        if (viewGroup6 != null) {
            viewGroup6.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_transform_2, (v1) -> {
                return styleTransformIconAlt(activity, v1);
            }, (v1) -> {
                return onTransformTappedAlt(activity, v1);
            }));
        }
        ViewGroup viewGroup7 = activity.getBinding().linearThree;
        if (viewGroup7 != null) {
            viewGroup7.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_color_adj, (v1) -> {
                return styleColorFilterIconAlt(activity, v1);
            }, (v1) -> {
                return onColorFilterTappedB(activity, v1);
            }));
        }
        ViewGroup viewGroup8 = activity.getBinding().linearThree;
        if (viewGroup8 != null) {
            viewGroup8.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_style, (v1) -> {
                return styleStyleIconAlt(activity, v1);
            }, (v1) -> {
                return onStyleTappedB(activity, v1);
            }));
        }
        ViewGroup viewGroup9 = activity.getBinding().linearThree;
        if (viewGroup9 != null) {
            viewGroup9.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.svg_share_white, (v1) -> {
                return styleAssistIcon(activity, v1);
            }, (v1) -> {
                return onAssistTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup10 = activity.getBinding().linearThree;
        if (viewGroup10 != null) {
            viewGroup10.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_edit, (v1) -> {
                return stylePreferenceIcon(activity, v1);
            }, (v1) -> {
                return onPreferenceTapped(activity, v1);
            }));
        }
    }

    /**
     * Per-frame callback of the target move, where it is the animation fraction. It forwards the
     * fraction to the caller's hook and fades the work frame from 1 toward 0 unless the drop
     * already did. Then, for any mode but None, it sizes and fades the back view.
     */
    private static final Unit updateSwitchAnimation(Function onSwitchAnimation, Ref.BooleanRef hideCurrView, PaintActivity activity, PaintMode actionType, boolean animateWeightScale, float it) {
        boolean showCommonFeature;
        if (onSwitchAnimation != null) {
            onSwitchAnimation.apply(Float.valueOf(it));
        }
        if (!hideCurrView.element) {
            activity.getCurrWorkFrameLayout().setAlpha(AppPaths.getFloatEvaluator().evaluate(it, (Number) Float.valueOf(1.0f), (Number) Float.valueOf(0.0f)).floatValue());
        }
        // showCommonFeature is true for modes in pageTypes or when weight scaling is off, and then
        // the back view collapses; otherwise it expands.
        if (actionType != PaintMode.None) {
            if (!ArraysKt.contains(pageTypes, actionType) && animateWeightScale) {
                showCommonFeature = false;
            } else {
                showCommonFeature = true;
            }
            if (showCommonFeature) {
                // A back view already at alpha 0 and a width of 1 or less is left alone, so a
                // hidden view is not brought back.
                if (activity.getBinding().expandBackView.getAlpha() <= 0.0f && activity.getBinding().expandBackView.getLayoutParams().width <= 1) {
                } else {
                    // Alpha runs from 1 toward 0, and the width is (1 − fraction) × scale passed
                    // through maxInt with 1. With scale 300 and fraction 0.5 the width is 150, and
                    // at fraction 1 the product 0 becomes 1.
                    activity.getBinding().expandBackView.setAlpha(AppPaths.getFloatEvaluator().evaluate(it, (Number) Float.valueOf(1.0f), (Number) Float.valueOf(0.0f)).floatValue());
                    View view = activity.getBinding().expandBackView;
                    ViewGroup.LayoutParams layoutParams = activity.getBinding().expandBackView.getLayoutParams();
                    layoutParams.width = ViewUtilsKt.maxInt(1, (int) ((1.0f - it) * (activity.getScale())));
                    view.setLayoutParams(layoutParams);
                }
            } else if (activity.getBinding().expandBackView.getAlpha() == 1.0f) {
                activity.getBinding().expandBackView.setAlpha(1.0f);
                View view2 = activity.getBinding().expandBackView;
                ViewGroup.LayoutParams layoutParams2 = activity.getBinding().expandBackView.getLayoutParams();
                layoutParams2.width = (int) (activity.getScale());
                view2.setLayoutParams(layoutParams2);
            } else {
                // Otherwise alpha runs from 0 toward 1, and the width grows as fraction × scale,
                // kept at 1 or more by maxInt. With scale 300 and fraction 0.2 the width is 60.
                activity.getBinding().expandBackView.setAlpha(AppPaths.getFloatEvaluator().evaluate(it, (Number) Float.valueOf(0.0f), (Number) Float.valueOf(1.0f)).floatValue());
                View view3 = activity.getBinding().expandBackView;
                ViewGroup.LayoutParams layoutParams3 = activity.getBinding().expandBackView.getLayoutParams();
                layoutParams3.width = ViewUtilsKt.maxInt(1, (int) (it * (activity.getScale())));
                view3.setLayoutParams(layoutParams3);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * End of the target move. The work frame's views are cleared, then the mode is applied: after
     * a 50 ms delay if the panel moved, or at once if the start and target Y match. The guard
     * drops only after setEditMode in both cases, so no new switch starts in the 50 ms gap.
     */
    private static final Unit onSwitchComplete(PaintActivity $this_switchToTargetBottomAction, int lastTranslateY, int targetSwitchTranslateY, PaintMode actionType, boolean animate, int defaultFeatureHeight, boolean animateWeightScale, Function onSwitchComplete, Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        $this_switchToTargetBottomAction.getCurrWorkFrameLayout().removeAllViews();
        if (lastTranslateY != targetSwitchTranslateY) {
            $this_switchToTargetBottomAction.getUiHandler().postDelayed(() -> {
                applyBottomActionDeferred($this_switchToTargetBottomAction, actionType, animate);
            }, 50L);
        } else {
            $this_switchToTargetBottomAction.setEditMode(actionType, animate);
            transitioning = false;
        }
        // The dynamic height is reset to defaultFeatureHeight, which is the value the mask-1
        // default reads on the next switch.
        $this_switchToTargetBottomAction.getBinding().expandView.setDynamicFeatureHeight(defaultFeatureHeight);
        // For pageTypes modes or switches without weight scaling the back view ends hidden.
        // Otherwise it keeps the alpha that updateSwitchAnimation left.
        if (ArraysKt.contains(pageTypes, actionType) || !animateWeightScale) {
            $this_switchToTargetBottomAction.getBinding().expandBackView.setAlpha(0.0f);
        }
        // The caller's completion hook runs here. On the moved path, this is before the delayed
        // setEditMode.
        if (onSwitchComplete != null) {
            onSwitchComplete.apply(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    /**
     * Delayed step of onSwitchComplete. Clearing the guard here, after setEditMode, keeps
     * switchToTargetBottomAction rejecting calls until the mode is set.
     */
    private static final void applyBottomActionDeferred(PaintActivity $this_switchToTargetBottomAction, PaintMode actionType, boolean animate) {
        $this_switchToTargetBottomAction.setEditMode(actionType, animate);
        transitioning = false;
    }

    /**
     * Styles the add-material icon with its mode tag, the toolIconAlpha value and 2 dp padding.
     */
    private static final Unit styleAddMaterialIcon(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.AddMaterial;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Opens the AddMaterial plane without any layer checks.
     */
    private static final Unit onAddMaterialTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.AddMaterial);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for AddObject.
     */
    private static final Unit styleAddObjectIcon(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.AddObject;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Opens the AddObject plane without any layer checks.
     */
    private static final Unit onAddObjectTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.AddObject);
        return Unit.INSTANCE;
    }

    /**
     * Per-frame callback of the 350 ms drop. It fades the work frame from 1 toward 0 and offsets
     * it by the current translate Y minus the dynamic max translate Y, so the frame moves with the
     * panel. With the panel at 900 and a max of 600, the frame shifts 300 px down.
     */
    private static final Unit applyTranslateFade(PaintActivity $this_switchToTargetBottomAction, float fraction) {
        $this_switchToTargetBottomAction.getCurrWorkFrameLayout().setAlpha(AppPaths.getFloatEvaluator().evaluate(fraction, (Number) Float.valueOf(1.0f), (Number) Float.valueOf(0.0f)).floatValue());
        int translateY = $this_switchToTargetBottomAction.getBinding().expandView.getCurrTranslateY() - $this_switchToTargetBottomAction.getBinding().expandView.getDynamicMaxTranslateY();
        $this_switchToTargetBottomAction.getCurrWorkFrameLayout().setTranslationY(translateY);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for Canvas.
     */
    private static final Unit styleCanvasIcon(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Canvas;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Opens the Canvas plane without any layer checks.
     */
    private static final Unit onCanvasTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.Canvas);
        return Unit.INSTANCE;
    }

    /**
     * End of the drop. It clears the guard and starts the target move from the feature-toolbar Y,
     * and onSwitchStarted raises the guard again once that move starts.
     */
    private static final Unit resumeSwitchTranslate(PaintActivity $this_switchToTargetBottomAction, int targetSwitchTranslateY, PaintMode actionType, Function onSwitchStart, boolean animateWeightScale, Function onSwitchAnimation, Ref.BooleanRef hideCurrView, int lastTranslateY, boolean animate, int defaultFeatureHeight, Function onSwitchComplete, Unit it) {
        Intrinsics.checkNotNullParameter(it, "it");
        transitioning = false;
        animateToTargetTranslate($this_switchToTargetBottomAction, targetSwitchTranslateY, actionType, onSwitchStart, animateWeightScale, onSwitchAnimation, hideCurrView, lastTranslateY, animate, defaultFeatureHeight, onSwitchComplete);
        return Unit.INSTANCE;
    }

    /**
     * Opens color adjustment. A background layer gets the label_background_not_on_top toast, a
     * blocked layer gets nothing, and no layer at all is allowed. When isTablet is true the
     * CanvasColorFilter plane opens; otherwise the style-changed flag is reset and the bottom
     * panel switches with mask 243, to the current dynamic feature height without animation.
     */
    public static final void openCanvasColorFilter(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LayerTranslationData layerTranslationData = activity.getLayerTranslation();
        boolean isBlockedOCCF = false;
        if (layerTranslationData != null && LayerTranslationDataKt.isBackground(layerTranslationData)) {
            ToastHelperKt.topToastText(activity, PofiUtils.getLocalizedString(R.string.label_background_not_on_top));
            return;
        }
        if (activity.getLayerTranslation() != null) {
            LayerTranslationData layerTranslationData2 = activity.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData2);
            isBlockedOCCF = LayerPanelBinder.isLayerBlocked(activity, layerTranslationData2);
        }
        if (!isBlockedOCCF) {
            if (PofiUtils.isTablet()) {
                PaintPlaneManager.showActionPlane(activity, PaintMode.CanvasColorFilter);
                return;
            }
            LayerStylePanels.INSTANCE.setStyleChanged(false);
            // Because animate is false, the back-stack depth is not raised and the direct path is
            // taken, so the move starts from the current Y without the 350 ms drop.
            switchToTargetBottomActionWithDefaults(activity, 0, 0, PaintMode.CanvasColorFilter, false, false, null, null, null, 243, null);
        }
    }

    /**
     * Same styling, for Select.
     */
    private static final Unit styleSelectIcon(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Select;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Style applies only to layers of type Image. A missing layer yields a null type, which also
     * fails the check and shows label_style_only_applies_to_image. After that, a blocked layer
     * does nothing, and the Style plane opens when isTablet is true while the bottom recycler is
     * set up otherwise.
     */
    public static final void openStyle(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        LayerTranslationData layerTranslationData = activity.getLayerTranslation();
        if ((layerTranslationData != null ? layerTranslationData.getType() : null) != LayerType.Image) {
            String string = activity.getString(R.string.label_style_only_applies_to_image);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            ToastHelperKt.topToastText(activity, string);
            return;
        }
        boolean isBlockedOS = false;
        // Reads the layer again before the blocked test.
        if (activity.getLayerTranslation() != null) {
            LayerTranslationData layerTranslationData2 = activity.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData2);
            isBlockedOS = LayerPanelBinder.isLayerBlocked(activity, layerTranslationData2);
        }
        if (!isBlockedOS) {
            if (PofiUtils.isTablet()) {
                PaintPlaneManager.showActionPlane(activity, PaintMode.Style);
            } else {
                LayerStylePanels.INSTANCE.setupBottomRecycler(activity);
            }
        }
    }

    /**
     * Refuses a background layer with the label_background_not_crop toast and otherwise opens the
     * Select plane. With no layer selected, the plane still opens.
     */
    private static final Unit onSelectTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        LayerTranslationData layerTranslationData = $this_defaultBottomToolbar.getLayerTranslation();
        if (layerTranslationData != null && LayerTranslationDataKt.isBackground(layerTranslationData)) {
            ToastHelperKt.topToastText($this_defaultBottomToolbar, PofiUtils.getLocalizedString(R.string.label_background_not_crop));
            return Unit.INSTANCE;
        }
        PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.Select);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for the Transform icon of the feature-icon row.
     */
    private static final Unit styleTransformIconAlt(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Transform;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Unlike onTransformTapped, a missing layer shows label_layer_not_active instead of failing
     * checkNotNull, and a blocked layer opens nothing.
     */
    private static final Unit onTransformTappedAlt(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        boolean isBlockedOTTA = false;
        if ($this_defaultBottomToolbar.getLayerTranslation() == null) {
            ToastHelperKt.topToastText($this_defaultBottomToolbar, PofiUtils.getLocalizedString(R.string.label_layer_not_active));
            return Unit.INSTANCE;
        }
        LayerTranslationData layerTranslationData = $this_defaultBottomToolbar.getLayerTranslation();
        Intrinsics.checkNotNull(layerTranslationData);
        if (LayerPanelBinder.isLayerBlocked($this_defaultBottomToolbar, layerTranslationData)) {
            isBlockedOTTA = true;
        }
        if (!isBlockedOTTA) {
            PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.Transform);
        }
        return Unit.INSTANCE;
    }

    /**
     * CanvasColorFilter styling for the feature-icon row.
     */
    private static final Unit styleColorFilterIconAlt(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.CanvasColorFilter;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Delegates to openCanvasColorFilter.
     */
    private static final Unit onColorFilterTappedB(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openCanvasColorFilter($this_defaultBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Style styling for the feature-icon row.
     */
    private static final Unit styleStyleIconAlt(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Style;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Delegates to openStyle.
     */
    private static final Unit onStyleTappedB(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openStyle($this_defaultBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * The share drawable is tagged with Assist, so toolIconAlpha is asked about the Assist mode.
     */
    private static final Unit styleAssistIcon(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.Assist;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Opens the Assist plane without any layer checks.
     */
    private static final Unit onAssistTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.Assist);
        return Unit.INSTANCE;
    }

    /**
     * Same styling, for PreferenceSetting.
     */
    private static final Unit stylePreferenceIcon(PaintActivity $this_defaultBottomToolbar, ImageView it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintMode paintMode = PaintMode.PreferenceSetting;
        it.setTag(paintMode);
        it.setAlpha(TopToolbarsKt.toolIconAlpha($this_defaultBottomToolbar, paintMode));
        int padding = ViewUtilsKt.dpToPxInt(2.0f, $this_defaultBottomToolbar.getActivity());
        it.setPadding(padding, padding, padding, padding);
        return Unit.INSTANCE;
    }

    /**
     * Opens the PreferenceSetting plane.
     */
    private static final Unit onPreferenceTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PaintPlaneManager.showActionPlane($this_defaultBottomToolbar, PaintMode.PreferenceSetting);
        return Unit.INSTANCE;
    }

    /**
     * Animated, weight-scaled switch to AddMaterial at the current dynamic feature height, through
     * mask 251.
     */
    private static final Unit switchToAddMaterial(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        switchToTargetBottomActionWithDefaults($this_defaultBottomToolbar, 0, 0, PaintMode.AddMaterial, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    /**
     * Same switch, for AddObject.
     */
    private static final Unit switchToAddObject(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        switchToTargetBottomActionWithDefaults($this_defaultBottomToolbar, 0, 0, PaintMode.AddObject, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    /**
     * Same switch, for Canvas.
     */
    private static final Unit switchToCanvas(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        switchToTargetBottomActionWithDefaults($this_defaultBottomToolbar, 0, 0, PaintMode.Canvas, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    /**
     * Feature with the ic_nav_select drawable. It hands off to SelectModeKt.selectMode instead of
     * opening a plane.
     */
    private static final Unit openSettings(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SelectModeKt.selectMode($this_defaultBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * For a selected layer that is not blocked, it calls setTransformPanelVisibleWithDefaults with
     * false and mask 1; otherwise it does nothing. Same body as closePanelIfEditable.
     */
    private static final Unit onTargetCheck(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        if ($this_defaultBottomToolbar.getLayerTranslation() != null) {
            LayerTranslationData layerTranslationData = $this_defaultBottomToolbar.getLayerTranslation();
            Intrinsics.checkNotNull(layerTranslationData);
            if (!LayerPanelBinder.isLayerBlocked($this_defaultBottomToolbar, layerTranslationData)) {
                PaintTransformPanel.setTransformPanelVisibleWithDefaults($this_defaultBottomToolbar, false, 1, null);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Color-adjust feature of the non-tablet feature list. It delegates to openCanvasColorFilter.
     */
    private static final Unit onCanvasTappedAlt(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openCanvasColorFilter($this_defaultBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Styles feature of the non-tablet feature list. It delegates to openStyle.
     */
    private static final Unit onStyleTappedC(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        openStyle($this_defaultBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Share feature. It calls saveAndShare directly, with no mode switch.
     */
    private static final Unit onShareTapped(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        SaveAndShareUtilsKt.saveAndShare($this_defaultBottomToolbar);
        return Unit.INSTANCE;
    }

    /**
     * Same switch as switchToAddMaterial, for PreferenceSetting.
     */
    private static final Unit switchToPreference(PaintActivity $this_defaultBottomToolbar, View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        switchToTargetBottomActionWithDefaults($this_defaultBottomToolbar, 0, 0, PaintMode.PreferenceSetting, false, false, null, null, null, 251, null);
        return Unit.INSTANCE;
    }

    /**
     * Builds the short bar used for image, comic-group and motion-line layers, with four entries
     * on either path. Only the first entry depends on isImage, and it only shows a toast. The
     * other three handle transform, color adjust and style.
     */
    public static final void buildBottomBar(PaintActivity activity, boolean isImage) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (!PofiUtils.isTablet()) {
            ToolsExpandBackView toolsExpandBackView = activity.getBinding().expandBackView;
            Intrinsics.checkNotNullExpressionValue(toolsExpandBackView, "expandBack");
            ViewUtilKt.setRoundedRippleBackgroundDefaults(toolsExpandBackView, 0, ColorKt.withAlpha(-16777216, 0.75f), ViewUtilsKt.dpToPxFloat(12.0f, activity.getActivity()), 1, null);
            activity.getBinding().expandView.clearFeatures();
            // Image layers get the stroke drawable with label_style_layer, and other layers get
            // the image-transform drawable. Both only show a toast.
            if (isImage) {
                BasicToolsBigExpandView basicToolsBigExpandView = activity.getBinding().expandView;
                String string = activity.getString(R.string.label_style_layer);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                basicToolsBigExpandView.addFeature(R.drawable.ic_nav_stroke, string, false, (v1) -> {
                    return showUnavailableToastB(activity, v1);
                });
            } else {
                BasicToolsBigExpandView basicToolsBigExpandView2 = activity.getBinding().expandView;
                String string2 = activity.getString(R.string.label_image_transform);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                basicToolsBigExpandView2.addFeature(R.drawable.ic_nav_transform_img, string2, false, (v1) -> {
                    return showUnavailableToastC(activity, v1);
                });
            }
            // On this path the entry runs closePanelIfEditable, while the linearThree icon with
            // the same drawable opens the Transform plane.
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_transform_2, PofiUtils.getLocalizedString(R.string.label_target_check), false, (v1) -> {
                return closePanelIfEditable(activity, v1);
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_color_adj, PofiUtils.getLocalizedString(R.string.label_color_adjust), false, (v1) -> {
                return onColorFilterTappedAlt(activity, v1);
            }, 4, null);
            BasicToolsBigExpandView.addFeatureWithDefaults(activity.getBinding().expandView, R.drawable.ic_nav_style, PofiUtils.getLocalizedString(R.string.label_bottom_styles), false, (v1) -> {
                return onStyleTappedAlt(activity, v1);
            }, 4, null);
            activity.getBinding().expandView.expandFeatureHeight();
            return;
        }
        // When isTablet is true the steps match buildFeatureIcons: linearThree is null-checked,
        // the divider is set, old icons are removed and the icons are added in order.
        LinearLayout linearLayout = activity.getBinding().linearThree;
        if (linearLayout != null) {
            linearLayout.setDividerDrawable(new DividerDrawable(Float.valueOf(TopToolbarsKt.dpToPx(Float.valueOf(PofiUtils.isTablet() ? 8.0f : 14.0f))), null, 2, null));
        }
        ViewGroup viewGroup = activity.getBinding().linearThree;
        if (viewGroup != null) {
            viewGroup.removeAllViews();
        }
        if (isImage) {
            ViewGroup viewGroup2 = activity.getBinding().linearThree;
            if (viewGroup2 != null) {
                viewGroup2.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_stroke, (v1) -> {
                    return styleIconPlain(activity, v1);
                }, (v1) -> {
                    return showUnavailableToast(activity, v1);
                }));
            }
        } else {
            ViewGroup viewGroup3 = activity.getBinding().linearThree;
            if (viewGroup3 != null) {
                viewGroup3.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_transform_img, (v1) -> {
                    return styleIconPlainAlt(activity, v1);
                }, (v1) -> {
                    return showUnavailableToastAlt(activity, v1);
                }));
            }
        }
        ViewGroup viewGroup4 = activity.getBinding().linearThree;
        if (viewGroup4 != null) {
            // This icon uses onTransformTapped, which requires a selected layer. refreshBarNow
            // calls buildBottomBar only when getLayerTranslation is non-null.
            viewGroup4.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_transform_2, (v1) -> {
                return styleTransformIcon(activity, v1);
            }, (v1) -> {
                return onTransformTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup5 = activity.getBinding().linearThree;
        if (viewGroup5 != null) {
            viewGroup5.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_color_adj, (v1) -> {
                return styleColorFilterIcon(activity, v1);
            }, (v1) -> {
                return onColorFilterTapped(activity, v1);
            }));
        }
        ViewGroup viewGroup6 = activity.getBinding().linearThree;
        if (viewGroup6 != null) {
            viewGroup6.addView(TopToolbarsKt.createToolbarIcon(activity, R.drawable.ic_nav_style, (v1) -> {
                return styleStyleIcon(activity, v1);
            }, (v1) -> {
                return onStyleTapped(activity, v1);
            }));
        }
    }
}
