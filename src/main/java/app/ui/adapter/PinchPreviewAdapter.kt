/*
 * Shows a pager of zoomable images, loaded with Glide from string models, where a downward drag or
 * fling can dismiss the screen and a short single tap runs a back action. Each holder's image gets
 * a touch listener and a matrix listener in onCreateViewHolder. The gesture flags are adapter
 * fields, so every holder's listener reads and writes the same ones. The touch listener decides
 * between tap, long press, multi-touch and dismiss drag, and reports drag offsets to the
 * DismissListener. The holder bound at the constructor's position reports its first load result to
 * imageListener once. Payload binds and recycling reset the image matrix to identity.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import anim.AnimationCurves
import app.ui.binding.ImageDetailIncludeLayoutBinding
import app.view.dpToPxFloat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.fenredex.paint.ui.base.BaseActivity
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs

class PinchPreviewAdapter(context: Context, private val position: Int, private var imageListener: ((Drawable?, ImageDetailIncludeLayoutBinding?) -> Unit)?,private val viewPager: ViewPager2,private var verticalDismiss:Boolean) : BaseAdapter<String, ImageDetailIncludeLayoutBinding>(context){

    /**
     * The flags from here through zoomed live on the adapter, so all holders share them; only
     * startY and downTime are kept per holder.
     */
    private var moved = false
    private var dismissListener:DismissListener? = null
    private var multiTouch = false
    /**
     * When true, a confirmed single tap does not run backAction; setPaused writes it.
     */
    internal var paused = false
    private var longPressed = false
    private var dragStarted = false
    private var velocityTracker: VelocityTracker? = null
    private var zoomed = false
    /**
     * Carries only the 300 ms long-press runnable; removeMessages(0) cancels it because a posted
     * runnable is a message with what 0.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val touchSlop by lazy { ViewConfiguration.get(context).scaledTouchSlop }
    /**
     * Holds the pending single-tap runnable; hasMessages(0) on it tells whether a tap is still
     * waiting to be confirmed.
     */
    private val delayHandler = Handler(Looper.getMainLooper())

    private var backAction: () -> Unit = {}
    fun setBackAction(backAction: () -> Unit) {
        this.backAction = backAction
    }

    fun setVerticalDismiss(verticalDismiss: Boolean) {
        this.verticalDismiss = verticalDismiss
    }

    private fun trackVelocity(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.addMovement(event)
    }

    /**
     * computeCurrentVelocity(1000) gives pixels per second, so more than 500 px/s up or down
     * counts. The tracker is only fed during a downward dismiss drag, so without such a drag this
     * returns false.
     */
    private fun isFlinging(): Boolean {
        val velocityTracker = velocityTracker ?: return false
        velocityTracker.computeCurrentVelocity(1000)
        val yVelocity = velocityTracker.yVelocity
        return Math.abs(yVelocity) > 500 // 设定一个阈值，判断是否是“甩”动
    }
    private fun releaseVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ImageDetailIncludeLayoutBinding {
        return ImageDetailIncludeLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
        val v = super.onCreateViewHolder(parent, viewType)
        (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.animateMatrixTo(Matrix(), 0)
        // startY and downTime are captured per holder by the listeners below, unlike the shared
        // flags.
        var startY = 0f
        this.let { adapter ->
            (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.addMatrixChangedListener {
                val identity = Matrix()
                val matrix = it.getCurrentMatrix(null)
                // Records the holder's bindingAdapterPosition the first time its matrix leaves identity. The
                // contains check keeps entries unique, and nothing here ever removes one.
                if (!adapter.zoomedPositions.contains(v.bindingAdapterPosition) && matrix != identity) {
                    adapter.zoomedPositions.add(v.bindingAdapterPosition)
                }
            }
        }
        // downTime is the press time, 0 once the long-press timer fires or a second finger lands,
        // and -1 while a tap waits for confirmation.
        var downTime = 0L
        (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            when(motionEvent.actionMasked){
                MotionEvent.ACTION_DOWN -> {
                    startY = motionEvent.rawY
                    if(motionEvent.pointerCount == 1){
                        multiTouch = false
                        downTime = System.currentTimeMillis()
                        moved = false
                        // After 300 ms the press becomes a long press: downTime 0 makes the UP tap
                        // check fail, because now minus 0 is far above 300, and longPressed blocks
                        // the dismiss drag.
                        mainHandler.postDelayed({
                            downTime = 0L
                            longPressed = true
                        }, 300L)

                        // Zoom state is sampled once per gesture; any non-identity matrix disables
                        // the dismiss drag until the next DOWN.
                        val identity = Matrix()
                        val matrix = (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.getCurrentMatrix(null)
                        if (matrix != identity) {
                            zoomed = true
                        } else {
                            zoomed = false
                        }
                    }else{
                        multiTouch = true
                        downTime = 0L
                        moved = true
                        mainHandler.removeMessages(0)
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if(abs(motionEvent.rawY - startY) > touchSlop){
                        moved = true
                        mainHandler.removeMessages(0)
                        // On the first slop crossing startY moves to the current point, so that
                        // event cannot translate (rawY equals startY). Later events translate only
                        // after passing the slop again from there.
                        if (!dragStarted) {
                            dragStarted = true
                            startY = motionEvent.rawY
                        }
                        if (verticalDismiss && !longPressed && dragStarted && !zoomed && motionEvent.rawY > startY) {
                            trackVelocity(motionEvent)
                            // The image is translated only when it cannot scroll further down.
                            if(!(v.binding as ImageDetailIncludeLayoutBinding).pinchImage.canScrollVertically(1)) {
                                (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY = motionEvent.rawY - startY - touchSlop
                                dismissListener?.onProgress((v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY)
                                // Paging stays off while the image is dragged down and is turned
                                // back on at UP or CANCEL.
                                viewPager.isUserInputEnabled = false
                            }
                        }
                    }
                }
                MotionEvent.ACTION_POINTER_DOWN -> {
                    moved = true
                    multiTouch = true
                    downTime = 0L
                    mainHandler.removeMessages(0)
                }
                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    dragStarted = false
                    viewPager.isUserInputEnabled = true
                    // a short single tap runs backAction unless another touch starts within 300 ms
                    if(abs(System.currentTimeMillis() - downTime) <= 300L && !delayHandler.hasMessages(0) && !multiTouch && !moved && motionEvent.actionMasked == MotionEvent.ACTION_UP){
                        // The -1 marker lets the delayed check see whether a DOWN happened since,
                        // because a new press rewrites downTime. CANCEL, moved and multi-finger
                        // gestures never queue a tap.
                        downTime = -1L
                        delayHandler.postDelayed({
                            if(downTime == -1L){
                                if(!multiTouch && !paused){
                                    backAction()
                                }
                            }
                        },300L)
                    }
                    // Stops the long-press timer so it cannot fire after the finger lifts.
                    mainHandler.removeMessages(0)
                    moved = true
                    longPressed = false
                    // Dismisses past 200 dp (400 px at density 2) or on a fling. Only a
                    // BaseActivity context is asked to go back; any other context gets the image
                    // animated back to 0 over 200 ms.
                    if((v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY > 200f.dpToPxFloat(this.context) || isFlinging()){
                        val currentActivity = context
                        if (currentActivity is BaseActivity<*>) {
                            currentActivity.onBackPressed()
                        }else{
                            ValueAnimator.ofFloat((v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY,0f).apply {
                                duration = 200L
                                addUpdateListener {
                                    (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY = it.animatedValue as Float
                                }
                                interpolator = AnimationCurves.DEFAULT.interpolator()
                            }.start()
                        }
                    }else{
                        // Below the threshold the image springs back, reporting each intermediate
                        // offset so the listener can follow it back to 0.
                        ValueAnimator.ofFloat((v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY,0f).apply {
                            duration = 200L
                            addUpdateListener {
                                (v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY = it.animatedValue as Float
                                dismissListener?.onProgress((v.binding as ImageDetailIncludeLayoutBinding).pinchImage.translationY)
                            }
                            interpolator = AnimationCurves.DEFAULT.interpolator()
                        }.start()
                    }
                    // Recycled at the end of every gesture, so the next fling check starts from an
                    // empty tracker.
                    releaseVelocityTracker()
                }
                else -> {
                    // Any other action, such as one finger of several lifting, counts as movement
                    // and cancels the long press.
                    moved = true
                    mainHandler.removeMessages(0)
                }
            }
            // Returning false leaves the event unconsumed, so the image view's own pinch and pan
            // handling still runs.
            return@setOnTouchListener false
        }
        return v
    }

    /**
     * Filled by the matrix listener in onCreateViewHolder and exposed through getZoomedPositions.
     */
    internal val zoomedPositions = CopyOnWriteArrayList<Int>()
    /**
     * One Glide target per holder, so a rebind can clear the earlier request before loading into
     * the same view.
     */
    private val imageTargets = HashMap<DetailViewHolder, CustomTarget<Drawable>>()
    /**
     * onBindViewHolder with payloads treats this value as a request to reset the image to
     * identity.
     */
    internal val zoomPayload = 2

    fun interface DismissListener {
        fun onProgress(offset: Float)
    }

    fun setDismissListener(dismissListener: DismissListener?) {
        this.dismissListener = dismissListener
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as DetailViewHolder
        super.onViewRecycled(holder)
        (holder.binding as ImageDetailIncludeLayoutBinding).pinchImage.animateMatrixTo(Matrix(), 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        holder as DetailViewHolder
        if (payloads.isNotEmpty()) {
            for (any in payloads) {
                // Only payloads equal to zoomPayload (2) reset the matrix; every payload is still
                // passed on to super.
                if (any == zoomPayload) {
                    (holder.binding as ImageDetailIncludeLayoutBinding).pinchImage.animateMatrixTo(Matrix(), 0)
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        val data = getItem(holder) as String?
        (holder.binding as ImageDetailIncludeLayoutBinding).pinchImage.setTransitionName(data)
        // Clearing the previous target stops an earlier load from landing in this reused holder.
        imageTargets[holder]?.let { Glide.with(context).clear(it) }
        imageTargets[holder] = Glide.with(context).load(data).listener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // Only the holder at the constructor's position reports, and the listener is then
                // cleared, so it fires at most once per listener set.
                if (getPosition() == holder.bindingAdapterPosition) {
                    imageListener?.invoke(resource, (holder.binding as ImageDetailIncludeLayoutBinding))
                    setImageListener(null)
                }
                // Returning false lets Glide still deliver the drawable to the CustomTarget below.
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                if (getPosition() == holder.bindingAdapterPosition) {
                    // A failure is reported with both arguments null.
                    imageListener?.invoke(null, null)
                    setImageListener(null)
                }
                return false
            }
        }).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                (holder.binding as ImageDetailIncludeLayoutBinding).pinchImage.setImageDrawable(resource)
            }

            // When Glide clears the request, the view swaps the loaded drawable for the
            // placeholder.
            override fun onLoadCleared(placeholder: Drawable?) {
                (holder.binding as ImageDetailIncludeLayoutBinding).pinchImage.setImageDrawable(placeholder)
            }
        })
    }

    fun getImageListener(): ((Drawable?, ImageDetailIncludeLayoutBinding?) -> Unit)? {
        return imageListener
    }

    fun getPosition(): Int {
        return position
    }

    fun getZoomedPositions(): CopyOnWriteArrayList<Int> {
        return zoomedPositions
    }

    fun getZoomPayload(): Int {
        return zoomPayload
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun setImageListener(imageListener: ((Drawable?, ImageDetailIncludeLayoutBinding?) -> Unit)?) {
        this.imageListener = imageListener
    }
}
