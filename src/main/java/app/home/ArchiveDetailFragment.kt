/*
 * Shows a full-screen, swipeable pager of archive items opened from a thumbnail, with an optional
 * grow-in animation from that thumbnail and a clip-back transition on exit. The Factory stores the
 * chosen item and, when a source view is given, the view's screen rectangle and corner radii as
 * JSON in the arguments. Whether that JSON is present decides the black background, the entry
 * overlay, vertical dismiss and the exit transition. initView takes the item list from
 * ArchiveHost, so setListener must run before the view is built. The adapter calls
 * showTransitionIn with a drawable and item binding, and onPause locks orientation, unregisters
 * from EventBus and hands the current page's geometry to the activity.
 */
package app.home

import app.common.isLandscape
import app.common.isTablet
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import anim.AnimationCurves
import app.common.GsonHolder
import app.paint.layer.AppPaths
import app.ui.adapter.PinchPreviewAdapter
import app.ui.binding.FragmentArchiveDetailBinding
import app.ui.binding.ImageDetailIncludeLayoutBinding
import app.view.animateInvisible
import app.view.animateVisibility
import app.view.dpToPxFloat
import app.view.getBackgroundColor
import app.view.maxFloat
import app.view.maxInt
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.ui.widget.ClipImageView
import org.greenrobot.eventbus.EventBus
import ui.slide.BaseFragment

class ArchiveDetailFragment : BaseFragment<FragmentArchiveDetailBinding>() {

    /**
     * Callbacks to the hosting screen. getItems supplies the pager list in initView.
     * onPageSelected reports the settled page, but only when transition data exists. getPageData
     * gives the exit target in onPause, and clearPending is the last host call in onPause.
     */
    interface ArchiveHost {
        fun onPageSelected(path: String)
        fun getPageData(name: String?): TransitionDstViewInfo?
        fun getItems(): ArrayList<String>
        fun clearPending()
    }

    companion object Factory {
        /**
         * Records the thumbnail's top-left screen position with getLocationOnScreen, its size and
         * a copy of radius, and stores them as JSON under "transition_data". With a null view that
         * key is never written, so the fragment opens on black with no grow-in. A null radius
         * becomes an empty array, which turns off the corner animation.
         */
        fun create(result: String, view: ImageView?, radius: FloatArray?): ArchiveDetailFragment =
            ArchiveDetailFragment().apply {
                arguments = Bundle().apply {
                    putString("result", result)
                    view?.let { v ->
                        IntArray(2).also {
                            v.getLocationOnScreen(it)
                            putString(
                                "transition_data",
                                GsonHolder.gson.toJson(
                                    ArchiveDetailTransitionData(
                                        it[0],
                                        it[1],
                                        v.width,
                                        v.height,
                                        radius?.copyOf() ?: floatArrayOf()
                                    )
                                )
                            )
                        }
                    }
                }
            }

        /** The form MessageDetailAdapter opens the detail by. */
        fun newInstance(result: String, view: ImageView?, radius: FloatArray?): ArchiveDetailFragment =
            create(result, view, radius)
    }

    /**
     * Serialised with Gson into the arguments and read back in showTransitionIn. locationX and
     * locationY are screen coordinates in pixels; width and height are the thumbnail's size.
     */
    class ArchiveDetailTransitionData(
        val locationX: Int, val locationY: Int,
        val width: Int, val height: Int, val radius: FloatArray
    ) {
        /**
         * Written by hand because FloatArray compares by identity; contentEquals makes two
         * instances with the same radii equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false
            other as ArchiveDetailTransitionData
            return locationX == other.locationX
                    && locationY == other.locationY
                    && width == other.width
                    && height == other.height
                    && radius.contentEquals(other.radius)
        }

        /**
         * Uses the same 31-multiplier scheme as a data class, with contentHashCode so equal radii
         * hash equally, which keeps it consistent with equals.
         */
        override fun hashCode(): Int {
            var result = locationX
            result = 31 * result + locationY
            result = 31 * result + width
            result = 31 * result + height
            result = 31 * result + radius.contentHashCode()
            return result
        }

        /**
         * contentToString prints the radius values instead of the array's identity string.
         */
        override fun toString(): String =
            "ArchiveDetailTransitionData(locationX=$locationX, locationY=$locationY, width=$width, height=$height, radius=${radius.contentToString()})"
    }

