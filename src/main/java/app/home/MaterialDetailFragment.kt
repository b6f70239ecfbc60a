/*
 * Fills a detail panel for one `MaterialInfo` taken from the fragment arguments: title texts, a
 * column of label/value rows separated by dividers, a digest with a popup for the full
 * description, and a column of cover images. Tapping a cover opens an image viewer that is given
 * the whole cover list and can look up each cover's on-screen view for its transition. Two methods
 * marked for EventBus main-thread delivery update the purchase buttons and a download progress
 * bar. On tablets the title, subtitle, buttons and price tip are hidden. The covers are rebuilt
 * after each configuration change, because their heights come from the container's measured width.
 */
package app.home

import app.common.loadImage
import app.common.getLocalizedString
import app.common.isTablet
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.camera.event.CountFlagPair
import app.camera.event.FloatFlagPair
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.ScrollPanelBinding
import app.ui.binding.ResouceTypeTextItemBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.animateGone
import app.view.animateVisible
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfo
import com.fenredex.paint.ui.slideview.ContentSlidePopup
import com.fenredex.paint.ui.slideview.MaterialActions
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.slide.BaseFragment
import java.text.SimpleDateFormat
import java.util.Locale

class MaterialDetailFragment : BaseFragment<ScrollPanelBinding>() {

    /**
     * Cast to the non-null type, so a missing argument throws on first access rather than giving
     * null.
     */
    private val material by lazy {
        arguments?.getSerializable(ARG_DATA) as MaterialInfo
    }

    override fun createBinding(): ScrollPanelBinding = ScrollPanelBinding.inflate(layoutInflater)

    override fun initView() {

        // Tablets hide these views, and the material buttons are bound below only on phones.
        if (isTablet()) {
            binding.tvTitle.animateGone()
            binding.tvSubTitle.animateGone()
            binding.btnLayout.animateGone()
            binding.tvPriceTips.animateGone()
        }
        binding.tvTitle.text = material.name
        binding.tvSubTitle.text = material.subTitle
        if (!isTablet()) {
            MaterialActions.bindMaterialButtons(baseActivity!!, binding.root, material, false)
        }
        binding.nestedHost.background =
            createRoundedGradient(Color.WHITE.withAlpha(0.1f), 20f.dpToPxFloat(context))
        // `addInfoRow` skips a row whose label is blank or whose value is null or empty, so absent
        // fields simply produce no row.
        addInfoRow(getString(R.string.key113), material.categoryStr)
        addInfoRow(getString(R.string.store_detailopentime), material.openStr)
        addInfoRow(getString(R.string.size), material.size)
        // Each count row appears only when its matching state field equals 1.
        if (material.brushState == 1) {
            addInfoRow(getLocalizedString(R.string.brush_package), material.brushNum.toString())
        }
        if (material.texturesState == 1) {
            addInfoRow(getLocalizedString(R.string.fabric_material), material.texturesNum.toString())
        }
        if (material.materialState == 1) {
            addInfoRow(getLocalizedString(R.string.article_material), material.materialNum.toString())
        }
        if (material.classicState == 1) {
            addInfoRow(getLocalizedString(R.string.classic_model), material.classicNum.toString())
        }

        // Both timestamps use the same localized pattern with the default locale.
        addInfoRow(
            getString(R.string.key148),
            SimpleDateFormat(
                getLocalizedString(R.string.order_time_format_detail),
                Locale.getDefault()
            ).format(material.onlineTime)
        )
        addInfoRow(
            getString(R.string.key15),
            SimpleDateFormat(
                getLocalizedString(R.string.order_time_format_detail),
                Locale.getDefault()
            ).format(material.updateTime)
        )
        binding.linearA.background =
            createRoundedGradient(Color.WHITE.withAlpha(0.1f), 20f.dpToPxFloat(context))

        binding.labelA.text = material.digest
        binding.tvMore.setOnAvoidShakeClickListener {
            ContentSlidePopup(baseActivity!!, material.desc).show()
        }
        // Cover heights depend on the measured container width, so add them after layout.
        binding.linearB.post { postCoverRefresh() }
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun goodsPurchaseEvent(event: CountFlagPair) {
        // `count` carries the material id here, so events for other materials are ignored;
        // ownership is marked only when `enabled` is true.
        if (event.count == material.id) {
            if (event.enabled) material.setIsHave(1)
            // Returns when the fragment has no activity, before the non-null assertion below.
            if(baseActivity==null) return
            if (!isTablet()) {
                MaterialActions.bindMaterialButtons(baseActivity!!, binding.root, material, false)
            }

        }
    }


    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun materialDownloadEvent(event: FloatFlagPair) {
        // A true flag means the download finished; otherwise `value` is scaled by 100, for example
        // 0.429 gives the label "42%" because `toInt` truncates.
        if (event.flag) {
            binding.seekBar.animateGone()
            binding.labelD.text = getLocalizedString(R.string.camera_home_list_photo_downloaded)
        } else {
            binding.seekBar.animateVisible()
            binding.seekBar.progress = event.value * 100
            binding.labelD.text = "${(event.value * 100).toInt()}%"
        }
    }

    private fun postCoverRefresh() {
        addCoverImages()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTablet()) {
            // Old covers are removed first so they are not duplicated, and the re-add is posted so
            // it reads the container width after the new layout.
            binding.linearB.removeAllViews()
            binding.root.post(this::postConfigCoverRefresh)
        }
    }

