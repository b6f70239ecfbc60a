/*
 * Loads images into an ImageView through Glide and adds two small Bitmap helpers. loadImage moves
 * to the main thread if needed and turns dp sizes into pixels. It then chains the crop, blur,
 * scale and rounded-border transforms and builds a rounded placeholder. Next it starts either a
 * drawable request with cross-fade or, when a callback is given, a bitmap request whose listener
 * reports the result. applySize is the shared last step that sets the target size on both kinds of
 * request. scaleToMax and createBlankBitmap work on bitmaps alone, and loadImage calls neither.
 */
@file:JvmName("ImageLoader")

package app.common

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.UnitTransformation
import app.image.CenterCropTransform
import app.image.ImageCorners.Corner
import app.transform.BlurTransform
import app.transform.RoundedBorderTransform
import app.view.createGradientDrawableWithRadii
import app.view.dpIntToPxFloat
import app.view.dpIntToPxInt
import app.view.dpToPxFloat
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/*
 *   using glide to load image, with cache and resize
 */


fun Bitmap.scaleToMax(maxDimen: Int): Bitmap {
    if (this.width == -1 || this.height == -1) {
        return this
    }
    val width = this.width
    val height = this.height
    // Shrinks the bitmap so its longer side equals maxDimen and keeps the aspect ratio with
    // integer division: 2000x1000 with maxDimen 500 becomes 500x250. A bitmap already within the
    // limit is returned as the same instance.
    if (width > height && width > maxDimen) {
        return Bitmap.createScaledBitmap(this, maxDimen, height * maxDimen / width, true)
    }
    // Square bitmaps also take this branch, so 1000x1000 with maxDimen 500 becomes 500x500.
    if (height >= width && height > maxDimen) {
        return Bitmap.createScaledBitmap(this, width * maxDimen / height, maxDimen, true)
    }
    return this
}


/**
 * Fills a new ARGB_8888 bitmap with opaque white, since -0x1 is the color int 0xFFFFFFFF.
 */
fun createBlankBitmap(width: Int, height: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(-0x1)
    return bitmap
}

/**
 * 使用 Glide 加载图片到当前的 ImageView 中，不在主线程调用时切换到主线程执行。
 *
 * @param model 要加载的图片模型，可以是 URL、本地资源 ID、Drawable 等。
 * @param radius 图片的圆角半径（圆角大小），单位是 dp。
 * @param cornerType 指定图片的圆角方向：顶部、底部或全部。
 * @param scaleType 图片缩放类型：CENTER_CROP、FIT_CENTER、CENTER_INSIDE，其它值不缩放。
 * @param width 图片宽度，单位是 dp，MATCH_PARENT 表示适应视图宽度。
 * @param height 图片高度，单位是 dp，MATCH_PARENT 表示适应视图高度。
 * @param borderWidth 图片边框宽度（仅在圆角边框模式下生效）。
 * @param imageSize 图片目标尺寸（用于自定义目标大小），-1 表示不使用。
 * @param blurValue 模糊处理的参数，值越大模糊效果越明显，-1 表示不使用模糊。
 * @param onImageLoaded 图片加载完成后的回调函数，返回加载的 Bitmap 对象，失败时为 null。
 * @param usePlaceHolder 是否使用占位图（加载时的临时图片）。
 * @param placeHolder 占位图颜色。
 * @param signature 缓存签名（可用于保持图片缓存一致性）。
 * @param skipMemoryCache 是否跳过内存缓存，默认 false。
 * @param diskCacheStrategy 磁盘缓存策略。
 * @param borderDsize 圆角边框尺寸，单位是 px。
 */
