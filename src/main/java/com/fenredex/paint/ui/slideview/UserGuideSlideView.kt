/*
 * Shows one user guide, fetched by id, inside a PaintSlideView and lays it out in one of three
 * ways chosen by the response's showType. Type 3 becomes a vertical RecyclerView of title, video
 * and image rows; type 4 becomes a ViewPager2 of one card per section; any other type becomes a
 * pager of media under a caption block. onLayoutReady wires the static views and the list's
 * autoplay listener, then onShown requests the guide and the callback builds the adapter for the
 * chosen layout. scrollView, set whenever a type-4 page is selected, is read by the scroll getters
 * and interceptTouch to decide whether a vertical drag belongs to the content or to the panel. The
 * preview cache is released when hiding starts.
 */
package com.fenredex.paint.ui.slideview

import app.common.openLink
import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isTablet
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.api.PaintApi
import app.api.ResponseCallback
import app.common.GsonHolder
import app.common.ToastHelper
import app.common.isPointInView
import app.common.log
import app.common.setOnAvoidShakeClickListener
import decoration.GridSpacingDecoration
import drawable.GradientBackgroundDrawable
import com.google.gson.reflect.TypeToken
import cache.PreviewCacheManager
import app.ui.adapter.GuideDetailAdapter
import app.ui.adapter.UserGuideDetailAdapter
import app.ui.binding.ArcDetailBinding
import app.ui.binding.DetailLayoutBinding
import app.ui.binding.TwoTextBinding
import app.view.animateGone
import app.view.animateVisibility
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.toggleVisibilityGone
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.UserGuideDetailBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.widget.MultipleStateLayout
import kotlin.math.abs
import ui.slide.PaintSlideView

/**
 * idStr is the guide id sent to getGuideInfo; index is the page to open once the pager is filled,
 * applied only when it lies inside 0 until the page count, so the default -1 opens the first page;
 * scrollLastClose lets an extra pull past the last page close the view. The slide type passed up
 * depends on isTablet.
 */
