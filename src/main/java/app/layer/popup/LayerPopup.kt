/*
 * Shows a drop-down popup that lists layer blend modes and passes the picked mode to the caller's
 * listener. Construction inflates the view, gives it a black background, wires a BlendModeAdapter
 * to a vertical list scrolled to the current mode, and fixes the popup height. showAsDropDown then
 * applies that height and the given width, makes the popup focusable, and slides the content down
 * into place before showing it.
 */
package app.layer.popup

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.BlendModeSelectPopupBinding
import app.functional.Function
import com.renlefen.data.LayerBlendMode
import app.layers.BlendModeAdapter
import app.view.createGradientDrawableWithRadii
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import com.renlefen.data.LayerTranslationData
import com.renlefen.tools.common.R

class LayerPopup(
    private val context: Context,
    private val popupWidth: Int,
    private val layer: LayerTranslationData,
    listener: (LayerBlendMode) -> Unit,
) : PopupWindow(context) {

    /**
     * Lazy, but the init block reads it at once, so inflation happens during construction.
     */
    val binding by lazy { createBinding() }
    private var popupHeight: Int

    init {
        contentView = binding.root
        binding.root.background = createRoundedGradient(Color.BLACK, dpToPxFloat(16f, context))
        animationStyle = R.style.fade_animation
        binding.root.background = createGradientDrawableWithRadii(
            Color.BLACK, floatArrayOf(
                0f, 0f,
                0f, 0f,
                dpToPxFloat(16f, context), dpToPxFloat(16f, context),
                dpToPxFloat(16f, context), dpToPxFloat(16f, context)
            )
        )


        val adapter = BlendModeAdapter(context, layer, listener)
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.adapter = adapter
        binding.recycler.scrollToPosition(adapter.getSelectedPosition())

        // Room for 13.5 rows of 32dp each
        popupHeight = (dpToPxInt(32f, context) * 13.5f).toInt()

    }

    private fun createBinding(): BlendModeSelectPopupBinding =
        BlendModeSelectPopupBinding.inflate(LayoutInflater.from(context), null, false)

    private fun updateTranslation(animator: ValueAnimator) {
        // The cast holds because the animator was built with ofInt.
        binding.root.translationY = (animator.animatedValue as Int).toFloat()
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        // The size is applied here on each show, so it must follow init having set popupHeight.
        height = popupHeight

        width = popupWidth
        isFocusable = true

        update()
        setBackgroundDrawable(BitmapDrawable())
        // Slide the content down from above its final position
        val tmpAlsAnimator = ValueAnimator.ofInt(-popupHeight, 0)
        tmpAlsAnimator.duration = 150
        tmpAlsAnimator.interpolator = DecelerateInterpolator(1.5f)

        tmpAlsAnimator.addUpdateListener { animator -> updateTranslation(animator) }
        tmpAlsAnimator.start()
        super.showAsDropDown((anchor), xoff, yoff)
    }
}
