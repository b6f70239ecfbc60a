/*
 * Builds the account panel: a top card with login or usage details, a four-row menu, a row of
 * social icons, and entry points that open slide views or dialogs. createBinding inflates the
 * layout and initView styles it and wires its clicks, then calls refreshTopLayout, refreshUserInfo
 * and loadSocialLinks in that order. refreshUserInfo switches the views between a signed-in and a
 * signed-out look, and for a signed-in user it starts two network requests whose callbacks fill in
 * the profile and the storage usage later. onResume and LogoutEvent run refreshUserInfo again, and
 * a configuration change on tablets resizes the top card. Actions that need an account open
 * TabbedDialog when the user is signed out.
 */
package app.home

import app.common.openLink
import app.common.fetchUserInfo
import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isLoggedIn
import app.common.isTablet
import app.common.trackEvent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.LogoutEvent
import app.common.TypefaceLinkSpan
import app.common.loadImage
import app.common.setOnAvoidShakeClickListener
import app.database.DatabaseHolder
import drawable.DividerDrawable
import app.ui.binding.ItemSwitcherBinding
import app.ui.binding.SingleTextBinding
import app.ui.binding.TabbedPanelBinding
import app.view.StringUtils
import app.view.animateGone
import app.view.animateVisible
import app.view.applyGradientOverlay
import app.view.createGradientDrawable
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getScreenWidth
import app.view.setDarkBackground
import app.view.setElasticTouch
import app.view.setRoundedRippleBackgroundRadii
import app.view.setTextGradient
import app.view.vibrateTap
import app.view.withAlpha
import com.bumptech.glide.Glide
import com.fenredex.paint.R
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.PaintBrushGroupDB
import com.fenredex.paint.net.data.CloudArchiveCapacityBean
import com.fenredex.paint.net.data.SocialMediaBean
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.ui.slideview.AccountSettingsSlideView
import com.fenredex.paint.ui.slideview.AppShowcaseDialog
import com.fenredex.paint.ui.slideview.BlogSlideView
import com.fenredex.paint.ui.slideview.CloudArchiveSlideView
import com.fenredex.paint.ui.slideview.FeedbackSlideView
import com.fenredex.paint.ui.slideview.MemberCenterSlideView
import com.fenredex.paint.ui.slideview.MessageListSheet
import com.fenredex.paint.ui.slideview.RechargeCenterSlideView
import com.fenredex.paint.ui.slideview.TabbedDialog
import io.objectbox.Box
import ui.slide.BaseFragment

class ProfileFragment : BaseFragment<TabbedPanelBinding>() {

    private val brushGroupBox by lazy { createBrushGroupBox() }
    /**
     * Opened lazily from the shared DatabaseHolder store on first access, which happens inside the
     * capacity callback when it counts local archives.
     */
    private val paintArchiveBox by lazy { createArchiveBox() }

    private fun openRechargeCenter(view: View) {
        RechargeCenterSlideView(baseActivity!!).show2()
    }

    private fun openMemberCenter(view: View) {
        MemberCenterSlideView(baseActivity!!).show2()
    }

    private fun openLoginSlide(view: View) {
        TabbedDialog(baseActivity!!).show2()
    }

    /**
     * A signed-in user's avatar tap does nothing; only a signed-out user is sent to the login
     * dialog.
     */
    private fun onAvatarClick(view: View) {
        if (!requireActivity().isLoggedIn()) {
            TabbedDialog(baseActivity!!).show2()
        }
    }

    private fun openBlogSlide() {
        BlogSlideView(baseActivity!!, null, true).show2()
    }

    /**
     * Works need an account, so a signed-out user gets the login dialog instead of the message
     * list.
     */
    private fun openWorksSlide() {
        if (!requireActivity().isLoggedIn()) {
            TabbedDialog(baseActivity!!).show2()
        } else {
            MessageListSheet(baseActivity!!).show2()
        }
    }

    private fun refreshLayoutAfterConfigChange() {
        refreshTopLayout()
    }

