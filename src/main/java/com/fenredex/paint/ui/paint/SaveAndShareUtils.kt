/*
 * Builds the save-and-share panel on the paint screen and wires each of its seven entries to a
 * save, export, share or sketch-video action. saveAndShare inflates and styles the panel and
 * attaches click handlers. Most handlers show a LoadingDialog and run canvas work on the GL thread
 * through CocosMessageBridge. They then post back to the UI thread to finish the dialog, show a
 * toast and reopen the panel via openSaveAndShare. The handlers share three pieces of state: the
 * exportDir cache folder, a BooleanRef that gates both video entries, and an isInit flag that
 * makes the props toggle ignore its first callback.
 */
package com.fenredex.paint.ui.paint

import app.common.saveBitmapToGallery
import app.common.getCurrentUid
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import app.home.VideoPlayerFragment
import app.common.GsonHolder
import app.common.trackEvent
import app.common.getLocalizedString
import app.common.isTablet
import app.common.MediaUtilsKt.saveVideo
import app.common.measureHeight
import app.common.setOnAvoidShakeClickListener
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.setRoundedRippleBackground
import app.view.zipFolder
import app.view.deleteFolder
import app.view.withAlpha

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.LayoutInflater

import androidx.core.content.FileProvider

import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.PCPExt
import com.fenredex.paint.data.PofiBrushExt
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.ui.widget.LoadingDialog

import io.objectbox.query.QueryBuilder

import com.fenredex.paint.ui.dialog.AccentConfirmDialog

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.UUID

import kotlin.jvm.internal.Ref

import org.greenrobot.eventbus.EventBus

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive

import app.database.DatabaseHolder

import app.ui.binding.PropsListBinding

/**
 * Entry point that creates the panel; tablets attach it as a plane, while phones place it in a
 * bottom panel whose height is measured first.
 */
