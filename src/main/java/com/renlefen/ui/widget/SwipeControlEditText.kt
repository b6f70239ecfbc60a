/*
 * A numeric EditText whose value can be typed or changed by dragging across the field. Typing,
 * editor actions, the tap-outside overlay, drags and setValue all end in setInnerValue, which
 * clamps a BigDecimal into limitRange; displayValue rounds it to scaleRound places.
 * dispatchTouchEvent starts a swipe once movement passes touch slop and turns on swipeControl,
 * which opens a tip popup and notifies listeners. onTouchEvent then maps the distance dragged to a
 * share of the range, and onDraw replaces the text with arrow icons. The fromUserInput flag mutes
 * the text watcher for programmatic setText calls, so listeners get fromUser=true only for edits
 * they did not cause.
 */
package com.renlefen.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.IBinder
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import com.renlefen.tools.common.R
import app.view.dpIntToPxInt
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.drawResourceToRectF
import app.view.getScreenHeight
import app.view.getScreenWidth
import app.view.halfInt
import app.view.hideKeyboardForWindow
import app.view.isTouchWithinView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class SwipeControlEditText : AppCompatEditText {

    companion object

    /**
     * Passed as fromUser when setInnerValue rewrites the text; true from ACTION_DOWN until
     * UP/CANCEL, and around editor-action and overlay commits.
     */
    private var userEditing = false

    private val listeners = ArrayList<SwipeListener>()

    interface SwipeListener {
        fun onProgressChanged(newValue: Float, fromUser: Boolean)
        fun onStatusChanged(state: SwipeState)
    }

    enum class SwipeState {
        IDLE, SWIPING
    }

    /**
     * Backing field for swipeControl; onDraw, onTouchEvent and setInnerValue all branch on it.
     */
    private var swiping = false
    /**
     * X position where the drag direction was last decided or a value was last applied;
     * onTouchEvent compares each move against it.
     */
    var lastMoveX = 0f
    /**
     * Drag direction; onDraw draws the matching arrow at full alpha.
     */
    var leftDrag = false
    /**
     * Set by performLongClick; while true, moves do not change the value, until UP/CANCEL clears
     * it.
     */
    private var longPressed = false
    /**
     * One-shot gate: cleared before a programmatic setText so onTextChanged skips notifying
     * listeners, then re-armed by onTextChanged itself.
     */
    private var fromUserInput = false
    private val swipePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.RED // 红色
    }

    /**
     * Exists only while swiping: created when swipeControl turns on, dismissed and nulled when it
     * turns off.
     */
    private var swipePopup:TipPopupWindow? = null

    /**
     * Any other value never starts a swipe, because both start conditions test for 1 or 2.
     */
    var orientation: Int = 1// 1:horizontal ,2:vertical
    var limitRange: ClosedRange<BigDecimal> = BigDecimal.valueOf(0)..BigDecimal.valueOf(100)
    private var value: BigDecimal = BigDecimal(0.0.toString())
    /**
     * Snapshot taken at swipe start; each move is applied as an offset from it, not added to the
     * previous move.
     */
    private var dragStartValue: BigDecimal = value
    var scaleRound = 3
        set(k) {
            // Re-rounds the stored value to the new scale, e.g. 1.23456 with k=2 becomes 1.23,
            // then shows it as both text and hint without notifying listeners through the watcher.
            if (field != k) {
                field = k
                setValue(value.setScale(k, RoundingMode.HALF_UP).toFloat())
                fromUserInput = false
                setText("$displayValue")
                setHint("$displayValue")
            }
        }
    /**
     * Called with true at swipe start and again on every value change while swiping, and with
     * false when the swipe ends; by default it shows the popup anchored to this view at -4dp
     * offsets.
     */
    var swipePopupShowFunc: (TipPopupWindow, Boolean) -> Unit = { popup, show ->
        if (show) {
            popup.showAtAnchor(
                this@SwipeControlEditText,
                (-4f).dpToPxInt(context),
                dpIntToPxInt(-4, context)
            )
        } else {
            popup.dismiss()
        }
    }

    /**
     * Read from ViewConfiguration on each access.
     */
    private val touchSlop: Int
        get() = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Reset when a swipe starts, so the drag distance is measured from that point, not from
     * ACTION_DOWN.
     */
    private var touchStart: PointF = PointF(0.0f, 0.0f)

    /**
     * Does nothing when the window token is null, e.g. while the view is detached.
     */
    private fun hideKeyboard(binder: IBinder?) {
        if (binder == null) {
            return
        }
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binder, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    /**
     * Adds a full-window view over the decor so a touch outside the focused field commits the
     * edit. A DOWN within 2dp of the focused view is passed through; any other DOWN commits the
     * text, hides the keyboard, removes the overlay and consumes the touch.
     */
    private fun addCompleteOverlay() {
        val activity = context as? Activity
        val window = activity?.window
        val decorView = window?.decorView
        if (window == null || decorView !is ViewGroup) return

        val overlayView = View(context).apply {
            // The focus listener finds the overlay by this tag to remove it when focus is lost.
            tag = "editor_text_complete_view"
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setOnTouchListener { _, event ->
                val focus = window.currentFocus
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    if (focus != null) {
                        // Touches on the focused field itself pass through, so the caret and
                        // selection still work.
                        if (isTouchWithinView(event, focus, 2f.dpToPxFloat(context))) {
                            return@setOnTouchListener false
                        }
                    }
                    performClick()
                    val currentFocus = window.currentFocus
                    if (currentFocus is SwipeControlEditText) {
                        userEditing = true
                        currentFocus.clearFocus()
                        hideKeyboard(windowToken)
                        if (currentFocus.text.isNullOrBlank()) {
                            // A blank field commits the hint, which holds the last committed
                            // displayValue.
                            setValue(currentFocus.hint.toString().toFloat())
                        } else {
                            setValue(
                                currentFocus.text.toString().toFloatOrNull()
                                    ?: currentFocus.hint.toString().toFloat()
                            )
                        }
                        userEditing = false
                    }
                    context.hideKeyboardForWindow(window)
                    decorView.removeView(this)
                    return@setOnTouchListener true
                }
                // Moves and other non-DOWN events reach the views below.
                false
            }
        }
        decorView.addView(overlayView)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // Only digits and a decimal point can be typed.
        keyListener = DigitsKeyListener.getInstance("0123456789.")
        listeners.forEach { it.onProgressChanged(displayValue.toFloat(), userEditing) }
        fromUserInput = false
        // fromUserInput is false, so the watcher does not report this initial text.
        setText("$displayValue")
        hint = "$displayValue"
        // Next or Done commits: parsed text, or the hint if parsing fails; userEditing makes any
        // rewrite report fromUser=true.
        setOnEditorActionListener { v, k, event ->
            if (k == EditorInfo.IME_ACTION_NEXT || k == EditorInfo.IME_ACTION_DONE) {
                userEditing = true
                clearFocus()
                hideKeyboard(windowToken)
                setValue(text.toString().toFloatOrNull() ?: hint.toString().toFloat())
                userEditing = false
                return@setOnEditorActionListener true
            }
            false
        }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change is pushed into value with updateHint=false, so the hint keeps the
            // last committed value while typing. Example with range 0..100: typing 150 clamps to
            // 100, setInnerValue rewrites the text to "100" (a nested call that only re-arms the
            // flag), then this call reports 100 with fromUser=true.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Captured before setValue, because a rewrite inside setValue runs this method
                // again and sets the flag.
                val state = fromUserInput
                // Unparsable text such as "." falls back to the hint.
                setValue(
                    text.toString().toFloatOrNull() ?: hint.toString().toFloat(),
                    false
                )
                if (state) {
                    listeners.forEach {
                        it.onProgressChanged(
                            text.toString().toFloatOrNull() ?: hint.toString().toFloat(), true
                        )
                    }
                }
                fromUserInput = true
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
        clearFocus()
        isFocusableInTouchMode = true
        // Adds the commit overlay when focus is gained and removes it by tag when focus is lost.
        onFocusChangeListener =
            OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    addCompleteOverlay()
                } else {
                    val decor = (context as? Activity)?.window?.decorView as? ViewGroup
                    decor?.findViewWithTag<View>("editor_text_complete_view")?.let { decor.removeView(it) }
                }
            }
        inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
    }


    /**
     * Clamps through Float, e.g. range 0..100 and v=123.4 gives min(100f,123.4f)=100f, stored as
     * BigDecimal("100.0"). Because the stored value always comes from Float.toString, equality
     * with the old value is checked at a consistent scale.
     */
    private fun setInnerValue(v: BigDecimal) {
        val newValue =
            BigDecimal(max(limitRange.start.toFloat(), min(limitRange.endInclusive.toFloat(), v.toFloat())).toString())
        if (value != newValue) {
            value = newValue
            // While swiping, the hint and popup show the value live, because the text is not
            // drawn.
            if (swiping) {
                hint = "$displayValue"
            }
            if (swipePopup != null) {
                swipePopup?.getBinding()?.textView?.text = "$displayValue"
            }
            swipePopup?.also { swipePopupShowFunc(it, true) }
        }
        // An empty field stays empty and shows only the hint. A non-empty one whose number differs
        // (at scale 0, whose text differs) is rewritten to the rounded value, and listeners are
        // told directly because the watcher is muted for this setText.
        if ((text ?: "").isNotBlank()) {
            // Examples: at scale 3, text "5.10" equals 5.1 and is left alone; at scale 0, text
            // "05" differs from "5" and is rewritten.
            if (if (scaleRound == 0) text.toString() != "$displayValue"
                else text.toString().toBigDecimalOrNull()?.compareTo(BigDecimal(displayValue.toString())) != 0) {
                fromUserInput = false
                setText("$displayValue")
                // Puts the caret at the end of the rewritten text.
                setSelection(text?.length ?: 0)
                listeners.forEach {
                    it.onProgressChanged(displayValue.toFloat(), userEditing)
                }
            }
        }
    }

    /**
     * Gives an Int at scale 0, so the text reads "3" rather than "3.0"; otherwise a Float, e.g.
     * 2.34567 at scale 3 gives 2.346.
     */
    val displayValue: Number
        get() {
            return if (scaleRound == 0) value.setScale(scaleRound, RoundingMode.HALF_UP).toFloat()
                .toInt() else value.setScale(scaleRound, RoundingMode.HALF_UP).toFloat()
        }

    /**
     * Swipes are detected here, before EditText's own handling. Once movement along the
     * orientation axis passes touch slop, the current text (0 if blank) is committed as the start
     * value, swiping begins, the parent stops intercepting, and the move is swallowed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                userEditing = true
                touchStart = PointF(ev.x, ev.y)
                lastMoveX = ev.x
            }

            MotionEvent.ACTION_MOVE -> {
                if (!swiping && ((orientation == 1 && abs(ev.x - touchStart.x) > touchSlop) || (orientation == 2 && abs(
                        ev.y - touchStart.y
                    ) > touchSlop))
                ) {// Swipe Start
                    touchStart = PointF(ev.x, ev.y)
                    setInnerValue(if (text.isNullOrBlank()) BigDecimal(
                        0.0.toString()
                    ) else BigDecimal(text.toString()))
                    dragStartValue = value
                    swipeControl = true // Enable Swipe on drag start
                    if (orientation == 1) {
                        // The first direction comes from the x recorded at ACTION_DOWN.
                        leftDrag = ev.x <= lastMoveX
                    }
                    parent.requestDisallowInterceptTouchEvent(true)
                    return true
                }
            }

            // Ends any swipe and clears all gesture flags, whether the finger lifts or the gesture
            // is cancelled.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val wasSwiping = swiping
                swipeControl = false
                longPressed = false
                userEditing = false
                parent.requestDisallowInterceptTouchEvent(false)
                if (wasSwiping) {
                    // The lift that ends a swipe reaches EditText as a cancel, not as a tap.
                    val action = ev.action
                    ev.action = MotionEvent.ACTION_CANCEL
                    super.dispatchTouchEvent(ev)
                    ev.action = action
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun addSwipeListener(listener: SwipeListener) { listeners.add(listener) }

    var swipeControl: Boolean
        get() = swiping
        set(viewSwipe) {
            if (swiping != viewSwipe) {
                swiping = viewSwipe
                if (swiping) {
                    clearFocus()
                    swipePopup = TipPopupWindow(context)
                    swipePopup?.getBinding()?.textView?.text = "$displayValue"
                    swipePopupShowFunc(swipePopup!!, true)
                    listeners.forEach { it.onStatusChanged(SwipeState.SWIPING) }
                } else {
                    swipePopup?.also { swipePopupShowFunc(it, false) }
                    swipePopup = null
                    listeners.forEach { it.onStatusChanged(SwipeState.IDLE) }
                }
                invalidate() // To update UI for swipe state
            }
        }

    val swipeIconPaint: Paint get() {
        return swipePaint
    }

// Override draw to add left-right drag indicators in editor
    val swipeIconRectF: RectF = RectF(0f, 0f, 0f, 0f)

    /**
     * While swiping, the text is not drawn; instead a left arrow, a right arrow and a centre dot
     * are drawn around the middle of the view. The canvas is translated by the scroll offset so
     * the icons stay fixed while the text is scrolled.
     */
    override fun onDraw(canvas: Canvas) {
        if (swiping) {
            val c = canvas.save()
            val scrollX = scrollX.toFloat()
            val scrollY = scrollY.toFloat()
            canvas.translate(scrollX, scrollY)
            swipeIconRectF.set(
                halfInt(measuredWidth) - 14f.dpToPxFloat(context),
                halfInt(measuredHeight) - 4f.dpToPxFloat(context),
                halfInt(measuredWidth) - 6f.dpToPxFloat(context),
                halfInt(measuredHeight) + 4f.dpToPxFloat(context)
            )
            // The arrow for the current direction is drawn at full alpha, the other at 51 of 255.
            swipePaint.setAlpha(if (leftDrag) 255 else 51)
            drawResourceToRectF(
                canvas,
                context,
                R.mipmap.swipe_control_arrow,
                swipeIconRectF,
                swipePaint
            )

            swipeIconRectF.set(
                halfInt(measuredWidth) + 6f.dpToPxFloat(context),
                halfInt(measuredHeight) - 4f.dpToPxFloat(context),
                halfInt(measuredWidth) + 14f.dpToPxFloat(context),
                halfInt(measuredHeight) + 4f.dpToPxFloat(context)
            )
            swipePaint.setAlpha(if (leftDrag) 51 else 255)
            drawResourceToRectF(
                canvas,
                context,
                R.mipmap.swipe_control_arrow_right,
                swipeIconRectF,
                swipePaint
            )
            // Reset so the centre dot, and later uses of the shared paint, are drawn at full
            // alpha.
            swipePaint.setAlpha(255)
            swipeIconRectF.set(
                halfInt(measuredWidth) - 3f.dpToPxFloat(context),
                halfInt(measuredHeight) - 3f.dpToPxFloat(context),
                halfInt(measuredWidth) + 3f.dpToPxFloat(context),
                halfInt(measuredHeight) + 3f.dpToPxFloat(context)
            )
            drawResourceToRectF(
                canvas,
                context,
                R.mipmap.swipe_control_maru,
                swipeIconRectF,
                swipePaint
            )
            canvas.restoreToCount(c)
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Horizontal example: screen width 1080px and a drag of 189px gives 189/(1080*0.7)=0.25, so
     * with range 0..100 the value becomes dragStartValue+25; dragging 70% of the screen spans the
     * whole range.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        // Handle swipe for value change
        if (!longPressed) {
            if (swiping && event.actionMasked == MotionEvent.ACTION_MOVE) {
                userEditing = true
                val deltaX = if (orientation == 1) {(BigDecimal(event.x.toString()) - BigDecimal(touchStart.x.toString()))}
                else {(BigDecimal(event.y.toString()) - BigDecimal(touchStart.y.toString()))}
                // Scaled by the screen size, not the view size, so narrow fields still need long
                // drags.
                val width = if (orientation == 1) BigDecimal.valueOf(getScreenWidth().toLong())
                else BigDecimal.valueOf(getScreenHeight().toLong())
                val dragFactor =
                    deltaX.divide(width * BigDecimal(0.7.toString()), java.math.MathContext.DECIMAL64)

                if (orientation == 1) {
                    // A reversal first only flips leftDrag, once the finger moves more than touch
                    // slop past lastMoveX; the value does not change on that move.
                    if (lastMoveX > event.x) { // 向 左 滑 动
                        if (!leftDrag) {
                            if (abs(lastMoveX - event.x) > touchSlop) {
                                leftDrag = true
                            }
                        } else {
                            // Integer range of at most one: snap to an end
                            if (scaleRound == 0 && limitRange.endInclusive - limitRange.start <= BigDecimal.ONE) {
                                if (leftDrag) {
                                    setInnerValue(limitRange.start)
                                } else {
                                    setInnerValue(limitRange.endInclusive)
                                }
                            } else {
                                setInnerValue(
                                    dragStartValue + dragFactor * (limitRange.endInclusive - limitRange.start)
                                )
                            }
                            // Updated only when a value is applied, so the hysteresis is measured
                            // from the last applied position.
                            lastMoveX = event.x
                        }
                    } else { // 向 右 滑 动
                        if (leftDrag) {
                            if (abs(lastMoveX - event.x) > touchSlop) {
                                leftDrag = false
                            }
                        } else {
                            // Integer range of at most one: snap to an end
                            if (scaleRound == 0 && limitRange.endInclusive - limitRange.start <= BigDecimal.ONE) {
                                if (leftDrag) {
                                    setInnerValue(limitRange.start)
                                } else {
                                    setInnerValue(limitRange.endInclusive)
                                }
                            } else {
                                setInnerValue(
                                    dragStartValue + dragFactor * (limitRange.endInclusive - limitRange.start)
                                )
                            }
                            lastMoveX = event.x
                        }
                    }
                } else if (orientation == 2) {
                    // Vertical drags have no direction tracking; y grows downward, so dragging
                    // down raises the value.
                    setInnerValue(
                        dragStartValue + dragFactor * (limitRange.endInclusive - limitRange.start)
                    )
                }
            }
        }
        if (swiping) {
            // Swallowed so EditText does not move the caret or select text during a swipe.
            return true // Consume event if swiping
        }
        return super.onTouchEvent(event) // Let EditText handle default touch if not swiping
    }

    /**
     * Refused during a swipe; otherwise it blocks swipe value changes until the gesture ends.
     */
    override fun performLongClick(x: Float, y: Float): Boolean {
        if (swiping) return false
        longPressed = true
        return super.performLongClick(x, y)
    }

    // 代码修改 setValue 供外部调用, 如果需要在执行过程中暂时不在设置 hint 的值, 则调用此方法
    fun setValue(newValue: Float, updateHint: Boolean = true) {
        // The Float goes through toString, so 0.1f becomes BigDecimal 0.1, not its binary
        // expansion.
        setInnerValue(BigDecimal(newValue.toString()))
        if (updateHint
        ) {
            hint = "$displayValue"
        }
    }

    /**
     * Empty override: calls to setInputType from outside have no effect.
     */
    override fun setInputType(type: Int) {//不允许用户自动修改输入法
    }

}
