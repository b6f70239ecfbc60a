/*
 * Turns a cloud-configuration request into a single result callback: success delivers the
 * response's data and error delivers null, each after the base ResponseCallback handling has run.
 */
package app.common;

import app.api.ResponseCallback;

import com.fenredex.paint.net.data.CloudConfigurationBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CloudConfigCallback extends ResponseCallback<CloudConfigurationBean> {
    final /* synthetic */ Function1 $callback;

    CloudConfigCallback(Function1 function, Class<CloudConfigurationBean> cls) {
        super(cls, false, 2, null);
        this.$callback = function;
    }

    @Override // app.api.ResponseCallback
    public void onSuccess(CloudConfigurationBean response) {
        CloudConfigurationBean cloudConfigurationBean = response;
        Intrinsics.checkNotNullParameter(cloudConfigurationBean, "response");
        super.onSuccess(cloudConfigurationBean);
        // getData is forwarded without a null check, so the callback may also see null on success.
        this.$callback.invoke(cloudConfigurationBean.getData());
    }

    @Override // app.api.ResponseCallback
    public void onError(String msg) {
        String msg2 = msg;
        Intrinsics.checkNotNullParameter(msg2, "msg");
        super.onError(msg2);
        // Null tells the caller the request failed; the message itself is not passed on.
        this.$callback.invoke(null);
    }
}