fun PaintActivity.saveAndShare() {
    // Creates cacheDir/output if missing and passes it to deleteFolder before any export writes
    // there. The JPG, PNG and source handlers all write into this same folder.
    val exportDir = File(cacheDir, "output").also {
        it.mkdirs()
        deleteFolder(it, false)
    }

    // This one dialog is shared by the two video entries; every other handler creates its own
    // LoadingDialog per click.
    val loadingDialogUtil = LoadingDialog(activity)
    // Stays true until the panel is attached, so the initial props callback is ignored
    val isInit = Ref.BooleanRef()
    isInit.element = true

    // Inflated with attachToParent false, because the view is attached later and differently on
    // tablet and phone.
    val saveSharePlaneBinding = PropsListBinding.inflate(
        LayoutInflater.from(activity),
        binding.topFrame, false
    )

    saveSharePlaneBinding.titleText.background = createRoundedGradient(
        withAlpha(Color.WHITE, 0.1f),
        dpToPxFloat(16f, activity)
    )

    // Every item gets the same ripple: half-transparent black with a 20dp radius.
    saveSharePlaneBinding.itemFour.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )

    saveSharePlaneBinding.itemFive.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )

    saveSharePlaneBinding.itemTwo.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )

    saveSharePlaneBinding.itemThree.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )


    saveSharePlaneBinding.itemSix.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )


    saveSharePlaneBinding.itemOne.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )

    saveSharePlaneBinding.itemSeven.root.setRoundedRippleBackground(
        rippleColor = withAlpha(Color.BLACK, 0.5f),
        radius = dpToPxFloat(20f, activity)
    )

    saveSharePlaneBinding.itemFour.icon.setImageResource(R.drawable.ic_unity_overlay)
    saveSharePlaneBinding.itemFive.icon.setImageResource(R.drawable.ic_save_as)
    saveSharePlaneBinding.itemTwo.icon.setImageResource(R.drawable.ic_export_jpg)
    saveSharePlaneBinding.itemThree.icon.setImageResource(R.drawable.ic_export_png)
    saveSharePlaneBinding.itemSix.icon.setImageResource(R.drawable.ic_export_source)
    saveSharePlaneBinding.itemOne.icon.setImageResource(R.drawable.ic_video)
    saveSharePlaneBinding.itemSeven.icon.setImageResource(R.drawable.ic_help)

    saveSharePlaneBinding.itemFour.label.text = getLocalizedString(R.string.overlay)
    saveSharePlaneBinding.itemFive.label.text = getLocalizedString(R.string.save_as)

    // The export_size format string receives the file type as its argument, so the JPG and PNG
    // labels differ only in that token.
    saveSharePlaneBinding.itemTwo.label.text =
        String.format(getLocalizedString(R.string.export_size), "JPG")
    saveSharePlaneBinding.itemThree.label.text =
        String.format(getLocalizedString(R.string.export_size), "PNG")

    saveSharePlaneBinding.itemSix.label.text = getLocalizedString(R.string.export_source_file)
    saveSharePlaneBinding.itemOne.label.text = getLocalizedString(R.string.export_video)
    saveSharePlaneBinding.itemSeven.label.text = getLocalizedString(R.string.how_to_use_export)


    saveSharePlaneBinding.propsFrame.propsName
    saveSharePlaneBinding.itemFour.root.setOnAvoidShakeClickListener {
        onOverlayClick()
    }

    saveSharePlaneBinding.itemFive.root.setOnAvoidShakeClickListener {
        onSaveAsClick()
    }

    saveSharePlaneBinding.itemTwo.root.setOnAvoidShakeClickListener {
        onExportJpgClick(exportDir)
    }

    saveSharePlaneBinding.itemThree.root.setOnAvoidShakeClickListener {
        onExportPngClick(exportDir)
    }

    saveSharePlaneBinding.itemSix.root.setOnAvoidShakeClickListener {
        onExportSourceClick(exportDir)
    }

    // Held in a BooleanRef so the click lambdas and refreshVideoButtons read and update one shared
    // value. It is checked here once and rechecked only after the sequence is cleared. Dimmed
    // items stay clickable; their handlers simply return.
    val canExportSketchVideo = Ref.BooleanRef()
    canExportSketchVideo.element = CocosMessageBridge.canExportVideo()
    if (!canExportSketchVideo.element) {
        saveSharePlaneBinding.itemOne.root.animate().alpha(0.35f).start()
        saveSharePlaneBinding.itemSeven.root.animate().alpha(0.35f).start()
    } else {
        saveSharePlaneBinding.itemOne.root.animate().alpha(1f).start()
        saveSharePlaneBinding.itemSeven.root.animate().alpha(1f).start()
    }

    saveSharePlaneBinding.itemOne.root.setOnAvoidShakeClickListener {
        onShareVideoClick(canExportSketchVideo, loadingDialogUtil)
    }

    saveSharePlaneBinding.itemSeven.root.setOnAvoidShakeClickListener {
        onPreviewVideoClick(canExportSketchVideo, loadingDialogUtil)
    }

    // A missing or unparsable ext JSON leaves ext null. Because ext is a captured var, each toggle
    // callback replaces it with the value returned by updateSketchVideoFlag.
    var ext: PCPExt? = null
    try {
        ext = GsonHolder.getGson().fromJson(paintArchive?.ext, PCPExt::class.java)
    } catch (_: Exception) {
    }
    // The toggle starts on only when sketchVideo equals 1; a null ext or null data starts it off.
    saveSharePlaneBinding.propsFrame.setupProps(ext?.data?.sketchVideo == 1) {
        ext = updateSketchVideoFlag(
            isInit,
            ext,
            canExportSketchVideo,
            saveSharePlaneBinding,
            it as Boolean
        )
    }

    // On tablet the panel is attached synchronously, so isInit is cleared right after. On phone it
    // is cleared later inside addSaveSharePlane.
    if (isTablet()) {
        PaintPlaneManager.addPlaneView(
            this,
            PaintMode.SaveAndShare,
            saveSharePlaneBinding.root,
            false,
            true
        )
        isInit.element = false
    } else {
        currIdleFrameLayout.removeAllViews()
        // Top margin is 76dp plus the panel's measured height against currIdleFrameLayout.
        val topMargin =
            dpToPxInt(76f, activity) + saveSharePlaneBinding.root.measureHeight(
                currIdleFrameLayout
            )
        showBottomPanel(topMargin, mode = PaintMode.SaveAndShare, showTitle = true) {
            addSaveSharePlane(saveSharePlaneBinding, isInit)
        }
    }
}

/**
 * Runs after each action completes to return the user to the panel. On phone this goes back
 * through handleBackNavigation instead of the plane manager.
 */
