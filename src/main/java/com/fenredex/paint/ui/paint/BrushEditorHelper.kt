/*
 * Drives the brush editor panel over the engine's current brush. showBrushEditor asks the GL
 * thread for the current brush key, loads that brush's database row and passes it to
 * refreshBrushEditor. refreshBrushEditor either refills the open panel or inflates a new one into
 * a plane (tablet) or the idle frame (phone). fill binds the header, the tabs and the buttons, and
 * showPlugin swaps in one plugin view at a time; plugin handlers write into the PaintBrushModel
 * and send the value to the engine. The object keeps the open binding and the last tab, so a
 * reopened editor shows the same tab, and close clears the binding.
 */
package com.fenredex.paint.ui.paint

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.LinearLayoutCompat
import app.camera.event.BrushIconChangedEvent
import app.camera.event.BrushListChangedEvent
import app.common.getLocalizedString
import app.common.isTablet
import app.database.DatabaseHolder
import app.databinding.BrushBasicPluginBinding
import app.databinding.BrushEditorBinding
import app.databinding.BrushNibPluginBinding
import app.databinding.BrushPressurePluginBinding
import app.paint.layer.AppPaths
import app.ui.popup.showAt
import app.view.StringUtils
import com.bumptech.glide.Glide
import com.fenredex.paint.R
import com.fenredex.paint.database.PaintBrushDB
import com.fenredex.paint.database.PaintBrushDB_
import com.fenredex.paint.database.toBrushModel
import com.fenredex.paint.ui.dialog.AccentConfirmDialog
import com.fenredex.ui.widget.ColorTagPopup
import com.renlefen.data.BrushPressure
import com.renlefen.data.BrushTaper
import com.renlefen.data.PaintBrushDynamicRotateType
import com.renlefen.data.PaintBrushModel
import com.renlefen.ui.widget.BrushTaperView
import com.renlefen.ui.widget.TouchMoveConstrainLayout
import com.renlefen.ui.widget.UnityPropsFrameLayout
import com.renlefen.ui.widget.UnitySeekbarValueLayout
import com.selratec.tools.bridge.CocosMessageBridge
import io.objectbox.query.QueryBuilder
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The brush editor (paint_brush_editor): name, colour tag, and one plugin at a time in
 * extendPlugin (basic, nib, pressure, random, texture). Each change goes to the engine's current
 * brush at once (brush.json keys through BrushAnimHelper and CocosMessageBridge); confirm saves the
 * brush and takes its brush.json into the database row, cancel goes back to the reset point made
 * when the brush was loaded.
 */
object BrushEditorHelper {

    /**
     * The panel on screen, or null after close. refreshBrushEditor reuses it only while its root
     * is still attached to a window.
     */
    private var editorBinding: BrushEditorBinding? = null
    /**
     * The last chosen plugin tab (0 basic to 4 texture). It is kept across brushes and reopenings,
     * and fill restores it.
     */
    private var pluginIndex = 0

