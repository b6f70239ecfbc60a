/*
 * Drives the layer-style editor: a four-entry menu opens fill, border, shadow or blur panels, and
 * each panel reads the current layer's stored style into its controls and sends every edit to the
 * native engine through CocosMessageBridge. Opening a panel asks the engine, on the GL thread, to
 * begin adjusting with a panel index (fill 0, border 1, shadow 2, blur 3). The panel is built on
 * the UI thread only when that call returns 0; any other result just shows a toast. Fill, border
 * and shadow colors are edited in a shared color picker built by buildColorPanel, which exchanges
 * colors with the panels through the object-level currentStyle and uses styleChanged so the panel
 * it replaces keeps the session open on detach. Each panel keeps its own isOpen switch state and
 * usually an isInit flag that blocks pushes while controls are filled, and every push runs on the
 * GL thread until resetAndClose ends the session with adjustLayerStyleEnd.
 */
package com.fenredex.paint.ui.paint

import app.common.getLocalizedString
import app.common.isTablet
import android.view.View
import android.widget.ImageView
import com.renlefen.ui.widget.SwipeControlEditText
import kotlin.jvm.internal.Ref.BooleanRef
import app.ui.binding.ColorPickerBinding
import app.ui.binding.SeekbarSelectorBinding
import app.ui.binding.UnityPropsBinding
import app.ui.binding.UnityPropsBinding2
import app.ui.binding.UnitySettingsBinding
import android.graphics.Color
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.core.view.ViewCompat
import com.selratec.tools.bridge.CocosMessageBridge
import com.fenredex.paint.R
import com.renlefen.ui.widget.ColorGradientAdjustView
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.common.setOnAvoidShakeClickListener
import app.common.log
import app.ui.adapter2.IconAdapter
import app.view.dpIntToPxInt
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.halfInt
import drawable.ShaderDrawable
import app.ui.base.BaseListAdapter.BottomMenuItem
import app.ui.base.BaseListAdapter.ResourceMenuItem as BottomMenuItemImpl
import app.paint.layer.AppPaths
import app.databinding.ToolsBottomRecyclerBinding

/**
 * Because this is an object, currentStyle and styleChanged outlive any single panel. Every panel
 * and picker shares them until resetAndClose or the picker's detach handler changes them.
 */
object LayerStylePanels {

    /**
     * Holds the color type and the two ARGB colors being edited; type is a picker tab index (0
     * single color, 1 linear, 2 radial, 3 angle, as buildColorPanel labels its tabs). The
     * read*Style methods and the picker's detach handler fill it, and showPreview and the push
     * methods read it. It stays null until a style is read or after resetAndClose, and null makes
     * the push methods fall back to black.
     */
    private var currentStyle: StyleFillData? = null

    /**
     * True only from a color swatch tap until the picker detaches. While it is true, the fill,
     * border and shadow attach listeners skip resetLayerStyles, so swapping the panel for the
     * picker keeps the engine session open.
     */
    private var styleChanged = false

    fun getCurrentStyle(): StyleFillData? = currentStyle

    fun setCurrentStyle(data: StyleFillData?) {
        currentStyle = data
    }

    /**
     * Public entry point that ends the style session; the nested listeners and the picker's detach
     * handler call it, and it runs resetAndClose.
     */
    fun resetLayerStyles(activity: PaintActivity) {
        resetAndClose(activity)
    }

    fun isStyleChanged(): Boolean = styleChanged

    fun setStyleChanged(changed: Boolean) {
        styleChanged = changed
    }

    /**
     * Public entry point for showPreview: it draws currentStyle into the given view after a short
     * delay, or does nothing when no style is set.
     */
    fun updateStylePreview(view: ImageView) {
        showPreview(view)
    }

    /**
     * Shows the style menu. On tablets it goes into a plane anchored at TopRcy. On phones it goes
     * through the idle/work layout swap: the feature recycler is collapsed to scaleX 0 here and
     * restored to 1 by addBottomRecycler once the bottom panel is ready.
     */
    fun setupBottomRecycler(activity: PaintActivity) {
            val b = activity.binding
            val recyclerBinding = activity.inflateToolRecyclerBinding(activity, b.bigBottomContent, true)
            val r = recyclerBinding.recyclerView
            // Sets the menu order as fill, border, shadow, blur; each lambda forwards the tapped
            // view to its click handler, which ignores it.
            val list: Array<BottomMenuItem> = arrayOf(
                BottomMenuItemImpl(R.drawable.ic_pro_tag, R.drawable.ic_fill, getLocalizedString(R.string.modify_fill)) { v -> onFillClick(activity, v) },
                BottomMenuItemImpl(2131231175, R.drawable.ic_border_new, activity.getString(R.string.modify_border)) { v -> (::onBorderClick)(activity, v) },
                BottomMenuItemImpl(R.drawable.ic_pro_tag, R.mipmap.ic_shadow, getLocalizedString(R.string.modify_shadow)) { v -> (::onShadowClick)(activity, v) },
                BottomMenuItemImpl(R.drawable.ic_pro_tag, R.drawable.ic_mosaic, getLocalizedString(R.string.modify_blur)) { v -> (::onBlurClick)(activity, v) },
            )
            r.adapter = IconAdapter(activity, list)

            if (isTablet()) {
                PaintPlaneManager.showPlane(activity, PaintMode.Style, PanelAnchor.TopRcy, recyclerBinding.root, getLocalizedString(R.string.modify_style))
            } else {
                // Phone path: adds one back-stack level, then empties the idle frame so
                // addBottomRecycler can place the menu in it.
                activity.backStackDepth = activity.backStackDepth + 1
                activity.currIdleFrameLayout.removeAllViews()
                b.expandView.canScrollLevelEnable = 0
                b.expandView.featureRecyclerView.scaleX = 0f
                val s = dpIntToPxInt(163, activity)
                // The bottom panel is 163dp tall, converted to pixels for this device.
                activity.showBottomPanel(s, mode = PaintMode.Style) { addBottomRecycler(activity, recyclerBinding, it) }
            }
    }

    /**
     * Public so SwipeControlListener can reach the shadow push; it sends nothing while isInit is
     * set.
     */
    fun onShadowChanged(isInit: Ref.BooleanRef, activity: PaintActivity, isOpen: Ref.BooleanRef, b: UnityPropsBinding2) {
        pushShadowFromUi(isInit, activity, isOpen, b)
    }

    /**
     * Each of the four click handlers opens its panel only when ensureProVipChecked returns true;
     * otherwise it returns without any engine call.
     */
    private fun onFillClick(activity: PaintActivity, v: View) {
            if (!activity.ensureProVipChecked()) return
            showFillPanel(activity)
    }

    private fun onBorderClick(activity: PaintActivity, v: View) {
            if (!activity.ensureProVipChecked()) return
            showBorderPanel(activity)
    }

    private fun onShadowClick(activity: PaintActivity, v: View) {
            if (!activity.ensureProVipChecked()) return
            showShadowPanel(activity)
    }

    private fun onBlurClick(activity: PaintActivity, v: View) {
            if (!activity.ensureProVipChecked()) return
            showBlurPanel(activity)
    }

    /**
     * Inflates the shadow layout unattached, so it can be added to the idle frame later. It then
     * asks the engine on the GL thread to begin a shadow adjustment (index 2) and continues on the
     * UI thread with the engine's result. isInit starts true, so values written while the controls
     * are filled are not pushed back.
     */
    private fun showShadowPanel(activity: PaintActivity) {
            val b = UnityPropsBinding2.inflate(LayoutInflater.from(activity.activity), activity.binding.bigBottomContent, false)
            val isInit = Ref.BooleanRef()
            isInit.element = true
            val isOpen = Ref.BooleanRef()
            activity.runOnGlThread {
                val type = CocosMessageBridge.adjustLayerStyleBegin(2)
                activity.runOnUiThread {
                    setLayerStyleAnimation(type, activity, b, isOpen, isInit)
                }
            }
    }

