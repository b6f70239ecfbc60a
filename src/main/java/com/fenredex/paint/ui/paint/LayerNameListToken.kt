package com.fenredex.paint.ui.paint

import com.google.gson.reflect.TypeToken

/**
 * Empty subclass; its only content is the type argument List<String> passed to TypeToken.
 */
class LayerNameListToken internal constructor() : TypeToken<List<String>>()
