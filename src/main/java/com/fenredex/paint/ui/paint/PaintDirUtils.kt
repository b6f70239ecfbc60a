/*
 * Keeps creation archives on disk: it builds and writes a new PofiCreateArchive, copies or deletes
 * an archive's directory, and reads and writes layer data and layer operate records. The load and
 * save functions share one layout under getArchiveDirectory(archiveUUID). When layerUUID is null
 * or blank, files are named after archiveUUID in that root. Otherwise they sit in a per-layer
 * subdirectory and are named after layerUUID. Each of these functions first makes sure the root is
 * a directory, deleting a plain file that stands in its place. The page extensions map archive
 * UUIDs onto comic pages, and insertArchiveUUIDToPage persists its result through
 * ArchiveFileUtils.saveArchive.
 */
package com.fenredex.paint.ui.paint

import app.common.getCurrentUid
import android.content.Context
import app.common.log
import com.fenredex.paint.app.PofiApplication
import com.renlefen.data.ToolsArchive
import kotlinx.coroutines.runBlocking
import dalledor.ClientLayerOperateOuterClass.ClientLayerOperateSaveData
import dalledor.Common
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive.PageArchive
import dalledor.Resources
import java.io.File
import app.common.getCurrentUid
import app.view.FileUtilsKt.deleteFolder

/**
 * Returns the archive only after buildArchive has written it into the "pcp" path under file.
 */
internal fun createArchive(
    context: Context,
    file: File,
    archiveUUID: String,
    size: Common.Size,
    type: PofiCreateArchive.ArchiveType
): PofiCreateArchive {
    val archive = buildArchive(context, file, archiveUUID, size, type)
    return archive
}

/**
 * The copy becomes a sibling named copyToUUID in the same parent, so /x/abc copied with "def"
 * yields /x/def. Nothing happens unless the source is an existing directory.
 */
internal fun copyArchiveDirectory(archiveFileDirection: File, copyToUUID: String) {
    if (archiveFileDirection.exists() && archiveFileDirection.isDirectory) {
        val copyToDirFile = File(archiveFileDirection.parent, copyToUUID)
        copyToDirFile.mkdirs()
        copyArchiveFilesRecursive(archiveFileDirection, copyToUUID, archiveFileDirection, copyToDirFile)
    }
}

/**
 * rootDir stays the original top directory through the recursion, so files at every depth are
 * compared against its name for renaming.
 */
private fun copyArchiveFilesRecursive(rootDir: File, archiveUUID: String, source: File, target: File) {
    if (source.isDirectory) {
        target.mkdirs()
        source.listFiles()?.forEach {
            copyArchiveFilesRecursive(rootDir, archiveUUID, it, File(target, it.name))
        }
    } else {
        //文件名与根目录一致时改为新的 UUID
        val fileName = if (source.nameWithoutExtension == rootDir.name) {
            "$archiveUUID.${source.extension}"
        } else {
            source.name
        }
        // target is File(parentTarget, source.name), so its parent is the destination folder; the
        // possibly renamed file goes there. For example, abc.pofi3d under root abc, copied with
        // "def", becomes def.pofi3d.
        val copyToFile = File(target.parent, fileName)
        source.copyTo(copyToFile, true)
        // Scene files carry their own archive UUID, which is rewritten so the copy refers to the
        // new archive. A file that fails to parse or rewrite is left as plainly copied.
        if (copyToFile.extension == "pofi3d") {
            try {
                val pofi3dBuilder = Resources.PofiScene.parseFrom(copyToFile.readBytes()).toBuilder()
                pofi3dBuilder.setArchiveUUID(archiveUUID)
                copyToFile.writeBytes(pofi3dBuilder.build().toByteArray())
            } catch (e: Exception) {
            }
        }
    }
}

internal fun deleteArchiveDirectory(pcpFile: File, deleteArchiveUUID: String) {
    // The deleted directory is the sibling of pcpFile named deleteArchiveUUID.
    val deleteFile = File(pcpFile.parent, deleteArchiveUUID)
    deleteFolder(deleteFile, true)
}

private fun buildArchive(
    context: Context,
    file: File,
    archiveUUID: String,
    size: Common.Size,
    type: PofiCreateArchive.ArchiveType
): PofiCreateArchive {
    val path = File(file, "pcp")
    val archive = PofiCreateArchive.newBuilder().apply {
        createTime = System.currentTimeMillis()
        archiveType = type
        archiveSize = size
        this.archiveUUID = archiveUUID
        createUserUID = context.getCurrentUid()
    }.build()
    // Write the archive file synchronously before returning it
    runBlocking { ArchiveFileUtils.writeArchiveFile(archive, path) }
    return archive
}

