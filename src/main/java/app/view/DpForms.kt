package app.view

import android.content.Context
import app.view.dpToPxFloat as dpToPxFloatOf
import app.view.dpToPxInt as dpToPxIntOf

// Extension forms of dpToPxFloat/dpToPxInt, for the callers that write 12f.dpToPxFloat(context).
fun Float.dpToPxFloat(context: Context?): Float = dpToPxFloatOf(this, context)

fun Float.dpToPxInt(context: Context?): Int = dpToPxIntOf(this, context)
