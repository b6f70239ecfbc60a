/*
 * Keeps the brush picker's list of brush groups and brushes in step with three sources: two
 * ObjectBox boxes, a description file under AppPaths.getConfigDir(), and the brush state held
 * behind CocosMessageBridge. brushPickerPlane inflates the panel and wires a BrushBoardAdapter
 * with group and brush listeners. It adds an ItemTouchHelper for dragging groups and EventBus
 * subscribers tied to view attachment, then mounts the panel in the idle frame on phones or as a
 * floating plane on tablets. Most edits run in the same order: the bridge call through
 * runOnGlThread, then database rows, then adapter changes posted back with runOnUiThread. The
 * weights field orders rows: groups are read sorted by it, and every insert first shifts rows at
 * or above the target weight up by one. syncBrushDatabase rebuilds rows from the description file
 * on a worker thread and then calls its callback.
 */
package com.fenredex.paint.ui.paint

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.PaintApi
import app.database.DatabaseHolder
import com.fenredex.paint.R
import com.fenredex.paint.database.toBrushGroup
import com.fenredex.paint.database.toBrushModel
import app.layers.BrushGroupAdapter as BrushBoardAdapter
import app.layers.BrushGroupAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.reflect.TypeToken
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.data.BrushDescriptionJSONBean
import com.fenredex.paint.data.PaintBrushDescriptionBean
import com.fenredex.paint.data.PaintBrushDescriptionGroupBean
import com.fenredex.paint.database.PaintBrushDB
import com.fenredex.paint.database.PaintBrushDB_
import com.fenredex.paint.database.PaintBrushGroupDB
import com.fenredex.paint.database.PaintBrushGroupDB_
import com.fenredex.paint.net.data.MaterialInfoBean
import com.fenredex.ui.widget.ColorTagPopup
import com.fenredex.ui.widget.EditorTextView
import com.renlefen.data.BrushBasicProperties
import com.renlefen.data.BrushNib
import com.renlefen.data.BrushPressure
import com.renlefen.data.BrushRandom
import com.renlefen.data.BrushTexture
import com.renlefen.data.PaintBrushDynamicRotateType
import com.renlefen.data.PaintBrushGroup
import com.renlefen.data.PaintBrushModel
import com.renlefen.ui.widget.UnitySingleSelectorView
import app.common.GsonHolder
import app.common.setOnAvoidShakeClickListener as onSafeClick
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import com.fenredex.paint.ui.dialog.NewBrushDialog
import anim.AnimationCurves as Easing
import app.camera.event.BrushIconChangedEvent
import app.camera.event.BrushListChangedEvent
import io.objectbox.Box
import io.objectbox.kotlin.greater
import io.objectbox.kotlin.greaterOrEqual
import io.objectbox.kotlin.less
import io.objectbox.kotlin.query
import io.objectbox.query.QueryBuilder
import java.io.File
import java.util.ArrayList
import java.util.Comparator
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.types.LanguageCode as LanguageType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.databinding.LayoutBrushPickerBinding
import app.ui.popup.ArrowPopup as BasePopup
import app.ui.popup.OptionsPopup
import app.ui.popup.showAt
import app.view.setElasticTouch as addPressScale
import app.view.animateGone as animateHide
import app.view.dpToPxInt
import app.view.fadeIn
import app.view.fadeOut
import app.view.StringUtils.formatDate
import app.view.recreateDir
import app.view.createRoundedGradient as roundRectDrawable
import app.view.StringUtils.split as splitString
import app.view.vibrateClick
import app.common.trackEvent
import app.common.getLocalizedString
import app.view.dpToPxFloat
import app.view.ColorKt.withAlpha
import app.common.LogKt.log
import app.paint.layer.AppPaths
import app.view.zipFolder
import app.common.isTablet
import app.common.getPreference
import app.common.setPreference
import app.common.getCurrentUid
import app.layers.setEdit
import com.fenredex.paint.ui.paint.BrushSheetSlideCallback as BrushPickerDragListener
import com.fenredex.paint.ui.paint.BrushIconLoadListener as BrushPreviewRequestListener
import com.fenredex.paint.ui.paint.BrushTryCallback as BrushGroupProductCallback
import com.fenredex.paint.ui.paint.SwatchUtils.toArgb as parseColorTag

abstract class BrushPickerPanel {

    companion object {
        // ---- BoxStore 访问 ----
        private val brushGroupBoxLazy = lazy { createBrushGroupBox() }

        private fun createBrushGroupBox(): Box<PaintBrushGroupDB> {
            val store = DatabaseHolder.store
            return store.boxFor(PaintBrushGroupDB::class.java)
        }

        private fun brushGroupBox(): Box<PaintBrushGroupDB> {
            return brushGroupBoxLazy.value
        }

        private val brushBoxLazy = lazy { createBrushBox() }

        private fun createBrushBox(): Box<PaintBrushDB> {
            val store = DatabaseHolder.store
            return store.boxFor(PaintBrushDB::class.java)
        }

        private fun brushBox(): Box<PaintBrushDB> {
            return brushBoxLazy.value
        }

        /**
         * Java-facing accessors for the same lazily created boxes that every helper below uses, so
         * all callers share one Box instance per entity type.
         */
        @JvmStatic
        fun getBrushBoxFor(): Box<PaintBrushDB> = brushBox()

        @JvmStatic
        fun getBrushGroupBoxFor(): Box<PaintBrushGroupDB> = brushGroupBox()

        // ---- 画笔组列表（按权重排序） ----
        private fun getBrushGroupListInternal(): List<PaintBrushGroupDB> {
            // Loads every group row, drops the row with the fixed key below, and sorts ascending
            // by weights. For example, rows weighted 2, 0, 1 come back as 0, 1, 2. sortedWith is
            // stable, so rows with equal weights keep the order the query returned them in.
            val box = brushGroupBox()
            val collection = box.query {}.find()
            val list = collection.toMutableList()
            // The group with this key never appears in any list built here, including the initial
            // adapter data, the fallback selection in brushPickerPlane and the rebuild after a
            // brush move.
            list.removeIf { group ->
                group.brushGroupKey == "4626bd5c-de96-4248-9462-fe1f52d3fa26"
            }
            return list.sortedWith(Comparator { o1, o2 ->
                val d1 = o1.weights
                val d2 = o2.weights
                compareValues(d1, d2)
            })
        }

        // ---- 内置画笔名称翻译映射 ----
        private val defaultNameMapping: LinkedTreeMap<String, Any> = LinkedTreeMap()

        @JvmStatic
        fun resolveBrushName(context: Context, k: String): String {
            // The mapping loads only while the map is empty. If the preference is blank or parses
            // to an empty map, every call tries to load it again.
            if (defaultNameMapping.isEmpty()) {
                loadDefaultNameMapping(context)
            }
            // Each top-level value must be a nested JSON object of language code to name; a value
            // of another type makes this cast throw. When the key has no entry at all, the key
            // itself is returned unchanged.
            val translations = defaultNameMapping[k] as LinkedTreeMap<String, Any>?
                ?: return k
            val lang = PofiApplication.currentLanguage()
            // Lookup order: the current language first, then the English entry, then the key. A
            // brush key whose translation map lacks both languages is therefore displayed as the
            // raw key.
            return translations[lang] as String? ?: translations[LanguageType.ENGLISH.code] as String? ?: k
        }

        private fun loadDefaultNameMapping(context: Context) {
            // The JSON comes from the "default_name_mapping" preference. Gson returns null for an
            // empty string, so a blank preference leaves the map empty and the function returns
            // early.
            val json = context.getPreference("default_name_mapping", "") as String
            // rawType is the plain LinkedTreeMap class, and Gson then builds nested JSON objects
            // as LinkedTreeMap too. That is why the nested cast in resolveBrushName holds.
            val type = object : TypeToken<LinkedTreeMap<String, Any>>() {}.rawType
            val parsed = GsonHolder.getGson().fromJson(json, type) as LinkedTreeMap<String, Any>? ?: return
            // Clearing before putAll replaces the whole mapping rather than merging into stale
            // entries.
            defaultNameMapping.clear()
            defaultNameMapping.putAll(parsed)
        }

        private fun loadBrushThumbnail(binding: LayoutBrushPickerBinding, uuid: String) {
            // The thumbnail path is <configDir>/brushes/<uuid>/thumbnail.png.
            // BitmapFactory.decodeFile returns null when the file cannot be decoded, and
            // setImageBitmap(null) then clears the preview.
            val thumbnail = File(File(File(File(AppPaths.getConfigDir()), "brushes"), uuid), "thumbnail.png")
            binding.brushPreview.setImageBitmap(BitmapFactory.decodeFile(thumbnail.absolutePath))
        }

        private fun withBrushBoardAdapter(
            binding: LayoutBrushPickerBinding,
            activity: PaintActivity,
            action: (BrushBoardAdapter) -> Unit
        ) {
            // Callers running through runOnGlThread use this to hop back: the action runs on the
            // UI thread only when the list's adapter is a BrushBoardAdapter; otherwise nothing
            // happens.
            val adapter = binding.brushList.adapter
            if (adapter is BrushBoardAdapter) {
                activity.runOnUiThread { action(adapter) }
            }
        }

        private fun PaintActivity.afterImportBrush(
            brushUUID: String,
            brushGroupUUID: String,
            brushDir: File,
            adapter: BrushBoardAdapter
        ) {
            // Imports one brush into an existing group. When no group row has brushGroupUUID
            // (case-sensitive), nothing is written and the adapter is untouched.
            val descriptionFile = File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName())
            val groups = brushGroupBox().query()
                .equal(PaintBrushGroupDB_.brushGroupKey, brushGroupUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build().find()
            if (groups.isNotEmpty()) {
                // BrushAnimHelper.fromFiles builds the new row from the description file and the
                // brush's own brush.json, tagged with the group's row id.
                val dbItem = BrushAnimHelper.fromFiles(brushUUID, groups.first().id, descriptionFile, File(brushDir, "brush.json"))
                // Makes room before inserting. Every brush row whose weights is at or above the
                // new row's is bumped by one; for example, existing weights 0, 1, 2 with a new
                // weight of 0 become 1, 2, 3, and the new row then takes 0. The query has no group
                // condition.
                val affected = brushBox().query().greaterOrEqual(PaintBrushDB_.weights, dbItem.weights).build().find()
                for (db in affected) {
                    db.weights = db.weights + 1
                }
                brushBox().put(affected)
                val id = brushBox().put(dbItem)
                // The current brush id is read on the calling thread before posting, so the UI
                // block reselects the brush that was current at import time.
                val currentBrushId = CocosMessageBridge.getCurrentBrushId()
                runOnUiThread {
                    // The adapter shows the brush at position 0. Reselection waits 200 ms after
                    // the insert, using the root view's handler.
                    adapter.insertBrush(0, dbItem.toBrushModel(id))
                    binding.root.postDelayed({ adapter.selectBrush(currentBrushId) }, 200L)
                }
            }
        }

        /**
         * Java entry point; a null adapter updates only the database.
         */
        @JvmStatic
        fun importBrushGroupFromDescription(activity: PaintActivity, brushGroupUUID: String, adapter: BrushBoardAdapter?) =
            activity.afterImportBrushGroup(brushGroupUUID, adapter)

        /**
         * Java entry point that forwards to afterImportBrush; the adapter is required here.
         */
        @JvmStatic
        fun importBrushIntoGroup(activity: PaintActivity, brushUUID: String, brushGroupUUID: String, brushDir: File, adapter: BrushBoardAdapter) =
            activity.afterImportBrush(brushUUID, brushGroupUUID, brushDir, adapter)

        @JvmStatic
        fun PaintActivity.afterImportBrushGroup(brushGroupUUID: String, adapter: BrushBoardAdapter?) {
            // Inserts one group listed in the description file. The group's position in the
            // description's groups list becomes its weight. readText throws if the description
            // file is absent, and nothing is written when the uuid is not listed.
            val descriptionFile = File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName())
            val gson = GsonHolder.getGson()
            val description = gson.fromJson(descriptionFile.readText(), PaintBrushDescriptionBean::class.java)
            val groupBean = description.groups.firstOrNull { it.uuid == brushGroupUUID }
            val index = description.groups.indexOfFirst { it.uuid == brushGroupUUID }
            if (groupBean != null && index != -1) {
                // Groups at or above the index move up first so the new row's weight is unique.
                // For example, with index 2, weights 0, 1, 2, 3 become 0, 1, 3, 4, and the new
                // group takes 2.
                val affected = brushGroupBox().query().greaterOrEqual(PaintBrushGroupDB_.weights, index).build().find()
                for (db in affected) {
                    db.weights = db.weights + 1
                }
                brushGroupBox().put(affected)
                // Id 0 tells ObjectBox to insert a new row; put returns the assigned id, which
                // becomes the groupId of the brushes below. Only default groups get the localized
                // name.
                val db = PaintBrushGroupDB(
                    0L,
                    if (groupBean.isDefault) resolveBrushName(activity, groupBean.name) else groupBean.name,
                    groupBean.uuid,
                    groupBean.isDefault,
                    groupBean.productId,
                    index,
                    groupBean.author,
                    groupBean.createTime
                )
                val id = brushGroupBox().put(db)
                // A snapshot of all brush rows, taken after the group insert. updateBrushesOfGroup
                // uses it to choose between updating an existing row and creating one per brush
                // key.
                val brushDBAll = brushBox().query {}.find()
                updateBrushesOfGroup(groupBean, id, brushDBAll)
                val currentBrushId = CocosMessageBridge.getCurrentBrushId()
                if (adapter != null) {
                    runOnUiThread {
                        // The group is inserted at the same index it was given as weight, so
                        // adapter order matches the sorted database order.
                        adapter.addGroupAt(index, db.toBrushGroup(brushBox(), id))
                        binding.root.postDelayed({ adapter.selectBrush(currentBrushId) }, 200L)
                    }
                }
            }
        }

