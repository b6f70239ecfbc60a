/*
 * Provides top-level helpers shared across screens: login state and user id kept in preferences,
 * strings resolved in the app's chosen language, dialogs, blur and layout sizing, gallery export,
 * analytics events and store purchases. Two file-level variables cache the daily target and the
 * draw target types. The fetch functions fill these caches from the server, and logout or the
 * setters reset them. Store goods flow from queryGoodsDetails, which matches server goods with
 * billing product details from two parallel queries, to purchaseGoods, which creates a server
 * order before it launches the billing flow. The JvmName wrappers at the end give Java callers
 * other names for the same functions through the PofiUtils class.
 */
@file:JvmName("PofiUtils")

package app.common

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.RefreshArchiveListEvent
import app.camera.event.RefreshType
import app.database.DatabaseHolder
import com.fenredex.paint.ui.dialog.ConfirmDialog
import app.types.LanguageCode
import app.view.StatusBarHelper
import app.view.StringUtils
import app.view.addKeyboardShiftListener
import app.view.copyAssetDirectory
import app.view.dpToPxFloat
import app.view.getMetaDataString
import app.view.getRealScreenSize
import app.view.isTablet
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.fenredex.paint.R
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.database.PaintArchiveDB
import com.fenredex.paint.database.TagArchiveDB
import com.fenredex.paint.database.TagArchiveDB_
import com.fenredex.paint.net.data.CreateOrderBean
import com.fenredex.paint.net.data.DailyTargetBean
import com.fenredex.paint.net.data.DefaultConfigBean
import com.fenredex.paint.net.data.DrawTargetTypeBean
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.GoodsBean
import com.fenredex.paint.net.data.GoogleGoodsData
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.net.data.UserSelfSimplifyBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.paint.getArchiveCreateDirectory
import com.fenredex.paint.ui.paint.getCreateDirectory
import com.fenredex.paint.ui.slideview.AccountSlideHelper
import com.fenredex.paint.ui.slideview.SupportContactsDialog
import com.fenredex.paint.ui.slideview.ImagePreviewDialog
import com.fenredex.paint.ui.widget.LoadingDialog
import com.umeng.analytics.MobclickAgent
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import dalledor.PofiCreateArchiveOuterClass

/**
 * Cached daily target. fetchDailyTarget fills it through setDailyTarget, and clearDailyTarget
 * empties it when login info is cleared. While it is non-null, fetchDailyTarget answers from it
 * without a request.
 */
private var dailyTarget: DailyTargetBean.DailyTargetData? = null
/**
 * Cached draw target types after display filtering. fetchDrawTargetTypes reuses them only when the
 * list holds at least one entry, so a stored empty list still leads to a new request.
 */
private var cachedDrawTargetTypes: List<DrawTargetTypeBean>? = null

/**
 * Returns the layout listener registered through addKeyboardShiftListener. translationView is
 * moved up so that hookView stays clear, and each new offset is reported through
 * onTranslationChanged.
 */
fun createKeyboardLayoutListener(
    activity: Activity,
    translationView: View,
    hookView: View,
    ignoreFocusViews: Array<View>,
    onTranslationChanged: ((Float) -> Unit)? = null
): ViewTreeObserver.OnGlobalLayoutListener {
    return addKeyboardShiftListener(activity.window) { i: Int ->
        if (ignoreFocusViews.contains(activity.currentFocus)) {
            return@addKeyboardShiftListener
        }
        // A negative value from the shift listener returns the view to its resting place and
        // reports 0.
        if (i < 0) {
            translationView.translationY = 0f
            onTranslationChanged?.invoke(0f)
        } else {
            // Only landscape screens are shifted. In portrait, a non-negative value leaves the
            // translation untouched.
            if (activity.isLandscape()) {
                val location = IntArray(2)
                hookView.getLocationOnScreen(location)
                // Free space below hookView is the real screen height minus the hook's top and
                // height, keeping a 20dp margin. For example, a 1200px screen, hook top 700,
                // height 200 and 20dp = 40px give 260.
                val heightBottom =
                    getRealScreenSize(activity)[1] - location[1] - hookView.measuredHeight - dpToPxFloat(
                        20f,
                        activity
                    )
                val statusBarHeight =
                    StatusBarHelper.statusBarHeight(activity.window.decorView)
                // Subtracting the status bar height, say 60px, leaves 200px in the example above.
                val realHeight = heightBottom - statusBarHeight
                // The view moves up only by the overflow. A value of 350 against 200 free pixels
                // sets translationY to -150, and values that fit cause no change.
                if (i.toFloat() > realHeight) {
                    val v = -(i.toFloat() - realHeight)
                    translationView.translationY = v
                    onTranslationChanged?.invoke(v)
                }
            }
        }

    }
}

