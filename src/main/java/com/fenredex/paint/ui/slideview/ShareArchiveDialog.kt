/*
 * Shows a slide-up panel (a dialog on tablets) with export actions for one archive: save its cover
 * as JPG or PNG, share the archive folder as a zipped file, and encode its recorded frame sequence
 * into an MP4 to save or play. Setup starts in onLayoutReady, which resolves the cover to a local
 * file (downloading it when it is a URL) and passes it to loadFromFile. That method reads the
 * archive's protobuf "pcp" record, enables the video rows only when the sequence directory holds
 * files, and binds the click handlers. Video export writes an FFmpeg concat list and encodes
 * asynchronously, with UI updates posted back through MainScope. The lazily built loading dialog
 * and cachedVideoFile are shared by both video paths.
 */
package com.fenredex.paint.ui.slideview

import app.common.getLocalizedString
import app.common.isTablet
import app.ui.adapter.ArchiveListAdapter

import ui.slide.PaintSlideView

import app.home.VideoPlayerFragment

import app.common.ArchiveSyncManager.INSTANCE as ArchiveSyncManager
import app.common.DownloadManager
import app.common.GsonHolder
import app.common.ImageFormat
import app.common.ToastHelper
import app.common.saveImage
import app.common.saveVideo as saveVideoToGallery
import app.common.setOnAvoidShakeClickListener

import app.view.TextHasher
import app.view.animateInvisible
import app.view.countFiles
import app.view.deleteFolder
import app.view.dpToPxFloat as dp2px
import app.view.StringUtils.formatTime
import app.view.getVersionName
import app.view.isFolderEmpty
import app.view.StringUtils.isUrl
import app.view.createRoundedGradient as makeDrawable
import app.view.setRoundedRippleBackground
import app.view.withAlpha
import app.view.writeTextToFile
import app.view.zipFolder

import app.paint.layer.AppPaths

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentTransaction

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.PCPExt
import com.fenredex.paint.data.PofiBrushExt
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.ArchiveFileUtils
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory as getArchiveCreateDirectoryWithDefaults
import com.fenredex.paint.ui.widget.LoadingDialog

import com.fenredex.paint.ui.dialog.AccentConfirmDialog

import java.io.File
import java.util.zip.ZipOutputStream

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

import dalledor.PofiCreateArchiveOuterClass.PofiCreateArchive

import app.ui.binding.SaveAndShareArchiveBinding

/**
 * archiveInfo may be null; every use falls back to an empty UUID, a default name or an early
 * return.
 */