    /** Opens the editor on the engine's current brush (PaintMode.BrushEditor). */
    @JvmStatic
    fun showBrushEditor(activity: PaintActivity) {
        // The current brush id lives in the engine, so it is read on the GL thread. The database
        // and the views are then touched on the UI thread.
        activity.runOnGlThread {
            val brushKey = CocosMessageBridge.getCurrentBrushId()
            activity.runOnUiThread {
                // Matches brushKey case-sensitively. findFirst gives null when no row matches, and
                // then the editor does not open.
                val db = brushBox().query().equal(PaintBrushDB_.brushKey, brushKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().findFirst()
                if (db != null) {
                    refreshBrushEditor(activity, db.toBrushModel())
                }
            }
        }
    }

    /** Shows brush in the open editor, or opens the editor with it. */
    @JvmStatic
    fun refreshBrushEditor(activity: PaintActivity, brush: PaintBrushModel) {
        val open = editorBinding
        // An open panel is refilled in place rather than stacked. A binding that is no longer
        // attached is dropped and a new one is inflated.
        if (open != null && open.root.isAttachedToWindow) {
            fill(activity, open, brush)
            return
        }
        // Inflated without a parent; its root is then added to a plane or to the idle frame.
        val binding = BrushEditorBinding.inflate(LayoutInflater.from(activity), null, false)
        editorBinding = binding
        fill(activity, binding, brush)
        // On a tablet the panel floats in a movable plane. On a phone it replaces the idle frame's
        // content and adds one back-stack level, which close undoes through handleBackNavigation.
        if (isTablet()) {
            val plane = TouchMoveConstrainLayout(activity)
            plane.addView(binding.root)
            PaintPlaneManager.addPlaneView(activity, PaintMode.BrushEditor, plane)
        } else {
            activity.backStackDepth = activity.backStackDepth + 1
            activity.currIdleFrameLayout.removeAllViews()
            activity.currIdleFrameLayout.addView(binding.root)
            activity.swapIdleWorkLayout()
        }
    }

    /**
     * Fetched from the shared store on each call.
     */
    private fun brushBox() = DatabaseHolder.store.boxFor(PaintBrushDB::class.java)

    /**
     * Resolves to configDir/brushes/<brushKey>/brush.json, e.g. key "abc" gives
     * configDir/brushes/abc/brush.json.
     */
    private fun brushJsonFile(brush: PaintBrushModel) =
        File(File(File(AppPaths.getConfigDir(), "brushes"), brush.brushKey), "brush.json")

    private fun descriptionFile() = File(AppPaths.getConfigDir(), AppPaths.getDescriptionFileName())

    /**
     * Binds every control to brush. On a refill it runs again, so each listener is replaced with
     * one for the new brush.
     */
    private fun fill(activity: PaintActivity, binding: BrushEditorBinding, brush: PaintBrushModel) {
        // Values are set on the engine's current brush, so the edited brush is made current, and
        // a reset point is kept for cancel.
        activity.runOnGlThread {
            CocosMessageBridge.setCurrentBrush(brush.brushKey)
            CocosMessageBridge.createBrushResetPoint(brush.brushKey)
        }
        binding.brushName.text = brush.brushName
        binding.colorTag.setImageDrawable(ColorDrawable(brush.colorTag))
        // Only non-official brushes with productType -1 are editable. For other brushes the tag
        // click does nothing, and the trash button is disabled and dimmed to 0.3.
        val editable = !brush.isOfficialBrush && brush.productType == -1
        binding.colorTag.setOnClickListener {
            if (editable) {
                ColorTagPopup.create(binding.colorTag, null, { color ->
                    setColorTag(activity, binding, brush, color)
                }, getLocalizedString(R.string.co_color_mark), getLocalizedString(R.string.co_no_color)).showAt(binding.colorTag)
            }
        }
        binding.trash.isEnabled = editable
        binding.trash.alpha = if (editable) 1f else 0.3f
        val tabs = listOf(binding.ivBrushBasic, binding.ivBrushNib, binding.ivBrushPressure, binding.ivBrushRandom, binding.ivBrushTexture)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { showPlugin(activity, binding, brush, tabs, index) }
        }
        // Opens the tab used last, not always the basic one.
        showPlugin(activity, binding, brush, tabs, pluginIndex)
        binding.reset.setOnClickListener {
            // Reset asks for confirmation first. The engine then returns the brush to its reset
            // point and saves it, and the row is rebuilt from the written brush.json; the events
            // are posted and the panel refilled only when that gives a row.
            AccentConfirmDialog(activity, true, -53200) {
                activity.runOnGlThread {
                    CocosMessageBridge.resetCurrentBrush()
                    CocosMessageBridge.saveCurrentBrush()
                    // updateBrushFromJson reads the brush.json that saveCurrentBrush has just
                    // written, so the save must come first.
                    val db = BrushPanels.updateBrushFromJson(descriptionFile(), brushJsonFile(brush))
                    if (db != null) {
                        EventBus.getDefault().post(BrushListChangedEvent())
                        EventBus.getDefault().post(BrushIconChangedEvent(db.toBrushModel()))
                        // The refill runs on the UI thread. Through fill it also makes a new reset
                        // point from the restored state.
                        activity.runOnUiThread { refreshBrushEditor(activity, db.toBrushModel()) }
                    }
                }
            }.show()
        }
        binding.cancel.setOnClickListener {
            // Cancel drops the engine's unsaved edits and writes nothing to the database. A colour
            // tag set in the meantime is already stored and stays.
            activity.runOnGlThread { CocosMessageBridge.cancelCurrentBrush() }
            close(activity)
        }
        binding.confirm.setOnClickListener {
            activity.runOnGlThread {
                CocosMessageBridge.saveCurrentBrush()
                // Unlike reset, the list event is posted even when no row comes back.
                val db = BrushPanels.updateBrushFromJson(descriptionFile(), brushJsonFile(brush))
                EventBus.getDefault().post(BrushListChangedEvent())
                if (db != null) {
                    EventBus.getDefault().post(BrushIconChangedEvent(db.toBrushModel()))
                }
            }
            // close runs at once on the UI thread and does not wait for the GL-thread save.
            close(activity)
        }
        binding.trash.setOnClickListener {
            // Delete needs confirmation. The engine drops its current brush on the GL thread,
            // while every row with this brushKey is removed here on the UI thread, and then the
            // panel closes.
            val dialog = AccentConfirmDialog(activity, true, -53200) {
                activity.runOnGlThread {
                    CocosMessageBridge.removeCurrentBrush()
                    EventBus.getDefault().post(BrushListChangedEvent())
                }
                val rows = brushBox().query().equal(PaintBrushDB_.brushKey, brush.brushKey, QueryBuilder.StringOrder.CASE_SENSITIVE)
                    .build().find()
                brushBox().remove(rows)
                close(activity)
            }
            dialog.binding.textOne.setText(getLocalizedString(R.string.brush_group_rename_title))
            dialog.show()
        }
    }