// Landscape when the real screen is wider than it is tall
fun Context.isLandscape(): Boolean {
    val screenSize = getRealScreenSize(this)
    // A square screen counts as portrait.
    return screenSize[0] > screenSize[1]
}

/**
 * Logged in means a non-blank login key and a stored uid other than 0. Both values come from the
 * preferences that saveLoginInfo writes.
 */
fun Context.isLoggedIn(): Boolean {
    val loginKey = getPreference(this, "loginKey", "") as String
    val uidLong = (getPreference(this, "uid", -1L) as Number).toLong()
    return !loginKey.isBlank() && uidLong != 0L
}

fun isTablet(): Boolean {
    return isTablet(PofiApplication.getInstance())
}

/**
 * A null bean, missing data or vips, or no entry whose vipType equals "plus" (ignoring case) all
 * give false.
 */
fun hasPlusVip(userSelfBean: UserSelfBean?): Boolean {
    if (userSelfBean == null) return false
    val vipData = userSelfBean.data?.vips?.find { it.vipType.equals("plus", true) }
    return vipData != null
}

/**
 * Same check as hasPlusVip, matching "pro" ignoring case.
 */
fun hasProVip(userSelfBean: UserSelfBean?): Boolean {
    if (userSelfBean == null) return false
    val vipData = userSelfBean.data?.vips?.find { it.vipType.equals("pro", true) }
    return vipData != null
}

/**
 * Resets the key to empty and the uid to -1. It also drops the cached daily target, so the next
 * user's target is fetched fresh.
 */
fun Context.clearLoginInfo() {
    setPreference(this, "loginKey", "")
    setPreference(this, "uid", -1L)
    clearDailyTarget()
}

/**
 * Rejects a blank key or a uid of 0 without writing anything, so a partial login is never stored.
 */
fun Context.saveLoginInfo(loginKey: String, uid: Long): Boolean {
    if (loginKey.isBlank() || uid == 0L) return false
    setPreference(this, "loginKey", loginKey)
    setPreference(this, "uid", uid)
    return true
}

/**
 * Usable height is the real screen height minus a 15dp allowance, the status bar and the
 * navigation bar, truncated to an Int. For example, 2400px minus 15dp at density 3 (45px), a 90px
 * status bar and a 130px navigation bar gives 2135.
 */
fun getContentHeight(baseActivity: BaseActivity<*>): Int {
    val screenHeight = getRealScreenSize(baseActivity)[1]
    val navBtnHeight = dpToPxFloat(15f, baseActivity)
    val heightBottom = screenHeight - navBtnHeight
    val statusBarHeight = StatusBarHelper.statusBarHeight(baseActivity.window.decorView)
    val navigationHeight = StatusBarHelper.navigationBarHeight()
    val contentHeight = heightBottom - statusBarHeight - navigationHeight
    return contentHeight.toInt()
}

/**
 * Copies the bundled default archives into app storage and registers a fresh copy of each listed
 * one for the current user under that user's default tag. Every call generates new UUIDs, so
 * calling it twice adds the archives twice.
 */
