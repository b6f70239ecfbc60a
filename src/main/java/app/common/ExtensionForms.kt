// Extension forms of app.common functions declared with plain parameters, for the callers that
// write them on the receiver.
package app.common

import android.view.View

fun Float.isPointInView(y: Float, view: View): Boolean = isPointInView(this, y, view)
