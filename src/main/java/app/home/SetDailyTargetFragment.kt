/*
 * Lets the user set one daily goal in one of three categories (stroke count, painting time or
 * custom), chosen by the "type" argument, as one page of a target dialog pager. initView fills the
 * labels and start value from presenter.data, wires the minus and plus buttons for taps and long
 * presses, and clamps typed numbers. After a 100 ms delay it adds preset option cards into the
 * flexbox and sets the submit action. Submit writes the entered number into presenter.data. Stroke
 * and time pages then call presenter.next(), while the custom page sends the whole goal through
 * PaintApi.addGoal and advances only from SaveTargetCallback.onSuccess.
 */
package app.home

import app.common.fetchDrawTargetTypes
import app.common.clearDailyTarget
import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.isTablet
import app.api.ResponseCallback
import app.api.PaintApi
import app.camera.event.ColorsChangedEvent
import app.camera.event.TargetSavedEvent
import app.common.ToastHelper as ErrorReporter
import app.common.GsonHolder
import app.common.setOnAvoidShakeClickListener
import app.common.setPreference
import drawable.GradientBackgroundDrawable
import app.ui.binding.FlexInputBinding
import app.ui.binding.ImageOverlayBinding
import app.view.animateGone
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.minInt
import app.view.setRippleBackground
import app.view.setTintColor
import app.view.toggleVisibilityGone
import app.view.withAlpha
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.google.android.flexbox.FlexboxLayout
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.net.data.DrawTargetTypeBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.ui.slideview.ColorGridSlide
import com.fenredex.paint.ui.slideview.TargetPagerDialog
import com.fenredex.paint.ui.slideview.NumberPickerDialog
import java.util.Calendar
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import ui.slide.BaseFragment

class SetDailyTargetFragment : BaseFragment<FlexInputBinding>() {
    /**
     * Shared with the pager: its data holds the goal being edited across pages. While null, every
     * read falls back to a default and every write or next() call is skipped.
     */
    var presenter: TargetPagerDialog.PageListener? = null
    private var optionsJob: Job? = null
    /**
     * Read once on first use. The "type" argument must hold a TargetCategory, because casting a
     * missing argument to this non-null type throws.
     */
    private val targetType: TargetPagerDialog.TargetCategory by lazy {
        arguments?.getSerializable("type") as TargetPagerDialog.TargetCategory
    }

    override fun createBinding() = FlexInputBinding.inflate(layoutInflater)

