// Receiver forms of dpToPxFloat/dpToPxInt, for the Kotlin callers that write 12f.dpToPxFloat(context).
package app.view

import android.content.Context

fun Float.dpToPxFloat(context: Context?): Float = dpToPxFloat(this, context)

fun Float.dpToPxInt(context: Context?): Int = dpToPxInt(this, context)
