/* Stand-in for CameraX (androidx.camera, not served here): only what ExchangeCodeScanSlideView calls; this host has no camera. */
package androidx.camera.core;

public interface Camera {
    CameraInfo getCameraInfo();

    CameraControl getCameraControl();
}
