/*
 * Delivers a numeric response as a Long to a single callback: success converts the data, error
 * passes null and shows the message as a toast.
 */
package app.common;

import app.api.ResponseCallback;

import com.fenredex.paint.net.data.NumberGlobalBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class NumberResponseCallback extends ResponseCallback<NumberGlobalBean> {
    final /* synthetic */ Function1 $callback;

    NumberResponseCallback(Function1 function, Class<NumberGlobalBean> cls) {
        super(cls, false, 2, null);
        this.$callback = function;
    }

    @Override // app.api.ResponseCallback
    public void onSuccess(NumberGlobalBean response) {
        NumberGlobalBean numberGlobalBean = response;
        Intrinsics.checkNotNullParameter(numberGlobalBean, "response");
        super.onSuccess(numberGlobalBean);
        Function1 function = this.$callback;
        Number data = numberGlobalBean.getData();
        // longValue truncates, so a data value of 3.7 arrives as 3; missing data arrives as null.
        function.invoke(data != null ? Long.valueOf(data.longValue()) : null);
    }

    @Override // app.api.ResponseCallback
    public void onFinish() {
        // Only delegates to the base finish handling.
        super.onFinish();
    }

    @Override // app.api.ResponseCallback
    public void onError(String msg) {
        String msg2 = msg;
        Intrinsics.checkNotNullParameter(msg2, "msg");
        super.onError(msg2);
        // The callback is told of the failure before the toast appears.
        this.$callback.invoke(null);
        ToastHelper.Companion.getInstance().showMessage(msg2);
    }
}
