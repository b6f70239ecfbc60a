package com.fenredex.paint.ui.paint

import D4.a_2

/**
 * Empty subclass; its only content is the type argument List<String> passed to a_2.
 */
class LayerGroupListToken internal constructor() : a_2<List<String>>()
