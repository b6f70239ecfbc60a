/*
 * Routes a link string to the screen or system action it names: web links open in an outside
 * viewer, bare paths get the app scheme prefixed, and scheme links are matched by path to open a
 * slide view or dialog, fire a system intent or post canvas events. Query values are read with a
 * small case-insensitive parser that returns an empty string when a key is missing, which is why
 * every branch checks for blank values. Most branches need a BaseActivity, so a link opened from
 * any other context is passed on to the application's current activity when that is one. Two
 * survey pages are built from fetched user data or a single sign-on token before they are shown.
 */
@file:JvmName("JumpLinks")

package app.common

import com.fenredex.paint.net.data.GlobalBean
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.CanvasCreatedEvent
import app.camera.event.TypedEvent
import app.view.TextHasher
import com.fenredex.paint.app.PofiApplication
import com.fenredex.paint.net.data.UserSelfBean
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.slideview.BlogSlideView
import com.fenredex.paint.ui.slideview.ConfigContentSlideView
import com.fenredex.paint.ui.slideview.FeedbackFormSlideView
import com.fenredex.paint.ui.slideview.GoodsSlideFragment
import com.fenredex.paint.ui.slideview.ImagePreviewDialog
import com.fenredex.paint.ui.slideview.TabbedDialog
import com.fenredex.paint.ui.slideview.TopicDetailDialog
import com.fenredex.paint.ui.slideview.UserGuideTopicDialog
import com.fenredex.paint.ui.slideview.UserGuideSlideView
import com.fenredex.paint.ui.slideview.WebPageSlideView
import com.fenredex.ui.widget.SlideContainerView
import org.greenrobot.eventbus.EventBus
import ui.slide.PaintSlideView
import java.net.URLEncoder
import java.util.Locale

private val SCHEME = "pofibrush://"

fun String.openLink(context: Context, callback: ResponseCallback<*>? = null) {
    if (this.startsWith("http://") || this.startsWith("https://")) {
        val intent1 = Intent()
        intent1.action = Intent.ACTION_VIEW
        intent1.data = Uri.parse(this)
        context.startActivity(intent1)
    } else if (!this.startsWith(SCHEME)) {
        (SCHEME + this).openLink(context, callback)
    } else {
        // Links that need an activity are re-dispatched to the current one
        if (context !is BaseActivity<*>) {
            // If no BaseActivity is current, the original context is kept, and then only the
            // external/web and external/email branches can act, since every other branch checks
            // for a BaseActivity.
            if (PofiApplication.getInstance().currentActivity != null && PofiApplication.getInstance().currentActivity is BaseActivity<*>) {
                this.openLink(PofiApplication.getInstance().currentActivity!!)
                return
            }
        }
        log("GlobalJumpLink: $this")
        // The path is lowercased, so "MTopic" and "mtopic" match alike; it may hold a slash, as in
        // "external/web", and a path with no branch does nothing.
        when (extractPath(this).lowercase(Locale.ROOT)) {
            "feedback" -> {
                if (context is BaseActivity<*>) {
                    if (!context.isLoggedIn()) {
                        TabbedDialog(context).show2()
                    } else {
                        FeedbackFormSlideView(context, null, -1).show2()
                    }
                }
            }

            "mtopic" -> {
                if (context is BaseActivity<*>) {
                    val topicID = this.getQueryParam("id")
                    if (topicID.isNotBlank()) {
                        TopicDetailDialog(context, topicID).show2()
                    }
                }
            }

            "richcontent" -> {
                if (context is BaseActivity<*>) {
                    val content = this.getQueryParam("config")
                    if (content.isNotBlank()) {
                        // A rich-content view opened over a floating slide is floating too, and
                        // the last argument is true only when the new view is not floating.
                        var slideType = PaintSlideView.SlideType.NORMAL
                        if (context.slideViewStack.isNotEmpty() && context.slideViewStack.last() is PaintSlideView<*>) {
                            if ((context.slideViewStack.last() as PaintSlideView<*>).slideType == PaintSlideView.SlideType.FLOAT)
                                slideType = PaintSlideView.SlideType.FLOAT
                        }
                        ConfigContentSlideView(context, content, slideType, slideType != PaintSlideView.SlideType.FLOAT)
                            .show2()
                    }
                }
            }

            "topic" -> {
                if (context is BaseActivity<*>) {
                    val topicID = this.getQueryParam("id")
                    if (topicID.isNotBlank()) {
                        UserGuideTopicDialog(context, topicID).show2()
                    }
                }
            }

            "article" -> {
                if (context is BaseActivity<*>) {
                    val articleID = this.getQueryParam("id")
                    if (articleID.isNotBlank()) {
                        UserGuideSlideView(context, articleID).show2()
                    }
                }
            }

            "material" -> {
                if (context is BaseActivity<*>) {
                    val id = this.getQueryParam("id")
                    if (id.isNotBlank()) {
                        GoodsSlideFragment(context, id).show2()
                    }
                }
            }

            "blog" -> {
                if (context is BaseActivity<*>) {
                    BlogSlideView(context, null, true).show2()
                }
            }

            "external/web" -> {
                if (this.getQueryParam("url").isNotBlank()) {
                    val intent1 = Intent()
                    intent1.action = Intent.ACTION_VIEW
                    // The url value is passed through TextHasher.escape before parsing, and
                    // nothing is opened when it is blank.
                    intent1.data = Uri.parse(TextHasher.escape(this.getQueryParam("url")))
                    context.startActivity(intent1)
                }
            }

            "external/email" -> {
                if (this.getQueryParam("recipient").isNotBlank()) {
                    val intent1 = Intent()
                    intent1.action = Intent.ACTION_SENDTO
                    intent1.data = Uri.parse("mailto:" + this.getQueryParam("recipient"))
                    try {
                        context.startActivity(intent1)
                    } catch (e: Exception) {
                    }
                }
            }

            "market" -> {
                if (context is BaseActivity<*>) {
                    val pn = this.getQueryParam("packagename")
                    val uri = Uri.parse(
                        "market://details?id=${
                            if (pn.isBlank()) {
                                context.packageName
                            } else {
                                pn
                            }
                        }"
                    )
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(goToMarket)
                }
            }

            "pfb" -> {
                if (context is BaseActivity<*>) {
                    if (!context.isLoggedIn()) {
                        TabbedDialog(context).show2()
                    } else {
                        // The qd value is compared in lower case, so "TXC" picks the first branch;
                        // any value other than txc or canny does nothing.
                        val qd = this.getQueryParam("qd").lowercase(Locale.ROOT)

                        if (qd == "txc") {
                            // The result handed to the callback is cast to UserSelfBean?, and
                            // openTxcSurvey copes with it being null.
                            fetchUserInfo { res ->
                                openTxcSurvey(context, res as UserSelfBean?)
                            }
                        } else if (qd == "canny") {
                            PaintApi.holder.getInstance().getCannySso { res ->
                                openCannySurvey(context, res as String?)
                            }
                        }
                    }
                }
            }

            "qrcodetips" -> {
                if (context is BaseActivity<*>) {
                    val title = this.getQueryParam("title")
                    val subtitle = this.getQueryParam("subtitle")
                    val imgUrl = TextHasher.escape(this.getQueryParam("img"))
                    ImagePreviewDialog(context, title, subtitle, imgUrl).show2()
                }
            }

            "createcanvas" -> {
                if (context is BaseActivity<*>) {
                    val paramValue = this.getQueryParam("type")
                    // Each slide in the activity's stack gets a back press before the two events
                    // are posted, CanvasCreatedEvent first, then TypedEvent with the raw type
                    // value, which may be empty.
                    for (slide in context.slideViewStack) {
                        slide as SlideContainerView
                        slide.onBackPressed2()
                    }
                    EventBus.getDefault().post(CanvasCreatedEvent())
                    EventBus.getDefault().post(TypedEvent(paramValue))
                }
            }
        }
    }
}

