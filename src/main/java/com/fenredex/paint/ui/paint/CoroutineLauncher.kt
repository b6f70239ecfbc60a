/*
 * Runs the paint screen's bottom tool area. Two frames, currIdleFrameLayout and
 * currWorkFrameLayout, trade places through swapIdleWorkLayout, which fades the idle frame in and
 * then swaps the references, so the content just shown ends up in the work frame.
 * refreshTopLevelContent builds a panel for the current bottomActionType, addCurrentBottomToStack
 * saves one into pendingStack, and resumeBottomStack brings it back while PaintToolbarKt's
 * transitioning flag is held. handleBackNavigation collapses the expandView sheet and resets the
 * mode. refreshSyncBarContent shows and hides a notice bar one animation at a time, through the
 * file-level syncBarAnimating flag and the pendingSyncTasks queue; the file also sets up the
 * floating control, the timeline, the colour pickers and the cached layer list.
 */
package com.fenredex.paint.ui.paint

import app.common.hasProVip
import app.common.isTablet
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.opengl.GLSurfaceView
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GravityCompat
import androidx.core.view.forEach
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.common.getPreference
import app.common.setOnAvoidShakeClickListener
import app.common.setPreference
import app.databinding.ColorPlaneBinding
import app.databinding.ToolsBottomRecyclerBinding
import com.fenredex.paint.R
import drawable.GradientBackgroundDrawable
import app.paint.layer.AppPaths
import app.view.animateBackgroundColor
import app.view.animateGone
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.findViewByType
import app.view.ColorKt.invert
import app.view.maxInt
import app.view.setTintColor
import app.view.toggleVisibilityInvisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.ui.slideview.MemberCenterSlideView
import com.renlefen.data.BottomBackStackInfo
import com.renlefen.data.LayerModel
import com.renlefen.data.ToolsArchiveKt.getPofiCreateToolsTempArchiveFolder
import com.renlefen.ui.widget.PofiTimelineHeaderLayout
import com.renlefen.ui.widget.UnityPropsFrameLayout
import com.renlefen.ui.widget.UnitySingleSelectorView
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.view.ColorKt.withAlpha

/**
 * Last layer-list JSON from the bridge. loadLayerModels parses it as a cache and replaces it
 * whenever it queries the bridge again.
 */
var sketchLayersJson: String? = null
/**
 * The visibility the sync bar was last set to. refreshSyncBarContent compares the requested state
 * with it to choose a transition path.
 */
private var syncBarVisible = false
/**
 * Set by each applied refreshSyncBarContent call and cleared only by a delayed step that finds
 * pendingSyncTasks empty. While it is set, calls made without immediate are queued.
 */
var syncBarAnimating = false
/**
 * FIFO of deferred sync-bar updates. Each finishing animation step removes the head and runs it,
 * which replays the call with immediate set.
 */
val pendingSyncTasks = ArrayList<Runnable>()

/**
 * Cross-fades the idle frame in and the work frame out over 200 ms, then swaps the two references.
 * onStart runs before the animator starts. onEnd runs at the end but before the swap, so inside
 * onEnd currWorkFrameLayout is still the outgoing frame and currIdleFrameLayout the incoming one.
 */
