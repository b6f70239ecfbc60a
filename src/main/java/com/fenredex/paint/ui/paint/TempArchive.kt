/*
 * Manages one temporary creation archive kept under filesDir/create_temp_archive. loadTempArchive
 * accepts the folder only if it holds exactly one entry whose "pcp" file parses as a
 * PofiCreateArchive and every archive that file lists exists on disk; in every other case it
 * returns null, and in several cases it clears the folder first. extractArchive and restoreArchive
 * copy that entry into the creation directory for its UUID, replacing what was there.
 * scheduleCleanup empties the temp folder half a second later.
 */
package com.fenredex.paint.ui.paint

import android.content.Context
import app.common.log
import com.fenredex.paint.app.PofiApplication
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive
import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive.ArchiveType
import app.view.FileUtilsKt.deleteFolder

abstract class TempArchive {

    companion object TempArchiveHelper {

        /**
         * Both paths are built once, when the companion object is first used, and end with a
         * separator.
         */
        private val tempArchiveDir =
            PofiApplication.getInstance().filesDir.toString() + File.separator + "create_temp_archive" + File.separator
        private val sketchDir =
            PofiApplication.getInstance().filesDir.toString() + File.separator + "sketch" + File.separator

        fun getTempArchiveDir(): String {
            return tempArchiveDir
        }

        fun getSketchDir(): String {
            return sketchDir
        }

        /**
         * 将临时存档复制到创作目录
         */
        fun extractArchive(context: Context, archiveUUID: String, deleteOpt: Boolean = false) {

            val unzipOutDir =
                File(context.getArchiveCreateDirectory(archiveUUID))
            // If a plain file sits at the target path it is deleted, and a directory is created so
            // the copy has a folder to write into.
            if (!unzipOutDir.exists() || unzipOutDir.isFile) {
                if (unzipOutDir.isFile) unzipOutDir.delete()
                unzipOutDir.mkdirs()
            }

            val sourceArchive = File(getTempArchiveDir(), archiveUUID)
            deleteFolder(unzipOutDir, false)
            // copyRecursively does not overwrite by default and throws if a target file already
            // exists, so clearing the target first matters; it also throws if the source folder is
            // missing.
            sourceArchive.copyRecursively(unzipOutDir)
            // By default the temp copy is kept; it is deleted only when deleteOpt is true.
            if (deleteOpt) {
                deleteFolder(sourceArchive, true)
            }
        }

        /**
         * Restoring takes the UUID from the parsed archive and always keeps the temp source.
         */
        fun restoreArchive(context: Context, pcp: PofiCreateArchive) {
            val archiveUUID = pcp.archiveUUID

            extractArchive(context, archiveUUID)
        }

        /**
         * 延迟清理临时目录下的文件
         */
        fun scheduleCleanup() {
            // The deletion runs on the main dispatcher after a 500 ms delay, in a new scope that
            // is not tied to any screen's lifecycle.
            MainScope().launch {
                delay(500)
                val tempArchiveDir = File(getTempArchiveDir())
                deleteFolder(tempArchiveDir, false)
            }
        }

        fun loadTempArchive(): PofiCreateArchive? {
            // 检查temp dir里面的pcp：
            val tempDir = File(getTempArchiveDir())
            // If the temp folder is missing, or is a plain file, a directory is created in its
            // place and there is nothing to restore.
            if (!tempDir.exists() || tempDir.isFile) {
                if (tempDir.isFile) tempDir.delete()
                tempDir.mkdirs()
                return null
            }
            // listFiles returns null on an I/O error, which is treated as having no archive.
            val tempDirSubdirs = tempDir.listFiles() ?: return null
            // Zero entries, or more than one (for example two leftover archives), clears the
            // folder and returns null.
            if (tempDirSubdirs.size != 1) {
                deleteFolder(tempDir, false)
                return null
            }
            val pcpFile = File(tempDirSubdirs[0], "pcp")
            if (!pcpFile.exists() || pcpFile.isDirectory) {
                if (pcpFile.isDirectory) {
                    deleteFolder(pcpFile, true)
                }
                return null
            }
            // parseFrom throws on malformed bytes, and that exception is not caught here.
            val pcp = PofiCreateArchive.parseFrom(
                pcpFile.readBytes()
            )
            // An archive whose type requires sub-archives but lists none is rejected.
            if (pcp.archiveType == ArchiveType.Unity3D && pcp.unityArchivesList.isEmpty()) {
                log("临时存档丢失Unity存档，自动跳过并删除")
                return null
            }
            if (pcp.archiveType == ArchiveType.Paint2D && pcp.paintArchivesList.isEmpty()) {
                log("临时存档丢失Paint存档，自动跳过并删除")
                return null
            }
            // 文件完整性检查
            for (it in pcp.unityArchivesList) {
                // Each listed Unity id must be a folder beside pcp containing a file named after
                // the id; for example, id "a1" needs a1/a1.pofi3d.
                if (File(File(pcpFile.parent, it), "$it.pofi3d").exists()) continue
                log("临时存档丢失Unity存档${it}，自动跳过并删除")
                deleteFolder(tempDir, false)
                return null
            }
            for (it in pcp.paintArchivesList) {
                // Each listed paint id must have an <id>/description.bin; any missing one clears
                // the whole temp folder.
                if (File(File(pcpFile.parent, it), "description.bin").exists()) continue
                log("临时存档丢失绘画存档${it}，自动跳过并删除")
                deleteFolder(tempDir, false)
                return null
            }
            return pcp
        }



    }
}
