/*
 * Builds the collapsed view of a push notification from a RemoteViews layout. buildContentView
 * writes the title, the content and the current time, binds the large icon through bindAppIcon,
 * hides the expandable image and text views, and installs the result as notification.contentView.
 * Subclasses override the expanded view and reuse bindAppIcon, which prefers an icon loaded from
 * the message's URL and otherwise uses the app icon.
 */
package push.notification.style;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import push.notification.BasePushNotification;
import push.resource.NotificationResIds;

public class BaseStyleBuilder extends BasePushNotification {

    public BaseStyleBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    @Override
    protected void buildContentView(Notification notification, MessageV3 messageV3) {
        // When MinSdkChecker refuses, the method returns without setting contentView.
        if (MinSdkChecker.isSupportNotificationBuild()){
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                    NotificationResIds.getLayoutId(context));
            remoteViews.setTextViewText(NotificationResIds.getTitleId(context), messageV3.getTitle());
            remoteViews.setTextViewText(NotificationResIds.getContentId(context),messageV3.getContent());
            // RemoteViews.setLong calls the named method, here setTime, on the time view, passing
            // the current epoch milliseconds.
            remoteViews.setLong(NotificationResIds.getTimeId(context),"setTime", System.currentTimeMillis());
            //加载icon图标，可扩展
            bindAppIcon(remoteViews, messageV3);
            //不显示大图
            remoteViews.setViewVisibility(NotificationResIds.getExpandableImageId(context), View.GONE);
            //不显示大文本内容
            remoteViews.setViewVisibility(NotificationResIds.getExpandableTextId(context), View.GONE);
            notification.contentView = remoteViews;
        }
    }

    /**
     * 加载icon，展开后右侧图标，可扩展
     *
     * @param remoteViews RemoteViews
     * @param messageV3  消息体 MessageV3
     */
    protected void bindAppIcon(RemoteViews remoteViews, MessageV3 messageV3) {
        // A custom icon is tried only when the message has an icon setting, image loading is
        // enabled and the setting does not ask for the default icon. A failed load falls through
        // to the app icon of the message's package name.
        if (messageV3.getAppIconSetting() != null && !this.isImageLoadingDisabled()
                && !messageV3.getAppIconSetting().isDefaultLargeIcon()) {
            Bitmap bitmap = this.loadImage(messageV3.getAppIconSetting().getLargeIconUrl());
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(NotificationResIds.getLargeIconId(this.context), bitmap);
                return;
            }
        }
        remoteViews.setImageViewBitmap(NotificationResIds.getLargeIconId(this.context),
                this.getAppIcon(this.context, messageV3.getUploadDataPackageName()));
    }
}