    private fun close(activity: PaintActivity) {
        // Cleared first, so the next refreshBrushEditor inflates a new panel.
        editorBinding = null
        if (isTablet()) {
            PaintPlaneManager.hidePlane(activity, PaintMode.BrushEditor)
        } else {
            activity.handleBackNavigation()
        }
    }

    private fun setColorTag(activity: PaintActivity, binding: BrushEditorBinding, brush: PaintBrushModel, color: Int) {
        // Looks the row up by brushId, not by key. If the row is gone, nothing changes.
        val db = brushBox().get(brush.brushId) ?: return
        db.colorTag = color
        brushBox().put(db)
        binding.colorTag.setImageDrawable(ColorDrawable(color))
        activity.runOnGlThread {
            // Splits the ARGB int into r, g, b, a bytes, e.g. 0xFF3366CC gives 0x33, 0x66, 0xCC,
            // 0xFF. The 0xff mask keeps alpha right although that int is negative.
            CocosMessageBridge.setCurrentBrushColorTag(color shr 16 and 0xff, color shr 8 and 0xff, color and 0xff, color shr 24 and 0xff)
        }
        EventBus.getDefault().post(BrushListChangedEvent())
    }

    private fun showPlugin(activity: PaintActivity, binding: BrushEditorBinding, brush: PaintBrushModel, tabs: List<ImageView>, index: Int) {
        // Stored first, so the next fill returns to this tab.
        pluginIndex = index
        tabs.forEachIndexed { i, tab -> tab.alpha = if (i == index) 1f else 0.4f }
        // The texture preview is part of the main panel and shows only on tab 4.
        binding.tryBrushTexture.visibility = if (index == 4) View.VISIBLE else View.GONE
        binding.extendPlugin.removeAllViews()
        val inflater = LayoutInflater.from(activity)
        // Tabs 0 to 2 inflate a plugin layout with extendPlugin as parent but unattached, then add
        // it. Tabs 3 and 4 are built in code, and any index above 3 gives texture.
        val plugin = when (index) {
            0 -> basicPlugin(activity, BrushBasicPluginBinding.inflate(inflater, binding.extendPlugin, false), brush).root
            1 -> nibPlugin(activity, BrushNibPluginBinding.inflate(inflater, binding.extendPlugin, false), brush).root
            2 -> pressurePlugin(activity, BrushPressurePluginBinding.inflate(inflater, binding.extendPlugin, false), brush.brushPressure).root
            3 -> randomPlugin(activity, brush)
            else -> texturePlugin(activity, binding, brush)
        }
        binding.extendPlugin.addView(plugin)
    }