fun PaintActivity.swapIdleWorkLayout(
    onStart: ((Unit) -> Unit)? = null,
    onUpdate: ((Float) -> Unit)? = null,
    onEnd: ((Unit) -> Unit)? = null
) {
    // The incoming frame is placed against the sheet before it becomes visible.
    layoutDoWorkArea(currIdleFrameLayout)

    onStart?.invoke(Unit)

    // Animating from 0 to 1 only supplies animatedFraction. Example: at fraction 0.3 the idle
    // frame has alpha 0.3 and the work frame 0.7.
    ValueAnimator.ofInt(0, 1).apply {
        duration = 200
        addUpdateListener {
            onUpdate?.invoke(animatedFraction)
            currIdleFrameLayout.alpha = animatedFraction
            currWorkFrameLayout.alpha = 1 - animatedFraction

            currIdleFrameLayout.requestLayout()
            currIdleFrameLayout.invalidate()
            currWorkFrameLayout.requestLayout()
            currWorkFrameLayout.invalidate()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                currIdleFrameLayout.alpha = 0f
                currIdleFrameLayout.animateVisible(0)
                // Any GLSurfaceView in the outgoing frame is scaled to zero for the length of the
                // fade, and onAnimationEnd scales it back to full size.
                findViewByType(
                    currWorkFrameLayout,
                    GLSurfaceView::class.java
                )?.apply {
                    scaleX = 0f
                    scaleY = scaleX
                }
                // Full-size blocker views tagged BLOCK_VIEW cover both frames. Their click
                // listeners do nothing, so taps land on the blockers instead of the panels
                // underneath while the fade runs.
                currWorkFrameLayout.addView(View(activity).apply {
                    tag = "BLOCK_VIEW"
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setOnClickListener(WorkBlockViewClickListener)
                })
                currIdleFrameLayout.addView(View(activity).apply {
                    tag = "BLOCK_VIEW"
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    setOnClickListener(IdleBlockViewClickListener)
                })
            }

            override fun onAnimationEnd(animation: Animator) {
                findViewByType(
                    currWorkFrameLayout,
                    GLSurfaceView::class.java
                )?.apply {
                    scaleX = 1f
                    scaleY = scaleX
                }
                onEnd?.invoke(Unit)
                currWorkFrameLayout.animateGone(0)
                currWorkFrameLayout.setPadding(0, 0, 0, 0)

                // After the swap, the frame that was just faded in becomes the work frame. The
                // faded-out frame, now gone and with no padding, becomes the idle frame.
                val tempIdle = currIdleFrameLayout
                currIdleFrameLayout = currWorkFrameLayout
                currWorkFrameLayout = tempIdle

                // findViewWithTag returns the first match, so one blocker is removed per frame. If
                // onEnd already emptied a frame, the lookup returns null and nothing happens.
                currIdleFrameLayout.findViewWithTag<View>("BLOCK_VIEW")?.let {
                    currIdleFrameLayout.removeView(it)
                }

                currWorkFrameLayout.findViewWithTag<View>("BLOCK_VIEW")?.let {
                    currWorkFrameLayout.removeView(it)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }.start()
}

/**
 * Counterpart of removeBottomLayoutChildAdapter. It walks the tree depth first and gives each
 * RecyclerView the adapter stored for it. A RecyclerView with no entry in the map gets a null
 * adapter, and views nested inside a RecyclerView are not visited.
 */
internal fun restoreRecyclerAdapters(
    adapters: HashMap<View, RecyclerView.Adapter<*>>,
    container: ViewGroup
) {
    for (i in 0 until container.childCount) {
        val child = container.getChildAt(i)
        if (child is RecyclerView) {
            val previousAdapter = adapters[child]
            child.adapter = previousAdapter
        } else if (child is ViewGroup) {
            restoreRecyclerAdapters(adapters, child)
        }
    }
}

/**
 * Saves the work frame's first child together with the sheet's heights, offsets, scroll flags, the
 * frame padding and the current mode, so that resumeBottomStack can rebuild the same state later.
 * An empty work frame saves nothing.
 */
fun PaintActivity.addCurrentBottomToStack() {
    if (currWorkFrameLayout.childCount == 0) {
        return
    }
    pendingStack.add(
        BottomBackStackInfo(
            view = currWorkFrameLayout.getChildAt(0),
            contentTranslateHeight = binding.expandView.dynamicFeatureHeight,
            historyTranslateY = binding.expandView.currTranslateY,
            actionType = bottomActionType,
            bottomScrollEnable = binding.expandView.canScrollLevelEnable,
            paddingInfo = Rect(
                currWorkFrameLayout.paddingLeft,
                currWorkFrameLayout.paddingTop,
                currWorkFrameLayout.paddingRight,
                currWorkFrameLayout.paddingBottom
            ),
            bottomToolbarMiddleTranslateY = binding.expandView.middleTranslateY
        )
    )
}

/**
 * Inflates the tool list without attaching it, so the caller adds it. It uses either a five-column
 * grid that fills the height or a horizontal list, and adds item spacing that depends on the
 * device, the item count and the orientation.
 */
fun PaintActivity.inflateToolRecyclerBinding(
    context: Context,
    viewGroup: ViewGroup,
    isScrollHorizontal: Boolean = true,
    isGridHeightMatch: Boolean = false,
): ToolsBottomRecyclerBinding {
    return ToolsBottomRecyclerBinding.inflate(
        LayoutInflater.from(context),
        viewGroup,
        false
    ).apply {
        if (isGridHeightMatch) {
            root.layoutParams = root.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            recyclerView.layoutManager =
                GridLayoutManager(context, 5)
        } else {
            recyclerView.layoutManager =
                LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )
        }
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Without an adapter there is no item count to decide on, so no offset is added.
                val adapter = parent.adapter
                if (adapter == null) {
                    return
                }
                // Tablets, lists with more than four items, and non-horizontal use get fixed
                // spacing. Only a phone's horizontal list of up to four items goes on to be
                // centred below.
                if (isTablet()
                    || adapter.itemCount > 4 || !isScrollHorizontal
                ) {
                    if (isGridHeightMatch) {
                        outRect.top +=
                            dpToPxInt(2f, context)
                        outRect.bottom +=
                            dpToPxInt(2f, context)
                        outRect.left +=
                            dpToPxInt(2f, context)
                        outRect.right +=
                            dpToPxInt(2f, context)
                    } else {
                        // In a list, every item gets 2 dp on each side. The last item is the
                        // exception: its right gap is 4 dp on a phone or 10 dp on a tablet.
                        val pos = parent.getChildAdapterPosition(view)
                        if (pos == adapter.itemCount - 1) {
                            outRect.left +=
                                dpToPxInt(2f, context)
                            val additional =
                                if (isTablet()) 10f else 4f
                            outRect.right +=
                                dpToPxInt(additional, context)
                        } else {
                            outRect.left +=
                                dpToPxInt(2f, context)
                            outRect.right +=
                                dpToPxInt(2f, context)
                        }
                    }
                    return
                }
                // The space left is the activity root's measured width minus the items' declared
                // widths. Example: a 1080 px root with four items of 200 px leaves 280 px. At
                // density 3 the first item's left inset is 140 − 120 = 20 px, and each other item
                // gets 2 dp.
                val availableWidth =
                    this@inflateToolRecyclerBinding.binding.root.measuredWidth - adapter.itemCount * view.layoutParams.width
                // When the items already fill the width there is nothing to centre, so no offset
                // is added.
                if (availableWidth <= 0) {
                    return
                }
                // Only the first item carries the centring inset, and overscroll is turned off for
                // this short list.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left += ((availableWidth / 2) - dpToPxInt(40f, context))
                    recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
                } else {
                    outRect.left += dpToPxInt(2f, context)
                }
                outRect.right += dpToPxInt(2f, context)
            }
        })
    }
}

/**
 * Takes the larger of fillTopTranslateY and a second value, and hands it to
 * positionBottomToolContent as the content offset. The second value is dynamicMaxTranslateY when
 * middle scrolling is on, or currTranslateY otherwise.
 */
fun PaintActivity.layoutDoWorkArea(doWorkLayout: FrameLayout) {
    var miniTranslateY = binding.expandView.fillTopTranslateY
    val maxTranslateY =
        if (binding.expandView.canScrollMiddle) {
            binding.expandView.dynamicMaxTranslateY
        } else {
            binding.expandView.currTranslateY
        }
    positionBottomToolContent(doWorkLayout, maxInt(miniTranslateY, maxTranslateY))
}

/**
 * Sets the bottom tool content's top margin to 34 dp plus translateY, capped at the sheet height
 * less its toolbar height. Example: with a 1200 px sheet and a 150 px toolbar, translateY 900
 * gives min(900, 1050) = 900, so the margin is 34 dp + 900 px. A translateY of 1100 stops at 1050.
 */
fun PaintActivity.positionBottomToolContent(doWorkLayout: FrameLayout, translateY: Int) {
    val p = binding.bottomToolContentRoot.layoutParams
    if (p is ViewGroup.MarginLayoutParams) {
        val marginPx = translateY.coerceAtMost(
            ((binding.expandView.measuredHeight
                    - binding.expandView.BOTTOM_FEATURE_TOOLBAR_HEIGHT))
        )
        p.setMargins(
            p.leftMargin,
            dpToPxInt(34f, this) + marginPx,
            p.rightMargin,
            p.bottomMargin
        )
    }
    // Reassigning the params applies the new margin. Params that are not margin params are passed
    // back unchanged.
    binding.bottomToolContentRoot.layoutParams = p

    // With middle scrolling on, the frame is shifted by the sheet's current distance from its
    // dynamic maximum. Its padding is cleared in either case.
    if (binding.expandView.canScrollMiddle) {
        doWorkLayout.translationY =
            (binding.expandView.currTranslateY - binding.expandView.dynamicMaxTranslateY).toFloat()
    }
    doWorkLayout.setPadding(0, 0, 0, 0)
}

/**
 * 检查动画播放状态
 */
fun PaintActivity.checkAniPlaying() {
    // The pause state is read inside runOnGlThread. The icon is always set via runOnUiThread,
    // whichever thread the action runs on.
    runOnGlThread {
        if (CocosMessageBridge.aniIsPaused()) {
            runOnUiThread {
                binding.timelineHeader.getTimelineBinding().timelinePlay.setImageResource(R.mipmap.ic_timeline_play)
            }
        } else {
            runOnUiThread {
                binding.timelineHeader.getTimelineBinding().timelinePlay.setImageResource(R.mipmap.ic_timeline_pause)
            }
        }
    }
}