fun ImageView.loadImage(
    model: Any? = null, // 图片加载的模型，可以是 String（URL）、Int（@DrawableRes）、File 等
    radius: Int = 0, // 圆角半径，单位为 dp
    cornerType: Corner = Corner.ALL, // 圆角类型，表示应用圆角的哪些角，默认为全部
    scaleType: ImageView.ScaleType? = null, // 图片缩放方式，默认为不缩放
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT, // 图片显示的宽度，单位为 dp，默认为 MATCH_PARENT
    height: Int = ViewGroup.LayoutParams.MATCH_PARENT, // 图片显示的高度，单位为 dp，默认为 MATCH_PARENT
    borderWidth: Int = 0, // 图片边框宽度，默认为 0
    imageSize: Int = -1, // 图片目标尺寸，-1 表示不使用
    blurValue: Int = -1, // 模糊效果值，-1 表示不使用模糊效果
    onImageLoaded: ((Bitmap?) -> Unit)? = null, // 图片加载完成回调，返回加载的 Bitmap（可能为 null）
    usePlaceHolder: Boolean = false, // 是否显示占位图，默认为 false
    placeHolder: Int = 0xFF1C1C1E.toInt(), // 占位图颜色
    signature: com.bumptech.glide.signature.ObjectKey? = null, // 图片缓存签名，用于缓存刷新控制
    skipMemoryCache: Boolean = false, // 是否跳过内存缓存，默认为 false
    diskCacheStrategy: DiskCacheStrategy = DiskCacheStrategy.AUTOMATIC, // 图片磁盘缓存策略
    borderDsize: Float =  dpToPxFloat(0.5f, this.context) // 圆角边框大小，单位为 px，默认为 0.5dp 的像素值
) {
    // 如果当前不在主线程，则切换到主线程执行图片加载
    if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
        // MainScope dispatches on the main thread, so the same call runs again there with
        // identical arguments and this call returns at once. borderDsize was already computed on
        // the caller's thread.
        MainScope().launch {
            loadImage(
                model,
                radius,
                cornerType,
                scaleType,
                width,
                height,
                borderWidth,
                imageSize,
                blurValue,
                onImageLoaded,
                usePlaceHolder,
                placeHolder,
                signature,
                skipMemoryCache,
                diskCacheStrategy,
                borderDsize
            )
        }
        return
    }

    // 将圆角半径从 dp 转换为像素值
    val diameter = dpIntToPxFloat(radius, this.context)
    // 将图片高度从 dp 转换为像素值
    val heightInt = dpIntToPxInt(height, this.context)
    // 将图片宽度从 dp 转换为像素值
    val widthInt = dpIntToPxInt(width, this.context)

    // 检查当前上下文是否为 Activity，并且 Activity 是否正在关闭
    if (this.context is Activity) {
        // A finishing Activity ends the call here, so onImageLoaded is never invoked in that case.
        val activity = this.context as Activity
        if (activity.isFinishing) {
            return // 如果 Activity 正在关闭，则不加载图片
        }
    }

    // 根据 ScaleType 确定图片缩放的转换器
    val scale: com.bumptech.glide.load.Transformation<Bitmap> = when (scaleType) {
        ImageView.ScaleType.CENTER_CROP -> com.bumptech.glide.load.resource.bitmap.CenterCrop() // 中心裁剪
        ImageView.ScaleType.FIT_CENTER -> com.bumptech.glide.load.resource.bitmap.FitCenter() // 适应中心
        ImageView.ScaleType.CENTER_INSIDE -> com.bumptech.glide.load.resource.bitmap.CenterInside() // 中心内切
        else -> UnitTransformation.get() // 默认不做缩放
    }

    // 根据 imageSize 创建中心裁剪的转换器
    val centerCrop: com.bumptech.glide.load.Transformation<Bitmap> = if (imageSize != -1) CenterCropTransform(imageSize) else UnitTransformation.get()
    // 根据 blurValue 创建模糊效果的转换器
    val blur: com.bumptech.glide.load.Transformation<Bitmap> = if (blurValue != -1) BlurTransform(blurValue) else UnitTransformation.get()
    // 创建圆角边框效果的转换器，如果圆角半径和边框宽度均为 0，则不使用该效果
    val transformation: com.bumptech.glide.load.Transformation<Bitmap> = if (diameter == 0f && borderWidth == 0) {
        UnitTransformation.get()
    } else {
        RoundedBorderTransform(
            diameter.toInt(),
            cornerType,
            borderWidth,
            borderDsize
        )
    }

    // 将裁剪、模糊、缩放和圆角边框的转换器组合成一个转换数组
    val tranf = arrayOf(centerCrop, blur, scale, transformation)
    // 生成最终的图片转换
    val bitmapTransformation = com.bumptech.glide.load.MultiTransformation(*tranf)

    // 根据圆角类型生成圆角半径数组
    val radii: FloatArray = when (cornerType) {
        // These pixel radii reach the view only through the placeholder, yet the placeholder
        // drawable is built on every call, even when usePlaceHolder is false.
        Corner.TOP -> floatArrayOf(diameter, diameter, diameter, diameter, 0f, 0f, 0f, 0f) // 顶部圆角
        Corner.BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, diameter, diameter, diameter, diameter) // 底部圆角
        else -> floatArrayOf(diameter, diameter, diameter, diameter, diameter, diameter, diameter, diameter) // 全圆角
    }

    // 创建占位图 Drawable
    val placeholderDrawable = createGradientDrawableWithRadii(placeHolder, radii)

    // 计算最终的图片宽高，当宽高为 MATCH_PARENT 时不指定尺寸，否则使用转换后的像素值
    val finalWidth = if (width == ViewGroup.LayoutParams.MATCH_PARENT) -1 else widthInt
    // width and height are tested in dp before conversion. MATCH_PARENT (-1) therefore becomes the
    // -1 that applySize treats as unset, and the converted value is dropped, while a width of 120
    // keeps its pixel value.
    val finalHeight = if (height == ViewGroup.LayoutParams.MATCH_PARENT) -1 else heightInt

    // 如果没有提供图片加载完成回调，则直接使用 Glide 加载图片
    if (onImageLoaded == null) {

        // Any String model containing ".gif" anywhere, a query parameter included, is loaded with
        // asGif. Other models, such as a File or a resource id, are loaded without it.
        var builder = if(model is String && model.contains(".gif")){
            com.bumptech.glide.Glide.with(this.context).asGif().load(model)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy)
        } else {
            com.bumptech.glide.Glide.with(this.context).load(model)
                .skipMemoryCache(skipMemoryCache)
                .diskCacheStrategy(diskCacheStrategy)
        }

        // 如果提供了签名，则使用签名进行缓存控制
        if (signature != null) {
            builder = builder.signature(signature)
        }
        // 如果使用占位图，则设置 placeholder
        if (usePlaceHolder) {
            builder = builder.placeholder(placeholderDrawable)
        }

        // Only this branch cross-fades; the callback branch below loads without a transition.
        builder.applySize(finalWidth, finalHeight)
            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade(com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()))
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(bitmapTransformation)) // 应用图片转换
            .into(this) // 将图片加载到当前的 ImageView 中
    } else {
        // 如果提供了图片加载完成回调，则加载图片并使用回调处理加载完成事件
        var builder = com.bumptech.glide.Glide.with(this.context)
            .asBitmap()
            .load(model)
            .skipMemoryCache(skipMemoryCache)
            .diskCacheStrategy(diskCacheStrategy)

        if (signature != null) {
            builder = builder.signature(signature)
        }

        if (usePlaceHolder) {
            builder = builder.placeholder(placeholderDrawable)
        }

        // asBitmap means a GIF arrives as a single still Bitmap, and that Bitmap is what the
        // callback receives.
        builder.applySize(finalWidth, finalHeight)
            .apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(bitmapTransformation)) // 应用图片转换
            .listener(object : com.bumptech.glide.request.RequestListener<Bitmap> {
                override fun onLoadFailed(
                    q: GlideException?,
                    model: Any?,
                    target: com.bumptech.glide.request.target.Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // 如果加载失败，调用回调（返回 null）
                    onImageLoaded(null)
                    // Returning false lets Glide go on to pass the failure to the ImageView target
                    // after the callback has received null.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: com.bumptech.glide.request.target.Target<Bitmap>?,
                    dataSource: com.bumptech.glide.load.DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // 如果加载成功，调用回调（返回 Bitmap）
                    onImageLoaded(resource)
                    // Returning false lets Glide set the bitmap on the ImageView after this
                    // callback runs, so the callback sees the resource before it is displayed.
                    return false
                }
            })
            .into(this) // 将图片加载到当前的 ImageView 中
    }
}


/**
 * Sets the pixel size on either request type, with -1 marking a side as unset. (-1, -1) leaves the
 * builder untouched, while (-1, 300) passes -1 through to override as the width.
 */
fun <T> com.bumptech.glide.RequestBuilder<T>.applySize(width: Int,height: Int):com.bumptech.glide.RequestBuilder<T>{

    log("width $width height $height")
    val request = if (width == -1 && height == -1) {
        this
    }
   else if(width == -1){
        this.override(-1,height.toInt())
    }else if(height == -1){
        this.override(width.toInt(), -1)
    } else {
        this.override(width.toInt(), height.toInt())
    }
    return request
}