    /**
     * Builds the shadow panel when the engine returned 0 and only shows a toast for any other
     * result. The controls are an enable switch on valueFirst, a color swatch on propsFirst, X and
     * Y offsets, and blur and dilate fields, all four fields sharing one change listener.
     */
    private fun setLayerStyleAnimation(type: Int, activity: PaintActivity, b: UnityPropsBinding2, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef) {
            if (type == 0) {
                // Clears whatever panel occupies the idle frame and adds a back-stack level for
                // this panel.
                activity.currIdleFrameLayout.removeAllViews()
                activity.backStackDepth = activity.backStackDepth + 1
                // Reads the stored shadow into the controls; it runs once below and again each
                // time TextPropsAttachListener's toolbar callback fires.
                val init = { readShadowStyle(activity, isOpen, b) }
                b.root.addOnAttachStateChangeListener(TextPropsAttachListener(activity, b, init, isOpen))
                b.valueFirst.background = AppPaths.createBackground(dpToPxFloat(16f, activity.activity))
                // Opens the color picker seeded with currentStyle and the current offset, blur and
                // dilate values; both the action view and the swatch use it.
                val toSelectColor = { applyShadowDefaults(activity, isOpen, b) }
                b.propsFirst.propsActionView.setOnAvoidShakeClickListener { v -> onShadowPickerClick(toSelectColor, v) }
                (b.propsFirst.propsValueView as ImageView).setImageDrawable(ColorDrawable(Color.BLACK))
                // The swatch starts black until showPreview draws currentStyle into it; tapping it
                // also opens the picker.
                b.propsFirst.propsValueView?.setOnAvoidShakeClickListener { v -> onShadowValuePickerClick(toSelectColor, v) }
                b.valueThird.setValue(Color.TRANSPARENT, "X", 0f)
                b.valueFourth.setValue(Color.TRANSPARENT, "Y", 0f)
                b.valueSecond.setValue(Color.TRANSPARENT, getLocalizedString(R.string.modify_blur), 0f)
                b.propsSecond.setValue(Color.TRANSPARENT, getLocalizedString(R.string.modify_dilate), 0f)
                // Offsets are limited to -50..50, and blur and dilate to 0..50 below. These are
                // BigDecimal ranges built from each float's string form, so -50f gives -50.0.
                b.valueThird.propsValueFrameLayoutBinding.valueLayout.swipeEdt.limitRange = BigDecimal((-50f).toString())..BigDecimal((50f).toString())
                b.valueFourth.propsValueFrameLayoutBinding.valueLayout.swipeEdt.limitRange = BigDecimal((-50f).toString())..BigDecimal((50f).toString())
                b.valueSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.limitRange = BigDecimal((0f).toString())..BigDecimal((50f).toString())
                b.propsSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.limitRange = BigDecimal((0f).toString())..BigDecimal((50f).toString())
                b.valueThird.propsValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                b.valueFourth.propsValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                b.valueSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                b.propsSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                // One listener serves all four fields: any change resends the whole shadow, color
                // and all four values, through pushShadowFromUi.
                val swipeListener = SwipeControlListener(isInit, activity, isOpen, b)
                b.valueThird.propsValueFrameLayoutBinding.valueLayout.addValueChangeListener(swipeListener)
                b.valueFourth.propsValueFrameLayoutBinding.valueLayout.addValueChangeListener(swipeListener)
                b.valueSecond.propsValueFrameLayoutBinding.valueLayout.addValueChangeListener(swipeListener)
                b.propsSecond.propsValueFrameLayoutBinding.valueLayout.addValueChangeListener(swipeListener)
                // init runs before bindSwitch so the switch starts from the stored enable state in
                // isOpen.
                init()
                b.valueFirst.bindSwitch(isOpen.element) { r -> onShadowEnabledChanged(isOpen, isInit, activity, b, r) }
                // On tablets the plane is visible at once, so pushes are allowed immediately. On
                // phones, addShadowPanel clears isInit when the swap animation ends.
                if (isTablet()) {
                    PaintPlaneManager.fitViewFullWidth(b.getRoot())
                    PaintPlaneManager.showPlane(activity, PaintMode.Style, PanelAnchor.TopView, b.getRoot(), getLocalizedString(R.string.modify_shadow))
                    isInit.element = false
                } else {
                    // The shadow panel is 210dp tall on phones.
                    val h = dpIntToPxInt(210, activity)
                    activity.showBottomPanel(h, mode = PaintMode.Style) { addShadowPanel(activity, b, isInit, it) }
                }
            } else {
                activity.topToastText(getLocalizedString(R.string.invalid_operation_hint))
            }
    }

    /**
     * Sends the full shadow unless isInit is set. The color is currentStyle's start color, or
     * black when no style has been read. Each field's text must parse as a float, because toFloat
     * throws on anything else, including empty text.
     */
    private fun pushShadowFromUi(isInit: Ref.BooleanRef, activity: PaintActivity, isOpen: Ref.BooleanRef, b: UnityPropsBinding2) {
        if (!isInit.element) {
            val type = if (currentStyle != null) currentStyle!!.startColor else Color.BLACK
            pushShadowColorData(activity, isOpen.element, type, b.valueThird.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat(), b.valueFourth.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat(), b.valueSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat(), b.propsSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat())
        }
    }

    /**
     * Copies the layer's stored shadow into currentStyle and the controls. layerTranslation must
     * be non-null, since the !! throws otherwise, and a null style leaves everything unchanged.
     * Stored colors are ordered r, g, b, a, so [255, 0, 0, 128] becomes Color.argb(128, 255, 0,
     * 0), a half-transparent red, used as both start and end color with type 0.
     */
    private fun readShadowStyle(activity: PaintActivity, isOpen: Ref.BooleanRef, b: UnityPropsBinding2) {
        val s = activity.layerTranslation!!.rawData.style
        if (s != null) {
            val shadow = s.shadow
            val color = shadow.color
            val c = Color.argb(color[3], color[0], color[1], color[2])
            currentStyle = StyleFillData(0, c, c)
            isOpen.element = shadow.enable
            // The offset array holds X at index 0 and Y at index 1.
            b.valueThird.propsValueFrameLayoutBinding.valueLayout.swipeEdt.setValue(shadow.offset[0].toFloat())
            b.valueFourth.propsValueFrameLayoutBinding.valueLayout.swipeEdt.setValue(shadow.offset[1].toFloat())
            b.valueSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.setValue(shadow.blur)
            b.propsSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.setValue(shadow.extend)
        }
    }

    /**
     * Seeds a black-to-white single-color style when none was read and marks styleChanged so this
     * panel's detach keeps the session, then opens the picker. Passing offsetX puts
     * buildColorPanel in shadow mode, and the four current values are carried along so each color
     * change resends the whole shadow.
     */
    private fun applyShadowDefaults(activity: PaintActivity, isOpen: Ref.BooleanRef, b: UnityPropsBinding2) {
        if (currentStyle == null) {
            currentStyle = StyleFillData(0, Color.BLACK, Color.WHITE)
        }
        styleChanged = true
        buildColorPanel(activity, isOpen.element, currentStyle!!, offsetX = b.valueThird.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat(), offsetY = b.valueFourth.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat(), blur = b.valueSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat(), extend = b.propsSecond.propsValueFrameLayoutBinding.valueLayout.swipeEdt.text.toString().toFloat())
    }

