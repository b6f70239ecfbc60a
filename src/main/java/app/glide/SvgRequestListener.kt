/*
 * A Glide listener for PictureDrawable requests that sets the target ImageView's layer type
 * according to how the load ended. It leaves the display itself to Glide.
 */
package app.glide

import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

/** Draws a loaded SVG picture in software: a PictureDrawable cannot be drawn on a hardware layer. */
class SvgRequestListener : RequestListener<PictureDrawable> {
    /**
     * The cast chain yields null unless the target is an ImageViewTarget over an ImageView, and
     * nothing changes in that case. On failure, any software layer set by an earlier success is
     * dropped.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<PictureDrawable>, isFirstResource: Boolean): Boolean {
        ((target as? ImageViewTarget<*>)?.view as? ImageView)?.setLayerType(ImageView.LAYER_TYPE_NONE, null)
        return false
    }

    override fun onResourceReady(resource: PictureDrawable, model: Any, target: Target<PictureDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        ((target as? ImageViewTarget<*>)?.view as? ImageView)?.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null)
        // Returning false lets Glide carry on and hand the drawable to the target as usual.
        return false
    }
}

typealias SvgLoadListener = SvgRequestListener
