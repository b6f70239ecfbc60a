package com.fenredex.paint.ui.paint

import com.google.gson.reflect.TypeToken
import com.renlefen.data.LayerModel

/**
 * Concrete subclass that fixes the type argument of TypeToken to ArrayList<LayerModel>.
 */
class LayerListToken : TypeToken<ArrayList<LayerModel>>()
