/*
 * Builds the selection-tool control panel and forwards each change to the drawing engine through
 * CocosMessageBridge. Static fields keep the chosen type, gap mode, slider values and add/subtract
 * operation, so a rebuilt panel starts from them. selectMode wires tabs, buttons, sliders and
 * touch covers, then fills in the stored values. It shows the panel as a plane on tablets and as a
 * bottom panel otherwise. Engine calls are queued with runOnGlThread, and a shared isInit flag
 * keeps the initial filling from reaching the engine.
 */
package com.fenredex.paint.ui.paint;

import com.fenredex.paint.R;
import kotlin.jvm.internal.Ref;

import kotlin.ranges.RangesKt;

import app.paint.layer.AppPaths;

import app.common.PofiUtils;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.selratec.tools.bridge.CocosMessageBridge;
import com.renlefen.ui.widget.UnityButtonLayout;

import kotlin.Unit;

import app.view.ViewUtilsKt;

import app.ui.binding.ControlsPanelBinding;

public abstract class SelectModeKt {
   /**
    * Tab index of the selection type, also the number sent to setSelectionType. Unlike the slider
    * fields, it is written inside the GL task.
    */
   private static int selectionType = 1;
   /**
    * Sent to setSelectionGap as a boolean: 1 means true. Its tab index matches the order the two
    * gap tabs are added.
    */
   private static int gapMode = 1;
   /**
    * Slider units. Tolerance and feather are divided by 100 before reaching the engine; gap and
    * expansion are sent as they are.
    */
   private static float tolerance;
   private static float gap;
   /**
    * 0 means no operation, 1 add, 2 subtract. These match the setSelectionOperation argument and
    * the button label chosen at startup.
    */
   private static int operationState;
   private static float feather;
   private static float expansion;