/**
 * Opens the member centre unless one is already on top of slideViewStack, so repeated calls do not
 * stack copies. The callback sets isVip and closes the view only when hasProVip accepts the user.
 * The value returned is isVip as read after show2 returns.
 */
fun PaintActivity.ensureProVipChecked(): Boolean {
    if (!isVip) {
        if (slideViewStack.isEmpty() || (!slideViewStack.isEmpty() && slideViewStack.peek() !is MemberCenterSlideView)) {
            MemberCenterSlideView(this) { view, userSelf ->
                if (hasProVip(userSelf)) {
                    isVip = true
                    view.onBackPressed2()
                }
            }.show2()
        }
    }
    return isVip
}

fun PaintActivity.startBottomActionTypeLoop(bottomActionType: PaintMode) {
    // On tablets its plane is closed once. On phones, handleBackNavigation is retried every 100 ms
    // for as long as bottomActionType still equals the given type, so the loop only ends when the
    // type changes.
    MainScope().launch {
        if (isTablet()) {
            PaintPlaneManager.hidePlane(this@startBottomActionTypeLoop, bottomActionType)
            // Transform and Style also clear animating and call refreshAllLayers before the
            // coroutine ends.
            if (bottomActionType == PaintMode.Transform || bottomActionType == PaintMode.Style) {
                animating = false
                refreshAllLayers()
            }
            return@launch
        }
        // On phones only Transform clears animating before the loop; Style does not.
        if (bottomActionType == PaintMode.Transform) {
            animating = false
        }
        // The this@ label reads the activity's property, which the parameter of the same name
        // shadows. Without the label, the comparison would test the parameter against itself.
        while (this@startBottomActionTypeLoop.bottomActionType == bottomActionType) {
            this@startBottomActionTypeLoop.handleBackNavigation()
            delay(100)
        }
    }
}

/**
 * Saves only when back exits the screen, no bottom transition is running, and auto-save is
 * enabled.
 */
fun PaintActivity.autoSaveIfNeeded() {
    if (isExitOnBack && !PaintToolbarKt.isTransitioning()) {
        if (isAutoSaveEnabled) {
            save(false, true)
        }
    }
}

/**
 * Hands the layer models to the callback synchronously. They come from the cached JSON when the
 * cache is allowed and parses. Otherwise they come from a fresh bridge query, which also replaces
 * the cache.
 */
fun PaintActivity.loadLayerModels(
    useCache: Boolean = true,
    layerModels: (List<LayerModel>) -> Unit
) {
    var cachedLayers: List<LayerModel>?

    try {
        cachedLayers = Gson().fromJson(
            sketchLayersJson,
            object : TypeToken<List<LayerModel>>() {}.type
        )
    } catch (e: Exception) {
        cachedLayers = null
    }

    if (!useCache || cachedLayers == null) {
        sketchLayersJson = CocosMessageBridge.getSketchLayers()
        // This parse is not wrapped in a try, so malformed JSON from the bridge throws to the
        // caller.
        val refreshedLayers: List<LayerModel> = Gson().fromJson(
            sketchLayersJson,
            object : TypeToken<List<LayerModel>>() {}.type
        )
        layerModels(refreshedLayers)
    } else {
        layerModels(cachedLayers)
    }
}


/**
 * Sets up the floating control: its snap size of 40 × 88 dp, the two divider backgrounds, and how
 * the control reacts as its snap fraction changes.
 */
fun PaintActivity.initFloatControl() {
    binding.moveLayout.adsorptionSize = Size(
        dpToPxInt(40f, this),
        dpToPxInt(88f, this)
    )
    binding.dividerOne.background = createRoundedGradient(
        -14935010,
        dpToPxFloat(20f, this@initFloatControl)
    )
    binding.dividerTwo.background = createRoundedGradient(
        withAlpha(
            Color.WHITE, 0.8f
        ),
        dpToPxFloat(2f, this@initFloatControl)
    )
    // At fraction 0 the second slider and the function buttons are enabled and the toolbar is
    // fully shown. As the fraction rises, the toolbar fades out and frameEight fades in. Toolbar
    // children stay enabled only while the toolbar's alpha is exactly 1.
    binding.moveLayout.adsorptionFractionFunction = { fraction: Float, adsorptionGravity: Int? ->
        binding.seekBarTwo.isEnabled = fraction == 0f
        binding.floatFunctionLayout.forEach { it.isEnabled = fraction == 0f }
        if (adsorptionGravity != null) {
            // When a gravity is reported, dividerThree is re-anchored to the parent's start or end
            // to match that side. Both horizontal constraints are cleared first, so only one side
            // holds.
            ConstraintSet().apply {
                clone(binding.moveLayout)
                clear(binding.dividerThree.id, ConstraintSet.END)
                clear(binding.dividerThree.id, ConstraintSet.START)
                connect(
                    binding.dividerThree.id,
                    if (adsorptionGravity == GravityCompat.START)
                        ConstraintSet.START else ConstraintSet.END,
                    ConstraintSet.PARENT_ID,
                    if (adsorptionGravity == GravityCompat.START)
                        ConstraintSet.START else ConstraintSet.END
                )
            }.applyTo(binding.moveLayout)
        }
        binding.floatToolbarLinearLayout.alpha = 1 - fraction
        binding.frameEight.alpha = fraction
        binding.floatToolbarLinearLayout.forEach { it.isEnabled = binding.floatToolbarLinearLayout.alpha == 1f }
        binding.dividerThree.updateLayoutParams<ViewGroup.LayoutParams> {
            width = (AppPaths.getIntEvaluator().evaluate(
                fraction,
                binding.moveLayout.initSize.width,
                dpToPxInt(8f, this@initFloatControl)
            ))
        }
        if (fraction == 1f) {
            binding.moveLayout.maxMoveX = dpToPxInt(4f, this)
            binding.moveLayout.minMoveX = dpToPxInt(4f, this)
            binding.moveLayout.maxMoveY = dpToPxInt(4f, this)
            binding.moveLayout.minMoveY = dpToPxInt(4f, this)
        } else {
            binding.moveLayout.maxMoveX = dpToPxInt(4f, this)
            binding.moveLayout.minMoveX = dpToPxInt(4f, this)
            binding.moveLayout.maxMoveY = -dpToPxInt(160f, this)
            binding.moveLayout.minMoveY = -dpToPxInt(160f, this)
        }
    }
    // The starting limits match the case below fraction 1, so they hold before any fraction is
    // reported.
    binding.moveLayout.maxMoveX = dpToPxInt(4f, this)
    binding.moveLayout.minMoveX = dpToPxInt(4f, this)
    binding.moveLayout.maxMoveY = -dpToPxInt(160f, this)
    binding.moveLayout.minMoveY = -dpToPxInt(160f, this)
}

/**
 * Wires the timeline header: its colours, the I-frame icon, and a listener that forwards
 * play/pause and settled frame changes to the bridge on the GL thread.
 */
