/*
 * Drives the editor's bottom tool panel and floating controls: it moves between toolbar levels,
 * puts saved panels back on screen, reacts when the selected object category changes, opens each
 * edit mode's panel and builds the layer breadcrumb title. Panel state lives in the activity
 * (backLevel, currentMode, unityState, the idle/work frame pair) and in the file-level backStack.
 * pushBackStackInfo pushes snapshots of the current work panel onto that stack, and
 * resumeTargetStackStatus restores a given snapshot. While a restore animation runs,
 * BottomToolbarHelper's switching flag is raised, and readyToolbarLevelDown drops requests that
 * arrive during that time. View work must run on the main thread: switchSelectType re-posts itself
 * there and displayLoadingLayout uses runOnUiThread.
 */
@file:JvmName("BottomToolbarKt")

package app.paint.floatcontrol

import app.common.dpToPx
import app.common.getLocalizedString
import app.common.isTablet
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.paint.layer.AppPaths.floatEvaluator
import app.camera.panel.LayerTreeFilter
import app.camera.panel.ResourceKind
import app.camera.panel.loadMoldList
import app.camera.panel.showFacePanel
import app.camera.panel.showGesturePanel
import app.camera.panel.showPosePanel
import app.camera.panel.UnityCommandHandler.sendPipelineFinPage
import app.camera.panel.showCameraPanel
import app.camera.panel.showPreferenceSetting
import app.camera.panel.UnityCommandHandler.writeCameraCachePos
import app.ui.adapter.AddTileToolsAdapter
import app.paint.model.ObjectCategory
import app.view.ColorUtils
import app.view.animateBackgroundColor
import app.view.animateGone
import app.view.animateVisibility
import app.view.createRoundedGradient
import app.view.dpToPxInt
import app.view.toggleVisibilityGone
import app.view.toggleVisibilityInvisible
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.protobuf.Any
import com.fenredex.paint.ui.paint.PlaneMenuHelper
import com.fenredex.paint.ui.paint.loadLayerData
import com.fenredex.paint.ui.paint.resolvePageUUID
import com.fenredex.paint.R
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.data.BottomBackStackInfo
import com.renlefen.data.LayerModel
import com.renlefen.data.PofiLayerNameMapping as LayerNameModel
import com.renlefen.data.convertToMap
import com.renlefen.ui.widget.UnityPropsFrameLayout
import com.renlefen.ui.widget.UnitySingleSelectorView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dalledor.CommandOuterClass
import dalledor.Common
import dalledor.OperationOuterClass
import java.util.Stack
import kotlin.math.abs

/**
 * 进入场景编辑
 */
fun openEditor(activity: UnityActivity)
{
    // The loading overlay is hidden in a separate coroutine after 500 ms, while the plane restore
    // and camera command below run straight away.
    MainScope().launch {
        delay(500)
        //隐藏loading页面
        activity.binding.frameLottieContainer.animateGone(200L, false, object : AnimatorListenerAdapter() {
            // The Lottie animation is stopped on both end and cancel, so it does not keep playing
            // behind a hidden overlay if the fade is interrupted.
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                activity.binding.lottieView.cancelAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                activity.binding.lottieView.cancelAnimation()
            }
        })
    }
    PlaneMenuHelper.restorePlaneRecords(activity)

    // Clearing isSceneLoading before sending means the grid-state command goes out once per scene
    // load, not on every later call.
    if (activity.isSceneLoading) {
        activity.isSceneLoading = false
        val req = OperationOuterClass.EditCameraNode.newBuilder()
            .setCameraIndex(1)
            .setOperType(OperationOuterClass.EditCameraNode.OperType.SetGridState)
            .setOptValue(0.0f)
            .build()
        activity.sendCommand(
            CommandOuterClass.Command.Method.EditCameraNode,
            Any.pack(req)
        )
    }
    // At 200 ms this fires before the overlay fade, which waits 500 ms.
    MainScope().launch {
        delay(200)
        sendPipelineFinPage(activity)
    }
}

/**
 * 工具栏层级下降
 */