class ShareArchiveDialog(
    activity: BaseActivity<*>,
    private val archiveInfo: ArchiveListAdapter.IndexArchiveData?
) : PaintSlideView<SaveAndShareArchiveBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.DIALOG else PaintSlideView.SlideType.NORMAL
) {

    /**
     * Built on first use and reused by both video export paths, so one instance is shown and
     * dismissed across repeated exports.
     */
    private val loadingDialogUtil by lazy { createLoadingDialog() }
    /**
     * Set only by onVideoExportResult after a successful encode; while non-null, both video
     * buttons open the player on this file instead of encoding again.
     */
    private var cachedVideoFile: File? = null

    override fun getViewBinding(): SaveAndShareArchiveBinding {
        return SaveAndShareArchiveBinding.inflate(LayoutInflater.from(context))
    }

    override fun onLayoutReady() {
        super.onLayoutReady()
        binding.root.setBackground(getBgDrawable())
        binding.divider.background = makeDrawable(
            withAlpha(0xFFFFFFFF.toInt(), 0.5f),
            dp2px(3.0f, context)
        )
        // Tapping the area outside the option rows closes the panel.
        binding.container.setOnClickListener { dismiss() }
        // All five option rows get the same half-transparent black rounded ripple background.
        binding.propsTwo.root.setRoundedRippleBackground(backgroundColor = withAlpha(Color.BLACK, 0.5f), radius = dp2px(20.0f, context))
        binding.propsFour.root.setRoundedRippleBackground(backgroundColor = withAlpha(Color.BLACK, 0.5f), radius = dp2px(20.0f, context))
        binding.propsThree.root.setRoundedRippleBackground(backgroundColor = withAlpha(Color.BLACK, 0.5f), radius = dp2px(20.0f, context))
        binding.propsFive.root.setRoundedRippleBackground(backgroundColor = withAlpha(Color.BLACK, 0.5f), radius = dp2px(20.0f, context))
        binding.propsOne.root.setRoundedRippleBackground(backgroundColor = withAlpha(Color.BLACK, 0.5f), radius = dp2px(20.0f, context))
        binding.propsTwo.icon.setImageResource(R.drawable.icon_share_jpg)
        binding.propsFour.icon.setImageResource(R.drawable.icon_share_png)
        binding.propsThree.icon.setImageResource(R.drawable.icon_mov_video)
        binding.propsOne.icon.setImageResource(R.drawable.icon_normal_pinsetup)
        binding.propsFive.icon.setImageResource(R.drawable.icon_delfolder)
        // str_share2_as is a format string; the image format name fills its placeholder.
        binding.propsTwo.label.setText(String.format(getLocalizedString(R.string.str_share2_as), "JPG"))
        binding.propsFour.label.setText(String.format(getLocalizedString(R.string.str_share2_as), "PNG"))
        binding.propsThree.label.setText(getLocalizedString(R.string.str_share2_as_vid))
        binding.propsOne.label.setText(getLocalizedString(R.string.str_share2_as_arch))
        binding.propsFive.label.setText(getLocalizedString(R.string.str_render_gif))
        // Missing archive info or a missing cover both fall back to an empty key.
        val coverKey = archiveInfo?.archiveData?.cover ?: ""
        // The cover is either a URL, fetched through DownloadManager, or a local path used directly.
        if (isUrl(coverKey)) {
            // The download callback may deliver null when the file can't be fetched;
            // onSequenceReady handles that case.
            DownloadManager.INSTANCE.requestFile(coverKey) { file -> onSequenceReady(file) }
        } else {
            loadFromFile(File(coverKey))
        }
    }

    /**
     * Without a cover file, a toast is shown and no button is wired, so the rows stay inert.
     */
    private fun onSequenceReady(file: File?) {
        if (file == null) {
            ToastHelper.getInstance().showMessage()
        } else {
            loadFromFile(file)
        }
    }

    /**
     * Wires every action against the resolved cover file; it must run after the binding exists
     * because it reads and changes row state.
     */
    private fun loadFromFile(file: File) {
        // The switch reports its initial state while being set up; that call is ignored
        var isInit = true
        // A missing cover hides the archive, video and sketch-video rows; the JPG and PNG rows
        // stay, and their handlers return early when the file can't be decoded.
        if (!file.exists()) {
            binding.propsThree.root.animateInvisible()
            binding.propsOne.root.animateInvisible()
            binding.propsFive.root.animateInvisible()
            binding.saveSketchVideo.animateInvisible()
        }

        val archiveUUID = archiveInfo?.archiveData?.archiveUUID ?: ""
        // The archive directory is derived from the UUID, so a blank UUID closes the panel before
        // any file is read.
        if (archiveUUID.isBlank()) {
            onBackPressed()
            return
        }

        val archiveDir = context.getArchiveCreateDirectoryWithDefaults(archiveUUID)
        val pcpFile = File(archiveDir, "pcp")
        // The pcp file holds the archive as a serialized protobuf message; its ext field carries
        // JSON that Gson maps onto PCPExt, which is null when ext is empty.
        var pcp = PofiCreateArchive.parseFrom(pcpFile.readBytes())
        var canExportVideo = false
        var ext: PCPExt? = GsonHolder.gson.fromJson(pcp.getExt(), PCPExt::class.java)
        // The frame sequence is keyed by the pcp's last loaded paint archive UUID, not by the
        // archive's own UUID.
        val seqPath = AppPaths.getSequenceDir(pcp.getLastLoadPaintArchiveUUID())

        // Video export is offered only when the sequence directory lists at least one file.
        if (countFiles(AppPaths.getSequenceDir(pcp.getLastLoadPaintArchiveUUID()), false) > 0) {
            canExportVideo = true
        }

        // Disabled video rows are dimmed to 35% alpha so their state is visible.
        if (!canExportVideo) {
            binding.propsOne.root.animate().alpha(0.35f).start()
            binding.propsFive.root.animate().alpha(0.35f).start()
            binding.propsOne.root.isEnabled = false
            binding.propsFive.root.isEnabled = false
        } else {
            binding.propsOne.root.animate().alpha(1.0f).start()
            binding.propsFive.root.animate().alpha(1.0f).start()
        }

        // Each handler captures this call's cover file and sequence path.
        binding.propsTwo.root.setOnAvoidShakeClickListener { v -> onShareJpgClick(file, v) }
        binding.propsFour.root.setOnAvoidShakeClickListener { v -> onSharePngClick(file, v) }
        binding.propsThree.root.setOnAvoidShakeClickListener { v -> onShareProjectClick(v) }
        binding.propsFive.root.setOnAvoidShakeClickListener { v -> onExportVideoShareClick(seqPath, v) }
        binding.propsOne.root.setOnAvoidShakeClickListener { v -> onExportVideoClick(seqPath, v) }

        // The switch starts on only when ext.data.sketchVideo is exactly 1; any other value, or no
        // ext at all, shows it off.
        binding.saveSketchVideo.setupProps(
            ext?.data?.sketchVideo == 1
        ) { isChecked: Boolean ->
            if (!isInit) {
                // Missing ext or inner data is created with defaults so the flag can always be
                // stored.
                val sketchExt = ext ?: PCPExt(null)
                val inner = sketchExt.data ?: PofiBrushExt(-1, 0)
                inner.sketchVideo = if (isChecked) 1 else 0
                sketchExt.data = inner
                ext = sketchExt

                // The record is rebuilt with the new ext JSON and written back to pcpFile, so the
                // toggle is persisted at once.
                pcp = pcp?.toBuilder()?.let { updatedBuilder ->
                    updatedBuilder.setExt(
                        GsonHolder.gson.toJson(ext)
                    )
                    updatedBuilder.build()
                }
                pcp?.let { ArchiveFileUtils.writeArchiveFile(it, pcpFile) }
                // Turning the option off while frames exist asks for confirmation; on confirm,
                // onSketchVideoToggled deletes the frames and its result updates canExportVideo.
                if (!isChecked && canExportVideo) {
                    AccentConfirmDialog(
                        context, true, -53200
                    ) { canExportVideo = onSketchVideoToggled(seqPath, pcp) }.run {
                        binding.textOne.setText(getLocalizedString(R.string.str_partial_remove))
                        binding.textTwo.setText(getLocalizedString(R.string.str_part_sketch_video_desc))
                        binding.textThree.setText(getLocalizedString(R.string.cmn_btn_close))
                        binding.textFour.setText(getLocalizedString(R.string.cmn_btn_confirm))
                        show()
                    }
                }
            }
        }
        // Cleared only after setupProps returns, so the callback fired during setup is ignored and
        // later ones act.
        isInit = false
    }

    /**
     * Deletes the recorded frames, then recounts the sequence directory through pcp; only ext was
     * changed on pcp, so it names the same directory as seqPath.
     */
    private fun onSketchVideoToggled(seqPath: File, pcp: PofiCreateArchive): Boolean {
        deleteFolder(seqPath, false)
        var canExportVideo = false
        if (countFiles(AppPaths.getSequenceDir(pcp.getLastLoadPaintArchiveUUID()), false) > 0) {
            canExportVideo = true
        }
        if (!canExportVideo) {
            binding.propsOne.root.animate().alpha(0.35f).start()
            binding.propsFive.root.animate().alpha(0.35f).start()
            binding.propsOne.root.isEnabled = false
            binding.propsFive.root.isEnabled = false
        } else {
            binding.propsOne.root.animate().alpha(1.0f).start()
            binding.propsFive.root.animate().alpha(1.0f).start()
        }
        return canExportVideo
    }

    /**
     * JPG has no alpha, so the cover is drawn over a white canvas first and transparent pixels
     * come out white.
     */
    private fun onShareJpgClick(shareFile: File, v: View) {
        val preview = BitmapFactory.decodeFile(shareFile.absolutePath) ?: return
        val output = Bitmap.createBitmap(preview.width, preview.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(preview, 0f, 0f, null)
        val archiveName = archiveInfo?.archiveData?.name ?: getLocalizedString(R.string.str_untitled_artwork)
        // The file name is the archive name plus the current milliseconds, for example
        // "Untitled_<millis>.jpg", so repeated saves don't collide.
        output.saveImage("${archiveName}_${System.currentTimeMillis()}.jpg", ImageFormat.JPG)
        ToastHelper.getInstance().showText(getLocalizedString(R.string.msg_img_save_to_sys))
    }

    private fun onSharePngClick(shareFile: File, v: View) {
        // PNG keeps transparency, so the decoded cover is saved without compositing.
        val preview = BitmapFactory.decodeFile(shareFile.absolutePath) ?: return
        val archiveName = archiveInfo?.archiveData?.name ?: getLocalizedString(R.string.str_untitled_artwork)
        preview.saveImage("${archiveName}_${System.currentTimeMillis()}.png")
        ToastHelper.getInstance().showText(getLocalizedString(R.string.msg_img_save_to_sys))
    }

    /**
     * Shares the archive folder as a zip; nothing happens without an archive UUID.
     */
    private fun onShareProjectClick(v: View) {
        val archiveUUID = archiveInfo?.archiveData?.archiveUUID
        if (archiveUUID != null) {
            val outputPath = context.getArchiveCreateDirectoryWithDefaults(archiveUUID)
            val remoteId = archiveInfo?.remoteId ?: 0L
            val folder = File(outputPath)
            // An empty local folder with a positive remote id means the archive exists only
            // remotely, so it is downloaded first; otherwise the local folder is zipped as it
            // stands.
            if (folder.isFolderEmpty() && remoteId > 0) {
                // The sync callback delivers Any?, cast to File?; null leads to an error toast in
                // onProjectFileReady.
                ArchiveSyncManager.downloadArchive(remoteId, archiveUUID, folder) { downloaded: Any? ->
                    onProjectFileReady(archiveUUID, downloaded as File?)
                }
            } else {
                shareArchiveFile(archiveUUID, outputPath)
            }
        }
    }

    private fun onProjectFileReady(archiveUUID: String, downloaded: File?) {
        if (downloaded != null) {
            shareArchiveFile(archiveUUID, downloaded.absolutePath)
        } else {
            ToastHelper.getInstance().showMessage()
        }
    }

    /**
     * Encodes into a new timestamped MP4 in the cache directory and, on success, saves it to the
     * gallery.
     */
    private fun onExportVideoClick(seqPath: File, v: View) {
        val tempVideoFile = cachedVideoFile ?: File(context.cacheDir, "exp_vid_${System.currentTimeMillis()}.mp4")
        if (cachedVideoFile == null) {
            loadingDialogUtil.show()
            exportSequenceToVideo(seqPath, tempVideoFile) { ok ->
                onVideoExported(tempVideoFile, ok)
            }
        } else {
            // Opens the player without the slide animation used by the share path.
            baseActivity.attachFragment(VideoPlayerFragment.create(tempVideoFile))
        }
    }

    /**
     * Runs from FFmpegKit's asynchronous completion callback, so dialog and toast work is posted
     * to the main thread through MainScope; the gallery save runs before that post.
     */
    private fun onVideoExported(tempVideoFile: File, ok: Boolean) {
        if (ok) {
            saveVideoToGallery(context, tempVideoFile)
            MainScope().launch {
                // The success toast is shown only once the loading dialog has finished.
                loadingDialogUtil.requestFinish {
                    ToastHelper.getInstance().showText(getLocalizedString(R.string.msg_img_save_to_sys))
                }
            }
        } else {
            MainScope().launch {
                loadingDialogUtil.dismissDialog()
                ToastHelper.getInstance().showText(getLocalizedString(R.string.msg_create_cover_video_failed))
            }
        }
    }

    /**
     * Same encode flow as onExportVideoClick, but the result is played in VideoPlayerFragment
     * instead of saved to the gallery.
     */
    private fun onExportVideoShareClick(seqPath: File, v: View) {
        val tempVideoFile = cachedVideoFile ?: File(context.cacheDir, "exp_vid_${System.currentTimeMillis()}.mp4")
        if (cachedVideoFile == null) {
            loadingDialogUtil.show()
            exportSequenceToVideo(seqPath, tempVideoFile) { ok ->
                onVideoExportResult(tempVideoFile, ok)
            }
        } else {
            baseActivity.attachFragment(VideoPlayerFragment.create(tempVideoFile)) { transaction ->
                slideInFragment(transaction)
            }
        }
    }

    /**
     * Caching the file here lets later clicks on either video button skip encoding.
     */
    private fun onVideoExportResult(tempVideoFile: File, ok: Boolean) {
        if (ok) {
            cachedVideoFile = tempVideoFile
            MainScope().launch {
                loadingDialogUtil.dismissDialog()
                baseActivity.attachFragment(VideoPlayerFragment.create(tempVideoFile)) { transaction ->
                    slideInFragment(transaction)
                }
            }
        } else {
            MainScope().launch {
                ToastHelper.getInstance()
                    .showText(getLocalizedString(R.string.msg_create_cover_video_failed))
                loadingDialogUtil.dismissDialog()
            }
        }
    }

    /**
     * The same bottom slide is used for enter, exit, pop-enter and pop-exit, so the player slides
     * up on open and down on back.
     */
    private fun slideInFragment(fragment: FragmentTransaction) {
        fragment.setCustomAnimations(
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom,
            R.anim.slide_in_bottom,
            R.anim.slide_out_bottom
        )
    }

    /**
     * Frames are read from the "sequence" subfolder of seqDir; the callback receives true only
     * when FFmpeg reports success.
     */
    private fun exportSequenceToVideo(seqDir: File, outFile: File, callback: (Boolean) -> Unit) {
        val seqFolder = File(seqDir, "sequence")
        // listFiles returns null for an unreadable or absent folder; an empty array is used
        // instead.
        val files: Array<File> = seqFolder.listFiles() ?: emptyArray()
        // An empty folder reports failure without starting FFmpeg.
        if (seqFolder.isFolderEmpty()) {
            callback(false)
            return
        }
        if (files.size > 1) {
            // Frames are named by their index
            files.sortWith(compareBy<File> { it.nameWithoutExtension.toIntOrNull() })
        }

        val playList: MutableList<String> = ArrayList()
        // With 10 frames the list gets 35 entries, and the first frame appears 26 times.
        val firstCanvas = files.first()

        // The first frame is held for 25 extra frames
        for (i in 0 until 25) {
            // Each entry is a concat demuxer line of the form file '<absolute path>'.
            playList.add(String.format("file '%s'", firstCanvas.absolutePath).trimIndent())
        }

        for (i in files.indices) {
            val file = files[i]
            playList.add(String.format("file '%s'", file.absolutePath).trimIndent())
        }

        // The list file has a fixed name in the cache directory, so it is deleted and rewritten
        // without appending on every export.
        val listFile = File(context.cacheDir, "ffmpeg_files.txt")
        listFile.delete()
        writeTextToFile(listFile, playList.joinToString("\n"), false)
        // -safe 0 lets the concat list use absolute paths, and -r 25 makes each entry last 1/25 s,
        // so 35 entries give about 1.4 s of video; -y overwrites an existing output file.
        val cmd = String.format(
            "-f concat -safe 0 -r 25 -fflags +sortdts -i %s -vf fps=25 -c:v libx264 -crf 28 -pix_fmt yuv420p -y %s",
            listFile.absolutePath,
            outFile.absolutePath
        )
        // Only a success return code maps to true; cancellation and errors both report false.
        FFmpegKit.executeAsync(cmd) { session ->
            callback(ReturnCode.isSuccess(session.returnCode))
        }
    }

    private fun createLoadingDialog(): LoadingDialog {
        return LoadingDialog(context)
    }

    /**
     * Produces a cache file named from the first 10 characters of the UUID hash, an underscore,
     * the yyyyMMddHHmm time and ".pofi2d".
     */
    private fun shareArchiveFile(archiveUUID: String, outputPath: String) {
        // 1) Destination zip file in cache with hashed name
        val hashedName = TextHasher.hash(archiveUUID).take(10) +
                "_" + formatTime(System.currentTimeMillis(), "yyyyMMddHHmm") + ".pofi2d"
        val compressFile = File(context.cacheDir, hashedName)

        // 2) Zip the folder
        val compressPath = compressFile.absolutePath
        zipFolder(outputPath, compressPath) { zos ->
            // Write a comment into the zip
            writeZipComment(zos)
        }

        // 3) Build FileProvider URI
        val authority = PofiApplication.getInstance().packageName + ".provider"
        // FileProvider throws if the file lies outside the paths configured for this authority, so
        // the zip must stay in the cache directory.
        val sharedFileURI: Uri = FileProvider.getUriForFile(context, authority, compressFile)

        // 4) Share intent
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            // Grants the receiving app read access to the content URI only.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, sharedFileURI)
            setDataAndType(sharedFileURI, context.contentResolver.getType(sharedFileURI))
        }
        // Starts the send intent directly rather than through a chooser.
        context.startActivity(shareIntent)
    }

    /**
     * The zip comment records the app's version name.
     */
    private fun writeZipComment(zos: ZipOutputStream) {
        zos.setComment(
            "Compress by Inkwell Studio ${getVersionName(context)}, with archive share project file."
        )
    }

}
