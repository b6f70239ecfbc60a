/*
 * Builds the add-material panels of the paint screen and turns a chosen image into a Cocos image
 * layer. Navigation runs from showMaterialMenu to the category list, then a paged list of
 * purchased packages, then the images of one package. Each panel inflates a recycler into
 * bigBottomContent and shows it either as a tablet plane or, on phones, in the idle frame layout.
 * Every chosen file ends in applyImageLayerWithOrientation, which reads the EXIF orientation, then
 * adds or replaces a layer on the GL thread and afterwards starts a transform or refreshes the
 * toolbars. Paging state lives in the object, so it is shared by every list load.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.common.isTablet
import app.ui.adapter2.IconAdapter
import app.ui.adapter2.ItemListAdapter
import android.Manifest
import android.content.ClipData
import android.content.pm.PackageManager
import android.graphics.PointF
import android.view.View
import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.net.data.CreateIndexCategoryBean
import com.fenredex.paint.net.data.TryBrushResourceBean
import com.fenredex.paint.net.data.WishlistBean
import com.renlefen.data.LayerModel
import com.renlefen.data.convertData
import app.common.DownloadManager
import app.common.GsonHolder
import app.common.ToastHelper
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import drag.DragShadow
import app.ui.base.BaseItemAdapter
import app.paint.layer.FeatureFlags
import com.google.gson.reflect.TypeToken
import app.api.PaintApi
import app.api.ResponseCallback
import app.ui.popup.DynamicFunctionPopup
import app.ui.adapter.ToolsAdapter
import app.view.StringUtils as TextSplitter
import java.io.File
import java.util.UUID
import kotlin.math.roundToInt
import app.common.isLoggedIn

object MaterialPanelHelper {

    /**
     * Holds the last page whose response was applied; onScrolled asks for this value plus one.
     */
    private var pageIndex = 0
    /**
     * Regenerated on every first-page load, so responses tagged with an older id are ignored.
     */
    private var batchId: String = ""
    /**
     * Holds batchId_page of the latest request, and while it contains the current batchId no
     * further page is requested.
     */
    private var lastBatchKey: String = ""

    fun setPageIndex(value: Int) { pageIndex = value }
    fun setLastBatchKey(value: String) { lastBatchKey = value }
    fun getBatchId(): String = batchId
    fun getPageIndex(): Int = pageIndex

    /**
     * Shows the two bundled head-model images. Tapping an already selected item offers an Add
     * popup, and a long press starts a drag.
     */
    private fun PaintActivity.addDefaultMaterial() {
        // Each pushed panel raises backStackDepth by one, and applyImageLayer resets it to 0 on
        // phones.
        backStackDepth = this.backStackDepth + 1
        val panelBig = binding.bigBottomContent
        // This local binding shadows the activity's binding from here on, so binding.root below
        // means the inflated recycler layout.
        val binding = inflateToolRecyclerBinding(this, panelBig)
        val rcy = binding.recyclerView
        val adapter = ToolsAdapter(this).apply {
            setVisible(true)
            // The fourth value is the full image path; it returns as data.flag and is cast to
            // String when the item is added.
            setItems(
                ToolsAdapter.ToolsAddData(
                    MaterialAssets.resolve(this@addDefaultMaterial, "default_material/icon/male_head_model.png"),
                    getLocalizedString(R.string.male_head),
                    100,
                    MaterialAssets.resolve(this@addDefaultMaterial, "default_material/male_head_model.png")
                ),
                ToolsAdapter.ToolsAddData(
                    MaterialAssets.resolve(this@addDefaultMaterial, "default_material/icon/female_head_model.png"),
                    getLocalizedString(R.string.female_head),
                    100,
                    MaterialAssets.resolve(this@addDefaultMaterial, "default_material/female_head_model.png")
                )
            )
            setListener(object : ToolsAdapter.ItemActionListenerAdapter() {
                // Plain taps do nothing; only a tap on the item that is already selected acts.
                override fun onItemTapped(view: View, selected: Boolean, item: ToolsAdapter.ToolsAddData) {
                }

                override fun onSelectedItemTapped(v: View, data: ToolsAdapter.ToolsAddData, position: Int) {
                    DynamicFunctionPopup(this@apply.getContext(), true, true,
                        DynamicFunctionPopup.DynamicFunctionData(getLocalizedString(R.string.add), {
                            // The layer limit is checked only when adding, since replacing updates
                            // an existing layer and the count does not grow.
                            val replace = isReplacePresent()
                            if (!replace && checkLayerLimitReached()) return@DynamicFunctionData Unit
                            applyImageLayerWithOrientation(replace, data.flag as String)
                        }, DynamicFunctionPopup.PopupProperty.None, false)
                    ).showAtAnchor(v)
                }

                override fun onItemLongPressed(v: View, location: PointF, data: ToolsAdapter.ToolsAddData, position: Int): Boolean {
                    // The item itself travels as the drag's local state, and the clip text marks
                    // it as comic_image_layer.
                    v.startDragAndDrop(
                        ClipData.newPlainText("", "comic_image_layer"),
                        DragShadow(v, location), data, 0
                    )
                    return true
                }
            })
        }


        rcy.adapter = adapter
        // Tablets show the panel as a plane anchored at the bottom recycler; phones put it into
        // the idle frame and swap the idle and work layouts.
        if (isTablet()) {
            PaintPlaneManager.showPlane(
                activity = this,
                mode = PaintMode.AddMaterial,
                anchor = PanelAnchor.BotRcy,
                contentView = binding.root
            )
        } else {
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(binding.root)
            swapIdleWorkLayout()
        }
    }

    /**
     * True when the toolbar holds a view tagged replace; the menu and package items use this to
     * choose between replacing the current layer and adding a new one.
     */
    private fun PaintActivity.isReplacePresent(): Boolean {
        return binding.toolbar.findViewWithTag<View>("replace") != null
    }

    fun PaintActivity.showMaterialMenu() {
        val panelBig = binding.bigBottomContent
        val binding = inflateToolRecyclerBinding(this, panelBig)
        val rcy = binding.recyclerView

        // The mode is read once, when the menu is built, so every entry keeps it even if the
        // toolbar changes later.
        val replace = isReplacePresent()

        val arr = arrayOf(
            BaseItemAdapter.Item(
                icon = R.drawable.select_photo_black24,
                label = getLocalizedString(R.string.gallery)
            ) {
                // Replacing skips the limit check; adding stops here with a toast once the image
                // layer limit is reached.
                if (replace) {
                    this.pickImage(GalleryImportCallback(this, replace))
                } else {
                    if (checkLayerLimitReached()) return@Item
                    this.pickImage(GalleryImportCallback(this, replace))
                }
            },
            BaseItemAdapter.Item(
                icon = R.drawable.photo_camera_black24,
                label = getLocalizedString(R.string.take_photo)
            ) {
                // The same rule applies to the camera, and the permission flow starts only after
                // the limit check passes.
                if (replace) {
                    takePhotoWithPermission(this, replace)
                } else {
                    if (checkLayerLimitReached()) return@Item
                    takePhotoWithPermission(this, replace)
                }
            },
            BaseItemAdapter.Item(
                icon = R.drawable.emptyicon,
                label = getLocalizedString(R.string.empty_layer),
                iconClick = { ToastHelper.getInstance().showText(getLocalizedString(R.string.cutout_replace_unsupport)) }
            ) {
            },
            BaseItemAdapter.Item(
                icon = R.drawable.choose_material_icon,
                label = getString(R.string.purchased_material_package)
            ) {
                showCategoryList()
            },
            BaseItemAdapter.ItemWithTag(
                icon = R.drawable.cutout_big_icon,
                tag = R.drawable.cutout_small_icon,
                label = getString(R.string.cutout_material),
                iconClick = if (replace) {
                    { _ -> ToastHelper.getInstance().showText(getLocalizedString(R.string.cutout_replace_unsupport)) }
                } else null,
                iconLongClick = {
                    if (!isLoggedIn()) return@ItemWithTag
                    if (checkLayerLimitReached()) return@ItemWithTag
                    this.pickImage(FileImportCallback(this))
                }
            )
        )

        rcy.adapter = IconAdapter(this, arr)
        if (isTablet()) {
            PaintPlaneManager.showPlane(
                activity = this,
                mode = PaintMode.AddMaterial,
                anchor = PanelAnchor.TopRcy,
                contentView = binding.root,
                title = getString(R.string.add_material)
            )
        } else {
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(binding.root)
            swapIdleWorkLayout()
        }
    }



    /**
     * Runs takePhoto and hands the result to GalleryImportCallback, so camera and gallery share
     * one copy-and-apply path.
     */
    fun PaintActivity.importImage(replace: Boolean) {
        takePhoto(GalleryImportCallback(this, replace))
    }

    /**
     * On grant, CameraPermissionCallback calls importImage with the same replace flag; on denial
     * it shows the settings dialog.
     */
    private fun requestCameraPermission(activity: PaintActivity, replace: Boolean) {
        activity.requestPermissions(
            CameraPermissionCallback(activity, replace),
            Manifest.permission.CAMERA
        )
    }

    private fun takePhotoWithPermission(activity: PaintActivity, replace: Boolean) {
        // Without camera permission, an explanation dialog comes first, and only its OK button
        // sends the system request. With permission already granted, the photo starts at once.
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            val dialog = AccentConfirmDialog(activity, true,
                onOkClick = {
                    requestCameraPermission(activity, replace)
                })
            dialog.binding.run {
                textOne.text = getLocalizedString(R.string.camera_permission_title)
                textTwo.text = getLocalizedString(R.string.camera_permision_confirm)
                // textThree only dismisses the dialog, so no request is sent.
                textThree.setOnClickListener { dialog.dismiss()
                }
            }
            dialog.show()
        } else {
            activity.importImage(replace)
        }
    }

    /**
     * The panel is shown right away, but the adapter is attached only when getIndexCategories
     * succeeds, so the list stays empty on error.
     */
    fun PaintActivity.showCategoryList() {
        backStackDepth = this.backStackDepth + 1
        val panelBig = binding.bigBottomContent
        val binding = inflateToolRecyclerBinding(this, panelBig)
        val rcy = binding.recyclerView

        val pofiApi = PaintApi.getInstance()
        pofiApi.getIndexCategories(1, object : ResponseCallback<CreateIndexCategoryBean>(
            CreateIndexCategoryBean::class.java) {
            override fun onError(msg: String) {
                super.onError(msg)
            }

            override fun onSuccess(response: CreateIndexCategoryBean) {
                super.onSuccess(response)
                // The fixed first entry opens the bundled head models through addDefaultMaterial.
                val arr = arrayListOf(
                    BaseItemAdapter.Item(
                        icon = null,
                        label = getLocalizedString(R.string.brush)
                    ) {
                        addDefaultMaterial()
                    }
                )

                val adapter = ItemListAdapter(this@showCategoryList, arr,).apply {
                                // Here setVisible takes isTablet(), while the other panels pass
                                // true.
                                setVisible(isTablet())
                }

                // Each category with parent 2 becomes a clickable entry; the first of them is skipped.
                var first = true
                // Example: categories A, B, C, D with parents 2, 2, 3, 2 give the list Brush, B,
                // D.
                for (category in response.data) {
                    if (category.parent == 2L) {
                        if (first) {
                            first = false
                            continue
                        } else {
                            adapter.getItems().add(
                                BaseItemAdapter.Item(
                                    icon = null,
                                    label = category.name
                                ) {
                                    adapter.setSelectedPosition(-1)
                                    // Each entry passes its category id as cid to the
                                    // purchased-package list.
                                    showMaterialList(category.name, category.id)
                                }
                            )
                        }
                    }
                }
                // The adapter is refreshed once, after all items are appended, and only then
                // attached to the recycler.
                adapter.notifyChanged()
                rcy.adapter = adapter
            }
        })

        if (isTablet()) {
            PaintPlaneManager.showPlane(
                activity = this,
                mode = PaintMode.AddMaterial,
                anchor = PanelAnchor.TopRcy,
                contentView = binding.root,
                title = getLocalizedString(R.string.purchased_material_package)
            )
        } else {
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(binding.root)
            swapIdleWorkLayout()
        }
    }

    /**
     * Show the images of the selected material package.
     */
    private fun PaintActivity.showMaterialPackages(name: String, cid: Long) {
        val panelBig = binding.bigBottomContent
        val binding = inflateToolRecyclerBinding(this, panelBig)
        val rcy = binding.recyclerView

        // Items come only from loadTryBrushes, which sets the cover URL as both icon and flag, so
        // the flag is the file that gets downloaded.
        val adapter = ToolsAdapter(this).apply {
            setVisible(true)
            setListener(object : ToolsAdapter.ItemActionListenerAdapter() {
                override fun onItemTapped(view: View, selected: Boolean, item: ToolsAdapter.ToolsAddData) {
                }

                override fun onSelectedItemTapped(v: View, data: ToolsAdapter.ToolsAddData, position: Int) {
                    DynamicFunctionPopup(this@apply.getContext(),
                            true, true,
                            DynamicFunctionPopup.DynamicFunctionData(getLocalizedString(R.string.add), {
                                val replace = isReplacePresent()
                                if (!replace && checkLayerLimitReached()) return@DynamicFunctionData Unit
                                // Only items whose flag is a String are added. The file is fetched
                                // through DownloadManager, and nothing happens if it comes back
                                // null.
                                val path = data.flag
                                if (path is String) {
                                    DownloadManager.INSTANCE.requestFile(path) { file ->
                                        if (file != null) {
                                            this@showMaterialPackages.applyImageLayerWithOrientation(replace, file.absolutePath)
                                        }
                                    }
                                }
                            }, DynamicFunctionPopup.PopupProperty.None, false)
                    ).showAtAnchor(v)
                }

                override fun onItemLongPressed(v: View, location: PointF, data: ToolsAdapter.ToolsAddData, position: Int): Boolean {
                    // Returning false means no drag starts from package items, unlike the bundled
                    // models.
                    return false
                }
            })
        }

        rcy.adapter = adapter

        // The package id goes to loadTryBrushes as a string, and the items arrive after the panel
        // is already shown.
        loadTryBrushes(cid.toString(), adapter)
        if (isTablet()) {
            PaintPlaneManager.showPlane(
                activity = this,
                mode = PaintMode.AddMaterial,
                anchor = PanelAnchor.BotRcy,
                contentView = binding.root
            )
        } else {
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(binding.root)
            swapIdleWorkLayout()
        }
    }

    /**
     * Show purchased packages under the selected major category.
     *
     */
    private fun PaintActivity.showMaterialList(name: String, cid: Long) {
        val panelBig = binding.bigBottomContent
        val binding = inflateToolRecyclerBinding(this, panelBig)
        val rcy = binding.recyclerView

        // The list starts empty, and loadPurchasedMaterials appends each page to it.
        val adapter = ItemListAdapter(this, arrayListOf<Any>()).apply {
            setVisible(true)
        }

        rcy.adapter = adapter
        // Load the first page after initializing the list adapter.
        loadPurchasedMaterials(cid, 1, adapter)
        rcy.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lastVisibleIndex = (rcy.layoutManager as? LinearLayoutManager)
                    ?.findLastVisibleItemPosition() ?: 0
                val itemCount = rcy.adapter?.itemCount ?: 0
                // Example: with 8 items the threshold is 6, so showing index 7 requests the next
                // page. With 0 items the threshold is 0, and nothing is requested.
                val fetchThreshold = (itemCount * 0.75).roundToInt()
                if (lastVisibleIndex > fetchThreshold) {
                    // The next page comes from the shared pageIndex, which advances only when a
                    // response is applied, so repeated scroll events ask for the same page and
                    // lastBatchKey holds them off.
                    loadPurchasedMaterials(cid, getPageIndex() + 1, adapter)
                }
            }
        })
        if (isTablet()) {
            PaintPlaneManager.showPlane(
                activity = this,
                mode = PaintMode.AddMaterial,
                anchor = PanelAnchor.TopRcy,
                contentView = binding.root,
                title = name
            )
        } else {
            currIdleFrameLayout.removeAllViews()
            currIdleFrameLayout.addView(binding.root)
            swapIdleWorkLayout()

        }

    }

    /**
     * Read the EXIF orientation of the image, then add a new image layer or replace the current one.
     */
    fun PaintActivity.applyImageLayerWithOrientation(replace: Boolean, path: String, isImportImage: Boolean = false) {
        // The orientation falls back to ORIENTATION_NORMAL when the tag is missing, and the file
        // is read on the calling thread before the GL thread is used.
        val orientation = ExifInterface(File(path)).getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        // This method adds the image layer to the Cocos layer stack.
        this.runOnGlThread {
            applyImageLayer(replace, path, orientation, isImportImage)
        }
    }

    /**
     * Runs on the GL thread, so any UI work from here is posted back with runOnUiThread.
     */
    private fun PaintActivity.applyImageLayer(replace: Boolean, path: String, orientation: Int, isImportImage: Boolean) {
        if (replace) {
            // Replacing needs the current layerTranslation; without one the call ends with no
            // change.
            val data = this.layerTranslation ?: return
            // The existing layer is updated through its layerUUID, and no count, panel or
            // follow-up step runs afterwards.
            CocosMessageBridge.updateImageLayer(data.layerUUID, path, orientation)
        } else {
            val layerId = CocosMessageBridge.addImageLayer(path, getLocalizedString(R.string.import_photo), orientation)
            // A null or empty id counts as failure, and the error toast must be posted to the UI
            // thread.
            if (layerId.isNullOrEmpty()) {
                this.runOnUiThread { showImportError() }
                return
            }
            // The stats counter rises only after a layer is actually added.
            PaintStatsCollector.addLayerCount()

            val afterImport: () -> Unit = { finishImageLayerUpdate(isImportImage) }
            // Tablets hide the plane and continue in its completion callback. Phones store the
            // follow-up with setSaveCallback instead of running it now.
            if (isTablet()) {
                // Run main thread
                this.runOnUiThread { PaintPlaneManager.hidePlane(this, animate = true) { afterImport() } }
            } else {
                this.setSaveCallback {
                    afterImport()
                }
                // Resets the panel depth that addDefaultMaterial and showCategoryList raised.
                this.backStackDepth = 0
            }
        }
    }

    private fun PaintActivity.showImportError() {
        this.topToastText(getString(R.string.cutout_task_failed))
    }

    private fun PaintActivity.finishImageLayerUpdate(isImportImage: Boolean) {
        // Imports from FileImportCallback only load the new layer's translation and refresh the
        // toolbars; other adds begin a transform.
        if (isImportImage) {
            this.runOnGlThread { prepareLayerTranslation() }
        } else {
            this.runOnGlThread { beginLayerTransform() }
            // animating is set at once on the calling thread, before the queued transform has run.
            this.animating = true
        }
    }

    /**
     * Start transforming the current layer and show the transform panel.
     */
    private fun PaintActivity.beginLayerTransform() {
        // The transform begins before the current layer is read. The converted layer is published
        // on the UI thread, and then the transform panel is shown.
        CocosMessageBridge.layerTransformBegin()
        val layerJ = CocosMessageBridge.getCurrentLayer()
        val layerData = GsonHolder.getGson().fromJson(layerJ, LayerModel::class.java)
        // A null paintArchive gives an empty archiveUuid and a null pageUuid.
        val translation = layerData.convertData(
            baseActivity = this.activity,
            archiveUuid = this.paintArchive?.archiveUUID ?: "",
            pageUuid = this.paintArchive?.resolvePageUUID(paintUUID = this.loadedUuid)
        )
        this.runOnUiThread {
            this.layerTranslation = translation
            PaintTransformPanel.setTransformPanelVisible(this, true)
        }
    }
    /**
     * Does the same read and conversion as beginLayerTransform but starts no transform, and
     * refreshes the toolbars instead of showing the transform panel.
     */
    private fun PaintActivity.prepareLayerTranslation() {
        val layerJ = CocosMessageBridge.getCurrentLayer()
        // Determine the layer element's position and size.
        val layerData = GsonHolder.getGson().fromJson(layerJ, LayerModel::class.java)
        val translation = layerData.convertData(
            baseActivity = activity,
            archiveUuid = paintArchive?.archiveUUID ?: "",
            pageUuid = paintArchive?.resolvePageUUID(paintUUID = loadedUuid)
        )
        this.runOnUiThread {
            this.layerTranslation = translation
            setupOutline()
        }
    }
    /** The toolbars of the layer now in layerTranslation, as refreshBarAsync picks them (an image layer gets the image bars). */
    private fun PaintActivity.setupOutline() = PaintToolbarKt.refreshBarAsync(this)

    /**
     * Count image layers recursively.
     */
    fun PaintActivity.countImageLayers(layers: List<LayerModel>): Int {
        // Every layer's children are visited whatever its own type. Example: a group holding two
        // images, plus one top-level cutout, gives 3.
        var s = 0
        for (myLayer in layers) {
            if (myLayer.isImage || myLayer.isCutoutImage) s++
            if (myLayer.children.orEmpty().isNotEmpty()) {
                s += countImageLayers(myLayer.children.orEmpty())
            }
        }
        return s
    }

    /**
     * Check whether the image layer budget has been reached.
     */
     fun PaintActivity.checkLayerLimitReached(): Boolean {
        // The whole layer tree is fetched from Cocos as JSON and parsed again on every check.
        val jsonStr = CocosMessageBridge.getSketchLayers()
        val modelLayers: ArrayList<LayerModel> = Gson().fromJson<ArrayList<LayerModel>>(
            jsonStr,
            object : TypeToken<ArrayList<LayerModel>>() {}.type
        )
        val count = countImageLayers(modelLayers)
        // The limit is the FeatureFlags version value itself, raised to 5 only when that value is
        // 1 and the user is VIP. Example: version 1, not VIP, one image layer gives 1 >= 1, so the
        // limit is reached.
        var currentCount = FeatureFlags.getVersion()
        if (FeatureFlags.getVersion() == 1 && this.isVip) {
            currentCount = 5
        }
        if (count >= currentCount) {
            // image_layer_limit is shown only for a limit of 1 without VIP; every other case shows
            // image_layer_limite.
            val msg = if (currentCount == 1 && !this.isVip) {
                getString(R.string.image_layer_limit)
            } else getString(R.string.image_layer_limite)
            topToastText(msg)
            return true
        }
        return false
    }
    /**
     * Load a page of purchased material packages.
     */
    private fun PaintActivity.loadPurchasedMaterials(cid: Long, page: Int, adapter: ItemListAdapter) {
        // A first page starts a new batch, so late responses from an earlier list fail the id
        // check in onSuccess.
        if (page == 1) batchId = UUID.randomUUID().toString()
        val id = batchId
        // The page is marked as loading.
        if (page > 1 && lastBatchKey.contains(id)) return
        // Example: batch ab requesting page 2 sets the key ab_2. Until a response clears it, calls
        // for any later page of ab return early, while page 1 always proceeds.
        lastBatchKey = "${getBatchId()}_$page"
        val pofiApi: PaintApi = PaintApi.getInstance()
        pofiApi.getMaterialStorage(0, cid, page, 4, -1, 0,
            object : ResponseCallback<WishlistBean>(WishlistBean::class.java) {
                override fun onSuccess(response: WishlistBean) {
                    super.onSuccess(response)
                    // Drops responses that belong to an older batch.
                    if (id != getBatchId()) return
                    for (info in response.data) { // The first cover serves as the icon.
                        // covers is comma-separated, and the first entry becomes the icon, or null
                        // when the split gives nothing.
                        val mList = TextSplitter.split(info.covers, ",")
                        adapter.getItems().add(
                            BaseItemAdapter.Item(
                                icon = mList.firstOrNull(),
                                label = info.name,
                            ) {
                                // Resolve the selected material name and ID to fetch the packaged data.
                                showMaterialPackages(info.name, info.id.toLong())
                            }
                        )
                    }
                    // Make the adapter respond immediately to newly appended data.
                    adapter.notifyChanged()

                    if (page == 1) {
                        // On the first page the first item is selected through a post to the
                        // adapter's view, and this is skipped when getView returns null.
                        adapter.getView()?.post { adapter.selectFirst() }
                    }

                    // Record the last loaded paging coordinates.
                    setPageIndex(page)
                    // Only a response of exactly 20 items clears lastBatchKey and allows the next
                    // page; any other size leaves it set, and no further pages load for this
                    // batch.
                    if (response.data.size == 20) setLastBatchKey("")
                }
            }
        )
    }
    /**
     * Load the available brushes for the package.
     */
    private fun PaintActivity.loadTryBrushes(name: String, adapter: ToolsAdapter) {
        val pofiApi: PaintApi = PaintApi.getInstance()
        // Each returned brush becomes one item, with its cover as both icon and flag, appended
        // after any items already present.
        pofiApi.getMaterialDetails(name.toString(),
            object : ResponseCallback<TryBrushResourceBean>(TryBrushResourceBean::class.java) {
                override fun onSuccess(response: TryBrushResourceBean) {
                    super.onSuccess(response)
                    for (it in response.data) {
                        adapter.addItems(
                            ToolsAdapter.ToolsAddData(it.cover, it.name, 100, it.cover)
                        )
                    }
                    adapter.notifyChanged()
                }
            }
        )

    }
}
