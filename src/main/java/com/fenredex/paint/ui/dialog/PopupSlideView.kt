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
 * made; it is a dialog on tablets and a bottom sheet on phones.
 */
class PopupSlideView(
    activity: BaseActivity,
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
        setMode(0)
        bindingProvider(binding, this)
    }

    override fun getViewBinding(): SlideTipsBinding = SlideTipsBinding.inflate(LayoutInflater.from(context))

    /**
     * Buttons shown: 0 the left one, 1 all three, 2 the left and right ones.
     */
    fun setMode(mode: Int) {
        binding.centerButton.visibility = if (mode == 1) View.VISIBLE else View.GONE
        binding.rightButton.visibility = if (mode == 1 || mode == 2) View.VISIBLE else View.GONE
    }
}
