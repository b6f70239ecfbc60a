/*
 * Hosts the four bottom tabs and the start-up sequence. Each tab's icon, label, clickable view and
 * default icon sit in viewDataList. A click recolours the tabs, and switchFragment shows one
 * lazily created fragment while hiding the rest; the chosen index is saved and restored across
 * recreation. Start-up runs only after the loading animation fades: ensureImei obtains a stored
 * device id, initApp asks for the privacy agreement when needed, and only after acceptance are the
 * application SDK, version check, location client and default brush config started. A new brush
 * archive URL is handed to HotFixDownloadListener through the download manager.
 */
package com.fenredex.paint.ui

import app.common.fetchDailyTarget
import app.common.getLocalizedString
import app.common.isLandscape
import app.common.isLoggedIn
import app.common.isTablet
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import app.api.ImeiParams
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.CanvasCreatedEvent
import app.common.BlogNoticeLoader
import app.common.DownloadManager
import app.common.ToastHelper
import app.common.TypefaceLinkSpan
import app.common.getPreference
import app.common.log
import app.common.openLink
import app.common.setPreference
import app.home.CategoryTabFragment
import app.home.ChallengeFragment
import app.home.HomeFragment
import app.home.ProfileFragment
import app.paint.PaintState
import app.sdk.SdkInitializer
import app.view.StringUtils
import app.view.TextHasher
import app.view.UrlUtils
import app.view.animateGone
import app.view.applyButtonStyle
import app.view.applyGradientOverlay
import app.view.changeTextAnimated
import app.view.createGradientDrawableWithRadii
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.getAppVersionCode
import app.view.setPivotRatio
import app.view.vibrateClick
import app.view.withAlpha
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.net.data.DailyTargetBean
import com.fenredex.paint.net.data.DefaultConfigBean
import com.fenredex.paint.net.data.IndexViewData
import com.fenredex.paint.net.data.UUIDBean
import com.fenredex.paint.net.data.VersionCheckBean
import com.fenredex.paint.ui.base.BaseActivity
import app.databinding.ActivityMainBinding
import com.fenredex.paint.ui.dialog.AgreementDialog
import com.fenredex.paint.ui.dialog.UpdateDialog
import com.fenredex.paint.ui.dialog.UpgradeDialog
import com.fenredex.paint.ui.slideview.BlogSlideView
import com.fenredex.paint.ui.slideview.ConfigContentSlideView
import com.fenredex.paint.ui.slideview.TabbedDialog
import ui.slide.PaintSlideView
import com.fenredex.paint.unity.PofiUnityPlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Position in viewDataList of the selected tab; it is saved as fragmentIndex and used to
     * reselect that tab after recreation.
     */
    private var currentIndex = 0
    /**
     * List order fixes the tab indexes stored in currentIndex, so reordering it changes which tab
     * a saved fragmentIndex restores.
     */
    private val viewDataList by lazy {
        arrayListOf<IndexViewData>().apply {
            add(IndexViewData(binding.shopIcon, binding.shopText, binding.shop, R.drawable.btm_shop, 0))
            add(IndexViewData(binding.createIcon, binding.createText, binding.create, R.drawable.btm_create, 0))
            add(IndexViewData(binding.challengeIcon, binding.challengeText, binding.challenge, R.drawable.btm_challenge, 0))
            add(IndexViewData(binding.mineIcon, binding.mineText, binding.mine, R.drawable.btm_mine, 0))
        }
    }

    /**
     * Taken from PaintState after attach in onCreate; it stays null when the activity is recreated
     * from saved state.
     */
    private var mUnityPlayer: PofiUnityPlayer? = null

    /**
     * Each fragment field is null until its tab is first shown; after recreation they are re-read
     * from the fragment manager by their Tab tags.
     */
    private var createFragment: HomeFragment? = null
    private var shopFragment: CategoryTabFragment? = null
    private var mineFragment: ProfileFragment? = null
    private var challengeFragment: ChallengeFragment? = null
    /**
     * Enum names are the fragment tags, so the tag written in switchFragment must match the one
     * looked up in onRestoreInstanceState.
     */
    private enum class Tab { CREATE, MINE, SHOP, CHALLENGE }

    override fun createBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater) }

    /**
     * Hides the system bars, starts the loading animation that drives the rest of start-up, and
     * wires the tab clicks.
     */
    override fun initViews() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        setupLottieAnimation()
        // Tablets get a uniformly rounded bar; otherwise, of the eight radii, the first four get
        // 24dp converted to pixels and the last four get 0.
        binding.bottomFunctionLayout.background = if (isTablet()) createRoundedGradient(0xFF151515.toInt(), dpToPxFloat(20f, activity)) else createGradientDrawableWithRadii(0xFF151515.toInt(), FloatArray(8).also { r -> for (i in r.indices) r[i] = if (i > 3) 0f else dpToPxFloat(24f, activity) })
        viewDataList.forEachIndexed { idx, data ->
            data.clickView.setPivotRatio()
            // The index is passed along so that the click also records the selection in
            // currentIndex.
            data.clickView.setOnClickListener { onIndexClicked(data, this, data, idx, it) }
        }
        updateBottomLayout()
        if (this.isLoggedIn()) fetchDailyTarget { onDailyTarget(it) }
        PaintApi.getInstance().openAppStat()
    }

    private fun onDailyTarget(data: DailyTargetBean.DailyTargetData?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start; after recreation onRestoreInstanceState recovers the tab and
        // fragments instead, and PaintState is not attached again here.
        if (savedInstanceState == null) {
            // Shop and challenge get the same grey tint that highlightTab gives inactive tabs;
            // create is the initial selection.
            binding.shopIcon.applyGradientOverlay(0xFF575A63.toInt(), 0xFF575A63.toInt())
            binding.challengeIcon.applyGradientOverlay(0xFF575A63.toInt(), 0xFF575A63.toInt())
            PaintState.attach(this)
            mUnityPlayer = PaintState.unityPlayer
            switchFragment(viewDataList.first {it.iv == binding.createIcon })
            currentIndex = viewDataList.indexOfFirst { it.iv == binding.createIcon }
        }
    }


    /**
     * Challenge requires login: for a guest it opens TabbedDialog and leaves the current tab and
     * fragment unchanged. Otherwise it greys the other tabs, applies the blue gradient and text
     * colour to the clicked one, shows its fragment and stores idx. At the single call site, data
     * and it are the same object.
     */
    private fun onIndexClicked(data: IndexViewData, activity: MainActivity, it: IndexViewData, idx: Int, view: View) {
        if (data.iv == binding.challengeIcon && !activity.isLoggedIn()) {
            TabbedDialog(activity.activity).show2()
        } else {
            vibrateClick(activity)
            activity.highlightTab(view)
            it.iv.applyGradientOverlay(0xFF0C358A.toInt(), 0xFF08B1EC.toInt())
            it.tv.changeTextAnimated(endColor = 0xFF0B78BB.toInt())
            activity.switchFragment(data)
            activity.currentIndex = idx
        }
    }

    /**
     * Plays frames up to 25 once. When they end, the overlay fades over 600 ms after a 400 ms
     * pause, and only then do ensureImei and the jump-link handling run, so all network start-up
     * waits for the overlay.
     */
    private fun setupLottieAnimation() {
        // Swallows clicks while the loading overlay is shown
        binding.flLoading.setOnClickListener { }
        binding.animation.speed = 1f
        binding.animation.setMaxFrame(25)
        binding.animation.playAnimation()
        binding.animation.repeatCount = 0
        binding.animation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // MainScope dispatches on the main thread, so the delay suspends without blocking
                // and the fade starts on the UI thread.
                MainScope().launch {
                    delay(400)
                    binding.flLoading.animateGone(600L, listener = object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            ensureImei()
                            onLoadingFinished()
                        }
                    })
                }
            }
        })
    }

    /**
     * A notification click that started the app (MfrMessageActivity) hands its link over in the
     * "jump" extra; it is opened once the loading overlay is gone.
     */
    private fun onLoadingFinished() {
        intent.getStringExtra("jump")?.openLink(this)
    }

    /**
     * Saves the selected tab index for onRestoreInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) { outState.putInt("fragmentIndex", currentIndex); super.onSaveInstanceState(outState) }
    /**
     * Recreated fragments are found by tag rather than constructed again, so switchFragment shows
     * the existing ones instead of adding duplicates. performClick replays the click handling for
     * the stored tab, including its highlight; switchFragment then shows that tab's fragment even
     * when the click path did not.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentIndex = savedInstanceState.getInt("fragmentIndex")
        createFragment = supportFragmentManager.findFragmentByTag(Tab.CREATE.toString()) as? HomeFragment
        shopFragment = supportFragmentManager.findFragmentByTag(Tab.SHOP.toString()) as? CategoryTabFragment
        mineFragment = supportFragmentManager.findFragmentByTag(Tab.MINE.toString()) as? ProfileFragment
        challengeFragment = supportFragmentManager.findFragmentByTag(Tab.CHALLENGE.toString()) as? ChallengeFragment
        viewDataList[currentIndex].clickView.performClick()
        switchFragment(viewDataList[currentIndex])
    }

    /**
     * Hides every existing fragment, then either adds the chosen one to fragmentContainer with its
     * Tab tag on first use or shows it if it already exists. Matching is by icon view identity, so
     * an entry whose iv is none of the four icons only hides everything.
     */
    private fun switchFragment(it: IndexViewData) {
        hideAllFragments()
        when (it.iv) {
            binding.shopIcon -> {
                if (shopFragment == null) {
                    shopFragment = CategoryTabFragment()
                    supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, shopFragment!!, Tab.SHOP.toString()).commit()
                } else {
                    supportFragmentManager.beginTransaction().show(shopFragment!!).commit()
                }
            }
            binding.createIcon -> {
                if (createFragment == null) {
                    createFragment = HomeFragment()
                    supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, createFragment!!, Tab.CREATE.toString()).commit()
                } else {
                    supportFragmentManager.beginTransaction().show(createFragment!!).commit()
                }
            }
            binding.challengeIcon -> {
                if (challengeFragment == null) {
                    challengeFragment = ChallengeFragment()
                    supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, challengeFragment!!, Tab.CHALLENGE.toString()).commit()
                } else {
                    supportFragmentManager.beginTransaction().show(challengeFragment!!).commit()
                }
            }
            binding.mineIcon -> {
                if (mineFragment == null) {
                    mineFragment = ProfileFragment()
                    supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, mineFragment!!, Tab.MINE.toString()).commit()
                } else {
                    supportFragmentManager.beginTransaction().show(mineFragment!!).commit()
                }
            }
        }
    }

    /**
     * The default back handling runs only when handleBackPress allows it.
     */
    override fun onBackPressed() {
        if (handleBackPress()) super.onBackPressed()
    }

    /**
     * Returns true to let the default back handling run. When the base class allows it but the
     * home fragment reports isInGroup, openGroup is called instead and the back press is consumed.
     * When super returns false, so does this.
     */
    override fun handleBackPress(): Boolean {
        if (super.handleBackPress()) {
            return if (createFragment?.isInGroup() == true) {
                createFragment?.openGroup()
                false
            } else true
        }
        return false
    }

    /**
     * Posted so that the layout rules are updated after this configuration callback returns, not
     * inside it.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isTablet()) {
            binding.root.post { updateBottomLayout() }
        }
    }

    /**
     * Only tablets move the bar: in landscape it aligns to the parent end, and in portrait it is
     * centred horizontally. Each branch removes the other rule so the two never apply together,
     * and layoutParams is reassigned so the change takes effect.
     */
    private fun updateBottomLayout() {
        if (isTablet()) {
            binding.bottomFunctionLayout.let { bottomLayout ->
                val p = bottomLayout.layoutParams as RelativeLayout.LayoutParams
                if (this.isLandscape()) {
                    p.removeRule(RelativeLayout.CENTER_HORIZONTAL)
                    p.addRule(RelativeLayout.ALIGN_PARENT_END)
                } else {
                    p.addRule(RelativeLayout.CENTER_HORIZONTAL)
                    p.removeRule(RelativeLayout.ALIGN_PARENT_END)
                }
                bottomLayout.layoutParams = p
            }
        }
    }

    /**
     * Resets every tab other than the clicked view to its default icon, grey tint and white text
     * at 55% alpha; the caller restyles the clicked tab.
     */
    private fun highlightTab(view: View) { viewDataList.forEach { if (view != it.clickView) { it.iv.setImageResource(it.icon); it.iv.applyGradientOverlay(0xFF575A63.toInt(), 0xFF575A63.toInt()); it.tv.changeTextAnimated(endColor = 0xFFffffff.toInt().withAlpha(0.55f)) } } }
    /**
     * Each hide uses its own transaction, and fragments that were never created are skipped.
     */
    private fun hideAllFragments() {
        createFragment?.let { supportFragmentManager.beginTransaction().hide(it).commit() }
        mineFragment?.let { supportFragmentManager.beginTransaction().hide(it).commit() }
        challengeFragment?.let { supportFragmentManager.beginTransaction().hide(it).commit() }
        shopFragment?.let { supportFragmentManager.beginTransaction().hide(it).commit() }
    }

    /**
     * A CanvasCreatedEvent switches to the create tab through the same click path, so the
     * highlight and currentIndex follow.
     */
    @Subscribe fun toCreateFragmentEvent(event: CanvasCreatedEvent) { viewDataList.first { it.iv == binding.createIcon }.clickView.performClick() }

    /**
     * A stored id under pofi_brs_imei skips the request. Otherwise a new id is fetched and stored
     * before initApp runs, and a failed request finishes the activity, so start-up does not
     * continue without an id.
     */
    private fun ensureImei() {
        val imei = getPreference(this, "pofi_brs_imei", "")
        if (imei.isEmpty()) {
            PaintApi.getInstance().getImei(ImeiParams.build(), object : ResponseCallback<UUIDBean>(UUIDBean::class.java) {
                override fun onError(msg: String) { super.onError(msg); finish() }
                override fun onSuccess(response: UUIDBean) {
                    super.onSuccess(response); setPreference(this@MainActivity, "pofi_brs_imei", response.data!!.imei); initApp() }
            })
        } else initApp()
    }

    /**
     * If the agreement was accepted on an earlier launch, it proceeds directly and returns before
     * the region check and the preload thread. On a first run, the region check decides whether
     * the agreement dialog is needed, while SdkInitializer.preload runs on a background thread at
     * the same time.
     */
    private fun initApp() {
        PaintApi.getInstance().reportAppOpen()
        PofiApplication.getInstance().releaseResources()
        val acceptAgreementConfirm: () -> Unit = { onAgreementAccepted() }
        if (getPreference(this, "init_check_privacy_agreement", false)) {
            acceptAgreementConfirm()
            return
        }
        PaintApi.getInstance().checkChinaMainland { isMainland -> onRegionChecked(acceptAgreementConfirm, isMainland as Boolean) }
        Thread { initSdk() }.start()
    }

    /**
     * Mainland users get the agreement dialog; for others acceptance is recorded without asking.
     * Accepting saves init_check_privacy_agreement so later launches skip this step, and declining
     * finishes the activity.
     */
    private fun onRegionChecked(acceptAgreementConfirm: () -> Unit, isMainland: Boolean) {
        if (isMainland) {
            val dialog = AgreementDialog(this)
            dialog.binding.content.highlightColor = Color.TRANSPARENT
            dialog.binding.content.movementMethod = LinkMovementMethod.getInstance()
            val s1 = "《用户协议》"
            val protocol1 = SpannableString(s1)
            // Tapping a link dismisses the agreement dialog and opens the document view; the
            // dialog is shown again when that view is dismissed.
            protocol1.setSpan(TypefaceLinkSpan(dialog.context, 0xFF0B78B8.toInt(), Typeface.DEFAULT) {
                ConfigContentSlideView(this, "app-user-agreement", PaintSlideView.SlideType.NORMAL, false).apply {
                    addDismissListener { dialog.show() }
                    dialog.dismiss()
                    show2()
                }
            }, 0, protocol1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val s2 = "《隐私政策》"
            val protocol2 = SpannableString(s2)
            protocol2.setSpan(TypefaceLinkSpan(dialog.context, 0xFF0B78B8.toInt(), Typeface.DEFAULT) {
                ConfigContentSlideView(this, "app-privacy-policy", PaintSlideView.SlideType.NORMAL, false).apply {
                    addDismissListener { dialog.show() }
                    dialog.dismiss()
                    show2()
                }
            }, 0, protocol2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // protocol1 and protocol2 are passed in that order for the two %s placeholders,
            // keeping their link spans.
            dialog.binding.content.text = StringUtils.formatWithSpans("1. 为了您的使用体验、缓存图片和视频，降低流量消耗，我们会申请存储权限。其他敏感权限如摄像头、麦克风、位置，仅会在使用相关功能时经过明示授权才会开启。\n\n2. Pofi无限绘画采取严格的数据安全措施保护您的个人信息安全，未经您的同意，我们不会自第三方获取、共享或对外提供你的个人信息，您也可以随时更正或删除您的个人信息。\n\n3. 你可阅读%s %s了解详细信息，如你「同意」，可点击同意开始接受我们的服务。\n\n4. 所有本地与云端存储的绘画作品数据，均不会用于任何性质的AI训练。除征得你本人同意或主动分享外，Pofi无限绘画与第三方均无法获取作品信息与内容。", arrayOf(protocol1, protocol2))
            dialog.binding.leftButton.applyButtonStyle(color = 0xFFFFFFFF.toInt().withAlpha(0.10f), radius = dpToPxFloat(12f, dialog.context))
            dialog.binding.rightButton.applyButtonStyle(color = 0xFF0B78B8.toInt(), radius = dpToPxFloat(12f, dialog.context))
            dialog.binding.rightButton.setOnClickListener {
                setPreference(this, "init_check_privacy_agreement", true)
                acceptAgreementConfirm()
                dialog.dismiss()
            }
            dialog.binding.leftButton.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            dialog.show()
        } else {
            setPreference(this, "init_check_privacy_agreement", true)
            acceptAgreementConfirm()
        }
    }

    private fun initSdk() {
        SdkInitializer.preload(activity)
    }

    /**
     * Runs only after agreement. It initialises the application SDK, checks the version, starts
     * the location client only if fine location is already granted (no permission is requested
     * here), and fetches the default brush config.
     */
    private fun onAgreementAccepted() {
        PofiApplication.getInstance().initSdk()
        checkVersion()
        if (ContextCompat.checkSelfPermission(PofiApplication.getInstance().applicationContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            PofiApplication.getInstance().initLocationClient()
        }
        fetchDefaultConfig()
    }

    /**
     * A failed check shows the server message, or a localized fallback when that message is blank,
     * and finishes the activity 2 seconds later. A forced or optional update shows UpgradeDialog
     * and returns early, skipping the release notes, baseUrl and blog notice; its second argument
     * is true only when the update is not forced.
     */
    private fun checkVersion() {
        PaintApi.getInstance().checkVersion(object : ResponseCallback<VersionCheckBean>(VersionCheckBean::class.java) {
            override fun onError(msg: String) {
                ToastHelper.getInstance().showText(if (msg.isBlank()) getLocalizedString(2131821017) else msg)
                Handler(Looper.getMainLooper()).postDelayed({ finish() }, 2000L)
            }

            override fun onSuccess(response: VersionCheckBean) {
                super.onSuccess(response)
                if (response.data?.forceUpdate == 1 || response.data?.needUpdate == 1) {
                    val dialog = UpgradeDialog(this@MainActivity, response.data!!.forceUpdate != 1)
                    dialog.binding.updateButton.setOnClickListener { "pofibrush://market".openLink(this@MainActivity) }
                    dialog.show()
                    return
                }
                val pre = "NOTIFICATION_APP_VERSION_CODE"
                // The stored code defaults to 0, so the first launch of any version counts as new.
                // For example, a stored 0 against version code 120 writes 120, and the next launch
                // finds them equal and skips the notes.
                val savedVersionCode = getPreference(this@MainActivity, pre, 0L).toLong()
                val inf = response.data?.updateNotes
                // Release notes are shown once per installed version
                if (savedVersionCode != this@MainActivity.getAppVersionCode()) {
                    // The version is stored before the notes are checked, so notes that are blank
                    // or disabled for this version are not offered again.
                    setPreference(this@MainActivity, pre, this@MainActivity.getAppVersionCode())
                    if (inf != null && !inf.isBlank()) {
                        if (response.data!!.showUpdateNotes == 1) {
                            val dialog = UpdateDialog(this@MainActivity)
                            dialog.binding.content.text = inf
                            dialog.binding.closeButton.setOnClickListener { dialog.dismiss() }
                            dialog.show()
                        }
                    }
                }
                // Keeps the current base URL when the response omits one.
                PaintApi.holder.baseUrl = response.data?.baseUrl ?: PaintApi.holder.baseUrl
                // The loaded value is shown in a BlogSlideView.
                BlogNoticeLoader.INSTANCE.loadBlogNotice(this@MainActivity, 2) {
                    BlogSlideView(this@MainActivity, it as String, false).show2() }
            }
        })
    }

    /**
     * Stores the name mapping, or an empty string when it is missing, and compares the MD5 of the
     * brush archive URL with the flag saved under HOT_FIX_BRUSHES. Only a valid URL whose hash
     * differs registers HotFixDownloadListener and enqueues the download, so the same URL is not
     * fetched again after a successful install.
     */
    private fun fetchDefaultConfig() {
        PaintApi.getInstance().getSingleConfig("app-defaultbrush-config", object : ResponseCallback<DefaultConfigBean>(DefaultConfigBean::class.java) {
            override fun onError(msg: String) {
                super.onError(msg)
                log("热更新失败，API ERROR")
            }

            override fun onSuccess(response: DefaultConfigBean) {
                super.onSuccess(response)
                setPreference(this@MainActivity, "default_name_mapping", response.data?.content ?: "")
                val url = response.data?.value ?: ""
                val flag = getPreference(this@MainActivity, "HOT_FIX_BRUSHES", "")
                // Example: if the last install stored md5(A) and the config still returns A, the
                // flags match and nothing is downloaded; a changed URL B normally gives a
                // different hash and triggers a download.
                val newFlag = TextHasher.instance.md5(url)
                if (UrlUtils.isValidUrl(url) && flag != newFlag) {
                    // The listener reacts only to this url and saves newFlag only after extraction
                    // succeeds.
                    DownloadManager.INSTANCE.addListener(HotFixDownloadListener(url, this@MainActivity, newFlag))
                    DownloadManager.INSTANCE.enqueue(DownloadManager.CacheType.OPT, url, true)
                } else {
                    log("不需要热更新，Flag=$flag")
                }
            }
        })
    }
}
