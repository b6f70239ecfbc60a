/*
 * Presents a sliding sheet listing the document's flat 3D layers and lets the user pick one or
 * clear the choice. onLayoutReady styles the sheet and wires its buttons. It walks allLayers
 * through LayerTreeFilter, converts the flat 3D layers for LayerListAdapter and preselects the one
 * whose mappingId matches the initial UUID. Adapter taps relabel the action button and update
 * currentSelectLayerUUID. Hooks from the base class adjust the bottom margin as the sheet moves,
 * and shouldInterceptTouch lets the list scroll until it reaches an edge before the sheet takes
 * the drag. Confirming reads the adapter's selection and, for non-VIP users, first shows a
 * confirmation dialog. It then reports onLayerPicked or onSelectionCleared, closes the sheet and
 * calls onDismiss.
 */
package com.fenredex.paint.ui.slideview

import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isTablet
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.camera.panel.LayerTreeFilter
import app.common.isPointInView
import app.common.setOnAvoidShakeClickListener
import decoration.GridSpacingDecoration
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import app.paint.PaintState
import app.ui.adapter.LayerListAdapter
import app.ui.binding.RecyclerCardBinding2
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setRoundedRippleBackground
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.ui.paint.PaintActivity
import com.fenredex.paint.ui.paint.resolvePageUUID
import com.renlefen.data.LayerModel
import com.renlefen.data.LayerTranslationDataKt.convertData
import kotlin.math.abs
import ui.slide.PaintSlideView

/**
 * 彈窗：選取一個 3D 圖層 / 清除選擇。
 *
 * @param allLayers 目前文件圖層
 */
