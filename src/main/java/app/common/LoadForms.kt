// Shorter forms of ImageView.loadImage and getLocalizedString under the names and argument names
// their callers use.
package app.common

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.signature.ObjectKey

/** loadImage with the callers' argument names; a stroke colour asks for the outline of RoundedBorderTransform. */
fun ImageView.loadImageWithDefaults(
    binFile: Any? = null, radius: Int = 0, cornerRadius: Int = radius, scaleType: ImageView.ScaleType? = null,
    strokeColor: Int? = null, onBitmapLoaded: ((Bitmap?) -> Unit)? = null
) = loadImage(binFile, cornerRadius, scaleType = scaleType, borderWidth = if (strokeColor != null) 1 else 0, onImageLoaded = onBitmapLoaded)

/** loadImage of a model, with an optional scale type, cache signature and result callback. */
fun ImageView.load(model: Any?, scaleType: ImageView.ScaleType? = null, signature: ObjectKey? = null, onResult: ((Bitmap?) -> Unit)? = null) =
    loadImage(model, scaleType = scaleType, signature = signature, onImageLoaded = onResult)

/** The localized text of a string resource id. */
fun Int.toPofiString(): String = getLocalizedString(this)
