/*
 * Downloads a URL into a local file asynchronously with OkHttp and reports through an optional
 * DownloadListener. Parent directories are created and any existing file is deleted before the
 * request is queued, so no old copy survives a failed download. The body is read in chunks of up
 * to 8192 bytes straight into the file sink's buffer. Progress is sent as a whole percent when the
 * length is known. Listener calls run on OkHttp's dispatcher thread, not on the caller's thread.
 */
package app.common;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

public abstract class FileDownloader {

    public static void download(final File file, final String s, final DownloadListener downloadListener) {
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(s, "downloadUrl");
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if (file.exists()) file.delete();

        Request request = new Request.Builder().url(s).build();
        // A new client is built on every call, with 10-second connect, read and write timeouts and
        // retry on connection failure.
        OkHttpClient client = new OkHttpClient.Builder().retryOnConnectionFailure(true).connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS).writeTimeout(10L, TimeUnit.SECONDS).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadListener != null) {
                    downloadListener.onFailure();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A non-success status or a missing body counts as failure. Any body is closed
                // first to release the connection.
                if (body == null || !response.isSuccessful()) {
                    if (body != null) body.close();
                    if (downloadListener != null) {
                        downloadListener.onFailure();
                    }
                    return;
                }
                long contentLength = body.contentLength();
                BufferedSource source = body.source();
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                // Reading into the sink's own buffer and then calling emit writes each chunk to
                // the file without an extra copy.
                Buffer buffer = sink.getBuffer();
                long total = 0L;
                try {
                while (true) {
                    long read = source.read(buffer, 8192);
                    if (read == -1L) {
                        break;
                    }
                    sink.emit();
                    total += read;
                    // Gives the percent of bytes received so far; for example, 4096 of 16384 bytes
                    // gives 25. It is reported only when contentLength is positive.
                    int progress = (int) (100 * total / contentLength);
                    if (downloadListener != null && contentLength > 0L) {
                        downloadListener.onProgress(progress);
                    }
                }
                } catch (IOException e) {
                    try {
                        sink.close();
                    } catch (IOException ignored) {
                    }
                    body.close();
                    file.delete();
                    if (downloadListener != null) {
                        downloadListener.onFailure();
                    }
                    return;
                }
                if (downloadListener != null) {
                    downloadListener.onComplete(file);
                }
                sink.flush();
                sink.close();
                source.close();
            }
        });
    }
}
