/*
 * Runs the AI reference-image round trip for the paint view. refreshAi deletes the old snapshot,
 * and then, on the GL thread, the native side saves the canvas to a cache PNG. requestImage
 * uploads that PNG, handleUrlResult sends the uploaded URL to createLcm, and RtaImageCallback
 * downloads the returned image into the snapshot PNG through downloadImage. When the download
 * finishes, applyAiRef runs on the GL thread again to pass the snapshot path to the native side
 * and switch the activity to AI reference mode. The static currentUrl, requestCount and requestTag
 * are shared by every request, so a newer URL restarts the attempt count and keeps older downloads
 * from calling back.
 */
package com.fenredex.paint.ui.paint;

import app.api.PaintApi;
import app.common.LogKt;
import app.upload.OssUploader;

import com.selratec.tools.bridge.CocosMessageBridge;
import com.fenredex.paint.app.PofiApplication;
import com.fenredex.paint.net.data.RTA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Caches AI-generated drawing images on disk and feeds them back into the
 * paint view as reference images while the AI reference mode is active.
 */
public abstract class AiDrawImageCache {

    /**
     * Disk cache file the canvas is saved to before it is uploaded for AI drawing.
     */
    private static final Lazy aiImageFile = LazyKt.lazy(AiDrawImageCache::createAiImageFile);
    /**
     * Disk cache file for the downloaded AI image passed to the native side as a ref image.
     */
    private static final Lazy snapshotFile = LazyKt.lazy(AiDrawImageCache::createSnapshotFile);

    /**
     * Download attempts made for currentUrl. It resets to 0 whenever downloadImage gets a
     * different URL, and every attempt, including each 404 retry, adds one.
     */
    private static int requestCount = 0;

    /**
     * Sent with every createLcm call; it is private and nothing in this class assigns it, so every
     * call sends its initial value.
     */
    private static String requestTag = "";

    /**
     * URL of the latest download; the completion check in downloadImage compares against it, so
     * only the newest URL's download reaches its callback.
     */
    private static String currentUrl = "";

    /**
     * Exposes the lazily created snapshot file so RtaImageCallback can download into it.
     */
    public static final File getSnapshot() {
        return getSnapshotFile();
    }

    public static final String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * Run once by the aiImageFile lazy on first access; it creates the rti directory under the app
     * cache dir so the canvas PNG has a parent directory to be written into.
     */
    private static final File createAiImageFile() {
        File cacheDir = new File(PofiApplication.Companion.getInstance().getApplicationContext().getCacheDir(), "rti");
        File imageFile = new File(cacheDir, "ai_draw_image_cache.png");
        File parentDir = imageFile.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        return imageFile;
    }

    /**
     * Same as createAiImageFile but for o.png in the same rti directory, run once through the
     * snapshotFile lazy.
     */
    private static final File createSnapshotFile() {
        File cacheDir = new File(PofiApplication.Companion.getInstance().getApplicationContext().getCacheDir(), "rti");
        File imageFile = new File(cacheDir, "o.png");
        File parentDir = imageFile.getParentFile();
        if (parentDir != null) {
            parentDir.mkdirs();
        }
        return imageFile;
    }

    /**
     * Downloads url into file asynchronously and calls onComplete with the file once it has bytes;
     * on a non-404 error status the response is closed and onComplete is not called.
     */
    public static final void downloadImage(final String url, final File file, final Function1 onComplete) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        // A new URL restarts the attempt budget, while repeating the same URL keeps counting.
        // Example: six calls with one URL raise requestCount to 6, so the seventh call returns
        // before sending any request.
        if (!Intrinsics.areEqual(url, currentUrl)) {
            requestCount = 0;
            currentUrl = url;
        }

        // Give up after 6 download attempts for this URL.
        if (requestCount > 5) {
            return;
        }
        requestCount++;
        // A fresh client is built for each attempt, with connect and read each bounded to 3
        // seconds.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A 404 counts as not ready yet: the method re-enters downloadImage with the same
                // URL, which uses up another attempt, so the retries stop once requestCount passes
                // 5.
                if (response.code() == 404) {
                    AiDrawImageCache.downloadImage(url, file, onComplete);
                    response.close();
                    return;
                }

                // Any other failing status ends this download without retrying or calling
                // onComplete.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                // The body is streamed into file, overwriting earlier content; the finally blocks
                // close both streams even when the copy throws, and the exception still
                // propagates.
                InputStream inputStream = response.body().byteStream();
                OutputStream outputStream = new FileOutputStream(file);
                Throwable inputError = null;
                try {
                    Throwable outputError = null;
                    try {
                        // 8192 is Kotlin's default copy buffer size.
                        ByteStreamsKt.copyTo(inputStream, outputStream, 8192);
                        outputStream.flush();
                        Unit copyResult = Unit.INSTANCE;
                    } catch (Throwable e) {
                        outputError = e;
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(outputStream, outputError);
                    }
                } catch (Throwable e) {
                    inputError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(inputStream, inputError);
                }

