/* Stand-in for the object-storage SDK (com.aliyun.dpa:oss-android-sdk, not served here): only what OssUploader calls. */
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final int statusCode;

    public PutObjectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