    /**
     * Both shadow tap targets only run toSelectColor; the view argument is unused.
     */
    private fun onShadowPickerClick(toSelectColor: () -> Unit, v: View) {
        toSelectColor()
    }

    /**
     * Records the new switch state before pushing so pushShadowFromUi sends it; nothing is sent
     * while isInit is set.
     */
    private fun onShadowEnabledChanged(isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, activity: PaintActivity, b: UnityPropsBinding2, arg: Boolean) {
        isOpen.element = arg
        pushShadowFromUi(isInit, activity, isOpen, b)
    }

    private fun onShadowValuePickerClick(toSelectColor: () -> Unit, v: View) {
            toSelectColor()
    }

    /**
     * Puts the panel into the idle frame and swaps it in. isInit is cleared only in onEnd, so
     * changes made during the animation never reach the engine; the Unit argument is ignored.
     */
    private fun addShadowPanel(activity: PaintActivity, b: UnityPropsBinding2, isInit: Ref.BooleanRef, it: Unit) {
            activity.currIdleFrameLayout.addView(b.getRoot())
            activity.swapIdleWorkLayout(onEnd = { isInit.element = false })
    }

    /**
     * Undoes the scaleX 0 set in setupBottomRecycler, then swaps the menu in.
     */
    private fun addBottomRecycler(activity: PaintActivity, bottomRecycler: ToolsBottomRecyclerBinding, it: Unit) {
            activity.binding.expandView.featureRecyclerView.scaleX = 1f
            activity.currIdleFrameLayout.addView(bottomRecycler.getRoot())
            activity.swapIdleWorkLayout()
    }

    /**
     * Follows the same start sequence as showShadowPanel, but asks the engine to begin a blur
     * adjustment with index 3.
     */
    private fun showBlurPanel(activity: PaintActivity) {
            val b = SeekbarSelectorBinding.inflate(LayoutInflater.from(activity.activity), activity.binding.bigBottomContent, false)
            val isInit = Ref.BooleanRef()
            isInit.element = true
            val isOpen = Ref.BooleanRef()
            activity.runOnGlThread {
                val type = CocosMessageBridge.adjustLayerStyleBegin(3)
                activity.runOnUiThread {
                    setupBlurPanel(type, activity, b, isOpen, isInit)
                }
            }
    }

    /**
     * Builds the blur panel when the engine returned 0: a type selector, a radius seekbar, an
     * angle seekbar and an enable switch on propsFrame. Any other result only shows a toast.
     */
    private fun setupBlurPanel(type: Int, activity: PaintActivity, b: SeekbarSelectorBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef) {
            if (type == 0) {
                activity.currIdleFrameLayout.removeAllViews()
                activity.backStackDepth = activity.backStackDepth + 1
                val init = { readBlurStyle(activity, isOpen, b) }
                b.root.addOnAttachStateChangeListener(TabAttachListener(activity, init, b, isOpen))
                b.propsFrame.background = AppPaths.createBackground(dpToPxFloat(16f, activity.activity))
                // Tab order matters: readBlurStyle selects the stored blur.type as a tab index,
                // and applyBlurIfReady sends the selected index back as the type.
                b.selectorView.addTab(activity.getString(R.string.normal_blur))
                b.selectorView.addTab(activity.getString(R.string.motion_blur))
                b.selectorView.addTab(activity.getString(R.string.frosted))
                b.selectorView.addTab(activity.getString(R.string.mosaic))
                // The fourth blur type is shown but cannot be selected
                val bTag = b.selectorView.getTabLayout().getTabAt(3)
                if (bTag != null) {
                    val v = bTag.view
                    v?.setEnabled(false)
                }
                b.selectorView.background = AppPaths.createBackground(dpToPxFloat(12f, activity.activity))
                // The selector reports the index untyped, so it is cast to Int.
                b.selectorView.setOnTabSelectedListener { blurType -> onBlurTypeChanged(b, isInit, activity, isOpen, blurType as Int) }
                // Sets the radius range to 0..50.
                b.seekbarSecond.range = 0f..50f
                b.seekbarSecond.seekbarValueFrameLayoutBinding.seekbar.lockIndicatorWidth = 0f
                b.seekbarSecond.seekbarValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                b.seekbarSecond.onValueChangeCallback = { l -> onBlurRadiusChanged(activity, b, isOpen, isInit, l) }
                // Sets the angle range to -180..180, with the lock indicator at 0 and a degree
                // sign after the value.
                b.seekbarFirst.range = -180f..180f
                b.seekbarFirst.seekbarValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                b.seekbarFirst.seekbarValueFrameLayoutBinding.seekbar.lockIndicatorPosition = 0f
                b.seekbarFirst.seekbarValueFrameLayoutBinding.valueLayout.setEndSymbol("°")
                b.seekbarFirst.onValueChangeCallback = { value -> onBlurValueChanged(activity, b, isOpen, isInit, value) }
                // init runs before bindSwitch so the switch reflects the stored enable flag.
                init()
                b.propsFrame.bindSwitch(isOpen.element) { r -> onBlurEnabledChanged(isOpen, isInit, activity, b, r) }
                // On tablets the panel is shown at once, so isInit is cleared here; on phones
                // addBlurPanel clears it after the swap.
                if (isTablet()) {
                    PaintPlaneManager.fitViewFullWidth(b.getRoot())
                    PaintPlaneManager.showPlane(activity, PaintMode.Style, PanelAnchor.TopView, b.getRoot(), getLocalizedString(R.string.modify_blur))
                    isInit.element = false
                } else {
                    val s = dpIntToPxInt(210, activity)
                    activity.showBottomPanel(s, mode = PaintMode.Style) { addBlurPanel(activity, b, isInit, it) }
                }
            } else {
                activity.topToastText(getLocalizedString(R.string.invalid_operation_hint))
            }
    }

    /**
     * Loads the stored blur into the controls. It needs layerTranslation non-null and does nothing
     * when the style is null. Any tab or seekbar callback fired by these writes pushes nothing,
     * because isInit is still set.
     */
    private fun readBlurStyle(activity: PaintActivity, isOpen: Ref.BooleanRef, b: SeekbarSelectorBinding) {
        val s = activity.layerTranslation!!.rawData.style
        if (s != null) {
            val blur = s.blur
            isOpen.element = blur.enable
            b.selectorView.selectTab(blur.type, true)
            b.seekbarSecond.setProgressAnimated(blur.blurRadius, false)
            b.seekbarFirst.setProgressAnimated(blur.value, false)
        }
    }

    private fun onBlurTypeChanged(b: SeekbarSelectorBinding, isInit: Ref.BooleanRef, activity: PaintActivity, isOpen: Ref.BooleanRef, t: Int) {
        // Only the second blur type uses the angle seekbar
        b.seekbarFirst.setEnabled(t == 1)
        // The disabled angle seekbar is drawn at 35% opacity.
        b.seekbarFirst.alpha = if (t == 1) 1.0F else 0.35F
        if (!isInit.element) applyBlurIfReady(isInit, activity, isOpen, b)
    }

    /**
     * Sends the switch state, the selected tab index as the blur type, the radius and the angle;
     * it is skipped while isInit is set.
     */
    private fun applyBlurIfReady(isInit: Ref.BooleanRef, activity: PaintActivity, isOpen: Ref.BooleanRef, b: SeekbarSelectorBinding) {
        if (!isInit.element) pushBlurData(activity, isOpen.element, b.selectorView.selectedTabPosition, b.seekbarSecond.progress, b.seekbarFirst.progress)
    }

