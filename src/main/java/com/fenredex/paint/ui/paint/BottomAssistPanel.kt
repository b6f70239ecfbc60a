/*
 * Builds and runs the assist-line panel of the paint screen, moving work between the GL thread and
 * the UI thread. Every CocosMessageBridge call runs on the GL thread, and views are built and
 * updated on the UI thread. showBottomAssist reads the current guide-line type and that type's
 * opacity, width and density, then buildAssistPanel inflates the panel and wires its tabs,
 * switches and three seekbars. All panel state lives in Kotlin Ref boxes shared by the callbacks,
 * and isInit keeps those callbacks silent until the panel is on screen. Changing the type or the
 * on switch posts syncGuideLineState, which re-reads the per-type values into the seekbars;
 * grouped types 2–8 also get a sliding row of sub-type buttons.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.common.isTablet
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import anim.AnimationCurves
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import app.ui.binding.PaintAssistBottomLayoutBinding
import app.paint.layer.AppPaths
import app.view.dpIntToPxInt
import app.view.dpToPxFloat
import kotlin.jvm.internal.Ref

/**
 * Holds no fields of its own. Each call to showBottomAssist creates a fresh set of Ref boxes, and
 * only the lambdas registered on that panel's views capture them, so two panels never share state.
 */
object BottomAssistPanel {

    /**
     * Pairs with the setGuideLineCtrlVisible(true) calls in initGuideLineState and
     * syncGuideLineState: once the panel root leaves the window, the guide-line controls are
     * hidden again.
     */
    private class AttachStateListener(
        private val activity: PaintActivity
    ) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        /**
         * The detach callback comes on the UI thread, so the bridge call is posted to the GL
         * thread like every other bridge call in this object.
         */
        override fun onViewDetachedFromWindow(v: View) {
            activity.runOnGlThread(::hideGuideLineControls)
        }

