/*
 * Builds and edits the colour picker's palettes and binds the whole picker plane. Palette rows are
 * read and written through ArchiveSyncManager's box, filtered by the current user's id; the
 * built-in rows are created on demand and refilled from colours computed here. bindColorPicker
 * keeps the two edited colours as HSV arrays that every mode writes into through one pick step.
 * Each mode tab inflates fresh content, swaps in that mode's hex watcher and redraws the previews.
 * The value mode shares a flag between its sliders and its hex watcher, so a colour typed into the
 * hex field does not echo back out through the sliders.
 */
package com.fenredex.paint.ui.paint

import android.graphics.Color
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.common.ArchiveSyncManager
import app.common.getCurrentUid
import app.common.getPreference
import app.databinding.ColorBoardIncludeBinding
import app.databinding.ColorHarmonyIncludeBinding
import app.databinding.ColorPieceListBinding
import app.databinding.ColorPlaneBinding
import app.databinding.ColorPlateIncludeBinding
import app.databinding.ColorValueIncludeBinding
import app.databinding.ItemColorPieceBinding
import app.layers.ColorAdapter
import app.layers.ColorBoardAdapter
import app.view.ColorUtils
import com.fenredex.paint.ui.dialog.ColorImportDialog
import com.renlefen.ui.widget.ColorHarmonyView
import com.renlefen.ui.widget.ColorPickerTriangleView
import com.renlefen.ui.widget.ColorSeekbar
import com.renlefen.ui.widget.HorizontalSeekBar
import com.renlefen.ui.widget.PofiValueEditText
import com.renlefen.ui.widget.SwipeControlEditText
import com.fenredex.paint.database.ToolsColorPlaneDB
import com.fenredex.paint.database.ToolsColorPlaneDB_
import com.renlefen.data.ColorPieceData
import com.renlefen.data.ColorPieceDefault
import io.objectbox.Box
import java.math.BigDecimal
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The colour palettes (ToolsColorPlaneDB rows) of the colour picker. Each user has the built-in
 * palettes rgb, skin and morandi (keys "<name>_u<uid>") and history ("history_<uid>"), marked
 * official, ahead of the palettes they make or import. A palette holds 36 slots; 0 is an empty one.
 */
object ColorPaletteUtils {

    /** The built-in palettes, in the order they are listed. */
    private val defaultNames = listOf("rgb", "skin", "morandi", "history")

    /**
     * Every read and write of palettes in this object goes through this box.
     */
    @JvmStatic
    fun getColorBoxFor(): Box<ToolsColorPlaneDB> = ArchiveSyncManager.INSTANCE.paintColorBox

    /** The current user's palettes in list order (weights). */
    @JvmStatic
    fun loadColorsFromDb(activity: PaintActivity): List<ColorPieceData> {
        // Only the current user's rows, sorted by weights, so the built-ins and the user's own
        // palettes come back in list order.
        val planes = getColorBoxFor().query()
            .equal(ToolsColorPlaneDB_.userId, activity.getCurrentUid())
            .order(ToolsColorPlaneDB_.weights)
            .build().find()
        // Each row is mapped with its own database id.
        return planes.map { it.toColorPieceData(it.id) }
    }