class UserGuideSlideView constructor(
    private val activity: BaseActivity<*>,
    private val idStr: String,
    val index: Int = -1,
    val scrollLastClose: Boolean = true,
) : PaintSlideView<DetailLayoutBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.NORMAL_EQUAL_MARGIN else PaintSlideView.SlideType.NORMAL,
    getContentHeight(activity),
    true,
    true,
) {

    /**
     * Set to the response's showType once a guide loads; -1 until then.
     */
    private var viewType = -1
    override fun getViewBinding(): DetailLayoutBinding {
        return DetailLayoutBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Scroll view of the selected type-4 page; while it is null the touch logic falls back to
     * binding.scrollView.
     */
    private var scrollView: NestedScrollView? = null

    override fun onLayoutReady() {
        // On phones only, the base class's inner touch check is routed to interceptTouch; tablets
        // leave it untouched here.
        if (!isTablet())
            innerViewTouchCheckSlideFunction = {
                interceptTouch(it)
            }
        binding.root.background = getBgDrawable()
        binding.dragBar.background =
            withAlpha(Color.WHITE, 0.5f).createRoundedGradient(dpToPxFloat(3f, context))
        binding.backView.setOnClickListener { onBackClick(it) }
        // firstImage is nullable in the binding, so the listener is attached only where the layout
        // contains it.
        binding.firstImage?.setOnClickListener { onCloseClick(it) }
        // Rounded 16dp fill with a 1dp stroke of white at 10% alpha.
        binding.ivShare.background = GradientBackgroundDrawable(
            0xFF1C1C1E.toInt(),
            dpToPxFloat(16f, context),
            strokeStops = arrayOf(
                GradientBackgroundDrawable.GradientStop(
                    withAlpha(
                        Color.WHITE, 0.1f
                    ), dpToPxFloat(1f, context)
                )
            )
        )
        // Shown when the response arrives without data.
        binding.stateLayout.setEmptyView(
            TwoTextBinding.inflate(LayoutInflater.from(activity), binding.stateLayout, false)
        )
        val manager = LinearLayoutManager(context)
        binding.rcy.layoutManager = manager
        binding.rcy.addItemDecoration(
            GridSpacingDecoration(
                0,
                0,
                0,
                0,
                Rect(0, dpToPxInt(20f, context), 0, 0)
            )
        )
        binding.rcy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // True until the first onScrolled callback, which RecyclerView also sends after laying
            // out new items, so the first visible video starts without any user scroll.
            var firstScroll = true
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Autoplay waits for the list to settle, so no video is started in the middle of a
                // fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    playVisibleVideo()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (firstScroll) {
                    firstScroll = false
                    playVisibleVideo()
                }
            }

            // Plays the first video item among the visible rows
            fun playVisibleVideo() {
                // The adapter is only a UserGuideDetailAdapter after a type-3 response has been
                // shown; before that nothing happens.
                val adapter = binding.rcy.adapter as? UserGuideDetailAdapter ?: return

                val first = manager.findFirstVisibleItemPosition()
                val last = manager.findLastVisibleItemPosition()

                // Both find calls return NO_POSITION (-1) when no row is laid out.
                if (first < 0 || last < 0 || first > last) return

                for (position in first..last) {
                    // View type 2 marks the video rows built in onShown; the break ensures that at
                    // most one video is started per call.
                    if (adapter.getItemViewType(position) == 2) {
                        adapter.playVideoAt(position)
                        break
                    }
                }
            }
        })
        // Applies the tablet margins once the layout is ready; onConfigurationChanged applies them
        // again after rotation.
        updateTopMargins()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so that the margins are computed after the current configuration change has been
        // handled.
        binding.rcy.post {
            updateTopMargins()
        }
    }

    override fun onShown() {
        super.onShown()
        PaintApi.getInstance().getGuideInfo(idStr, object : ResponseCallback<UserGuideDetailBean>(UserGuideDetailBean::class.java) {
            override fun onSuccess(response: UserGuideDetailBean) {
                super.onSuccess(response)
                // A null data field switches the state layout to its empty view instead of
                // building any content.
                if (response.data == null) {
                    binding.stateLayout.setCurrentState(MultipleStateLayout.LayoutState.EMPTY)
                } else {
                    viewType = response.data.showType
                    if (response.data.showType == 3) {
                        val list = ArrayList<UserGuideDetailAdapter.UserGuideDetailData>()
                        // Each section becomes a title row, then an optional video row, then one
                        // row per image. A section with a video and a two-image JSON gives four
                        // rows: title and video with no bottom line, the first image with none,
                        // and the last image with one.
                        for (data in response.data.sonList) {
                            val video = data.video
                            // In dark mode the dark image JSON is used when it is non-null;
                            // otherwise the light JSON is used.
                            var image = if (isDarkMode) data.imgUrlDark else null
                            if (image == null)
                                image = data.imgUrl

                            // The title row draws the section divider itself only when no media
                            // rows follow it.
                            list.add(
                                UserGuideDetailAdapter.UserGuideDetailData(
                                    type = 0,
                                    title = data.title,
                                    caption = data.content,
                                    showBottomLine =
                                    image.isNullOrBlank() && video.isNullOrBlank()
                                )
                            )

                            if (!video.isNullOrBlank()) {

                                // The dark video URL falls back to the light one when it is
                                // missing.
                                val videoDark = data.videoDark ?: video

                                list.add(
                                    UserGuideDetailAdapter.UserGuideDetailData(
                                        type = 2,
                                        url = video,
                                        urlDark = videoDark,
                                        showBottomLine = image.isNullOrBlank()
                                    )
                                )
                            }

                            if (!image.isNullOrBlank()) {
                                // The image field holds a JSON array string; the TypeToken keeps
                                // the element type through Gson's generic parsing.
                                val imageList = GsonHolder.gson.fromJson<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>(
                                    image, object :
                                        TypeToken<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>() {}.type
                                )
                                // Only the last image of a section carries the bottom line, which
                                // closes the section.
                                imageList.forEachIndexed { i, imageBean ->
                                    list.add(
                                        UserGuideDetailAdapter.UserGuideDetailData(
                                            type = 1,
                                            url = imageBean.url,
                                            urlDark = imageBean.urlDark ?: imageBean.url,
                                            showBottomLine = i == imageList.size - 1,
                                            imageWidth = imageBean.w,
                                            imageHeight = imageBean.h
                                        )
                                    )
                                }
                            }
                        }
                        binding.rcy.adapter = UserGuideDetailAdapter(context, list)
                    } else {
                        // Type 4 reveals the card pager container; every other type reveals the
                        // scroll layout. Both hide the list.
                        if (response.data.showType == 4)
                            binding.vp4Container.animateVisibility()
                        else
                            binding.scrollView.animateVisibility()
                        binding.rcy.animateGone()
                        val pager =
                            if (response.data.showType == 4) binding.secondaryPager else binding.pager
                        pager.registerOnPageChangeCallback(object :
                            ViewPager2.OnPageChangeCallback() {
                            // Counts consecutive onPageScrolled callbacks that report the last
                            // page at rest.
                            var scrollCount = 0

                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                if (scrollLastClose) {
                                    // With three pages, two callbacks in a row of (2, 0f, 0) bring
                                    // the count to 2 and call onBackPressed. Any callback with
                                    // another position or a non-zero offset resets it to 0, and
                                    // the close fires only when the count equals exactly 2.
                                    if (position == pager.adapter!!.itemCount - 1 && positionOffset == 0f && positionOffsetPixels == 0) {
                                        scrollCount++
                                    } else {
                                        scrollCount = 0
                                    }
                                    if (scrollCount == 2) {
                                        onBackPressed()
                                    }
                                }
                            }

                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                // The items are the UserGuideDetailImageData entries passed to
                                // setItems below, so the cast holds for every page.
                                val adapter = pager.adapter as GuideDetailAdapter
                                val item =
                                    adapter.items[position] as UserGuideDetailBean.UserGuideDetailImageData
                                // imageType 3 marks the video entries: section videos in type 4,
                                // or the leading imageUrl entry in the other types.
                                if (item.imageType == 3) {
                                    adapter.playVideo(position)
                                }
                                if (response.data.showType == 4) {
                                    // A page whose holder is not yet bound leaves the previous
                                    // scrollView in place.
                                    val viewHolder = adapter.getViewHolder(position) ?: return
                                    // Cached so that canScrollVertical* and interceptTouch test
                                    // the scroll view of the page the user is reading.
                                    scrollView = (viewHolder.binding as ArcDetailBinding).scrollView
                                    log("position----" + position + "----h-----" + (viewHolder.binding as ArcDetailBinding).divider.height + " " + this@UserGuideSlideView.binding.scrollView.height)
                                    if ((viewHolder.binding as ArcDetailBinding).divider.height - dpToPxFloat(10f, context) > pager.height) {
                                        this@UserGuideSlideView.binding.dotBgView.background = withAlpha(
                                            Color.WHITE,
                                            0.1f
                                        ).createRoundedGradient(dpToPxFloat(15f, context))
                                    } else {
                                        this@UserGuideSlideView.binding.dotBgView.background = withAlpha(
                                            Color.WHITE,
                                            0.1f
                                        ).createRoundedGradient(dpToPxFloat(15f, context))
                                    }
                                }
                            }
                        })
                        // The adapter is told whether it renders type-4 cards.
                        val adapter = GuideDetailAdapter(context, response.data.showType == 4)

                        val list = ArrayList<UserGuideDetailBean.UserGuideDetailImageData>()

                        // In type 4 each section gives at most one page, and a video takes
                        // precedence over images. Only the first light image is used, paired with
                        // the first dark image when one parses.
                        if (response.data.showType == 4) {
                            for (data in response.data.sonList) {
                                val videoUrl = data.video
                                val imageJson = data.imgUrl
                                if (!videoUrl.isNullOrBlank()) {
                                    list.add(
                                        UserGuideDetailImageData(
                                            url = videoUrl, imageType = 3,
                                            urlDark = data.videoDark ?: videoUrl,
                                            title = data.title,
                                            subTitle = data.content,
                                            htmlText = data.htmlText
                                        )
                                    )
                                } else if (!imageJson.isNullOrBlank()) {
                                    val imageList =
                                        GsonHolder.gson.fromJson<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>(
                                            imageJson,
                                            object :
                                                TypeToken<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>() {}.type
                                        )
                                    var imageListDark: ArrayList<UserGuideDetailBean.UserGuideDetailImageData>? =
                                        null
                                    // Gson returns null for a null imgUrlDark and throws on
                                    // malformed JSON; either way imageListDark stays null and the
                                    // light URL is used.
                                    try {
                                        imageListDark =
                                            GsonHolder.gson.fromJson<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>(
                                                data.imgUrlDark,
                                                object :
                                                    TypeToken<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>() {}.type
                                            )
                                    } catch (e: Exception) {
                                        // the dark variant is optional
                                    }
                                    // A section whose image JSON parses to an empty list adds no
                                    // page.
                                    if (imageList.isNotEmpty()) {
                                        list.add(
                                            UserGuideDetailImageData(
                                                url = imageList[0].url, imageType = 1,
                                                urlDark = imageListDark?.firstOrNull()?.url ?: imageList[0].url,
                                                title = data.title,
                                                subTitle = data.content,
                                                htmlText = data.htmlText
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // For the other types, imageUrl (read from video) gives a leading
                            // imageType 3 page, then every image in imageJson follows in order.
                            val image = response.data.imageUrl
                            val imageJson = response.data.imageJson
                            if (!image.isNullOrBlank()) {
                                list.add(
                                    UserGuideDetailImageData(
                                        url = image, imageType = 3,
                                        urlDark = response.data.imageUrlDark ?: image
                                    )
                                )
                            }
                            if (!imageJson.isNullOrBlank()) {
                                val imageList =
                                    GsonHolder.gson.fromJson<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>(
                                        imageJson,
                                        object :
                                            TypeToken<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>() {}.type
                                    )
                                var imageListDark: ArrayList<UserGuideDetailBean.UserGuideDetailImageData>? =
                                    null
                                try {
                                    imageListDark =
                                        GsonHolder.gson.fromJson<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>(
                                            response.data.darkImageJson,
                                            object :
                                                TypeToken<ArrayList<UserGuideDetailBean.UserGuideDetailImageData>>() {}.type
                                        )
                                } catch (e: Exception) {
                                    // the dark variant is optional
                                }
                                // Dark URLs are matched by index. With three light images and two
                                // dark ones, the third keeps its light URL as its dark URL.
                                imageList.forEachIndexed { index, data ->
                                    data.urlDark = imageListDark?.getOrNull(index)?.url ?: data.url
                                    imageList[index] = data
                                }
                                list.addAll(imageList)
                            }
                        }
                        // Items are filled before the adapter is attached, so the pager's first
                        // layout already has every page.
                        adapter.setItems(*list.toTypedArray())
                        pager.adapter = adapter
                        // Attached after the adapter is set, so the indicator is bound to a pager
                        // that already has its pages.
                        binding.pagerIndicator.attachToPager(pager)
                        binding.caption.text = response.data.caption
                        binding.subtitle.text = response.data.subtitle
                        // The "more" card appears only when the guide has a non-blank jump URL,
                        // and a tap opens that link.
                        binding.cardMore.toggleVisibilityGone(!response.data.jumpUrl.isNullOrBlank())
                        binding.cardMore.setOnAvoidShakeClickListener {
                            response.data.jumpUrl?.let {
                                it.openLink(context)
                            }
                        }
                        // Type 4 cards carry their own titles, so the bottom text block is hidden.
                        if (response.data.showType == 4)
                            binding.botLayout.animateGone()
                        // Dots appear only for two or more pages; updateDotWidth is posted so it
                        // reads sizes after layout.
                        if (pager.adapter!!.itemCount >= 2) {
                            binding.dotIndicatorLayout.animateVisibility()
                            binding.scrollView.post {
                                updateDotWidth(response)
                            }
                        }
                        // Posted so the pager has laid out before the jump; an out-of-range index
                        // is ignored.
                        pager.post {
                            val count = pager.adapter!!.itemCount
                            if (index >= 0 && index < count) {
                                pager.setCurrentItem(index, true)
                            }
                        }
                    }
                    // Sharing is offered only when shareFlag (urlState) is non-zero; the dialog
                    // gets the caption, a localized prefix ending in a full-width colon, and
                    // shareUrl.
                    binding.ivShare.toggleVisibilityGone(response.data.shareFlag != 0)
                    binding.ivShare.setOnAvoidShakeClickListener {
                        LinkShareDialog(
                            activity,
                            response.data.caption,
                            getLocalizedString(R.string.app_upgrade_url) + "：",
                            response.data.shareUrl
                        ).show()
                    }
                }
            }

            // For type 4 the dot background always takes the indicator's width. Otherwise it is
            // widened and given a background only when the scroll content exceeds the viewport by
            // more than 10dp: at density 3, content 900px minus 30px gives 870, which beats a
            // viewport of 850.
            private fun updateDotWidth(response: UserGuideDetailBean) {
                if (response.data.showType == 4) {
                    binding.dotBgView.run {
                        layoutParams =
                            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = binding.dotIndicatorLayout.width
                            }
                    }
                } else {
                    log("h-----" + binding.scrollView.getChildAt(0).height + " " + binding.scrollView.height)
                    if (binding.scrollView.getChildAt(0).height - dpToPxFloat(10f, context) > binding.scrollView.height) {
                        binding.dotBgView.run {
                            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                                width = binding.dotIndicatorLayout.width
                            }
                        }
                        binding.dotBgView.background = withAlpha(
                            Color.WHITE,
                            0.1f
                        ).createRoundedGradient(dpToPxFloat(15f, context))
                    }

                }
            }

            // Failures show only a toast; the state layout is not changed.
            override fun onError(msg: String) {
                super.onError(msg)
                ToastHelper.getInstance().showText(msg)
            }
        })
    }

    /**
     * Releases PreviewCacheManager as soon as hiding begins.
     */
    override fun onHideStart() {
        super.onHideStart()
        PreviewCacheManager.release()
    }

    /**
     * Tablets only: both pagers rebind all of their pages, and both pager containers get a top
     * margin of 30dp in landscape or 100dp in portrait. Phones keep their layout margins.
     */
    private fun updateTopMargins() {
        if (isTablet()) {
            binding.pager.adapter?.notifyDataSetChanged()
            binding.secondaryPager.adapter?.notifyDataSetChanged()
            binding.vp4Container.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dpToPxInt(
                        if (this@UserGuideSlideView.context.isLandscape()) 30f else 100f,
                        this@UserGuideSlideView.context
                    )
                }
            }
            binding.vpContainer.apply {
                layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = dpToPxInt(
                        if (this@UserGuideSlideView.context.isLandscape()) 30f else 100f,
                        this@UserGuideSlideView.context
                    )
                }
            }
        }
    }

    /**
     * Both the close image and the back view end in onBackPressed.
     */
    private fun onCloseClick(view: View) {
        onBackPressed()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    /**
     * True when the active content can still scroll toward its end: the list when visible, else
     * the selected type-4 page, else the main scroll view.
     */
    private val canScrollVerticalDown: Boolean
        get() {
            return if (binding.rcy.visibility == View.VISIBLE)
                binding.rcy.canScrollVertically(1)
            else
                scrollView?.canScrollVertically(1) ?: binding.scrollView.canScrollVertically(1)
        }

    /**
     * Same target order as canScrollVerticalDown, tested toward the start of the content.
     */
    private val canScrollVerticalUp: Boolean
        get() {
            return if (binding.rcy.visibility == View.VISIBLE)
                binding.rcy.canScrollVertically(-1)
            else
                scrollView?.canScrollVertically(-1) ?: binding.scrollView.canScrollVertically(-1)
        }

    /**
     * Returns true, sets hookScroll and resets interceptStartY once the vertical travel since
     * interceptStartY reaches touchSlop, unless the touch is in the content and the content can
     * still scroll that way. With touchSlop 8, a 20px downward move over a list already at its top
     * is intercepted.
     */
    private fun interceptTouch(ev: MotionEvent): Boolean {
        var intercept = false

        val x = ev.x
        val y = ev.y

        // Picks the view by the same rules the canScrollVertical getters use, so the hit test and
        // the scroll test concern the same view.
        val touchView = (if (binding.rcy.visibility == View.VISIBLE) binding.rcy else scrollView ?: binding.scrollView)

        // When the point falls outside the content view, any drag beyond the slop is intercepted
        // whatever the content's scroll state.
        val critical = isPointInView(x, y, touchView)

        if (abs(interceptStartY - ev.rawY) >= touchSlop) {
            when {
                interceptStartY < ev.rawY -> {
                    //Down

                    if (interceptStartY < ev.rawY && !(canScrollVerticalUp && critical)) {
                        // Moving the reference point to the current rawY makes the next slop check
                        // measure from here.
                        interceptStartY = ev.rawY
                        hookScroll = true
                        intercept = true
                    }
                }

                else -> {
                    //Up
                    if (!(canScrollVerticalDown && critical)) {
                        interceptStartY = ev.rawY
                        hookScroll = true
                        intercept = true
                    }
                }
            }
        }

        // Stays false while the travel is still below touchSlop.
        return intercept
    }
}