    /**
     * Key of the page on screen; set in initView, updated when paging settles, and used in onPause
     * to ask the host for the exit target.
     */
    private var currentItem: String? = null
    private var backVisible = false
    /**
     * Set in onPause so a still-running entry animation does not unlock orientation once the
     * fragment is leaving.
     */
    private var exiting = false
    private var listener: ArchiveHost? = null
    /**
     * Pager contents: the host's list, or only the opened item when that list is empty.
     */
    private var items: ArrayList<String> = arrayListOf()

    override fun createBinding(): FragmentArchiveDetailBinding = FragmentArchiveDetailBinding.inflate(layoutInflater)

    override fun initView() {
        binding.back.setOnClickListener(::onBackClicked)

        with(binding.back) {
            // Outline shadow colours exist only from API 28, so older devices get only a smaller
            // elevation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                cardElevation = dpToPxFloat(12f, context)
                outlineAmbientShadowColor = 0x59000000
                outlineSpotShadowColor = 0x59000000
            } else {
                cardElevation = dpToPxFloat(5f, context)
            }
        }
        // With no listener set yet, the pager ends up showing only the opened item.
        items = listener?.getItems() ?: ArrayList()

        val result: String = arguments?.getString("result") ?: return
        // Clearing "result" means a later initView on the same arguments returns at the read above
        // and leaves the pager unset.
        arguments?.putString("list", null)
        arguments?.putString("result", null)

        if (items.isEmpty()) {
            items.add(result)
        }

        // Without transition data the root turns black at once. With it, the pager stays invisible
        // until the entry animation's end, or the below-Q branch, sets alpha back to 1.
        if (!hasTransitionData()) {
            binding.root.setBackgroundColor(Color.BLACK)
        } else {
            binding.vp2.alpha = 0f
        }

