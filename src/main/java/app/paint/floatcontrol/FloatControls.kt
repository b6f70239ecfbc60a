package app.paint.floatcontrol

import android.animation.ValueAnimator
import app.archive.ArchiveTreeUtils.instance as ArchiveTreeUtils
import app.camera.panel.UnityCommandHandler.requestSceneSnapshot
import app.functional.Function
import app.view.toggleVisibilityGone
import com.fenredex.paint.R
import com.fenredex.paint.unity.UnityActivity
import dalledor.CommandOuterClass
import dalledor.Common
import dalledor.OperationOuterClass
import dalledor.OperationOuterClass.SetSublineOptMode.OptMode

/** The gizmo icons of the top toolbar. */
private val sublineIcons = mapOf(OptMode.Move to R.drawable.ic_move, OptMode.Rotate to R.drawable.ic_rotate, OptMode.Scale to R.drawable.ic_scale)

/**
 * The float controls of a selection: one top-toolbar button per gizmo mode in modes, tagged
 * "move", "rotate" or "scale" as the engine's SetSublineOptMode reply looks them up. A tap asks
 * the engine for that mode; its reply enlarges the chosen button. The current mode starts
 * enlarged. The float toolbar shows at the root level only.
 */
private fun UnityActivity.showFloatControl(vararg modes: OptMode) {
    modes.forEach { mode ->
        binding.linearTop.addView(createToolbarButton(sublineIcons.getValue(mode), { it.tag = mode.name.lowercase() }, {
            sendCommand(
                CommandOuterClass.Command.Method.SetSublineOptMode,
                OperationOuterClass.SetSublineOptMode.newBuilder().setMode(mode).build()
            )
        }))
        animateImageScale(this, binding.linearTop.findViewWithTag(mode.name.lowercase()), mode == sublineOptMode, false)
    }
    binding.touchLayoutC.toggleVisibilityGone(backLevel == 0, 200L)
}

/** Nothing selected: no gizmo. */
fun setupDefaultFloatControl(activity: UnityActivity) = activity.showFloatControl()

/** A camera: moved and turned. */
fun refreshSelectedObjToolbar(activity: UnityActivity) = activity.showFloatControl(OptMode.Move, OptMode.Rotate)

/** An actor: moved, turned and scaled. */
fun refreshSublineToolbar(activity: UnityActivity) = activity.showFloatControl(OptMode.Move, OptMode.Rotate, OptMode.Scale)

/** A prop: moved, turned and scaled. */
fun refreshDefaultToolbar(activity: UnityActivity) = activity.showFloatControl(OptMode.Move, OptMode.Rotate, OptMode.Scale)

/** A scene: moved, turned and scaled. */
fun refreshCommonToolbar(activity: UnityActivity) = activity.showFloatControl(OptMode.Move, OptMode.Rotate, OptMode.Scale)

/** Several objects: moved, turned and scaled together. */
fun refreshScaleToolbar(activity: UnityActivity) = activity.showFloatControl(OptMode.Move, OptMode.Rotate, OptMode.Scale)

/** A light: moved and turned. */
fun refreshSelectionToolbar(activity: UnityActivity) = activity.showFloatControl(OptMode.Move, OptMode.Rotate)

/**
 * BottomToolbarHelper.switchToTargetBottomAction with its defaults (see
 * switchToTargetBottomActionDefault): scaleModifyY is toY, back level and back button are kept,
 * no callbacks.
 */
fun UnityActivity.switchToTargetBottomAction(
    toY: Int,
    scaleModifyY: Int = toY,
    actionType: EditMode = EditMode.None,
    needBackLevel: Boolean = true,
    needVisibleBack: Boolean = true,
    onStart: Function? = null,
    onUpdate: Function? = null,
    onEnd: Function? = null
) = BottomToolbarHelper.switchToTargetBottomAction(this, toY, scaleModifyY, actionType, needBackLevel, needVisibleBack, onStart, onUpdate, onEnd)

/**
 * Slides the bottom content into place over 150 ms: the idle frame from its current offset to 0,
 * the work frame away by the same distance the other way. onStart runs first (it may place the
 * frames), onUpdate gets the progress 0..1 on each frame, onEnd runs once the slide is over.
 */
fun UnityActivity.animateTranslation(
    onUpdate: ((Float) -> Unit)?,
    onStart: ((Unit) -> Unit)?,
    onEnd: ((Unit) -> Unit)?
) {
    onStart?.invoke(Unit)
    val idle = currIdleFrameLayout
    val work = currWorkFrameLayout
    val from = idle.translationY
    ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 150L
        addUpdateListener {
            val follow = it.animatedValue as Float
            idle.translationY = from * (1f - follow)
            work.translationY = -from * follow
            onUpdate?.invoke(follow)
        }
        addListener(object : android.animation.AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: android.animation.Animator) {
                onEnd?.invoke(Unit)
            }
        })
        start()
    }
}

/**
 * Selects the camera "c_<index>" in the scene (as the camera panel does): its node is looked up in
 * a scene snapshot and selected by its node index. The selected camera index is set at once.
 */
fun UnityActivity.selectCameraIndex(index: Int) {
    requestSceneSnapshot(this, false) { snapshot ->
        ArchiveTreeUtils.filterNodes(snapshot.root) { node ->
            node.name == "c_$index" && node.type == Common.NodeType.Camera
        }.firstOrNull()?.let { node ->
            sendCommand(
                CommandOuterClass.Command.Method.SelectObject,
                OperationOuterClass.SelectObject.newBuilder().setObject(node.index).build()
            )
        }
    }
    selectedCameraIndex = index
}
