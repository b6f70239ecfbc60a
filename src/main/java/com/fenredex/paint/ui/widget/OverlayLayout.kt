package com.fenredex.paint.ui.widget

import android.content.Context
import android.widget.FrameLayout

/**
 * A plain layer laid over the create tab; the copies of moved works fly across it to their tag.
 */
class OverlayLayout(context: Context) : FrameLayout(context)