        context?.run {
            this@ArchiveDetailFragment.currentItem = result
            // indexOfFirst gives -1 when result is not in items; maxInt against 0 keeps the start
            // page at 0 in that case.
            val pos = 0.maxInt(items.indexOfFirst { it == result })

            val adapter = PinchPreviewAdapter(
                this,
                pos,
                { drawable: Drawable?, itemBinding: ImageDetailIncludeLayoutBinding? ->
                    showTransitionIn(drawable, itemBinding)
                },
                binding.vp2,
                hasTransitionData()
            )
            val evaluator = ArgbEvaluator()
            // Drag distance is divided by 200dp in pixels and kept within 0..1. For example, at
            // density 2, 200dp is 400px, so a 100px drag gives 0.25, a quarter of the way from
            // opaque black toward Color.BLACK.withAlpha(0.5f).
            adapter.setDismissListener { percentage: Float ->
                val alpha = 0f.maxFloat(
                    minOf(
                        1f,
                        percentage / dpToPxFloat(
                            200f,
                            adapter.context
                        )
                    )
                )
                binding.root.setBackgroundColor(
                    evaluator.evaluate(
                        alpha, Color.BLACK, Color.BLACK.withAlpha(0.5f)
                    ) as Int
                )
            }

            binding.vp2.adapter = adapter.apply {
                setItems(*items.toTypedArray())
                setBackAction { toggleBackButton() }
            }
            binding.indicator.attachToPager(binding.vp2)

            // Jumps without a smooth scroll. selectedIndex records the page reached, so later idle
            // states can tell whether the user has moved away from it.
            binding.vp2.setCurrentItem(pos, false)
            val selectedIndex = binding.vp2.currentItem
            binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        // The adapter is paused while the user drags and unpaused once scrolling
                        // is idle.
                        ViewPager2.SCROLL_STATE_DRAGGING -> adapter.paused = true
                        ViewPager2.SCROLL_STATE_IDLE -> {
                            adapter.paused = false
                            // zoomedPositions is a CopyOnWriteArrayList: the iterator walks a
                            // snapshot, so removing from the list here is safe.
                            val iterator = adapter.zoomedPositions.iterator()
                            while (iterator.hasNext()) {
                                val e = iterator.next()
                                // Each recorded zoomed position gets the zoom payload and is
                                // dropped from the list only once the current page differs from
                                // the opening page. While the user is still on the opening page,
                                // the entries stay.
                                if (binding.vp2.currentItem != selectedIndex) {
                                    adapter.notifyItemChanged(
                                        e,
                                        adapter.zoomPayload
                                    )
                                    adapter.zoomedPositions.remove(e)
                                }
                            }
                            // currentItem is read by index from adapter.items so it follows the
                            // settled page.
                            currentItem = adapter.items[binding.vp2.currentItem]
                            if (hasTransitionData()) {
                                // The `?: return` leaves this callback, not initView, when no key
                                // is set.
                                listener?.onPageSelected(
                                    currentItem ?: return
                                )
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * This animation runs only on Q and above, for 250ms. An overlay copy of the drawable grows
     * from the thumbnail's screen rectangle to fill the root. Its corners go to 0 and the
     * background fades from transparent to black. Below Q the pager is shown on black at once.
     */
    private fun showTransitionIn(drawable: Drawable?, itemBinding: ImageDetailIncludeLayoutBinding?) {
        // Each guard returns silently: no transition data, a detached fragment, or a missing item
        // binding.
        if (!hasTransitionData()) return
        val ctx = context ?: return
        if (itemBinding == null) return
        binding.let { rootBind ->
            val td: ArchiveDetailTransitionData = GsonHolder.gson.fromJson<ArchiveDetailTransitionData>(
                arguments?.getString("transition_data", "") ?: "", ArchiveDetailTransitionData::class.java
            )
            // The overlay is added to the root above the pager at the thumbnail's size and radii.
            // newDrawable gives it its own Drawable instance from the shared constant state; a
            // null drawable or constant state leaves the overlay empty.
            val pofiLayer = ClipImageView(ctx)
            val pofiLayerId = View.generateViewId()
            pofiLayer.id = pofiLayerId
            pofiLayer.layoutParams = ViewGroup.LayoutParams(td.width, td.height)
            pofiLayer.setRadiiArray(td.radius)
            pofiLayer.setImageDrawable(drawable?.constantState?.newDrawable())
            rootBind.root.addView(pofiLayer)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The listener reads animatedFraction, which runs from 0 to 1 whatever the 1f..0f
                // values are, so every property moves from the thumbnail state to the full root.
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 250
                    interpolator = AnimationCurves.standard.interpolator()
                    val set = ConstraintSet()
                    val evaluator = ArgbEvaluator()
                    addUpdateListener { anim ->
                        with(td.radius.size) {
                            // An empty radius array skips the corner animation. Otherwise only
                            // radius[0] is used: it falls to 0 and is applied to all eight corner
                            // values; for example, radius[0] of 24 at fraction 0.5 gives 12 for
                            // every corner.
                            if (this != 0) {
                                val radius =
                                    AppPaths.floatEvaluator.evaluate(anim.animatedFraction, td.radius[0], 0f) as Float
                                pofiLayer.setRadiiArray(FloatArray(8) { radius })
                            }
                        }
                        // Size grows from the thumbnail to the root; for example, width 300
                        // against a root width of 1080 at fraction 0.5 gives 690.
                        pofiLayer.layoutParams = pofiLayer.layoutParams.apply {
                            width =
                                AppPaths.intEvaluator.evaluate(
                                    anim.animatedFraction,
                                    td.width,
                                    rootBind.root.width
                                )
                            height =
                                AppPaths.intEvaluator.evaluate(
                                    anim.animatedFraction,
                                    td.height,
                                    rootBind.root.height
                                )
                        }
                        // The ConstraintSet is cloned from the root on every frame, so the other
                        // children keep their constraints. Only the overlay's left and top margins
                        // change, moving from the thumbnail's screen position to 0.
                        set.apply {
                            clone(rootBind.root)
                            connect(
                                pofiLayerId,
                                ConstraintSet.LEFT,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.LEFT,
                                AppPaths.intEvaluator.evaluate(anim.animatedFraction, td.locationX, 0)
                            )
                            connect(
                                pofiLayerId,
                                ConstraintSet.TOP,
                                ConstraintSet.PARENT_ID,
                                ConstraintSet.TOP,
                                AppPaths.intEvaluator.evaluate(anim.animatedFraction, td.locationY, 0)
                            )
                            applyTo(rootBind.root)
                        }
                        with(rootBind.root) {
                            // Background blends from 0, fully transparent, to black.
                            setBackgroundColor(evaluator.evaluate(anim.animatedFraction, 0, Color.BLACK) as Int)
                        }
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) = Unit
                        override fun onAnimationEnd(animation: Animator) {
                            // The pager becomes visible first. The overlay is removed 100 ms
                            // later, and only then, on phones and if onPause has not run, is free
                            // rotation allowed.
                            rootBind.vp2.alpha = 1f
                            rootBind.vp2.postDelayed({
                                rootBind.root.removeView(pofiLayer)
                                if (!isTablet() && !exiting) {
                                    baseActivity?.requestedOrientation =
                                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                                }
                            }, 100)
                        }

                        override fun onAnimationCancel(animation: Animator) = Unit
                        override fun onAnimationRepeat(animation: Animator) = Unit

                    })
                    start()
                }
            } else {
                // Reaches the same end state as the animation's end listener, applied at once.
                rootBind.vp2.alpha = 1f
                rootBind.root.setBackgroundColor(Color.BLACK)
                rootBind.root.removeView(pofiLayer)
                if (!isTablet() && !exiting) {
                    baseActivity?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            }
        }
    }

