package app.server;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.api.PaintApi;
import app.api.ResponseCallback;
import app.common.PofiUtils;
import app.start.Program;

import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.TKBean;
import com.fenredex.paint.net.data.UserSelfBean;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** The job tests' way to wait for the server's answers to the app's own calls, and to sign a user in. */
public final class Calls {
    private Calls() {
    }

    /** Sends a request with a ResponseCallback of the bean class and waits: the bean, or an AssertionError "code msg". */
    @SuppressWarnings("unchecked")
    public static <T extends GlobalBean> T await(Class<T> cls, Consumer<ResponseCallback<T>> request) throws InterruptedException {
        AtomicReference<Object> out = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        request.accept(new ResponseCallback<T>(cls) {
            @Override public void onSuccess(T bean) { out.set(bean); }
            @Override public void onError(String msg, int code) { out.set(code + " " + msg); }
            @Override public void onComplete() { done.countDown(); }
        });
        until(() -> done.getCount() == 0);
        if (out.get() instanceof String) throw new AssertionError(out.get());
        return (T) out.get();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Program.run(100);
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Signs in with an e-mail check code the way the register panel does, and keeps the login as the app does. */
    public static void signIn(Context context, String email) throws Exception {
        Program.server();
        PaintApi api = PaintApi.holder.getInstance();
        String token = await(TKBean.class, cb -> api.checkEmailCode(email, "1234", cb)).getData().getResetToken();
        UserSelfBean self = await(UserSelfBean.class, cb -> api.loginEmail(email, token, "", cb));
        PofiUtils.saveLoginInfoOf(context, self.getData().getLoginKey(), self.getData().getUser().getUid());
    }

    /** The server's answer to a POST of form fields, sent with the app's login key. */
    public static JsonObject post(String baseUrl, String loginKey, String path, String... kv) throws java.io.IOException {
        StringBuilder body = new StringBuilder("loginKey=" + loginKey);
        for (int i = 0; i < kv.length; i += 2)
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8));
        HttpURLConnection http = (HttpURLConnection) URI.create(baseUrl + path).toURL().openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
