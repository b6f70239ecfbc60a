/*
 * Builds the expanded view of a long-text push notification. buildExpandedView inflates the
 * big-text layout, sets the title, time and large icon, shows the style's expandable text when it
 * is non-empty, and stores the views as notification.bigContentView.
 */
package push.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import push.resource.NotificationResIds;

public class BigTextStyleBuilder extends BaseStyleBuilder {
    public BigTextStyleBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    protected void buildExpandedView(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()){
            // The message content is not written into this layout; only the title and, when
            // present, the expandable text carry words.
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), NotificationResIds.getBigTextLayoutId(context));
            remoteViews.setTextViewText(NotificationResIds.getTitleId(context), messageV3.getTitle());
            remoteViews.setLong(NotificationResIds.getTimeId(context), "setTime", System.currentTimeMillis());
            //加载icon图标，可扩展
            bindAppIcon(remoteViews, messageV3);
            //显示大文本内容，可扩展
            if (messageV3.getNotificationStyle() != null
                    && !TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableText())){
                // When the style is missing or its text is empty, the view's visibility stays as
                // the big-text layout defines it.
                remoteViews.setViewVisibility(NotificationResIds.getExpandableTextId(context), View.VISIBLE);
                remoteViews.setTextViewText(NotificationResIds.getExpandableTextId(context), messageV3.getNotificationStyle().getExpandableText());
            }
            notification.bigContentView = remoteViews;
        }
    }
}