    /**
     * Flips backVisible and fades the back button in or out over 200 ms; the adapter triggers it
     * through setBackAction.
     */
    private fun toggleBackButton() {
        backVisible = !backVisible
        if (backVisible) {
            binding.back.animateVisibility(200)
        } else {
            binding.back.animateInvisible(200)
        }
    }

    /**
     * True only while "transition_data" holds non-blank text; onPause can remove it, which
     * switches off the exit transition.
     */
    private fun hasTransitionData(): Boolean =
        arguments?.getString("transition_data", "")?.isNotBlank() ?: false

    private fun onBackClicked(view: View) {
        baseActivity?.onBackPressed()
    }

    fun getListener(): ArchiveHost? = listener
    fun setListener(listener: ArchiveHost?) {
        this.listener = listener
    }

    /**
     * Sets vertical dismiss to match whether transition data is still present in the arguments.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val adapter: RecyclerView.Adapter<*>? = binding.vp2.adapter
        if (adapter != null && adapter is PinchPreviewAdapter) {
            adapter.setVerticalDismiss(hasTransitionData())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Paired with the unregister in onPause.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        // Set first, so a pending overlay callback no longer unlocks orientation.
        exiting = true
        // On phones, leaving from landscape drops the transition data so the clip-back transition
        // below is skipped; the activity is then locked to portrait.
        if (!isTablet()) {
            baseActivity?.let { activity ->
                if (activity.isLandscape()) {
                    arguments = arguments?.apply { remove("transition_data") }
                }
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        EventBus.getDefault().unregister(this)

        // Runs only when transition data remains and the host returns page data for currentItem.
        if (hasTransitionData()) {
            baseActivity?.let { activity: BaseActivity<*> ->
                (listener?.getPageData(currentItem))?.let { pageData: TransitionDstViewInfo ->
                    binding.vp2.run {
                        (0 until childCount).forEach { k ->
                            when (val currentChild: View? = getChildAt(k)) {
                                is RecyclerView -> {
                                    // The canvas's current translationY is passed on so the
                                    // transition starts from the image's present offset; it falls
                                    // back to 0 when the holder or view is missing.
                                    val canvasTransY =
                                        currentChild.findViewHolderForAdapterPosition(
                                            binding.vp2.currentItem
                                        )?.itemView?.findViewById<View>(
                                            R.id.canvas
                                        )?.translationY

                                    // The current background colour is passed so the transition
                                    // continues from the dimmed state, with black as the fallback.
                                    activity.startClipTransition(
                                        pageData.drawable,
                                        pageData.location,
                                        pageData.size,
                                        canvasTransY ?: 0f,
                                        binding.root.getBackgroundColor() ?: Color.BLACK
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Pending host work is cleared before super.onPause.
        listener?.clearPending()
        super.onPause()
    }
}