/**
 * Builds a form body and posts it to the survey page instead of loading a URL; the context must be
 * a BaseActivity, which holds for the one caller, inside a BaseActivity branch.
 */
private fun openTxcSurvey(context: Context, res: UserSelfBean?) {
    val slideview = WebPageSlideView(context as BaseActivity<*>, "")
    val data = StringBuilder()
    // A missing profile, user or field falls back to "Guest" and a fixed logo address, so the form
    // always has both values.
    val nickName = res?.data?.user?.nickName ?: "Guest"
    val avatar = res?.data?.user?.head
        ?: "https://assets.example/images/logo.png"
    val openId = context.getCurrentUid()
    // Nickname and avatar are URL-encoded as UTF-8 and the uid is appended as it is, giving for
    // example "nickname=Guest&avatar=...&openid=123".
    data.append("nickname=").append(URLEncoder.encode(nickName, "UTF-8"))
    data.append("&avatar=").append(URLEncoder.encode(avatar, "UTF-8"))
    data.append("&openid=").append(openId)
    val url = "https://txc.qq.com/product/PRODUCT_ID"
    slideview.postPage(url, data.toString().toByteArray())
    slideview.show2()
}


private fun openCannySurvey(context: Context, res: String?) {
    // The sign-on token is put into the query as it is, without encoding.
    val url = "https://webview.canny.io?boardToken=BOARD_TOKEN&ssoToken=${res}"
    WebPageSlideView(context as BaseActivity<*>, url).show2()
}

private fun extractPath(link: String): String {
    return if (link.contains("?")) link.substring(
        SCHEME.length,
        link.indexOf("?")
    ) else link.drop(SCHEME.length)
}

/**
 * Keys compare case-insensitively and the first match wins; values are returned without
 * URL-decoding, and "" stands for a missing key or a link with no "?".
 */
fun String.getQueryParam(key: String): String {
    if (!this.contains("?")) {
        return ""
    }
    val query = this.drop(this.indexOf("?") + 1)
    if (query.contains("&")) {
        val pairs = query.split("&")
        for (i in pairs.indices) {
            if (pairs[i].contains("=")) {
                // The key is the text before the first "=", so a pair "a=b=c" has key "a" and
                // value "b=c"; pairs without "=" are skipped.
                val k = pairs[i].dropLast(pairs[i].length - pairs[i].indexOf("="))
                if (k.lowercase(Locale.ROOT) == key.lowercase(Locale.ROOT)) {
                    return pairs[i].drop(k.length + 1)
                }
            }
        }
    } else if (query.contains("=")) {
        // A query with a single pair is handled the same way without splitting, so "id=42" with
        // key "ID" returns "42".
        val k = query.dropLast(query.length - query.indexOf("="))
        if (k.lowercase(Locale.ROOT) == key.lowercase(Locale.ROOT)) {
            return query.drop(k.length + 1)
        }
    }
    return ""
}

/**
 * Lets Java callers write JumpLinks.open(link, context, callback) instead of calling the extension
 * function.
 */
@JvmName("open")
fun openOf(link: String, context: Context, callback: ResponseCallback<*>?) = link.openLink(context, callback)
