package app.transform

import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Blurs the image with the given radius (loadImage's blurValue).
 */
class BlurTransform(radius: Int) : BlurTransformation(radius)
