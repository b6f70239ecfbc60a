package com.fenredex.paint.ui.paint

import D4.a_2
import com.renlefen.data.LayerModel

/**
 * Empty subclass; its only content is the type argument ArrayList<LayerModel> passed to a_2.
 */
class LayerListCacheToken internal constructor() : a_2<ArrayList<LayerModel>>()
