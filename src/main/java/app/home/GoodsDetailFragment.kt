/*
 * Shows the detail page for one material read from the fragment arguments. The page has a looping
 * carousel of its cover images, a toolbar of icon buttons that depends on ownership and device
 * type, count rows, and text buttons for preview and source. Each page change extracts a Palette
 * from the current cover, caches it per URL, and posts it on EventBus as a RefreshBlurImageEvent.
 * Tapping a cover opens ArchiveDetailFragment with PreviewSource, which lets that screen look up
 * cover views and move the carousel back. EventBus subscribers refresh the buy buttons after a
 * purchase and show download progress.
 */
package app.home

import app.common.getLocalizedString
import app.common.isLoggedIn
import app.common.isTablet
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.LoopPagerAdapter
import app.ui.binding.LinearTextBinding
import app.ui.binding.MainPagerBinding
import app.ui.popup.DynamicFunctionPopup
import ui.slide.BaseFragment
import app.common.setOnAvoidShakeClickListener
import app.common.setPagerPadding
import app.view.animateInvisible
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setTintColor
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfo
import com.fenredex.paint.ui.PreviewImageActivity
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.CreateFragmentDialog
import com.fenredex.paint.ui.slideview.ImagePreviewDialog
import com.fenredex.paint.ui.slideview.GoodsSlideFragment
import com.fenredex.paint.ui.slideview.TabbedDialog
import com.fenredex.paint.ui.slideview.MaterialActions
import com.fenredex.paint.ui.slideview.MaterialSlideView
import androidx.palette.graphics.Palette
import app.camera.event.CountFlagPair
import app.camera.event.FloatFlagPair
import app.camera.event.RefreshBlurImageEvent
import app.camera.event.ViewPagerPositionEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class GoodsDetailFragment : BaseFragment<MainPagerBinding>() {

    /**
     * Palettes keyed by cover URL. ImageLoadTarget fills this map and PageChangeListener reads it,
     * so revisiting a page posts its palette without reloading the image. No code here removes
     * entries.
     */
    private val bitmapCache = HashMap<String, Palette>()

    /**
     * Read from the "data" argument on first access only. Later reads return the same object, so
     * setIsHave in goodsPurchaseEvent changes what every later check sees.
     */
    private val material: MaterialInfo? by lazy { loadMaterialInfo() }
    /**
     * Only compared against BUY when the material buttons are bound in initView.
     */
    private val afterAction: GoodsSlideFragment.AfterAction? by lazy { loadAfterAction() }

    private fun loadMaterialInfo(): MaterialInfo? {
        return arguments?.getSerializable("data") as MaterialInfo
    }

    private fun loadAfterAction(): GoodsSlideFragment.AfterAction? {
        return arguments?.getSerializable("afterAction") as GoodsSlideFragment.AfterAction
    }

    override fun createBinding(): MainPagerBinding {
        return MainPagerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setPagerPadding(binding.viewPager2, 0, 0, dpToPxInt(20f, context))
        // covers is a comma-separated list. An empty string still yields one element, an empty
        // string, so the adapter always gets at least one item.
        val list = material!!.covers.split(",")
        val adapter = LoopPagerAdapter(requireContext())
        adapter.items = ArrayList(list)
        // The listener delivers untyped values, which are cast to the cover URL and the tapped
        // ImageView.
        adapter.setListener { url: Any?, view: Any? ->
            this.openImageFragment(
                adapter, url as String, view as ImageView
            )
        }
        // The callback is registered before the jump below, so that jump can reach onPageSelected
        // and load the first palette.
        binding.viewPager2.registerOnPageChangeCallback(PageChangeListener(adapter))
        binding.viewPager2.adapter = adapter
        // Starts deep inside the loop so the user can swipe both ways. For example, 3 covers gives
        // position 300000, and 300000 % 3 = 0, which shows the first cover.
        binding.viewPager2.setCurrentItem(list.size * 100000, false)

        binding.linearLayout.background =
            createRoundedGradient(withAlpha(-14935010, 0.75f), dpToPxFloat(6f, context))
        // Owned materials on a phone get the spec and remark icons. In every other case the page
        // gets the wishlist star and the more menu.
        if (material!!.isHave == 1 && !isTablet()) {
            addIconButton(com.fenredex.paint.R.drawable.svg_material_size, null) {
                _iv: ImageView?->
                this.openSpecSlide(
                    _iv
                )
            }
            val url: String? = material!!.url
            // The remark icon is added only when url is neither null nor empty.
            if (!url.isNullOrEmpty() == true) {
                addIconButton(com.fenredex.paint.R.drawable.svg_remark_add, null) {
                    _iv: ImageView? ->
                    this.openRemarkDialog(
                        _iv
                    )
                }
            }
        } else {
            // The star reflects isCollect at creation time. The tag lets toggleWishlistClick find
            // this same view from the popup menu.
            addIconButton(
                if (material!!.isCollect == 1) R.drawable.svg_star else R.drawable.svg_un_star,
                null
            ) { _iv: ImageView ->
                this.toggleWishlist(_iv)
            }.setTag("ivAddWishlist")
            addIconButton(R.drawable.svg_more, -0x1) { _iv: ImageView? ->
                this.showActionMenu(
                    _iv
                )
            }
        }

        binding.labelFive.text = material?.name
        binding.labelFour.text = material?.subTitle
        // The last argument is true only when afterAction is BUY.
        MaterialActions.bindMaterialButtons(
            baseActivity!!, binding.root, material!!, afterAction == GoodsSlideFragment.AfterAction.BUY
        )

        //笔刷信息控制
        if (material!!.brushState == 1) {
            // Each state flag equal to 1 appends one count row to rowThird, in the order brush,
            // textures, extra materials, classic examples.
            addInfoRow(
                material!!.brushNum.toString(), getLocalizedString(R.string.brush)
            )
        }
        //涂抹材质信息控制
        if (material!!.texturesState == 1) {
            addInfoRow(
                material!!.texturesNum.toString(), getLocalizedString(
                    R.string.textures
                )
            )
        }
        // 额外素材控制：
        if (material!!.materialState == 1) {
            addInfoRow(
                material!!.materialNum.toString(), getLocalizedString(
                    R.string.brush_extra_materials
                )
            )
        }
        // 经典范例控制：
        if (material!!.classicState == 1) {
            addInfoRow(
                material!!.classicNum.toString(), getLocalizedString(
                    R.string.brush_classic_examples
                )
            )
        }

        // The preview button appears only when video is non-empty. The video value is passed as
        // the "urls" extra in openImagePreview.
        if (material!!.video.isNotEmpty()) addTextButton(
            getString(R.string.image_preview)
        ) { _tv: TextView? ->
            this.openImagePreview(
                _tv
            )
        }

        // The source button needs both brushState 1 and a non-null brushSource.
        if (material!!.brushState == 1) {
            if (material!!.brushSource != null) addTextButton(
                getString(
                R.string.brush_source
            )) { _tv: TextView? ->
                this.openMaterialInfo(
                    _tv
                )
            }
        }
    }

    private fun openImageFragment(
        adapter: LoopPagerAdapter, url: String, imageView: ImageView
    ) {
        // Passes an array of eight values, each 16dp, along with the tapped view. PreviewSource
        // connects that screen back to this carousel.
        baseActivity!!.attachFragment(ArchiveDetailFragment.create(url, imageView, FloatArray(8) {
            dpToPxFloat(16f, context)
        }).apply {
                setListener(PreviewSource(adapter))
            })
    }

    /**
     * The parameter is unused. This opens the same dialog as the logged-in path of
     * openSizeDialogClick, without the login check.
     */
    private fun openSpecSlide(it: ImageView?) {
        CreateFragmentDialog(
            baseActivity!!, material!!.id
        ).show()
    }

    /**
     * A null url is shown as an empty remark.
     */
    private fun openRemarkDialog(it: ImageView?) {
        ImagePreviewDialog(
            baseActivity!!,
            material!!.name,
            getLocalizedString(R.string.remark) + "：",
            material!!.url ?: "",
        ).show()
    }

    private fun toggleWishlist(it: ImageView?) {
        // Passes the tapped star icon along with the material.
        MaterialFavoriteHelper.toggleMaterialFavorite(baseActivity!!, material!!, it)
    }

    /**
     * 添加一个图标按钮
     * @param imageResId 图标 drawable id
     * @param tintColor  可选着色色值，null 不着色
     * @param click      点击回调
     */
    private fun addIconButton(imageResId: Int, tintColor: Int?, click: (ImageView) -> Unit): ImageView {
        // Each icon is 28dp wide and matches the row height. With 6dp padding on each side, the
        // image gets 16dp of width.
        val iv = ImageView(requireContext()).apply {
            layoutParams = LinearLayout.LayoutParams(dpToPxInt(28f, context), ViewGroup.LayoutParams.MATCH_PARENT)
            setPadding(
                dpToPxInt(6f, context), 0, dpToPxInt(6f, context), 0
            )
            setImageResource(imageResId)
            // A null tint leaves the drawable's own colors.
            tintColor?.let { setTintColor(it) }
            setOnAvoidShakeClickListener { click(this) }
        }
        binding.linearLayout.addView(iv)
        // The view is returned so callers can tag it, as the wishlist star does.
        return iv
    }

    /**
     * Text buttons fill the width, are 52dp tall, and are appended to rowSecond in call order.
     */
    private fun addTextButton(text: String, click: (TextView) -> Unit) {
        val tv = TextView(
            requireContext()
        ).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    dpToPxInt(52f, context)
                )
                this.text = text
                gravity = Gravity.CENTER
                setTextColor(withAlpha(-0x1000000, 0.9f))
                setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, 16f
                )
                setOnAvoidShakeClickListener { click(this) }
                background = createRoundedGradient(Color.WHITE, dpToPxFloat(12f, context))
            }

        binding.rowSecond.addView(tv)
    }

    private fun addInfoRow(value: String, label: String) {
        // Inflated without attaching so the row can be styled first. It is added at the end of
        // this method.
        val itemBinding = LinearTextBinding.inflate(LayoutInflater.from(context), binding.rowThird, false)
        itemBinding.subtitle.text = label
        itemBinding.title.text = value
        // Every info row posts the same event regardless of which row was tapped.
        itemBinding.root.setOnClickListener { postLoginEvent(it) }
        itemBinding.root.background = createRoundedGradient(
            withAlpha(-0x1, 0.1f), dpToPxFloat(12f, context)
        )
        binding.rowThird.addView(itemBinding.root)
    }

    private fun postLoginEvent(view: View) {
        // Requests pager page 0 on tablets and page 1 otherwise. The view argument is not used.
        org.greenrobot.eventbus.EventBus.getDefault().post(ViewPagerPositionEvent(if (isTablet()) 0 else 1))
    }

    /**
     * Builds a popup with buy, wishlist and remark entries. The remark entry's last argument is
     * false when url is null or empty.
     */
    private fun showActionMenu(v: ImageView?) {
        val context = requireContext()
        val sizeFunction = DynamicFunctionPopup.DynamicFunctionData(
            getString(R.string.buy), { dynV: View -> this.openSizeDialogClick(
            dynV
        ) })
        val wishlistFunction = DynamicFunctionPopup.DynamicFunctionData(
            getString(
                if (material!!.isCollect == 1) R.string.collected
                else R.string.add_wishlist
            ), { dynV: View -> this.toggleWishlistClick(
            dynV
        ) })
        val remarkFunction = DynamicFunctionPopup.DynamicFunctionData(
            getLocalizedString(R.string.view_remark),
            { dynV: View? ->
                this.openRemarkDialogClick(
                    dynV
                )
            },
            DynamicFunctionPopup.PopupProperty.None, false, !material!!.url.isNullOrEmpty()
        )
        val functions = arrayOf(sizeFunction, wishlistFunction, remarkFunction)
        DynamicFunctionPopup(context, false, true, functions).showAtAnchor(
            binding.linearLayout
        )
    }

    private fun toggleWishlistClick(v: View) {
        // The tagged star exists only in the not-owned or tablet branch of initView. Otherwise
        // this lookup returns null and null is passed on.
        val iv = binding.linearLayout.findViewWithTag<ImageView?>("ivAddWishlist")
        MaterialFavoriteHelper.toggleMaterialFavorite(baseActivity!!, material!!, iv)
    }

    private fun openRemarkDialogClick(v: View?) {
        ImagePreviewDialog(
            baseActivity!!,
            material!!.name,
            getLocalizedString(R.string.remark) + "：",
            material!!.url ?: "",
        ).show()
    }

    private fun openSizeDialogClick(v: View?) {
        // Users who are not logged in get TabbedDialog instead, and the method returns before the
        // size dialog opens.
        if (!requireContext().isLoggedIn()) {
            TabbedDialog(context as BaseActivity<*>).show()
            return
        }
        CreateFragmentDialog(
            baseActivity!!, material!!.id
        ).show()
    }

    private fun openImagePreview(v: TextView?) {
        val intent = Intent(
            activity,
            PreviewImageActivity::class.java
        )
        intent.putExtra("urls", material!!.video)
        startActivity(intent)
    }

    private fun openMaterialInfo(v: TextView?) {
        MaterialSlideView(baseActivity!!, material!!).show()
    }

    private inner class PageChangeListener(private val adapter: LoopPagerAdapter) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Maps the virtual loop position back to a cover. For example, 300004 with 3 covers
            // gives 300004 % 3 = 1, the second URL.
            val url: String = adapter.items[position % adapter.items.size]
            // A cached palette is posted at once. Otherwise Glide loads the bitmap asynchronously,
            // and ImageLoadTarget caches the palette and then posts it.
            if (bitmapCache.containsKey(url) && bitmapCache[url] != null) org.greenrobot.eventbus.EventBus.getDefault().post(
                RefreshBlurImageEvent(bitmapCache[url]!!)
            )
            else com.bumptech.glide.Glide.with(this@GoodsDetailFragment).asBitmap()
                .load(url).into(ImageLoadTarget(url))
        }
    }

    private inner class ImageLoadTarget(private val url: String) : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            onBitmapReady(resource, transition)
        }

        fun onBitmapReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            //喷色处理
            bitmapCache[url] = Palette.from(resource).generate()
            org.greenrobot.eventbus.EventBus.getDefault().post(RefreshBlurImageEvent(bitmapCache[url]!!))
        }

        /**
         * Nothing to release, because only the palette is kept, not the bitmap.
         */
        override fun onLoadCleared(drawable: Drawable?) {
        }
    }

    /**
     * Gives ArchiveDetailFragment the cover list and, for a given URL, the on-screen view data it
     * needs for its transition.
     */
    private inner class PreviewSource(private val adapter: LoopPagerAdapter) :
        NoOpCallbackBase() {
        override fun getItems(): ArrayList<String> {
            return adapter.items
        }

        /**
         * Returns null when the key is missing, unknown, or its item view is not attached.
         * Otherwise returns the drawable, the screen location and the size.
         */
        override fun getPageData(key: String?): TransitionDstViewInfo? {
            if (key == null) return null
            val items = adapter.items
            // indexOf finds the first match, so a duplicate URL always maps to its first position.
            val index = items.indexOf(key)
            if (index == -1) return null
            val imageView = findImageView(index) ?: return null
            val loc = IntArray(2)
            imageView.getLocationOnScreen(loc)
            val drawable = imageView.drawable
            return TransitionDstViewInfo(drawable, loc, intArrayOf(imageView.width, imageView.height))
        }

        override fun onPageSelected(key: String) {
            if (key == null) return
            val index = adapter.items.indexOf(key)
            // Jumps without animation to the base loop block plus the index. For example, index 2
            // of 3 covers gives 300002.
            binding.viewPager2.setCurrentItem(adapter.items.size * 100000 + index, false)
        }

        private fun findImageView(index: Int): ImageView? {
            // ViewPager2 hosts its pages in a RecyclerView, which is its first child.
            val recyclerView = binding.viewPager2.getChildAt(0) as RecyclerView
            // Only the holder at the base loop block position is looked up. If that position is
            // not attached, the result is null.
            val vh = recyclerView.findViewHolderForAdapterPosition(adapter.items.size * 100000 + index)
            return vh?.itemView as ImageView?
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun goodsPurchaseEvent(event: CountFlagPair) {
        // The event's count carries the material id. A matching enabled event marks the material
        // as owned, then the buttons are rebound with the buy flag false.
        if (event.count == material!!.id) {
            if (event.enabled) material!!.setIsHave(1)

            // When baseActivity is null, nothing is rebound.
            baseActivity?.let {
                MaterialActions.bindMaterialButtons(it, binding.root, material!!, false)
                return
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun materialDownloadEvent(event: FloatFlagPair) {
        // A true flag shows the seek bar with a hint text. A false flag hides it and shows the
        // percentage, for example value 0.5 gives "50%".
        if (event.flag) {
            binding.seekBar.animateVisible()
            binding.labelTwo.text = getLocalizedString(R.string.hint000510)
        } else {
            binding.seekBar.animateInvisible()
            binding.seekBar.progress = event.value * 100
            binding.labelTwo.text = "${(event.value * 100).toInt()}%"
        }
    }

}
