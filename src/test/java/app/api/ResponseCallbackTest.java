/*
 * Drives ResponseCallback directly with a plain OkHttp client, bypassing PaintApi, and records the
 * order of its hooks. A success, a server-reported error and a refused connection each show start
 * first and complete last.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import app.server.PaintServer;

import com.fenredex.paint.net.data.GlobalBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** Server answers reach a ResponseCallback's hooks: a success, a server error with its code, a failed connection. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResponseCallbackTest {
    private final OkHttpClient client = new OkHttpClient();

    private List<String> post(String url) throws InterruptedException {
        List<String> hooks = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // Every request is the same empty JSON POST; only the URL differs between cases.
        Request request = new Request.Builder().url(url).addHeader("x-language", "en")
                .post(RequestBody.create("{}", MediaType.get("application/json; charset=utf-8"))).build();
        // enqueue runs the call on OkHttp's own threads, so the wait below has to drain the main
        // looper and also give the network time.
        client.newCall(request).enqueue(new ResponseCallback<GlobalBean>(GlobalBean.class) {
            @Override public void onStart() { hooks.add("start"); }
            @Override public void onSuccess(GlobalBean bean) { hooks.add("success " + bean.getCode()); }
            @Override public void onError(String msg, int code) { hooks.add("error " + code); super.onError(msg, code); }
            @Override public void onFailure(String msg) { hooks.add("failure"); }
            @Override public void onComplete() { hooks.add("complete"); done.countDown(); }
        });
        // The hooks run on the main looper.
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Each round idles the looper, then waits up to 100 ms for onComplete; 100 rounds
            // bound the wait to about 10 seconds.
            done.await(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, done.getCount());
        return hooks;
    }

    @Test
    public void envelopeReachesTheHooks() throws Exception {
        PaintServer server = PaintServer.start();
        try {
            assertEquals(List.of("start", "success 0", "complete"), post(server.baseUrl() + "/api/support/appOpen"));
            // The test server answers this path with code 2, which the hooks show as an error
            // followed by failure.
            assertEquals(List.of("start", "error 2", "failure", "complete"), post(server.baseUrl() + "/api/user/create2d/list"));
        } finally {
            server.stop();
        }
        // The server is stopped by now, so the same appOpen URL cannot connect and gives code -1;
        // complete still comes last.
        assertEquals(List.of("start", "error -1", "failure", "complete"), post(server.baseUrl() + "/api/support/appOpen"));
    }
}
