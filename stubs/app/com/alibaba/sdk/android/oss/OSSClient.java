/* Stand-in for the object-storage SDK (com.aliyun.dpa:oss-android-sdk, not served here): only what OssUploader calls. 
 * A put is an HTTP PUT of the bytes to {endpoint}/{objectKey} with the STS token in header
 * x-oss-security-token, run on a background thread; the bucket name is not used. */
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.concurrent.FutureTask;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentials;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentials) {
        this.endpoint = endpoint;
        this.credentials = credentials;
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(PutObjectRequest request, OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        FutureTask<PutObjectResult> task = new FutureTask<>(() -> {
            Request put = new Request.Builder().url(endpoint + "/" + request.getObjectKey())
                    .header("x-oss-security-token", credentials.getSecurityToken())
                    .put(RequestBody.create(request.getUploadData(), MediaType.get("application/octet-stream")))
                    .build();
            try (Response response = HTTP.newCall(put).execute()) {
                int size = request.getUploadData().length;
                if (request.getProgressCallback() != null) request.getProgressCallback().onProgress(request, size, size);
                if (!response.isSuccessful()) {
                    callback.onFailure(request, null, new ServiceException(response.code(), response.message()));
                    return null;
                }
                PutObjectResult result = new PutObjectResult(response.code());
                callback.onSuccess(request, result);
                return result;
            } catch (Exception e) {
                callback.onFailure(request, new ClientException(e), null);
                return null;
            }
        });
        new Thread(task, "oss-put").start();
        return new OSSAsyncTask<>(task);
    }
}
