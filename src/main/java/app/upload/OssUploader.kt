/*
 * Uploads a Bitmap, encoded as PNG, or a file's bytes to Alibaba Cloud OSS with temporary STS
 * credentials fetched for each upload from PaintApi.getUploadToken. Both entry points check the
 * folder prefix, request a token, prefix the returned object name with the folder, and pass the
 * bytes to putToOss. putToOss starts an asynchronous PutObjectRequest that has an OSS server
 * callback and progress reporting. OssUploadCallback posts the outcome to the main thread: the
 * object URL on success, an empty string otherwise. Running tasks stay in OssTaskRegistry under
 * their final URL until they finish, and every upload shares one progress timestamp.
 */
package app.upload

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import app.api.PaintApi
import app.api.ResponseCallback
import app.common.log
import app.view.isAnyBlank
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.fenredex.paint.net.data.GlobalBean
import com.fenredex.paint.net.data.OSSCredentialsBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.HashMap

/**
 * OSS 上传工具
 */
object OssUploader {
    /**
     * Shared by all uploads on this object, so concurrent uploads throttle each other's progress
     * reports rather than each having its own 200 ms window.
     */
    private var lastProgressTime: Long = 0

    /**
     * 上传 Bitmap
     */
    fun uploadBitmap(
        context: Context,
        bm: Bitmap,
        uploadType: Int,
        folder: String,
        callback: ((String, Boolean) -> Unit)?
    ) {
        // An empty folder means the object name is used unchanged; otherwise "images/" passes,
        // while "/images/" and "images" each throw IllegalArgumentException before any token is
        // requested.
        if (folder.isNotEmpty()) {
            require(!(folder.startsWith("/") || folder.startsWith("\\"))) { "folder start cannot be '/' or '\\'" }
            require(folder.endsWith("/")) { "folder end must with '/'" }
        }
        PaintApi.holder.getInstance()
            .getUploadToken(
                "png",
                uploadType,
                object : ResponseCallback<GlobalBean>(OSSCredentialsBean::class.java) {
                    override fun onSuccess(bean: GlobalBean) {
                        handleResponse(bean as OSSCredentialsBean)
                    }

                    private fun handleResponse(response: OSSCredentialsBean) {
                        super.onSuccess(response)
                        // Blocks the thread that delivered onSuccess while the PNG is compressed
                        // and putToOss sets up the request; putToOss returns once the async put is
                        // started, not when the upload completes.
                        runBlocking {
                            val bs = ByteArrayOutputStream().let {
                                bm.compress(Bitmap.CompressFormat.PNG, 100, it)
                                it.toByteArray()
                            }

                            // A response without data throws here; otherwise the fn is rewritten
                            // in place, so folder "avatars/" and fn "x.png" give the object key
                            // "avatars/x.png".
                            val data = response.data!!
                            data.fn = folder + data.fn

                            putToOss(context, bs, data, null, callback)
                        }
                    }

                    // A failed token request reports an empty URL, the same signal used for every
                    // other failure.
                    override fun onFailure(msg: String) {
                        super.onFailure(msg)
                        callback?.invoke("", true)
                    }
                })
    }

    /**
     * uploadFile with Kotlin's default mask, as the Java callers call it; the bits count from file:
     * 2 extension, 8 folder, 16 progress, 32 callback.
     */
    @JvmStatic
    fun uploadFileDefaults(
        context: Context, file: File, extension: String?, uploadType: Int, folder: String?,
        progress: ((Float) -> Unit)?, callback: ((String, Boolean) -> Unit)?, mask: Int, marker: Any?
    ) = uploadFile(
        context, file, if (mask and 2 != 0) file.extension else extension!!, uploadType,
        if (mask and 8 != 0) "" else folder!!, if (mask and 16 != 0) null else progress,
        if (mask and 32 != 0) null else callback
    )

    /**
     * 上传文件
     */
    fun uploadFile(
        context: Context,
        file: File,
        extension: String = file.extension,
        uploadType: Int,
        folder: String = "",
        progress: ((Float) -> Unit)? = null,
        callback: ((String, Boolean) -> Unit)? = null
    ) {
        // Same folder rules and token flow as uploadBitmap, but the bytes are read from disk after
        // the token arrives, and progress is forwarded.
        log("uploadFile, file=$file, uploadType=$uploadType, folder= $folder")
        if (folder.isNotEmpty()) {
            require(!(folder.startsWith("/") || folder.startsWith("\\"))) { "folder start cannot be '/' or '\\'" }
            require(folder.endsWith("/")) { "folder end must with '/'" }
        }

        // A missing file is reported as an empty URL at once, with no token request.
        if (!file.exists()) {
            callback?.invoke("", true)
            return
        }
        PaintApi.holder.getInstance()
            .getUploadToken(
                extension,
                uploadType,
                object : ResponseCallback<GlobalBean>(OSSCredentialsBean::class.java) {
                    override fun onSuccess(bean: GlobalBean) {
                        handleResponse(bean as OSSCredentialsBean)
                    }

                    private fun handleResponse(response: OSSCredentialsBean) {
                        super.onSuccess(response)
                        runBlocking {
                            val data = response.data!!
                            data.fn = folder + data.fn
                            // The catch covers reading the file and setting up the put inside
                            // putBytes, so an unreadable file also reports an empty URL, on this
                            // thread rather than the main thread.
                            try {
                                val bs = file.readBytes()
                                putBytes(context, bs, data, progress, callback)
                            } catch (e: Exception) {
                                callback?.invoke("", true)
                            }
                        }
                    }

                    override fun onFailure(msg: String) {
                        super.onFailure(msg)
                        callback?.invoke("", true)
                    }
                })
    }