fun PaintActivity.setupTimeline() {

    binding.timelineHeader.activeFrameColor = -13449729
    binding.timelineHeader.getTimelineBinding().markIFrame.setImageResource(R.mipmap.ic_timeline_iframe_2d_unactive)
    binding.timelineHeader.timelineListener =
        object : PofiTimelineHeaderLayout.TimelineHeaderListenerAdapter() {
            // Only I-frame marking reaches runOnGlThread, and the result is always false.
            override fun onMarkIFrameClick(frameIndex: Int, isIFrame: Boolean): Boolean {
                if (!isIFrame) {
                    return false
                }
                runOnGlThread {
                }
                return false
            }

            override fun onVolumeClick() {

            }

            // Toggles play/pause. checkAniPlaying also uses runOnGlThread and is queued after the
            // toggle, so the icon reflects the new state.
            override fun onPlayClick() {
                runOnGlThread {
                    if (CocosMessageBridge.aniIsPaused()) {
                        CocosMessageBridge.aniPlay()
                        return@runOnGlThread
                    }
                    CocosMessageBridge.aniPause()
                }
                this@setupTimeline.checkAniPlaying()
            }

            override fun onFrameChanged(
                frameIndex: Int,
                playing: Boolean,
                fromRollback: Boolean,
                fromHeader: Boolean,
                finished: Boolean,
            ) {
                // Frame changes that are not yet finished are ignored. Only the settled index is
                // sent to the bridge.
                if (!finished) {
                    return
                }
                runOnGlThread {
                    CocosMessageBridge.aniMoveFrameIndex(frameIndex)
                }
            }
        }
}


/**
 * Builds the panel for the current bottomActionType. When no levels are stacked or the mode is
 * None, both frames and frameThree are emptied first, so the new panel starts from empty frames.
 */
fun PaintActivity.refreshTopLevelContent() {
    // 先更新自己
    if (backStackDepth == 0 || bottomActionType == PaintMode.None) {
        currWorkFrameLayout.removeAllViews()
        currIdleFrameLayout.removeAllViews()
        binding.frameThree.removeAllViews()
    }

    when (bottomActionType) {
        PaintMode.Overview -> {
            // The thumbnail is written on the GL thread. exportArchiveThumbnail then posts the
            // overview setup to the UI thread.
            runOnGlThread {
                exportArchiveThumbnail()
            }
        }

        PaintMode.Canvas -> {
            PaperTextureKt.showCanvasPaperPanel(this)
        }

        PaintMode.CanvasColorFilter -> {
            showFilterPanel()
        }

        PaintMode.AddMaterial -> {
            with(MaterialPanelHelper) { showMaterialMenu() }
        }

        PaintMode.AddObject -> {
            AddObjectMenus.showAddObjectMenu(this)
        }

        PaintMode.Transform -> {
            // A tablet's transform icon opens the mode (showActionPlane): the engine's transform
            // begins here, and its plane and bar follow, as the phone's transform feature does.
            if (isTablet()) PaintTransformPanel.setTransformPanelVisible(this, false)
            else buildImageToolbar(this)
        }

        PaintMode.PreferenceSetting -> {
            PaintSettingsMenus.showPreferenceMenu(this@refreshTopLevelContent)
        }

        PaintMode.Assist -> {
            BottomAssistPanel.showBottomAssist(this)
        }

        PaintMode.Style -> {
            // A phone opens the styles from openStyle itself; its sheet then sets this mode.
            if (isTablet()) LayerStylePanels.setupBottomRecycler(this)
        }

        PaintMode.Select -> {
            // A phone opens the selection from its feature bar itself (selectMode); its panel then sets this mode.
            if (isTablet()) SelectModeKt.selectMode(this)
        }

        PaintMode.SelectUnityLayer -> {
            // A phone opens the picker from selectUnityLayerClick itself. A tablet's picker is a page, not a plane:
            // its mode ends as it closes (Cancel, Clear, back), so that the icon opens it again.
            if (isTablet()) UnityLayerSelector.getSelectUnityLayerSlideView(this) { slideView ->
                slideView.addDismissListener { bottomActionType = PaintMode.None }
                slideView.show()
            }
        }

        PaintMode.SaveAndShare -> {
            // A phone opens the panel from saveClick itself, which then sets this mode.
            if (isTablet()) saveAndShare()
        }

        PaintMode.Layer -> {
            runOnGlThread {
                showLayerPanel()
            }
        }

        PaintMode.BrushPicker -> {
            with(BrushPickerPanel) { brushPickerPlane() }
        }

        PaintMode.BrushEditor -> {
            BrushEditorHelper.showBrushEditor(this)
        }

        PaintMode.BrushColorPicker -> {
            runOnUiThread {
                showBrushColorPicker()
            }
        }

        PaintMode.LayerBackgroundPicker -> {
            runOnUiThread {
                showLayerBackgroundPicker()
            }
        }

        else -> {}
    }
}

/**
 * Opens the layer background colour picker, or returns at once when no toolListener is set. The
 * starting colour comes from the listener, and each change is sent back to it with false.
 */
private fun PaintActivity.showLayerBackgroundPicker() {
    val listener = toolListener ?: return
    // The uuid captured here lets SyncBarAttachListener clear toolListener on detach only if
    // currentUuid has not changed since.
    val uuid = currentUuid
    buildSimpleToolbar(this)
    binding.expandView.canScrollLevelEnable = binding.expandView.canScrollLevelEnable or 2
    currIdleFrameLayout.removeAllViews()

    binding.expandView.canScrollLevelEnable = binding.expandView.canScrollLevelEnable or 2
    val colorPlane = ColorPlaneBinding.inflate(LayoutInflater.from(this), currIdleFrameLayout, false)
    val initialColor = listener.currentColor()
    // The picker's second colour is the inverse of the first.
    ColorPaletteUtils.bindColorPicker(
        this@showLayerBackgroundPicker,
        initialColor,
        invert(initialColor),
        { right, color, flag ->
            listener.onColorChanged(color, false)
        }, colorPlane
    )

    colorPlane.root.addOnAttachStateChangeListener(SyncBarAttachListener(uuid, this))
    // On tablets the picker is a plane, over the Layers plane that a back leads to; its bar hid the sliders
    // (clearToolbars), which come back when it closes.
    if (isTablet()) {
        colorPlane.root.addOnAttachStateChangeListener(DetachCleanupListener(this))
        showColorPlane(PaintMode.LayerBackgroundPicker, colorPlane)
        return
    }
    // On a phone the idle frame is emptied again, so the picker is its only child before the swap
    // fades it in.
    currIdleFrameLayout.removeAllViews()
    currIdleFrameLayout.addView(colorPlane.root)
    this@showLayerBackgroundPicker.swapIdleWorkLayout()
}

/**
 * Writes a PNG of the canvas into the archive's temp folder, under loadedUuid, named by
 * resolveTargetId. It then posts the overview setup to the UI thread.
 */