    /**
     * Builds one preset card and adds it to the flexbox. The text is both the label and the value:
     * a digit string for stroke and time pages, or one of two localized titles on the custom page,
     * where the title decides what the card selects.
     */
    private fun addOptionView(text: String) {
        val b = ImageOverlayBinding.inflate(LayoutInflater.from(context), binding.flexboxLayout, false)
        if (
            text == getLocalizedString(R.string.paint_strokes_title) ||
            text == getLocalizedString(R.string.goal_save_button)
        ) {
            b.root.setPadding(
                dpToPxInt(10f, requireContext()),
                dpToPxInt(10f, requireContext()),
                dpToPxInt(10f, requireContext()),
                dpToPxInt(10f, requireContext())
            )
        }
        b.primaryText.text = text
        b.bg.setRippleBackground(
            color = (-1).withAlpha(0.1f),
            radius = dpToPxFloat(20f, requireContext())
        )
        // The flag passed for type and iv is true only on the paint_strokes_title card, and the
        // visibility check below reads that state back, so only this card loads target types.
        b.type.toggleVisibilityGone(text == getLocalizedString(R.string.paint_strokes_title))
        b.iv.toggleVisibilityGone(text == getLocalizedString(R.string.paint_strokes_title))
        b.select.background = GradientBackgroundDrawable(
            Color.TRANSPARENT,
            dpToPxFloat(20f, requireContext()),
            arrayOf(GradientBackgroundDrawable.GradientStop(
                -0xff682e,
                dpToPxFloat(2f, requireContext())
            ))
        )
        // On the custom page, targetType 0 marks the goal_save_button card as the current one, and
        // any other value marks the other card. The select outline is hidden on the card that does
        // not match. For example, with targetType 3 the save card loses it. With no presenter,
        // null != 0 holds, so the strokes card loses it.
        if (targetType == TargetPagerDialog.TargetCategory.CUSTOMER &&
            (presenter?.data?.targetType != 0 && text != getLocalizedString(R.string.goal_save_button) || presenter?.data?.targetType == 0 && text == getLocalizedString(R.string.goal_save_button))
        ) {
            b.select.animateGone()
        }
        // Captured by the callbacks below, so each card keeps its own loaded type and picked type
        // id.
        var currentSelectedTarget: DrawTargetTypeBean? = null
        var currentSelectedType: Int? = null
        if (b.type.visibility == View.VISIBLE) {
            // Picks the type whose id equals data.targetType, or else the first in the list. With
            // no match, data.targetType is reset to 0 even though the label shows the first type's
            // name. An empty list leaves the label empty and also sets 0.
            fetchDrawTargetTypes { drawTargetTypeList: List<DrawTargetTypeBean> ->
                currentSelectedTarget =
                    drawTargetTypeList.firstOrNull { it.typeId == presenter?.data?.targetType }
                        ?: drawTargetTypeList.firstOrNull()
                currentSelectedType = currentSelectedTarget?.typeId
                presenter?.data?.let { dailyTargetSettings ->
                    val indexOfFirst = drawTargetTypeList.indexOfFirst { it.typeId == presenter?.data?.targetType }
                    if (indexOfFirst == -1) {
                        dailyTargetSettings.targetType = 0
                    } else {
                        currentSelectedType?.let {
                            dailyTargetSettings.targetType = it
                        }
                    }
                }
                val element = currentSelectedTarget
                b.type.text = element?.name
                // Opens NumberPickerDialog seeded with the current id, or -1 if none is loaded.
                // The picked type updates the label, data.targetType and currentSelectedType, so a
                // later tap on this card selects the picked id again.
                b.type.setOnAvoidShakeClickListener {
                    fun showTargetPicker(view: View) {
                        NumberPickerDialog(
                            baseActivity!!,
                            false,
                            currentSelectedType ?: -1,
                            30
                        ) { drawTargetTypeBean, _ ->
                            b.type.text = drawTargetTypeBean.name
                            presenter?.data?.targetType = drawTargetTypeBean.typeId
                            currentSelectedType = drawTargetTypeBean.typeId
                        }.show()
                    }

                    showTargetPicker(it)
                }
            }
        }
        // On the custom page, a tap shows selectIcon only inside this card's root among all
        // flexbox children. The save card then sets targetType 0, and the strokes card sets the
        // loaded or picked id, or leaves the value as it is if types have not loaded yet. On other
        // pages the text goes into the value field and is clamped by ClampTextWatcher.
        b.bg.setOnAvoidShakeClickListener {
            fun onOptionSelected(view: View) {
                if (targetType == TargetPagerDialog.TargetCategory.CUSTOMER) {
                    val flexboxLayout = binding.flexboxLayout
                    for (i in 0 until flexboxLayout.childCount) {
                        val childView = flexboxLayout.getChildAt(i)
                        val viewById = childView.findViewById<View>(R.id.selectIcon)
                        viewById?.toggleVisibilityGone(b.root == childView)
                    }
                    if (text == getLocalizedString(R.string.goal_save_button)) {
                        presenter?.data?.let {
                            it.targetType = 0
                        }
                    } else if (currentSelectedType != null) {
                        presenter?.data?.let {
                            it.targetType = currentSelectedType!!
                        }
                    }
                } else {
                    binding.value.setText(text)
                }
            }

            onOptionSelected(it)
        }
        // Stroke and time cards fill a quarter (tablet) or half (phone) of the root width after
        // margins. For example, a 1080 px phone root at density 3 gives (1080 - 204) / 2 = 438 px,
        // with a height of 150 dp. Custom cards have a fixed size of 165 or 185 dp by 200 dp.
        binding.flexboxLayout.addView(
            b.root, FlexboxLayout.LayoutParams(
                when (targetType) {
                    TargetPagerDialog.TargetCategory.STROKE_NUMBER -> if (isTablet()) (binding.root.width - dpToPxInt(100f, context)) / 4 else (binding.root.width - dpToPxInt(68f, context)) / 2
                    TargetPagerDialog.TargetCategory.PAINT_TIME -> if (isTablet()) (binding.root.width - dpToPxInt(100f, context)) / 4 else (binding.root.width - dpToPxInt(68f, context)) / 2
                    TargetPagerDialog.TargetCategory.CUSTOMER -> {
                        dpToPxInt(if (isTablet()) 185f else 165f, context)
                    }
                },
                when (targetType) {
                    TargetPagerDialog.TargetCategory.STROKE_NUMBER -> dpToPxInt(150f, context)
                    TargetPagerDialog.TargetCategory.PAINT_TIME -> dpToPxInt(150f, context)
                    TargetPagerDialog.TargetCategory.CUSTOMER -> dpToPxInt(200f, context)
                })
        )
    }