fun createDefaultArchives(context: Context, appendArchiveUUID: String = "") {
    val outPath =
        context.filesDir.toString() + File.separator + "default_archives" + File.separator
    val outDir = File(outPath)
    outDir.mkdirs()
    // The asset folder is copied into filesDir/default_archives, which the loop below then reads.
    copyAssetDirectory(context, "default_archives", outDir)
    val boxStore = DatabaseHolder.store
    val archiveBox = boxStore.boxFor(
        PaintArchiveDB::class.java
    )
    val tagBox = boxStore.boxFor(
        TagArchiveDB::class.java
    )
    // Only the first default tag of the current uid is used. Without one, the function returns
    // before importing any archive or posting the refresh event.
    val tagDBs =
        tagBox.query()
            .equal(TagArchiveDB_.userId, context.getCurrentUid())
            .and()
            .equal(
                TagArchiveDB_.isDefaultTag, true
            )
            .build()
            .findFirst()
    tagDBs ?: return
    // Only folders whose name has an entry in this map are imported, and the entry gives the
    // archive's display name.
    val archivesFilenameUsernameMapping = hashMapOf(
        "8e052256-6bdf-4ee7-891f-8bae3f7881e6" to "Hi!"
    )
    outDir.listFiles()?.forEach {
        val archiveUUID = it.nameWithoutExtension
        val archiveName = archivesFilenameUsernameMapping[archiveUUID]
        if (archiveName != null) {
            // A new UUID per import keeps the copy apart from the bundled folder and from earlier
            // imports.
            val newArchiveUUID: String = UUID.randomUUID().toString()
            val pcp = File(it, "pcp")
            // Skips entries that are not folders or that lack a pcp file.
            if (it.isDirectory && it.exists() && pcp.exists()) {
                // The pcp file is parsed as the protobuf archive and rebuilt with the new UUID, so
                // the stored archive carries the new id.
                val sourceArchive =
                    PofiCreateArchiveOuterClass.PofiCreateArchive.parseFrom(pcp.readBytes())
                val builder = sourceArchive.toBuilder()
                builder.archiveUUID = newArchiveUUID
                val archive = builder.build()

                val archiveDirPathTarget =
                    context.getArchiveCreateDirectory(newArchiveUUID)
                val archiveDirTarget = File(archiveDirPathTarget)
                archiveDirTarget.mkdirs()
                // The copy overwrites existing files, and the rebuilt pcp then replaces the copied
                // one.
                it.copyRecursively(archiveDirTarget, true)
                val pcpTarget = File(archiveDirTarget, "pcp")
                pcpTarget.writeBytes(archive.toByteArray())
                // Files named after the old UUID are renamed to the new UUID with the same
                // extension, so <old>.png becomes <new>.png. Files without an extension simply
                // take the new UUID as their name.
                archiveDirTarget.listFiles()?.forEach {
                    if (!it.isDirectory) {
                        val baseName = it.nameWithoutExtension
                        if (baseName == archiveUUID) {
                            if (!it.extension.isBlank()) {
                                it.renameTo(
                                    File(
                                        archiveDirTarget,
                                        newArchiveUUID + "." + it.extension
                                    )
                                )
                            } else {
                                it.renameTo(
                                    File(
                                        archiveDirTarget,
                                        newArchiveUUID
                                    )
                                )
                            }
                        }
                    }
                }

                // Width and height come from the archive's stored size, converted to Int.
                val archiveW = archive.archiveSize.width.toInt()
                val archiveH = archive.archiveSize.height.toInt()
                // An id of 0 lets ObjectBox assign a new id on put. The png path points to
                // <new>.png inside the new UUID's folder under getCreateDirectory, and all three
                // time fields get the current time.
                val apd = PaintArchiveDB(
                    0,
                    archiveName,
                    archiveW,
                    archiveH,
                    tagDBs.id,
                    "",
                    File(
                        File(context.getCreateDirectory(), newArchiveUUID),
                        "${newArchiveUUID}.png"
                    ).absolutePath,
                    newArchiveUUID,
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    0,
                    context.getCurrentUid(),
                    null,
                    null
                )
                archiveBox.put(
                    apd
                )
            }
        }
    }
    // Posted once after the loop, even when no archive was imported, so archive lists reload.
    org.greenrobot.eventbus.EventBus.getDefault().post(RefreshArchiveListEvent(RefreshType.REFRESH_ALL, null))
}

/**
 * NAME_SHADOWING is suppressed for the cursor lambda parameter, which reuses the outer name.
 */
@Suppress("NAME_SHADOWING")
fun Bitmap.saveBitmapToGallery(fileName: String): File? {
    // From Android 10 (Q), the image is inserted through MediaStore into Pictures/Paint Studio
    // instead of being written to a path directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val contentResolver = PofiApplication.getInstance().contentResolver
        val collection =
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + "/Paint Studio"
            )
        }
        var imageUri: Uri? = null
        var outputStream: OutputStream? = null
        return try {
            // A null insert result ends the function with null before any stream opens.
            imageUri = contentResolver.insert(collection, contentValues)
                ?: return null
            outputStream = contentResolver.openOutputStream(imageUri)
            // PNG is lossless and ignores the quality value, so 100 does not change the output.
            this.compress(Bitmap.CompressFormat.PNG, 100, outputStream!!)
            outputStream.flush()

            // The file path is read back from the DATA column of the new row. No cursor or an
            // empty cursor yields null even though the image was written.
            val cursor = contentResolver.query(
                imageUri,
                arrayOf(MediaStore.Images.Media.DATA),
                null,
                null,
                null
            )
            cursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    File(cursor.getString(columnIndex))
                } else {
                    null
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // The finally block closes the stream on every path, including the early null return
            // and exceptions.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    } else {
        // Before Q the file is written straight to external storage. It returns the file on
        // success and null on failure.
        val directory = File(Environment.getExternalStorageDirectory(), "paint_studio")
        directory.mkdirs()
        val file = File(directory, fileName)
        try {
            // Any exception while writing is caught and turns into a null result.
            this.writePng(file, true)
            return file
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}

/**
 * Blurs the activity content behind blurView and tints it with overlayColor.
 */
fun applyBlur(window: Window, blurView: BlurView, blurRadius: Float, overlayColor: Int) {
    blurView.setOverlayColor(overlayColor)
    val decorView = window.decorView as ViewGroup
    val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
    // Android 12 (S) and later use RenderEffect, while older versions fall back to RenderScript.
    val blurAlgorithm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        RenderEffectBlur()
    } else {
        RenderScriptBlur(blurView.context)
    }
    // RenderScript's blur accepts radii only up to 25, so older versions clamp the radius to
    // 1..25: 40 becomes 25 and 0.5 becomes 1. RenderEffect gets the radius unchanged.
    val blurAngle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        blurRadius
    } else {
        max(
            1.0f,
            min(25.0f, blurRadius)
        )
    }
    // The decor background is drawn beneath each blurred frame, so transparent regions show the
    // window background.
    blurView
        .setupWith(rootView, blurAlgorithm)
        .setFrameClearDrawable(decorView.background)
        .setBlurRadius(blurAngle)
}