    private fun createArchiveBox(): Box<PaintArchiveDB> {
        return DatabaseHolder.store.boxFor(PaintArchiveDB::class.java)
    }

    /**
     * Applies only when isTablet() is true; on other devices the layout from the inflated binding
     * is left as it is.
     */
    private fun refreshTopLayout() {
        if (!isTablet()) return

        binding.infoLayout?.run {
            background = createRoundedGradient(0xFF1C1C1E.toInt(), dpToPxFloat(16f, requireContext()))
            setDarkBackground(requireContext().isLandscape())
        }

        // In landscape the card is a fixed 390dp wide; otherwise it takes half the screen after
        // 80dp of margin, e.g. a 1600px screen at density 2 gives (1600 − 160) / 2 = 720px. The
        // params are reassigned so the new width is applied.
        binding.topLayout.layoutParams.also { params ->
            params.width =
                if (requireContext().isLandscape()) dpToPxInt(390f, context)
                else ((getScreenWidth() - dpToPxFloat(80f, context)) / 2f).toInt()
            binding.topLayout.layoutParams = params
        }
    }

    /**
     * Puts the panel into the signed-in or signed-out state. Each branch sets text, size, colour
     * and visibility for the shared views, so either state fully replaces the other.
     */
    private fun refreshUserInfo() {
        // requireActivity() below would throw without an activity, so the refresh is dropped in
        // that case.
        if (activity == null) return
        if (requireActivity().isLoggedIn()) {
            binding.tvAccountTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            binding.tvCapacity?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)

            // bindUserInfo runs when the user info arrives; the views below become visible
            // straight away without waiting for it or for the capacity request.
            fetchUserInfo {
                bindUserInfo(it)
            }

            binding.ivCapacity?.animateVisible()
            binding.ivArchiveIcon?.animateVisible()
            binding.tvAllArchive.animateVisible()
            binding.t1.animateVisible()
            binding.tvAccountTitle?.setTextColor(Color.WHITE)
            binding.tvCapacity?.setTextColor(Color.WHITE)

            PaintApi.holder.getInstance().getCapacity(object : ResponseCallback<CloudArchiveCapacityBean>(CloudArchiveCapacityBean::class.java) {
                override fun onSuccess(response: CloudArchiveCapacityBean) {
                    super.onSuccess(response)
                    // The response can arrive after the fragment is detached or its view
                    // destroyed, and the labels written below belong to that view.
                    if (!isAdded || view == null) return
                    response.data?.let { data ->
                        val ratio = data.used.toFloat() / data.total
                        binding.tvUsage?.apply {
                            text = StringUtils.concat(
                                getLocalizedString(R.string.Settings_UsageCapacity),
                                SpannableString("${(100 * ratio).toInt()}%").apply {
                                    // The percentage turns red only when usage exceeds the total
                                    // (ratio above 1); otherwise it is white at 35% alpha.
                                    setSpan(
                                        TypefaceLinkSpan(requireContext(), if (ratio > 1) 0xFFFF0000.toInt() else withAlpha(Color.WHITE, 0.35f)),
                                        0,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            )
                        }
                        // Shows the raw figures, e.g. "30/40".
                        binding.tvCapacity?.text = "${data.used}/${data.total}"

                        // 获取用户作品数量
                        val builder = paintArchiveBox.query()
                        // Counts this user's local archives that have no remoteId, meaning
                        // archives not on the server yet. When the context is null the query uses
                        // user id -1.
                        builder
                            .equal(PaintArchiveDB_.userId, context?.let { it.getCurrentUid() } ?: -1L)
                            .and()
                            .isNull(PaintArchiveDB_.remoteId)
                        // Total works shown is local-only archives plus the server's used count,
                        // e.g. 3 local + 30 cloud = 33.
                        val count = builder.build().count() + data.used
                        binding.tvAllArchive.text = String.format(getLocalizedString(R.string.UserCenter_CloudArchiveNumber), count.toString())
                    }
                }
            })
        } else {
            // The signed-out state undoes what the signed-in branch set: default avatar, the login
            // prompt, dimmed 14sp labels, and the usage and archive views hidden.
            binding.ivAvatar.loadImage(R.drawable.ic_avatar_default)

            binding.tvNickname.text = getLocalizedString(R.string.UserAvatar_PleaseLogin)

            binding.tvUserId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            binding.tvUserId.text = getLocalizedString(R.string.UserAvatar_Register)

            binding.loginLayout.animateVisible()

            // Both labels get the same title text at 14sp; the signed-in branch sets them to 24sp
            // and the capacity callback puts "used/total" in tvCapacity.
            binding.tvAccountTitle?.apply {
                text = getString(R.string.account_center_top_title)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            binding.tvCapacity?.apply {
                text = getString(R.string.account_center_top_title)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            binding.tvAccountTitle?.setTextColor(withAlpha(Color.WHITE, 0.35f))
            binding.tvCapacity?.setTextColor(withAlpha(Color.WHITE, 0.35f))

            binding.tvUsage?.text = ""
            binding.tvUsage?.text = ""
            binding.ivCapacity?.animateGone()
            binding.ivArchiveIcon?.animateGone()
            binding.tvAllArchive.animateGone()
            binding.t1.animateGone()
        }
    }

    /**
     * Fills the avatar, nickname and id from the response. If the bean or its userInfo is null
     * these views and loginLayout keep whatever they already show.
     */
    private fun bindUserInfo(bean: UserSelfBean?) {
        // 头像
        bean?.data?.userInfo?.let { user ->
            binding.ivAvatar.loadImage(
                user.avatar ?: R.drawable.ic_avatar_default,
                radius = 35,
                scaleType = ImageView.ScaleType.CENTER_CROP,
                borderWidth = 70
            )

            binding.tvNickname.text = user.nickname

            // 12sp for the id line; the signed-out branch uses 16sp for the register prompt in the
            // same view.
            binding.tvUserId.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            binding.tvUserId.text = "PB ID: ${user.id}"

            binding.loginLayout.animateGone()
        }

        val isPlusVip = bean?.data?.vipList?.any { it.type == "plus" } ?: false
        val lastEnd = bean?.data?.vipList?.firstOrNull {
            it.type == "plus"
        }?.endTime ?: 0L
    }

    private fun createBrushGroupBox(): Box<PaintBrushGroupDB> {
        return DatabaseHolder.store.boxFor(PaintBrushGroupDB::class.java)
    }

    /**
     * Inflates one menu row without attaching it, styles its background, icon and title, and
     * appends it to menuLayout, so rows appear in the order of the calls.
     */
    private fun addMenuItem(
        @DrawableRes iconRes: Int,
        startColor: Int,
        endColor: Int,
        title: String,
        cornerMode: Int = 2, // 1=顶部圆角, 3=底部圆角, 其他=无圆角
        onClick: () -> Unit
    ) {
        val itemBinding = ItemSwitcherBinding.inflate(
            LayoutInflater.from(requireContext()),
            binding.menuLayout,
            false
        )

        itemBinding.root.setRoundedRippleBackgroundRadii(
            backgroundColor = 0xFF1C1C1E.toInt(),
            radii = FloatArray(8) {
                // Of the eight radii, indices 0–3 get 22dp in mode 1 and indices 4–7 in mode 3;
                // every other mode gives square corners. With the usual x/y pairs starting
                // top-left, that rounds the top or bottom corners, so the first and last rows
                // close the card.
                when (cornerMode) {
                    1 -> if (it <= 3) dpToPxFloat(22f, context) else 0f
                    3 -> if (it >= 4) dpToPxFloat(22f, context) else 0f
                    else -> 0f
                }
            }
        )


        itemBinding.iv.run {
            setImageResource(iconRes)
            // 渐变覆盖
            applyGradientOverlay(
                startColor = startColor,
                endColor = endColor
            )
            imageTintList
        }

        itemBinding.titleText.text = title

        // The row's click runs the onClick lambda passed in by the caller.
        itemBinding.root.setOnAvoidShakeClickListener({ onClick() })

        binding.menuLayout.addView(itemBinding.root)
    }

    // 加载社交媒体图标
    private fun loadSocialLinks() {
        // Old icons are cleared before the request, so calling this again does not duplicate the
        // row.
        binding.socialLayout.removeAllViews()
        PaintApi.holder.getInstance().getOfficialContacts(2, object : ResponseCallback<SocialMediaBean>(SocialMediaBean::class.java) {
            override fun onSuccess(response: SocialMediaBean) {
                super.onSuccess(response)
                response.data?.list?.forEach { official ->
                    binding.socialLayout.addView(ImageView(context).apply {
                        // Each icon is a 28dp square, with its image loaded from the icon URL by
                        // Glide.
                        layoutParams = LinearLayout.LayoutParams(dpToPxInt(28f, context), dpToPxInt(28f, context))
                        Glide.with(context).load(official.icon).into(this)
                        setOnClickListener {
                            context.run {
                                // A null or blank name is reported as "Unknown" in the tracked
                                // event.
                                val platform = (official.name ?: "").ifBlank {
                                    "Unknown"
                                }
                                trackEvent("n_works_sns", hashMapOf("platform" to platform))
                                vibrateTap()
                                // A null link still tracks the event and vibrates, but nothing
                                // opens.
                                official.link?.let {
                                    it.openLink(this)
                                }
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * Styles the static views and wires every click handler before the three refresh calls at the
     * end, which fill in the data.
     */
    override fun initView() {
        with(binding) {
            root.setOnClickListener(::onRootClick)

            // Adds a single tab with a custom bold text view that carries a gradient.
            tabLayout.newTab()
                .apply {
                    val text = getString(R.string.contact_support_btn)
                    val content = SingleTextBinding.inflate(LayoutInflater.from(requireContext()))
                    content.tvTab.text = text
                    content.tvTab.setTypeface(Typeface.DEFAULT_BOLD)
                    setCustomView(content.root)
                    content.tvTab.setTextGradient(startColor = 0xFF0967AC.toInt(), endColor = 0xFF07ABE4.toInt())
                    tabLayout.addTab(this)
                }
            ivSetting.setOnAvoidShakeClickListener(::openSupportSlide)

            topLayout.background = createRoundedGradient(0xFF1C1C1E.toInt(), dpToPxFloat(16f, requireContext()))
            loginLayout.background = createRoundedGradient(Color.BLACK, dpToPxFloat(24f, requireContext()))
            rechargeCenter.background = createRoundedGradient(0xFF1C1C1E.toInt(), dpToPxFloat(16f, requireContext()))
            memberCenter.background = createGradientDrawable(
                topColor = 0xFF0698CE.toInt(),
                bottomColor = 0xFF134BBF.toInt(),
                orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                radius = dpToPxFloat(16f, requireContext())
            )
            // rechargeCenter passes custom scales; memberCenter uses the defaults of
            // setElasticTouch.
            rechargeCenter.setElasticTouch(lowerScale = 0.95f, upperScale = 1.05f)
            memberCenter.setElasticTouch()

            ivRecharge.applyGradientOverlay(
                startColor = 0xFF0A5BA4.toInt(),
                endColor = 0xFF08ABE5.toInt()
            )
            rechargeCenter.setOnAvoidShakeClickListener(::openRechargeCenter)
            memberCenter.setOnAvoidShakeClickListener(::openMemberCenter)
            loginLayout.setOnAvoidShakeClickListener(::openLoginSlide)
            ivAvatar.setOnAvoidShakeClickListener(::onAvatarClick)

            // A 1dp divider separates the rows added below in the order Blog, Works, Settings,
            // Feedback; only the first and last rows pass a corner mode.
            menuLayout.setDividerDrawable(DividerDrawable(height = dpToPxFloat(1f, context)))

            // 博客
            addMenuItem(
                R.drawable.ic_blog,
                0xFF0696CE.toInt(),
                0xFF03AAE9.toInt(),
                "Blog",
                cornerMode = 1,
                onClick = ::openBlogSlide
            )

            // 作品
            addMenuItem(
                R.drawable.ic_user_center_works,
                0xFF0C75C7.toInt(),
                0xFF0984CA.toInt(),
                getString(R.string.UserCenter_Works),
                onClick = ::openWorksSlide
            )

            // 设置
            addMenuItem(
                R.drawable.ic_user_setting,
                0xFF0F60C3.toInt(),
                0xFF0D70C6.toInt(),
                getString(R.string.Setting_title),
                onClick = ::openSettingsSlide
            )

            // 反馈
            addMenuItem(
                R.drawable.ic_user_center_feedback,
                0xFF134DC0.toInt(),
                0xFF105DC3.toInt(),
                getString(R.string.setting_feedback_entry),
                cornerMode = 3,
                onClick = ::openFeedbackSlide
            )

            // SNS
            socialLayout.setDividerDrawable(DividerDrawable(width = dpToPxFloat(20f, context)))
            // SHOW_DIVIDER_MIDDLE puts the 20dp gap only between icons, not before the first or
            // after the last.
            socialLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE)

            // Tapping the account title behaves like tapping rechargeCenter, while tapping
            // capacity opens the cloud archive view.
            binding.tvAccountTitle?.setOnAvoidShakeClickListener(::triggerRechargeClick)
            binding.tvCapacity?.setOnAvoidShakeClickListener(::openCloudArchiveSlide)
            binding.ivLogo.setOnAvoidShakeClickListener(::openCommunitySlide)
        }
        // Runs after the views are styled so the data fills finished views; refreshTopLayout
        // overrides the infoLayout and topLayout styling on tablets.
        refreshTopLayout()
        refreshUserInfo()
        loadSocialLinks()
    }

    /**
     * Runs again on every resume, so a login made in another screen shows when returning here.
     */
    override fun onResume() {
        super.onResume()
        refreshUserInfo()
    }

    private fun openSettingsSlide() {
        // 设置面板
        AccountSettingsSlideView(baseActivity!!).show2()
    }

    /**
     * The event is tracked before the login check, so it is recorded for signed-out taps too.
     */
    private fun openFeedbackSlide() {
        trackEvent("n_works_feedback")
        if (!requireActivity().isLoggedIn()) {
            TabbedDialog(baseActivity!!).show2()
            return
        }
        // 反馈
        FeedbackSlideView(baseActivity!!).show2()
    }

    private fun onRootClick(view: View) {
    }

    /**
     * Reuses whatever click listener rechargeCenter has, which initView sets to
     * openRechargeCenter.
     */
    private fun triggerRechargeClick(view: View) {
        binding.rechargeCenter.callOnClick()
    }

    private fun openCloudArchiveSlide(view: View) {
        if (!requireActivity().isLoggedIn()) {
            TabbedDialog(baseActivity!!).show2()
            return
        }
        CloudArchiveSlideView(baseActivity!!).show2()
    }

    private fun openCommunitySlide(view: View) {
        AppShowcaseDialog(baseActivity!!, 1).show2()
    }

    private fun openSupportSlide(view: View) {
        // 设置面板
        AccountSettingsSlideView(baseActivity!!).show2()
    }

    /**
     * Called by EventBus when a LogoutEvent is posted while this fragment is registered, switching
     * the panel to the signed-out state.
     */
    @org.greenrobot.eventbus.Subscribe
    fun linkedResponseEvent(event: LogoutEvent) {
        refreshUserInfo()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isTablet()) {
            return
        }
        // The resize is posted to the root view's queue so it runs after this callback returns
        // rather than inside it; non-tablets return before posting.
        binding.root.post {
            refreshLayoutAfterConfigChange()
        }
    }

    override fun createBinding(): TabbedPanelBinding {
        return TabbedPanelBinding.inflate(layoutInflater)
    }
}
