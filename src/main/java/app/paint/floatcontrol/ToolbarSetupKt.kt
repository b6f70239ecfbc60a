/*
 * Builds the button rows that an editing UnityActivity shows for each kind of selection and turns
 * their clicks into engine commands. Each build function first empties the rows with
 * clearToolbars. It then adds buttons from createToolbarButton, whose style callbacks set the
 * alpha and the tags that later findViewWithTag lookups rely on. Where a reply must be acted on, a
 * handler is registered with enqueueMethod before sendCommand. Deletions are serialized by the
 * file-level syncInProgress flag and the pendingSelections queue: queueNodeSelection looks the
 * node up in a fresh snapshot, deleteNodeRecursive applies the keep-one rules, and
 * drainPendingSelections starts the next queued request.
 */
@file:JvmName("ToolbarSetupKt")

package app.paint.floatcontrol

import app.common.dpToPx
import app.common.getLocalizedString
import app.common.isTablet
import app.common.trackEvent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.archive.ArchiveTreeUtils.instance as ArchiveTreeUtils
import app.camera.event.FlagCountPair
import app.camera.panel.CameraViewHelper
import app.camera.panel.handleCommandOnUiThread
import app.camera.panel.UnityCommandHandler.requestSceneSnapshot
import app.common.ToastHelper
import app.common.setOnAvoidShakeClickListener
import app.paint.model.ObjectCategory
import app.paint.viewport.ViewPortMode
import app.view.dpToPx
import app.common.dpToPx
import app.view.dpToPxFloat
import app.view.getBackgroundColor
import app.view.notifyUndo
import app.view.setRoundedRippleBackground
import drawable.DividerDrawable
import com.google.protobuf.Any
import com.fenredex.paint.R
import com.fenredex.paint.ui.paint.disabledAlpha
import com.fenredex.paint.ui.paint.enabledAlpha
import com.fenredex.paint.ui.paint.showOrRemovePlane
import com.fenredex.paint.unity.UnityActivity
import com.renlefen.data.UnityMethodQueue
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import dalledor.CommandOuterClass
import dalledor.Common
import dalledor.OperationOuterClass
import dalledor.Resources
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Set by queueNodeSelection when a request starts and cleared only by drainPendingSelections.
 * While it is true, further requests are queued instead of run. It is a top-level property, so
 * every UnityActivity in the process shares it.
 */
private var syncInProgress = false
/**
 * Holds the waiting requests in arrival order, and drainPendingSelections takes them from the
 * front one at a time. A null entry stays null here and is resolved to archiveNode's index only
 * when it is drained.
 */
private val pendingSelections = CopyOnWriteArrayList<Int?>()

// 删除节点；上一次删除尚未结束时先排队
fun UnityActivity.queueNodeSelection(nodeIndex: Int? = null, callback: ((Boolean) -> Unit)? = null) {
    // While another request runs, only the index is kept, so the callback of a queued call is
    // never invoked. This check comes before the null check, so a call without an index that
    // arrives while busy is queued as null.
    if (syncInProgress) {
        pendingSelections.add(nodeIndex)
        return
    }
    // Without an index, the selected node's index is used and the call starts over. If archiveNode
    // is null nothing happens: the flag is not set and the callback is not invoked.
    if (nodeIndex == null) {
        this.archiveNode?.index?.let { idx -> queueNodeSelection(idx, callback) }
        return
    }
    // The flag is set before the snapshot request. Every branch below ends in
    // drainPendingSelections, either directly or through deleteNodeRecursive, and that call clears
    // the flag again.
    syncInProgress = true
    requestSceneSnapshot(this, false) { snapshot ->
        val found = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        // The lookup returns a pair. The pair's second is deleted when the first is null or is not
        // a Scene node. When the first is a Scene node, the first itself is deleted instead.
        if (found != null) {
            val targetNode = found.first
            if (targetNode == null) {
                deleteNodeRecursive(callback, this, snapshot.root, found.second)
            } else if (targetNode.type == Common.NodeType.Scene) {
                // Registers a SelectObject reply handler that calls queueNodeSelection with no
                // index, so it acts on whatever archiveNode holds when the reply is handled.
                enqueueMethod(
                    CommandOuterClass.Command.Method.SelectObject,
                    UnityMethodQueue({ queueNodeSelection() })
                )
                // The Scene node is selected, so the reply to this command is the one that runs it.
                sendCommand(CommandOuterClass.Command.Method.SelectObject, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
                // Unlike the other two branches, this one passes the Scene node itself (the pair's
                // first), right after asking the engine to select it.
                deleteNodeRecursive(callback, this, snapshot.root, targetNode)
            } else {
                deleteNodeRecursive(callback, this, snapshot.root, found.second)
            }
        } else {
            // When the index is not in the tree, the callback is not invoked. The flag is still
            // cleared and the next queued request is started.
            drainPendingSelections()
        }
    }
}

/**
 * Opens or closes the layer panel. It returns early while BottomToolbarHelper reports a switch in
 * progress, so neither the event nor notifyUndo fires then.
 */
private fun UnityActivity.onDefaultLayerClick() {
    if (BottomToolbarHelper.isSwitching()) return
    trackEvent("n_layer")
    notifyUndo()
    // On tablets, showOrRemovePlane toggles the panel, and the back stack and backLevel stay
    // untouched.
    if (isTablet()) {
        showOrRemovePlane(this, EditMode.Layer)
        return
    }
    // On phones, a tap while already in Layer mode leaves that mode through resetLayer.
    if (this.currentMode == EditMode.Layer) {
        resetLayer()
    } else {
        // Entering Layer mode starts from backLevel 0 with an empty back stack, while resetLayer
        // uses level 1 when leaving.
        this.backLevel = 0
        getBackStack().clear()
        // The second argument is the view's measured height minus its fillTopTranslateY. For
        // example, a view 800 px tall with fillTopTranslateY 200 gives 600.
        switchToTargetBottomAction(
            binding.toolsExpandView.convertBottomOffsetToYAlt(binding.toolsExpandView.middleTranslateY),
            binding.toolsExpandView.measuredHeight - binding.toolsExpandView.fillTopTranslateY,
            EditMode.Layer
        )
    }
}

/**
 * Sends UnSelectObject with object -1 instead of a node index, then resets the remembered camera.
 */
fun UnityActivity.clearSelection() {
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = -1
        }.build()
    )
    // KEY_ALL_CAMERAS is -1. Afterwards onDefaultSelectClick, which tests for 0, takes its exit
    // branch, and onCameraSelectClick matches only when cameraIndex is also -1.
    selectedCameraIndex = KEY_ALL_CAMERAS
}

