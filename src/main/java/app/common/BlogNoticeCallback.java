/*
 * Handles a blog-notice response. After the base handling, it passes the alert id, as a string, to
 * the callback only when unread notices exist and the alert's remind value equals the id given at
 * construction.
 */
package app.common;

import app.api.ResponseCallback;

import com.fenredex.paint.net.data.BlogNoticeBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BlogNoticeCallback extends ResponseCallback<BlogNoticeBean> {
    final Function1 callback;
    final int id;

    BlogNoticeCallback(int id, Function1 callback, Class beanClass) {
        super(beanClass, false, 2, (kotlin.jvm.internal.DefaultConstructorMarker)null);
        this.id = id;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BlogNoticeBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(response);
        // Each nested value is null-checked in turn, so a missing data or alter object skips the
        // callback without any error.
        if (response.getData() != null && response.getData().getNotReadNum() > 0 && response.getData().getAlter() != null && this.id == response.getData().getAlter().getRemind()) {
            this.callback.invoke(String.valueOf(response.getData().getAlter().getId()));
        }

    }
}