/**
 * Returns null when both ids are null and for archive types other than the two comic types.
 * InteractiveComic prefers unityUUID. NormalComic returns paintUUID when given, otherwise it
 * returns the page whose archive list holds unityUUID. For example, pages P1[u1] and P2[u2] with
 * unityUUID u2 give P2.
 */
internal fun PofiCreateArchive.resolvePageUUID(unityUUID: String? = null, paintUUID: String? = null) : String? {
    if (unityUUID == null && paintUUID == null) return null

    if (archiveType == PofiCreateArchive.ArchiveType.InteractiveComic) {
        return unityUUID ?: paintUUID
    }
    if (archiveType == PofiCreateArchive.ArchiveType.NormalComic) {
        //普通漫画
        if (paintUUID == null) {
            this.pageArchivesList?.forEach {
                if (it.archiveUUIDList.contains(unityUUID)) {
                    // The labeled return leaves the whole function from inside the forEach, so the
                    // first matching page wins.
                    return@resolvePageUUID it.pageUUID
                }
            }
            // Reached only for a normal comic where no page lists unityUUID.
            throw IllegalArgumentException("Cannot find unity uuid \"$unityUUID\" in page archive")
        } else {
            return paintUUID
        }
    }
    return null
}

/**
 * A missing operate file yields the default instance rather than null. The root directory is
 * created even on a read. In the layer branch, however, a missing layer directory is not created
 * here, unlike in loadLayerData.
 */
internal fun loadLayerOperateData(archiveUUID: String, layerUUID: String?): ClientLayerOperateSaveData {
    val dataDir = File(getArchiveDirectory(archiveUUID))
    if (!dataDir.exists() || dataDir.isFile) {
        if (dataDir.isFile) dataDir.delete()
        dataDir.mkdirs()
    }
    if (layerUUID.isNullOrBlank()) {
        val operateFile = File(dataDir, "${archiveUUID}.pofilayeroperate")
        if (operateFile.exists() && operateFile.isFile) {
            // parseFrom throws on bytes that are not a valid ClientLayerOperateSaveData.
            return ClientLayerOperateSaveData.parseFrom(operateFile.readBytes())
        }
    } else {
        val layerDir = File(dataDir, layerUUID)
        if (!layerDir.exists() || layerDir.isFile) {
            return ClientLayerOperateSaveData.getDefaultInstance()
        }
        val operateFile = File(layerDir, "$layerUUID.pofilayeroperate")
        if (operateFile.exists()) {
            return ClientLayerOperateSaveData.parseFrom(operateFile.readBytes())
        }
    }
    return ClientLayerOperateSaveData.getDefaultInstance()
}

/**
 * Returns the file's bytes decoded with the default charset, or null if the file is absent. A
 * missing layer directory is created as a side effect.
 */
internal fun loadLayerData(archiveUUID: String, layerUUID: String?): String? {
    val dataDir = File(getArchiveDirectory(archiveUUID))
    if (!dataDir.exists() || dataDir.isFile) {
        if (dataDir.isFile) dataDir.delete()
        dataDir.mkdirs()
    }
    if (layerUUID.isNullOrBlank()) {
        val layerFile = File(dataDir, "${archiveUUID}.pofilayer")
        if (layerFile.exists() && layerFile.isFile) {
            return String(layerFile.readBytes())
        }
    } else {
        val layerDir = File(dataDir, layerUUID)
        if (!layerDir.exists() || layerDir.isFile) {
            if (layerDir.isFile) layerDir.delete()
            layerDir.mkdirs()
        }
        val layerFile = File(layerDir, "${layerUUID}.pofilayer")
        if (layerFile.exists() && layerFile.isFile) {
            return String(layerFile.readBytes())
        }
    }
    return null
}

internal fun Context.getCreateDirectory(createUID: Long = this.getCurrentUid()): String {
    // Ends with a separator so callers can append names directly; uid 42 gives
    // <filesDir>/create/42/.
    return "${filesDir}${File.separator}create${File.separator}$createUID${File.separator}"
}

internal fun Context.getArchiveCreateDirectory(uuid: String, createUID: Long = this.getCurrentUid()): String {
    return getCreateDirectory(createUID) + "$uuid${File.separator}"
}

internal fun getArchiveDirectory(archiveUUID: String): String {
    // The temp archive root is concatenated with no separator added between it and archiveUUID.
    val tempDir = TempArchive.getTempArchiveDir() + archiveUUID + File.separator
    return tempDir
}