private fun PaintActivity.exportArchiveThumbnail() {
    val uuid = paintArchive?.getArchiveUUID() ?: ""
    val tmpFolder =
        getPofiCreateToolsTempArchiveFolder(
            this@exportArchiveThumbnail,
            uuid
        )
    val loadedUuidFolder = File(tmpFolder, loadedUuid)
    // The size keeps the archive's aspect ratio at 300 px wide, since width / 2 / (width / 600) =
    // 300. Example: a 2000 × 1500 archive gives a scale of 3.33, so the thumbnail is 300 × 225.
    val scale0 =
        ((paintArchive?.getArchiveSize()?.getWidth()?.toInt()
            ?: 0) / 600f)
    val w =
        (paintArchive?.getArchiveSize()?.getWidth()
            ?.toInt() ?: 0) / 2 / scale0
    val h =
        (paintArchive?.getArchiveSize()?.getHeight()
            ?.toInt() ?: 0) / 2 / scale0
    CanvasCaptureHelper.Instance.saveCanvasPng(
        this@exportArchiveThumbnail,
        w.toInt(),
        h.toInt(),
        File(
            loadedUuidFolder,
            this@exportArchiveThumbnail.resolveTargetId() + ".png"
        ).absolutePath
    )
    runOnUiThread {
        notifyArchiveExported()
    }
}

private fun PaintActivity.notifyArchiveExported() {
    setupOverview()
}

private fun PaintActivity.showLayerPanel() {
    LayerPanelBinder.showLayerList(this@showLayerPanel)
}

/**
 * Opens the brush colour picker, seeded with the last picked left and right colours from
 * preferences, and routes each choice through onBrushColorPicked. Tablets get a plane; phones put
 * the picker in the idle frame and swap it in.
 */
private fun PaintActivity.showBrushColorPicker() {
    binding.expandView.canScrollLevelEnable = binding.expandView.canScrollLevelEnable or 2
    currIdleFrameLayout.removeAllViews()

    binding.expandView.canScrollLevelEnable = binding.expandView.canScrollLevelEnable or 2
    val colorPlane = ColorPlaneBinding.inflate(LayoutInflater.from(this), currIdleFrameLayout, false)
    ColorPaletteUtils.bindColorPicker(
        this@showBrushColorPicker,
        getPreference("last_pick_brush_color_left", -16777216),
        getPreference("last_pick_brush_color_right", -1),
        { right, color, flag ->
            onBrushColorPicked(right, color, flag)
        }, colorPlane
    )
    // On tablets the picker is a plane beside the sliders.
    if (isTablet()) {
        showColorPlane(PaintMode.BrushColorPicker, colorPlane)
        return
    }
    // As on the layer background picker, the idle frame is emptied so the picker is its only child
    // before the swap.
    currIdleFrameLayout.removeAllViews()
    currIdleFrameLayout.addView(colorPlane.root)
    this@showBrushColorPicker.swapIdleWorkLayout()
}

/**
 * A colour picker's plane: a long mode (the palettes) scrolls within the 456 dp that PanelAnimatorListener caps a plane
 * at, less the 106 dp of the colours and tabs above it.
 */
private fun PaintActivity.showColorPlane(mode: PaintMode, colorPlane: ColorPlaneBinding) {
    (colorPlane.contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
        constrainedHeight = true
        matchConstraintMaxHeight = dpToPxInt(456f - 106f, this@showColorPlane)
    }
    PaintPlaneManager.showPlane(this, mode, PanelAnchor.TopView, colorPlane.root)
}

/**
 * Applies a picked brush colour. It redraws the toolbar swatch as a 13 dp rounded fill with a 2 dp
 * translucent white stroke, and stores the colour under a preference key chosen by right. If no
 * view carries the swatch tag, the redraw is skipped.
 */
private fun PaintActivity.onBrushColorPicked(
    right: Boolean,
    color: Int,
    flag: Boolean,
) {
    // isCanSwitchPage follows which side was picked.
    isCanSwitchPage = right
    val hsv = FloatArray(3).apply {
        Color.colorToHSV(color, this)
    }

    setBrushColor(color, flag)

    val brushColorView =
        binding.toolbar.findViewWithTag<View>("brush_color_view") as ImageView?
    brushColorView?.setImageDrawable(
        GradientBackgroundDrawable(
            fillColor = color,
            radius = dpToPxFloat(13f, brushColorView!!.context),
            strokeStops = arrayOf(
                GradientBackgroundDrawable.GradientStop(
                    withAlpha(Color.WHITE, 0.55f),
                    dpToPxFloat(2f, brushColorView!!.context)
                )
            )
        )
    )

    if (right) {
        setPreference("last_pick_brush_color_left", color)
    } else {
        setPreference("last_pick_brush_color_right", color)
    }
}

/**
 * Back handling for the bottom sheet. With more than one level open and saved panels still in
 * pendingStack, it only lowers backStackDepth by one. Otherwise it collapses the sheet to
 * topOffset over 250 ms and ends with mode None and depth 0.
 */
fun PaintActivity.handleBackNavigation() {
    // Ignored while a bottom transition runs, so it does not act in the middle of
    // resumeBottomStack's switch.
    if (PaintToolbarKt.isTransitioning()) {
        return
    }
    // The condition reduces to a depth greater than 1 with a non-empty pendingStack.
    if (backStackDepth > 1 && (backStackDepth <= 1 || !pendingStack.isEmpty())) {
        backStackDepth = backStackDepth - 1
        return
    }
    // The scroll levels are cleared and the feature height is reset to the toolbar height before
    // the sheet moves.
    binding.expandView.canScrollLevelEnable = 0
    binding.expandView.dynamicFeatureHeight = binding.expandView.BOTTOM_FEATURE_TOOLBAR_HEIGHT
    binding.expandView.animateToTranslateY(
        topOffset,
        250,
        1f,
        onStart = {
            binding.topTitle.takeIf {
                it.visibility == View.VISIBLE
            }?.let {
                setTopTitle()
            }
            currIdleFrameLayout.removeAllViews()
        },
        onChange = { animatedFraction ->
            // 1 - animatedFraction: 1f -> 0f
            binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
                // The width is (1 − fraction) × scale, passed through maxInt with 1. Example:
                // scale 120 at fraction 0.25 gives 90.
                width = maxInt(
                    1,
                    ((1 - animatedFraction) * this@handleBackNavigation.scale).toInt()
                )
            }
            binding.expandBackView.alpha = AppPaths.getFloatEvaluator().evaluate(
                animatedFraction, binding.expandBackView.alpha, 0f
            )
            if (binding.bigBottomContentHidden.visibility == View.VISIBLE) {
                binding.bigBottomContentHidden.alpha =
                    binding.expandBackView.alpha
            }
            if (binding.bigBottomContent.visibility == View.VISIBLE) {
                binding.bigBottomContent.alpha =
                    binding.expandBackView.alpha
            }
        },
        onEnd = {
            backStackDepth = 0
            // The frames drop the offset and padding the closed panel's sheet gave them, so the next panel opens in place.
            for (frame in arrayOf(currIdleFrameLayout, currWorkFrameLayout)) {
                frame.translationY = 0f
                frame.setPadding(0, 0, 0, 0)
            }
            this@handleBackNavigation.bottomActionType = PaintMode.None
        }
    )
}