    /** A 0..100 slider over a 0..1 value; onChange gets the 0..1 value. */
    private fun bindSlider(slider: UnitySeekbarValueLayout, value: Float, onChange: (Float) -> Unit) {
        slider.range = 0f..100f
        // Sets the start value without animation, e.g. 0.35 shows as 35. onValueChangeCallback is
        // set only afterwards, so this start value does not reach onChange; moving the slider to
        // 62 sends 0.62.
        slider.setProgressAnimated(value * 100, false)
        slider.onValueChangeCallback = { onChange(it / 100) }
    }

    private fun bindSwitch(props: UnityPropsFrameLayout, on: Boolean, onChange: (Boolean) -> Unit) {
        // ready stays false until bindSwitch returns. Any report of the start state during binding
        // is therefore ignored, and only later changes reach onChange.
        var ready = false
        props.bindSwitch(on) { if (ready) onChange(it) }
        ready = true
    }

    /**
     * Builds a slider in code for the random and texture plugins, bound the same 0..1 way as the
     * layout sliders.
     */
    private fun newSlider(activity: PaintActivity, parent: LinearLayoutCompat, name: Int, value: Float, onChange: (Float) -> Unit) {
        val slider = UnitySeekbarValueLayout(activity, null)
        slider.seekbarValueFrameLayoutBinding.adjustName.text = activity.getString(name)
        slider.seekbarValueFrameLayoutBinding.frameLayout.visibility = View.GONE // the 3D editor's key frames do nothing here
        parent.addView(slider)
        bindSlider(slider, value, onChange)
    }

    private fun newSwitch(activity: PaintActivity, parent: LinearLayoutCompat, name: Int, on: Boolean, onChange: (Boolean) -> Unit) {
        val props = UnityPropsFrameLayout(activity, null)
        props.setPropsName(activity.getString(name))
        props.propsFrameLayoutBinding.frameLayout.visibility = View.GONE // nor do its key frames and 0/1 pill
        props.propsFrameLayoutBinding.valueLayout.visibility = View.GONE
        parent.addView(props)
        bindSwitch(props, on, onChange)
    }

    private fun column(activity: PaintActivity) = LinearLayoutCompat(activity).apply { orientation = LinearLayoutCompat.VERTICAL }

    /**
     * Engine switches take ints: true sends 1, false sends 0.
     */
    private fun flag(on: Boolean) = if (on) 1 else 0

    private fun basicPlugin(activity: PaintActivity, binding: BrushBasicPluginBinding, brush: PaintBrushModel): BrushBasicPluginBinding {
        val basic = brush.basicProperties
        // The icon is an absolute path, while the nib and grain images are resolved under the
        // config dir.
        if (brush.icon.isNotBlank()) {
            Glide.with(activity).load(File(brush.icon)).into(binding.icon)
        }
        // createTime is in seconds, as the picker stores it.
        binding.tvAbout.text = listOfNotNull(brush.author?.takeIf { it.isNotBlank() }, brush.createTime?.let { StringUtils.formatDate(it * 1000, "yyyy-MM-dd") })
            .joinToString("\n")
        // currSize goes through setCurrentBrushSize. The other values go through BrushAnimHelper
        // under the engine's key names, which can differ from the model's: streamLine is sent as
        // smoothing.
        bindSlider(binding.currSize, basic.currSize) {
            basic.currSize = it
            activity.runOnGlThread { CocosMessageBridge.setCurrentBrushSize(it, false) }
        }
        bindSlider(binding.opacity, basic.opacity) {
            basic.opacity = it
            BrushAnimHelper.setBrushFloat(activity, "opacity", it)
        }
        bindSlider(binding.maxSize, basic.maxSize) {
            basic.maxSize = it
            BrushAnimHelper.setBrushFloat(activity, "maxSize", it)
        }
        bindSlider(binding.minSize, basic.minSize) {
            basic.minSize = it
            BrushAnimHelper.setBrushFloat(activity, "minSize", it)
        }
        bindSlider(binding.spacing, basic.spacing) {
            basic.spacing = it
            BrushAnimHelper.setBrushFloat(activity, "spacing", it)
        }
        bindSlider(binding.streamLine, basic.streamLine) {
            basic.streamLine = it
            BrushAnimHelper.setBrushFloat(activity, "smoothing", it)
        }
        bindSlider(binding.smearStrength, basic.smudgeStrength) {
            basic.smudgeStrength = it
            BrushAnimHelper.setBrushFloat(activity, "smudgeStrength", it)
        }
        // The current size and the wet edges are the engine's, read on the GL thread.
        activity.runOnGlThread {
            val size = CocosMessageBridge.getCurrentBrushSize()
            val wetEdges = CocosMessageBridge.isBrushWetEdgesEnabled()
            activity.runOnUiThread {
                // Shows the engine's size instead of the model's, e.g. 0.2 shows as 20. The
                // wet-edge switch is bound only once its state is known.
                binding.currSize.setProgressAnimated(size * 100, false)
                bindSwitch(binding.moistureWeltsSwitch, wetEdges) { on ->
                    activity.runOnGlThread { CocosMessageBridge.enableBrushWetEdges(on) }
                }
            }
        }
        return binding
    }

