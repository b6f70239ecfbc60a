/*
 * Builds the account settings slide panel: grouped menu rows for account, cloud, works, legal
 * pages and help, plus a version label, a logout button and a row whose visibility follows
 * checkChinaMainland. onLayoutReady adds every row, then getUserInfo binds the three tagged
 * account rows, either to TabbedDialog when logged out or, after getUserSelf succeeds, to dialogs
 * given the response and the masked phone and email. getUserInfo runs again on each LogoutEvent
 * received while the panel is registered, which is between onShowStart and onHideStart. The import
 * row lets the user pick a file, which the inner callback copies into the cache, unzips and checks
 * through its pcp descriptor, then stores as an ObjectBox row plus a copied folder: as a new
 * archive, as a replacement of the stored archive with the same UUID, or as a copy under a fresh
 * UUID.
 */
package com.fenredex.paint.ui.slideview

import app.common.loadImage
import app.common.openLink
import app.common.clearLoginInfo
import app.common.createDefaultArchives
import app.common.getCurrentUid
import app.common.getLocalizedString
import app.common.isLoggedIn
import app.common.isTablet
import app.common.trackEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.PaintApi
import app.api.ResponseCallback
import com.fenredex.paint.R
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.PaintArchiveDB_
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import app.common.ToastHelper
import app.common.getFileName
import app.common.setOnAvoidShakeClickListener
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.ItemSwitcherBinding
import com.fenredex.paint.ui.dialog.ChooseArchiveDialog
import com.fenredex.paint.ui.dialog.ConfirmDialog
import drawable.DividerDrawable
import app.camera.event.LogoutEvent
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import io.objectbox.Box
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import java.io.File
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import dalledor.PofiCreateArchiveOuterClass
import ui.slide.PaintSlideView
import app.database.DatabaseHolder
import app.view.FileCopyStatus
import app.view.animateGone
import app.view.animateVisible
import app.view.deleteFolder
import app.view.copyUriToFile
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.getAppVersionName
import app.view.setRoundedRippleBackgroundRadii
import app.view.toggleVisibilityGone
import app.view.unzipToFolder

/**
 * Uses the FLOAT slide type when isTablet() is true and ACTIVITY otherwise; the rows are built
 * once in onLayoutReady, and later only the listeners of the tagged rows change.
 */