/**
 * Every build function calls this first, so each toolbar starts with all five rows empty. The
 * previous toolbar's buttons and their tags are gone before new ones are added. A null
 * linearSecond is skipped.
 */
fun UnityActivity.clearToolbars() {
    binding.linearSecond?.removeAllViews()
    binding.linearTop.removeAllViews()
    binding.linearThird.removeAllViews()
    clear()
}

/**
 * Main toolbar: a delete icon in linearThird, and in linearTop the text button, undo, redo, the
 * Layer button and a list button. Only this builder sets linearTop's divider.
 */
fun UnityActivity.buildDefaultToolbar() {
    // clearToolbars removes only child views, so this divider stays on binding.linearTop when other
    // toolbars are built later.
    binding.linearTop.dividerDrawable = DividerDrawable(14f.dpToPx())
    clearToolbars()

    // The delete icon's action is onDefaultConfirmClick, which writes the scene and then closes
    // the editor.
    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { onDefaultConfirmClick() }))
    binding.linearTop.removeAllViews()
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> styleDefaultUndo(btnUndo) }, { undoDefault() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> styleDefaultRedo(btnRedo) }, { redoDefault() }))
    // styleDefaultLayer tags this button with EditMode.Layer, and that tag is how
    // updateToolbarAlphas finds it.
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_display, { btnLayer -> styleDefaultLayer(btnLayer) }, { onDefaultLayerClick() }))
    // A button without a style callback keeps the alpha 1f that createToolbarButton gives any
    // button with an action.
    binding.linearTop.addView(createToolbarButton(R.mipmap.pic_list_big_nor, action = { onDefaultSelectClick() }))
}

/**
 * Actor toolbar. The create icon copies the selected node (onActorNodeClick leads to
 * sendActorCopy). The copy icon deletes it through queueNodeSelection and switches the selection
 * type to None.
 */
fun UnityActivity.buildActorToolbar() {
    clearToolbars()

    // The delete-icon action sends UnSelectObject for the selected node. unselectActorNode does
    // nothing when no node is selected.
    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { unselectActorNode() }))
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> styleActorUndo(btnUndo) }, { undoActor() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> styleActorRedo(btnRedo) }, { redoActor() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_create, { btnSnap -> styleActorPlain(btnSnap) }, { onActorNodeClick() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_copy, { btnCopy -> styleActorFade(btnCopy) }, { onActorSnapshotClick() }))
}

/**
 * Multi-selection toolbar. Its last button queues a deletion for each index in pendingCallbacks
 * and switches the selection type to None.
 */
fun UnityActivity.buildMultiToolbar() {
    clearToolbars()

    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { unselectMultiNode() }))
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> styleMultiUndo(btnUndo) }, { undoMulti() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> styleMultiRedo(btnRedo) }, { redoMulti() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_copy, { btnSame -> styleMultiPlain(btnSame) }, { clearMultiSelection() }))
}

/**
 * Camera toolbar. After undo and redo it has three buttons: one copies the camera, one is the
 * delete_camera button, and one selects the camera at cameraIndex.
 */
fun UnityActivity.buildCameraToolbar() {
    clearToolbars()

    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { unselectCameraNode() }))
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> styleCameraUndo(btnUndo) }, { undoCamera() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> styleCameraRedo(btnRedo) }, { redoCamera() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_create, { btnCopy -> styleCameraCopy(btnCopy) }, { onCameraCopyClick() }))
    // This button starts at disabledAlpha. styleDeleteCamera raises it only after a snapshot shows
    // more than two cameras.
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_copy, { btnSelect -> styleDeleteCamera(btnSelect) }, { onCameraSelectClick() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_camera, { btnPlain -> styleCameraPlain(btnPlain) }, { selectCurrentCamera() }))
}

/**
 * Decides a mode button's alpha. On tablets, a mode counts as active when a view tagged with that
 * mode exists in touchLayoutD. On phones, only the mode equal to currentMode is active: with
 * currentMode Pose, the Pose button gets enabledAlpha and Face gets disabledAlpha.
 */
fun UnityActivity.resolveActionAlpha(actionType: EditMode): Float {
    return if (isTablet()) {
        val view = binding.touchLayoutD.findViewWithTag<View>(actionType)
        if (view != null) enabledAlpha else disabledAlpha
    } else {
        if (this.currentMode == actionType) enabledAlpha else disabledAlpha
    }
}

/**
 * The value clearSelection stores in selectedCameraIndex.
 */
private const val KEY_ALL_CAMERAS = -1

/**
 * Light toolbar. The create icon copies the light through copyLightNode, and the copy icon deletes
 * it through queueNodeSelection.
 */
fun UnityActivity.buildLightToolbar() {
    clearToolbars()

    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { unselectLightNode() }))
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> styleLightUndo(btnUndo) }, { undoLight() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> styleLightRedo(btnRedo) }, { redoLight() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_create, { btnCopy -> styleLightCopy(btnCopy) }, { onLightCopyClick() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_copy, { btnFade -> styleLightFade(btnFade) }, { onLightSelectClick() }))
}

