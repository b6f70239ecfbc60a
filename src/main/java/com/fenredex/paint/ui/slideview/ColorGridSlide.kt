/*
 * Shows a target panel with a progress view above a grid of 30 preset colors. targetType decides
 * which ring of the progress view is selected, and the constructor's colors list seeds the
 * progress view. Tapping a grid color animates the progress view from that color to the second
 * color of the matching pair. Submit hands the progress view's colors to onChanged and then closes
 * the panel.
 */
package com.fenredex.paint.ui.slideview

import app.common.getContentHeight
import app.common.setOnAvoidShakeClickListener
import app.layers.ColorAdapter
import app.ui.binding.TargetPanelBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setRoundedRippleBackground
import app.view.withAlpha
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import com.fenredex.paint.ui.base.BaseActivity
import kotlin.random.Random
import ui.slide.PaintSlideView

internal class ColorGridSlide(
    val activity: BaseActivity<*>,
    private val targetType: TargetPagerDialog.TargetCategory,
    private val colors: List<String>,
    private val onChanged: (List<Int>) -> Unit
) : PaintSlideView<TargetPanelBinding>(
    activity,
    contentHeight = getContentHeight(activity),
    clickOutSlideClose = true,
    needMask = true
) {

    override fun onLayoutReady() {
       super.onLayoutReady()
        binding.root.background = getBgDrawable()
        binding.dividerView.background = createRoundedGradient(withAlpha(Color.WHITE,0.5f),dpToPxFloat(3f, context))
        binding.frameLayout.setOnClickListener {
          onBackPressed2()
        }

        // Phones get extra side and bottom margins that tablets do not, so these values only apply
        // to the phone layout.
        if (!isTablet()){
            binding.rcy.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = dpToPxInt(20f, context)
                marginEnd = dpToPxInt(20f, context)
            }
            binding.targetProgressView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = dpToPxInt(20f, context)
            }
            binding.submit.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = dpToPxInt(20f, context)
                marginEnd = dpToPxInt(20f, context)
                bottomMargin = dpToPxInt(70f, context)
            }
        }
        binding.targetProgressView.setProgress(Random.nextInt(0, 200).toFloat(), Random.nextInt(0, 200).toFloat(),Random.nextInt(0, 200).toFloat(),true)
        // Maps each category to a ring index: CUSTOMER selects 3, PAINT_TIME selects 2 and
        // STROKE_NUMBER selects 1.
        when(targetType){
            TargetPagerDialog.TargetCategory.CUSTOMER -> binding.targetProgressView.selectRing(3,)
            TargetPagerDialog.TargetCategory.PAINT_TIME -> binding.targetProgressView.selectRing(2)
            TargetPagerDialog.TargetCategory.STROKE_NUMBER -> binding.targetProgressView.selectRing(1)
        }

        binding.submit.setRoundedRippleBackground(
            backgroundColor = withAlpha(Color.WHITE, 0.1f),
            radius = dpToPxFloat(20f, activity)
        )
        // Passes whatever the progress view's colors hold at click time to onChanged, then closes
        // through the same onBackPressed2 path as the frame click.
        binding.submit.setOnAvoidShakeClickListener {
            onChanged(binding.targetProgressView.colors)
            onBackPressed2()
        }
        binding.targetProgressView.setColors(colors)
        binding.rcy.background  = createRoundedGradient(withAlpha(Color.BLACK, 0.8f),dpToPxFloat(12f, activity))
        // The grid has 10 columns on tablets and 6 on phones, so the 30 colors fill 3 rows on a
        // tablet and 5 on a phone.
        binding.rcy.layoutManager = GridLayoutManager(activity,if (isTablet())  10 else  6)

        // Each pair holds a color shown in the grid and the color the progress view animates
        // toward when that grid color is tapped. The array has exactly 30 entries.
        val colorPairs = arrayOf(
            Pair(-16760110, -16730141),
            Pair(-16748846, -16730141),
            Pair(-16738350, -16730141),
            Pair(-8635958, -4175361),
            Pair(-3830901, -36494),
            Pair(-867946, -25015),
            Pair(-56041, -54898),
            Pair(-6947069, -2621949),
            Pair(-16719120, -16712024),
            Pair(-16724014, -16718983),
            Pair(-16723285, -16718983),
            Pair(-16723326, -16718983),
            Pair(-8126279, -64584),
            Pair(-3063553, -64584),
            Pair(-887089, -64584),
            Pair(-49152, -23391),
            Pair(-26880, -15738),
            Pair(-4864, -2698),
            Pair(-261253, -65447),
            Pair(-33872, -65447),
            Pair(-88378, -65447),
            Pair(-16750850, -5908481),
            Pair(-6340097, -3037697),
            Pair(-36386, -17168),
            Pair(-171229, -48586),
            Pair(-17116, -6400),
            Pair(-11355649, -4459521),
            Pair(-83200, -262231),
            Pair(-13053840, -5767225),
            Pair(-16722244, -5183745)
        )
        // The click callback always returns true once it has started the animation.
        binding.rcy.adapter = ColorAdapter(activity) { color: Int ->
            animateToPairedColor(colorPairs, this,color)
            true
        }.apply {
            // This local colors shadows the constructor's colors, so the grid shows only the
            // preset colors, not the list passed to the progress view.
            val colors = ArrayList<Int>()
            // Indices 0 to 29 cover every pair, taking only the first color of each. For example,
            // index 0 puts -16760110 into the grid.
            val mainColors = (0 until 30).map { colorPairs[it].first }
            colors.addAll(mainColors)
            setColors(colors)
        }
    }

    /**
     * Looks up the pair by its first color and animates from the tapped color to that pair's
     * second. The grid only holds first colors, so a color reported from that list always finds a
     * pair. It works on the slide passed in rather than on this.
     */
    private fun animateToPairedColor(
        colorPairs: Array<Pair<Int, Int>>,
        colorGridSlide: ColorGridSlide,
        color: Int
    ):Boolean {
        // 在列表中查找与目标颜色匹配的颜色对
        val targetPair = colorPairs.find { it.first == color }!!

        // 进行颜色动画转换
        colorGridSlide.binding.targetProgressView.animateColors(
            color,
            targetPair.second,
            true
        )
        return true
    }

    /**
     * Inflates the binding from the slide's context without attaching it to a parent.
     */
    protected override fun getViewBinding(): TargetPanelBinding {
        return TargetPanelBinding.inflate(LayoutInflater.from(context))
    }

}
