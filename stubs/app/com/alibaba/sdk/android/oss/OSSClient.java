/* Stand-in for the Aliyun OSS Android SDK (not served by the registry): only what the app calls. It PUTs to the
 * replacement server of stubs/test (app.server.PaintServer), taking the endpoint as the bucket's own address. */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** PUTs the bytes to endpoint/objectKey on a background thread and reports to the callback there. */
public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
        this.credentialProvider = credentialProvider;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Thread thread = new Thread(() -> put(request, callback), "oss-put");
        thread.setDaemon(true);
        thread.start();
        // The returned task has no members, so the caller cannot cancel or wait on the upload as
        // it can with the Aliyun SDK's task.
        return new OSSAsyncTask<>();
    }

    private void put(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        byte[] data = request.getUploadData();
        try {
            // The URL is only endpoint/objectKey: this stub ignores the request's bucket name and
            // callback parameters and signs nothing, unlike the Aliyun SDK, which addresses the
            // bucket's own host and signs each request.
            HttpURLConnection http = (HttpURLConnection) new URL(endpoint + "/" + request.getObjectKey()).openConnection();
            http.setRequestMethod("PUT");
            http.setDoOutput(true);
            http.setFixedLengthStreamingMode(data.length);
            if (credentialProvider instanceof OSSStsTokenCredentialProvider) {
                http.setRequestProperty("x-oss-security-token", ((OSSStsTokenCredentialProvider) credentialProvider).getSecurityToken());
            }
            try (OutputStream out = http.getOutputStream()) {
                for (int off = 0; off < data.length; off += 65536) {
                    int n = Math.min(65536, data.length - off);
                    out.write(data, off, n);
                    if (request.getProgressCallback() != null) request.getProgressCallback().onProgress(request, off + n, data.length);
                }
            }
            int status = http.getResponseCode();
            http.disconnect();
            if (status / 100 == 2) callback.onSuccess(request, new PutObjectResult(status));
            else callback.onFailure(request, null, new ServiceException(status, "storage answered " + status));
        } catch (IOException e) {
            callback.onFailure(request, new ClientException(e), null);
        }
    }
}
