/*
 * Fades parts of the color plane as the expand view moves vertically. The progress runs from 0 at
 * fillTopTranslateY to 1 at middleTranslateY. The single color piece and the add button fade out
 * over that range, and the color board adapter is told when either end is reached.
 */
package com.fenredex.paint.ui.paint

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.paint.layer.AppPaths
import app.layers.ColorBoardAdapter
import app.databinding.ColorPlaneBinding
import com.renlefen.ui.widget.BasicToolsBigExpandView

class ColorBoardSlideCallback(
    private val planeBinding: ColorPlaneBinding,
    private val activity: PaintActivity
) : BasicToolsBigExpandView.AbstractTranslateListener() {

    override fun onTranslateSettled(translateY: Int) {}

    override fun onStateChanged(translateY: Int, fromUser: Boolean) {
        // Here percent is not clamped, so values outside 0 to 1 go straight to the evaluator with
        // 1f and 0f as ends.
        planeBinding.root.findViewWithTag<View>("single.colorPiece")?.let { colorBlock ->
            val percent = activity.binding.expandView.let { view ->
                (translateY - view.fillTopTranslateY).toFloat() / (view.middleTranslateY - view.fillTopTranslateY)
            }
            colorBlock.alpha = AppPaths.getFloatEvaluator().evaluate(percent, 1f, 0f)
        }

        planeBinding.root.findViewWithTag<RecyclerView>("color_board_recycler")?.let { recyclerView ->
            val adapter = recyclerView.adapter
            // Without a ColorBoardAdapter, the add button is left unchanged as well.
            if (adapter !is ColorBoardAdapter) {
                return@let
            }
            // This one is clamped. For example, fillTop 100, middle 500 and translateY 300 give
            // 0.5.
            val percent = activity.binding.expandView.let { view ->
                ((translateY - view.fillTopTranslateY).toFloat() / (view.middleTranslateY - view.fillTopTranslateY)).coerceIn(0f, 1f)
            }
            // The adapter animates only at the two ends, not on every step in between.
            if (percent == 0.0f || percent == 1.0f) {
                adapter.animateExpandDefault(percent)
            }

            // The add button is enabled only at percent exactly 0, where its alpha is 1.
            planeBinding.addPiece.let { addPiece ->
                addPiece.alpha = 1.0f - percent
                addPiece.isEnabled = addPiece.alpha == 1.0f
            }
        }
    }
}
