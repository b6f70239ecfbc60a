/*
 * Passes the archive response's data to a single callback on success and null on error, after the
 * base handling in each case.
 */
package app.common;

import app.api.ResponseCallback;

import com.fenredex.paint.net.data.PaintArchiveBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PaintArchiveResultCallback extends ResponseCallback<PaintArchiveBean> {
    final /* synthetic */ Function1 $callback;

    PaintArchiveResultCallback(Function1 function, Class<PaintArchiveBean> cls) {
        super(cls, false, 2, null);
        this.$callback = function;
    }

    @Override // app.api.ResponseCallback
    public void onSuccess(PaintArchiveBean response) {
        PaintArchiveBean paintArchiveBean = response;
        Intrinsics.checkNotNullParameter(paintArchiveBean, "response");
        super.onSuccess(paintArchiveBean);
        // The data is forwarded as is, so it may be null even on success.
        this.$callback.invoke(paintArchiveBean.getData());
    }

    @Override // app.api.ResponseCallback
    public void onError(String msg) {
        String msg2 = msg;
        Intrinsics.checkNotNullParameter(msg2, "msg");
        super.onError(msg2);
        this.$callback.invoke(null);
    }
}
