/*
 * Gson TypeToken that captures the same ArrayList<LayerModel> type again.
 */
package com.fenredex.paint.unity

import com.renlefen.data.LayerModel

private class LayerListTypeTokenAlt : com.google.gson.reflect.TypeToken<ArrayList<LayerModel>>()