/**
 * Shows a permission-denied dialog whose confirm action opens this app's system settings page.
 */
fun showGoToSettingsDialog(context: Context) {
    val confirmDialog = ConfirmDialog(
        context,
        {
            openAppSettings(context)
        },
        getLocalizedString(R.string.hint_title_permission_denied),
        getLocalizedString(R.string.hint_desc_permission_denied),
        getLocalizedString(R.string.str_setting),
        getLocalizedString(R.string.cancel)
    )
    confirmDialog.show()
}

fun openAppSettings(context: Context) {
    // The package: URI selects this app's details page.
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    intent.data = Uri.parse("package:" + context.packageName)
    context.startActivity(intent)
}

/**
 * With null, first asks the server whether the user is in mainland China, then calls itself again
 * with the answer, skipping this if the activity was destroyed meanwhile. true shows an image hint
 * dialog, and false shows a support dialog with an email entry and two social links.
 */
fun showVipResult(baseActivity: BaseActivity<*>, isChinaMainland: Boolean?) {
    if (isChinaMainland == null) {
        PaintApi.Companion.getInstance()
            .checkChinaMainland { isChinaMainland: Boolean ->
                if (baseActivity.isDestroyed) {
                    return@checkChinaMainland
                }
                showVipResult(baseActivity, isChinaMainland)
            }
    } else {
        if (isChinaMainland) {
            ImagePreviewDialog(
                baseActivity,
                getLocalizedString(R.string.proplus_payment_apple_plan_cancellation_hint_title),
                getLocalizedString(R.string.proplus_payment_apple_plan_cancellation_hint_desc),
                R.drawable.restore_vip_hint
            ).show2()
        } else {
            // The address is inserted into the dialog text and into the email entry's route
            // string.
            val email = "support@studio.example"
            SupportContactsDialog(
                baseActivity,
                getLocalizedString(R.string.contact_share_title),
                String.format(
                    getLocalizedString(R.string.contact_share_text),
                    email
                ),
                listOf(
                    Pair(R.drawable.vip_email_icon, "external/email?recipient=${email}"),
                    Pair(R.drawable.vip_twitter_icon, "https://twitter.com/example_studio"),
                    Pair(R.drawable.vip_discord_icon, "https://discord.gg/example"),
                )
            ).show2()
        }
    }
}

/**
 * Gives the same settings shortcut as showGoToSettingsDialog, with different texts.
 */
fun showAccountSettingsDialog(context: Context) {
    val confirmDialog = ConfirmDialog(
        context,
        {
            openAppSettings(context)
        },
        getLocalizedString(R.string.app_permission_denied_desc_title),
        getLocalizedString(R.string.app_permission_denied_desc),
        getLocalizedString(R.string.str_setting),
        getLocalizedString(R.string.cancel)
    )
    confirmDialog.show()
}

/**
 * Shows a loading dialog, creates an order on the server, then starts the billing flow for the
 * product. context must be an Activity, because onSuccess casts it.
 */
fun purchaseGoods(context: Context, data: GoogleGoodsData) {
    val dialog = LoadingDialog(context)
    dialog.show()
    val sTime = System.currentTimeMillis()
    // The order uses the goods' snId and falls back to the store product id. The order id the
    // server returns is passed to the purchase flow, or an empty string when it is missing.
    PaintApi.Companion.getInstance()
        .createOrder(
            data.info.snId ?: data.googleProduct.productId,
            5,
            object :
                ResponseCallback<GlobalBean>(CreateOrderBean::class.java) {
                override fun onSuccess(bean: GlobalBean) {
                    super.onSuccess(bean)
                    val bean = bean as CreateOrderBean
                    BillingManager.getInstance().launchPurchaseFlow(
                        context as Activity,
                        data.googleProduct,
                        bean.data?.orderId ?: "",
                        "",
                    )
                }

                // Errors show a toast and close the dialog at once.
                override fun onError(message: String) {
                    ToastHelper.getInstance().showText(message)
                    dialog.dismissDialog()
                }

                // Keeps the dialog up for at least one second from the start. A call that finished
                // after 300 ms waits 700 ms more on the main scope, while one that took over 1000
                // ms closes it immediately.
                override fun onComplete() {
                    super.onComplete()
                    val eTime = System.currentTimeMillis()
                    if (eTime - sTime > 1000) {
                        dialog.dismissDialog()
                    } else {
                        MainScope().launch {
                            delay(1000 - (System.currentTimeMillis() - sTime))
                            dialog.dismissDialog()
                        }
                    }
                }
            })
}