/**
 * Exactly three types count as interactive; InteractiveComic is also the type resolvePageUUID
 * treats specially.
 */
internal fun PofiCreateArchive.isInteractiveArchive(): Boolean {
    return this.archiveType == PofiCreateArchive.ArchiveType.Unity3D ||
            this.archiveType == PofiCreateArchive.ArchiveType.InteractiveComic ||
            this.archiveType == PofiCreateArchive.ArchiveType.InteractiveAnime
}

internal fun saveLayerOperateData(archiveUUID: String, layerUUID: String?, clientLayerOperate: ClientLayerOperateSaveData) {
    val dataDir = File(getArchiveDirectory(archiveUUID))
    if (!dataDir.exists() || dataDir.isFile) {
        if (dataDir.isFile) dataDir.delete()
        dataDir.mkdirs()
    }
    if (layerUUID.isNullOrBlank()) {
        val operateFile = File(dataDir, "${archiveUUID}.pofilayeroperate")
        // writeBytes replaces any earlier record rather than appending.
        operateFile.writeBytes(clientLayerOperate.toByteArray())
    } else {
        val layerDir = File(dataDir, layerUUID)
        if (!layerDir.exists() || layerDir.isFile) {
            if (layerDir.isFile) layerDir.delete()
            layerDir.mkdirs()
        }
        val operateFile = File(layerDir, "$layerUUID.pofilayeroperate")
        operateFile.writeBytes(clientLayerOperate.toByteArray())
    }
}

internal fun saveLayerData(archiveUUID: String, layerUUID: String?, str: String): File? {
    // Blank content is never written: it is logged and reported as null, so the existing file
    // stays untouched.
    if (str.isBlank()) {
        log("[[ERROR!!!]]Save Layer Data is Blank")
        return null
    }
    val dataDir = File(getArchiveDirectory(archiveUUID))
    if (!dataDir.exists() || dataDir.isFile) {
        if (dataDir.isFile) dataDir.delete()
        dataDir.mkdirs()
    }

    val layerFile = if (layerUUID.isNullOrBlank()) {
        File(dataDir, "${archiveUUID}.pofilayer")
    } else {
        val layerDir = File(dataDir, layerUUID)
        if (!layerDir.exists() || layerDir.isFile) {
            if (layerDir.isFile) layerDir.delete()
            layerDir.mkdirs()
        }
        File(layerDir, "${layerUUID}.pofilayer")
    }

    // The mapping file is created before the layer file itself is written, using the current
    // activity as context when there is one and the application otherwise.
    ToolsArchive.createLayerMappingFile(
        (PofiApplication.instance.currentActivity) ?: PofiApplication.instance,
        layerFile, if (layerUUID.isNullOrBlank()) archiveUUID else layerUUID, str
    )
    layerFile.writeBytes(str.toByteArray())
    return layerFile
}

/**
 * Adds insertUUID to the first page whose pageUUID matches, or appends a new page when none
 * matches, then saves and returns the new archive. For example, inserting "u3" into page P1[u1]
 * gives P1[u1,u3].
 */
internal fun PofiCreateArchive.insertArchiveUUIDToPage(
    foundPageUUID: String,
    insertUUID: String
): PofiCreateArchive {
    val checkArchive = this.toBuilder()
    val list = checkArchive.pageArchivesList.toMutableList()
    var hasPage = false
    list.forEachIndexed { index, pageArchive ->
        // Only the first matching page is updated
        if (!hasPage && pageArchive.pageUUID == foundPageUUID) {
            // These returns leave the whole function with the unchanged archive and skip the save.
            // They trigger when insertUUID is blank or already on the page.
            if (insertUUID.isBlank()) return this
            if (pageArchive.archiveUUIDList.contains(insertUUID)) return this

            hasPage = true
            list[index] = pageArchive.toBuilder().apply {
                addArchiveUUID(insertUUID)
            }.build()
            // This only moves on to the next element. Later pages with the same pageUUID are left
            // alone because of the hasPage check.
            return@forEachIndexed
        }
    }
    if (!hasPage) {
        val newPage = PageArchive.newBuilder().apply {
            pageUUID = foundPageUUID
            // When no page matches, a blank insertUUID still creates the page, just with an empty
            // archive list.
            if (!insertUUID.isBlank()) {
                addArchiveUUID(insertUUID)
            }
        }.build()
        list.add(newPage)
    }
    // The rebuilt list replaces all pages, which keeps their original order with any new page at
    // the end.
    checkArchive.clearPageArchives()
    checkArchive.addAllPageArchives(list)
    checkArchive.build().apply {
        ArchiveFileUtils.saveArchive(this)
        return this
    }
}