private fun PaintActivity.openSaveAndShare() {
    if (isTablet()) {
        // showActionPlane closes the picker when it is the open plane: it is closed first, then opened again.
        PaintPlaneManager.hidePlane(this, PaintMode.SaveAndShare)
        PaintPlaneManager.showActionPlane(this, PaintMode.SaveAndShare)
    } else {
        handleBackNavigation()
    }
}

/**
 * Returns before any dialog is shown when no pcpFile is open. The thumbnail capture is queued on
 * the GL thread before save starts, and the copy is made only in save's completion callback.
 */
private fun PaintActivity.onSaveAsClick() {
    trackEvent("n_save_Saveas")
    val pcpFile = pcpFile ?: return
    val loadingDialogUtil = LoadingDialog(activity)
    loadingDialogUtil.show()
    runOnGlThread {
        captureThumbnail(pcpFile)
    }
    save(false, false, true, true) {
        duplicateArchive(pcpFile, loadingDialogUtil)
    }
}

/**
 * Copies the archive's whole folder into a sibling folder named by a fresh UUID. It rewrites the
 * copy's pcp record and renames the copy's own files to the new UUID. It then registers a cloned
 * database row for the copy.
 */
private fun PaintActivity.duplicateArchive(pcpFile: File, loadingDialogUtil: LoadingDialog) {
    pcpFile.parentFile.also { folder ->
        val newArchiveUUID = UUID.randomUUID().toString()
        val newFolder = File(folder.parent, newArchiveUUID).also {
            it.mkdirs()
            folder.copyRecursively(it)
        }
        // Reads the pcp from the copy, not the original, so the original folder is left untouched.
        val pcp = PofiCreateArchive.parseFrom(File(newFolder, "pcp").readBytes())
        // The old UUID is kept for two later steps: matching file names to rename and looking up
        // the database row.
        val archiveUUID = pcp.archiveUUID
        pcp.toBuilder().also {
            it.archiveUUID = newArchiveUUID
            it.createTime = System.currentTimeMillis()
        }.build().also {
            File(newFolder, "pcp").writeBytes(it.toByteArray())
        }
        // Only top-level files whose base name equals the old UUID are renamed. For example,
        // "<old>.png" becomes "<new>.png" and an extension-less "<old>" becomes "<new>";
        // directories and other names are kept.
        newFolder.listFiles()?.forEach { file ->
            if (!file.isDirectory && file.nameWithoutExtension == archiveUUID) {
                val ext = file.extension
                if (!ext.isBlank()) {
                    file.renameTo(File(newFolder, "$newArchiveUUID.$ext"))
                } else {
                    file.renameTo(File(newFolder, newArchiveUUID))
                }
            }
        }

        TempArchive.extractArchive(activity, newArchiveUUID, true)

        // The row is matched case-sensitively by the old UUID. If no row matches, the copied
        // folder gets no database entry.
        DatabaseHolder.store.boxFor(PaintArchiveDB::class.java).also { box ->
            box.query().equal(
                PaintArchiveDB_.archiveUUID,
                archiveUUID,
                QueryBuilder.StringOrder.CASE_SENSITIVE
            ).build().find().firstOrNull()?.also {
                // Setting id to 0 makes ObjectBox put insert a new object instead of overwriting
                // the source row. put returns the newly assigned id.
                it.id = 0
                it.archiveUUID = newArchiveUUID
                it.createTime = System.currentTimeMillis()
                it.lastModifyTime = System.currentTimeMillis()
                it.lastOpenTime = System.currentTimeMillis()
                // Points the cover at "<new>.png" under the directory getArchiveCreateDirectory
                // returns for the new UUID.
                it.cover = File(
                    activity.getArchiveCreateDirectory(newArchiveUUID),
                    "$newArchiveUUID.png"
                ).absolutePath
                it.userId = activity.getCurrentUid()
                // Remote identifiers are cleared so the copy is not tied to the source archive's
                // remote record.
                it.remoteId = null
                it.remoteFlag = null
                it.id = box.put(it)
            }
        }

        // The list refresh, the flag reset and the toast all run on the UI thread. The toast waits
        // until the dialog finishes.
        runOnUiThread {
            EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
            isArchiveLoaded = false
            loadingDialogUtil.requestFinish {
                showSaveDoneToast()
            }
        }
    }
}

private fun PaintActivity.showSaveDoneToast() {
    topToastText(getLocalizedString(R.string.saved))
    openSaveAndShare()
}

/**
 * Captures at half the archive size, with 0 when paintArchive or its size is absent. For example,
 * 2048x1536 gives 1024x768. The output is written beside the pcp file as "<archiveUUID>.png".
 */
