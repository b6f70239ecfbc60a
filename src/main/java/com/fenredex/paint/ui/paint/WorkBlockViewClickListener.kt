/*
 * Does nothing on click; swapIdleWorkLayout sets it on the outgoing frame's blocker.
 */
package com.fenredex.paint.ui.paint

import android.view.View

object WorkBlockViewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
