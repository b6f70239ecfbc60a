/*
 * Handles the brush picker's import, new-brush and new-group actions, working with ObjectBox
 * boxes, the Cocos bridge and the BrushGroupAdapter. Creating a brush or a group takes two hops:
 * the bridge call runs on the GL thread through runOnGlThread, then the database record and the
 * adapter update run back on the UI thread. Import first checks ensureProVipChecked, then prepares
 * cache folders and records which group owns the selected brush. It then hands the chosen file to
 * ImportBrushCallback through activity.takeFile.
 */
package com.fenredex.paint.ui.paint

import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.trackEvent
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.fenredex.paint.database.PaintBrushDB
import com.fenredex.paint.database.PaintBrushDB_
import com.fenredex.paint.database.PaintBrushGroupDB
import com.fenredex.paint.database.PaintBrushGroupDB_
import app.databinding.LayoutBrushPickerBinding
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.Ref
import app.layers.BrushGroupAdapter
import com.fenredex.paint.database.BrushEntityMapper
import com.fenredex.paint.ui.dialog.NewBrushDialog as BrushAddPopup
import app.paint.layer.AppPaths
import app.view.FileUtilsKt
import java.io.File
import app.view.FileUtilsKt.deleteFolder
import com.renlefen.data.BrushBasicProperties
import com.renlefen.data.BrushNib
import com.renlefen.data.BrushPressure
import com.renlefen.data.BrushRandom
import com.renlefen.data.BrushTexture

/**
 * currentBrushGroupKey picks the group that onNewBrush adds to; the adapter supplies the selected
 * brush and the selected group for the other actions.
 */
