/*
 * Shows one shop category as a paged list fetched from the remote API, one page at a time. Page 1
 * decides the layout: a linear list of entries, or a grid of the first entry's items when any
 * entry has type 3. Later pages are added to whichever adapter page 1 built. A scroll listener
 * requests the next page past three quarters of the list, and hasMore stops overlapping or
 * needless requests.
 */
package app.home

import app.common.isLandscape
import app.common.isTablet
import android.content.res.Configuration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.api.ResponseCallback
import app.ui.adapter.ShopInnerAdapter
import app.ui.adapter.ShopInnerItemAdapter
import app.view.dpToPxInt
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.ShopInnerBean
import app.ui.binding.ItemListBinding
import decoration.GridSpacingDecoration
import decoration.SpacingDecoration
import kotlin.math.roundToInt
import ui.slide.BaseFragment

class ShopInnerFragment : BaseFragment<ItemListBinding>() {
    /**
     * The last page that loaded successfully; 0 until the first page arrives.
     */
    private var page = 0
    /**
     * Set to false by the scroll listener before each request and kept false after a short page.
     * It is set back to true when a request fails.
     */
    private var hasMore = true
    /**
     * Set from page 1 and used afterwards to choose which adapter type later pages are cast to and
     * appended to.
     */
    private var linearLayout = true


    /**
     * Missing keys read as 0 through getLong, so the request is skipped only when the fragment has
     * no arguments at all.
     */
    private fun loadPage(f: Int) {
        val bigCategoryId = arguments?.getLong("bigCategoryId")
        val smallCategoryId = arguments?.getLong("smallCategoryId")

        if (bigCategoryId == null || smallCategoryId == null) {
            return
        }

        val callback = object : ResponseCallback<GlobalBean>(ShopInnerBean::class.java) {

            override fun onSuccess(bean: GlobalBean) {
                handleShopInner(bean as ShopInnerBean)
            }

            // page is not advanced on failure, so the next qualifying scroll asks for the same
            // page again.
            override fun onFailure(msg: String) {
                super.onFailure(msg)
                hasMore = true
            }

            private fun handleShopInner(response: ShopInnerBean) {
                super.onSuccess(response)

                page = f
                // A full page holds 20 entries
                hasMore = response.data.size == 20

                // In grid mode, later pages add only the first entry's inner list.
                if (f == 1) {
                    setupAdapter(response.data)
                } else {
                    if (linearLayout) {
                        (binding.itemList.adapter as ShopInnerAdapter).addAll(*response.data.toTypedArray())
                    } else {
                        response.data.firstOrNull()?.list?.let { list ->
                            (binding.itemList.adapter as ShopInnerItemAdapter).addAll(*list.toTypedArray())
                        }
                    }
                }
            }
        }

        PaintApi.getInstance().getIndexList(bigCategoryId, smallCategoryId, f, callback)
    }

    /**
     * Both adapters show a footer; in grid mode only the first entry's inner list is displayed.
     */
    private fun setupAdapter(list: ArrayList<ShopInnerBean.ShopInnerData>) {
        // Any entry of type 3 switches to the grid layout
        linearLayout = list.none { it.type == 3 }
        if (linearLayout) {
            binding.itemList.layoutManager = LinearLayoutManager(requireContext())

            binding.itemList.addItemDecoration(
                GridSpacingDecoration(
                    0,
                    20f.dpToPxInt(requireContext()),
                    0,
                    20f.dpToPxInt(requireContext())
                )
            )
            binding.itemList.adapter = ShopInnerAdapter(requireContext()).apply {
                setShowFooter(true)
                setItems(*list.toTypedArray())
            }
        } else {
            setupGridLayout()

            binding.itemList.adapter = ShopInnerItemAdapter(requireContext(), true).apply {
                setShowFooter(true)
                list.firstOrNull()?.list?.let { setItems(*it.toTypedArray()) }
            }

        }

    }

    /**
     * The linear layout only needs a rebind. The grid needs its column count, padding and spacing
     * worked out again for the new orientation.
     */
    private fun refreshLayout() {
        val adapter = binding.itemList.adapter
        if (linearLayout) {
            if (adapter == null) {
                return
            }
            adapter.notifyDataSetChanged()
        } else {
            setupGridLayout()
        }
    }

    /**
     * Side padding is 24 dp on tablets and 14 dp on phones, the top is 14 dp, and the bottom is
     * left as it was. There are 6 columns on a landscape tablet, 4 on a portrait tablet and 2 on a
     * phone, with 6 dp spacing on each side of every cell.
     */
    private fun setupGridLayout() {
        binding.itemList.apply {
            setPadding(
                if (isTablet()) 24f.dpToPxInt(requireContext()) else 14f.dpToPxInt(
                    requireContext()
                ), 14f.dpToPxInt(requireContext()),
                if (isTablet()) 24f.dpToPxInt(requireContext()) else 14f.dpToPxInt(
                    requireContext()
                ), paddingBottom
            )
        }

        val cols = if (isTablet()) {
            if (requireContext().isLandscape()) 6 else 4
        } else {
            2
        }
        binding.itemList.layoutManager = GridLayoutManager(requireContext(), cols).apply {
            spanSizeLookup = SpanSizeProvider(this, cols)
        }

        if (binding.itemList.itemDecorationCount > 0) {
            for (i in 0 until binding.itemList.itemDecorationCount) {
                binding.itemList.removeItemDecorationAt(i)
            }
        }
        binding.itemList.addItemDecoration(
            SpacingDecoration(
                cols,
                6f.dpToPxInt(requireContext()),
                6f.dpToPxInt(requireContext()),
                6f.dpToPxInt(requireContext()),
                6f.dpToPxInt(requireContext())
            )
        )
    }

    override fun initView() {
        binding.itemList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

            }

            // For example, with 20 items the threshold rounds to 15, so a last visible position of
            // 16 asks for the next page. hasMore is cleared before the request so that the scroll
            // callbacks that follow do not send it again.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                var lastPosition: Int = 0
                val layoutManager = binding.itemList.layoutManager
                lastPosition = when (layoutManager) {
                    is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                    else -> 0
                }
                val adapter = binding.itemList.adapter
                val count = adapter?.itemCount ?: 0
                // Load the next page once three quarters of the list are passed
                if (lastPosition > (count * 0.75).roundToInt() && hasMore) {
                    hasMore = false
                    loadPage(page + 1)
                }
            }
        })
        // The first request asks for page 1, which builds the adapter.
        loadPage(page + 1)
    }

    override fun createBinding(): ItemListBinding = ItemListBinding.inflate(layoutInflater)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On phones the grid has 2 columns in either orientation, so only tablets need the layout
        // redone.
        if(!isTablet()) return
        binding.root.post {
            refreshLayout()
        }
    }

    class SpanSizeProvider(private val manager: GridLayoutManager, private val spanCount: Int) :
        GridLayoutManager.SpanSizeLookup() {
        // The last item takes the whole row
        override fun getSpanSize(position: Int): Int {
            // For example, with 4 columns and 9 items, position 8 takes all 4 spans.
            if (position == manager.itemCount - 1) {
                return spanCount
            }
            return 1
        }
    }
}
