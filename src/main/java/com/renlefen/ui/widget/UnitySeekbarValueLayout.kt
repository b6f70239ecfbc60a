/*
 * Pairs a seekbar with a swipe-to-edit number field, a name label, a tag icon and three toggle
 * buttons, and keeps the seekbar, the field and the public progress in step. Seekbar changes
 * arrive through its callback and go to applyProgress, which updates the field, stores progress
 * and notifies onValueChangeCallback. User swipes on the field are written into the seekbar and so
 * take the same path. Programmatic changes go through setProgressAnimated, which raises
 * blockValueChangeCallback so the outside listener stays quiet while the value is applied or
 * animated. The three toggle buttons only keep local flags and tint their icons.
 */
package com.renlefen.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import app.databinding.SeekbarValueFrameBinding
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.animateGone
import app.view.toggleVisibilityGone
import app.view.animateVisible
import app.view.vibrateClick
import com.renlefen.tools.common.R

/**
 * Needs an AttributeSet because init reads the UnitySeekbarValueLayout styled attributes from it.
 */
class UnitySeekbarValueLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int =0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Last value pushed to the seekbar and the field. Only applyProgress, applyAnimatedValue and
     * setProgressAnimated write it.
     */
    var progress =0f
        private set

    /**
     * Inflated with attachToRoot false, so its root becomes a child only through the addView call
     * at the end of init.
     */
    val seekbarValueFrameLayoutBinding: SeekbarValueFrameBinding =SeekbarValueFrameBinding.inflate(
        LayoutInflater.from(context), this, false)

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.UnitySeekbarValueLayout)
        // hiddenKeyFrame defaults to false. Its negation is passed to frameLayout's visibility
        // toggle below.
        val hiddenKeyFrame=typedArray.getBoolean(
            R.styleable.UnitySeekbarValueLayout_hiddenKeyFrame, false)
        // A missing propsName attribute gives an empty label rather than null.
        seekbarValueFrameLayoutBinding.adjustName.text=typedArray.getString(R.styleable.UnitySeekbarValueLayout_propsName).orEmpty()
        seekbarValueFrameLayoutBinding.frameLayout.toggleVisibilityGone(!hiddenKeyFrame)
        typedArray.recycle()

        // Both backgrounds use the same 16.5dp corner radius, converted to pixels for this
        // context's density.
        seekbarValueFrameLayoutBinding.valueEdit.background=createRoundedGradient(0xFF000000.toInt(), dpToPxFloat(16.5f, context))
        seekbarValueFrameLayoutBinding.frameLayout.background=createRoundedGradient(0xFF101010.toInt(), dpToPxFloat(16.5f, context))

        // Seekbar changes enter here. The lambda parameter shadows the progress property.
        seekbarValueFrameLayoutBinding.adjustSeekbar.onSeekbarValueChangeCallback = { progress ->
            applyProgress(progress)
        }
        seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.addSwipeListener(object :SwipeControlEditText.SwipeListener{
            override fun onStatusChanged(status: SwipeControlEditText.SwipeState) {
            }

            override fun onProgressChanged(value: Float, fromUser: Boolean) {

                // Changes not made by the user are ignored here, so only swipes push a value into
                // the seekbar.
                if(!fromUser) return

                // Reads the field's displayValue rather than the callback's value argument, so the
                // seekbar gets the number as the field shows it.
                seekbarValueFrameLayoutBinding.adjustSeekbar.progress=seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.displayValue.toFloat()

            }

        })
        // Starts the field at the seekbar's current progress before any range or value is set.
        seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.setValue(seekbarValueFrameLayoutBinding.adjustSeekbar.progress)
        // Each button toggles only its own flag and icon tint and never touches progress.
        seekbarValueFrameLayoutBinding.iFramePrev.setOnClickListener { onPrevFrameClick(context, it) }

        seekbarValueFrameLayoutBinding.iFrameNext.setOnClickListener {onNextFrameClick(context, it)  }

        seekbarValueFrameLayoutBinding.markIFrame.setOnClickListener { onIFrameClick(context, it) }


        addView(seekbarValueFrameLayoutBinding.root)
    }

    /**
     * The field is updated first, then the stored progress, then the outside callback, so a
     * listener reading progress sees the new value. The callback is skipped while
     * blockValueChangeCallback is true.
     */
    private fun applyProgress(progress: Float) {
        seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.setValue(progress)
        this.progress=progress

        if(blockValueChangeCallback.not()){
            onValueChangeCallback?.invoke(progress)
        }
    }

    /**
     * Defaults to 0..100. The field's limit is built from each bound's decimal string, so 0.1f
     * becomes exactly 0.1.
     */
    var range: ClosedRange<Float> =(0f .. 100f)
        set(value) {
            field = value
            seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.limitRange=(value.start.toString().toBigDecimal() .. value.endInclusive.toString().toBigDecimal())
            seekbarValueFrameLayoutBinding.adjustSeekbar.minProgress=value.start
            seekbarValueFrameLayoutBinding.adjustSeekbar.maxProgress=value.endInclusive
            // Runs after the field limit and the seekbar bounds are set, so the seekbar is
            // re-synced to whatever the field shows under the new range.
            seekbarValueFrameLayoutBinding.adjustSeekbar.progress=seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.displayValue.toFloat()
        }

    /**
     * A resource id sets the image before the icon animates in. Null animates the icon out and
     * leaves the image as it was.
     */
    var tagResource: Int? = null
        set(value) {
            field = value
            if (value != null) {
              seekbarValueFrameLayoutBinding.tagImg.setImageResource(value)
              seekbarValueFrameLayoutBinding.tagImg.animateVisible()
            } else {
                seekbarValueFrameLayoutBinding.tagImg.animateGone()
            }

        }

    /**
     * Outside listener for value changes. It is not called while blockValueChangeCallback is true.
     */
    var onValueChangeCallback: ((Float) -> Unit)? = null
            set(value) {
                field = value
            }
    /**
     * Toggle flags for the three buttons. They live only in this view and are not reported to any
     * listener.
     */
    private var prevFrame=false
    private var nextFrame=false
    private var iFrame=false

    private fun onPrevFrameClick(context: Context, view: View) {
        setPrevFrame(prevFrame.not())
        vibrateClick(context)
    }

    private fun onNextFrameClick(context: Context, view: View) {
        setNextFrame(nextFrame.not())
        vibrateClick(context)
    }

    private fun onIFrameClick(context: Context, view: View) {
        setIFrame(iFrame.not())
        vibrateClick(context)
    }

    /**
     * Public, so callers can raise it too. While it is true, applyProgress still updates the field
     * and progress but skips onValueChangeCallback.
     */
    var blockValueChangeCallback=false

    /**
     * Holds the last animator started, so a new animated set can cancel it first.
     */
    private var runningAnimator: ValueAnimator? = null


    /**
     * Runs on every animation frame and writes the seekbar, the field and progress directly.
     */
    private fun applyAnimatedValue(animator: ValueAnimator) {
        seekbarValueFrameLayoutBinding.adjustSeekbar.progress=animator.animatedValue as Float
        seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.setValue(animator.animatedValue as Float)
        progress=animator.animatedValue as Float
    }

    /** setProgressAnimated under the name the Java panels call. */
    fun setValue(progress: Float, startFromCurrent: Boolean) = setProgressAnimated(progress, startFromCurrent)

    /**
     * Sets the progress, animated over 200ms unless [startFromCurrent] is false;
     * the value change callback is blocked while the value is applied.
     */
    fun setProgressAnimated(progress: Float, startFromCurrent: Boolean = true) {

        // Compared with the current value, which may be mid-animation. If a run from 0 to 100 is
        // at 40, a new call with 100 restarts from 40.
        if(progress==this.progress) return
        if(startFromCurrent.not()){
            // The flag is raised around the direct writes, so any applyProgress reached meanwhile
            // does not notify outside.
            blockValueChangeCallback=true
            seekbarValueFrameLayoutBinding.adjustSeekbar.progress=progress
            seekbarValueFrameLayoutBinding.valueEdit.swipeEdt.setValue(progress)
            this.progress=progress
            blockValueChangeCallback=false
            return
        }

        // Cancelling makes the old animator call onAnimationEnd, which clears the flag before the
        // new animator's onAnimationStart raises it again.
        runningAnimator?.cancel()
        // Starts from the stored progress, which a cancelled run left at its last frame, so
        // retargeting continues without a jump.
        val valueAnimator = ValueAnimator.ofFloat(this.progress,progress)
        runningAnimator = valueAnimator
        valueAnimator.addUpdateListener { animation -> applyAnimatedValue(animation) }

        valueAnimator.addListener(object :Animator.AnimatorListener{
            override fun onAnimationStart(animation: Animator) {
                blockValueChangeCallback=true
            }

            override fun onAnimationEnd(animation: Animator) {
                blockValueChangeCallback=false
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        valueAnimator.duration=200L
        valueAnimator.start()
    }

    /**
     * Each of the three setters returns early when the flag is unchanged. Otherwise it tints the
     * icon when on and clears the tint when off.
     */
    private fun setIFrame(value: Boolean) {

        if(iFrame==value) return
        iFrame=value
        if(value){
            seekbarValueFrameLayoutBinding.markIFrame.imageTintList= ColorStateList.valueOf(0xFFFF456C.toInt())
        }else{
            seekbarValueFrameLayoutBinding.markIFrame.imageTintList=null
        }
    }

    private fun setNextFrame(value: Boolean) {

        if(nextFrame==value) return
        nextFrame=value
        if(value){
            seekbarValueFrameLayoutBinding.iFrameNext.imageTintList= ColorStateList.valueOf(0xFFFF456C.toInt())
        }else{
            seekbarValueFrameLayoutBinding.iFrameNext.imageTintList=null
        }
    }

    private fun setPrevFrame(value: Boolean) {

        if(prevFrame==value) return

        prevFrame=value
        if(value){
            seekbarValueFrameLayoutBinding.iFramePrev.imageTintList= ColorStateList.valueOf(0xFFFF456C.toInt())
        }else{
            seekbarValueFrameLayoutBinding.iFramePrev.imageTintList=null
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if(isEnabled.not()) return true
        return super.onTouchEvent(event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Returning true while disabled consumes every event before the children see it, so the
        // seekbar, field and buttons stop reacting.
        if(isEnabled.not()) return true
        return super.dispatchTouchEvent(ev)
    }

}
