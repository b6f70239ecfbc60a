/*
 * Starts a blog-notice request using the last stored notice id. The result goes to a
 * BlogNoticeCallback, which calls back only when the response's remind value matches id.
 */
package app.common;

import android.content.Context;

import com.fenredex.paint.net.data.BlogNoticeBean;

import app.api.PaintApi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlogNoticeLoader {
    public static final BlogNoticeLoader INSTANCE = new BlogNoticeLoader();

    private BlogNoticeLoader() {
    }

    public final void loadBlogNotice(Context context, int id, Function1 back) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(back, "back");
        // Falls back to "0" when no BLOG_NOTICE_ID preference has been stored.
        String noticeId = (String) SettingsKt.getPreference(context, "BLOG_NOTICE_ID", "0");
        PaintApi.holder.getInstance().alertBlog(noticeId, new BlogNoticeCallback(id, back, BlogNoticeBean.class));
    }
}
