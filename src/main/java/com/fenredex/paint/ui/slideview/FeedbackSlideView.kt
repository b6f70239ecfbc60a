/*
 * Shows the feedback centre as an activity-style slide on phones and a floating panel on tablets.
 * On layout it wires the back and "my feedback" taps, then asks the server for the feedback types.
 * The list stays without an adapter until the reply arrives. The adapter is set through
 * runOnUiThread so that it lands on the main thread whichever thread delivers the reply.
 */
package com.fenredex.paint.ui.slideview

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.PaintApi
import app.api.ResponseCallback
import app.common.getLocalizedString
import app.common.isTablet
import app.ui.adapter.FeedbackTypeAdapter
import app.ui.binding.FeedbackCenterBinding
import com.fenredex.paint.R
import com.fenredex.paint.net.data.FeedbackTypeBean
import com.fenredex.paint.ui.base.BaseActivity
import ui.slide.PaintSlideView

/**
 * Feedback centre: the feedback types from the server, each opening the feedback form (or its
 * link), and a row that lists the user's own feedback threads.
 */
class FeedbackSlideView(private val activity: BaseActivity<*>) : PaintSlideView<FeedbackCenterBinding>(
    activity,
    if (isTablet()) SlideType.FLOAT else SlideType.ACTIVITY,
    -1,
    true,
    true
) {
    override fun getViewBinding(): FeedbackCenterBinding = FeedbackCenterBinding.inflate(LayoutInflater.from(context))

    override fun onLayoutReady() {
        applyTypeStyle()
        binding.textView.text = getLocalizedString(R.string.feedback)
        binding.imageView.setOnClickListener { onBackPressed2() }
        // Each tap builds and shows a new reply panel, so repeated taps open separate instances.
        binding.myFeedback.setOnClickListener { FeedbackReplySlideView(activity).show2() }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        PaintApi.holder.getInstance().getReplyTypes(object : ResponseCallback<FeedbackTypeBean>(FeedbackTypeBean::class.java) {
            override fun onSuccess(response: FeedbackTypeBean) {
                super.onSuccess(response)
                // A reply without data leaves the list empty, and no error is shown.
                val types = response.data ?: return
                activity.runOnUiThread { binding.recyclerView.adapter = FeedbackTypeAdapter(activity, types) }
            }
        })
    }
}
