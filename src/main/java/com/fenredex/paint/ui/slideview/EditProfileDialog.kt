/*
 * Shows the signed-in user's nickname, about text and avatar in editable fields. The avatar URL is
 * kept in head, which the avatar picker's callback changes and save reads. Save sends the trimmed
 * texts with that URL and closes the panel only after the request succeeds.
 */
package com.fenredex.paint.ui.slideview

import android.view.LayoutInflater
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.LogoutEvent
import app.common.getContentHeight
import app.common.isTablet
import app.common.saveNickName
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.FormBinding
import com.bumptech.glide.Glide
import com.fenredex.paint.R
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus
import ui.slide.PaintSlideView

/**
 * Edits the user's avatar (picked from the default avatars in AvatarSelectSheet), nickname and
 * about text. Saving sends them with updateUserInfo, keeps the new nickname and posts LogoutEvent
 * so the settings panel reads the user again.
 */
class EditProfileDialog(
    baseActivity: BaseActivity<*>,
    userSelf: UserSelfBean
) : PaintSlideView<FormBinding>(
    baseActivity,
    if (isTablet()) SlideType.FLOAT else SlideType.NORMAL,
    getContentHeight(baseActivity),
    true,
    true
) {
    /**
     * A missing data or user object leaves both text fields empty and head null.
     */
    private val user = userSelf.data?.user
    /**
     * Starts as the stored avatar and is replaced by each pick, so save sends the last pick, or
     * the original avatar if none was made.
     */
    private var head: String? = user?.head

    override fun getViewBinding(): FormBinding = FormBinding.inflate(LayoutInflater.from(context))

    override fun onLayoutReady() {
        super.onLayoutReady()
        if (isTablet()) applyTypeStyle()
        binding.titleText.setText(R.string.toolbar_options_user_info)
        binding.textOne.setText(R.string.edit_profile_nickname)
        binding.textTwo.setText(R.string.edit_profile_about)
        binding.textFour.setText(R.string.edit_profile_save)
        binding.editFirst.setText(user?.nickName)
        binding.editSecond.setText(user?.about)
        Glide.with(binding.iconFirst).load(head).into(binding.iconFirst)
        binding.iconFirst.setOnAvoidShakeClickListener {
            // The callback updates head and the preview together, so the shown avatar is always
            // the one save sends.
            AvatarSelectSheet(baseActivity) { url ->
                head = url
                Glide.with(binding.iconFirst).load(url).into(binding.iconFirst)
            }.show()
        }
        binding.iconThird.setOnClickListener { onBackPressed2() }
        binding.textFour.setOnAvoidShakeClickListener { save() }
    }

    private fun save() {
        // Trimmed, so " Ann " is sent as "Ann"; an empty result is still sent.
        val nickName = binding.editFirst.text.toString().trim()
        val about = binding.editSecond.text.toString().trim()
        // Only nickname, head and about carry values; every other argument is null, and the last
        // is 0.
        PaintApi.getInstance().updateUserInfo(
            nickName, head, null, null, about, null, null, null, null, null, null, null, null, null, 0,
            object : ResponseCallback<GlobalBean>(UserSelfBean::class.java) {
                override fun onSuccess(bean: GlobalBean) {
                    super.onSuccess(bean)
                    // This code closes the panel only on success, so after a failure the panel
                    // stays open with the edits kept.
                    context.saveNickName(nickName)
                    EventBus.getDefault().post(LogoutEvent())
                    onBackPressed2()
                }
            })
    }
}