class AccountSettingsSlideView(activity: BaseActivity<*>) : PaintSlideView<ImageTextRowBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.ACTIVITY,
    -1,
    true,
    true
) {

    override fun getViewBinding(): ImageTextRowBinding {
        return ImageTextRowBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Row order sets the visual grouping: each group starts with a blank spacer view (19 dp before
     * the first group, 18 dp before the others), then a row with radiusType 1, middle rows with
     * the default 2 and a last row with 3. The three tagged rows are added without a callback;
     * getUserInfo at the end finds them by tag and attaches their listeners, so it must run after
     * the rows exist.
     */
    override fun onLayoutReady() {
        applyTypeStyle()
        binding.ivBack.setOnAvoidShakeClickListener { onBackClick(it) }
        binding.tvLogout.background = (-0x2cfd0).createRoundedGradient(12f.dpToPxFloat(context))
        // The app version name fills the format placeholder of the localized version string.
        binding.actionText.text = getLocalizedString(R.string.pb_aboutpb_version).format(context.getAppVersionName())
        binding.contentLayout.setDividerDrawable(DividerDrawable(height = 1f.dpToPxFloat(context)))
        // Dividers are drawn between children only, with none before the first child or after the
        // last.
        binding.contentLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        binding.contentLayout.addView(View(context), LinearLayout.LayoutParams(-1, 19f.dpToPxInt(context)))

        addMenuItem(getLocalizedString(R.string.toolbar_options_user_info), 1, "user_info")
        addMenuItem(getLocalizedString(R.string.aboutpb_account_section)) { onAccountSectionClick() }
        addMenuItem(getLocalizedString(R.string.password_setting), 3, "password_setting")

        binding.contentLayout.addView(View(context), LinearLayout.LayoutParams(-1, 18f.dpToPxInt(context)))
        addMenuItem(getLocalizedString(R.string.cloud_archive), 1) { onCloudArchiveClick() }
        addMenuItem(getLocalizedString(R.string.pofi_cloud), 3) { onPaintCloudClick() }

        binding.contentLayout.addView(View(context), LinearLayout.LayoutParams(-1, 18f.dpToPxInt(context)))
        addMenuItem(getLocalizedString(R.string.toolbar_options_works), 1) { onFdClick() }
        addMenuItem(getLocalizedString(R.string.aboutpb_workarchive)) { onImportClick() }
        addMenuItem(getLocalizedString(R.string.pb_aboutpb_resetid), 3) { onResetDeviceIdClick() }

        binding.contentLayout.addView(View(context), LinearLayout.LayoutParams(-1, 18f.dpToPxInt(context)))
        addMenuItem(getLocalizedString(R.string.pb_aboutpb_policy), 1) { onUserAgreementClick() }
        addMenuItem(getLocalizedString(R.string.aboutpb_operation)) { onPrivacyClick() }
        addMenuItem(getLocalizedString(R.string.aboutpb_subscribetitle)) { onVipAgreementClick() }
        addMenuItem(getLocalizedString(R.string.pb_aboutpb_title), 3) { onAboutUsClick() }

        binding.contentLayout.addView(View(context), LinearLayout.LayoutParams(-1, 18f.dpToPxInt(context)))
        addMenuItem(getLocalizedString(R.string.setting_feedback), 1) { onFeedbackClick() }
        addMenuItem(getLocalizedString(R.string.aboutpb_helpcenter)) { onHelpClick() }
        addMenuItem(getLocalizedString(R.string.pb_aboutpb_unsubscribe), 3, "account_delete")

        binding.beian.setOnAvoidShakeClickListener { onBeianClick(it) }
        // Visibility is set once from the login state at layout time; a later LogoutEvent reruns
        // getUserInfo, which does not touch this button.
        binding.tvLogout.toggleVisibilityGone(baseActivity.isLoggedIn())
        binding.tvLogout.setOnAvoidShakeClickListener { onLogoutClick(it) }

        // The result is compared with true, so a null value hides the row just as false does.
        PaintApi.getInstance().checkChinaMainland { setBeianVisible(it == true) }
        getUserInfo()
    }

    override fun onShowStart() {
        // Paired with the unregister in onHideStart, so LogoutEvent reaches this view only while
        // it is shown; EventBus throws if a subscriber registers twice without unregistering in
        // between.
        EventBus.getDefault().register(this)
    }

    override fun onHideStart() {
        super.onHideStart()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun linkedResponseEvent(event: LogoutEvent) {
        getUserInfo()
    }

    /**
     * Two paths: when logged out, the tagged rows open TabbedDialog at once; when logged in,
     * nothing is rebound until getUserSelf succeeds, and the rows then open dialogs fed with that
     * response. A tagged row that cannot be found is skipped by the safe call.
     */
    private fun getUserInfo() {
        if (!context.isLoggedIn()) {
            binding.contentLayout.findViewWithTag<View>("user_info")?.setOnAvoidShakeClickListener { onUserInfoClick(it) }
            binding.contentLayout.findViewWithTag<View>("password_setting")?.setOnAvoidShakeClickListener { onPasswordSettingClick(it) }
            binding.contentLayout.findViewWithTag<View>("account_delete")?.setOnAvoidShakeClickListener { onAccountDeleteClick(it) }
            return
        }

        PaintApi.getInstance().getUserSelf(object : ResponseCallback<UserSelfBean>(UserSelfBean::class.java) {
            override fun onSuccess(response: UserSelfBean) {
                super.onSuccess(response)
                // Keep the start and end of the phone number, hide the middle
                var phone: String = response.data?.certification?.phone ?: ""
                if (!phone.isBlank()) {
                    // Keeps half - 1 leading and half trailing characters, where half is 40% of
                    // the length rounded and raised to 2 if lower. An 11-digit 12345678901 gives
                    // half 4 and becomes 123****8901; a 3-character abc gives 1, raised to 2, and
                    // becomes a****bc.
                    var half: Int = (phone.length * 0.4).roundToInt()
                    if (half < 2) half++
                    phone = phone.take(half - 1) + "****" + phone.takeLast(half)
                }

                // Keep the start of the local part and of the domain name, hide the rest before the top-level domain
                var email: String = response.data?.certification?.email ?: ""
                if (!email.isBlank()) {
                    val at: Int = email.indexOf("@")
                    val name: String = email.take(at)
                    val domain: String = email.drop(email.indexOf("@") + 1)
                    val domainName: String = domain.take(domain.lastIndexOf("."))
                    // The local part keeps 40% of its length, the domain name keeps 40% of the
                    // text before its last dot, and the suffix from the last dot on is kept. A
                    // 10-letter local part with a 6-letter domain name and .org keeps 4 letters,
                    // then ****@, 2 letters, *** and .org.
                    val half: Int = (domainName.length * 0.4).roundToInt()

                    email = name.take((name.length * 0.4).roundToInt()) + "****@" + domain.take(half) + "***" + email.drop(email.lastIndexOf("."))
                }

                // The masked phone and email are captured by these listeners, so each row keeps
                // this response's values until getUserInfo runs again.
                binding.contentLayout.findViewWithTag<View>("user_info")?.setOnAvoidShakeClickListener { showUserInfoDialog(response) }
                binding.contentLayout.findViewWithTag<View>("password_setting")?.setOnAvoidShakeClickListener { showPasswordDialog(response, phone, email) }
                binding.contentLayout.findViewWithTag<View>("account_delete")?.setOnAvoidShakeClickListener { showAccountDeleteDialog(response, phone) }
            }
        })
    }

    /**
     * Inflates one switcher row with its icon hidden, styles its corners by radiusType and appends
     * it to contentLayout. An empty tag leaves the row untagged, so only tagged rows can be found
     * later by getUserInfo. A null onClick makes the row's own click callback do nothing.
     */
    private fun addMenuItem(
        title: String,
        radiusType: Int = 2,
        tag: String = "",
        onClick: (() -> Unit)? = null,
    ) {
        val inflater: LayoutInflater = LayoutInflater.from(baseActivity)
        val parent: ViewGroup = binding.contentLayout
        val itemBinding: ItemSwitcherBinding = ItemSwitcherBinding.inflate(inflater, parent, false)
        itemBinding.iv.animateGone()

        // radiusType 1 rounds the top corners, 3 the bottom corners, 4 all corners
        run {
            val target: ConstraintLayout = itemBinding.root
            val color: Int = 0xFF333333.toInt()
            // Indices 0-3 hold the top corners and 4-7 the bottom ones, two values per corner; any
            // radiusType other than 1, 3 or 4, including the default 2, gives square corners.
            val radii: FloatArray = FloatArray(8) { index ->
                when (radiusType) {
                    1 -> if (index <= 3) 22f.dpToPxFloat(context) else 0f
                    3 -> if (index >= 4) 22f.dpToPxFloat(context) else 0f
                    4 -> 12f.dpToPxFloat(context)
                    else -> 0f
                }
            }
            target.setRoundedRippleBackgroundRadii(backgroundColor = color, radii = radii)
        }

        itemBinding.titleText.text = title
        if (tag != "") {
            itemBinding.root.tag = tag
        }

        // The badge is chosen by comparing localized titles, so it appears only on the row whose
        // title equals the about string in the current language, resized to 20 dp square.
        if (title == getLocalizedString(R.string.pb_aboutpb_title)) {
            val icon: ImageView = itemBinding.tag
            val lparams: ViewGroup.LayoutParams = icon.layoutParams
            lparams.width = 20f.dpToPxInt(context)
            lparams.height = 20f.dpToPxInt(context)
            icon.layoutParams = lparams
            icon.animateVisible()
            icon.loadImage(R.drawable.ic_new_badge)
        }

        itemBinding.root.setOnAvoidShakeClickListener { view -> invokeItemCallback(onClick, view) }
        binding.contentLayout.addView(itemBinding.root)
    }

    private fun invokeItemCallback(onItemClick: (() -> Unit)?, view: View) {
        onItemClick?.invoke()
    }

    private fun onBackClick(view: View) {
        baseActivity.onBackPressed()
    }

    private fun onAccountSectionClick() {
        // Logged-out users get TabbedDialog instead of the account view; the cloud, sync and works
        // rows below use the same gate.
        if (!baseActivity.isLoggedIn()) {
            TabbedDialog(baseActivity).show()
            return
        }
        AccountInfoView(baseActivity).show()
    }

    private fun onUserInfoClick(view: View) {
        // Bound by getUserInfo only while logged out, so all three tagged rows then lead to the
        // same TabbedDialog.
        TabbedDialog(baseActivity).show()
    }

    private fun onPasswordSettingClick(view: View) {
        TabbedDialog(baseActivity).show()
    }

    private fun onAccountDeleteClick(view: View) {
        TabbedDialog(baseActivity).show()
    }

    private fun onCloudArchiveClick() {
        if (!baseActivity.isLoggedIn()) {
            TabbedDialog(baseActivity).show()
            return
        }
        CloudArchiveSlideView(baseActivity).show()
    }

    private fun onPaintCloudClick() {
        if (!baseActivity.isLoggedIn()) {
            TabbedDialog(baseActivity).show()
            return
        }
        SyncSettingsPanel(baseActivity).show()
    }

    private fun onFdClick() {
        if (!baseActivity.isLoggedIn()) {
            TabbedDialog(baseActivity).show()
            return
        }
        WorkArchiveListDialog(baseActivity).show()
    }

    private fun onImportClick() {
        pickImportArchive()
    }

    private fun onResetDeviceIdClick() {
        // Each tap passes a fresh random UUID string to createDefaultArchives, then shows the
        // success toast without waiting on any result.
        createDefaultArchives(context, UUID.randomUUID().toString())
        ToastHelper.getInstance().showText(getLocalizedString(R.string.tip_textSuccess))
    }

    private fun pickImportArchive() {
        trackEvent("n_works_aboutpb_Importarchive")
        baseActivity.takeFile(ImportArchiveCallback(), arrayOf("*/*"))
    }

    private fun onAboutUsClick() {
        trackEvent("uv_works_aboutpb_Aboutus")
        AppShowcaseDialog(baseActivity, 1).show()
    }

    private fun onFeedbackClick() {
        ArchiveCapacityDialog(baseActivity).show()
    }

    private fun onHelpClick() {
        UserGuideListDialog(baseActivity).show()
    }

    private fun onUserAgreementClick() {
        trackEvent("uv_works_aboutpb_Agreement")
        "pofibrush://richContent?config=app-user-agreement".openLink(context)
    }

    private fun onPrivacyClick() {
        trackEvent("uv_works_aboutpb_Privacy")
        "pofibrush://richContent?config=app-privacy-policy".openLink(context)
    }

    private fun onVipAgreementClick() {
        "pofibrush://richContent?config=app-vip-agreement".openLink(baseActivity)
    }

    private fun onBeianClick(view: View) {
        val intent: Intent = Intent()
        intent.setAction(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("https://beian.miit.gov.cn/"))
        baseActivity.startActivity(intent)
    }

    private fun onLogoutClick(view: View) {
        // Login info is cleared before LogoutEvent is posted, so the getUserInfo run that the
        // event triggers in this view comes after the clear.
        PaintApi.getInstance().logoutLogin()
        context.clearLoginInfo()
        EventBus.getDefault().post(LogoutEvent())
        onBackPressed2()
    }

    private fun setBeianVisible(visible: Boolean) {
        binding.beian.toggleVisibilityGone(visible)
    }

    private fun showUserInfoDialog(value: UserSelfBean) {
        EditProfileDialog(baseActivity, value).show()
    }

    private fun showPasswordDialog(value: UserSelfBean, phone: String, email: String) {
        // Passes the raw phone and email from the response, then the masked forms built in
        // getUserInfo; missing raw values become empty strings.
        AccountSlideHelper.INSTANCE.showReplaceContactDialog(baseActivity, value.data?.certification?.phone ?: "", value.data?.certification?.email ?: "", phone, email)
    }

    private fun showAccountDeleteDialog(value: UserSelfBean, phone: String) {
        // The account is the raw phone, or the email when the phone is blank. The masked phone is
        // blank only when the raw phone is, so 86 is passed as the area code exactly when the
        // account is a phone number, and null is passed for email accounts.
        val account: String = (value.data?.certification?.phone ?: "").ifBlank { value.data?.certification?.email ?: "" }
        val areaCode: String? = if (phone.isBlank()) null else "86"
        LogoutDialog(baseActivity, account, areaCode).show()
    }

    /**
     * Copies the unpacked folder root into the archive directory for tempId. A plain file at that
     * path is deleted and the directory is created, then dest goes through deleteFolder.
     * copyRecursively is called without overwrite, so it throws if a file it copies already exists
     * in dest. With del true the source folder is removed afterwards.
     */
    private fun extractArchiveTo(target: Context, root: File, tempId: String, del: Boolean) {
        val dest = File(target.getArchiveCreateDirectory(tempId))
        if (!dest.exists() || dest.isFile) {
            if (dest.isFile) dest.delete()
            dest.mkdirs()
        }

        deleteFolder(dest, false)
        root.copyRecursively(dest)
        if (del) deleteFolder(root, true)
    }

    /**
     * Receives the file chosen in pickImportArchive. It copies the file into the cache, unzips it
     * into import_archive/1 and checks and parses the pcp descriptor. It then stores a new
     * archive, or asks whether to replace the stored archive with the same UUID or import a copy
     * under a fresh UUID.
     */
    private inner class ImportArchiveCallback : BaseActivity.OnFileSelectedListener {
        public override fun onFileSelected(uri: Uri?) {
            // Both folders are created before deleteFolder(..., false) and used right after, so
            // that call must leave the folder itself in place. The picked file is copied next to
            // folder 1, not into it.
            val rootDir: File = File(baseActivity.cacheDir, "import_archive")
            rootDir.mkdirs()
            deleteFolder(rootDir, false)
            val outDir: File = File(rootDir, "1")
            outDir.mkdirs()
            deleteFolder(outDir, false)

            // A null uri does nothing; when the copy completes, its status goes to
            // handleImportedFile.
            if (uri != null) {
                uri.copyUriToFile(context, Long.MAX_VALUE, File(rootDir, uri.getFileName())) { o ->
                    handleImportedFile(outDir, o)
                }
            }
        }

        private fun handleImportedFile(outDir: File, copyStatus: FileCopyStatus) {
            val targetFile: File? = copyStatus.file
            // A non-zero code or a missing file ends the import silently, with no toast.
            if (copyStatus.code != 0 || targetFile == null) return

            // The extension is compared in lowercase with Locale.ROOT, so NAME.P2D also passes;
            // any other extension shows the image-fail toast.
            if (targetFile.extension.lowercase(Locale.ROOT) != "pofi2d" && targetFile.extension.lowercase(Locale.ROOT) != "p2d") {
                ToastHelper.getInstance().showText(getLocalizedString(R.string.io_error_image_fail))
                return
            }

            unzipToFolder(targetFile, outDir)

            val pcpFile: File = File(outDir, "pcp")
            // The unzipped content must hold a pcp entry at its top level; the same tip toast
            // covers a missing file, a parse failure and an invalid UUID.
            if (!pcpFile.exists()) {
                ToastHelper.getInstance().showText(getLocalizedString(R.string.pb_aboutpb_bktips))
                return
            }

            // One timestamp taken before parsing fills all three time fields of whichever row is
            // stored.
            val time: Long = System.currentTimeMillis()
            val pcp: PofiCreateArchiveOuterClass.PofiCreateArchive = try {
                PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(pcpFile.readBytes())
            } catch (e: Exception) {
                ToastHelper.getInstance().showText(getLocalizedString(R.string.pb_aboutpb_bktips))
                return
            }
            val archiveUUID: String = pcp.archiveUUID
            // archiveUUID becomes a directory name and a file name below, so it must name exactly
            // one path entry: empty, . and .., and anything containing a slash, backslash or NUL
            // are refused.
            if (!isSinglePathSegment(archiveUUID)) {
                ToastHelper.getInstance().showText(getLocalizedString(R.string.pb_aboutpb_bktips))
                return
            }

            val paintArchiveBox: Box<PaintArchiveDB> = DatabaseHolder.store.boxFor(PaintArchiveDB::class.java)
            val tagArchiveBox: Box<TagArchiveDB> = DatabaseHolder.store.boxFor(TagArchiveDB::class.java)

            // Case-sensitive equality on archiveUUID; only the first match is used, and the query
            // is closed right after.
            val query: Query<PaintArchiveDB> = paintArchiveBox.query().equal(PaintArchiveDB_.archiveUUID, archiveUUID, QueryBuilder.StringOrder.CASE_SENSITIVE).build()
            val exists: PaintArchiveDB? = query.find().firstOrNull()
            query.close()
            if (null == exists) {
                // The archive is not known yet: store it under its own UUID
                val tagQuery: Query<TagArchiveDB> = tagArchiveBox.query().equal(TagArchiveDB_.isDefaultTag, true).and().equal(TagArchiveDB_.userId, context.getCurrentUid()).build()
                // Id 0 lets ObjectBox assign a new id on put. The tag id comes from the current
                // user's default tag, and the thumbnail path is <uuid>.png inside the archive's
                // create directory.
                paintArchiveBox.put(
                    PaintArchiveDB(
                        0L, pcp.archiveName, pcp.archiveSize.width.toInt(), pcp.archiveSize.height.toInt(), tagQuery.findUniqueId(), "",
                        File(context.getArchiveCreateDirectory(archiveUUID), "$archiveUUID.png").absolutePath, archiveUUID,
                        time, time, time, 0, context.getCurrentUid(), null, null
                    )
                )

                tagQuery.close()
                // The row is put before the files are copied, and the refresh event is posted only
                // after the copy; outDir is removed once it has been copied.
                extractArchiveTo(context, outDir, archiveUUID, true)
                EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))

                val dialog: ConfirmDialog = ConfirmDialog(
                    context, { }, String.format(getLocalizedString(R.string.import_over_add), pcp.archiveName), getLocalizedString(R.string.tip_ok), "", "OK"
                )
                // textFour is hidden before showing; both duplicate-UUID paths repeat the same
                // dialog setup.
                dialog.binding.textFour.animateGone()
                dialog.show()
                return
            }

            // Reached only when a stored archive has the same UUID: the first callback overwrites
            // that row and its files, and the second keeps it and imports a copy under a new UUID.
            ChooseArchiveDialog(
                context,
                { replaceExistingArchive(paintArchiveBox, exists, pcp, archiveUUID, tagArchiveBox, time, outDir) },
                { importWithNewUuid(archiveUUID, pcp, pcpFile, outDir, paintArchiveBox, tagArchiveBox, time) }
            ).show()
        }

        private fun isSinglePathSegment(name: String): Boolean {
            return name.isNotEmpty() && name != "." && name != ".." &&
                !name.contains('/') && !name.contains('\\') && !name.contains('\u0000')
        }

        private fun importWithNewUuid(originArchiveUUID: String, pcp: PofiCreateArchiveOuterClass.PofiCreateArchive, pcpFile: File, outDir: File, paintArchiveBox: Box<PaintArchiveDB>, tagArchiveBox: Box<TagArchiveDB>, time: kotlin.Long) {
            saveNewArchive(pcp, originArchiveUUID, pcpFile, outDir, paintArchiveBox, tagArchiveBox, time)
        }

        private fun replaceExistingArchive(paintArchiveBox: Box<PaintArchiveDB>, exists: PaintArchiveDB, pcp: PofiCreateArchiveOuterClass.PofiCreateArchive, originArchiveUUID: String, tagArchiveBox: Box<TagArchiveDB>, time: kotlin.Long, outDir: File) {
            saveReplacedArchive(paintArchiveBox, exists, pcp, originArchiveUUID, tagArchiveBox, time, outDir)
        }

        /**
         * Gives the import a new random UUID and writes the rebuilt descriptor back over pcp in
         * outDir before the copy, so the stored pcp carries the new id. The row and thumbnail path
         * use newUuid, and the stored archive with originArchiveUUID is left untouched.
         */
        private fun saveNewArchive(pcp: PofiCreateArchiveOuterClass.PofiCreateArchive, originArchiveUUID: String, pcpFile: File, outDir: File, paintArchiveBox: Box<PaintArchiveDB>, tagArchiveBox: Box<TagArchiveDB>, time: Long) {
            val newUuid: String = java.util.UUID.randomUUID().toString()

            val pcpBuilder: PofiCreateArchiveOuterClass.PofiCreateArchive.Builder = pcp.toBuilder()
            pcpBuilder.setArchiveUUID(newUuid)
            val newPcp: PofiCreateArchiveOuterClass.PofiCreateArchive = pcpBuilder.build()
            pcpFile.writeBytes(newPcp.toByteArray())

            // Files named after the old UUID follow the new one
            for (file: File in outDir.listFiles() ?: arrayOf<File>()) {
                // For example <old>.png becomes <new>.png, which matches the thumbnail path stored
                // below; only top-level files of outDir are checked, and a null listFiles result
                // counts as empty.
                if (file.nameWithoutExtension == originArchiveUUID) {
                    file.renameTo(File(outDir, newUuid + "." + file.extension))
                }
            }

            val tagQuery: Query<TagArchiveDB> = tagArchiveBox.query().equal(TagArchiveDB_.isDefaultTag, true).and().equal(TagArchiveDB_.userId, context.getCurrentUid()).build()
            paintArchiveBox.put(
                PaintArchiveDB(
                    0L, newPcp.archiveName, newPcp.archiveSize.width.toInt(), newPcp.archiveSize.height.toInt(), tagQuery.findUniqueId(), "",
                    File(context.getArchiveCreateDirectory(newUuid), "$newUuid.png").absolutePath, newUuid,
                    time, time, time, 0, context.getCurrentUid(), null, null
                )
            )

            tagQuery.close()
            extractArchiveTo(context, outDir, newUuid, true)
            EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))

            val dialog: ConfirmDialog = ConfirmDialog(
                context, { }, String.format(getLocalizedString(R.string.import_over_add), newPcp.archiveName), getLocalizedString(R.string.tip_ok), "", "OK"
            )
            dialog.binding.textFour.animateGone()
            dialog.show()
        }

        /**
         * Puts a row with the existing id, which ObjectBox applies as an update of that row, so
         * the imported name, size, default tag and times replace the stored ones. extractArchiveTo
         * then replaces the folder content for the same UUID.
         */
        private fun saveReplacedArchive(paintArchiveBox: Box<PaintArchiveDB>, exists: PaintArchiveDB, pcp: PofiCreateArchiveOuterClass.PofiCreateArchive, archiveUUID: String, tagArchiveBox: Box<TagArchiveDB>, time: Long, outDir: File) {
            val id: Long = exists.id
            val tagQuery: Query<TagArchiveDB> = tagArchiveBox.query().equal(TagArchiveDB_.isDefaultTag, true).and().equal(TagArchiveDB_.userId, context.getCurrentUid()).build()
            paintArchiveBox.put(
                PaintArchiveDB(
                    id, pcp.archiveName, pcp.archiveSize.width.toInt(), pcp.archiveSize.height.toInt(), tagQuery.findUniqueId(), "",
                    File(context.getArchiveCreateDirectory(archiveUUID), "$archiveUUID.png").absolutePath, archiveUUID, time, time,
                    time, 0, context.getCurrentUid(), null, null
                )
            )

            tagQuery.close()
            extractArchiveTo(context, outDir, archiveUUID, true)
            EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))

            val dialog: ConfirmDialog = ConfirmDialog(
                context, { }, String.format(getLocalizedString(R.string.import_over_add), pcp.archiveName), getLocalizedString(R.string.tip_ok), "", "OK"
            )
            dialog.binding.textFour.animateGone()
            dialog.show()
        }
    }
}
