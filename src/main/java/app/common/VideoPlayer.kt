package app.common

import android.util.Log

/** The video preview's log. */
object VideoPlayer {
    fun log(message: String) {
        Log.d("VideoPlayer", message)
    }
}
