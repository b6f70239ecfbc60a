/* Stand-in for the Aliyun OSS Android SDK (not served by the registry): only what the app calls. It PUTs to the
 * replacement server of stubs/test (app.server.PaintServer), taking the endpoint as the bucket's own address. */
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
