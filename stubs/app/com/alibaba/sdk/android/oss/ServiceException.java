/* Stand-in for the object-storage SDK (com.aliyun.dpa:oss-android-sdk, not served here): only what OssUploader calls. */
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
    private final int statusCode;

    public ServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
