/* Stand-in for the object-storage SDK (com.aliyun.dpa:oss-android-sdk, not served here): only what OssUploader calls. */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