private fun PaintActivity.captureThumbnail(pcpFile: File) {
    CocosMessageBridge.captureCanvas(
        (paintArchive?.archiveSize?.width ?: 0f).toInt() / 2,
        (paintArchive?.archiveSize?.height ?: 0f).toInt() / 2,
        true,
        pcpFile.parent + File.separator + paintArchive?.archiveUUID + ".png"
    )
}

private fun PaintActivity.onExportJpgClick(exportDir: File) {
    trackEvent("n_save_ExpJPG")
    val loadingDialogUtil = LoadingDialog(activity)
    loadingDialogUtil.show()
    runOnGlThread {
        exportJpg(exportDir, loadingDialogUtil)
    }
}

/**
 * Runs on the GL thread. The canvas is first saved to a timestamped temp file in exportDir and
 * then decoded from it.
 */
private fun PaintActivity.exportJpg(exportDir: File, loadingDialogUtil: LoadingDialog) {
    val tempJpg = File(exportDir, "${System.currentTimeMillis()}.jpg")
    CocosMessageBridge.saveCanvas(tempJpg.absolutePath)
    val bitmap = BitmapFactory.decodeFile(tempJpg.absolutePath)
    // Re-encodes the decoded bitmap in memory as JPEG at quality 100 and decodes the result again,
    // so the gallery receives a JPEG-compressed image.
    val jpegBitmap = ByteArrayOutputStream().let {
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        BitmapFactory.decodeByteArray(it.toByteArray(), 0, it.size())
    }
    // Gallery name is the archive name, or the localized "paint" string, followed by
    // "_<millis>.jpg".
    jpegBitmap.saveBitmapToGallery(
        "${paintArchive?.archiveName ?: getLocalizedString(R.string.paint)}_${System.currentTimeMillis()}.jpg"
    )
    runOnUiThread {
        loadingDialogUtil.requestFinish {
            showJpgSavedToast()
        }
    }
}

private fun PaintActivity.showJpgSavedToast() {
    topToastText(getLocalizedString(R.string.exported))
    openSaveAndShare()
}

private fun PaintActivity.onExportPngClick(exportDir: File) {
    trackEvent("n_save_ExpPNG")
    val loadingDialogUtil = LoadingDialog(activity)
    loadingDialogUtil.show()
    runOnGlThread {
        exportPng(exportDir, loadingDialogUtil)
    }
}

private fun PaintActivity.exportPng(exportDir: File, loadingDialogUtil: LoadingDialog) {
    val tempPng = File(exportDir, "${System.currentTimeMillis()}.png")
    // The background layer is hidden only for this one saveCanvas call, so the PNG omits it. It is
    // made visible again right away so the live canvas is unaffected.
    CocosMessageBridge.setBackgroundLayerVisible(false)
    CocosMessageBridge.saveCanvas(tempPng.absolutePath)
    CocosMessageBridge.setBackgroundLayerVisible(true)
    val bitmap = BitmapFactory.decodeFile(tempPng.absolutePath)
    bitmap.saveBitmapToGallery(
        "${paintArchive?.archiveName ?: getLocalizedString(R.string.paint)}_${System.currentTimeMillis()}.png"
    )
    runOnUiThread {
        loadingDialogUtil.requestFinish {
            showPngSavedToast()
        }
    }
}

private fun PaintActivity.showPngSavedToast() {
    topToastText(getLocalizedString(R.string.exported))
    openSaveAndShare()
}

/**
 * Calls save with every flag false and shows no loading dialog; the toast and panel reopen happen
 * in save's callback.
 */
private fun PaintActivity.onOverlayClick() {
    trackEvent("n_save_Overlay")
    save(false, false, false, false) {
        showOverlayToast()
    }
}

private fun PaintActivity.showOverlayToast() {
    topToastText(getLocalizedString(R.string.exported))
    openSaveAndShare()
}

/**
 * Follows the same order as Save As: thumbnail capture on the GL thread, then save, then packaging
 * in save's callback.
 */
private fun PaintActivity.onExportSourceClick(exportDir: File) {
    trackEvent("n_save_Expsource")
    val pcpFile = pcpFile ?: return
    val loadingDialogUtil = LoadingDialog(activity)
    loadingDialogUtil.show()
    runOnGlThread {
        captureSourceThumbnail(pcpFile)
    }
    save(false, false, true, true) {
        exportPofi2d(pcpFile, exportDir, loadingDialogUtil)
    }
}