fun readyToolbarLevelDown(activity: UnityActivity)
{
    // Ignored while a resumeTargetStackStatus transition holds the switching flag, so two panel
    // animations never fight over the same frames.
    if (BottomToolbarHelper.isSwitching()) return

    // The pending camera path is written once and then cleared, so a repeated call does not write
    // it again.
    writeCameraCachePos(activity, activity.pendingPath)
    activity.pendingPath = null

    // Collapses to the root toolbar at level 1, or at any deeper level when there is no saved
    // panel to go back to. In every other case only backLevel drops by one at the end of the
    // function, and nothing is popped from backStack here.
    if (activity.backLevel == 1 || (activity.backLevel > 1 && backStack.isEmpty())) {
        // Scroll flags and feature height are reset to the root toolbar values before the panel
        // animates to dynamicMaxTranslateY.
        activity.binding.toolsExpandView.canScrollLevelEnable = 0
        activity.binding.toolsExpandView.dynamicFeatureHeight =
            activity.binding.toolsExpandView.BOTTOM_FEATURE_TOOLBAR_HEIGHT
        activity.binding.toolsExpandView.animateToTranslateY(
            activity.binding.toolsExpandView.dynamicMaxTranslateY,
            250,
            1f,
            null,
            { unit ->
                //顶部隐藏
                if (activity.binding.titleText.visibility == View.VISIBLE) {
                    setTopTitleBar(activity)
                }
            },
            {follow ->
                //底部工具栏伸缩
                activity.binding.toolsBackView.let {
                    val layoutParams = it.layoutParams
                    // follow is used as a progress fraction. With an icon size of 48 and follow
                    // 0.25 the width is max(1, 36) = 36, and at follow 1 it is max(1, 0) = 1, so
                    // the width never drops below one pixel.
                    layoutParams.width = maxOf(1, (1f - follow).times(activity.toolbarIconSize).toInt())
                    it.layoutParams = layoutParams
                    // The current alpha is fed back in as the start value, so each update builds
                    // on the previous one rather than on a fixed starting alpha.
                    it.alpha = floatEvaluator.evaluate(follow, it.alpha, 0f)
                    //透明度跟随
                    activity.binding.frameBottom.takeIf { it?.visibility == View.VISIBLE }?.alpha = it.alpha
                    // Only a visible frame has its alpha set, which keeps the bottom frames fading
                    // with the back button.
                    activity.binding.frameSecond.takeIf { it?.visibility == View.VISIBLE }?.alpha = it.alpha
                }
            },
            {unit ->
                //重置，状态同步
                activity.backLevel = 0
                // The last callback returns everything to the root state: level 0, no mode,
                // frameSecond as idle and frameBottom as work, both emptied, and only the work
                // frame left visible.
                activity.switchCurrentMode(EditMode.None)
                activity.currIdleFrameLayout = activity.binding.frameSecond
                activity.currWorkFrameLayout = activity.binding.frameBottom
                activity.currIdleFrameLayout.removeAllViews()
                activity.currWorkFrameLayout.removeAllViews()
                activity.currIdleFrameLayout.animateGone()
                activity.currWorkFrameLayout.animateVisibility()
            }
        )

        return
    }

    activity.backLevel--
}

/**
 * Walks the view tree depth-first. A view matched as a selector view or props frame gets its tab
 * layout moved, and the walk does not go into its children; any other ViewGroup is searched
 * recursively.
 */
private fun releaseSelectorViews(parent: ViewGroup) {
    for (i in 0 until parent.childCount) {
        val child = parent.getChildAt(i)
        when (child) {
            is UnitySingleSelectorView -> {
                child.moveTabLayoutToFront()
            }
            is UnityPropsFrameLayout -> {
                child.moveTabLayoutToTop()
            }
            is ViewGroup -> {
                releaseSelectorViews(child)
            }
        }
    }
}

/**
 * 返回到上一层
 */