   public static final void selectMode(PaintActivity activity) {
      // Suppresses engine updates while the controls are being filled with the stored values
      Ref.BooleanRef isInit = new Ref.BooleanRef();
      isInit.element = true;
      ControlsPanelBinding binding = ControlsPanelBinding.inflate(LayoutInflater.from(activity.getActivity()),
            activity.getBinding().bigBottomContent, false);
      binding.operationButtons.setBackground(
            AppPaths.createRoundedDrawable(ViewUtilsKt.dpToPxFloat(6.0F, activity.getActivity())));
      View typeTabs = binding.selectionTypeTabs;
      GradientDrawable typeTabsBackground = AppPaths.createRoundedDrawable(
            ViewUtilsKt.dpToPxFloat(16.0F, activity.getActivity()));
      typeTabsBackground.setAlpha(102);
      typeTabs.setBackground(typeTabsBackground);
      // Tabs are added in this order so that tab positions 0 to 3 equal the type numbers sent to
      // the engine.
      binding.selectionTypeTabs.addTab(PofiUtils.getLocalizedString(R.string.selection_type_rect));
      binding.selectionTypeTabs.addTab(PofiUtils.getLocalizedString(R.string.selection_type_ellipse));
      binding.selectionTypeTabs.addTab(PofiUtils.getLocalizedString(R.string.selection_type_lasso));
      binding.selectionTypeTabs.addTab(PofiUtils.getLocalizedString(R.string.selection_type_wand));
      int type = selectionType;
      // getTabAt returns null for an index out of range, so a bad stored type leaves no tab
      // selected instead of throwing.
      TabLayout.Tab typeTab = binding.selectionTypeTabs.getTabLayout().getTabAt(type);
      if (typeTab != null) {
         typeTab.select();
      }
      // The listener is registered after the stored tab is selected. When it fires, its alpha and
      // enabled changes apply even while isInit is true; only the engine call waits.
      binding.selectionTypeTabs.setOnTabSelectedListener(
            position -> onSelectionTypeSelected(binding, isInit, activity, (Integer) position));
      View gapTabs = binding.gapModeTabs;
      GradientDrawable gapTabsBackground = AppPaths.createRoundedDrawable(
            ViewUtilsKt.dpToPxFloat(16.0F, activity.getActivity()));
      gapTabsBackground.setAlpha(102);
      gapTabs.setBackground(gapTabsBackground);
      binding.gapModeTabs.addTab(PofiUtils.getLocalizedString(R.string.selection_gap_open));
      binding.gapModeTabs.addTab(PofiUtils.getLocalizedString(R.string.selection_gap_closed));
      TabLayout.Tab gapTab = binding.gapModeTabs.getTabLayout().getTabAt(gapMode);
      if (gapTab != null) {
         gapTab.select();
      }
      binding.gapModeTabs.setOnTabSelectedListener(
            position -> onGapModeSelected(isInit, activity, (Integer) position));
      binding.toleranceSeekbar.setTagResource(2131231175);
      binding.expansionSeekbar.setTagResource(2131231175);
      binding.gapSeekbar.setTagResource(2131231175);
      binding.featherSeekbar.setTagResource(2131231175);
      binding.toleranceSeekbar.getSeekbarValueFrameLayoutBinding().valueLayout.getSwipeEdt().setScaleRound(0);
      binding.gapSeekbar.getSeekbarValueFrameLayoutBinding().valueLayout.getSwipeEdt().setScaleRound(0);
      binding.featherSeekbar.getSeekbarValueFrameLayoutBinding().valueLayout.getSwipeEdt().setScaleRound(0);
      binding.expansionSeekbar.getSeekbarValueFrameLayoutBinding().valueLayout.getSwipeEdt().setScaleRound(0);
      // Gap is limited to 0–50 and expansion to −50–50, so expansion can shrink as well as grow.
      binding.gapSeekbar.setRange(RangesKt.rangeTo(0.0F, 50.0F));
      binding.expansionSeekbar.setRange(RangesKt.rangeTo(-50.0F, 50.0F));
      binding.operationButtons.setSelectedMode(true);
      UnityButtonLayout operationButtons = binding.operationButtons;
      int state = operationState;
      // Maps operationState to the highlighted label: 1 gives add, 2 gives subtract, anything else
      // gives the empty string that the click handlers also use to clear it.
      operationButtons.setCurrentSelectedButton(
            state != 1 ? state != 2 ? "" : PofiUtils.getLocalizedString(R.string.selection_subtract_state) : PofiUtils.getLocalizedString(R.string.selection_add));
      UnityButtonLayout.addButton$default(binding.operationButtons, PofiUtils.getLocalizedString(R.string.selection_add), 0.0F, false, false,
            false, (view, selected) -> onAddClicked(binding, activity, (TextView) view, (Boolean) selected), 30,
            null);
      UnityButtonLayout.addButton$default(binding.operationButtons, PofiUtils.getLocalizedString(R.string.selection_subtract_state), 0.0F, false, false,
            false, (view, selected) -> onSubtractClicked(binding, activity, (TextView) view, (Boolean) selected), 30,
            null);
      UnityButtonLayout.addButton$default(binding.operationButtons, PofiUtils.getLocalizedString(R.string.selection_invert), 0.0F, false, false,
            false, (view, selected) -> onInvertClicked(activity, (TextView) view, (Boolean) selected), 14, null);
      UnityButtonLayout.addButton$default(binding.operationButtons, PofiUtils.getLocalizedString(R.string.selection_clear), 0.0F, false, false,
            false, (view, selected) -> onClearClicked(activity, (TextView) view, (Boolean) selected), 14, null);
      // Callbacks are attached before the stored values are set. Any callback those setValue calls
      // trigger arrives while isInit is true, so it neither reaches the engine nor rewrites the
      // field.
      binding.toleranceSeekbar.setOnValueChangeCallback(value -> onToleranceChanged(isInit, activity, value));
      binding.gapSeekbar.setOnValueChangeCallback(value -> onGapChanged(isInit, activity, value));
      binding.featherSeekbar.setOnValueChangeCallback(value -> onFeatherChanged(isInit, activity, value));
      binding.expansionSeekbar.setOnValueChangeCallback(value -> onExpansionChanged(isInit, activity, value));
      binding.toleranceSeekbar.setValue(tolerance, false);
      binding.expansionSeekbar.setValue(expansion, false);
      binding.gapSeekbar.setValue(gap, false);
      binding.featherSeekbar.setValue(feather, false);
      binding.toleranceTouchCover.setOnTouchListener(
            (view, event) -> onToleranceCoverTouch(activity, binding, view, event));
      binding.featherTouchCover.setOnTouchListener((view, event) -> onFeatherCoverTouch(activity, view, event));
      binding.expansionTouchCover.setOnTouchListener((view, event) -> onExpansionCoverTouch(activity, view, event));
      binding.gapTouchCover.setOnTouchListener((view, event) -> onGapCoverTouch(activity, binding, view, event));
      // The idle frame is emptied on both paths. The non-tablet path adds the panel root back into
      // it once the bottom panel has been shown.
      activity.getCurrIdleFrameLayout().removeAllViews();
      if (PofiUtils.isTablet()) {
         ConstraintLayout root = binding.getRoot();
         app.view.ViewShapesKt.removeSelf(root);
         PaintMode mode = PaintMode.Select;
         PanelAnchor position = PanelAnchor.TopView;
         ConstraintLayout panelRoot = binding.getRoot();
         PaintPlaneManager.showPlane(activity, mode, position, panelRoot, PofiUtils.getLocalizedString(R.string.home_select), false);
         // On tablets isInit is cleared right after showPlane, so later control changes reach the
         // engine. The GL task then calls exitSelection and switchToolType(1).
         isInit.element = false;
         activity.runOnGlThread(() -> resetSelectionTool());
      } else {
         // Both size arguments are 303 dp converted to pixels. On this path, attaching the panel
         // and clearing isInit happen only later, through onBottomPanelShown and then
         // onPanelReady.
         activity.showBottomPanel(ViewUtilsKt.dpToPxInt(303, activity), ViewUtilsKt.dpToPxInt(303, activity), PaintMode.Select, true, false, null, null, shown -> onBottomPanelShown(activity, binding, isInit, shown));
      }
   }