    private fun nibPlugin(activity: PaintActivity, binding: BrushNibPluginBinding, brush: PaintBrushModel): BrushNibPluginBinding {
        val nib = brush.brushNib
        // The nib image path is relative to the config dir.
        if (nib.imageSource.isNotBlank()) {
            Glide.with(activity).load(File(AppPaths.getConfigDir(), nib.imageSource)).into(binding.sourceImg)
        }
        bindSlider(binding.hardness, nib.hardness) {
            nib.hardness = it
            BrushAnimHelper.setBrushFloat(activity, "hardness", it)
        }
        bindSlider(binding.roundness, nib.roundness) {
            nib.roundness = it
            BrushAnimHelper.setBrushFloat(activity, "roundness", it)
        }
        bindSlider(binding.angle, nib.angle) {
            nib.angle = it
            BrushAnimHelper.setBrushFloat(activity, "rotation", it)
        }
        bindSlider(binding.scatter, nib.scatter) {
            nib.scatter = it
            BrushAnimHelper.setBrushFloat(activity, "numRand", it)
        }
        // The nib count is a whole number from 1 to 16, not a fraction. The slider's float is
        // truncated, so 7.8 becomes 7.
        binding.count.range = 1f..16f
        binding.count.setProgressAnimated(nib.count.toFloat(), false)
        binding.count.onValueChangeCallback = {
            nib.count = it.toInt()
            activity.runOnGlThread { CocosMessageBridge.setBrushIntValue("num", it.toInt()) }
        }
        binding.dynamicRotateType.addTab(activity.getString(com.renlefen.tools.common.R.string.co_close))
        binding.dynamicRotateType.addTab(activity.getString(R.string.brush_editor_rotate_stroke))
        binding.dynamicRotateType.addTab(activity.getString(R.string.brush_editor_rotate_tilt))
        // The tab position is used as the PaintBrushDynamicRotateType ordinal in both directions,
        // so the three tabs must stay in the enum's order.
        binding.dynamicRotateType.selectTab(nib.brushDynamicRotateType.ordinal, false)
        binding.dynamicRotateType.onTabSelectedListener = app.functional.Function { position ->
            val type = PaintBrushDynamicRotateType.entries.getOrNull(position as Int)
            // Ignores positions outside the enum and reselection of the current type. The engine
            // gets the type's own type value as a float.
            if (type != null && type != nib.brushDynamicRotateType) {
                nib.brushDynamicRotateType = type
                BrushAnimHelper.setBrushFloat(activity, "rotationDynamic", type.type.toFloat())
            }
            Unit
        }
        bindSwitch(binding.useColor, nib.useColor) { on ->
            nib.useColor = on
            activity.runOnGlThread { CocosMessageBridge.setBrushGroupIntValue("shape", "withColor", flag(on)) }
        }
        bindSwitch(binding.ignoreEdge, nib.ignoreEdge) { on ->
            nib.ignoreEdge = on
            activity.runOnGlThread { CocosMessageBridge.setBrushGroupIntValue("shape", "ignoreEdge", flag(on)) }
        }
        bindSwitch(binding.isAlignGrid, nib.alignGrid) { on ->
            nib.alignGrid = on
            activity.runOnGlThread { CocosMessageBridge.setBrushIntValue("alignWithGrid", flag(on)) }
        }
        return binding
    }