    /**
     * Logs the values, then calls the engine on the GL thread.
     */
    private fun pushBlurData(activity: PaintActivity, pen: Boolean, type: Int, rad: Float, value: Float) {
        log("setLayerStyleBlurData $pen $type $rad $value")
        activity.runOnGlThread {
            pushBlurNative(pen, type, rad, value)
        }
    }

    private fun pushBlurNative(pen: Boolean, type: Int, rad: Float, value: Float) {
        CocosMessageBridge.setLayerStyleBlur(pen, type, rad, value)
    }

    /**
     * Radius and angle changes ignore the passed value and resend all four blur values read from
     * the controls.
     */
    private fun onBlurRadiusChanged(activity: PaintActivity, b: SeekbarSelectorBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, p: Float) {
        if (!isInit.element) applyBlurIfReady(isInit, activity, isOpen, b)
    }

    private fun onBlurValueChanged(activity: PaintActivity, b: SeekbarSelectorBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, p: Float) {
        if (!isInit.element) applyBlurIfReady(isInit, activity, isOpen, b)
    }

    /**
     * Stores the switch state, then pushes; the guard in applyBlurIfReady drops the push during
     * init.
     */
    private fun onBlurEnabledChanged(isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, activity: PaintActivity, b: SeekbarSelectorBinding, pen: Boolean) {
        isOpen.element = pen
        applyBlurIfReady(isInit, activity, isOpen, b)
    }

    /**
     * Works like addShadowPanel: isInit is cleared only when the swap animation ends.
     */
    private fun addBlurPanel(activity: PaintActivity, b: SeekbarSelectorBinding, isInit: Ref.BooleanRef, it: Unit) {
            activity.currIdleFrameLayout.addView(b.getRoot())
            activity.swapIdleWorkLayout(onEnd = { isInit.element = false })
    }

    /**
     * Starts a fill adjustment (index 0). Unlike the other panels there is no isInit flag, because
     * fill values reach the engine only from the switch and the color picker.
     */
    private fun showFillPanel(activity: PaintActivity) {
            val b = UnitySettingsBinding.inflate(LayoutInflater.from(activity.activity), activity.binding.bigBottomContent, false)
            val isOpen = Ref.BooleanRef()
            activity.runOnGlThread {
                val type = CocosMessageBridge.adjustLayerStyleBegin(0)
                activity.runOnUiThread {
                    setupFillPanel(type, activity, b, isOpen)
                }
            }
    }

    /**
     * Builds the fill panel when the engine returned 0. Only the enable switch and the color
     * swatch respond: the selector is disabled, and both seekbars are disabled and dimmed to 35%.
     */
    private fun setupFillPanel(type: Int, activity: PaintActivity, b: UnitySettingsBinding, isOpen: Ref.BooleanRef) {
            if (type == 0) {
                activity.currIdleFrameLayout.removeAllViews()
                activity.backStackDepth = activity.backStackDepth + 1
                val init = { readFillStyle(activity, isOpen) }
                b.root.addOnAttachStateChangeListener(ColorPropsAttachListener(activity, b, init, isOpen))
                b.propsFirst.background = AppPaths.createBackground(dpToPxFloat(16f, activity.activity))
                b.selector.addTab(activity.getString(2131821215))
                b.selector.addTab(activity.getString(2131821291))
                b.selector.background = AppPaths.createBackground(dpToPxFloat(12f, activity.activity))
                // The selector is disabled; the gradient type is chosen through the tabs of the
                // color picker.
                b.selector.setEnabled(false)
                b.propsSecond.setPropsName(getLocalizedString(R.string.modify_mixed))
                // Seeds a default style if needed and opens the picker in fill mode.
                val toSelectColor = { applyFillDefaults(activity, isOpen) }
                b.propsSecond.propsActionView.setOnAvoidShakeClickListener { v -> onFillPickerClick(toSelectColor, v) }
                (b.propsSecond.propsValueView as ImageView).setImageDrawable(ColorDrawable(Color.BLACK))
                b.propsSecond.propsValueView?.setOnAvoidShakeClickListener { v -> onFillValuePickerClick(toSelectColor, v) }
                b.seekbarFirst.setAlpha(0.35f)
                b.seekbarFirst.setEnabled(false)
                b.seekbarFirst.seekbarValueFrameLayoutBinding.seekbar.lockIndicatorWidth = 0f
                b.seekbarSecond.setAlpha(0.35f)
                b.seekbarSecond.setEnabled(false)
                b.seekbarSecond.seekbarValueFrameLayoutBinding.seekbar.lockIndicatorWidth = 0f
                init()
                // Toggling the switch pushes the fill at once from currentStyle.
                b.propsFirst.bindSwitch(isOpen.element) { r -> onFillEnabledChanged(activity, isOpen, r) }
                if (isTablet()) {
                    PaintPlaneManager.fitViewFullWidth(b.getRoot())
                    PaintPlaneManager.showPlane(activity, PaintMode.Style, PanelAnchor.TopView, b.getRoot(), getLocalizedString(R.string.modify_fill))
                } else {
                    // The fill panel is 246dp tall on phones.
                    val s = dpIntToPxInt(246, activity)
                    activity.showBottomPanel(s, mode = PaintMode.Style) { addFillPanel(activity, b, it) }
                }
            } else {
                activity.topToastText(getLocalizedString(R.string.invalid_operation_hint))
            }
    }

    /**
     * Copies the stored fill into currentStyle and isOpen, and leaves both unchanged when the
     * style is null. The mode mapping is the inverse of the one in pushFillColorData. For example,
     * stored mode 3 becomes tab 1 here and is sent back as 3, and stored mode 1 becomes tab 2 and
     * returns as 1.
     */
    private fun readFillStyle(activity: PaintActivity, isOpen: Ref.BooleanRef) {
        val s = activity.layerTranslation!!.rawData.style
        if (s != null) {
            val fill = s.fill
            val color = fill.startColor
            val color2 = fill.endColor
            // Stored color mode to selector tab index
            val type = when (fill.colorMode) {
                1 -> 2
                2 -> 3
                3 -> 1
                else -> 0
            }
            val c = Color.argb(color[3], color[0], color[1], color[2])
            val c2 = Color.argb(color2[3], color2[0], color2[1], color2[2])
            currentStyle = StyleFillData(type, c, c2)
            isOpen.element = fill.enable
        }
    }

    /**
     * Seeds a black-to-white single color when none was read and sets styleChanged so the panel's
     * detach keeps the session. It then opens the picker; with no extra arguments, buildColorPanel
     * runs in fill mode.
     */
    private fun applyFillDefaults(activity: PaintActivity, isOpen: Ref.BooleanRef) {
        if (currentStyle == null) {
            currentStyle = StyleFillData(0, Color.BLACK, Color.WHITE)
        }
        styleChanged = true
        buildColorPanel(activity, isOpen.element, currentStyle!!)
    }

    /**
     * Stores the switch state and pushes the fill from currentStyle, or a black single color when
     * no style was read.
     */
    private fun onFillEnabledChanged(activity: PaintActivity, isOpen: Ref.BooleanRef, pen: Boolean) {
        isOpen.element = pen
        val style = currentStyle
        if (style != null) {
            pushFillColorData(activity, pen, style.type, style.startColor, style.endColor)
        } else {
            pushFillColorData(activity, pen, 0, Color.BLACK, Color.BLACK)
        }
    }