   // Pressing the active operation button again clears the operation
   private static final Unit onSubtractClicked(ControlsPanelBinding binding, PaintActivity activity, TextView button,
         boolean selected) {
      // Example: with add active (state 1), pressing subtract highlights subtract and sends 2,
      // replacing add directly rather than clearing it first.
      if (operationState == 2) {
         binding.operationButtons.setCurrentSelectedButton("");
         activity.runOnGlThread(() -> clearSubtractOperation());
         operationState = 0;
      } else {
         binding.operationButtons.setCurrentSelectedButton(button.getText().toString());
         activity.runOnGlThread(() -> setSubtractOperation());
         operationState = 2;
      }
      return Unit.INSTANCE;
   }

   private static final Unit setSubtractOperation() {
      CocosMessageBridge.Companion.setSelectionOperation(2);
      return Unit.INSTANCE;
   }

   private static final Unit clearSubtractOperation() {
      CocosMessageBridge.Companion.setSelectionOperation(0);
      return Unit.INSTANCE;
   }

   /**
    * Invert and clear are one-shot actions. They leave operationState and the highlighted button
    * alone.
    */
   private static final Unit onInvertClicked(PaintActivity activity, TextView button, boolean selected) {
      activity.runOnGlThread(() -> invertSelection());
      return Unit.INSTANCE;
   }

   private static final Unit invertSelection() {
      CocosMessageBridge.Companion.invertSelection();
      return Unit.INSTANCE;
   }

   private static final Unit onClearClicked(PaintActivity activity, TextView button, boolean selected) {
      activity.runOnGlThread(() -> clearSelection());
      return Unit.INSTANCE;
   }

   private static final Unit clearSelection() {
      CocosMessageBridge.Companion.clearSelection();
      return Unit.INSTANCE;
   }

