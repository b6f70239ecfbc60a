/* Stand-in for CameraX (androidx.camera, not served here): only what ExchangeCodeScanSlideView calls; this host has no camera. */
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