/**
 * Replaces the cached daily target; null makes the next fetchDailyTarget ask the server.
 */
fun setDailyTarget(target: DailyTargetBean.DailyTargetData?) {
    dailyTarget = target
}

/**
 * Replaces the cached draw target types that fetchDrawTargetTypes reuses.
 */
fun setCachedDrawTargetTypes(types: List<DrawTargetTypeBean>?) {
    cachedDrawTargetTypes = types
}

/**
 * Sets AutoSize to scale from the shorter screen side against a design width of 820dp on tablets
 * or 414dp on phones, then applies the density globally. For a 1080x2400 phone that is 1080px over
 * 414dp, about 2.61px per dp.
 */
fun configureAutoSize(activity: Activity) {
    val screenSize = getRealScreenSize(activity)
    log("screen " + screenSize[0] + " " + screenSize[1] + " ")
    AutoSizeConfig.getInstance().setScreenWidth(min(screenSize[0], screenSize[1]))
    AutoSizeConfig.getInstance().isBaseOnWidth = true
    AutoSizeConfig.getInstance().designWidthInDp = if (isTablet()) 820 else 414
    AutoSize.autoConvertDensityOfGlobal(activity)
}

/**
 * The key includes the current uid, so each account keeps its own nickname. With no uid stored,
 * the key ends in -1.
 */
fun Context.saveNickName(name: String) {
    setPreference(this, "nick_name_" + this.getCurrentUid(), name)
}

/**
 * When binding is possible, fetches the user's own record with the uid and loginKey from the
 * response and checks for a certified phone. Without a phone, the login dialog is shown and
 * onSuccessListener runs from its callback. With one, success follows at once. Otherwise success
 * is reported right away with the original response.
 */
fun handleLoginResponse(
    baseActivity: BaseActivity<*>,
    loginFromRegister: Boolean,
    isCanBeBind: Boolean,
    response: UserSelfBean,
    onErrorListener: (String) -> Unit,
    onSuccessListener: (UserSelfBean) -> Unit
) {
    if (isCanBeBind) {
        PaintApi.Companion.getInstance()
            .getUserSelf(object : ResponseCallback<GlobalBean>(
                UserSelfBean::class.java
            ) {
                override fun onSuccess(bean: GlobalBean) {
                    super.onSuccess(bean)
                    val bean = bean as UserSelfBean
                    val loginPhone: String? = bean.data?.certification?.phone
                    if (loginPhone == null) {
                        AccountSlideHelper.INSTANCE.showLoginDialog(
                            baseActivity,
                            loginFromRegister,
                            (response.data?.user?.uid ?: 0L).toString(),
                            response.data?.loginKey ?: ""
                        ) {
                            onSuccessListener(response)
                        }
                    } else {
                        onSuccessListener(response)
                    }
                }

                override fun onError(message: String) {
                    super.onError(message)
                    // An error from this check goes to onErrorListener, and no success is
                    // reported.
                    onErrorListener(message)
                }
            }, "uid", (response.data?.user?.uid ?: 0L).toString(), "loginKey", response.data?.loginKey ?: "")
    } else {
        onSuccessListener(response)
    }
}

fun clearDailyTarget() {
    dailyTarget = null
}

/**
 * Converts using the application context, so no view or activity is needed.
 */
fun Number.dpToPx(): Float {
    return dpToPxFloat(this.toFloat(), PofiApplication.getInstance().applicationContext)
}

/**
 * Without params, the event is sent by key alone. With params, the map is passed through the
 * analytics library as the event's attributes.
 */
fun trackEvent(key: String, params: HashMap<String, String?>? = null) {
    if (params == null) {
        MobclickAgent.onEvent(PofiApplication.getInstance().applicationContext, key)
    } else {
        MobclickAgent.onEventObject(
            PofiApplication.getInstance().applicationContext,
            key,
            params as Map<String, Any>
        )
    }
}

fun Context.getChannelName(): String {
    return getMetaDataString(this, "POFI_BRUSH_CHANNEL")
}

/**
 * Logged-out users get null without a request, and a cached target is returned directly. Otherwise
 * the server's current goal is fetched, cached, and its color saved per uid. Errors give null and
 * leave the cache empty.
 */