fun resumeTargetStackStatus(activity: UnityActivity, stackInfo: BottomBackStackInfo)
{
    // The idle frame is emptied first because the saved view is added to it below.
    activity.currIdleFrameLayout.removeAllViews()
    //通用释放 tabLayout 的方式
    val view = stackInfo.view
    if (view is ViewGroup) {
        releaseSelectorViews(view)
    }
    var toTranslateY: Int
    // dyOffset is the gap between the saved panel position and the current one. Its sign picks the
    // animation order further down.
    val dyOffset =
        stackInfo.historyTranslateY - activity.binding.toolsExpandView.currTranslateY

    toTranslateY =  activity.binding.toolsExpandView.convertBottomOffsetToY(stackInfo.contentTranslateHeight)

    // Bit value 2 of the saved scroll flags (for example, 3 passes and 1 does not) turns on
    // middle-position handling and restores the saved middle translate before any comparison.
    if ((stackInfo.bottomScrollEnable and 2) == 2) {
        activity.binding.toolsExpandView.middleTranslateY = stackInfo.bottomToolbarMiddleTranslateY
        // When middle scrolling is on, the panel stays at the middle only if it is already sitting
        // there; otherwise it goes to the position converted from the saved content height.
        toTranslateY = if (activity.binding.toolsExpandView.canScrollMiddle) {
            if (activity.binding.toolsExpandView.currTranslateY == activity.binding.toolsExpandView.middleTranslateY) {
                stackInfo.bottomToolbarMiddleTranslateY   //先恢复到中间位置
            } else {
                toTranslateY
            }
        } else {
            // Without middle scrolling, a panel resting at the top-fill or middle position stays
            // put, and any other position snaps to the saved middle.
            if (activity.binding.toolsExpandView.currTranslateY == activity.binding.toolsExpandView.fillTopTranslateY
                || activity.binding.toolsExpandView.currTranslateY == activity.binding.toolsExpandView.middleTranslateY) {
                activity.binding.toolsExpandView.currTranslateY
            } else {
                stackInfo.bottomToolbarMiddleTranslateY
            }
        }
    }
    activity.binding.toolsExpandView.canScrollLevelEnable = stackInfo.bottomScrollEnable

    // The saved view is reattached to the idle frame; it must have no parent at this point,
    // because addView throws for a view that still has one.
    activity.currIdleFrameLayout.addView(stackInfo.view)

    // A long move gets a slower animation. With a root height of 2000 and a distance of 1200, 1200
    // > 1000 gives 350 ms; a distance of 600 gives 150 ms.
    val duration =
        if (abs(activity.binding.toolsExpandView.currTranslateY - toTranslateY) > activity.binding.root.measuredHeight / 2) 350L else 150L
    // The idle frame starts offset by dyOffset, so the restored view appears where it was saved.
    activity.currIdleFrameLayout.translationY = dyOffset.toFloat()
    // Raised here and lowered only in the completion callbacks below, which blocks
    // readyToolbarLevelDown for the whole transition.
    BottomToolbarHelper.setSwitching(true)
    // For dyOffset of zero or more, the frames translate first and the panel height animates
    // afterwards; a negative offset uses the reverse order below.
    if (dyOffset >= 0) {
        activity.animateTranslation(
            null, null,
            {
                activity.currWorkFrameLayout.removeAllViews()
                activity.binding.toolsExpandView.animateToTranslateY(
                    toTranslateY,
                    duration,
                    0f,
                    null,
                    null,
                    {follow ->
                        if (stackInfo.actionType != EditMode.None) {
                            //底部工具栏伸缩
                            activity.binding.toolsBackView.let {
                                // For modes listed as no-expand, the back button only shrinks and
                                // fades out, and only while it is still visible at all.
                                if (BottomToolbarHelper.getNoExpandActions().contains(stackInfo.actionType)) {
                                    if (it.alpha > 0f) {
                                        it.alpha = floatEvaluator.evaluate(follow, 1f, 0f)
                                        val layoutParams = it.layoutParams
                                        layoutParams.width =
                                            maxOf(1, (1 - follow).times(activity.toolbarIconSize).toInt())
                                        it.layoutParams = layoutParams
                                    }
                                    return@let
                                }
                                // A fully opaque button is pinned at icon width; otherwise it
                                // grows and fades in with follow, for example follow 0.5 and icon
                                // size 48 give width 24.
                                if (it.alpha == 1f) {
                                    it.alpha = 1f
                                    val layoutParams = it.layoutParams
                                    layoutParams.width = (activity.toolbarIconSize).toInt()
                                    it.layoutParams = layoutParams
                                } else {
                                    it.alpha = floatEvaluator.evaluate(follow, 0f, 1f)
                                    val layoutParams = it.layoutParams
                                    layoutParams.width = maxOf(1, (follow.times(activity.toolbarIconSize)).toInt())
                                    it.layoutParams = layoutParams
                                }
                            }
                        }
                    },
                    {
                        //处理dynamicFeatureHeight
                        activity.binding.toolsExpandView.dynamicFeatureHeight = stackInfo.contentTranslateHeight
                        // The feature height is stored before the work frame is re-laid out,
                        // because the layout reads the panel's current scroll state.
                        updateDoWorkLayout(activity, activity.currWorkFrameLayout)
                        activity.currWorkFrameLayout.translationY = 0f
                        // The cast throws ClassCastException if the saved actionType is not an
                        // EditMode. false is passed as the second argument when switching mode.
                        activity.switchCurrentMode(stackInfo.actionType as EditMode, false)
                        // Releasing the flag here, at the very end, lets level-down requests
                        // through again.
                        BottomToolbarHelper.setSwitching(false)
                    }
                )
            }
        )
        return
    }
    // Negative offset: the panel height animates first, and the frames move only once it finishes.
    activity.binding.toolsExpandView.animateToTranslateY(
        toTranslateY,
        duration,
        0f,
        null,
        null,
        { follow ->
            if (stackInfo.actionType != EditMode.None) {
                //底部工具栏伸缩
                activity.binding.toolsBackView.let {
                    if (BottomToolbarHelper.getNoExpandActions().contains(stackInfo.actionType)) {
                        if (it.alpha > 0f) {
                            it.alpha = floatEvaluator.evaluate(follow, 1f, 0f)
                            val layoutParams = it.layoutParams
                            layoutParams.width = maxOf(1, (1 - follow).times(activity.toolbarIconSize).toInt())
                            it.layoutParams = layoutParams
                        }
                        return@let
                    }
                    if (it.alpha == 1f) {
                        it.alpha = 1f
                        val layoutParams = it.layoutParams
                        layoutParams.width = (activity.toolbarIconSize).toInt()
                        it.layoutParams = layoutParams
                    } else {
                        it.alpha = floatEvaluator.evaluate(follow, 0f, 1f)
                        val layoutParams = it.layoutParams
                        layoutParams.width = maxOf(1, (follow.times(activity.toolbarIconSize)).toInt())
                        it.layoutParams = layoutParams
                    }
                }
            }
        },
        {
            // The feature height must be set before the frame translation starts.
            activity.binding.toolsExpandView.dynamicFeatureHeight = stackInfo.contentTranslateHeight
            activity.animateTranslation(
                { follow ->
                    activity.currWorkFrameLayout.translationY = -dyOffset.toFloat()
                    activity.currIdleFrameLayout.translationY = 0f
                },
                null,
                {
                    // The outgoing work content is dropped only after the slide ends, so it stays
                    // visible while it moves away.
                    activity.currWorkFrameLayout.removeAllViews()
                    activity.currWorkFrameLayout.translationY = 0f
                    activity.switchCurrentMode(stackInfo.actionType as EditMode, false)
                    BottomToolbarHelper.setSwitching(false)
                }
            )
        }
    )
}