    /**
     * Logs each color as r g b a, then maps the tab index to the engine mode (0 to 0, 1 to 3, 2 to
     * 1, 3 to 2, anything else to 0) and calls the engine on the GL thread. For example, the
     * radial tab, index 2, is sent as 1.
     */
    private fun pushFillColorData(activity: PaintActivity, pen: Boolean, type: Int, startColor: Int, endColor: Int) {
        log("setLayerStyleFillColorData $pen $type ${Color.red(startColor)} ${Color.green(startColor)} ${Color.blue(startColor)} ${Color.alpha(startColor)} ${Color.red(endColor)} ${Color.green(endColor)} ${Color.blue(endColor)} ${Color.alpha(endColor)}")
        // Selector tab index to engine color mode
        val t = when (type) {
            0 -> 0
            1 -> 3
            2 -> 1
            3 -> 2
            else -> 0
        }
        activity.runOnGlThread {
            pushFillNative(pen, t, startColor, endColor)
        }
    }

    /**
     * Splits both ARGB ints into components in r, g, b, a order, start color first.
     */
    private fun pushFillNative(pen: Boolean, t: Int, startColor: Int, endColor: Int) {
        CocosMessageBridge.setLayerStyleFill(pen, t, Color.red(startColor), Color.green(startColor), Color.blue(startColor), Color.alpha(startColor), Color.red(endColor), Color.green(endColor), Color.blue(endColor), Color.alpha(endColor))
    }

    private fun onFillPickerClick(toSelectColor: () -> Unit, v: View) {
            toSelectColor()
    }

    private fun onFillValuePickerClick(toSelectColor: () -> Unit, v: View) {
            toSelectColor()
    }

    /**
     * Swaps the fill panel in; no onEnd is needed because the fill panel has no isInit flag.
     */
    private fun addFillPanel(activity: PaintActivity, b: UnitySettingsBinding, it: Unit) {
            activity.currIdleFrameLayout.addView(b.getRoot())
            activity.swapIdleWorkLayout()
    }

    /**
     * Follows the same start sequence as the shadow panel, but asks the engine to begin a border
     * adjustment with index 1.
     */
    private fun showBorderPanel(activity: PaintActivity) {
            val b = UnityPropsBinding.inflate(LayoutInflater.from(activity.activity), activity.binding.bigBottomContent, false)
            val isInit = Ref.BooleanRef()
            isInit.element = true
            val isOpen = Ref.BooleanRef()
            activity.runOnGlThread {
                val type = CocosMessageBridge.adjustLayerStyleBegin(1)
                activity.runOnUiThread {
                    setupBorderPanel(type, activity, b, isOpen, isInit)
                }
            }
    }

    /**
     * Builds the border panel when the engine returned 0: an enable switch on propsLayout, a
     * disabled first selector, a color swatch, a three-tab position selector and a width seekbar.
     * Any other result only shows a toast.
     */
    private fun setupBorderPanel(type: Int, activity: PaintActivity, b: UnityPropsBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef) {
            if (type == 0) {
                activity.currIdleFrameLayout.removeAllViews()
                activity.backStackDepth = activity.backStackDepth + 1
                val init = { readBorderStyle(activity, isOpen, b) }
                b.root.addOnAttachStateChangeListener(PropsTabAttachListener(activity, b, init, isOpen))
                b.propsLayout.background = AppPaths.createBackground(dpToPxFloat(16f, activity.activity))
                b.selectorFirst.addTab(activity.getString(2131821215))
                b.selectorFirst.addTab(activity.getString(2131821291))
                b.selectorFirst.background = AppPaths.createBackground(dpToPxFloat(12f, activity.activity))
                b.selectorFirst.setEnabled(false)
                b.propsLayoutSecond.setPropsName(getLocalizedString(R.string.modify_mixed))
                val toSelectColor = { applyBorderDefaults(activity, isOpen, b) }
                b.propsLayoutSecond.propsActionView.setOnAvoidShakeClickListener { v -> onBorderPickerClick(toSelectColor, v) }
                (b.propsLayoutSecond.propsValueView as ImageView).setImageDrawable(ColorDrawable(Color.BLACK))
                b.propsLayoutSecond.propsValueView?.setOnAvoidShakeClickListener { v -> onBorderValuePickerClick(toSelectColor, v) }
                // These are the position tabs: the selected index is sent to the engine as the
                // border position, and readBorderStyle selects the stored position by the same
                // index.
                b.selectorSecond.addTab(activity.getString(2131821331))
                b.selectorSecond.addTab(activity.getString(2131820765))
                b.selectorSecond.addTab(activity.getString(2131821684))
                b.selectorSecond.background = AppPaths.createBackground(dpToPxFloat(12f, activity.activity))
                b.selectorSecond.setOnTabSelectedListener { i -> onBorderTabSelected(activity, b, isOpen, isInit, i as Int) }
                // Sets the width range to 0..50.
                b.seekbarValue.range = 0f..50f
                b.seekbarValue.seekbarValueFrameLayoutBinding.seekbar.lockIndicatorWidth = 0f
                b.seekbarValue.seekbarValueFrameLayoutBinding.valueLayout.swipeEdt.scaleRound = 0
                b.seekbarValue.onValueChangeCallback = { p -> onBorderWidthChanged(activity, b, isOpen, isInit, p) }
                init()
                b.propsLayout.bindSwitch(isOpen.element) { r -> onBorderEnabledChanged(activity, b, isOpen, isInit, r) }
                if (isTablet()) {
                    PaintPlaneManager.fitViewFullWidth(b.getRoot())
                    PaintPlaneManager.showPlane(activity, PaintMode.Style, PanelAnchor.TopView, b.getRoot(), getLocalizedString(R.string.modify_border))
                    // On tablets the panel is shown at once, so isInit is cleared here; on phones
                    // addBorderPanel clears it after the swap.
                    isInit.element = false
                } else {
                    val s = dpIntToPxInt(246, activity)
                    activity.showBottomPanel(s, mode = PaintMode.Style) { addBorderPanel(activity, b, isInit, it) }
                }
            } else {
                activity.topToastText(getLocalizedString(R.string.invalid_operation_hint))
            }
    }

    /**
     * Loads the stored border colors, mode, enable flag, position and width. It uses the same null
     * handling and mode mapping as readFillStyle, so stored mode 2 becomes tab 3.
     */
    private fun readBorderStyle(activity: PaintActivity, isOpen: Ref.BooleanRef, b: UnityPropsBinding) {
        val s = activity.layerTranslation!!.rawData.style
        if (s != null) {
            val border = s.border
            val color = border.startColor
            val color2 = border.endColor
            // Stored color mode to selector tab index
            val type = when (border.colorMode) {
                1 -> 2
                2 -> 3
                3 -> 1
                else -> 0
            }
            val c = Color.argb(color[3], color[0], color[1], color[2])
            val endColor = Color.argb(color2[3], color2[0], color2[1], color2[2])
            currentStyle = StyleFillData(type, c, endColor)
            isOpen.element = border.enable
            b.selectorSecond.selectTab(border.position, true)
            b.seekbarValue.setProgressAnimated(border.width, false)
        }
    }

    /**
     * Works like applyFillDefaults but also passes the current width and position tab. A position
     * other than -1 puts buildColorPanel in border mode, so picked colors are sent with this width
     * and position.
     */
    private fun applyBorderDefaults(activity: PaintActivity, isOpen: Ref.BooleanRef, b: UnityPropsBinding) {
        if (currentStyle == null) {
            currentStyle = StyleFillData(0, Color.BLACK, Color.WHITE)
        }
        styleChanged = true
        buildColorPanel(activity, isOpen.element, currentStyle!!, width = b.seekbarValue.progress, position = b.selectorSecond.selectedTabPosition)
    }

    private fun onBorderPickerClick(toSelectColor: () -> Unit, v: View) {
            toSelectColor()
    }

    private fun onBorderValuePickerClick(toSelectColor: () -> Unit, v: View) {
            toSelectColor()
    }