                // Poll for up to ~2 seconds for the downloaded file to become non-empty,
                // then notify the caller if its URL is still the current one.
                for (int i = 0; i <= 20; i++) {
                    try {
                        Thread.sleep(100L);
                    } catch (InterruptedException e) {
                        throw sneakyThrow(e);
                    }
                    // If the URL changed during the wait, a newer download owns the file and this
                    // one never calls back.
                    if (file.length() > 0 && Intrinsics.areEqual(AiDrawImageCache.getCurrentUrl(), url)) {
                        onComplete.invoke(file);
                        // Moving i past the loop bound ends the loop, so onComplete runs at most
                        // once per response.
                        i = 100;
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(e, "e");
            }

            // Rethrows a checked exception without wrapping it.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Uploads the saved canvas file, so aiImageFile must already be written, as saveCanvasForAiRef
     * does just before calling this.
     */
    public static final void requestImage(final PaintActivity activity, final Function1 resultCallback) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");

        // Upload the saved canvas image and, once its URL is ready, request the
        // AI image; the downloaded file is passed to resultCallback.
        OssUploader.uploadFileDefaults(activity, getAiImageFile(), null, 4, "lcm/", null, (url, ready) ->
                AiDrawImageCache.handleUrlResult(resultCallback, url, ready), 18, null);
    }

    /**
     * Upload callback: it logs when ready, and only a non-blank url with ready true goes on to
     * createLcm, whose RtaImageCallback passes resultCallback on to downloadImage.
     */
    private static final Unit handleUrlResult(final Function1 resultCallback, final String url, boolean ready) {
        Intrinsics.checkNotNullParameter(resultCallback, "$resultCallback");
        Intrinsics.checkNotNullParameter(url, "url");
        if (ready) {
            LogKt.log("Ready ai image, url = " + url);
        }
        if (!StringsKt.isBlank(url) && ready) {
            PaintApi.Companion.getInstance().createLcm(url, requestTag, new RtaImageCallback(resultCallback, RTA.class));
        }
        return Unit.INSTANCE;
    }

    private static final File getAiImageFile() {
        return (File) aiImageFile.getValue();
    }

    private static final File getSnapshotFile() {
        return (File) snapshotFile.getValue();
    }

    /**
     * Re-generates the AI reference image from the current canvas content and
     * re-applies it as the AI drawing reference.
     *
     * No-op when the current reference mode is not {@link BrushSourceType#AI}.
     */
    public static final void refreshAi(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        if (activity.getImageRefMode() != BrushSourceType.AI) {
            return;
        }
        // Removes the previous AI image before a new one is requested.
        getSnapshotFile().delete();
        // The canvas save and the request chain are queued together on the GL thread through
        // runOnGlThread.
        activity.runOnGlThread(() -> {
            Unit result = saveCanvasForAiRef(activity);
            return result;
        });
    }

    private static final Unit saveCanvasForAiRef(final PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "$this_refreshAIRef");
        // The save must come before requestImage, because the upload reads this file.
        CocosMessageBridge.Companion.saveCanvas(getAiImageFile().getAbsolutePath());
        requestImage(activity, (result) -> {
            Unit downloaded;
            downloaded = AiDrawImageCache.onAiRefDownloaded(activity, (File) result);
            return downloaded;
        });
        return Unit.INSTANCE;
    }

    private static final Unit onAiRefDownloaded(final PaintActivity activity, File it) {
        Intrinsics.checkNotNullParameter(activity, "$this_refreshAIRef");
        Intrinsics.checkNotNullParameter(it, "it");
        // onComplete is invoked from the OkHttp callback thread, so applying the reference is
        // posted back to the GL thread.
        activity.runOnGlThread(() -> {
            Unit result = applyAiRef(activity);
            return result;
        });
        return Unit.INSTANCE;
    }

    private static final Unit applyAiRef(PaintActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "$this_refreshAIRef");
        // Skips applying when the saved canvas file is empty or absent (length 0).
        if (getAiImageFile().length() > 0) {
            // The last argument is true only when the activity was not already in AI mode at this
            // point; the mode is then set to AI.
            CocosMessageBridge.Companion.enableDrawingRef(getSnapshotFile().getAbsolutePath(), BrushSourceType.AI.getValue(), true, activity.getImageRefMode() != BrushSourceType.AI);
            activity.setImageRefMode(BrushSourceType.AI);
        }
        return Unit.INSTANCE;
    }
}