/**
 * 焦点切换，重置按钮状态等
 */
fun switchSelectType(activity: UnityActivity, selectType: ObjectCategory, withBottomToolbar: Boolean = true, clearStack: Boolean = true)
{
    // Calls from a background thread are re-posted through MainScope, which runs on the main
    // dispatcher, and the current call returns without touching any view.
    if (Thread.currentThread() != Looper.getMainLooper().thread) {
        MainScope().launch {
            switchSelectType(activity, selectType, withBottomToolbar, clearStack)
        }
        return
    }
    // On tablets the expandable panel is hidden on every selection change, before any other check.
    if (isTablet()) {
        activity.binding.toolsExpandView.animateGone()
    }

    // Layer mode ignores selection changes entirely.
    if (activity.currentMode == EditMode.Layer) {
        return
    }
    // Any non-camera selection clears the camera list's highlighted item, found by view tag, by
    // selecting position -1.
    if (selectType != ObjectCategory.Camera) {
        val cameraView =
            activity.binding.root.findViewWithTag<RecyclerView>("CameraInfoRecycler")
        val adapter = cameraView?.adapter
        (adapter as? AddTileToolsAdapter)?.selectPosition(-1)
    }
    // Selecting the category that is already active does nothing past this point, so toolbars are
    // not rebuilt for a repeated selection.
    if (selectType != activity.unityState) {
        activity.unityState = selectType
        when (activity.unityState) {
            // With nothing selected, the default bottom toolbar is rebuilt only when
            // withBottomToolbar is true.
            ObjectCategory.None -> {
                activity.buildDefaultToolbar()
                setupDefaultFloatControl(activity)
                if (withBottomToolbar) {
                    BottomToolbarHelper.buildDefaultBottomToolbar(activity)       //重设工具底栏
                }
                if (clearStack) {
                    // When the stack is cleared for an empty selection, tablets re-show the Pose
                    // and Gesture planes, while phones drop the saved panels and return to level
                    // 0.
                    if (isTablet()) {
                        PlaneMenuHelper.showPlane(activity, EditMode.Pose)
                        PlaneMenuHelper.showPlane(activity, EditMode.Gesture)
                    } else {
                        backStack.clear()
                        activity.backLevel = 0
                    }
                }
            }
            // The Camera and Light branches never clear backStack or backLevel, whatever
            // clearStack says.
            ObjectCategory.Camera -> {
                activity.buildCameraToolbar()
                refreshSelectedObjToolbar(activity)
                BottomToolbarHelper.buildDefaultBottomToolbar(activity)
            }
            ObjectCategory.Actor -> {
                activity.buildActorToolbar()
                refreshSublineToolbar(activity)
                BottomToolbarHelper.buildSelectActorBottomToolbar(activity)
                if (clearStack) {
                    if (isTablet()) {
                        PlaneMenuHelper.removeAllPlanes(activity)
                    } else {
                        backStack.clear()
                        activity.backLevel = 0
                    }
                }
            }
            ObjectCategory.Props -> {
                activity.buildPropsToolbar()
                refreshDefaultToolbar(activity)
                BottomToolbarHelper.buildPropsSelectedBottomToolbar(activity)
                if (clearStack) {
                    if (isTablet()) {
                        PlaneMenuHelper.removeAllPlanes(activity)
                    } else {
                        backStack.clear()
                        activity.backLevel = 0
                    }
                }
            }
            ObjectCategory.Scene -> {
                activity.buildSceneToolbar()
                refreshCommonToolbar(activity)
                BottomToolbarHelper.buildSceneSelectedBottomToolbar(activity)
                if (clearStack) {
                    if (isTablet()) {
                        PlaneMenuHelper.removeAllPlanes(activity)
                    } else {
                        backStack.clear()
                        activity.backLevel = 0
                    }
                }
            }
            ObjectCategory.Multi -> {
                activity.buildMultiToolbar()
                refreshScaleToolbar(activity)
                BottomToolbarHelper.buildObjectSelectedBottomToolbar(activity)
                if (clearStack) {
                    if (isTablet()) {
                        PlaneMenuHelper.removeAllPlanes(activity)
                    } else {
                        backStack.clear()
                        activity.backLevel = 0
                    }
                }
            }
            // Categories not listed keep the new unityState but leave all toolbars untouched.
            ObjectCategory.Light -> {
                activity.buildLightToolbar()
                refreshSelectionToolbar(activity)
                BottomToolbarHelper.buildLightingBottomToolbar(activity)
            }
            else -> {}
        }
    }
}

