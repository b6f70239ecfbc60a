package com.fenredex.paint.ui.paint

import android.content.Context
import app.view.FileUtilsKt
import java.io.File

/** The bundled materials (assets default_material/...), copied once to files/ so they load by path. */
object MaterialAssets {
    /** The absolute path of the asset's copy under filesDir, at the asset's own relative path. */
    fun resolve(context: Context, assetPath: String): String {
        val file = File(context.filesDir, assetPath)
        if (file.exists()) return file.absolutePath
        file.parentFile?.mkdirs()
        return FileUtilsKt.copyAssetFile(context, assetPath, file)
    }
}