    /**
     * 直接上传 ByteArray
     */
    suspend fun putBytes(
        context: Context,
        bs: ByteArray,
        credential: OSSCredentialsBean.Credential,
        progress: ((Float) -> Unit)?,
        callback: ((String, Boolean) -> Unit)?
    ) {
        putToOss(context, bs, credential, progress, callback)
    }

    /**
     * 上传 ByteArray 到阿里云OSS
     */
    private suspend fun putToOss(
        context: Context,
        bytes: ByteArray, credential: OSSCredentialsBean.Credential,
        progress: ((Float) -> Unit)? = null, callback: ((String, Boolean) -> Unit)? = null
    ) = withContext(Dispatchers.IO) {
        // Result callbacks are posted through this handler, so callers always receive them on the
        // main thread even though the SDK completes on its own thread.
        val mainHandler = Handler(Looper.getMainLooper())

        // All seven fields must be non-blank before any client is built.
        if (credential.run { isAnyBlank(bkName, fn, host, ackId, ackSecret, sTk, this.callback) }) {
            return@withContext //任一字段为空则不上传
        }

        val put = PutObjectRequest(credential.bkName, credential.fn, bytes).apply {
            // The SDK calls this on each chunk; reportProgress filters the calls down to at most
            // one every 200 ms.
            progressCallback = OSSProgressCallback { r, current, total ->
                reportProgress(progress, r, current, total)
            }

            val ossCallbackParams: MutableMap<String, String> = HashMap()
            ossCallbackParams["callbackUrl"] = credential.callback!!
            ossCallbackParams["callbackBodyType"] = "application/x-www-form-urlencoded"
            // The dollar signs are escaped so the body keeps ${mimeType} and ${size} literally,
            // for OSS to substitute when it calls callbackUrl after storing the object.
            ossCallbackParams["callbackBody"] = "{\"mimeType\":\${mimeType},\"size\":\${size}}"
            callbackParam = ossCallbackParams
        }


        val credentialProvider =
            OSSStsTokenCredentialProvider(credential.ackId, credential.ackSecret, credential.sTk)

        // A new client is built for each upload because every token carries its own endpoint and
        // STS keys.
        val oss: OSS = OSSClient(context, credential.ep, credentialProvider)

        // With host H and fn "a/b.png" the URL is H/a/b.png; the same string keys the registry and
        // is passed to the caller on success.
        val ossFileUrl = "${credential.host}/${credential.fn}" //this url could be used after successful upload
        val callBackFun = OssUploadCallback(ossFileUrl, mainHandler, callback)

        val task = oss.asyncPutObject(put, callBackFun)
        // The task is kept under its final URL until the put succeeds or fails, whether that
        // happens before or after this insert.
        OssTaskRegistry.registry.put(ossFileUrl, task)
        // The put may finish before the insert above, in which case the callback's remove ran too
        // early; checking finished afterwards removes the entry that was just inserted.
        if (callBackFun.finished) OssTaskRegistry.registry.remove(ossFileUrl)
    }

    private fun reportProgress(progress: ((Float) -> Unit)?, r: PutObjectRequest?, current: Long, total: Long) {
        // A zero total is skipped to avoid dividing by it; current 512 of total 2048 reports 0.25.
        if (total > 0 && progress != null && System.currentTimeMillis() - lastProgressTime > 200L) {
            progress.invoke(current / total.toFloat())
            lastProgressTime = System.currentTimeMillis()
        }
    }

    /**
     * Translates the SDK's completion into the caller's (url, flag) callback on the handler's
     * thread, and clears the registry entry for its URL.
     */
    class OssUploadCallback(
        private val ossFileUrl: String,
        private val handler: Handler,
        private val callback: ((String, Boolean) -> Unit)?
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        /**
         * Written on the SDK's callback thread and read on the IO thread in putToOss, hence
         * volatile.
         */
        @Volatile
        internal var finished = false

        private fun postSuccessUrl(callback: ((String, Boolean) -> Unit)?, ossFileUrl: String) {
            callback?.invoke(ossFileUrl, true)
        }

        private fun postEmptyResult(callback: ((String, Boolean) -> Unit)?) {
            callback?.invoke("", true)
        }

        private fun postEmptyFailure(callback: ((String, Boolean) -> Unit)?) {
            callback?.invoke("", true)
        }

        override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult) {
            // The SDK may report success with a status other than 200, and that case yields an
            // empty URL like a failure.
            if (result.statusCode == 200) {
                log("upload Success, url: ${ossFileUrl}")
                handler.post {
                    postSuccessUrl(callback, ossFileUrl)
                }
            } else {
                handler.post {
                    postEmptyResult(callback)
                }
            }

            // Set before removing, so that a putToOss that inserts later sees it and removes the
            // entry itself.
            finished = true
            OssTaskRegistry.registry.remove(ossFileUrl)
        }

        override fun onFailure(
            request: PutObjectRequest?,
            clientExcepion: ClientException?,
            serviceException: ServiceException?
        ) {
            handler.post {
                postEmptyFailure(callback)
            }
            // Either exception may be null, depending on whether the failure came from the client
            // or from the service.
            serviceException?.printStackTrace()
            clientExcepion?.printStackTrace()

            finished = true
            OssTaskRegistry.registry.remove(ossFileUrl)
        }
    }

}
