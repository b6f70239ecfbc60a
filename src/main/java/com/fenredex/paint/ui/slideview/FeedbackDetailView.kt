/*
 * Shows one feedback thread in a slide-up panel: the feedback's header, its attached files and a
 * paged list of replies loaded from PaintApi. onLayoutReady sets up how drags are shared between
 * the panel and its scroll view, then starts loading at page 1. Each successful fetch either
 * rebuilds everything (page 1) or appends replies, and it chains the next request while pages come
 * back full. The view is registered with EventBus only from onShowStart to onHideStart, and a
 * FeedbackUpdateEvent in that window resets pageIndex and reloads. pageIndex is the state shared
 * by the fetch chain and the refresh.
 */
package com.fenredex.paint.ui.slideview

import app.common.getContentHeight
import app.common.getLocalizedString
import app.common.isTablet
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import androidx.core.view.updateLayoutParams
import app.api.PaintApi
import app.api.ResponseCallback
import app.camera.event.FeedbackUpdateEvent
import app.common.DownloadListener
import app.common.FileDownloader
import app.common.ToastHelper
import app.common.isPointInView
import app.common.loadImage
import app.common.log
import app.ui.adapter.FeedbackReplyAdapter
import app.ui.binding.IconTitleBinding
import app.ui.binding.PageDetailBinding
import app.ui.binding.RelativeImagesBinding
import app.view.animateGone
import app.view.animateInvisible
import app.view.animateVisible
import app.view.createRoundedGradient
import app.view.dpToPxFloat
import app.view.dpToPxInt
import app.view.withAlpha
import com.fenredex.paint.R
import com.fenredex.paint.net.data.FeedbackDetailSignBean
import com.fenredex.paint.ui.PreviewImageActivity
import com.fenredex.paint.ui.base.BaseActivity
import com.fenredex.paint.ui.widget.LoadingDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.slide.PaintSlideView
import drawable.DividerDrawable

/**
 * On tablets the panel uses SlideType.FLOAT and elsewhere NORMAL, at the height that
 * getContentHeight gives for the activity.
 */
