/*
 * Shows the user's trade records as a paged list inside a slide panel, floating on tablets and at
 * full content height on phones. onLayoutReady styles the panel, wires the two close targets and a
 * scroll listener, and then requests page 1; later pages load as the list nears its end. hasMore
 * and pageNumber together control paging: hasMore is cleared before each request made by scrolling
 * and set again by the reply, so scrolling cannot start a second request until the first one
 * answers. On phones, shouldInterceptTouch decides when a vertical drag moves the panel instead of
 * the list.
 */
package com.fenredex.paint.ui.slideview

import app.common.getContentHeight
import app.common.isTablet
import app.ui.adapter.TradeRecordAdapter
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.api.ResponseCallback
import app.common.isPointInView
import app.ui.binding.ConstraintRecyclerListBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.withAlpha
import com.fenredex.paint.net.data.TradeRecordBean
import com.fenredex.paint.ui.base.BaseActivity
import ui.slide.PaintSlideView
import kotlin.math.abs
import kotlin.math.roundToInt

class TradeRecordDialog(
    baseActivity: BaseActivity<*>
) : PaintSlideView<ConstraintRecyclerListBinding>(
    baseActivity,
    if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.NORMAL,
    getContentHeight(baseActivity),
    true,
    true
) {

    /**
     * Starts true so that the first scroll past the threshold can load a page. It is set false
     * before each scroll-triggered load and decided again by that load's reply.
     */
    private var hasMore = true
    /**
     * Holds the last page that loaded successfully. It is 0 until page 1 arrives, so each request
     * asks for pageNumber + 1.
     */
    private var pageNumber = 0

    override fun onLayoutReady() {
        // On tablets, applyTypeStyle does the styling and no touch hook is set. Phones install
        // shouldInterceptTouch and the background drawable instead.
        if (isTablet()) applyTypeStyle() else {
            innerViewTouchCheckSlideFunction = ::shouldInterceptTouch
            binding.root.background = getBgDrawable()
        }
        // emptyView, frameContainer and headerImage are nullable in the binding, and the ?. calls
        // skip any that are absent.
        binding.emptyView?.background = createRoundedGradient(
            withAlpha(Color.WHITE, 0.5f),
            dpToPxFloat(
                3f,
                context
            )
        )
        binding.frameContainer?.setOnClickListener(::onTopCloseClick)
        binding.headerImage?.setOnClickListener(::onBottomCloseClick)

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            // Load the next page once the list is scrolled past three quarters of its items
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A layout manager that is not linear yields position 0, which never exceeds the
                // threshold, so no further page is requested.
                val position = if (binding.recyclerView.layoutManager is LinearLayoutManager) {
                    (binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                } else {
                    0
                }
                val itemCount = binding.recyclerView.adapter?.itemCount ?: 0
                // Example: with 20 items the threshold is roundToInt(15.0) = 15, so the next page
                // is requested once findLastVisibleItemPosition() returns 16 or more.
                val reachTail = position > (itemCount * .75).roundToInt()
                if (reachTail && hasMore) {
                    // hasMore is cleared before the request so that further scroll events cannot
                    // request the same page again.
                    hasMore = false
                    loadRecords(pageNumber + 1)
                }
            }
        })
        // The first load is not gated by hasMore; it always asks for page 1 because pageNumber is
        // still 0.
        loadRecords(pageNumber + 1)
    }

    /**
     * Fetches a single page. On error, hasMore returns to true and pageNumber stays the same, so
     * the next scroll retries the same page.
     */
    private fun loadRecords(page: Int) {
        PaintApi.getInstance()
            .getTradeRecords(
                page,
                object : ResponseCallback<TradeRecordBean>(TradeRecordBean::class.java) {
                    override fun onError(msg: String) {
                        super.onError(msg)
                        hasMore = true
                    }

                    override fun onSuccess(response: TradeRecordBean) {
                        super.onSuccess(response)
                        // pageNumber moves forward only on success.
                        pageNumber = page
                        // A page of exactly 20 items means more may follow: 20 items keeps paging
                        // on, while 7 or 0 items stops it.
                        hasMore = response.data.size == 20
                        // Page 1 replaces the adapter. Later pages append, which relies on page 1
                        // having installed a TradeRecordAdapter.
                        if (page == 1) {
                            binding.recyclerView.adapter = TradeRecordAdapter(context).apply {
                                setItems(*response.data.toTypedArray())
                            }
                        } else {
                            (binding.recyclerView.adapter as TradeRecordAdapter).addAll(*response.data.toTypedArray())
                        }
                    }
                })
    }

    private val canScrollVerticalDown: Boolean
        get() {
            return binding.recyclerView.canScrollVertically(1)
        }
    private val canScrollVerticalUp: Boolean
        get() {
            return binding.recyclerView.canScrollVertically(-1)
        }

    /**
     * Phone-only touch hook. Once vertical travel since interceptStartY reaches touchSlop, a
     * downward drag is claimed when the list is already at its top or the touch is outside the
     * recycler. An upward drag is claimed unless the list can still scroll down under the finger.
     * A claim sets hookScroll and moves interceptStartY to the current rawY, and travel below
     * touchSlop returns false.
     */
    private fun shouldInterceptTouch(ev: MotionEvent): Boolean {
        val x: Float = ev.x
        val y: Float = ev.y
        // disX holds the vertical travel in raw screen coordinates, while x and y are local to the
        // view and only feed the hit test.
        val disX: Float = abs(interceptStartY - ev.rawY)
        val xMove: Boolean =
            disX >= touchSlop
        val isInView: Boolean = isPointInView(x, y, binding.recyclerView)
        if (xMove) {
            if (interceptStartY < ev.rawY) { //下滑
                // Example: the finger moves down 30 px with touchSlop at 24 and the list at its
                // top, so canScrollVerticalUp is false and the panel takes the drag.
                return if (interceptStartY < ev.rawY && (!canScrollVerticalUp || !isInView)) {
                    hookScroll = true
                    interceptStartY = ev.rawY
                    return true
                } else false
            } else {
                // Example: dragging up inside a list that still has rows below leaves the gesture
                // to the RecyclerView.
                return if (canScrollVerticalDown && isInView) {
                    false
                } else {
                    hookScroll = true
                    interceptStartY = ev.rawY
                    true
                }
            }
        }
        return false
    }

    private fun onTopCloseClick(view: View) {
        onBackPressed2()
    }

    private fun onBottomCloseClick(view: View) {
        onBackPressed2()
    }

    override fun getViewBinding(): ConstraintRecyclerListBinding {
        return ConstraintRecyclerListBinding.inflate(LayoutInflater.from(context))
    }

}