/**
 * Shows or hides the sync bar and restyles it, one animation at a time. A call made while
 * syncBarAnimating is set, without immediate, is queued in pendingSyncTasks. Otherwise the call
 * applies now, and a delayed step later either runs the next queued call or clears
 * syncBarAnimating and ends the bar's transitions.
 */
fun PaintActivity.refreshSyncBarContent(
    show: Boolean,
    content: String,
    iconRes: ((TextView) -> Unit)? = null,
    styleCode: Int,
    centerAdsorb: Boolean,
    remove: ((View) -> Unit)? = null,
    immediate: Boolean = false,
) {
    if (syncBarAnimating && !immediate) {
        pendingSyncTasks.add(
            Runnable {
                refreshSyncBarContentDelayed(
                    show,
                    content,
                    iconRes,
                    styleCode,
                    centerAdsorb,
                    remove,
                )
            }
        )
        return
    }
    // cs holds the root's constraints and decides whether the bar itself shows. The inner
    // ConstraintSet, cloned from syncLayout, decides how the bar's children show.
    val cs = ConstraintSet()
    cs.clone(binding.root)
    val transitionSet = TransitionSet().apply {
        addTransition(ChangeBounds())
        ordering = TransitionSet.ORDERING_TOGETHER
    }
    ConstraintSet().apply {
        clone(binding.syncLayout)
        binding.closeSyncBar.setOnAvoidShakeClickListener {
            onSyncBarCloseClicked(it)
        }
        if (show) {
            // The rounded white background is created once and kept. Later calls only animate its
            // colour.
            if (binding.syncLayout.background == null) {
                binding.syncLayout.background = createRoundedGradient(
                    Color.WHITE,
                    dpToPxFloat(12f, activity)
                )
            }
            setVisibility(
                binding.closeSyncBar.id,
                if (centerAdsorb) View.VISIBLE else View.INVISIBLE
            )
            // Codes 1 to 4 each set the bar colour (animated over 200 ms), the close icon tint and
            // the label colour. Any other code, such as the 0 the close button sends, keeps the
            // previous colours.
            when (styleCode) {
                1 -> {
                    animateBackgroundColor(
                        binding.syncLayout,
                        -16222024, 200
                    )
                    setTintColor(
                        binding.closeSyncBar,
                        Color.BLACK
                    )
                    binding.labelThree.setTextColor(
                        withAlpha(Color.BLACK, 0.9f)
                    )
                }

                2 -> {
                    animateBackgroundColor(
                        binding.syncLayout,
                        -184272, 200
                    )
                    setTintColor(
                        binding.closeSyncBar,
                        Color.WHITE
                    )
                    binding.labelThree.setTextColor(
                        Color.WHITE
                    )
                }

                3 -> {
                    animateBackgroundColor(
                        binding.syncLayout,
                        -13577896, 200
                    )
                    setTintColor(
                        binding.closeSyncBar,
                        Color.BLACK
                    )
                    binding.labelThree.setTextColor(
                        withAlpha(Color.BLACK, 0.9f)
                    )
                }

                4 -> {
                    animateBackgroundColor(
                        binding.syncLayout,
                        -22528, 200
                    )
                    setTintColor(
                        binding.closeSyncBar,
                        Color.BLACK
                    )
                    binding.labelThree.setTextColor(
                        withAlpha(Color.BLACK, 0.9f)
                    )
                }
            }
            binding.labelThree.text = content
            cs.setVisibility(binding.syncLayout.id, View.VISIBLE)
            // The leading icon shows only when remove is given, and remove is also the whole bar's
            // click action. The side button shows only when iconRes is given, and iconRes
            // configures it.
            setVisibility(
                binding.iconImage.id,
                if (remove == null) View.GONE else View.VISIBLE
            )
            setVisibility(
                binding.syncWithButton.id,
                if (iconRes == null) View.GONE else View.VISIBLE
            )
            if (iconRes != null) {
                iconRes(binding.syncWithButton)
            }
            binding.syncLayout.setOnAvoidShakeClickListener(remove)
        } else {
            // Hiding drops the long-click handler and marks the bar gone in the root set.
            binding.syncLayout.setOnLongClickListener(null)
            cs.setVisibility(
                binding.syncLayout.id,
                View.GONE
            )
        }
        // Three paths follow. Hiding a visible bar animates the content change now, collapses the
        // bar in the root 500 ms later, and runs the next step 500 ms after that. Showing a hidden
        // bar shows it in the root now, animates the content after 500 ms, and runs the next step
        // 500 ms later. With visibility unchanged, the content animates now and the next step
        // follows after 500 ms.
        if (syncBarVisible != show) {
            if (syncBarVisible) {
                MainScope().launch {
                    delay(500)
                    TransitionSet()
                        .addTransition(Fade(Fade.OUT))
                        .addTransition(Fade(Fade.IN))
                        .addTransition(ChangeBounds()).let {
                            MainScope().launch {
                                delay(500)
                                if (pendingSyncTasks.isNotEmpty()) {
                                    pendingSyncTasks.removeAt(0).run()
                                } else {
                                    syncBarAnimating = false
                                    TransitionManager.endTransitions(binding.syncLayout)
                                }
                            }
                            TransitionManager.beginDelayedTransition(binding.syncLayout, it)
                        }
                    cs.applyTo(binding.root)
                }
                TransitionManager.beginDelayedTransition(binding.syncLayout, transitionSet)
                applyTo(binding.syncLayout)
            } else {
                TransitionSet()
                    .addTransition(Fade(Fade.OUT))
                    .addTransition(Fade(Fade.IN))
                    .addTransition(ChangeBounds()).let {
                        TransitionManager.beginDelayedTransition(binding.syncLayout, it)
                        // listener is the inner ConstraintSet. It is applied to syncLayout once
                        // the first 500 ms have passed.
                        val listener = this@apply
                        MainScope().launch {
                            delay(500)
                            MainScope().launch {
                                delay(500)
                                if (pendingSyncTasks.isNotEmpty()) {
                                    pendingSyncTasks.removeAt(0).run()
                                } else {
                                    syncBarAnimating = false
                                    TransitionManager.endTransitions(binding.syncLayout)
                                }
                            }
                            TransitionManager.beginDelayedTransition(binding.syncLayout, transitionSet)
                            listener.applyTo(binding.syncLayout)
                        }
                    }
                cs.applyTo(binding.root)
            }
        } else {
            MainScope().launch {
                delay(500)
                if (pendingSyncTasks.isNotEmpty()) {
                    pendingSyncTasks.removeAt(0).run()
                } else {
                    syncBarAnimating = false
                    TransitionManager.endTransitions(binding.syncLayout)
                }
            }
            TransitionManager.beginDelayedTransition(binding.syncLayout, transitionSet)
            applyTo(binding.syncLayout)
        }
    }
    // The delayed steps run later on the main dispatcher, so they see both values as set here.
    // syncBarVisible records the requested state before any transition has finished.
    syncBarAnimating = true
    syncBarVisible = show
}