fun fetchDailyTarget(callback: (DailyTargetBean.DailyTargetData?) -> Unit) {
    if (!PofiApplication.getInstance().isLoggedIn()) {
        callback(null)
        return
    }

    if (dailyTarget != null) {
        callback(dailyTarget!!)
        return
    }
    PaintApi.Companion.getInstance()
        .getGoalNow(object : ResponseCallback<GlobalBean>(DailyTargetBean::class.java) {
            override fun onSuccess(bean: GlobalBean) {
                super.onSuccess(bean)
                val dailyTargetBean = bean as DailyTargetBean
                setDailyTarget(dailyTargetBean.data)
                // The color value is stored under a key that includes the current uid.
                // getTargetViewColors later parses it as a JSON list.
                setPreference(
                    PofiApplication.getInstance().applicationContext,
                    "target_view_colors_${PofiApplication.getInstance().applicationContext.getCurrentUid()}",
                    dailyTargetBean.data?.color ?: ""
                )
                callback(dailyTargetBean.data)
            }

            override fun onError(message: String) {
                super.onError(message)
                callback(null)
            }
        })
}

/**
 * Returns the cached types when any exist. Otherwise it loads the app-draw-target-type config,
 * parses its value as a JSON list and keeps the entries whose display equals 1.
 */
fun fetchDrawTargetTypes(callback: (List<DrawTargetTypeBean>) -> Unit) {
    if (cachedDrawTargetTypes != null && (cachedDrawTargetTypes?.isNotEmpty() == true)) {
        callback(cachedDrawTargetTypes ?: listOf())
        return
    }
    PaintApi.Companion.getInstance()
        .getSingleConfig(
            "app-draw-target-type",
            object : ResponseCallback<GlobalBean>(DefaultConfigBean::class.java) {
                override fun onSuccess(bean: GlobalBean) {
                    super.onSuccess(bean)
                    val drawTargetTypeBean = bean as DefaultConfigBean
                    val types =
                        try {
                            GsonHolder.gson.fromJson<List<DrawTargetTypeBean>>(
                                drawTargetTypeBean.data?.value,
                                (object : com.google.gson.reflect.TypeToken<List<DrawTargetTypeBean>>() {}).type
                            ).filter { it.display == 1 }
                        } catch (e: Exception) {
                            listOf()
                        }
                    setCachedDrawTargetTypes(types)
                    callback(types)
                }

                override fun onError(message: String) {
                    super.onError(message)
                    // Errors give an empty list and leave the cache unchanged.
                    callback(listOf())
                }
            })
}

/**
 * Queries store details for server goods that have a store id, in two separate requests. onResult
 * is called once with the matched pairs after both requests have finished.
 */
fun queryGoodsDetails(
    serverGoods: ArrayList<GoodsBean.Goods>,
    onResult: (ArrayList<GoogleGoodsData>) -> Unit
) {
    val list = ArrayList<GoogleGoodsData>()

    val inAppProducts = ArrayList<QueryProductDetailsParams.Product>()
    val subsProducts = ArrayList<QueryProductDetailsParams.Product>()

    for (sg in serverGoods) {
        val googleProductId = sg.googleSnId
        // Goods without a store id are left out of both queries.
        if (googleProductId == null || googleProductId.isBlank()) continue

        // Only the goods with snId func_pb_sub_plus_365d is queried as a subscription, and every
        // other goods as a one-time product.
        if (sg.snId == "func_pb_sub_plus_365d") {
            // 订阅商品：使用 SUBS 类型
            subsProducts.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(googleProductId)
                    .setProductType("subs")
                    .build()
            )
        } else {
            // 非订阅商品：使用 INAPP 类型
            inAppProducts.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(googleProductId)
                    .setProductType("inapp")
                    .build()
            )
        }
    }

    // A kind with nothing to query starts out finished, so the other kind's completion alone
    // releases the result. For example, with no subscriptions subsFin starts true, and the inapp
    // callback delivers the list.
    val inAppFin = Ref.BooleanRef()
    inAppFin.element = inAppProducts.isEmpty()
    val subsFin = Ref.BooleanRef()
    subsFin.element = subsProducts.isEmpty()
    // Both match functions may find the other flag set and post the result, so this guard lets
    // onResult run only the first time.
    val resultSent = Ref.BooleanRef()
    val onResultOnce: (ArrayList<GoogleGoodsData>) -> Unit = {
        if (!resultSent.element) {
            resultSent.element = true
            onResult(it)
        }
    }

    // 查询 inapp 商品
    BillingManager.getInstance().queryProductDetails(
        inAppProducts.toTypedArray()
    ) { allProductionList ->
        synchronized(list) {
            // Matching runs while holding the lock on the shared list, so the two callbacks never
            // add to it or check the flags at the same time.
            matchInappGoods(
                serverGoods,
                inAppFin,
                subsFin,
                list,
                onResultOnce,
                allProductionList
            )
        }
    }

    // 查询 subs 商品
    BillingManager.getInstance().queryProductDetails(
        subsProducts.toTypedArray()
    ) {
            allProductionList ->
        synchronized(list) {
            matchSubsGoods(
                serverGoods,
                subsFin,
                inAppFin,
                list,
                onResultOnce,
                allProductionList
            )
        }
    }
}