/**
 * 设置标题栏UI
 */
fun setTopTitleBar(activity: UnityActivity, topTitle: String = "")
{
    // A blank title, the default, hides the title and icon and shows linearTop; a non-blank title
    // does the reverse.
    activity.binding.titleText.text = topTitle
    // Each call replaces the icon's click listener. A click resets backLevel to 0 and calls this
    // function again with no title, which hides the title bar.
    activity.binding.iconImage.setOnClickListener {
        activity.backLevel = 0
        setTopTitleBar(activity)
    }
    activity.binding.titleText.toggleVisibilityInvisible(topTitle.isNotBlank(), 150L)
    activity.binding.iconImage.toggleVisibilityInvisible(topTitle.isNotBlank(), 150L)
    activity.binding.linearTop.toggleVisibilityInvisible(topTitle.isBlank(), 150L)
}

/**
 * 更新中间层的位置
 */
fun updateDoWorkLayout(activity: UnityActivity, doWorkLayout: FrameLayout)
{
    // Middle scrolling anchors the layout at the maximum translate; otherwise it uses the current
    // translate.
    val tempTranslationY = if (activity.binding.toolsExpandView.canScrollMiddle) {
        activity.binding.toolsExpandView.dynamicMaxTranslateY         //层级放中间
    } else {
        activity.binding.toolsExpandView.currTranslateY               //层级放顶部（通过margin能放在顶部）
    }
    layoutDoWork(activity, doWorkLayout, tempTranslationY)
}