    private fun postConfigCoverRefresh() {
        addCoverImages()
    }

    private fun addCoverImages() {
        val covers = material.covers.split(",")
        // Each cover's click opens the viewer on its own URL along with the full list.
        for (item in covers) addCoverView(item) { showImageViewer(item, covers, it) }
    }

    private fun showImageViewer(
        item: String,
        covers: List<String>,
        view: ImageView
    ) {
        val activity = baseActivity!!
        // Passes the tapped view and eight values, each 16dp converted to pixels.
        val factory = ArchiveDetailFragment.create(item, view, FloatArray(8) {
            16f.dpToPxFloat(context)
        })
        factory.setListener(object : NoOpCallbackBase() {
            override fun getItems(): ArrayList<String> {
                // Returns a fresh copy of the covers so the viewer cannot change the list used
                // here.
                return ArrayList(covers)
            }

            override fun getPageData(detail: String?): TransitionDstViewInfo? {
                if (detail == null) {
                    return null
                }
                // Covers were added to `linearB` in list order, so the list index is the child
                // index; with duplicate URLs `indexOf` returns the first. An unknown URL or
                // missing child gives null, so that page has no target view.
                val indexOf = covers.indexOf(detail)
                if (indexOf == -1) {
                    return null
                }
                val findViewByPosition = binding.linearB.getChildAt(indexOf) as ImageView?
                    ?: return null
                // Gives the viewer the thumbnail's screen position, current drawable and pixel
                // size for its transition.
                val location = IntArray(2)
                findViewByPosition.getLocationOnScreen(location)
                val drawable = findViewByPosition.drawable
                val size = intArrayOf(findViewByPosition.width, findViewByPosition.height)
                return TransitionDstViewInfo(drawable, location, size)
            }

            override fun onPageSelected(item: String) {
                if (item == null) {
                    return
                }
                covers.indexOf(item)
            }
        })

        activity.attachFragment(factory)
    }

    private fun addCoverView(item: String, callback: (ImageView) -> Unit) {
        val linearText = binding.linearB
        ImageView(requireContext()).let { img ->
            img.layoutParams = LinearLayout.LayoutParams(
                -1,
                (binding.linearB.measuredWidth / 1.5f).toInt()
            )
            img.loadImage(item, 16, scaleType = ImageView.ScaleType.CENTER_CROP)
            img.setOnAvoidShakeClickListener { callback(img) }
            linearText.addView(img)
        }
    }

    private fun addDivider() {
        val line = binding.linearC
        View(context).let { h ->
            h.layoutParams = LinearLayout.LayoutParams(1f.dpToPxInt(h.context), 16f.dpToPxInt(h.context))
            h.setBackgroundColor(Color.WHITE.withAlpha(0.22f))
            line.addView(h)
        }
    }

    private fun addInfoRow(label: String, value: String?, onClick: (View) -> Unit = {}) {
        if (label.isBlank() || value.isNullOrEmpty()) {
            return
        }
        // A divider goes in only when a row already exists, so dividers appear between rows and
        // never before the first.
        if (binding.linearC.childCount != 0) {
            addDivider()
        }
        // The row is inflated without attaching, so the parent's layout params apply, and is then
        // added explicitly.
        ResouceTypeTextItemBinding.inflate(layoutInflater, binding.linearC, false).let {
            it.labelText.text = label
            it.valueText.text = value
            it.root.setOnClickListener(onClick)
            binding.linearC.addView(it.root)
        }
    }

    companion object {
        /**
         * The same key is read by `GoodsExperienceFragment`, so both fragments expect the material
         * under this argument name.
         */
        const val ARG_DATA: String = "data"
    }
}
