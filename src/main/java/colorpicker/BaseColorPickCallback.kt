package colorpicker

import com.fenredex.paint.ui.paint.PaintActivity

/**
 * What a colour picker opened for one target (PaintActivity.toolListener) reports to: it starts
 * from getInitialColor() and then shows the last colour picked.
 */
abstract class BaseColorPickCallback(private val initialColor: Int) : PaintActivity.ColorToolListener {

    private var pickedColor: Int? = null

    open fun getInitialColor(): Int = initialColor

    override fun currentColor(): Int = pickedColor ?: getInitialColor()

    override fun onColorChanged(color: Int, isFinal: Boolean) {
        pickedColor = color
    }
}
