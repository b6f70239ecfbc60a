package com.fenredex.paint.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SlideTipsBinding
import app.view.isTablet
import com.fenredex.paint.ui.base.BaseActivity
import ui.slide.PaintSlideView

/**
 * Tips sheet with a title, a text and up to three buttons. bindingProvider fills it in as it is
 * made, and a button it gives no text stays hidden. It is a dialog on tablets and a bottom sheet
 * on phones.
 */
class PopupSlideView(
    activity: BaseActivity<*>,
    bindingProvider: (SlideTipsBinding, PopupSlideView) -> Unit
) : PaintSlideView<SlideTipsBinding>(
    activity,
    if (isTablet(activity)) SlideType.DIALOG else SlideType.NORMAL,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    true,
    true
) {
    init {
        binding.root.background = getBgDrawable()
        setMode(2)
        bindingProvider(binding, this)
        for (button in listOf(binding.leftButton, binding.centerButton, binding.rightButton)) {
            if (button.text.isNullOrEmpty()) button.visibility = View.GONE
        }
    }

    override fun getViewBinding(): SlideTipsBinding = SlideTipsBinding.inflate(LayoutInflater.from(context))

    /**
     * 1 shows the center button between the left and right ones; any other mode leaves it out.
     */
    fun setMode(mode: Int) {
        binding.centerButton.visibility = if (mode == 1) View.VISIBLE else View.GONE
    }
}
