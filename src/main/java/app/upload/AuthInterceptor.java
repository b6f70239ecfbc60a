package app.upload;

import app.common.SettingsKt;

import com.fenredex.paint.app.PofiApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the login token (settings key loginKey) as header x-login-key on every request while one is
 * stored.
 */
public class AuthInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SettingsKt.getPreference(PofiApplication.Companion.getInstance(), "loginKey", "");
        Request request = chain.request();
        if (!token.isEmpty()) request = request.newBuilder().header("x-login-key", token).build();
        return chain.proceed(request);
    }
}
