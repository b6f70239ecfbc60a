package com.fenredex.paint.unity

import com.renlefen.data.LayerModel

/**
 * The concrete ArrayList<LayerModel> argument is kept in this subclass's generic superclass
 * signature.
 */
private class LayerListTypeTokenAlt : D4.a_2<ArrayList<LayerModel>>()
