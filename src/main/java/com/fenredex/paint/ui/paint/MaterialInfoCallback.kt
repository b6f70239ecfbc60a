/*
 * Turns a material info response into a ProductBrushGroupInfo and hands it to a color board
 * adapter or a brush group adapter, depending on which constructor created the callback. The
 * primary constructor sets only the color board target. The secondary one passes null for that
 * target and sets only brushAdapter.
 */
package com.fenredex.paint.ui.paint

import app.api.ResponseCallback
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfoBean
import app.common.getLocalizedString
import app.layers.BrushGroupAdapter
import app.layers.ColorBoardAdapter
import app.view.splitList

/** Fills the adapter's product info from the material info response. */
class MaterialInfoCallback(
    private val adapter: ColorBoardAdapter?,
    private val index: Int,
    clazz: Class<MaterialInfoBean>
) : ResponseCallback<MaterialInfoBean>(clazz) {
    private var brushAdapter: BrushGroupAdapter? = null

    /** The brush picker's group rows take the same product info. */
    constructor(adapter: BrushGroupAdapter, index: Int, clazz: Class<MaterialInfoBean>) : this(null as ColorBoardAdapter?, index, clazz) {
        brushAdapter = adapter
    }

    /**
     * Forwards the info to whichever of the two targets is non-null.
     */
    private fun setProductInfo(info: BrushGroupAdapter.ProductBrushGroupInfo) {
        adapter?.setProductInfo(info)
        brushAdapter?.updateProductInfo(info)
    }

    /**
     * A failure goes only to the base class, and no adapter is updated.
     */
    override fun onFailure(msg: String) {
        super.onFailure(msg)
    }

    /**
     * Missing data fields become empty strings, and the md5 may stay null. The cover is the first
     * entry of covers split on commas, so a.png,b.png gives a.png. The index from the constructor
     * is passed through unchanged.
     */
    override fun onSuccess(response: MaterialInfoBean) {
        super.onSuccess(response)
        setProductInfo(
            BrushGroupAdapter.ProductBrushGroupInfo(
                (response.data?.covers ?: "").splitList(",").firstOrNull() ?: "",
                response.data?.name ?: "",
                getLocalizedString(R.string.draw_group),
                response.data?.subTitle ?: "",
                index,
                response.data?.classicSource?.sourceMd5
            )
        )
    }
}
