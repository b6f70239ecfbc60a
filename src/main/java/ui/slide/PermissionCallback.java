package ui.slide;

/**
 * Answer to BaseActivity.requestPermissions: granted only when every asked permission was granted.
 */
public interface PermissionCallback {
    void onPermissionGranted();

    void onPermissionDenied();
}
