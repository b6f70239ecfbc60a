/*
 * Binds user guide sections as cards that show a title, a subtitle, an optional icon and child
 * entries in a nested list. Sections of type 2 show their children in rcyImage through
 * GuideImageAdapter and hide the text card. Every other type shows them in the card's secondList
 * through GuideTextAdapter and hides rcyImage. A section with no children hides both containers.
 * The more link's visibility follows isSpread, and tapping it opens the user guide dialog for the
 * section's id and title. Rows with another binding are styled as a transparent footer and bound
 * by the base class.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.DualListCardBinding
import app.view.animateGone
import app.view.animateVisible
import app.view.setTintColor
import app.view.toggleVisibilityGone
import app.view.withAlpha
import com.fenredex.paint.net.data.UserGuideBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.UserGuideDialog

class UserGuideSectionAdapter(context: Context) : ColoredListAdapter(context) {

    private fun openUserGuide(item: UserGuideBean.UserGuideData, view: View) {
        UserGuideDialog((context as BaseActivity<*>), item.id.toString(), item.title).show2()
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): DualListCardBinding {
        return DualListCardBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(holder: DetailViewHolder, position: Int) {
        val binding = holder.binding
        if (binding is DualListCardBinding) {
            // The cast has no null fallback, so every item bound through this binding must be a
            // UserGuideData.
            val data = getItem(holder) as UserGuideBean.UserGuideData
            binding.thirdText.text = data.title
            binding.secondText.text = data.subtitle
            // Icon visibility follows whether the URL is null or blank, but loadImage is still
            // called in both cases.
            binding.ivIcon.toggleVisibilityGone(!data.icon.isNullOrBlank())
            binding.ivIcon.loadImage(data.icon, scaleType = ImageView.ScaleType.CENTER_CROP)
            // Text and icon colours are reset on every bind, so a recycled row always gets white
            // text with a dimmer subtitle.
            binding.ivIcon.setTintColor(Color.WHITE)
            binding.tvMore.setTextColor(Color.WHITE)
            binding.thirdText.setTextColor(Color.WHITE)
            binding.secondText.setTextColor(Color.WHITE.withAlpha(0.35f))
            if (data.type == 2) {
                binding.card.animateGone()
                if (data.sonList.isNullOrEmpty()) {
                    binding.rcyImage.animateGone()
                } else {
                    val rcyImage = binding.rcyImage
                    rcyImage.animateVisible()
                    // A fresh layout manager and child adapter are created on every bind, and the
                    // child list is spread into setItems as varargs.
                    rcyImage.layoutManager = LinearLayoutManager(context)
                    val adapter = GuideImageAdapter(context)
                    adapter.setItems(*data.sonList.toTypedArray())
                    rcyImage.adapter = adapter
                }
            } else {
                binding.rcyImage.animateGone()
                if (data.sonList.isNullOrEmpty()) {
                    binding.card.animateGone()
                } else {
                    binding.card.animateVisible()
                    val secondList = binding.secondList
                    secondList.layoutManager = LinearLayoutManager(context)
                    val adapter = GuideTextAdapter(context)
                    adapter.setItems(*data.sonList.toTypedArray())
                    secondList.adapter = adapter
                }
            }
            // tvMore's visibility follows isSpread == 1, but its click handler is attached either
            // way and opens the dialog for this bind's data.
            binding.tvMore.toggleVisibilityGone(data.isSpread == 1)
            binding.tvMore.setOnAvoidShakeClickListener { view ->
                openUserGuide(data, view)
            }
        } else {
            setFooterBackgroundColor(Color.TRANSPARENT)
            setFooterTextColor(Color.WHITE.withAlpha(0.35f))
            super.bindItem(holder, position)
        }
    }
}
