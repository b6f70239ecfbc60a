/*
 * Shows a sliding sheet with a single-choice list built from the given data, plus confirm and
 * cancel buttons. The base slide view does the sliding. onLayoutReady wires a translation callback
 * that resizes the content's bottom margin, and a touch predicate that decides whether a vertical
 * drag moves the sheet or scrolls the list. Confirm reports the adapter's selected value and then
 * dismissal. Cancel and tapping the content frame only close the sheet and report dismissal.
 */
package com.fenredex.paint.ui.slideview

import app.ui.adapter.ChoiceAdapter
import app.ui.adapter.AddTileToolsAdapter
import app.common.getContentHeight
import app.common.isPointInView
import app.common.isTablet
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.RecyclerCardBinding2
import decoration.GridSpacingDecoration
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setRoundedRippleBackground
import app.view.withAlpha
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMargins
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenredex.paint.R
import com.fenredex.paint.ui.base.BaseActivity
import kotlin.math.abs
import ui.slide.PaintSlideView

/**
 * Tablets get the ACTIVITY slide type and phones NORMAL; the full content height is passed as the
 * sheet height.
 */
class LayerSelectSheet(
    baseActivity: BaseActivity<*>,
    val data: ArrayList<AddTileToolsAdapter.ToolsAddData>,
    val listener: SelectionListener
) : PaintSlideView<RecyclerCardBinding2>(
    baseActivity,
    if (isTablet()) PaintSlideView.SlideType.ACTIVITY else PaintSlideView.SlideType.NORMAL,
    getContentHeight(baseActivity),
    isTablet(),
    true
) {

    init {
        // The middle rest position is half the content height; a 1600 px content height gives 800,
        // which also caps the bottom margin in applySlideMargin.
        slideMiddleTranslateY = getContentHeight(baseActivity) / 2f
    }

    override fun onLayoutReady() {
        super.onLayoutReady()

        // Each reported translation updates the content margin, so the visible content tracks the
        // sheet's position.
        currTranslateYCallback = { y -> applySlideMargin(y) }

        innerViewTouchCheckSlideFunction = { event -> shouldInterceptTouch(event) }

        binding.separator?.background = Color.WHITE.withAlpha(0.5f)
            .createRoundedGradient(3f.dpToPxFloat(context))


        binding.contentFrame?.setOnClickListener { onCancelClick(it) }

        binding.footerText.text = context.getString(R.string.action_cancel)

        // Configure subtitle for multi-line
        val titleView = binding.subtitleText
        titleView.maxLines = 2
        titleView.isSingleLine = false
        titleView.gravity = Gravity.START
        titleView.text = context.getString(R.string.add_layer_tips)

        binding.goUnityLayer.text = context.getString(R.string.common_ok)


        binding.rootContent.background = getBgDrawable()

        binding.cancel.setRoundedRippleBackground(backgroundColor = Color.WHITE.withAlpha(0.1f), radius = 12f.dpToPxFloat(context))
        binding.goUnityLayer.setRoundedRippleBackground(backgroundColor = 0xFFFF456C.toInt(), radius = 12f.dpToPxFloat(context))


        binding.goUnityLayer.setOnAvoidShakeClickListener {
            onSelectClick(it)
        }

        binding.cancel.setOnAvoidShakeClickListener {
            onCloseClick(it)
        }

        binding.unityLayerList.apply {
            layoutManager = LinearLayoutManager(this@LayerSelectSheet.context)

            // Earlier decorations are cleared so that running this setup again does not stack
            // spacing.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }

            addItemDecoration(GridSpacingDecoration(right = 4f.dpToPxInt(this@LayerSelectSheet.context)))

            // The data must be non-empty and its first item's flag must be an Int, or this line
            // throws.
            val adapterMe = ChoiceAdapter(this@LayerSelectSheet.context, data.first().flag as Int)
            adapterMe.submitItems(*data.toTypedArray())
            adapter = adapterMe
        }
    }

    /**
     * The bottom margin follows y until it reaches slideMiddleTranslateY and then stays there;
     * with a middle of 800, y 300 gives 300 and y 1200 gives 800.
     */
    private fun applySlideMargin(y: Float) {
        if (y < slideMiddleTranslateY) {
            binding.rootContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(bottom = y.toInt())
            }
        } else {
            binding.rootContent.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                updateMargins(bottom = slideMiddleTranslateY.toInt())
            }
        }
    }

    /**
     * Returns true when the sheet, not the list, should take the drag; on true it resets
     * interceptStartY to the current raw Y and sets hookScroll.
     */
    private fun shouldInterceptTouch(event: MotionEvent): Boolean {
        val x = event.x
        val y = event.y
        val viewX = binding.unityLayerList
        val isListClick = isPointInView(x, y, viewX)

        // Distance is measured in raw screen coordinates, so moves shorter than touchSlop never
        // start a sheet drag.
        if (abs(interceptStartY - event.rawY) < touchSlop) return false

        // 下滑
        if (interceptStartY < event.rawY) {
            // A downward drag goes to the sheet unless the finger is on the list and the list can
            // still scroll back towards its top.
            val scroll = !canScrollVerticalUp || !isListClick
            if (!scroll) return false
            interceptStartY = event.rawY
            hookScroll = true
            return scroll
        } else {
            // 上滑
            val scroll = !canScrollVerticalDown || !isListClick
            if (scroll) {
                interceptStartY = event.rawY
                hookScroll = true
            }
            return scroll
        }
    }

    private val canScrollVerticalUp: Boolean
        get() {
            // -1 为向上检查（确定是否可以向上滚动）
            return binding.unityLayerList.canScrollVertically(-1)
        }

    private val canScrollVerticalDown: Boolean
        get() {
            // 1 为向下检查（确定是否可以向下滚动）
            return binding.unityLayerList.canScrollVertically(1)
        }

    override fun getViewBinding(): RecyclerCardBinding2 {
        return RecyclerCardBinding2.inflate(LayoutInflater.from(context))
    }

    private fun onCancelClick(view: View) {
        onBackPressed2()
        listener.onDismiss()
    }

    private fun onSelectClick(view: View) {
        // If the adapter is not a ChoiceAdapter, nothing is reported and the sheet stays open.
        val adapter = binding.unityLayerList.adapter as? ChoiceAdapter
        if (adapter != null) {
            val position = adapter.getSelectedValue()

            listener.onItemSelected(position)

            onBackPressed2()
            listener.onDismiss()
        }
    }

    private fun onCloseClick(view: View) {
        onBackPressed2()
        listener.onDismiss()
    }

    /**
     * On confirm, onItemSelected is called before onDismiss; the other close paths call only
     * onDismiss.
     */
    interface SelectionListener {
        fun onDismiss()
        fun onItemSelected(position: Int)
    }
}
