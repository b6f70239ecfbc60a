package app.api

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import com.fenredex.paint.app.PofiApplication
import okhttp3.RequestBody

/**
 * Body of the device-id request: the fields that tell this device apart (the server hands the
 * same id back for the same fields).
 */
object ImeiParams {
    @SuppressLint("HardwareIds")
    fun build(): RequestBody {
        val androidId = Settings.Secure.getString(PofiApplication.getContext().contentResolver, Settings.Secure.ANDROID_ID)
        return Params.builder.build(false, "brand", Build.BRAND, "model", Build.MODEL, "androidId", androidId ?: "")
    }
}
