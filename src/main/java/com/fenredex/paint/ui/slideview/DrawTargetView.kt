/*
 * Builds a sliding panel for starting a new canvas. It offers a list of preset sizes, a
 * custom-size dialog and an image import. Logged-in users also get a daily drawing target, which
 * is either free creation or an exercise type with a minute count. onLayoutReady wires the views
 * and starts a chained fetch: first the daily target, then the target type list, which picks the
 * initial selection. Results leave through listener, and ListenerForwarder stamps the current
 * target type and minutes onto confirmed canvas info on the way.
 */
package com.fenredex.paint.ui.slideview

import app.common.fetchDailyTarget
import app.common.fetchDrawTargetTypes
import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isLoggedIn
import app.common.isTablet
import app.common.trackEvent
import app.ui.adapter.CreateCanvasAdapter
import android.app.Activity
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.fenredex.paint.R
import com.fenredex.paint.data.PofiCreateOpenToolsInfo
import com.fenredex.paint.net.data.DailyTargetBean
import com.fenredex.paint.net.data.DrawTargetTypeBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.widget.LoadingDialog
import app.common.ToastHelper
import app.common.getFileName
import app.common.getPreference
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.DetailPanelBinding
import decoration.GridSpacingDecoration
import java.io.File
import kotlin.random.Random
import ui.slide.PaintSlideView
import app.view.FileCopyStatus
import app.common.DownloadManager as SizeConverter
import app.view.animateGone
import app.view.animateVisible
import app.view.copyUriToFile
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getRealScreenSize
import app.view.removeDots
import app.view.setRoundedBackground
import app.view.setTintColor
import app.view.withAlpha

/**
 * The content height comes from getContentHeight, and a tap outside closes the panel only on
 * tablets.
 */