    /** Adds the built-in palettes the current user lacks, filled with their default colours. */
    @JvmStatic
    fun importDefaultPalettes(activity: PaintActivity) {
        // The uid is read once, so every key and query in this pass uses the same user.
        val uid = activity.getCurrentUid()
        val box = getColorBoxFor()
        // Existing rows are left untouched, so calling this again (as the palette tab does each
        // time it opens) only fills gaps. For uid 42 the keys are "rgb_u42", "skin_u42",
        // "morandi_u42" and "history_42".
        defaultNames.forEachIndexed { index, name ->
            val key = if (name == "history") "${name}_$uid" else "${name}_u$uid"
            // The key is matched case-sensitively and also filtered by userId.
            val exists = box.query().equal(ToolsColorPlaneDB_.colorPieceKey, key, io.objectbox.query.QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(ToolsColorPlaneDB_.userId, uid).build().findFirst()
            if (exists == null) {
                // Id 0L makes ObjectBox assign a new id on put; the colours come from
                // getColorsByName, so history starts with 36 empty slots.
                box.put(ToolsColorPlaneDB(0L, name, key, getColorsByName(key), index, true, uid, -1))
            }
        }
    }

    /** Puts the built-in palettes back to their default colours and removes the user's own. */
    @JvmStatic
    fun resetColorBox(activity: PaintActivity) {
        val uid = activity.getCurrentUid()
        val box = getColorBoxFor()
        // Removes every row of the user, built-ins included, so the import below recreates the
        // built-ins with fresh default colours.
        box.remove(box.query().equal(ToolsColorPlaneDB_.userId, uid).build().find())
        importDefaultPalettes(activity)
    }

    /**
     * The default colours of the built-in palette with this key ("rgb_u42" and "rgb" alike): rgb
     * runs 12 hues at three brightnesses, skin 36 skin tones from light to dark, morandi the 12
     * hues greyed at three values. history and unknown keys start empty.
     */
    @JvmStatic
    fun getColorsByName(colorKey: String): ArrayList<Int> {
        // Only the text before the first underscore counts, so "history_42" gives "history" and
        // falls to the empty branch.
        val name = colorKey.substringBefore('_')
        val colors = ColorPieceDefault.INSTANCE.generateDefaultColor()
        // Slot i gets hue (i % 12) * 30 and row i / 12. For rgb, i = 13 gives hue 30, saturation
        // 0.7 and value 0.75; row 2 drops to saturation 0.4 and value 0.5.
        for (i in 0 until 36) {
            val hue = (i % 12) * 30f
            val row = i / 12
            // skin steps hue 20 to 30 across each group of six and darkens per group: group 5 has
            // saturation 0.55 and value 0.4. morandi keeps saturation 0.2 and steps value 0.8,
            // 0.6, 0.4.
            colors[i] = when (name) {
                "rgb" -> Color.HSVToColor(floatArrayOf(hue, 1f - row * 0.3f, 1f - row * 0.25f))
                "skin" -> Color.HSVToColor(floatArrayOf(20f + (i % 6) * 2f, 0.15f + (i / 6) * 0.08f, 1f - (i / 6) * 0.12f))
                "morandi" -> Color.HSVToColor(floatArrayOf(hue, 0.2f, 0.8f - row * 0.2f))
                else -> 0
            }
        }
        return colors
    }

    /**
     * Binds the colour picker plane: two colours (left and right previews, the tapped one is
     * edited), the hex field and five modes shown in contentLayout (board, plate, value sliders,
     * harmony, palettes). Every pick recolours the edited preview and the hex field and goes to
     * callback(left side, colour, finished).
     */
    @JvmStatic
    fun bindColorPicker(
        activity: PaintActivity,
        leftColor: Int,
        rightColor: Int,
        callback: ((Boolean, Int, Boolean) -> Unit)?,
        binding: ColorPlaneBinding
    ) {
        // Both colours live as HSV arrays; pick overwrites the edited one in place, so the
        // previews and showCurrent always read the latest values.
        val hsb = FloatArray(3).also { Color.colorToHSV(leftColor, it) }
        val hsb2 = FloatArray(3).also { Color.colorToHSV(rightColor, it) }
        // The edited side starts from activity.isCanSwitchPage: true edits the left colour.
        val isFirst = Ref.BooleanRef().apply { element = activity.isCanSwitchPage }
        val isDisplayed = Ref.BooleanRef()
        fun current() = if (isFirst.element) hsb else hsb2
        // Drops the alpha byte: 0xFF3366CC becomes "3366CC".
        fun hex(color: Int) = Integer.toHexString(color).uppercase(Locale.ROOT).takeLast(6)
        fun showCurrent() {
            binding.leftPreviewColor.setBackgroundColor(Color.HSVToColor(hsb))
            binding.rightPreviewColor.setBackgroundColor(Color.HSVToColor(hsb2))
            // The hint and the text both show the edited colour, so the field is never blank while
            // it is being cleared.
            binding.webColorValue.hint = hex(Color.HSVToColor(current()))
            binding.webColorValue.setText(hex(Color.HSVToColor(current())))
        }
        // The same steps as HarmonyColorListener: an unchanged colour is only passed on to end a drag.
        val pick: (Int, Boolean) -> Unit = { color, finish ->
            if (Color.HSVToColor(current()) != color || finish) {
                isDisplayed.element = true
                Color.colorToHSV(color, current())
                (if (isFirst.element) binding.leftPreviewColor else binding.rightPreviewColor).setBackgroundColor(color)
                // Setting the text fires every attached text watcher, so it is skipped when the
                // field already holds this hex.
                if (binding.webColorValue.text.toString() != hex(color)) binding.webColorValue.setText(hex(color))
                callback?.invoke(isFirst.element, color, finish)
            }
        }
        // This preview watcher stays attached for every mode; mode watchers are added and removed
        // by showMode.
        binding.webColorValue.addTextChangedListener(HexPreviewWatcher(binding))
        binding.webColorValue.setOnEditorActionListener { _, actionId, _ ->
            val text = binding.webColorValue.text.toString()
            // Only the Done action with 3 or 6 characters is parsed, and it counts as a finished
            // pick. Returning false leaves the action unconsumed for the keyboard's default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_DONE && (text.length == 3 || text.length == 6)) {
                pick(ColorUtils.parseColor(text), true)
            }
            false
        }
        // Tapping a preview only switches which colour is edited and refreshes the field; nothing
        // is sent to callback.
        binding.leftPreviewColorLayout.setOnClickListener { isFirst.element = true; showCurrent() }
        binding.rightPreviewColorLayout.setOnClickListener { isFirst.element = false; showCurrent() }
        // The slide callback is added while the plane is attached to a window. Detaching removes
        // it by its hashCode as text, so the same slide instance is kept in this listener object
        // for both calls.
        binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            val slide = ColorBoardSlideCallback(binding, activity)
            override fun onViewAttachedToWindow(v: View) = activity.binding.expandView.addTranslateListener(slide)
            override fun onViewDetachedFromWindow(v: View) = activity.binding.expandView.removeListener(slide.hashCode().toString())
        })

        // Holds the active mode's hex watcher, so switching modes can detach it before adding the
        // next one; this way only one mode reacts to typing.
        var watcher: TextWatcher? = null
        val tabs = listOf(binding.ivColorBoard, binding.ivColorPlate, binding.ivColorValue, binding.ivColorHarmony, binding.ivColorPiece)
        // The add button shows only in palette mode. Each tab tap builds its content anew, so a
        // mode keeps no state between visits.
        fun showMode(tab: View, content: ViewBinding, modeWatcher: TextWatcher?) {
            tabs.forEach { it.isSelected = it == tab }
            binding.addPiece.visibility = if (content is ColorPieceListBinding) View.VISIBLE else View.GONE
            watcher?.let { binding.webColorValue.removeTextChangedListener(it) }
            watcher = modeWatcher?.also { binding.webColorValue.addTextChangedListener(it) }
            binding.contentLayout.removeAllViews()
            binding.contentLayout.addView(content.root)
            showCurrent()
        }
        val inflater = LayoutInflater.from(activity)
        // Taps on a swatch count as finished picks; returning true marks the tap handled.
        val onSwatch: (Int) -> Boolean = { color -> pick(color, true); true }

        binding.ivColorBoard.setOnClickListener { tab ->
            val board = ColorBoardIncludeBinding.inflate(inflater, binding.contentLayout, false)
            // The ribbon drives the board it is attached to; board changes go through pick with
            // the board's own finish flag.
            board.colorRibbon.setAttachBoard(board.colorBoard)
            board.colorBoard.setOnColorChangeListener { hsv: FloatArray, finish: Boolean -> pick(Color.HSVToColor(hsv), finish) }
            bindSinglePiece(activity, board.colorPiece, onSwatch)
            showMode(tab, board, HexInputWatcher(binding, board))
        }
        binding.ivColorPlate.setOnClickListener { tab ->
            val plate = ColorPlateIncludeBinding.inflate(inflater, binding.contentLayout, false)
            // The wheel only sets the triangle's hue; the colour itself comes from the triangle,
            // whose end flag marks a finished pick.
            plate.colorWheel.onColorChangedListener = { hue -> plate.colorTrianglePicker.setH(hue) }
            plate.colorTrianglePicker.onColorChangedListener =
                ColorPickerTriangleView.OnColorChangedListener { color, _, end -> pick(color, end) }
            bindSinglePiece(activity, plate.colorPiece, onSwatch)
            showMode(tab, plate, HexTextWatcher(binding, plate))
        }
        binding.ivColorValue.setOnClickListener { tab ->
            val value = ColorValueIncludeBinding.inflate(inflater, binding.contentLayout, false)
            // Shared by this mode's six slider listeners and its hex watcher, so a slider moved by
            // code is not passed on again.
            val flag = Ref.BooleanRef()
            // Both builders ignore their Boolean and report an unfinished pick. fromHsv turns the
            // percent sliders into 0..1, so 50 becomes 0.5.
            val fromRgb: (Boolean) -> Unit = {
                pick(ColorUtils.rgbFromInts(value.redSeekbar.progress.toInt(), value.greenSeekbar.progress.toInt(), value.blueSeekbar.progress.toInt()), false)
            }
            val fromHsv: (Boolean) -> Unit = {
                pick(Color.HSVToColor(floatArrayOf(value.hueSeekbar.progress, value.saturationSeekbar.progress / 100, value.brightnessSeekbar.progress / 100)), false)
            }
            // Sent when a drag ends: the edited colour again, now as finished, which passes pick's
            // unchanged-colour check.
            val done = { pick(Color.HSVToColor(current()), true) }
            // Maxima of 255, 360 and 100 match the RGB, hue and percent ranges that fromRgb and
            // fromHsv read.
            linkSlider(value.redSeekbar, value.redValue, 255f, RedChannelSeekListener(value, flag, fromRgb), done)
            linkSlider(value.greenSeekbar, value.greenValue, 255f, BlueChannelSeekListener(value, flag, fromRgb), done)
            linkSlider(value.blueSeekbar, value.blueValue, 255f, GreenChannelSeekListener(value, flag, fromRgb), done)
            linkSlider(value.hueSeekbar, value.hueValue, 360f, HueSeekListener(value, flag, fromHsv), done)
            linkSlider(value.saturationSeekbar, value.saturationValue, 100f, SaturationSeekListener(value, flag, fromHsv), done)
            linkSlider(value.brightnessSeekbar, value.brightnessValue, 100f, BrightnessSeekListener(value, flag, fromHsv), done)
            bindSinglePiece(activity, value.colorPiece, onSwatch)
            // The typed colour moves the sliders with flag set, so no slider passes it on again.
            val sliders = HexSliderTextWatcher(binding, { h, s, v, _, _ ->
                flag.element = true
                value.hueSeekbar.progress = h
                // The watcher hands saturation and brightness as 0..1; the sliders hold percent,
                // so 0.4 becomes 40.
                value.saturationSeekbar.progress = s * 100
                value.brightnessSeekbar.progress = v * 100
                flag.element = false
            }, { r, g, b, _, _ ->
                flag.element = true
                value.redSeekbar.progress = r.toFloat()
                value.greenSeekbar.progress = g.toFloat()
                value.blueSeekbar.progress = b.toFloat()
                flag.element = false
                // After the RGB sliders take the typed colour, the tracks are shaded again to
                // match.
                shadeValueSliders(value)
            })
            showMode(tab, value, sliders)
        }
        // The harmony tab's pro tag is hidden for VIP users.
        binding.harmonyProTag.visibility = if (activity.isVip) View.GONE else View.VISIBLE
        binding.ivColorHarmony.setOnClickListener { tab ->
            val harmony = ColorHarmonyIncludeBinding.inflate(inflater, binding.contentLayout, false)
            // The harmony listener gets the same HSV arrays, side flag and callback, so it edits
            // the same colours as pick.
            harmony.harmonyView.listener = HarmonyColorListener(harmony, activity, isFirst, hsb, hsb2, isDisplayed, binding, callback)
            // The harmony mode comes from the "harmony_mode" preference, stored as an ordinal;
            // complementary is the default.
            harmony.harmonyView.currentHarmonyMode =
                ColorHarmonyView.HarmonyMode.fromOrdinal(getPreference(activity, "harmony_mode", ColorHarmonyView.HarmonyMode.COMPLEMENTARY.ordinal))
            bindSinglePiece(activity, harmony.colorPiece, onSwatch)
            showMode(tab, harmony, HexHarmonyInputWatcher(binding, harmony))
        }
        binding.ivColorPiece.setOnClickListener { tab ->
            val pieces = ColorPieceListBinding.inflate(inflater, binding.contentLayout, false)
            // The listener below reaches actions before adapter is assigned. The lazy value is
            // only built on the first callback, when adapter is already set.
            lateinit var adapter: ColorBoardAdapter
            val actions by lazy { SwatchGroupActions(activity, adapter) }
            adapter = ColorBoardAdapter(activity, object : ColorBoardAdapter.ColorBoardListener {
                override fun requestProductInfo(id: Int) = actions.requestProductInfo(id)
                override fun getColors(colorKey: String) = actions.getColors(colorKey)
                override fun onReset() {
                    actions.onReset()
                    // After a reset, the list is reloaded from the database so it shows the
                    // rebuilt built-ins.
                    adapter.setPieces(loadColorsFromDb(activity))
                }
                override fun exportSwatches(name: String, data: List<Int>) = actions.exportSwatches(name, data)
                override fun deleteRestoredColors(colorKey: String) = actions.deleteRestoredColors(colorKey)
            }, onSwatch)
            // The adapter reads the edited colour on demand, as HSV converted to a colour.
            adapter.colorSupplier = { Color.HSVToColor(current()) }
            pieces.recycler.tag = "color_board_recycler"
            pieces.recycler.layoutManager = LinearLayoutManager(activity)
            pieces.recycler.adapter = adapter
            ItemTouchHelper(ColorPlaneDragCallback(adapter, activity)).attachToRecyclerView(pieces.recycler)
            // Makes sure the built-ins exist before the first load, so a new user sees them.
            importDefaultPalettes(activity)
            adapter.setPieces(loadColorsFromDb(activity))
            binding.addPiece.setOnClickListener {
                ColorImportDialog(activity, ColorImportActions(activity, adapter, pieces)).show()
            }
            showMode(tab, pieces, null)
        }
        // Board mode is the first one shown each time the plane is bound.
        binding.ivColorBoard.performClick()
    }

    /** A slider and its value box move together; the listener recolours the other sliders. */
    private fun linkSlider(
        seekbar: ColorSeekbar,
        value: PofiValueEditText,
        max: Float,
        listener: SwipeControlEditText.SwipeListener,
        onFinish: () -> Unit
    ) {
        seekbar.maxProgress = max
        // The value box is held to 0..max; the BigDecimal is built from the float's text, so 255f
        // gives exactly 255.0.
        value.swipeEdt.limitRange = BigDecimal.ZERO..BigDecimal(max.toString())
        value.addSwipeListener(listener)
        // Guards against re-entry while the value box and the listener react to this change.
        var busy = false
        seekbar.addSeekListener(object : HorizontalSeekBar.OnSeekListener {
            override fun onProgressChanged(progress: Float) {
                if (busy) return
                busy = true
                value.swipeEdt.setValue(progress)
                listener.onProgressChanged(progress, true)
                busy = false
            }

            // The end of a drag goes to onFinish, which in bindColorPicker sends the finished
            // pick.
            override fun onTrackingStopped() = onFinish()
            override fun onTrackingStarted() {}
        })
    }

    /**
     * Each track shows the colours its slider runs through, the other channels held (as the
     * channel listeners shade them on a drag); the hue track shows the colour circle.
     */
    private fun shadeValueSliders(v: ColorValueIncludeBinding) {
        // Slider progress is cut to whole channel values before the tracks are shaded.
        val (r, g, b) = listOf(v.redSeekbar, v.greenSeekbar, v.blueSeekbar).map { it.progress.toInt() }
        v.redSeekbar.setSeekColor(ColorUtils.rgbFromInts(0, g, b), ColorUtils.rgbFromInts(255, g, b))
        v.greenSeekbar.setSeekColor(ColorUtils.rgbFromInts(r, 0, b), ColorUtils.rgbFromInts(r, 255, b))
        v.blueSeekbar.setSeekColor(ColorUtils.rgbFromInts(r, g, 0), ColorUtils.rgbFromInts(r, g, 255))
        val h = v.hueSeekbar.progress
        val s = v.saturationSeekbar.progress / 100
        // Seven stops 60 degrees apart, 0 to 360, so the track starts and ends on red.
        v.hueSeekbar.setSeekColor(*IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) })
        // Saturation runs from half-transparent white at this hue to the full hue; brightness runs
        // from black to the colour at the current saturation.
        v.saturationSeekbar.setSeekColor(ColorUtils.withAlphaFraction(Color.HSVToColor(floatArrayOf(h, 0f, 1f)), 0.5f), Color.HSVToColor(floatArrayOf(h, 1f, 1f)))
        v.brightnessSeekbar.setSeekColor(Color.HSVToColor(floatArrayOf(h, s, 0f)), Color.HSVToColor(floatArrayOf(h, s, 1f)))
    }

    /** The history palette under each mode ("single.colorPiece", faded as the sheet opens). */
    private fun bindSinglePiece(activity: PaintActivity, piece: ItemColorPieceBinding, onSwatch: (Int) -> Boolean) {
        // The tag is set before the early return, so the piece is found by its tag even when no
        // history palette exists.
        piece.root.tag = "single.colorPiece"
        // The first palette that reports itself as history; with none, the piece is left without a
        // list.
        val history = loadColorsFromDb(activity).firstOrNull { it.isHistoryColor() } ?: return
        piece.nameText.textView.text = history.colorPieceName
        piece.colorList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        piece.colorList.adapter = ColorAdapter(activity, onSwatch).apply { setColors(history.colors) }
    }
}
