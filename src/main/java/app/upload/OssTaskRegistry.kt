package app.upload

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask

/**
 * Uploads in progress, by the URL of the object each one puts.
 */
object OssTaskRegistry {
    val registry = HashMap<String, OSSAsyncTask<*>>()
}
