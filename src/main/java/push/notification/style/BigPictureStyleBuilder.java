/*
 * Builds the expanded view of a large-picture push notification. buildExpandedView fills the same
 * layout as the collapsed view with the title, content, time and large icon. bindExpandableImage
 * then loads the image from the message style's URL and shows it only when the load succeeds. The
 * result becomes notification.bigContentView, while the collapsed view still comes from
 * BaseStyleBuilder.
 */
package push.notification.style;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.meizu.cloud.pushsdk.handler.MessageV3;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.util.MinSdkChecker;

import push.resource.NotificationResIds;

public class BigPictureStyleBuilder extends BaseStyleBuilder {
    public BigPictureStyleBuilder(Context context, PushNotificationBuilder pushNotificationBuilder) {
        super(context, pushNotificationBuilder);
    }

    /**
     * 加载大图，可扩展
     *
     * @param remoteViews RemoteViews
     * @param messageV3 消息体 MessageV3
     */
    private void bindExpandableImage(RemoteViews remoteViews, MessageV3 messageV3) {
        // Without a style, or with image loading disabled, the image view's visibility is not
        // touched and stays as the layout defines it.
        if (messageV3.getNotificationStyle() == null || isImageLoadingDisabled()){
            return;
        }
        Bitmap bitmap ;
        if (!TextUtils.isEmpty(messageV3.getNotificationStyle().getExpandableImageUrl())) {
            bitmap = loadImage(messageV3.getNotificationStyle().getExpandableImageUrl());
            if (bitmap != null) {
                remoteViews.setViewVisibility(NotificationResIds.getExpandableImageId(context), View.VISIBLE);
                remoteViews.setImageViewBitmap(NotificationResIds.getExpandableImageId(context), bitmap);
                return;
            }
        }
        // An empty URL, or a null bitmap from loadImage, leaves the image view hidden.
        remoteViews.setViewVisibility(NotificationResIds.getExpandableImageId(context), View.GONE);
    }

    @Override
    protected void buildExpandedView(Notification notification, MessageV3 messageV3, PendingIntent pendingIntent) {
        if (MinSdkChecker.isSupportNotificationBuild()){
            // Unlike BaseStyleBuilder, this method does not set the visibility of the expandable
            // text view.
            RemoteViews remoteViews = new RemoteViews(this.context.getPackageName(), NotificationResIds.getLayoutId(this.context));
            remoteViews.setTextViewText(NotificationResIds.getTitleId(this.context), messageV3.getTitle());
            remoteViews.setTextViewText(NotificationResIds.getContentId(this.context), messageV3.getContent());
            remoteViews.setLong(NotificationResIds.getTimeId(this.context), "setTime", System.currentTimeMillis());
            //加载icon图标，可扩展
            bindAppIcon(remoteViews, messageV3);
            //显示大图
            bindExpandableImage(remoteViews, messageV3);
            notification.bigContentView = remoteViews;
        }
    }
}