/**
 * Delete-icon action of the light toolbar. The camera, multi, actor, props and scene toolbars each
 * have a copy of it that sends the same UnSelectObject for archiveNode.
 */
private fun UnityActivity.unselectLightNode() {
    if (archiveNode == null) return
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = archiveNode!!.index
        }.build()
    )
}

/**
 * Style callbacks like this one only set alpha and a tag. The "action_undo" and "action_redo" tags
 * recur in every toolbar, but only one toolbar's buttons exist at a time because clearToolbars
 * runs first.
 */
private fun styleLightUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

/**
 * notifyUndo runs before OperHistory with Last is sent, and redo sends Next instead. Each of the
 * seven object toolbars has its own identical pair of these functions.
 */
private fun UnityActivity.undoLight() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun styleLightRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

private fun UnityActivity.redoLight() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

private fun styleLightCopy(btnCopy: ImageView) {
    btnCopy.alpha = enabledAlpha
    btnCopy.tag = "copy_light"
}

private fun UnityActivity.onLightCopyClick() {
    copyLightNode()
}

/**
 * Copies the selected light. With no node selected it returns null without sending anything.
 * Otherwise it returns the node that was selected when the copy was sent.
 */
private fun UnityActivity.copyLightNode(): Resources.ArchiveNode? {
    val archiveNode = archiveNode ?: return null
    val method = CommandOuterClass.Command.Method.CopyObject
    // The reply handler only parses the CopyObject payload and reads its operType. Unlike the
    // actor, props and scene copies, it does not carry ids over in indexToIdMap.
    enqueueMethod(
        method,
        UnityMethodQueue({ command ->
            OperationOuterClass.CopyObject.parseFrom(command!!.details.value).operType
        })
    )
    // Every CopyObject request in this file is wrapped with Any.pack, while the other commands are
    // passed as built.
    sendCommand(method, Any.pack(OperationOuterClass.CopyObject.newBuilder().apply {
        this.operType = OperationOuterClass.CopyObject.OperType.CopySelf
    }.build()))
    // FlagCountPair(true) is posted right after sending, without waiting for the reply.
    // copyCameraNode posts it only when the reply reports CopyFinish.
    EventBus.getDefault().post(FlagCountPair(true))
    return archiveNode
}

private fun styleLightFade(btnFade: ImageView) {
    btnFade.alpha = enabledAlpha
}

private fun UnityActivity.onLightSelectClick() {
    clearSelectionAndRemember()
}

/**
 * Deletes the selected light unless pendingMethods() still holds a CopyObject entry. The selection
 * type switches to None only when deleteNodeRecursive reports a deletion. A refused last
 * directional light, or a request that had to be queued, leaves it unchanged.
 */
private fun UnityActivity.clearSelectionAndRemember() {
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    queueNodeSelection(callback = { deleted ->
        if (deleted) {
            switchSelectType(this, ObjectCategory.None, true)
        }
    })
}

/**
 * The EditMode.Layer tag is what updateToolbarAlphas searches linearTop for.
 */
private fun UnityActivity.styleDefaultLayer(target: ImageView) {
    val actionType = EditMode.Layer
    target.alpha = resolveActionAlpha(actionType)
    target.tag = actionType
}

/**
 * notifyUndo runs first. Then the scene is written if archiveFile and archiveUuid allow it, and
 * the editor closes.
 */
private fun UnityActivity.onDefaultConfirmClick() {
    notifyUndo()
    saveEditingOrContinue(true, true)
}

/**
 * A selectedCameraIndex of 0 opens the camera list: a panel on tablets, or the sheet from
 * requestCameraNodeList on phones. Any other value, including -1 after clearSelection, closes the
 * editor without writing the scene.
 */
private fun UnityActivity.onDefaultSelectClick() {
    if (selectedCameraIndex == 0) {
        if (isTablet()) {
            showOrRemovePlane(this, EditMode.SelectCamera)
        } else {
            CameraViewHelper.requestCameraNodeList(this) { sheet ->
                sheet.show()
            }
        }
    } else {
        saveEditingOrContinue(false, true)
    }
}

/**
 * 统一给工具栏中新增的按钮样式
 */
fun UnityActivity.createToolbarButton(
    @DrawableRes icon: Int,
    style: ((ImageView) -> Unit)? = null,
    action: ((View) -> Unit)? = null
): ImageView {
    // Creates the square button. When style is null, the button keeps the alpha chosen from action
    // below.
    val button = ImageView(this).apply {
        // The ripple background takes linearTop's current background colour, or transparent if it
        // has none. This also applies to buttons placed in other rows.
        setRoundedRippleBackground(
            radius = 6f.dpToPxFloat(context),
            backgroundColor = binding.linearTop.getBackgroundColor() ?: Color.TRANSPARENT
        )

        // A 30 dp square, truncated to whole pixels by toInt.
        val size = 30f.dpToPx().toInt()
        layoutParams = ViewGroup.LayoutParams(size, size)
        // An icon of 0 leaves the view without an image.
        if (icon != 0) {
            setImageResource(icon)
        }

        // A button without an action is shown at disabledAlpha, and any other at full opacity. The
        // style callback can still change this.
        alpha = if (action == null) {
            disabledAlpha
        } else {
            1f
        }
        setOnAvoidShakeClickListener(action)
    }
    // style runs after the listener is set, so its alpha and tag replace the defaults above.
    style?.invoke(button)
    return button
}

/**
 * Animates each mode button still in the rows to the alpha that resolveActionAlpha gives it, so
 * the alphas follow currentMode on phones or the panels in touchLayoutD on tablets.
 */