class DrawTargetView(
    baseActivity: com.fenredex.paint.ui.base.BaseActivity<*>,
    private val presetTypeId: String?
) : PaintSlideView<DetailPanelBinding>(
    baseActivity,
    contentHeight = getContentHeight(baseActivity),
    clickOutSlideClose = isTablet(),
    needMask = true
) {
    /**
     * Receives the imported file or the confirmed canvas info. While it is null, every result is
     * dropped.
     */
    var listener: Listener? = null
    /**
     * The selection state: -1 means neither target button is highlighted, 0 means free creation,
     * and a positive value is the chosen exercise type, sent as drawTargetType.
     */
    var currentSelectedTargetType = -1
    /**
     * The exercise type shown on the type label. It keeps its value even while free creation is
     * selected, so switching back restores it.
     */
    var currentDrawingExercisesType = -1
    /**
     * Starts from the "DRAW_TARGET_MIN" preference, or 30 when unset. Only the picker dialog
     * changes it, and nothing here writes it back.
     */
    var selectedTargetMin: Int = getPreference(baseActivity, "DRAW_TARGET_MIN", 30)

    override fun onLayoutReady() {
        super.onLayoutReady()
        binding.targetLayout.animateVisible(
            force = false
        )

        binding.divider.setBackground(
            createRoundedGradient(
                withAlpha(Color.WHITE, 0.5f),
                dpToPxFloat(3f, context)
            )
        )
        // A tap on the content frame goes through onBackPressed, so it closes the panel the same
        // way the back key does.
        binding.contentFrame.setOnClickListener { view -> onCloseClick(view) }

        binding.headerLayout.setBackground(
            createRoundedGradient(
                withAlpha(Color.WHITE, 0.1f),
                dpToPxFloat(20f, context)
            )
        )

        binding.actionLayout.background = getBgDrawable()
        binding.importImage.setRoundedBackground(
            bg = withAlpha(Color.WHITE, 0.1f),
            bgCorner = dpToPxFloat(20f, context)
        )
        binding.customizeSize.setRoundedBackground(
            bg = withAlpha(Color.WHITE, 0.1f),
            bgCorner = dpToPxFloat(20f, context)
        )
        binding.customizeSize.setOnAvoidShakeClickListener { view -> onDiyClick(view) }
        binding.importImage.setOnAvoidShakeClickListener { view -> onPictureClick(view) }

        // Every row gets 10dp below it, and the first row also gets 20dp above.
        val decoration = GridSpacingDecoration(
            bottom = dpToPxInt(10f, context),
            firstItemOffset = Rect(0, dpToPxInt(20f, context), 0, 0)
        )
        binding.itemList.addItemDecoration(decoration)
        binding.itemList.layoutManager = LinearLayoutManager(context)

        val screenSize: IntArray = getRealScreenSize(context)
        // The first item matches the screen, minus 50dp. Phones also subtract the status bar height of the
        // activity, and tablets do not.
        binding.itemList.adapter = CreateCanvasAdapter(context).also { adapter ->
            adapter.items.add(
                CreateCanvasAdapter.CanvasSizeModel(
                    screenSize[0],
                    screenSize[1] - dpToPxInt(50f, adapter.context) - (if (isTablet()) 0 else ImmersionBar.getStatusBarHeight(adapter.context as Activity)),
                    getLocalizedString(R.string.design_drawer_item_width),
                    hdArray = arrayOf(),
                    displayHDName = "SD"
                )
            )
            // For each preset after the first, the base width and height equal the tier named by
            // displayHDName. For example, 1920x1080 is the "HD" tier of 16:9, and 2480x3508 is
            // "DPI 300" for A4.
            adapter.items.add(
                CreateCanvasAdapter.CanvasSizeModel(
                    1280,
                    1280,
                    "1:1",
                    hdArray = arrayOf(
                        CreateCanvasAdapter.HDItemData(768, 768, "SD"),
                        CreateCanvasAdapter.HDItemData(1280, 1280, "HD"),
                        CreateCanvasAdapter.HDItemData(2048, 2048, "2K"),
                        CreateCanvasAdapter.HDItemData(4096, 4096, "4K")
                    ),
                    displayHDName = "HD"
                )
            )
            adapter.items.add(
                CreateCanvasAdapter.CanvasSizeModel(
                    1547,
                    1080,
                    "4:3",
                    hdArray = arrayOf(
                        CreateCanvasAdapter.HDItemData(1031, 720, "SD"),
                        CreateCanvasAdapter.HDItemData(1547, 1080, "HD"),
                        CreateCanvasAdapter.HDItemData(2560, 1789, "2K"),
                        CreateCanvasAdapter.HDItemData(3840, 2683, "4K")
                    ),
                    displayHDName = "HD"
                )
            )
            adapter.items.add(
                CreateCanvasAdapter.CanvasSizeModel(
                    1920,
                    1080,
                    "16:9",
                    hdArray = arrayOf(
                        CreateCanvasAdapter.HDItemData(1280, 720, "SD"),
                        CreateCanvasAdapter.HDItemData(1920, 1080, "HD"),
                        CreateCanvasAdapter.HDItemData(2560, 1440, "2K"),
                        CreateCanvasAdapter.HDItemData(3840, 2160, "4K")
                    ),
                    displayHDName = "HD"
                )
            )
            adapter.items.add(
                CreateCanvasAdapter.CanvasSizeModel(
                    2480,
                    3508,
                    "A4",
                    hdArray = arrayOf(
                        CreateCanvasAdapter.HDItemData(1240, 1754, "DPI 150"),
                        CreateCanvasAdapter.HDItemData(2480, 3508, "DPI 300"),
                        CreateCanvasAdapter.HDItemData(3307, 4677, "DPI 400")
                    ),
                    displayHDName = "DPI 300"
                )
            )
            // One refresh after all the adds, since the items were appended directly to the list.
            adapter.notifyDataSetChanged()
            // Adapter events go through the forwarder, so sizes picked from the list carry the
            // target fields.
            adapter.listener = ListenerForwarder(this@DrawTargetView)
        }

        // Logged-out users get no target section. The fetch and the target button handlers are
        // skipped, so currentSelectedTargetType stays -1 and is sent as such.
        if (!baseActivity.isLoggedIn()) {
            binding.targetLayout.animateGone()
            return
        }

        // The type list is fetched only after the daily target arrives, and the result of both
        // drives applyDailyTargetTypes.
        fetchDailyTarget { dailyTargetData ->
            loadDailyTargets(dailyTargetData)
        }
        binding.creativeFreedom.setOnAvoidShakeClickListener { view ->
            onCreativeFreedomClick(binding.creativeFreedom)
        }
        binding.drawingExercises.setOnAvoidShakeClickListener { view ->
            onDrawingExercisesClick(
                binding.drawingExercises
            )
        }
        binding.type.setOnAvoidShakeClickListener { view -> onTypeClick(view) }
    }

    /**
     * Only tablets refresh the first size row, since only they keep this panel's layout across
     * rotation here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isTablet()) {
            return
        }
        // Posted so the new screen size is read after the current pass finishes.
        binding.root.post {
            adjustRecyclerLayout()
        }
    }

    fun onCloseClick(view: View) {
        onBackPressed()
    }

    /**
     * The dialog gets its own forwarder, so a custom size is confirmed with the current target
     * type and minutes attached.
     */
    fun onDiyClick(view: View) {
        trackEvent("n_works_found_DIY")
        CanvasSizeDialog(
            baseActivity,
            ListenerForwarder(this)
        ).show()
    }

    /**
     * The picker opens on the current exercise type and minute count, and its result goes to
     * applyTargetType.
     */
    fun onTypeClick(view: View) {
        NumberPickerDialog(
            baseActivity,
            true,
            currentDrawingExercisesType,
            selectedTargetMin
        ) { drawTargetTypeBean, targetMin ->
            applyTargetType(
                drawTargetTypeBean,
                targetMin
            )
        }.show()
    }

    /**
     * The selected target follows the new type only while exercises are selected (value above 0).
     * For example, with free creation (0) selected, picking type 3 leaves the selection at 0 and
     * only changes the label and currentDrawingExercisesType to 3.
     */
    private fun applyTargetType(targetType: DrawTargetTypeBean, targetMin: Int) {
        if (currentSelectedTargetType > 0) {
            currentSelectedTargetType = targetType.type
        }
        currentDrawingExercisesType = targetType.type
        binding.type.text = targetType.desc
        selectedTargetMin = targetMin
    }

    /**
     * The loading dialog is created here and handed to the callback, which dismisses it on every
     * outcome after a copy starts.
     */
    fun onPictureClick(view: View) {
        trackEvent("n_works_found_picture")
        baseActivity.pickImage(
            ImagePickCallback(
                LoadingDialog(context),
                this
            )
        )
    }

    private fun loadDailyTargets(dailyTarget: DailyTargetBean.DailyTargetData?) {
        fetchDrawTargetTypes { list ->
            applyDailyTargetTypes(dailyTarget, list)
        }
    }

    /**
     * With presetTypeId set, an item matches when its type, as a string, equals that id. Otherwise
     * it matches the daily target's type, and a null daily target matches nothing.
     */
    private fun applyDailyTargetTypes(dailyTarget: DailyTargetBean.DailyTargetData?, list: List<DrawTargetTypeBean>) {
        val match = list.firstOrNull { item ->
            if (presetTypeId == null) {
                dailyTarget != null && item.type == dailyTarget.type
            } else {
                item.type.toString() == presetTypeId
            }
        }
        // With no match, or a match of type 0 or less, a random type fills the label and free
        // creation is selected. This needs a non-empty list, because Random.nextInt(0, 0) throws.
        if (match == null || match.type <= 0) {
            val random = list[Random.nextInt(
                0,
                list.size
            )]
            binding.type.text = random.desc
            currentDrawingExercisesType = random.type
            updateSelection(binding.creativeFreedom)
        } else {
            // updateSelection runs before currentDrawingExercisesType is set, so it briefly stores
            // the old type. The assignment below replaces it.
            binding.type.text = match.desc
            updateSelection(binding.drawingExercises)
            currentDrawingExercisesType = match.type
        }
        // Overwrites what updateSelection stored: the matched type, or 0 when nothing matched.
        currentSelectedTargetType = match?.type ?: 0
    }

    fun onCreativeFreedomClick(view: View) {
        updateSelection(binding.creativeFreedom)
    }

    fun onDrawingExercisesClick(view: View) {
        updateSelection(binding.drawingExercises)
    }

    /**
     * onFileReady carries an imported image with its display size, and onInfoConfirmed carries a
     * chosen canvas size.
     */
    interface Listener {
        fun onFileReady(file: File, toolsInfo: PofiCreateOpenToolsInfo)

        fun onInfoConfirmed(toolsInfo: PofiCreateOpenToolsInfo)
    }

    class ImagePickCallback(private val loadingDialog: LoadingDialog, private val drawTargetView: DrawTargetView) : BaseActivity.OnFileSelectedListener {
        override fun onFileSelected(uri: Uri?) {
            // A null uri, as when the picker returns nothing, ends here before the loading dialog
            // is shown.
            if (uri == null) return
            loadingDialog.show()
            // This path is used as a directory. Each copy inside it is named by the current time
            // in milliseconds plus the picked file's name after removeDots.
            val file = File(drawTargetView.context.cacheDir, "canvas_form_image_file")
            file.mkdirs()
            // Copies are capped at 30 MB, converted to bytes.
            uri.copyUriToFile(
                drawTargetView.context,
                SizeConverter.convert(30L, SizeConverter.SizeUnit.MB_MEGA_BYTE, SizeConverter.SizeUnit.BYTE),
                File(file, "${System.currentTimeMillis()}.${uri.getFileName().orEmpty().removeDots()}")
            ) { fileCopyStatus ->
                onFileCopied(loadingDialog, drawTargetView, fileCopyStatus)
            }
        }

        private fun onFileCopied(loadingDialog: LoadingDialog, drawTargetView: DrawTargetView, fileCopyStatus: FileCopyStatus) {
            val file = fileCopyStatus.file
            // Code 0 means the copy succeeded. Any other code, no file or a file that is no
            // picture shows the import failure toast.
            if (fileCopyStatus.code != 0 || file == null) {
                loadingDialog.dismiss()
                ToastHelper.getInstance().showText(getLocalizedString(R.string.import_image_fail))
                return
            }
            // When the file has no orientation tag, the value defaults to 1.
            val attributeInt: Int = ExifInterface(file).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, 1
            )
            val toolsInfo: PofiCreateOpenToolsInfo =
                PofiCreateOpenToolsInfo()
            // The whole image is decoded only to read its size. A null result sends the same
            // failure toast.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
            if (bitmap == null) {
                loadingDialog.dismiss()
                ToastHelper.getInstance().showText(getLocalizedString(R.string.import_image_fail))
                return
            }
            toolsInfo.width = bitmap.width.toFloat()
            toolsInfo.height = bitmap.height.toFloat()
            // EXIF orientations 5 to 8 are rotated by 90 degrees, so width and height swap
            if (arrayOf(5, 6, 7, 8).contains(attributeInt)) {
                toolsInfo.width = bitmap.height.toFloat()
                toolsInfo.height = bitmap.width.toFloat()
            }
            // The dialog is dismissed before the callback. For example, a 4000x3000 photo with
            // orientation 6 is reported as 3000 wide and 4000 high.
            loadingDialog.dismiss()
            drawTargetView.listener?.onFileReady(file, toolsInfo)
        }
    }

    /**
     * Passes results to the panel's listener at the moment they arrive, so a listener set later
     * still receives them.
     */
    class ListenerForwarder(private val outer: DrawTargetView) : Listener {
        override fun onFileReady(file: File, toolsInfo: PofiCreateOpenToolsInfo) {
            val listener = outer.listener
            if (listener != null) {
                listener.onFileReady(file, toolsInfo)
            }
        }

        /**
         * The target type and minutes are written onto the caller's toolsInfo when it is
         * confirmed, not when the dialog opened. Nothing is written when there is no listener.
         */
        override fun onInfoConfirmed(toolsInfo: PofiCreateOpenToolsInfo) {
            val listener = outer.listener
            if (listener != null) {
                toolsInfo.drawTargetType = outer.currentSelectedTargetType
                toolsInfo.drawTargetMin = outer.selectedTargetMin
                listener.onInfoConfirmed(toolsInfo)
            }
        }
    }

    /**
     * Only the screen-sized first item is recomputed. This runs only on tablets, so, as in
     * onLayoutReady, no status bar height is subtracted.
     */
    private fun adjustRecyclerLayout() {
        val adapter = binding.itemList.adapter
        if (adapter is CreateCanvasAdapter) {
            (adapter.items[0]).width = getRealScreenSize(context)[0]
            (adapter.items[0]).height = getRealScreenSize(context)[1] - dpToPxInt(50f, context)
            // Rebinds only the first row.
            adapter.notifyItemRangeChanged(0, 1)
        }
    }

    /**
     * Acts as a toggle. Tapping the button that is already selected highlights neither button and
     * resets the state to -1. Otherwise free creation stores 0 and exercises store
     * currentDrawingExercisesType. For example, a state of 4 plus a tap on exercises gives -1, and
     * a tap on free creation then gives 0.
     */
    private fun updateSelection(textView: TextView) {
        var selectedView = textView
        if (currentSelectedTargetType == 0 && selectedView == binding.creativeFreedom ||
            currentSelectedTargetType > 0 && selectedView == binding.drawingExercises
        ) {
            // importImage is neither button, so every highlight check below fails and both buttons
            // draw unselected.
            selectedView = binding.importImage
            currentSelectedTargetType = -1
        } else {
            currentSelectedTargetType = if (selectedView == binding.creativeFreedom) {
                0
            } else {
                currentDrawingExercisesType
            }
        }

        // A selected button is drawn at 0.55 white alpha with black text, and an unselected one at
        // 0.1 with white text.
        binding.creativeFreedom.background = createRoundedGradient(
            withAlpha(
                Color.WHITE,
                if (selectedView == binding.creativeFreedom) {
                    0.55f
                } else {
                    0.1f
                },
            ),
            dpToPxFloat(16f, context)
        )

        binding.drawingExercises.background = createRoundedGradient(
            withAlpha(
                Color.WHITE,
                if (selectedView == binding.drawingExercises) {
                    0.55f
                } else {
                    0.1f
                },
            ),
            dpToPxFloat(16f, context)
        )

        binding.creativeFreedom.setTextColor(if (selectedView == binding.creativeFreedom) Color.BLACK else Color.WHITE)
        binding.drawingExercises.setTextColor(if (selectedView == binding.drawingExercises) Color.BLACK else Color.WHITE)

        // The type label and icon turn dark only while exercises are selected, and stay light in
        // every other state.
        binding.type.setTextColor(
            if (selectedView == binding.drawingExercises) {
                withAlpha(Color.BLACK, 0.55f)
            } else {
                withAlpha(Color.WHITE, 0.55f)
            }
        )

        binding.iv.setTintColor(
            if (selectedView == binding.drawingExercises) withAlpha(
                Color.BLACK,
                0.55f
            ) else withAlpha(Color.WHITE, 0.55f)
        )
    }

    /**
     * Inflated from this panel's own context, with no parent.
     */
    override fun getViewBinding(): DetailPanelBinding = DetailPanelBinding.inflate(LayoutInflater.from(context))
}