    /**
     * Sets the per-category texts and tints, and starts the value at 100 strokes, or 30 for time
     * and custom when data has none.
     */
    override fun initView() {
        binding.submit.setRippleBackground(
            color = (-1).withAlpha(0.1f),
            radius = dpToPxFloat(12f, requireContext())
        )
        binding.changeColor.setRippleBackground(
            color = (-1).withAlpha(0.1f),
            radius = dpToPxFloat(15f, requireContext())
        )
        // Phone layouts only: narrower submit side margins and a smaller gap above the options.
        if (!isTablet()) {
            val submitParams = binding.submit.layoutParams as ViewGroup.MarginLayoutParams
            submitParams.marginStart = dpToPxInt(20f, context)
            submitParams.marginEnd = dpToPxInt(20f, context)
            binding.submit.layoutParams = submitParams
            val flexboxParams = binding.flexboxLayout.layoutParams as ViewGroup.MarginLayoutParams
            flexboxParams.topMargin = dpToPxInt(14f, context)
            binding.flexboxLayout.layoutParams = flexboxParams
        }
        when (targetType) {
            TargetPagerDialog.TargetCategory.STROKE_NUMBER -> {
                binding.submit.text = getLocalizedString(R.string.settings_daily_goal_title)
                binding.labelThree.text = getLocalizedString(R.string.paint_strokes_group)
                binding.value.setText("${presenter?.data?.strokeNumber ?: 100}")
                binding.labelFour.text = getLocalizedString(R.string.save_stroke_description)
            }
            TargetPagerDialog.TargetCategory.PAINT_TIME -> {
                binding.submit.text = getLocalizedString(R.string.settings_daily_goal_title)
                binding.labelThree.text = getLocalizedString(R.string.paint_duration_group)
                binding.ivReduce.setTintColor(-0xff912e)
                binding.ivAdd.setTintColor(-0xff912e)
                binding.value.setText("${presenter?.data?.paintTime ?: 30}")
                binding.labelFour.text = getLocalizedString(R.string.save_time_description)
            }
            TargetPagerDialog.TargetCategory.CUSTOMER -> {
                binding.submit.text = getLocalizedString(R.string.sns_title)
                binding.labelThree.text = getLocalizedString(R.string.customer_target)
                binding.ivReduce.setTintColor(-0xff682e)
                binding.ivAdd.setTintColor(-0xff682e)
                binding.value.setText("${presenter?.data?.customer ?: 30}")
                binding.labelFour.text = getLocalizedString(R.string.save_time_description)
            }
        }
        binding.labelTwo.text = getLocalizedString(R.string.paint_colors_title)
        var startTime = 0L
        // The stroke page allows 10 to 5000 in steps of 50. The time and custom pages allow 15 to
        // 1080 in steps of 30.
        val minValue = if (targetType == TargetPagerDialog.TargetCategory.STROKE_NUMBER) 10 else 15
        val maxValue = if (targetType == TargetPagerDialog.TargetCategory.STROKE_NUMBER) 5000 else 1080
        val step = if (targetType == TargetPagerDialog.TargetCategory.STROKE_NUMBER) 50 else 30
        var startValue = 0
        var isLongTouch = false
        val handler = Handler(Looper.getMainLooper())
        var runnable: Runnable? = null
        var isAdd = false
        // Long press: repeatedly change the value by one step while the button is held
        runnable = Runnable {
            // Marks that a repeat has fired, so ACTION_UP does not also apply a single tap step.
            isLongTouch = true
            startValue += if (!isAdd) -step else step
            // Only the shown text is bounded. startValue keeps moving, so holding at a bound keeps
            // the same text while startValue runs past it.
            binding.value.setText(max(startValue.minInt(maxValue), minValue).toString())
            // After the first repeat, which comes 1 s after the press, each further step follows
            // 1.5 s later.
            handler.postDelayed(runnable!!, 1500L)
        }
        val onTouch = { event: MotionEvent? ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    isLongTouch = false
                    startTime = System.currentTimeMillis()
                    // An emptied field counts as 0, so a step from it lands on the least value.
                    startValue = binding.value.text.toString().toIntOrNull() ?: 0
                    // Holding for 1 s starts the repeating step.
                    handler.postDelayed(runnable!!, 1000L)
                }
                MotionEvent.ACTION_UP -> {
                    handler.removeCallbacks(runnable!!)
                    // Short tap: change the value once
                    if (!isLongTouch && System.currentTimeMillis() - startTime < 250) {
                        binding.value.setText(
                            max(
                                (startValue + (if (isAdd) minValue else -minValue)).minInt(maxValue),
                                minValue
                            ).toString()
                        )
                    }
                }
                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture only stops the repeat and never applies a tap step.
                    handler.removeCallbacks(runnable!!)
                }
            }
        }
        // isAdd is set before onTouch runs, so both the tap and the posted runnable step in this
        // button's direction. Returning true keeps the gesture, so ACTION_UP arrives here.
        binding.ivReduce.setOnTouchListener { _, motionEvent ->
            isAdd = false
            onTouch(motionEvent)
            true
        }
        binding.ivAdd.setOnTouchListener { _, motionEvent ->
            isAdd = true
            onTouch(motionEvent)
            true
        }
        binding.value.addTextChangedListener(ClampTextWatcher(minValue, maxValue))
        binding.changeColor.setOnAvoidShakeClickListener {
            showColorPicker(it)
        }
        // Options and submit actions are added only inside this job. Until it runs, submit has no
        // action from this fragment, and cancelling the job in onDestroyView stops a pending run
        // from touching the view.
        optionsJob = MainScope().launch {
            delay(100L)
            when (targetType) {
                TargetPagerDialog.TargetCategory.STROKE_NUMBER -> {
                    addOptionView("100")
                    addOptionView("500")
                    addOptionView("1000")
                    addOptionView("3000")
                    binding.submit.setOnAvoidShakeClickListener {
                        presenter?.data?.let {
                            // Empty or non-numeric text leaves the old value, but next() is still
                            // called.
                            binding.value.text.toString().toIntOrNull()?.let { entered ->
                                it.strokeNumber = entered
                            }
                        }
                        presenter?.next()
                    }
                }
                TargetPagerDialog.TargetCategory.PAINT_TIME -> {
                    addOptionView("30")
                    addOptionView("60")
                    addOptionView("120")
                    addOptionView("180")
                    binding.submit.setOnAvoidShakeClickListener {
                        presenter?.data?.let {
                            binding.value.text.toString().toIntOrNull()?.let { entered ->
                                it.paintTime = entered
                            }
                        }
                        presenter?.next()
                    }
                }
                TargetPagerDialog.TargetCategory.CUSTOMER -> {
                    addOptionView(getLocalizedString(R.string.goal_save_button))
                    addOptionView(getLocalizedString(R.string.paint_strokes_title))
                    // Stores the custom value, then sends all goal fields with the current time in
                    // ms and the device time zone id. The page advances only when the callback
                    // reports success.
                    binding.submit.setOnAvoidShakeClickListener {
                        presenter?.data?.let {
                            binding.value.text.toString().toIntOrNull()?.let { entered ->
                                it.customer = entered
                            }
                        }
                        presenter?.data?.let {
                            PaintApi.holder.getInstance().addGoal(
                                it.color,
                                it.strokeNumber,
                                it.paintTime,
                                it.customer,
                                it.targetType,
                                System.currentTimeMillis(),
                                Calendar.getInstance().timeZone.id,
                                SaveTargetCallback(it, GlobalBean::class.java)
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        optionsJob?.cancel()
        super.onDestroyView()
    }

    /**
     * The picker starts with data.color. Its result replaces that list with "#RRGGBB" strings, and
     * the mask drops alpha, so 0xFF336699 becomes "#336699".
     */
    private fun showColorPicker(view: View) {
        ColorGridSlide(
            baseActivity!!,
            targetType = targetType,
            colors = presenter?.data?.color ?: emptyList()
        ) { list ->
            presenter?.data?.apply {
                color.clear()
                color.addAll(list.map { colorValue ->
                    "#${String.format("%06X", colorValue and 0xFFFFFF)}"
                })
            }
        }.show()
    }

    /**
     * Non-numeric text, including an empty field, is left as typed. An out-of-range number is
     * replaced by the clamped one. That replacement calls this watcher again, which now finds the
     * value in range and stops, and the cursor moves to the end. On the stroke page, typing "1"
     * becomes "10" at once.
     */
    inner class ClampTextWatcher(private val min: Int, private val max: Int) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            val number = editable.toString().toIntOrNull() ?: return
            if (min > number || number > max) {
                val clamped = kotlin.math.max(editable.toString().toInt().minInt(max), min)
                binding.value.setText("$clamped")
                binding.value.setSelection(binding.value.text.toString().length)
            }
        }
    }
    /**
     * Sends the outcome of addGoal for the given goal data. Because this is an inner class, it
     * reads presenter when the response comes back.
     */
    inner class SaveTargetCallback(
        private val data: TargetPagerDialog.SetDailyTargetData,
        c1: Class<*>
    ) :
        ResponseCallback<GlobalBean>(c1) {
        override fun onError(str: String) {
            // Shows the error text, then lets the base class handle the error. The page does not
            // advance.
            ErrorReporter.getInstance().showText(str)
            super.onError(str)
        }

        override fun onSuccess(globalBean: GlobalBean) {
            super.onSuccess(globalBean)
            presenter?.next()
            // Saves the goal colors as JSON under a key made from the current uid, then clears the
            // stored daily target and posts ColorsChangedEvent and TargetSavedEvent.
            PofiApplication.instance.applicationContext.setPreference(
                "target_view_colors_${PofiApplication.instance.applicationContext.getCurrentUid()}",
                GsonHolder.gson.toJson(data.color)
            )
            clearDailyTarget()
            EventBus.getDefault().post(ColorsChangedEvent(data.color))
            EventBus.getDefault().post(TargetSavedEvent())
        }
    }
}
