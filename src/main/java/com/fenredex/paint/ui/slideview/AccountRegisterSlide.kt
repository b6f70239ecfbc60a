/*
 * Shows a verification-code form for an account, checks the code the user types and, on success,
 * logs the account in and closes itself. When the layout is ready it starts a countdown on the
 * send-code link, wires the input, error and next-step views, and applies a tablet or phone style.
 * A click on next-step calls onNextClick, which checks the code through PaintApi, may show a
 * captcha dialog, then logs in and hands the result to onLoginSuccess. onLoginSuccess stores the
 * login data, posts events and closes the slide. requestCaptcha sends a new code and restarts the
 * countdown, and onHideStart stops the timer when the slide hides.
 */
package com.fenredex.paint.ui.slideview

import app.common.createKeyboardLayoutListener
import app.common.getLocalizedString
import app.common.handleLoginResponse
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.R
import com.fenredex.paint.net.data.CheckAccountBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.TKBean
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.ui.base.BaseActivity
import app.common.saveLoginInfo
import app.common.saveNickName
import app.common.log
import app.ui.binding.EditFormBinding2
import drawable.GradientBackgroundDrawable
import app.camera.event.CloseAction
import app.camera.event.LinkedRespEvent
import app.camera.event.LogoutEvent
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import ui.slide.PaintSlideView
import ui.slide.PaintSlideView.SlideType
import ui.slide.SlideTypeResolver
import app.view.animateBackgroundColor
import app.view.animateGone
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.hideKeyboard
import app.view.setRoundedRippleBackground
import app.view.withAlpha

/**
 * The account string picks the email or phone endpoints, accountType gates whether next-step does
 * anything, and a non-null captcha puts a captcha dialog between the code check and the login.
 */