fun UnityActivity.updateToolbarAlphas() {
    val tools = binding.linearTop
    // Views missing from the current toolbar are skipped. Only Layer lives in binding.linearTop; the
    // other modes are looked up in linearSecond, which may be null.
    tools.findViewWithTag<View>(EditMode.Layer)?.animate()?.alpha(resolveActionAlpha(EditMode.Layer))?.start()
    binding.linearSecond?.let {
        it.findViewWithTag<View>(EditMode.AddDoll)?.animate()?.alpha(resolveActionAlpha(EditMode.AddDoll))?.start()
        it.findViewWithTag<View>(EditMode.AddProps)?.animate()?.alpha(resolveActionAlpha(EditMode.AddProps))?.start()
        it.findViewWithTag<View>(EditMode.AddScene)?.animate()?.alpha(resolveActionAlpha(EditMode.AddScene))?.start()
        it.findViewWithTag<View>(EditMode.Camera)?.animate()?.alpha(resolveActionAlpha(EditMode.Camera))?.start()
        it.findViewWithTag<View>(EditMode.PreferenceSetting)?.animate()?.alpha(resolveActionAlpha(EditMode.PreferenceSetting))?.start()
        it.findViewWithTag<View>(EditMode.Pose)?.animate()?.alpha(resolveActionAlpha(EditMode.Pose))?.start()
        it.findViewWithTag<View>(EditMode.Gesture)?.animate()?.alpha(resolveActionAlpha(EditMode.Gesture))?.start()
        it.findViewWithTag<View>(EditMode.Face)?.animate()?.alpha(resolveActionAlpha(EditMode.Face))?.start()
    }
}

private fun UnityActivity.unselectCameraNode() {
    if (archiveNode == null) return
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = archiveNode!!.index
        }.build()
    )
}

private fun styleMultiUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

private fun styleMultiRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

private fun styleMultiPlain(btn: ImageView) {
    btn.alpha = enabledAlpha
}

private fun UnityActivity.unselectMultiNode() {
    if (archiveNode == null) return
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = archiveNode!!.index
        }.build()
    )
}

private fun UnityActivity.undoMulti() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun UnityActivity.redoMulti() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

/**
 * The deletions are requested without a callback, so the switch to None happens whether or not any
 * deletion is refused.
 */
private fun UnityActivity.clearMultiSelection() {
    deselectEachIndex()
    switchSelectType(this, ObjectCategory.None, true)
}

/**
 * Requests deletion of each index in pendingCallbacks, but nothing is requested while
 * pendingMethods() holds a CopyObject entry. The first request to start sets syncInProgress. Any
 * request that arrives while the flag is set waits in pendingSelections and starts 100 ms after
 * the one before it finishes.
 */
private fun UnityActivity.deselectEachIndex() {
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    for (index in pendingCallbacks) {
        queueNodeSelection(index)
    }
}

private fun UnityActivity.unselectActorNode() {
    if (archiveNode == null) return
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = archiveNode!!.index
        }.build()
    )
}

private fun styleActorUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

private fun styleActorRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

private fun styleActorPlain(btnSnap: ImageView) {
    btnSnap.alpha = enabledAlpha
}

private fun styleActorFade(btnCopy: ImageView) {
    btnCopy.alpha = enabledAlpha
}

private fun UnityActivity.undoActor() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun UnityActivity.redoActor() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

/**
 * Copy icon of the actor toolbar. It deletes the selected node and switches the selection type to
 * None at click time.
 */
private fun UnityActivity.onActorSnapshotClick() {
    scheduleActorSnapshot()
    switchSelectType(this, ObjectCategory.None, true)
}

private fun UnityActivity.onActorNodeClick() {
    scheduleActorNode()
}

/**
 * The index is captured before the snapshot request, so the lookup uses the node that was selected
 * at click time.
 */
private fun UnityActivity.scheduleActorSnapshot() {
    val node = archiveNode ?: return
    val nodeIndex = node.index
    // No deletion starts while pendingMethods() holds a CopyObject entry.
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    requestSceneSnapshot(this, false) { snapshot ->
        val target = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        if (target != null) {
            val targetNode = target.first
            if (targetNode == null) {
                // queueNodeSelection() without an index reads archiveNode when it runs, not
                // nodeIndex.
                queueNodeSelection()
            } else if (targetNode.type == Common.NodeType.Scene) {
                val method = CommandOuterClass.Command.Method.SelectObject
                enqueueMethod(method, UnityMethodQueue({ queueNodeSelection() }))
                sendCommand(method, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
            } else {
                queueNodeSelection()
            }
        } else {
            queueNodeSelection()
        }
    }
}

/**
 * Resolves the node the same way as scheduleActorSnapshot, but each branch ends in sendActorCopy.
 * In the Scene branch, the copy is sent only after the SelectObject reply.
 */
private fun UnityActivity.scheduleActorNode() {
    val node = archiveNode ?: return
    val nodeIndex = node.index
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    requestSceneSnapshot(this, false) { snapshot ->
        val target = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        if (target != null) {
            val targetNode = target.first
            if (targetNode == null) {
                sendActorCopy()
            } else if (targetNode.type == Common.NodeType.Scene) {
                val method = CommandOuterClass.Command.Method.SelectObject
                enqueueMethod(
                    method, UnityMethodQueue({
                        sendActorCopy()
                    })
                )
                sendCommand(method, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
            } else {
                sendActorCopy()
            }
        } else {
            sendActorCopy()
        }
    }
}

/**
 * Registers handleActorCopyResult for the CopyObject reply, then sends a CopySelf request.
 */
private fun UnityActivity.sendActorCopy() {
    val method = CommandOuterClass.Command.Method.CopyObject
    enqueueMethod(method, UnityMethodQueue({ command -> handleActorCopyResult(command) }))
    sendCommand(method, Any.pack(OperationOuterClass.CopyObject.newBuilder().apply {
        operType = OperationOuterClass.CopyObject.OperType.CopySelf
    }.build()))
}

// 复制完成后，把原对象的 id 映射到新对象
private fun UnityActivity.handleActorCopyResult(command: CommandOuterClass.Command?) {
    val operation = OperationOuterClass.CopyObject.parseFrom(command!!.details.value)
    if (operation.operType == OperationOuterClass.CopyObject.OperType.CopyFinish) {
        val map = operation.indexMapMap
        // Entries whose original index has no id are skipped. For example, indexMap {5: 9} with
        // indexToIdMap[5] = "p1" adds indexToIdMap[9] = "p1".
        map.forEach { entry ->
            val pofiObjectId = indexToIdMap[entry.key]
            if (pofiObjectId != null) {
                indexToIdMap[entry.value] = pofiObjectId
            }
        }
    }
}

/**
 * Props toolbar. The create icon copies (onPropsSnapshotClick leads to sendPropsCopy). The copy
 * icon deletes (onPropsCopyClick leads to queueNodeSelection) and switches the selection type to
 * None.
 */
fun UnityActivity.buildPropsToolbar() {
    clearToolbars()

    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { unselectPropsNode() }))
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> stylePropsUndo(btnUndo) }, { undoProps() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> stylePropsRedo(btnRedo) }, { redoProps() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_create, { btnSnap -> stylePropsPlain(btnSnap) }, { onPropsSnapshotClick() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_copy, { btnCopy -> stylePropsFade(btnCopy) }, { onPropsCopyClick() }))
}