class LayerSelectSlideView(
    val paintActivity: PaintActivity,
    val allLayers: List<LayerModel>,
    currentSelectLayerUUID: String?,
    val listener: LayerSelectListener,
) : PaintSlideView<RecyclerCardBinding2>(
    paintActivity,
    if (isTablet()) PaintSlideView.SlideType.ACTIVITY else PaintSlideView.SlideType.NORMAL,
    getContentHeight(paintActivity),
    isTablet(),
    true
) {

    /**
     * Set by the adapter's selection callback, with null meaning cleared; the confirm path reads
     * the adapter's own selection, not this field.
     */
    var currentSelectLayerUUID: String? = currentSelectLayerUUID

    init {
        // Half the content height; updateContentMargin uses it as the largest bottom margin.
        slideMiddleTranslateY = getContentHeight(baseActivity) / 2f
    }

    override fun onLayoutReady() {
        super.onLayoutReady()

        // Invoked by the base class with the sheet's current translateY.
        currTranslateYCallback = {
            updateContentMargin(it)
        }

        // Consulted by the base class to decide whether a touch inside the sheet should drag the
        // sheet instead of reaching its children.
        innerViewTouchCheckSlideFunction = {
            shouldInterceptTouch(it)
        }

        binding.separator?.background = createRoundedGradient(
            withAlpha(Color.WHITE, 0.5f), dpToPxFloat(3f, context)
        )
        binding.contentFrame?.setOnClickListener {
            onCloseClicked(it)
        }
        binding.rootContent.background = getBgDrawable()
        binding.cancel.setRoundedRippleBackground(
            backgroundColor = withAlpha(Color.WHITE, 0.1f),
            radius = dpToPxFloat(12f, context)
        )
        binding.goUnityLayer.setRoundedRippleBackground(
            backgroundColor = 0xFFFF456C.toInt(),
            radius = dpToPxFloat(12f, context)
        )
        binding.goUnityLayer.setOnAvoidShakeClickListener {
            onGoUnityClicked(it)
        }
        binding.cancel.setOnAvoidShakeClickListener {
            onCancelClicked(it)
        }

        binding.unityLayerList.layoutManager = LinearLayoutManager(context)
        // Clearing existing decorations first keeps spacing from stacking if onLayoutReady runs
        // again on the same list.
        while (binding.unityLayerList.itemDecorationCount > 0) {
            binding.unityLayerList.removeItemDecorationAt(0)
        }
        binding.unityLayerList.addItemDecoration(
            GridSpacingDecoration(
                bottom = dpToPxInt(4f, context)
            )
        )

        val all3DLayers = ArrayList<LayerModel>()
        // Walks a copy of the layer tree and keeps only layers marked isFlat3D, so other layers
        // never reach the list.
        LayerTreeFilter.forEachLayer(ArrayList(allLayers)) {
            if (it.isFlat3D) {
                all3DLayers.add(it)
            }
        }

        // The page UUID is resolved from loadedUuid only when an archive is present; otherwise
        // null is passed.
        val intData = convertData(
            all3DLayers,
            context,
            paintActivity.paintArchive?.archiveUUID ?: "",
            paintActivity.paintArchive?.let {
                it.resolvePageUUID(paintUUID = paintActivity.loadedUuid)
            }
        )
        // The initial UUID counts only if it matches a flat 3D layer's mappingId; otherwise
        // nothing is preselected.
        val selectedModel = all3DLayers.firstOrNull { it.mappingId == currentSelectLayerUUID }

        // The adapter reports each new selection; a null or blank uuid means the choice was
        // cleared.
        binding.unityLayerList.adapter = LayerListAdapter(context, selectedModel?.mappingId) { uuid: String? ->
            updateSelectedLayerName(uuid)
        }.apply {
            updateItems(*intData.toTypedArray())
        }
    }
    private fun onCancelClicked(it: View) {
        onBackPressed2()
        listener.onDismiss()
    }

    private fun onCloseClicked(it: View) {
        onBackPressed2()
        listener.onDismiss()
    }

    private fun updateSelectedLayerName(uuid: String?) {
        // A null or blank uuid relabels the button with str_clear and drops the stored selection;
        // any other uuid uses the progress label.
        if (uuid.isNullOrBlank()) {
            binding.goUnityLayer.text = getLocalizedString(R.string.str_clear)
            currentSelectLayerUUID = null
        } else {
            binding.goUnityLayer.text = getLocalizedString(R.string.progress)
            currentSelectLayerUUID = uuid
        }

    }

    private fun updateContentMargin(translateY: Float) {
        // The bottom margin follows translateY but never exceeds the midpoint; with a content
        // height of 1600 the midpoint is 800, so translateY 300 gives a margin of 300 and
        // translateY 1200 gives 800.
        if (translateY < slideMiddleTranslateY) {
            val params = binding.rootContent.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                translateY.toInt()
            )
            binding.rootContent.layoutParams = params
        } else {
            val params = binding.rootContent.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                params.leftMargin,
                params.topMargin,
                params.rightMargin,
                slideMiddleTranslateY.toInt()
            )
            binding.rootContent.layoutParams = params
        }
    }

    private val canScrollVerticalDown get() = binding.unityLayerList.canScrollVertically(1)
    private val canScrollVerticalUp get() = binding.unityLayerList.canScrollVertically(-1)

    // 判断是否刚好在列表上面滑动
    private fun shouldInterceptTouch(it: MotionEvent): Boolean {
        val canInterceptThisEvent = isPointInView(
            it.x,
            it.y,
            binding.unityLayerList
        )

        // Nothing is intercepted until the vertical travel since interceptStartY reaches
        // touchSlop; smaller moves stay with the children.
        return if (abs(interceptStartY - it.rawY)
            >= touchSlop
        ) {
            // The finger moved down, so the list would scroll toward its top; if the touch is over
            // the list and the list can still scroll up, the list keeps the event. Otherwise the
            // start point resets, hookScroll is set and the sheet takes the drag.
            if (interceptStartY < it.rawY) {
                // 需要向上滑动
                if (canScrollVerticalUp && canInterceptThisEvent) {
                    false
                } else {
                    interceptStartY = it.rawY
                    hookScroll = true
                    true
                }
            } else {
                // The finger moved up, so the same check applies with the list scrolling toward
                // its bottom.
                if (canScrollVerticalDown && canInterceptThisEvent) {
                    false
                } else {
                    interceptStartY = it.rawY
                    hookScroll = true
                    true
                }
            }
        } else {
            false
        }
    }

    private fun onGoUnityClicked(it: View) {
        // Does nothing unless the list carries a LayerListAdapter.
        val adapter = binding.unityLayerList.adapter as? LayerListAdapter ?: return

        // The selection comes from the adapter, so a cleared selection yields null or blank and
        // takes the clear path.
        val uuid = adapter.getSelectedUuid()
        // 如果未解锁就弹窗提醒
        if (!PaintState.isVip) {
            // For non-VIP users the dialog's confirm callback runs applyLayerSelection with the
            // uuid captured here; if the dialog is dismissed any other way, nothing is applied.
            val dialog = AccentConfirmDialog(baseActivity, true, 0xFFFF3030.toInt()) { applyLayerSelection(uuid) }
            dialog.binding.textTwo.text = getLocalizedString(R.string.erase_with_material)
            dialog.binding.textOne.text = getLocalizedString(R.string.tips)
            dialog.binding.textThree.text = getLocalizedString(R.string.cancel)
            dialog.binding.textFour.text = getLocalizedString(R.string.open_vip)
            dialog.show()
        } else {
            applyLayerSelection(uuid)
        }
    }

    private fun applyLayerSelection(uuid: String?) {
        // On both branches the selection callback fires first, then the sheet closes, then
        // onDismiss.
        if (uuid.isNullOrBlank()) {
            listener.onSelectionCleared()
            onBackPressed2()
            listener.onDismiss()
        } else {
            listener.onLayerPicked(uuid)
            onBackPressed2()
            listener.onDismiss()
        }
    }


    override fun getViewBinding(): RecyclerCardBinding2 =
        RecyclerCardBinding2.inflate(LayoutInflater.from(context))

    /**
     * onDismiss follows every close through cancel, an outside tap or confirm; on confirm, exactly
     * one of onSelectionCleared or onLayerPicked comes before it.
     */
    interface LayerSelectListener {
        fun onDismiss()
        fun onSelectionCleared()
        fun onLayerPicked(layerUuid: String)
    }
}
