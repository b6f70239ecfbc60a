/*
 * Shows a paged list of experience entries for one material in a staggered grid, and requests the
 * next page from `listFeels` as the user scrolls. `hasMore` does two jobs: it is cleared before
 * each request so only one request runs at a time, restored on failure, and set from the page size
 * on success. The first page creates the adapter and layout manager, and later pages are appended
 * to that adapter. On tablets a configuration change rebuilds the layout manager so the span count
 * follows the orientation.
 */
package app.home

import app.common.isLandscape
import app.common.isTablet
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.PaintApi
import app.api.ResponseCallback
import app.ui.adapter.GoodsExperienceAdapter
import app.ui.binding.RecyclerBinding
import com.fenredex.paint.net.data.GoodsExperienceListBean
import com.fenredex.paint.net.data.MaterialInfo
import ui.slide.BaseFragment
import kotlin.math.roundToInt

class GoodsExperienceFragment : BaseFragment<RecyclerBinding>() {

    /**
     * Number of the last page that loaded successfully; 0 means none has loaded yet, so the first
     * request asks for page 1.
     */
    private var page = 0
    /**
     * Both "the server may have more" and "no request is in flight"; scrolling triggers a load
     * only while this is true.
     */
    private var hasMore = true

    private val material by lazy {
        arguments?.getSerializable(MaterialDetailFragment.ARG_DATA) as MaterialInfo
    }

    override fun createBinding(): RecyclerBinding {
        return RecyclerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.recyclerList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = binding.recyclerList.layoutManager
                // A staggered manager reports one position per span, so the largest is taken;
                // passing null lets it allocate the array; any other manager gives 0, which never
                // exceeds the threshold.
                val lastVisible =
                    if (manager is GridLayoutManager) manager.findLastVisibleItemPosition()
                    else if (manager is StaggeredGridLayoutManager) manager.findLastVisibleItemPositions(null).maxOrNull() ?: 0
                    else 0
                val itemCount = binding.recyclerList.adapter?.itemCount?:0
                // Load the next page once the last visible item passes three quarters of the list.
                val shouldLoad = lastVisible > (itemCount * 0.75).roundToInt()
                // For example, with 20 items the threshold is round(15.0) = 15, so loading starts
                // once position 16 is visible.
                if (shouldLoad && hasMore) {
                    // Cleared before the request so further scroll events cannot send the same
                    // page again while it is pending.
                    hasMore = false
                    requestGoods(page + 1)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
        // The first page is requested here, but the adapter is only attached when its response
        // arrives.
        requestGoods(page + 1)
    }

    private fun requestGoods(nextPage: Int) {
        PaintApi.holder.getInstance().listFeels(
            material.id.toString(),
            nextPage,
            object : ResponseCallback<GoodsExperienceListBean>(
                GoodsExperienceListBean::class.java
            ) {
                override fun onFailure(message: String) {
                    super.onFailure(message)
                    // `page` is unchanged on failure, so the next qualifying scroll retries the
                    // same page.
                    hasMore = true
                }

                override fun onSuccess(response: GoodsExperienceListBean) {
                    super.onSuccess(response)
                    page = nextPage
                    // A full page of 20 means more may follow; a shorter page, for example 12
                    // items, ends paging.
                    hasMore = response.data.size == 20
                    // Later pages cast the existing adapter, which page 1 has already attached via
                    // `setupAdapter`.
                    if (nextPage == 1) {
                        setupAdapter(response.data)
                    } else {
                        (binding.recyclerList.adapter as GoodsExperienceAdapter).addAll(*response.data.toTypedArray())
                    }

                }
            }
        )
    }

    private fun setupAdapter(list: ArrayList<GoodsExperienceListBean.GoodsExperienceListData>) {
        setupLayoutManager()
        binding.recyclerList.adapter = GoodsExperienceAdapter(requireContext(), material).apply {
            setShowFooter(true)
            setItems(*list.toTypedArray())
        }
    }

    private fun refreshLayoutManager() {
        setupLayoutManager()
    }

    private fun setupLayoutManager() {
        // Tablet landscape gets 3 spans, tablet portrait and phones get 2; the second argument 1
        // is the vertical orientation.
        val spanCount = if (isTablet()) {
            if (requireContext().isLandscape()) 3 else 2
        } else 2
        binding.recyclerList.layoutManager = StaggeredGridLayoutManager(spanCount, 1)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted to the view's queue so the rebuild runs after this callback rather than inside
        // it.
        if (isTablet()) binding.root.post(this::refreshLayoutManager)
    }
}