        private fun hideGuideLineControls() {
            CocosMessageBridge.setGuideLineCtrlVisible(false)
        }
    }


    @JvmStatic
    fun showBottomAssist(
        activity: PaintActivity,
    ) {
        // All bridge reads happen inside runOnGlThread, and the panel is then built on the UI thread
        // by the runOnUiThread call at the end.
        activity.runOnGlThread { initGuideLineState(activity) }
    }


    /**
     * Runs on the GL thread. It makes the guide-line controls visible first, then takes one
     * snapshot of the engine state for the current type and hands the boxes to the UI thread.
     */
    private fun initGuideLineState(activity: PaintActivity) {
        CocosMessageBridge.setGuideLineCtrlVisible(true)
        // The bridge reports -1 when no guide line is active. Both the on flag and the type index
        // are derived from this single read.
        val currentAssistLineType = Ref.IntRef().apply {
            element = CocosMessageBridge.getCurrentGuideLineType()
        }
        val isOpenAssistLine = Ref.BooleanRef().apply {
            element = currentAssistLineType.element != -1
        }
        // With no active line the panel still needs a type to show values for. For example, a read
        // of -1 gives isOpenAssistLine = false and type 0, so the panel opens on the first tab
        // with its switch off.
        if (currentAssistLineType.element == -1) {
            currentAssistLineType.element = 0
        }
        val enableTouchByGuideLine = Ref.BooleanRef().apply {
            element = CocosMessageBridge.isTouchByGuideLineEnabled()
        }
        // Opacity, width and density are read for the type chosen above, so after a -1 read they
        // are type 0's stored values. All three are fractions that the panel later scales by 100
        // for the seekbars.
        val guideLineOpacity = Ref.FloatRef().apply {
            element = CocosMessageBridge.getGuideLineOpacity(currentAssistLineType.element)
        }
        val guideLineWidth = Ref.FloatRef().apply {
            element = CocosMessageBridge.getGuideLineWidth(currentAssistLineType.element)
        }
        val guideLineDensity = Ref.FloatRef().apply {
            element = CocosMessageBridge.getGuideLineDensity(currentAssistLineType.element)
        }
        // Passes the boxes themselves rather than their values, so the panel's callbacks and later
        // syncs write into the same objects read here.
        activity.runOnUiThread {
            buildAssistPanel(
                activity,
                guideLineDensity,
                isOpenAssistLine,
                enableTouchByGuideLine,
                guideLineOpacity,
                guideLineWidth,
                currentAssistLineType
            )
        }
    }


    /**
     * Runs on the UI thread. It inflates the panel, loads the snapshot values into the controls,
     * installs the callbacks and then shows the panel. isInit is true throughout, so none of the
     * setup calls reach the bridge.
     */
    private fun buildAssistPanel(
        activity: PaintActivity,
        guideLineDensity: Ref.FloatRef,
        isOpenAssistLine: Ref.BooleanRef,
        enableTouchByGuideLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        currentAssistLineType: Ref.IntRef,
    ) {
        val isInit = Ref.BooleanRef() // 初始化，防止回调;
        isInit.element = true
        // The inflate call takes topFrame only for layout parameters and does not attach the view.
        // The root is attached later by showPlane on tablets or by addPanelView on phones.
        val assistBinding = PaintAssistBottomLayoutBinding.inflate(
            LayoutInflater.from(activity),
            activity.binding.topFrame,
            false
        )
        // Only the density field gets a direct setValue here, with the 0..1 fraction scaled to
        // 0..100. For example, a density of 0.4 shows as 40.
        assistBinding.seekbarLayout.seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.setValue(
            guideLineDensity.element * 100
        )
        assistBinding.selectorView.background =
            AppPaths.createBackground(dpToPxFloat(12f, activity))
        assistBinding.secondPropsLayout.background =
            AppPaths.createBackground(dpToPxFloat(16f, activity))
        assistBinding.buttonLayout.background =
            AppPaths.createBackground(dpToPxFloat(6f, activity))
        // The second props switch holds the on/off state of the guide line. Its callback receives
        // an untyped value that is cast to Boolean.
        assistBinding.secondPropsLayout.setupProps(
            isOpenAssistLine.element
        ) {
            onOpenChanged(
                isInit,
                isOpenAssistLine,
                activity,
                currentAssistLineType,
                guideLineOpacity,
                guideLineWidth,
                guideLineDensity,
                assistBinding,
                it as Boolean
            )
        }
        // The first props switch holds whether touches follow the guide line. Unlike the other
        // controls, it only forwards its flag and never triggers a sync.
        assistBinding.propsLayout.setupProps(
            enableTouchByGuideLine.element
        ) { onTouchEnabledChanged(isInit, enableTouchByGuideLine, activity, it as Boolean) }
        assistBinding.thirdSeekbarLayout.seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.scaleRound = 0
        assistBinding.secondSeekbarLayout.seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.scaleRound = 0
        assistBinding.seekbarLayout.seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.scaleRound = 0
        // All three seekbars work on a 0..100 scale, while the bridge uses 0..1. Each value is
        // multiplied by 100 here, and the change callbacks divide by 100 again.
        assistBinding.thirdSeekbarLayout.setProgressAnimated(
            guideLineOpacity.element * 100,
            false
        )
        assistBinding.secondSeekbarLayout.setProgressAnimated(
            guideLineWidth.element * 100,
            false
        )
        assistBinding.seekbarLayout.setProgressAnimated(
            guideLineDensity.element * 100,
            false
        )
        // The callbacks are registered only after the initial progress is set. Each one also
        // checks isInit, so they stay inert until the panel is on screen.
        assistBinding.thirdSeekbarLayout.onValueChangeCallback = {
            onOpacityChanged(isInit, guideLineOpacity, activity, currentAssistLineType, it)
        }
        assistBinding.secondSeekbarLayout.onValueChangeCallback = {
            onWidthChanged(isInit, guideLineWidth, activity, currentAssistLineType, it)
        }
        assistBinding.seekbarLayout.onValueChangeCallback = {
            onDensityChanged(isInit, guideLineDensity, activity, currentAssistLineType, it)
        }
        // Only four tabs exist, but there are nine types (0–8). Tabs 2 and 3 each stand for a
        // group whose member is picked from the button row built by updateButtons.
        assistBinding.selectorView.addTab(
            getLocalizedString(
                R.string.guide_line_grid
            )
        )
        assistBinding.selectorView.addTab(
            getLocalizedString(
                R.string.guide_line_vanishing
            )
        )
        assistBinding.selectorView.addTab(
            getLocalizedString(
                R.string.guide_line_radial
            )
        )
        assistBinding.selectorView.addTab(
            getLocalizedString(
                R.string.guide_line_dashboard
            )
        )
        // Maps the engine type to its tab. Types 2–4 share tab 2 and types 5–8 share tab 3, while
        // 0 and 1 map to themselves. For example, type 6 selects tab 3 and type 1 selects tab 1.
        val selectedIndex = when (currentAssistLineType.element) {
            in arrayOf(2, 3, 4) -> 2
            in arrayOf(5, 6, 7, 8) -> 3
            else -> currentAssistLineType.element
        }
        // Called before onTabSelectedListener is assigned and while isInit is still true, so
        // restoring the tab cannot start a type change.
        assistBinding.selectorView.selectTab(
            selectedIndex,
            false
        )
        // The tab index arrives untyped and is cast to Int. onLineTypeSelected turns it back into
        // a concrete type.
        assistBinding.selectorView.onTabSelectedListener = app.functional.Function {
            onLineTypeSelected(
                isInit,
                currentAssistLineType,
                assistBinding,
                activity,
                isOpenAssistLine,
                guideLineOpacity,
                guideLineWidth,
                guideLineDensity,
                it as Int
            )
        }
        // The panel's teardown depends on this listener: hiding the guide-line controls happens
        // only when the root detaches.
        assistBinding.root.addOnAttachStateChangeListener(
            AttachStateListener(activity)
        )
        // Clears whatever panel held the idle frame before. On phones addPanelView fills it again,
        // while on tablets the content goes through showPlane instead.
        activity.currIdleFrameLayout.removeAllViews()
        // The two layouts differ in when isInit is cleared. On tablets it happens right after
        // showPlane; on phones it waits for onAddView and the coroutine in addPanelView.
        if (isTablet()) {
            PaintPlaneManager.fitViewFullWidth(assistBinding.root
            )
            PaintPlaneManager.showPlane(
                activity = activity,
                mode = PaintMode.Assist,
                anchor = PanelAnchor.TopView,
                contentView = assistBinding.root,
                title = getLocalizedString(
                    R.string.main_ops_assist_lines
                )
            )
            activity.runOnGlThread(::exitSelectionMode)
            // On tablets the view is already added by showPlane, so callbacks can be enabled
            // at once. The button row is then shown if the current type is grouped.
            isInit.element = false
            updateButtons(
                assistBinding,
                currentAssistLineType,
                isInit,
                activity,
                isOpenAssistLine,
                guideLineOpacity,
                guideLineWidth,
                guideLineDensity,
                currentAssistLineType.element,
            )
        } else {
            // The bottom sheet is 282 dp tall, converted to pixels. Adding the view is left to
            // onAddView, so callbacks stay disabled until addPanelView has run.
            activity.showBottomPanel(
                dpIntToPxInt(282, activity),
                mode = PaintMode.Assist,
                reShowPlane = true,
                onAddView = {
                    addPanelView(
                        activity,
                        assistBinding,
                        isInit,
                        currentAssistLineType,
                        isOpenAssistLine,
                        guideLineOpacity,
                        guideLineWidth,
                        guideLineDensity
                    )
                }
            )
        }
    }


    /**
     * Slider callback for line width. The incoming value is on the 0..100 scale.
     */
    private fun onWidthChanged(
        isInit: Ref.BooleanRef,
        guideLineWidth: Ref.FloatRef,
        activity: PaintActivity,
        currentAssistLineType: Ref.IntRef,
        float: Float,
    ) {
        if (isInit.element) return
        // Converts back to the bridge's 0..1 range, so a slider value of 35 becomes 0.35. The
        // shared box is updated first so later syncs and sliders see the new width.
        guideLineWidth.element = float / 100f
        // The applier gets copies of both Refs taken when the action is posted. The bridge
        // therefore gets the type and width current at that moment.
        val type = Ref.IntRef().apply { element = currentAssistLineType.element }
        val width = Ref.FloatRef().apply { element = guideLineWidth.element }
        activity.runOnGlThread { applyGuideLineWidth(type, width) }
    }


    /**
     * Runs on the GL thread with the snapshot boxes from onWidthChanged, so it sets the width of
     * the type that was current when the slider moved.
     */
    private fun applyGuideLineWidth(
        currentAssistLineType: Ref.IntRef,
        guideLineWidth: Ref.FloatRef,
    ) {
        CocosMessageBridge.setGuideLineWidth(
            currentAssistLineType.element,
            guideLineWidth.element
        )
    }


    /**
     * Density counterpart of onWidthChanged, taking the same path: scale down by 100, snapshot,
     * then post to the GL thread.
     */
    private fun onDensityChanged(
        isInit: Ref.BooleanRef,
        guideLineDensity: Ref.FloatRef,
        activity: PaintActivity,
        currentAssistLineType: Ref.IntRef,
        it: Float,
    ) {
        if (isInit.element) return
        guideLineDensity.element = it / 100f
        // Copies are made here as in onWidthChanged, so a type switch that lands before the GL
        // task runs does not redirect this density to the new type.
        val type = Ref.IntRef().apply { element = currentAssistLineType.element }
        val density = Ref.FloatRef().apply { element = guideLineDensity.element }
        activity.runOnGlThread {
            applyGuideLineDensity(type, density)
        }
    }


    private fun applyGuideLineDensity(
        currentAssistLineType: Ref.IntRef,
        guideLineDensity: Ref.FloatRef,
    ) {
        CocosMessageBridge.setGuideLineDensity(
            currentAssistLineType.element,
            guideLineDensity.element
        )
    }


    /**
     * Turns a tab index into a concrete type and syncs it. Index 2 starts at type 2 and index 3
     * starts at type 5, the first member of each group; any index outside 0..3 changes nothing.
     */
    private fun onLineTypeSelected(
        isInit: Ref.BooleanRef,
        currentAssistLineType: Ref.IntRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        index: Int,
    ) {
        if (isInit.element) {
            return
        }
        when (index) {
            0 -> {
                currentAssistLineType.element = 0
                // Tabs 0 and 1 have no sub-types, so the button row slides down out of view.
                // Nothing else hides it, because updateButtons only slides it in.
                animatePanelSlide(assistBinding, false)
                postSyncGuideLineState(
                    isInit,
                    activity,
                    currentAssistLineType,
                    isOpenAssistLine,
                    guideLineOpacity,
                    guideLineWidth,
                    guideLineDensity,
                    assistBinding
                )
            }

            1 -> {
                currentAssistLineType.element = 1
                animatePanelSlide(assistBinding, false)
                postSyncGuideLineState(
                    isInit,
                    activity,
                    currentAssistLineType,
                    isOpenAssistLine,
                    guideLineOpacity,
                    guideLineWidth,
                    guideLineDensity,
                    assistBinding
                )
            }

            // The sync goes to the GL thread first, while the button row is rebuilt and slid in
            // right away on the UI thread.
            2 -> {
                currentAssistLineType.element = 2
                postSyncGuideLineState(
                    isInit,
                    activity,
                    currentAssistLineType,
                    isOpenAssistLine,
                    guideLineOpacity,
                    guideLineWidth,
                    guideLineDensity,
                    assistBinding
                )
                updateButtons(
                    assistBinding,
                    currentAssistLineType,
                    isInit,
                    activity,
                    isOpenAssistLine,
                    guideLineOpacity,
                    guideLineWidth,
                    guideLineDensity,
                    2
                )
            }

            3 -> {
                // Tab 3 stands for the group 5–8. Selecting it always resets to 5, even if another
                // member of the group was active before.
                currentAssistLineType.element = 5
                postSyncGuideLineState(
                    isInit,
                    activity,
                    currentAssistLineType,
                    isOpenAssistLine,
                    guideLineOpacity,
                    guideLineWidth,
                    guideLineDensity,
                    assistBinding
                )
                updateButtons(
                    assistBinding,
                    currentAssistLineType,
                    isInit,
                    activity,
                    isOpenAssistLine,
                    guideLineOpacity,
                    guideLineWidth,
                    guideLineDensity,
                    5
                )
            }
        }
    }


    /**
     * Posted to the GL thread on tablets once the plane is shown. It makes the same bridge call as
     * clearSelection.
     */
    private fun exitSelectionMode() {
        CocosMessageBridge.exitSelection()
    }


    /**
     * Phone path, called from showBottomPanel's onAddView. The root is attached first, and
     * onInitDone then runs through activity.launchCoroutine.
     */
    private fun addPanelView(
        activity: PaintActivity,
        assistBinding: PaintAssistBottomLayoutBinding,
        isInit: Ref.BooleanRef,
        currentAssistLineType: Ref.IntRef,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
    ) {
        activity.currIdleFrameLayout.addView(
            assistBinding.root
        )
        activity.launchCoroutine {
            onInitDone(
                isInit,
                activity,
                currentAssistLineType,
                assistBinding,
                isOpenAssistLine,
                guideLineOpacity,
                guideLineWidth,
                guideLineDensity,
                Unit
            )
        }
    }


    /**
     * Ends the setup phase on phones. From here on every control callback reaches the bridge.
     * Selection is then cleared on the GL thread, and the sub-type row is built if the current
     * type belongs to a group.
     */
    private fun onInitDone(
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        currentAssistLineType: Ref.IntRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        it: Unit,
    ) {
        // Must be cleared before updateButtons. Its buttons call postSyncGuideLineState, which
        // returns early while isInit is true.
        isInit.element = false
        activity.runOnGlThread { clearSelection() }
        updateButtons(
            assistBinding,
            currentAssistLineType,
            isInit,
            activity,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            currentAssistLineType.element,
        )
    }


    private fun clearSelection() {
        CocosMessageBridge.exitSelection()
    }


    /**
     * Switch callback for turning the guide line on or off. The new flag is stored and applied
     * through a full sync, which calls enableGuideLine for the current type and then refreshes its
     * values.
     */
    private fun onOpenChanged(
        isInit: Ref.BooleanRef,
        isOpenAssistLine: Ref.BooleanRef,
        activity: PaintActivity,
        currentAssistLineType: Ref.IntRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: Boolean,
    ) {
        if (isInit.element) return
        isOpenAssistLine.element = it
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding,
        )
    }


    /**
     * Touch-follow switch. It keeps its own box up to date and passes the plain Boolean to the GL
     * task, not the box.
     */
    private fun onTouchEnabledChanged(
        isInit: Ref.BooleanRef,
        enableTouchByGuideLine: Ref.BooleanRef,
        activity: PaintActivity,
        it: Boolean,
    ) {
        if (isInit.element) return
        enableTouchByGuideLine.element = it
        activity.runOnGlThread {
            setTouchByGuideLine(it)
        }
    }


    private fun setTouchByGuideLine(
        checked: Boolean,
    ) {
        CocosMessageBridge.enableTouchByGuideLine(
            checked
        )
    }


    /**
     * Opacity counterpart of onWidthChanged. The slider value is scaled down by 100, so 80 becomes
     * 0.8, then snapshotted with the type and posted to the GL thread.
     */
    private fun onOpacityChanged(
        isInit: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        activity: PaintActivity,
        currentAssistLineType: Ref.IntRef,
        float: Float
    ) {
        if (isInit.element) return
        guideLineOpacity.element = float / 100f
        val type = Ref.IntRef().apply { element = currentAssistLineType.element }
        val opacity = Ref.FloatRef().apply { element = guideLineOpacity.element }
        activity.runOnGlThread {
            applyGuideLineOpacity(
                type,
                opacity
            )
        }
    }


    private fun applyGuideLineOpacity(
        currentAssistLineType: Ref.IntRef,
        guideLineOpacity: Ref.FloatRef,
    ) {
        CocosMessageBridge.setGuideLineOpacity(
            currentAssistLineType.element,
            guideLineOpacity.element
        )
    }


    /**
     * Posts the Ref boxes themselves, not copies. So syncGuideLineState uses the type and on flag
     * current when the GL task runs, unlike the per-slider appliers, which use a snapshot.
     */
    private fun postSyncGuideLineState(
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        currentAssistLineType: Ref.IntRef,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
    ) {
        if (isInit.element) return
        activity.runOnGlThread {
            syncGuideLineState(
                currentAssistLineType,
                isOpenAssistLine,
                guideLineOpacity,
                guideLineWidth,
                guideLineDensity,
                activity,
                assistBinding
            )
        }
    }


    /**
     * Runs on the GL thread. It applies the current type and on flag, keeps the controls visible,
     * then reads that type's stored opacity, width and density, because each type keeps its own
     * values on the bridge side.
     */
    private fun syncGuideLineState(
        currentAssistLineType: Ref.IntRef,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        activity: PaintActivity,
        assistBinding: PaintAssistBottomLayoutBinding,
    ) {
        // Applying the type comes before the reads, so the getters below return values for the
        // type just enabled.
        CocosMessageBridge.enableGuideLine(currentAssistLineType.element, isOpenAssistLine.element)
        CocosMessageBridge.setGuideLineCtrlVisible(true)
        guideLineOpacity.element = CocosMessageBridge.getGuideLineOpacity(currentAssistLineType.element)
        guideLineWidth.element = CocosMessageBridge.getGuideLineWidth(currentAssistLineType.element)
        guideLineDensity.element = CocosMessageBridge.getGuideLineDensity(currentAssistLineType.element)
        // Writes to the boxes happen on the GL thread before this post, and the UI task only reads
        // them to move the seekbars.
        activity.runOnUiThread {
            updateSeekbars(
                assistBinding,
                guideLineOpacity,
                guideLineWidth,
                guideLineDensity
            )
        }
    }


    /**
     * Scales each 0..1 box value to the 0..100 seekbar range, passing false as the second argument
     * as buildAssistPanel does. The boxes themselves are not changed.
     */
    private fun updateSeekbars(
        assistBinding: PaintAssistBottomLayoutBinding,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
    ) {
        assistBinding.thirdSeekbarLayout.setProgressAnimated(
            guideLineOpacity.element * 100,
            false
        )
        assistBinding.secondSeekbarLayout.setProgressAnimated(
            guideLineWidth.element * 100,
            false
        )
        assistBinding.seekbarLayout.setProgressAnimated(
            guideLineDensity.element * 100,
            false
        )
    }


    /**
     * Shows or rebuilds the sub-type row for grouped types. It looks only at currentType, which
     * callers pass in explicitly, and does nothing at all for types 0 and 1.
     */
    private fun updateButtons(
        assistBinding: PaintAssistBottomLayoutBinding,
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        currentType: Int,
    ) {
        // The row is cleared before buttons are added, so repeated calls, such as choosing tab 2
        // twice, never stack duplicate buttons. Group 2–4 gets three buttons that map to types 2,
        // 3 and 4.
        if (currentType in arrayOf(2, 3, 4)) {
            assistBinding.buttonLayout.clearButtons()
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.complex_guide_line_lean), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeTwo(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.complex_guide_line_triangle), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeThree(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.complex_guide_line_square), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeFour(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
        } else if (currentType in arrayOf(5, 6, 7, 8)) {
            // Group 5–8 gets four buttons, mapping in order to types 5, 6, 7 and 8.
            assistBinding.buttonLayout.clearButtons()
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.dashboard_line), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeFive(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.clock_line), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeSix(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.binoculars_line), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeSeven(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
            assistBinding.buttonLayout.addButton(
                getLocalizedString(R.string.periscope_line), dpToPxFloat(6f, activity), false, true, true
            ) { view, selected ->
                selectTypeEight(
                    currentAssistLineType, isInit, activity, isOpenAssistLine,
                    guideLineOpacity, guideLineWidth, guideLineDensity, assistBinding, view as TextView, selected as Boolean
                )
            }
        }
        // Covers both groups, so after any rebuild the row is slid into view.
        if (currentType in arrayOf(2, 3, 4, 5, 6, 7, 8)) {
            animatePanelSlide(assistBinding, true)
        }
    }


    /**
     * Button handler for type 2. It sets the type and syncs; the same pattern repeats for types 3
     * to 8 with only the stored number changing. The sync still respects isInit through
     * postSyncGuideLineState.
     */
    private fun selectTypeTwo(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 2
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    private fun selectTypeThree(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 3
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    private fun selectTypeFour(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 4
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    private fun selectTypeFive(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 5
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    private fun selectTypeSix(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 6
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    private fun selectTypeSeven(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 7
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    private fun selectTypeEight(
        currentAssistLineType: Ref.IntRef,
        isInit: Ref.BooleanRef,
        activity: PaintActivity,
        isOpenAssistLine: Ref.BooleanRef,
        guideLineOpacity: Ref.FloatRef,
        guideLineWidth: Ref.FloatRef,
        guideLineDensity: Ref.FloatRef,
        assistBinding: PaintAssistBottomLayoutBinding,
        it: TextView,
        selected: Boolean,
    ) {
        currentAssistLineType.element = 8
        postSyncGuideLineState(
            isInit,
            activity,
            currentAssistLineType,
            isOpenAssistLine,
            guideLineOpacity,
            guideLineWidth,
            guideLineDensity,
            assistBinding
        )
    }


    /**
     * Animates from the row's current offset, so a hide that interrupts a show carries on from
     * where the row is. Shown means a translation of 0; hidden means pushed down by its own
     * measured height. Before measurement that height is 0, so both targets are the same.
     */
    private fun animatePanelSlide(assistBinding: PaintAssistBottomLayoutBinding, isShow: Boolean) {
        ValueAnimator.ofFloat(
            assistBinding.buttonLayout.translationY,
            if (isShow) 0f else assistBinding.buttonLayout.measuredHeight.toFloat()
        ).apply {
            addUpdateListener { updatePanelTranslation(assistBinding, it) }
            // 200 ms, with the interpolator shared from AnimationCurves.
            duration = 200
            interpolator = AnimationCurves.getInterpolator()
            start()
        }
    }


    /**
     * Called on each animation frame. It moves the seekbar layout along with the button row, so
     * the two stay a fixed distance apart.
     */
    private fun updatePanelTranslation(
        assistBinding: PaintAssistBottomLayoutBinding,
        it: ValueAnimator,
    ) {
        assistBinding.buttonLayout.translationY = it.animatedValue as Float
        // The seekbar sits one row height above the row's offset. For example, with a 120 px row,
        // shown (0) puts the seekbar at −120, and hidden (120) puts it back at 0.
        val offsetY = assistBinding.buttonLayout.translationY -
                assistBinding.buttonLayout.measuredHeight
        assistBinding.seekbarLayout.translationY = offsetY
    }
}
