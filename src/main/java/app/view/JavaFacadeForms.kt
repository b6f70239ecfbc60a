// Kotlin forms (extension and plain calls, default arguments) of the Java facades ColorKt and
// FileUtilsKt, for the Kotlin callers that call them as top-level functions of app.view.
package app.view

import java.io.File

/**
 * The receiver becomes the colour argument of ColorKt.withAlpha. This extension and the plain form
 * below share one JVM signature (an int and a float), which is why the plain form carries a
 * different JvmName.
 */
fun Int.withAlpha(alpha: Float): Int = ColorKt.withAlpha(this, alpha)

/**
 * Java callers see this function as withAlphaOf. The same JvmName pattern separates each plain
 * form in this file from the extension with the same signature.
 */
@JvmName("withAlphaOf")
fun withAlpha(color: Int, alpha: Float): Int = ColorKt.withAlpha(color, alpha)

/**
 * deleteSelf defaults to false. Defaults here reach Kotlin callers only, because without
 * JvmOverloads Java sees every parameter.
 */
fun File.deleteFolder(deleteSelf: Boolean = false) = FileUtilsKt.deleteFolder(this, deleteSelf)

@JvmName("deleteFolderOf")
fun deleteFolder(file: File, deleteSelf: Boolean = false) = FileUtilsKt.deleteFolder(file, deleteSelf)

/**
 * The nullable result comes straight from FileUtilsKt, so callers must handle null.
 */
fun File.computeMd5Hex(): String? = FileUtilsKt.computeMd5Hex(this)

@JvmName("computeMd5HexOf")
fun computeMd5Hex(file: File): String? = FileUtilsKt.computeMd5Hex(file)

fun File.isFolderEmpty(): Boolean = FileUtilsKt.isFolderEmpty(this)

fun String.removeDots(): String = FileUtilsKt.removeDots(this)

@JvmName("removeDotsOf")
fun removeDots(str: String): String = FileUtilsKt.removeDots(str)

fun String.getBaseName(withDot: Boolean = true): String = FileUtilsKt.getBaseName(this, withDot)

fun File.writeTextToFile(text: String, append: Boolean): Boolean = FileUtilsKt.writeTextToFile(this, text, append)

@JvmName("writeTextToFileOf")
fun writeTextToFile(file: File, text: String, append: Boolean): Boolean = FileUtilsKt.writeTextToFile(file, text, append)

/**
 * With no action given, null is handed to FileUtilsKt.zipFolder.
 */
fun zipFolder(folderPath: String, zipPath: String, action: ((java.util.zip.ZipOutputStream) -> Unit)? = null) = FileUtilsKt.zipFolder(folderPath, zipPath, action)

fun zipFile(filePath: String, zipPath: String, action: ((java.util.zip.ZipOutputStream) -> Unit)? = null) = FileUtilsKt.zipFile(filePath, zipPath, action)

fun unzipToFolder(zipFile: File, folder: File) = FileUtilsKt.unzipToFolder(zipFile, folder)

fun countFiles(file: File, recursive: Boolean): Int = FileUtilsKt.countFiles(file, recursive)

fun copyAssetDirectory(context: android.content.Context, assetsDirName: String, writeToDirection: File): String? =
    FileUtilsKt.copyAssetDirectory(context, assetsDirName, writeToDirection)

/**
 * The copy result reaches callback as a FileCopyStatus rather than as a return value, and maxSize
 * is passed on untouched.
 */
fun android.net.Uri.copyUriToFile(context: android.content.Context, maxSize: Long, copyToFile: File, callback: (FileCopyStatus) -> Unit) =
    FileUtilsKt.copyUriToFile(this, context, maxSize, copyToFile, callback)

/**
 * checkExtension defaults to true.
 */
fun String.isVideoFile(checkExtension: Boolean = true): Boolean = FileUtilsKt.isVideoFile(this, checkExtension)

fun unzipFile(zipFilePath: String, targetDirectoryPath: String, unzipListener: UnzipListener?) =
    FileUtilsKt.unzipFile(zipFilePath, targetDirectoryPath, unzipListener)