private fun UnityActivity.unselectPropsNode() {
    if (archiveNode == null) return
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = archiveNode!!.index
        }.build()
    )
}

private fun UnityActivity.undoProps() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun UnityActivity.redoProps() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

private fun UnityActivity.onPropsSnapshotClick() {
    schedulePropsSnapshot()
}

/**
 * The switch to None happens at click time and does not depend on whether the deletion succeeds.
 */
private fun UnityActivity.onPropsCopyClick() {
    schedulePropsNode()
    switchSelectType(this, ObjectCategory.None, true)
}

/**
 * Uses the same resolution as the actor copy. The index is taken at click time; a Scene node is
 * selected first and copied from the SelectObject reply, and every other outcome copies directly.
 */
private fun UnityActivity.schedulePropsSnapshot() {
    val node = archiveNode ?: return
    val nodeIndex = node.index
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    requestSceneSnapshot(this, false) { snapshot ->
        val target = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        if (target != null) {
            val targetNode = target.first
            if (targetNode == null) {
                sendPropsCopy()
            } else if (targetNode.type == Common.NodeType.Scene) {
                val method = CommandOuterClass.Command.Method.SelectObject
                enqueueMethod(
                    method, UnityMethodQueue({
                        sendPropsCopy()
                    })
                )
                sendCommand(method, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
            } else {
                sendPropsCopy()
            }
        } else {
            sendPropsCopy()
        }
    }
}

/**
 * Registers handlePropsCopyResult before sending CopySelf.
 */
private fun UnityActivity.sendPropsCopy() {
    val method = CommandOuterClass.Command.Method.CopyObject
    enqueueMethod(method, UnityMethodQueue({ command -> handlePropsCopyResult(command) }))
    sendCommand(method, Any.pack(OperationOuterClass.CopyObject.newBuilder().apply {
        operType = OperationOuterClass.CopyObject.OperType.CopySelf
    }.build()))
}

/**
 * Only CopyFinish replies remap: each new index inherits the id of its original in indexToIdMap.
 * Other operTypes change nothing, and the command must not be null.
 */
private fun UnityActivity.handlePropsCopyResult(command: CommandOuterClass.Command?) {
    val operation = OperationOuterClass.CopyObject.parseFrom(command!!.details.value)
    if (operation.operType == OperationOuterClass.CopyObject.OperType.CopyFinish) {
        val map = operation.indexMapMap
        map.forEach { entry ->
            val pofiObjectId = indexToIdMap[entry.key]
            if (pofiObjectId != null) {
                indexToIdMap[entry.value] = pofiObjectId
            }
        }
    }
}

/**
 * Deletion path of the props toolbar, resolved like scheduleActorSnapshot. The deletion itself
 * goes through queueNodeSelection and its keep-one rules.
 */
private fun UnityActivity.schedulePropsNode() {
    val node = archiveNode ?: return
    val nodeIndex = node.index
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    requestSceneSnapshot(this, false) { snapshot ->
        val target = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        if (target != null) {
            val targetNode = target.first
            if (targetNode == null) {
                queueNodeSelection()
            } else if (targetNode.type == Common.NodeType.Scene) {
                val method = CommandOuterClass.Command.Method.SelectObject
                enqueueMethod(
                    method, UnityMethodQueue({
                        queueNodeSelection()
                    })
                )
                sendCommand(method, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
            } else {
                queueNodeSelection()
            }
        } else {
            queueNodeSelection()
        }
    }
}

private fun stylePropsFade(btnFade: ImageView) {
    btnFade.alpha = enabledAlpha
}

private fun stylePropsPlain(btnSnap: ImageView) {
    btnSnap.alpha = enabledAlpha
}

private fun stylePropsUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

private fun stylePropsRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

/**
 * Scene toolbar. The create icon copies (onSceneNodeClick leads to sendSceneCopy). The copy icon
 * deletes and switches the selection type to None.
 */
fun UnityActivity.buildSceneToolbar() {
    clearToolbars()

    binding.linearThird.addView(createToolbarButton(R.drawable.button_delete, action = { unselectSceneNode() }))
    binding.linearTop.addView(createTextButton())
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_back, { btnUndo -> styleSceneUndo(btnUndo) }, { undoScene() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_next, { btnRedo -> styleSceneRedo(btnRedo) }, { redoScene() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_create, { btnSnap -> styleScenePlain(btnSnap) }, { onSceneNodeClick() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_copy, { btnCopy -> styleSceneFade(btnCopy) }, { onSceneSnapshotClick() }))
}

private fun UnityActivity.unselectSceneNode() {
    if (archiveNode == null) return
    sendCommand(
        CommandOuterClass.Command.Method.UnSelectObject,
        OperationOuterClass.UnSelectObject.newBuilder().apply {
            this.`object` = archiveNode!!.index
        }.build()
    )
}

private fun styleSceneUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

private fun styleSceneRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

private fun styleScenePlain(btnSnap: ImageView) {
    btnSnap.alpha = enabledAlpha
}

private fun styleSceneFade(btnCopy: ImageView) {
    btnCopy.alpha = enabledAlpha
}

private fun UnityActivity.undoScene() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun UnityActivity.redoScene() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

private fun UnityActivity.onSceneSnapshotClick() {
    scheduleSceneSnapshot()
    switchSelectType(this, ObjectCategory.None, true)
}

private fun UnityActivity.onSceneNodeClick() {
    scheduleSceneNode()
}

/**
 * Deletion path. The lookup uses the index captured at click time, and a Scene node is selected
 * first. Every outcome ends in queueNodeSelection() on whatever archiveNode is then.
 */
private fun UnityActivity.scheduleSceneSnapshot() {
    val sceneNode = archiveNode ?: return
    val nodeIndex = sceneNode.index
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    requestSceneSnapshot(this, false) { snapshot ->
        val target = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        if (target != null) {
            val targetNode = target.first
            if (targetNode == null) {
                queueNodeSelection()
            } else if (targetNode.type == Common.NodeType.Scene) {
                val method = CommandOuterClass.Command.Method.SelectObject
                enqueueMethod(
                    method,
                    UnityMethodQueue({
                        queueNodeSelection()
                    })
                )
                sendCommand(method, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
            } else {
                queueNodeSelection()
            }
        } else {
            queueNodeSelection()
        }
    }
}

/**
 * Copy path with the same lookup. A Scene node is copied only from the SelectObject reply handler.
 */
private fun UnityActivity.scheduleSceneNode() {
    val sceneNode = archiveNode ?: return
    val nodeIndex = sceneNode.index
    if (pendingMethods().containsKey(CommandOuterClass.Command.Method.CopyObject)) {
        return
    }
    requestSceneSnapshot(this, false) { snapshot ->
        val target = ArchiveTreeUtils.findNodeByIndex(snapshot.root, nodeIndex, true)
        if (target != null) {
            val targetNode = target.first
            if (targetNode == null) {
                sendSceneCopy()
            } else if (targetNode.type == Common.NodeType.Scene) {
                val method = CommandOuterClass.Command.Method.SelectObject
                enqueueMethod(
                    method,
                    UnityMethodQueue({
                        sendSceneCopy()
                    })
                )
                sendCommand(method, OperationOuterClass.SelectObject.newBuilder().apply {
                    this.`object` = targetNode.index
                }.build())
            } else {
                sendSceneCopy()
            }
        } else {
            sendSceneCopy()
        }
    }
}

private fun UnityActivity.sendSceneCopy() {
    val method = CommandOuterClass.Command.Method.CopyObject
    enqueueMethod(method, UnityMethodQueue({ command -> handleSceneCopyResult(command) }))
    sendCommand(method, Any.pack(OperationOuterClass.CopyObject.newBuilder().apply {
        operType = OperationOuterClass.CopyObject.OperType.CopySelf
    }.build()))
}

/**
 * Remaps scene copies the same way handleActorCopyResult does. Replies other than CopyFinish
 * change nothing.
 */
private fun UnityActivity.handleSceneCopyResult(command: CommandOuterClass.Command?) {
    val operation = OperationOuterClass.CopyObject.parseFrom(command!!.details.value)
    if (operation.operType == OperationOuterClass.CopyObject.OperType.CopyFinish) {
        val map = operation.indexMapMap
        map.forEach { entry ->
            val pofiObjectId = indexToIdMap[entry.key]
            if (pofiObjectId != null) {
                indexToIdMap[entry.value] = pofiObjectId
            }
        }
    }
}

/**
 * Cancel goes in linearThird and confirm in binding.linearTop. Each is found later by its tag.
 */
fun UnityActivity.buildConfirmToolbar(cancelAction: () -> Unit, confirmAction: () -> Unit) {
    // Clearing first removes any earlier buttons tagged "top_cancel_view" or "top_confirm_view",
    // so lookups by those tags find this pair.
    clearToolbars()

    binding.linearThird.addView(
        createToolbarButton(R.drawable.button_top_cancel, { btnCancel -> styleCancelButton(btnCancel) }, { cancelAction() }))
    binding.linearTop.addView(
        createToolbarButton(R.drawable.button_top_confirm, { btnConfirm -> styleConfirmButton(btnConfirm) }, { confirmAction() }))
}

private fun styleCancelButton(btnCancel: ImageView) {
    btnCancel.alpha = enabledAlpha
    btnCancel.tag = "top_cancel_view"
}

private fun styleConfirmButton(btnConfirm: ImageView) {
    btnConfirm.tag = "top_confirm_view"
    btnConfirm.alpha = enabledAlpha
}

/**
 * Every object toolbar places this text button first in linearTop. It is 92 by 32 dp, with white
 * 14 sp text on black and 16 dp corners, and its taps go to onCameraTapAction.
 */
fun UnityActivity.createTextButton(): View {
    return TextView(this).apply {
        layoutParams = LinearLayout.LayoutParams(
            92f.dpToPx(context).toInt(),
            32f.dpToPx(context).toInt()
        )
        text = getLocalizedString(R.string.tools_set)
        textSize = 14f
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setRoundedRippleBackground(
            radius = 16f.dpToPx(),
            backgroundColor = Color.BLACK
        )
        setOnAvoidShakeClickListener { onCameraTapAction() }
    }
}

// 相机少于等于两个时禁用删除按钮
private fun UnityActivity.styleDeleteCamera(btnSelect: ImageView) {
    // The button starts dimmed and stays so until the snapshot reply arrives.
    btnSelect.alpha = disabledAlpha
    btnSelect.tag = "delete_camera"
    // The count includes every Camera node, c_0 too. The view is looked up again by its tag
    // instead of using btnSelect, so the result applies to whichever delete_camera button
    // linearTop holds when the reply arrives, or to none.
    requestSceneSnapshot(this, false) { snapshot ->
        val cameraCount = ArchiveTreeUtils.countMatches(snapshot.root) { node ->
            node.type == Common.NodeType.Camera
        }

        // For example, c_0, c_1 and c_2 give 3, so the button is enabled. deleteNodeRecursive
        // ignores c_0, sees 2 cameras and allows the deletion. With only c_0 and c_1 the button is
        // disabled.
        if (cameraCount <= 2) {
            binding.linearTop.findViewWithTag<View>("delete_camera")?.apply {
                animate().alpha(disabledAlpha).setDuration(100).start()
                isEnabled = false
            }
        } else {
            binding.linearTop.findViewWithTag<View>("delete_camera")?.apply {
                animate().alpha(enabledAlpha).setDuration(100).start()
                isEnabled = true
            }
        }
    }
}

private fun UnityActivity.undoCamera() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun UnityActivity.redoCamera() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

private fun styleCameraUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

private fun styleCameraRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

/**
 * If selectedCameraIndex equals cameraIndex, selectNeighborCamera switches away first and deletes
 * afterwards. Otherwise the selected node is deleted directly, unless cameraIndex is 0 or below.
 * For example, 2 and 2 takes the neighbour path, while -1 and 3 deletes at once.
 */
private fun UnityActivity.onCameraSelectClick() {
    if (selectedCameraIndex == cameraIndex) {
        selectNeighborCamera()
    } else {
        if (cameraIndex <= 0) return
        queueNodeSelection()
        switchSelectType(this, ObjectCategory.None, true)
        EventBus.getDefault().post(FlagCountPair(true))
    }
}

private fun styleCameraPlain(btnPlain: ImageView) {
    btnPlain.alpha = enabledAlpha
}

/**
 * The text button of every object toolbar calls this. Outside camera view mode it only shows
 * use_camera_tips.
 */
private fun UnityActivity.onCameraTapAction() {
    if (viewMode != ViewPortMode.Camera) {
        ToastHelper.getInstance().showText(getLocalizedString(R.string.use_camera_tips))
        return
    }
    handleCommandOnUiThread()
}

private fun styleCameraCopy(btnCopy: ImageView) {
    btnCopy.alpha = enabledAlpha
    btnCopy.tag = "copy_camera"
}

/**
 * Selects the camera at cameraIndex and ignores negative values.
 */
private fun UnityActivity.selectCurrentCamera() {
    if (cameraIndex >= 0) {
        selectCameraIndex(cameraIndex)
    }
}

private fun UnityActivity.onCameraCopyClick() {
    copyCameraNode()
}

/**
 * Copies the selected camera. FlagCountPair(true) is posted only when the reply's operType is
 * CopyFinish, and no ids are remapped. With no node selected it returns null without sending.
 */
private fun UnityActivity.copyCameraNode(): Resources.ArchiveNode? {
    val node = archiveNode ?: return null
    val method = CommandOuterClass.Command.Method.CopyObject
    enqueueMethod(
        method,
        UnityMethodQueue({ cmd ->
            val result = OperationOuterClass.CopyObject.parseFrom(cmd!!.details.value)
            if (result.operType == OperationOuterClass.CopyObject.OperType.CopyFinish) {
                EventBus.getDefault().post(FlagCountPair(true))
            }
        })
    )
    sendCommand(method, Any.pack(OperationOuterClass.CopyObject.newBuilder().apply {
        this.operType = OperationOuterClass.CopyObject.OperType.CopySelf
    }.build()))
    return node
}

// 删除当前相机前先切到相邻相机
private fun UnityActivity.selectNeighborCamera() {
    // The selected index is read before clearSelection resets it to -1.
    val currentCameraIndex = selectedCameraIndex
    clearSelection()
    requestSceneSnapshot(this, true) { snapshot ->
        val camera = ArchiveTreeUtils.filterNodes(snapshot.root) { node ->
            node.type == Common.NodeType.Camera
        }.filterNot { node -> node.name == "c_0" }
        // Gives -1 when no camera other than c_0 is named "c_" plus the remembered index.
        val position = camera.indexOfFirst { item -> item.name == "c_" + currentCameraIndex }

        // With one camera or none, or when the current camera is not found, nothing is deleted,
        // and the selection cleared above stays cleared.
        if (camera.size <= 1) return@requestSceneSnapshot
        if (position == -1) return@requestSceneSnapshot
        // Picks the camera before the current one, or the second camera when the current one is
        // first. With [c_1, c_2, c_4], current 2 gives c_1 and current 1 gives c_2.
        val neighborIndex = if (position == 0) (position + 1) else position - 1
        val name = camera[neighborIndex].name
        // Strips the "c_" prefix, so "c_4" selects 4. A name whose rest is not a decimal integer
        // throws NumberFormatException.
        selectCameraIndex(name.drop(2).toInt())
        // Deleting the original camera waits 100 ms after the neighbour is selected and goes
        // through queueNodeSelection, so the keep-one camera rule still applies.
        MainScope().launch {
            delay(100)
            queueNodeSelection(camera[position].index)
        }
    }
}

private fun styleDefaultRedo(btnRedo: ImageView) {
    btnRedo.alpha = enabledAlpha
    btnRedo.tag = "action_redo"
}

private fun styleDefaultUndo(btnUndo: ImageView) {
    btnUndo.alpha = enabledAlpha
    btnUndo.tag = "action_undo"
}

private fun UnityActivity.undoDefault() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Last
        }.build()
    )
}

private fun UnityActivity.redoDefault() {
    notifyUndo()
    sendCommand(
        CommandOuterClass.Command.Method.OperHistory,
        OperationOuterClass.OperHistory.newBuilder().apply {
            operType = OperationOuterClass.OperHistory.OperType.Next
        }.build()
    )
}

// 至少保留一个方向光和一个相机（c_0 不计）
private fun deleteNodeRecursive(
    callback: ((Boolean) -> Unit)?,
    activity: UnityActivity,
    root: Resources.ArchiveNode,
    target: Resources.ArchiveNode,
    force: Boolean = false
) {
    // Without force, the keep-one rules run, and when they allow it the function calls itself with
    // force true; with force, it deletes. Every outcome invokes the callback, if any (false when
    // refused, true when deleted), and then drainPendingSelections.
    if (!force) {
        when (target.type) {
            Common.NodeType.Camera -> {
                // Counts Camera nodes other than c_0. For example, c_0, c_1 and c_2 give 2, so
                // deleting c_2 is allowed, while c_0 and c_1 alone give 1 and the request is
                // refused.
                val cameraNodeCount = ArchiveTreeUtils.filterNodes(root) { node ->
                    node.type == Common.NodeType.Camera
                }.count { node -> node.name != "c_0" }

                if (cameraNodeCount <= 1) {
                    callback?.invoke(false)
                    activity.drainPendingSelections()
                } else {
                    deleteNodeRecursive(callback, activity, root, target, true)
                }
            }

            Common.NodeType.Light -> {
                // Only directional lights are protected; other light types go straight to
                // deletion. The ext payload of the target and of each Light node must parse as
                // LightExt.
                val ext = Common.LightExt.parseFrom(target.ext.value)
                if (ext.lType == Common.PFLightType.Directional) {
                    val matches = ArchiveTreeUtils.countMatches(root) { node ->
                        node.type == Common.NodeType.Light && Common.LightExt.parseFrom(node.ext.value).lType == Common.PFLightType.Directional
                    }

                    // When only one directional light is left, the callback gets false and no
                    // DelObject is sent.
                    if (matches <= 1) {
                        callback?.invoke(false)
                        activity.drainPendingSelections()
                    } else {
                        deleteNodeRecursive(callback, activity, root, target, true)
                    }
                } else {
                    deleteNodeRecursive(callback, activity, root, target, true)
                }
            }

            else -> {
                // No other node type has a keep-one rule.
                deleteNodeRecursive(callback, activity, root, target, true)
            }
        }
        return
    }

    // DelObject is sent through sendCommandDirectly, while the other commands in this file go
    // through sendCommand.
    activity.sendCommandDirectly(
        CommandOuterClass.Command.Method.DelObject,
        OperationOuterClass.DelObject.newBuilder().apply {
            this.`object` = target.index
        }.build()
    )
    // Drops the indexToIdMap entries of every node that flattenNodes returns for the target, so no
    // ids of the deleted subtree stay mapped.
    ArchiveTreeUtils.flattenNodes(target).forEach { node ->
        activity.indexToIdMap.remove(node.index)
    }
    // callback(true) runs as soon as DelObject is sent, without waiting for a reply from the
    // engine.
    callback?.invoke(true)
    activity.drainPendingSelections()
}

/**
 * Ends the current request by clearing syncInProgress. If requests are waiting, the oldest one
 * starts 100 ms later in a new MainScope coroutine.
 */
fun UnityActivity.drainPendingSelections() {
    syncInProgress = false
    if (pendingSelections.isNotEmpty()) {
        // removeAt(0) keeps first-in, first-out order, and a null entry then resolves to
        // archiveNode at that moment.
        val next = pendingSelections.removeAt(0)
        MainScope().launch {
            delay(100)
            queueNodeSelection(next)
        }
    }
}

/** Leaves Layer mode on phones: the toolbar goes back to its root level, as the back button does at level 1. */
fun UnityActivity.resetLayer() {
    getBackStack().clear()
    backLevel = 1
    readyToolbarLevelDown(this)
}

/** Empties the toolbar rows that clearToolbars does not name (linearFourth, linearFifth). */
fun UnityActivity.clear() {
    binding.linearFourth.removeAllViews()
    binding.linearFifth.removeAllViews()
}

/**
 * Ends the editing: with [save] the engine first writes the open scene to its .pofi3d file
 * (SavePofiScene, answered by SavePofiSceneDone), at the path the archive loader uses; with
 * [exit] the editor then closes.
 */
fun UnityActivity.saveEditingOrContinue(save: Boolean, exit: Boolean) {
    // leave closes the activity only when exit is true, so with save and exit both false the call
    // does nothing.
    val leave = { if (exit) finish() }
    val file = archiveFile
    // Without a file, or with a blank archiveUuid, the scene is not written and leave runs at
    // once.
    if (!save || file == null || archiveUuid.isBlank()) {
        leave()
        return
    }
    // The SavePofiSceneDone handler is registered before SavePofiScene is sent, and leaving waits
    // for that reply.
    enqueueMethod(CommandOuterClass.Command.Method.SavePofiSceneDone, UnityMethodQueue({ leave() }))
    // The path is the parent of archiveFile, then the uuid, then the uuid plus ".pofi3d". For
    // example, archiveFile /data/a/x with uuid u1 gives /data/a/u1/u1.pofi3d.
    sendCommand(
        CommandOuterClass.Command.Method.SavePofiScene,
        Resources.SavePofiScene.newBuilder()
            .setPath(java.io.File(java.io.File(file.parent, archiveUuid), "$archiveUuid.pofi3d").absolutePath)
            .build()
    )
}
