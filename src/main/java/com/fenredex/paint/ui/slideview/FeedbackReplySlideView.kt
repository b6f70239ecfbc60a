/*
 * Shows the user's feedback replies as a paged list inside a slide panel, which is a floating
 * panel on tablets and activity-style otherwise. onLayoutReady sets up the header, the loading
 * state, the empty view, the item spacing and a scroll listener, then loads the first page.
 * Scrolling near the end raises the shared page counter and fetches again. fetchFeedbackReplies
 * creates the adapter lazily. Its callback reads page to choose what to do: page 1 fills the list
 * or shows the empty or error state, later pages append, and a failed later page steps page back.
 */
package com.fenredex.paint.ui.slideview

import app.common.getLocalizedString
import app.common.isTablet
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.api.ResponseCallback
import decoration.GridSpacingDecoration
import app.ui.adapter.ReplyAdapter
import app.ui.binding.EmptyMessageBinding
import app.ui.binding.MessageLayoutBinding
import app.view.dpIntToPxFloat
import app.view.dpToPxFloat
import com.fenredex.paint.R
import com.fenredex.paint.net.data.FeedbackReplyListBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.widget.MultipleStateLayout
import ui.slide.PaintSlideView

class FeedbackReplySlideView(private val activity: BaseActivity<*>) :
    PaintSlideView<MessageLayoutBinding>(
        activity,
        if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.ACTIVITY,
        -1,
        true,
        true
    ) {

    /**
     * Created on the first fetch and attached to the RecyclerView only when page 1 returns
     * replies; later pages append to this same instance.
     */
    lateinit var adapter: ReplyAdapter

    /**
     * One-based page number sent to getFeedbacks; the scroll listener raises it before each
     * further fetch, and onError lowers it again when that fetch fails.
     */
    var page = 1

    override fun onLayoutReady() {
        applyTypeStyle()

        binding.textView.text = getLocalizedString(R.string.feedback)
        binding.imageView.setOnClickListener {
            onBackClicked(it)
        }
        // Stays LOADING until the first response switches it to COMPLETE, EMPTY or ERROR.
        binding.stateLayout.setCurrentState(MultipleStateLayout.LayoutState.LOADING)
        binding.stateLayout.setEmptyView(
            EmptyMessageBinding.inflate(
                LayoutInflater.from(
                    activity
                ), binding.stateLayout, false
            )
        )

        binding.recyclerView.addItemDecoration(
            GridSpacingDecoration(
                bottom = dpIntToPxFloat(20, activity).toInt(),
                firstItemOffset = Rect(
                    0,
                    dpToPxFloat(if (isTablet()) 10f else 20f, activity).toInt(),
                    0,
                    0
                )
            )
        )
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val llm = binding.recyclerView.layoutManager as LinearLayoutManager
                val lastPosition = llm.findLastVisibleItemPosition()
                // Assumes 20 replies per page to estimate how many rows are loaded.
                val totalCount = page * 20

                // The next page is requested once the last visible row is within the final 8 of
                // the estimate; for example, on page 1 totalCount is 20, so a fetch starts when
                // position 13 becomes visible.
                if (lastPosition > totalCount - 8) {
                    page++
                    fetchFeedbackReplies()
                }
            }
        })

        fetchFeedbackReplies()
    }

    private fun onBackClicked(it: View) {
        onBackPressed2()
    }


    override fun getViewBinding(): MessageLayoutBinding =
        MessageLayoutBinding.inflate(LayoutInflater.from(context))

    private fun fetchFeedbackReplies() {
        // Kept across fetches so that later pages append to the list already shown.
        if (!::adapter.isInitialized) adapter = ReplyAdapter(activity)
        PaintApi.holder.getInstance().getFeedbacks(
            page,
            object : ResponseCallback<FeedbackReplyListBean>(
                FeedbackReplyListBean::class.java
            ) {
                override fun onError(msg: String) {
                    super.onError(msg)
                    // A failed first page shows the error state; a failed later page undoes the
                    // increment, so the next scroll near the end asks for the same page again.
                    if (page == 1) {
                        binding.stateLayout.setCurrentState(MultipleStateLayout.LayoutState.ERROR)
                    } else {
                        page--
                    }
                }

                override fun onSuccess(response: FeedbackReplyListBean) {
                    super.onSuccess(response)
                    // A first page with at least one reply attaches the adapter and replaces its
                    // items.
                    if (page == 1 && response.data != null && response.data!!.detailBean != null && response.data!!.detailBean.isNotEmpty()) {
                        binding.stateLayout.setCurrentState(MultipleStateLayout.LayoutState.COMPLETE)
                        binding.recyclerView.adapter = adapter
                        adapter.setItems(response.data!!.detailBean)
                    } else if (page == 1) {
                        // Only an explicitly empty list shows EMPTY; when data or detailBean is
                        // null, the layout keeps its current state.
                        if (response.data != null && response.data!!.detailBean != null && response.data!!.detailBean.isEmpty()) {
                            binding.stateLayout.setCurrentState(
                                MultipleStateLayout.LayoutState.EMPTY)
                        }
                    }

                    // Later pages append whatever arrived; a null data or detailBean adds nothing.
                    if (page != 1) {
                        response.data?.detailBean?.let { adapter.addItems(it) }
                    }
                }
            })
    }



}
