package app.image

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

/** The Glide options the guide lists load with: a centre-crop request and the cross-fade they show images by. */
object ImageOptions {
    @JvmStatic
    fun centerCrop(): RequestOptions = RequestOptions.centerCropTransform()

    @JvmStatic
    fun defaultOptions(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
