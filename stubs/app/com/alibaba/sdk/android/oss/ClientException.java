/* Stand-in for the object-storage SDK (com.aliyun.dpa:oss-android-sdk, not served here): only what OssUploader calls. */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
