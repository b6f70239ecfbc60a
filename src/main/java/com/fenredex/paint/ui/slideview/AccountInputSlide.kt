/*
 * Builds a sliding panel with one account input field and a confirm button, and shows an error
 * message that clears itself when the user edits the input. On tablets in float mode it hides the
 * container and close icon and re-anchors the title, subtitle, back icon and input; on other
 * devices it applies the type style. Two text watchers are chained: editing the input empties the
 * error text, and that change then clears the error background. The back icon, the container and a
 * close event from EventBus all leave through onBackPressed2, and EventBus registration follows
 * the show and hide lifecycle when eventBusEnabled is set.
 */
package com.fenredex.paint.ui.slideview

import app.common.createKeyboardLayoutListener
import app.camera.event.CloseAction
import app.camera.event.LinkedRespEvent
import app.ui.binding.CommonInputSlideViewBinding
import app.view.animateInvisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.hideKeyboard
import app.view.setRoundedRippleBackground
import app.view.withAlpha
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenredex.paint.ui.base.BaseActivity
import drawable.GradientBackgroundDrawable
import ui.slide.PaintSlideView
import ui.slide.SlideTypeResolver

class AccountInputSlide(
    private val activity: BaseActivity<*>,
    private val topTitle: String = "",
    private val title: String = "",
    private val subtitle: String = "",
    private val hint: String = "",
    private val confirmText: String = "",
    private val eventBusEnabled: Boolean = false,
    private val onReady: ((AccountInputSlide) -> Unit)? = null,
    slideType: PaintSlideView.SlideType? = null,
    dismissOnTouch: Boolean
) : PaintSlideView<CommonInputSlideViewBinding>(activity, SlideTypeResolver.resolveSlideType(activity,slideType), -1, true, true) {
    /**
     * Wires the whole view once the layout exists. The onReady callback runs last, so it sees the
     * texts, listeners and backgrounds already set up.
     */
    override fun onLayoutReady() {
        if (isTablet()){
            binding.root.background = getBgDrawable()
            // Only tablet float slides get the re-anchored layout; tablet slides of any other type
            // keep the layout as inflated.
            if (slideType == PaintSlideView.SlideType.FLOAT) {
                binding.containerLayout?.animateInvisible()
                binding.closeIcon?.animateInvisible()
                binding.title.textSize = 18f
                // 标题在该视图内垂直居中
                val contentLayoutParams = (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToTop = 2131296998
                    bottomToBottom = 2131296998
                    topMargin = 0
                }
                binding.title.layoutParams = contentLayoutParams

                // 副标题位于该视图下方
                val titleLayoutParams = (binding.subtitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = 2131296998
                    topMargin = 0
                }
                binding.subtitle.layoutParams = titleLayoutParams

                // Gives the back icon a 12dp top margin once the title and subtitle have been
                // re-anchored.
                val titleLayoutParams2 = (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).apply {
                   topMargin = dpToPxInt(12f, context)
                }
               binding.ivBack.layoutParams = titleLayoutParams2

                // Gives the input 20dp of side margin on each side in the float layout.
                val inputLayoutParams = (binding.accountInput.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = dpToPxInt(20f, context)
                    rightMargin = dpToPxInt(20f, context)
                }
                binding.accountInput.layoutParams = inputLayoutParams

            }

        }else{
            applyTypeStyle()
        }

        binding.dividerView?.background = createRoundedGradient(withAlpha(Color.WHITE,0.5f),dpToPxFloat(3f, context))

        // The container and the back icon both close through onBackPressed2, the same path that
        // the CLOSE event uses.
        binding.containerLayout?.setOnClickListener {
            onBackPressed2()
        }
        binding.ivBack.setOnClickListener {
            onBackPressed2()
        }
        binding.accountInput.hint = hint
        binding.title.text = title
        binding.subtitle.text = subtitle
        binding.nextStep.text = confirmText

        binding.errorMessage.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ){
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Reads the view's current text rather than s. Empty text gives color 0, which is
            // fully transparent in ARGB, so the error background disappears along with the
            // message.
            override fun afterTextChanged(s: Editable?) {
                 binding.errorMessage.background = createRoundedGradient(
                    if (binding.errorMessage.text.toString().isEmpty()) 0 else 0xFFFD3030.toInt(), dpToPxFloat(4f, context))
            }

        })

        binding.accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Each edit resets the input background and empties the error text. That empty text
            // then makes the error watcher above clear the error background.
            override fun afterTextChanged(s: Editable?) {
                binding.accountInput.background = GradientBackgroundDrawable(
                    0xFF333333.toInt(),
                    dpToPxFloat(12f, context)
                )
                binding.errorMessage.text = ""
            }
        })

        // Sets the same background as the watcher before any typing, because the watcher only runs
        // after the text changes.
        binding.accountInput.background = GradientBackgroundDrawable(
            0xFF333333.toInt(),
            dpToPxFloat(12f, context)
        )

        if (!binding.nextStep.hasOnClickListeners()) {
            binding.nextStep.setOnClickListener {
            }
        }
        binding.nextStep.setRoundedRippleBackground(
            backgroundColor = 0xFF0878B8.toInt(),
            radius = dpToPxFloat(12f, context)
        )

        if (isTablet()) {
            // On tablets contentLayout must be present in the binding, or the !! throws.
            keyboardListener = createKeyboardLayoutListener(
                activity,
                binding.contentLayout!!,
                binding.nextStep,
                arrayOf()
            )
        }
        onReady?.invoke(this)
    }


    /**
     * Blank messages are ignored, so this method never clears an error; the error clears only when
     * the input text changes.
     */
    fun showError(msg: String) {
        if (msg.isBlank()) return
        binding.errorMessage.text = msg
    }

    protected override fun getViewBinding(): CommonInputSlideViewBinding {
        return CommonInputSlideViewBinding.inflate(LayoutInflater.from(context))
    }

    @org.greenrobot.eventbus.Subscribe
    fun linkedResponseEvent(event: LinkedRespEvent) {
        if (event.getAction() === CloseAction.CLOSE) {
            onBackPressed2()
        }
    }

    override fun onHideStart() {
        super.onHideStart()
        // Unregisters under the same flag as onShowStart, so registration and unregistration stay
        // paired. It also hides the keyboard through this view's window token.
        if (eventBusEnabled) org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        hideKeyboard(context, windowToken)
    }

    override fun onShowStart() {
        super.onShowStart()
        if (eventBusEnabled) org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }
}