   /**
    * Values arriving while isInit is true are dropped entirely: they are neither sent nor stored.
    */
   private static final Unit onToleranceChanged(Ref.BooleanRef isInit, PaintActivity activity, float value) {
      if (!isInit.element) {
         activity.runOnGlThread(() -> applyTolerance(value));
         // The field is updated on the calling thread at once, while the engine gets the value
         // later on the GL thread.
         tolerance = value;
      }
      return Unit.INSTANCE;
   }

   private static final Unit applyTolerance(float value) {
      // Example: a slider value of 35 reaches the engine as 0.35.
      CocosMessageBridge.Companion.setSelectionTolerance(value / 100.0F);
      return Unit.INSTANCE;
   }

   private static final Unit onGapChanged(Ref.BooleanRef isInit, PaintActivity activity, float value) {
      if (!isInit.element) {
         activity.runOnGlThread(() -> applyGap(value));
         gap = value;
      }
      return Unit.INSTANCE;
   }

   private static final Unit applyGap(float value) {
      // Reads gapMode when the GL task runs, not when the slider moved. A mode of 1 is sent as
      // true.
      CocosMessageBridge.Companion.setSelectionGap(gapMode == 1, value);
      return Unit.INSTANCE;
   }

   // Tolerance, gap and gap mode only apply to the first selection type
   private static final Unit onSelectionTypeSelected(ControlsPanelBinding binding, Ref.BooleanRef isInit,
         PaintActivity activity, int position) {
      // Position 0 shows these controls fully opaque and enabled. Any other type dims them to 30%
      // and disables them.
      binding.toleranceSeekbar.setAlpha(position == 0 ? 1.0F : 0.3F);
      binding.gapSeekbar.setAlpha(position == 0 ? 1.0F : 0.3F);
      binding.gapModeTabs.setAlpha(position == 0 ? 1.0F : 0.3F);
      binding.toleranceSeekbar.setEnabled(position == 0);
      binding.gapSeekbar.setEnabled(position == 0);
      binding.gapModeTabs.setEnabled(position == 0);
      if (!isInit.element) {
         // selectionType is saved only inside this GL task, so a type change made during init is
         // neither sent nor remembered.
         activity.runOnGlThread(() -> applySelectionType(position));
      }
      return Unit.INSTANCE;
   }

   private static final Unit applySelectionType(int type) {
      CocosMessageBridge.Companion.setSelectionType(type);
      selectionType = type;
      return Unit.INSTANCE;
   }

   private static final Unit onFeatherChanged(Ref.BooleanRef isInit, PaintActivity activity, float value) {
      if (!isInit.element) {
         activity.runOnGlThread(() -> applyFeather(value));
         feather = value;
      }
      return Unit.INSTANCE;
   }

   private static final Unit applyFeather(float value) {
      // Example: a feather of 50 reaches the engine as 0.5.
      CocosMessageBridge.Companion.setSelectionFeather(value / 100.0F);
      return Unit.INSTANCE;
   }

   private static final Unit onExpansionChanged(Ref.BooleanRef isInit, PaintActivity activity, float value) {
      if (!isInit.element) {
         activity.runOnGlThread(() -> applyExpansion(value));
         expansion = value;
      }
      return Unit.INSTANCE;
   }

   private static final Unit applyExpansion(float value) {
      // Sent unscaled, so the −50 to 50 slider range reaches the engine as it is.
      CocosMessageBridge.Companion.setSelectionExpansion(value);
      return Unit.INSTANCE;
   }

   // The touch covers swallow touches on the sliders and show the unlock dialog while the feature is locked
   private static final boolean onToleranceCoverTouch(PaintActivity activity, ControlsPanelBinding binding, View view,
         MotionEvent event) {
      // Action 0 is ACTION_DOWN, so the check runs once per gesture. A tolerance slider disabled
      // by a non-zero type starts no check, but for non-VIP users its touches are still swallowed.
      if (!activity.isVip() && binding.toleranceSeekbar.isEnabled() && event.getAction() == 0) {
         CoroutineLauncherKt.ensureProVipChecked(activity);
      }
      // Returning true consumes the touch so the slider never gets it. For VIP users false lets it
      // through.
      return !activity.isVip();
   }