private fun PaintActivity.captureSourceThumbnail(pcpFile: File) {
    CocosMessageBridge.captureCanvas(
        (paintArchive?.archiveSize?.width ?: 0f).toInt() / 2,
        (paintArchive?.archiveSize?.height ?: 0f).toInt() / 2,
        true,
        pcpFile.parent + File.separator + paintArchive?.archiveUUID + ".png"
    )
}

/**
 * Zips the whole archive folder into exportDir as "<name>.pofi2d". It then shares the zip through
 * a FileProvider content URI whose authority is the package name plus ".provider".
 */
private fun PaintActivity.exportPofi2d(
    pcpFile: File,
    exportDir: File,
    loadingDialogUtil: LoadingDialog
) {
    val srcFolder = pcpFile.parentFile
    val dstFile = File(
        exportDir,
        "${paintArchive?.archiveName ?: getLocalizedString(R.string.paint)}.pofi2d"
    )
    zipFolder(srcFolder.absolutePath, dstFile.absolutePath)
    val contentUri = FileProvider.getUriForFile(
        this,
        PofiApplication.instance.packageName + ".provider",
        dstFile
    )
    // ACTION_SEND with a read-permission grant lets the receiving app open the content URI. The
    // MIME type comes from the content resolver. The chooser opens only after the dialog finishes.
    Intent().also {
        it.action = Intent.ACTION_SEND
        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        it.putExtra(Intent.EXTRA_STREAM, contentUri)
        it.setDataAndType(contentUri, contentResolver.getType(contentUri))
        runOnUiThread {
            loadingDialogUtil.requestFinish {
                startShareChooser(it)
            }
        }

    }
}

/**
 * The chooser is started first and the panel is reopened behind it.
 */
private fun PaintActivity.startShareChooser(shareIntent: Intent) {
    startActivity(Intent.createChooser(shareIntent, getLocalizedString(R.string.share_to)))
    openSaveAndShare()
}

/**
 * Does nothing while video export is unavailable. The shared dialog is shown only when the export
 * actually proceeds.
 */
private fun PaintActivity.onShareVideoClick(
    canExportSketchVideo: Ref.BooleanRef,
    loadingDialogUtil: LoadingDialog
) {
    if (!canExportSketchVideo.element) {
        return
    }
    loadingDialogUtil.show()
    runOnGlThread {
        shareVideo(loadingDialogUtil)
    }
}

/**
 * The temp mp4 goes into cacheDir, not exportDir, with a millisecond timestamp in its name.
 * exportSketchToVideo's boolean result picks the branch. On failure the dialog is dismissed at
 * once and an error toast shown, without reopening the panel.
 */
private fun PaintActivity.shareVideo(loadingDialogUtil: LoadingDialog) {
    val tempVideoFile = File(cacheDir, "exp_vid_${System.currentTimeMillis()}.mp4")
    if (CocosMessageBridge.exportSketchToVideo(tempVideoFile.absolutePath)) {
        saveVideo(activity, tempVideoFile)
        runOnUiThread {
            loadingDialogUtil.requestFinish {
                showVideoSharedToast()
            }
        }
    } else {
        loadingDialogUtil.dismiss()
        topToastText(getLocalizedString(R.string.something_wrong))
    }
}

private fun PaintActivity.showVideoSharedToast() {
    topToastText(getLocalizedString(R.string.exported))
    openSaveAndShare()
}

private fun PaintActivity.onPreviewVideoClick(
    canExportSketchVideo: Ref.BooleanRef,
    loadingDialogUtil: LoadingDialog
) {
    // Uses the same availability gate as sharing.
    if (!canExportSketchVideo.element) {
        return
    }
    loadingDialogUtil.show()
    runOnGlThread {
        previewVideo(loadingDialogUtil)
    }
}

/**
 * dismiss runs after either branch. On success, opening the preview is posted to the UI thread, so
 * it can happen after the dialog is gone.
 */
private fun PaintActivity.previewVideo(loadingDialogUtil: LoadingDialog) {
    val tempVideoFile = File(cacheDir, "exp_vid_${System.currentTimeMillis()}.mp4")
    if (CocosMessageBridge.exportSketchToVideo(tempVideoFile.absolutePath)) {
        runOnUiThread {
            openVideoPreview(tempVideoFile)
        }
    } else {
        topToastText(getLocalizedString(R.string.something_wrong))
    }
    loadingDialogUtil.dismiss()
}