/**
 * Puts frameThird's top margin just below the panel and shifts doWorkLayout to match how far the
 * panel has scrolled.
 */
fun layoutDoWork(activity: UnityActivity, doWorkLayout: FrameLayout, tempTranslationY: Int)
{
    val mExpand = activity.binding.toolsExpandView
    // The params are reassigned even when they are not margin params, which still asks the frame
    // for a new layout.
    val layoutParams = activity.binding.frameThird.layoutParams
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        // The margin is capped so frameThird never goes lower than the panel height minus the
        // bottom feature toolbar. With a height of 1600, a toolbar of 200 and a requested 1500,
        // the margin is min(1400, 1500) = 1400 plus 34 dp.
        val maxHeight = mExpand.measuredHeight - mExpand.BOTTOM_FEATURE_TOOLBAR_HEIGHT
        layoutParams.setMargins(
            layoutParams.leftMargin,
            34f.dpToPxInt(activity) + minOf(maxHeight, tempTranslationY),
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )
    }
    activity.binding.frameThird.layoutParams = layoutParams
    if (activity.binding.toolsExpandView.canScrollMiddle) {
        // The offset is current minus maximum translate: current 600 and max 900 give -300, which
        // moves the content up with the panel.
        doWorkLayout.translationY = activity.binding.toolsExpandView.currTranslateY.toFloat() - activity.binding.toolsExpandView.dynamicMaxTranslateY
    }
    doWorkLayout.setPadding(0, 0, 0, 0)
}

/**
 * Scaling up uses a grey background at full size; scaling down uses black at 0.75 scale. When
 * withAnim is false the duration is 0, so the change is immediate.
 */
fun animateImageScale(activity: UnityActivity, image: ImageView?, isScaleUp: Boolean, withAnim: Boolean)
{
    // A null image is a no-op.
    if (image == null) return

    if (isScaleUp) {
        image.animateBackgroundColor(0xFF898989.toInt(), if (withAnim) 200L else 0L)
        image.animate().scaleX(1f).scaleY(1f)
            .setDuration(if (withAnim) 200L else 0L)
            .start()
    } else {
        image.animateBackgroundColor(0xFF000000.toInt(), if (withAnim) 200L else 0L)
        image.animate().scaleX(0.75f).scaleY(0.75f)
            .setDuration(if (withAnim) 200L else 0L)
            .start()
    }
}

/**
 * Saves a snapshot of the current work panel so it can be restored later.
 */
fun pushBackStackInfo(activity: UnityActivity)
{
    // Nothing is pushed for an empty work frame, so the stack never holds a snapshot without a
    // view.
    if (activity.currWorkFrameLayout.childCount == 0) {
        return
    }
    // Only the first child of the work frame is kept, together with the panel's feature height,
    // translate, current mode, scroll flags and the frame padding.
    backStack.add(
        BottomBackStackInfo(
            activity.currWorkFrameLayout.getChildAt(0),
            activity.binding.toolsExpandView.dynamicFeatureHeight,
            activity.binding.toolsExpandView.currTranslateY,
            activity.currentMode,
            activity.binding.toolsExpandView.canScrollLevelEnable,
            Rect(
                activity.currWorkFrameLayout.paddingLeft,
                activity.currWorkFrameLayout.paddingTop,
                activity.currWorkFrameLayout.paddingRight,
                activity.currWorkFrameLayout.paddingBottom
            )
        )
    )
}

/**
 * 用于处理联动移动的View逻辑
 * @param controlView 操作驱动体
 */
