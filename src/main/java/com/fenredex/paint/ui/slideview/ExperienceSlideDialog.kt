/*
 * Shows a list of experience posts in a full-screen vertical pager that opens at startPosition,
 * with a header of avatar, nickname, like and share buttons that follows the visible page. Each
 * page selection rebinds the header from the item at that position in `items`. toggleLike sends a
 * like or unlike request for the current page. On success it flips that item's like state and
 * count and asks the adapter to rebind the item. On tablets the pager width is set at layout time
 * and again after each configuration change.
 */
package com.fenredex.paint.ui.slideview

import app.ui.adapter.GoodsExperienceAdapter
import android.content.res.Configuration
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.R
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.GoodsExperienceListBean.GoodsExperienceListData
import com.fenredex.paint.ui.base.BaseActivity
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isLoggedIn
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.ClipItemBinding
import ui.slide.PaintSlideView
import ui.slide.PaintSlideView.SlideType
import app.view.animateGone
import app.view.dpToPxInt
import app.view.setTintColor
import app.view.toggleVisibilityGone

class ExperienceSlideDialog(
    activity: BaseActivity<*>,
    private val items: ArrayList<GoodsExperienceListData>,
    private val startPosition: Int
) : PaintSlideView<ClipItemBinding>(activity, SlideType.ACTIVITY, -1, false, false) {

    override fun onLayoutReady() {
        super.onLayoutReady()

        //设置关闭按钮
        binding.ivBack.setOnAvoidShakeClickListener { onBackPressed2() }


        binding.viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // The adapter gets its own array of the items, so after toggleLike edits an item the page
        // is refreshed through notifyItemChanged.
        binding.viewPager2.adapter = GoodsExperienceAdapter(context).apply { setItems(*items.toTypedArray()) }
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This runs on every page change, so the header content and the like and share
                // click listeners are replaced each time to act on the newly visible item.
                val item = items[position]

                binding.ivAvatar.loadImage(item.userHead, 18)
                binding.subtitle.text = item.nickName

                binding.tvLabel.animateGone()

                binding.ivLike.run {
                    // isLike == 1 means liked and picks the first tint; any other value gets the
                    // second.
                    setTintColor(if (item.isLike == 1) 0xFF0B78B8.toInt() else 0xFFFFFFFF.toInt())
                    setOnAvoidShakeClickListener { toggleLike() }
                }


                binding.ivShare.run {
                    // Share is hidden when shareUrl is null or empty, so the dialog below opens
                    // only with a non-empty URL.
                    toggleVisibilityGone(!item.shareUrl.isNullOrEmpty())
                    setOnAvoidShakeClickListener {
                        LinkShareDialog(
                            baseActivity,
                            item.title,
                            getLocalizedString(R.string.experience_share) + "：",
                            item.shareUrl.orEmpty()
                        ).show2()
                    }
                }
            }
        })


        // The callback is registered before this jump, which is made without smooth scrolling, so
        // the header can follow the page opened at startPosition.
        binding.viewPager2.setCurrentItem(startPosition, false)
        updatePagerWidth()
    }

    private fun toggleLike() {

        if (!baseActivity.isLoggedIn()) {
            TabbedDialog(baseActivity).show2()
            return
        }

        // The position is captured now so the success callback updates and rebinds this item even
        // if the user has swiped away in the meantime.
        val position = binding.viewPager2.currentItem
        val item = items[position]

        // The first argument is the target state: 0 unlikes a liked item and 1 likes it. For
        // example, isLike 1 and likeNum 10 become isLike 0 and likeNum 9 on success.
        PaintApi.holder.getInstance()
            .likeFeel(
                if (item.isLike == 1) 0 else 1,
                item.id.toString(),
                item.uid.toString(),
                object : ResponseCallback<GlobalBean>(GlobalBean::class.java) {

                    // A failure leaves the item and the like tint unchanged.
                    override fun onFailure(message: String) {
                        super.onFailure(message)
                    }

                    override fun onSuccess(t: GlobalBean) {
                        super.onSuccess(t)
                        if (item.isLike == 1) {
                            item.isLike = 0
                            item.likeNum -= 1
                        } else {
                            item.isLike = 1
                            item.likeNum += 1
                        }
                        // The like button belongs to the header, which shows the current page, so
                        // it is retinted only if that page is still this item.
                        if (binding.viewPager2.currentItem == position) {
                            binding.ivLike.setTintColor(if (item.isLike == 1) 0xFF0B78B8.toInt() else 0xFFFFFFFF.toInt())
                        }
                        binding.viewPager2.adapter?.notifyItemChanged(position, 1)
                    }
                }
            )
    }

    override fun getViewBinding(): ClipItemBinding {
        return ClipItemBinding.inflate(LayoutInflater.from(context))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Posted so that measuredWidth is read after layout for the new configuration.
        binding.root.post { updatePagerWidth() }
    }


    /**
     * Only tablets get a set width: 474dp in landscape, otherwise the root width less 120dp. For
     * example, a root of 1600px at density 2 gives 1600 - 240 = 1360px. The posted
     * notifyDataSetChanged rebinds the pages once that width is applied.
     */
    private fun updatePagerWidth() {
        if (isTablet()) {
            binding.viewPager2.layoutParams = binding.viewPager2.layoutParams.apply {
                width = if (context.isLandscape()) {
                    474f.dpToPxInt(context)
                } else {
                    binding.root.measuredWidth - 120f.dpToPxInt(context)
                }
            }
            binding.viewPager2.post {
                binding.viewPager2.adapter?.notifyDataSetChanged()
            }
        }
    }


}