private fun PaintActivity.openVideoPreview(tempVideoFile: File) {
    attachFragment(
        VideoPlayerFragment.create(tempVideoFile)
    )
}

/**
 * Returns ext unchanged while isInit is set, which filters out the toggle's initial callback.
 * Otherwise it creates PCPExt and PofiBrushExt when they are absent and sets sketchVideo to 1 or
 * 0. It then serializes ext into the archive, saves it and tells the bridge. For example, enabling
 * the toggle with a null ext yields a new PCPExt whose data has sketchVideo 1. The caller stores
 * the returned value as its new ext.
 */
private fun PaintActivity.updateSketchVideoFlag(
    isInit: Ref.BooleanRef,
    ext: PCPExt?,
    canExportSketchVideo: Ref.BooleanRef,
    saveSharePlaneBinding: PropsListBinding,
    enabled: Boolean
) = if (isInit.element) {
    ext
} else {
    (ext ?: PCPExt(null)).also {
        (it.data ?: PofiBrushExt(-1, 0)).also { data ->
            data.sketchVideo = if (enabled) 1 else 0
        }.also { data ->
            it.data = data
        }
    }.also { ext ->
        setArchive(
            paintArchive?.toBuilder()?.run {
                // The JSON is written into the builder's ext field, and that builder's result is
                // passed to setArchive. A null paintArchive therefore passes null to setArchive.
                GsonHolder.getGson().toJson(ext).also {
                    this.ext = it
                }
                build()
            }
        )
        paintArchive?.also {
            ArchiveFileUtils.saveArchive(it)
        }
        // The bridge flag is read back through parseArchiveExt rather than the local ext, so it
        // reflects what setArchive stored.
        CocosMessageBridge.enableSketchVideo(parseArchiveExt()?.data?.sketchVideo == 1)
        // A confirmation dialog appears only when the toggle is switched off while a video is
        // currently exportable. Confirming clears the recorded sequence and refreshes the video
        // buttons.
        if (!enabled && canExportSketchVideo.element) {
            AccentConfirmDialog(
                this,
                true,
                color = 0xFFFF3030.toInt()
            ) {
                refreshVideoButtons(canExportSketchVideo, saveSharePlaneBinding)
            }.also {
                it.binding.textOne.text = getLocalizedString(R.string.warning)
                it.binding.textTwo.text = getLocalizedString(R.string.fix_sequence_error)
                it.binding.textFour.text = getLocalizedString(R.string.yes)
                it.binding.textThree.text = getLocalizedString(R.string.cancel)
                it.show()
            }
        }
    }
}

/**
 * Clears the sequence on the GL thread, then rechecks canExportVideo on the UI thread. It applies
 * the same rule as saveAndShare: alpha 0.35 when unavailable, 1 when available.
 */
private fun PaintActivity.refreshVideoButtons(
    canExportSketchVideo: Ref.BooleanRef,
    saveSharePlaneBinding: PropsListBinding
) {
    runOnGlThread {
        clearSequence()
        runOnUiThread {
            canExportSketchVideo.element = CocosMessageBridge.canExportVideo()
            if (!canExportSketchVideo.element) {
                saveSharePlaneBinding.itemOne.root.animate().alpha(0.35f).start()
                saveSharePlaneBinding.itemSeven.root.animate().alpha(0.35f).start()
            } else {
                saveSharePlaneBinding.itemOne.root.animate().alpha(1f).start()
                saveSharePlaneBinding.itemSeven.root.animate().alpha(1f).start()
            }
        }
    }
}

private fun clearSequence() {
    CocosMessageBridge.clearSequence()
}

/**
 * Invoked from showBottomPanel's callback on phone: the panel is added to the idle layout before
 * the layouts are swapped. isInit is cleared from a launched coroutine rather than inline.
 */
private fun PaintActivity.addSaveSharePlane(
    saveSharePlaneBinding: PropsListBinding,
    isInit: Ref.BooleanRef
) {
    currIdleFrameLayout.addView(saveSharePlaneBinding.root)
    swapIdleWorkLayout()
    launchCoroutine {
        clearInitFlag(isInit)
    }
}

private fun clearInitFlag(isInit: Ref.BooleanRef) {
    isInit.element = false
}
