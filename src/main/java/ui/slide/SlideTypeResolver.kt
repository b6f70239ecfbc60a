package ui.slide

import app.common.isTablet
import com.fenredex.paint.ui.base.BaseActivity

object SlideTypeResolver {
    /**
     * A non-null slideType is returned as is; otherwise a PaintSlideView on top of the stack
     * passes on its type, else tablets get NORMAL and phones ACTIVITY.
     */
    fun resolveSlideType(baseActivity: BaseActivity, slideType: PaintSlideView.SlideType?): PaintSlideView.SlideType =
        slideType ?: (if (isTablet()) PaintSlideView.SlideType.NORMAL else PaintSlideView.SlideType.ACTIVITY).let { baseType ->
            if (baseActivity.slideViewStack.isNotEmpty() && baseActivity.slideViewStack.last() is PaintSlideView<*>) (baseActivity.slideViewStack.last() as PaintSlideView<*>).slideType else baseType
        }
}