fun handleControlViewMove(activity: UnityActivity, controlView: View)
{
    // Pushes the camera box and the channel box apart when a move of the channel box makes them
    // overlap.
    val cameraMoveLayout = activity.binding.touchLayoutA
    val channelBoxMoveLayout = activity.binding.touchLayoutB
    val timelineHeader = activity.binding.timelineHeader
    if (controlView == channelBoxMoveLayout) {
        // Acts only when both boxes are visible and the camera box's right edge passes the channel
        // box's left edge.
        if (channelBoxMoveLayout.visibility == View.VISIBLE && cameraMoveLayout.visibility == View.VISIBLE
            && cameraMoveLayout.right > channelBoxMoveLayout.left
        ) {
            val minTop = 150f.dpToPx().toInt()  //空间充裕的情况移动
            // If this height is less than 150 dp the range is empty and the animated branch cannot
            // run.
            val maxHeight =
                channelBoxMoveLayout.measuredHeight + activity.binding.linearTop.measuredHeight  //和右边View共同占用的空间最多的高度
            // A camera box inside the range is animated aside; one above 150 dp moves the channel
            // box instead; one below maxHeight is left alone.
            val boundCond = cameraMoveLayout.top in minTop..maxHeight
            if (boundCond) {
                // The overlap plus a 4 dp gap. For example, a right edge of 500, a left edge of
                // 420 and 4 dp = 12 px give 92, so the camera box animates from 0 to -92 over 150
                // ms.
                val offset = cameraMoveLayout.right - channelBoxMoveLayout.left + 4f.dpToPx().toInt()
                val offsetAnimator = ValueAnimator.ofInt(0, -offset)
                offsetAnimator.addUpdateListener { animation: ValueAnimator ->
                    val newOffset = animation.animatedValue as Int
                    cameraMoveLayout.moveTo(0, newOffset)
                }
                // The new position is reported once, when the animation ends, not on every frame.
                offsetAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        cameraMoveLayout.notifyPosition()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                offsetAnimator.duration = 150
                offsetAnimator.start()
            } else if (cameraMoveLayout.top < 150f.dpToPx().toInt()) {
                // The channel box is placed at the camera box's move point plus its height plus 4
                // dp, then its position is reported at once.
                val offset =
                    cameraMoveLayout.currentMovePointY + cameraMoveLayout.measuredHeight + 4f.dpToPx().toInt()
                channelBoxMoveLayout.moveTo(0, offset)
                channelBoxMoveLayout.notifyPosition()
            }
        }
    } else if (controlView == timelineHeader) {
        cameraMoveLayout.visibility
    }
}

fun displayLoadingLayout(activity: UnityActivity)
{
    // runOnUiThread makes this callable from any thread.
    activity.runOnUiThread {
        // An overlay that is already visible is left alone, so a repeated call does not restart
        // the Lottie playback.
        if (activity.binding.frameLottieContainer.visibility != View.VISIBLE) {
            activity.binding.frameLottieContainer.animateVisibility()
            activity.binding.lottieView.apply {
                speed = 1.5f
                playAnimation()
            }
        }
    }
}

/**
 * 创造一个深色的圆角背景
 * @param radius 圆角半径
 * @return 一个 GradientDrawable
 */
fun createRoundedBackground(radius: Float): GradientDrawable
{
    // The base colour gets 0.8 alpha before it becomes a rounded gradient.
    val colorWithAlpha = ColorUtils.instance.withAlpha(0x101010, 0.8f)

    return colorWithAlpha.createRoundedGradient(radius)
}

/**
 * A top-level property, so one stack is shared by every caller in the process, and it stays alive
 * across activity instances.
 */
private val backStack: Stack<BottomBackStackInfo> = Stack()

/**
 * Returns the shared stack itself, so changes made by callers affect the navigation state here.
 */
fun getBackStack() = backStack

/**
 * 获取layer全路径
 */