    /**
     * Finger (touch) and stylus keep their own taper, heavy/light size and flow; the selector's
     * tab picks which of them the sliders and the taper show and edit (applyPressureSettings).
     */
    private fun pressurePlugin(activity: PaintActivity, binding: BrushPressurePluginBinding, pressure: BrushPressure): BrushPressurePluginBinding {
        // These refs are shared by the closures below and by applyPressureSettings, which repoints
        // them when the tab changes. They start on finger: tab 0, isPen false, the touch group and
        // the hand taper.
        val selectedTab = Ref.IntRef()
        val taper = Ref.ObjectRef<BrushTaper>()
        taper.element = pressure.handTaper
        val isPen = Ref.BooleanRef()
        val group = Ref.ObjectRef<String>()
        group.element = "touch"
        binding.pressureType.addTab(activity.getString(R.string.brush_editor_touch))
        binding.pressureType.addTab(activity.getString(R.string.brush_editor_stylus))
        // No start values are set on these sliders here; only applyPressureSettings sets them.
        binding.maxSize.range = 0f..100f
        // Each slider sends its 0..100 value as a fraction to the input the refs point at. For
        // example, 80 on the stylus tab sets penHeavyPressureSize to 0.8 and sends size 0.8 in the
        // stylus group.
        binding.maxSize.onValueChangeCallback = {
            if (isPen.element) pressure.penHeavyPressureSize = it / 100 else pressure.handHeavyPressureSize = it / 100
            BrushAnimHelper.setBrushGroupFloat(activity, group.element, "size", it / 100)
        }
        binding.minSize.range = 0f..100f
        binding.minSize.onValueChangeCallback = {
            if (isPen.element) pressure.penLightPressureSize = it / 100 else pressure.handLightPressureSize = it / 100
            BrushAnimHelper.setBrushGroupFloat(activity, group.element, "tipSize", it / 100)
        }
        binding.maxFlow.range = 0f..100f
        binding.maxFlow.onValueChangeCallback = {
            if (isPen.element) pressure.penHeavyPressureFlow = it / 100 else pressure.handHeavyPressureFlow = it / 100
            BrushAnimHelper.setBrushGroupFloat(activity, group.element, "flow", it / 100)
        }
        binding.minFlow.range = 0f..100f
        binding.minFlow.onValueChangeCallback = {
            if (isPen.element) pressure.penLightPressureFlow = it / 100 else pressure.handLightPressureFlow = it / 100
            BrushAnimHelper.setBrushGroupFloat(activity, group.element, "tipFlow", it / 100)
        }
        // Edits whichever BrushTaper taper.element holds, so after a tab switch it writes to the
        // pen taper or the hand taper.
        binding.taper.onTaperChangeListener = BrushTaperView.OnTaperChangeListener { start, end ->
            taper.element.startTaper = start
            taper.element.endTaper = end
            BrushAnimHelper.setBrushGroupFloat(activity, group.element, "taperStart", start)
            BrushAnimHelper.setBrushGroupFloat(activity, group.element, "taperEnd", end)
        }
        binding.pressureType.onTabSelectedListener = PaintInvokeAdapter(selectedTab, activity, binding, pressure, taper, isPen, group)
        return binding
    }

    /**
     * The pressure selector's tab listener (through PaintInvokeAdapter): tab 0 is finger, 1
     * stylus. Points the refs at that input's values and shows them; the view updates send nothing.
     */
    @JvmStatic
    fun applyPressureSettings(
        selectedTab: Ref.IntRef,
        activity: PaintActivity,
        binding: BrushPressurePluginBinding,
        pressure: BrushPressure,
        taper: Ref.ObjectRef<BrushTaper>,
        isPen: Ref.BooleanRef,
        group: Ref.ObjectRef<String>,
        position: Int?
    ): Any {
        // A null or negative position changes nothing.
        if (position == null || position < 0) return Unit
        selectedTab.element = position
        // Any position other than 1 counts as finger.
        isPen.element = position == 1
        group.element = if (isPen.element) "stylus" else "touch"
        // Points at the model's own taper object, so later taper edits change that object in
        // place.
        taper.element = if (isPen.element) pressure.penTaper else pressure.handTaper
        binding.maxSize.setProgressAnimated((if (isPen.element) pressure.penHeavyPressureSize else pressure.handHeavyPressureSize) * 100, false)
        binding.minSize.setProgressAnimated((if (isPen.element) pressure.penLightPressureSize else pressure.handLightPressureSize) * 100, false)
        binding.maxFlow.setProgressAnimated((if (isPen.element) pressure.penHeavyPressureFlow else pressure.handHeavyPressureFlow) * 100, false)
        binding.minFlow.setProgressAnimated((if (isPen.element) pressure.penLightPressureFlow else pressure.handLightPressureFlow) * 100, false)
        // The taper listener is blocked while the stored values are shown, so a tab switch does
        // not send them back to the engine.
        binding.taper.blockTaperChangeListener = true
        binding.taper.setProgress(taper.element.startTaper, taper.element.endTaper, false)
        binding.taper.blockTaperChangeListener = false
        return Unit
    }

