package com.fenredex.paint.ui.paint

import com.google.gson.reflect.TypeToken
import com.renlefen.data.LayerModel

/**
 * Empty subclass; its only content is the type argument ArrayList<LayerModel> passed to TypeToken.
 */
class LayerListStateToken internal constructor() : TypeToken<ArrayList<LayerModel>>()
