/* Stand-in for the Aliyun OSS Android SDK (not served by the registry): only what the app calls. It PUTs to the
 * replacement server of stubs/test (app.server.PaintServer), taking the endpoint as the bucket's own address. */
package com.alibaba.sdk.android.oss;

/** The request did not reach the storage, or its answer could not be read. */
public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
