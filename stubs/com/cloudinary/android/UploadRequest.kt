// Stands in for the Cloudinary Android SDK's UploadRequest (not served here): options, constraints and the callback of
// one upload; dispatch posts the file to the upload API on a background thread (see MediaManager). The preprocess
// chain and file-size limit are kept but not applied: the file is sent as it is.
package com.cloudinary.android

import android.content.Context
import android.net.Uri
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.callback.UploadCallback
import com.cloudinary.android.policy.TimeWindow
import com.cloudinary.android.policy.UploadPolicy
import com.cloudinary.android.preprocess.ImagePreprocessChain
import com.google.gson.Gson
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

class UploadRequest internal constructor(private val manager: MediaManager, private val uri: Uri?) {
    private val options = LinkedHashMap<String, Any?>()
    private var callback: UploadCallback? = null
    private var policy: UploadPolicy = UploadPolicy.Builder().build()

    fun options(options: Map<String, Any?>) = apply { this.options.putAll(options) }
    fun option(name: String, value: Any?) = apply { options[name] = value }
    fun preprocess(chain: ImagePreprocessChain) = this
    fun maxFileSize(bytes: Long) = this
    fun maxFileSize(bytes: Int) = this
    fun constrain(window: TimeWindow) = this
    fun policy(policy: UploadPolicy) = apply { this.policy = policy }
    fun callback(callback: UploadCallback) = apply { this.callback = callback }

    fun dispatch(): String = dispatch(manager.context)

    /** Starts the upload; returns its request id. */
    fun dispatch(context: Context): String {
        val id = manager.newRequestId()
        manager.requests[id] = manager.executor.submit {
            callback?.onStart(id)
            var error: ErrorInfo? = null
            // Failed attempts are retried at once in this loop, up to maxRetries extra times, and
            // onReschedule is never called. The Cloudinary SDK instead reschedules a failed upload
            // with backoff and reports onReschedule.
            repeat(policy.maxRetries + 1) {
                error = try {
                    val result = post(context, id)
                    manager.requests.remove(id)
                    callback?.onSuccess(id, result)
                    return@submit
                } catch (e: java.io.IOException) {
                    ErrorInfo(ErrorInfo.NETWORK_ERROR, e.message ?: "network error")
                } catch (e: UploadFailed) {
                    ErrorInfo(ErrorInfo.REQUEST_FAILED, e.message ?: "upload failed")
                }
            }
            manager.requests.remove(id)
            callback?.onError(id, error)
        }
        return id
    }

    private class UploadFailed(message: String) : Exception(message)

    private fun post(context: Context, id: String): Map<*, *> {
        val bytes = uri?.let(context.contentResolver::openInputStream)?.use { it.readBytes() } ?: throw UploadFailed("File not found: $uri")
        val root = manager.config["upload_prefix"]?.toString()?.trimEnd('/') ?: "https://api.cloudinary.com"
        val query = options.filterValues { it != null }.entries.joinToString("&") { (k, v) -> "$k=${URLEncoder.encode(v.toString(), "UTF-8")}" }
        val connection = URL("$root/v1_1/${manager.config["cloud_name"]}/image/upload?$query").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        /**
         * The file is sent as a raw octet-stream body with the options in the query string, unlike
         * the Cloudinary SDK, which sends a multipart form.
         */
        connection.setRequestProperty("Content-Type", "application/octet-stream")
        connection.outputStream.use { it.write(bytes) }
        callback?.onProgress(id, bytes.size.toLong(), bytes.size.toLong())
        val ok = connection.responseCode == 200
        val body = (if (ok) connection.inputStream else connection.errorStream)?.use { it.readBytes().toString(Charsets.UTF_8) }.orEmpty()
        if (!ok) throw UploadFailed("${connection.responseCode} $body")
        return Gson().fromJson(body, Map::class.java)
    }
}