   private static final boolean onFeatherCoverTouch(PaintActivity activity, View view, MotionEvent event) {
      if (!activity.isVip() && event.getAction() == 0) {
         CoroutineLauncherKt.ensureProVipChecked(activity);
      }
      return !activity.isVip();
   }

   private static final boolean onExpansionCoverTouch(PaintActivity activity, View view, MotionEvent event) {
      if (!activity.isVip() && event.getAction() == 0) {
         CoroutineLauncherKt.ensureProVipChecked(activity);
      }
      return !activity.isVip();
   }

   private static final boolean onGapCoverTouch(PaintActivity activity, ControlsPanelBinding binding, View view,
         MotionEvent event) {
      if (!activity.isVip() && binding.gapSeekbar.isEnabled() && event.getAction() == 0) {
         CoroutineLauncherKt.ensureProVipChecked(activity);
      }
      return !activity.isVip();
   }

   /**
    * Same engine calls as resetSelectionToolAfterShow; this copy runs on the tablet path.
    */
   private static final Unit resetSelectionTool() {
      CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
      companion.exitSelection();
      companion.switchToolType(1);
      return Unit.INSTANCE;
   }

   /**
    * Runs once the bottom panel reports it is shown. It attaches the panel to the idle frame, and
    * the controls go live only after swapIdleWorkLayout calls back.
    */
   private static final Unit onBottomPanelShown(PaintActivity activity, ControlsPanelBinding binding,
         Ref.BooleanRef isInit, Unit shown) {
      activity.getCurrIdleFrameLayout().addView(binding.getRoot());
      CoroutineLauncherKt.swapIdleWorkLayout(activity, null, null, ready -> onPanelReady(isInit, activity, ready));
      return Unit.INSTANCE;
   }

   /**
    * Clearing isInit here, not earlier, keeps the restored values from being sent during setup.
    * After this, every control change is forwarded.
    */
   private static final Unit onPanelReady(Ref.BooleanRef isInit, PaintActivity activity, Unit ready) {
      isInit.element = false;
      activity.runOnGlThread(() -> resetSelectionToolAfterShow());
      return Unit.INSTANCE;
   }

   private static final Unit resetSelectionToolAfterShow() {
      CocosMessageBridge.Companion companion = CocosMessageBridge.Companion;
      companion.exitSelection();
      companion.switchToolType(1);
      return Unit.INSTANCE;
   }

   private static final Unit onGapModeSelected(Ref.BooleanRef isInit, PaintActivity activity, int position) {
      if (!isInit.element) {
         activity.runOnGlThread(() -> applyGapMode(position));
      }
      return Unit.INSTANCE;
   }

   private static final Unit applyGapMode(int mode) {
      // Resends the stored gap with the new mode flag, so switching mode keeps the gap value.
      // Example: gap 12 with position 0 sends false and 12.
      CocosMessageBridge.Companion.setSelectionGap(mode == 1, gap);
      gapMode = mode;
      return Unit.INSTANCE;
   }

   private static final Unit onAddClicked(ControlsPanelBinding binding, PaintActivity activity, TextView button,
         boolean selected) {
      // Mirrors onSubtractClicked with state 1: pressing add while add is active sends 0 and
      // clears the highlight.
      if (operationState == 1) {
         binding.operationButtons.setCurrentSelectedButton("");
         activity.runOnGlThread(() -> clearAddOperation());
         operationState = 0;
      } else {
         binding.operationButtons.setCurrentSelectedButton(button.getText().toString());
         activity.runOnGlThread(() -> setAddOperation());
         operationState = 1;
      }
      return Unit.INSTANCE;
   }

   private static final Unit clearAddOperation() {
      CocosMessageBridge.Companion.setSelectionOperation(0);
      return Unit.INSTANCE;
   }

   private static final Unit setAddOperation() {
      CocosMessageBridge.Companion.setSelectionOperation(1);
      return Unit.INSTANCE;
   }
}
