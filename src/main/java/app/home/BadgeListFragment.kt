/*
 * Shows a three-column grid of badges fetched from PaintApi for the badge type taken from the
 * fragment arguments. initView sets the list's side margins and grid layout and then calls
 * loadBadges. Its success callback builds a fresh BadgeAdapter only when the response list has
 * items and the fragment still has a view.
 */
package app.home

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.api.PaintApi
import app.api.ResponseCallback
import app.ui.adapter.BadgeAdapter
import app.ui.binding.ItemListBinding
import app.view.dpToPxInt
import com.fenredex.paint.net.data.MyBadgeListBean
import ui.slide.BaseFragment

class BadgeListFragment : BaseFragment<ItemListBinding>() {

    private var firstLoad = true
    private val badgeType by lazy { readBadgeType() }

    private fun readBadgeType(): Int{
        // Only null arguments give type 1; a Bundle without a "type" key returns 0 from getInt.
        return arguments?.getInt("type") ?: 1
    }

    private fun loadBadges() {
        PaintApi.holder.instance.getBadge(badgeType, object : ResponseCallback<MyBadgeListBean>(MyBadgeListBean::class.java){

            override fun onFailure(msg: String) {
                super.onFailure(msg)
            }

            override fun onSuccess(response: MyBadgeListBean) {
                super.onSuccess(response)
                val list = response.data?.list
                // A null or empty list leaves the grid without an adapter, so nothing is shown and
                // no message appears.
                if (list.isNullOrEmpty()){
                    return
                }
                // The response can arrive after the view is gone, and binding or requireContext
                // would then fail.
                if (!isAdded || view == null) {
                    return
                }
                binding.itemList.adapter = BadgeAdapter(requireContext(), true)
                        .apply { setItems(*list.toTypedArray()) }
            }
        })
    }

    override fun initView() {
        binding.itemList.layoutParams = (binding.itemList.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = dpToPxInt(10f, context)
            marginEnd = dpToPxInt(10f, context)
        }
        binding.itemList.layoutManager = GridLayoutManager(context, 3)
        loadBadges()
    }

    override fun createBinding(): ItemListBinding = ItemListBinding.inflate(layoutInflater)
}
