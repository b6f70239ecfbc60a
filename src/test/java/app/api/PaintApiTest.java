/*
 * Robolectric tests of PaintApi against the test server from Program, with a local capture server
 * where the exact request matters. Each test that changes the base URL or the login restores it
 * afterwards.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.common.PofiUtils;
import app.common.SettingsKt;
import app.start.Program;

import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.CloudArchiveCapacityBean;
import com.fenredex.paint.net.data.GlobalBean;
import com.fenredex.paint.net.data.VersionCheckBean;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** PaintApi's calls: the request each one sends, the bean it hands back, and its error paths. */
@RunWith(RobolectricTestRunner.class)
public class PaintApiTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Runs one call (its hooks come on the main looper) and returns the hooks its callback heard ("success" with the bean, "error CODE", "failure"). */
    private static List<Object> call(Class<?> bean, Consumer<ResponseCallback<GlobalBean>> send) throws InterruptedException {
        List<Object> hooks = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The bean class given to ResponseCallback decides what the response is parsed as; the
        // hooks are typed GlobalBean, so tests cast back.
        send.accept(new ResponseCallback<GlobalBean>(bean) {
            @Override public void onSuccess(GlobalBean response) { hooks.add(response); }
            // super.onError is still called, and the expected lists show a "failure" entry
            // following every "error".
            @Override public void onError(String msg, int code) { hooks.add("error " + code); super.onError(msg, code); }
            @Override public void onFailure(String msg) { hooks.add("failure"); }
            @Override public void onComplete() { done.countDown(); }
        });
        // Stops as soon as onComplete has counted the latch down, or after 100 rounds.
        for (int i = 0; i < 100 && done.getCount() > 0; i++) Program.run(100);
        // onComplete is counted rather than recorded, so a missing completion fails here.
        assertEquals(0, done.getCount());
        return hooks;
    }

    @After
    public void signOut() {
        // A login saved by one test would otherwise still be present in the next.
        PofiUtils.clearLoginInfo(context);
    }

    @Test
    public void callSendsItsRequestAndHandsBackTheBean() throws Exception {
        String server = Program.server().baseUrl();
        // The saved key must come back as the x-login-key header, and 1234 as uid in the body.
        PofiUtils.saveLoginInfo(context, "key-of-ann", 1234L);
        List<String> seen = new ArrayList<>();
        HttpServer capture = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        capture.createContext("/", ex -> {
            seen.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + ex.getRequestHeaders().getFirst("x-language")
                    + " " + ex.getRequestHeaders().getFirst("x-login-key") + " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A minimal success envelope (state true, code 0), so the call ends on its success
            // path.
            byte[] answer = "{\"state\":true,\"code\":0,\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        capture.start();
        try {
            // The capture server is used only inside try; finally restores the test server for the
            // version check below.
            PaintApi.setBaseUrl("http://127.0.0.1:" + capture.getAddress().getPort());
            call(GlobalBean.class, cb -> PaintApi.holder.getInstance().addCategory("Sketches", 2, cb));
        } finally {
            PaintApi.setBaseUrl(server);
            capture.stop(0);
        }
        // Exactly one request: a POST whose JSON body holds the category name, its rank and the
        // uid from the saved login.
        assertEquals(List.of("POST /api/user/create2d/add/categories " + PofiApplication.getLanguageCode()
                + " key-of-ann {\"idStr\":\"Sketches\",\"rank\":2,\"uid\":1234}"), seen);

        List<Object> hooks = call(VersionCheckBean.class, cb -> PaintApi.holder.getInstance().checkVersion(cb));
        // The version check answered by the test server reports that server's own base URL.
        assertEquals(server, ((VersionCheckBean) hooks.get(0)).getData().getBaseUrl());
    }

    @Test
    public void serverErrorAndFailedConnectionReachTheErrorPath() throws Exception {
        String server = Program.server().baseUrl();
        // An empty login key; the test server then answers getCapacity with code 2.
        SettingsKt.setPreference(context, "loginKey", "");
        assertEquals(List.of("error 2", "failure"),
                call(CloudArchiveCapacityBean.class, cb -> PaintApi.holder.getInstance().getCapacity(cb)));

        // Nothing is expected to listen on port 1, so the connection fails and the error comes
        // with code -1.
        PaintApi.setBaseUrl("http://127.0.0.1:1");
        try {
            assertEquals(List.of("error -1", "failure"),
                    call(CloudArchiveCapacityBean.class, cb -> PaintApi.holder.getInstance().getCapacity(cb)));
        } finally {
            PaintApi.setBaseUrl(server);
        }
    }
}
