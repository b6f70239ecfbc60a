/*
 * Does nothing on click; swapIdleWorkLayout sets it on the incoming frame's blocker.
 */
package com.fenredex.paint.ui.paint

import android.view.View

object IdleBlockViewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
