/*
 * Binds ShopInnerBean.ShopInnerDataItem entries into blur cards: texts, a rounded cover image and
 * a click action. On tablets it also fills optional text views and sizes the image for three
 * columns in landscape or two in portrait. The loaded cover bitmap is passed to the card's
 * blurView. A click opens either a GoodsSlideFragment or the item's link, depending on type.
 */
package app.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.common.openLink
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isTablet
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import app.common.loadImageWithDefaults
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.BlurCardBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getScreenWidth
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.ShopInnerBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.GoodsSlideFragment

class ShopItemAdapter(context:Context) : BaseAdapter<Any, BlurCardBinding>(context){

    override fun createBinding(parent: ViewGroup, viewType: Int): BlurCardBinding {
        return BlurCardBinding.inflate(LayoutInflater.from(context),parent,false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DetailViewHolder
        // A null item ends the bind early and leaves the holder as it was.
        val data = getItemAt(holder.bindingAdapterPosition) as ShopInnerBean.ShopInnerDataItem? ?: return
        if(isTablet()) {
            (holder.binding as BlurCardBinding).run {
                // These views may be null in the binding, so each one is set only where it exists.
                if(firstText != null){
                    firstText.text = data.title3
                }
                if(thirdText != null){
                    thirdText.text = data.title
                }
                if(secondText != null){
                    secondText.text = data.title4
                }
                // Example: a 1200 px landscape screen at density 2 gives (1200 - 168) / 3 = 344
                // px. An 800 px portrait screen gives (800 - 144) / 2 = 328 px.
                if(context.isLandscape()){
                    image.layoutParams = image.layoutParams.apply {
                        width = (getScreenWidth()-84f.dpToPxInt(context))/3
                    }
                }else{
                    image.layoutParams = image.layoutParams.apply {
                        width = (getScreenWidth()-72f.dpToPxInt(context))/2
                    }
                }
            }
        }
        (holder.binding as BlurCardBinding).run {
            sixthText.text = data.title1
            fifthText.text = data.title2
            // Type 1 marks a topic; every other type is treated as a shop.
            fourthText.text = if(data.type != 1) getLocalizedString(R.string.view_detail_shop) else getLocalizedString(R.string.view_detail_topic)
            // -1 is opaque white as a color int, so this gives white at 22% alpha with 6 dp
            // corners.
            fourthText.background = (-1).withAlpha(0.22f).createRoundedGradient(6f.dpToPxFloat(context))
            image.loadImageWithDefaults(
                data.cover,
                cornerRadius = 16,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                onBitmapLoaded = {
                    it?.let {
                        // Once the cover bitmap arrives it is handed to blurView; a null bitmap
                        // leaves blurView unchanged.
                        blurView.setSourceRegion(it, 0f, 1f, 0.75f, 1f)
                    }
                }
            )
            root.setOnAvoidShakeClickListener {
                // Non-topic items open a GoodsSlideFragment for their tid, and topics open their
                // jump link.
                if(data.type != 1){
                    GoodsSlideFragment(context as BaseActivity<*>,data.tid).show2()
                }else{
                    data.jump.openLink(context)
                }
            }
        }
    }
}