class BrushPickerActions(
    private val activity: PaintActivity,
    private val currentBrushGroupKey: String,
    private val brushBoardAdapter: BrushGroupAdapter,
    private val brushPickerBinding: LayoutBrushPickerBinding,
) : BrushAddPopup.BrushPickerListener {
    override fun onImportBrush() {
        if (!activity.ensureProVipChecked()) return

        // The zip path and the unzip path both sit under cacheDir/importBrush, and deleteFolder is
        // then called on that root.
        val brushImportCacheDir = File(activity.cacheDir, "importBrush").also { it.mkdirs() }
        val brushZipFile = File(brushImportCacheDir, "import_brush.zip")
        val unzipBrushFolder = File(brushImportCacheDir, "import_brush").also { it.mkdirs() }
        deleteFolder(brushImportCacheDir, false)

        // The Ref is shared with the callback so it can read the owning group's key later; it
        // stays null when no brush matches the selected key or the group lookup finds nothing.
        val currSelectedBrushGroupKey = Ref.ObjectRef<String?>()
        // Exact case-sensitive match on brushKey; the first match's groupId is then used to look
        // up the group row by id.
        val currentBrushFilter = BrushPickerPanel.getBrushBoxFor().query().equal(PaintBrushDB_.brushKey, brushBoardAdapter.selectedBrushKey, QueryBuilder.StringOrder.CASE_SENSITIVE).build().find()
        if (currentBrushFilter.isNotEmpty()) {
            val belongGroupIds = currentBrushFilter.first().groupId
            val belongGroup = BrushPickerPanel.getBrushGroupBoxFor().query().equal(PaintBrushGroupDB_.id, belongGroupIds).build().find()
            currSelectedBrushGroupKey.element = belongGroup.firstOrNull()?.brushGroupKey
        }

        // The picker accepts any MIME type; the copy result is checked only later, in
        // ImportBrushCallback.
        activity.takeFile(
            ImportBrushCallback(
                activity = activity,
                brushZipFile = brushZipFile,
                unzipBrushFolder = unzipBrushFolder,
                currSelectedBrushGroupKey = currSelectedBrushGroupKey,
                brushBoardAdapter = brushBoardAdapter,
            ),
            arrayOf("*/*"),
        )
    }

    override fun onNewBrush() {
        trackEvent("n_brush_newbrush")
        // Takes the first group whose key equals currentBrushGroupKey; if there is none, the
        // action does nothing.
        val currentGroup =
            BrushPickerPanel.getBrushGroupBoxFor().query().filter { it2 -> isSameGroup(currentBrushGroupKey, it2) }.build().find().firstOrNull()
        if (currentGroup != null) {
            activity.runOnGlThread { createBrushInGroup(currentGroup, activity, brushBoardAdapter, brushPickerBinding) }
        }
    }

    override fun onNewGroup() {
        trackEvent("n_brush_newgroup")
        val selectedBrushGroupKey = brushBoardAdapter.selectedGroupKey
        val queryAll = BrushPickerPanel.getBrushGroupBoxFor().query().build()
        val allBrushGroups = queryAll.find()
        val selectedGroup = allBrushGroups.firstOrNull { it.brushGroupKey == selectedBrushGroupKey }
        // The new group's weight is one above the highest existing weight, so weights 0, 3 and 5
        // give 6; with no groups it is 0.
        val selectedPosition = if (allBrushGroups.isEmpty()) 0 else allBrushGroups.maxOf { it.weights } + 1
        activity.runOnGlThread { createBrushGroupAndMove(activity, selectedGroup, selectedBrushGroupKey, selectedPosition, brushBoardAdapter, brushPickerBinding) }
    }

    private fun isSameGroup(
        currentBrushGroupKey: String,
        it: PaintBrushGroupDB,
    ) = it.brushGroupKey == currentBrushGroupKey

    private fun createBrushInGroup(
        existingBrushGroup: PaintBrushGroupDB,
        activity: PaintActivity,
        brushBoardAdapter: BrushGroupAdapter,
        brushPickerBinding: LayoutBrushPickerBinding,
    ) {
        // The id read just after this is used as the new brush's UUID, so both calls must run in
        // this order on the GL thread.
        CocosMessageBridge.createBrush(
            existingBrushGroup.brushGroupKey,
            getLocalizedString(R.string.brush_default_name),
            activity.getCurrentUid().toString(),
        )

        val newBrushUUID = CocosMessageBridge.getCurrentBrushId()

        activity.runOnUiThread {
            insertBrushRecord(existingBrushGroup, activity, newBrushUUID, brushBoardAdapter, brushPickerBinding)
        }
    }

    private fun insertBrushRecord(
        existingBrushGroup: PaintBrushGroupDB,
        activity: PaintActivity,
        newBrushUUID: String,
        brushBoardAdapter: BrushGroupAdapter,
        brushPickerBinding: LayoutBrushPickerBinding,
    ) {
        // The sort position is the number of brushes already in the group, so a group with 4
        // brushes puts the new one at 4, the end. Id 0L makes ObjectBox assign a new id on put,
        // and the timestamp is in seconds.
        val brushDB =
            PaintBrushDB(
                0L,
                "",
                getLocalizedString(R.string.brush_default_name),
                newBrushUUID,
                BrushPickerPanel.getBrushBoxFor().query().equal(PaintBrushDB_.groupId, existingBrushGroup.id).build().count().toInt(),
                0,
                existingBrushGroup.id,
                BrushBasicProperties(), BrushNib(), BrushTexture(), BrushPressure(), BrushPressure(), BrushPressure(), BrushRandom(), false, false,
                1,
                -1,
                activity.getCurrentUid().toString(),
                System.currentTimeMillis() / 1000,
            )

        // put returns the id that ObjectBox assigned, and the mapper uses that id to build the
        // adapter model.
        val putId = BrushPickerPanel.getBrushBoxFor().put(brushDB)

        val configDir = AppPaths.getConfigDir()
        val brushesDir = File(configDir, "brushes")
        val selectTargetDir = File(brushesDir, newBrushUUID)
        val brushDataJsonFile = File(selectTargetDir, "brush.json")

        // The new brush's file, config/brushes/<uuid>/brush.json, goes to updateBrushFromJson
        // together with the config's description file.
        BrushPanels.updateBrushFromJson(File(AppPaths.getConfigDir(), AppPaths.getDescriptionFileName()), brushDataJsonFile)

        brushBoardAdapter.insertBrush(
            brush = BrushEntityMapper.toModel(brushDB, putId),
        )
        // Selection is posted 200 ms later on the list, after the new brush has already been
        // inserted into the adapter.
        brushPickerBinding.brushList.postDelayed(
            { brushBoardAdapter.selectBrush(brushDB.brushKey) },
            200,
        )
    }

    private fun createBrushGroupAndMove(
        activity: PaintActivity,
        selectedGroup: PaintBrushGroupDB?,
        selectedBrushGroupKey: String,
        selectedPosition: Int,
        brushBoardAdapter: BrushGroupAdapter,
        brushPickerBinding: LayoutBrushPickerBinding,
    ) {
        val newBrushGroupUUID =
            CocosMessageBridge.createBrushGroup(
                getLocalizedString(R.string.brush_default_name),
                activity.getCurrentUid().toString(),
            )

        // The new group is moved relative to the selected key only when that group was found in
        // the database.
        if (selectedGroup != null) {
            CocosMessageBridge.moveBrushGroup(newBrushGroupUUID, selectedBrushGroupKey, 0)
        }

        activity.runOnUiThread {
            insertGroupRecord(activity, newBrushGroupUUID, selectedPosition, brushBoardAdapter, brushPickerBinding, selectedBrushGroupKey)
        }
    }

    private fun insertGroupRecord(
        activity: PaintActivity,
        newBrushGroupUUID: String,
        selectedPosition: Int,
        brushBoardAdapter: BrushGroupAdapter,
        brushPickerBinding: LayoutBrushPickerBinding,
        selectedBrushGroupKey: String,
    ) {
        val newGroup =
            PaintBrushGroupDB(
                0L,
                getLocalizedString(R.string.brush_default_name),
                newBrushGroupUUID,
                false,
                null,
                selectedPosition,
                activity.getCurrentUid().toString(),
                System.currentTimeMillis() / 1000,
            )

        val putId = BrushPickerPanel.getBrushGroupBoxFor().put(newGroup)

        val currentAdapter = brushBoardAdapter.groups
        // The insert position is the selected group's index in the adapter, or itemCount if the
        // group isn't there; for groups [a, b, c] with b selected this gives 1.
        val downloadPosition =
            currentAdapter
                .indexOfFirst { it.brushGroupKey == selectedBrushGroupKey }
                .let { if (it == -1) brushBoardAdapter.itemCount else it }

        brushBoardAdapter.insertGroup(
            BrushEntityMapper.toGroupModel(newGroup, BrushPickerPanel.getBrushBoxFor(), putId),
            downloadPosition,
        )
        // The list scrolls to the same position so the new group comes into view.
        brushPickerBinding.brushList.scrollToPosition(downloadPosition)
    }
}
