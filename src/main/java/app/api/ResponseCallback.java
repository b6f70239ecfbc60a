package app.api;

import app.common.GsonHolder;

import com.fenredex.paint.net.data.GlobalBean;

import java.io.IOException;

import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the server callbacks. The body {state, code, msg, data} is parsed into the bean class
 * given to the constructor; state true goes to onSuccess, anything else, and a failed connection,
 * to onError(msg, code), which passes on to onError(msg) and then onFailure(msg). onStart runs
 * first and onFinish (then onComplete) last, on the OkHttp thread.
 */
public class ResponseCallback<T extends GlobalBean> implements Callback {
    private final Class<?> cls;

    public ResponseCallback(Class<?> cls) {
        this.cls = cls;
    }

    public ResponseCallback(Class<?> cls, boolean flag, int mask, DefaultConstructorMarker marker) {
        this(cls);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onStart();
        onError(String.valueOf(e.getMessage()), -1);
        onFinish();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) {
        onStart();
        T bean = null;
        try (ResponseBody body = response.body()) {
            bean = (T) GsonHolder.Companion.getGson().fromJson(body.string(), cls);
        } catch (Exception e) {
            // a body that is not the envelope counts as an error of the HTTP status
        }
        if (bean != null && bean.getState()) {
            onSuccess(bean);
        } else if (bean != null) {
            onError(String.valueOf(bean.getMsg()), bean.getCode());
        } else {
            onError(response.message(), response.code());
        }
        onFinish();
    }

    public void onStart() {
    }

    public void onSuccess(T response) {
    }

    public void onError(String msg, int code) {
        onError(msg);
    }

    public void onError(String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
    }

    public void onFinish() {
        onComplete();
    }

    public void onComplete() {
    }
}
