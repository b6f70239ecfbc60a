// Kotlin forms (extension and plain calls, default arguments) of the Java facades LogKt,
// MediaUtilsKt, DurationFormatKt and RepeatKt, for the Kotlin callers that call them as top-level
// functions of app.common.
package app.common

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.File

fun String.log() = LogKt.log(this)

@JvmName("logOf")
fun log(text: String) = LogKt.log(text)

fun Uri.getFileName(): String? = MediaUtilsKt.getFileName(this)

fun Bitmap.saveImage(fileName: String, saveAs: ImageFormat = ImageFormat.PNG): Uri? = MediaUtilsKt.saveImage(this, fileName, saveAs)

fun saveVideo(context: Context, videoFile: File) = MediaUtilsKt.saveVideo(context, videoFile)

fun Long.formatDuration(): String = DurationFormatKt.formatDuration(this)

fun Runnable.repeat(numRepeats: Int) = RepeatKt.repeat(this, numRepeats)

fun Bitmap.writePng(targetFile: File, exists: Boolean = false): Boolean = MediaUtilsKt.writePng(this, targetFile, exists)
