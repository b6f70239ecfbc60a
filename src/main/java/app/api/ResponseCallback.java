package app.api;

import app.common.GsonHolder;

import android.os.Handler;
import android.os.Looper;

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

    /** Runs the hooks on the main thread; where there is none (plain JVM), on the calling one. */
    private static void onMain(Runnable hooks) {
        Looper main = Looper.getMainLooper();
        if (main == null || main.isCurrentThread()) hooks.run();
        else new Handler(main).post(hooks);
    }

    @Override
    public void onFailure(Call call, IOException e) {
        onMain(() -> {
            onStart();
            onError(String.valueOf(e.getMessage()), -1);
            onFinish();
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(Call call, Response response) {
        T parsed = null;
        try (ResponseBody body = response.body()) {
            parsed = (T) GsonHolder.Companion.getGson().fromJson(body.string(), cls);
        } catch (Exception e) {
            // a body that is not the envelope counts as an error of the HTTP status
        }
        T bean = parsed;
        onMain(() -> deliver(bean, response));
    }

    private void deliver(T bean, Response response) {
        onStart();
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