        // 按描述文件中某个画笔组的画笔列表，新建或更新数据库中的画笔
        @JvmStatic
        fun PaintActivity.updateBrushesOfGroup(
            group: PaintBrushDescriptionGroupBean,
            brushGroupId: Long,
            brushDBAll: List<PaintBrushDB>,
            copiedIndexes: Array<Int>? = null
        ) {
            // Each group entry is a string list: [0] the brush key and folder name, [1] a fallback
            // name, [3] an optional "hidden" marker. The entry's position in the list becomes the
            // brush's weights. When copiedIndexes is given the call is in copy mode: only brushes
            // at those positions count as official for naming, and the author and createTime are
            // replaced by the current uid and the current time in seconds.
            val brushesDir = File(File(AppPaths.getConfigDir()), "brushes")
            (group.brushes ?: ArrayList()).forEachIndexed { index, brushInfo ->
                val db = brushDBAll.firstOrNull { it.brushKey == brushInfo[0] }
                val brushJson = File(File(brushesDir, brushInfo[0]), "brush.json")
                // brush.json lives at brushes/<key>/brush.json. A file that cannot be read throws
                // here and stops the loop, so brushes later in the list are not processed.
                val bean = Gson().fromJson(brushJson.readText(Charsets.UTF_8), BrushDescriptionJSONBean::class.java)

                // Every property object starts from a fresh default instance, and each field takes
                // the JSON value only when it is non-null. An absent key therefore resets that
                // field to the default and does not keep the stored value.
                val properties = BrushBasicProperties()
                properties.opacity = bean.opacity ?: properties.opacity
                properties.maxSize = bean.maxSize ?: properties.maxSize
                properties.minSize = bean.minSize ?: properties.minSize
                properties.spacing = bean.spacing ?: properties.spacing
                properties.streamLine = bean.smoothing ?: properties.streamLine
                properties.smudgeStrength = bean.smudgeStrength ?: properties.smudgeStrength

                val nib = BrushNib()
                nib.enableImageSource = bean.shape?.enable ?: false
                nib.imageSource = bean.shape?.image ?: nib.imageSource
                nib.useColor = bean.shape?.withColor ?: nib.useColor
                nib.ignoreEdge = bean.shape?.ignoreEdge ?: nib.ignoreEdge
                nib.hardness = bean.hardness ?: nib.hardness
                nib.roundness = bean.roundness ?: nib.roundness
                nib.count = bean.num ?: nib.count
                nib.scatter = bean.numRand ?: nib.scatter
                nib.angle = bean.rotation ?: nib.angle
                val rotateType = bean.rotationDynamic
                // rotationDynamic maps 0 to CLOSE, 1 to WITH_HANDWRITING_DIRECTION and 2 to
                // WITH_TILT_DIRECTION_OF_THE_PEN. Any other number, or null, keeps the default.
                // For example, 1.0 selects the handwriting direction.
                nib.brushDynamicRotateType = when (rotateType) {
                    0.0f -> PaintBrushDynamicRotateType.CLOSE
                    1.0f -> PaintBrushDynamicRotateType.WITH_HANDWRITING_DIRECTION
                    2.0f -> PaintBrushDynamicRotateType.WITH_TILT_DIRECTION_OF_THE_PEN
                    else -> nib.brushDynamicRotateType
                }
                nib.alignGrid = bean.alignWithGrid ?: nib.alignGrid

                val texture = BrushTexture()
                texture.enableImageSource = bean.grain?.enable ?: false
                texture.imageSource = bean.grain?.image ?: texture.imageSource
                texture.colorReverse = bean.grain?.invert ?: texture.colorReverse
                texture.offsetRandom = bean.grain?.offsetRand ?: texture.offsetRandom
                texture.depth = bean.grain?.depth ?: texture.depth
                texture.scale = bean.grain?.scale ?: texture.scale
                texture.lightness = bean.grain?.brightness ?: texture.lightness
                texture.contrast = bean.grain?.contrast ?: texture.contrast

                // Three pressure sets come from the same builder. The main set reads the top-level
                // touch and stylus fields. stylusPressure is built from erasePressure and stored
                // as eraserPressure. touchPressure is built from smudgePressure and stored as
                // smudgePressure.
                val pressure = BrushGroupUpdater.buildBrushPressure(bean.touch, bean.stylus)
                val stylusPressure = BrushGroupUpdater.buildBrushPressure(bean.erasePressure?.touch, bean.erasePressure?.stylus)
                val touchPressure = BrushGroupUpdater.buildBrushPressure(bean.smudgePressure?.touch, bean.smudgePressure?.stylus)

                val random = BrushRandom()
                random.size = bean.sizeRand ?: random.size
                random.flow = bean.flowRand ?: random.flow
                random.angle = bean.rotationRand ?: random.angle
                random.spacing = bean.spacingRand ?: random.spacing
                random.jitter = bean.jitterRand ?: random.jitter
                random.hue = bean.hueRand ?: random.hue
                random.saturation = bean.satRand ?: random.saturation
                random.lightning = bean.valRand ?: random.lightning

                // The JSON name wins over the list's fallback name. localizedName is resolved only
                // as a candidate; it is used just for official brushes.
                var brushName = bean.name ?: brushInfo[1]
                val applicationContext = PofiApplication.instance().applicationContext
                val localizedName = resolveBrushName(applicationContext, brushName)
                // Outside copy mode, official means the JSON default flag. In copy mode, position
                // decides: with copiedIndexes [0, 1, 2], index 1 is official and index 5 is not.
                var isOfficial = bean.default ?: false
                if (copiedIndexes != null) {
                    isOfficial = copiedIndexes.contains(index)
                }
                if (copiedIndexes != null && isOfficial) {
                    // In copy mode the copied official brushes are renamed on the bridge side to
                    // their localized names. A null JSON uuid is passed as "".
                    CocosMessageBridge.renameBrush(bean.uuid ?: "", localizedName)
                }
                // A blank icon stays "". Any other icon is stored as an absolute path built from
                // the config dir and the JSON value.
                var iconPath = bean.icon ?: ""
                if (db == null) {
                    val box = brushBox()
                    if (isOfficial) {
                        brushName = localizedName
                    }
                    // A non-blank icon in brush.json is relative to the brush root, so it is
                    // joined to File(AppPaths.getConfigDir()). A blank icon is stored as "".
                    if (!iconPath.isBlank()) {
                        iconPath = AppPaths.getConfigDir() + File.separator + (bean.icon ?: "")
                    }
                    // hidden is true only when the fourth list item equals "hidden" ignoring case.
                    // getOrNull makes shorter lists read as not hidden. toolType defaults to 1 and
                    // productType to -1.
                    val brushKey = brushInfo[0]
                    box.put(
                        PaintBrushDB(
                            0L,
                            iconPath,
                            brushName,
                            brushKey,
                            index,
                            parseColorTag(bean.colorTag),
                            brushGroupId,
                            properties,
                            nib,
                            texture,
                            pressure,
                            stylusPressure,
                            touchPressure,
                            random,
                            bean.default ?: false,
                            brushInfo.getOrNull(3).equals("hidden", true),
                            bean.toolType ?: 1,
                            bean.productType ?: -1,
                            if (copiedIndexes != null) this.getCurrentUid().toString() else bean.author,
                            if (copiedIndexes != null) System.currentTimeMillis() / 1000 else bean.createTime
                        )
                    )
                } else {
                    // Updates the existing row in place and keeps its id and brushKey. productType
                    // is not rewritten here, while the official flag still follows the JSON
                    // default and not copy mode.
                    val box = brushBox()
                    db.brushName = if (isOfficial) localizedName else brushName
                    if (!iconPath.isBlank()) {
                        iconPath = AppPaths.getConfigDir() + File.separator + (bean.icon ?: "")
                    }
                    db.icon = iconPath
                    db.weights = index
                    db.groupId = brushGroupId
                    db.basicProperties = properties
                    db.brushNib = nib
                    db.brushTexture = texture
                    db.brushPressure = pressure
                    db.eraserPressure = stylusPressure
                    db.smudgePressure = touchPressure
                    db.brushRandom = random
                    db.isOfficialBrush = bean.default ?: false
                    db.colorTag = parseColorTag(bean.colorTag)
                    db.isHidden = brushInfo.getOrNull(3).equals("hidden", true)
                    db.toolType = bean.toolType ?: 1
                    db.author = if (copiedIndexes != null) this.getCurrentUid().toString() else bean.author
                    db.createTime = if (copiedIndexes != null) System.currentTimeMillis() / 1000 else bean.createTime
                    box.put(db)
                }
            }
        }