    /**
     * Position changes resend the whole border once init is over.
     */
    private fun onBorderTabSelected(activity: PaintActivity, b: UnityPropsBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, i: Int) {
        if (!isInit.element) pushBorderIfReady(activity, b, isOpen, isInit)
    }

    /**
     * Width changes go straight to pushBorderIfReady, which does the isInit check itself.
     */
    private fun onBorderWidthChanged(activity: PaintActivity, b: UnityPropsBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, w: Float) {
        pushBorderIfReady(activity, b, isOpen, isInit)
    }

    private fun onBorderEnabledChanged(activity: PaintActivity, b: UnityPropsBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef, pen: Boolean) {
        isOpen.element = pen
        pushBorderIfReady(activity, b, isOpen, isInit)
    }

    /**
     * Sends the border from currentStyle plus the current width and position, or a black single
     * color when no style was read. Nothing is sent while isInit is set.
     */
    private fun pushBorderIfReady(activity: PaintActivity, b: UnityPropsBinding, isOpen: Ref.BooleanRef, isInit: Ref.BooleanRef) {
        if (!isInit.element) {
            val style = currentStyle
            if (style != null) {
                pushBorderData(activity, isOpen.element, style.type, style.startColor, style.endColor, b.seekbarValue.progress, b.selectorSecond.selectedTabPosition)
            } else {
                pushBorderData(activity, isOpen.element, 0, Color.BLACK, Color.BLACK, b.seekbarValue.progress, b.selectorSecond.selectedTabPosition)
            }
        }
    }

    /**
     * Logs, maps the tab index to the engine mode with the same table as pushFillColorData, and
     * calls the engine on the GL thread.
     */
    private fun pushBorderData(activity: PaintActivity, pen: Boolean, type: Int, startColor: Int, endColor: Int, width: Float, pos: Int) {
        log("setLayerStyleBorderData $pen $type ${Color.red(startColor)} ${Color.green(startColor)} ${Color.blue(startColor)} ${Color.alpha(startColor)} ${Color.red(endColor)} ${Color.green(endColor)} ${Color.blue(endColor)} ${Color.alpha(endColor)} $width $pos")
        // Selector tab index to engine color mode
        val t = when (type) {
            0 -> 0
            1 -> 3
            2 -> 1
            3 -> 2
            else -> 0
        }
        activity.runOnGlThread {
            pushBorderNative(pen, t, startColor, endColor, width, pos)
        }
    }

    /**
     * Splits both colors into r, g, b, a components, then appends the width and position.
     */
    private fun pushBorderNative(pen: Boolean, t: Int, startColor: Int, endColor: Int, width: Float, pos: Int) {
        CocosMessageBridge.setLayerStyleBorder(pen, t, Color.red(startColor), Color.green(startColor), Color.blue(startColor), Color.alpha(startColor), Color.red(endColor), Color.green(endColor), Color.blue(endColor), Color.alpha(endColor), width, pos)
    }

    /**
     * isInit is cleared only after the swap animation ends.
     */
    private fun addBorderPanel(activity: PaintActivity, b: UnityPropsBinding, isInit: Ref.BooleanRef, it: Unit) {
            activity.currIdleFrameLayout.addView(b.getRoot())
            activity.swapIdleWorkLayout(onEnd = { isInit.element = false })
    }

    // A position other than -1 means a border, an offsetX other than -1 a shadow, otherwise a fill
    private fun buildColorPanel(activity: PaintActivity, isOpen: Boolean, style: StyleFillData, width: Float = 0f, position: Int = -1, offsetX: Float = -1f, offsetY: Float = -1f, blur: Float = -1f, extend: Float = -1f) {
            // Opens the picker as a new back-stack level above the style panel. Three IntRefs hold
            // the single color, the gradient start and the gradient end, so switching tabs keeps
            // each choice. setData sends them in the mode chosen by position and offsetX, and the
            // detach listener writes them back into currentStyle.
            activity.backStackDepth = activity.backStackDepth + 1
            val b = ColorPickerBinding.inflate(LayoutInflater.from(activity.activity), activity.binding.bigBottomContent, false)
            val isInit = Ref.BooleanRef()
            isInit.element = true
            b.selectorView.addTab(activity.getString(R.string.single_color))
            // Shadow mode (offsetX set) offers only the single-color tab.
            if (offsetX == -1f) {
                b.selectorView.addTab(activity.getString(R.string.linear_two))
                b.selectorView.addTab(activity.getString(R.string.radial))
                b.selectorView.addTab(activity.getString(R.string.angle))
            }
            b.selectorView.background = AppPaths.createBackground(dpToPxFloat(12f, activity.activity))
            // Seeding example: a type 0 style with a red start gives a red single color and a
            // black-to-white gradient, while a type 2 style from red to blue gives a black single
            // color and a red-to-blue gradient.
            val type1Color = Ref.IntRef()
            type1Color.element = if (style.type == 0) style.startColor else Color.BLACK
            val type2Color = Ref.IntRef()
            type2Color.element = if (style.type != 0) style.startColor else Color.BLACK
            val type3Color = Ref.IntRef()
            type3Color.element = if (style.type == 0) Color.WHITE else style.endColor
            // setData sends the current colors; action rebuilds the gradient points for the
            // selected tab and then calls setData.
            val setData = { onColorPanelChanged(b, type1Color, type2Color, type3Color, isOpen, position, activity, width, offsetX, offsetY, blur, extend) }
            val action = { refreshColorPoints(b, type1Color, setData, type2Color, type3Color) }
            // Records the undo stack size at open. If the size differs on detach, the whole
            // session is ended; otherwise the picked colors are stored in currentStyle for the
            // style panel's preview.
            val sizeBefore = activity.undoStack.size
            b.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                }

