/*
 * Glide request listener that, once a brush icon has loaded, dims the brush preview and fades in
 * the disable overlay when the brush's toolType is not 1 and the activity's brushMode is 2;
 * otherwise it hides the overlay and restores full opacity. Both callbacks return false, so Glide
 * still passes the image or the failure on to its target.
 */
package com.fenredex.paint.ui.paint

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renlefen.data.PaintBrushModel
import app.databinding.LayoutBrushPickerBinding
import app.view.animateInvisible
import app.view.animateVisible

class BrushIconLoadListener(
    private val model: PaintBrushModel,
    private val activity: PaintActivity,
    private val binding: LayoutBrushPickerBinding,
) : RequestListener<Drawable> {
    /**
     * A failed load leaves the overlay and the preview as they are.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean = false

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean = applyBrushDisableState(resource, model, target, dataSource, isFirstResource)

    private fun applyBrushDisableState(
        resource: Drawable,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        // this.model is needed because the parameter named model hides the constructor's brush
        // model.
        if (this.model.toolType != 1 && activity.brushMode == 2) {
            binding.brushDisable.animateVisible(600)
            binding.brushPreview.animate().alpha(0.22f).setDuration(300).start()
        } else {
            binding.brushDisable.animateInvisible(300)
            binding.brushPreview.animate().alpha(1f).setDuration(300).start()
        }
        return false
    }
}
