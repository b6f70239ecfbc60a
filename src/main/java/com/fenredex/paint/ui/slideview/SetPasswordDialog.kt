/*
 * Collects a new password twice, checks it locally, asks for confirmation in a popup and sends a
 * hashed copy to the server together with token. onLayoutReady styles the form and wires the
 * buttons and eye icons. Submit runs confirmPassword, which opens a PopupSlideView whose confirm
 * button calls requestPasswordSet. isModify chooses between resetPassword with
 * PasswordSubmitCallback and setPassword with PasswordSubmitCloseCallback. Both callbacks write
 * server errors into errorMessage and close this dialog on success. The two visibility flags are
 * the state shared between the eye toggles and the transformation methods of the two inputs.
 */
package com.fenredex.paint.ui.slideview

import app.common.createKeyboardLayoutListener
import app.common.getLocalizedString
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.R
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.ui.base.BaseActivity
import app.common.ToastHelper
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.LayoutFormBinding
import app.ui.binding.SlideTipsBinding
import drawable.GradientBackgroundDrawable
import app.camera.event.CloseAction
import app.camera.event.LinkedRespEvent
import app.camera.event.LogoutEvent
import com.fenredex.paint.ui.dialog.PopupSlideView
import org.greenrobot.eventbus.EventBus
import ui.slide.PaintSlideView
import ui.slide.PaintSlideView.SlideType
import ui.slide.SlideTypeResolver
import app.view.TextHasher
import app.view.createRoundedGradient
import app.view.crossfadeImageResource
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.hideKeyboardForWindow
import app.view.toggleVisibilityGone
import app.view.setRoundedRippleBackground
import app.view.withAlpha

/**
 * SetPasswordDialog 类继承自 PaintSlideView，用于设置或修改密码的交互式对话框。
 *
 * @property activity 关联的基础 Activity 实例，用于资源访问、生命周期感知及对话框的承载。
 * @param slideType 控制此对话框的呈现样式，可选值包括悬浮窗口或普通弹窗模式，需为 SlideType 类型。
 * @property token 验证用户身份及授权操作的安全令牌，参与密码提交过程中的身份校验环节。
 * @property isModify 指示当前操作是重置现有密码还是首次设置新密码，默认为 false 表示首次设置。
 * @constructor 初始化密码设置对话框实例，配置基本行为和外观属性。
 */