/**
 * Replays a queued call with immediate set, so the call applies instead of being queued again.
 */
private fun PaintActivity.refreshSyncBarContentDelayed(
    show: Boolean,
    content: String,
    iconRes: ((TextView) -> Unit)?,
    styleCode: Int,
    centerAdsorb: Boolean,
    remove: ((View) -> Unit)?,
) {
    refreshSyncBarContent(
        show,
        content,
        iconRes,
        styleCode,
        centerAdsorb,
        remove,
        true,
    )
}

/**
 * The close button hides the bar through the normal path, so the hide waits in the queue while an
 * animation is running.
 */
private fun PaintActivity.onSyncBarCloseClicked(v: View) {
    refreshSyncBarContent(
        false,
        "",
        styleCode = 0,
        centerAdsorb = true
    )
}

/**
 * Walks a saved panel's tree. Each selector view gets moveTabLayoutToFront and each props layout
 * gets moveTabLayoutToTop. Neither kind is searched further; other groups are searched
 * recursively.
 */
private fun resetUnityWidgets(container: ViewGroup) {
    for (index in 0 until container.childCount) {
        val child = container.getChildAt(index)
        if (child is UnitySingleSelectorView) {
            child.moveTabLayoutToFront()
        } else {
            if (child is UnityPropsFrameLayout) {
                child.moveTabLayoutToTop()
                continue
            } else if (child is ViewGroup) {
                resetUnityWidgets(child)
            }
        }
    }
}

/**
 * Points the idle and work references back at bigBottomContentHidden and bigBottomContent, empties
 * both, and shows only the work frame. This gives a known starting point no matter how many swaps
 * came before.
 */
fun PaintActivity.resetBottomToolbarLayout() {
    currIdleFrameLayout = binding.bigBottomContentHidden
    currWorkFrameLayout = binding.bigBottomContent
    currIdleFrameLayout.removeAllViews()
    currWorkFrameLayout.removeAllViews()
    binding.bottomToolContentRoot.animateVisible()
    binding.bottomToolContentRoot.alpha = 1f
    currIdleFrameLayout.animateGone()
    currWorkFrameLayout.animateVisible()
}

/**
 * Brings back a panel saved by addCurrentBottomToStack while the transitioning flag is set. If the
 * saved offset is negative, or the sheet now sits at a larger translateY than the target, the
 * sheet moves first and the frames swap afterwards through startStackResume. Otherwise the frames
 * swap first and the sheet moves afterwards, ending in finishStackSwitch.
 */
fun PaintActivity.resumeBottomStack(stackInfo: BottomBackStackInfo) {
    currIdleFrameLayout.removeAllViews()
    (stackInfo.view as? ViewGroup)?.let {
        resetUnityWidgets(it)
    }

    val previousHeight = stackInfo.historyTranslateY
    var targetTranslateY = stackInfo.historyTranslateY
    // Bit 2 of the saved scroll flags marks a middle level. The saved middle is set here so that
    // the comparisons below use it. Without middle scrolling, the target stays where the sheet is
    // when it sits at fill-top or middle, and is the saved middle otherwise. With middle
    // scrolling, only a sheet sitting at the middle takes the saved middle.
    if ((stackInfo.bottomScrollEnable and 2) == 2) {
        binding.expandView.middleTranslateY =
            stackInfo.bottomToolbarMiddleTranslateY
        if (binding.expandView.canScrollMiddle) {
            if (binding.expandView.currTranslateY == binding.expandView.middleTranslateY) {
                targetTranslateY =
                    stackInfo.bottomToolbarMiddleTranslateY
            }
        } else {
            targetTranslateY = if (binding.expandView.currTranslateY == binding.expandView.fillTopTranslateY
                || binding.expandView.currTranslateY == binding.expandView.middleTranslateY
            ) {
                binding.expandView.currTranslateY
            } else {
                stackInfo.bottomToolbarMiddleTranslateY
            }
        }
    }

    binding.expandView.canScrollLevelEnable = stackInfo.bottomScrollEnable
    // A saved middle of 0 falls back to the default middle.
    binding.expandView.middleTranslateY =
        if (stackInfo.bottomToolbarMiddleTranslateY == 0) {
            binding.expandView.defaultMiddleTranslateY
        } else {
            stackInfo.bottomToolbarMiddleTranslateY
        }

    val sourceDistance = abs(binding.expandView.currTranslateY - targetTranslateY)
    // Long moves get more time. Example: with a 2000 px root, a 1200 px move is more than 1000 px
    // and takes 350 ms, while a 600 px move takes 150 ms.
    val animationDuration = if (sourceDistance > binding.root.measuredHeight / 2) 350L else 150L
    PaintToolbarKt.setTransitioning(true)

    if (previousHeight < 0 || binding.expandView.currTranslateY > targetTranslateY) {
        binding.expandView.animateToTranslateY(
            targetY = targetTranslateY,
            onChange = {
                updateStackAlpha(stackInfo, it)
            },
            onEnd = {
                startStackResume(stackInfo, previousHeight)
            },
            duration = animationDuration,
        )
        return
    }

    // On this path the view goes straight into the idle frame. Its adapters are not detached,
    // unlike in applyStackSwitch.
    currIdleFrameLayout.addView(stackInfo.view)
    // onEnd runs before the frame swap, so removeAllViews empties the outgoing frame. The sheet's
    // callbacks run later, after the swap, against the new work frame.
    swapIdleWorkLayout(onEnd = {
        currWorkFrameLayout.removeAllViews()
        binding.expandView.animateToTranslateY(
            targetY = targetTranslateY,
            onChange = {
                updateStackTranslation(stackInfo, sourceDistance, it)
            },
            onEnd = {
                finishStackSwitch(stackInfo)
            },
            duration = animationDuration,
        )
    })
}

/**
 * Runs on each tick of the sheet animation after a swap. It moves the work frame between 0 and
 * translateDistance by the fraction. In page modes it fades the back view out. If the back view is
 * already fully shown it stays at full width; otherwise it fades and widens in. Mode None leaves
 * everything as it is.
 */
