package com.fenredex.paint.ui.paint

import D4.a_2
import com.renlefen.data.LayerModel

/**
 * Concrete subclass that fixes the type argument of a_2 to ArrayList<LayerModel>.
 */
class LayerListToken : a_2<ArrayList<LayerModel>>()