                override fun onViewDetachedFromWindow(v: View) {
                    // Clears the flag set when the picker opened, so the style panel that
                    // reappears ends the session normally on its next detach.
                    setStyleChanged(false)
                    if (sizeBefore != activity.undoStack.size) {
                        resetLayerStyles(activity)
                    } else if (b.selectorView.selectedTabPosition == 0) {
                        // A single color is stored as both start and end.
                        setCurrentStyle(StyleFillData(b.selectorView.selectedTabPosition, type1Color.element, type1Color.element))
                    } else {
                        setCurrentStyle(StyleFillData(b.selectorView.selectedTabPosition, type2Color.element, type3Color.element))
                    }
                }
            })
            // Tab changes rebuild the points only after isInit is cleared.
            b.selectorView.setOnTabSelectedListener { i -> onColorTabChanged(isInit, action, i as Int) }
            // Editing starts on the first point, and points cannot be dragged.
            b.gradientAdjust.selectedIndex = 0
            b.gradientAdjust.canMove = false
            b.pickerBoard.showPreviewToBottom(dpToPxInt(54f, activity), dpToPxInt(54f, activity))
            b.pickerBoard.setCurrentPickerColorSelectorTouchingRadius(dpToPxFloat(12f, activity))
            b.pickerBoard.setCurrentPickerColorSelectorRadius(dpToPxFloat(12f, activity))
            // Picked colors go to onFillColorPicked in every mode; the listener's arguments arrive
            // untyped and are cast.
            b.pickerBoard.setOnColorChangeListener { hsv, changed -> onFillColorPicked(b, type1Color, setData, type2Color, type3Color, hsv as FloatArray, changed as Boolean) }
            b.ribbon.setViewRadius(dpToPxFloat(16f, activity.activity))
            b.ribbon.showPreview(dpToPxInt(48f, activity), dpToPxInt(48f, activity))
            // Hue changes on the ribbon are forwarded to the picker board.
            b.ribbon.setOnColorHueChangeListener { hue, changed -> setSeekValue(b, hue as Float, changed as Boolean) }
            b.gradientAdjust.indicatorRadius = dpToPxFloat(16f, activity.activity)
            // Holds the HSV of the style's start color, used to place the picker and ribbon once
            // the panel is laid out.
            val fArr = FloatArray(3)
            Color.colorToHSV(style.startColor, fArr)
            val applyColor = { applyColorWhenLaidOut(b, style, action, fArr) }
            // The toolbar callback restores the picker to this style through syncColorPanel,
            // replacing any colors picked since it opened.
            buildLayerEditToolbar(activity) { syncColorPanel(b, setData, type1Color, style, type2Color, type3Color) }
            // On tablets the plane is shown at once, so the colors are applied immediately. On
            // phones the panel is 306dp tall, and initColorPanel applies the colors after the swap
            // animation.
            if (isTablet()) {
                PaintPlaneManager.fitViewFullWidth(b.getRoot())
                PaintPlaneManager.showPlane(activity, PaintMode.Style, PanelAnchor.TopView, b.getRoot(), getLocalizedString(R.string.layer_style_tab_fill))
                isInit.element = false
                applyColor()
            } else {
                val s = dpIntToPxInt(306, activity)
                activity.showBottomPanel(s, mode = PaintMode.Style) { initColorPanel(activity, b, isInit, applyColor, it) }
            }
    }

    /**
     * Applies the style now if the picker is laid out, otherwise on its next layout through
     * PickerLayoutListener. A gradient type is applied by selecting its tab, whose listener runs
     * action because both callers have already cleared isInit; a single color runs action
     * directly.
     */
    private fun applyColorWhenLaidOut(b: ColorPickerBinding, style: StyleFillData, action: () -> Unit, hsv: FloatArray) {
        val view = b.getRoot()
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            if (style.type != 0) {
                b.selectorView.selectTab(style.type, true)
            } else {
                action()
            }
            b.pickerBoard.setPickerColor(hsv)
            b.ribbon.setCurrentColor(hsv)
        } else {
            view.addOnLayoutChangeListener(PickerLayoutListener(style, b, action, hsv))
        }
    }

    /**
     * Resets the three colors from the style, reselects its tab, repositions the picker and
     * ribbon, and resends the colors.
     */
    private fun syncColorPanel(b: ColorPickerBinding, setData: () -> Unit, type1Color: Ref.IntRef, style: StyleFillData, type2Color: Ref.IntRef, type3Color: Ref.IntRef) {
        type1Color.element = if (style.type == 0) style.startColor else Color.BLACK
        type2Color.element = if (style.type != 0) style.startColor else Color.BLACK
        type3Color.element = if (style.type == 0) Color.WHITE else style.endColor
        b.selectorView.selectTab(style.type, true)
        val hsv = FloatArray(3)
        Color.colorToHSV(style.startColor, hsv)
        b.pickerBoard.setPickerColor(hsv)
        b.ribbon.setCurrentColor(hsv)
        setData()
    }

    /**
     * Ignores tab changes while the picker is still appearing.
     */
    private fun onColorTabChanged(isInit: Ref.BooleanRef, action: () -> Unit, i: Int) {
        if (!isInit.element) action()
    }

    /**
     * Rebuilds the gradient points for the selected tab. Tab 0 gets one point at 0.5 from the
     * single color; tabs 1 to 3 get start and end points at 0.2 and 0.8. The first point is
     * selected, the picker and ribbon move to its color, and setData sends the result.
     */
    private fun refreshColorPoints(b: ColorPickerBinding, type1Color: Ref.IntRef, setData: () -> Unit, type2Color: Ref.IntRef, type3Color: Ref.IntRef) {
        when (b.selectorView.selectedTabPosition) {
            0 -> {
                val hsv = FloatArray(3)
                Color.colorToHSV(type1Color.element, hsv)
                b.gradientAdjust.colorPointData.clear()
                b.gradientAdjust.colorPointData.add(ColorGradientAdjustView.GradientData(hsv, 0.5f, "1"))
                b.gradientAdjust.selectedIndex = 0
                b.gradientAdjust.rebuildPointViews()
                b.pickerBoard.setPickerColor(hsv)
                b.ribbon.setCurrentColor(hsv)
                setData()
            }

            1, 2, 3 -> {
                val hsv = FloatArray(3)
                val hsv2 = FloatArray(3)
                Color.colorToHSV(type2Color.element, hsv)
                Color.colorToHSV(type3Color.element, hsv2)
                b.gradientAdjust.colorPointData.clear()
                b.gradientAdjust.colorPointData.add(ColorGradientAdjustView.GradientData(hsv, 0.2f, "1"))
                b.gradientAdjust.colorPointData.add(ColorGradientAdjustView.GradientData(hsv2, 0.8f, "2"))
                b.gradientAdjust.selectedIndex = 0
                b.gradientAdjust.rebuildPointViews()
                if (b.gradientAdjust.selectedIndex == 0) {
                    b.pickerBoard.setPickerColor(hsv)
                    b.ribbon.setCurrentColor(hsv)
                } else {
                    b.pickerBoard.setPickerColor(hsv2)
                    b.ribbon.setCurrentColor(hsv2)
                }
                setData()
            }
        }
    }

    /**
     * Chooses colors by tab: tab 0 sends the single color as both start and end, and the other
     * tabs send the gradient pair. Nothing is sent when the style switch was off at picker open,
     * because isOpen is a copy taken then. A position means border, offsetX -1 means fill, and
     * anything else means shadow, which sends only the start color.
     */
    private fun onColorPanelChanged(b: ColorPickerBinding, type1Color: Ref.IntRef, type2Color: Ref.IntRef, type3Color: Ref.IntRef, isOpen: Boolean, position: Int, activity: PaintActivity, width: Float, offsetX: Float, offsetY: Float, blur: Float, extend: Float) {
        val startColor = if (b.selectorView.selectedTabPosition == 0) type1Color.element else type2Color.element
        val endColor = if (b.selectorView.selectedTabPosition == 0) type1Color.element else type3Color.element
        if (isOpen) {
            if (position != -1) {
                pushBorderData(activity, true, b.selectorView.selectedTabPosition, startColor, endColor, width, position)
            } else if (offsetX == -1f) {
                pushFillColorData(activity, true, b.selectorView.selectedTabPosition, startColor, endColor)
            } else {
                pushShadowColorData(activity, true, startColor, offsetX, offsetY, blur, extend)
            }
        }
    }

    /**
     * Logs, then calls the engine on the GL thread; pushShadowNative splits the color into
     * components.
     */
    private fun pushShadowColorData(activity: PaintActivity, pen: Boolean, startColor: Int, offsetX: Float, offsetY: Float, blur: Float, extend: Float) {
        log("setLayerStyleShadowData $pen ${Color.red(startColor)} ${Color.green(startColor)} ${Color.blue(startColor)} ${Color.alpha(startColor)} $offsetX $offsetY $blur $extend")
        activity.runOnGlThread {
            pushShadowNative(pen, startColor, offsetX, offsetY, blur, extend)
        }
    }

    private fun pushShadowNative(pen: Boolean, startColor: Int, offsetX: Float, offsetY: Float, blur: Float, extend: Float) {
        CocosMessageBridge.setLayerStyleShadow(pen, Color.red(startColor), Color.green(startColor), Color.blue(startColor), Color.alpha(startColor), offsetX, offsetY, blur, extend)
    }

    /**
     * After the swap animation, allows tab callbacks and applies the style's colors.
     */
    private fun initColorPanel(activity: PaintActivity, b: ColorPickerBinding, isInit: Ref.BooleanRef, applyColor: () -> Unit, it: Unit) {
            activity.currIdleFrameLayout.addView(b.getRoot())
            activity.swapIdleWorkLayout(onEnd = {
                isInit.element = false
                applyColor()
            })
    }

    /**
     * Moves the selected gradient point to the new color, then stores it and resends. On tab 0 the
     * color becomes the single color; otherwise it becomes the start color when point 0 is
     * selected and the end color for the other point.
     */
    private fun onFillColorPicked(b: ColorPickerBinding, type1Color: Ref.IntRef, setData: () -> Unit, type2Color: Ref.IntRef, type3Color: Ref.IntRef, it: FloatArray, changed: Boolean) {
        b.gradientAdjust.updateSelectedColor(it)
        if (b.selectorView.selectedTabPosition == 0) {
            type1Color.element = Color.HSVToColor(it)
            setData()
        } else if (b.gradientAdjust.selectedIndex == 0) {
            type2Color.element = Color.HSVToColor(it)
            setData()
        } else {
            type3Color.element = Color.HSVToColor(it)
            setData()
        }
    }

    /**
     * Ends the session. currentStyle is cleared first so later previews and pushes stop using it.
     * The UI is then reset on the main thread and the layers refreshed, and finally the engine is
     * told on the GL thread that the adjustment begun by adjustLayerStyleBegin is over.
     */
    private fun resetAndClose(activity: PaintActivity) {
        currentStyle = null
        PaintPlaneManager.resetUiOnMainThread(activity)
        activity.refreshAllLayers()
        activity.runOnGlThread { CocosMessageBridge.adjustLayerStyleEnd() }
    }

    private fun setSeekValue(b: ColorPickerBinding, hue: Float, changed: Boolean) {
            b.pickerBoard.setHueAndNotify(hue, changed)
    }

    /**
     * Draws currentStyle into the view 200ms later on the main thread, re-reading it after the
     * delay so a reset in between draws nothing. Type 0 draws a solid color, 1 a left-to-right
     * linear gradient, 2 a clamped radial gradient centred in the view with a radius from half its
     * measured width, and 3 a sweep gradient. Other types leave the view unchanged.
     */
    private fun showPreview(imageView: ImageView) {
        if (currentStyle != null) {
            MainScope().launch {
                delay(200L)
                val style = currentStyle ?: return@launch
                when (style.type) {
                    0 -> {
                        imageView.setImageDrawable(ColorDrawable(style.startColor))
                    }

                    1 -> {
                        imageView.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(style.startColor, style.endColor)))
                    }

                    2 -> {
                        imageView.setImageDrawable(ShaderDrawable(RadialGradient(
                            imageView.measuredWidth.halfInt().toFloat(),
                            imageView.measuredHeight.halfInt().toFloat(),
                            imageView.measuredWidth.halfInt().toFloat(),
                            intArrayOf(style.startColor, style.endColor),
                            null,
                            Shader.TileMode.CLAMP
                        )))
                    }

                    3 -> {
                        imageView.setImageDrawable(GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(style.startColor, style.endColor)).apply { gradientType = GradientDrawable.SWEEP_GRADIENT })
                    }
                }
            }
        }
    }


    /**
     * 图层属性面板附加监听器
     *
     * 该类实现了[View.OnAttachStateChangeListener]接口，用于处理图层属性面板的附加和分离事件。
     * 附加到窗口时构建图层编辑工具栏，执行初始化并恢复标签页选中状态；分离时重置图层样式。
     */
    class TabAttachListener(
        private val activity: PaintActivity,
        private val initData: () -> Unit,
        private val binding: SeekbarSelectorBinding,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        /**
         * On attach, registers a toolbar callback that re-reads the stored blur and selects switch
         * tab 1 when it is enabled or 0 when it is disabled.
         */
        override fun onViewAttachedToWindow(v: View) {
            buildLayerEditToolbar(activity) {
                initData()
                binding.propsFrame.setTabSelectedIndex(if (isOpen.element) 1 else 0)
            }
        }

        /**
         * The blur panel opens no picker, so every detach ends the session.
         */
        override fun onViewDetachedFromWindow(v: View) {
            resetLayerStyles(activity)
        }
    }

    class PropsTabAttachListener(
        private val activity: PaintActivity,
        private val binding: UnityPropsBinding,
        private val initData: () -> Unit,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        /**
         * Border variant: the toolbar callback re-reads the style and redraws the swatch, and the
         * swatch is also drawn now from whatever currentStyle holds.
         */
        override fun onViewAttachedToWindow(v: View) {
            buildLayerEditToolbar(activity) {
                initData()
                binding.propsLayout.setTabSelectedIndex(if (isOpen.element) 1 else 0)
                showPreview(binding.propsLayoutSecond.propsValueView as ImageView)
            }
            showPreview(binding.propsLayoutSecond.propsValueView as ImageView)
        }

        /**
         * Keeps the session open while a color picker is replacing the panel.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (!isStyleChanged()) resetLayerStyles(activity)
        }
    }

    /**
     * Same pattern as PropsTabAttachListener, with propsFirst selecting the tab and propsSecond
     * holding the preview (as the fill panel binds them).
     */
    class ColorPropsAttachListener(
        private val activity: PaintActivity,
        private val binding: UnitySettingsBinding,
        private val initData: () -> Unit,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            buildLayerEditToolbar(activity) {
                initData()
                binding.propsFirst.setTabSelectedIndex(if (isOpen.element) 1 else 0)
                showPreview(binding.propsSecond.propsValueView as ImageView)
            }
            showPreview(binding.propsSecond.propsValueView as ImageView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (!isStyleChanged()) resetLayerStyles(activity)
        }
    }

    class TextPropsAttachListener(
        private val activity: PaintActivity,
        private val binding: UnityPropsBinding2,
        private val initData: () -> Unit,
        private val isOpen: BooleanRef
    ) : View.OnAttachStateChangeListener {

        /**
         * Shadow variant: valueFirst holds the switch and propsFirst the swatch.
         */
        override fun onViewAttachedToWindow(v: View) {
            buildLayerEditToolbar(activity) {
                initData()
                binding.valueFirst.setTabSelectedIndex(if (isOpen.element) 1 else 0)
                showPreview(binding.propsFirst.propsValueView as ImageView)
            }
            showPreview(binding.propsFirst.propsValueView as ImageView)
        }

        override fun onViewDetachedFromWindow(v: View) {
            if (!isStyleChanged()) resetLayerStyles(activity)
        }
    }

    /**
     * One-shot layout listener that applies a style to the picker once the picker has a size.
     */
    class PickerLayoutListener(
        private val style: StyleFillData,
        private val binding: ColorPickerBinding,
        private val initData: () -> Unit,
        private val color: FloatArray
    ) : View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removes itself first so the layouts caused by the selections below do not run it
            // again.
            view.removeOnLayoutChangeListener(this)
            // For a gradient style, selecting its tab refreshes the points through the tab
            // listener. For a single color, initData refreshes them directly.
            if (style.type != 0) {
                binding.selectorView.selectTab(style.type, true)
            } else {
                initData()
            }
            binding.pickerBoard.setPickerColor(color)
            binding.ribbon.setCurrentColor(color)
        }
    }


    /**
     * Connects the four shadow fields to the shadow push. State changes are ignored, and every
     * progress change resends the whole shadow, subject to isInit.
     */
    class SwipeControlListener(
        private val isInit: BooleanRef,
        private val activity: PaintActivity,
        private val isOpen: BooleanRef,
        private val binding: UnityPropsBinding2
    ) : SwipeControlEditText.SwipeListener {

        override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {
        }

        override fun onProgressChanged(touchX: Float, isDragging: Boolean) {
            onShadowChanged(isInit, activity, isOpen, binding)
        }
    }
}