private fun PaintActivity.updateStackTranslation(
    stackInfo: BottomBackStackInfo,
    translateDistance: Int,
    animatedFraction: Float,
) {
    if (stackInfo.actionType == PaintMode.None) {
        return
    }
    currWorkFrameLayout.translationY =
        AppPaths.getFloatEvaluator().evaluate(animatedFraction, 0f, translateDistance)

    if (stackInfo.actionType in PaintToolbarKt.getPageTypes()) {
        if (binding.expandBackView.alpha > 0) {
            binding.expandBackView.alpha =
                AppPaths.getFloatEvaluator().evaluate(animatedFraction, 1f, 0f)
            binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = maxInt(
                    1,
                    ((1 - animatedFraction) * this@updateStackTranslation.scale).toInt()
                )
            }
        }
    } else if (binding.expandBackView.alpha == 1f) {
        binding.expandBackView.alpha = 1f
        binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = this@updateStackTranslation.scale.toInt()
        }
    } else {
        binding.expandBackView.alpha =
            AppPaths.getFloatEvaluator().evaluate(animatedFraction, 0f, 1f)
        binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = maxInt(
                1,
                (animatedFraction * this@updateStackTranslation.scale).toInt()
            )
        }
    }
}

/**
 * Settles the resumed panel. It restores the saved feature height, lays out the work frame again,
 * and offsets it by the sheet's distance from its dynamic maximum, with bottom padding equal to
 * that offset. It then re-enters the saved mode and releases the transitioning flag set in
 * resumeBottomStack.
 */
private fun PaintActivity.finishStackSwitch(stackInfo: BottomBackStackInfo) {
    binding.expandView.dynamicFeatureHeight = stackInfo.contentTranslateHeight
    layoutDoWorkArea(currWorkFrameLayout)
    currWorkFrameLayout.translationY = (binding.expandView.currTranslateY
            - binding.expandView.dynamicMaxTranslateY).toFloat()
    currWorkFrameLayout.setPadding(
        currWorkFrameLayout.paddingLeft,
        currWorkFrameLayout.paddingTop,
        currWorkFrameLayout.paddingRight,
        currWorkFrameLayout.translationY.toInt()
    )
    setEditMode(stackInfo.actionType as PaintMode, false)
    PaintToolbarKt.setTransitioning(false)
}

/**
 * Handles the back view the same way as updateStackTranslation but moves no frame. It runs while
 * the sheet moves before the swap.
 */
private fun PaintActivity.updateStackAlpha(
    stackInfo: BottomBackStackInfo,
    animatedFraction: Float,
) {
    if (stackInfo.actionType == PaintMode.None) {
        return
    }
    if (stackInfo.actionType in PaintToolbarKt.getPageTypes()) {
        if (binding.expandBackView.alpha > 0) {
            binding.expandBackView.alpha =
                AppPaths.getFloatEvaluator().evaluate(animatedFraction, 1f, 0f)
            binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
                width = maxInt(
                    1,
                    ((1 - animatedFraction) * this@updateStackAlpha.scale).toInt()
                )
            }
        }
    } else if (binding.expandBackView.alpha == 1f) {
        binding.expandBackView.alpha = 1f
        binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = this@updateStackAlpha.scale.toInt()
        }
    } else {
        binding.expandBackView.alpha =
            AppPaths.getFloatEvaluator().evaluate(animatedFraction, 0f, 1f)
        binding.expandBackView.updateLayoutParams<ViewGroup.LayoutParams> {
            width = maxInt(
                1,
                (animatedFraction * this@updateStackAlpha.scale).toInt()
            )
        }
    }
}

/**
 * Restores the saved feature height, then swaps the frames. onStart shifts both frames by the
 * negated saved offset before the fade, and onEnd installs the panel.
 */
private fun PaintActivity.startStackResume(stackInfo: BottomBackStackInfo, previousHeight: Int) {
    binding.expandView.dynamicFeatureHeight = stackInfo.contentTranslateHeight
    this.swapIdleWorkLayout(onStart = {
        setStackTranslation(previousHeight)
    }, onEnd = {
        applyStackSwitch(stackInfo)
    })
}

private fun PaintActivity.setStackTranslation(previousHeight: Int) {
    // Example: a saved offset of 300 moves both frames to −300.
    currIdleFrameLayout.translationY = -previousHeight.toFloat()
    currWorkFrameLayout.translationY = -previousHeight.toFloat()
}

/**
 * Runs in the swap's onEnd, before the references change. Here currIdleFrameLayout is the incoming
 * frame that will become the work frame, and currWorkFrameLayout is the outgoing one.
 */
private fun PaintActivity.applyStackSwitch(stackInfo: BottomBackStackInfo) {
    currWorkFrameLayout.removeAllViews()
    currWorkFrameLayout.translationY = 0f
    currIdleFrameLayout.translationY = (binding.expandView.currTranslateY
            - binding.expandView.dynamicMaxTranslateY).toFloat()
    // The saved view's adapters are taken off before the view is attached. LayoutRestoreListener
    // puts them back on the view's first layout change.
    val map = HashMap<View, RecyclerView.Adapter<*>>()
    (stackInfo.view as? ViewGroup)?.let {
        removeBottomLayoutChildAdapter(
            map,
            it
        )
    }
    currIdleFrameLayout.addView(stackInfo.view)
    stackInfo.view.addOnLayoutChangeListener(
        LayoutRestoreListener(
            stackInfo,
            map
        )
    )
    // The bottom padding equals the frame's offset, truncated to an Int.
    currIdleFrameLayout.setPadding(
        currIdleFrameLayout.paddingLeft,
        currIdleFrameLayout.paddingTop,
        currIdleFrameLayout.paddingRight,
        currIdleFrameLayout.translationY.toInt()
    )
    setEditMode(stackInfo.actionType as PaintMode, false)
    PaintToolbarKt.setTransitioning(false)
}

/**
 * Stores each RecyclerView's non-null adapter, keyed by the view, and sets that view's adapter to
 * null. A RecyclerView without an adapter gets no entry, and children of a RecyclerView are not
 * visited.
 */
private fun removeBottomLayoutChildAdapter(
    adapters: HashMap<View, RecyclerView.Adapter<*>>, container: ViewGroup,
) {
    for (i in 0 until container.childCount) {
        val child = container.getChildAt(i)
        if (child is RecyclerView) {
            child.adapter?.let { adapters[child] = it }
            child.adapter = null
        } else if (child is ViewGroup) {
            removeBottomLayoutChildAdapter(adapters, child)
        }
    }
}

/**
 * A blank title shows the normal toolbar; a non-blank title shows the title and its back button
 * instead, fading over 150 ms. A title of only whitespace counts as blank. The back button resets
 * backStackDepth and calls this again with the default title.
 */
fun PaintActivity.setTopTitle(topTitle: String = "") {
    binding.topTitle.text = topTitle
    binding.topTitleBack.setOnClickListener {
        backStackDepth = 0
        setTopTitle()
    }
    binding.topTitle.toggleVisibilityInvisible(!topTitle.isBlank(), 150)
    binding.topTitleBack.toggleVisibilityInvisible(!topTitle.isBlank(), 150)
    binding.toolbar.toggleVisibilityInvisible(topTitle.isBlank(), 150)
}
