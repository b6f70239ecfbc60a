package app.sdk

import android.content.Context

/**
 * Sets up and releases the third-party SDKs (push, analytics) at process start and after the
 * privacy agreement. Those SDKs are not part of this build, so there is nothing to set up.
 */
object SdkInitializer {
    fun init(context: Context) {}

    fun release(context: Context) {}
}
