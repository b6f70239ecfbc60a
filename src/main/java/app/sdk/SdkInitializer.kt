package app.sdk

import android.content.Context

/**
 * Sets up and releases the third-party SDKs (push, analytics): preload on a background thread at
 * launch, before the privacy agreement, init at process start and after the agreement. Those SDKs
 * are not part of this build, so there is nothing to set up.
 */
object SdkInitializer {
    fun preload(context: Context) {}

    fun init(context: Context) {}

    fun release(context: Context) {}
}
