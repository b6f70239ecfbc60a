package app.paint

import android.content.Context
import com.fenredex.paint.unity.PofiUnityPlayer

/**
 * State shared by the home screen and the editors: the one 3D player, made once from the home
 * screen, whether its pipeline is running, and whether the user holds a pro membership.
 */
object PaintState {
    var unityPlayer: PofiUnityPlayer? = null
        private set
    var pipelineRunning: Boolean = false
    var isVip: Boolean = false

    fun attach(context: Context) {
        if (unityPlayer == null) unityPlayer = PofiUnityPlayer(context)
    }
}