class AccountRegisterSlide(
    private val activity: BaseActivity<*>,
    private val account: String,
    private val inviteCode: String = "",
    private val accountType: Int,
    private val captcha: CheckAccountBean.Captcha? = null,
    private val callback: ((AccountRegisterSlide) -> Unit)? = null,
    slideType: SlideType? = null,
    // Accepted from callers but not used by this view.
    notifyAgreement: Boolean
) : PaintSlideView<EditFormBinding2>(activity, SlideTypeResolver.resolveSlideType(activity, slideType), 0xffffffff.toInt(), true, true) {

    /**
     * Any "@" in the account makes it an email account; all other accounts take the phone
     * endpoints and are sent with a phone id.
     */
    private val isEmailAccount = account.contains("@")

    /**
     * startCountdown sets this to 60 before the first tick reads it, so the starting value here is
     * never shown.
     */
    private var countdownSeconds = 5

    /**
     * Holds the running countdown so that a restart or onHideStart can cancel it; it is set back
     * to null when a countdown ends.
     */
    private var countdownTimer: Timer? = null

    override fun getViewBinding(): EditFormBinding2 {
        val binding = EditFormBinding2.inflate(LayoutInflater.from(context))
        return binding
    }

    /**
     * Reads the typed code, stops with an empty-input message if it is blank, and otherwise chains
     * a code check, an optional captcha and a login call, each step running in the callback of the
     * one before.
     */
    private fun onNextClick(toggleNextEnableView: () -> Unit, view: View) {
        val code = binding.accountInput.text.toString()
        if (code.isBlank()) {
            binding.errorMessage.setText(getLocalizedString(R.string.empty_message))
            return
        }
        // Only accountType 1 starts a code check; for any other value the click changes nothing.
        if (accountType == 1) {
            if (isEmailAccount) {
                PaintApi.getInstance().checkEmailCode(account, code, object : ResponseCallback<TKBean>(
                    TKBean::class.java
                ) {
                    override fun onError(msg: String) {
                        super.onError(msg)
                        binding.errorMessage.setText(msg)
                        // The toggle flips the button state rather than setting it, so after a
                        // click with the button enabled, a failed check greys it out until the
                        // input changes again.
                        toggleNextEnableView()
                    }

                    override fun onSuccess(response: TKBean) {
                        super.onSuccess(response)
                        // Login is wrapped in a lambda so that it can run either at once or after
                        // the captcha dialog; the reset token from the code check is passed on, or
                        // an empty string if the response has none.
                        val loginAction: () -> Unit = {
                            PaintApi.getInstance().loginEmail(
                                account,
                                response.data?.resetToken ?: "",
                                inviteCode,
                                object : ResponseCallback<UserSelfBean>(
                                    UserSelfBean::class.java
                                ) {
                                    override fun onError(msg: String) {
                                        super.onError(msg)
                                        binding.errorMessage.setText(msg)
                                    }

                                    override fun onSuccess(response: UserSelfBean) {
                                        super.onSuccess(response)
                                        // The region result is passed as it == true, so a null
                                        // result counts as false; handleLoginResponse then either
                                        // shows an error message or calls onLoginSuccess.
                                        PaintApi.getInstance().checkChinaMainland {
                                            handleLoginResponse(
                                                activity,
                                                false,
                                                it == true,
                                                response,
                                                { binding.errorMessage.setText(it) },
                                                { onLoginSuccess(it) })
                                        }
                                    }
                                }
                            )
                        }
                        // With a captcha, login waits for the dialog's result; without one, the
                        // elvis branch calls loginAction at once.
                        captcha?.let {
                            //in this case, the captcha needed.
                            CaptchaLoginDialog(activity, account, captcha, {
                                // Only a result of exactly true proceeds; false or null leaves the
                                // user on this form.
                                if (it == true) loginAction()
                            }).show2()
                        } ?: loginAction()

                    }

                })
            } else {
                // The phone branch repeats the email flow step for step, using checkPhoneCode and
                // loginPhone instead.
                PaintApi.getInstance().checkPhoneCode(account, code, object : ResponseCallback<TKBean>(
                    TKBean::class.java
                ) {
                    override fun onError(msg: String) {
                        super.onError(msg)
                        binding.errorMessage.setText(msg)
                        toggleNextEnableView()
                    }

                    override fun onSuccess(response: TKBean) {
                        super.onSuccess(response)
                        val loginAction: () -> Unit = {
                            PaintApi.getInstance().loginPhone(
                                account,
                                response.data?.resetToken ?: "",
                                inviteCode,
                                object : ResponseCallback<UserSelfBean>(
                                    UserSelfBean::class.java
                                ) {
                                    override fun onError(msg: String) {
                                        super.onError(msg)
                                        binding.errorMessage.setText(msg)
                                    }

                                    override fun onSuccess(response: UserSelfBean) {
                                        super.onSuccess(response)
                                        PaintApi.getInstance().checkChinaMainland {
                                            handleLoginResponse(
                                                activity,
                                                false,
                                                it == true,
                                                response,
                                                { binding.errorMessage.setText(it) },
                                                { onLoginSuccess(it) })
                                        }
                                    }
                                }
                            )
                        }
                        captcha?.let {
                            //in this case, the captcha needed.
                            CaptchaLoginDialog(activity, account, captcha, {
                                if (it == true) loginAction()
                            }).show2()
                        } ?: loginAction()

                    }

                })
            }
        }
    }

    private fun onCloseClick(view: View) {
        onBackPressed2()
    }

    private fun onBackClick(view: View) {
        onBackPressed2()
    }

    private fun onSendCodeClick(view: View) {
        requestCaptcha()
    }

    /**
     * Pulls the login key, uid and nickname from the response, with empty or zero defaults when
     * fields are missing.
     */
    private fun onLoginSuccess(data: UserSelfBean) {
        val loginInfo = data.data?.loginKey ?: ""
        val uid = data.data?.user?.uid ?: 0L
        val nickName = data.data?.user?.nickName ?: ""
        // Both a non-blank key and a non-zero uid are required; a response with a key but uid 0 is
        // treated as a failure.
        if (loginInfo.isNotBlank() && uid != 0L) {
            context.saveNickName(nickName)
            context.saveLoginInfo(loginKey = loginInfo, uid = uid)
            // The events go out after the login info is saved, so anything reacting to them can
            // already read the new login.
            EventBus.getDefault().post(LinkedRespEvent(CloseAction.CLOSE))
            EventBus.getDefault().post(LogoutEvent())
            log("登录成功")
            onBackPressed2()
        } else {
            // Uses the server message if it has one, otherwise the localized login-failed text.
            binding.errorMessage.setText(if (data.msg.isBlank()) getLocalizedString(R.string.login_failed) else data.msg)
        }
    }

    /**
     * Asks the server to send a new code to the account; only a successful send restarts the
     * countdown, and an error just shows its message.
     */
    private fun requestCaptcha() {
        // Email accounts send a null phone id; all other accounts send "86".
        val phoneId = if (isEmailAccount) null else "86"
        PaintApi.getInstance().sendCheckCode(
            account, phoneId,
            accountType, object : ResponseCallback<GlobalBean>(
                GlobalBean::class.java
            ) {
                override fun onError(msg: String) {
                    super.onError(msg)
                    binding.errorMessage.setText(msg)
                }

                override fun onStart() {
                    super.onStart()
                }

                override fun onSuccess(response: GlobalBean) {
                    super.onSuccess(response)
                    startCountdown()
                }
            }
        )
    }

    /**
     * Runs a one-second countdown on the send-code link, disabling it and showing the remaining
     * seconds, then restoring the send-code text when it reaches zero.
     */
    private fun startCountdown() {
        // Stops any running countdown first, so two timers never decrement the same counter.
        countdownTimer?.apply {
            try {
                cancel()
            } catch (e: Exception) {

            }
            countdownTimer = null
        }
        // The link is faded to 35% alpha while counting and brought back to full alpha at zero.
        binding.subtitleText.animate().alpha(0.35f).setDuration(200).start()
        countdownSeconds = 60
        // The first tick runs at once and the rest every 1000 ms: the counter goes 60 to 59 on the
        // first tick, and the sixtieth tick brings it to 0, which ends the countdown.
        countdownTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    val self = this
                    // The counter is decremented inside the posted Runnable, on the handler's
                    // thread, so each tick reads and writes it on that one thread.
                    handler.post(object : Runnable {
                        override fun run() {
                            countdownSeconds--
                            // At zero the send-code button is re-enabled and the timer stops.
                            if (countdownSeconds <= 0) {
                                binding.subtitleText.apply {
                                    setText(getLocalizedString(R.string.send_code))
                                    animate().alpha(1f).setDuration(200).start()
                                    isEnabled = true
                                }
                                countdownTimer?.cancel()
                                countdownTimer = null
                                // Cancels the task itself as well as the timer, since
                                // countdownTimer may already be null if a restart replaced it.
                                self.cancel()
                            } else {
                                binding.subtitleText.apply {
                                    // The link stays disabled on every tick above zero, so clicks
                                    // cannot request a new code mid-count.
                                    isEnabled = false
                                    val text = String.format(
                                        getLocalizedString(R.string.retry_send_code),
                                        countdownSeconds
                                    )
                                    setText(text)
                                }
                            }
                        }

                    })
                }
            }, 0, TimeUnit.SECONDS.toMillis(1))
        }
    }

    /**
     * Blank messages are ignored, so a caller cannot clear an error shown here through this
     * method.
     */
    fun showError(msg: String) {
        if (msg.isBlank()) return
        binding.errorMessage.setText(msg)
    }

    /**
     * Styles the layout for tablet or phone, then wires listeners, starts the countdown and
     * finally hands the slide to the callback.
     */
    override fun onLayoutReady() {
        if (isTablet()) {
            binding.root.background = getBgDrawable()
            // In the floating tablet style the close frame and right icon are hidden, the title
            // shrinks to 18sp, and the title, subtitle, back icon and input get new constraints
            // and margins.
            if (slideType == SlideType.FLOAT) {
                binding.frameContainer?.apply {
                    animateGone()
                }
                binding.rightIcon?.apply {
                    animateGone()
                }

                binding.title.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.topToTop = 2131296998
                    lp.bottomToBottom = 2131296998
                    lp.topMargin = 0
                    layoutParams = lp
                }

                binding.apply {
                    subtitle.apply {

                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.topToBottom = 2131296998
                        lp.topMargin = 0
                        layoutParams = lp
                    }
                    ivBack.apply {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.topMargin = 12f.dpToPxInt(context)
                        layoutParams = lp
                    }
                    accountInput.apply {
                        val lp = layoutParams as ConstraintLayout.LayoutParams
                        lp.apply {
                            leftMargin = 20f.dpToPxInt(context)
                            rightMargin = 20f.dpToPxInt(context)
                        }
                        layoutParams = lp
                    }
                }


            }
        } else {
            // On phones the base class style for the slide type is used instead.
            applyTypeStyle()
        }
        binding.divider?.apply {
            background =
                createRoundedGradient(withAlpha(Color.WHITE, 0.5f), 3F.dpToPxFloat(context))
        }
        binding.frameContainer?.apply {
            setOnClickListener {
                onCloseClick(it)
            }
        }
        binding.ivBack.setOnClickListener {
            onBackClick(it)
        }
        // The countdown starts when the layout is ready, so the send-code link stays disabled for
        // the first run.
        startCountdown()
        // nextEnable mirrors the button's enabled state, and each call of the toggle flips both,
        // with blue for enabled and grey for disabled.
        var nextEnable = false
        val toggleNextEnableView: () -> Unit = {
            nextEnable = !nextEnable
            binding.nextStep.apply {
                isEnabled = nextEnable
                if (nextEnable) {
                    animateBackgroundColor(0xFF0878B8.toInt())
                } else {
                    animateBackgroundColor(0xFF5D5C5D.toInt())
                }
            }
        }
        binding.accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The toggle runs only when "has text" differs from the current state: typing "1"
                // gives true against false and enables the button; clearing the field gives false
                // against true and disables it.
                if ((binding.accountInput.text.toString().length > 0) != nextEnable) {
                    toggleNextEnableView()
                }
                // Any edit clears the shown error, which also clears its red background through
                // the errorMessage watcher below.
                binding.errorMessage.setText("")
            }

        })
        binding.nextStep.apply {
            isEnabled = false
            // Adds the click listener only once, so running this method again does not stack
            // listeners on next-step.
            if (!hasOnClickListeners()) {
                setOnClickListener {
                    onNextClick(toggleNextEnableView, it)
                }
            }
        }
        binding.apply {
            if (isTablet()) {
                // On tablets the keyboard listener gets the action layout and next-step button;
                // actionLayout must be present there, or the !! throws.
                keyboardListener = createKeyboardLayoutListener(
                    activity,
                    actionLayout!!,
                    nextStep, arrayOf()
                )
            }
            nextStep.setRoundedRippleBackground(
                backgroundColor = 0xFF5D5C5D.toInt(),
                radius = 12f.dpToPxFloat(context)
            )
            accountInput.background = GradientBackgroundDrawable(
                fillColor = 0xff333333.toInt(),
                radius = 12f.dpToPxFloat(context)
            )
            subtitleText.apply {
                setOnClickListener {
                    onSendCodeClick(it)
                }
            }
            errorMessage.apply {
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Gives the error text a red rounded background while it has text and a
                    // transparent one when it is empty.
                    override fun afterTextChanged(s: Editable?) {
                        val hasText = text.toString().isNotEmpty()
                        background = createRoundedGradient(
                            if (hasText) 0xFFFD3030.toInt() else Color.TRANSPARENT,
                            4f.dpToPxFloat(context)
                        )
                    }
                })
            }
        }

        // Runs after all wiring is done, so the callback gets a fully set-up slide.
        callback?.invoke(this)
    }

    /**
     * Hides the keyboard and stops the countdown when the slide starts hiding, so no tick keeps
     * writing to its views.
     */
    override fun onHideStart() {
        super.onHideStart()
        context.hideKeyboard(windowToken)
        countdownTimer?.cancel()
    }
}