class SetPasswordDialog(
    private val activity: BaseActivity<*>,
    slideType: SlideType? = null,
    val token: String,
    private val isModify: Boolean = false,
) : PaintSlideView<LayoutFormBinding>(
    activity,
    SlideTypeResolver.resolveSlideType(activity, slideType), // 根据上下文自动决定展示方式
    -1,
    true,
    true
) {
    // 成员变量：用于跟踪密码和确认密码字段的可见性状态。
// 这些变量控制着用户输入时文本是以明文还是密码形式显示。
    private var passwordVisible: Boolean = false // 表示主密码是否以明文显示，默认为不显示。
    /**
     * Both flags start false, which matches the masked inputs. They change only through
     * setPasswordDisplay and setPasswordAgainDisplay, which keep the icon and the transformation
     * in step with them.
     */
    private var confirmPasswordVisible: Boolean = false // 表示确认密码是否以明文显示，默认为不显示。

    /**
     * 布局初始化完成后配置对话框的行为和外观，包括按钮监听器、输入验证、错误处理和样式调整等。
     */
    override fun onLayoutReady() {
        // On a tablet the background comes from getBgDrawable, and in FLOAT mode the title,
        // subtitle, back button and input margins are laid out again. applyTypeStyle runs only
        // when this is not a tablet.
        if (isTablet()) { // 平板样式下应用特定的布局和样式。
            binding.root.background = getBgDrawable() // 设置根布局的背景图形。
            if (slideType == SlideType.FLOAT) { // 如果当前滑动类型为浮动模式，则进一步调整UI元素。
                binding.buttonFrame?.toggleVisibilityGone(false)
                binding.helpButton?.toggleVisibilityGone(false)
                binding.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f) // 设置标题的字体大小为18sp。
                (binding.title.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Constraining both the top and the bottom to contentContainer with a zero
                    // margin centres the title vertically inside it.
                    topToTop = R.id.contentContainer
                    bottomToBottom = R.id.contentContainer // 将标题垂直居中于内容容器内。
                    topMargin = 0 // 清除顶部外边距。
                }.let {
                    // The edited params are assigned back rather than only mutated, which makes
                    // the view request a new layout with the changed values.
                    binding.title.layoutParams = it // 应用新的布局参数给标题视图。
                }
                (binding.subtitle.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topToBottom = R.id.contentContainer // 设置副标题位于内容容器底部下方。
                    topMargin = 0 // 清除顶部外边距。
                }.let {
                    binding.subtitle.layoutParams = it // 应用新的布局参数给副标题视图。
                }
                (binding.ivBack.layoutParams as ConstraintLayout.LayoutParams).apply {
                    topMargin = dpToPxInt(12f, context) // 设置返回按钮顶部外边距为12dp转换成像素值。
                }.let {
                    binding.ivBack.layoutParams = it // 应用新的布局参数给返回按钮视图。
                }
                (binding.passwordInput.layoutParams as ConstraintLayout.LayoutParams).apply {
                    leftMargin = dpToPxInt(20f, context) // 设置密码输入框左外边距。
                    rightMargin = dpToPxInt(20f, context) // 设置密码输入框右外边距。
                }.let {
                    binding.passwordInput.layoutParams = it // 应用新的布局参数给密码输入框视图。
                }
            }
        } else {
            // 其他情况下由applyTypeStyle()应用默认样式。
            applyTypeStyle()
        }
        // separator, buttonFrame, helpButton and inputContainer are nullable in the binding, so
        // they are not present in every layout variant. The ?. calls skip them when they are
        // absent.
        binding.separator?.background = createRoundedGradient(
            Color.WHITE.withAlpha(
                0.5f
            ), dpToPxFloat(3f, context)
        ) // 设置分隔符的背景为半透明白色圆角渐变。
        binding.buttonFrame?.setOnClickListener { onCloseClicked(it) } // 设置关闭按钮点击事件监听器。
        binding.ivBack.setOnClickListener { onBackClicked(it) } // 设置返回按钮点击事件监听器。
        // This watcher sets the error label's background from its own text. Any write to
        // errorMessage.text, including from the server callbacks, gives it the filled background,
        // and an empty string makes it transparent again.
        binding.errorMessage.addTextChangedListener(object : TextWatcher { // 添加文本变化监听器到错误信息上以动态改变背景颜色。
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {} // 不需要实现此方法。

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {} // 不需要实现此方法。

            override fun afterTextChanged(s: Editable?) {
                binding.errorMessage.background = createRoundedGradient( // 判断当前错误信息中的文本是否为空来决定背景色。
                    if (binding.errorMessage.text.toString().isEmpty()) Color.TRANSPARENT else 0xFFFD3030.toInt(),
                    dpToPxFloat(4f, context) // 创建以特定颜色和半径构成的圆角渐变背景。
                )
            }
        })
        binding.nextStep.setRoundedRippleBackground(
            backgroundColor = 0xFF0878B8.toInt(), // 设置下一步按钮的背景样式，带有波纹效果。
            radius = dpToPxFloat(12f, activity)
        )
        binding.passwordInput.background =
            GradientBackgroundDrawable( // 为密码输入框设置圆角背景。
                fillColor = 0xFF333333.toInt(),
                radius = dpToPxFloat(12f, activity),
            )
        binding.passwordAgainInput.background =
            GradientBackgroundDrawable( // 同样地，为确认密码输入框设置背景。
                fillColor = 0xFF333333.toInt(),
                radius = dpToPxFloat(12f, activity),
            )
        if (!binding.nextStep.hasOnClickListeners()) { // 确保不会重复添加相同的点击监听器。
            binding.nextStep.setOnClickListener { onSubmitClicked(it) } // 为下一步按钮设置提交功能的监听器。
        }
        binding.eye.setOnAvoidShakeClickListener { // 设置眼睛图标用于切换密码可见性的点击监听器。
            togglePasswordVisibility(it)
        }
        binding.eyeAgain.setOnAvoidShakeClickListener { // 设置第二个眼睛图标用于切换确认密码的可见性。
            toggleConfirmPasswordVisibility(it)
        }
        // 平板样式下监听键盘状态以调整布局位置。
        if (isTablet()) {
            // On tablets inputContainer must exist in the layout, because the !! throws
            // NullPointerException when it is absent.
            keyboardListener = (
                createKeyboardLayoutListener(
                    activity,
                    binding.inputContainer!!,
                    binding.nextStep,
                    arrayOf()
                )
            )
        }
    }

    /**
     * onCloseClicked 方法接收一个 View 参数表示关闭按钮被点击时的操作逻辑。此处接受任意 view 参数以符合标准事件处理接口，但不真正使用它作为功能的一部分。
     */
    private fun onCloseClicked(it: View) {
        // Close and back both go through onBackPressed2, which is the same exit the submit
        // callbacks use on success.
        onBackPressed2()
    }

    /**
     * 定义onBackClicked方法处理返回按钮点击事件。
     *
     * @param it 返回按钮对应的视图对象，用于接收用户点击事件。
     */
    private fun onBackClicked(it: View) {
        onBackPressed2()
    }

    /**
     * 定义onSubmitClicked方法处理提交按钮点击事件。
     *
     * @param it 提交按钮对应的视图对象，用于接收用户点击事件。
     */
    private fun onSubmitClicked(it: View) {
        confirmPassword()
    }

    /**
     * 定义togglePasswordVisibility方法切换密码框可见性。注意：此处接受一个view参数但实际上并未使用。
     *
     * @param it 触发此操作的源视图，当前未被使用。
     */
    private fun togglePasswordVisibility(it: View) {
        // The negated flag is passed, so each tap flips between masked and plain text.
        setPasswordDisplay(!passwordVisible)
    }

    /**
     * 定义toggleConfirmPasswordVisibility方法切换确认密码框可见性。同样，此方法接收了view参数但并未使用。
     *
     * @param it 触发此操作的源视图，当前未被使用。
     */
    private fun toggleConfirmPasswordVisibility(it: View) {
        setPasswordAgainDisplay(!confirmPasswordVisible)
    }


    /**
     * confirmPassword 函数负责校验用户输入的密码是否有效并显示确认界面。
     */
    private fun confirmPassword() {
        val pwd = binding.passwordInput.text.toString() // 获取密码输入框的内容作为当前要设置或修改的新密码。
        val pwd2 = binding.passwordAgainInput.text.toString() // 获取确认密码输入框的内容。

        // The equality check runs before the length check. For example, "abc" against "abd" shows
        // the mismatch message, while "abc" typed twice shows the rule message.
        if (pwd != pwd2) { // 检查两个密码是否一致，不一致则提示错误消息。
            binding.errorMessage.text = getLocalizedString(R.string.both_password_not_equal)
            return
        }

        // Six characters is the minimum, counted as String.length. So "12345" is rejected and
        // "123456" passes.
        if (pwd.length < 6) { // 检查密码长度是否小于6位，若是，则提示错误消息。
            binding.errorMessage.text = getLocalizedString(R.string.password_not_match_rule)
            return
        }

        // The keyboard is hidden before the popup opens. The password is only captured in the
        // binder lambda, and nothing is sent until the popup's confirm button is pressed.
        activity.hideKeyboardForWindow(activity.window) // 隐藏键盘。
        PopupSlideView(activity = activity, bindingProvider = { binding, slideView ->
            bindSlideView(pwd, binding, slideView) // 创建并绑定一个新的滑动视图用于进一步交互。
        }).show() // 显示上述创建好的滑动视图给用户查看和操作。
    }


    /**
     * bindSlideView 绑定滑动视图的数据和事件处理逻辑。
     *
     * @param pwd 用户输入的新密码。
     * @param binding 当前滑动视图的绑定对象。
     * @param slideView 滑动视图实例本身。
     */
    private fun bindSlideView(
        pwd: String,
        binding: SlideTipsBinding,
        slideView: PopupSlideView
    ) {
        binding.apply {
            title.text =
                getLocalizedString(R.string.dialog_title_are_you_sure__want_to_set_password) // 设置标题文字。
            content.text =
                getLocalizedString(R.string.dialog_message_are_you_sure__want_to_set_password) // 设置描述性内容。
            rightButton.text =
                getLocalizedString(R.string.common_btn_confirm) // 设置右按钮的文字为“确定”。
            leftButton.text =
                getLocalizedString(R.string.common_cancel) // 设置左按钮的文字为“取消”。
            content.gravity = Gravity.CENTER // 将消息文本居中显示。
            slideView.setMode(2) // 设置按钮样式。
            leftButton.setOnAvoidShakeClickListener { v ->
                slideView.dismiss() // 点击左按钮时关闭滑动视图。
            }
            // The confirm button hands the popup, the checked password and the clicked view to
            // requestPasswordSet. Cancel only dismisses the popup and leaves the form as typed.
            rightButton.setOnAvoidShakeClickListener { v ->
                requestPasswordSet(slideView, pwd, v) // 确认按钮点击后请求设置密码。
            }
        }
    }

    /**
     * Handles the isModify path. It keeps a reference to the dialog so that it can write errors
     * into its form or close it. On success it shows a toast and closes the dialog without posting
     * any events.
     */
    private class PasswordSubmitCallback(
        private val dialog: SetPasswordDialog,
        clz: Class<GlobalBean>,
    ) : ResponseCallback<GlobalBean>(clz) {
        override fun onError(msg: String) {
            super.onError(msg)
            // onError does not close the dialog, so the server message stays visible under the
            // inputs and the user can edit and submit again.
            dialog.binding.errorMessage.text = msg
        }

        override fun onSuccess(response: GlobalBean) {
            super.onSuccess(response)
            ToastHelper.getInstance()
                .showText(getLocalizedString(R.string.set_password_success))
            dialog.onBackPressed2()
        }
    }


    /**
     * 请求设置新密码并处理响应。
     *
     * @param slideView 当前滑动视图的实例。
     * @param pwd        用户要设置的新密码字符串。
     * @param v          触发事件的视图对象。
     */
    private fun requestPasswordSet(
        slideView: PopupSlideView,
        pwd: String,
        v: View
    ) {
        // The confirmation popup is dismissed before the request is issued, so only the form
        // remains visible while the call is pending.
        slideView.dismiss()
        // Both branches send TextHasher.hash(pwd) instead of the typed text, together with token.
        // Only the endpoint and the callback class differ.
        if (isModify) {
            PaintApi.getInstance().resetPassword(
                TextHasher.hash(pwd), // 对输入进行哈希处理再发送给服务器。
                token, // 令牌用于身份验证。
                PasswordSubmitCallback(
                    this,
                    GlobalBean::class.java
                )
            )
        } else {
            PaintApi.getInstance()
                .setPassword(TextHasher.hash(pwd), token, PasswordSubmitCloseCallback(
                    this,
                    GlobalBean::class.java
                ))
        }
    }

    /**
     * Handles first-time setup. Besides the toast, it posts LogoutEvent and then
     * LinkedRespEvent(CloseAction.CLOSE) before closing the dialog, so subscribers receive both
     * events in that order.
     */
    private class PasswordSubmitCloseCallback(
        private val dialog: SetPasswordDialog,
        clz: Class<GlobalBean>,
    ) : ResponseCallback<GlobalBean>(clz) {
        override fun onError(msg: String) {
            super.onError(msg)
            dialog.binding.errorMessage.text = msg
        }

        override fun onSuccess(response: GlobalBean) {
            super.onSuccess(response)
            ToastHelper.getInstance()
                .showText(getLocalizedString(R.string.set_password_success))
            EventBus.getDefault().post(LogoutEvent()) // 发布登出事件到事件总线。
            EventBus.getDefault().post(LinkedRespEvent(CloseAction.CLOSE)) // 发布连接响应事件到事件总线。
            dialog.onBackPressed2()
        }
    }

    /**
     * setPasswordAgainDisplay 设置重复输入密码字段的显示状态。
     *
     * @param visible 是否应该显示重复输入密码。
     */
    private fun setPasswordAgainDisplay(visible: Boolean) {
        // Returning early when the state is unchanged skips the icon crossfade and the
        // transformation swap.
        if (confirmPasswordVisible == visible) {
            return
        }
        confirmPasswordVisible = visible
        // The selection is read before transformationMethod is replaced and set again afterwards.
        // A caret or range such as 2 to 4 is therefore put back where the user had it.
        val selectionStart: Int = binding.passwordAgainInput.selectionStart
        val selectionEnd: Int = binding.passwordAgainInput.selectionEnd
        val iconStart = binding.eyeAgain // 切换图标以反映最新的可见性状态。

        iconStart.crossfadeImageResource(if (confirmPasswordVisible) R.drawable.ic_eye_hide else R.drawable.ic_eye_show) // 更新图标样式。

        // HideReturnsTransformationMethod shows the characters as plain text, and
        // PasswordTransformationMethod masks them with dots.
        binding.passwordAgainInput.transformationMethod = if (confirmPasswordVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance() // 显示或隐藏文本的方式也要同步改变。
        }
        binding.passwordAgainInput.setSelection(selectionStart, selectionEnd) // 重新设定文字选择范围。
    }

    /**
     * setPasswordDisplay 设置主密码字段的显示状态。
     *
     * @param visible 是否应该显示主密码。
     */
    private fun setPasswordDisplay(visible: Boolean) {
        // Follows the same steps as setPasswordAgainDisplay, but uses passwordInput, eye and
        // passwordVisible.
        if (passwordVisible == visible) {
            return
        }
        passwordVisible = visible
        val selectionStart: Int = binding.passwordInput.selectionStart
        val selectionEnd: Int = binding.passwordInput.selectionEnd
        val iconStart = binding.eye // 获取切换密码可见性的图标。

        iconStart.crossfadeImageResource(if (passwordVisible) R.drawable.ic_eye_hide else R.drawable.ic_eye_show) // 根据新状态更改图标。

        binding.passwordInput.transformationMethod = if (passwordVisible) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance() // 同上，依据可见性切换显示方式。
        }
        binding.passwordInput.setSelection(selectionStart, selectionEnd) // 同样保持原有的文字选择状态不变。
    }


    /**
     * 创建并返回用于滑动视图的绑定实例。此处使用Android的View Binding机制生成特定类型的布局实例。
     *
     * @return 返回一个新的LayoutFormBinding实例，代表了与滑动窗口相关的UI组件集合。
     */
    override fun getViewBinding(): LayoutFormBinding {
        return LayoutFormBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * onHideStart 方法在对话框开始隐藏过程时调用，先隐藏软键盘。
     */
    override fun onHideStart() {
        // The keyboard is hidden before super.onHideStart, so any hide that reaches this hook also
        // drops the soft keyboard.
        activity.hideKeyboardForWindow(activity.window)
        super.onHideStart()
    }
}
