package ui.slide

/**
 * Answer to BaseActivity.requestPermissions: granted only when every permission asked for is.
 */
interface PermissionCallback {
    fun onPermissionGranted()
    fun onPermissionDenied()
}
