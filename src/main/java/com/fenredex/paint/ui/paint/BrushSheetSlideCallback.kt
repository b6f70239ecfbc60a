/*
 * Follows the tool sheet as it slides and blends the brush picker's layout between two states.
 * Each state change turns the sheet's translation into a progress value clamped to 0..1, where 0
 * is the fill-top position and 1 the middle position. That value sets the preview strip's height
 * and margin, the list's bottom margin, and the top bar's height and alpha. Only when progress
 * reaches 0 or 1 is the adapter's selection progress updated too.
 */
package com.fenredex.paint.ui.paint

import android.view.ViewGroup
import com.renlefen.ui.widget.BasicToolsBigExpandView
import app.databinding.LayoutBrushPickerBinding
import kotlin.math.max
import kotlin.math.min
import app.layers.BrushGroupAdapter
import app.paint.layer.AppPaths
import app.view.dpToPxInt

class BrushSheetSlideCallback(
    private val activity: PaintActivity,
    private val binding: LayoutBrushPickerBinding,
    private val brushBoardAdapter: BrushGroupAdapter,
) : BasicToolsBigExpandView.AbstractTranslateListener() {
    override fun onStateChanged(
        toState: Int,
        slideFromMiddleLevel: Boolean,
    ) {
        val expandView = activity.binding.expandView
        // Example: fillTop 100, middle 600 and toState 350 give a ratio of 0.5; a toState above
        // 600 clamps to 1, and one below 100 clamps to 0.
        val totalDistance = (expandView.middleTranslateY - expandView.fillTopTranslateY)
        val currentDistance = toState - expandView.fillTopTranslateY
        val ratio = currentDistance.toFloat() / totalDistance
        val progress = max(0f, min(1.0f, ratio))

        val topBarLayout = binding.brushPreviewClipLayout
        val topBarLayoutParams = topBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // At progress 0 the preview strip is 90 dp tall with a 20 dp top margin; at 1 it is 54 dp
        // tall with no top margin.
        val newHeight = AppPaths.getIntEvaluator().evaluate(progress, dpToPxInt(90f, activity), dpToPxInt(54f, activity)) as Int
        topBarLayoutParams.height = newHeight
        val newMarginTop = AppPaths.getIntEvaluator().evaluate(progress, dpToPxInt(20f, activity), 0) as Int
        topBarLayoutParams.setMargins(
            topBarLayoutParams.leftMargin,
            newMarginTop,
            topBarLayoutParams.rightMargin,
            topBarLayoutParams.bottomMargin,
        )
        // Assigning layoutParams again requests a layout, so the changed height and margins take
        // effect.
        topBarLayout.layoutParams = topBarLayoutParams

        val boxLayout = binding.brushListClipLayout
        val boxLayoutParams = boxLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The list's bottom margin moves the other way, from 0 dp to 20 dp.
        val newMarginBottom = AppPaths.getIntEvaluator().evaluate(progress, 0, dpToPxInt(20f, activity)) as Int
        boxLayoutParams.setMargins(
            boxLayoutParams.leftMargin,
            boxLayoutParams.topMargin,
            boxLayoutParams.rightMargin,
            newMarginBottom,
        )
        boxLayout.layoutParams = boxLayoutParams

        val groupName = binding.brushTypeTopBar
        val groupNameParams = groupName.layoutParams as ViewGroup.LayoutParams
        // The top bar collapses from 32 dp to no height and fades from opaque to transparent as
        // progress goes to 1.
        val groupNameHeight = AppPaths.getIntEvaluator().evaluate(progress, dpToPxInt(32f, activity), 0) as Int
        groupNameParams.height = groupNameHeight
        groupName.layoutParams = groupNameParams

        val topBarAlpha = AppPaths.getFloatEvaluator().evaluate(progress, 1.0f, 0.0f) as Float
        binding.brushTypeTopBar.alpha = topBarAlpha

        // Keep the bottom padding in step with the container's current vertical offset
        activity.currIdleFrameLayout.setPadding(0, 0, 0, activity.currIdleFrameLayout.translationY.toInt())

        // The adapter's selection progress changes only at the ends, 0 or 1, never mid-slide.
        if (progress == 0f || progress == 1f) {
            if (brushBoardAdapter.selectionProgress == -1f) {
                brushBoardAdapter.applySelectionProgress(progress)
            } else {
                brushBoardAdapter.applySelectionProgress(progress)
            }
        }
    }

    /**
     * Nothing happens once the slide settles; every update is made in onStateChanged.
     */
    override fun onTranslateSettled(toState: Int) {
    }
}
