/*
 * Handles the server reply to a request made for one badge. Errors go only to the base callback.
 * Success shows a toast and posts a WearBadgeEvent carrying that badge on the default EventBus.
 */
package com.fenredex.paint.ui.slideview

import app.api.ResponseCallback
import com.fenredex.paint.net.data.BadgeData
import com.fenredex.paint.net.data.GlobalBean
import app.common.ToastHelper
import app.camera.event.WearBadgeEvent
import org.greenrobot.eventbus.EventBus

class BadgeActionCallback(
    private val fragment: BadgeSlideFragment,
    private val badgeData: BadgeData,
    clazz: Class<GlobalBean>
) : ResponseCallback<GlobalBean>(clazz) {
    override fun onError(msg: String) {
        super.onError(msg)
    }

    override fun onSuccess(response: GlobalBean) {
        super.onSuccess(response)
        ToastHelper.getInstance().showText(fragment.context.getString(2131822254))
        // 发送事件
        EventBus.getDefault().post(WearBadgeEvent(badgeData))
    }
}
