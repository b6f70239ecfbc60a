/* Stand-in for the Aliyun OSS Android SDK (not served by the registry): only what the app calls. It PUTs to the
 * replacement server of stubs/test (app.server.PaintServer), taking the endpoint as the bucket's own address. */
package com.alibaba.sdk.android.oss.common.auth;

/** STS credentials as /api/misc/file/getToken hands them out; the security token goes with each PUT. */
public class OSSStsTokenCredentialProvider implements OSSCredentialProvider {
    private final String accessKeyId, secretKeyId, securityToken;

    public OSSStsTokenCredentialProvider(String accessKeyId, String secretKeyId, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.secretKeyId = secretKeyId;
        this.securityToken = securityToken;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