    private fun randomPlugin(activity: PaintActivity, brush: PaintBrushModel): View {
        val random = brush.brushRandom
        // One slider per jitter, stacked in a vertical column built in code.
        val column = column(activity)
        // Each jitter: its label, the brush's field and the engine's name for it.
        for ((name, field, key) in listOf(
            Triple(R.string.brush_editor_size_jitter, random::size, "sizeRand"),
            Triple(R.string.brush_editor_flow_jitter, random::flow, "flowRand"),
            Triple(R.string.brush_editor_angle_jitter, random::angle, "rotationRand"),
            Triple(R.string.brush_editor_spacing_jitter, random::spacing, "spacingRand"),
            Triple(R.string.brush_editor_edge_jitter, random::jitter, "jitterRand"),
            Triple(R.string.brush_editor_hue_jitter, random::hue, "hueRand"),
            Triple(R.string.brush_editor_saturation_jitter, random::saturation, "satRand"),
            Triple(R.string.brush_editor_brightness_jitter, random::lightning, "valRand")
        )) {
            // field is a bound property reference: get supplies the start value, and set writes
            // the model field on each change.
            newSlider(activity, column, name, field.get()) {
                field.set(it)
                BrushAnimHelper.setBrushFloat(activity, key, it)
            }
        }
        return column
    }

    /** The grain: its image in the editor's preview, its switches and its sliders. */
    private fun texturePlugin(activity: PaintActivity, binding: BrushEditorBinding, brush: PaintBrushModel): View {
        val texture = brush.brushTexture
        // The grain image path is relative to the config dir.
        if (texture.imageSource.isNotBlank()) {
            Glide.with(activity).load(File(AppPaths.getConfigDir(), texture.imageSource)).into(binding.imageSourcePreview)
        }
        val column = column(activity)
        // Grain switches send 1 or 0 under the grain group, and its sliders send floats through
        // BrushAnimHelper.
        newSwitch(activity, column, R.string.material_label_texture, texture.enableImageSource) { on ->
            texture.enableImageSource = on
            activity.runOnGlThread { CocosMessageBridge.setBrushGroupIntValue("grain", "enable", flag(on)) }
        }
        newSwitch(activity, column, R.string.selection_invert, texture.colorReverse) { on ->
            texture.colorReverse = on
            activity.runOnGlThread { CocosMessageBridge.setBrushGroupIntValue("grain", "invert", flag(on)) }
        }
        newSwitch(activity, column, R.string.brush_editor_offset_random, texture.offsetRandom) { on ->
            texture.offsetRandom = on
            activity.runOnGlThread { CocosMessageBridge.setBrushGroupIntValue("grain", "offsetRand", flag(on)) }
        }
        newSlider(activity, column, R.string.brush_editor_depth, texture.depth) {
            texture.depth = it
            BrushAnimHelper.setBrushGroupFloat(activity, "grain", "depth", it)
        }
        newSlider(activity, column, R.string.tool_scale, texture.scale) {
            texture.scale = it
            BrushAnimHelper.setBrushGroupFloat(activity, "grain", "scale", it)
        }
        newSlider(activity, column, R.string.brush_editor_brightness, texture.lightness) {
            texture.lightness = it
            BrushAnimHelper.setBrushGroupFloat(activity, "grain", "brightness", it)
        }
        newSlider(activity, column, R.string.brush_editor_contrast, texture.contrast) {
            texture.contrast = it
            BrushAnimHelper.setBrushGroupFloat(activity, "grain", "contrast", it)
        }
        return column
    }
}