/**
 * Adds a pair for each server goods whose store id appears in the returned details and whose
 * comma-separated payChannel contains "2". It then marks inapp as done and, if subscriptions are
 * done too, posts the list.
 */
private fun matchInappGoods(
    serverList: ArrayList<GoodsBean.Goods>,
    inAppFin: Ref.BooleanRef,
    subsFin: Ref.BooleanRef,
    matchResult: ArrayList<GoogleGoodsData>,
    onFinished: (ArrayList<GoogleGoodsData>) -> Unit,
    allProductionList: List<ProductDetails>
) {
    log("allProductionListSize:" + allProductionList.size)

    for (sg in serverList) {
        // A null payChannel becomes an empty string, which never contains "2", so such goods are
        // skipped.
        val ary = StringUtils.split(sg.payChannel ?: "", ",")
        val isPaySupport = ary.contains("2")

        // When several details share an id, only the first is used.
        val googleItem = allProductionList.firstOrNull { it.productId == sg.googleSnId }

        if (googleItem != null && isPaySupport) {
            matchResult.add(
                GoogleGoodsData(
                    sg,
                    googleItem
                )
            )
        }
    }

    inAppFin.element = true

    // 如果 subs 也完成了，才调用回调
    if (subsFin.element) {
        // The callback is launched on the main scope, after the caller's lock is released.
        MainScope().launch {
            onFinished(matchResult)
        }
    }
}

/**
 * Matches the subscription details the same way as matchInappGoods, with the roles of the two
 * flags swapped.
 */
private fun matchSubsGoods(
    serverList: ArrayList<GoodsBean.Goods>,
    subsFin: Ref.BooleanRef,
    inAppFin: Ref.BooleanRef,
    matchResult: ArrayList<GoogleGoodsData>,
    onFinished: (ArrayList<GoogleGoodsData>) -> Unit,
    allProductionList: List<ProductDetails>
) {
    log("allProductionListSize-SUBS:" + allProductionList.size)

    for (sg in serverList) {
        val ary = StringUtils.split(sg.payChannel ?: "", ",")
        val isPaySupport = ary.contains("2")

        val googleItem = allProductionList.firstOrNull { it.productId == sg.googleSnId }

        if (googleItem != null && isPaySupport) {
            matchResult.add(
                GoogleGoodsData(
                    sg,
                    googleItem
                )
            )
        }
    }

    subsFin.element = true

    // 如果 inapp 也完成了，才调用回调
    if (inAppFin.element) {
        MainScope().launch {
            onFinished(matchResult)
        }
    }
}

/**
 * Returns -1 when no uid has been stored.
 */
fun Context.getCurrentUid(): Long {
    return (getPreference(this, "uid", -1L) as Number).toLong()
}

/**
 * Looks up a string in the app's chosen language without changing the app's own configuration. The
 * language code maps to a locale, for example Korean to ko with country kr, and unknown codes map
 * to English with no country. The string then comes from a configuration context built for that
 * locale.
 */
fun getLocalizedString(rId: Int): String {
    val config = PofiApplication.getInstance().resources.configuration
    val conf = Configuration(config)
    val langCode = PofiApplication.getLanguageCode().lowercase()
    conf.setLocale(
        Locale(
            when (langCode) {
                LanguageCode.CHINESE.code.lowercase() -> "zh"
                LanguageCode.CHINESE_HK.code.lowercase() -> "zh"
                LanguageCode.SPANISH.code.lowercase() -> "es"
                LanguageCode.KOREAN.code.lowercase() -> "ko"
                LanguageCode.JAPANESE.code.lowercase() -> "ja"
                else -> "en"
            },
            when (langCode) {
                LanguageCode.CHINESE.code.lowercase() -> "cn"
                LanguageCode.CHINESE_HK.code.lowercase() -> "hk"
                LanguageCode.SPANISH.code.lowercase() -> "es"
                LanguageCode.KOREAN.code.lowercase() -> "kr"
                LanguageCode.JAPANESE.code.lowercase() -> "jp"
                else -> ""
            }
        )
    )
    return PofiApplication.getInstance().createConfigurationContext(conf).resources.getString(
        rId
    )
}