// The guide's fields under the names this view reads them by.
private val UserGuideDetailBean.UserGuideDetailData.imageUrl get() = video
private val UserGuideDetailBean.UserGuideDetailData.imageUrlDark get() = videoDark
private val UserGuideDetailBean.UserGuideDetailData.imageJson get() = imgUrl
private val UserGuideDetailBean.UserGuideDetailData.darkImageJson get() = imgUrlDark
private val UserGuideDetailBean.UserGuideDetailData.caption get() = title
private val UserGuideDetailBean.UserGuideDetailData.subtitle get() = content
private val UserGuideDetailBean.UserGuideDetailData.jumpUrl get() = jump
/**
 * shareFlag is read from urlState; 0 hides the share button.
 */
private val UserGuideDetailBean.UserGuideDetailData.shareFlag get() = urlState
private val UserGuideDetailBean.UserGuideDetailData.shareUrl get() = url
/**
 * htmlText for a section is read from its jump field.
 */
private val UserGuideDetailBean.UserGuideDetailSonData.htmlText get() = jump
private val UserGuideDetailBean.UserGuideDetailImageData.imageType get() = type

// The Java page entry built with named arguments; w and h stay 0 as its defaults give them.
private fun UserGuideDetailImageData(
    url: String, imageType: Int, urlDark: String?,
    title: String = "", subTitle: String = "", htmlText: String? = null
) = UserGuideDetailBean.UserGuideDetailImageData(url, urlDark, 0, 0, imageType, title, subTitle, htmlText)