fun getLayerPathTitle(activity: UnityActivity): String
{
    // The layer JSON is loaded for the current archive and the page resolved from archiveUuid;
    // without an archive, an empty archive ID and a null page are passed.
    val content: String? = loadLayerData(
        activity.archive?.archiveUUID ?: "",
        activity.archive?.let { arch -> arch.resolvePageUUID(activity.archiveUuid) }
    )
    // Null or blank data falls back to the localized generic layer title.
    if (content == null || content.isBlank()) {
        return getLocalizedString(R.string.layer)
    }
    // Gson throws on malformed JSON, and nothing here catches it.
    val laysers: ArrayList<LayerModel> = Gson().fromJson(content, object: TypeToken<ArrayList<LayerModel>>() {}.type)
    var path = ""
    val layerNameMap = LayerTreeFilter.instance.getLayerTranslationList(activity)
    // The return statements inside forEach leave the whole function at the first top-level layer
    // that matches or that contains a match.
    laysers.forEach { layer ->
        if (layer.mappingId == activity.archiveUuid) {
            // A match at the top level gives just that layer's display name, with no path.
            return getLayerDisplayName(layerNameMap, layer, activity)
        } else if (layer.children != null) {
            // An empty result skips to the next top-level layer. Otherwise the list runs from the
            // matched layer up to this top-level layer.
            findLayerPath(layer.children!!, activity.archiveUuid).let { parents ->
                if (parents.isEmpty()) return@let
                parents.add(layer)
                // Each name is prepended, so target, parent, top for layers named C, B, A builds "
                // > A > B > C".
                parents.forEach {
                    path =  " > " + getLayerDisplayName(layerNameMap, it, activity) + path
                }
                // trim removes the leading space and drop(1) removes the first character, the '>',
                // that is left.
                return path.trim().drop(1)
            }
        }
    }
    // Also returned when the ID is found nowhere in the tree.
    return getLocalizedString(R.string.layer)
}

/**
 * Depth-first search that returns the chain from the matching layer up to, but not including, the
 * caller's layer.
 */
fun findLayerPath(laysers: List<LayerModel>, currUUID: String): ArrayList<LayerModel> {
    val result = ArrayList<LayerModel>()
    for (layer in laysers) {
        // A match at this level is collected and the scan of siblings continues, so several
        // matching siblings would all be added.
        if (layer.mappingId == currUUID) {
            result.add(layer)
        } else if (layer.children != null) {
            // A match inside a child subtree returns at once: the subtree's chain with this layer
            // appended.
            val children = findLayerPath(layer.children!!, currUUID)
            if (children.isNotEmpty()) {
                children.add(layer)
                return children
            }
        }
    }
    // Empty when no layer in this subtree matches.
    return result
}

private fun getLayerDisplayName(layerNameMap: List<LayerNameModel>, layer: LayerModel, context: Context): String
{
    // A mapped translation is preferred, with the layer's own name as the fallback. The map is
    // rebuilt from the list on every call.
    return layerNameMap.convertToMap()[layer.mappingId] ?: layer.name
}

//region 功能控制
private var flags = 0
/**
 * Tests only the lowest bit: flags 3 gives true, flags 2 gives false.
 */
fun isFeatureFlagEnabled(): Boolean
{
    return (flags and 1) == 1
}

private var lightType: Common.PFLightType = Common.PFLightType.Directional

//endregion

fun applyToolMode(activity: UnityActivity) {
    // Either the root level or no active mode wipes the work, idle and first frames before the
    // mode's panel is built.
    if (activity.backLevel == 0 || activity.currentMode == EditMode.None) {
        activity.currWorkFrameLayout.removeAllViews()
        activity.currIdleFrameLayout.removeAllViews()
        activity.binding.frameFirst.removeAllViews()
    }

    // touchLayoutC's visibility is toggled with backLevel == 0 as the condition and a 200 ms
    // animation.
    activity.binding.touchLayoutC.toggleVisibilityGone(activity.backLevel == 0, 200L)
    // Opens the panel for the current mode. Modes not listed only get the clearing and toggle
    // above.
    when (activity.currentMode) {
        // The three add modes load the mould list of their resource kind, each with its own
        // numeric argument.
        EditMode.AddDoll -> {
            activity.loadMoldList(ResourceKind.Actor, 1L)
        }
        EditMode.AddProps -> {
            activity.loadMoldList(ResourceKind.Props, 2L)
        }
        EditMode.AddScene -> {
            activity.loadMoldList(ResourceKind.Scenes, 3L)
        }
        EditMode.Face -> {
            activity.showFacePanel()
        }
        EditMode.Gesture -> {
            activity.showGesturePanel()
        }
        EditMode.Pose -> {
            activity.showPosePanel()
        }
        EditMode.PreferenceSetting -> {
            showPreferenceSetting(activity)
        }
        EditMode.Camera -> {
            activity.showCameraPanel()
        }
        EditMode.Layer -> {
            activity.layerPlane()
        }
        else -> {}
    }
}