fun getLocalizedStringArray(rId: Int): Array<String> {
    val config = PofiApplication.getInstance().resources.configuration
    val conf = Configuration(config)
    // Reads the language from the pofi_lang preference, where an empty value falls through to
    // English. The locale mapping is the same as in getLocalizedString.
    val langCode = (
            getPreference(
                PofiApplication.getInstance(), "pofi_lang",
                ""
            ) as String
            ).lowercase()
    conf.setLocale(
        Locale(
            when (langCode) {
                LanguageCode.CHINESE.code.lowercase() -> "zh"
                LanguageCode.CHINESE_HK.code.lowercase() -> "zh"
                LanguageCode.SPANISH.code.lowercase() -> "es"
                LanguageCode.KOREAN.code.lowercase() -> "ko"
                LanguageCode.JAPANESE.code.lowercase() -> "ja"
                else -> "en"
            },
            when (langCode) {
                LanguageCode.CHINESE.code.lowercase() -> "cn"
                LanguageCode.CHINESE_HK.code.lowercase() -> "hk"
                LanguageCode.SPANISH.code.lowercase() -> "es"
                LanguageCode.KOREAN.code.lowercase() -> "kr"
                LanguageCode.JAPANESE.code.lowercase() -> "jp"
                else -> ""
            }
        )
    )
    return PofiApplication.getInstance().createConfigurationContext(conf).resources.getStringArray(
        rId
    )
}

/**
 * Returns the six target colors saved by fetchDailyTarget for the current uid, or six default hex
 * colors.
 */
fun getTargetViewColors(): ArrayList<String> {
    var ret: ArrayList<String>
    val str = getPreference(
        PofiApplication.getInstance(),
        "target_view_colors_${PofiApplication.getInstance().getCurrentUid()}",
        ""
    ) as String
    ret = try {
        // A blank saved value parses to null and malformed JSON throws; both cases end up using
        // the defaults below.
        GsonHolder.gson.fromJson<ArrayList<String>>(str, (object : com.google.gson.reflect.TypeToken<ArrayList<String>>() {}).type)
    } catch (e: Exception) {
        ArrayList()
    }
    val def = ArrayList<String>()
    def.add("#0044D2")
    def.add("#00B7E3")
    def.add("#006ED2")
    def.add("#00B7E3")
    def.add("#0097D2")
    def.add("#00B7E3")

    // Any list without exactly six colors is replaced, so a saved list of four gives the six
    // defaults.
    if (ret == null || ret.size != 6) {
        ret = def
    }
    return ret
}

/**
 * Passes the user's own record to action, or null on error.
 */
fun fetchUserInfo(action: (UserSelfBean?) -> Unit) {
    PaintApi.Companion.getInstance()
        .getUserSelf(object : ResponseCallback<GlobalBean>(
            UserSelfBean::class.java
        ) {
            override fun onSuccess(bean: GlobalBean) {
                super.onSuccess(bean)
                val bean = bean as UserSelfBean
                action(bean)
            }

            override fun onError(message: String) {
                super.onError(message)
                action(null)
            }
        })
}

/**
 * Passes the public record of the user with this uid to action, or null on error.
 */
fun fetchUserSimplifiedInfo(uid: String, action: (UserSelfSimplifyBean?) -> Unit) {
    PaintApi.Companion.getInstance()
        .getUserOpen(uid, object : ResponseCallback<GlobalBean>(
            UserSelfSimplifyBean::class.java
        ) {
            override fun onSuccess(bean: GlobalBean) {
                super.onSuccess(bean)
                val bean = bean as UserSelfSimplifyBean
                action(bean)
            }

            override fun onError(message: String) {
                super.onError(message)
                action(null)
            }
        })
}

/**
 * These JvmName wrappers give Java callers other names through PofiUtils and forward to the Kotlin
 * functions without extra logic.
 */
@JvmName("saveLoginInfoOf")
fun saveLoginInfo(context: Context, loginKey: String, uid: Long): Boolean = context.saveLoginInfo(loginKey, uid)

@JvmName("saveNickNameOf")
fun saveNickName(context: Context, name: String) = context.saveNickName(name)

@JvmName("isLogin")
fun isLoginOf(context: Context): Boolean = context.isLoggedIn()

@JvmName("getString")
fun getStringOf(rId: Int): String = getLocalizedString(rId)

@JvmName("requestUserSelf")
fun requestUserSelfOf(action: (UserSelfBean?) -> Unit) = fetchUserInfo(action)

/** A user with any VIP plan, plus or pro. */
fun isVip(userSelfBean: UserSelfBean?): Boolean = hasPlusVip(userSelfBean) || hasProVip(userSelfBean)

/**
 * The panel and sheet heights are both the same value from getContentHeight.
 */
@JvmName("getPanelHeight")
fun getPanelHeightOf(baseActivity: BaseActivity<*>): Int = getContentHeight(baseActivity)

@JvmName("getSheetHeight")
fun getSheetHeightOf(baseActivity: BaseActivity<*>): Int = getContentHeight(baseActivity)

@JvmName("getScreenWidth")
fun getScreenWidthOf(baseActivity: BaseActivity<*>): Int = app.view.getScreenWidth()

/** Whether the device has a connected network. */
@Suppress("DEPRECATION")
@JvmName("isNetworkAvailable")
fun isNetworkAvailableOf(context: Context): Boolean =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo?.isConnected == true
