/*
 * Fills in a brush group's product card from a material-info reply without downloading anything.
 * It uses the first cover, the name, the subtitle and the source MD5, turns missing text into
 * empty strings, and uses the localized purchased label.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.api.ResponseCallback
import app.layers.BrushGroupAdapter
import app.view.StringUtils
import com.fenredex.paint.R
import com.fenredex.paint.net.data.MaterialInfoBean

class MaterialBrushCallback(
    private val adapter: BrushGroupAdapter,
    private val position: Int,
    recordIfExceedMillis: Class<*>
) : ResponseCallback<MaterialInfoBean>(recordIfExceedMillis) {

    /**
     * Errors are passed to the base class only; nothing is shown to the user here.
     */
    override fun onError(message: String) {
        super.onError(message)
    }

    override fun onSuccess(response: MaterialInfoBean) {
        super.onSuccess(response)
        val info = response.data
        adapter.updateProductInfo(
            BrushGroupAdapter.ProductBrushGroupInfo(
                StringUtils.splitToList(info?.covers ?: "", ",").firstOrNull() ?: "",
                info?.name ?: "",
                getLocalizedString(R.string.purchased),
                info?.subTitle ?: "",
                position,
                info?.brushSource?.sourceMd5
            )
        )
    }
}