        /**
         * Builds and mounts the picker. It chooses the starting group, configures the tabs and the
         * add button, attaches the adapter with its listeners, drag support and event
         * subscriptions, then places the panel for phone or tablet. Call it from a thread that may
         * touch views, since inflation and most setup run on the calling thread.
         */
        @JvmStatic
        fun PaintActivity.brushPickerPlane() {
            // The last group whose key equals the saved preference (default "basic_brush") is
            // chosen; otherwise the first group by weight is used. Indexing [0] needs at least one
            // visible group.
            val lastSelectedGroup = getBrushGroupListInternal().lastOrNull {
                it.brushGroupKey == this.getPreference("paint_brush_last_selected_board_key", "basic_brush")
            } ?: getBrushGroupListInternal()[0]
            runOnUiThread {
                // OR-ing 2 sets that bit in canScrollLevelEnable and leaves the other bits as they
                // were; for example, a value of 1 becomes 3.
                binding.expandView.canScrollLevelEnable =
                    binding.expandView.canScrollLevelEnable or 2
            }
            val brushPickerBinding = LayoutBrushPickerBinding.inflate(LayoutInflater.from(this))
            // Tab order is brush, smudge, eraser. The brushMode-to-tab mapping below and
            // onBrushTypeTabSelected both depend on this order.
            brushPickerBinding.brushTypeSelector.addTab(getLocalizedString(R.string.brush_type_brush))
            brushPickerBinding.brushTypeSelector.addTab(getLocalizedString(R.string.brush_type_smudge))
            brushPickerBinding.brushTypeSelector.addTab(getLocalizedString(R.string.brush_type_eraser))
            brushPickerBinding.brushTypeSelector.setRadius(dpToPxFloat(16.5f, this))
            brushPickerBinding.brushTypeSelector.background = roundedTabBackground(dpToPxFloat(16.5f, this))
            brushPickerBinding.brushList.layoutManager = LinearLayoutManager(this)
            // The add button is disabled and dimmed to 0.22 alpha whenever the selected group has
            // this fixed key. The group-selected callback below applies the same rule with a 350
            // ms fade.
            brushPickerBinding.add.isEnabled = lastSelectedGroup.brushGroupKey != "771b2abb-a712-4ca5-8eaa-e2ab7039e3c0"
            val addButton: View = brushPickerBinding.add
            addButton.alpha = if (!addButton.isEnabled) 0.22f else 1.0f
            // The adapter receives the item-click handler, the starting group key, and a
            // group-selected callback that saves that group's key to the preference and
            // re-evaluates the add button. The last callback does nothing.
            val brushBoardAdapter = BrushBoardAdapter(
                this,
                { brush, showMenu, canShare, v ->
                    onBrushItemClick(brushPickerBinding, brush, showMenu, canShare, v)
                },
                lastSelectedGroup.brushGroupKey,
                { group ->
                    this.setPreference("paint_brush_last_selected_board_key", group.brushGroupKey)
                    brushPickerBinding.add.isEnabled =
                        group.brushGroupKey != "771b2abb-a712-4ca5-8eaa-e2ab7039e3c0"
                    val animator = brushPickerBinding.add.animate()
                    animator.alpha(if (!brushPickerBinding.add.isEnabled) 0.22f else 1.0f)
                    animator.setDuration(350L)
                    animator.setInterpolator(Easing.SMOOTH.interpolator())
                    animator.start()
                },
                { }
            )
            brushBoardAdapter.setGroupListener(object : BrushBoardAdapter.BrushGroupListener {
                override fun confirmDelete(data: PaintBrushGroup, onDeleted: () -> Unit) {
                    // On confirm, the group row is removed from the box immediately. The bridge
                    // removal then runs through runOnGlThread, and the current brush is reselected
                    // on the UI thread before onDeleted runs.
                    val dialog = AccentConfirmDialog(this@brushPickerPlane, true, -53200) {
                        brushGroupBox().remove(data.brushGroupId)
                        runOnGlThread {
                            CocosMessageBridge.removeBrushGroup(data.brushGroupKey)
                            log("remove brush group = " + data.brushGroupKey)
                            val currentBrushId = CocosMessageBridge.getCurrentBrushId()
                            runOnUiThread {
                                brushBoardAdapter.selectBrush(currentBrushId)
                                if (onDeleted != null) {
                                    onDeleted()
                                }
                            }
                        }
                    }
                    dialog.binding.textOne.setText(getLocalizedString(R.string.brush_group_new_title))
                    dialog.show()
                }

                // Fetches the product's material info; MaterialInfoCallback receives the result
                // along with the adapter and product id.
                override fun loadProduct(productId: Int) {
                    PaintApi.getInstance().getMaterialInfo(
                        productId.toString(),
                        MaterialInfoCallback(brushBoardAdapter, productId, MaterialInfoBean::class.java)
                    )
                }

                override fun showAbout(data: PaintBrushGroup) {
                    BrushPanels.showBrushGroupDetail(this@brushPickerPlane, data)
                }

                // The copy runs through runOnGlThread because copyBrushGroup calls the bridge and
                // then does database and file work.
                override fun copyGroup(data: PaintBrushGroup) {
                    runOnGlThread { copyBrushGroup(data, brushBoardAdapter) }
                }

                override fun resetGroup(data: PaintBrushGroup) {
                    // Reset order: the bridge resets the group, syncBrushDatabase rebuilds rows
                    // from the description file, BrushListChangedEvent is posted from the sync
                    // thread, and then the group's fresh row replaces its adapter entry on the UI
                    // thread.
                    val dialog = AccentConfirmDialog(this@brushPickerPlane, true, -53200) {
                        runOnGlThread {
                            CocosMessageBridge.resetBrushGroup(data.brushGroupKey)
                            syncBrushDatabase {
                                EventBus.getDefault().post(BrushListChangedEvent())
                                runOnUiThread {
                                    val builder = brushGroupBox().query()
                                    builder.equal(
                                        PaintBrushGroupDB_.brushGroupKey,
                                        data.brushGroupKey,
                                        QueryBuilder.StringOrder.CASE_SENSITIVE
                                    )
                                    val db = builder.build().findFirst()
                                    if (db != null) {
                                        brushBoardAdapter.replaceGroup(db.toBrushGroup(brushBox()))
                                    }
                                }
                            }
                        }
                    }
                    val context: Context = this@brushPickerPlane
                    dialog.binding.textOne.setText(context.getString(R.string.brush_import_title))
                    dialog.binding.textTwo.setText(context.getString(R.string.reset_dailog_subtitle))
                    dialog.show()
                }

                override fun updateGroup(data: PaintBrushGroup) {
                    // productId can hold several ids joined by "|". Only the first part is used,
                    // and nothing is requested when it is not a number.
                    val productId = splitString(data.productId, "|").firstOrNull()
                    val id = productId?.toIntOrNull()
                    if (id != null) {
                        PaintApi.getInstance().getMaterialInfo(
                            id.toString(),
                            BrushGroupProductCallback(
                                brushBoardAdapter, id, this@brushPickerPlane, data, brushBoardAdapter,
                                MaterialInfoBean::class.java
                            )
                        )
                    }
                }

                // This listener property always returns the fixed key, whatever group is selected
                // in the adapter.
                override val selectedGroupKey: String get() {
                    return "771b2abb-a712-4ca5-8eaa-e2ab7039e3c0"
                }
            })
            brushBoardAdapter.setBrushActionListener(object : app.layers.BrushAdapter.BrushActionListener {
                override fun onBrushRenamed(brushUUID: String, name: String) {
                    // The row is renamed by key, and then the bridge renames its current brush;
                    // the uuid passed in is not sent to the bridge.
                    val builder = brushBox().query()
                    builder.equal(PaintBrushDB_.brushKey, brushUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    val db = builder.build().findFirst()
                    if (db != null) {
                        val box = brushBox()
                        db.brushName = name
                        box.put(db)
                    }
                    runOnGlThread { CocosMessageBridge.renameCurrentBrush(name) }
                }

                override fun onShareGroup(brushGroup: PaintBrushGroup) {
                    // Sharing continues only if storage permission is already granted; otherwise
                    // the call returns with nothing shared.
                    if (!checkStoragePermission()) {
                        return
                    }
                    runOnGlThread { shareBrushGroup(brushGroup) }
                }

                override fun onBrushMoved(srcUUID: String, dstUUID: String, position: Int) {
                    // Two paths run side by side. The UI thread immediately reorders the adapter's
                    // own lists so the drop stays visible. Through runOnGlThread, the bridge
                    // applies the move, the database is resynced, and every group is rebuilt from
                    // rows and replaced in the adapter.
                    runOnGlThread {
                        CocosMessageBridge.moveBrush(srcUUID, dstUUID, position)
                        syncBrushDatabase {
                            val groupList = getBrushGroupListInternal()
                            val convertedBrushGroup = Array(groupList.size) { i ->
                                groupList[i].toBrushGroup(brushBox())
                            }
                            runOnUiThread { brushBoardAdapter.setGroups(*convertedBrushGroup) }
                        }
                    }
                    runOnUiThread { moveBrushInAdapter(position, brushBoardAdapter, srcUUID, dstUUID) }
                }

                override fun onTouchActive(editing: Boolean) {
                    brushBoardAdapter.setEditing(editing)
                }

                override fun onRenameGroup(brushGroupUUID: String, name: String) {
                    // Mirrors onBrushRenamed for groups, except that the bridge is given the group
                    // uuid explicitly.
                    val builder = brushGroupBox().query()
                    builder.equal(PaintBrushGroupDB_.brushGroupKey, brushGroupUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    val db = builder.build().findFirst()
                    if (db != null) {
                        val box = brushGroupBox()
                        db.brushGroupName = name
                        box.put(db)
                    }
                    runOnGlThread { CocosMessageBridge.renameBrushGroup(brushGroupUUID, name) }
                }
            })
            // Whenever the adapter reports a new preview brush, the thumbnail is decoded from disk
            // for that key.
            brushBoardAdapter.setOnPreviewChanged { brushKey -> loadBrushThumbnail(brushPickerBinding, brushKey) }
            // Only when no brush key has been saved does the picker ask the bridge for its current
            // brush and select it in the list.
            if ((this.getPreference("paint_last_selected_brush_key", "") as String).isBlank()) {
                runOnGlThread {
                    val currentBrushId = CocosMessageBridge.getCurrentBrushId()
                    runOnUiThread { brushBoardAdapter.selectBrush(currentBrushId) }
                }
            }
            // Initial adapter data: visible groups in weight order, each converted with its
            // brushes from the brush box.
            val groupList = getBrushGroupListInternal()
            val groups = Array(groupList.size) { i -> groupList[i].toBrushGroup(brushBox()) }
            brushBoardAdapter.setGroups(*groups)
            // The subscriber is this listener object, so EventBus registration follows the
            // preview's attachment. The isRegistered checks stop a second register, which EventBus
            // rejects, and an unregister of an object that is not registered.
            brushPickerBinding.brushPreview.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                }

                @Subscribe(threadMode = ThreadMode.MAIN)
                fun refreshBrushPreview(e: BrushListChangedEvent) {
                    // On every BrushListChangedEvent, the selected brush's thumbnail is decoded
                    // straight from disk, so a rewritten file shows up without any cache check.
                    val brushKey = brushBoardAdapter.selectedBrushKey
                    val thumbnail = File(File(File(File(AppPaths.getConfigDir()), "brushes"), brushKey), "thumbnail.png")
                    brushPickerBinding.brushPreview.setImageBitmap(BitmapFactory.decodeFile(thumbnail.absolutePath))
                }
            })
            // 画笔类型与标签页顺序不同：1 为橡皮擦（第 3 页），2 为涂抹（第 2 页）
            val tabIndex = when (brushMode) {
                1 -> 2
                2 -> 1
                else -> 0
            }
            // getTabAt returns null for an index outside the tab range, in which case no tab is
            // selected.
            val tab = brushPickerBinding.brushTypeSelector.tabLayout.getTabAt(tabIndex)
            if (tab != null) {
                brushPickerBinding.brushTypeSelector.tabLayout.selectTab(tab)
            }
            // Tab changes go through onBrushTypeTabSelected, which maps the tab back to a brush
            // purpose.
            brushPickerBinding.brushTypeSelector.setOnTabSelectedListener { index ->
                onBrushTypeTabSelected(brushPickerBinding, brushBoardAdapter, index as Int)
            }
            brushPickerBinding.brushList.adapter = brushBoardAdapter
            // Enables drag reordering of groups. fromPosition, toPosition and draggingGroupKey
            // describe a single drag; -1 and "" mean idle. They are cleared only by
            // moveGroupBefore or moveGroupAfter.
            ItemTouchHelper(object : ItemTouchHelper.Callback() {
                private var fromPosition = -1
                private var toPosition = -1
                private var draggingGroupKey = ""

                private fun moveGroupBefore(dst: PaintBrushGroup) {
                    // Places the dragged group just before dst, where dst is the group now after
                    // the drop point. Keys are matched ignoring case here.
                    val srcDb = brushGroupBox().query {
                        equal(PaintBrushGroupDB_.brushGroupKey, draggingGroupKey, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    }.findFirst()
                    val dstDb = brushGroupBox().query {
                        equal(PaintBrushGroupDB_.brushGroupKey, dst.brushGroupKey, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    }.findFirst()
                    if (srcDb != null && dstDb != null) {
                        val dstWeights = dstDb.weights
                        // Moving up (src heavier than dst): rows in [dst, src) gain one, and src
                        // takes dst's old weight. With A0 B1 C2 D3 and D dropped before B, B and C
                        // become 2 and 3 and D becomes 1. Moving down: rows in (src, dst) lose
                        // one, and src takes dst minus one. With A dropped before D, B and C
                        // become 0 and 1 and A becomes 2.
                        val movingUp = srcDb.weights > dstWeights
                        val affected = brushGroupBox().query {
                            if (movingUp) {
                                greaterOrEqual(PaintBrushGroupDB_.weights, dstDb.weights)
                                    .and()
                                    .less(PaintBrushGroupDB_.weights, srcDb.weights)
                            } else {
                                greater(PaintBrushGroupDB_.weights, srcDb.weights)
                                    .and()
                                    .less(PaintBrushGroupDB_.weights, dstWeights)
                            }
                        }.find()
                        for (db in affected) {
                            db.weights = db.weights + if (movingUp) 1 else -1
                        }
                        srcDb.weights = if (movingUp) dstWeights else dstWeights - 1
                        affected.add(srcDb)
                        brushGroupBox().put(affected)
                    }
                    // The bridge is told the move even when either row is absent. The drag state
                    // is cleared in every case, which lets getMovementFlags allow the next drag.
                    CocosMessageBridge.moveBrushGroup(draggingGroupKey, dst.brushGroupKey, 0)
                    draggingGroupKey = ""
                    fromPosition = -1
                    toPosition = -1
                }

                private fun moveGroupAfter(dst: PaintBrushGroup) {
                    // Used when the drop lands on the last row. Every group heavier than src gains
                    // one, and src takes the new maximum plus one. With A0 B1 C2 D3 and B dragged
                    // to the end, C and D become 3 and 4 and B becomes 5, so order is kept with
                    // gaps. If src is already heaviest, its weight stays the same.
                    val srcDb = brushGroupBox().query {
                        equal(PaintBrushGroupDB_.brushGroupKey, draggingGroupKey, QueryBuilder.StringOrder.CASE_INSENSITIVE)
                    }.findFirst()
                    if (srcDb != null) {
                        val affected = brushGroupBox().query {
                            greater(PaintBrushGroupDB_.weights, srcDb.weights)
                        }.find()
                        for (db in affected) {
                            db.weights = db.weights + 1
                        }
                        srcDb.weights = affected.maxOfOrNull { it.weights }?.plus(1) ?: srcDb.weights
                        affected.add(srcDb)
                        brushGroupBox().put(affected)
                    }
                    CocosMessageBridge.moveBrushGroup(draggingGroupKey, dst.brushGroupKey, 1)
                    draggingGroupKey = ""
                    fromPosition = -1
                    toPosition = -1
                }

                // 拖拽结束后按落点调整画笔组权重
                override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                    // actionState 0 is ItemTouchHelper.ACTION_STATE_IDLE, the moment the drag is
                    // released. Weights change only when onMove recorded both positions, a key was
                    // captured, and more than one group exists.
                    super.onSelectedChanged(viewHolder, actionState)
                    if (actionState == 0 && fromPosition != -1 && toPosition != -1 && !draggingGroupKey.isBlank() &&
                        brushBoardAdapter.getGroups().size > 1
                    ) {
                        // By now onMove has reordered the list, so the dragged group is at
                        // toPosition. A drop on the last position is anchored to the previous
                        // group; any other drop is anchored to the next one. With 4 groups, a drop
                        // at 3 uses index 2 with moveGroupAfter, and a drop at 1 uses index 2 with
                        // moveGroupBefore.
                        if (toPosition == brushBoardAdapter.itemCount - 1) {
                            val group = brushBoardAdapter.getGroups()[toPosition - 1]
                            runOnGlThread { moveGroupAfter(group) }
                        } else {
                            val group = brushBoardAdapter.getGroups()[toPosition + 1]
                            runOnGlThread { moveGroupBefore(group) }
                        }
                    }
                }

                // The swipe flags are always 0, so ItemTouchHelper does not start swipes.
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                }

                // Dragging is refused while the adapter is editing, when the scale progress is
                // exactly 1.0, and while an earlier drag's state has not been cleared.
                override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                    if (brushBoardAdapter.isEditing()) {
                        return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                    }
                    if (brushBoardAdapter.getScaleProgress() == 1.0f) {
                        return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                    }
                    if (fromPosition == -1 && toPosition == -1 && draggingGroupKey.isBlank()) {
                        // 15 sets the UP, DOWN, LEFT and RIGHT bits of ItemTouchHelper as drag
                        // directions; the swipe value stays 0.
                        return ItemTouchHelper.Callback.makeMovementFlags(15, 0)
                    }
                    return ItemTouchHelper.Callback.makeMovementFlags(0, 0)
                }

                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    // fromPosition is kept from the first step of the drag, while toPosition
                    // follows every step. Dragging from 0 to 2 in two steps leaves from at 0 and
                    // to at 2.
                    if (fromPosition == -1) {
                        fromPosition = viewHolder.bindingAdapterPosition
                    }
                    toPosition = target.bindingAdapterPosition
                    val group = brushBoardAdapter.getGroups()[viewHolder.adapterPosition]
                    if (draggingGroupKey.isBlank()) {
                        draggingGroupKey = group.brushGroupKey
                    }
                    // The adapter's own group list is reordered in place (remove, then insert at
                    // the target) so that index lookups in onSelectedChanged match what is on
                    // screen.
                    if (viewHolder.adapterPosition < brushBoardAdapter.itemCount) {
                        brushBoardAdapter.getGroups().removeAt(viewHolder.adapterPosition)
                        brushBoardAdapter.getGroups().add(target.adapterPosition, group)
                    }
                    brushBoardAdapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                    // A short haptic click fires on every step, not just once per drag.
                    vibrateClick(this@brushPickerPlane)
                    return true
                }
            }).attachToRecyclerView(brushPickerBinding.brushList)
            brushPickerBinding.add.addPressScale()
            // The new-brush dialog opens only when the adapter's selected group does not have the
            // fixed key. This matches the add button's disabled state.
            brushPickerBinding.add.onSafeClick {
                val groupKey = brushBoardAdapter.selectedGroupKey
                if (groupKey != "771b2abb-a712-4ca5-8eaa-e2ab7039e3c0") {
                    vibrateClick(this)
                    trackEvent("n_brush_new")
                    NewBrushDialog(this, BrushPickerActions(this, groupKey, brushBoardAdapter, brushPickerBinding)).show()
                }
            }
            // Tied to the panel root's attachment. On phones, a drag listener is registered with
            // expandView under "brush_drag" and removed by the same key on detach. The EventBus
            // registration follows the same attach and detach.
            brushPickerBinding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                private val dragListenerKey: String = "brush_drag"

                override fun onViewAttachedToWindow(v: View) {
                    if (!isTablet()) {
                        binding.expandView.putListener(
                            dragListenerKey,
                            BrushPickerDragListener(this@brushPickerPlane, brushPickerBinding, brushBoardAdapter)
                        )
                    }
                    if (!EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().register(this)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    if (!isTablet()) {
                        binding.expandView.removeListener(dragListenerKey)
                    }
                    if (EventBus.getDefault().isRegistered(this)) {
                        EventBus.getDefault().unregister(this)
                    }
                }

                @Subscribe(threadMode = ThreadMode.MAIN)
                fun refreshBrushIcon(event: BrushIconChangedEvent) {
                    // Updates one brush's icon in the list whenever a BrushIconChangedEvent
                    // arrives on the main thread.
                    brushBoardAdapter.refreshBrushIcon(event.brush)
                }
            })
            // Phones: the list gets a 20 dp bottom margin and the panel replaces whatever is in
            // currIdleFrameLayout. After the swap, the layout's bottom padding is set to its
            // translationY.
            if (!isTablet()) {
                brushPickerBinding.brushListClipLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    val bottom = dpToPxInt(20f, this@brushPickerPlane)
                    setMargins(leftMargin, topMargin, rightMargin, bottom)
                }
                runOnUiThread {
                    currIdleFrameLayout.removeAllViews()
                    currIdleFrameLayout.addView(brushPickerBinding.root)
                    swapIdleWorkLayout(onEnd = {
                        currIdleFrameLayout.setPadding(0, 0, 0, currIdleFrameLayout.translationY.toInt())
                    })
                }
            } else {
                // Tablets: a progress callback is stored under PaintMode.BrushPicker in
                // PaintPlaneManager.actionCallbacks before the plane view is added. The adapter
                // starts at scale progress 0.
                val listeners = PaintPlaneManager.actionCallbacks
                val planeType = PaintMode.BrushPicker
                listeners[planeType] = { progress: Float ->
                    onFloatPlaneScaled(brushPickerBinding, brushBoardAdapter, progress)
                }
                val root = brushPickerBinding.root
                PaintPlaneManager.addPlaneView(this, planeType, root)
                brushBoardAdapter.setScaleProgress(0.0f)
            }
        }

        private fun PaintActivity.onFloatPlaneScaled(
            brushPickerBinding: LayoutBrushPickerBinding,
            brushBoardAdapter: BrushBoardAdapter,
            progress: Float
        ) {
            // Called with the plane's scale progress. The drag bar is set to 10 dp and hidden each
            // time. Each size passes progress with a start and end value: top bar 32 dp to 0,
            // preview height 95 dp to 52 dp with a 16 dp to 0 top margin, and list top margin 16
            // dp to 8 dp.
            brushPickerBinding.brushDragBar?.updateLayoutParams {
                height = dpToPxInt(10f, activity)
            }
            brushPickerBinding.brushDragBar?.animateHide()
            brushPickerBinding.brushTypeTopBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = AppPaths.getIntEvaluator().evaluate(progress, dpToPxInt(32f, this@onFloatPlaneScaled), 0)
            }
            brushPickerBinding.brushPreviewClipLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                height = AppPaths.getIntEvaluator().evaluate(
                    progress,
                    dpToPxInt(95f, this@onFloatPlaneScaled),
                    dpToPxInt(52f, this@onFloatPlaneScaled)
                )
                topMargin = AppPaths.getIntEvaluator().evaluate(progress, dpToPxInt(16f, this@onFloatPlaneScaled), 0)
            }
            brushPickerBinding.brushListClipLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = AppPaths.getIntEvaluator().evaluate(
                    progress,
                    dpToPxInt(16f, this@onFloatPlaneScaled),
                    dpToPxInt(8f, this@onFloatPlaneScaled)
                )
            }
            // At progress exactly 0 the list fades out and every group collapses.
            if (progress == 0.0f) {
                brushPickerBinding.brushListClipLayout.fadeOut()
                brushBoardAdapter.collapseAll()
            }
            // The isExpanded check makes the expand block run once per opening, even though
            // progress 1.0 can be reported repeatedly. The adapter's progress is set to 1.0, which
            // also disables group dragging.
            if (progress == 1.0f && !brushBoardAdapter.isExpanded()) {
                brushPickerBinding.brushListClipLayout.background =
                    roundRectDrawable(withAlpha(-1, 0.1f), dpToPxFloat(12f, activity))
                brushBoardAdapter.setExpanded(true)
                brushBoardAdapter.setScaleProgress(1.0f)
                brushPickerBinding.brushListClipLayout.fadeIn()
            }
            log("toSmallListenerMap $progress")
        }

        private fun PaintActivity.onBrushTypeTabSelected(
            brushPickerBinding: LayoutBrushPickerBinding,
            brushBoardAdapter: BrushBoardAdapter,
            index: Int
        ) {
            // Tab indexes map to purposes 0 to 0, 1 to 2 and 2 to 1, the reverse of the
            // brushMode-to-tab mapping. brushLocked is cleared on every tab change.
            brushLocked = false
            when (index) {
                0 -> setBrushPurpose(0)
                1 -> {
                    setBrushPurpose(2)
                    trackEvent("n_brush_smear")
                }
                2 -> {
                    trackEvent("n_brush_rubber")
                    setBrushPurpose(1)
                }
            }
            // The current brush id is read through runOnGlThread. On the UI thread, if that
            // brush's row has a toolType other than 1 while brushMode is 2, the disabled overlay
            // fades in and the preview dims to 0.22; otherwise both are restored. The brush is
            // reselected in either case.
            runOnGlThread {
                val currSelectedBrushId = CocosMessageBridge.getCurrentBrushId()
                runOnUiThread {
                    val db = brushBox().query {
                        equal(PaintBrushDB_.brushKey, currSelectedBrushId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    }.findFirst()
                    if (db != null && db.toolType != 1 && brushMode == 2) {
                        brushPickerBinding.brushDisable.fadeIn(600L)
                        brushPickerBinding.brushPreview.animate().alpha(0.22f).setDuration(300L).start()
                    } else {
                        brushPickerBinding.brushDisable.fadeOut(300L)
                        brushPickerBinding.brushPreview.animate().alpha(1.0f).setDuration(300L).start()
                    }
                    brushBoardAdapter.selectBrush(currSelectedBrushId)
                }
            }
        }

        private fun PaintActivity.copyBrushGroup(data: PaintBrushGroup, adapter: BrushBoardAdapter) {
            // The bridge copies the group under the name "<name>_<copy suffix>" and returns the
            // new group's description as JSON. The copy's weight is its position in the
            // description file, so nothing is written when the new uuid is not listed there.
            val json = CocosMessageBridge.copyBrushGroup(
                data.brushGroupKey,
                data.brushGroupName + "_" + getLocalizedString(R.string.copy_suffix),
                "user"
            )
            val bean = GsonHolder.getGson().fromJson(json, PaintBrushDescriptionGroupBean::class.java)
            val descriptionFile = File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName())
            val index = Gson().fromJson(descriptionFile.readText(), PaintBrushDescriptionBean::class.java)
                .groups.indexOfFirst { it.uuid == bean.uuid }
            if (index != -1) {
                // Groups at or above the index shift up by one before the insert, exactly as in
                // afterImportBrushGroup.
                val affected = brushGroupBox().query().greaterOrEqual(PaintBrushGroupDB_.weights, index).build().find()
                for (db in affected) {
                    db.weights = db.weights + 1
                }
                brushGroupBox().put(affected)
                // The copy has no productId, belongs to the current uid and takes the current time
                // in seconds. Its name is localized only when the source group is official.
                val db = PaintBrushGroupDB(
                    0L,
                    if (data.isOfficialBrushGroup) resolveBrushName(activity, bean.name) else bean.name,
                    bean.uuid,
                    bean.isDefault,
                    null,
                    index,
                    this.getCurrentUid().toString(),
                    System.currentTimeMillis() / 1000
                )
                val id = brushGroupBox().put(db)
                val copiedIndexes = ArrayList<Int>()
                // copiedIndexes covers positions 0 up to the source group's brush count, so
                // updateBrushesOfGroup runs in copy mode. Any position in the copy beyond that
                // count is treated as not official.
                data.brushes.forEachIndexed { i, _ -> copiedIndexes.add(i) }
                val brushDBAll = brushBox().query {}.find()
                updateBrushesOfGroup(bean, id, brushDBAll, copiedIndexes.toTypedArray())
                val currentBrushId = CocosMessageBridge.getCurrentBrushId()
                // MainScope dispatches to the main thread. Unlike the import paths, the group is
                // added and the brush reselected without a delay.
                MainScope().launch {
                    adapter.addGroupAt(index, db.toBrushGroup(brushBox(), id))
                    adapter.selectBrush(currentBrushId)
                }
            }
        }

        private fun PaintActivity.shareBrushGroup(brushGroup: PaintBrushGroup) {
            // The export dir is recreated first. The bridge writes the group into
            // exportDir/<groupKey>, and that folder is then zipped into a ".pbg" file named with
            // the group name and a yyyyMMdd_HHmm timestamp.
            val exportDir = AppPaths.getExportDir("brush_group")
            recreateDir(exportDir, false)
            val groupDir = File(exportDir, brushGroup.brushGroupKey)
            CocosMessageBridge.exportBrushGroup(brushGroup.brushGroupKey, exportDir.absolutePath + File.separator)
            val fileName = brushGroup.brushGroupName + "_" + formatDate(System.currentTimeMillis(), "yyyyMMdd_HHmm") +
                getLocalizedString(R.string.brush_share) + ".pbg"
            val packageFile = File(exportDir, fileName)
            zipFolder(groupDir.absolutePath, packageFile.absolutePath)
            // The file is shared through a FileProvider with authority "<packageName>.provider".
            // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the
            // uri.
            val uri = FileProvider.getUriForFile(this, PofiApplication.instance().packageName + ".provider", packageFile)
            val shareIntent = Intent()
            shareIntent.action = "android.intent.action.SEND"
            shareIntent.addFlags(1)
            shareIntent.putExtra("android.intent.extra.STREAM", uri)
            shareIntent.setDataAndType(uri, contentResolver.getType(uri))
            runOnUiThread { startActivity(Intent.createChooser(shareIntent, getLocalizedString(R.string.brush_share_chooser))) }
        }

        // 在适配器的数据中移动画笔：position 为 2 时移入目标画笔组，0/1 为放到目标画笔之前/之后
        private fun moveBrushInAdapter(position: Int, adapter: BrushBoardAdapter, srcUUID: String, dstUUID: String) {
            // position 2 moves the brush into a group. Here dstUUID is a group key, and the brush
            // is removed from its group and appended at the end of the target group. The
            // destination key and the brush row must both exist; otherwise the index -1 or first()
            // throws.
            var dstGroupIndex = -1
            if (position == 2) {
                val srcGroupIndex = adapter.getGroups().indexOfFirst { group ->
                    group.brushes.firstOrNull { it.brushKey == srcUUID } != null
                }
                adapter.getGroups()[srcGroupIndex].brushes.removeIf { it.brushKey == srcUUID }
                var groupIndex = 0
                for (group in adapter.getGroups()) {
                    if (group.brushGroupKey == dstUUID) {
                        dstGroupIndex = groupIndex
                        break
                    }
                    groupIndex++
                }
                val dstBrushes = adapter.getGroups()[dstGroupIndex].brushes
                val found = brushBox().query(
                    PaintBrushDB_.brushKey.equal(srcUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
                ).build().find()
                dstBrushes.add(found.first().toBrushModel())
                return
            }
            // For positions 0 and 1, dstUUID is a brush key, and the loop finds the group that
            // holds it and its index in that group.
            val srcGroupIndex = adapter.getGroups().indexOfFirst { group ->
                group.brushes.firstOrNull { it.brushKey == srcUUID } != null
            }
            var groupIndex = 0
            var dstBrushIndex = 0
            for (group in adapter.getGroups()) {
                dstBrushIndex = group.brushes.indexOfFirst { it.brushKey == dstUUID }
                if (dstBrushIndex != -1) {
                    dstGroupIndex = groupIndex
                    break
                }
                groupIndex++
            }
            val brushes = adapter.getGroups()[dstGroupIndex].brushes
            // Within one group, the source is removed first, and the target index drops by one if
            // the source sat before it. With [A, B, C, D] and A moved after C: src 0, dst 2, then
            // [B, C, D] with dst 1, and the insert at 2 gives [B, C, A, D].
            if (srcGroupIndex == dstGroupIndex) {
                val srcBrushIndex = brushes.indexOfFirst { it.brushKey == srcUUID }
                brushes.removeAt(srcBrushIndex)
                if (srcBrushIndex < dstBrushIndex) {
                    dstBrushIndex--
                }
            }
            val insertIndex = if (position != 0) dstBrushIndex + 1 else dstBrushIndex
            // The inserted model is rebuilt from the database row, so it carries the stored fields
            // and not the adapter's old object.
            val found = brushBox().query(
                PaintBrushDB_.brushKey.equal(srcUUID, QueryBuilder.StringOrder.CASE_SENSITIVE)
            ).build().find()
            brushes.add(insertIndex, found.first().toBrushModel())
            // Across groups, the source entry is removed from its own group here.
            if (srcGroupIndex != dstGroupIndex) {
                adapter.getGroups()[srcGroupIndex].brushes.removeIf { it.brushKey == srcUUID }
            }
        }

        private fun PaintActivity.onBrushItemClick(
            brushPickerBinding: LayoutBrushPickerBinding,
            brush: PaintBrushModel,
            showMenu: Boolean,
            canShare: Boolean,
            v: View
        ): Boolean {
            // Glide's signature is the thumbnail's lastModified time, so a rewritten thumbnail
            // bypasses Glide's cache for this path. The clicked key is always saved as the last
            // selected brush.
            val thumbnail = File(File(File(File(AppPaths.getConfigDir()), "brushes"), brush.brushKey), "thumbnail.png")
            Glide.with(activity).load(thumbnail.absolutePath)
                .signature(ObjectKey(thumbnail.lastModified()))
                .listener(BrushPreviewRequestListener(brush, this, brushPickerBinding))
                .into(brushPickerBinding.brushPreview)
            this.setPreference("paint_last_selected_brush_key", brush.brushKey)
            if (showMenu) {
                // For the menu, brushes with a toolType other than 1 get no popup, and the click
                // still counts as handled.
                if (brush.toolType != 1) {
                    return true
                }
                // The variable exists before the popup so the color-tag item can pass it as the
                // parent popup. It is assigned before showAt, so it is set by the time any item
                // can be tapped.
                var popup: BasePopup? = null
                val resetItem = OptionsPopup.Item(getLocalizedString(R.string.brush_reset), {
                    // After confirmation, the brush is reset by key through the bridge and its row
                    // is rewritten from brush.json. The list and icon events are posted only when
                    // updateBrushFromJson returns a row.
                    AccentConfirmDialog(this, true, -53200) {
                        val brushConfigFile = File(File(File(File(AppPaths.getConfigDir()), "brushes"), brush.brushKey), "brush.json")
                        runOnGlThread {
                            CocosMessageBridge.resetBrush(brush.brushKey)
                            val db = BrushPanels.updateBrushFromJson(
                                File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName()),
                                brushConfigFile
                            )
                            if (db != null) {
                                EventBus.getDefault().post(BrushListChangedEvent())
                                EventBus.getDefault().post(BrushIconChangedEvent(db.toBrushModel()))
                            }
                        }
                    }.show()
                })
                val editItem = OptionsPopup.Item(getLocalizedString(R.string.brush_edit), {
                    trackEvent("n_brush_EDITOR")
                    val builder = brushBox().query()
                    builder.equal(PaintBrushDB_.brushKey, brush.brushKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    val db = builder.build().findFirst()
                    if (db != null) {
                        BrushPanels.refreshBrushEditor(this, db.toBrushModel())
                    }
                })
                // Sharing is enabled only when the adapter reported canShare, and it also needs
                // storage permission at tap time.
                val shareItem = OptionsPopup.Item(getLocalizedString(R.string.brush_share), {
                    trackEvent("n_brush_Share")
                    if (checkStoragePermission()) {
                        runOnGlThread { shareBrush(brush) }
                    }
                }, enabled = canShare)
                val copyItem = OptionsPopup.Item(getLocalizedString(R.string.copy_suffix), {
                    trackEvent("n_brush_copy")
                    runOnGlThread { copyBrush(brush, brushPickerBinding) }
                })
                val deleteItem = OptionsPopup.Item(getLocalizedString(R.string.brush_delete), {
                    // The bridge removes its current brush and the adapter drops brush.brushKey,
                    // both through runOnGlThread. The database rows for that key are deleted
                    // separately in a UI-thread block.
                    val dialog = AccentConfirmDialog(this, true, -53200) {
                        runOnGlThread {
                            CocosMessageBridge.removeCurrentBrush()
                            val currentBrushUUID = CocosMessageBridge.getCurrentBrushId()
                            withBrushBoardAdapter(brushPickerBinding, this) { adapter ->
                                adapter.markBrushRemoved(brush.brushKey)
                                adapter.selectBrush(currentBrushUUID)
                            }
                        }
                        runOnUiThread {
                            val list = brushBox().query()
                                .equal(PaintBrushDB_.brushKey, brush.brushKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                                .build().find()
                            brushBox().remove(list)
                        }
                    }
                    dialog.binding.textOne.setText(getLocalizedString(R.string.brush_group_rename_title))
                    dialog.show()
                }, enabled = !brush.isOfficialBrush && brush.productType == -1)
                val renameItem = OptionsPopup.Item(getLocalizedString(R.string.brush_rename), {
                    // Renaming switches the item's EditorTextView, found by a fixed resource id,
                    // into edit mode and saves when the user taps outside. No view found means no
                    // action.
                    val view = v.findViewById<EditorTextView>(2131297228)
                    if (view != null) {
                        view.setClickOutsideSaveAndClose(true)
                        view.setEdit(true)
                    }
                }, enabled = !brush.isOfficialBrush && brush.productType == -1)
                val colorTagItem = OptionsPopup.Item(getLocalizedString(R.string.brush_color_tag), {
                    ColorTagPopup.create(
                        v,
                        popup,
                        { color -> setBrushColorTag(brush, brushPickerBinding, color) },
                        getLocalizedString(R.string.co_color_mark),
                        getLocalizedString(R.string.co_no_color)
                    ).showAt(v)
                }, OptionsPopup.ItemType.HasNext, enabled = !brush.isOfficialBrush && brush.productType == -1)
                val iconTitle = getString(2131821287)
                val iconItem = OptionsPopup.Item(iconTitle, {
                    BrushPanels.showIconSearch(this, PaintMode.BrushIconSearch) { icon ->
                        if (icon != null && icon.length != 0) {
                            brush.icon = icon
                            runOnGlThread {
                                // Only the part from "icons/" onward is sent. For example,
                                // ".../icons/star.png" becomes "icons/star.png". The chosen path
                                // must contain "icons/", because indexOf returns -1 otherwise and
                                // substring(-1) throws.
                                val iconName = icon.substring(icon.indexOf("icons/"), icon.length)
                                CocosMessageBridge.setBrushStringValue("icon", iconName)
                                // The bridge saves the brush before its brush.json is read back
                                // into the database, so the stored row picks up the new icon.
                                CocosMessageBridge.saveCurrentBrush()
                                val brushJson = File(File(File(File(AppPaths.getConfigDir()), "brushes"), brush.brushKey), "brush.json")
                                BrushPanels.updateBrushFromJson(File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName()), brushJson)
                                EventBus.getDefault().post(BrushIconChangedEvent(brush))
                            }
                        }
                    }
                }, enabled = !brush.isOfficialBrush && brush.productType == -1)
                val detailTitle = getString(2131820574)
                val detailItem = OptionsPopup.Item(detailTitle, {
                    // The detail panel's callback resets the current brush through the bridge,
                    // saves it, and then re-reads brush.json, in the same order as the icon
                    // change.
                    BrushPanels.showBrushDetail(this, brush) {
                        AccentConfirmDialog(this, true, -53200) {
                            val brushConfigFile = File(File(File(File(AppPaths.getConfigDir()), "brushes"), brush.brushKey), "brush.json")
                            runOnGlThread {
                                CocosMessageBridge.resetCurrentBrush()
                                CocosMessageBridge.saveCurrentBrush()
                                val db = BrushPanels.updateBrushFromJson(
                                    File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName()),
                                    brushConfigFile
                                )
                                if (db != null) {
                                    EventBus.getDefault().post(BrushListChangedEvent())
                                    EventBus.getDefault().post(BrushIconChangedEvent(db.toBrushModel()))
                                }
                            }
                        }.show()
                    }
                })
                val optionsPopup = OptionsPopup(
                    this, false, true,
                    arrayOf(
                        resetItem, editItem, shareItem, copyItem, deleteItem,
                        renameItem, colorTagItem, iconItem, detailItem
                    )
                )
                optionsPopup.isOutsideTouchable = true
                popup = optionsPopup
                optionsPopup.showAt(v)
            } else {
                // On tablets with the brush editor open, the editor is refreshed from the stored
                // row of the clicked brush.
                if (isTablet() &&
                    binding.velocityLayout.findViewWithTag<View>(PaintMode.BrushEditor) != null
                ) {
                    runOnUiThread {
                        val builder = brushBox().query()
                        builder.equal(PaintBrushDB_.brushKey, brush.brushKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        val db = builder.build().findFirst()
                        if (db != null) {
                            BrushPanels.refreshBrushEditor(this, db.toBrushModel())
                        }
                    }
                }
                // A plain click makes this brush current on the bridge side and then runs
                // onBrushChosen.
                CocosMessageBridge.setCurrentBrush(brush.brushKey)
                onBrushChosen()
            }
            return true
        }

        private fun PaintActivity.setBrushColorTag(
            brush: PaintBrushModel,
            brushPickerBinding: LayoutBrushPickerBinding,
            color: Int
        ) {
            // Loads the row by id, sets the tag, updates the adapter item and sends the color
            // through runOnGlThread; the row is saved last. The bridge call happens only when the
            // list's adapter is a BrushBoardAdapter, but the row is saved either way.
            val box = brushBox()
            val db = brushBox().get(brush.brushId)
            db.colorTag = color
            val adapter = brushPickerBinding.brushList.adapter
            if (adapter is BrushBoardAdapter) {
                adapter.updateBrush(db.toBrushModel())
                runOnGlThread {
                    // The color is split as ARGB: bits 16 to 23 are red, 8 to 15 green, 0 to 7
                    // blue and 24 to 31 alpha. For example, 0xFF336699 gives 51, 102, 153 and 255.
                    CocosMessageBridge.setCurrentBrushColorTag(
                        color shr 16 and 0xff,
                        color shr 8 and 0xff,
                        color and 0xff,
                        color shr 24 and 0xff
                    )
                }
            }
            box.put(db)
        }

        private fun PaintActivity.shareBrush(brush: PaintBrushModel) {
            // The bridge exports its current brush, not the model's key, into
            // exportDir/<brushKey>. That folder is zipped as a ".pb" file with a yyyyMMddHHmm
            // timestamp and shared like a group.
            val exportDir = AppPaths.getExportDir("brush")
            recreateDir(exportDir, false)
            CocosMessageBridge.exportCurrentBrush(exportDir.absolutePath + File.separator)
            val fileName = brush.brushName + "_" + formatDate(System.currentTimeMillis(), "yyyyMMddHHmm") +
                getLocalizedString(R.string.brush_share) + ".pb"
            val packageFile = File(exportDir, fileName)
            val brushDir = File(exportDir, brush.brushKey).absolutePath
            zipFolder(brushDir, packageFile.absolutePath)
            val uri = FileProvider.getUriForFile(this, PofiApplication.instance().packageName + ".provider", packageFile)
            val shareIntent = Intent()
            shareIntent.action = "android.intent.action.SEND"
            shareIntent.addFlags(1)
            shareIntent.putExtra("android.intent.extra.STREAM", uri)
            shareIntent.setDataAndType(uri, contentResolver.getType(uri))
            runOnUiThread { startActivity(Intent.createChooser(shareIntent, getLocalizedString(R.string.brush_share_chooser))) }
        }

        private fun PaintActivity.copyBrush(brush: PaintBrushModel, brushPickerBinding: LayoutBrushPickerBinding) {
            val name = brush.brushName + "_" + getLocalizedString(R.string.copy_suffix)
            // The bridge copies its current brush and makes the copy current, so the id read next
            // is the copy's key.
            CocosMessageBridge.copyCurrentBrush(name, this.getCurrentUid().toString())
            val currentBrushId = CocosMessageBridge.getCurrentBrushId()
            // The copy goes to the end of the source group: the group's highest weight plus one.
            // For example, weights 0, 3, 5 give 6, and an empty group gives 1.
            val list = brushBox().query().equal(PaintBrushDB_.groupId, brush.brushGroupId).build().find()
            val heaviest = list.maxByOrNull { it.weights }
            val weights = (heaviest?.weights ?: 0) + 1
            val newBrush = PaintBrushDB(
                0L,
                brush.icon,
                name,
                currentBrushId,
                weights,
                brush.colorTag,
                brush.brushGroupId,
                BrushBasicProperties(), BrushNib(), BrushTexture(), BrushPressure(), BrushPressure(), BrushPressure(), BrushRandom(), false, false,
                brush.toolType,
                -1,
                this.getCurrentUid().toString(),
                System.currentTimeMillis() / 1000
            )
            // The row is put first with default property objects, and then updateBrushesFromJson
            // is given the copy's own brush.json, which the bridge wrote under the new key.
            val id = brushBox().put(newBrush)
            val brushJson = File(File(File(File(AppPaths.getConfigDir()), "brushes"), currentBrushId), "brush.json")
            BrushPanels.updateBrushFromJson(File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName()), brushJson)
            withBrushBoardAdapter(brushPickerBinding, this) { adapter ->
                adapter.insertBrush(brush = newBrush.toBrushModel(id))
                // The copy is selected 200 ms after the insert, using the list view's handler.
                brushPickerBinding.brushList.postDelayed({ adapter.selectBrush(newBrush.brushKey) }, 200L)
            }
        }

        @JvmStatic
        fun syncBrushDatabase(onFinish: (() -> Unit)?) {
            // Every call starts a new plain thread. onFinish runs on that thread, so callers that
            // touch views must post to the UI thread themselves, as the reset and move handlers
            // do.
            Thread { doSyncBrushDatabase(onFinish) }.start()
        }

        // 以描述文件为准，同步数据库中的画笔组与画笔
        private fun doSyncBrushDatabase(onFinish: (() -> Unit)?) {
            // Both snapshots are taken before any change. Group rows whose key is not in the
            // description file are removed first, and every listed group is then inserted or
            // updated with its list position as weights.
            val brushDBAll = brushBox().query {}.find()
            val groupDBAll = brushGroupBox().query {}.find()
            val descriptionFile = File(File(AppPaths.getConfigDir()), AppPaths.getDescriptionFileName())
            val description = Gson().fromJson(descriptionFile.readText(), PaintBrushDescriptionBean::class.java)
            for (groupDb in groupDBAll) {
                if (description.groups.firstOrNull { it.uuid == groupDb.brushGroupKey } == null) {
                    brushGroupBox().remove(groupDb)
                }
            }
            description.groups.forEachIndexed { index, groupBean ->
                val db = groupDBAll.firstOrNull { it.brushGroupKey == groupBean.uuid }
                val cover = groupBean.productId
                val groupId: Long
                if (db == null) {
                    val box = brushGroupBox()
                    // Default groups get localized names. New user groups are attributed to the
                    // current uid and time, while new default groups keep the file's author and
                    // createTime.
                    val name = if (groupBean.isDefault) {
                        val applicationContext = PofiApplication.instance().applicationContext
                        resolveBrushName(applicationContext, groupBean.name)
                    } else {
                        groupBean.name
                    }
                    groupId = box.put(
                        PaintBrushGroupDB(
                            0L,
                            name,
                            groupBean.uuid,
                            groupBean.isDefault,
                            cover,
                            index,
                            if (groupBean.isDefault) groupBean.author else PofiApplication.instance().getCurrentUid().toString(),
                            if (groupBean.isDefault) groupBean.createTime else System.currentTimeMillis() / 1000
                        )
                    )
                } else {
                    val box = brushGroupBox()
                    val name = if (groupBean.isDefault) {
                        val applicationContext = PofiApplication.instance().applicationContext
                        resolveBrushName(applicationContext, groupBean.name)
                    } else {
                        groupBean.name
                    }
                    db.brushGroupName = name
                    db.weights = index
                    db.productId = cover
                    db.isOfficialBrushGroup = groupBean.isDefault
                    box.put(db)
                    groupId = db.id
                }
                // Removes brush rows whose key appears in no group's list. The scan runs inside
                // the group loop, so it repeats once per description group over the same snapshot.
                for (brushDb in brushDBAll) {
                    var notInDescription = true
                    for (otherGroup in description.groups) {
                        if (otherGroup.brushes != null) {
                            // Each entry's first item is the brush key. An empty entry makes
                            // first() throw.
                            val brushKeys = (otherGroup.brushes ?: ArrayList()).map { it.first() }
                            if (brushKeys.contains(brushDb.brushKey)) {
                                notInDescription = false
                            }
                        }
                    }
                    if (notInDescription) {
                        brushBox().remove(brushDb)
                    }
                }
                // The snapshot passed here still includes rows removed above. Their keys are in no
                // list, so updateBrushesOfGroup never matches them. When PaintActivity.instance is
                // null, group rows are synced but their brushes are not.
                if (groupBean.brushes != null) {
                    // This function is not a PaintActivity extension, so it reaches
                    // updateBrushesOfGroup through PaintActivity.instance.
                    PaintActivity.instance?.updateBrushesOfGroup(groupBean, groupId, brushDBAll)
                }
            }
            // Runs on the sync thread after every group has been processed.
            if (onFinish != null) {
                onFinish()
            }
        }

        @JvmStatic
        fun PaintActivity.refreshBrushTypeOnBrushPlane() {
            // The selector is found by id inside velocityLayout, so nothing happens unless the
            // picker is currently in that layout. The tab mapping is the same as in
            // brushPickerPlane.
            val view = binding.velocityLayout.findViewById<UnitySingleSelectorView>(R.id.brush_type_selector)
            if (view != null) {
                val tabIndex = when (brushMode) {
                    1 -> 2
                    2 -> 1
                    else -> 0
                }
                val tab = view.tabLayout.getTabAt(tabIndex)
                if (tab != null) {
                    view.tabLayout.selectTab(tab)
                }
            }
            // On tablets with the brush editor open, the editor is refreshed from the row of the
            // brush that the bridge reports as current.
            if (isTablet() &&
                binding.velocityLayout.findViewWithTag<View>(PaintMode.BrushEditor) != null
            ) {
                runOnGlThread {
                    val currSelectedBrushId = CocosMessageBridge.getCurrentBrushId()
                    runOnUiThread {
                        val builder = brushBox().query()
                        builder.equal(PaintBrushDB_.brushKey, currSelectedBrushId, QueryBuilder.StringOrder.CASE_SENSITIVE)
                        val db = builder.build().findFirst()
                        if (db != null) {
                            BrushPanels.refreshBrushEditor(this, db.toBrushModel())
                        }
                    }
                }
            }
        }
    }
}

/** The adapter's group list, as the picker reads it. */
private fun BrushBoardAdapter.getGroups(): ArrayList<PaintBrushGroup> = groups