@SuppressLint("ViewConstructor")
class FeedbackDetailView(
    private val activity: BaseActivity<*>,
    private val feedbackId: Long
) : PaintSlideView<PageDetailBinding>(
    activity,
    if (isTablet()) PaintSlideView.SlideType.FLOAT else PaintSlideView.SlideType.NORMAL,
    getContentHeight(activity),
    true,
    true
) {

    /**
     * True while the scroll view is not yet at its bottom, so a drag up should scroll the content
     * and not the panel.
     */
    private val canScrollVerticalDown get() = binding.nestedScrollView.canScrollVertically(1)
    /**
     * True while the scroll view is not at its top, so a drag down should scroll the content and
     * not the panel.
     */
    private val canScrollVerticalUp get() = binding.nestedScrollView.canScrollVertically(-1)

    /**
     * One adapter for the view's lifetime, so later pages are appended to the same list that page
     * 1 filled.
     */
    private val adapter: FeedbackReplyAdapter by lazy { FeedbackReplyAdapter(activity) }
    /**
     * The reply page to request, counted from 1. A full page raises it and refreshData sets it
     * back to 1.
     */
    private var pageIndex = 1
    /**
     * Shown only while an attached file is downloading, and dismissed on either download outcome.
     */
    private val load by lazy { LoadingDialog(activity) }

    /**
     * Resolves a cache file inside feedback_tmp_file and returns null when the canonical path
     * leaves that directory. For example, "../x" resolves outside it and gives null. The trailing
     * separator on base stops a sibling such as "feedback_tmp_file2" from passing the prefix test.
     */
    private fun feedbackTempFile(name: String): File? {
        val dir = File("${activity.externalCacheDir?.absolutePath}/feedback_tmp_file/")
        val file = File(dir, name)
        val base = dir.canonicalPath + File.separator
        return if (file.canonicalPath.startsWith(base)) file else null
    }

    /**
     * Fills the header and builds one view per attachment. It adds views without clearing the
     * containers, so it relies on fetchFeedbackPage clearing them before each call.
     */
    private fun bindFeedback(bean: FeedbackDetailSignBean.FeedbackBean) {
        // A closed feedback (isClosed == 1) hides both the close and add buttons, and any other
        // value shows them.
        if (bean.isClosed == 1) {
            binding.questionOver.animateInvisible()
            binding.add.animateInvisible()
        } else {
            binding.questionOver.animateVisible()
            binding.add.animateVisible()
        }

        binding.detailView.text = bean.typeTitle
        binding.subtitleView.text = bean.content
        // time is read as epoch milliseconds, and a null time leaves the text null.
        binding.priceView.text = bean.time?.toLong()?.let {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(it)
        }

        // The id is forced non-null only when a button is tapped, so a null id throws at that
        // point.
        binding.add.setOnClickListener {
            FeedbackFormSlideView(activity, null, bean.id!!).show2()
        }
        binding.questionOver.setOnClickListener {
            CloseFeedbackDialog(activity, bean.id!!).show2()
        }

        // Sizes are converted from dp to pixels for the current screen.
        binding.imgFileLayout.dividerDrawable = DividerDrawable(11f.dpToPxInt(context))
        binding.fileLayout.dividerDrawable = DividerDrawable(height = 5f.dpToPxInt(context))
        // files is one string. It is split on commas when it holds several names, and each name is
        // sorted by extension into an image/video thumbnail or a file row.
        bean.files?.run {
            if (isNotEmpty()) {
                if (this.contains(",")) {
                    var type: String
                    split(",").forEach {
                        // Keeps what follows the first dot. For example, "a/b_photo.JPG" has
                        // length 13 and its dot at 9, so takeLast(3) gives "JPG" and then "jpg". A
                        // name with no dot keeps its whole text and so becomes a file row.
                        type = it.takeLast(it.length - it.indexOf(".") - 1).lowercase()
                        when (type) {
                            "avi", "mp4", "mov", "jpg", "png", "jpeg", "gif", "bmp" -> {
                                val image = RelativeImagesBinding.inflate(LayoutInflater.from(activity), binding.imgFileLayout, false)
                                image.root.updateLayoutParams<ViewGroup.LayoutParams> {
                                    width = 54f.dpToPxInt(context)
                                    height = 54f.dpToPxInt(context)
                                }
                                // Only the three video extensions show the video badge, and image
                                // extensions hide it.
                                if (type == "avi" || type == "mp4" || type == "mov") {
                                    image.video.animateVisible()
                                } else {
                                    image.video.animateGone()
                                }
                                image.img.loadImage(it, 12, scaleType = ImageView.ScaleType.CENTER_CROP)
                                // position of this image among the previews, taken before it is added
                                val index = binding.imgFileLayout.childCount
                                image.clearImg.animateGone()
                                image.img.setOnClickListener { _ ->
                                    val intent = Intent(activity, PreviewImageActivity::class.java)
                                    // The preview gets the whole comma-separated files string
                                    // along with this position.
                                    intent.putExtra("index", index)
                                    intent.putExtra("urls", bean.files)
                                    activity.startActivity(intent)
                                }
                                binding.imgFileLayout.addView(image.root)
                            }

                            else -> {
                                val file = IconTitleBinding.inflate(LayoutInflater.from(activity), binding.fileLayout, false)
                                // The label is the text after the first underscore. For example,
                                // "files/12_report.pdf" shows "report.pdf". With no underscore,
                                // indexOf gives -1 and the full name is shown.
                                file.titleView.text = it.substring(it.indexOf("_") + 1)
                                file.titleView.setTextColor(if (isDarkMode) Color.WHITE else Color.BLACK)
                                // In dark mode the row is white at 10% alpha, otherwise light
                                // grey, with 19dp rounding in both cases.
                                file.root.background = if (isDarkMode) Color.WHITE.withAlpha(0.1f).createRoundedGradient(19f.dpToPxFloat(context))
                                else 0xFFF5F5F5.toInt().createRoundedGradient(19f.dpToPxFloat(context))
                                file.clearImg.animateGone()
                                file.root.setOnClickListener { _ ->
                                    val tempFile = feedbackTempFile(it.substring(it.indexOf("/"))) ?: run {
                                        ToastHelper.getInstance().showText(getLocalizedString(R.string.download_failed_please_try_again))
                                        return@setOnClickListener
                                    }
                                    // A file downloaded earlier is opened directly and not fetched
                                    // again.
                                    if (tempFile.exists()) {
                                        activity.startActivity(Intent().apply {
                                            action = Intent.ACTION_VIEW
                                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                            // The FileProvider authority is the package name plus
                                            // ".provider", and the read grant lets the viewing app
                                            // open the content URI.
                                            data = FileProvider.getUriForFile(activity, "${context.packageName}.provider", tempFile)
                                        })
                                    } else {
                                        load.show()
                                        // Downloads to tempFile, so a later tap finds it through
                                        // exists(). Progress updates are ignored.
                                        FileDownloader.download(tempFile, it, object : DownloadListener {
                                            override fun onProgress(progress: Int) {

                                            }

                                            override fun onComplete(file: File) {
                                                load.dismissDialog()
                                                // Opens tempFile, which is the path the download
                                                // wrote to.
                                                activity.startActivity(Intent().apply {
                                                    action = Intent.ACTION_VIEW
                                                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                    data = FileProvider.getUriForFile(activity, "${context.packageName}.provider", tempFile)
                                                })
                                            }

                                            // The dialog is dismissed before the toast, so a
                                            // failure does not leave the loading dialog on screen.
                                            override fun onFailure() {
                                                load.dismissDialog()
                                                ToastHelper.getInstance().showText(getLocalizedString(R.string.download_failed_please_try_again))
                                            }
                                        })
                                    }
                                }
                                binding.fileLayout.addView(file.root)
                            }
                        }
                    }
                } else {
                    // Branch for a single name with no comma. The extension is the text after the
                    // first dot, and with no dot indexOf gives -1, so the whole string is used.
                    val type = this.substring(this.indexOf(".") + 1).lowercase()
                    when (type) {
                        "avi", "mp4", "mov", "jpg", "png", "jpeg", "gif", "bmp" -> {
                            val image = RelativeImagesBinding.inflate(LayoutInflater.from(activity), binding.imgFileLayout, false)
                            image.root.updateLayoutParams<ViewGroup.LayoutParams> {
                                width = 54f.dpToPxInt(context)
                                height = 54f.dpToPxInt(context)
                            }
                            if (type == "avi" || type == "mp4" || type == "mov") {
                                image.video.animateVisible()
                            } else {
                                image.video.animateGone()
                            }
                            // The rounding argument depends on the slide type: 8 for FLOAT and 14
                            // otherwise, where the multi-file branch passes 12.
                            image.img.loadImage(this, if (slideType == PaintSlideView.SlideType.FLOAT) 8 else 14, scaleType = ImageView.ScaleType.CENTER_CROP)
                            image.clearImg.animateGone()
                            // With only one file, no index extra is sent to the preview.
                            image.img.setOnClickListener {
                                val intent = Intent(activity, PreviewImageActivity::class.java)
                                intent.putExtra("urls", bean.files)
                                activity.startActivity(intent)
                            }
                            binding.imgFileLayout.addView(image.root)
                        }

                        else -> {
                            val file = IconTitleBinding.inflate(LayoutInflater.from(activity), binding.fileLayout, false)
                            file.titleView.text = this.substring(this.indexOf("_") + 1)
                            file.titleView.setTextColor(if (isDarkMode) Color.WHITE else Color.BLACK)
                            file.root.background = if (isDarkMode) Color.WHITE.withAlpha(0.1f).createRoundedGradient(19f.dpToPxFloat(context))
                            else 0xFFF5F5F5.toInt().createRoundedGradient(19f.dpToPxFloat(context))
                            file.clearImg.animateGone()
                            file.root.setOnClickListener { _ ->
                                val tempFile = feedbackTempFile(this.substring(this.indexOf("/"))) ?: run {
                                    ToastHelper.getInstance().showText(getLocalizedString(R.string.download_failed_please_try_again))
                                    return@setOnClickListener
                                }
                                if (tempFile.exists()) {
                                    activity.startActivity(Intent().apply {
                                        action = Intent.ACTION_VIEW
                                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                        data = FileProvider.getUriForFile(activity, "${context.packageName}.provider", tempFile)
                                    })
                                } else {
                                    load.show()
                                    FileDownloader.download(tempFile, this, object : DownloadListener {
                                        override fun onProgress(progress: Int) {

                                        }

                                        override fun onComplete(file: File) {
                                            load.dismissDialog()
                                            activity.startActivity(Intent().apply {
                                                action = Intent.ACTION_VIEW
                                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                                data = FileProvider.getUriForFile(activity, "${context.packageName}.provider", tempFile)
                                            })
                                        }

                                        override fun onFailure() {
                                            load.dismissDialog()
                                            ToastHelper.getInstance().showText(getLocalizedString(R.string.download_failed_please_try_again))
                                        }
                                    })
                                }
                            }
                            binding.fileLayout.addView(file.root)
                        }
                    }
                }
            }
        }
        // Each container is hidden when no attachment of its kind was added, so an empty files
        // string hides both.
        if (binding.imgFileLayout.childCount == 0) {
            binding.imgFileLayout.animateGone()
        } else binding.imgFileLayout.animateVisible()
        if (binding.fileLayout.childCount == 0) {
            binding.fileLayout.animateGone()
        } else binding.fileLayout.animateVisible()
    }

    /**
     * Requests reply page pageIndex. Page 1 clears the attachment views, sets the adapter's items
     * and rebinds the header, while later pages only append. The chain keeps going while pages
     * come back full. For example, 45 replies load as 20, 20 and then 5, and the chain stops with
     * pageIndex at 3.
     */
    private fun fetchFeedbackPage() {
        PaintApi.holder.instance.getFeedbackReplies(feedbackId, pageIndex, object : ResponseCallback<FeedbackDetailSignBean>(FeedbackDetailSignBean::class.java) {
            override fun onFailure(msg: String) {
                // A failure only shows the message: pageIndex stays the same and no retry is made.
                super.onFailure(msg)
                ToastHelper.getInstance().showText(msg)
            }

            override fun onSuccess(response: FeedbackDetailSignBean) {
                super.onSuccess(response)
                if (pageIndex == 1) {
                    binding.imgFileLayout.removeAllViews()
                    binding.fileLayout.removeAllViews()
                    // The adapter is set again on every refresh, which is harmless because it is
                    // the same instance.
                    binding.listView.adapter = adapter
                    // Page 1 needs data, reply and feedback to be present, and a missing one
                    // throws here.
                    val list = response.data?.reply!!
                    adapter.items = list
                    bindFeedback(response.data!!.feedback!!)
                } else {
                    // Later pages treat a missing reply list as empty, which also ends the chain.
                    val list = response.data?.reply ?: arrayListOf()
                    adapter.addItems(list)
                }
                val list = response.data?.reply ?: arrayListOf()
                // a full page means more replies may follow, so load the next one
                if (list.size >= 20) {
                    pageIndex++
                    fetchFeedbackPage()
                }
            }
        })
    }

    /**
     * Builds the touch rule and the panel backgrounds, then loads page 1. The touch rule returns
     * true when the panel should take the drag instead of the scroll view.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onLayoutReady() {
        // Moves smaller than touchSlop are never taken. For example, if the content is scrolled
        // halfway and a drag down of 30px starts inside it, canScrollVerticalUp is true, so the
        // rule returns false and the content scrolls. At the top, the panel takes the drag.
        innerViewTouchCheckSlideFunction = {
            log("binding.feedbackContent $canScrollVerticalUp $canScrollVerticalDown")
            val isTouchInView = isPointInView(it.x, it.y, binding.nestedScrollView)
            if (abs(interceptStartY - it.rawY) >= touchSlop) {
                // A rawY larger than the start means the finger is moving down.
                if (interceptStartY < it.rawY) {
                    // 下滑时，内容没有滚动到最顶部时，不允许底部弹窗拖动
                    if (canScrollVerticalUp && isTouchInView) {
                        false
                    } else {
                        // Taking over moves the start point to the current position and sets
                        // hookScroll.
                        interceptStartY = it.rawY
                        hookScroll = true
                        true
                    }
                } else {
                    // When moving up, the panel yields only while the content can still scroll
                    // down under the finger.
                    if (canScrollVerticalDown && isTouchInView) {
                        false
                    } else {
                        interceptStartY = it.rawY
                        hookScroll = true
                        true
                    }
                }
            } else false
        }
        // The optional views use safe calls because the binding may not contain them in every
        // layout variant.
        binding.root.background = getBgDrawable()
        binding.footerView?.background = Color.WHITE.withAlpha(0.5f).createRoundedGradient(3f.dpToPxFloat(context))
        // Tapping the outer frame or the icon closes the panel the same way as back.
        binding.contentFrame?.setOnClickListener { onBackPressed2() }
        binding.iconView?.setOnClickListener { onBackPressed2() }
        binding.bottomDivider?.background = Color.WHITE.withAlpha(0.1f).createRoundedGradient(0f)
        binding.add.background = 0xFF0B78B8.toInt().createRoundedGradient(12f.dpToPxFloat(context))
        // Loads at pageIndex 1, which goes through the full rebuild path.
        fetchFeedbackPage()
    }

    /**
     * Runs on the main thread and only while the view is registered, which is from onShowStart
     * until onHideStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(e: FeedbackUpdateEvent) {
        // Going back to page 1 makes the fetch clear the attachments and replace the replies
        // instead of appending.
        pageIndex = 1
        fetchFeedbackPage()
    }

    override fun onHideStart() {
        super.onHideStart()
        // Paired with the register call in onShowStart, so update events stop once hiding begins.
        EventBus.getDefault().unregister(this)
    }

    override fun onShowStart() {
        super.onShowStart()
        // Registers when showing starts, so events posted before that are not received.
        EventBus.getDefault().register(this)
    }

    /**
     * Inflated with no parent, so the base class is left to attach the root.
     */
    override fun getViewBinding(): PageDetailBinding {
        return PageDetailBinding.inflate(LayoutInflater.from(context))
    }
}
