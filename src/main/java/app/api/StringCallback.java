/*
 * Delivers the data string of a StringDataBean reply to a caller's function, as
 * PaintApi.getCannySso uses it. Success passes response.getData() and an error passes null, so the
 * function must accept null.
 */
package app.api;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.StringDataBean;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StringCallback extends ResponseCallback {
    final Function1 callback;

    StringCallback(final Function1 callback, final Class cls) {
        super(cls, false, 2, null);
        this.callback = callback;
    }

    @Override
    public void onError(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        super.onError(msg);
        callback.invoke(null);
    }

    @Override
    public void onSuccess(GlobalBean response) {
        // The cast matches the StringDataBean class that PaintApi passes to the constructor.
        handleString((StringDataBean) response);
    }

    public void handleString(StringDataBean response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess((GlobalBean) response);
        callback.invoke(response.getData());
    }
}
